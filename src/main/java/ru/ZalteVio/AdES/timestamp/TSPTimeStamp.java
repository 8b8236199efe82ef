package ru.ZalteVio.AdES.timestamp;

import org.bouncycastle.tsp.TimeStampToken;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.AdES.tools.ProviderUtility;

/**
 * Интерфейс штампа времени.
 *
 */
public interface TSPTimeStamp extends ProviderUtility {

    /**
     * Возвращает штамп времени.
     *
     * @return штамп времени
     */
    public TimeStampToken get();

    /**
     * Получает штамп времени для указанных данных из указанного
     * TSP-сервиса.
     *
     * @param serviceLocation
     *     адрес TSP сервиса
     * @param data
     *     данные TSP-запроса
     * @throws AdESException
     */
    public void retrieve(String serviceLocation, TSPData data)
        throws AdESException;

}

package ru.ZalteVio.JCPRequest.http;

import java.io.InputStream;
import java.util.Properties;

/**
 * Transport contract. setSslConfig goes before submit, because HttpRequest reads the config while
 * opening the connection. submit or submitBytes goes before getResponseStream.
 */
public interface HttpTransport {

    /**
     * Возвращает код статуса ответа сервера.
     *
     * @return Код статуса ответа сервера.
     */
    int getStatusCode();

    /**
     * Reason phrase of the status line. In HttpRequest it is set together with the status code
     * only when getResponseStream runs.
     */
    String getReasonPhrase();

    /**
     * Возвращает кодировку ответа сервера.
     *
     * @return Кодировка ответа сервера.
     */
    String getContentEncoding();

    /**
     * Возвращает тип содержимого ответа сервера.
     *
     * @return Тип содержимого.
     */
    String getContentType();

    /**
     * Возвращает поток ответа сервера.
     *
     * @return Поток для чтения ответа сервера.
     */
    InputStream getResponseStream() throws Exception;

    /**
     * Метод возвращает тело ответа сервера.
     * @return Тело ответа сервера.
     * @throws Exception Ошибка выполнения.
     */
    byte[] getBody() throws Exception;

    /**
     * Метод передачи данных.
     *
     * @param method Метод передачи данных (POST или GET).
     * @param httpHeaders Список заголовков запроса.
     * @param formParams Список навигационных параметров запроса.
     *
     * @exception Exception
     */
    void submit(String method,
        Properties httpHeaders,
        Properties formParams) throws Exception;

    /**
     * Метод передачи данных.
     *
     * @param method Метод передачи данных (POST или GET).
     * @param httpHeaders Список заголовков запроса.
     * @param body Бинарное тело запроса. Игнорируется методом GET.
     *
     * @exception Exception
     */
    void submitBytes(String method,
        Properties httpHeaders,
        byte[] body) throws Exception;

    /**
     * Метод закрывает подключение к серверу.
     */
    void shutdown();

    /**
     * Устанавливает конфигурацию SSL.
     * @param sslConfig Конфигурация SSL.
     */
    void setSslConfig(SslConfig sslConfig);
}

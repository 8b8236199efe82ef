package ru.ZalteVio.ACSPClientApp;

import java.util.Date;

/**
 * Plain data holder with no checks. Until a setter runs, the date and strings are null, the day
 * count is 0 and the validity flag is false, so these defaults must not be read as real license
 * data.
 */
public class LicenseInfo {

	private Date licenseDate;
	
	/**
	 * Any int is accepted, including zero or negative. Nothing here keeps it consistent with
	 * licenseDate or isLicenseValid, which are each set on their own.
	 */
	private int licenseExpiredThroughDays;
	
	private String licenseStatus;
	
	private String licenseType;
	
	private boolean isLicenseValid;
	
	private String serialNumber;

    /**
     * Получить дату лицензии
     *
     * @return Дата
     */
	public Date getLicenseDate() {
		return licenseDate;
	}
	
    /**
     * Получить количество дней до окончания лицензии
     *
     * @return Количество дней
     */
	public int getLicenseExpiredThroughDays() {
		return licenseExpiredThroughDays;
	}
	
    /**
     * Получить статус лицензии
     *
     * @return Статус
     */
	public String getLicenseStatus() {
		return licenseStatus;
	}
	
    /**
     * Получить тип лицензии
     *
     * @return Тип лицензии
     */
	public String getLicenseType() {
		return licenseType;
	}
	
    /**
     * Получить признак актуальности лицензии
     *
     * @return Статус лицензии
     */
	public boolean getLicenseValid() {
		return this.isLicenseValid;
	}
	
    /**
     * Получить серийный номер лицензии
     *
     * @return Cерийный номер лицензии
     */
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * Установить дата лицензии
	 * @param licenseDate дата
	 */
	public void setLicenseDate(Date licenseDate) {
		this.licenseDate = licenseDate;
	}

	/**
	 * Установить количество дней до окончания лицензии
	 * @param licenseExpiredThroughDays количество дней
	 */
	public void setLicenseExpiredThroughDays(int licenseExpiredThroughDays) {
		this.licenseExpiredThroughDays = licenseExpiredThroughDays;
	}

	/**
	 * Установить статус лицензии
	 * @param licenseStatus статус
	 */
	public void setLicenseStatus(String licenseStatus) {
		this.licenseStatus = licenseStatus;
	}
	
	/**
	 * Установить тип лицензии
	 * @param licenseType тип лицензии
	 */
	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	/**
	 * Установить признак актуальности лицензии
	 * @param isLicenseValid true/false
	 */
	public void setLicenseValid(boolean isLicenseValid) {
		this.isLicenseValid = isLicenseValid;
	}
	
	/**
	 * Установить серийный номер лицензии
	 * @param serialNumber серийный номер лицензии
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}

package com.synezo.server.web.action.util.beans;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.web.action.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

/**
 * Class to return the percentage of usage of an account giving the size used and the limit.
 */
public class AccountStatusBean implements Serializable {

    private static final long serialVersionUID = 6902016855400758311L;

    private Long diskUsed = 0L;

    private Long diskUsedLimit = 0L;

    private String diskUsedLimitHuman;

    private boolean limitReached;

    private Boolean expired;

    private Boolean trial;

    private Boolean subscription;

    private Boolean license;

    private Date accountExpiration;

    private String accountOwnerName;

    private String accountOwnerEmail;

    private Long prototyperCopies;

    private Long prototyperCopiesActive;
    
    private String licenseKey;
    
    private String accountName;
    
    /**
     * DecimalFormat is not thread-safe, which is why humanReadableInt is synchronized. English
     * symbols keep the dot as decimal separator.
     */
    private static DecimalFormat oneDecimal = new DecimalFormat("0.0", new DecimalFormatSymbols(new Locale("en")));

    /**
     * Builds the bean from a MAccount
     * 
     * @param currentAccount
     */
    public AccountStatusBean(MAccount currentAccount) {
        // The account's owner and period must be non-null. The active copy count comes from a DAO
        // query over the account's users every time a bean is built.
        this(currentAccount.getDiskUsed(), currentAccount.getMaxDiskUsed(), currentAccount.isExpired(),
                currentAccount.isTrial(), currentAccount.getPeriod().getEnd());
        this.accountOwnerName = currentAccount.getOwner().getCompleteName();
        this.accountOwnerEmail = currentAccount.getOwner().getEmail();
        this.subscription = currentAccount.isSubscription();
        this.license = currentAccount.isLicense();
        this.prototyperCopies = currentAccount.getPrototyperCopies();
        this.prototyperCopiesActive = (long) HibernateDAOFactory.getMPermissionDAO().getUsersForAccount(currentAccount)
                .size();
        this.accountName = currentAccount.getAccountName();

    }

    /**
     * Constructor of the class.
     * 
     * @param diskUsed
     *            used size
     * @param diskUsedLimit
     *            the limit
     */
    protected AccountStatusBean(Long diskUsed, Long diskUsedLimit, Boolean isExpired, Boolean isTrial, Date expiration) {
        // The limit is normalised first because protectValue clamps against it and limitReached
        // compares with it. With a limit of 0 the used size becomes 0 and limitReached is true.
        this.diskUsedLimit = Utils.nullToZero(diskUsedLimit);
        this.diskUsed = protectValue(diskUsed, this.diskUsedLimit);
        // Computed once here; later calls to setDiskUsed or setDiskUsedLimit do not update it.
        this.limitReached = this.diskUsedLimit <= this.diskUsed;
        this.expired = isExpired;
        this.trial = isTrial;
        this.accountExpiration = expiration;
    }

    /**
     * Empty Constructor
     */
    public AccountStatusBean() {

    }

    /**
     * Ensures values are not null, negative or bigger than the limit
     * 
     * @param value
     *            the original value
     * @param maxValue
     *            the maximum {@code value} can be
     * @return a correct value: not null, positive and {@code value <= maxValue}
     */
    protected Long protectValue(Long value, Long maxValue) {
        // Example with a limit of 100: null or -5 gives 0, 150 gives 100, 40 stays 40.
        if (value == null || value < 0) {
            return 0L;
        } else {
            return (value > maxValue) ? maxValue : value;
        }
    }

    /**
     * @return the diskUsed
     */
    public String getDiskUsed() {
        // Returns formatted text such as "0.5MB", not the byte count, while the setter takes raw
        // bytes.
        return humanReadableInt(diskUsed);
    }

    /**
     * @param diskUsed
     *            the diskUsed to set
     */
    public void setDiskUsed(Long diskUsed) {
        this.diskUsed = diskUsed;
    }

    /**
     * @return the diskUsedLimit
     */
    public Long getDiskUsedLimitLong() {
        return diskUsedLimit;
    }

    /**
     * @return the diskUsedLimit in human readable format
     */
    public String getDiskUsedLimitHumanReadable() {
        return humanReadableInt(diskUsedLimit);
    }

    /**
     * @return the diskUsedLimit
     */
    public Long getDiskUsedLimit() {
        return diskUsedLimit;
    }

    /**
     * @param diskUsedLimit
     *            the diskUsedLimit to set
     */
    public void setDiskUsedLimit(Long diskUsedLimit) {
        this.diskUsedLimit = diskUsedLimit;
    }

    /**
     * @return percentage of used disk
     */
    public int getDiskUsedPercentage() {

        // Example: 512 used of 2048 gives 51200 / 2048 = 25. The division keeps scale 0, so 2 of 3
        // gives 66.67, rounded half up to 67.
        BigDecimal usedSpaceBD = new BigDecimal(Utils.nullToZero(diskUsed) * 100); // bytes * 100
        BigDecimal usedSpaceLimitBD = new BigDecimal(Utils.nullToZero(diskUsedLimit)); // bytes
        // Checked before dividing, so an unset or zero limit returns 0 instead of throwing
        // ArithmeticException.
        if (diskUsedLimit == null || diskUsedLimit == 0) {
            return 0;
        }

        return usedSpaceBD.divide(usedSpaceLimitBD, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Computed like getDiskUsedPercentage: 3 active of 4 copies gives 75, and an unset or zero
     * copy count gives 0.
     */
    public int getPrototyperCopiesActivePercentage() {

        BigDecimal prototyperCopiesActiveBD = new BigDecimal(
                (prototyperCopiesActive != null ? prototyperCopiesActive : 0) * 100);
        BigDecimal prototyperCopiesBD = new BigDecimal((prototyperCopies != null ? prototyperCopies : 0));
        if (prototyperCopies == null || prototyperCopies == 0) {
            return 0;
        }

        return prototyperCopiesActiveBD.divide(prototyperCopiesBD, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Reverts a human readable integer to a normal long. <ul> <li>MB = 1 024 * 1 024</li> <li>GB = 1 024 * 1 024 *1
     * 024</li> </ul>
     * 
     * @param number
     *            human readable integer
     * @return parsed integer
     */
    public static Long parseHumanReadableInt(String number) {
	// Units match case-insensitively, and only MB and GB are recognised. Any other suffix makes
	// Double.parseDouble throw NumberFormatException, and a null argument fails on trim.
	number = number.trim().toUpperCase();
        long value = 0L;

        if (number.endsWith("MB")) {
	    // The long cast cuts off fractions: "1.5 GB" gives 1.5 * 1024^3 = 1610612736 bytes.
	    value = (long) (Double.parseDouble(number.substring(0, number.length() - 2).trim()) * 1024 * 1024);
        } else if (number.endsWith("GB")) {
	    value = (long) (Double.parseDouble(number.substring(0, number.length() - 2).trim()) * 1024 * 1024 * 1024);
        } else {
	    // Text without a unit is taken as a byte count.
	    value = (long) Double.parseDouble(number);
        }

        return value;
    }

    /**
     * Transforms an integer to a human readable format. Automatically picks MB or GB depending on the original size.
     * <ul> <li>MB = 1 024 * 1 024</li> <li>GB = 1 024 * 1 024 * 1 024</li> </ul>
     * 
     * @param number
     *            the number to transform
     * @return a formatted String
     */
    public static synchronized String humanReadableInt(Long number) {
        // The unit is chosen from the magnitude, so a negative value gets the same unit as its
        // positive counterpart. A null number fails when unboxed.
        Long absNumber = Math.abs(number);
        double result = number;
        String suffix = "";
	// Below 1024^3 bytes the value is shown in MB: 524288 gives "0.5MB", and 1073741824 gives
	// "1.0GB".
	if (absNumber < (1024L * 1024 * 1024)) {
	    result = number / (1024.0 * 1024.0);
            suffix = "MB";
	} else {
            result = number / (1024.0 * 1024.0 * 1024.0);
            suffix = "GB";
        }
        // One decimal and no space before the unit. parseHumanReadableInt accepts this text back,
        // apart from the rounding.
        return oneDecimal.format(result) + suffix;
    }

    /**
     * True if their limit is reached
     * 
     * @param reached
     *            boolean
     */
    public void setLimitReached(boolean reached) {
	this.limitReached = reached;
    }

    public boolean isLimitReached() {
	return this.limitReached;
    }

    /**
     * @param accountExpiration
     *            the accountExpiration to set
     */
    public void setAccountExpiration(Date accountExpiration) {
        this.accountExpiration = accountExpiration;
    }

    /**
     * @return the accountExpiration
     */
    public Date getAccountExpiration() {
        return accountExpiration;
    }

    /**
     * @param expired
     *            boolean set new expiration
     */
    public void setExpired(boolean expired) {
	this.expired = expired;
    }

    /**
     * is expired return boolean
     */
    public boolean isExpired() {
	// An unset flag reads as false.
	return this.expired != null ? this.expired : false;
    }

    /**
     * @param accountOwnerName
     *            the accountOwnerName to set
     */
    public void setAccountOwnerName(String accountOwnerName) {
        this.accountOwnerName = accountOwnerName;
    }

    /**
     * @return the accountOwnerName
     */
    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    /**
     * @param accountOwnerEmail
     *            the accountOwnerEmail to set
     */
    public void setAccountOwnerEmail(String accountOwnerEmail) {
        this.accountOwnerEmail = accountOwnerEmail;
    }

    /**
     * @return the accountOwnerEmail
     */
    public String getAccountOwnerEmail() {
        return accountOwnerEmail;
    }

    /**
     * @param trial
     *            the trial to set
     */
    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    /**
     * @return the trial
     */
    public Boolean isTrial() {
	return this.trial != null ? this.trial : false;
    }

    /**
     * @param diskUsedLimitHuman
     *            the diskUsedLimitHuman to set, also parsed into the diskUsedLimit
     */
    public void setDiskUsedLimitHuman(String diskUsedLimitHuman) {
        // The text is stored before parsing. If parsing throws, the text is updated while
        // diskUsedLimit keeps its old value.
        this.diskUsedLimitHuman = diskUsedLimitHuman;
        this.diskUsedLimit = parseHumanReadableInt(diskUsedLimitHuman);
    }

    /**
     * @return the diskUsedLimitHuman
     */
    public String getDiskUsedLimitHuman() {
        return diskUsedLimitHuman;
    }

    /**
     * @param prototyperCopies
     *            the prototyperCopies to set
     */
    public void setPrototyperCopies(Long prototyperCopies) {
        this.prototyperCopies = prototyperCopies;
    }

    /**
     * @return the prototyperCopies
     */
    public Long getPrototyperCopies() {
        return prototyperCopies;
    }

    /**
     * @param prototyperCopiesActive
     *            the prototyperCopiesActive to set
     */
    public void setPrototyperCopiesActive(Long prototyperCopiesActive) {
        this.prototyperCopiesActive = prototyperCopiesActive;
    }

    /**
     * @return the prototyperCopiesActive
     */
    public Long getPrototyperCopiesActive() {
        return prototyperCopiesActive;
    }

    /**
     * @param subscription
     *            the subscription to set
     */
    public void setSubscription(Boolean subscription) {
        this.subscription = subscription;
    }

    /**
     * @return the subscription
     */
    public Boolean isSubscription() {
	// Returns null when never set, since no default is applied here, unlike isTrial.
	return this.subscription;
    }

    /**
     * @param license
     *            the license to set
     */
    public void setLicense(Boolean license) {
        this.license = license;
    }

    /**
     * @return the license
     */
    public Boolean isLicense() {
	return this.license;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getAccountName() {
        return accountName;
    }

}

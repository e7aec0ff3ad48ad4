/*
 * Carries an account's data to views and to XML as an account element. It is filled either from an
 * MAccount by the full constructor or field by field through setters after the no-argument
 * constructor. With field access, every field not marked @XmlTransient is written, including
 * unannotated ones, while billing, permission and status values stay off the XML. Several getters
 * turn stored values into display text: a US-style charge date, a dollar amount with two decimals,
 * prototyper keys split by HTML line breaks, and a storage size in MB or GB.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.user.MAccount;
import com.synezo.util.prettydate.PrettyDate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "account")
@XmlAccessorType(XmlAccessType.FIELD)
public class AccountBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -281886887231317857L;

	/**
	 * Unannotated fields like this one, accountName and the plimus ids are still bound by JAXB
	 * field access and appear in the XML.
	 */
	private UserBean owner;

	@XmlElement
	private PeriodBean period;
	
	/**
	 * Kept out of XML; the full constructor builds it from the whole account.
	 */
	@XmlTransient
	private AccountStatusBean status;

	@XmlElement
	private Date accountCreated;

	private String accountName;

	@XmlTransient
	private Date lastActionDate;

	@XmlElement
	private Boolean cancelled;

	@XmlTransient
	private Date nextChargeDate;
	
	@XmlTransient
	private BigDecimal nextChargeAmount;
	
	@XmlTransient
	private String creditCardLastFourDigits;
	
	@XmlTransient
	private String creditCardExpDate;
	
	@XmlTransient
	private Boolean canUpgrade;
	
	@XmlTransient
	private Boolean canDowngrade;
	
	@XmlTransient
	private Boolean canCancel;
	
	@XmlTransient
	private Boolean canRenew;
	
	@XmlTransient
	private Boolean isEmpty;
	
	@XmlTransient
	private Boolean isCurrent;
	
	@XmlTransient
	private Boolean hasBranding;
	
	@XmlElement
	private Boolean trial; //indicates if the account is a trial or not
	
	@XmlElement
	private String imageBase64; //serialized in Base64
	
	@XmlElement
	private String customColorBackground;
	
	@XmlElement
	private String customColorText;
	
	@XmlElement
	private String prototyperKey;
	
	@XmlTransient
	private Boolean endOfSupport;

	@XmlElement
	private String type;

	@XmlElement
	private String edition;
	
	@XmlElement
	private Boolean free;
	
	@XmlElement
	private Boolean simulationBanner;
	
	private String plimusAccountId;

	private String plimusSubscriptionId;
	
	//TRUE if a downgrade is planned for this account
	@XmlTransient
	private Boolean thereIsPlannedDowngrade;
	//if thereIsPlannedDowngrade is TRUE, this is the new number of
	//users for this account 
	@XmlTransient
	private Integer newNumberOfUsers;
	
	/**
	 * Not filled by the full constructor; set only through setUsers.
	 */
	@XmlElement
	private Integer users; // Number of editors+updaters.

	/**
	 * Primitive flags are false until set, and annual and plimus are never filled by the full
	 * constructor.
	 */
	@XmlTransient
	private boolean subscription;
	
	@XmlTransient
	private boolean annual;
	
	@XmlTransient
	private boolean plimus;
	
	@XmlTransient
	private String paymentStatus;
	
	@XmlElement
	private Boolean customPurchase;

	
	/**
	 * Builds the bean from the given account.
	 */
	public AccountBean(MAccount account) {
		// Copies values straight from the account; name and create are inherited fields, and the
		// owner, period and status are wrapped in new beans. Fields such as canUpgrade,
		// hasBranding, lastActionDate and the custom colors are not filled here and stay null
		// until a setter runs.
		this.accountCreated = account.getCreated();
		this.name = account.getVisibleName();
		this.accountName = account.getAccountName();
		this.setId(account.getId());
		this.owner = new UserBean(account.getOwner());
		this.period = new PeriodBean(account.getPeriod());
		this.create = new PrettyDate(account.getCreated());
		this.status = new AccountStatusBean(account);
		this.trial = account.isTrial();
		this.free = account.isFree();
		this.subscription = account.isSubscription();
		this.simulationBanner = account.getSimulationBanner();
		// Holds isCancelledOrVeryExpired, a different account method from the isCancelled check
		// used for canCancel below.
		this.cancelled = account.isCancelledOrVeryExpired();
		this.nextChargeDate = account.getNextChargeDate();
		this.nextChargeAmount = account.getNextChargeAmount();
		this.creditCardLastFourDigits = account.getCreditCardLastFourDigits();
		this.creditCardExpDate = account.getCreditCardExpDate();
		// account.getPeriod() must be non-null here. canCancel takes the plan's answer, then a
		// cancelled account forces it to false; with no plan and no cancellation it stays null.
		// For example, a plan that allows cancelling ends as false on a cancelled account.
		if (account.getPeriod().getPlan() != null) {
			this.canCancel = account.getPeriod().getPlan().canCancel();
		}
		if (account.isCancelled()) {
			this.canCancel = false;
		}
		this.prototyperKey = account.getPrototyperKey();
		this.endOfSupport=account.isEndOfSupport();
		this.setPlimusAccountId(account.getPlimusAccountId());
		this.setPlimusSubscriptionId(account.getPlimusSubscriptionId());

		// Enum names are stored as text, and a missing type or edition becomes an empty string
		// rather than null; getNewSize then treats an empty edition as non-professional.
		this.type = account.getType() != null ? account.getType().name(): "";
		this.edition = account.getEdition() != null ? account.getEdition().name() : "";

		// Taken as given; unlike canCancel, it is not forced off for a cancelled account.
		this.canRenew = account.getCanRenewMaintenance();
		
		this.customPurchase = account.isCustomPurchase();
	}
	
	/**
	 * Called by ObjectFactory and needed by JAXB to create instances; status and period start as
	 * empty beans rather than null, and every other field keeps its default.
	 */
	public AccountBean(){
		super();
		this.status = new AccountStatusBean();
		this.period = new PeriodBean();
	}

	public PeriodBean getPeriod() {
		return period;
	}

	public void setPeriod(PeriodBean period) {
		this.period = period;
	}

	/**
	 * Gets the value of the owner property.
	 * 
	 * @return owner property
	 */
	public UserBean getOwner() {
		return owner;
	}
	/**
	 * Sets the value of the owner property.
	 * 
	 * @param owner
	 */
	public void setOwner(UserBean owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value of the accountName property.
	 */
	public String getAccountName() {
		return accountName;
	}
	
	/**
	 * Sets the value of the accountName property.
	 * 
	 * @param accountName
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param status
	 */
	public void setStatus(AccountStatusBean status) {
		this.status = status;
	}

	/**
	 * Gets the value of the status property.
	 */
	public AccountStatusBean getStatus() {
		return status;
	}

	/**
	 * Checks if the period is expired.
	 * 
	 * @return true if the period is expired or missing, false otherwise.
	 */
	public boolean isExpired() {
		// period becomes null only through setPeriod(null), since both constructors create one.
		if (period != null) {
			return period.isExpired();
		}
		else return true;
	}

	/**
	 * Sets the value of the lastActionDate property.
	 * 
	 * @param lastActionDate
	 */
	public void setLastActionDate(Date lastActionDate) {
		this.lastActionDate = lastActionDate;
	}

	/**
	 * Gets the value of the lastActionDate property.
	 */
	public Date getLastActionDate() {
		return lastActionDate;
	}

	/**
	 * @param accountCreated the accountCreated to set
	 */
	public void setAccountCreated(Date accountCreated) {
		this.accountCreated = accountCreated;
	}

	/**
	 * @return the accountCreated
	 */
	public Date getAccountCreated() {
		return accountCreated;
	}

	/**
	 * @return the cancelled
	 */
	public Boolean getCancelled() {
		return cancelled;
	}

	/**
	 * @param cancelled the cancelled to set
	 */
	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled;
	}

	public Date getNextChargeDate() {
		return nextChargeDate;
	}

	public void setNextChargeDate(Date nextChargeDate) {
		this.nextChargeDate = nextChargeDate;
	}

	public String getNextChargeDateString() {
		// The fixed US locale and medium style keep the text the same whatever the server's
		// default locale; a null date gives an empty string.
		if (nextChargeDate != null) {
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
			return df.format(nextChargeDate);
		} else {
			return "";
		}
	}
	
	public String getNextChargeAmountText(){
		// Always exactly two decimals with a dot separator, no thousands grouping and a leading
		// "$": 1234.5 gives "$1234.50" and 0.5 gives "$0.50"; null gives an empty string.
		if (nextChargeAmount != null) {
			NumberFormat df = NumberFormat.getInstance(new Locale("en"));
			df.setMinimumIntegerDigits(1);
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			df.setGroupingUsed(false);
			
			return "$"+df.format(nextChargeAmount);
		} else {
			return "";
		}
	}

	public BigDecimal getNextChargeAmount() {
		return nextChargeAmount;
	}
	
	public BigDecimal getNextChargeAmountIntegerPart() {
		if (nextChargeAmount != null) {
			// Rounds to the nearest whole amount, with halves going up, rather than cutting off
			// the fraction: 19.50 gives 20 and 19.49 gives 19; null gives zero.
			return nextChargeAmount.setScale(0, RoundingMode.HALF_UP);
		} else {
			return BigDecimal.ZERO;
		}
	}

	public void setNextChargeAmount(BigDecimal nextChargeAmount) {
		this.nextChargeAmount = nextChargeAmount;
	}

	public String getCreditCardLastFourDigits() {
		return creditCardLastFourDigits;
	}

	public void setCreditCardLastFourDigits(String creditCardLastFourDigits) {
		this.creditCardLastFourDigits = creditCardLastFourDigits;
	}

	public String getCreditCardExpDate() {
		return creditCardExpDate;
	}

	public void setCreditCardExpDate(String creditCardExpDate) {
		this.creditCardExpDate = creditCardExpDate;
	}

	public void setCanUpgrade(Boolean canUpgrade) {
		this.canUpgrade = canUpgrade;
	}

	public Boolean getCanUpgrade() {
		return canUpgrade;
	}

	public void setCanDowngrade(Boolean canDowngrade) {
		this.canDowngrade = canDowngrade;
	}

	public Boolean getCanDowngrade() {
		return canDowngrade;
	}

	public void setCanCancel(Boolean canCancel) {
		this.canCancel = canCancel;
	}

	public Boolean getCanCancel() {
		return canCancel;
	}

	public void setCanRenew(Boolean canRenew) {
		this.canRenew = canRenew;
	}

	public Boolean getCanRenew() {
		return canRenew;
	}

	public Boolean getIsEmpty() {
		return isEmpty;
	}

	public void setIsEmpty(Boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	public Boolean getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(Boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setHasBranding(Boolean hasBranding) {
		this.hasBranding = hasBranding;
	}

	public Boolean getHasBranding() {
		return hasBranding;
	}

	/**
	 * @param customColor
	 */
	public void setCustomColorBackground(String customColor) {
		customColorBackground = customColor;
	}

	/**
	 * @return the background custom color
	 */
	public String getCustomColorBackground() {
		return customColorBackground;
	}

	/**
	 * @param customColor
	 */
	public void setCustomColorText(String customColor) {
		customColorText = customColor;
	}

	/**
	 * @return the text custom color
	 */
	public String getCustomColorText() {
		return customColorText;
	}

	public void setTrial(Boolean trial) {
		this.trial = trial;
	}

	public Boolean isTrial() {
		return trial;
	}

	public String getSeparatedPrototyperKeys(){
		// Keys joined by "#" become separate lines: "A#B" gives "<br><br>A<br>B". A single key, or
		// null, is returned unchanged.
		if (prototyperKey!=null && prototyperKey.contains("#") ){
			String keys = prototyperKey.replace("#", "<br>");
			keys = "<br><br>" + keys;
			return keys;
		}
		return prototyperKey;
	}

	public String getPrototyperKey() {
		return prototyperKey;
	}

	public void setPrototyperKey(String prototyperKey) {
		this.prototyperKey = prototyperKey;
	}
	
	public Boolean isEndOfSupport() {
		return endOfSupport;
	}

	public void setEndOfSupport(Boolean endOfSupport) {
		this.endOfSupport = endOfSupport;
	}

	public String getPlimusAccountId() {
		return plimusAccountId;
	}

	public void setPlimusAccountId(String plimusAccountId) {
		this.plimusAccountId = plimusAccountId;
	}

	public String getPlimusSubscriptionId() {
		return plimusSubscriptionId;
	}

	public void setPlimusSubscriptionId(String plimusSubscriptionId) {
		this.plimusSubscriptionId = plimusSubscriptionId;
	}

	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getEdition() {
		return edition;
	}
	
	public void setEdition(String edition) {
		this.edition = edition;
	}

	public Boolean getThereIsPlannedDowngrade() {
		return thereIsPlannedDowngrade;
	}

	public void setThereIsPlannedDowngrade(Boolean thereIsPlannedDowngrade) {
		this.thereIsPlannedDowngrade = thereIsPlannedDowngrade;
	}

	public Integer getNewNumberOfUsers() {
		return newNumberOfUsers;
	}

	public void setNewNumberOfUsers(Integer newNumberOfUsers) {
		this.newNumberOfUsers = newNumberOfUsers;
	}
	
	public String getNewSize(){
		// Size is 300 MB per user when edition is null or "professional" in any letter case, else
		// 600 MB; the long factor widens newNumberOfUsers, so the product is computed in long.
		// Five professional users give 1500 MB, shown as "1.5GB".
		if (newNumberOfUsers != null){
			return humanReadableInt(((edition == null || edition.toLowerCase().equals("professional"))?300L:600L)*newNumberOfUsers);
		} else {
			return "";
		}
	}
	
	/**
	 * Prints a long in MB or GB, formatted with one decimal place
	 * @param number quantity in MB
	 * @return string with the number followed by the corresponding unit
	 */
	public static String humanReadableInt( Long number ) {
		// Unboxing a null number throws NullPointerException here.
		Long absNumber = Math.abs(number);
		double result = number;
		String suffix = "";
		// The unit follows the absolute value, so -2048 gives "-2.0GB". Values from 1024 up are
		// divided by 1024 and GB is the largest unit: 900 gives "900.0MB" and 1048576 gives
		// "1024.0GB".
		if ( absNumber < 1024 ) {
			result = number;
			suffix = "MB";
		}
		else {
			result = number / 1024.0;
			suffix = "GB";
		}
		// The "en" symbols fix the decimal separator to a dot; one decimal is kept with
		// DecimalFormat's default half-even rounding, so 1500 MB becomes 1.4648 and then "1.5GB".
		DecimalFormat oneDecimal = new DecimalFormat("0.0", new DecimalFormatSymbols(new Locale("en")));

		return oneDecimal.format( result ) + suffix;
	}

	public Integer getUsers() {
		return users;
	}

	public void setUsers(Integer users) {
		this.users = users;
	}

	public boolean isSubscription() {
		return subscription;
	}

	public void setSubscription(boolean subscription) {
		this.subscription = subscription;
	}
	
	public boolean isAnnual() {
		return annual;
	}

	public void setAnnual(boolean annual) {
		this.annual = annual;
	}

	public boolean isPlimus() {
		return plimus;
	}

	public void setPlimus(boolean plimus) {
		this.plimus = plimus;
	}
	
	public String getImageBase64() {
		return imageBase64;
	}
	
	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	
	public Boolean isFree() {
		return free;
	}
	
	public void setFree(Boolean free) {
		this.free = free;
	}

	public Boolean getCustomPurchase() {
		return customPurchase;
	}

	public void setCustomPurchase(Boolean customPurchase) {
		this.customPurchase = customPurchase;
	}
	
	public Boolean getSimulationBanner() {
		return simulationBanner;
	}
	
	public void setSimulationBanner(Boolean simulationBanner) {
		this.simulationBanner = simulationBanner;
	}
}

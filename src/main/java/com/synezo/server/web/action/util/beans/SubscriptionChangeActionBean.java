/*
 * Carries the inputs of a subscription change, such as ids, amount, new quantity, account name,
 * token and tracking info, through plain getters and setters with no logic. Unset primitives
 * default as Java gives them: migration is false and newQuantity is 0.
 */
package com.synezo.server.web.action.util.beans;

public class SubscriptionChangeActionBean {
    private boolean migration;
    private String subscriptionId;
    private String customerId;
    /**
     * Kept as a String; this class does no parsing or validation of the amount.
     */
    private String transactionAmount;
    private TrackingInfoBean trackingInfo;
	/**
	 * A primitive, so it is 0 when never set, not null.
	 */
	private int newQuantity;
	private String accountName;
	private String usernoteToken;

	public boolean isMigration() {
		return migration;
	}

	public void setMigration(boolean migration) {
		this.migration = migration;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}
	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getTransactionAmount() {
		return transactionAmount;
	}
	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}
	public TrackingInfoBean getTrackingInfo() {
		return trackingInfo;
	}
	public void setTrackingInfo(TrackingInfoBean trackingInfo) {
		this.trackingInfo = trackingInfo;
	}

	public int getNewQuantity() {
		return newQuantity;
	}

	public void setNewQuantity(int newQuantity) {
		this.newQuantity = newQuantity;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}


	public String getUsernoteToken() {
		return usernoteToken;
	}
	public void setUsernoteToken(String usernoteToken) {
		this.usernoteToken = usernoteToken;
	}



}

/*
 * Holds the outcome of a subscription change as plain properties with getters and setters: two
 * string arrays of errors, a result string, the old, new and current subscription ids, a quantity,
 * a transaction amount and a next billing date. Only isSuccess derives a value, and it reads
 * nothing but the result string.
 */
package com.synezo.server.web.action.util.beans;

import java.math.BigDecimal;
import java.util.Date;

public class SubscriptionChangeBean {
	
	private String[] actionErrors;
	private String[] errorMessages;
	/**
	 * Free-form outcome text; isSuccess counts it as success only when it equals "success"
	 * ignoring case, so any other text or null reads as failure.
	 */
	private String result;

	private String newSubscriptionId;
	private String oldSubscriptionId;
	/**
	 * A primitive int, so it reads as 0 until a setter is called.
	 */
	private int quantity;
	private String subscriptionId;
	private BigDecimal transactionAmount;
	private Date nextBillingDate;
	
	public SubscriptionChangeBean() {
		
	}

	public String[] getActionErrors() {
		return actionErrors;
	}

	public void setActionErrors(String[] actionErrors) {
		this.actionErrors = actionErrors;
	}

	public String[] getErrorMessages() {
		return errorMessages;
	}

	public void setErrorMessages(String[] errorMessages) {
		this.errorMessages = errorMessages;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNewSubscriptionId() {
		return newSubscriptionId;
	}

	public void setNewSubscriptionId(String newSubscriptionId) {
		this.newSubscriptionId = newSubscriptionId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public BigDecimal getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(BigDecimal transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public String getOldSubscriptionId() {
		return oldSubscriptionId;
	}

	public void setOldSubscriptionId(String oldSubscriptionId) {
		this.oldSubscriptionId = oldSubscriptionId;
	}

	public boolean isSuccess() {
		
		// The null test comes first so an unset result returns false instead of throwing;
		// "SUCCESS" and "Success" also return true.
		if ((result != null) && (result.equalsIgnoreCase("success"))) {
			return true;
		}
		return false ;
	}

	public Date getNextBillingDate() {
		return nextBillingDate;
	}

	public void setNextBillingDate(Date nextBillingDate) {
		this.nextBillingDate = nextBillingDate;
	}	

}

package com.synezo.server.model.payment;

public enum PlanType {
	LICENSES,
	SUBSCRIPTION,
	SUBSCRIPTION_ANNUAL,
	UNLIMITED,
	FREE, BASIC, BASIC_ANNUAL, PLUS, PLUS_ANNUAL;

	public boolean isUnlimited() {
		return this.equals(UNLIMITED);
	}

	public boolean isFree() {
		return this.equals(FREE);
	}

	public boolean hasBranding() {
		return !isFree(); // Only Free plan is without branding
	}

	/**
	 * Returns if the plan is one of the old subscriptions (basic and plus)
	 */
	public boolean isOldSubscription() {
		return this.equals(BASIC) || this.equals(BASIC_ANNUAL) || this.equals(PLUS) || this.equals(PLUS_ANNUAL);
	}

	/**
	 * Returns if planType is Subscription without annual payment
	 */
	public boolean isMonthly() {
		// Old BASIC and PLUS plans, including their annual forms, give false here and in isAnnual.
		return this.equals(SUBSCRIPTION);
	}

	/**
	 * Returns if planType is Subscription with annual payment
	 */
	public boolean isAnnual() {
		return this.equals(SUBSCRIPTION_ANNUAL);
	}

	/**
	 * Returns if the plan is any subscription, that is, neither licenses,
	 * unlimited nor free.
	 */
	public boolean isSubscription() {
		// True for both new subscriptions and the four old BASIC/PLUS plans. A newly added
		// constant counts as a subscription unless added to this exclusion list.
		return !(this.equals(LICENSES) || this.equals(UNLIMITED) || this.equals(FREE));
	}

	public boolean isLicense() {
		return this.equals(LICENSES);
	}
}

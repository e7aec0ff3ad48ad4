/*
 * Account kinds, stored by constant name; MAccount reads an unset kind as UNLIMITED.
 */
package com.synezo.server.model.user;

public enum AccountType {
				
	CANCELLED,
	LICENSES,
	SUBSCRIPTION,
	TRIAL,
	FREE,
	GIFT,
	UNLIMITED
}

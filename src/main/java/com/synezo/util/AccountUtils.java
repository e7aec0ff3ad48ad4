package com.synezo.util;

import com.synezo.server.model.user.MAccount;

import java.util.Date;

/**
 * Rules on the maintenance of licence accounts.
 */
public class AccountUtils {

	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Days since the maintenance expired: negative while it runs. An account
	 * without a maintenance expiration date counts as expired today.
	 */
	public static Long getMaintenanceExpirationDays(MAccount account) {
		Date expiration = account.getMaintenanceExpirationDate();
		if (expiration == null) {
			return 0L;
		}
		return Math.floorDiv(System.currentTimeMillis() - expiration.getTime(), DAY);
	}

	/**
	 * True if the account has a maintenance that can be renewed.
	 */
	public static Boolean getCanRenewMaintenance(MAccount account) {
		return account.getMaintenanceExpirationDate() != null;
	}
}

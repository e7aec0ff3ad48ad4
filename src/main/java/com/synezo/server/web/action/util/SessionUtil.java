package com.synezo.server.web.action.util;

import com.synezo.server.model.user.MAccount;

import java.util.Date;

/**
 * Rules on the state of the account a session works on.
 */
public class SessionUtil {

	/**
	 * Days an expired account is kept before everything in it may be erased.
	 */
	public static final int ERASE_EVERYTHING_GRACE_DAYS = 30;

	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * True if the account's period has an end and it is in the past.
	 */
	public static boolean isAccountExpired(MAccount account) {
		Date end = account.getPeriod() != null ? account.getPeriod().getEnd() : null;
		return end != null && end.before(new Date());
	}

	/**
	 * True if the account has been expired for longer than the grace period.
	 */
	public static boolean isAccountPastEraseEverythingExpiration(MAccount account) {
		return isAccountExpired(account)
				&& account.getPeriod().getEnd().getTime() + ERASE_EVERYTHING_GRACE_DAYS * DAY < System.currentTimeMillis();
	}

	/**
	 * True if the maintenance of the account has a date and it is in the past.
	 */
	public static boolean isMaintenanceExpired(MAccount account) {
		Date expiration = account.getMaintenanceExpirationDate();
		return expiration != null && expiration.before(new Date());
	}
}

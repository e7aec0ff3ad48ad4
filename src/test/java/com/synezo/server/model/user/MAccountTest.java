/*
 * Checks account rules that depend on type, period end, plan and disk use. Each test builds a
 * stored account with an owner, a local file server and a period through the base class helpers,
 * then moves the period end or maintenance date around the current time to cross each state
 * boundary. Derived values such as paths, display names, quotas and day counts are asserted with
 * concrete numbers.
 */
package com.synezo.server.model.user;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.payment.EditionType;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.PlanType;

import java.util.Date;

import org.junit.Test;

public class MAccountTest extends DatabaseTestCase {

	private static final long MB = 1024L * 1024;

	private static Date inDays(double days) {
		// Multiplying before the cast to long keeps fractions, so 4.5 means four and a half days
		// from now.
		return new Date(System.currentTimeMillis() + (long) (days * DAY));
	}

	private MAccount account(AccountType type, Date end) throws Exception {
		MAccount account = newAccount("acme", end);
		account.setType(type);
		return account;
	}

	@Test
	public void namesPathAndDiskQuotaOfAStoredAccount() throws Exception {
		MAccount account = reload(MAccount.class, account(AccountType.SUBSCRIPTION, inDays(10)).getId());
		assertEquals("acme", account.getVisibleName());
		assertEquals("acme", account.getAccountName());
		assertEquals("acme", account.getNotificationName());
		assertEquals("/FSRepositories/repo" + account.getId() + "/", account.getPath());
		assertEquals("/FSRepositories/repo" + account.getId(), account.getPathWithoutSeparator());

		account.setName("");
		account.setType(AccountType.TRIAL);
		// With an empty name the owner's name and surname stand in, and the trial type adds its
		// own suffix.
		assertEquals("Ann Owner's account", account.getVisibleName());
		assertEquals("Ann Owner's - TRIAL ACCOUNT", account.getAccountName());
		assertEquals("Ann Owner", account.getNotificationName());
		account.setName("acme");
		// Once the period has ended, the account name carries the free label even though the type
		// is still TRIAL.
		account.getPeriod().setEnd(inDays(-1));
		assertEquals("acme - FREE ACCOUNT", account.getAccountName());

		account.setMaxDiskUsed(100L);
		account.increaseDiskUsed(60);
		// The limit is inclusive: 60 used plus 40 reaches the maximum of 100 and is allowed, plus
		// 41 exceeds it.
		assertFalse(account.wouldExceedSpaceLimit(40L));
		assertTrue(account.wouldExceedSpaceLimit(41L));
		// Taking 100 off 60 leaves 0, not a negative value.
		account.decreaseDiskUsed(100);
		assertEquals(0L, account.getDiskUsed().longValue());
	}

	@Test
	public void applyNewPlanSetsCopiesAndDiskLimit() throws Exception {
		MAccount account = account(AccountType.SUBSCRIPTION, null);
		account.applyNewPlan(newPlan(PlanType.LICENSES, 300 * MB, 5L));
		// A license plan sets one copy whatever its own count, and its 300 MB size as the limit.
		assertEquals(1L, account.getPrototyperCopies().longValue());
		assertEquals(300 * MB, account.getMaxDiskUsed().longValue());

		MPlan subscription = newPlan(PlanType.SUBSCRIPTION, 300 * MB, 3L);
		account.applyNewPlan(subscription);
		assertSame(subscription, account.getPeriod().getPlan());
		assertEquals(3L, account.getPrototyperCopies().longValue());
		// A subscription multiplies size by copies, 300 MB times 3 giving 900 MB; the enterprise
		// edition below doubles that to 1800 MB.
		assertEquals(900 * MB, account.getMaxDiskUsed().longValue());

		account.setEdition(EditionType.ENTERPRISE);
		account.applyNewPlan(subscription);
		assertEquals(1800 * MB, account.getMaxDiskUsed().longValue());

		account.setDiskUsed(301 * MB);
		// With 301 MB used, a one-copy plan of 300 MB gives 2 and one of 400 MB gives 0.
		assertEquals(2, account.cannotBeDowngraded(newPlan(PlanType.SUBSCRIPTION, 300 * MB, 1L)));
		assertEquals(0, account.cannotBeDowngraded(newPlan(PlanType.SUBSCRIPTION, 400 * MB, 1L)));
	}

	@Test
	public void trialFreePaidExpiredAndCancelledStates() throws Exception {
		MAccount trial = account(AccountType.TRIAL, inDays(4.5));
		assertTrue(trial.isTrial() && !trial.isExpired() && !trial.isFree() && !trial.isPaid());
		// 4.5 days left is reported as 5, and a day past the end as -1.
		assertEquals(5L, trial.getTrialExpirationDays().longValue());
		trial.getPeriod().setEnd(inDays(-1));
		assertTrue(trial.isExpired() && trial.isFree());
		assertEquals(-1L, trial.getTrialExpirationDays().longValue());

		MAccount subscription = account(AccountType.SUBSCRIPTION, inDays(3));
		assertTrue(subscription.isSubscription() && subscription.isPaid() && !subscription.isFree());
		subscription.getPeriod().setEnd(inDays(-2));
		assertTrue(subscription.isExpired());
		// Two days past the end a subscription is expired yet neither paid, free nor very expired;
		// 31 days past it counts as very expired and free.
		assertFalse(subscription.isPaid() || subscription.isFree() || subscription.isCancelledOrVeryExpired());
		subscription.getPeriod().setEnd(inDays(-31));
		assertTrue(subscription.isCancelledOrVeryExpired() && subscription.isFree());
		subscription.getPeriod().setEnd(inDays(3));
		subscription.setCancelled(true);
		assertTrue(subscription.isCancelledOrVeryExpired());
	}

	@Test
	public void licensesArePaidWhileTheirMaintenanceRuns() throws Exception {
		MAccount license = account(AccountType.LICENSES, null);
		assertTrue(license.isLicense());
		assertFalse(license.isPaid());
		assertFalse(license.getCanRenewMaintenance());

		license.setMaintenanceExpirationDate(inDays(10.5));
		assertTrue(license.isPaid());
		assertFalse(license.isEndOfSupport());
		assertTrue(license.getCanRenewMaintenance());
		// Maintenance days count from the expiry date, rounded down: 10.5 days ahead gives -11,
		// 3.5 days past gives 3.
		assertEquals(-11L, license.getMaintenanceExpirationDays().longValue());

		license.setMaintenanceExpirationDate(inDays(-3.5));
		assertFalse(license.isPaid());
		assertTrue(license.isEndOfSupport());
		assertEquals(3L, license.getMaintenanceExpirationDays().longValue());

		MAccount subscription = reload(MAccount.class, account(AccountType.SUBSCRIPTION, null).getId());
		// An account without a maintenance date reports -1 and is not at end of support.
		assertEquals(-1L, subscription.getMaintenanceExpirationDays().longValue());
		assertFalse(subscription.isEndOfSupport());
	}
}

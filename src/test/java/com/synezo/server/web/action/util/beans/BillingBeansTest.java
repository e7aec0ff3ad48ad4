/*
 * Checks the billing beans: account status and account summaries built from a stored account, the
 * size formatting and parsing helpers, and invoices built from stored payment notifications. The
 * invoice helper stores a notification with a fixed charge amount and wraps it in a bean, whose
 * plan name depends only on the contract id.
 */
package com.synezo.server.web.action.util.beans;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.MPlimusIPN;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.user.AccountType;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MPermission;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class BillingBeansTest extends DatabaseTestCase {

	/**
	 * Bytes in one megabyte, used for the sizes given to plans, disk use and the formatting
	 * helpers.
	 */
	private static final long MB = 1024L * 1024;

	private PlimusInvoiceBean invoice(String contractId, String url, String date) {
		MPlimusIPN ipn = new MPlimusIPN();
		ipn.setContractId(contractId);
		ipn.setInvoiceInfoURL(url);
		ipn.setTransactionDate(date);
		ipn.setInvoiceChargeAmount("29.00");
		return new PlimusInvoiceBean(store(ipn));
	}

	@Test
	public void accountBeansShowDiskUseCopiesAndNextCharge() throws Exception {
		// The expiry date is five days ahead, so the period checked further down is not expired.
		MAccount account = newAccount("acme", new Date(System.currentTimeMillis() + 5 * DAY));
		account.setType(AccountType.SUBSCRIPTION);
		account.applyNewPlan(newPlan(PlanType.SUBSCRIPTION, 300 * MB, 3L));
		// With 450 MB used against the expected 900MB limit, three times the plan's 300 MB, usage
		// is 450 / 900 = 50 percent.
		account.increaseDiskUsed(450 * MB);
		account.setNextChargeDate(new SimpleDateFormat("yyyy-MM-dd").parse("2027-01-05"));
		account.setNextChargeAmount(new BigDecimal("19.5"));
		account.makeAdmin(account.getOwner());
		// The owner made admin plus this permission give the two active copies expected below; 2
		// of the plan's 3 copies is 66.7, reported as 67.
		store(new MPermission(newUser("ed", "Ed", "Itor"), account));
		account = reload(MAccount.class, account.getId());

		AccountStatusBean status = new AccountStatusBean(account);
		assertEquals("450.0MB", status.getDiskUsed());
		assertEquals("900.0MB", status.getDiskUsedLimitHumanReadable());
		assertEquals(50, status.getDiskUsedPercentage());
		assertFalse(status.isLimitReached());
		assertEquals(2L, status.getPrototyperCopiesActive().longValue());
		assertEquals(67, status.getPrototyperCopiesActivePercentage());

		AccountBean bean = new AccountBean(account);
		assertEquals("acme", bean.getAccountName());
		// Date and amount come back formatted for display, the amount with two decimals: 19.5
		// becomes $19.50.
		assertEquals("Jan 5, 2027", bean.getNextChargeDateString());
		assertEquals("$19.50", bean.getNextChargeAmountText());
		assertEquals("300 MB", bean.getPeriod().getPlan().getMaxSize());
		assertEquals(3L, bean.getPeriod().getPlan().getNumberOfCopies().longValue());
		assertFalse(bean.getPeriod().isExpired());
		assertEquals("SUBSCRIPTION", bean.getType());
	}

	@Test
	public void diskUseIsCappedAtTheLimit() {
		// 2000 MB used against a 1000 MB limit is reported as 100 rather than 200, and the limit
		// counts as reached.
		AccountStatusBean status = new AccountStatusBean(2000 * MB, 1000 * MB, false, false, null);
		assertEquals(100, status.getDiskUsedPercentage());
		assertTrue(status.isLimitReached());
		// A null limit gives 0 percent instead of failing.
		assertEquals(0, new AccountStatusBean(5L, null, false, false, null).getDiskUsedPercentage());
	}

	@Test
	public void humanReadableSizesBothWays() {
		// Sizes under a gigabyte stay in MB; 1536 MB is 1.5 GB. Parsing accepts spaces and a
		// lower-case unit, and a bare number is taken as bytes.
		assertEquals("512.0MB", AccountStatusBean.humanReadableInt(512 * MB));
		assertEquals("1.5GB", AccountStatusBean.humanReadableInt(1536 * MB));
		assertEquals(1536 * MB, AccountStatusBean.parseHumanReadableInt(" 1.5 gb").longValue());
		assertEquals(300 * MB, AccountStatusBean.parseHumanReadableInt("300MB").longValue());
		assertEquals(4096L, AccountStatusBean.parseHumanReadableInt("4096").longValue());
		// Unlike the status bean, this helper takes megabytes: 600 gives 600.0MB and 2048 gives
		// 2.0GB.
		assertEquals("600.0MB", AccountBean.humanReadableInt(600L));
		assertEquals("2.0GB", AccountBean.humanReadableInt(2048L));
	}

	@Test
	public void invoicesFromStoredNotifications() throws Exception {
		// The bean names the invoice after the plan that has the same contract id.
		MPlan plan = newPlan(PlanType.SUBSCRIPTION_ANNUAL, MB, 1L);
		plan.setContractId("555");
		// An order locator URL carrying refId is rewritten to the show_invoice URL with the same
		// ref, and the 12-hour date 02:30 PM is parsed as 14:30.
		PlimusInvoiceBean bean = invoice("555", "https://www.plimus.com/jsp/order_locator_info.jsp?refId=ABC123", "03/15/2024 02:30 PM");
		assertEquals("https://www.plimus.com/jsp/show_invoice.jsp?ref=ABC123", bean.getInvoiceURL());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2024-03-15 14:30"), bean.getTransactionDate());
		assertEquals("Mar 15, 2024", bean.getTransactionDateForHumans());
		assertEquals("SUBSCRIPTION_ANNUAL", bean.getPlanName());
		assertEquals("29.00", bean.getInvoiceChargeAmount());

		// A URL of any other shape passes through unchanged, and a date that cannot be parsed
		// leaves both date getters null.
		PlimusInvoiceBean other = invoice("2894832", "https://example.com/invoice/7", "not a date");
		assertEquals("https://example.com/invoice/7", other.getInvoiceURL());
		assertNull(other.getTransactionDate());
		assertNull(other.getTransactionDateForHumans());
		// Contract ids with no matching plan get fixed names; the test expects these ids to give
		// LICENSES or RENEWAL and any other id to give INVOICE.
		assertEquals("LICENSES", other.getPlanName());
		assertEquals("RENEWAL", invoice("3092484", null, null).getPlanName());
		assertEquals("RENEWAL", invoice("2131910", null, null).getPlanName());
		assertEquals("INVOICE", invoice("999", null, null).getPlanName());
	}
}

package com.synezo.server.persistence;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.server.MLocalFileSystem;
import com.synezo.server.model.user.MAccount;

import java.util.Date;

import org.junit.Test;

public class PersistenceTest extends DatabaseTestCase {

	@Test
	public void accountIsStoredWithOwnerPeriodAndPlan() throws Exception {
		MAccount account = newAccount("acme", new Date(System.currentTimeMillis() + 10 * DAY));

		MAccount read = reload(MAccount.class, account.getId());

		assertEquals("acme", read.getName());
		assertEquals("Ann Owner", read.getOwner().getCompleteName());
		assertEquals(PlanType.SUBSCRIPTION, read.getPeriod().getPlan().getType());
		assertEquals("file:///tmp/synezo-test/", read.getFileserver().getServerURI());
		assertTrue(HibernateUtilNew.initializeAndUnproxy(read.getFileserver()) instanceof MLocalFileSystem);
	}
}

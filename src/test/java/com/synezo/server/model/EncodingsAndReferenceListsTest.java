/*
 * Checks pure helpers and enumerations without a database: Utils' base64 text is URL-safe and
 * round-trips, an application server keeps its password encrypted within a 255-character column,
 * and the fixed reference lists and enum predicates map codes, keys and strings as expected. Each
 * test builds its values directly and needs no setup.
 */
package com.synezo.server.model;

import static org.junit.Assert.*;

import com.synezo.server.model.payment.EditionType;
import com.synezo.server.model.payment.PaymentStatus;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.prototype.PublicationStatus;
import com.synezo.server.model.prototype.TestToolType;
import com.synezo.server.model.server.MApplicationServer;
import com.synezo.server.model.user.MTimeZone;
import com.synezo.server.model.user.TimeZoneValues;

import java.util.Arrays;

import org.junit.Test;

public class EncodingsAndReferenceListsTest {

	@Test
	public void base64IsUrlSafeForEveryRemainder() {
		// Lengths 1, 2, 3 and 100 leave remainders 1, 2, 0 and 1 modulo 3, so every padding case
		// is covered, and a run of 0xFB yields sextets 62 and 63, which standard base64 would
		// write as '+' and '/'.
		for (int length : new int[] { 1, 2, 3, 100 }) {
			byte[] bytes = new byte[length];
			Arrays.fill(bytes, (byte) 0xFB);
			String text = Utils.encode64(bytes);
			assertFalse(text, text.matches(".*[+/=\\s].*"));
			assertArrayEquals(bytes, Utils.decode64(text));
		}
		// 0xFB 0xFF splits into sextets 62, 63 and 60 (last two bits zero-filled), giving '-', '_'
		// and '8' with no padding.
		assertEquals("-_8", Utils.encode64(new byte[] { (byte) 0xFB, (byte) 0xFF }));
	}

	@Test
	public void longServerPasswordsFitTheirColumnEncrypted() throws Exception {
		char[] plain = new char[150];
		Arrays.fill(plain, 'p');
		MApplicationServer server = new MApplicationServer("http://127.0.0.1/", "tomcat", new String(plain));
		// 150 characters must still fit the column once encrypted, and the plain text must not
		// show through.
		assertTrue(server.getPassword().length() <= 255);
		assertFalse(server.getPassword().contains("ppp"));
		assertEquals(new String(plain), server.decryptPassword());
	}

	@Test
	public void referenceListsAndLookups() {
		MTimeZone[] zones = new TimeZoneValues().values;
		assertEquals("Etc/GMT-11", zones[0].getId());
		assertEquals("(GMT+13:00) Nuku'alofa", zones[zones.length - 1].getLabel());
		for (int tool = 0; tool <= 12; tool++) {
			assertEquals(tool, TestToolType.getObject(tool).getTool());
		}
		assertNull(TestToolType.getObject(13));
		assertEquals("tool.LOOP11", TestToolType.LOOP11.key());
		assertEquals(EditionType.ENTERPRISE, EditionType.getTypeFromString("Enterprise"));
		// An unknown name such as "gold", or null, falls back to PROFESSIONAL.
		assertEquals(EditionType.PROFESSIONAL, EditionType.getTypeFromString("gold"));
		assertEquals(EditionType.PROFESSIONAL, EditionType.getTypeFromString(null));
		assertTrue(PublicationStatus.STATE_BROWSE.isBrowseable() && !PublicationStatus.STATE_DEPLOY.isBrowseable());
		assertTrue(PublicationStatus.STATE_DEPLOYMENT_FAILED.isErrorStatus() && !PublicationStatus.STATE_DELETED.isErrorStatus());
		assertEquals(31, PublicationStatus.STATE_UNDEPLOYING.getStatus());
		assertTrue(PaymentStatus.CANCEL_ERROR.isError() && !PaymentStatus.CANCEL_ERROR.isPaymentError());
		assertTrue(PaymentStatus.PAYMENT_ERROR.isPaymentError() && !PaymentStatus.PAYMENT_OK.isError());
		assertTrue(PlanType.PLUS_ANNUAL.isSubscription() && PlanType.PLUS_ANNUAL.isOldSubscription() && !PlanType.FREE.isSubscription());
		assertTrue(PlanType.SUBSCRIPTION.isMonthly() && PlanType.SUBSCRIPTION_ANNUAL.isAnnual() && PlanType.LICENSES.isLicense());
		assertTrue(!PlanType.FREE.hasBranding() && PlanType.UNLIMITED.hasBranding());
	}
}

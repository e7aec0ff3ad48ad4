/*
 * Checks that every tracking value set on the bean survives the trip through a tracking entity
 * attached to an account, and that the gclid is pulled from each form of the tracking cookie.
 */
package com.synezo.server.web.action.util.beans;

import static org.junit.Assert.*;

import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MTrackingInfo;

import java.lang.reflect.Method;

import org.junit.Test;

public class TrackingInfoBeanTest {

	@Test
	public void trackingValuesAreCarriedBothWays() throws Exception {
		TrackingInfoBean sent = new TrackingInfoBean();
		int values = 0;
		// Each public setter gets a value naming its own property; invoke fails if a setter does
		// not take one String, and the count of 22 must change whenever a tracking field is added.
		for (Method setter : TrackingInfoBean.class.getMethods()) {
			if (setter.getName().startsWith("set")) {
				setter.invoke(sent, "value of " + setter.getName().substring(3));
				values++;
			}
		}
		assertEquals(22, values);
		MAccount account = new MAccount();
		// The values travel from bean to entity to account and back into a new bean.
		account.setTrackingInfo(new MTrackingInfo(sent));
		TrackingInfoBean read = new TrackingInfoBean(account);
		for (Method getter : TrackingInfoBean.class.getMethods()) {
			// Only no-argument getters returning String are compared, so getClass and non-text
			// getters are skipped.
			if (getter.getName().startsWith("get") && getter.getParameterCount() == 0 && getter.getReturnType() == String.class) {
				assertEquals(getter.getName(), "value of " + getter.getName().substring(3), getter.invoke(read));
			}
		}
		// An account with no tracking info yields a null gclid rather than an error.
		assertNull(new TrackingInfoBean(new MAccount()).getGclid());
	}

	@Test
	public void gclidIsTakenFromEachShapeOfCookie() {
		// The gclid is the text after gclid= up to the next bar or the end; an empty value or no
		// gclid gives null, and in a comma list the first non-empty item wins, so ,,ABC,DEF gives
		// ABC.
		assertEquals("ABC", TrackingInfoBean.extractGclidFromCookie("utmcsr=google|gclid=ABC|utmcmd=cpc"));
		assertNull(TrackingInfoBean.extractGclidFromCookie("utmcsr=google|gclid=|utmcmd=cpc"));
		assertEquals("XYZ", TrackingInfoBean.extractGclidFromCookie("utmcsr=google|gclid=XYZ"));
		assertNull(TrackingInfoBean.extractGclidFromCookie("utmcsr=google|gclid="));
		assertEquals("ABC", TrackingInfoBean.extractGclidFromCookie("gclid=,,ABC,DEF|utmcmd=cpc"));
		assertNull(TrackingInfoBean.extractGclidFromCookie("utmcsr=google|utmcmd=cpc"));
	}
}

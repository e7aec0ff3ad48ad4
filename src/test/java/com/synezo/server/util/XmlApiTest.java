/*
 * Round-trips the server's XML API beans through JAXB against a test database. The first test
 * stores an account with tracking info, an admin, a group, a prototype revision and a file change,
 * reloads the account, then marshals several beans and error constants and checks fragments of the
 * output text. The second test unmarshals request documents and reads back their fields. Both
 * tests share one JAXB context built once before any test runs, and the helpers below rely on it.
 */
package com.synezo.server.util;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.ErrorConstants;
import com.synezo.server.model.teamwork.FileChangeType;
import com.synezo.server.model.teamwork.MTWFileChange;
import com.synezo.server.model.teamwork.MTWProject;
import com.synezo.server.model.teamwork.MTWPrototype;
import com.synezo.server.model.teamwork.MTWRevisionUpdate;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MGroup;
import com.synezo.server.model.user.MTrackingInfo;
import com.synezo.server.model.user.MUser;
import com.synezo.server.model.widgets.MWidgetLibrary;
import com.synezo.server.model.widgets.MWidgetLibraryList;
import com.synezo.server.web.action.util.beans.AccountBean;
import com.synezo.server.web.action.util.beans.PurchaseUserDataBean;
import com.synezo.server.web.action.util.beans.SignUpBean;
import com.synezo.server.web.action.util.beans.TWRevisionUpdateBean;
import com.synezo.server.web.action.util.beans.TWRevisionUpdateBeanList;
import com.synezo.server.web.action.util.beans.TrackingInfoBean;
import com.synezo.server.web.action.util.beans.UserBaseBeanList;
import com.synezo.server.web.action.util.beans.UsernoteBeanFactory;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class XmlApiTest extends DatabaseTestCase {

	/**
	 * Shared by every test and helper; only the types reachable from ObjectFactory can be
	 * marshalled or unmarshalled with it.
	 */
	private static JAXBContext context;

	@BeforeClass
	public static void createContext() throws Exception {
		context = JAXBContext.newInstance(ObjectFactory.class);
	}

	/**
	 * A new marshaller is made on each call, and the bean's whole marshalled text is returned.
	 */
	private static String xml(Object bean) throws Exception {
		StringWriter out = new StringWriter();
		context.createMarshaller().marshal(bean, out);
		return out.toString();
	}

	/**
	 * Each part is matched as a plain substring, so element order counts inside one part but not
	 * between parts; a failure message carries the whole document.
	 */
	private static void assertHas(String xml, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + xml, xml.contains(part));
		}
	}

	@Test
	public void beansBuiltFromStoredEntitiesMarshal() throws Exception {
		MAccount account = newAccount("acme", null);
		MTrackingInfo tracking = new MTrackingInfo(account);
		tracking.setGclid("G-1");
		// The stored tracking entity is what the account points to, so the purchase bean later
		// finds the gclid through the account.
		account.setTrackingInfo(store(tracking));
		account.setPrototyperCopies(2L);
		MUser editor = newUser("ed", "Ed", "Itor");
		account.makeAdmin(editor);
		MGroup group = new MGroup("Reviewers", account);
		group.getUsers().add(editor);
		store(group);
		MTWPrototype prototype = store(new MTWPrototype(store(new MTWProject(account))));
		MTWRevisionUpdate update = new MTWRevisionUpdate();
		update.setTwPrototype(prototype);
		update.setCommitter(editor);
		update.setComments("first");
		MTWFileChange change = new MTWFileChange();
		change.setRevisionUpdate(store(update));
		change.setType(FileChangeType.ADD);
		change.setElementName("Home");
		store(change);
		// Reloading reads the account back from the database, so the beans below see the stored
		// group, permissions and tracking info rather than the objects held in memory.
		account = reload(MAccount.class, account.getId());

		// The create date is checked only by its first four characters, the year of the current
		// instant, so the assertion does not depend on the exact time of creation.
		assertHas(xml(new AccountBean(account)), "<account>", "<id>" + account.getId() + "</id>", "<name>acme</name>",
				"<create>" + new Date().toInstant().toString().substring(0, 4), "<username>acme-owner</username>",
				"<maxSize>300 MB</maxSize>", "<type>SUBSCRIPTION</type>");
		// Two users are expected, and some listPurchaseUsers element has to start with the
		// editor's id.
		assertHas(xml(new PurchaseUserDataBean(account)), "<purchaseUserDataBean>", "<users>2</users>",
				"<listPurchaseUsers><id>" + editor.getId() + "</id>", "<trackingInfo><gclid>G-1</gclid>");
		TWRevisionUpdateBeanList updates = new TWRevisionUpdateBeanList();
		// The update is fetched again through the session, so its bean is built from the stored
		// entity with the file change added above.
		updates.add(new TWRevisionUpdateBean(session.get(MTWRevisionUpdate.class, update.getId())));
		assertHas(xml(updates), "<twRevisionUpdateList><twRevisionUpdate>", "<comments>first</comments>",
				"<committer><id>" + editor.getId() + "</id>", "<elementName>Home</elementName><type>ADD</type>");
		UserBaseBeanList users = new UserBaseBeanList();
		// The factory picks the bean type from the entity, and the xsi:type attributes checked
		// below show that each list item keeps its concrete type in the XML.
		users.add(UsernoteBeanFactory.buildUserOrGroupBean(session.get(MUser.class, editor.getId())));
		users.add(UsernoteBeanFactory.buildUserOrGroupBean(session.get(MGroup.class, group.getId())));
		assertHas(xml(users), "<userList>", "xsi:type=\"userBean\"", "<completeName>Ed Itor</completeName>",
				"xsi:type=\"groupBean\"", "<name>Reviewers</name>", "<user><id>" + editor.getId() + "</id>");
		// The library is never stored; only its marshalling is checked.
		MWidgetLibraryList libraries = new MWidgetLibraryList();
		MWidgetLibrary library = new MWidgetLibrary("Widgets");
		library.setSharedUUID("uuid-1");
		libraries.add(library);
		assertHas(xml(libraries), "<widgetLibraryList><widgetLibrary>", "<name>Widgets</name><sharedUUID>uuid-1</sharedUUID>");
		// An error constant marshals directly as an error element holding its code and
		// description.
		assertHas(xml(ErrorConstants.ERROR_BAD_SIGNIN), "<error><errorCode>-2</errorCode><description>Username or password error.</description></error>");
	}

	@Test
	public void requestsUnmarshal() throws Exception {
		// The root element name picks the bean class, so the cast holds only while signUpBean maps
		// to SignUpBean; the d element is read as a number.
		SignUpBean signUp = (SignUpBean) context.createUnmarshaller().unmarshal(new StringReader(
				"<signUpBean><username>bob</username><email>bob@example.com</email><d>3</d><timeZoneString>Europe/Madrid</timeZoneString></signUpBean>"));
		assertEquals("bob", signUp.getUsername());
		assertEquals("bob@example.com", signUp.getEmail());
		assertEquals(3, signUp.getD().intValue());
		assertEquals("Europe/Madrid", signUp.getTimeZoneString());
		// This root element is all lower case, unlike the bean class name.
		TrackingInfoBean tracking = (TrackingInfoBean) context.createUnmarshaller().unmarshal(new StringReader(
				"<trackinginfo><clientId>c-1</clientId><gclid>G-2</gclid></trackinginfo>"));
		assertEquals("c-1", tracking.getClientId());
		assertEquals("G-2", tracking.getGclid());
	}
}

/*
 * Stores a representative graph of entities in the in-memory database and checks that it reads
 * back, that the DAO finders answer from stored rows, and that deletePersistent cascades through
 * projects and teamwork projects while leaving unrelated rows alone. Every test starts from one
 * account whose period ends in ten days, with a disk use of 1000 and a second user. The helpers
 * add children to their parents' lists where the tests later walk those lists, and each test
 * flushes and clears before reading so the results reflect rows, not objects still in memory.
 */
package com.synezo.server.persistence;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.MPlimusIPN;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.project.EventType;
import com.synezo.server.model.project.MEvent;
import com.synezo.server.model.project.MProject;
import com.synezo.server.model.prototype.MPrototype;
import com.synezo.server.model.prototype.MReview;
import com.synezo.server.model.prototype.PublicationStatus;
import com.synezo.server.model.server.MFTPServer;
import com.synezo.server.model.server.MServer;
import com.synezo.server.model.teamwork.FileChangeType;
import com.synezo.server.model.teamwork.MTWBlockUnit;
import com.synezo.server.model.teamwork.MTWFileChange;
import com.synezo.server.model.teamwork.MTWProject;
import com.synezo.server.model.teamwork.MTWPrototype;
import com.synezo.server.model.teamwork.MTWRevisionUpdate;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MActivation;
import com.synezo.server.model.user.MGroup;
import com.synezo.server.model.user.MPermission;
import com.synezo.server.model.user.MToken;
import com.synezo.server.model.user.MTrackingInfo;
import com.synezo.server.model.user.MUser;
import com.synezo.server.model.user.MUserBase;
import com.synezo.server.model.widgets.MWidgetLibrary;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class PersistenceTest extends DatabaseTestCase {

	private MAccount account;
	private MUser user;

	@Before
	public void storeAccount() throws Exception {
		account = newAccount("acme", new Date(System.currentTimeMillis() + 10 * DAY));
		// The account is already managed, so this value is written on the next flush; the deletion
		// tests subtract prototype sizes from it.
		account.setDiskUsed(1000L);
		user = newUser("editor", "Ed", "Itor");
	}

	private MProject project(String name) {
		MProject project = new MProject(account);
		project.setName(name);
		return store(project);
	}

	private MPrototype prototype(MProject project, PublicationStatus reviewStatus, long diskSize) {
		MPrototype prototype = new MPrototype();
		prototype.setName("proto");
		prototype.setProject(project);
		prototype.setDiskSize(diskSize);
		MReview review = new MReview();
		review.setStatus(reviewStatus);
		prototype.setReviewPublication(store(review));
		// The prototype is also added to the project's list so the in-memory project sees it
		// without a reload.
		project.getPrototypes().add(prototype);
		return store(prototype);
	}

	private MEvent event(MProject project, MPrototype prototype) {
		return store(new MEvent(project, prototype, user, EventType.NEW_VERSION));
	}

	/**
	 * Builds a teamwork prototype of size 200 with one revision update, one added-file change and
	 * one block unit, adding each child to its parent's list where the parent has one.
	 */
	private MTWPrototype twPrototype(MTWProject project) {
		MTWPrototype prototype = new MTWPrototype(project);
		prototype.setName("tw");
		prototype.setDiskSize(200L);
		store(prototype);
		MTWRevisionUpdate update = new MTWRevisionUpdate();
		update.setTwPrototype(prototype);
		update.setCommitter(user);
		update.setRevision(1);
		prototype.getRevisionUpdates().add(store(update));
		MTWFileChange change = new MTWFileChange();
		change.setType(FileChangeType.ADD);
		change.setRevisionUpdate(update);
		update.getFileChanges().add(store(change));
		MTWBlockUnit block = new MTWBlockUnit();
		block.setUser(user);
		block.setPrototype(prototype);
		store(block);
		return prototype;
	}

	@Test
	public void everyEntityIsStoredAndReadBack() throws Exception {
		// Most entities are reached from the account after the reload; the rest are fetched by id.
		MTrackingInfo tracking = new MTrackingInfo(account);
		tracking.setGclid("g-1");
		account.setTrackingInfo(store(tracking));
		MGroup group = new MGroup("Reviewers", account);
		group.getUsers().add(user);
		account.addGroup(store(group));
		MActivation activation = store(new MActivation(user, account));
		activation.setKey1("key");
		MProject project = project("Web");
		MPrototype prototype = prototype(project, PublicationStatus.STATE_BROWSE, 10L);
		event(project, prototype);
		store(new MPermission(group, prototype));
		MTWPrototype twPrototype = twPrototype(store(new MTWProject(account)));
		MWidgetLibrary library = new MWidgetLibrary("Widgets");
		library.setAccount(account);
		library.setFileserver(account.getFileserver());
		account.addLibrary(store(library));
		MPlimusIPN ipn = new MPlimusIPN();
		ipn.setContractId("2894832");
		store(ipn);
		MFTPServer ftp = store(new MFTPServer("ftp://127.0.0.1/", "synezo", "s3cret"));

		MAccount read = reload(MAccount.class, account.getId());
		assertEquals("g-1", read.getTrackingInfo().getGclid());
		MGroup readGroup = read.getGroups().iterator().next();
		assertEquals("Ed Itor", readGroup.getUsers().iterator().next().getCompleteName());
		MPermission permission = readGroup.getPermissions().iterator().next();
		assertTrue(permission.isReviewerPermission());
		MPrototype readPrototype = read.getProjects().iterator().next().getPrototypes().iterator().next();
		assertEquals(PublicationStatus.STATE_BROWSE, readPrototype.getReviewPublication().getStatus());
		assertEquals(EventType.NEW_VERSION, readPrototype.getEvents().iterator().next().getType());
		MTWRevisionUpdate update = session.get(MTWPrototype.class, twPrototype.getId()).getRevisionUpdates().get(0);
		assertEquals(FileChangeType.ADD, update.getFileChanges().get(0).getType());
		assertEquals("Ed", update.getCommitter().getName());
		assertEquals("Widgets", read.getLibraries().iterator().next().getName());
		assertEquals("key", session.get(MActivation.class, activation.getId()).getKey1());
		assertEquals("2894832", session.get(MPlimusIPN.class, ipn.getId()).getContractId());
		// The FTP server is read through the MServer type, and its password still decrypts.
		assertEquals("s3cret", session.get(MServer.class, ftp.getId()).decryptPassword());
	}

	@Test
	public void findersAnswerFromStoredRows() throws Exception {
		MToken token = store(new MToken(user, "invite", 3, account, account.getOwner()));
		MPlan plan = newPlan(PlanType.LICENSES, 1L, 1L);
		plan.setContractId("2894832");
		MAccount other = newAccount("other", null);
		// Permissions span two accounts, so the per-account user query has something to leave out.
		account.makeAdmin(account.getOwner());
		store(new MPermission(user, project("Web")));
		store(new MPermission(user, project("Mobile")));
		other.makeAdmin(newUser("stranger", "S", "Tranger"));
		MTWPrototype twPrototype = twPrototype(store(new MTWProject(account)));
		flushAndClear();

		assertEquals(token.getId(), HibernateDAOFactory.getMTokenDAO().findByToken(token.getToken()).getId());
		// An unknown token or contract id gives null.
		assertNull(HibernateDAOFactory.getMTokenDAO().findByToken("NOSUCH"));
		assertEquals(plan.getId(), HibernateDAOFactory.getMPlanDAO().findByContractId("2894832").getId());
		assertNull(HibernateDAOFactory.getMPlanDAO().findByContractId("0"));
		account = session.get(MAccount.class, account.getId());
		// The owner as admin and the editor with two project permissions make two users; the
		// stranger on the other account is not counted.
		assertEquals(2, HibernateDAOFactory.getMPermissionDAO().getUsersForAccount(account).size());
		assertTrue(HibernateDAOFactory.getMPermissionDAO().isAdmin(account.getOwner(), account));
		// Editor permissions on projects do not make a user admin of the account.
		assertFalse(HibernateDAOFactory.getMPermissionDAO().isAdmin(session.get(MUser.class, user.getId()), account));
		assertEquals(1, HibernateDAOFactory.getMTWBlockUnitDAO().getPrototypeBlocks(session.get(MTWPrototype.class, twPrototype.getId())).size());
	}

	@Test
	public void deletingAProjectRemovesItsPrototypesPermissionsAndEvents() throws Exception {
		MProject project = project("Web");
		// The project to delete holds prototypes of sizes 300 and 50, two events and two
		// permissions; the kept project has one event and one permission.
		MPrototype browseable = prototype(project, PublicationStatus.STATE_BROWSE, 300L);
		prototype(project, PublicationStatus.STATE_DEPLOYING, 50L);
		event(project, browseable);
		event(project, null);
		store(new MPermission(user, browseable));
		store(new MPermission(user, project));
		MProject kept = project("Kept");
		event(kept, null);
		store(new MPermission(user, kept));

		// deletePersistent runs on a freshly loaded project, so its collections come from the rows
		// just flushed.
		reload(MProject.class, project.getId()).deletePersistent();
		flushAndClear();

		assertNull(session.get(MProject.class, project.getId()));
		assertEquals(0, count(MPrototype.class));
		// Only the kept project's event and permission remain.
		assertEquals(1, count(MEvent.class));
		assertEquals(1, count(MPermission.class));
		MAccount read = session.get(MAccount.class, account.getId());
		// Disk use drops from 1000 to 700: the browseable prototype's 300 is taken off, the
		// deploying prototype's 50 is not.
		assertEquals(700L, read.getDiskUsed().longValue());
		assertEquals(kept.getId(), read.getProjects().iterator().next().getId());
	}

	@Test
	public void deletingATeamworkProjectRemovesItsPrototypesRevisionsChangesAndBlocks() throws Exception {
		MTWProject project = store(new MTWProject(account));
		twPrototype(project);
		twPrototype(project);
		store(new MPermission(user, project));
		// A second teamwork project with its own prototype must survive the deletion.
		MTWPrototype kept = twPrototype(store(new MTWProject(account)));

		reload(MTWProject.class, project.getId()).deletePersistent();
		flushAndClear();

		assertNull(session.get(MTWProject.class, project.getId()));
		// uniqueResult also proves that exactly one teamwork prototype is left.
		assertEquals(kept.getId(), session.createQuery("select id from MTWPrototype", Long.class).uniqueResult());
		assertEquals(1, count(MTWRevisionUpdate.class));
		assertEquals(1, count(MTWFileChange.class));
		assertEquals(1, count(MTWBlockUnit.class));
		assertEquals(0, count(MPermission.class));
		// Two deleted prototypes of 200 each take disk use from 1000 to 600.
		assertEquals(600L, session.get(MAccount.class, account.getId()).getDiskUsed().longValue());
	}

	@Test
	public void entitiesDeleteThemselves() throws Exception {
		MWidgetLibrary library = new MWidgetLibrary("Widgets");
		library.setAccount(account);
		store(library);
		MToken token = store(new MToken(user, "invite", 3, account, null));
		MActivation activation = store(new MActivation(user, account));
		MProject project = project("Web");
		MPermission permission = store(new MPermission(user, project));
		MEvent event = event(project, null);
		// Each entity is then deleted from a fresh load, after the session was emptied.
		flushAndClear();

		session.get(MWidgetLibrary.class, library.getId()).deletePersistent();
		session.get(MToken.class, token.getId()).deletePersistent();
		session.get(MActivation.class, activation.getId()).deletePersistent();
		session.get(MPermission.class, permission.getId()).deletePersistent();
		session.get(MEvent.class, event.getId()).deletePersistent();
		flushAndClear();

		assertEquals(0, count(MWidgetLibrary.class) + count(MToken.class) + count(MActivation.class)
				+ count(MPermission.class) + count(MEvent.class));
		// Deleting the permission and event leaves the project, and deleting the token and
		// activation leaves the user.
		assertEquals(1, count(MProject.class));
		assertNotNull(session.get(MUser.class, user.getId()));
		// The library also disappears from the account's collection once deleted.
		assertTrue(session.get(MAccount.class, account.getId()).getLibraries().isEmpty());
	}

	@Test
	public void lazyUsersAndGroupsAreUnproxied() throws Exception {
		MGroup group = store(new MGroup("Reviewers", account));
		MPermission userPermission = store(new MPermission(user, account));
		MPermission groupPermission = store(new MPermission(group, account));
		flushAndClear();

		MUserBase lazyUser = session.get(MPermission.class, userPermission.getId()).getUserbase();
		MUserBase lazyGroup = session.get(MPermission.class, groupPermission.getId()).getUserbase();
		// Loaded lazily, the user base is a proxy, not an instance of MUser; initializeAndUnproxy
		// returns the real subclass object for both a user and a group.
		assertFalse(lazyUser instanceof MUser);
		assertEquals("editor", ((MUser) HibernateUtilNew.initializeAndUnproxy(lazyUser)).getUsername());
		assertEquals(account.getId(), ((MGroup) HibernateUtilNew.initializeAndUnproxy(lazyGroup)).getAccount().getId());
	}
}

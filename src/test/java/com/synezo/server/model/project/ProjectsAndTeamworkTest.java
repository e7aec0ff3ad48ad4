/*
 * Exercises regular and teamwork projects against the test database: stored projects derive folder
 * names and paths from their generated ids, archiving toggles flags that survive a reload, and the
 * web beans are built from entities read back from the session. Rows are linked only from the
 * owning side and then reloaded, so the collections the beans walk are filled from the database.
 * Event and prototype beans are also checked for sort order and HTML escaping without stored rows.
 */
package com.synezo.server.model.project;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.teamwork.FileChangeType;
import com.synezo.server.model.teamwork.MTWBlockUnit;
import com.synezo.server.model.teamwork.MTWFileChange;
import com.synezo.server.model.teamwork.MTWProject;
import com.synezo.server.model.teamwork.MTWPrototype;
import com.synezo.server.model.teamwork.MTWRevisionUpdate;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MUser;
import com.synezo.server.web.action.util.beans.EventBean;
import com.synezo.server.web.action.util.beans.ProjectBean;
import com.synezo.server.web.action.util.beans.PrototypeBean;
import com.synezo.server.web.action.util.beans.TWBlockUnitBean;
import com.synezo.server.web.action.util.beans.TWFileChangeBean;
import com.synezo.server.web.action.util.beans.TWProjectBean;
import com.synezo.server.web.action.util.beans.TWPrototypeBean;
import com.synezo.server.web.action.util.beans.TWRevisionUpdateBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ProjectsAndTeamworkTest extends DatabaseTestCase {

	@Test
	public void storedProjectsHaveFoldersAndAreArchived() throws Exception {
		MAccount account = newAccount("acme", null);
		MProject project = new MProject(account);
		project.setName("Web");
		project.setDescription("Shop");
		// The folder and paths use the generated id, so they are checked only after the project is
		// stored and read back.
		project = reload(MProject.class, store(project).getId());
		String folder = "project" + project.getId();
		assertEquals(folder, project.getFolder());
		assertEquals(account.getPath() + folder + "/", project.getPath());
		assertEquals(account.getId() + "/" + project.getId(), project.getTestFolder());
		// getIdFromFolder accepts only the "project" prefix followed by digits; a prototype folder
		// or a non-numeric suffix yields null.
		assertEquals(project.getId(), MProject.getIdFromFolder(folder));
		assertNull(MProject.getIdFromFolder("prototype" + project.getId()));
		assertNull(MProject.getIdFromFolder("projectX"));

		project.markProjectArchived();
		assertTrue(project.isProjectArchived() && project.isEntityDeleted());
		// Reloading flushes the archive marking first, so a non-null archived value shows it was
		// written to the row.
		assertNotNull(reload(MProject.class, project.getId()).getArchived());
		// The earlier instance was detached by the clear inside reload, so the project is fetched
		// again before it is unarchived.
		project = session.get(MProject.class, project.getId());
		project.unmarProjectArchived();
		assertFalse(project.isProjectArchived() || project.isEntityDeleted());

		ProjectBean bean = new ProjectBean(project);
		assertEquals("Shop", bean.getDescription());
		assertEquals(project.getId(), bean.getId());
		// No prototype of this project is published, so the count is 0.
		assertEquals(0L, bean.getNumberOfPublishedPrototypes().longValue());
	}

	@Test
	public void eventKindsAndTheirOrder() {
		assertTrue(EventType.NEW_PROJECT.isNew() && !EventType.NEW_PROJECT.isModify());
		assertTrue(EventType.DELETE.isDelete() && EventType.REVOKE_EDITOR.isDelete() && EventType.DELETE_TEST_PUBLICATION.isDelete());
		assertTrue(EventType.COMMENT.isComment() && EventType.COMMENTS.isComment() && !EventType.COMMENT.isModify());
		assertTrue(EventType.MODIFY.isModify() && EventType.ARCHIVED.isModify() && EventType.MODIFY_TEST_PUBLICATION.isModify());
		assertTrue(EventType.NEW_TEST_PUBLICATION.isTestEvent() && !EventType.NEW_PUBLICATION.isTestEvent());
		assertEquals("event.RESTORED", EventType.RESTORED.getKey());

		List<EventBean> events = new ArrayList<EventBean>();
		// Entries from 3, 1 and 2 days ago sort newest first, giving 1, 2, 3 days ago.
		for (long ago : new long[] { 3, 1, 2 }) {
			events.add(new EventBean("", "proto", new Date(System.currentTimeMillis() - ago * DAY), "Ann", EventType.MODIFY));
		}
		Collections.sort(events);
		assertTrue(events.get(0).getDate().after(events.get(1).getDate()));
		assertTrue(events.get(1).getDate().after(events.get(2).getDate()));
	}

	@Test
	public void prototypeDescriptionsAreEscaped() {
		// Angle brackets and ampersands are escaped and the newline becomes <br>; the constructor
		// without a description yields an empty string.
		assertEquals("a &lt;b&gt; &amp; c<br>d", new PrototypeBean("p", "a <b> & c\nd", 1L, 0L, 0L, "Ann").getDescription());
		assertEquals("", new PrototypeBean("p", 1L).getDescription());
	}

	@Test
	public void teamworkPathsAndBeansFromStoredRows() throws Exception {
		MAccount account = newAccount("acme", null);
		MUser user = newUser("ed", "Ed", "Itor");
		MTWProject project = store(new MTWProject(account));
		project.setName("Team");
		MTWPrototype prototype = new MTWPrototype(project);
		prototype.setName("App");
		prototype.setCurrentRevision(2);
		prototype.setJPVersion("7.1");
		store(prototype);
		MTWRevisionUpdate update = new MTWRevisionUpdate();
		update.setTwPrototype(prototype);
		update.setCommitter(user);
		update.setRevision(2);
		update.setComments("second");
		store(update);
		MTWFileChange change = new MTWFileChange();
		change.setRevisionUpdate(update);
		change.setType(FileChangeType.MODIFY);
		change.setElementName("Home");
		change.setElementUUID("uuid-1");
		store(change);
		MTWBlockUnit block = new MTWBlockUnit();
		block.setUser(user);
		block.setPrototype(prototype);
		block.setBlockId("b-1");
		block.setName("Home");
		store(block);

		// The update, change and block were linked only from their own side, so the prototype is
		// reloaded to get its collections from the stored rows.
		prototype = reload(MTWPrototype.class, prototype.getId());
		String projectPath = account.getPath() + "teamwork/" + project.getId() + "/";
		assertEquals(projectPath, prototype.getTwProject().getPath());
		assertEquals(projectPath + prototype.getId() + "/", prototype.getPath());
		assertTrue(prototype.getRevisionsPath().startsWith(prototype.getPath()) && prototype.getRevisionsPath().endsWith("/revisions/"));

		TWRevisionUpdateBean updateBean = new TWRevisionUpdateBean(prototype.getRevisionUpdates().get(0));
		assertEquals("second", updateBean.getComments());
		assertEquals("ed", updateBean.getCommitter().getUsername());
		TWFileChangeBean changeBean = updateBean.getFileChanges().get(0);
		assertEquals(FileChangeType.MODIFY, changeBean.getType());
		assertEquals("uuid-1", changeBean.getElementUUID());
		// A MODIFY change is reported as one that needs blocking.
		assertTrue(changeBean.getNeedsBlocking());

		TWBlockUnitBean blockBean = new TWBlockUnitBean(session.get(MTWBlockUnit.class, block.getId()));
		assertEquals("b-1", blockBean.getBlockId());
		// The complete name joins name and surname with a space.
		assertEquals("Ed Itor", blockBean.getUser().getCompleteName());
		TWPrototypeBean prototypeBean = blockBean.getPrototype();
		assertEquals(prototype.getId(), prototypeBean.getId());
		// The prototype bean reflects the values given to setCurrentRevision and setJPVersion.
		assertEquals(2, prototypeBean.getRevision());
		assertEquals("7.1", prototypeBean.getJPVersion());
		TWProjectBean projectBean = new TWProjectBean(prototype.getTwProject());
		assertEquals(project.getId(), projectBean.getId());
		assertEquals("acme", projectBean.getAccount().getAccountName());
	}
}

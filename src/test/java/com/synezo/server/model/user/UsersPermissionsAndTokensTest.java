/*
 * Covers admin, editor, reviewer and group permissions, the web beans built from users and groups,
 * and invitation tokens, all on stored rows inside the rolled-back transaction. A permission's
 * kind is judged by what it points at: an account, a project or a prototype. Several tests flush
 * and clear the session before reading, so the checked behaviour comes from rows rather than from
 * objects still in memory.
 */
package com.synezo.server.model.user;

import static org.junit.Assert.*;

import com.synezo.server.DatabaseTestCase;
import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.project.MProject;
import com.synezo.server.model.prototype.MPrototype;
import com.synezo.server.web.action.util.beans.GroupBean;
import com.synezo.server.web.action.util.beans.PermissionBean;
import com.synezo.server.web.action.util.beans.UserBaseBean;
import com.synezo.server.web.action.util.beans.UserBean;
import com.synezo.server.web.action.util.beans.UsernoteBeanFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class UsersPermissionsAndTokensTest extends DatabaseTestCase {

	private MProject project(MAccount account, String name) {
		MProject project = new MProject(account);
		project.setName(name);
		return store(project);
	}

	private MPrototype prototype(MProject project, String name) {
		MPrototype prototype = new MPrototype();
		prototype.setProject(project);
		prototype.setName(name);
		return store(prototype);
	}

	@Test
	public void aUserMadeAdminIsAdminOfThatAccountOnly() throws Exception {
		// Restarting the shared sequence at 1000 gives every id in this test a value above 127,
		// outside the range Long.valueOf caches, as the assertion below confirms.
		session.createNativeQuery("alter sequence hibernate_sequence restart with 1000").executeUpdate();
		MAccount account = newAccount("acme", null);
		MAccount other = newAccount("other", null);
		MUser user = newUser("ed", "Ed", "Itor");
		account.makeAdmin(user);
		account.makeAdmin(user);
		// Making the same user admin twice still leaves a single permission.
		assertEquals(1, user.getPermissions().size());

		MAccount readAccount = reload(MAccount.class, account.getId());
		MAccount readOther = session.get(MAccount.class, other.getId());
		// The session is cleared again so the user is loaded on its own rather than reached from
		// the accounts already read.
		session.clear();
		MUser readUser = session.get(MUser.class, user.getId());
		assertTrue(readAccount.getId() > 127);
		assertTrue(readAccount.isAdmin(readUser));
		assertFalse(readOther.isAdmin(readUser));
		readAccount.makeAdmin(readUser);
		// Repeating makeAdmin on freshly read objects does not add a second permission either.
		assertEquals(1, readUser.getPermissions().size());
	}

	@Test
	public void aMemberMadeAdminIsAdminUntilThePermissionIsDeleted() throws Exception {
		MAccount account = newAccount("acme", null);
		MUser user = newUser("ed", "Ed", "Itor");
		user.getPermissions().add(new MPermission(user, account));
		MUser readUser = reload(MUser.class, user.getId());
		MAccount readAccount = session.get(MAccount.class, account.getId());
		// A permission on the account alone does not make the user an admin.
		assertFalse(readAccount.isAdmin(readUser));
		readAccount.makeAdmin(readUser);
		assertTrue(HibernateDAOFactory.getMPermissionDAO().isAdmin(readUser, readAccount));
		readUser.getPermissions().iterator().next().deletePersistent();
		flushAndClear();
		// Zero rows after deleting one permission shows that only one permission row existed after
		// makeAdmin.
		assertEquals(0, count(MPermission.class));
	}

	@Test
	public void editorAndReviewerPermissionsAreToldApartAndSorted() throws Exception {
		MAccount account = newAccount("acme", null);
		MUser user = newUser("ed", "Ed", "Itor");
		MProject web = project(account, "Web");
		MProject app = project(account, "app");
		MPermission editor = store(new MPermission(user, web));
		MPermission reviewer = store(new MPermission(user, prototype(web, "Home")));
		MPermission admin = store(new MPermission(user, account));
		// A permission on a project is an editor permission, one on a prototype a reviewer
		// permission, and one on the account neither.
		assertTrue(editor.isEditorPermission() && !editor.isReviewerPermission());
		assertTrue(reviewer.isReviewerPermission() && !reviewer.isEditorPermission());
		assertFalse(admin.isEditorPermission() || admin.isReviewerPermission());

		List<PermissionBean> beans = new ArrayList<PermissionBean>();
		for (MPermission permission : new MPermission[] { store(new MPermission(user, app)), editor,
				store(new MPermission(user, prototype(app, "Cart"))), reviewer, store(new MPermission(user, prototype(web, "cart"))) }) {
			beans.add(new PermissionBean(permission));
		}
		Collections.sort(beans);
		String order = "";
		for (PermissionBean bean : beans) {
			order += (bean.isEditor() ? "editor " : "reviewer ") + bean.getProjectName() + (bean.isReviewer() ? "/" + bean.getPrototypeName() : "") + "; ";
		}
		// Reviewers sort before editors, then by project name and prototype name ignoring case, so
		// app comes before Web and cart before Home.
		assertEquals("reviewer app/Cart; reviewer Web/cart; reviewer Web/Home; editor app; editor Web; ", order);
		PermissionBean firstAdmin = new PermissionBean(admin);
		PermissionBean secondAdmin = new PermissionBean(store(new MPermission(user, account)));
		// Two admin permissions on the same account still order strictly, the one stored first
		// ahead.
		assertTrue(firstAdmin.isAdmin() && firstAdmin.compareTo(secondAdmin) < 0 && secondAdmin.compareTo(firstAdmin) > 0);
	}

	@Test
	public void userAndGroupBeansFromStoredUsersAndGroups() throws Exception {
		MAccount account = newAccount("acme", null);
		MUser editor = newUser("ed", "Ed", "Itor");
		account.makeAdmin(editor);
		MGroup group = new MGroup("Reviewers", account);
		group.getUsers().add(editor);
		group.getUsers().add(newUser("rita", "Rita", "Viewer"));
		MPermission groupPermission = store(new MPermission(store(group), account));
		account = reload(MAccount.class, account.getId());
		MUser owner = account.getOwner();

		UserBean me = (UserBean) UsernoteBeanFactory.buildUserOrGroupBean(owner, owner, account);
		// The owner looking at their own entry is marked as me and as owner, but not as admin,
		// since no admin permission was given to the owner.
		assertTrue(me.getMe() && me.getAccountOwner() && !me.isAdmin());
		UserBean other = (UserBean) UsernoteBeanFactory.buildUserOrGroupBean(session.get(MUser.class, editor.getId()), owner, account);
		assertTrue(other.isAdmin() && !other.getMe() && !other.getAccountOwner());
		assertEquals("Ed Itor", other.getCompleteName());
		assertEquals("ed@example.com", other.getEmail());
		other.setEmail("user52@example.com");
		// The hash is checked after setEmail, so getEmailMD5 follows the current address rather
		// than the one the bean was built with.
		assertEquals("04efe7524fa1385477c84722198123dd", other.getEmailMD5());

		UserBaseBean bean = UsernoteBeanFactory.buildUserOrGroupBean(session.get(MPermission.class, groupPermission.getId()).getUserbase());
		assertTrue(bean instanceof GroupBean);
		assertEquals(group.getId(), bean.getId());
	}

	@Test
	public void tokensAreShortUniqueAndExpire() throws Exception {
		MAccount account = newAccount("acme", null);
		MUser user = newUser("ed", "Ed", "Itor");
		MToken token = store(new MToken(user, "invite", 3, account, account.getOwner()));
		// A token is six characters from the pattern's set, which leaves out vowels, Y and zero.
		assertTrue(token.getToken().matches("[BCDFGHJKLMNPQRSTVWXZ1-9]{6}"));
		assertEquals(account.getId(), token.getIssuerAccount());
		// The finder returns the very instance the session already holds.
		assertSame(token, HibernateDAOFactory.getMTokenDAO().findByToken(token.getToken()));
		assertNotEquals(token.getToken(), store(new MToken(user, "invite", 3, account, null)).getToken());
		assertFalse(token.isExpired());
		token.expire();
		assertTrue(token.isExpired());

		assertTrue(new MToken(user, "reset", new Date(System.currentTimeMillis() - 1000), null, null).isExpired());
		assertFalse(new MToken(user, "reset", new Date(System.currentTimeMillis() + DAY), null, null).isExpired());
		// A null expiry date never expires, while a past date does and a future one does not.
		assertFalse(new MToken(user, "reset", (Date) null, null, null).isExpired());
	}
}

package com.synezo.server.model.project;

/**
 * Types of the events recorded for a project. The NEW, DELETE, REVOKE and
 * COMMENT parts of the names are used to classify each event, so they have to
 * be written exactly as that.
 */
public enum EventType {
	/**
	 * Classification works on name text. MODIFY, MODIFY_TEST_PUBLICATION, ARCHIVED and RESTORED
	 * match no prefix and contain no COMMENT, so only isModify is true for them.
	 */
	NEW_PROJECT, NEW_PUBLICATION, NEW_VERSION, MODIFY, DELETE, COMMENT, COMMENTS,

	MODIFY_TEST_PUBLICATION, NEW_TEST_PUBLICATION, DELETE_TEST_PUBLICATION,

	NEW_USER, NEW_ADMIN, NEW_EDITOR, NEW_REVIEWER, REVOKE_ADMIN, REVOKE_EDITOR, REVOKE_REVIEWER, ARCHIVED, RESTORED;

	/**
	 * @return the key for the description
	 */
	public String getKey() {
		// For NEW_PROJECT the key is "event.NEW_PROJECT".
		return new StringBuilder("event.").append(this.toString()).toString();
	}

	/**
	 * @return true if the event has type NEW_X
	 */
	public boolean isNew() {
		return this.toString().startsWith("NEW");
	}

	/**
	 * @return true if the event has type "DELETE_X" or "REVOKE_X"
	 */
	public boolean isDelete() {
		return this.toString().startsWith("DELETE") || this.toString().startsWith("REVOKE");
	}

	/**
	 * @return true if the event type contains "COMMENT"
	 */
	public boolean isComment() {
		// Matches both COMMENT and COMMENTS.
		return this.toString().contains("COMMENT");
	}

	/**
	 * @return true if the event is any modification that is not new, delete
	 *         or comment
	 */
	public boolean isModify() {
		return !isNew() && !isDelete() && !isComment();
	}

	/**
	 * @return True if the events belongs to tests. all of them ends with
	 *         "..._TEST_PUBLICATION
	 */
	public boolean isTestEvent() {
		// Test events also fall into another group, e.g. NEW_TEST_PUBLICATION is new as well.
		return this.toString().endsWith("TEST_PUBLICATION");
	}
}

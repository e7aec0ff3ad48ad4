package com.synezo.server.model.user;

/**
 * Use if a group has a special meaning
 */
public enum GroupType {

	/**
	 * Callers relying on a special meaning match these names, so renaming a constant changes what
	 * name() and valueOf() accept.
	 */
	USERS,
	REVIEWERS,
	DEVELOPERS
}

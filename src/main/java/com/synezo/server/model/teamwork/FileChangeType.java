/*
 * Kinds of file change; stored by constant name, so renaming one changes persisted values.
 */
package com.synezo.server.model.teamwork;

public enum FileChangeType {
	ADD, MODIFY, DELETE
}

/*
 * Turns a null Long into 0L, so callers can unbox it without a null check.
 */
package com.synezo.server.web.action.util;

public class Utils {

	public static Long nullToZero(Long value) {
		return value == null ? 0L : value;
	}
}

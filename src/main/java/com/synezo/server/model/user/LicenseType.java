/*
 * Three license kinds, as plain constants with no behavior of their own.
 */
package com.synezo.server.model.user;

public enum LicenseType {
	
	COMMERCIAL,
	EVALUATION,
	EXT_EVALUATION
}

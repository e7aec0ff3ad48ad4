package com.synezo.server.model.payment;

/**
 * Indicates one of the product editions
 */
public enum EditionType {
	PROFESSIONAL, ENTERPRISE;

	public boolean isProfessional() {
		return this.equals(PROFESSIONAL);
	}

	public boolean isEnterprise() {
		return this.equals(ENTERPRISE);
	}

	/**
	 * returns the EditionType indicated in a string, or PROFESSIONAL by default
	 */
	public static EditionType getTypeFromString(String edition) {
		EditionType result = PROFESSIONAL;
		for (EditionType eType : EditionType.values()) {
			// Matching ignores case, so "enterprise" gives ENTERPRISE; null or unrecognised text
			// falls back to PROFESSIONAL.
			if (edition != null && eType.name().toLowerCase().equals(edition.toLowerCase())) {
				return eType;
			}
		}
		return result;
	}
}

package com.synezo.server.web.action.util.beans;

import java.io.Serializable;

/**
 * A font of the list that the web API answers.
 */
public class FontBean implements Serializable {

	private static final long serialVersionUID = 5713853325264938871L;

	public FontBean() {
	}
}

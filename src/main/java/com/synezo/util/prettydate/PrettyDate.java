package com.synezo.util.prettydate;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date to be shown to a user, in the user's locale and time zone.
 */
public class PrettyDate extends Date {

	private static final long serialVersionUID = -1805379683283563462L;

	private Locale locale;
	private TimeZone timeZone;

	public PrettyDate(Date date) {
		this(date, Locale.getDefault(), TimeZone.getDefault());
	}

	public PrettyDate(Date date, Locale locale, TimeZone timeZone) {
		super(date.getTime());
		this.locale = locale;
		this.timeZone = timeZone;
	}
}

package com.synezo.util.prettydate;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A date to be shown to a user, in the user's locale and time zone. In XML it
 * is written as a plain date.
 */
@XmlJavaTypeAdapter(PrettyDate.Adapter.class)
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

	public static class Adapter extends XmlAdapter<Date, PrettyDate> {

		@Override
		public PrettyDate unmarshal(Date date) {
			return new PrettyDate(date);
		}

		@Override
		public Date marshal(PrettyDate date) {
			return new Date(date.getTime());
		}
	}
}

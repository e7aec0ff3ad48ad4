package com.synezo.server.payment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the data Plimus sends.
 */
public class PlimusManager {

	private static final String PLIMUS_DATE_FORMAT = "MM/dd/yyyy hh:mm a";

	/**
	 * Parses a date as Plimus writes it, or gives null.
	 */
	public static Date convertPlimusDate(String plimusDate) {
		if (plimusDate == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(PLIMUS_DATE_FORMAT, Locale.US).parse(plimusDate);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * A date as Plimus writes it, shown as a medium US date, or null.
	 */
	public static String convertPlimusDateForHumans(String plimusDate) {
		Date date = convertPlimusDate(plimusDate);
		return date != null ? DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(date) : null;
	}
}

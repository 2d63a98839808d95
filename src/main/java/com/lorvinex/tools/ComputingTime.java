package com.lorvinex.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the app: today's day stamp, and times given in epoch seconds as text. */
public class ComputingTime {

	/** Today as yyyyMMdd, for example 20240131. */
	public static int getCurDateTime() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
	}

	/** The time, in epoch seconds, in the given pattern. */
	public static String getInitTime(String pattern, long seconds) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
	}
}

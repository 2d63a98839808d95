package com.lorvinex.tools;

import java.util.Locale;

/** Text of times. */
public class StringUtils {

	/** A play position in milliseconds as h:mm:ss, or mm:ss under an hour. */
	public static String generateTime(long ms) {
		long seconds = ms / 1000;
		long hours = seconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}

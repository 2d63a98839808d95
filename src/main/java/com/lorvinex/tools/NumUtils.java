package com.lorvinex.tools;

/** Counts as short text: below 10000 as they are, then in 万 with one decimal. */
public class NumUtils {
	public static String initNum(long num) {
		if (num < 10000) {
			return String.valueOf(num);
		}
		return String.format(java.util.Locale.US, "%.1f万", num / 10000.0);
	}
}

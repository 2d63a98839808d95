package com.qihoo.gamead;

public class StringUtil {

    /**
     * A file name for a URL: every character other than letters, digits, '.', '-' and '_'
     * becomes '_'.
     */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}

/*
 * A null-or-empty string test and a dp-to-pixel conversion.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;

public class CodeUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5 + 0.5 = 5
        // px.
        return (int) (dpValue * scale + 0.5f);
    }
}

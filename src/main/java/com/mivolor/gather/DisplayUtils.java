/*
 * Wraps density and screen-size lookups. dpToPx converts through TypedValue and truncates toward
 * zero, and getScreenRect spans the default display's width and height in pixels from the origin.
 */
package com.mivolor.gather;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen metrics for the ad views and the browser.
 */
public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 14 dp at density 2.625 is 36.75, returned as 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Rect getScreenRect(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }
}

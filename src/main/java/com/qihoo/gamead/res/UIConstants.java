/*
 * Static UI values shared across the SDK. The screen size fields are package-private, so only this
 * package can set them.
 */
package com.qihoo.gamead.res;

public class UIConstants {

    /**
     * Screen size in pixels, set by DrawableManager.init.
     */
    public static class Params {
        static int screenWidth;
        static int screenHeight;

        public static int getScreenHeight() {
            return screenHeight;
        }

        public static int getScreenWidth() {
            return screenWidth;
        }
    }
}

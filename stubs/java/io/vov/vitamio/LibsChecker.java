/* Stand-in for Vitamio's native-library check (not served by any registry): the stand-in player needs no library. */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

    private LibsChecker() {
    }

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}

/*
 * Stand-in for ijkplayer's IjkMediaPlayer (not served by any registry; a native player can't run
 * here): no native library to load, and a source's duration read by MediaProbe.
 */
package tv.danmaku.ijk.media.player;

import com.standin.media.MediaProbe;

public class IjkMediaPlayer {

    private IjkMediaPlayer() {
    }

    /** The caller passes null for the library loader: there is no native library. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    /** The duration of a source in microseconds, 0 when it can't be read. */
    public static long getDurationWithUrl(String url) {
        long millis = MediaProbe.durationMillis(url);
        return millis < 0 ? 0 : millis * 1000;
    }
}

/*
 * Stand-in helper shared by the player stand-ins (ijkplayer, Vitamio), which can't decode here:
 * the duration of a media source. An http source states it in the X-Content-Duration header
 * (seconds), an HLS playlist (.m3u8) the sum of its segments; else, and for a local file, the
 * length is read at 1 Mbit/s.
 */
package com.standin.media;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MediaProbe {

    /** Bytes a second of a source whose duration is not stated: 1 Mbit/s. */
    static final long BYTES_PER_SECOND = 125000;

    private MediaProbe() {
    }

    /** The duration in milliseconds, or -1 when the source can't be read. */
    public static long durationMillis(String uri) {
        if (uri == null) {
            return -1;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                try {
                    if (connection.getResponseCode() / 100 != 2) {
                        return -1;
                    }
                    String stated = connection.getHeaderField("X-Content-Duration");
                    if (stated != null) {
                        return (long) (Double.parseDouble(stated.trim()) * 1000);
                    }
                    if (uri.contains(".m3u8")) {
                        // an HLS playlist: the sum of its segments' #EXTINF durations
                        double seconds = 0;
                        for (String line : new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().split("\n")) {
                            seconds += line.startsWith("#EXTINF:") ? Double.parseDouble(line.substring(8).split(",")[0]) : 0;
                        }
                        return (long) (seconds * 1000);
                    }
                    long length = connection.getContentLengthLong();
                    return length < 0 ? -1 : length * 1000 / BYTES_PER_SECOND;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | NumberFormatException e) {
                return -1;
            }
        }
        File file = new File(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
        return file.isFile() ? file.length() * 1000 / BYTES_PER_SECOND : -1;
    }
}

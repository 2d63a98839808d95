/*
 * Stand-in for Vitamio's MediaPlayer (not served by any registry; a native player can't run here).
 * It decodes nothing: prepareAsync reads the duration of the source, or of all its segments, with
 * MediaProbe and reports prepared (a source that can't be read never prepares); the position runs
 * with the clock while playing, a seek moves it, and the end of the duration reports completion.
 * Callbacks come on the main thread.
 */
package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.standin.media.MediaProbe;

import java.io.IOException;

public class MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    private OnCompletionListener onCompletionListener;
    private OnPreparedListener onPreparedListener;

    private String[] sources;
    private SurfaceHolder display;
    private boolean screenOnWhilePlaying;
    /** Counts the sources set, so a prepare of an older source reports nothing. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private long duration;
    /** The position when playback last started, paused or sought. */
    private long position;
    private long startedAt;

    public MediaPlayer(Context context) {
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public void setDataSource(String path) throws IOException {
        setSources(new String[] { path });
    }

    /** Plays the segments one after the other, as one source; cacheDir is where they'd be joined. */
    public void setDataSegments(String[] uris, String cacheDir) throws IOException {
        setSources(uris.clone());
    }

    private void setSources(String[] uris) throws IOException {
        for (String uri : uris) {
            if (uri == null || uri.isEmpty()) {
                throw new IOException("empty data source");
            }
        }
        reset();
        sources = uris;
    }

    public void prepareAsync() {
        if (sources == null) {
            throw new IllegalStateException("no data source");
        }
        final String[] toRead = sources;
        final int prepareOf = generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                for (String uri : toRead) {
                    long millis = MediaProbe.durationMillis(uri);
                    if (millis < 0) {
                        return;
                    }
                    total += millis;
                }
                final long read = total;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepareOf != generation) {
                            return;
                        }
                        duration = read;
                        position = 0;
                        prepared = true;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(MediaPlayer.this);
                        }
                    }
                });
            }
        }, "MediaPlayer-prepare").start();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, duration));
        if (wasPlaying) {
            start();
        }
    }

    /** Back to the idle state: the source, the position and the duration are dropped. */
    public void reset() {
        handler.removeCallbacks(completion);
        generation++;
        sources = null;
        prepared = false;
        playing = false;
        duration = 0;
        position = 0;
    }

    public void release() {
        reset();
        display = null;
        onCompletionListener = null;
        onPreparedListener = null;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }
}

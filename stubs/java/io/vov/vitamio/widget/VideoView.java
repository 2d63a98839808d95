/*
 * Stand-in for Vitamio's VideoView (not served by any registry; a native player can't run here): a
 * view that plays a path through the stand-in MediaPlayer, starting once it is prepared.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

public class VideoView extends FrameLayout {

    private MediaPlayer player;
    private boolean startWhenPrepared;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        stopPlayback();
        player = new MediaPlayer(getContext());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            player = null;
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null) {
            player.start();
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

/*
 * Plays a video preview inside a fragment using Vitamio, driven by the SurfaceView's surface
 * callbacks, from either one path or an array of segment paths. When a surface appears, playVideo
 * chooses one of three paths: reattach a player that is playing or already prepared, attach the
 * display while a preparation is pending, or start a new asynchronous preparation. onPrepared then
 * applies any stored seek position and starts through PreviewCtrl, which owns the controls and the
 * loading bar. When the play source has no local entries, socket connection events and a
 * WifiPlayDialog gate playback. Full screen passes the same paths and movie data to VideoActivity.
 */
package com.lorvinex.ttkvod.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;
import com.lorvinex.base.BaseFragment;
import com.lorvinex.socket.OnSocketConnectingListener;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieItemSource;
import com.lorvinex.entity.MoviePlayData;
import com.lorvinex.dialog.WifiPlayDialog;
import com.lorvinex.dialog.OnNegativeListener;
import com.lorvinex.dialog.OnPositiveListener;
import com.lorvinex.dialog.OnSuspendListener;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.List;

/**
 * Implements the surface and media-player callbacks itself, so each call to playVideo registers
 * this instance on the player obtained from Player.getPlayer.
 */
public class PreviewFragment extends BaseFragment implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    public static final String EXTRA_VIDEO_NAME = "extra_video_name";
    public static final String EXTRA_VIDEO_SOURCE = "extra_video_source";
    public static final String EXTRA_PLAY_POS = "extra_play_pos";
    /**
     * Argument keys written by the two newInstance factories and read back in onCreate; each
     * factory sets only one of them, so the other reads as null.
     */
    private static final String EXTRA_VIDEO_PATH = "param1";
    private static final String EXTRA_VIDEO_PATHS = "param2";
    /**
     * At most one of these is non-null after instead(); prepare gives mParam1 priority if both are
     * set.
     */
    String mParam1;
    String[] mParam2;
    MovieInfoBag cMovieInfoBag = new MovieInfoBag();
    Player cPlayer;
    PreviewCtrl cPreviewCtrl;
    String cExtraVideoName;
    String cExtraVideoSource;
    WifiPlayDialog cWifiPlayDialog;
    boolean cDisconnectResume;
    OnPlayCutListener cOnPlayCutListener;
    private SurfaceView cSurfaceView;
    /**
     * Does nothing when isNullMedia reports no media. Setting isWillToFull first stops
     * surfaceDestroyed from pausing playback that VideoActivity takes over, and lets onResume
     * recompute cPrePause on return.
     */
    private PreviewCtrl.ControlPreview cControlPreview = new PreviewCtrl.ControlPreview() {
        @Override
        public void onFullScreen() {
            if (!cPlayer.isNullMedia()) {
                isWillToFull = true;
                Intent intent = new Intent();
                intent.setClass(baseActivity, VideoActivity.class);
                intent.putExtra("extra_video_path", mParam1);
                intent.putExtra("extra_video_paths", mParam2);
                intent.putExtra("extra_video_name", cExtraVideoName);
                intent.putExtra("extra_video_source", cExtraVideoSource);
                intent.putExtra("extra_start_from", 1);
                intent.putExtra("extra_movie_info", cMovieInfoBag);
                intent.putExtra("extra_video_source_info", cPlaySourceInfo);
                startActivity(intent);
            }
        }
    };
    /**
     * Both handlers act only when the play source has no local entries: the info is null, its
     * local list is null, or the list is empty.
     */
    private OnSocketConnectingListener onSocketConncetingListener = new OnSocketConnectingListener() {
        @Override
        public void onConnecting(boolean connected) {
            if (cPlaySourceInfo == null || cPlaySourceInfo.getLocal() == null || cPlaySourceInfo.getLocal().size() == 0) {
                // The dialog is shown on every connecting event in this case, whether or not
                // connected is true.
                cWifiPlayDialog.show();
                if (connected) {
                    cPreviewCtrl.setPlayEnabled(true);
                    cPreviewCtrl.setControlEnabled(true);
                    // cDisconnectResume is set only by onDisConnect, so playback restarts once
                    // after a disconnect that paused it, and not on later connects.
                    if (cDisconnectResume) {
                        cDisconnectResume = false;
                        cPreviewCtrl.start();
                    }
                }
            }
        }

        @Override
        public void onDisConnect() {
            // Acts only once onPrepared has set arg1, so an unprepared player is not paused or
            // locked on disconnect.
            if (cPlayer.arg1 && (cPlaySourceInfo == null || cPlaySourceInfo.getLocal() == null || cPlaySourceInfo.getLocal().size() == 0)) {
                baseActivity.showMsg(getString(R.string.has_been_disconnected));
                cDisconnectResume = true;
                cPreviewCtrl.pause();
                cPreviewCtrl.setPlayEnabled(false);
                cPreviewCtrl.setControlEnabled(false);
            }
        }
    };
    /**
     * Set only when buffering interrupted active playback, so buffering end restarts only what
     * buffering paused.
     */
    private boolean cNeedResume;
    MovieItemSource.PlaySourceInfo cPlaySourceInfo;
    boolean isWillToFull;
    /**
     * Start position, set by playPos or by the retry in stopHold. Zero means no seek; onPrepared
     * clears it after use.
     */
    long cPos;
    /**
     * When true, startVideoPlayBack starts and then pauses after 600 ms, showing a frame while
     * leaving playback paused.
     */
    private boolean cPrePause;
    private long cExtraPlayPos;

    public static PreviewFragment newInstance(String param1) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_VIDEO_PATH, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static PreviewFragment newInstance(String[] paths) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putStringArray(EXTRA_VIDEO_PATHS, paths);
        fragment.setArguments(args);
        return fragment;
    }

    public PreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (cOnPlayCutListener != null) {
            cOnPlayCutListener.onPlayEnd();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // arg4 is cleared here after prepareMediaPlayer set it, so a later playVideo takes the
        // reattach branch instead of the pending one.
        cPlayer.arg1 = true;
        cPlayer.arg4 = false;
        cPreviewCtrl.hideLoadingBar();
        // The seek comes before start, and cPos is reset afterwards so a later preparation starts
        // from zero unless playPos is called again.
        if (cPos != 0) {
            cPlayer.seekTo(cPos);
        }
        startVideoPlayBack();
        cPos = 0;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {}

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returns true only for the two buffering events it handles; any other info code returns
        // false.
        boolean result = true;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (cPlayer.isPlaying()) {
                    cPreviewCtrl.pause();
                    cNeedResume = true;
                }
                cPreviewCtrl.showLoadingBar();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (cNeedResume) {
                    cPreviewCtrl.start();
                    cNeedResume = false;
                }
                cPreviewCtrl.hideLoadingBar();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private void playVideo(String videoPath, SurfaceHolder holder) {
        playVideo(new String[] { videoPath }, holder);
    }

    private void playVideo(String[] videoPaths, SurfaceHolder holder) {
        MediaPlayer player = cPlayer.getMediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setScreenOnWhilePlaying(true);
        // && binds tighter than ||: the player is playing, or it is a previous instance and arg1
        // is set. The display is attached 350 ms later on the UI thread, while playback starts at
        // once.
        if (cPlayer.isPlaying() || cPlayer.isPrevInstance() && cPlayer.arg1) {
            cPreviewCtrl.showLoadingBar();
            cSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Run in UI thread
                    cPlayer.setDisplay(holder);
                    cPreviewCtrl.hideLoadingBar();
                }
            }, 350);
            startVideoPlayBack();
        } else if (cPlayer.arg4) {
            cPreviewCtrl.showLoadingBar();
            cPlayer.setDisplay(holder);
        } else {
            prepareMediaPlayer(videoPaths, player, holder);
        }
    }

    /**
     * Uses this fragment's own surface, so initView must have run first.
     */
    final void prepare() {
        prepare(cSurfaceView.getHolder());
    }

    private void prepare(SurfaceHolder holder) {
        if (mParam1 != null) {
            playVideo(mParam1, holder);
        } else if (mParam2 != null) {
            playVideo(mParam2, holder);
        }
    }

    /**
     * Exactly one path goes to setDataSource. Any other length, including an empty array, goes to
     * setDataSegments with the external cache directory; for example, two paths are treated as
     * segments.
     */
    private void prepareMediaPlayer(String[] videoPaths, MediaPlayer player, SurfaceHolder holder) {
        try {
            cPlayer.setDisplay(holder);
            if (videoPaths.length == 1) {
                cPlayer.setDataSource(videoPaths[0]);
            } else {
                String path = baseActivity.getExternalCacheDir().getAbsolutePath();
                cPlayer.setDataSegments(videoPaths, path);
            }
            // arg4 and the loading bar are set only after prepareAsync returns. On IOException
            // both are skipped and the trace is printed, so the next prepare attempts a fresh
            // preparation.
            player.prepareAsync();
            cPlayer.arg4 = true;
            cPreviewCtrl.showLoadingBar();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseMediaPlayer() {
        // Null checks cover a destroy that happens before initView or initialize created these
        // objects.
        if (cPreviewCtrl != null) {
            cPreviewCtrl.pause();
        }
        if (cPlayer != null) {
            cPlayer.release();
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view when the Vitamio library check fails, so nothing is inflated.
        if (!LibsChecker.checkVitamioLibs(getActivity())) return null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        try {
            if (cOnPlayCutListener != null) {
                // The final position and duration are reported only if the player was prepared,
                // and before super.onDestroyView. Any exception, including from the listener
                // removal, is printed and swallowed.
                if (cPlayer != null && cPlayer.arg1) {
                    cOnPlayCutListener.onFinish(cPlayer.getCurrentPosition(), cPlayer.getDuration());
                }
            }
            super.onDestroyView();
            application.socketManager.removeConnectionListener(onSocketConncetingListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Name and source keys are never set by newInstance here; setVideoSource can supply the
        // source later.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(EXTRA_VIDEO_PATH);
            mParam2 = getArguments().getStringArray(EXTRA_VIDEO_PATHS);
            cExtraVideoName = getArguments().getString(EXTRA_VIDEO_NAME);
            cExtraVideoSource = getArguments().getString(EXTRA_VIDEO_SOURCE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        prepare(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cPreviewCtrl.hideLoadingBar();
        // Going full screen while playing keeps playback running for VideoActivity. Otherwise a
        // player that is not playing is marked so that it resumes paused.
        if (cPlayer.isPlaying() && !isWillToFull) {
            cPreviewCtrl.pause();
        } else if (!cPlayer.isPlaying()) {
            cPrePause = true;
        }
        // Display and controls are detached so PreviewCtrl does not drive the player while no
        // surface exists; startVideoPlayBack reattaches them.
        cPlayer.releaseDisplayAndListener();
        cPreviewCtrl.setControlBase(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initView() {
        cPreviewCtrl = new PreviewCtrl(fragmentView);
        cPreviewCtrl.setControlPreview(cControlPreview);
        cPreviewCtrl.setOnSeekEndListener(new VideoController.OnSeekEndListener() {
            @Override
            public void onSeekEnd() {
                if (cOnPlayCutListener != null) {
                    cOnPlayCutListener.onPlayEnd();
                }
            }
        });
        cSurfaceView = (SurfaceView) findViewById(R.id.video_surface);
        cSurfaceView.setKeepScreenOn(true);
        SurfaceHolder holder = cSurfaceView.getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
        holder.setSizeFromLayout();
        holder.setKeepScreenOn(true);
        // A screen-off broadcast pauses playback through onTTKFragmentReceive.
        registerTTKFragmentBroadcast(Intent.ACTION_SCREEN_OFF);
    }

    @Override
    protected void initialize() {
        cPlayer = Player.getPlayer(baseActivity);
        baseActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        cWifiPlayDialog = new WifiPlayDialog(baseActivity);
        // Suspend pauses the player directly and also through the controls.
        cWifiPlayDialog.setSuspendListener(new OnSuspendListener() {
            @Override
            public void onSuspend() {
                cPlayer.pause();
                pause();
            }
        });
        cWifiPlayDialog.setPositiveListener(new OnPositiveListener() {
            @Override
            public void onPositive() {
                cPreviewCtrl.setControlEnabled(true);
                cPreviewCtrl.setPlayEnabled(true);
                cPreviewCtrl.start();
            }
        });
        // Declining stops and resets the player via stopHold, which also arms a play button that
        // asks again.
        cWifiPlayDialog.setNegativeListener(new OnNegativeListener() {
            @Override
            public void onNegative() {
                stopHold();
                cPreviewCtrl.setControlEnabled(false);
            }
        });
        application.socketManager.addConnectionListener(onSocketConncetingListener);
        // Cleared so the first playback after creation starts normally rather than pausing itself.
        cPrePause = false;
    }

    /**
     * setControlBase must precede start because surfaceDestroyed, stop and stopHold detach the
     * player from the controls.
     */
    private void startVideoPlayBack() {
        cPreviewCtrl.setControlBase(cPlayer);
        if (cPrePause) {
            cPreviewCtrl.start();
            baseActivity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cPreviewCtrl.pause();
                }
            }, 600);
            cPrePause = false;
        } else {
            cPreviewCtrl.start();
        }

    }

    public void pause() {
        cPreviewCtrl.pause();
    }

    public void toFullScreen() {
        cControlPreview.onFullScreen();
    }

    public void setOnPlayCutListener(OnPlayCutListener listener) {
        cOnPlayCutListener = listener;
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        cMovieInfoBag.setMovieInfo(movieInfo);
    }

    public void setMoviePlayData(List<MoviePlayData.PlayData> playDataList) {
        cMovieInfoBag.setMoviePlayData(playDataList);
    }

    public void setVideoSource(String videoSource) {
        cExtraVideoSource = videoSource;
    }

    public void playPos(long position) {
        cPos = position;
    }

    /**
     * Detaches and resets the player but keeps a way back. The position is read before reset, and
     * only if arg1 was set; otherwise it is zero. The replaced play click opens a new dialog, and
     * accepting it restores stopPos when arg1 is set at that moment, then prepares afresh.
     */
    public void stopHold() {
        cPreviewCtrl.hideLoadingBar();
        cPreviewCtrl.pause();
        cPlayer.releaseDisplayAndListener();
        cPreviewCtrl.setControlBase(null);
        final long stopPos = cPlayer.arg1 ? cPlayer.getCurrentPosition() : 0;
        cPlayer.reset();
        cPreviewCtrl.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiPlayDialog wifiPlayDialog = new WifiPlayDialog(baseActivity);
                wifiPlayDialog.setPositiveListener(new OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        if (cPlayer.arg1) {
                            cPos = stopPos;
                        }
                        prepare();
                        cPreviewCtrl.resetPauseButtonClick();
                    }
                });
                wifiPlayDialog.show();
            }
        });
    }

    public void setPlaySourceInfo(MovieItemSource.PlaySourceInfo sourceInfo) {
        cPlaySourceInfo = sourceInfo;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from full screen with the player not playing sets cPrePause, so the next start
        // shows a frame and pauses again.
        if (isWillToFull) {
            cPrePause = !cPlayer.isPlaying();
        }
        isWillToFull = false;
    }

    @Override
    protected void onTTKFragmentReceive(Context context, Intent intent) {
        super.onTTKFragmentReceive(context, intent);
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            cPreviewCtrl.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Resets the player without releasing it, so a later prepare or instead can use it again.
     */
    public void stop() {
        cPreviewCtrl.pause();
        cPreviewCtrl.setControlBase(null);
        cPlayer.reset();
    }

    /**
     * Clears the other path field so that prepare plays the new source; needs the surface view
     * from initView.
     */
    public void instead(String path) {
        mParam2 = null;
        mParam1 = path;
        prepare();
    }

    public void instead(String[] paths) {
        mParam1 = null;
        mParam2 = paths;
        prepare();
    }

    /**
     * onFinish receives the last position and duration when the view is destroyed. onPlayEnd fires
     * on playback completion and when a seek ends.
     */
    public interface OnPlayCutListener {
        void onFinish(long position, long duration);

        void onPlayEnd();
    }
}

/*
 * Hosts video playback in one of two layouts, chosen by the screen orientation at setup. In
 * portrait, it embeds a PreviewFragment and an info or episode fragment, fetches movie details and
 * play lists through MovieRequester, and lets applyPlayData pick the entry to play from watch
 * history or a target source id. In landscape, it drives the shared Player's MediaPlayer through a
 * SurfaceView and FullVideoCtrl: the surface callback prepares media, MediaPlayer callbacks drive
 * the loading bar, seeking and next-episode flow, and a quality change restarts playback at the
 * saved position. movieId, sourceId and the MovieInfoBag are shared by both layouts and survive
 * recreation through the saved-instance bundle, while lifecycle events go to the
 * OnActivityListener picked for the orientation.
 */
package com.lorvinex.ttkvod.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.content.DialogInterface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.e.a.b.d_2;
import com.e.a.b.g_2;
import com.briterex.ttkvod.R;
import com.lorvinex.network.ConnectionListener;
import com.lorvinex.entity.FavMovie;
import com.lorvinex.entity.History;
import com.lorvinex.entity.MovieDetail;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieItemSource;
import com.lorvinex.entity.MoviePlayData;
import com.lorvinex.entity.MoviePlayData.PlayData;
import com.lorvinex.entity.MoviePlayData.PlayDataD;
import com.lorvinex.request.MovieRequester;
import com.lorvinex.request.RequestCallback;
import com.lorvinex.sql.model.FavMovieModel;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.sql.model.MovieInfoModel;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.info.EpisodeFragment;
import com.lorvinex.ttkvod.info.MovieDetailFragment;
import com.lorvinex.ttkvod.info.MovieInfoFragment;
import com.lorvinex.ttkvod.info.PlaySourceCallback;
import com.lorvinex.ttkvod.info.PlaySourceRequest;
import com.lorvinex.view.TextDialog;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.List;

public class VideoPlayActivity extends BaseActivity implements SurfaceHolder.Callback, DramaFragment.OnInteractionListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    public static final String ACTION_MOVIE_INFO = "action_movie_info";
    public static final String ACTION_SELECTED_MOVIE = "action_selected_movie";
    public static final String ACTION_VIDEO_PLAY = "action_video_play";
    public static final String DURATION = "duration";
    public static final String EXTRA_PLAY_POS = "extra_play_pos";
    public static final String EXTRA_START_FROM = "extra_start_from";
    public static final String EXTRA_VIDEO_NAME = "extra_video_name";
    public static final String EXTRA_VIDEO_PATH = "extra_video_path";
    public static final String EXTRA_VIDEO_PATHS = "extra_video_paths";
    public static final String EXTRA_VIDEO_SOURCE = "extra_video_source";
    public static final String EXTRA_VIDEO_SOURCE_INFO = "extra_video_source_info";
    /**
     * Start-origin codes stored in cExtraStartFrom. FROM_LIVE strips the landscape controls.
     * FROM_PF lets playVideo reuse a player that is already prepared instead of preparing again.
     */
    public static final int FROM_LIVE = 2;
    public static final int FROM_PF = 1;
    public static final String MOVIE_ID = "movieId";
    public static final String PLAY_ACTION = "com.ttkvod.movieInfo.play";
    public static final String POSITION = "position";
    public static final String SOURCE_ID = "sourceId";
    public static final String SOURCE_INFO = "sourceInfo";
    public static final String TYPE = "type";
    private String cAction;
    private View cControllerView;
    /**
     * Carries the movie info and play list between layouts; it is saved in and restored from the
     * instance bundle under "extra_movie_info".
     */
    MovieInfoBag cExtraMIBag;
    private long cExtraPlayPos;
    private MovieItemSource.PlaySourceInfo cExtraPlaySourceInfo;
    private int cExtraStartFrom;
    private String cExtraVideoName;
    private String cExtraVideoPath;
    private String[] cExtraVideoPaths;
    private String cExtraVideoSource;
    FavMovieModel cFavMovieModel;
    private FragmentManager cFragmentMger;
    FullVideoCtrl cFullVideoCtrl;
    /**
     * Set when playback was paused by buffering or by the landscape onPause, so the matching
     * buffering-end or onResume restarts it; both clear it again.
     */
    boolean cNeedResume;
    private OnActivityListener cOnActivityListener;
    /**
     * Orientation recorded in initialize; the destroy listeners compare it with the current
     * orientation to decide whether to release the player.
     */
    int cOrientation;
    private Player cPlayer;
    /**
     * Maps the three definition buttons to the quality codes used by selectQuality: HD is 1, F is
     * 2, UHD is 3. Any other id falls back to 0, which selectQuality treats like F.
     */
    private View.OnClickListener cOnQualitySelectListener = new View.OnClickListener() {
        public void onClick(View v) {
            int which;
            switch (v.getId()) {
                case R.id.video_definition_F:
                    which = 2;
                    break;
                case R.id.video_definition_HD:
                    which = 1;
                    break;
                case R.id.video_definition_UHD:
                    which = 3;
                    break;
                default:
                    which = 0;
                    break;
            }
            selectQuality(which);
            if (cFullVideoCtrl != null) {
                cFullVideoCtrl.hidePatchDefinition();
            }
        }
    };
    private TextView cQualityLabel;
    /**
     * View id of the definition button currently marked selected; 0 means none yet, which makes
     * the next selectQuality only mark a choice without restarting playback.
     */
    private int cSelectedQualityId;
    private SurfaceView cSurfaceView;
    /**
     * Pending seek target in milliseconds, applied by startVideoPlayBack once the media is ready
     * and cleared to 0 by onSeekComplete.
     */
    private long cToPos;
    FavMovieModel favMovieModel;
    private FragmentManager mFgManager;
    MovieInfo movieInfo;
    MovieInfoFragment movieInfoBaseFragment;
    g_2 loader;
    d_2 options;
    List<PlayData> playDatas;

    /**
     * Starts false; the first PLAY_ACTION playback request unlocks sensor orientation and sets it,
     * so later requests leave orientation alone.
     */
    private boolean isFirstPlay;
    PreviewFragment previewFragment;

    /**
     * Chooses which play-list entry starts, then builds and attaches the info fragment. Without
     * history: type 4, or a finished series (is_end 1), starts at index 0; otherwise the last
     * entry is used, at position 0. A nonzero targetSourceId overrides that choice. With history,
     * the saved source and position are reused, unless a different nonzero target was asked for,
     * in which case the target starts at 0. Example: ids [11,12,13], is_end 0, no history, target
     * 0 gives 13.
     */
    final void applyPlayData() {
        PlayData currentPlayData ;
        long currentPos,currentTime;
        // Looks up the stored watch record for movieId; a null result means this movie was never
        // played before.
        History history = new HistoryModel(application).select(movieId);
        if (history == null) {//没有播放历史
            if(movieInfo.getType() == 4){

                // Assumes playDatas holds at least one entry on this path.
                currentPlayData = playDatas.get(0);
            }else {
                if(movieInfo.getIs_end()==1)
                    currentPlayData = playDatas.get(0);//选第一集
                else
                    currentPlayData = playDatas.get(playDatas.size()-1);//选最后一集
            }
            currentPos = currentTime = 0;
            // findPlayData returns null when the target id is not in the list, so no entry is
            // marked as playing in that case.
            if (targetSourceId != 0) {
                currentPlayData = findPlayData(targetSourceId);
            }
        } else {
            if (history.getSourceId() != targetSourceId && targetSourceId != 0) {//选的源不一样（重播也算）
                history.setSourceId(targetSourceId);
                history.setPosition(0);
            }
            // The history's stored position and duration are passed on so playback resumes where
            // it stopped.
            currentPlayData = findPlayData(history.getSourceId());
            currentPos = history.getPosition();
            currentTime = history.getDuration();
        }
        if (currentPlayData != null){
            currentPlayData.setIsPlaying(1);
        }

        // Types 2 and 3 get the episode list fragment; every other type gets the single-movie
        // detail fragment.
        if (movieInfo.getType() == 2 || movieInfo.getType() == 3) {
            movieInfoBaseFragment = new EpisodeFragment();
        } else {
            movieInfoBaseFragment = new MovieDetailFragment();
        }
        movieInfoBaseFragment.setListener(this);
        movieInfoBaseFragment.setData(movieInfo,playDatas, 0);//数据向下走
        // Selection and playback start only when an entry was resolved; otherwise the fragment is
        // shown with nothing selected.
        if (currentPlayData != null) {
            movieInfoBaseFragment.selectSource(currentPlayData.getId());
            movieInfoBaseFragment.playSourceAt(currentPlayData.getId(), null, currentPos, currentTime);
        }
        // Added only at the end, after the selected entry is known, so the fragment is attached
        // already holding its data and selection.
        addFragment(movieInfoBaseFragment);//知道选中哪一集后才添加
    }

    /**
     * Swaps the landscape player to a new source: the old media is stopped and the new paths are
     * prepared. Re-running selectQuality with the current code only refreshes the label and
     * selection, because equalSelected is true. Empty or null paths leave everything unchanged.
     */
    private void applySource(MovieItemSource.PlaySourceInfo sourceInfo, String[] videoPaths, String videoSource) {
        if (videoPaths == null || videoPaths.length == 0) return;
        this.cExtraPlaySourceInfo = sourceInfo;
        this.cExtraVideoSource = videoSource;
        cFullVideoCtrl.setVideoSource(this.cExtraVideoSource);
        // stop must come first: it resets the player and clears the prepared and preparing flags,
        // so instead's prepare takes the fresh-prepare branch in playVideo.
        stop();
        instead(videoPaths);
        selectQuality(cPlayer.arg2);
        updateQualityEnable(this.cExtraPlaySourceInfo);
        checkNextEnabled();
    }

    /**
     * Enables the next button unless the current sourceId is the last entry of the play list. An
     * id missing from the list leaves the button enabled. Example: ids [5,6,7] with sourceId 7
     * disables it; with sourceId 6 it stays enabled.
     */
    private void checkNextEnabled() {
        if (cExtraMIBag == null || cExtraMIBag.getMoviePlayData() == null || cFullVideoCtrl == null) return;
        List<PlayData> list = cExtraMIBag.getMoviePlayData();
        int current = this.sourceId;
        boolean stopNext = true;
        for (int index = 0, count = list.size(); index < count; index++) {
            if (list.get(index).getId() == current) {
                if (index == count - 1) {
                    stopNext = false;
                }
                break;
            }
        }
        cFullVideoCtrl.setNextBtnEnabled(stopNext);
    }

    /**
     * Sets up the full-screen player. The surface callback registered here later triggers prepare
     * through surfaceCreated, so playback starts only once the surface exists.
     */
    private void initLandscapeScreen() {
        Tos.e("initLandscapeScreen()");
        this.cSurfaceView = (SurfaceView) findViewById(R.id.video_surface);
        cSurfaceView.setKeepScreenOn(true);
        SurfaceHolder holder = cSurfaceView.getHolder();
        holder.setFormat(PixelFormat.RGBA_8888);
        holder.addCallback(this);
        holder.setSizeFromLayout();
        holder.setKeepScreenOn(true);
        // When no video name was passed, the movie name from the info bag is shown instead.
        if (this.cExtraVideoName == null && cExtraMIBag != null) {
            MovieInfo info = cExtraMIBag.getMovieInfo();
            if (info != null) {
                cExtraVideoName = info.getName();
            }
        }
        cFragmentMger = getSupportFragmentManager();
        cPlayer = Player.getPlayer(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        registerTTKBroadcast(VideoPlayActivity.ACTION_SELECTED_MOVIE);
        // Registers for network changes so playback can pause on a non-WIFI connection; the
        // landscape onDestroy removes this listener.
        application.socketManager.addListener(this.onSocketConncetingListener);
        cControllerView = this.findViewById(R.id.video_controller);
        cFullVideoCtrl = new FullVideoCtrl(cControllerView);
        cFullVideoCtrl.setVideoName(cExtraVideoName);
        cFullVideoCtrl.setVideoSource(cExtraVideoSource);
        cFullVideoCtrl.setOnBackBtnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back button only switches to portrait; it does not close the activity.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        // Live playback gets no quality, collect or next controls, so the quality label stays
        // unset on this path.
        if (cExtraStartFrom == VideoPlayActivity.FROM_LIVE) {
            cFullVideoCtrl.removeControl();
        } else {
            cQualityLabel = (TextView) cFullVideoCtrl.getView(R.id.video_btn_quality);
            findViewById(R.id.video_definition_UHD).setOnClickListener(cOnQualitySelectListener);
            findViewById(R.id.video_definition_HD).setOnClickListener(cOnQualitySelectListener);
            findViewById(R.id.video_definition_F).setOnClickListener(cOnQualitySelectListener);
            // Applies the quality code held in the player, so the label and highlighted button
            // match the definition already in use.
            selectQuality(cPlayer.arg2);
            updateQualityEnable(cExtraPlaySourceInfo);
            if (cExtraMIBag != null && cExtraMIBag.getMovieInfo() != null) {
                MovieInfo movieInfo = cExtraMIBag.getMovieInfo();
                cFavMovieModel = new FavMovieModel(this);
                // Marks the collect button selected when the movie is already stored as a
                // favourite.
                findViewById(R.id.video_btn_collect).setSelected(cFavMovieModel.isExit(movieInfo.getId()));
            }
            checkNextEnabled();
        }
    }

    /**
     * Sets up the portrait screen. IDs missing from the saved state are read from the intent, a
     * PreviewFragment is built from whatever paths are known, and the movie info request is
     * started. A movieId still 0 after this closes the activity.
     */
    private void initPortraitScreen() {
        if (movieId == 0) {
            movieId = getIntent().getIntExtra(MOVIE_ID, 0);
        }

        if (targetSourceId == 0) {
            targetSourceId = getIntent().getIntExtra(SOURCE_ID, 0);
        }

        Tos.e("movieInfo null is " + (movieInfo == null) + ",playDatas null is " + (playDatas == null));
        loader = g_2.a();
        options = application.getDisplayOptions();

        mFgManager = getSupportFragmentManager();
        registerTTKBroadcast(PLAY_ACTION);
        favMovieModel = new FavMovieModel(this);

        // A single path is preferred over a path array; with neither, an empty preview fragment is
        // created and gets its paths later through PLAY_ACTION broadcasts.
        if (cExtraVideoPath != null)
            previewFragment = PreviewFragment.newInstance(cExtraVideoPath);
        else if (cExtraVideoPaths != null)
            previewFragment = PreviewFragment.newInstance(cExtraVideoPaths);
        else
            previewFragment = new PreviewFragment();
        previewFragment.setOnPlayCutListener(new PreviewFragment.OnPlayCutListener() {
            @Override
            public void onPlayEnd() {//EPISODE自动播放下一集
                // This advances within playDatas by matching sourceId. If the current id is
                // missing, the loop ends silently.
                for(int index = 0;index<playDatas.size();index++){
                    // Playing the next entry goes through the info fragment, so its selection and
                    // the following source request stay in step with the list.
                    if (sourceId == playDatas.get(index).getId()) {//找到cur
                        if (index + 1 < playDatas.size()) {
                            movieInfoBaseFragment.playSource(playDatas.get(index + 1).getId(), null);
                        } else {
                            showMsg("影片播放完毕");
                        }
                        break;//找到信就退出，或完毕
                    }
                }
            }

            @Override
            public void onFinish(long position, long duration) {
                // A zero duration means nothing useful played, so no history row is written. extra
                // stays empty when no entry matches sourceId.
                if(movieInfo==null||duration == 0)return;
                String extra="";
                for(PlayData d:playDatas){
                    if(d.getId()==sourceId){
                        extra = d.getExtra();
                        break;
                    }
                }
                new HistoryModel(VideoPlayActivity.this).insertHistory(movieId,movieInfo.getName(),0,duration,position,sourceId,extra);
            }
        });
        // The preview fragment is added before any request returns, because the request callbacks
        // pass movie info and play data to it directly.
        mFgManager.beginTransaction().add(R.id.fragmentcVideo, previewFragment).commit();
        // An empty bag is created so the request callbacks can store movie info and play data in
        // it.
        if (movieId != 0) {
            if (cExtraMIBag == null) {
                cExtraMIBag = new MovieInfoBag();
            }
            requestMovieInfo();//重新申请更新
        } else
            finish();
    }

    /**
     * Both instead variants clear the other path field, so prepare uses only the newly given
     * paths, and they close any open episode picker first.
     */
    private void instead(String videoPath) {
        this.cExtraVideoPath = videoPath;
        this.cExtraVideoPaths = null;
        removeDramaFragment();
        prepare();
    }

    private void instead(String[] videoPaths) {
        this.cExtraVideoPath = null;
        this.cExtraVideoPaths = videoPaths;
        removeDramaFragment();
        prepare();
    }

    /**
     * Advances the landscape player to the entry after sourceId in the bag's play list by
     * requesting its play source. At the last entry the activity finishes instead of advancing. No
     * list, or an unknown sourceId, does nothing.
     */
    final void nextDrama() {
        new EpisodeFragment();

        if (cExtraMIBag == null || cExtraMIBag.getMoviePlayData() == null) return;
        List<PlayData> list = cExtraMIBag.getMoviePlayData();
        int nextIndex = -1;
        for(int index = 0;index<list.size();index++){
            if (sourceId == list.get(index).getId()) {//找到cur
                // At the last entry the activity finishes instead of advancing. If sourceId is not
                // in the list, nothing happens.
                if (index + 1 < list.size()) {
                    nextIndex = index + 1;
                } else {
                    finish();//本电影完毕
                    showMsg("影片播放完毕");
                }
                break;//找到信就退出，或完毕
            }
        }
        if (nextIndex != -1) {//下一集存在，执行下一集的申请过程
            // The next entry's paths are not played here; requestPlaySource fetches them.
            requestPlaySource(list.get(nextIndex).getId());
        }
    }

    /**
     * A single path is wrapped in a one-element array, so playVideo and prepareMediaPlayer take
     * their single-source branch.
     */
    private void playVideo(final String videoPath, final SurfaceHolder holder) {
        playVideo(new String[]{videoPath}, holder);
    }

    /**
     * Binds the surface and this activity's callbacks to the shared MediaPlayer, then starts
     * playback one of three ways. A FROM_PF start whose player is already prepared starts playback
     * at once. A player still preparing only shows the loading bar and waits for onPrepared.
     * Anything else prepares the given paths.
     */
    private void playVideo(final String[] videoPaths, final SurfaceHolder holder) {
        final MediaPlayer mp = cPlayer.getMediaPlayer();
        mp.setDisplay(holder);
        mp.setOnCompletionListener(this);
        mp.setOnPreparedListener(this);
        mp.setOnVideoSizeChangedListener(this);
        mp.setScreenOnWhilePlaying(true);
        mp.setOnInfoListener(this);
        mp.setOnSeekCompleteListener(this);
        if (cExtraStartFrom == FROM_PF && cPlayer.arg1) {
            startVideoPlayBack();
        } else if (cPlayer.arg4) {
            cFullVideoCtrl.showLoadingBar();
        } else {
            prepareMediaPlayer(videoPaths, mp);
        }
    }

    /**
     * Uses the SurfaceView's holder, so it needs initLandscapeScreen to have run first.
     */
    private void prepare() {
        prepare(cSurfaceView.getHolder());
    }

    /**
     * Prefers the single path over the path array; with neither set, nothing is prepared.
     */
    private void prepare(SurfaceHolder holder) {
        if (cExtraVideoPath == null) {
            if (cExtraVideoPaths != null) {
                playVideo(this.cExtraVideoPaths, holder);
            }
        } else {
            playVideo(this.cExtraVideoPath, holder);
        }
    }

    /**
     * One path is set directly as the data source; several are passed as segments, with the
     * external cache directory as the working location. The preparing flag is raised and the
     * prepared flag cleared before the asynchronous prepare, and onPrepared reverses both. An
     * IOException shows a load-failure message and leaves both flags unchanged.
     */
    private void prepareMediaPlayer(String[] videoPaths, MediaPlayer mp) {
        try {
            if (videoPaths.length == 1) {
                mp.setDataSource(videoPaths[0]);
            } else {
                mp.setDataSegments(videoPaths, getExternalCacheDir().getAbsolutePath());
            }
            cPlayer.arg1 = false;
            cPlayer.arg4 = true;
            mp.prepareAsync();
            cFullVideoCtrl.showLoadingBar();
        } catch (IOException e) {
            e.printStackTrace();
            showMsg("视频加载失败");
        }
    }

    /**
     * Pauses the controller before releasing the player; either may be null when setup never
     * reached them.
     */
    final void releaseMediaPlayer() {
        if (cFullVideoCtrl != null) {
            cFullVideoCtrl.pause();
        }
        if (cPlayer != null) {
            cPlayer.release();
        }
    }

    /**
     * Only a DramaFragment in the drama container is removed; any other fragment there is left
     * alone.
     */
    private void removeDramaFragment() {
        Fragment fragment = this.cFragmentMger.findFragmentById(R.id.video_drama_container);
        if (fragment instanceof DramaFragment) {
            removeDramaFragment((DramaFragment) fragment);
        }
    }

    /**
     * Writes a watch record for the current entry. It skips when movie info or the play list is
     * missing, or when the player has not reached onPrepared, because position and duration are
     * unavailable then.
     */
    final void saveHistory() {
        if (cExtraMIBag == null || cExtraMIBag.getMovieInfo() == null || cExtraMIBag.getMoviePlayData() == null || !cPlayer.arg1) {
            return;
        }
        List<PlayData> list = cExtraMIBag.getMoviePlayData();
        int current = this.sourceId;
        // When sourceId is not in the list the index stays 0, so the label reads as the first
        // episode.
        int selectedIndex = 0;
        for (int index = 0, count = list.size(); index < count; index++) {
            if (current == list.get(index).getId()) {
                selectedIndex = index;
                break;
            }
        }
        // The label is the 1-based list index: index 2 produces episode 3.
        String description = String.format("第%1$d集", selectedIndex + 1);
        MovieInfo movieInfo = cExtraMIBag.getMovieInfo();
        new HistoryModel(this).insertHistory(movieInfo.getId(), movieInfo.getName(), 0, cPlayer.getDuration(), cPlayer.getCurrentPosition(), current, description);
    }

    /**
     * Applies quality code which (1 high, 2 normal, 3 sd, others normal) using the current source
     * info. Local paths override the code: no button is selected and the quality label is
     * disabled. Nothing changes when the chosen list is null or empty. Playback restarts from the
     * current position only when the code differs from the player's current one and a button was
     * already selected.
     */
    final void selectQuality(int which) {
        MovieItemSource.PlaySourceInfo playSourceInfo;
        boolean equalSelected, equalNone, enabled;
        String definition;
        List<String> paths;
        int id;
        // Both flags are read before any state changes, because the player's code and the selected
        // id are overwritten further down.
        equalSelected = which == cPlayer.arg2;
        equalNone = this.cSelectedQualityId == 0;
        playSourceInfo = this.cExtraPlaySourceInfo;
        if (playSourceInfo != null) {
            paths = playSourceInfo.getLocal();
            if (paths == null) {
                switch (which) {
                    case 2:
                        id = R.id.video_definition_F;
                        definition = getString(R.string.video_definition_F);
                        paths = playSourceInfo.getNormal();
                        break;
                    case 1:
                        id = R.id.video_definition_HD;
                        definition = getString(R.string.video_definition_HD);
                        paths = playSourceInfo.getHigh();
                        break;
                    case 3:
                        id = R.id.video_definition_UHD;
                        definition = getString(R.string.video_definition_UHD);
                        paths = playSourceInfo.getSd();
                        break;
                    default:
                        id = R.id.video_definition_F;
                        definition = getString(R.string.video_definition_F);
                        paths = playSourceInfo.getNormal();
                        break;
                }
                cQualityLabel.setEnabled(true);
            } else {
                // id 0 marks local playback: the null view returned for it is never touched,
                // because selection is skipped when id is 0.
                id = 0;
                definition = "本地";
                cQualityLabel.setEnabled(false);
            }
            enabled = !(paths == null || paths.size() == 0);
            View currentView = findViewById(id);
            if (enabled) {
                if (cSelectedQualityId != 0) {
                    findViewById(cSelectedQualityId).setSelected(false);
                }
                if (id != 0) {
                    currentView.setSelected(true);
                }
                // The new code is stored in the player, so later setup and applySource calls
                // restore the same definition.
                cPlayer.arg2 = which;
                cQualityLabel.setText(definition);
                cSelectedQualityId = id;
                // Example: the player is on code 2 with F selected, and the user taps HD; which is
                // 1 and high paths exist, so the position is saved, the player stopped and the
                // high paths prepared.
                if (!equalSelected && !equalNone) {
                    this.cToPos = cPlayer.getCurrentPosition();
                    String[] paths2 = MovieItemSource.PlaySourceInfo.ListToArray(paths);
                    stop();
                    instead(paths2);
                }
            }
        }
    }

    /**
     * Adds a fresh DramaFragment on top of the drama container; mode 2 comes from the controller's
     * onDown and mode 1 from onSelect.
     */
    final void showDramaFragment(int mode) {
        DramaFragment fragment = DramaFragment.newInstance(mode, cExtraMIBag);
        FragmentTransaction transaction = cFragmentMger.beginTransaction();
        transaction.add(R.id.video_drama_container, fragment);
        transaction.commit();
    }

    /**
     * Attaches the player and control callbacks to the controller, seeks to any pending position,
     * and starts playback only when the screen is on. With the screen off the media stays prepared
     * but not started.
     */
    @SuppressWarnings("deprecation")
    private void startVideoPlayBack() {
        cFullVideoCtrl.setControlBase(cPlayer);
        cFullVideoCtrl.setControlInterface(component);
        if (cToPos != 0) {
            cPlayer.seekTo(cToPos);
        }
        if (((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn()) {
            cFullVideoCtrl.start();
        }
    }

    /**
     * Pauses and detaches the controller before resetting the player, then clears both flags, so
     * the next playVideo call prepares again.
     */
    private void stop() {
        cFullVideoCtrl.pause();
        cFullVideoCtrl.setControlBase(null);
        cPlayer.reset();
        cPlayer.arg1 = false;
        cPlayer.arg4 = false;
    }

    /**
     * Shows and enables each definition button only when its path list is non-null; an empty list
     * still shows the button. A null source info leaves the buttons unchanged.
     */
    private void updateQualityEnable(MovieItemSource.PlaySourceInfo playSourceInfo) {
        boolean hasNormal, hasHigh, hasSd;
        int ifSDEnabled, ifHDEnabled, ifNormalEnabled;

        if (playSourceInfo == null) return;

        hasNormal = playSourceInfo.getNormal() != null;
        hasHigh = playSourceInfo.getHigh() != null;
        hasSd = playSourceInfo.getSd() != null;

        ifNormalEnabled = hasNormal ? View.VISIBLE : View.GONE;
        ifHDEnabled = hasHigh ? View.VISIBLE : View.GONE;
        ifSDEnabled = hasSd ? View.VISIBLE : View.GONE;

        View f = cFullVideoCtrl.getView(R.id.video_definition_F);
        View hd = cFullVideoCtrl.getView(R.id.video_definition_HD);
        View sd = cFullVideoCtrl.getView(R.id.video_definition_UHD);
        f.setEnabled(hasNormal);
        hd.setEnabled(hasHigh);
        sd.setEnabled(hasSd);

        f.setVisibility(ifNormalEnabled);
        hd.setVisibility(ifHDEnabled);
        sd.setVisibility(ifSDEnabled);
    }

    /**
     * All portrait content fragments go into the fragmentcContent container through the same
     * manager.
     */
    public void addFragment(Fragment fragment){
        mFgManager.beginTransaction().add(R.id.fragmentcContent,fragment).commit();
    }

    /**
     * Linear search by id; a null list or id 0 gives null, as does an id not in the list.
     */
    public PlayData findPlayData(int sourceId) {
        if (playDatas == null || sourceId == 0) return null;
        for (PlayData item : playDatas) {
            if (sourceId == item.getId()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Play data is requested only after movie info exists, because requestPlayData reads its type.
     */
    public void initData(boolean allRefresh) {
        if (movieInfo != null)
            requestPlayData(movieId);
    }

    @Override
    protected void initView() {
    }

    /**
     * Picks the layout by the current orientation and routes lifecycle calls to the matching
     * listener. Three seconds later a handler switches to sensor orientation, which lets the user
     * rotate between the two layouts afterwards.
     */
    @Override
    protected void initialize() {
        // If the Vitamio library check fails, setup stops here. Only the portrait listener is set,
        // and no screen is initialized.
        if (!LibsChecker.checkVitamioLibs(this)) {
            this.cOnActivityListener = this.cOnPortraitActivityListener;
            return;
        }
        // Orientations other than landscape and portrait set up no screen, so cOnActivityListener
        // stays null on that path.
        cOrientation = getResources().getConfiguration().orientation;
        if (cOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.cOnActivityListener = cOnLandscapeActivityListener;
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initLandscapeScreen();
        } else if (cOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.cOnActivityListener = this.cOnPortraitActivityListener;
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            initPortraitScreen();
        }

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }.sendEmptyMessageDelayed(1, 3000);
    }

    public void onCompletion(MediaPlayer mp) {
        this.nextDrama();
    }

    /**
     * The intent action chooses the requested orientation on a first start. On recreation the
     * fields come from the saved bundle instead, and movieInfo and playDatas are taken from the
     * restored bag, so the requests later skip the network. A missing action closes the activity.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        this.cAction = this.getIntent().getAction();
        if (this.cAction == null) {
            Tos.e("cAction == null");
            super.onCreate(arg0);
            finish();
            return;
        } else if (arg0 == null) {
            if (this.cAction.equals(ACTION_MOVIE_INFO)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                Tos.e("cAction.equals(ACTION_MOVIE_INFO)");
            } else if (this.cAction.equals(ACTION_VIDEO_PLAY)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横向
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Tos.e("cAction.equals(ACTION_VIDEO_PLAY)");
            }
        } else {
            // All saved fields are restored before super.onCreate is called.
            this.cExtraVideoPath = arg0.getString(VideoPlayActivity.EXTRA_VIDEO_PATH);
            this.cExtraVideoPaths = arg0.getStringArray(VideoPlayActivity.EXTRA_VIDEO_PATHS);
            this.cExtraVideoName = arg0.getString(VideoPlayActivity.EXTRA_VIDEO_NAME);
            this.cExtraVideoSource = arg0.getString(VideoPlayActivity.EXTRA_VIDEO_SOURCE);
            this.cExtraStartFrom = arg0.getInt(VideoPlayActivity.EXTRA_START_FROM);
            this.cExtraMIBag = (MovieInfoBag) arg0.getSerializable("extra_movie_info");
            this.cExtraPlaySourceInfo = (MovieItemSource.PlaySourceInfo) arg0.getSerializable(VideoPlayActivity.EXTRA_VIDEO_SOURCE_INFO);
            this.sourceId = arg0.getInt(VideoPlayActivity.SOURCE_ID);
            this.targetSourceId = arg0.getInt(EXTRA_TARGET_SOURCE_ID);
            this.movieId = arg0.getInt(VideoPlayActivity.MOVIE_ID);
            if (this.cExtraMIBag != null) {
                this.movieInfo = this.cExtraMIBag.getMovieInfo();
                this.playDatas = this.cExtraMIBag.getMoviePlayData();
            }
        }
        super.onCreate(arg0);
    }

    /**
     * Delegates to the orientation's listener, which releases the player only when the orientation
     * has not changed since setup.
     */
    @Override
    protected void onDestroy() {
        cOnActivityListener.onDestroy();
        super.onDestroy();
    }

    /**
     * Handles buffering and speed updates. Buffering start pauses an active playback and remembers
     * to resume it; buffering end resumes it and hides the loading bar. Always returns true.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (cPlayer.isPlaying()) {
                    cFullVideoCtrl.pause();
                    cNeedResume = true;
                }
                cFullVideoCtrl.showLoadingBar();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (cNeedResume) {
                    cFullVideoCtrl.start();
                    cNeedResume = false;
                }
                cFullVideoCtrl.hideLoadingBar();
                break;
            // For this info code the extra value is shown as a speed label in KB/s.
            case 901:
                cFullVideoCtrl.setVideoSpeed(extra + "KB/s");
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        cOnActivityListener.onPause();
    }

    /**
     * Marks the player prepared and no longer preparing, so a later playVideo with FROM_PF can
     * start it without preparing again.
     */
    public void onPrepared(MediaPlayer mp) {
        cPlayer.arg1 = true;
        cPlayer.arg4 = false;
        cFullVideoCtrl.hideLoadingBar();
        startVideoPlayBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cOnActivityListener.onResume();
    }

    /**
     * The start origin is always saved as FROM_PF, so after recreation playVideo can reuse a
     * player that was already prepared.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VideoPlayActivity.EXTRA_VIDEO_PATH, this.cExtraVideoPath);
        outState.putStringArray(VideoPlayActivity.EXTRA_VIDEO_PATHS, this.cExtraVideoPaths);
        outState.putString(VideoPlayActivity.EXTRA_VIDEO_NAME, this.cExtraVideoName);
        outState.putString(VideoPlayActivity.EXTRA_VIDEO_SOURCE, this.cExtraVideoSource);
        outState.putInt(VideoPlayActivity.EXTRA_START_FROM, FROM_PF);
        outState.putSerializable("extra_movie_info", this.cExtraMIBag);
        outState.putSerializable(VideoPlayActivity.EXTRA_VIDEO_SOURCE_INFO, this.cExtraPlaySourceInfo);
        outState.putInt(VideoPlayActivity.SOURCE_ID, this.sourceId);
        outState.putInt(VideoPlayActivity.MOVIE_ID, this.movieId);
        outState.putInt(EXTRA_TARGET_SOURCE_ID, this.targetSourceId);
    }

    /**
     * Clearing the pending position keeps a later startVideoPlayBack from seeking to it again.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        this.cToPos = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handles two broadcasts. ACTION_SELECTED_MOVIE switches the landscape player to new paths.
     * PLAY_ACTION with type 1 hands a new source, start position and paths to the preview
     * fragment. Other PLAY_ACTION types are ignored.
     */
    @Override
    protected void onTTKReceive(Context context, Intent intent) {
        super.onTTKReceive(context, intent);
        if (intent.getAction().equals(ACTION_SELECTED_MOVIE)) {
            // The paths travel under the SOURCE_ID key; a missing or empty array is ignored.
            String[] cExtraVideoPaths = intent.getStringArrayExtra(SOURCE_ID);
            if (cExtraVideoPaths == null || cExtraVideoPaths.length == 0) return;
            applySource((MovieItemSource.PlaySourceInfo) intent.getSerializableExtra(SOURCE_INFO), cExtraVideoPaths, this.cExtraVideoSource);
        } else if (intent.getAction().equals(VideoPlayActivity.PLAY_ACTION)) {
            int type = intent.getIntExtra(TYPE, 0);
            switch (type) {
                case 1:
                    String EXTRA_VIDEO_SOURCE_tmp = intent.getStringExtra(VideoPlayActivity.EXTRA_VIDEO_SOURCE);
                    // The preview is stopped and given the new source name before the paths are
                    // checked, so a broadcast without paths still stops playback.
                    previewFragment.stop();
                    previewFragment.setVideoSource(EXTRA_VIDEO_SOURCE_tmp);
                    String[] tmpExtraVideoPaths = intent.getStringArrayExtra(VideoPlayActivity.SOURCE_ID);
                    MovieItemSource.PlaySourceInfo tmpExtraPlaySourceInfo = (MovieItemSource.PlaySourceInfo) intent.getSerializableExtra(VideoPlayActivity.SOURCE_INFO);
                    if(tmpExtraVideoPaths==null)break;
                    long cToPos = intent.getLongExtra(POSITION, 0);
                    long duration = intent.getLongExtra(DURATION, 0);
                    //已播放到结尾时从头开始
                    if (duration == cToPos && cToPos != 0) {
                        // Example: position 5400000 and duration 5400000 become 0, so a finished
                        // video replays from the start.
                        cToPos = 0;
                    }
                    this.cExtraVideoSource = EXTRA_VIDEO_SOURCE_tmp;
                    this.cToPos = cToPos;
                    this.cExtraPlaySourceInfo = tmpExtraPlaySourceInfo;
                    this.cExtraVideoPaths = tmpExtraVideoPaths;
                    previewFragment.playPos(cToPos);
                    previewFragment.setPlaySourceInfo(tmpExtraPlaySourceInfo);
                    previewFragment.instead(tmpExtraVideoPaths);
                    // Only the first playback request unlocks sensor orientation.
                    if(!isFirstPlay){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        Tos.e("ActivityInfo.SCREEN_ORIENTATION_SENSOR");
                        isFirstPlay = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void removeDramaFragment(DramaFragment fragment) {
        FragmentTransaction transaction = cFragmentMger.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Uses movie info already restored from the bag when there is one; otherwise fetches the
     * details with a progress dialog. That dialog is dismissed here only on error;
     * requestPlayData's callbacks also dismiss it. Either path ends in initData and passes the
     * info to the preview fragment and the bag.
     */
    public void requestMovieInfo() {
        if (this.movieInfo != null) {
            this.initData(true);
            previewFragment.setMovieInfo(movieInfo);//传给另外一个fragment
            cExtraMIBag.setMovieInfo(movieInfo);
        } else {
            progressDialog.DialogCreate().show();
            MovieRequester.getInstance().requestMovieDetail(movieId, "", new RequestCallback() {
                public void onError(String error) {
                    progressDialog.dismiss();
                    showMsg(error);
                }

                @Override
                public void onNetDisconnect() {

                }

                public void onSucces(Object data, boolean connecting) {
                    // The response is handled only when connecting is false or checkNetState
                    // returns false; otherwise it is dropped.
                    if (!connecting || !checkNetState()) {
                        MovieDetail detail = (MovieDetail) data;
                        // A status of 1 with non-null data stores the info; status 1 with null
                        // data does nothing, and any other status shows the returned error text.
                        if (detail.getS() == 1) {//返回获取信息的结果（成功1）
                            if (detail.getD() != null) {//电影的结果
                                movieInfo = detail.getD();
                                VideoPlayActivity.this.initData(connecting);
                                previewFragment.setMovieInfo(movieInfo);
                                cExtraMIBag.setMovieInfo(movieInfo);
                            }
                        } else {
                            showMsg(detail.getErr_str());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reuses a restored play list when there is one; otherwise requests it and hands the result to
     * the preview fragment and the bag before applyPlayData runs.
     */
    public void requestPlayData(final int movieId) {
        if(this.playDatas!=null) {
            previewFragment.setMoviePlayData(playDatas);
            cExtraMIBag.setMoviePlayData(playDatas);
            applyPlayData();
            return;
        }


        // Type 4 movies request list type 2; all others request type 1.
        int type = movieInfo.getType() == 4 ? 2 : 1;
        MovieRequester.getInstance().requestPlayData(movieId,type, new RequestCallback() {
            public void onError(String error) {
                progressDialog.dismiss();
            }
            @Override
            public void onNetDisconnect() {
                progressDialog.dismiss();
            }
            @SuppressWarnings("unchecked")
            public void onSucces(Object data, boolean connecting) {
                if ((!connecting) || (!checkNetState())){
                    progressDialog.dismiss();
                    MoviePlayData result = (MoviePlayData) data;
                    if (result.getS() == 1) {
                        try{
                            // Only the first play-data group's list is used. Any exception while
                            // reading it shows a failure message and returns before applyPlayData,
                            // so no info fragment is added.
                            playDatas = ((PlayDataD) result.getD().getPlay_data().get(0)).getPlay_data();
                            previewFragment.setMoviePlayData(playDatas);
                            cExtraMIBag.setMoviePlayData(playDatas);
                        }catch(Exception e){
                            showMsg("获取播放列表失败");
                            return;
                        }
                        applyPlayData();
                    } else {
                        showMsg(result.getErr_str());
                    }
                }
            }
        });
    }

    /**
     * Used by nextDrama to fetch the next entry's source; no callback object is passed.
     */
    public void requestPlaySource(int sourceId) {
        new PlaySourceRequest(this, 1, cExtraMIBag.getMovieInfo()).request(sourceId, (PlaySourceCallback) null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Playback preparation waits for the surface, because the MediaPlayer needs the holder as its
     * display.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        prepare(holder);
    }

    /**
     * Detaches display, listeners and the controller's player so nothing draws to or controls a
     * destroyed surface; surfaceCreated prepares again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        cPlayer.releaseDisplayAndListener();
        if (cFullVideoCtrl != null) {
            cFullVideoCtrl.setControlBase(null);
            cFullVideoCtrl.setControlInterface(null);
        }
    }

    /**
     * Controller actions for the landscape player: the picker, collecting, and next episode.
     */
    private ControlInterface component = new ControlInterface() {

        @Override
        public void onDown() {
            showDramaFragment(2);
        }

        // isCollect true removes the movie from both favourite stores and broadcasts type 1; false
        // adds it and broadcasts type 2. Returns false, changing nothing, when no movie info is
        // available.
        @Override
        public boolean onCollect(boolean isCollect) {
            boolean result = true;

            if (cExtraMIBag != null && cExtraMIBag.getMovieInfo() != null) {
                MovieInfo movieInfo = cExtraMIBag.getMovieInfo();
                MovieInfoModel model = new MovieInfoModel(VideoPlayActivity.this);
                Intent recIntent = new Intent("com.lorvinex.fav.action");
                recIntent.putExtra("movieInfo", movieInfo);
                if (isCollect) {
                    cFavMovieModel.delete(movieInfo.getId());
                    model.delete(movieInfo.getId());
                    showMsg("已取消收藏");
                    recIntent.putExtra("type", 1);
                } else {
                    FavMovie favMovie = new FavMovie();
                    favMovie.setMovieId(movieInfo.getId());
                    // The favourite time is stored in whole seconds since the epoch, cast to int.
                    favMovie.setTime((int) (System.currentTimeMillis() / 1000));
                    cFavMovieModel.insert(favMovie);
                    model.insert(movieInfo);
                    showMsg("已添加到我的收藏");
                    recIntent.putExtra("type", 2);
                }
                sendTTKBroadcast(recIntent);
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public void onSelect() {
            showDramaFragment(1);
        }

        @Override
        public void onNext() {
            nextDrama();
        }
    };

    /**
     * Bundle key used only for the saved state; the intent's target id is read under SOURCE_ID
     * instead.
     */
    private final String EXTRA_TARGET_SOURCE_ID = "extra_target_source_id";

    /**
     * Portrait lifecycle: only destroy matters, releasing the player unless the activity is being
     * destroyed after an orientation change.
     */
    private OnActivityListener cOnPortraitActivityListener = new OnActivityListener() {

        public void onDestroy() {
            // When the orientation has changed since initialize, the player is kept for the new
            // instance.
            if (getResources().getConfiguration().orientation == cOrientation) {
                Tos.e("cOnPortraitActivityListener - releaseMediaPlayer");
                releaseMediaPlayer();
            }
        }

        public void onPause() {
        }

        public void onResume() {
        }
    };

    /**
     * Landscape lifecycle: pausing saves history and pauses playback, resuming restarts it, and
     * destroy also removes the network listener.
     */
    private OnActivityListener cOnLandscapeActivityListener = new OnActivityListener() {

        public void onDestroy() {
            if (getResources().getConfiguration().orientation == cOrientation) {
                Tos.e("cOnLandscapeActivityListener - releaseMediaPlayer");
                releaseMediaPlayer();
            }
            application.socketManager.removeListener(onSocketConncetingListener);
        }

        // cNeedResume is set even when playback was already paused, so onResume always restarts
        // it.
        public void onPause() {
            cFullVideoCtrl.pause();
            cNeedResume = true;
            saveHistory();
        }

        public void onResume() {
            if (cNeedResume) {
                cFullVideoCtrl.start();
                cNeedResume = false;
            }
        }
    };
    /**
     * Network state listener registered in landscape only.
     */
    ConnectionListener onSocketConncetingListener = new ConnectionListener() {

        @Override
        public void onConnecting(boolean isWIFI) {
            Tos.e("onConnecting isWIFI = " + isWIFI);
            // On a non-WIFI connection playback pauses and a dialog asks whether to continue;
            // cancel leaves it paused, and confirm restarts it.
            if (cFullVideoCtrl != null && !isWIFI) {
                cFullVideoCtrl.pause();

                new TextDialog.Builder(VideoPlayActivity.this).setTitle("提示").setMessage("当前非WIFI网络是否继续播放？").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cFullVideoCtrl.start();
                    }
                }).create().show();
            }
        }

        @Override
        public void onDisConnect() {
            showMsg(getString(R.string.has_been_disconnected));
        }
    };
    /**
     * Ids shared by both layouts. sourceId is compared against play-list ids to find the current
     * entry, and targetSourceId is an entry requested from outside that overrides history. 0 means
     * unset.
     */
    int movieId = 0;
    int sourceId = 0;
    private int targetSourceId = 0;
}

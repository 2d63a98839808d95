/*
 * Plays a single stream or a set of segments. initialize reads a path or segment list from the
 * intent; when neither is given, initView first asks the server for an address by id and type.
 * play hands the address or segments to the media player and prepares it asynchronously, and
 * onPrepared starts it along with a 500 ms loop that updates the time text. The prepared flag lets
 * onResume restart only a player that was ready.
 */
package com.lorvinex.ttkvod.play;

import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.LiveItem;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.tools.StringUtils;
import com.lorvinex.ttkvod.BaseActivity;

import java.io.IOException;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

/**
 * The plain player of one address: a live channel (extras extra_video_path, extra_video_name,
 * extra_start_from 2), or a trailer or news video (extra_trailer_id, extra_trailer_type, from
 * NewListFragment.goPlayNews), whose address it asks for first, or a cached video's segments
 * (extra_video_segments, from the cache screen). A live stream is read again at the end of its
 * playlist; a video closes the screen at its end.
 */
public class VideoActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	String path;
	/**
	 * When set, takes precedence over path in play.
	 */
	String[] segments;
	MediaPlayer mediaPlayer;
	TextView timeText;
	View loadingView;
	/**
	 * True from a finished prepare until a live restart resets the player, so onResume starts only
	 * a ready player.
	 */
	boolean prepared;
	final Handler progressHandler = new Handler();
	final Runnable progress = new Runnable() {
		@Override
		public void run() {
			timeText.setText(StringUtils.generateTime(mediaPlayer.getCurrentPosition()) + "/" + StringUtils.generateTime(mediaPlayer.getDuration()));
			// Reposts itself every 500 ms until onDestroy removes it.
			progressHandler.postDelayed(this, 500);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video;
	}

	@Override
	protected void initialize() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		path = getIntent().getStringExtra("extra_video_path");
		segments = getIntent().getStringArrayExtra("extra_video_segments");
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.playNameText)).setText(getIntent().getStringExtra("extra_video_name"));
		findViewById(R.id.playBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Checked after the back button is wired, so the screen can still be left when the
		// libraries are missing.
		if (!LibsChecker.checkVitamioLibs(this)) {
			return;
		}
		timeText = (TextView) findViewById(R.id.playTimeText);
		loadingView = findViewById(R.id.playLoading);
		mediaPlayer = new MediaPlayer(this);
		mediaPlayer.setDisplay(((SurfaceView) findViewById(R.id.video_surface)).getHolder());
		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		// A given path or segment list skips the request; the id and type defaults of 0 and 1
		// matter only for the request.
		if (path != null || segments != null) {
			play();
			return;
		}
		MovieManage.getInstance().phPlay(getIntent().getIntExtra("extra_trailer_id", 0), getIntent().getIntExtra("extra_trailer_type", 1), new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				LiveItem item = (LiveItem) response;
				// Drops an answer that arrives after the screen began finishing.
				if (isFinishing()) {
					return;
				}
				// Any status other than 1 shows the server text and closes the screen.
				if (item.getS() != 1) {
					showMsg(item.getErr_str());
					finish();
				} else {
					path = item.getD().getUrl();
					play();
				}
			}
		});
	}

	void play() {
		try {
			if (segments != null) {
				mediaPlayer.setDataSegments(segments, getCacheDir().getAbsolutePath());
			} else {
				mediaPlayer.setDataSource(path);
			}
			loadingView.setVisibility(View.VISIBLE);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// An address the player rejects closes the screen after the message.
			showMsg("无法播放");
			finish();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		loadingView.setVisibility(View.GONE);
		prepared = true;
		mp.start();
		progressHandler.removeCallbacks(progress);
		progressHandler.post(progress);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Started as live, a finished stream is reset and prepared again from the same address;
		// any other start closes the screen.
		if (getIntent().getIntExtra("extra_start_from", 0) == 2) {
			// Cleared so that a resume during the new prepare does not start the player early.
			prepared = false;
			mp.reset();
			play();
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before onPrepared the player is not ready, so it is left alone.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		progressHandler.removeCallbacks(progress);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}

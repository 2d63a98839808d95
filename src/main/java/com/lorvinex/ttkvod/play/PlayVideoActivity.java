/*
 * Runs the player for one movie's episodes. initView builds the media player and controls and
 * looks up a resume point in local history. It then plays a pre-roll ad, and only once the ad
 * stops or fails does it ask the server for the episode's addresses. The answer is parsed into
 * per-quality address lists and a quality is chosen; play hands those addresses to the player, and
 * onPrepared seeks and starts. The current entry, quality, pending seek and parsed source are
 * fields these steps share, and history is written on pause, at the end of an episode and when
 * moving to the next one.
 */
package com.lorvinex.ttkvod.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.History;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieItemSource;
import com.lorvinex.entity.MoviePlayData;
import com.lorvinex.entity.event.ShowGoldEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.http.MovieManage;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.tools.StringUtils;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.gold.PlayTimeUtil;
import com.lorvinex.ttkvod.info.PlayErrorDialog;
import com.lorvinex.ttkvod.play.ad.AdLoadListener;
import com.lorvinex.ttkvod.play.ad.FullAdFragment;

import java.io.IOException;
import java.util.List;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * The full-screen player of the detail screen (extras movieInfo, playData, extraPlayType): gets
 * the episode's addresses, plays from where the history left it, seeks, switches quality, goes on
 * to the next episode at the end, and records where it was left (locally, to the server through
 * SaveHistoryService, and to the detail screen's continue row). It answers the detail screen with
 * the source played (DG4DF5SGD5631XCB), or playError when no source could be had.
 */
public class PlayVideoActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	public static final String EXTRA_SOURCE_ID = "DG4DF5SGD5631XCB";
	MovieInfo movieInfo;
	/**
	 * The movie's play list in the order nextDrama walks it; the current entry is located in it by
	 * id.
	 */
	List<MoviePlayData.PlayData> playDatas;
	/**
	 * The entry now playing; requestSource replaces it before asking, so an answer for an earlier
	 * entry can be recognised.
	 */
	MoviePlayData.PlayData playData;
	/**
	 * Passed unchanged to every address request; 0 when the extra is missing.
	 */
	int playType;
	MediaPlayer mediaPlayer;
	/**
	 * Parsed from the last accepted answer; paths reads it, so paths must not run before a source
	 * has been set.
	 */
	MovieItemSource source;
	/** 1 HD (high), 2 F (normal), 3 UHD (sd), as VideoPlayActivity's definition buttons. */
	int quality;
	/**
	 * Milliseconds to seek to after the next prepare; onPrepared clears it, so it applies only
	 * once.
	 */
	long toPos;
	TextView nameText;
	TextView timeText;
	SeekBar seekBar;
	View loadingView;
	final Handler progressHandler = new Handler();
	/**
	 * Every 500 ms, scales the position to the bar's 0 to 1000 range and updates the time text;
	 * for example, 30000 of 120000 ms gives 250. It reposts itself until onDestroy removes it.
	 */
	final Runnable progress = new Runnable() {
		@Override
		public void run() {
			long duration = mediaPlayer.getDuration();
			// A duration of 0 or less is skipped, which also keeps the division below off zero.
			if (duration > 0) {
				seekBar.setProgress((int) (mediaPlayer.getCurrentPosition() * 1000 / duration));
				timeText.setText(StringUtils.generateTime(mediaPlayer.getCurrentPosition()) + "/" + StringUtils.generateTime(duration));
			}
			progressHandler.postDelayed(this, 500);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_play_video;
	}

	@Override
	protected void initialize() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		movieInfo = (MovieInfo) getIntent().getSerializableExtra("movieInfo");
		playData = (MoviePlayData.PlayData) getIntent().getSerializableExtra("playData");
		playType = getIntent().getIntExtra("extraPlayType", 0);
		// The play list comes from the movie object; the entry passed in the intent is matched to
		// it by id later.
		playDatas = movieInfo.getMoviePlayData();
	}

	@Override
	protected void initView() {
		if (!LibsChecker.checkVitamioLibs(this)) {
			return;
		}
		mediaPlayer = new MediaPlayer(this);
		mediaPlayer.setDisplay(((SurfaceView) findViewById(R.id.video_surface)).getHolder());
		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		nameText = (TextView) findViewById(R.id.playNameText);
		timeText = (TextView) findViewById(R.id.playTimeText);
		loadingView = findViewById(R.id.playLoading);
		seekBar = (SeekBar) findViewById(R.id.playSeekBar);
		// A maximum of 1000 gives per-mille steps, matching the scaling in progress and in the
		// seek below.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Maps the bar back to milliseconds; for example, 250 on a 120000 ms video seeks
				// to 30000.
				mediaPlayer.seekTo(mediaPlayer.getDuration() * seekBar.getProgress() / 1000);
			}
		});
		findViewById(R.id.playPauseBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.start();
				}
				// Read after the call, so the button is selected exactly when the player is now
				// paused.
				v.setSelected(!mediaPlayer.isPlaying());
			}
		});
		findViewById(R.id.playBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.playNextBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextDrama();
			}
		});
		View.OnClickListener qualityClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// HD gives 1, UHD gives 3 and any other button gives 2, the numbering used by
				// paths and selectQuality.
				int which = v.getId() == R.id.video_definition_HD ? 1 : v.getId() == R.id.video_definition_UHD ? 3 : 2;
				// Clicking the current quality, or one with no addresses, leaves playback alone; a
				// true result means quality has already changed.
				if (which != quality && selectQuality(which)) {
					// Saved before reset, so the new stream resumes at the same point through
					// onPrepared.
					toPos = mediaPlayer.getCurrentPosition();
					mediaPlayer.reset();
					play();
				}
			}
		};
		findViewById(R.id.video_definition_F).setOnClickListener(qualityClick);
		findViewById(R.id.video_definition_HD).setOnClickListener(qualityClick);
		findViewById(R.id.video_definition_UHD).setOnClickListener(qualityClick);
		History history = new HistoryModel(this).select(movieInfo.getId());
		// 续播：同一集且未看完时从上次的位置开始
		if (history != null && history.getSource_id() == playData.getId() && history.getPosition() < history.getDuration()) {
			toPos = history.getPosition();
		}
		// 片头广告放完（或无广告）后再取播放地址
		FullAdFragment preRoll = new FullAdFragment();
		preRoll.setFragmentManager(getSupportFragmentManager());
		preRoll.setBaseActivity(this);
		// A stopped ad and a failed ad both lead to the address request, so playback goes on
		// either way; onAdStart does nothing.
		preRoll.setAdLoadListener(new AdLoadListener() {
			@Override
			public void onAdStart() {
			}

			@Override
			public void onAdStop() {
				requestSource(playData);
			}

			@Override
			public void onAdError() {
				requestSource(playData);
			}
		});
		preRoll.playAd();
	}

	/** Asks for the addresses of an episode; with none, the error dialog and back to the detail screen. */
	void requestSource(final MoviePlayData.PlayData target) {
		// Set before the request, so onSucces can tell when a newer request has replaced this one.
		playData = target;
		// A null extra shows just the movie name followed by a space.
		nameText.setText(movieInfo.getName() + " " + (target.getExtra() == null ? "" : target.getExtra()));
		loadingView.setVisibility(View.VISIBLE);
		MovieManage.getInstance().requestPlaySource(target.getId(), playType, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				if (isFinishing() || target != playData) {
					return;
				}
				// The raw answer is turned into text and parsed; null means nothing usable came
				// back.
				source = MovieItemSource.analysis(String.valueOf(response));
				// Cleared so the new source's quality is chosen fresh.
				quality = 0;
				// Tries normal, then high, then sd, and stops at the first that has addresses; for
				// example, an empty normal list with high present picks 1.
				if (source == null || !(selectQuality(2) || selectQuality(1) || selectQuality(3))) {
					playError();
				} else {
					play();
				}
			}

			@Override
			public void onError(String errorMsg) {
				playError();
			}

			@Override
			public void onNetDisconnect() {
				playError();
			}
		});
	}

	void playError() {
		// Skipped while finishing, so no dialog appears on a closing screen.
		if (isFinishing()) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		PlayErrorDialog dialog = new PlayErrorDialog.Builder(this).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setResult(RESULT_CANCELED, new Intent().putExtra("playError", true));
				// Calls the parent finish directly, skipping this class's finish, so the RESULT_OK
				// with the source id does not overwrite the cancelled result set above.
				PlayVideoActivity.super.finish();
			}
		});
		dialog.show();
	}

	/** The addresses of a quality, or null when the source has none. */
	List<String> paths(int which) {
		// Local addresses, when present and non-empty, win for every quality, so all three buttons
		// then play the same list.
		if (source.getLocal() != null && !source.getLocal().isEmpty()) {
			return source.getLocal();
		}
		// 1 reads high, 3 reads sd, and any other value, including 0, reads normal.
		return which == 1 ? source.getHigh() : which == 3 ? source.getSd() : source.getNormal();
	}

	/** Selects a quality that has addresses, and marks its button; false when it has none. */
	boolean selectQuality(int which) {
		List<String> paths = paths(which);
		if (paths == null || paths.isEmpty()) {
			return false;
		}
		// Quality and the buttons change only on success; a false result leaves both as they were.
		quality = which;
		findViewById(R.id.video_definition_F).setSelected(which == 2);
		findViewById(R.id.video_definition_HD).setSelected(which == 1);
		findViewById(R.id.video_definition_UHD).setSelected(which == 3);
		// The enabled states are recomputed from the current source on each selection.
		findViewById(R.id.video_definition_F).setEnabled(hasPaths(2));
		findViewById(R.id.video_definition_HD).setEnabled(hasPaths(1));
		findViewById(R.id.video_definition_UHD).setEnabled(hasPaths(3));
		return true;
	}

	private boolean hasPaths(int which) {
		List<String> paths = paths(which);
		return paths != null && !paths.isEmpty();
	}

	void play() {
		List<String> paths = paths(quality);
		try {
			// A single address is played as one stream; several are passed as segments, together
			// with the app's cache directory.
			if (paths.size() == 1) {
				mediaPlayer.setDataSource(paths.get(0));
			} else {
				mediaPlayer.setDataSegments(paths.toArray(new String[paths.size()]), getCacheDir().getAbsolutePath());
			}
			loadingView.setVisibility(View.VISIBLE);
			// onPrepared runs later. Each caller hands play a player that is new or has just been
			// reset, which setting a fresh data source needs.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			playError();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		loadingView.setVisibility(View.GONE);
		// The seek comes before start, so playback begins at the saved point; zeroing the field
		// stops a later prepare from seeking again.
		if (toPos > 0) {
			mp.seekTo(toPos);
			toPos = 0;
		}
		mp.start();
		PlayTimeUtil.setLastPlayTime();
		// Removed before posting, so repeated prepares never run two progress loops.
		progressHandler.removeCallbacks(progress);
		progressHandler.post(progress);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Time and the final position are saved at the end; nextDrama saves history again when
		// there is a next entry.
		countWatchTime();
		saveHistory();
		nextDrama();
	}

	/** The next entry of the play list, or the end of the movie. */
	void nextDrama() {
		// Finds the entry by id, so an intent copy with the same id still finds its place; no
		// match gives -1 and ends playback.
		int index = playDatas.indexOf(findPlayData(playData.getId()));
		// For example, index 2 in a list of 3 has no next entry, so the screen closes.
		if (index >= 0 && index + 1 < playDatas.size()) {
			saveHistory();
			mediaPlayer.reset();
			// Cleared after reset, so the next episode starts from zero.
			toPos = 0;
			requestSource(playDatas.get(index + 1));
		} else {
			showMsg("影片播放完毕");
			finish();
		}
	}

	private MoviePlayData.PlayData findPlayData(int id) {
		for (MoviePlayData.PlayData item : playDatas) {
			if (item.getId() == id) {
				return item;
			}
		}
		return null;
	}

	/** Records where the movie was left, once the player knows its length. */
	void saveHistory() {
		long duration = mediaPlayer.getDuration();
		// 0 means the player knows no length yet, and then nothing is written.
		if (duration == 0) {
			return;
		}
		HistoryModel historyModel = new HistoryModel(this);
		// Stores the duration, the current position, and the entry's id and extra; the third
		// argument is fixed at 0.
		historyModel.insertHistory(movieInfo.getId(), movieInfo.getName(), 0, duration, mediaPlayer.getCurrentPosition(), playData.getId(), playData.getExtra());
		// Read back after the insert, so the service and the broadcast get the stored record.
		History history = historyModel.select(movieInfo.getId());
		startService(new Intent(this, SaveHistoryService.class).putExtra(History.class.getName(), history));
		sendTTKBroadcast(new Intent("com.lorvinex.ttk.his").putExtra("history", history));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Null when the native libraries were missing and initView returned early.
		if (mediaPlayer != null) {
			countWatchTime();
			saveHistory();
			// Paused, not released; no resume hook restarts it, so the user starts it again with
			// the play button.
			mediaPlayer.pause();
		}
	}

	/** Today's watch time for the gold tiers (PlayTimeUtil): a tier reached reloads VideoGoldFragment. */
	void countWatchTime() {
		// A positive result posts the gold event to its listeners.
		if (PlayTimeUtil.addTime() > 0) {
			EventBus.getDefault().post(new ShowGoldEventMessage());
		}
		// 30 * 60 is 1800. Once today's watch time reaches it and no app-gold request is recorded,
		// the server is asked to add gold.
		if (PlayTimeUtil.getUserWatchTime() >= 30 * 60 && !PlayTimeUtil.isUserAppTimeRequest()) {
			GoldHttpManage.getInstance().addUserAppGold();
		}
	}

	@Override
	public void finish() {
		// Every normal exit, including back and the end of the list, reports the current entry's
		// id with RESULT_OK.
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_SOURCE_ID, playData.getId()));
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The progress loop is stopped before release, so it no longer reads the player.
		progressHandler.removeCallbacks(progress);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}

/*
 * Shows one movie's details under a video preview. initialize reads the movie and source ids,
 * registers for the play broadcast and attaches the preview fragment. initView then either closes
 * the screen when no movie id came in, or shows a progress dialog and requests the movie info
 * through ApiClient. A type 1 broadcast swaps the preview's video source. saveHistory stores the
 * watch position together with the extra of the play data matching the static currentPlayId.
 */
package com.lorvinex.ttkvod.info;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.e.a.b.d_2;
import com.e.a.b.g_2;
import com.briterex.ttkvod.R;
import com.lorvinex.api.ApiClient;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieItemSource.PlaySourceInfo;
import com.lorvinex.entity.MoviePlayData.PlayData;
import com.lorvinex.sql.model.FavMovieModel;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.play.PreviewFragment;

import java.util.List;

public class MovieInfoActivity extends BaseActivity {
	/**
	 * Static, so its value is shared by every instance of this activity; 0 never matches in
	 * findPlayData.
	 */
	public static int currentPlayId = 0;

	int movieId = 0;
	int sourceId = 0;
	MovieInfo movieInfo;
	FavMovieModel favMovieModel;
	List<PlayData> playDataList;

	g_2 imageLoader;
	d_2 displayOptions;

	PreviewFragment previewFragment;
	FragmentManager fragmentManager;
	MovieInfoFragment movieInfoFragment;
	RelativeLayout contentLayout;

	@Override
	public void finish() {
		// The main screen is opened on its index tab before closing only on versions before
		// Honeycomb, and only when the intent flags a launch from another app.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (getIntent().getBooleanExtra("FLAG_OTHERS_APP_INVOKE", false)) {
				application.setSelectedTab(R.id.indexRadio);
				goTargetActivity(MainActivity.class);
			}
		}
		super.finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_movie_info;
	}

	@Override
	protected void initView() {
		// movieId is read in initialize, so that step must run first; a missing extra leaves it at
		// 0 and the screen closes.
		if (movieId == 0) {
			finish();
		} else {
			contentLayout = (RelativeLayout) findViewById(R.id.fragmentcContent);
			progressDialog.DialogCreate().show();
			loadMovieInfo();
		}
	}

	@Override
	protected void initialize() {
		movieId = getIntent().getIntExtra("movieId", 0);
		sourceId = getIntent().getIntExtra("sourceId", 0);
		imageLoader = g_2.a();
		displayOptions = application.getImageOptions();
		registerTTKBroadcast("com.ttkvod.movieInfo.play");
		favMovieModel = new FavMovieModel(this);
		previewFragment = new PreviewFragment();
		previewFragment.setOnPlayCutListener(new PreviewCutListener(this));
		fragmentManager = getSupportFragmentManager();
		fragmentManager.a().a(R.id.fragmentcVideo, previewFragment).a();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void saveHistory(long currentPosition, long duration) {
		// With no loaded movie or a zero duration nothing is recorded; the extra stays empty when
		// no play data has the current play id.
		if (movieInfo == null || duration == 0) {
			return;
		}
		String extra = "";
		for (PlayData data : playDataList) {
			if (data.getId() == currentPlayId) {
				extra = data.getExtra();
				break;
			}
		}
		HistoryModel model = new HistoryModel(this);
		model.insertHistory(movieId, movieInfo.getName(), 0, duration, currentPosition, currentPlayId, extra);
	}

	public void loadMovieInfo() {
		ApiClient.getInstance().requestMovieInfo(movieId, "", new MovieInfoCallback(this));
	}

	public void loadPlayData(final int id) {
		// Movies of type 4 request with 2, all others with 1; the id is also handed to the
		// callback.
		ApiClient.getInstance().requestPlayData(id, movieInfo.getType() == 4 ? 2 : 1, new PlayDataCallback(this, id));
	}

	public void switchFragment(Fragment to) {
		Fragment from = fragmentManager.a(R.id.fragmentcContent);
		FragmentTransaction transaction = fragmentManager.a();
		// One transaction call is used when the container is still empty and another when it
		// already holds a fragment.
		if (from == null) {
			transaction.a(R.id.fragmentcContent, to);
		} else {
			transaction.b(R.id.fragmentcContent, to);
		}
		transaction.a();
	}

	public void reloadMovie(boolean event) {
		// The event flag is not read; nothing is requested until the movie info has loaded, and
		// the movie id itself serves as the play data id.
		if (movieInfo != null) {
			loadPlayData(movieId);
		}
	}

	public PlayData findPlayData(int id) {
		// Returns null before the list is loaded, for id 0, or when nothing matches; otherwise the
		// first entry with that id.
		if (playDataList == null || id == 0) {
			return null;
		}
		for (PlayData data : playDataList) {
			if (id == data.getId()) {
				return data;
			}
		}
		return null;
	}

	@Override
	protected void onTTKReceive(Context context, Intent intent) {
		super.onTTKReceive(context, intent);
		if (intent != null) {
			switch (intent.getIntExtra("type", 0)) {
			case 1: // 替换源
				this.previewFragment.stop();
				String source = intent.getStringExtra("extra_video_source");
				previewFragment.setVideoSource(source);
				String[] sourceId = intent.getStringArrayExtra("sourceId");
				PlaySourceInfo sourceInfo = (PlaySourceInfo)intent.getSerializableExtra("sourceInfo"); 
				// Without a sourceId array the new source is set, but no position, source info or
				// replacement is applied.
				if (sourceId != null) {
					long currentPosition = intent.getLongExtra("position", 0);
					long duration = intent.getLongExtra("duration", 0);
					// A position equal to a nonzero duration means playback reached the end, so it
					// restarts: position 5400000 with duration 5400000 becomes 0.
					if (duration == currentPosition && currentPosition != 0) {
						currentPosition = 0;
					}
					previewFragment.playPos(currentPosition);
					previewFragment.setPlaySourceInfo(sourceInfo);
					previewFragment.instead(sourceId);

				}
				break;
			}
		}
	}
}

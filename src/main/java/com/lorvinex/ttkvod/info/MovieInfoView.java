/*
 * Builds the detail screen's head view from movie_info_view and wires its buttons to two
 * listeners, the rating dialog and the local favourites database. setDatas stores the movie, its
 * sources and its recommendations, and initData fills the texts from them. Both listeners and both
 * alert layouts must be set before the buttons are tapped, since the handlers use them without
 * checks. The favourite toggle writes the database, tells the server when logged in and broadcasts
 * the change. On adding, it also shows an alert that a posted runnable hides after 3 seconds;
 * onDestory cancels that runnable.
 */
package com.lorvinex.ttkvod.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.ActorInfo;
import com.lorvinex.entity.FavMovie;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MoviePlayData;
import com.lorvinex.http.MovieManage;
import com.lorvinex.sql.model.FavMovieModel;
import com.lorvinex.tools.UserHelper;

import java.util.List;

/**
 * The head of the detail screen's list: the movie's name, kind, people, score and description,
 * and its buttons (sources, recommendations, trailers, favourite, rating, comment, comment order).
 */
public class MovieInfoView {
	private final MovieBaseActivity activity;
	private final View infoView;
	private final View emptyView;
	private View favAlertLayout;
	private View favUnLoginAlertLayout;
	private OnShowSourceListener onShowSourceListener;
	private OnShowCommentListener onShowCommentListener;
	private MovieInfo movieInfo;
	private List<MoviePlayData.PlayData> playDatas;
	private List<MovieInfo> tjLists;
	private final FavMovieModel favMovieModel;
	/**
	 * Hides both alerts whichever one was shown, so one runnable serves both cases.
	 */
	private final Runnable hideFavAlert = new Runnable() {
		@Override
		public void run() {
			favAlertLayout.setVisibility(View.GONE);
			favUnLoginAlertLayout.setVisibility(View.GONE);
		}
	};

	public interface OnShowSourceListener {
		void onShow(int isShow);

		void onShowTjView();

		void onScrollComment();

		void onShowPhView();

		void onSelectCommSort(int sort);
	}

	public interface OnShowCommentListener {
		void onShow();
	}

	public MovieInfoView(MovieBaseActivity activity) {
		this.activity = activity;
		favMovieModel = new FavMovieModel(activity);
		// Inflated without a parent, so the caller adds the view where it belongs, such as a list
		// header.
		infoView = activity.getLayoutInflater().inflate(R.layout.movie_info_view, null);
		emptyView = infoView.findViewById(R.id.commEmptyView);
		infoView.findViewById(R.id.sourceBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowSourceListener.onShow(1);
			}
		});
		infoView.findViewById(R.id.tjBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowSourceListener.onShowTjView();
			}
		});
		infoView.findViewById(R.id.phBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowSourceListener.onShowPhView();
			}
		});
		infoView.findViewById(R.id.commNumText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowSourceListener.onScrollComment();
			}
		});
		infoView.findViewById(R.id.sortNewBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectSort(1);
			}
		});
		infoView.findViewById(R.id.sortHotBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectSort(2);
			}
		});
		infoView.findViewById(R.id.commBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowCommentListener.onShow();
			}
		});
		infoView.findViewById(R.id.pointBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rating needs a loaded movie and a logged-in user; a movie already rated only
				// shows a message instead of the dialog.
				if (movieInfo == null || !UserHelper.isLogin(activity, true)) {
					return;
				}
				if (movieInfo.getIs_point() == 1) {
					activity.showMsg("您已经评过分了");
				} else {
					new PointDialog.Builder(activity).setMovieInfo(movieInfo).create().show();
				}
			}
		});
		infoView.findViewById(R.id.favBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFav();
			}
		});
	}

	private void selectSort(int sort) {
		// Sort 1 is newest and sort 2 is hottest; the two buttons' selected states always follow
		// the chosen one.
		infoView.findViewById(R.id.sortNewBtn).setSelected(sort == 1);
		infoView.findViewById(R.id.sortHotBtn).setSelected(sort == 2);
		onShowSourceListener.onSelectCommSort(sort);
	}

	/** Adds the movie to the favourites or takes it out, and tells the other screens. */
	private void toggleFav() {
		if (movieInfo == null) {
			return;
		}
		Intent intent = new Intent("com.lorvinex.fav.action");
		intent.putExtra("movieInfo", movieInfo);
		// isExit decides the direction: an existing favourite is removed with type 1, and a new
		// one is added with type 2.
		if (favMovieModel.isExit(movieInfo.getId())) {
			favMovieModel.delete(movieInfo.getId());
			activity.showMsg("已取消收藏");
			intent.putExtra("type", 1);
		} else {
			FavMovie favMovie = new FavMovie();
			favMovie.setMovieId(movieInfo.getId());
			// Stored in seconds since the epoch.
			favMovie.setTime((int) (System.currentTimeMillis() / 1000));
			favMovieModel.insert(favMovie);
			// 未登录时收藏只存在本机
			(UserHelper.isLogin(activity, false) ? favAlertLayout : favUnLoginAlertLayout).setVisibility(View.VISIBLE);
			// Posted through the activity so onDestory can remove it; tapping again within 3
			// seconds posts a second hide.
			activity.postDelayed(hideFavAlert, 3000);
			intent.putExtra("type", 2);
		}
		if (UserHelper.isLogin(activity, false)) {
			// The server gets the same type the intent carries, read back from its extra.
			MovieManage.getInstance().favorite(movieInfo.getId(), intent.getIntExtra("type", 0));
		}
		activity.sendTTKBroadcast(intent);
		// Redraws the button and the counters from the database after the change.
		initFav();
	}

	public void setFavAlertLayout(View favAlertLayout) {
		this.favAlertLayout = favAlertLayout;
	}

	public void setFavUnLoginAlertLayout(View favUnLoginAlertLayout) {
		this.favUnLoginAlertLayout = favUnLoginAlertLayout;
	}

	public void setOnShowSourceListener(OnShowSourceListener onShowSourceListener) {
		this.onShowSourceListener = onShowSourceListener;
	}

	public void setOnShowCommentListener(OnShowCommentListener onShowCommentListener) {
		this.onShowCommentListener = onShowCommentListener;
	}

	public void setDatas(MovieInfo movieInfo, List<MoviePlayData.PlayData> playDatas, List<MovieInfo> tjLists) {
		this.movieInfo = movieInfo;
		this.playDatas = playDatas;
		this.tjLists = tjLists;
	}

	/** After a play error the next play asks for another source. */
	public void setSelectPlayType(int selectPlayType) {
		// Writes straight into the activity's field; this object keeps no copy.
		activity.selectPlayType = selectPlayType;
	}

	public View getInfoView() {
		return infoView;
	}

	public View getEmptyView() {
		return emptyView;
	}

	public void initData() {
		((TextView) infoView.findViewById(R.id.infoNameText)).setText(movieInfo.getName());
		// The kind is the type text plus the tag when present, joined with " / ".
		String kind = MovieInfo.getTypeText(movieInfo.getType());
		if (movieInfo.getTag() != null) {
			kind += " / " + movieInfo.getTag();
		}
		((TextView) infoView.findViewById(R.id.infoTypeText)).setText(kind);
		StringBuilder people = new StringBuilder();
		if (movieInfo.getActorInfos() != null) {
			for (ActorInfo actorInfo : movieInfo.getActorInfos()) {
				// Names are joined by single spaces, and directors get (导演) after the name: an
				// actor A and a director B give "A B(导演)".
				people.append(people.length() == 0 ? "" : " ").append(actorInfo.getName()).append(actorInfo.getIsDirector() == 1 ? "(导演)" : "");
			}
		}
		((TextView) infoView.findViewById(R.id.infoActorsText)).setText(people);
		((TextView) infoView.findViewById(R.id.infoDesText)).setText(movieInfo.getDescription());
		// The episode count shows only for types 2 and 3: 24 sources give "选集 共24集", while other
		// types and a null list show just "选集 ".
		String count = playDatas == null ? "" : (movieInfo.getType() == 2 || movieInfo.getType() == 3 ? "共" + playDatas.size() + "集" : "");
		((TextView) infoView.findViewById(R.id.sourceBtn)).setText("选集 " + count);
		// The recommendation and trailer buttons are hidden when there is nothing behind them.
		infoView.findViewById(R.id.tjBtn).setVisibility(tjLists == null || tjLists.isEmpty() ? View.GONE : View.VISIBLE);
		infoView.findViewById(R.id.phBtn).setVisibility(movieInfo.getTrailer() == null || movieInfo.getTrailer().isEmpty() ? View.GONE : View.VISIBLE);
		initFav();
	}

	/** The favourite button, the score and the comment count as they now stand. */
	public void initFav() {
		if (movieInfo == null) {
			return;
		}
		// Re-reads the database on each call, so a favourite changed on another screen shows when
		// onResume calls this; a score of 0 or less shows 暂无评分.
		infoView.findViewById(R.id.favBtn).setSelected(favMovieModel.isExit(movieInfo.getId()));
		((TextView) infoView.findViewById(R.id.infoPointText)).setText(movieInfo.getPoint() > 0 ? movieInfo.getPoint() + "分" : "暂无评分");
		((TextView) infoView.findViewById(R.id.pointBtn)).setText(movieInfo.getIs_point() == 1 ? "已评分" : "评分");
		((TextView) infoView.findViewById(R.id.commNumText)).setText("评论(" + movieInfo.getComm_num() + ")");
	}

	public void onResume() {
		initFav();
	}

	public void onDestory() {
		// Cancels a pending hide so it does not run after the screen is gone.
		activity.removeCallbacks(hideFavAlert);
	}
}

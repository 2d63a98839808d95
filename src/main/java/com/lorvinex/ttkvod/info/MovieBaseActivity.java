/*
 * Shows one movie's detail page. requestMovieData fetches the movie info, play list,
 * recommendations and trailers, fills a header view and an episode fragment, and then calls
 * requestMovieComm to fill the paged comment list below the header. initView relies on the comment
 * list and adapter that initialize builds. Playback goes through clickPlay and requestPlaySource
 * to the player activity. onActivityResult handles what comes back: it records the played source
 * or shows the failure-report bar. Two timers post to adHandler: one rotates image ads, and one
 * counts down before a video ad can be closed. onDestroy cancels both.
 */
package com.lorvinex.ttkvod.info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.ActorInfo;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.History;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.MovieData;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MoviePlayData;
import com.lorvinex.entity.NewsData;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.file.RootFile;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.CommentManage;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.tools.OnTTKItemClickListener;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.StringUtils;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.home.MovieGridAdapter;
import com.lorvinex.ttkvod.home.NewListFragment;
import com.lorvinex.ttkvod.play.MovieInfoBag;
import com.lorvinex.ttkvod.play.PlayHelp;
import com.lorvinex.ttkvod.gold.PlayTimeUtil;
import com.lorvinex.ttkvod.play.PlayVideoActivity;
import com.lorvinex.ttkvod.search.SearchActivity;
import com.lorvinex.ttkvod.setting.ServerInActivity;
import com.lorvinex.ttkvod.usercomment.CommentDetailActivity;
import com.lorvinex.ttkvod.usercomment.CommentUtil;
import com.lorvinex.ttkvod.usercomment.MovieCommentAdapter;
import com.lorvinex.ttkvod.usercomment.MovieCommentInfo;
import com.lorvinex.ttkvod.usercomment.MovieCommentListData;
import com.lorvinex.view.BlurImageView;
import com.lorvinex.view.RefreshListView;
import com.lorvinex.view.TextDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 影视简介页面
 */
public class MovieBaseActivity extends BaseActivity {
	public static final String PLAY_ACTION = "com.ttkvod.movieInfo.play";

	public static final String IS_PLAY = "isPlay";
	public static final String INFO_FAV_ACTION = "infoFavAction";

	public static final String MOVIE_ID = "movieId";
	public static final String SOURCE_ID = "sourceId";
	public static final int REQUEST_PLAY_VIDEO = 1;
	/**
	 * Id of the play entry currently marked as playing. It is static, so every instance of this
	 * activity shares it. requestMovieData, clickPlay and onActivityResult write it; the
	 * failure-report click and the source overlay read it.
	 */
	public static int sourceId = 0;
	public static int num = 0;
	public static final String DURATION = "duration";
	public static final String POSITION = "position";
	public static final String TYPE = "type";
	public static final String IS_CAN_PLAY = "isCanPlay";
	
	public static final String SOURCE_INFO = "sourceInfo";
	public static final String EXTRA_MOVIE_ITEM_SOURCE = "sd4f5s1v1cbc56df45";
	MovieInfoView infoView;

	int isPlay;

	RefreshListView listView;

	MovieCommentAdapter adapter;
	List<MovieCommentInfo> commentInfos;

	public PlayHelp cPlayHelp;

	NewsListAdapter newsListAdapter;

	GridView recommendGridView;

	View fragmentParent;
	View recommendParentLayout;
	View phParentLayout;

	MovieGridAdapter movieGridAdapter;

	/**
	 * Recommended movies from the last successful load. The list is cleared and refilled each
	 * time, and the same list object is handed to infoView and to the recommendation grid adapter.
	 */
	List<MovieInfo> tjLists = new ArrayList<>();

	int movieId = 0;
	MovieInfo movieInfo;
	/**
	 * Play entries of the movie. After a successful load this is never null, because a missing
	 * list becomes an empty one. It may be reversed in place, so "first" and "last" in clickPlay
	 * refer to the order after that reversal.
	 */
	List<MoviePlayData.PlayData> playDatas;
	List<TrailerInfo> trailerInfos;
	/**
	 * Null until the first successful load, so clickPlay does nothing before then. It is a
	 * MoviePageFragment for types 2 and 3, and a MovieFragment otherwise.
	 */
	MovieInfoBaseFragment movieInfoBaseFragment;

	private MovieInfoBag cMovieInfoBag = new MovieInfoBag();
	CommentUtil commentUtil;
	View favAlertLayout;
	View favUnLoginAlertLayout;

	/**
	 * One-based comment page. Load-more increments it, a failed request rolls it back, and a sort
	 * change resets it to 1.
	 */
	int page = 1;
	int sort = 1;
	ListView phListView;
	TextView movieTitleText;
	View canNotPlayLayout;
	View netEmptyView;
	// 点击重试
	View referNetBtn;
	// 续播布局
	View playHisLayout;
	// 播放按钮
	View playBtn;

	TextView playNumText;
	TextView playHisTimeText;
	// 背景
	BlurImageView movieImage;
	ImageView movieImageTheme;

	ImageView playStatusImage;
	// 点击播放
	TextView playStatusText;
	/**
	 * Image ads from the dynamic config; adHandler uses a non-negative message code as an index
	 * into this list.
	 */
	List<HomeCate> adLists;

	View ydFavLayout;

	// 广告
	View imageAdParent;
	ImageView imageAd;

	Timer timer;
	View imageAdClose;

	ViewGroup adLayout;
	View adModelLayout;
	TextView skillBtn;

	Timer adTimer;

	// 背景
	View actionBgLayout;

	/**
	 * Index of the next image ad to show. roundAd wraps it to 0 once it reaches the list size.
	 */
	int curAdIndex;
	// 当前选定的视频的ID
	int targetSourceId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_movie_base;
	}

	/**
	 * Builds the comment list and its adapter, which initView later attaches to the list view.
	 * Also reads the movie id and the requested source id from the intent and sets up comment
	 * sending.
	 */
	@Override
	protected void initialize() {
		cPlayHelp = new PlayHelp(that);
		commentInfos = new ArrayList<>();
		adapter = new MovieCommentAdapter(this, commentInfos, 0);
		trailerInfos = new ArrayList<>();
		isPlay = getIntent().getIntExtra(IS_PLAY, 0);
		movieId = getIntent().getIntExtra(MOVIE_ID, 0);
		targetSourceId = getIntent().getIntExtra(SOURCE_ID, 0);
		commentUtil = new CommentUtil(that, 0, movieId);
		commentUtil.setOnSendCommSuccListener(new CommentUtil.OnSendCommSuccListener() {

			// Inserts a newly sent comment just before the first entry flagged as a title, and
			// clears that entry's flag. With [A, T, B], where T is a title, the result is [A, new,
			// T, B] and T is no longer a title. If the list has entries but none is a title, the
			// comment is not inserted. An empty list gets the comment at index 0 and its empty
			// view hidden.
			@Override
			public void onSendSucc(MovieCommentInfo movieCommentInfo) {
				if (commentInfos.size() > 0) {
					for (int i = 0; i < commentInfos.size(); i++) {
						MovieCommentInfo cInfo = commentInfos.get(i);
						if (cInfo.getIsTitle() == 1) {
							cInfo.setIsTitle(0);
							commentInfos.add(i, movieCommentInfo);
							break;
						}
					}
				} else {
					infoView.getEmptyView().setVisibility(View.GONE);
					commentInfos.add(0, movieCommentInfo);
				}

				adapter.notifyDataSetChanged();
			}
		});
		// Registers for the history broadcast that onTTKReceive handles.
		registerTTKBroadcast("com.lorvinex.ttk.his");
		PlayTimeUtil.setReadMovieInfoTime(that);
	}

	/**
	 * Refreshes the continue-watching bar from a broadcast History. It does nothing until the
	 * movie is loaded, or when the history's source id matches no entry in playDatas.
	 */
	@Override
	protected void onTTKReceive(Context context, Intent intent) {
		super.onTTKReceive(context, intent);
		History history = (History) intent.getSerializableExtra("history");
		if (history != null && movieInfo != null) {
			MoviePlayData.PlayData pd = findPlayData(history.getSource_id());
			if (pd != null) {
				initPlayHis(history, pd);
			}
		}
	}

	/**
	 * Adds the fragment if the container is empty and replaces the current one otherwise, so a
	 * repeated load swaps in the new fragment instead of stacking a second one.
	 */
	public void addFragment(Fragment fragment) {
		FragmentManager mFgManager = getSupportFragmentManager();
		Fragment f = mFgManager.findFragmentById(R.id.fragmentcContent);
		FragmentTransaction transaction = mFgManager.beginTransaction();
		if (f == null) {
			transaction.add(R.id.fragmentcContent, fragment);
		} else {
			transaction.replace(R.id.fragmentcContent, fragment);
		}
		transaction.commit();
	}

	/**
	 * 图片广告轮询
	 */
	private void roundAd() {
		// TimerTask runs on a background thread, so it only posts the index and adHandler changes
		// the views. It fires at once and then every 10 000 ms. With three ads the sequence is 0,
		// 1, 2, 0, 1 and so on.
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				debugError("roundAd");
				// Wraps before sending, so the posted index is always below adLists.size().
				if (curAdIndex >= adLists.size())
					curAdIndex = 0;

				adHandler.sendEmptyMessage(curAdIndex);
				curAdIndex++;
			}
		}, 0, 10 * 1000);

	}

	/**
	 * A message code of -1 is a countdown tick for the video ad. Any other code is the index of
	 * the image ad to show.
	 */
	Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == -1) {
				// While seconds remain, the button shows the count. At 0 it reads "关闭" and gets a
				// listener that hides the ad and removes its views.
				if (secIndex > 0) {
					skillBtn.setText(secIndex + "秒后可关闭");
				} else {
					skillBtn.setText("关闭");
					skillBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							adModelLayout.setVisibility(View.GONE);
							adLayout.removeAllViews();
						}
					});
				}
			} else {
				final HomeCate homeCate = adLists.get(msg.what);
				// Replaces the "__IMEI__" placeholder in the ad URL with RootFile.md5 of
				// getMacAddr(false). isAddMac records that this was done, so later rotations do
				// not repeat the replacement on that HomeCate.
				if (homeCate.getIsAddMac() == 0) {
					String mac = RootFile.md5(TTKVodConfig.getMacAddr(false));
					homeCate.setUrl(homeCate.getUrl().replaceAll("__IMEI__", mac));
					homeCate.setIsAddMac(1);
				} else {
					homeCate.setUrl(homeCate.getUrl());
				}
				imageAdParent.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(homeCate.getIcon(), imageAd, application.imageOption());
				// The click listener is rebuilt on each display, so a tap always opens the ad
				// currently shown.
				final AdClickListener adClickListener = new AdClickListener(that, homeCate);
				imageAd.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						adClickListener.onClick(v);
					}
				});
			}
		};
	};

	/**
	 * Seconds left before the video ad can be closed. It starts at 6 and is never reset, so the
	 * countdown runs once per activity. The ticks at 0, 1, …, 5 s lower it to 5, …, 0. The tick
	 * that reaches 0 posts a message that shows the close button, and the tick at 6 s cancels the
	 * timer.
	 */
	int secIndex = 6;

	/**
	 * Binds every view and listener, sets up the video and image ads, attaches infoView as the
	 * list header, and ends by starting the first data load.
	 */
	@Override
	protected void initView() {
		// The video ad is loaded only when ads are enabled and checkInServer returns false. Its
		// layout stays hidden until modelCall reports an ad. No ad, a video error or completion
		// each hide it and remove its views.
		if (TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer()) {
			adLayout = (ViewGroup) findViewById(R.id.adLayout);
			skillBtn = (TextView) findViewById(R.id.skillBtn);
			adModelLayout = (View) findViewById(R.id.adModelLayout);
			AdInfo adInfo = TTKVodConfig.getAdConfig().getInfo_model_video();
			adInfo.setType("gdt_model");
			adModelLayout.setVisibility(View.GONE);
			TTKVodAdManage adManage = new TTKVodAdManage(that);
			View view = adManage.GDTNativeModel(adInfo, new TTKVodAdManage.OnNativeModelCallback() {

				@Override
				public void onNoAd() {
					adModelLayout.setVisibility(View.GONE);
					adLayout.removeAllViews();
				}

				@Override
				public void modelCall(final List<NativeExpressADView> list) {
					adModelLayout.setVisibility(View.VISIBLE);
				}
			}, new NativeExpressMediaListener() {

				@Override
				public void onVideoStart(NativeExpressADView adView) {

					skillBtn.setVisibility(View.VISIBLE);
					// Starts the close countdown when the ad video starts, with a tick every
					// second beginning immediately.
					adTimer = new Timer();
					adTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							// At zero the task and the timer cancel themselves. adTimer is set to
							// null so that onDestroy skips it.
							if (secIndex <= 0) {
								this.cancel();
								if (adTimer != null) {
									adTimer.cancel();
									adTimer = null;
								}
							} else {
								secIndex--;
								adHandler.sendEmptyMessage(-1);
							}
						}
					}, 0, 1000);
				}

				@Override
				public void onVideoReady(NativeExpressADView adView, long videoDuration) {
				}

				@Override
				public void onVideoPause(NativeExpressADView adView) {

				}

				@Override
				public void onVideoLoading(NativeExpressADView adView) {
				}

				@Override
				public void onVideoInit(NativeExpressADView adView) {
				}

				@Override
				public void onVideoError(NativeExpressADView adView, AdError adError) {
					adModelLayout.setVisibility(View.GONE);
					adLayout.removeAllViews();

				}

				@Override
				public void onVideoComplete(NativeExpressADView adView) {
					adModelLayout.setVisibility(View.GONE);
					adLayout.removeAllViews();

				}

				@Override
				public void onVideoPageOpen(NativeExpressADView adView) {
				}

				@Override
				public void onVideoPageClose(NativeExpressADView adView) {
				}
			});

			adLayout.addView(view);
		}

		// Image-ad setup runs inside try, so an exception while reading the config is printed and
		// the rest of initView still runs.
		try {
			imageAdParent = findViewById(R.id.imageAdParent);
			imageAd = (ImageView) findViewById(R.id.imageAd);
			imageAdClose = findViewById(R.id.imageAdClose);

			// MainActivity.imageAdShow is static. Closing the ad here sets it to false, which also
			// hides image ads in onResume and on later opens of this page.
			if (MainActivity.imageAdShow) {// 广告
				adLists = TTKVodConfig.getDynamicConfig().getAd().getMovie_item_ad();
				if (adLists == null || adLists.size() == 0) {
					imageAdParent.setVisibility(View.GONE);
				} else {
					// A single ad is shown once with no timer; two or more are rotated by roundAd.
					if (adLists.size() == 1) {
						adHandler.sendEmptyMessage(0);
					} else {
						roundAd();
					}
				}
			} else {
				imageAdParent.setVisibility(View.GONE);
			}
			imageAdClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					MainActivity.imageAdShow = false;
					imageAdParent.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		ydFavLayout = findViewById(R.id.ydFavLayout);

		// One-time guide overlay. It stays hidden once the "ydFavShow" key is true, and tapping it
		// stores true.
		if (TTKVodConfig.getBooleanByKey("ydFavShow", false)) {
			ydFavLayout.setVisibility(View.GONE);
		} else {
			ydFavLayout.setVisibility(View.VISIBLE);
			ydFavLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TTKVodConfig.setBooleanByKey("ydFavShow", true);
					ydFavLayout.setVisibility(View.GONE);
				}
			});
		}

		actionBgLayout = findViewById(R.id.actionBgLayout);
		favAlertLayout = findViewById(R.id.favAlertLayout);
		favUnLoginAlertLayout = findViewById(R.id.favUnLoginAlertLayout);
		canNotPlayLayout = findViewById(R.id.canNotPlayLayout);
		phListView = (ListView) findViewById(R.id.phListView);
		netEmptyView = findViewById(R.id.netEmptyView);
		referNetBtn = findViewById(R.id.referNetBtn);
		playHisLayout = findViewById(R.id.playHisLayout);
		playNumText = (TextView) findViewById(R.id.playNumText);
		playHisTimeText = (TextView) findViewById(R.id.playHisTimeText);
		movieImage = (BlurImageView) findViewById(R.id.newMovieImage);
		playStatusImage = (ImageView) findViewById(R.id.playStatusImage);
		playStatusText = (TextView) findViewById(R.id.playStatusText);
		movieImageTheme = (ImageView) findViewById(R.id.movieImageTheme);
		movieImage.setBlur(true);

		// The empty listener makes the no-network overlay clickable, so taps on it do not reach
		// the views underneath.
		netEmptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		referNetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries only when the network check passes. The overlay itself is hidden only
				// after a successful response in requestMovieData.
				if (checkNetState()) {
					requestMovieData();
				}
			}
		});
		if (checkNetState()) {
			netEmptyView.setVisibility(View.GONE);
		} else {
			netEmptyView.setVisibility(View.VISIBLE);
		}

		playBtn = findViewById(R.id.playBtn);
		// Shared by the play button and the continue bar. Taps before the movie is loaded are
		// ignored. isClick blocks a second tap for 1000 ms, after which a posted runnable clears
		// it.
		View.OnClickListener playClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (movieInfo != null) {
					if (!isClick) {
						postDelayed(new Runnable() {
							@Override
							public void run() {
								isClick = false;
							}
						}, 1000);
						isClick = true;
						clickPlay();
					}
				}
			}
		};
		playBtn.setOnClickListener(playClick);
		playHisLayout.setOnClickListener(playClick);
		movieTitleText = (TextView) findViewById(R.id.movieTitleText);
		listView = (RefreshListView) findViewById(R.id.listView);

		// Failure-report dialog for the entry at sourceId; nothing happens if no entry matches.
		// For type 2 or 3 the message adds the episode number, so episode 5 gives "name 【第5集】
		// 无法播放". Other types except 1 append the entry's extra text. Both buttons send the same
		// feedback with the entry id. On success the negative button opens the customer-service
		// page, and the positive one shows "反馈成功".
		canNotPlayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final MoviePlayData.PlayData playData = findPlayData(sourceId);
				if (playData != null) {
					String message = movieInfo.getName();
					if (movieInfo.getType() == 1) {
						message = movieInfo.getName();
					} else if (movieInfo.getType() == 3 || movieInfo.getType() == 2) {
						message += (" 【第" + playData.getNum() + "集】");
					} else {
						message += (playData.getExtra());
					}
					message += " 无法播放";

					final String msg = message;

					TextDialog.Builder builder = new TextDialog.Builder(that);
					builder.setTitle("反馈");
					builder.setMessage(msg);

					builder.setNegativeBtnColor(getResources().getColor(R.color.home_tab_selected));
					builder.setNegativeButton("联系客服", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// 联系客服
							UserHttpManager.getInstance().sendFeedback2(ServerInActivity.MODEL, ServerInActivity.OS, TTKVodConfig.version, new Gson().toJson(SearchActivity.makeFeedbackMessage(1, msg).getMsg()), "", playData.getId(), new AbstractHttpRepsonse() {
								@Override
								public void onSucces(Object response, boolean isCache) {
									BaseEntity baseEntity = (BaseEntity) response;
									if (baseEntity.getS() != 1) {
										showMsg(baseEntity.getErr_str());
									} else {
										goTargetActivity(ServerInActivity.class);
									}
								}
							});
						}
					});

					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 发送反馈消息
							UserHttpManager.getInstance().sendFeedback2(ServerInActivity.MODEL, ServerInActivity.OS, TTKVodConfig.version, new Gson().toJson(SearchActivity.makeFeedbackMessage(1, msg).getMsg()), "", playData.getId(), new AbstractHttpRepsonse() {
								@Override
								public void onSucces(Object response, boolean isCache) {
									BaseEntity baseEntity = (BaseEntity) response;
									if (baseEntity.getS() != 1) {
										showMsg(baseEntity.getErr_str());
									} else {
										showMsg("反馈成功");
									}
								}
							});
						}
					});

					builder.create().show();
				}
			}
		});
		listView.removeHeaderView();
		// Pull-to-refresh does nothing. Load-more advances the page and fetches it, and a failed
		// fetch rolls the page back in requestMovieComm.
		listView.setonRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLeadMore() {
				page++;
				requestMovieComm();
			}
		});

		listView.setOnItemClickListener(new OnTTKItemClickListener() {
			@Override
			public void OnTTKItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					MovieCommentInfo movieCommentInfo = commentInfos.get(position - 1);
					Intent intent = new Intent(that, CommentDetailActivity.class);
					intent.putExtra("extraCommId", movieCommentInfo);
					startActivityForResult(intent, REQUEST_COMMENT_CODE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// Returning true consumes the long press, so no click follows it.
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				return true;
			}
		});

		// likeTag is called only when a user is logged in.
		if (UserHelper.isLogin(this, false)) {
			MovieManage.getInstance().likeTag(movieId);
		}

		findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {

			// Share is ignored until the movie is loaded. The link is the configured share prefix
			// followed by the movie id.
			@Override
			public void onClick(View v) {
				if (movieInfo == null)
					return;
				TtkShare ttkShare = new TtkShare();
				ttkShare.setMovieId(movieId);
				ttkShare.setTitle("我正在用《天天看》看：" + movieInfo.getName());
				ttkShare.setImageUrl(movieInfo.getPic());
				ttkShare.setContent(movieInfo.getDescription());
				ttkShare.setUrl(TTKVodConfig.getDynamicConfig().getShare() + movieId);
				ShareMenu shareMenu = new ShareMenu(that);
				shareMenu.setTtkShare(ttkShare);
				shareMenu.create();
				shareMenu.show();
			}
		});

		fragmentParent = findViewById(R.id.fragmentParent);
		// Each of the three overlays closes itself when tapped.
		fragmentParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentParent.setVisibility(View.GONE);
			}
		});
		recommendParentLayout = findViewById(R.id.recommendParentLayout);
		recommendParentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recommendParentLayout.setVisibility(View.GONE);
			}
		});
		phParentLayout = findViewById(R.id.phParentLayout);
		phParentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phParentLayout.setVisibility(View.GONE);
			}
		});
		infoView = new MovieInfoView(this);
		infoView.setFavAlertLayout(favAlertLayout);
		infoView.setFavUnLoginAlertLayout(favUnLoginAlertLayout);

		infoView.setOnShowSourceListener(new MovieInfoView.OnShowSourceListener() {

			// The source overlay toggles only once the movie and a non-empty play list exist. The
			// fragment is then refreshed so it highlights sourceId.
			@Override
			public void onShow(int isShow) {
				if (movieInfo == null)
					return;
				if (playDatas == null || playDatas.size() == 0)
					return;
				if (fragmentParent.getVisibility() == View.GONE) {
					fragmentParent.setVisibility(View.VISIBLE);
				} else {
					fragmentParent.setVisibility(View.GONE);
				}

				movieInfoBaseFragment.invalidateData(sourceId);
			}

			@Override
			public void onShowTjView() {
				// The grid adapter is rebuilt from the current tjLists each time the
				// recommendations open.
				recommendParentLayout.setVisibility(View.VISIBLE);
				movieGridAdapter = new MovieGridAdapter(that, tjLists);
				movieGridAdapter.setShowPoint(false);
				recommendGridView.setAdapter(movieGridAdapter);
			}

			@Override
			public void onScrollComment() {
				listView.setSelectionFromTop(1, 0);
			}

			@Override
			public void onShowPhView() {
				// Shows the trailers already loaded in trailerInfos first. On success it replaces
				// them with the server's list for this movie id. An error status only shows the
				// message and leaves the old list in place.
				phParentLayout.setVisibility(View.VISIBLE);
				newsListAdapter = new NewsListAdapter(that, trailerInfos);
				phListView.setAdapter(newsListAdapter);
				phListView.setDividerHeight(0);
				Map<String, Object> paramsMap = new HashMap<>();
				paramsMap.put("mid", movieInfo.getId());
				MovieManage.getInstance().getPhNewList(paramsMap, 2, new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						NewsData newsData = (NewsData) response;
						if (newsData.getS() != 1) {
							showMsg(newsData.getErr_str());
						} else {
							trailerInfos.clear();
							trailerInfos.addAll(newsData.getD().getData());
							newsListAdapter.notifyDataSetChanged();
						}
					}
				});
				phListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						NewListFragment.goPlayNews(that, newsListAdapter.getItem(i), 1);
					}
				});
			}

			// A new sort resets to page 1 and scrolls to the first comment row; requestMovieComm
			// clears the list when page is 1.
			@Override
			public void onSelectCommSort(int sort) {
				MovieBaseActivity.this.sort = sort;
				page = 1;
				listView.setSelectionFromTop(1, 0);
				requestMovieComm();
			}
		});
		infoView.setOnShowCommentListener(new MovieInfoView.OnShowCommentListener() {
			@Override
			public void onShow() {
				commentUtil.sendComment(movieId, 1, 0);
			}
		});
		// The info view becomes list position 0, so comments scroll beneath it.
		// setSelectionFromTop(1, 0) therefore targets the first comment.
		headView = infoView.getInfoView();
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
		listView.setDividerHeight(1);
		recommendGridView = (GridView) findViewById(R.id.recommendGridView);
		recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				recommendParentLayout.setVisibility(View.GONE);
				goMovieInfo((int) id);

			}
		});
		requestMovieData();
	}

	public void initMovieImage() {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				ImageLoader.getInstance().displayImage(movieInfo.getPic(), movieImage, application.imageOption());
			}
		}, 500);

		if (movieInfo.getStatus() == 1) {
			playStatusImage.setImageResource(R.drawable.status_play_icon);
			playStatusText.setText("点击播放");
			playBtn.setEnabled(true);
		} else if (movieInfo.getStatus() == 3) {
			playStatusImage.setImageResource(R.drawable.movie_is_up_show_icon);
			playStatusText.setText("即将上映");
			playBtn.setEnabled(false);
		} else {
			playStatusImage.setImageResource(R.drawable.status_down_icon);
			playStatusText.setText("版权下架");
			playBtn.setEnabled(false);
		}
	}

	/**
	 * Loads the movie and, on a status of 1, rebuilds every derived piece of state in this order:
	 * status override, fragment choice, play list, recommendations, trailers, cast, header, chosen
	 * episode, background, continue bar, fragment. A non-1 status only shows the server's error
	 * string.
	 */
	public void requestMovieData() {
		MovieManage.getInstance().movieInfo(movieId, 0, new OnHttpResponseListener() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				MovieData movieData = (MovieData) response;
				if (movieData.getS() != 1) {
					showMsg(movieData.getErr_str());
				} else {
					netEmptyView.setVisibility(View.GONE);
					movieInfo = movieData.getD().getInfo();

					// Statuses other than 1 (released) and 3 (coming soon) are promoted to 1 in
					// two cases: the intent passes IS_CAN_PLAY as 1, or the logged-in account's
					// level is at least 4.
					if(movieInfo.getStatus() != 1 && movieInfo.getStatus() != 3){
						//1   上映 可以播放，3 即将上映
							int result = getIntent().getIntExtra(IS_CAN_PLAY,0);
							if(result == 1){//其他授权可以播放
								movieInfo.setStatus(1);
							}else {
								if(UserHelper.isLogin(that,false)&&TTKVodConfig.getLoginAccount().getLevel()>=4){//VIP以上权限
									movieInfo.setStatus(1);
								}
							}
					}
					movieTitleText.setText(movieInfo.getName());
					if (movieInfo.getType() == 2 || movieInfo.getType() == 3) {
						movieInfoBaseFragment = new MoviePageFragment();
					} else {
						movieInfoBaseFragment = new MovieFragment();
					}
					try {
						// A missing play list becomes an empty list, so the later size checks and
						// loops work. An exception here aborts before any view is filled.
						playDatas = movieData.getD().getPlay_data();
						if (playDatas == null) {
							playDatas = new ArrayList<>();
						}
						movieInfo.setMoviePlayData(playDatas);
						cMovieInfoBag.setMoviePlayData(playDatas);
					} catch (Exception e) {
						showMsg("获取播放列表失败");
						return;
					}

					// Recommendations and trailers are cleared before refilling, so a retry does
					// not duplicate them.
					tjLists.clear();
					if (movieData.getD().getRecommend() != null) {
						tjLists.addAll(movieData.getD().getRecommend());
					}

					// 预告片
					trailerInfos.clear();
					if (movieData.getD().getTrailer() != null) {
						trailerInfos.addAll(movieData.getD().getTrailer());
						movieInfo.setTrailer(movieData.getD().getTrailer());
					}

					// 演员信息
					List<ActorInfo> actorInfos = new ArrayList<>();
					if (movieData.getD().getInfo().getDirectorInfo() != null) {
						for (ActorInfo info : movieData.getD().getInfo().getDirectorInfo()) {
							info.setIsDirector(1);
						}
						actorInfos.addAll(movieData.getD().getInfo().getDirectorInfo());
					}

					if (movieData.getD().getInfo().getActorsInfo() != null) {
						actorInfos.addAll(movieData.getD().getInfo().getActorsInfo());
					}
					movieInfo.setActorInfos(actorInfos);

					infoView.setDatas(movieInfo, playDatas, tjLists);
					infoView.initData();

					HistoryModel historyModel = new HistoryModel(application, TTKVodConfig.getUserId());

					// Chooses the episode to highlight. Without history, or with a history source
					// id of 0, the choice is none for an empty list, the first entry for a
					// finished movie (is_end 1), and the last entry otherwise. A nonzero
					// targetSourceId overrides that and may give null if no entry matches. With
					// history, a different nonzero target replaces the history's source and sets
					// its position to 0 on the object; this method does not save it.
					History history = historyModel.select(movieId);
					MoviePlayData.PlayData pd;
					if (history == null || history.getSource_id() == 0) {
						if (playDatas == null || playDatas.isEmpty()) {
							pd = null;
						} else if (movieInfo.getIs_end() == 1) {
							pd = playDatas.get(0);
						} else {
							pd = playDatas.get(playDatas.size() - 1);
						}

						// 优化 即播放的时候 可以定位到 指定的剧集
						if (targetSourceId != 0) {
							pd = findPlayData(targetSourceId);
						}
					} else {

						if (history.getSource_id() != targetSourceId && targetSourceId != 0) {
							// 切换到指定的剧集，从头播放
							history.setSource_id(targetSourceId);
							history.setPosition(0);
						}
						pd = findPlayData(history.getSource_id());
					}

					if (pd != null) {
						pd.setIsPlaying(1);
						// sourceId becomes the chosen entry's id. With no entry chosen, it keeps
						// its previous value.
						sourceId = pd.getId();
						for (MoviePlayData.PlayData playData : playDatas) {
							if (playData.getId() == pd.getId()) {
								playData.setIsPlaying(1);
								break;
							}
						}
					}

					initMovieImage();

					// history may be null here, which makes initPlayHis show the plain play
					// button.
					initPlayHis(history, pd);

					movieInfoBaseFragment.setActivity(MovieBaseActivity.this);

					// 类型等于特权等级且未完结时倒序排列
					if (playDatas != null && movieInfo.getType() == TTKVodConfig.getDynamicConfig().getPrerogative_level() && movieInfo.getIs_end() == 0) {
						Collections.reverse(playDatas);
					}
					movieInfoBaseFragment.setMovieInfo(movieInfo, playDatas, 0);

					if (pd != null) {
						movieInfoBaseFragment.setPlayId(pd.getId());
					}

					cMovieInfoBag.setMovieInfo(movieInfo);

					addFragment(movieInfoBaseFragment);

					// Comments are fetched only when the response did not come from cache.
					if (!isCache) {
						requestMovieComm();
					}
				}
			}

			@Override
			public void onError(String error) {

			}

			@Override
			public void onNetDisconnect() {

			}
		});
	}

	/**
	 * The continue bar shows when a history exists that is not finished. Finished means position
	 * equals duration and is above 0: 1200 of 1200 shows the play button, while 600 of 1200 shows
	 * the bar. The bar reads "第N集" for types 2 and 3, "第N期" for type 4, and the bare extra text
	 * otherwise. 0 of 0 also shows the bar.
	 */
	private void initPlayHis(History history, MoviePlayData.PlayData pd) {

		if (history == null) {
			playHisLayout.setVisibility(View.GONE);
			playBtn.setVisibility(View.VISIBLE);
		} else if (history.getPosition() == history.getDuration() && history.getPosition() > 0) {
			playHisLayout.setVisibility(View.GONE);
			playBtn.setVisibility(View.VISIBLE);
		} else {
			playBtn.setVisibility(View.GONE);
			playHisLayout.setVisibility(View.VISIBLE);

			if (movieInfo.getType() == 3 || movieInfo.getType() == 2) {
				if (pd != null)
					playNumText.setText("继续观看 第" + pd.getExtra() + "集");
			} else if (movieInfo.getType() == 4) {
				if (pd != null)
					playNumText.setText("继续观看 第" + pd.getExtra() + "期");
			} else {
				if (pd != null)
					playNumText.setText("继续观看 " + pd.getExtra());
			}
			playHisTimeText.setText("已看至 " + StringUtils.generateTime(history.getPosition()));
		}

	}

	/**
	 * Returns the first entry with a matching id. It returns null before the list is loaded, for
	 * id 0, or when nothing matches.
	 */
	public MoviePlayData.PlayData findPlayData(int id) {
		if (playDatas == null)
			return null;
		if (id == 0)
			return null;
		for (MoviePlayData.PlayData playData : playDatas) {
			if (id == playData.getId()) {
				return playData;
			}
		}
		return null;
	}

	/**
	 * Responses from cache are ignored completely. On a real response, page 1 clears the list and
	 * a page with no rows removes the footer. The empty view follows the list size. When the
	 * response carries info, the movie's favourite, rating, comment and picture counters are
	 * copied over and the header refreshes them.
	 */
	public void requestMovieComm() {
		CommentManage.getInstance().getMovieTypeComment(movieId, 1, sort, page, new OnHttpResponseListener() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				if (!isCache) {
					listView.onLeadMoreComplete();
					MovieCommentListData movieCommentListData = (MovieCommentListData) response;
					if (movieCommentListData.getS() != 1) {
						showMsg(movieCommentListData.getErr_str());
					} else {
						if (movieCommentListData.getD() == null) {
							if (commentInfos.size() == 0) {
								infoView.getEmptyView().setVisibility(View.VISIBLE);
							} else {
								infoView.getEmptyView().setVisibility(View.GONE);
							}
						} else {
							if (page == 1) {
								commentInfos.clear();
							}
							if (movieCommentListData.getD().getData() == null || movieCommentListData.getD().getData().size() <= 0) {
								listView.removeFooterView();
							} else {
								if (page == 1) {

								}
								commentInfos.addAll(movieCommentListData.getD().getData());
							}

							adapter.notifyDataSetChanged();

							if (commentInfos.size() == 0) {
								infoView.getEmptyView().setVisibility(View.VISIBLE);
							} else {
								infoView.getEmptyView().setVisibility(View.GONE);
							}

							if (movieCommentListData.getD().getInfo() != null && movieInfo != null) {
								movieInfo.setIs_favorite(movieCommentListData.getD().getInfo().getIs_favorite());
								movieInfo.setIs_point(movieCommentListData.getD().getInfo().getIs_point());
								movieInfo.setComm_num(movieCommentListData.getD().getInfo().getComm_num());
								movieInfo.setPoint(movieCommentListData.getD().getInfo().getPoint());
								movieInfo.setAd(movieCommentListData.getD().getAd());
								movieInfo.setGifList(movieCommentListData.getD().getGifList());
								movieInfo.setPicCommNum(movieCommentListData.getD().getPicNum());
								movieInfo.setGifCommNum(movieCommentListData.getD().getGifNum());

								infoView.initFav();
							}
						}
					}
				}
			}

			// Rolls page back on failure, so the next load-more asks for the same page again.
			@Override
			public void onError(String error) {
				listView.onLeadMoreComplete();
				if (page > 1) {
					page--;
				}
			}

			@Override
			public void onNetDisconnect() {

			}
		});
	}

	/**
	 * 防止重复点击播放
	 */
	boolean isClick = false;

	/**
	 * Chooses the entry to play much as requestMovieData does, but for types 1 and 4 without
	 * history it always starts at the first entry. When the history's source is not found, that
	 * history row is deleted and the first entry is played. Indexes are read after any reversal
	 * done during loading.
	 */
	public void clickPlay() {
		if (movieInfoBaseFragment != null) {
			MoviePlayData.PlayData pd;

			HistoryModel historyModel = new HistoryModel(application, TTKVodConfig.getUserId());

			History history = historyModel.select(movieId);

			if (history == null) {
				if (movieInfo.getType() == 4 || movieInfo.getType() == 1) {
					pd = playDatas.get(0);
				} else {
					if (movieInfo.getIs_end() == 1) {
						pd = playDatas.get(0);
					} else {
						pd = playDatas.get(playDatas.size() - 1);
					}
				}

				// 优化 即播放的时候 可以定位到 指定的剧集
				if (targetSourceId != 0) {
					pd = findPlayData(targetSourceId);
				}
			} else {
				if (history.getSource_id() != targetSourceId && targetSourceId != 0) {
					// 切换到指定的剧集，从头播放
					history.setSource_id(targetSourceId);
					history.setPosition(0);
				}

				pd = findPlayData(history.getSource_id());

				history.getPosition();
				history.getDuration();
			}

			if (pd == null) {
				if (history != null) {
					historyModel.delete(history.getId(), history.getHis_type());
				}
				pd = playDatas.get(0);
			}

			if (pd != null) {
				pd.setIsPlaying(1);
				sourceId = pd.getId();
			}

			if (pd != null) {
				requestPlaySource(pd);
			}
		}
	}

	/**
	 * Hides the source overlay and starts the player with request code 1, the same value
	 * onActivityResult checks as REQUEST_PLAY_VIDEO.
	 */
	public void requestPlaySource(MoviePlayData.PlayData playData) {
		fragmentParent.setVisibility(View.GONE);
		Intent intent = new Intent(that, PlayVideoActivity.class);
		intent.putExtra("movieInfo", movieInfo);
		intent.putExtra("playData", playData);
		intent.putExtra("extra_start_from", 1);
		intent.putExtra("extraPlayType", selectPlayType);
		cPlayHelp.startActivityForResult(intent, 1);
	}

	/**
	 * Below API 11, a page opened with FLAG_OTHERS_APP_INVOKE sets the menu to the index tab and
	 * opens MainActivity before finishing.
	 */
	@Override
	public void finish() {
		int apiVer = Build.VERSION.SDK_INT;
		if (apiVer < 11)// 11表示Android3.0以前
		{
			if (getIntent().getBooleanExtra("FLAG_OTHERS_APP_INVOKE", false)) {
				application.setMenuId(R.id.indexRadio);
				goTargetActivity(MainActivity.class);
			}
		}
		super.finish();
	}

	/**
	 * Cancels both timers so no TimerTask keeps posting to adHandler after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		if (infoView != null) {
			infoView.onDestory();
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (adTimer != null) {
			adTimer.cancel();
			adTimer = null;
		}
		cPlayHelp.onDestroy();
		super.onDestroy();
	}

	/**
	 * If image ads were switched off while this page was in the background, the rotation stops and
	 * the ad area is hidden.
	 */
	@Override
	protected void onResume() {
		if (infoView != null) {
			infoView.onResume();
		}
		if (!MainActivity.imageAdShow) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			imageAdParent.setVisibility(View.GONE);
		}
		super.onResume();
	}

	// 选中的播放类型
	int selectPlayType = 0;
	View headView;
	public static final int REQUEST_COMMENT_CODE = 1924;

	/**
	 * Every result goes to commentUtil first. A successful player result stores the returned
	 * source id in sourceId. With playError set, both a successful and a cancelled result show the
	 * failure bar and set the play type to 1. A successful comment-detail result replaces the
	 * comment that has the same id.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (commentUtil != null) {
			commentUtil.onActivityResult(requestCode, resultCode, data);
		}

		if (requestCode == REQUEST_PLAY_VIDEO && resultCode == RESULT_OK && data != null) {
			sourceId = data.getIntExtra("DG4DF5SGD5631XCB", 0);
			boolean playError = data.getBooleanExtra("playError", false);
			if (playError) {
				canNotPlayLayout.setVisibility(View.VISIBLE);
				infoView.setSelectPlayType(1);
			}
		} else if (requestCode == REQUEST_PLAY_VIDEO && resultCode == RESULT_CANCELED && data != null) {
			boolean playError = data.getBooleanExtra("playError", false);
			if (playError) {
				infoView.setSelectPlayType(1);
				canNotPlayLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (requestCode == REQUEST_COMMENT_CODE && resultCode == RESULT_OK) {
				MovieCommentInfo movieCommentInfo = (MovieCommentInfo) data.getSerializableExtra("extraCommId");
				for (int i = 0; i < commentInfos.size(); i++) {
					if (movieCommentInfo.getId() == commentInfos.get(i).getId()) {
						// Removing and re-adding at the same index replaces the entry and keeps
						// its position in the list.
						commentInfos.remove(i);
						commentInfos.add(i, movieCommentInfo);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}

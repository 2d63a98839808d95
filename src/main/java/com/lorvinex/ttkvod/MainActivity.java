package com.lorvinex.ttkvod;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Browser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.mivolor.gather.GatherService;
import com.qihoo.gamead.anmob.AnmobAgent;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AdPush;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.AttachInfo;
import com.lorvinex.entity.DataNum;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.event.CheckShowRedpackegMessage;
import com.lorvinex.entity.event.CloudPushInitEventMessage;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.entity.event.OpenRedPackegMessage;
import com.lorvinex.entity.push.ADPushBody;
import com.lorvinex.entity.push.PushMessage;
import com.lorvinex.file.RootFile;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.OnVersionListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.services.BDUpdateService;
import com.lorvinex.services.UpdateService;
import com.lorvinex.sql.DBHelper;
import com.lorvinex.sql.model.DownLoadModel;
import com.lorvinex.sql.model.PushModel;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.UpdateAppDialog;
import com.lorvinex.tools.UpdateAppUtil;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.gold.PlayTimeUtil;
import com.lorvinex.ttkvod.gold.RedPackegDialog;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.home.BaseMainFragment;
import com.lorvinex.ttkvod.home.FindFragment;
import com.lorvinex.ttkvod.home.PageHomeFragment;
import com.lorvinex.ttkvod.home.TouTiaoFragment;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.ttkvod.home.ZmFeedFragment;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.lorvinex.ttkvod.tvdlna.TvDlnaManager;
import com.lorvinex.ttkvod.wallet.RedPackegUtil;
import com.lorvinex.view.TextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.util.AsyncExecutor;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	View imageAdClose, imageAdParent, bottomMenu;
	ImageView imageAd, redPackegImg;
	public static boolean imageAdShow = false;
	TextView userNumText, findNumText;
	RadioButton indexRadio, cateRadio, findRadio, userRadio;
	RelativeLayout mFragmentContent;
	RedPackegDialog redPackegDialog;

	PageHomeFragment homeFragment;
	FindFragment findFragment;
	UserFragment userFragment;
	TouTiaoFragment touTiaoFragment;
	ZmFeedFragment zmFeedFragment;

	ArrayList<RadioButton> menuList = new ArrayList<RadioButton>();

	List<HomeCate> adLists;
	int curAdIndex;

	FragmentPagerAdapter mFpAdapter;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
			DBHelper helper = new DBHelper(this, TTKVodConfig.getUserId());
			SQLiteDatabase db = helper.getWritableDatabase();
			boolean stat = db.needUpgrade(12);
			helper.close();
			if (stat) {// 数据升级
				showMsg("数据库升级中。。。");
			}
		}

		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		// 初始化短信SDK
		initSMSSDK();
		// 初始化缓存配置
		initCacheConfig();
		super.onCreate(savedInstanceState);

		// 初始化注册事件
		EventBus.getDefault().register(this);
		// 初始化注册收集服务
		GatherService.startGather(this);
		AnmobAgent.init(getApplicationContext(), null);

		update();
		// 下载附加App
		downLoadAttachInfo();
		// 开始检查是否喜欢修改
		UserFragment.saveIsFavChange();
		// 绑定投屏功能
		TvDlnaManager.setBaseActivity(that);
		TvDlnaManager.getInstance().bindServices();
		TvDlnaManager.getInstance().registerReceivers();

		// 如果没网络
		if (checkNetState() == false) {
			TextDialog dialog = new TextDialog.Builder(that)
					.setMessage("网络未连接\r\n马上去查看云缓存吧")
					.setPositiveBtnColor(
							getResources().getColor(R.color.home_tab_selected))
					.setPositiveButton("看缓存",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									goTargetActivity(MyCacheActivity2.class);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create();
			dialog.show();
		}
	}

	int backNum;

	/**
	 * 获取根布局id
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		// 设置布局
		return R.layout.activity_main;
	}

	/** 初始化SMSSDK */
	private void initSMSSDK() {
		SMSSDK.initSDK(this, TTKVodConfig.getSmsAppkey(),
				TTKVodConfig.getSmsAppsecret());
	}

	/** 初始化缓存配置 */
	private void initCacheConfig() {
		/** 缓存到SD卡=是&没有外置存储路径 */
		if (TTKVodConfig.isCacheVideoRemovedSD()
				&& TextUtils.isEmpty(RootFile.getStoragePath(true))) {// 缓存到SD卡=否
			TTKVodConfig.setCacheVideoRemovedSD(false);
		}
	}

	/**
	 * 提示更新
	 */
	public void update() {
		postDelayed(new PromptUpdateTask(), 1000);
	}

	/**
	 * 提示更新
	 */
	private class PromptUpdateTask implements Runnable {
		@Override
		public void run() {
			ConfigManage.getInstance().requestXyVersion(
					new OnVersionListener() {
						@Override
						public void onSuccess(final Map<String, Object> param) {
							if (param != null) {
								// 应用名称
								final String appName = getResources().getString(
										com.ttk.dlna.R.string.app_name);// 应用名称
								// 安装包路径
								String apkPath = RootFile.getRootFilePath()
										+ "/TTKVOD/App/" + appName + ".apk";
								final int version = (int) param.get("version");// 版本号
								try {
									boolean isNeedUpdate = UpdateAppUtil
											.isNeedUpdate(MainActivity.this,
													version);
									if (!isNeedUpdate) {// 是否更新
										return;
									}
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
								// 创建更新窗口
								UpdateAppDialog updateAppDialog = new UpdateAppDialog.Builder(
										that)
										.setTitle("版本更新")
										.setMessage(
												(int) param.get("type") == 1 ? (String) param
														.get("desc")
														: "检测到新版本，是否更新？")
										.setNegativeButton(
												"否",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}
												})
										.setNegativeButton("否",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

													}
												})
										.setPositiveButton(
												"更新",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														if (UpdateAppUtil
																.hasApkExist(
																		MainActivity.this,
																		apkPath,
																		version)) {// 如果有安装包则安装
															MainActivity.this
																	.startActivity(UpdateService.getInstallIntent(MainActivity.this, apkPath));
														} else {
															switch ((int) param
																	.get("type")) {
															case 1:// 下载
																boolean isRun = UpdateAppUtil
																		.isServiceRunning(
																				MainActivity.this,
																				UpdateService.class
																						.getName());
																if (!isRun) {// 服务没运行
																	showMsg("开始下载");
																	Intent intent = new Intent(
																			MainActivity.this,
																			UpdateService.class);
																	String surl = (String) param
																			.get("surl");
																	intent.putExtra(
																			"DOWNLOAD_URL",
																			surl);
																	startService(intent);
																} else {
																	showMsg("下载中...");
																}
																break;
															case 2:// 外链下载
																String url = (String) param
																		.get("rurl");
																Uri uri = Uri
																		.parse(url);
																Intent intent = new Intent(
																		Intent.ACTION_VIEW,
																		uri);
																intent.putExtra(
																		Browser.EXTRA_APPLICATION_ID,
																		getPackageName());
																MainActivity.this
																		.startActivity(intent);
																break;
															default:
																break;
															}
														}
													}
												}).create();
								updateAppDialog.show();
							}
						}
					});
		}
	}

	/** 下载附加App */
	public void downLoadAttachInfo() {
		String attachInfoStr = TTKVodConfig.getStringByKey("downloadAttach");
		if (TextUtils.isEmpty(attachInfoStr) == false) {
			AttachInfo attachInfo = AttachInfo.jsonToAttachInfo(attachInfoStr);
			if (ShareMenu.isInstalled(this, attachInfo.getPackageName()) == false) {// 是否安装
				Intent intent = new Intent(this, BDUpdateService.class);
				intent.setAction("com.briterex.ttkvod.download_download_attach_app");
				ArrayList<AttachInfo> attachInfos = new ArrayList<AttachInfo>();
				attachInfos.add(attachInfo);
				intent.putExtra("attach_infos",
						attachInfos);
				intent.putExtra(
						"attach_show_notification",
						true);
				startService(intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TGSDK.onResume(this);
		onMenuClick(application.getMenuId());
		initUserNum();
		if (imageAdShow == false) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			imageAdParent.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		TvDlnaManager.getInstance().onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
		TGSDK.onDestroy(this);
	}

	public void addFragment(final int menuId) {

		// 将对应的片段加入到FragmentAdapter中
		Fragment f = (Fragment) mFpAdapter.instantiateItem(mFragmentContent, menuId);
		mFpAdapter.setPrimaryItem(mFragmentContent, 0, f);
		mFpAdapter.finishUpdate(mFragmentContent);
	}

	private FragmentManager mFgManager;
	private HashMap<Integer, BaseMainFragment> mFragmentMap;

	@Override
	protected void initialize() {
		mFgManager = getSupportFragmentManager();
		PlayTimeUtil.setOpenAppTime(that);
		if (PlayTimeUtil.getOpenAppTime() >= 10 && !PlayTimeUtil.isOpenAppTimeRequest()) {
			GoldHttpManage.getInstance().addOpenAppGold();
		}
		mFragmentMap = new HashMap<Integer, BaseMainFragment>();
		try {
			ApplicationInfo info = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			String msg = info.metaData.getString("BaiduMobAd_CHANNEL");
			if (TTKVodConfig.isShowAd
					&& TTKVodConfig.checkInServer() == false
					&& msg.equals("yingyongbao") == false
					&& msg.equals("xiaomi") == false
					&& msg.equals("wo") == false
					&& msg.equals("samsung") == false
					&& msg.equals("oppo") == false
					&& msg.equals("anzhi") == false) {
				// 插屏广告
				postDelayed(new Runnable() {
					@Override
					public void run() {
						debugError("开始加载广告");
						AdInfo adInfo = TTKVodConfig.getAdConfig()
								.getInterstitial_1();
						TTKVodAdManage adManage = new TTKVodAdManage(that);
						adManage.showInsterAd(adInfo);
					}
				}, 7000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		UserHttpManager.getInstance().updateUserDeviceId();
		getMovieNumFromNet();
		requestAd();
	}

	@Override
	protected void initView() {

		/** 轮播广告 */
		try {
			imageAdParent = findViewById(R.id.imageAdParent);
			imageAd = (ImageView) findViewById(R.id.imageAd);
			imageAdClose = findViewById(R.id.imageAdClose);
			redPackegImg = (ImageView) findViewById(R.id.redPackegImg);
			if (imageAdShow == true) {
				adLists = TTKVodConfig.getDynamicConfig().getAd()
						.getMovie_index_ad();
				if (adLists == null || adLists.size() == 0) {
					imageAdParent.setVisibility(View.GONE);
				} else {
					roundAd();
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
					imageAdShow = false;
					imageAdParent.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		redPackegImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RedPackegDialog redPackegDialog = new RedPackegDialog.Builder(
						that).setType(RedPackegDialog.Builder.RED_PACKED).create();
				redPackegDialog.show();
				redPackegImg.setVisibility(View.GONE);
			}
		});

		redPackegDialog = RedPackegUtil.firstShow(that);
		if (redPackegDialog != null) {
			isCanShowRedPackeg = true;
			redPackegImg.setVisibility(View.GONE);
		} else {
			checkShowRedpackeg();
		}

		bottomMenu = findViewById(R.id.parent_bottom);
		ParseWebView.getInstance(that);
		indexRadio = (RadioButton) findViewById(R.id.indexRadio);
		userRadio = (RadioButton) findViewById(R.id.userRadio);
		cateRadio = (RadioButton) findViewById(R.id.cateRadio);
		findRadio = (RadioButton) findViewById(R.id.findRadio);
		userNumText = (TextView) findViewById(R.id.userNumText);
		mFragmentContent = (RelativeLayout) findViewById(R.id.content);
		findNumText = (TextView) findViewById(R.id.findNumText);
		if (TTKVodConfig.getBooleanByKey("findNum"
				+ ComputingTime.getCurDateTime()) == false) {
			findNumText.setVisibility(View.VISIBLE);
		}

		OnTabMenuClick mOnTabMenuClick = new OnTabMenuClick();
		indexRadio.setOnClickListener(mOnTabMenuClick);
		cateRadio.setOnClickListener(mOnTabMenuClick);
		userRadio.setOnClickListener(mOnTabMenuClick);
		findRadio.setOnClickListener(mOnTabMenuClick);
		homeFragment = new PageHomeFragment();
		findFragment = new FindFragment();
		touTiaoFragment = new TouTiaoFragment();
		zmFeedFragment = new ZmFeedFragment();
		userFragment = new UserFragment();
		/** 菜单列表 */
		menuList.add(indexRadio);
		menuList.add(cateRadio);
		menuList.add(findRadio);
		menuList.add(userRadio);
		/** 片段列表 */
		mFragmentMap.put(indexRadio.getId(), homeFragment);
		mFragmentMap.put(cateRadio.getId(), findFragment);
		if (TextUtils.isEmpty(TTKVodConfig.getAdConfig().getToutiao())) {// 如果没有头条ID
			mFragmentMap.put(findRadio.getId(), zmFeedFragment);
		} else {
			mFragmentMap.put(findRadio.getId(), touTiaoFragment);
		}
		mFragmentMap.put(userRadio.getId(), userFragment);
		mFpAdapter = new FragmentPagerAdapter(mFgManager) {
			@Override
			public int getCount() {
				return mFragmentMap.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return mFragmentMap.get(arg0);
			}
		};
		onMenuClick(indexRadio.getId());
		initUserNum();
		requestCheck();
	}

	boolean isCanShowRedPackeg;

	private void checkShowRedpackeg() {
		if (redPackegDialog == null
				|| (redPackegDialog != null && redPackegDialog.isShowing() == false)) {
			if (isCanShowRedPackeg) {// 可以显示红包
				if (application.getMenuId() != R.id.indexRadio) {// 其他页面
					redPackegImg.setVisibility(View.GONE);
					onEvent(new OpenRedPackegMessage());
				} else {
					redPackegImg.setVisibility(View.VISIBLE);
					imageAdParent.setVisibility(View.GONE);
				}
			} else {
				redPackegImg.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe
	public void onEvent(PushMessage pushMessage) {
		if (pushMessage.getType() == 1
				|| pushMessage.getType() == 2
				|| pushMessage.getType() == 3
				|| pushMessage.getType() == 5) {
			initUserNum();
		} else if (pushMessage.getType() == 4) {
			ADPushBody pushBody = (ADPushBody) pushMessage.getPushBody();
			TTKVodConfig.setIntByKey("lastAdTime", pushBody.getTime());
		}
	}

	boolean isDouble;

	@Subscribe
	public void onEvent(OpenRedPackegMessage openRedPackegMessage) {
		redPackegImg.setVisibility(View.GONE);
		if (imageAdShow) {
			if (adLists == null || adLists.size() == 0) {
				imageAdParent.setVisibility(View.GONE);
			} else {
				imageAdParent.setVisibility(View.VISIBLE);
			}
		} else {
			imageAdParent.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(CloudPushInitEventMessage message) {
		if (UserHelper.isLogin(this, false) == false) {
			UserHelper.autoLogin();
		}
	}

	@Subscribe
	public void onEvent(LoginEventMessage message) {
		if (message.isLogin) {
			requestCheck();
		}
	}

	private void requestCheck() {
		int diffTime = RedPackegUtil.checkTime();
		if (diffTime != -1) {
			GoldHttpManage.getInstance().hasGetRedPacket(
					new AbstractHttpRepsonse() {
						@Override
						public void onSucces(Object entity, boolean isAllSucc) {
							AddGoldData goldData = (AddGoldData) entity;
							if (goldData.getS() == 1) {
								if (goldData.getD().getRet() == 0) {
									isCanShowRedPackeg = false;
									redPackegImg.setVisibility(View.GONE);
								} else {
									isCanShowRedPackeg = true;
									checkShowRedpackeg();
								}
							}
						}
					});

		} else {
			redPackegImg.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(CheckShowRedpackegMessage checkShowRedpackegMessage) {
		checkShowRedpackeg();
	}

	/**
	 * 获取播放广告
	 */
	public void requestAd() {
		ConfigManage.getInstance().requestAd(new OnHttpResponseListener() {
			@Override
			public void onSucces(Object entity, boolean isAllSucc) {
				AdPush adPush = (AdPush) entity;
				if (adPush.getS() == 1) {// 结果成功状态
					if (adPush.getD().getTime() != 0) {
						int lastAdTime = TTKVodConfig.getIntByKey("lastAdTime");
						if (lastAdTime != adPush.getD().getTime()) {
							TTKVodConfig.setIntByKey("lastAdTime",adPush.getD().getTime());
						}
					}
				}
			}

			@Override
			public void onError(String errorMsg) {
			}

			@Override
			public void onNetDisconnect() {
			}
		});
	}

	public void initUserNum() {
		try {
			if (userNumText != null) {
				AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
					@Override
					public void run() throws Exception {
						int msgCount = 0;
						PushModel pushModel = new PushModel(MainActivity.this,
								TTKVodConfig.getLoginAccount().getId());
						PushMessage tMessage = pushModel.get(1);
						if (tMessage != null && tMessage.getUnreadNum() > 0) {
							msgCount += tMessage.getUnreadNum();
						}
						PushMessage uMessage = pushModel.get(2);
						if (uMessage != null && uMessage.getUnreadNum() > 0) {
							msgCount += uMessage.getUnreadNum();
						}
						PushMessage sMessage = pushModel.get(3);
						if (sMessage != null && sMessage.getUnreadNum() > 0) {
							msgCount += sMessage.getUnreadNum();
						}
						PushMessage serverMessage = pushModel.get(5);
						if (serverMessage != null && serverMessage.getUnreadNum() > 0) {
							msgCount += serverMessage.getUnreadNum();
						}
						final int finalMsgCount = msgCount;
						post(new Runnable() {
							@Override
							public void run() {
								if (finalMsgCount > 0) {
									userNumText.setVisibility(View.VISIBLE);
									userNumText.setText(String.valueOf(finalMsgCount));
								} else {
									userNumText.setVisibility(View.GONE);
								}
							}
						});
					}
				});
			}
		} catch (Exception e) {
			if (userNumText != null) {
				userNumText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (backNum == 0) {
			backNum = 1;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			postDelayed(new Runnable() {
				@Override
				public void run() {
					backNum = 0;
				}
			}, 3000);
		} else {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			onUserLeaveHint();
		}
	}

	private void roundAd() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (curAdIndex >= adLists.size()) {
					curAdIndex = 0;
				}
				adHandler.sendEmptyMessage(curAdIndex);
				curAdIndex++;
			}
		}, 0, 10000);
	}

	Handler adHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			HomeCate p = adLists.get(msg.what);
			if (p.getIs_need_mac() == 1) {
				if (p.getIsAddMac() == 0) {
					String mac = TTKVodConfig.getMacAddr(false);
					mac = RootFile.md5(mac);
					p.setUrl(p.getUrl().replaceAll("__IMEI__", mac));
					p.setIsAddMac(1);
				} else {
					p.setUrl(p.getUrl());
				}
			} else {
				p.setUrl(p.getUrl());
			}
			imageAdParent.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(p.getIcon(), imageAd,
					application.imageOption());
			final AdClickListener adClickListener = new AdClickListener(that, p);
			imageAdParent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StatService.onEvent(that, "floatAD", "pass", 1);
					adClickListener.onClick(v);
				}
			});
		}
	};

	public void onAction(final View view) {
		int menuId = 0;
		switch (view.getId()) {
		case R.id.indexLayout:
			menuId = R.id.indexRadio;
			break;
		case R.id.cateLayout:
			menuId = R.id.cateRadio;
			break;
		case R.id.findLayout:
			menuId = R.id.findRadio;
			break;
		case R.id.userlayout:
			menuId = R.id.userRadio;
			break;

		default:
			break;
		}
		onMenuClick(menuId);
	}

	public void onMenuClick(int menuId) {
		RadioButton currentButton = (RadioButton) findViewById(menuId);
		for (RadioButton b : menuList) {
			b.setTextColor(getResources()
					.getColor(R.color.home_tab_noselected));
			b.setChecked(false);
		}

		if (menuId == R.id.findRadio) {
			TTKVodConfig.setBooleanByKey("findNum" + ComputingTime.getCurDateTime(), true);
			findNumText.setVisibility(View.GONE);
			if (isDouble == false) {
				isDouble = true;
				postDelayed(new Runnable() {
					@Override
					public void run() {
						isDouble = false;
					}
				}, 500);
			}
		}

		currentButton.setTextColor(getResources().getColor(
				R.color.home_tab_selected));
		currentButton.setChecked(true);
		application.setMenuId(currentButton.getId());
		addFragment(menuId);

		if (menuId == R.id.indexRadio) {
			checkShowRedpackeg();
		} else {
			onEvent(new OpenRedPackegMessage());
		}
	}

	class OnTabMenuClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onMenuClick(v.getId());
		}
	}

	private void getMovieNumFromNet() {
		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
			@Override
			public void run() throws Exception {
				DownLoadModel downLoadModel = new DownLoadModel(MainActivity.this);
				List<Download> dList = downLoadModel.find();
				if (dList != null && dList.size() != 0) {
					SparseIntArray midMap = new SparseIntArray();
					for (Download d : dList) {
						if (midMap.get(d.getMovieId()) <= 0) {
							if (TTKVodConfig.getVideoCount(d.getMovieId()) <= 0) {
								midMap.put(d.getMovieId(), d.getMovieId());
							}
						}
					}
					if (midMap.size() != 0) {
						final int mids[] = new int[midMap.size()];
						for (int i = 0; i < midMap.size(); i++) {
							mids[i] = midMap.valueAt(i);
						}
						// 拿到电影数目
						post(new Runnable() {
							@Override
							public void run() {
								MovieManage.getInstance().movieDataNum(mids,
										new OnHttpResponseListener() {

											@Override
											public void onSucces(Object entity,
													boolean isAllSucc) {
												DataNum dataNum = (DataNum) entity;
												if (dataNum.getS() == 1) {
													List<DataNum.Num> data = dataNum
															.getD().getData();
													for (DataNum.Num num : data) {
														TTKVodConfig
																.setVideoCount(
																		num.getMid(),
																		num.getNum());
													}
												}
											}

											@Override
											public void onError(String errorMsg) {
											}

											@Override
											public void onNetDisconnect() {
											}
										});
							}
						});
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		TGSDK.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TGSDK.onStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TGSDK.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TGSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		TGSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
}

/*
 * Builds the home screen's top bar. The search, history and cache buttons open their activities, a
 * game button and badge follow a stored flag, and a countdown widget lets a logged-in user claim
 * timed gold. The constructor registers with EventBus so a login change refreshes the countdown.
 * onEvent, requestTimer and onCheck use views that only createView assigns, so createView must run
 * before any of them.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;

import com.qihoo.gamead.anmob.AnmobAgent;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.GetTimesGoldData;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.gold.TimeGoldView;
import com.lorvinex.ttkvod.gold.TimeHelpDialog;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.search.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActionBar {
	
	BaseActivity baseActivity;
	
	View searchBtn,homeHisBtn,markHisBtn;
	View homeGameBtn;
	
	View userStatusText;
	
	TimeGoldView timeGoldView;
	
	public HomeActionBar(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
		
		EventBus.getDefault().register(this);
	}
	
	@Subscribe
	public void onEvent(LoginEventMessage data) {
		// A logout resets the widget to zero locally and restarts it without sending any request.
		if (UserHelper.isLogin(baseActivity, false)) {
			requestTimer();
		}else {
			timeGoldView.setTime(0);
			timeGoldView.start();
		}
	}
	
	public View createView(){
		View view = baseActivity.getLayoutView(R.layout.home_action_bar_layout);
		searchBtn = view.findViewById(R.id.searchBtn);
		homeHisBtn = view.findViewById(R.id.homeHisBtn);
		markHisBtn = view.findViewById(R.id.markHisBtn);
		homeGameBtn = view.findViewById(R.id.homeGameBtn);
		userStatusText = view.findViewById(R.id.userStatusText);
		timeGoldView = (TimeGoldView) view.findViewById(R.id.timeGoldView);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(SearchActivity.class);
			}
		});
		homeHisBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(HistoryActivity.class);
			}
		});
		markHisBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(MyCacheActivity2.class);
			}
		});
		// The badge stays visible until the game button has been tapped once, because that tap
		// stores isClickGame as true. onCheck applies the same rule later.
		if (TTKVodConfig.getBooleanByKey("isClickGame")) {
			userStatusText.setVisibility(View.GONE);
		}else {
			userStatusText.setVisibility(View.VISIBLE);
		}
		homeGameBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TTKVodConfig.setBooleanByKey("isClickGame", true);
				userStatusText.setVisibility(View.GONE);
				AnmobAgent.showWallAd(baseActivity, "com.briterex.ttkvod||cps||3");
			}
		});
		homeGameBtn.setVisibility(View.GONE);
		if (TTKVodConfig.checkInServer()) {
			homeGameBtn.setVisibility(View.GONE);
		}
		timeGoldView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//领取
				if (UserHelper.isLogin(baseActivity, true)) {
					// Before the countdown ends, a tap only refreshes the time and shows the help
					// dialog. After it ends, the tap asks the server for the reward.
					if (timeGoldView.isEnd() == false) {//倒计时阶段
						requestTimer();
						new TimeHelpDialog.Builder(baseActivity)
						.setHelp(true)
						.create()
						.show();
					}else {
						GoldHttpManage.getInstance().addHomeTimerGold(new AbstractHttpRepsonse() {
							
							@Override
							public void onSucces(Object response, boolean isCache) {
								AddGoldData data = (AddGoldData) response;
								// On refusal the timer is fetched again so the widget matches the
								// server before the error message is shown.
								if (data.getS() != 1) {
									requestTimer();
									baseActivity.showMsg(data.getErr_str());
								}else {//领取成功
									// The help part appears only if the countdown is still running
									// when the reward arrives. The requestTimer call afterwards
									// starts the next period.
									new TimeHelpDialog.Builder(baseActivity)
									.setTitle("时段奖励")
									.setGold(data.getD().getRet())
									.setHelp(timeGoldView.isEnd() ? false : true)
									.create()
									.show();
									requestTimer();
								}
							}
						});
					}
				}
			}
		});
		// The timer is fetched once on creation so the widget starts from the server's state.
		requestTimer();
		return view;
	}
	public void requestTimer(){
		GoldHttpManage.getInstance().isGetTimesGold(new AbstractHttpRepsonse() {

			@Override
			public void onSucces(Object response, boolean isCache) {
				GetTimesGoldData data= (GetTimesGoldData) response;
				// Only status 1 updates the widget. is_get 0 sets the time to 0, and 1 sets it
				// from next_time through getInitTime. Any other value leaves the time unchanged
				// but still calls start.
				if (data.getS() == 1) {
					if (data.getD().getIs_get() == 0) {
						timeGoldView.setTime(0);
					}else if (data.getD().getIs_get() == 1) {
						timeGoldView.setTime(timeGoldView.getInitTime(data.getD().getNext_time()));
					}
					timeGoldView.start();
					baseActivity.debugError("isGetTimesGold = "+response);
				}
			}
		});
	}
	public void onCheck(){
		if (TTKVodConfig.getBooleanByKey("isClickGame")) {
			userStatusText.setVisibility(View.GONE);
		}else {
			userStatusText.setVisibility(View.VISIBLE);
		}
	}
}

package com.lorvinex.http;

import android.provider.Settings;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AdRankUserData;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.LoginData;
import com.lorvinex.entity.TtkFansData;
import com.lorvinex.entity.UserLvInfoData;

import java.util.Map;

/** Requests of the user: login, device, levels and ranks. */
public class UserHttpManager extends XyHttpManage {
	private static UserHttpManager mUserHttpManager;

	public static UserHttpManager getInstance() {
		if (mUserHttpManager == null) {
			mUserHttpManager = new UserHttpManager();
		}
		return mUserHttpManager;
	}

	private UserHttpManager() {
		super(XyHttpManage.mApplication);
	}

	/** Tells the server which device the user is on. */
	public void updateUserDeviceId() {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("device_id", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=updateDeviceId"), null);
	}

	/** Logs the stored account in again with its token (LoginData). */
	public void autoLogin(OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("token", TTKVodConfig.getLoginAccount().getToken());
		requestPostHttp(params, LoginData.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=autoLogin"), listener);
	}

	/** The user's level, gold and tasks (UserLvInfoData). */
	public void getUserLvInfo(OnHttpResponseListener listener) {
		requestGetHttp(UserLvInfoData.class, LorviNexUrl.getParamActionUrl(4, "index.php?c=user&a=lvInfo", null), listener);
	}

	/** Counts the user as a sponsor once more (after an ad of the sponsor page). */
	public void addAdRank(OnHttpResponseListener listener) {
		requestPostHttp(LorviNexUrl.getParamsMap(), BaseEntity.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=addAdRank"), listener);
	}

	/** The latest sponsor (TtkFansData). */
	public void getLastTtkFans(OnHttpResponseListener listener) {
		requestGetHttp(TtkFansData.class, LorviNexUrl.getParamActionUrl(4, "index.php?c=user&a=lastTtkFans", null), listener);
	}

	/** The sponsor ranking (AdRankUserData). */
	public void getAdRankList(OnHttpResponseListener listener) {
		requestGetHttp(AdRankUserData.class, LorviNexUrl.getParamActionUrl(4, "index.php?c=user&a=adRankList", null), listener);
	}

	/** Growth points for a share: its type, and what was shared. */
	public void addLvGrowth(int type, int value, int targetType, int targetId, String targetName, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("type", type);
		params.put("value", value);
		params.put("target_type", targetType);
		params.put("target_id", targetId);
		params.put("target_name", targetName);
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=addLvGrowth"), listener);
	}

	/** A message to the app's team, with the device and the movie it is about. */
	public void sendFeedback2(String model, String os, String version, String msgJson, String movieName, int playDataId,
			OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("model", model);
		params.put("os", os);
		params.put("app_version", version);
		params.put("msg", msgJson);
		params.put("movie_name", movieName);
		params.put("play_data_id", playDataId);
		requestPostHttp(params, BaseEntity.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=feedback"), listener);
	}

	// 登录与资料（登录页、资料页）

	/** Logs in with a phone whose SMS code was checked (LoginData). */
	public void login(String phone, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("phone", phone);
		requestPostHttp(params, LoginData.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=login"), listener);
	}

	/** The profile of a user (LoginData). */
	public void getUserInfo(int userId, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("user_id", userId);
		requestGetHttp(LoginData.class, LorviNexUrl.getParamActionUrl(4, "index.php?c=user&a=info", params), listener);
	}

	/** Changes the logged-in user's nickname (LoginData). */
	public void updateNickname(String nickname, OnHttpResponseListener listener) {
		Map<String, Object> params = LorviNexUrl.getParamsMap();
		params.put("token", TTKVodConfig.getLoginAccount().getToken());
		params.put("nickname", nickname);
		requestPostHttp(params, LoginData.class, LorviNexUrl.getActionUrl(4, "index.php?c=user&a=updateInfo"), listener);
	}
}

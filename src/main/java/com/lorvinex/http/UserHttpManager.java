package com.lorvinex.http;

import android.provider.Settings;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.LoginData;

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
}

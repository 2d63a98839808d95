package com.lorvinex.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LoginData;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.UserHttpManager;

import org.greenrobot.eventbus.EventBus;

/** Login state of the user. */
public class UserHelper {

	/** Whether a user is logged in; if not and showLogin is set, the login screen opens. */
	public static boolean isLogin(Context context, boolean showLogin) {
		boolean login = TTKVodConfig.getUserId() != 0;
		if (!login && showLogin) {
			context.startActivity(new Intent().setClassName(context, "com.lorvinex.ttkvod.user.LoginActivity"));
		}
		return login;
	}

	/** Whether the logged-in user has bound a phone; asks for a login first when showLogin is set. */
	public static boolean isBindPhone(Context context, boolean showLogin) {
		return isLogin(context, showLogin) && !TextUtils.isEmpty(TTKVodConfig.getLoginAccount().getPhone());
	}

	/**
	 * Logs the stored account in again with its token. The server's account replaces the stored
	 * one; a refused token logs the user out. Either way a LoginEventMessage is posted.
	 */
	public static void autoLogin() {
		TTKAccount account = TTKVodConfig.getLoginAccount();
		if (account.getId() == 0 || TextUtils.isEmpty(account.getToken())) {
			return;
		}
		UserHttpManager.getInstance().autoLogin(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				LoginData data = (LoginData) response;
				boolean isLogin = data.getS() == 1 && data.getD() != null;
				TTKVodConfig.setLoginAccount(isLogin ? data.getD() : null);
				EventBus.getDefault().post(new LoginEventMessage(isLogin));
			}
		});
	}
}

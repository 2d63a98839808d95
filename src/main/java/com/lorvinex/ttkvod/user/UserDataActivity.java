/*
 * Loads a user's profile from UserHttpManager.getUserInfo for the extra user_id and fills in the
 * nickname, level and phone. Whether the profile is the user's own decides what the screen offers:
 * only then is the nickname editable and are the save and logout buttons shown. Saving sends the
 * new nickname and writes the server's nickname into the stored account. Logging out clears the
 * stored account and posts LoginEventMessage(false). Both actions set RESULT_OK.
 */
package com.lorvinex.ttkvod.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LoginData;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The profile of the user of the extra user_id from the user server. The own profile can change
 * its nickname and log out; either sets the result OK so the caller shows the new state.
 */
public class UserDataActivity extends BaseActivity {
	int userId;
	EditText nicknameEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_data;
	}

	@Override
	protected void initialize() {
		userId = getIntent().getIntExtra("user_id", 0);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("个人资料");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nicknameEdit = (EditText) findViewById(R.id.nicknameEdit);
		// userId is 0 when the extra is absent. The first check keeps such a screen from counting
		// as the user's own when the stored id is also 0, for example when nobody is signed in.
		boolean self = userId != 0 && userId == TTKVodConfig.getUserId();
		nicknameEdit.setEnabled(self);
		findViewById(R.id.saveBtn).setVisibility(self ? View.VISIBLE : View.GONE);
		findViewById(R.id.logoutBtn).setVisibility(self ? View.VISIBLE : View.GONE);
		findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickname = nicknameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(nickname)) {
					showMsg("昵称不能为空");
					return;
				}
				UserHttpManager.getInstance().updateNickname(nickname, new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						LoginData data = (LoginData) response;
						// Only the nickname is copied into the stored account, so the other fields
						// kept locally are not replaced by the answer.
						if (data.getS() == 1 && data.getD() != null) {
							TTKAccount account = TTKVodConfig.getLoginAccount();
							account.setNickname(data.getD().getNickname());
							TTKVodConfig.setLoginAccount(account);
							setResult(RESULT_OK);
							showMsg("已保存");
						} else {
							showMsg(data.getErr_str());
						}
					}
				});
			}
		});
		findViewById(R.id.logoutBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TTKVodConfig.setLoginAccount(null);
				EventBus.getDefault().post(new LoginEventMessage(false));
				setResult(RESULT_OK);
				finish();
			}
		});
		UserHttpManager.getInstance().getUserInfo(userId, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				LoginData data = (LoginData) response;
				if (data.getS() != 1 || data.getD() == null) {
					showMsg(data.getErr_str());
					return;
				}
				TTKAccount account = data.getD();
				nicknameEdit.setText(account.getNickname());
				((TextView) findViewById(R.id.userLvText)).setText("等级：LV" + account.getLevel());
				((TextView) findViewById(R.id.phoneText)).setText(TextUtils.isEmpty(account.getPhone()) ? "未绑定手机" : "手机：" + account.getPhone());
			}
		});
	}
}

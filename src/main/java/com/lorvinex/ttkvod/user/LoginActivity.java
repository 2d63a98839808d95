/*
 * Signs the user in by phone in two steps. The get-code button checks the number, asks SMSSDK for
 * a code and starts a 60-second countdown on itself. The login button checks the number and code
 * and submits them to SMSSDK. eventHandler receives both outcomes: a confirmed code leads to
 * login, which asks UserHttpManager to log in, stores the returned account, posts
 * LoginEventMessage(true) and finishes with RESULT_OK. The handler is registered in initialize and
 * unregistered in onDestroy.
 */
package com.lorvinex.ttkvod.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LoginData;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Sign-in with the phone: SMSSDK sends a code and checks the one typed in, then the user server
 * logs the phone in. The account is stored, a LoginEventMessage posted, and the result is OK.
 */
public class LoginActivity extends BaseActivity {
	static final String COUNTRY = "86";

	EditText phoneEdit, codeEdit;
	TextView getCodeBtn;
	/**
	 * Seconds left before a new code may be asked for; 0 means the button is free.
	 */
	int countDown;

	EventHandler eventHandler = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			if (result != SMSSDK.RESULT_COMPLETE) {
				showMsg(data instanceof Throwable ? ((Throwable) data).getMessage() : "验证失败");
				if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					// A failed code request clears the countdown, so the next tick restores the
					// button text and a new request is allowed at once.
					countDown = 0;
				}
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				showMsg("验证码已发送");
			} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				// login gets String.valueOf of whatever the SDK returns with a confirmed code.
				login(String.valueOf(data));
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initialize() {
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("登录");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		codeEdit = (EditText) findViewById(R.id.codeEdit);
		getCodeBtn = (TextView) findViewById(R.id.getCodeBtn);
		getCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEdit.getText().toString().trim();
				// The number must be 1 followed by exactly ten digits, eleven digits in all;
				// surrounding spaces are trimmed first.
				if (!phone.matches("1\\d{10}")) {
					showMsg("请输入正确的手机号");
				} else if (countDown == 0) {
					SMSSDK.getVerificationCode(COUNTRY, phone);
					countDown = 60;
					tick();
				}
			}
		});
		findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				if (!phone.matches("1\\d{10}")) {
					showMsg("请输入正确的手机号");
				} else if (TextUtils.isEmpty(code)) {
					showMsg("请输入验证码");
				} else {
					SMSSDK.submitVerificationCode(COUNTRY, phone, code);
				}
			}
		});
	}

	/** The get-code button counts down a minute before a new code may be asked for. */
	void tick() {
		// Trace from 60: the button shows 60秒后重发, countDown becomes 59 and tick runs again 1000 ms
		// later. After 1 is shown the count is 0, and the next tick puts back 获取验证码.
		if (countDown <= 0) {
			getCodeBtn.setText("获取验证码");
			return;
		}
		getCodeBtn.setText(countDown + "秒后重发");
		countDown--;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				tick();
			}
		}, 1000);
	}

	void login(String phone) {
		UserHttpManager.getInstance().login(phone, new OnHttpResponseListener() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				LoginData data = (LoginData) response;
				if (data.getS() != 1 || data.getD() == null) {
					showMsg(data.getErr_str());
					return;
				}
				TTKVodConfig.setLoginAccount(data.getD());
				EventBus.getDefault().post(new LoginEventMessage(true));
				showMsg("登录成功");
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(String errorMsg) {
				showMsg("登录失败，请重试");
			}

			@Override
			public void onNetDisconnect() {
				showMsg("网络不可用");
			}
		});
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(eventHandler);
		super.onDestroy();
	}
}

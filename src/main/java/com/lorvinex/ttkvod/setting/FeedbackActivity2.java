/*
 * Sends user feedback. send trims the text, refuses an empty message, packs the message and
 * contact into a JSON object, and posts it with the device model, OS and app version. The send
 * button stays disabled while the request is open, and each of the three answers enables it again;
 * only a status of 1 closes the screen.
 */
package com.lorvinex.ttkvod.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.JsonObject;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;

/** A message to the app's team with a contact, sent with the device (ServerInActivity's MODEL, OS). */
public class FeedbackActivity2 extends BaseActivity {
	EditText feedbackEdit, contactEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("意见反馈");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		feedbackEdit = (EditText) findViewById(R.id.feedbackEdit);
		contactEdit = (EditText) findViewById(R.id.contactEdit);
		findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	void send() {
		// Trimmed, so text made only of whitespace counts as empty.
		String content = feedbackEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showMsg("请输入反馈内容");
			return;
		}
		JsonObject msg = new JsonObject();
		msg.addProperty("content", content);
		// The contact may be left blank; it is then sent as an empty string.
		msg.addProperty("contact", contactEdit.getText().toString().trim());
		// Disabled before the request so repeated taps do not send the same message twice.
		findViewById(R.id.sendBtn).setEnabled(false);
		// The JSON goes as one string; the two arguments after it are fixed at an empty string and
		// 0.
		UserHttpManager.getInstance().sendFeedback2(ServerInActivity.MODEL, ServerInActivity.OS, TTKVodConfig.version,
				msg.toString(), "", 0, new OnHttpResponseListener() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						BaseEntity entity = (BaseEntity) response;
						findViewById(R.id.sendBtn).setEnabled(true);
						// Any other status keeps the typed text on screen, so the user can send
						// again.
						if (entity.getS() == 1) {
							showMsg("感谢您的反馈");
							finish();
						} else {
							showMsg(entity.getErr_str());
						}
					}

					@Override
					public void onError(String errorMsg) {
						findViewById(R.id.sendBtn).setEnabled(true);
						showMsg("提交失败，请重试");
					}

					@Override
					public void onNetDisconnect() {
						findViewById(R.id.sendBtn).setEnabled(true);
						showMsg("网络不可用");
					}
				});
	}
}

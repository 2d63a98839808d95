/*
 * Sends a comment on a movie from a dialog. sendComment first checks for a signed-in user; with
 * none, it starts the login screen for REQUEST_LOGIN and stops. The host activity must pass its
 * own onActivityResult calls here, which reopen the dialog once login has succeeded. The dialog
 * checks the text, calls CommentManage.sendComment, closes on success and hands the new comment to
 * the listener.
 */
package com.lorvinex.ttkvod.usercomment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.CommentManage;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * Writes a comment on a movie: asks for a login first (the login screen answers in
 * onActivityResult and the input opens then), sends the text and hands the new comment on.
 */
public class CommentUtil {
	public static final int REQUEST_LOGIN = 1925;
	private final BaseActivity activity;
	private final int type;
	private final int movieId;
	/**
	 * Kept so the retry after login can send the same reply id; the send button also reads it
	 * through CommentUtil.this.
	 */
	private int replyId;
	private OnSendCommSuccListener onSendCommSuccListener;

	public interface OnSendCommSuccListener {
		void onSendSucc(MovieCommentInfo movieCommentInfo);
	}

	public CommentUtil(BaseActivity activity, int type, int movieId) {
		this.activity = activity;
		this.type = type;
		this.movieId = movieId;
	}

	public void setOnSendCommSuccListener(OnSendCommSuccListener onSendCommSuccListener) {
		this.onSendCommSuccListener = onSendCommSuccListener;
	}

	public void sendComment(final int movieId, final int type, int replyId) {
		this.replyId = replyId;
		if (TTKVodConfig.getUserId() == 0) {
			activity.startActivityForResult(new Intent().setClassName(activity, "com.lorvinex.ttkvod.user.LoginActivity"), REQUEST_LOGIN);
			return;
		}
		final Dialog dialog = new Dialog(activity, R.style.lorvinexDialogBg);
		dialog.setContentView(R.layout.comment_send_layout);
		final EditText editText = (EditText) dialog.findViewById(R.id.commEdit);
		dialog.findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					activity.showMsg("请输入评论内容");
					return;
				}
				CommentManage.getInstance().sendComment(movieId, type, CommentUtil.this.replyId, content, new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						MovieCommentInfo.Result result = (MovieCommentInfo.Result) response;
						// On a refused send the dialog stays open with its text, so the user can
						// try again.
						if (result.getS() != 1) {
							activity.showMsg(result.getErr_str());
						} else {
							dialog.dismiss();
							activity.showMsg("评论成功");
							if (onSendCommSuccListener != null) {
								onSendCommSuccListener.onSendSucc(result.getD());
							}
						}
					}
				});
			}
		});
		dialog.show();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && TTKVodConfig.getUserId() != 0) {
			// Login answers other than RESULT_OK, or an OK with no stored user id, open nothing. A
			// type of 0 is retried as 1.
			sendComment(movieId, type == 0 ? 1 : type, replyId);
		}
	}
}

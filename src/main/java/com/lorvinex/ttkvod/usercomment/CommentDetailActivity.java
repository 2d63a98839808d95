/*
 * Shows one comment handed over as a serialized MovieCommentInfo in the extra extraCommId: its
 * name, text, time and like count. Tapping the like count calls CommentManage.likeComment. On
 * success the server's copy replaces the held comment and its count is shown. The result is then
 * set to RESULT_OK with that copy under the same extra key, where the caller can read it.
 */
package com.lorvinex.ttkvod.usercomment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.CommentManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

/** One comment (extra extraCommId); a like updates it, and the comment goes back as it now stands. */
public class CommentDetailActivity extends BaseActivity {
	MovieCommentInfo movieCommentInfo;
	TextView likeText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_detail;
	}

	@Override
	protected void initialize() {
		movieCommentInfo = (MovieCommentInfo) getIntent().getSerializableExtra("extraCommId");
	}

	@Override
	protected void initView() {
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.commNameText)).setText(movieCommentInfo.getNickname());
		((TextView) findViewById(R.id.commContentText)).setText(movieCommentInfo.getContent());
		((TextView) findViewById(R.id.commTimeText)).setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm", movieCommentInfo.getTime()));
		likeText = (TextView) findViewById(R.id.commLikeText);
		likeText.setText(String.valueOf(movieCommentInfo.getLike_num()));
		likeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentManage.getInstance().likeComment(movieCommentInfo.getId(), new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						MovieCommentInfo.Result result = (MovieCommentInfo.Result) response;
						if (result.getS() != 1) {
							showMsg(result.getErr_str());
						} else {
							// Each success overwrites the result, so after several likes the
							// caller gets the latest copy; if no like succeeds, no result is set.
							movieCommentInfo = result.getD();
							likeText.setText(String.valueOf(movieCommentInfo.getLike_num()));
							setResult(RESULT_OK, new Intent().putExtra("extraCommId", movieCommentInfo));
						}
					}
				});
			}
		});
	}
}

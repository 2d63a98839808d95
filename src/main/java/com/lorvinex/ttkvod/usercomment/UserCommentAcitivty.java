/*
 * Shows the signed-in user's comments from CommentManage.getUserComment, using a list adapter over
 * comments. Rows reuse item_movie_comment but show the movie's name where the other lists show a
 * nickname, and never show the section title. The answer replaces the list in place, then
 * emptyText is shown only when no comments came back. A row tap opens the movie through its mid.
 */
package com.lorvinex.ttkvod.usercomment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.CommentManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's comments on movies, newest first, each with its movie's name, text and time
 * (CommentManage.getUserComment); a row opens its movie.
 */
public class UserCommentAcitivty extends BaseActivity {
	/**
	 * Filled in place by the answer; both the adapter and the click listener read it by position.
	 */
	final List<MovieCommentInfo> comments = new ArrayList<MovieCommentInfo>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_comment;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("我的评论");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final ListView listView = (ListView) findViewById(R.id.commentList);
		final BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return comments.size();
			}

			@Override
			public MovieCommentInfo getItem(int position) {
				return comments.get(position);
			}

			@Override
			public long getItemId(int position) {
				return comments.get(position).getId();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutView(R.layout.item_movie_comment);
					// The title is hidden only when a row is first inflated; nothing here shows it
					// again, so reused rows keep it hidden.
					convertView.findViewById(R.id.commTitleText).setVisibility(View.GONE);
				}
				MovieCommentInfo info = getItem(position);
				((TextView) convertView.findViewById(R.id.commNameText)).setText(info.getMovie_name());
				((TextView) convertView.findViewById(R.id.commContentText)).setText(info.getContent());
				((TextView) convertView.findViewById(R.id.commTimeText)).setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm", info.getTime()));
				((TextView) convertView.findViewById(R.id.commLikeText)).setText(String.valueOf(info.getLike_num()));
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The comment's mid is passed to goMovieInfo rather than its id, so the tap leads
				// to the movie.
				goMovieInfo(comments.get(position).getMid());
			}
		});
		CommentManage.getInstance().getUserComment(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				MovieCommentInfo.ListResult result = (MovieCommentInfo.ListResult) response;
				// On a refused answer, the old list and the empty-text state stay as they were.
				if (result.getS() != 1) {
					showMsg(result.getErr_str());
					return;
				}
				comments.clear();
				comments.addAll(result.getD());
				adapter.notifyDataSetChanged();
				findViewById(R.id.emptyText).setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}
}

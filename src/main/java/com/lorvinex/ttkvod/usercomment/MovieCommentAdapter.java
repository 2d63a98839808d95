/*
 * Adapts a list of MovieCommentInfo to rows of item_movie_comment, each showing the nickname,
 * text, time as yyyy-MM-dd HH:mm and like count. getCount and getView read the list passed to the
 * constructor on every call, and row ids are the comment ids.
 */
package com.lorvinex.ttkvod.usercomment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/** The comments under a movie's detail; a row with isTitle opens a section with its title. */
public class MovieCommentAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final List<MovieCommentInfo> list;

	public MovieCommentAdapter(BaseActivity activity, List<MovieCommentInfo> list, int type) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MovieCommentInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_movie_comment, parent, false);
		}
		MovieCommentInfo info = list.get(position);
		// Visibility is set both ways on every bind, because a recycled row may still show the
		// section title of the comment it held before. Only an isTitle equal to 1 shows it.
		convertView.findViewById(R.id.commTitleText).setVisibility(info.getIsTitle() == 1 ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.commNameText)).setText(info.getNickname());
		((TextView) convertView.findViewById(R.id.commContentText)).setText(info.getContent());
		((TextView) convertView.findViewById(R.id.commTimeText)).setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm", info.getTime()));
		((TextView) convertView.findViewById(R.id.commLikeText)).setText(String.valueOf(info.getLike_num()));
		return convertView;
	}
}

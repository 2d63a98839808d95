/*
 * Shows one topic. The title comes from the extra topic_title, and MovieManage.topicInfo is asked
 * for the topic whose id is the extra topic_id. Its answer fills the description text and the grid
 * of movies. The grid's adapter is built in initialize over the movies list, and initView sets it
 * on the grid, so the adapter must exist before initView runs. Tapping a cell opens the movie at
 * that position through goMovieInfo.
 */
package com.lorvinex.ttkvod.subject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TopicData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.MovieGridAdapter;

import java.util.ArrayList;
import java.util.List;

/** A topic (extras topic_id, topic_title): its description and its movies, each opening its detail. */
public class TopicDetailActivity extends BaseActivity {
	private final List<MovieInfo> movies = new ArrayList<MovieInfo>();
	private MovieGridAdapter adapter;
	private TextView spContent;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_detail;
	}

	@Override
	protected void initialize() {
		adapter = new MovieGridAdapter(that, movies);
		adapter.setShowPoint(true);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("topic_title"));
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		spContent = (TextView) findViewById(R.id.spContent);
		GridView gridView = (GridView) findViewById(R.id.movieGridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads by position from the same list the adapter was given, so positions line up
				// with the grid.
				goMovieInfo(movies.get(position).getId());
			}
		});
		MovieManage.getInstance().topicInfo(getIntent().getIntExtra("topic_id", 0), new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				TopicData topicData = (TopicData) response;
				// A status other than 1 is a refusal: its error text is shown, and the grid and
				// description stay as they were.
				if (topicData.getS() != 1) {
					showMsg(topicData.getErr_str());
					return;
				}
				spContent.setText(topicData.getD().getInfo().getContent());
				movies.clear();
				movies.addAll(topicData.getD().getMovies());
				adapter.notifyDataSetChanged();
			}
		});
	}
}

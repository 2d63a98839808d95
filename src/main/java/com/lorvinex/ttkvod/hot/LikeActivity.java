/*
 * Shows the recommended movies in a grid and requests them once, when the view is built. The
 * adapter is made in initialize, so it already exists when initView attaches it. A successful
 * reply replaces the list, and a tap opens the tapped movie's detail by id.
 */
package com.lorvinex.ttkvod.hot;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MovieList;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.MovieGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "Guess what you like": the movies the server picks for the user from the tags of the movies they
 * looked at (MovieManage.likeTag), each opening its detail.
 */
public class LikeActivity extends BaseActivity {
	private final List<MovieInfo> movies = new ArrayList<MovieInfo>();
	private MovieGridAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_detail;
	}

	@Override
	protected void initialize() {
		adapter = new MovieGridAdapter(that, movies);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("猜你喜欢");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The shared layout's spContent view is hidden on this screen.
		findViewById(R.id.spContent).setVisibility(View.GONE);
		GridView gridView = (GridView) findViewById(R.id.movieGridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				goMovieInfo(movies.get(position).getId());
			}
		});
		MovieManage.getInstance().likeList(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				MovieList movieList = (MovieList) response;
				// A status other than 1 shows the server's error text and keeps the current rows.
				if (movieList.getS() != 1) {
					showMsg(movieList.getErr_str());
					return;
				}
				// The list is cleared even when the reply has no data, so such a reply leaves the
				// grid empty.
				movies.clear();
				if (movieList.getD() != null && movieList.getD().getData() != null) {
					movies.addAll(movieList.getD().getData());
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
}

/*
 * Shows the locally stored favourites and deletes them singly or in a batch. Both adapters share
 * the one movies list, so every delete goes through delete. delete updates the database, the list,
 * the server when logged in, and both adapters. Select mode is only a flag plus a swap of the
 * list's adapter; each movie's isFavSelect marks it for the batch delete.
 */
package com.lorvinex.ttkvod.fav;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.FavMovie;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.MovieManage;
import com.lorvinex.sql.model.FavMovieModel;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.view.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites: each row opens its movie or deletes it (FavSlideAdapter); "编辑" switches to the
 * select mode (FavSelectAdapter), where the selected rows are deleted together.
 */
public class FavActivity extends BaseActivity {
	List<MovieInfo> movies = new ArrayList<MovieInfo>();
	FavSlideAdapter slideAdapter;
	FavSelectAdapter selectAdapter;
	ListView favList;
	TextView editBtn;
	View deleteBtn;
	boolean selecting;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fav;
	}

	@Override
	protected void initialize() {
		// Each MovieInfo gets only the favourite's movie id and time from the local database;
		// nothing else of the movie is filled in here.
		for (FavMovie favMovie : new FavMovieModel(this).find()) {
			MovieInfo movieInfo = new MovieInfo();
			movieInfo.setId(favMovie.getMovieId());
			movieInfo.setFavTime(favMovie.getTime());
			movies.add(movieInfo);
		}
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("我的收藏");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		favList = (ListView) findViewById(R.id.favList);
		slideAdapter = new FavSlideAdapter(this, movies);
		selectAdapter = new FavSelectAdapter(this, movies);
		selectAdapter.setIsSelect(1);
		slideAdapter.setOnDeleteClickListener(new FavSlideAdapter.OnDeleteClickListener() {
			@Override
			public void onDelete(int position, MovieInfo movieInfo, SlideView slide) {
				// A single delete is wrapped in a one-element list so it takes the same path as
				// the batch delete.
				List<MovieInfo> one = new ArrayList<MovieInfo>();
				one.add(movieInfo);
				delete(one);
			}
		});
		favList.setAdapter(slideAdapter);
		favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MovieInfo movieInfo = movies.get(position);
				// In select mode a tap flips the mark between 0 and 1 instead of opening the
				// movie.
				if (selecting) {
					movieInfo.setIsFavSelect(movieInfo.getIsFavSelect() == 0 ? 1 : 0);
					selectAdapter.notifyDataSetChanged();
				} else {
					goMovieInfo(movieInfo.getId());
				}
			}
		});
		editBtn = (TextView) findViewById(R.id.rightBtn);
		editBtn.setText("编辑");
		editBtn.setVisibility(View.VISIBLE);
		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelecting(!selecting);
			}
		});
		deleteBtn = findViewById(R.id.deleteBtn);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<MovieInfo> selected = new ArrayList<MovieInfo>();
				for (MovieInfo movieInfo : movies) {
					if (movieInfo.getIsFavSelect() != 0) {
						selected.add(movieInfo);
					}
				}
				// With nothing marked, select mode stays on and a message asks for a choice.
				// Otherwise the marked movies are deleted and select mode ends.
				if (selected.isEmpty()) {
					showMsg("请选择要删除的收藏");
				} else {
					delete(selected);
					setSelecting(false);
				}
			}
		});
		findViewById(R.id.emptyText).setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void setSelecting(boolean selecting) {
		this.selecting = selecting;
		// Marks are cleared both on entering and on leaving, so each select pass starts with
		// nothing chosen and a cancelled choice deletes nothing.
		for (MovieInfo movieInfo : movies) {
			movieInfo.setIsFavSelect(0);
		}
		editBtn.setText(selecting ? "取消" : "编辑");
		deleteBtn.setVisibility(selecting ? View.VISIBLE : View.GONE);
		favList.setAdapter(selecting ? selectAdapter : slideAdapter);
	}

	void delete(List<MovieInfo> list) {
		FavMovieModel model = new FavMovieModel(this);
		for (MovieInfo movieInfo : list) {
			model.delete(movieInfo.getId());
			movies.remove(movieInfo);
			// The server is told only for a logged-in user, with the same type 1 that
			// MovieInfoView sends when a favourite is removed.
			if (UserHelper.isLogin(this, false)) {
				MovieManage.getInstance().favorite(movieInfo.getId(), 1);
			}
		}
		UserFragment.saveIsFavChange();
		// Both adapters are notified because either may be on the list; the empty text appears
		// once the last favourite is gone.
		slideAdapter.notifyDataSetChanged();
		selectAdapter.notifyDataSetChanged();
		findViewById(R.id.emptyText).setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
	}
}

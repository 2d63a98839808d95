/*
 * Shows a list of MovieInfo as grid cells. Each bind fills the name, score, mark and poster from
 * the movie at that position, and a tap asks the BaseActivity to open that movie's details. The
 * constructor stores the caller's list itself, so the owner changes it and calls notify on the
 * adapter.
 */
package com.lorvinex.ttkvod.Cate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.MovieConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The posters of a movie list; a tap opens the movie. */
public class MovieCateAdapter extends RecyclerView.Adapter<MovieCateAdapter.Holder> {
	private final BaseActivity baseActivity;
	private final List<MovieInfo> movies;

	public MovieCateAdapter(BaseActivity baseActivity, List<MovieInfo> movies) {
		this.baseActivity = baseActivity;
		this.movies = movies;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each cell is inflated through BaseActivity.getLayoutView, without a parent view.
		return new Holder(baseActivity.getLayoutView(R.layout.item_movie_grid));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		final MovieInfo movieInfo = movies.get(position);
		holder.movieName.setText(movieInfo.getName());
		// A point of 0 or less leaves the score blank instead of showing a number.
		holder.moviePoint.setText(movieInfo.getPoint() > 0 ? String.valueOf(movieInfo.getPoint()) : "");
		MovieConfig.initMark(holder.movieMark, movieInfo);
		ImageLoader.getInstance().displayImage(movieInfo.getPic(), holder.movieImage, baseActivity.application.imageOption());
		// The listener is set again on every bind, so a recycled cell opens the movie it now shows
		// rather than the one it showed before.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseActivity.goMovieInfo(movieInfo.getId());
			}
		});
	}

	@Override
	public int getItemCount() {
		return movies.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView movieImage;
		final TextView movieName, movieMark, moviePoint;

		Holder(View view) {
			super(view);
			movieImage = (ImageView) view.findViewById(R.id.movieImage);
			movieName = (TextView) view.findViewById(R.id.movieName);
			movieMark = (TextView) view.findViewById(R.id.movieMark);
			moviePoint = (TextView) view.findViewById(R.id.moviePoint);
		}
	}
}

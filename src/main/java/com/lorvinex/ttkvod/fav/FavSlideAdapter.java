/*
 * Feeds a list view with favourite movie rows, each inside a SlideView whose revealed delete
 * control reports back through OnDeleteClickListener. getView recycles SlideViews with a
 * ViewHolder in their tag and draws each row through initView. For an item with an empty name, it
 * fetches the details via UserDataManager and copies them into the list's own MovieInfo. It then
 * redraws the row only if the row still shows that item. Each bind attaches a new DeleteClick
 * carrying the current position, item and SlideView.
 */
package com.lorvinex.ttkvod.fav;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.MovieConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.UserDataManager;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.view.SlideView;

import java.util.List;

public class FavSlideAdapter extends BaseAdapter {

	/**
	 * Null until setOnDeleteClickListener is called, and delete taps do nothing while it is null.
	 */
	OnDeleteClickListener mOnDeleteClickListener;

	BaseActivity activity;

	List<MovieInfo> lists;

	ImageLoader loader;

	DisplayImageOptions options;

	public FavSlideAdapter(BaseActivity activity, List<MovieInfo> lists) {
		this.activity = activity;
		this.lists = lists;
		this.loader = ImageLoader.getInstance();
		this.options = activity.application.imageOption();
	}

	public interface OnDeleteClickListener {
		public void onDelete(int position,MovieInfo movieInfo, SlideView slide);
	}

	public void setOnDeleteClickListener(OnDeleteClickListener listener) {
		mOnDeleteClickListener = listener;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public MovieInfo getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final MovieInfo movieInfo = lists.get(position);
		SlideView slideView = null;
		ViewHolder holder = null;
		if (convertView == null) {
			// The inflated item layout is wrapped in a SlideView, and that wrapper is the row
			// returned and later recycled. A reused convertView is therefore cast back to
			// SlideView, not to the inner layout.
			View view = activity.getLayoutView(R.layout.item_fav_layout);
			slideView = new SlideView(activity,view);

			holder = new ViewHolder();

			holder.movieFavImage = (ImageView) slideView.findViewById(R.id.movieFavImage);
			holder.favMovieName = (TextView) slideView.findViewById(R.id.favMovieName);
			holder.favMovieTag = (TextView) slideView.findViewById(R.id.favMovieTag);
			holder.favMovieTime = (TextView) slideView.findViewById(R.id.favMovieTime);

			// The delete control is the view with id holder inside the slide layout.
			holder.deleteText = (View) slideView.findViewById(R.id.holder);

			holder.movieMark = (TextView) slideView.findViewById(R.id.movieMark);

			slideView.setTag(holder);
		} else {
			slideView = (SlideView) convertView;
			holder = (ViewHolder) slideView.getTag();
		}

		if (!TextUtils.isEmpty(movieInfo.getName())){
			initView(holder, movieInfo, position, slideView);
		}else{
			final ViewHolder finalHolder = holder;
			final SlideView finalSlideView = slideView;
			initView(holder, movieInfo, position, slideView);
			UserDataManager.getInstance().getMovieInfo(movieInfo.getId(), new UserDataManager.OnMovieResponse() {
				@Override
				public void onMovie(MovieInfo info) {
					// A null answer leaves the row as first drawn. Only pic, name, tag, mark and
					// type are copied here, not status.
					if (info != null) {
						movieInfo.setPic(info.getPic());
						movieInfo.setName(info.getName());
						movieInfo.setTag(info.getTag());
						movieInfo.setMark(info.getMark());
						movieInfo.setType(info.getType());
						AbsListView view = (AbsListView) parent;
						// holder.movieInfo is set on every initView. A mismatch means the row was
						// reused for another item and must not be overwritten.
						if (finalHolder.movieInfo == movieInfo) {
							initView(finalHolder, movieInfo, position, finalSlideView);
						}
					}
				}
			});
		}



		// The listener is replaced on every bind, so the position, item and SlideView it reports
		// match what the row shows now.
		holder.deleteText.setOnClickListener(new DeleteClick(position, movieInfo, slideView));
		return slideView;
	}

	private void initView(ViewHolder holder, MovieInfo movieInfo, int position, SlideView slideView) {
		holder.movieInfo = movieInfo;
		loader.displayImage(movieInfo.getPic(), holder.movieFavImage, options);

		holder.favMovieName.setText(movieInfo.getName());
		// The tag can be null before the item's details arrive, so it falls back to an empty
		// string.
		holder.favMovieTag.setText(movieInfo.getTag() == null ? "" : movieInfo.getTag().trim());
		holder.favMovieTime.setText(ComputingTime.getInitTime("yyyy-MM-dd",movieInfo.getFavTime()));

		MovieConfig.initMark(holder.movieMark, movieInfo);
	}

	class ViewHolder {


		ImageView movieFavImage;

		TextView favMovieName;

		TextView favMovieTag;

		TextView favMovieTime;

		TextView movieMark;

		View deleteText;

		MovieInfo movieInfo;
	}

	class DeleteClick implements View.OnClickListener {

		int position;

		MovieInfo movieInfo;

		SlideView slideView;


		public DeleteClick(int position,MovieInfo movieInfo, SlideView slideView) {
			this.position = position;
			this.movieInfo = movieInfo;
			this.slideView = slideView;
		}

		@Override
		public void onClick(View v) {
			if (mOnDeleteClickListener != null) {
				mOnDeleteClickListener.onDelete(position,movieInfo, slideView);
			}
		}
	}

}

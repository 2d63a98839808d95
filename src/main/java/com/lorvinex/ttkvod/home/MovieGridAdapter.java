/*
 * Feeds a three-column poster grid of movies and reuses row views through a ViewHolder kept in
 * each view's tag. Three flags, set through the setters, choose how each cell is labelled: an
 * upcoming-release mark instead of the computed mark, a score badge, or a ranking mode with a
 * numbered, coloured position tag. The setters only change fields, so a caller must refresh the
 * grid before cells already drawn pick up a change.
 */
package com.lorvinex.ttkvod.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.MovieConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class MovieGridAdapter extends BaseAdapter {
	
	BaseActivity activity;
	ImageLoader loader;
	List<MovieInfo> lists;
	DisplayImageOptions options;
	boolean isUpShow = false;
	boolean isShowPoint = true;
	boolean isTop = false;
	int height;
	public MovieGridAdapter(BaseActivity activity, List<MovieInfo> lists) {
		this.activity = activity;
		this.lists = lists;
		loader = ImageLoader.getInstance();
		options = activity.application.imageOption();
		// three columns, 3:4 poster ratio
		int width = (activity.getScreenWidth() - BitmapCondense.DIPtoPX(activity, 20))/3;
		// Integer division runs before the multiply. A column width of 350 px gives 350/3 = 116,
		// then a height of 464 px.
		height = width/3*4;
	}

	public void setUpShow(boolean isUpShow) {
		this.isUpShow = isUpShow;
	}

	public void setShowPoint(boolean isShowPoint) {
		this.isShowPoint = isShowPoint;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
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
		// The movie's own id is used, so an item's id follows the movie rather than its position.
		return lists.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieInfo movieInfo = lists.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutView(R.layout.item_movie_grid);
			holder = new ViewHolder();
			holder.movieImage = (ImageView) convertView.findViewById(R.id.movieImage);
			holder.movieName = (TextView) convertView.findViewById(R.id.movieName);
			holder.movieMark = (TextView) convertView.findViewById(R.id.movieMark);
			holder.moviePoint = (TextView) convertView.findViewById(R.id.moviePoint);
			holder.imageParent = convertView.findViewById(R.id.imageParent);
			holder.numText = (TextView) convertView.findViewById(R.id.numText);
			holder.topPoint = (TextView) convertView.findViewById(R.id.topPoint);
			// The layout's original background is saved once per inflated view. A recycled cell
			// that was coloured for rank 1 to 3 can then be restored when it later shows rank 4 or
			// beyond.
			holder.numBackground = holder.numText.getBackground();
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		loader.displayImage(movieInfo.getPic(), holder.movieImage, options);
		holder.movieName.setText(movieInfo.getName());
		// Every cell gets the same computed height whatever the image size, so the rows line up.
		holder.imageParent.getLayoutParams().height = height;
		if (isUpShow) {
			holder.movieMark.setText("即将上映");
		}else {
			MovieConfig.initMark(holder.movieMark, movieInfo);
		}
		holder.imageParent.getLayoutParams().height = height;
		// The badge appears only for a positive score. The else branch hides it again on a
		// recycled view that showed one before.
		if (isShowPoint && movieInfo.getPoint() > 0) {
			holder.moviePoint.setVisibility(View.VISIBLE);
			holder.moviePoint.setText(""+movieInfo.getPoint());
		}else {
			holder.moviePoint.setVisibility(View.GONE);
		}
		// Ranking mode hides the score badge set just above, so it must come after that step. Only
		// ranks 1 to 3 get a colour here; other positions get the layout's own background back.
		if (isTop) {
			holder.moviePoint.setVisibility(View.GONE);
			// Ranks are one-based, so position 0 shows "1". In this mode the score moves to
			// topPoint.
			holder.numText.setText(""+(position+1));
			holder.numText.setVisibility(View.VISIBLE);
			if (position == 0) {
				holder.numText.setBackgroundColor(activity.getResources().getColor(R.color.hot_num_1));
			}else if (position == 1) {
				holder.numText.setBackgroundColor(activity.getResources().getColor(R.color.hot_num_2));
			}else if (position == 2) {
				holder.numText.setBackgroundColor(activity.getResources().getColor(R.color.hot_num_3));
			}else {
				holder.numText.setBackgroundDrawable(holder.numBackground);
			}
			holder.topPoint.setVisibility(View.VISIBLE);
			holder.topPoint.setText(""+movieInfo.getPoint());
		}
		return convertView;
	}
	class ViewHolder{
		public TextView movieName;
		public ImageView movieImage;
		public TextView movieMark;
		public TextView moviePoint;
		public View imageParent;
		public TextView numText,topPoint;
		public Drawable numBackground;
	}

}

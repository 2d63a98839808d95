/*
 * Feeds a list view with favourite movie rows that can switch into a multi-select mode. getView
 * recycles rows through a ViewHolder kept in the row's tag and fills them via initView from the
 * shared MovieInfo list. An item whose name is empty is drawn at once with what it has. Its
 * details are then fetched through UserDataManager and copied into that same list object, so later
 * binds can draw it straight away. The isSelect flag is set from outside and read on every bind to
 * show or hide the checkbox area.
 */
package com.lorvinex.ttkvod.fav;

import android.text.TextUtils;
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
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.UserDataManager;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class FavSelectAdapter extends BaseAdapter {

    BaseActivity activity;

    List<MovieInfo> lists;

    ImageLoader loader;

    DisplayImageOptions options;

    public FavSelectAdapter(BaseActivity activity, List<MovieInfo> lists) {
        this.activity = activity;
        this.lists = lists;
        this.loader = ImageLoader.getInstance();
        // Image display options come from the activity's application object, and every row uses
        // the same ones.
        this.options = activity.application.imageOption();
    }

    /**
     * 1 turns on selection mode for every row, and any other value hides the checkbox. Changing it
     * does not redraw rows by itself, so the caller must refresh the list afterwards.
     */
    int isSelect = 0;

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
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
        // The id is just the position, so ids shift when items before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MovieInfo movieInfo = lists.get(position);
        ViewHolder holder = null;
        // A new row is inflated only when the list has none to recycle. The holder then spares the
        // findViewById lookups on every later bind of that row.
        if (convertView == null) {
            convertView = activity.getLayoutView(R.layout.item_select_fav_layout);
            holder = new ViewHolder();
            holder.movieFavImage = (ImageView) convertView.findViewById(R.id.movieFavImage);
            holder.favMovieName = (TextView) convertView.findViewById(R.id.favMovieName);
            holder.favMovieTag = (TextView) convertView.findViewById(R.id.favMovieTag);
            holder.favMovieTime = (TextView) convertView.findViewById(R.id.favMovieTime);
            holder.movieMark = (TextView) convertView.findViewById(R.id.movieMark);
            holder.selectLayout = (View) convertView.findViewById(R.id.selectLayout);
            holder.selectBox = (ImageView) convertView.findViewById(R.id.selectBox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(movieInfo.getName())) {
            initView(holder, movieInfo, position);
        } else {
            final ViewHolder finalHolder = holder;
            initView(finalHolder, movieInfo, position);
            // The fetch copies details into the list's own MovieInfo. Once a non-empty name has
            // arrived, a later bind takes the first branch and sends no new request.
            UserDataManager.getInstance().getMovieInfo(movieInfo.getId(), new UserDataManager.OnMovieResponse() {
                @Override
                public void onMovie(MovieInfo info) {
                    // A null answer leaves the row as first drawn. The row is drawn again only
                    // while it still shows this item, not after it was reused for another.
                    if (info != null) {
                        movieInfo.setPic(info.getPic());
                        movieInfo.setName(info.getName());
                        movieInfo.setTag(info.getTag());
                        movieInfo.setMark(info.getMark());
                        movieInfo.setType(info.getType());
                        movieInfo.setStatus(info.getStatus());
                        if (finalHolder.movieInfo == movieInfo) {
                            initView(finalHolder, movieInfo, position);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    private void initView(ViewHolder holder, MovieInfo movieInfo, int position) {
        // Recording which item the row now shows lets a late fetch result tell whether the row has
        // been reused.
        holder.movieInfo = movieInfo;
        loader.displayImage(movieInfo.getPic(), holder.movieFavImage, options);

        holder.favMovieName.setText(movieInfo.getName());
        // An item drawn before its details arrived has no tag yet.
        holder.favMovieTag.setText(movieInfo.getTag() == null ? "" : movieInfo.getTag().trim());
        // The favourite time is shown as a date only, in yyyy-MM-dd form.
        holder.favMovieTime.setText(ComputingTime.getInitTime("yyyy-MM-dd", movieInfo.getFavTime()));

        // Status 3 overrides the usual mark with a fixed coming-soon label. Every other status
        // lets MovieConfig.initMark fill the mark view.
        if (movieInfo.getStatus() == 3) {
            holder.movieMark.setText("即将上映");
        } else {
            MovieConfig.initMark(holder.movieMark, movieInfo);
        }

        if (isSelect == 1) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            // isFavSelect 0 shows the unchecked box, and any other value shows the checked one.
            if (movieInfo.getIsFavSelect() == 0) {
                holder.selectBox.setImageResource(R.drawable.select_false_icon);
            } else {
                holder.selectBox.setImageResource(R.drawable.select_true_icon);
            }
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }
    }

    class ViewHolder {


        ImageView movieFavImage;

        TextView favMovieName;

        TextView favMovieTag;

        TextView favMovieTime;

        TextView movieMark;

        View selectLayout;

        ImageView selectBox;

        MovieInfo movieInfo;
    }

}

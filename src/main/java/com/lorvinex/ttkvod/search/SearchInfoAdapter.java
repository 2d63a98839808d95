/*
 * Shows search results in a BaseAdapter, with the ad container as the first row and movies after
 * it. As in RecycleSearchInfoAdapter, the constructor builds one LinearLayout ad view, the ad row
 * exists only when results exist, and movie rows read list index position minus one. Movie rows
 * inflate item_search_info and keep a ViewHolder as the view tag, and getView also uses that tag
 * to tell recycled movie rows from the ad view.
 */
package com.lorvinex.ttkvod.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.MovieConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoAdapter extends BaseAdapter {
    List<MovieInfo> list;
    BaseActivity activity;
    ImageLoader loader;
    DisplayImageOptions options;
    LinearLayout adView;

    public SearchInfoAdapter(BaseActivity activity) {
        list = new ArrayList<>();
        this.activity = activity;
        loader = ImageLoader.getInstance();
        options = activity.application.imageOption();
        TTKVodAdManage adManage = new TTKVodAdManage(activity);
        AdInfo adInfo = TTKVodConfig.getAdConfig().getSearch_1();
        adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        if (adInfo != null) {
            adManage.showNativiAd(adView, adInfo, R.layout.item_cache_ad_layout);
            // Two seconds later the whole list is redrawn, so the ad row shows whatever the ad
            // manager has filled in by then.
            activity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    /**
     * Takes the caller's list by reference and builds an empty ad container; no ad is requested
     * here.
     */
    public SearchInfoAdapter(BaseActivity activity, List<MovieInfo> pList) {
        list = new ArrayList<>();
        this.list = pList;
        this.activity = activity;
        loader = ImageLoader.getInstance();
        options = activity.application.imageOption();
        adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Swaps the reference only, so notifyDataSetChanged must follow for the new rows to show.
     */
    public void setList(List<MovieInfo> pList) {
        list = pList;
    }

    @Override
    public int getCount() {
        // One extra row holds the ad when results exist: 3 movies give 4 rows, and an empty list
        // gives 0.
        return list.size() > 0 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no movie behind it, so it returns null.
        return position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The ad container is returned as is and carries no ViewHolder tag.
            convertView = adView;
        } else {
            MovieInfo movieInfo = list.get(position - 1);
            ViewHolder holder;
            // A recycled view is reused only if its tag is a ViewHolder. The ad container can come
            // back here as convertView, and without this check its tag would fail the cast.
            if (convertView == null || convertView != null && !(convertView.getTag() instanceof ViewHolder)) {
                holder = new ViewHolder();
                convertView = activity.getLayoutView(R.layout.item_search_info);
                holder.movieImage = (ImageView) convertView.findViewById(R.id.movieImage);
                holder.movieDetailName = (TextView) convertView.findViewById(R.id.movieDetailName);
                holder.movieDirectors = (TextView) convertView.findViewById(R.id.movieDirectors);
                holder.movieActors = (TextView) convertView.findViewById(R.id.movieActors);
                holder.movieTags = (TextView) convertView.findViewById(R.id.movieTags);
                holder.moviePoint = (TextView) convertView.findViewById(R.id.moviePoint);
                holder.movieMark = (TextView) convertView.findViewById(R.id.movieMark);
                holder.movieInfoLayout = (LinearLayout) convertView.findViewById(R.id.movieInfoLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            loader.displayImage(movieInfo.getPic(), holder.movieImage, options);
            holder.movieDetailName.setText(movieInfo.getName());
            holder.movieDirectors.setText("导演：" + movieInfo.getDirectors());
            holder.movieActors.setText("演员：" + movieInfo.getActors());
            holder.movieTags.setText("类型：" + movieInfo.getTag());

            MovieConfig.initMark(holder.movieMark, movieInfo);

            holder.moviePoint.setText(movieInfo.getPoint() + "");
            // The point is written, but the label stays hidden in this list.
            holder.moviePoint.setVisibility(View.GONE);
            // Stores the bound movie on the holder, where it can be read back through the row's
            // tag.
            holder.movieInfo = movieInfo;
        }

        return convertView;
    }

    public static class ViewHolder {
        MovieInfo movieInfo;
        ImageView movieImage;
        TextView movieDetailName, movieDirectors, movieActors, movieTags, moviePoint, movieMark;
        LinearLayout movieInfoLayout;
    }
}

/*
 * Shows search results in a RecyclerView with one ad row ahead of the movie rows. The constructor
 * builds a single LinearLayout ad container that every holder shares, and whichever holder binds
 * position 0 takes it over. Every other position maps to list index position minus one. Tapping a
 * movie row opens its detail screen through the activity, while the ad row drops its click
 * listener. setList only swaps the reference, so the caller must still notify the adapter.
 */
package com.lorvinex.ttkvod.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

public class RecycleSearchInfoAdapter extends RecyclerView.Adapter<RecycleSearchInfoAdapter.SearchInfoHolder> {
    List<MovieInfo> list;
    BaseActivity activity;
    ImageLoader loader;
    DisplayImageOptions options;
    /**
     * Single ad container reused for every bind of row 0, and a View can have only one parent,
     * which initData deals with.
     */
    LinearLayout adView;

    public RecycleSearchInfoAdapter(BaseActivity activity) {
        list= new ArrayList<>();
        this.activity = activity;
        loader=ImageLoader.getInstance();
        options=activity.application.imageOption();

        TTKVodAdManage adManage = new TTKVodAdManage(activity);
        // Ad slot from the ad configuration. When it is null the container stays empty, but row 0
        // is still reserved whenever results exist.
        AdInfo adInfo = TTKVodConfig.getAdConfig().getSearch_1();
        adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        if (adInfo != null) {
            adManage.showNativiAd(adView,adInfo, R.layout.item_cache_ad_layout);
            // Two seconds after construction every row is rebound, so row 0 is redrawn with
            // whatever the ad manager has placed in the container by then.
            activity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    /**
     * Uses the given list as is and builds an empty ad container with no ad loaded.
     */
    public RecycleSearchInfoAdapter(BaseActivity activity, List<MovieInfo> pList) {
        list= new ArrayList<>();
        this.list=pList;
        this.activity=activity;
        loader=ImageLoader.getInstance();
        options=activity.application.imageOption();
        adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Replaces the list reference without notifying, so the new data appears only after the caller
     * triggers a refresh.
     */
    public void setList(List<MovieInfo> pList) {
        list=pList;
    }

    @Override
    public SearchInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView=activity.getLayoutView(R.layout.item_search_info);
        SearchInfoHolder holder=new SearchInfoHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchInfoHolder holder, int position) {
        // Position 0 always binds the ad and the rest are shifted by one: position 3 shows
        // list.get(2).
        if (position == 0) {
            holder.initData(null,adView);
        } else {
            holder.initData(list.get(position - 1),adView);
        }
    }

    @Override
    public int getItemCount() {
        // The ad row is added only when there are results: 4 movies give 5 rows, while an empty
        // list gives 0 rows and no ad. The list must not be null.
        return list.size() > 0 ? list.size() + 1 : list.size();
    }

    /**
     * Holder for item_search_info, where one layout serves both row kinds: adLayout hosts the ad
     * and movieInfoLayout holds the movie fields.
     */
    class SearchInfoHolder extends RecyclerView.ViewHolder {

        View convertView;
        ImageView movieImage;
        TextView movieDetailName, movieDirectors, movieActors, movieTags, moviePoint, movieMark;
        LinearLayout movieInfoLayout;
        LinearLayout adLayout;

        public SearchInfoHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            movieImage = (ImageView) convertView.findViewById(R.id.movieImage);
            movieDetailName = (TextView) convertView.findViewById(R.id.movieDetailName);
            movieDirectors = (TextView) convertView.findViewById(R.id.movieDirectors);
            movieActors = (TextView) convertView.findViewById(R.id.movieActors);
            movieTags = (TextView) convertView.findViewById(R.id.movieTags);
            moviePoint = (TextView) convertView.findViewById(R.id.moviePoint);
            movieMark = (TextView) convertView.findViewById(R.id.movieMark);
            movieInfoLayout= (LinearLayout) convertView.findViewById(R.id.movieInfoLayout);
            adLayout = (LinearLayout) convertView.findViewById(R.id.adLayout);
        }

        public void initData(final MovieInfo movieInfo, View adView) {
            // A null movie marks the ad row.
            if (movieInfo == null) {
                // The shared ad view may still sit in another holder's adLayout. Adding a view
                // that already has a parent throws, so that parent is emptied first.
                if(adView.getParent() != null){
                    ((ViewGroup)adView.getParent()).removeAllViews();
                }
                adLayout.addView(adView);
                movieInfoLayout.setVisibility(View.GONE);
                convertView.setOnClickListener(null);
            } else {
                // Clears the ad container in case this recycled holder last showed the ad row.
                adLayout.removeAllViews();
                movieInfoLayout.setVisibility(View.VISIBLE);
                loader.displayImage(movieInfo.getPic(), movieImage, options);
                movieDetailName.setText(movieInfo.getName());
                movieDirectors.setText("导演：" + movieInfo.getDirectors());
                movieActors.setText("演员：" + movieInfo.getActors());
                movieTags.setText("类型：" + movieInfo.getTag());

                MovieConfig.initMark(movieMark, movieInfo);

                moviePoint.setText(movieInfo.getPoint() + "");
                // The point text is written, but the label stays hidden in this list.
                moviePoint.setVisibility(View.GONE);
                // The listener captures this movie and each bind replaces it, so a recycled row
                // opens the id it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.goMovieInfo(movieInfo.getId());
                    }
                });
            }
        }
    }
}

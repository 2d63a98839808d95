/*
 * Feeds a ranked list of hot movies into an adapter view, one row per MovieInfo showing its rank,
 * name and point value. Rows are inflated through the activity, the list is held by reference, and
 * setShowPoint switches the point label on or off. The flag is read each time a row is bound, so a
 * change reaches visible rows only when they are drawn again.
 */
package com.lorvinex.ttkvod.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/**
 * 热门电影查询适配器
 */
public class HotSearchGridAdapter extends BaseAdapter {
    private List<MovieInfo> movieList;
    private BaseActivity baseActivity;
    private final int THEME_COLOR;
    private boolean isShowPoint = true;

    public HotSearchGridAdapter(BaseActivity baseActivity, List<MovieInfo> movieList) {
        this.baseActivity = baseActivity;
        this.movieList = movieList;
        // Resolved once from the activity's resources here, so the colour stays fixed for the
        // adapter's lifetime.
        THEME_COLOR = baseActivity.getResources().getColor(
                R.color.search_theme_color);
    }

    public void setShowPoint(boolean isShowPoint){
        this.isShowPoint = isShowPoint;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows instead of failing.
        return movieList == null ? 0 : movieList.size();
    }

    @Override
    public Object getItem(int position) {
        return movieList.get(position);
    }

    public MovieInfo getMovieInfo(int position){
        return movieList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled without a holder, so the three text views and the layout are looked up
        // again on every bind.
        if (convertView == null) {
            convertView = baseActivity.getLayoutView(R.layout.item_hot_search_layout);
        }
        MovieInfo movieInfo = movieList.get(position);
        TextView movieNumber = (TextView) convertView.findViewById(R.id.numText);
        TextView movieName = (TextView) convertView.findViewById(R.id.movieName);
        TextView moviePoint = (TextView) convertView.findViewById(R.id.moviePoint);
        LinearLayout parentLayout = (LinearLayout) convertView.findViewById(R.id.parentLayout);
        if(isShowPoint){
            moviePoint.setVisibility(View.VISIBLE);
        }else{
            moviePoint.setVisibility(View.GONE);
            // With the point hidden, all four sides get the value 10 passed through
            // BitmapCondense.DIPtoPX as padding.
            int paddings = BitmapCondense.DIPtoPX(baseActivity,10);
            int paddingTop = BitmapCondense.DIPtoPX(baseActivity,10);
            parentLayout.setPadding(paddings,paddingTop,paddings,paddingTop);
        }
        moviePoint.setText(""+movieInfo.getPoint());
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        movieNumber.setText(String.valueOf(position + 1));
        movieName.setText(movieInfo.getName());
        // Each of the top three positions gets its own badge drawable, and every later position
        // shares hot_num_other.
        switch (position) {
            case 0:
                movieNumber.setBackgroundResource(R.drawable.hot_num_1);
                break;
            case 1:
                movieNumber.setBackgroundResource(R.drawable.hot_num_2);
                break;
            case 2:
                movieNumber.setBackgroundResource(R.drawable.hot_num_3);
                break;
            default:
                movieNumber.setBackgroundResource(R.drawable.hot_num_other);
                break;
        }
        return convertView;
    }
}

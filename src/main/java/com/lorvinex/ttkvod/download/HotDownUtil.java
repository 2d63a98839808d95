/*
 * Fetches hot movies and shows up to ten of them in a grid whose items open the chosen movie's
 * page. The constructor starts the request at once, and getView builds the grid and its adapter
 * over the same shared list. If the response arrives first, the adapter is built over the already
 * filled list. If it arrives later, the callback refills the list and notifies the adapter. On an
 * error or a lost connection the list stays empty.
 */
package com.lorvinex.ttkvod.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.HotMovie;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.search.HotSearchGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotDownUtil {

    BaseActivity baseActivity;
    /**
     * Cleared and refilled in place rather than replaced, so the adapter keeps reading the same
     * list object.
     */
    List<MovieInfo> lists = new ArrayList<>();
    private HotSearchGridAdapter adapter;

    public HotDownUtil(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        init();
    }

    private void init() {
        ConfigManage.getInstance().getHot(new OnHttpResponseListener() {
            @Override
            public void onSucces(Object object, boolean isCache) {
                HotMovie hotMovie = (HotMovie) object;
                if (hotMovie != null) {
                    lists.clear();
                    // Take at most five of each kind
                    List<MovieInfo> dianshiju = hotMovie.getDianshiju();
                    List<MovieInfo> data = hotMovie.getData();
                    // Math.min caps each source at five, so 3 dianshiju and 8 data entries give
                    // the first 3 and first 5, or 8 items, dianshiju first.
                    lists.addAll(dianshiju.subList(0, Math.min(5, dianshiju.size())));
                    lists.addAll(data.subList(0, Math.min(5, data.size())));
                    // The adapter is null until getView has run.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onNetDisconnect() {

            }
        });

    }


    public View getView() {
        View view = baseActivity.getLayoutView(R.layout.cache_down_layout);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        adapter = new HotSearchGridAdapter(baseActivity, lists);
        adapter.setShowPoint(false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter displays.
                baseActivity.goMovieInfoCanPlay(lists.get(i).getId());
            }
        });
        // Swallow clicks on the container
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }
}

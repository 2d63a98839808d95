/*
 * One page of the home pager; it fetches the first page of trailers or news the first time init
 * runs, which is when the page is selected. The tag chooses both the adapter's type and the
 * request's type, so setTag must come before initialize. A failed request clears isInit, so the
 * next selection tries again.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.NewsData;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.Cate.NewRecyleAdapter;
import com.lorvinex.ttkvod.play.VideoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A page of the home pager with the latest trailers (片花) or news (资讯), loaded when first selected. */
public class NewListFragment extends BaseMainFragment {
	private String tag;
	private final List<TrailerInfo> trailers = new ArrayList<TrailerInfo>();
	private NewRecyleAdapter adapter;

	/** The page's name: 片花 or 资讯. */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/** Plays a trailer (type 1) or news video (type 2). */
	public static void goPlayNews(BaseActivity activity, TrailerInfo trailerInfo, int type) {
		Intent intent = new Intent(activity, VideoActivity.class);
		intent.putExtra("extra_video_name", trailerInfo.getTitle());
		intent.putExtra("extra_trailer_id", trailerInfo.getId());
		intent.putExtra("extra_trailer_type", type);
		activity.startActivity(intent);
	}

	private int getType() {
		// Any tag other than 资讯, null included, is treated as trailers.
		return "资讯".equals(tag) ? 2 : 1;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_new_list;
	}

	@Override
	protected void initialize() {
		adapter = new NewRecyleAdapter(baseActivity, trailers);
		adapter.setType(getType());
	}

	@Override
	protected void initView() {
		RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
		listView.setLayoutManager(new GridLayoutManager(baseActivity, 2));
		listView.setAdapter(adapter);
	}

	@Override
	public void init() {
		super.init();
		// The flag is set before the reply comes back, so selecting the page again while it loads
		// sends no second request.
		if (isInit) {
			return;
		}
		isInit = true;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", 1);
		// The request type is one more than the page type: trailers ask for 2 and news for 3.
		MovieManage.getInstance().getPhNewList(params, getType() + 1, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				NewsData newsData = (NewsData) response;
				// Only a successful status that carries data replaces the list; otherwise the old
				// rows stay.
				if (newsData.getS() == 1 && newsData.getD() != null && newsData.getD().getData() != null) {
					trailers.clear();
					trailers.addAll(newsData.getD().getData());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(String errorMsg) {
				isInit = false;
			}
		});
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		// a page of the home pager: the pager shows it
	}
}

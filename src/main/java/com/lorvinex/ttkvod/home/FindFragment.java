/*
 * Builds the discovery tab: one network request fills a category grid, a channel grid and two rows
 * of trailer and news items, and a second request fills a box-office strip. initialize creates the
 * lists and adapters, and initView binds them to views, wires the buttons and then starts the
 * requests. The adapters hold the same list objects that the response handler clears and refills,
 * so those lists are changed in place and never replaced. Box-office results go into the static
 * list on TicketActivity, which the ticket "more" button opens. They are fetched again whenever
 * setMenuVisibility is called with true.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.FindData;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.ListData;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TicketInfo;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.lorvinex.ttkvod.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseMainFragment {

	FindMovieAdapter findMovieAdapter;
	GridView movieGridView;
	List<MovieInfo> movieInfos;
	
	CateAdapter adapter;
	GridView gridView;
	List<HomeCate> cateLists;

	LinearLayout rootLayout;
	/**
	 * Image options are taken from the application once in initialize and reused for every trailer
	 * and news thumbnail.
	 */
	DisplayImageOptions options;
	
	LinearLayout phLayout,newsLayout;
	
	LinearLayout ticketLayout;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_find;
	}

	@Override
	protected void initialize() {
		options = baseActivity.application.imageOption();
		
		cateLists = new ArrayList<HomeCate>();
		adapter = new CateAdapter(baseActivity, cateLists);
		
		movieInfos = new ArrayList<MovieInfo>();
		findMovieAdapter = new FindMovieAdapter(baseActivity, movieInfos);
	}

	@Override
	protected void initView() {
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 4 to 7 each log their own analytics event first. Every position,
				// including those, is then handed to AdClickListener with the category at that
				// index.
				if (position == 4) {
					StatService.onEvent(baseActivity, "findAD1", "pass", 1);
				}else if (position == 5) {
					StatService.onEvent(baseActivity, "findAD2", "pass", 1);
				}else if (position == 6) {
					StatService.onEvent(baseActivity, "findAD3", "pass", 1);
				}else if (position == 7) {
					StatService.onEvent(baseActivity, "findAD4", "pass", 1);
				}
				AdClickListener clickListener = new AdClickListener(baseActivity, cateLists.get(position));
				clickListener.onClick(view);
			}
		});
		movieGridView = (GridView) findViewById(R.id.movieGridView);
		movieGridView.setAdapter(findMovieAdapter);
		movieGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes movieInfos, the same list the grid adapter draws, so the
				// tapped channel's type is what goes into the "type" extra.
				Intent intent = new Intent(baseActivity, CateListNewActivity.class);
				intent.putExtra("type", movieInfos.get(position).getType());
				startActivity(intent);
			}
		});
		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		findViewById(R.id.cacheBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(MyCacheActivity2.class);
			}
		});
		findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(SearchActivity.class);
			}
		});
		findViewById(R.id.phMoreBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseActivity, CateListNewActivity.class);
				// Trailer "more" sends extraTYpe 2 and news "more" sends 3. The key and values
				// must match what CateListNewActivity reads.
				intent.putExtra("extraTYpe", 2);
				baseActivity.startActivity(intent);
			}
		});
		findViewById(R.id.newsMoreBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseActivity, CateListNewActivity.class);
				intent.putExtra("extraTYpe", 3);
				baseActivity.startActivity(intent);
			}
		});
		findViewById(R.id.ticketMoreBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				baseActivity.goTargetActivity(TicketActivity.class);
			}
		});
		phLayout = (LinearLayout) findViewById(R.id.phLayout);
		newsLayout = (LinearLayout) findViewById(R.id.newsLayout);
		ticketLayout = (LinearLayout) findViewById(R.id.ticketLayout);
		// This runs last, so every layout and adapter that the response handler touches has
		// already been assigned.
		requestEmit();
	}
	/**
	 * Rebuilds a section from scratch: it removes the old rows, then adds one view per item. The
	 * type tells the player whether the rows are trailers (1) or news (2). The placeholder is
	 * inserted into the caller's own list, so it stays there afterwards.
	 */
	private void createNewsItem(ViewGroup parent, List<TrailerInfo> lists, AdInfo adInfo, final int type){
		if (lists != null) {
			parent.removeAllViews();
			// insert the native ad at a random position
			int adIndex = 0;
			if (lists.size() > 0) {
				// Math.random() is below 1, so with 5 items adIndex is 0 to 4 and the ad always
				// lands before some item, never after the last one. An empty list keeps 0.
				adIndex = (int) (Math.random() * lists.size());
			}
			if (TTKVodConfig.isShowAd && TTKVodConfig.checkInServer() == false && adInfo != null) {
				TrailerInfo info = new TrailerInfo();
				// Id -1 marks the ad slot. The loop below renders any item with that id as an ad
				// instead of a news row.
				info.setId(-1);
				lists.add(adIndex, info);
			}
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getId() == -1) {
					TTKVodAdManage manage = new TTKVodAdManage(baseActivity);
					manage.showNativiAd(parent, adInfo, R.layout.item_news_ad_layout);
				}else {
					View view = baseActivity.getLayoutView(R.layout.item_recomm_news);
					ImageView mvImage = (ImageView) view.findViewById(R.id.mvImage);
					TextView newsTitle = (TextView) view.findViewById(R.id.newsTitle);
					TextView playNumText = (TextView) view.findViewById(R.id.playNumText);
					ImageLoader.getInstance().displayImage(lists.get(i).getPic(), mvImage, options);
					newsTitle.setText(lists.get(i).getTitle());
					playNumText.setText(lists.get(i).getDuration());
					// The item is kept on the view's tag so the listener reads the clicked row's
					// item from the view rather than from the loop index.
					view.setTag(lists.get(i));
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							NewListFragment.goPlayNews(baseActivity, (TrailerInfo)v.getTag(), type);
						}
					});
					parent.addView(view);
				}
			}
		}
	}
	private void requestEmit(){
		MovieManage.getInstance().getFindData(new AbstractHttpRepsonse() {

			@Override
			public void onSucces(Object response, boolean isCache) {
				FindData data = (FindData) response;
				// Any status other than 1 shows the server's error text and leaves every section
				// as it was.
				if (data.getS() != 1) {
					baseActivity.showMsg(data.getErr_str());
				}else {
					cateLists.clear();
					cateLists.addAll(data.getD().getCustom_func());
					adapter.notifyDataSetChanged();
					movieInfos.clear();
					movieInfos.addAll(data.getD().getChannel());
					findMovieAdapter.notifyDataSetChanged();
					createNewsItem(phLayout, data.getD().getTrailer(), TTKVodConfig.getAdConfig().getDiscover_trailer_1(), 1);
					// News gets no ad info, so the ad slot is only ever added to the trailer
					// section.
					createNewsItem(newsLayout, data.getD().getNews(), null, 2);
				}
			}
		});
		// This is called right after issuing the find request, not from its callback, so the
		// box-office strip does not depend on the find data.
		requestBoxOffice();
	}
	private void requestBoxOffice(){
		ParseWebView.getInstance(baseActivity).boxCollect("findTicket", new ParseWebView.OnWebResponseListenerWrapper(new AbstractHttpRepsonse() {

			@Override
			public void onSucces(Object response, boolean isCache) {
				@SuppressWarnings("unchecked")
				List<TicketInfo> tempLists = (List<TicketInfo>) response;
				if (tempLists != null) {//获取票房
					// TicketActivity.lists is static and shared with that activity, so this
					// refresh also changes what the activity shows.
					TicketActivity.lists.clear();
					TicketActivity.lists.addAll(tempLists);
					String names = "";
					for (int i = 0; i < Math.min(3, TicketActivity.lists.size()); i++) {
						names += TicketActivity.lists.get(i).getName()+",";
					}
					// Names A, B, C build "A,B,C,", which becomes "A,B,C". An empty list gives "".
					names = names.endsWith(",") ? names.substring(0, names.length() - 1) : names;
					// Only the first three names are looked up. The matching below uses exact name
					// equality, so a name the server spells differently keeps whatever id it
					// already had.
					MovieManage.getInstance().ticketGetIdByName(names, new AbstractHttpRepsonse() {
						
						@Override
						public void onSucces(Object response, boolean isCache) {
							ListData listData = (ListData) response;
							if (listData.getS() == 1) {
								if (listData.getD() != null && listData.getD().getData() != null) {
									for (int i = 0; i < Math.min(3, TicketActivity.lists.size()); i++) {
										for (MovieInfo movieInfo : listData.getD().getData()) {
											if(TicketActivity.lists.get(i).getName().equals(movieInfo.getName())){
												TicketActivity.lists.get(i).setId(movieInfo.getId());
											}
										}
									}
									// The strip is cleared only after a successful lookup with
									// data, so a failed lookup leaves the previous rows on screen.
									ticketLayout.removeAllViews();
									for (int i = 0; i < Math.min(3, TicketActivity.lists.size()); i++) {
										View view = baseActivity.getLayoutView(R.layout.item_movie_room_layout);
										TicKetAdapter.TicKetHolder holder = new TicKetAdapter.TicKetHolder(baseActivity, view);
										holder.setData(TicketActivity.lists.get(i));
										ticketLayout.addView(view);
									}
								}
							}
						}
					});
				}
			}
		}, new ParseWebView.OnJsErrorListener() {
			
			@Override
			public void onError() {
				debugError("response = onError");
			}
		}));
	}
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Each time the fragment becomes visible the box office is fetched again. Anything it
		// throws is printed and swallowed so the visibility change still completes.
		if (menuVisible) {
			try {
				requestBoxOffice();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}

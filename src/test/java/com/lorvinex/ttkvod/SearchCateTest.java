/*
 * Drives the search screen and the category list through their buttons and tiles, against the
 * server started and seeded in setUp. Searching uses two helpers. type clears the field, sets the
 * text and waits for suggestions to replace the results adapter or for the request-a-title text to
 * echo the query. search then presses the search button and waits for a RecycleSearchInfoAdapter.
 * Result rows are read by creating and binding a holder for each position, so no layout is needed.
 * The category tests page with scrollToEnd, filter with pick, and swap the server's "movie"
 * handler to make one page fail.
 */
package com.lorvinex.ttkvod;

import static com.lorvinex.ttkvod.RankLiveTest.await;
import static com.lorvinex.ttkvod.RankLiveTest.fromTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.SearchHis;
import com.lorvinex.sql.model.SearchHisModel;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.lorvinex.ttkvod.search.RecycleSearchInfoAdapter;
import com.lorvinex.ttkvod.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen and the category list, opened as their buttons and tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class SearchCateTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		RankLiveTest.seedConfig();
	}

	/**
	 * The search screen from the home action bar of the started app, once the parse engine, which
	 * can't be had here, failed to load: suggestions go to the server.
	 */
	static SearchActivity openSearch() throws Exception {
		// The search screen is opened from the home search button and kept once its hot list has
		// an adapter.
		MainActivity main = StartTest.launch(false);
		main.findViewById(R.id.searchBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		await(() -> ((ListView) search.findViewById(R.id.search_hot_grid)).getAdapter() != null);
		// Waits up to 100 rounds of 50 ms, about 5 s, for the parse engine to report an error; the
		// loop ends either way without failing.
		for (int i = 0; i < 100 && !ParseWebView.getInstance(search).isWebError(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return search;
	}

	static EditText field(SearchActivity search) {
		return (EditText) search.findViewById(R.id.searchTitleText);
	}

	static RecyclerView results(SearchActivity search) {
		return (RecyclerView) search.findViewById(R.id.searchNameList);
	}

	/** The names of the result rows (a row without one is the ad row). */
	static List<String> rows(RecyclerView list, int id) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// Each position gets a new holder of its own view type, bound as the list would bind
			// it, so rows off screen are read too.
			RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
			list.getAdapter().bindViewHolder(holder, i);
			TextView name = holder.itemView.findViewById(id);
			// A row reads as "ad" when it has no view with the given id, or when it has a
			// movieInfoLayout that is not visible. Because && binds tighter than ||, the
			// visibility test applies only when that layout exists.
			names.add(name == null || holder.itemView.findViewById(R.id.movieInfoLayout) != null
					&& holder.itemView.findViewById(R.id.movieInfoLayout).getVisibility() != View.VISIBLE ? "ad" : name.getText().toString());
		}
		return names;
	}

	static TextView begText(SearchActivity search) {
		return (TextView) search.findViewById(R.id.searchBegText);
	}

	/** Types the text and waits for its suggestions (or the offer to request it). */
	static void type(SearchActivity search, String text) throws Exception {
		// after a full search the field is cleared first, as its delete button does
		search.findViewById(R.id.deleteBtn).performClick();
		// The adapter is captured before the text changes, so the wait can see it being replaced.
		RecyclerView.Adapter<?> before = results(search).getAdapter();
		field(search).setText(text);
		// Done when a new adapter is set or, when nothing matches, when searchBegText shows the
		// typed text.
		await(() -> results(search).getAdapter() != before || begText(search).getText().toString().equals(text));
	}

	/** Types the text, then searches it in full. */
	static void search(SearchActivity search, String text) throws Exception {
		type(search, text);
		RecyclerView.Adapter<?> before = results(search).getAdapter();
		search.findViewById(R.id.searchBtn).performClick();
		// The search is done only when a new adapter of the full-result type is set.
		await(() -> results(search).getAdapter() != before && results(search).getAdapter() instanceof RecycleSearchInfoAdapter);
	}

	@Test
	public void searchFindsByPartOfTheNameAndByActorAndByType() throws Exception {
		SearchActivity search = openSearch();
		// Ten hot titles are listed before anything is typed.
		assertEquals(10, ((ListView) search.findViewById(R.id.search_hot_grid)).getAdapter().getCount());

		type(search, "长街");
		// Part of a name, "长街", suggests its one match.
		assertEquals(java.util.Arrays.asList("长街故事"), rows(results(search), R.id.movieName));

		// "苏晓" matches by actor: seven rows, the first of them the ad row.
		search(search, "苏晓");
		assertEquals(7, results(search).getAdapter().getItemCount());
		List<String> found = rows(results(search), R.id.movieDetailName);
		assertEquals("ad", found.get(0));
		assertTrue(found.contains("雾中城") && found.contains("律政新人"));

		// the 电视剧 tab searches again within that type
		((ViewGroup) search.findViewById(R.id.menuLayout)).getChildAt(2).performClick();
		// The 电视剧 filter leaves four rows, with the ad row still first.
		await(() -> results(search).getAdapter().getItemCount() == 4);
		assertEquals(java.util.Arrays.asList("ad", "深海档案", "律政新人", "旧梦新城"), rows(results(search), R.id.movieDetailName));
	}

	@Test
	public void theAdRowOpensNoMovieAfterItsHolderShowedOne() throws Exception {
		SearchActivity search = openSearch();
		search(search, "苏晓");
		RecyclerView list = results(search);
		// The holder is bound first to the movie row at position 1 and then to the ad row at 0; a
		// click on it must start nothing.
		RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
		list.getAdapter().bindViewHolder(holder, 1);
		list.getAdapter().bindViewHolder(holder, 0);
		// Earlier starts are cleared, so only this click can leave a started activity.
		shadowOf(search).clearNextStartedActivities();
		holder.itemView.performClick();
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void historyKeepsTheLastTenAndClearsAndAnEmptySearchIsRefused() throws Exception {
		SearchActivity search = openSearch();
		// Eleven searches, "片1" to "片11"; only the ten most recent are kept, newest first, so "片1"
		// drops out and "片2" is last.
		for (int i = 1; i <= 11; i++) {
			search(search, "片" + i);
		}
		field(search).setText("");
		AbsListView history = (AbsListView) search.findViewById(R.id.search_history_grid);
		assertEquals(10, history.getAdapter().getCount());
		assertEquals("片11", ((SearchHis) history.getAdapter().getItem(0)).getName());
		assertEquals("片2", ((SearchHis) history.getAdapter().getItem(9)).getName());
		// The stored history for this user holds the same ten rows.
		assertEquals(10, new SearchHisModel(search, TTKVodConfig.getUserId()).find().size());

		// an empty search sends nothing and leaves the history and the hot panel as they are
		field(search).setText("   ");
		search.findViewById(R.id.searchBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Whitespace-only text leaves the search button disabled, and the result panel stays
		// hidden.
		assertFalse(search.findViewById(R.id.searchBtn).isEnabled());
		assertEquals(View.GONE, search.findViewById(R.id.listScrollView).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.hotScrollView).getVisibility());
		assertEquals(10, new SearchHisModel(search, TTKVodConfig.getUserId()).find().size());

		// Deleting the history asks first; here the negative button clears it, hiding the panel
		// and emptying the stored rows.
		search.findViewById(R.id.search_history_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogNegativeButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, search.findViewById(R.id.search_history_list_panel).getVisibility());
		assertTrue(new SearchHisModel(search, TTKVodConfig.getUserId()).find().isEmpty());
	}

	@Test
	public void aTitleNotFoundIsRequested() throws Exception {
		SearchActivity search = openSearch();
		type(search, "没有这部片");
		// An unknown title shows the empty view; requesting it toasts "求片成功" and empties the
		// field.
		assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
		search.findViewById(R.id.searchBegBtn).performClick();
		await(() -> "求片成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", field(search).getText().toString());
	}

	static List<String> names(RecyclerView list) {
		// Category rows are read by their movieName view.
		return rows(list, R.id.movieName);
	}

	/** Scrolls to the end of the list and lets it settle, as a fling does. */
	static void scrollToEnd(RecyclerView list) {
		// Twenty 100 ms steps of the virtual clock, two seconds in all, let the smooth scroll and
		// any load it triggers finish.
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static void pick(CateListNewActivity cate, int row, String label) {
		// Looks in the filter row at the given index for the item with this label, then clicks it
		// and idles; an AssertionError names the label when none matches.
		ViewGroup items = (ViewGroup) ((ViewGroup) cate.findViewById(R.id.menuLayout)).getChildAt(row).findViewById(R.id.cateMenuLayout);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((TextView) items.getChildAt(i).findViewById(R.id.menuItemText)).getText().toString().equals(label)) {
				items.getChildAt(i).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	@Test
	public void categoryListPagesToTheEndAndFilters() throws Exception {
		CateListNewActivity cate = fromTile(CateListNewActivity.class, "dianying");
		RecyclerView list = (RecyclerView) cate.findViewById(R.id.listView);
		// The film tile opens the category list with six rows, the title "电影" and the tag "最新".
		await(() -> list.getAdapter().getItemCount() == 6);
		assertEquals("电影", ((TextView) cate.findViewById(R.id.cateTitleText)).getText().toString());
		assertEquals("最新", ((TextView) cate.findViewById(R.id.selectTagText)).getText().toString());
		assertEquals("银河快递", names(list).get(0));
		// The first scroll to the end loads two more rows; a second one after the last page loads
		// nothing, so eight remain with "北方的河" last.
		scrollToEnd(list);
		await(() -> list.getAdapter().getItemCount() == 8);
		scrollToEnd(list);
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(8, list.getAdapter().getItemCount());
		assertEquals("北方的河", names(list).get(7));

		// Filters combine: "悬疑" leaves two rows and "香港" one, and the tag joins the choices with
		// "·".
		pick(cate, 1, "悬疑");
		await(() -> list.getAdapter().getItemCount() == 2);
		assertEquals(java.util.Arrays.asList("夜航船", "雾中城"), names(list));
		pick(cate, 2, "香港");
		await(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("最新·悬疑·香港", ((TextView) cate.findViewById(R.id.selectTagText)).getText().toString());
		// "韩国" replaces "香港" in the same row and matches nothing, so the empty view shows with
		// zero rows.
		pick(cate, 2, "韩国");
		await(() -> cate.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
		assertEquals(0, list.getAdapter().getItemCount());
		cate.findViewById(R.id.searchBtn).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(cate).getNextStartedActivity().getComponent().getClassName());
	}

	/** A next page that fails to load comes with the next scroll to the end, once the server answers again. */
	@Test
	public void aPageThatFailedToLoadComesWithTheNextScroll() throws Exception {
		CateListNewActivity cate = fromTile(CateListNewActivity.class, "dianying");
		RecyclerView list = (RecyclerView) cate.findViewById(R.id.listView);
		await(() -> list.getAdapter().getItemCount() == 6);
		// The server's "movie" handler is kept, then replaced by one that counts calls and answers
		// 500 with an empty body.
		com.sun.net.httpserver.HttpHandler movie = ReplacementServer.controller("movie");
		java.util.concurrent.atomic.AtomicInteger failed = new java.util.concurrent.atomic.AtomicInteger();
		ReplacementServer.controller("movie", ex -> {
			failed.incrementAndGet();
			ReplacementServer.send(ex, 500, "text/plain", new byte[0]);
		});
		try {
			scrollToEnd(list);
			// Waits for at least one failed call and the toast "http 500".
			await(() -> failed.get() > 0 && "http 500".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored in finally even if the wait fails, so the later scroll reaches a working
			// handler.
			ReplacementServer.controller("movie", movie);
		}
		// Scrolling back to the top and then to the end again requests the page once more, which
		// now yields rows 7 and 8.
		list.scrollToPosition(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		scrollToEnd(list);
		await(() -> list.getAdapter().getItemCount() == 8);
		assertEquals("北方的河", names(list).get(7));
	}

	@Test
	public void trailerListOrdersAndFiltersByItsTypes() throws Exception {
		CateListNewActivity cate = fromTile(CateListNewActivity.class, "trailer");
		RecyclerView list = (RecyclerView) cate.findViewById(R.id.listView);
		// The trailer tile lists four items, read by their newsTitle; the "电影" filter leaves two
		// and adds "·电影" to the tag.
		await(() -> list.getAdapter().getItemCount() == 4);
		assertEquals("片花", ((TextView) cate.findViewById(R.id.cateTitleText)).getText().toString());
		assertEquals("《深海档案》角色花絮", rows(list, R.id.newsTitle).get(0));
		pick(cate, 1, "电影");
		await(() -> list.getAdapter().getItemCount() == 2);
		assertEquals(java.util.Arrays.asList("《夜航船》终极预告", "《银河快递》先导预告"), rows(list, R.id.newsTitle));
		assertEquals("最新·电影", ((TextView) cate.findViewById(R.id.selectTagText)).getText().toString());
	}
}

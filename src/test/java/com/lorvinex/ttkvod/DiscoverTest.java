/*
 * Exercises the Discover tab of the launched app against the replacement servers: its channel and
 * function grids, the top box-office rows, the news and trailer rows, and the screens each of them
 * opens. Each test starts the servers and resets state that outlives a test in the process: the
 * shared parse page, its private static read-cache flag and TicketActivity's static list. It then
 * launches MainActivity and waits for the parse page to load before showing the tab. One test
 * edits the replacement servers' stored JSON by reflection and restores it in a finally block.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.QRCode.MipcaCaptureActivity;
import com.lorvinex.ttkvod.home.FindFragment;
import com.lorvinex.ttkvod.home.TicketActivity;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.qihoo.gamead.lightapp.activity.CpsAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The Discover tab, the box office, the web feed and the SDK feed, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		// the parse page is the process's: a new application starts it anew
		ParseWebView.mParseWebView = null;
		// isReadCache is private and static, so it is reached by reflection and set with a null
		// target.
		Field readCache = ParseWebView.class.getDeclaredField("isReadCache");
		readCache.setAccessible(true);
		readCache.set(null, false);
		// The list is static and would otherwise keep rows from an earlier test, upsetting the
		// counts and ids checked below.
		TicketActivity.lists.clear();
	}

	/**
	 * Up to 800 rounds of a 25 ms sleep and a main-looper drain, about 20 s, then done is asserted
	 * one last time.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 800 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.call());
	}

	/**
	 * Casts unchecked: id must name a TextView inside row.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The launched app, once MainActivity's parse page has loaded (the tab asks it when shown). */
	static MainActivity launch() throws Exception {
		MainActivity main = StartTest.launch(false);
		// Polls the instance getInstance hands back, since setUp cleared the static one and the
		// launch creates it anew.
		await(() -> ParseWebView.getInstance(main).isLoadSucc());
		return main;
	}

	@Test
	public void discoverTabShowsGridsRowsAndTopBoxOffice() throws Exception {
		MainActivity main = launch();
		FindFragment find = (FindFragment) StartTest.showTab(main, R.id.cateRadio);
		ViewGroup ticket = find.getView().findViewById(R.id.ticketLayout);
		// The play button turns visible only once a row is matched to a catalogue movie, so
		// waiting on it keeps the checks below from running on half-built rows.
		await(() -> ((GridView) find.getView().findViewById(R.id.movieGridView)).getAdapter().getCount() == 4 && ticket.getChildCount() == 3
				&& ticket.getChildAt(0).findViewById(R.id.playBtn).getVisibility() == View.VISIBLE);
		assertEquals(10, ((GridView) find.getView().findViewById(R.id.gridView)).getAdapter().getCount());
		assertEquals("夜航船", text(ticket.getChildAt(0), R.id.movieName));
		assertEquals("8.62亿", text(ticket.getChildAt(0), R.id.numText));
		// the third has no movie in the catalogue
		assertEquals(View.INVISIBLE, ticket.getChildAt(2).findViewById(R.id.playBtn).getVisibility());

		// the newest news first; a row plays it
		ViewGroup news = find.getView().findViewById(R.id.newsLayout);
		assertEquals(3, news.getChildCount());
		assertEquals("01:20", text(news.getChildAt(0), R.id.playNumText));
		ViewGroup trailers = find.getView().findViewById(R.id.phLayout);
		// Only a lower bound: the trailer count is not fixed here.
		assertTrue(trailers.getChildCount() >= 4);
		news.getChildAt(0).performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(2, play.getIntExtra("extra_trailer_type", 0));

		// a channel opens its list; the function grid's entries open theirs
		GridView channels = find.getView().findViewById(R.id.movieGridView);
		channels.performItemClick(channels.getChildAt(1), 1, 1);
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
		((GridView) find.getView().findViewById(R.id.gridView)).performItemClick(null, 2, 2);
		assertEquals("com.lorvinex.ttkvod.hot.HotActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// the top box-office row opens the movie
		ticket.getChildAt(0).performClick();
		// Movie 5 is the catalogue entry whose name matches the first box-office row.
		assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("movieId", 0));
	}

	/** A box-office name with a space is looked up whole: its row gets the movie's id. */
	@Test
	public void aBoxOfficeNameWithASpaceFindsItsMovie() throws Exception {
		// Both JsonObjects belong to the replacement servers' static data, so edits here reach the
		// app's requests; the finally block puts both names back for later tests.
		JsonObject entry = stubData("FindServer").getAsJsonArray("box_office").get(0).getAsJsonObject();
		JsonObject movie = stubData("AppApiServer").getAsJsonArray("movies").get(0).getAsJsonObject();
		// Picks the catalogue movie with id 5, the one the first box-office row matches, keeping
		// the first movie if none has that id.
		for (JsonElement e : stubData("AppApiServer").getAsJsonArray("movies")) {
			if (e.getAsJsonObject().get("id").getAsInt() == 5) {
				movie = e.getAsJsonObject();
			}
		}
		String name = entry.get("name").getAsString();
		// The same suffix on both sides means only a lookup on the full spaced name can still give
		// id 5.
		entry.addProperty("name", name + " 2");
		movie.addProperty("name", name + " 2");
		try {
			MainActivity main = launch();
			FindFragment find = (FindFragment) StartTest.showTab(main, R.id.cateRadio);
			ViewGroup ticket = find.getView().findViewById(R.id.ticketLayout);
			await(() -> ticket.getChildCount() == 3);
			assertEquals(name + " 2", text(ticket.getChildAt(0), R.id.movieName));
			assertEquals(View.VISIBLE, ticket.getChildAt(0).findViewById(R.id.playBtn).getVisibility());
			ticket.getChildAt(0).performClick();
			assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("movieId", 0));
		} finally {
			entry.addProperty("name", name);
			movie.addProperty("name", name);
		}
	}

	/** The data a replacement server answers from (its static field "data"). */
	static JsonObject stubData(String server) throws Exception {
		// Reads the static field "data" of a stubserver class; get(null) works because it is
		// static, and the cast assumes it holds a Gson JsonObject.
		Field data = Class.forName("com.lorvinex.stubserver." + server).getDeclaredField("data");
		data.setAccessible(true);
		return (JsonObject) data.get(null);
	}

	@Test
	public void theGameWallAndTheScannerOpenFromTheirTiles() throws Exception {
		MainActivity main = launch();
		FindFragment find = (FindFragment) StartTest.showTab(main, R.id.cateRadio);
		final GridView grid = find.getView().findViewById(R.id.gridView);
		await(() -> grid.getAdapter().getCount() == 10);
		grid.performItemClick(null, 9, 9);
		assertEquals(MipcaCaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// the game wall opens once its config is in
		await(() -> {
			grid.performItemClick(null, 8, 8);
			Intent open = shadowOf(main).getNextStartedActivity();
			return open != null && CpsAppActivity.class.getName().equals(open.getComponent().getClassName());
		});
	}

	@Test
	public void boxOfficeListsEntriesWithIdsAndTheTabGetsTheSameAnswer() throws Exception {
		MainActivity main = launch();
		FindFragment find = (FindFragment) StartTest.showTab(main, R.id.cateRadio);
		ViewGroup top = find.getView().findViewById(R.id.ticketLayout);
		await(() -> top.getChildCount() == 3);
		// The intent captured next is used below to build TicketActivity with the extras the tab
		// sent.
		find.getView().findViewById(R.id.ticketMoreBtn).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// Emptying the tab's rows lets the final wait prove they are rebuilt from the answer the
		// list screen's request brings back.
		top.removeAllViews();
		TicketActivity box = Robolectric.buildActivity(TicketActivity.class, open).setup().get();
		ListView list = box.findViewById(R.id.listView);
		// Ids are filled in after the rows arrive, so the wait also needs the last row's id to be
		// set.
		await(() -> list.getAdapter().getCount() == 5 && TicketActivity.lists.get(4).getId() != 0);
		// Expected id per row in order; 0 marks the entry with no catalogue movie.
		int[] ids = {5, 7, 0, 1, 8};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], TicketActivity.lists.get(i).getId());
		}
		// A null convertView makes the adapter build a fresh row for position 3, which can be
		// clicked without the ListView laying it out.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("山海之间", text(row, R.id.movieName));
		row.performClick();
		assertEquals(1, shadowOf(box).getNextStartedActivity().getIntExtra("movieId", 0));
		// the box office the list screen asked for reached the tab as well
		await(() -> top.getChildCount() == 3);
	}
}

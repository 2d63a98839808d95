/*
 * Robolectric tests of the news feed SDK open the feed fragment in a FragmentActivity against a
 * stub feeds server. They check the channel bar, and paging of the first channel until the server
 * has no further page. They also check the list cache in ZMTDataDAO, the counters in ZMTLogDAO,
 * detail pages and ad reports, stale-cache refresh, and a server error passed to a request
 * listener. setUp nulls the SDK singletons by reflection before clearing the data and log stores
 * and the refresh time, so each test starts with an empty cache. openFeed must run before list,
 * title and openDetail, which read views through the feed and activity it stores. waitFor and idle
 * advance the main looper in 200 ms steps while background requests finish.
 */
package com.obmevia.zmtfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvinex.stubserver.ZmtFeedsServer;
import com.lorvinex.stubserver.ReplacementServer;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.fragment.ZMTDetailFragment;
import com.obmevia.zmtfeeds.fragment.ZMTNewsFragment;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsUI;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import callback.ZMTFeedsCallback;

@RunWith(RobolectricTestRunner.class)
public class ZMTFeedsTest {

    /**
     * The first channel's cached list is read back under this URL followed by rec.
     */
    private static final String LIST_URL = "http://203.0.113.10:8086/zmtfeeds/v2/data/list";

    private FragmentActivity activity;
    private ZMTNewsFragment feed;
    /**
     * Holds what the feed's ZMTFeedsCallback reports, either success or the failure message, in
     * arrival order; openFeed returns once it has an entry.
     */
    private final ArrayList<String> callbacks = new ArrayList<>();

    /**
     * The SDK keeps the first application it meets in process-wide singletons, as it may in one app
     * process; an earlier test's application (the app's feed tab) must not stay in them.
     */
    @Before
    public void setUp() throws Exception {
        // Each pair names a class and its static instance field; nulling it keeps the next
        // getInstance call from finding the earlier test's instance.
        String[][] singletons = {{"com.obmevia.zmtfeeds.model.ZMTDataDAO", "mInstance"},
                {"com.obmevia.zmtfeeds.model.ZMTUserDAO", "mInstance"}, {"com.obmevia.zmtfeeds.model.ZMTLogDAO", "mInstance"},
                {"com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK", "instance"}, {"com.obmevia.zmtfeeds.util.ThemUtil", "instance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        ReplacementServer.start();
        // The stores are cleared only after the singletons are nulled, so the clears and the zero
        // refresh time reach the instances this test uses.
        ZMTDataDAO.getInstance(RuntimeEnvironment.getApplication()).clear();
        ZMTLogDAO.getInstance(RuntimeEnvironment.getApplication()).clear();
        ZMTUserDAO.getInstance(RuntimeEnvironment.getApplication()).setFreshTime(0);
    }

    /** F1, F2, F4, F5: channels, the first channel's pages until one past the last, counters, cache. */
    @Test
    public void feedShowsChannelsPagesOnAndEndsPastTheLastPage() throws Exception {
        // Counted before openFeed, so exactly one new general log must come from this feed.
        int generalLogs = ZmtFeedsServer.count("general");
        openFeed();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.zmt_channel_bar);
        // One success callback, three channel tabs, and the first tab titled as the stub serves
        // it.
        assertEquals(Arrays.asList("success"), callbacks);
        assertEquals(3, bar.getChildCount());
        assertEquals("推荐", ((TextView) bar.getChildAt(0)).getText().toString());
        final RecyclerView list = list(0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("城市地铁新线今日开通，沿线十二站同步运营", title(list, 0));
        // Showing the first page counts one list page view, and that counter is sent to the server
        // in a general log.
        assertEquals(1, ZMTLogDAO.getInstance(activity).getList_page_pv());
        assertEquals(generalLogs + 1, ZmtFeedsServer.count("general"));
        assertTrue(ZmtFeedsServer.lastLog("general").contains("\"listPagePv\""));
        // the image set's relative address takes the prefix of the app config
        ZMTNFNews[] cached = new Gson().fromJson(ZMTDataDAO.getInstance(activity).getObject(LIST_URL + "rec"), ZMTNFNews[].class);
        assertEquals(10, cached.length);
        assertEquals("http://img.zmtfeeds.example/i101-1.jpg", cached[3].getZmtnfImageInfo().getImageList().get(0));

        // Scrolling to item 9, the last of page one, loads page two and brings the count to 20.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The list request count once page two has arrived, used as the base for checking that
        // exactly one more request is made.
        int pages = ZmtFeedsServer.count("list");
        // the last item showing asks for the next page, which is past the last one
        assertEquals("全民健身月活动日程公布", title(list, 19));
        // Showing item 19 asks for a third page the stub doesn't have; the toast appears and
        // exactly one more list request was sent.
        waitFor(() -> "没有更多资讯".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pages + 1, ZmtFeedsServer.count("list"));
        // Scrolling away and back to the last item, then waiting 500 ms, must not ask again: the
        // count stays at pages + 1 and the list stays at 20.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(19);
        idle();
        Thread.sleep(500);
        idle();
        assertEquals(pages + 1, ZmtFeedsServer.count("list"));
        assertEquals(20, list.getAdapter().getItemCount());
        // The counter reads 2 after two pages arrived; the failed third request added nothing.
        assertEquals(2, ZMTLogDAO.getInstance(activity).getList_page_pv());

        // another channel; an item the parser rejects (no image) is left out
        bar.getChildAt(2).performClick();
        // list(2) looks up the pager fragment at position 2, the tab just clicked.
        final RecyclerView sports = list(2);
        waitFor(() -> sports.getAdapter().getItemCount() == 2);
    }

    /** F2, F3, F4: a click opens the detail page; an ad is reported when shown and clicked. */
    @Test
    public void clickOpensDetailPageAndAdsAreReported() throws Exception {
        // Both counts are taken before the feed opens, so each wait below expects one more ad
        // report and one more track request.
        int adLogs = ZmtFeedsServer.count("particular");
        int tracks = ZmtFeedsServer.count("track");
        openFeed();
        final RecyclerView list = list(0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Once the first page is up, its ad has been reported once as shown: one particular log
        // and one track request.
        waitFor(() -> ZmtFeedsServer.count("particular") == adLogs + 1 && ZmtFeedsServer.count("track") == tracks + 1);

        // Opening item 0 starts ZMTDetailActivity and counts one detail page view.
        ZMTDetailActivity detail = openDetail(list, 0);
        assertEquals(1, ZMTLogDAO.getInstance(activity).getDetail_page_pv());
        assertEquals("城市地铁新线今日开通，沿线十二站同步运营", ((TextView) detail.findViewById(R.id.zmt_title_textView)).getText().toString());
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.linearLayout) instanceof ZMTDetailFragment);
        WebView web = (WebView) detail.findViewById(R.id.zmt_webView);
        // The detail fragment's WebView has loaded the item's detail address on the stub server.
        assertEquals("http://203.0.113.10:8086/zmtfeeds/detail/n101", shadowOf(web).getLastLoadedUrl());

        // Item 7, whose detail address is the ad's, must be scrolled into view before its holder
        // exists to be clicked.
        list.scrollToPosition(7);
        idle();
        detail = openDetail(list, 7);
        web = (WebView) detail.findViewById(R.id.zmt_webView);
        assertEquals("http://203.0.113.10:8086/zmtfeeds/detail/ad101", shadowOf(web).getLastLoadedUrl());
        // Finishing the page by hand, as the web engine would, is followed by a second particular
        // log and a second track request.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> ZmtFeedsServer.count("particular") == adLogs + 2 && ZmtFeedsServer.count("track") == tracks + 2);
    }

    /** F2, F5: a channel in the cache shows first, and a cache older than the refresh interval is refreshed. */
    @Test
    public void staleCacheShowsThenRefreshes() throws Exception {
        // One cached item under the first channel's key, plus a refresh time one hour old, makes
        // the cache stale.
        ZMTNFNewsInfo info = new ZMTNFNewsInfo();
        info.setId("old1");
        info.setTitle("昨天的新闻");
        ZMTNFNews news = new ZMTNFNews();
        news.setNewsType(1);
        news.setZmtnfNewInfo(info);
        ZMTDataDAO.getInstance(RuntimeEnvironment.getApplication()).setObject(LIST_URL + "rec", new Gson().toJson(Arrays.asList(news)));
        ZMTUserDAO.getInstance(RuntimeEnvironment.getApplication()).setFreshTime(System.currentTimeMillis() - 3600 * 1000);
        openFeed();
        final RecyclerView list = list(0);
        // 11 items: the 10 fetched come first, and the cached item follows at index 10.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("城市地铁新线今日开通，沿线十二站同步运营", title(list, 0));
        assertEquals("昨天的新闻", title(list, 10));
    }

    /** F4 error path: a code other than 200 reaches the listener with the server's message. */
    @Test
    public void serverErrorReachesListener() throws Exception {
        ZMTNFChannelInfo channel = new ZMTNFChannelInfo();
        channel.setChannelID("none");
        final String[] failure = new String[1];
        // The stub answers channel none with a code other than 200.
        ZMTNewsFeedsSDK.getInstance(RuntimeEnvironment.getApplication()).loadNewsWithChannel(channel, 10, 1, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
            @Override
            public void onSuccess(ArrayList<ZMTNFNews> data) {
                failure[0] = "success";
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                failure[0] = errorCode + " " + errorMsg;
            }
        });
        waitFor(() -> failure[0] != null);
        // onFailure joins the code and the message, so this one assertion checks both.
        assertEquals("400 bad channel or page", failure[0]);
    }

    private void openFeed() throws Exception {
        // Each call builds a new activity and feed, and the helpers read views through these
        // latest ones.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        feed = ZMTNewsFeedsUI.createFeedsFragment(new ZMTFeedsCallback() {
            @Override
            public void getAdSuccess() {
                callbacks.add("success");
            }

            @Override
            public void getAdFail(String msg) {
                callbacks.add(msg);
            }
        }, null);
        // commitNow attaches the fragment synchronously, so its views exist before waiting starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        waitFor(() -> !callbacks.isEmpty());
    }

    private RecyclerView list(int position) {
        int pager = R.id.zmt_view_pager;
        idle();
        // The tag is the one FragmentPagerAdapter gives each page: android:switcher, the pager id
        // and the position.
        return (RecyclerView) feed.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position)
                .getView().findViewById(R.id.mRecyclerView);
    }

    private ZMTDetailActivity openDetail(RecyclerView list, int position) {
        // Under Robolectric the click only records the intent; the detail activity is built from
        // it here so its views can be checked.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZMTDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZMTDetailActivity.class, intent).setup().get();
    }

    private static String title(RecyclerView list, int position) {
        // Scrolling and idling first lays out the holder; findViewHolderForAdapterPosition returns
        // null for a position not laid out.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.zmt_item_title)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 200 ms and runs what falls due, so posted delays and
        // timers move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds, each giving 200 ms of looper time and 20 ms of real sleep; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}

/*
 * Drives the agent's wall, banner and insert ads end to end under Robolectric, with
 * ReplacementServer started in each test before the agent is used. setUp clears the agent's and
 * config's static state by reflection so each test starts as if init never ran. Each test then
 * calls AnmobAgent.init and polls with waitFor until the "cps" mode arrives, before asserting on
 * the views, started activities and services the ad calls produce. Asynchronous work is awaited by
 * repeatedly idling the main looper rather than by callbacks.
 */
package com.qihoo.gamead.anmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvinex.stubserver.ReplacementServer;
import com.qihoo.gamead.AdListView;
import com.qihoo.gamead.AppDetailView;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.download.DownloadService;
import com.qihoo.gamead.entity.AppInfo;
import com.qihoo.gamead.lightapp.activity.CpsAppActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameWallTest {

    private static final String GAME_TILE = "com.briterex.ttkvod||cps||3";

    /**
     * Polls up to 800 times with a 25 ms sleep, about 20 s in all, idling the main looper each
     * round so posted work can finish; the final check fails the test if the condition never
     * became true.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 800 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    /**
     * The wall's state is process-wide and Robolectric keeps it across test classes (MainActivity
     * initialises the wall): back to before init, whatever ran before.
     */
    @Before
    public void setUp() throws Exception {
        // The mode list is what tests poll for "cps", so it must start empty or waitFor would pass
        // at once.
        AnmobAgent.ANMOB_MODE = new ArrayList();
        AnmobAgent.mContext = null;
        AnmobAgent.mCallback = null;
        // The config's constructor is private; a new instance replaces the static singleton so no
        // config fetched by an earlier test survives.
        java.lang.reflect.Constructor<AdConfig2> fresh = AdConfig2.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        set(AdConfig2.class, "instance", fresh.newInstance());
        set(com.qihoo.gamead.CpsAd.class, "appContext", null);
        set(com.qihoo.gamead.ExchangeAd.class, "appContext", null);
        set(com.qihoo.gamead.ExchangeAd.class, "wallType", -1);
    }

    /**
     * Passes null as the target, so it works only on static fields; an instance field would throw
     * NullPointerException.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void gameTileOpensWallWithTabsOnceInitialised() throws Exception {
        ReplacementServer.start();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // before init the CPS wall is not open, and a wall screen without the config's channel
        // is refused by the server and closes
        AnmobAgent.showWallAd(activity, GAME_TILE);
        // Before init no mode is set, so showWallAd starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Built without an intent, so the screen lacks the config's channel.
        final CpsAppActivity refused = Robolectric.buildActivity(CpsAppActivity.class).setup().get();
        waitFor(() -> {
            // Advancing the clock 500 ms per round lets delayed posts run, not just those due now.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return refused.isFinishing();
        });

        // A one-element array lets the anonymous callback set the flag from inside, since a
        // captured local must be effectively final.
        final boolean[] ready = new boolean[1];
        AnmobAgent.init(activity.getApplicationContext(), new AnmobCallback() {
            @Override
            public void onSuccess() {
                ready[0] = true;
            }

            @Override
            public void onFail(String msg) {
                // Any reported failure ends the test immediately instead of leaving waitFor to
                // time out.
                fail(msg);
            }
        });
        waitFor(() -> ready[0]);
        assertTrue(AnmobAgent.ANMOB_MODE.contains("cps"));

        AnmobAgent.showWallAd(activity, GAME_TILE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpsAppActivity.class.getName(), open.getComponent().getClassName());

        // The wall screen is built from the intent the agent started, so it sees the same extras.
        final CpsAppActivity wall = Robolectric.buildActivity(CpsAppActivity.class, open).setup().get();
        final ViewGroup content = wall.findViewById(android.R.id.content);
        waitFor(() -> content.getChildAt(0) instanceof AdListView);
        AdListView adList = (AdListView) content.getChildAt(0);
        // The list view's children are the header at 0, whose child 1 is the close button, the
        // tabs at 1 and the app list at 2.
        ViewGroup tabs = (ViewGroup) adList.getChildAt(1);
        assertEquals(2, tabs.getChildCount());
        assertEquals("热门游戏", ((TextView) tabs.getChildAt(0)).getText().toString());
        final ListView apps = (ListView) adList.getChildAt(2);
        // The first tab loads two apps; clicking the second tab replaces them with one.
        waitFor(() -> apps.getAdapter().getCount() == 2);

        tabs.getChildAt(1).performClick();
        waitFor(() -> apps.getAdapter().getCount() == 1);

        // an app opens its details
        shadowOf(apps).performItemClick(0);
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last.
        Intent detail = shadowOf(wall).getNextStartedActivity();
        assertEquals("com.demo.saiche", ((AppInfo) detail.getSerializableExtra("appInfo")).getPackageName());
        CpsAppActivity detailScreen = Robolectric.buildActivity(CpsAppActivity.class, detail).setup().get();
        assertTrue(((ViewGroup) detailScreen.findViewById(android.R.id.content)).getChildAt(0) instanceof AppDetailView);

        // the close button ends the wall
        ((ViewGroup) adList.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void bannerAndInsertAdShowAWallAppThatATapDownloads() throws Exception {
        ReplacementServer.start();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null callback nothing signals readiness, so the next line polls the mode list
        // instead.
        AnmobAgent.init(activity.getApplicationContext(), null);
        waitFor(() -> AnmobAgent.ANMOB_MODE.contains("cps"));

        // the banner at the top of the activity, and in the caller's container
        AnmobAgent.showBannerAd(activity, AnmobAgent.SCREEN_PORTRAIT, AnmobAgent.SIZE_320x50, AnmobAgent.POSITION_TOP, GAME_TILE);
        final LinearLayout container = new LinearLayout(activity);
        AnmobAgent.showBannerAd(activity, container, GAME_TILE, null);
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // The top banner goes into the activity's content view, the other into the caller's
        // container; both must be added before the checks.
        waitFor(() -> content.getChildCount() == 1 && container.getChildCount() == 1);
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        // POSITION_TOP becomes Gravity.TOP on the banner's FrameLayout params.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("星际远征", ((TextView) banner.getChildAt(1)).getText().toString());
        assertEquals("星际远征", ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(1)).getText().toString());

        // a tap starts the app's download
        banner.performClick();
        Intent download = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.OP_DOWNLOAD, download.getIntExtra("op", 0));
        final AppInfo app = (AppInfo) download.getSerializableExtra("appInfo");
        assertEquals("com.demo.xingji", app.getPackageName());
        // Removing a leftover APK from an earlier run makes the service download the file again,
        // so the size check below measures this download.
        new java.io.File(app.getLocalApkPath()).delete();
        // startCommand takes flags 0 and start id 1, delivering the download intent as a real
        // start would.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> DownloadManager2.getInstance().getAppInfo("com.demo.xingji") != null);
        // The file written must have exactly the 56320 bytes recorded for the app.
        assertEquals(56320, app.getApkSize());
        assertEquals(app.getApkSize(), new java.io.File(app.getLocalApkPath()).length());

        // the insert ad is a dialog with the app and a close button
        AnmobAgent.showInsertAd(activity, AnmobAgent.SCREEN_PORTRAIT, GAME_TILE);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("星际远征", ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).getText().toString());
        // The negative button closes the dialog; idling the looper lets the dismissal run before
        // isShowing is checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // the exchange wall opens the wall screen of the type given
        AnmobAgent.showWallAd(activity, AnmobAgent.WALL_GAME, "com.briterex.ttkvod||exchange||3");
        // The wall type passed in comes back as the started activity's "type" extra.
        assertEquals(AnmobAgent.WALL_GAME, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }
}

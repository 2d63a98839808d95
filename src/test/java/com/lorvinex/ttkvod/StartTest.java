/*
 * Drives the app's start in Robolectric against ReplacementServer, which setUp starts before each
 * test. launch clears AdFill and may fill the launch slot named in the bundled adconfig.txt. It
 * then builds the manifest's launcher, runs the main looper until the splash starts MainActivity,
 * and builds MainActivity from that intent. showTab clicks a bottom radio and returns the one
 * BaseMainFragment whose view is visible. The other tests drive StartActivity through pauses and
 * resumes around its ad, and start MainActivity with no active network to find the offline
 * TextDialog.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.lorvinex.comfig.AdConfig;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.tools.ReadTextFile;
import com.lorvinex.ttkvod.home.BaseMainFragment;
import com.lorvinex.view.TextDialog;

import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the launcher's splash falls through its ad chain to MainActivity and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Starts the manifest's launcher and lets the splash run out; the MainActivity it opens, once.
	 * With fillSplash the stand-in ad SDK has an ad for the ad config's launch slot.
	 */
	static MainActivity launch(boolean fillSplash) throws Exception {
		// Clearing first keeps a fill left by an earlier test from giving the splash an ad when
		// fillSplash is false.
		AdFill.clear();
		if (fillSplash) {
			// The slot id comes from parsing the adconfig.txt asset into AdConfig with Gson, so
			// the filled slot is the one the bundled config names for launch.
			AdFill.fill(new Gson().fromJson(ReadTextFile.readTextFile(RuntimeEnvironment.getApplication().getAssets()
					.open("adconfig.txt")), AdConfig.class).getLaunch_gdt().getPosition_id());
		}
		Context context = RuntimeEnvironment.getApplication();
		// The launcher is resolved from the manifest rather than named, so the test follows
		// whatever activity the manifest marks as launcher.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher in the manifest", launcher);
		Activity start = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		assertTrue(start instanceof StartActivity);
		// 15 rounds that each advance the looper clock by 1 s give the splash 15 simulated
		// seconds; the 50 ms real sleep gives background threads time to post their results before
		// the next round.
		for (int i = 0; i < 15; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		Intent next = shadowOf(start).getNextStartedActivity();
		assertNotNull("the splash opened nothing", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A second read returning null proves the splash issued exactly one start; a double start
		// fails here.
		assertNull("MainActivity opened twice", shadowOf(start).getNextStartedActivity());
		assertTrue(start.isFinishing());
		// MainActivity is built from the splash's own intent, so any extras it set reach
		// MainActivity.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** The tab fragment of the radio button: the only one whose view shows. */
	static BaseMainFragment showTab(MainActivity main, int radioId) {
		// The click is followed by idle so that posted fragment work has run before the fragments
		// are inspected.
		main.findViewById(radioId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		BaseMainFragment shown = null;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// A tab counts as shown only when it has a view and that view is VISIBLE; fragments
			// kept with a hidden view are skipped.
			if (fragment instanceof BaseMainFragment && fragment.getView() != null
					&& fragment.getView().getVisibility() == View.VISIBLE) {
				// This check comes before the assignment, so a second visible tab fails instead of
				// replacing the first.
				assertNull("two tabs show at once", shown);
				shown = (BaseMainFragment) fragment;
			}
		}
		assertNotNull("no tab shows", shown);
		return shown;
	}

	@Test
	public void splashOpensMainActivityWhichSwitchesItsTabs() throws Exception {
		MainActivity main = launch(false);
		int[] radios = {com.briterex.ttkvod.R.id.cateRadio, com.briterex.ttkvod.R.id.findRadio,
				com.briterex.ttkvod.R.id.userRadio, com.briterex.ttkvod.R.id.indexRadio};
		// tabs[i] is the fragment class expected for radios[i]; the order starts away from the
		// home tab and ends on indexRadio, so each of the four clicks switches tabs.
		String[] tabs = {"FindFragment", "ZmFeedFragment", "UserFragment", "PageHomeFragment"};
		for (int i = 0; i < radios.length; i++) {
			assertEquals(tabs[i], showTab(main, radios[i]).getClass().getSimpleName());
			// The application must record the id of the radio just clicked as its menu id.
			assertEquals(radios[i], main.application.getMenuId());
		}
	}

	@Test
	public void splashAdShownThenDismissedOpensMainActivityOnce() throws Exception {
		// With the slot filled the splash shows its ad first; launch still demands a single
		// MainActivity start, after which the home tab shows.
		assertEquals("PageHomeFragment", showTab(launch(true), com.briterex.ttkvod.R.id.indexRadio).getClass().getSimpleName());
	}

	/** The user leaves the splash ad twice (its click, then home) and comes back: the splash still closes. */
	@Test
	public void theSplashLeftTwiceClosesOnceTheUserIsBack() throws Exception {
		// The same fill as launch(true), done inline because this test builds StartActivity itself
		// instead of calling launch.
		AdFill.clear();
		AdFill.fill(new Gson().fromJson(ReadTextFile.readTextFile(RuntimeEnvironment.getApplication().getAssets()
				.open("adconfig.txt")), AdConfig.class).getLaunch_gdt().getPosition_id());
		org.robolectric.android.controller.ActivityController<StartActivity> splash =
				Robolectric.buildActivity(StartActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Pause, resume, pause models leaving the splash twice, as on an ad click and then home;
		// the final pause keeps it away while time passes.
		splash.pause().resume().pause();
		// the ad ends while the user is away
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// While the splash is paused it must not start MainActivity, even after the 6 s in which
		// the ad ends.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.resume();
		// Up to 40 rounds of 100 ms real time with an idle looper, stopping early once the splash
		// is finishing.
		for (int i = 0; i < 40 && !splash.get().isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("the splash stays", splash.get().isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineStartOffersTheCache() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reports no connection to the app.
		shadowOf(manager).setActiveNetworkInfo(null);
		// MainActivity is built directly, skipping the splash.
		Robolectric.buildActivity(MainActivity.class).setup();
		boolean offered = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Any TextDialog that is still showing among the dialogs shown during this test counts
			// as the offline offer.
			offered |= dialog instanceof TextDialog && dialog.isShowing();
		}
		assertTrue("no offline dialog", offered);
	}
}

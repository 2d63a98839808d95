package com.lorvinex.ttkvod.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.home.UserFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The wallet and invitation tests' way in: the launcher, logged in, then the My tab's entries. */
public class WalletStart {

	/** Starts the launcher with the user (of the replacement servers' data) logged in; the My tab shown. */
	public static View myTab(int uid) throws Exception {
		ReplacementServer.start();
		TTKVodConfig.setStringByKey("login_account", "{\"id\":" + uid + ",\"token\":\"t" + uid + "\"}");
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		Intent main = null;
		for (int i = 0; i < 20 && main == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			main = shadowOf(start).getNextStartedActivity();
		}
		assertNotNull("the start opened nothing", main);
		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		await(() -> UserHelper.isBindPhone(context, false));
		mainActivity.findViewById(R.id.userRadio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof UserFragment) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no My tab");
	}

	/** Clicks the view and opens the activity that the click starts, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(View view, Class<T> expected) {
		Activity from = (Activity) view.getContext();
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("the click opened nothing", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Runs the main looper until the condition holds (the replacement server answers on its own threads). */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}
}

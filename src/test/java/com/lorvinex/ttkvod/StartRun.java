package com.lorvinex.ttkvod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.stubserver.ReplacementServer;
import com.standin.ads.AdFill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the replacement server, launches the manifest's launcher,
 * shows the splash with the ad of the ad config's launch slot, lets it fall through to
 * MainActivity and switches the four tabs, writing a PNG of each screen into screens/.
 * Run: mvn -B test -Dtest=StartRun (the screens are named by class, so this compiles while they
 * are out of the build).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
	private final File dir = new File("screens");

	@Test
	public void run() throws Exception {
		ReplacementServer.start();
		dir.mkdirs();
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		android.content.Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// the stand-in ad SDK fills the slot the (bundled) ad config names for the splash
		ActivityController<? extends Activity> start = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).create();
		AdFill.fill(TTKVodConfig.getAdConfig().getLaunch_gdt().getPosition_id());
		start.start().postCreate(null).resume().visible();
		idle(1);
		shot(start.get(), "1-splash");
		for (int i = 0; i < 12 && !start.get().isFinishing(); i++) {
			idle(1);
		}
		android.content.Intent next = shadowOf(start.get()).getNextStartedActivity();
		System.out.println("splash opened " + next.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
		int[] radios = {R.id.indexRadio, R.id.cateRadio, R.id.findRadio, R.id.userRadio};
		String[] names = {"2-home", "3-discover", "4-feed", "5-my"};
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			// the home page's first load waits 3 s behind its progress dialog
			idle(i == 0 ? 5 : 2);
			shot(main, names[i]);
			if (i == 0) {
				// a channel page of the home strip: 电视剧
				((android.view.ViewGroup) main.findViewById(R.id.homeMenuLayout)).getChildAt(2).performClick();
				idle(3);
				shot(main, "2b-home-channel");
				// the movie channel, its box office at the top
				((android.view.ViewGroup) main.findViewById(R.id.homeMenuLayout)).getChildAt(3).performClick();
				idle(3);
				shot(main, "2c-home-movies");
				((android.view.ViewGroup) main.findViewById(R.id.homeMenuLayout)).getChildAt(0).performClick();
			}
		}
		System.out.println("screens in " + dir.getAbsolutePath());
	}

	private static void idle(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 5; i++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	private void shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

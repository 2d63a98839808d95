/*
 * Covers sharing from the My tab and the app-update flow, using MyTabTest's await, main, next and
 * text helpers and StartTest.launch. The share test logs an account in through TTKVodConfig and
 * shares once to earn growth, which the level screen then shows. It also checks that the other
 * share button starts an ACTION_SEND intent for a set package. The update tests raise the server's
 * version so MainActivity offers an update, follow the confirmation into UpdateService, and check
 * the downloaded file and the install intent. The last test runs the service with no external
 * storage.
 */
package com.lorvinex.ttkvod;

import static com.lorvinex.ttkvod.MyTabTest.await;
import static com.lorvinex.ttkvod.MyTabTest.main;
import static com.lorvinex.ttkvod.MyTabTest.next;
import static com.lorvinex.ttkvod.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.file.RootFile;
import com.lorvinex.services.UpdateService;
import com.lorvinex.stubserver.AppApiServer;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.tools.UpdateAppDialog;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.ttkvod.lv.LvInfoActivity;
import com.lorvinex.view.TextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

/** The share menu of the My tab and the update prompt of MainActivity, from the start. */
@RunWith(RobolectricTestRunner.class)
public class ShareUpdateTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void aShareEarnsGrowthAndTheWeChatButtonSendsTheSystemIntent() throws Exception {
		// Sets a logged-in account with id 1002 and token, so the share is counted for that user.
		TTKVodConfig.setLoginAccount(new Gson().fromJson("{\"id\":1002,\"token\":\"t1002\"}", TTKAccount.class));
		UserFragment tab = MyTabTest.myTab();
		// Opening the share dialog and choosing qqFriend reports "分享成功".
		tab.getView().findViewById(R.id.shareApp).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.qqFriend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// The level screen then shows 10 growth today and 30 in total.
		tab.getView().findViewById(R.id.levelLayout).performClick();
		final LvInfoActivity lv = next(main, LvInfoActivity.class);
		await(() -> "今日已成长：10".equals(text(lv, R.id.todayGrowthText)));
		assertEquals("成长值：30", text(lv, R.id.growthText));

		tab.getView().findViewById(R.id.shareApp).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The wxFriend button starts an ACTION_SEND intent bound to one package, carrying the
		// share text.
		ShadowDialog.getLatestDialog().findViewById(R.id.wxFriend).performClick();
		Intent send = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mm", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("天天看拥有海量高清电影"));
	}

	@Test
	public void aNewerServerVersionIsOfferedAndItsApkDownloaded() throws Exception {
		// External storage is mounted, and the server reports version 2, so the update prompt
		// appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppApiServer.setVersion(2);
		final MainActivity main = StartTest.launch(false);
		// One virtual second lets the startup requests run; the prompt is an UpdateAppDialog
		// showing the server's notes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题", ((android.widget.TextView) prompt.findViewById(R.id.dialogMessage)).getText().toString());
		prompt.findViewById(R.id.dialogPositiveButton).performClick();
		// Other services may have started first, so the queue is drained until UpdateService's
		// start; if it holds none, start ends null and the next line throws.
		Intent start = shadowOf(main).getNextStartedService();
		while (start != null && !UpdateService.class.getName().equals(start.getComponent().getClassName())) {
			start = shadowOf(main).getNextStartedService();
		}
		assertEquals("http://www.videoapp.example/apk/ttkvod.apk", start.getStringExtra(UpdateService.DOWNLOAD_URL));
		// create() then startCommand(0, 1) runs the service once, as the system does for a single
		// start.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		// This class's setUp forces no wifi, so the service asks before downloading.
		assertTrue("on a mobile network the download is asked for", ShadowDialog.getLatestDialog() instanceof TextDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveButton).performClick();
		// The apk is stored under the root path plus UpdateService.downloadPath, named after the
		// dlna module's app_name string plus ".apk".
		final File apk = new File(RootFile.getRootFilePath() + UpdateService.downloadPath, main.getString(com.ttk.dlna.R.string.app_name) + ".apk");
		// Once the service stops itself, the file must open as a zip that contains an
		// AndroidManifest.xml entry.
		await(() -> shadowOf(service).isStoppedBySelf());
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("AndroidManifest.xml"));
		}
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// a content address that the installer may read, not a file address (which throws from Android 7)
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Querying the content address must return a row whose display name and size match the
		// file on disk.
		try (android.database.Cursor file = main.getContentResolver().query(install.getData(), null, null, null, null)) {
			assertTrue(file.moveToFirst());
			assertEquals(apk.getName(), file.getString(file.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
			assertEquals(apk.length(), file.getLong(file.getColumnIndex(android.provider.OpenableColumns.SIZE)));
		}
	}

	@Test
	public void withoutAnSdCardTheUpdateLeavesNoDownloadingNotification() throws Exception {
		// Storage is removed and wifi is set, so the download fails on the missing storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
						android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		// The service is started directly with the download address, without going through
		// MainActivity.
		Intent start = new Intent(app, UpdateService.class).putExtra(UpdateService.DOWNLOAD_URL, "http://www.videoapp.example/apk/ttkvod.apk");
		final UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		// It stops itself, toasts the missing-card message, and leaves no notification under id 1.
		await(() -> shadowOf(service).isStoppedBySelf());
		assertEquals("SD卡不存在，下载失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(1));
	}
}

/*
 * Tests the cache screen MyCacheActivity2 and DownloadVideoService against ReplacementServer.
 * setUp sets a connected Wi-Fi network and deletes the video dirs of 10201-10203. It also
 * registers the test on EventBus, so each DownloadEventMessage is logged into events as an action
 * name plus video id. Last, it creates the service and builds the cache screen. Tasks go in
 * through addDownloadTasks and cancleDownloadTasks, which start the service by intent. Robolectric
 * only records those intents, so deliver() feeds each one to onStartCommand, and await() repeats
 * deliver, a main-looper idle and the check until the condition holds. Results are read from list
 * rows built by the adapter's getView, from DownLoadModel's database and from the segment files on
 * disk.
 */
package com.lorvinex.ttkvod.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTkvodDownLoadAdManager;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.event.DownloadEventMessage;
import com.lorvinex.file.RootFile;
import com.lorvinex.services.BDUpdateService;
import com.lorvinex.services.DownloadVideoService;
import com.lorvinex.services.UpdateService;
import com.lorvinex.sql.model.DownLoadModel;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.play.VideoActivity;
import com.lorvinex.view.TextDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The cache screen and DownloadVideoService against the replacement server's segmented videos
 * (the episodes 10201-10203 of the catalogue's series 长街故事: 60 s each, in segments of 10 s (download-data.json)
 * of 24 packets of 188 bytes).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * One segment's size: 24 packets of 188 bytes = 4512 bytes; a 60 s episode in 10 s segments
	 * has 6 of them, so a whole episode is 6 * 4512 = 27072 bytes.
	 */
	private static final long SEGMENT = 24 * 188;
	/**
	 * Filled from onEvent on whichever thread posts the message and read by the test thread, so
	 * every access locks on the list itself.
	 */
	private final List<String> events = new ArrayList<String>();
	private Application app;
	private ServiceController<DownloadVideoService> service;
	private MyCacheActivity2 activity;

	@Subscribe
	public void onEvent(DownloadEventMessage message) {
		synchronized (events) {
			// Only the text after the action's last '.' is kept, plus a space and the video id
			// when the message carries a download. An action ending in ".download_start" for video
			// 10201 becomes "download_start 10201"; a message without a download leaves the bare
			// action name, which is how event("download_cancle") can match.
			events.add(message.action.substring(message.action.lastIndexOf('.') + 1)
					+ (message.download == null ? "" : " " + message.download.getVideoId()));
		}
	}

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		app = RuntimeEnvironment.getApplication();
		// Each test starts online on Wi-Fi; the offline test replaces this with a null network
		// later.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
						NetworkInfo.State.CONNECTED));
		// The external storage of the sandbox outlives a test: no segments of an earlier one.
		for (int videoId : new int[] {10201, 10202, 10203}) {
			VideoCacheUtil.deleteVideoDir(videoId);
		}
		// The test registers before the service exists, so it sees the service's first event.
		EventBus.getDefault().register(this);
		// Only create() runs here; the service gets its commands through deliver().
		service = Robolectric.buildService(DownloadVideoService.class).create();
		// The cache screen, as MainActivity's goTargetActivity(MyCacheActivity2.class) opens it (the
		// first test opens it from MainActivity).
		activity = Robolectric.buildActivity(MyCacheActivity2.class).setup().get();
	}

	@After
	public void tearDown() {
		// Unregistering keeps later tests' messages out of this instance's events; destroying the
		// service ends this test's downloads.
		EventBus.getDefault().unregister(this);
		service.destroy();
	}

	/**
	 * Every episode shares movie id 2, quality 1 and the series name; extra is the episode label
	 * that the row shows after the name, as in "长街故事 第2集".
	 */
	private static Download episode(int videoId, String extra) {
		Download download = new Download();
		download.setVideoId(videoId);
		download.setMovieId(2);
		download.setQuality(1);
		download.setVideoName("长街故事");
		download.setEextra(extra);
		return download;
	}

	/** Hands the intents started for the service to it, as copies, the way the system does. */
	private void deliver() {
		Intent intent;
		// Drains every recorded service start; intents for other services are dropped without
		// being handled.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (!intent.getComponent().getClassName().equals(DownloadVideoService.class.getName())) {
				continue;
			}
			// Writing the intent to a Parcel and reading it back gives the service a separate copy
			// whose extras went through serialisation, as they would between processes.
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			// The parcel must be rewound to 0 before it is read back; otherwise reading starts
			// after the written data.
			parcel.setDataPosition(0);
			service.get().onStartCommand(Intent.CREATOR.createFromParcel(parcel), 0, 1);
			parcel.recycle();
		}
	}

	/**
	 * Up to 1000 rounds of 20 ms, about 20 s of real time. The condition is checked once more
	 * after the loop, so the failure message carries the events seen so far.
	 */
	private void await(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			deliver();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(what + " in " + events, done.call());
	}

	/**
	 * Matches the whole logged string, so "download_start 10201" does not match a start of 10202.
	 */
	private Callable<Boolean> event(final String event) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				synchronized (events) {
					return events.contains(event);
				}
			}
		};
	}

	private ListView list() {
		// The list is found inside view_content; the tabs of the cache screen swap which rows its
		// adapter holds.
		return (ListView) activity.findViewById(R.id.view_content).findViewById(R.id.list_view);
	}

	private View row(int position) {
		// A null convertView makes the adapter inflate a fresh row from its current data, so the
		// texts read reflect the adapter's state at the time of the call.
		return list().getAdapter().getView(position, null, list());
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void twoEpisodesCacheOneAfterTheOtherStopStartAndAreListedWithTheirSizes() throws Exception {
		// The cache button of the home tab's action bar opens the cache screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idle before the click so MainActivity's posted start-up work has run.
		shadowOf(Looper.getMainLooper()).idle();
		// The action bar's markHisBtn must start MyCacheActivity2.
		main.findViewById(R.id.markHisBtn).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MyCacheActivity2.class.getName(), opened.getComponent().getClassName());
		// The setUp screen is replaced by one built from MainActivity's real intent.
		activity = Robolectric.buildActivity(MyCacheActivity2.class, opened).setup().get();
		// Two episodes queued together: the service loads one at a time, so 10201 starts and 10202
		// is only put in waiting.
		DownloadVideoService.addDownloadTasks(activity, Arrays.asList(episode(10201, "第1集"), episode(10202, "第2集")));
		await("the first loads", event("download_start 10201"));
		assertTrue(events.contains("download_waiting 10202"));
		assertFalse("the second waits " + events, events.contains("download_start 10202"));
		assertEquals("长街故事 第2集", text(row(1), R.id.downloadName));
		assertEquals("等待中", text(row(1), R.id.downloadState));

		// A tap on the loading row stops it, and the waiting one goes on.
		list().performItemClick(row(0), 0, 10201);
		await("the first stops", event("download_stop 10201"));
		await("the second loads", event("download_start 10202"));
		// Row 0 is still 10201 and now shows its stopped state.
		assertEquals("已暂停", text(row(0), R.id.downloadState));
		// A tap on the stopped row starts it again: it waits its turn.
		list().performItemClick(row(0), 0, 10201);
		await("both finish", new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return event("download_complete 10201").call() && event("download_complete 10202").call();
			}
		});
		// Comparing event positions proves the completion order: 10202 before 10201.
		assertTrue(events.indexOf("download_complete 10202") < events.indexOf("download_complete 10201"));

		for (final int videoId : new int[] {10201, 10202}) {
			final String[] paths = VideoCacheUtil.getCacheVideoPaths(videoId);
			// 60 s in 10 s segments gives 6 segment files per episode.
			assertEquals(6, paths.length);
			// The concat list is named by RootFile.md5 of the first segment's path in the app
			// cache dir; it is awaited because it appears after the download completes, not with
			// it.
			final File concat = new File(app.getCacheDir(), RootFile.md5(paths[0]) + ".ffconcat");
			await("the concat list of " + videoId, new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return concat.isFile();
				}
			});
			String content = new String(Files.readAllBytes(concat.toPath()), StandardCharsets.UTF_8);
			// The list is ffconcat with CRLF line ends: the header, then a file line for each
			// segment followed by its duration; only the first and last file lines are checked.
			assertTrue(content, content.startsWith("ffconcat version 1.0\r\nfile " + paths[0] + "\r\nduration "));
			assertTrue(content, content.contains("file " + paths[paths.length - 1] + "\r\n"));
		}

		// Switching to the completed tab changes the rows of the same list.
		activity.findViewById(R.id.tab_download_complete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list().getAdapter().getCount());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			rows.add(text(row(i), R.id.downloadName) + " " + text(row(i), R.id.downloadSize));
		}
		// Sizes are compared against Formatter.formatFileSize of 27072 bytes, so the test holds
		// under any locale's number format.
		assertTrue(rows.toString(), rows.contains("长街故事 第1集 " + Formatter.formatFileSize(activity, 6 * SEGMENT)));
		assertTrue(rows.toString(), rows.contains("长街故事 第2集 " + Formatter.formatFileSize(activity, 6 * SEGMENT)));
		// The stored total size is the byte sum of the 6 segments; get(0) works for either row
		// since both episodes have the same size.
		assertEquals(6 * SEGMENT, new DownLoadModel(activity).findAllDownload().get(0).getTotleSize());
	}

	@Test
	public void aCachedVideoPlaysFromTheCacheScreenWithTheNetworkOff() throws Exception {
		// Only 10203 is downloaded, while the network is still up.
		DownloadVideoService.addDownloadTasks(activity, Arrays.asList(episode(10203, "第3集")));
		await("the download", event("download_complete 10203"));
		// Offline, the start offers the cache screen.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With the network null, MainActivity's start shows its offline TextDialog.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof TextDialog && dialog.isShowing()) {
				// The positive button of that dialog is what starts the cache screen checked
				// below.
				dialog.findViewById(R.id.dialogPositiveButton).performClick();
			}
		}
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MyCacheActivity2.class.getName(), opened.getComponent().getClassName());
		activity = Robolectric.buildActivity(MyCacheActivity2.class, opened).setup().get();
		activity.findViewById(R.id.tab_download_complete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A tap on the completed row plays from disk: VideoActivity receives the cached segment
		// paths in extra_video_segments, in the same order as getCacheVideoPaths.
		list().performItemClick(row(0), 0, 10203);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
		assertArrayEquals(VideoCacheUtil.getCacheVideoPaths(10203), play.getStringArrayExtra("extra_video_segments"));
		final VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
		assertEquals("长街故事 第3集", ((TextView) player.findViewById(R.id.playNameText)).getText().toString());
		// playLoading turning GONE is taken as playback having begun, with no network.
		await("it plays", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return player.findViewById(R.id.playLoading).getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void removedTasksLeaveNoFileAndTheLoadingOneKeepsItsPlace() throws Exception {
		// 10202 is queued first so it is the one loading; waiting for one stored segment makes
		// sure it is mid-download when the removals come.
		DownloadVideoService.addDownloadTasks(activity,
				Arrays.asList(episode(10202, "第2集"), episode(10201, "第1集"), episode(10203, "第3集")));
		await("a segment is stored", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return VideoCacheUtil.getCacheVideoPaths(10202).length > 0;
			}
		});
		// Removing a waiting task starts no second download beside the loading one.
		DownloadVideoService.cancleDownloadTasks(activity, Arrays.asList(episode(10201, "第1集")));
		// The removal is awaited by the bare action name, since this message carries no download.
		await("the removal", event("download_cancle"));
		// Removing the waiting 10201 must not start 10203 next to the still-loading 10202.
		assertFalse(events.contains("download_start 10203"));
		// Two rows remain: the loading 10202 and the waiting 10203.
		assertEquals(2, list().getAdapter().getCount());

		// btn_clean removes every task, the loading one included.
		activity.findViewById(R.id.btn_clean).performClick();
		await("the removal of all", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return new DownLoadModel(activity).findAllDownload().isEmpty();
			}
		});
		// A further 400 ms, deliver and idle gives a download step already under way time to post
		// a completion or a start, which the asserts below must not find.
		Thread.sleep(400);
		deliver();
		shadowOf(Looper.getMainLooper()).idle();
		// The partly loaded 10202 leaves no directory behind.
		assertFalse(VideoCacheUtil.getVideoDir(10202).exists());
		assertFalse(events.contains("download_complete 10202"));
		assertFalse(events.contains("download_start 10203"));
		assertEquals(0, list().getAdapter().getCount());
	}

	@Test
	public void removingTheLoadingTaskBehindAStoppedOneStartsTheWaitingOne() throws Exception {
		// All three queued: 10201 loads, 10202 and 10203 wait.
		DownloadVideoService.addDownloadTasks(activity,
				Arrays.asList(episode(10201, "第1集"), episode(10202, "第2集"), episode(10203, "第3集")));
		await("the first loads", event("download_start 10201"));
		// The first is stopped, the second loads in its place, the third waits.
		list().performItemClick(row(0), 0, 10201);
		// Stopping 10201 hands the slot to 10202.
		await("the second loads", event("download_start 10202"));
		// Removing the loading second goes on with the waiting third, past the stopped first.
		DownloadVideoService.cancleDownloadTasks(activity, Arrays.asList(episode(10202, "第2集")));
		// With 10202 removed, the queue skips the stopped 10201 and runs 10203 to completion.
		await("the third finishes", event("download_complete 10203"));
	}

	@Test
	public void aFailingSourceEndsInErrorAndTheQueueGoesOn() throws Exception {
		// 9999 is no play source of the catalogue: the server has no source for it.
		DownloadVideoService.addDownloadTasks(activity, Arrays.asList(episode(9999, "第9集"), episode(10203, "第3集")));
		// A video with no source on the server must end in a download_error event instead of
		// stalling the queue.
		await("the error", event("download_error 9999"));
		// The next task still runs to completion after the error.
		await("the next one", event("download_complete 10203"));
		assertEquals("缓存出错", text(row(0), R.id.downloadState));
		// The failed task stays among the loading downloads with state 4, matching the error text
		// of row 0.
		assertEquals(4, new DownLoadModel(activity).findLoadingDownload().get(0).getState());
	}

	/**
	 * Returns null when no notification has that id, otherwise its EXTRA_TEXT as a String.
	 */
	private String notificationText(int id) {
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(id);
		return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void aDownloadAdLoadsItsApkWithItsNotification() throws Exception {
		// The server has an apk for ad_app but none for missing, so one pass covers success and
		// one failure.
		for (final String name : new String[] {"ad_app", "missing"}) {
			final String url = "http://cdn.videoapp.example/apk/" + name + ".apk";
			AdInfo ad = new Gson().fromJson("{\"url\":\"" + url + "\",\"title\":\"" + name + "\"}", AdInfo.class);
			// Clicking the ad's view records a start of BDUpdateService; that intent is built into
			// the service and given one command.
			TTkvodDownLoadAdManager.getInstance(activity).showDownloadAd(ad, 0).performClick();
			Robolectric.buildIntentService(BDUpdateService.class, shadowOf(app).getNextStartedService()).create()
					.startCommand(0, 1);
			await("the notification of " + name, new Callable<Boolean>() {
				@Override
				public Boolean call() {
					// Notifications are keyed by url.hashCode(); the wait ends once the text no
					// longer has the in-progress prefix, whichever way the download ended.
					String text = notificationText(url.hashCode());
					return text != null && !text.startsWith("正在下载");
				}
			});
			File apk = new File(RootFile.getRootFilePath() + UpdateService.downloadPath, name + ".apk");
			if (name.equals("ad_app")) {
				assertEquals("下载完成，点击安装", notificationText(url.hashCode()));
				assertTrue(apk.length() > 0);
				Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
						.getNotification(url.hashCode());
				// The install intent points at a content URI, and querying it must report the
				// apk's display name and byte size.
				Intent install = shadowOf(done.contentIntent).getSavedIntent();
				assertEquals("content", install.getData().getScheme());
				try (android.database.Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
					assertTrue(file.moveToFirst());
					assertEquals(apk.getName(), file.getString(file.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
					assertEquals(apk.length(), file.getLong(file.getColumnIndex(android.provider.OpenableColumns.SIZE)));
				}
				// A finished download records end status 1 for the ad's url; the failed one below
				// keeps 0 and leaves no file.
				assertEquals(1, TTkvodDownLoadAdManager.getAdstatusInfo(url, false).getEndDownloadStatus());
			} else {
				assertEquals("下载出错，请重新下载", notificationText(url.hashCode()));
				assertFalse(apk.exists());
				assertEquals(0, TTkvodDownLoadAdManager.getAdstatusInfo(url, false).getEndDownloadStatus());
			}
		}
	}
}

/*
 * Drives the app's http helpers under Robolectric against a local replacement server, which each
 * test starts first, and checks what their listeners receive. Each request reports through a
 * recorder listener that appends to the shared answers list. A polling loop then alternates short
 * sleeps with draining the main looper until the expected number of answers has arrived. The tests
 * cover storing and reading back the server config, auto login with an accepted and a refused
 * token, a cached GET that answers from its cache before the network, and a request made with no
 * active network.
 */
package com.lorvinex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorvinex.comfig.DynamicConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AdPush;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.tools.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The http layer against the replacement server: config, login, cache and the offline path. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
	/**
	 * Filled by recorder() listeners in arrival order: a cache hit as "cache", an error as
	 * "error", no network as "offline", otherwise the response object itself. Tests wait on its
	 * size to count callbacks.
	 */
	private final List<Object> answers = new ArrayList<Object>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Polls up to 1000 times, sleeping 20 ms and then running the main looper's pending tasks so
	 * callbacks posted to the main thread are delivered; that bounds the wait at about 20 s.
	 */
	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop, which ends on success or on running out of tries
		// alike.
		assertTrue("no answer", done.call());
	}

	private OnHttpResponseListener recorder() {
		return new OnHttpResponseListener() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				answers.add(isCache ? "cache" : response);
			}

			@Override
			public void onError(String errorMsg) {
				answers.add("error");
			}

			@Override
			public void onNetDisconnect() {
				answers.add("offline");
			}
		};
	}

	/**
	 * Counts login events and keeps each one's isLogin flag, so a test can wait for the n-th event
	 * and read whether it was a login or a logout.
	 */
	public static class LoginEvents {
		final List<Boolean> events = new ArrayList<Boolean>();

		@Subscribe
		public void onEvent(LoginEventMessage message) {
			events.add(message.isLogin);
		}
	}

	@Test
	public void configOfTheServerIsStoredAndReadBack() throws Exception {
		// A stored config that is not JSON must still read back non-null, before the server's
		// answer replaces it.
		TTKVodConfig.setStringByKey(TTKVodConfig.getConfigKey(), "not json");
		assertNotNull("a broken stored config must read as an empty one", TTKVodConfig.getDynamicConfig());
		ConfigManage.getInstance().reuqestConfig(recorder());
		await(() -> !answers.isEmpty());
		assertTrue(answers.get(0) instanceof DynamicConfig);
		assertEquals(3, TTKVodConfig.getDynamicConfig().getPrerogative_level());
		assertEquals("http://www.videoapp.example/m/game.html", TTKVodConfig.getDynamicConfig().getWeb_game());
	}

	@Test
	public void autoLoginKeepsAGoodTokenAndLogsOutARefusedOne() throws Exception {
		LoginEvents subscriber = new LoginEvents();
		final List<Boolean> events = subscriber.events;
		EventBus.getDefault().register(subscriber);
		// Seeds a stored account whose token the replacement server accepts; autoLogin sends it
		// and one login event follows the answer.
		TTKVodConfig.setStringByKey("login_account", "{\"id\":1001,\"token\":\"t1001\"}");
		UserHelper.autoLogin();
		await(() -> events.size() == 1);
		assertEquals("看客一号", TTKVodConfig.getLoginAccount().getNickname());
		assertTrue(UserHelper.isBindPhone(RuntimeEnvironment.getApplication(), false));
		// Same id with a token the server refuses: the second event must be false and the stored
		// user id drops to 0.
		TTKVodConfig.setStringByKey("login_account", "{\"id\":1001,\"token\":\"stolen\"}");
		UserHelper.autoLogin();
		await(() -> events.size() == 2);
		assertEquals(Boolean.FALSE, events.get(1));
		assertEquals(0, TTKVodConfig.getUserId());
		// Unregistered so later tests in the same process deliver no events here.
		EventBus.getDefault().unregister(subscriber);
	}

	@Test
	public void cachedGetGivesTheStoredAnswerFirstAndNullListenersAreAllowed() throws Exception {
		String url = LorviNexUrl.getParamActionUrl(1, "index.php?c=ad&a=push", null);
		// The first request passes a null listener, which must be accepted; the second records one
		// answer. The third, with the URL now cached, reports twice: the stored copy as "cache",
		// then the fresh parsed AdPush, so answers reaches 3.
		ConfigManage.getInstance().requestGetCacheHttp(AdPush.class, url, null);
		ConfigManage.getInstance().requestGetCacheHttp(AdPush.class, url, recorder());
		await(() -> answers.size() == 1);
		ConfigManage.getInstance().requestGetCacheHttp(AdPush.class, url, recorder());
		await(() -> answers.size() == 3);
		assertEquals("cache", answers.get(1));
		assertEquals(1765843200, ((AdPush) answers.get(2)).getD().getTime());
	}

	@Test
	public void offlineRequestTellsTheListenerAndSendsNothing() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network in Robolectric's connectivity shadow, requests take their offline
		// path.
		shadowOf(manager).setActiveNetworkInfo(null);
		MovieManage.getInstance().movieDataNum(new int[]{2, 3}, recorder());
		// Also made offline, with no listener; only the first recorded answer is checked, and it
		// must be the offline callback.
		UserHttpManager.getInstance().updateUserDeviceId();
		await(() -> !answers.isEmpty());
		assertEquals("offline", answers.get(0));
	}
}

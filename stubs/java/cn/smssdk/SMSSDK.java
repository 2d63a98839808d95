/*
 * Stand-in for MobTech's SMSSDK (not served by any registry; an SMS service is not rebuilt). It
 * makes a 4-digit code for a phone and checks the code submitted for it; the text message itself
 * is not sent: the code stays in this stand-in's outbox (sentCode), where a tester reads it as the
 * phone would. Results go to the registered EventHandlers on the main thread.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
        Log.d("SMSSDK", "initSDK " + appKey);
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** Makes a new code for the phone (a wrong phone number is refused). */
    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            after(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("手机号码不正确"));
            return;
        }
        codes.put(country + phone, String.format("%04d", random.nextInt(10000)));
        after(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
    }

    /** Checks the code against the last one made for the phone; a right code is used up. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String sent = codes.get(country + phone);
        if (sent != null && sent.equals(code)) {
            codes.remove(country + phone);
            after(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            after(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("验证码错误"));
        }
    }

    /** The stand-in's outbox: the code the phone would have received, or null. */
    public static String sentCode(String country, String phone) {
        return codes.get(country + phone);
    }

    private static void after(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}

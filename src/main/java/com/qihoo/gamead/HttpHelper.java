package com.qihoo.gamead;

import android.content.Context;

import com.qihoo.gamead.stat.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of a text body. A timeout below 1 means the default of 10 s.
 */
public class HttpHelper {
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    public static HttpResult request(Context context, String url, int connectTimeout, int readTimeout) {
        return get(url, connectTimeout, readTimeout, new HttpResult());
    }

    static <T extends HttpResult> T get(String url, int connectTimeout, int readTimeout, T result) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout > 0 ? connectTimeout : DEFAULT_TIMEOUT);
            conn.setReadTimeout(readTimeout > 0 ? readTimeout : DEFAULT_TIMEOUT);
            result.statusCode = conn.getResponseCode();
            InputStream in = result.statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            result.body = out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.logException("HttpHelper", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}

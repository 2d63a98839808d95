package com.obmevia.zmtappadsdk.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 发送类：把请求的 JSON 消息体 POST 到指定地址，返回响应内容
 *
 */
public final class HttpSender {

    private AdRequest request;

    public HttpSender(AdRequest request) {
        this.request = request;
    }

    /**
     * An empty body (EmptyRequest, used for win notices) is sent as a GET. A reply code other than
     * 2xx throws, so the caller keeps the log for a retry.
     */
    public String send(String url) throws Exception {
        String body = request.build();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null && !body.equals("")) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new Exception("http " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                data.write(buffer, 0, n);
            }
            in.close();
            return new String(data.toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}

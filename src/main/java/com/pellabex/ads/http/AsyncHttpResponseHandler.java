/*
 * Sends one POST on a new thread with a new single-connection client and reads the whole response.
 * It then hands status, headers and body to the main looper, which calls onSuccess or onFailure.
 * Subclasses implement only the two callbacks. Each post call starts its own thread and client, so
 * callbacks for overlapping calls can arrive in any order.
 */
package com.pellabex.ads.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.ProxySelector;

/**
 * Receives the outcome of one HTTP request on the main thread: onSuccess for a 2xx answer,
 * onFailure for any other status or when no answer came (status 0).
 */
public abstract class AsyncHttpResponseHandler {

    /**
     * Bound to the main looper whatever thread builds the handler, so every callback runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /**
     * Posts the body to the URL on a background thread. The client follows the system's proxy
     * settings (http.proxyHost/http.proxyPort), as the platform's connections do, and speaks plain
     * http only: the ad server's address is an http one.
     */
    public void post(final String url, final byte[] body, final String contentType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpPost post = new HttpPost(url);
                post.setEntity(new ByteArrayEntity(body, ContentType.create(contentType)));
                // Both resources close when the block ends, the response first and then the
                // client, so each call frees its connection once the body is read.
                try (CloseableHttpClient client = newClient();
                     CloseableHttpResponse response = client.execute(post)) {
                    int status = response.getStatusLine().getStatusCode();
                    // A response without an entity yields an empty array, so onSuccess never gets
                    // a null body.
                    byte[] data = response.getEntity() == null ? new byte[0]
                            : EntityUtils.toByteArray(response.getEntity());
                    // A status whose hundreds digit is 2 counts as success: 204 gives 2 and goes
                    // to onSuccess, while 302 gives 3 and becomes an HttpResponseException
                    // carrying the code and reason phrase.
                    Throwable error = status / 100 == 2 ? null
                            : new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
                    deliver(status, response.getAllHeaders(), data, error);
                } catch (IOException e) {
                    // Connection, timeout and read errors arrive here with status 0 and null
                    // headers and body, so onFailure must cope with nulls.
                    deliver(0, null, null, e);
                }
            }
        }).start();
    }

    /**
     * Registers only the http scheme and routes through whatever ProxySelector is the process
     * default when the client is built.
     */
    private static CloseableHttpClient newClient() {
        return HttpClients.custom()
                .setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .build()))
                .setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()))
                .build();
    }

    private void deliver(final int status, final Header[] headers, final byte[] data, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    onSuccess(status, headers, data);
                } else {
                    onFailure(status, headers, data, error);
                }
            }
        });
    }
}

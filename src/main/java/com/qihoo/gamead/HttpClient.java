package com.qihoo.gamead;

import android.content.Context;

/**
 * The other name of HttpHelper, used by the wall screen.
 */
public class HttpClient {

    public static HttpResponse get(Context context, String url, int connectTimeout, int readTimeout) {
        HttpResponse response = new HttpResponse();
        HttpHelper.get(url, connectTimeout, readTimeout, response);
        return response;
    }
}

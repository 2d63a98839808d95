/*
 * Talks to the feed backend over HTTP and reports results through a ZMTNetResponseListener. Each
 * OkHttp-based method builds its own client, with connect, read and write timeouts all taken from
 * the stored timeout interval in seconds, and posts a JSON body from an inherited get*Body helper
 * with an SDK-Version header. These methods return at once and deliver results later on an OkHttp
 * callback thread. A baseResponse code of 200 means success; other codes go to setError with the
 * server message, transport failures use -1, and parse failures use ZNFSDKError. netNewsList turns
 * each typed item into a ZMTNFNews through the inherited parser methods, while
 * netPostWinNoticeUrlNews blocks the caller instead.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFErrorCode;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMTFeedsModelImpl extends ZMTBaseParserModelImpl implements ZMTFeedsModel {

    /**
     * Fetches the app configuration. Unlike the other calls, Gson maps the whole reply into
     * ZMTAppConfigInfo, and on success that whole object, including its baseResponse, goes to the
     * listener.
     */
    @Override
    public void netAppConfig(Context context, final ZMTNetResponseListener<ZMTAppConfigInfo> listListener) {
        // A fresh ZMTUserDAO is built here and in netCatList, while the other methods use
        // ZMTUserDAO.getInstance; only getTimeoutInterval is read from it.
        ZMTUserDAO userDAO = new ZMTUserDAO(context);
        // The same interval bounds each phase separately; for example, 10 allows up to 10 s to
        // connect, 10 s per read and 10 s per write.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The config request sends getConfigCommonBody, a different body from the getCommonBody
        // used for the channel list.
        String strBody = getConfigCommonBody(context);
        RequestBody requestBody = RequestBody.create(mediaType, strBody);
        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://203.0.113.10:8086/zmtfeeds/v1/app/config")
                .post(requestBody)
                .build();

        // enqueue runs the call asynchronously, so this method returns before either callback
        // fires; a listener that touches views must switch to the main thread itself.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The listener gets a fixed retry message with -1, and the exception text goes
                // only to the log.
                setError(listListener, -1, "网络请求失败,请重试!");
                Log.e("ZMTFeedsSdk", "初始化错误: 0 - " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any exception while reading, parsing or inspecting baseResponse lands in the
                // catch below and is reported as ZNFSDKError instead of the server's code.
                try {
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once.
                    String responseStr = response.body().string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ZMTAppConfigInfo>() {
                    }.getType();
                    ZMTAppConfigInfo item = gson.fromJson(responseStr, type);
                    ZMTBaseResponseInfo baseInfo = item.getBaseResponse();
                    // The HTTP status is never checked, so a reply is judged only by
                    // baseResponse.code, and only 200 counts as success.
                    if (baseInfo.getCode() == 200) {
                        if (null != listListener) {
                            listListener.onSuccess(item);
                        }
                    } else {
                        setError(listListener, baseInfo.getCode(), baseInfo.getMsg());
                        Log.e("ZMTFeedsSdk" ,"初始化错误: " + baseInfo.getCode() + " - " + baseInfo.getMsg());
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
                    Log.e("ZMTFeedsSdk" ,"初始化错误: 0 - " + e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the channel list and builds ZMTNFChannelInfo objects by hand with org.json instead
     * of Gson.
     */
    @Override
    public void netCatList(Context context, final ZMTNetResponseListener<ArrayList<ZMTNFChannelInfo>> listListener) {
        ZMTUserDAO userDAO = new ZMTUserDAO(context);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String strBody = getCommonBody(context);
        RequestBody requestBody = RequestBody.create(mediaType, strBody);
        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://203.0.113.10:8086/zmtfeeds/v1/cat/list")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "网络请求失败,请重试!");
                Log.e("ZMTFeedsSdk", "获取频道列表失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObj = new JSONObject(responseStr);
                    // getJSONObject, getInt and getString throw when a key is missing or has the
                    // wrong type, so a malformed envelope ends as an SDK error, not a server
                    // error.
                    JSONObject baseResponse = jsonObj.getJSONObject("baseResponse");
                    int code = baseResponse.getInt("code");
                    String msg = baseResponse.getString("msg");
                    if (code == 200) {
                        ArrayList<ZMTNFChannelInfo> cats = new ArrayList<ZMTNFChannelInfo>();
                        // Even with code 200, a missing items array throws and is reported as an
                        // SDK error.
                        JSONArray jsonArray = jsonObj.getJSONArray("items");
                        JSONObject itemObj = null;

                        for (int index = 0; index < jsonArray.length(); index++) {
                            itemObj = jsonArray.getJSONObject(index);
                            // Entries that lack id or name, or have either one empty, are skipped
                            // instead of failing the list; e.g.
                            // [{id:"1",name:"A"},{id:"",name:"B"},{name:"C"}] yields one channel.
                            if (itemObj.has("id") && itemObj.has("name")) {
                                String channelID = itemObj.getString("id");
                                String channelName = itemObj.getString("name");
                                if(CodeUtil.isEmpty(channelID) || CodeUtil.isEmpty(channelName)) {
                                    continue;
                                }
                                ZMTNFChannelInfo channelInfo = new ZMTNFChannelInfo();
                                channelInfo.setChannelID(channelID);
                                channelInfo.setChannelName(channelName);
                                cats.add(channelInfo);
                            }
                        }
                        Log.i("ZMTFeedsSdk", "获取频道列表成功：" + code);
                        if (null != listListener) {
                            // If every entry was skipped, an empty list is still delivered as
                            // success.
                            listListener.onSuccess(cats);
                        }
                    } else {
                        setError(listListener, code, msg);
                        Log.e("ZMTFeedsSdk", "获取频道列表失败：" + code + "-" + msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
                    Log.e("ZMTFeedsSdk", "获取频道列表失败：" + e.getMessage());
                }
            }
        });

    }

    /**
     * Loads one page of mixed content for a single channel. The channel's ID is wrapped in a
     * one-element category list and passed with offset and pageSize to getAdCommonBody.
     */
    @Override
    public void netNewsList(Context context, int offset, int pageSize, ZMTNFChannelInfo channelInfo, final ZMTNetResponseListener<ArrayList<ZMTNFNews>> listListener) {

        // This outer try catches failures while building the request, such as a null channelInfo.
        // It reports them synchronously on the caller's thread, while reply outcomes arrive later
        // on the callback thread.
        try {
            ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .readTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .writeTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .build();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            ArrayList<String> catIDs = new ArrayList<String>();
            catIDs.add(channelInfo.getChannelID());
            String strBody = getAdCommonBody(context, offset, pageSize, catIDs);
            RequestBody requestBody = RequestBody.create(mediaType, strBody);
            Request request = new Request.Builder()
                    .addHeader("SDK-Version", getVersion(context))
                    .url("http://203.0.113.10:8086/zmtfeeds/v2/data/list")
                    .post(requestBody)
                    .build();

            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Unlike the other methods, a transport failure here is not logged.
                    setError(listListener, -1, "网络请求失败，请重试！");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject jsonObj = new JSONObject(responseStr);
                        JSONObject baseResponse = jsonObj.getJSONObject("baseResponse");
                        int code = baseResponse.getInt("code");
                        String msg = baseResponse.getString("msg");
                        if (code == 200) {
                            ArrayList<ZMTNFNews> zmtInfos = new ArrayList<ZMTNFNews>();
                            // Every parser receives requestId. If it is absent or empty, no item
                            // is parsed and an empty list is still delivered as success.
                            String requestId = "";
                            if (jsonObj.has("requestId")) {
                                requestId = jsonObj.getString("requestId");
                            }
                            if (!CodeUtil.isEmpty(requestId)) {
                                JSONArray jsonArray = jsonObj.getJSONArray("items");
                                JSONObject itemObj = null;
                                // Items are dispatched on their type string, and unknown or
                                // missing types are dropped. An item is added only when its parser
                                // returns true, so 10 items with 2 rejected give 8 entries, in
                                // server order.
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    itemObj = jsonArray.getJSONObject(index);
                                    String dataType = "";
                                    if (itemObj.has("type")) {
                                        dataType = itemObj.getString("type");
                                    }
                                    if (!CodeUtil.isEmpty(dataType) && dataType.equals("news")) {
                                        ZMTNFNews item = new ZMTNFNews();
                                        ZMTNFNewsInfo newsInfo = new ZMTNFNewsInfo();
                                        if (parserNewsData(newsInfo, itemObj, requestId)) {
                                            item.setZmtnfNewInfo(newsInfo);
                                            item.setNewsType(ZMTNFNewsType.ZMTNFNewsType_News.value());

                                            zmtInfos.add(item);
                                        }
                                    } else if (!CodeUtil.isEmpty(dataType) && dataType.equals("image")) {
                                        ZMTNFNews item = new ZMTNFNews();
                                        ZMTNFImageInfo imageInfo = new ZMTNFImageInfo();
                                        // The image and video parsers also receive the Context;
                                        // the news and ad parsers do not.
                                        if (parserImageData(imageInfo, itemObj, requestId, context)) {
                                            item.setZmtnfImageInfo(imageInfo);
                                            item.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Image.value());
                                            zmtInfos.add(item);
                                        }
                                    } else if (!CodeUtil.isEmpty(dataType) && dataType.equals("video")) {
                                        ZMTNFNews item = new ZMTNFNews();
                                        ZMTNFVideoInfo videoInfo = new ZMTNFVideoInfo();
                                        if (parserVideoData(videoInfo, itemObj, requestId, context)) {
                                            item.setZmtnfVideoInfo(videoInfo);
                                            item.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Video.value());
                                            zmtInfos.add(item);
                                        }
                                    } else if (!CodeUtil.isEmpty(dataType) && dataType.equals("ad")) {
                                        ZMTNFNews item = new ZMTNFNews();
                                        ZMTNFAdInfo adInfo = new ZMTNFAdInfo();
                                        if (parserAdData(adInfo, itemObj, requestId)) {
                                            item.setZmtnfAdInfo(adInfo);
                                            item.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Ad.value());
                                            zmtInfos.add(item);
                                        }
                                    }
                                }
                            }
                            Log.i("ZMTFeedsSdk", "获取信息流成功：" + code);
                            if (null != listListener) {
                                listListener.onSuccess(zmtInfos);
                            }
                        } else {
                            setError(listListener, code, msg);
                            Log.e("ZMTFeedsSdk", "获取信息流失败：" + code + "-" + msg);
                        }
                    } catch (Exception e) {
                        // One item that throws aborts the whole page: no partial list is
                        // delivered, only the SDK error.
                        Log.e("ZMTFeedsSdk", "获取信息流解析失败：" + e);
                        setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
                    }
                }
            });
        } catch (Exception e) {
            setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
        }
    }


    /**
     * Reports an ad event of eventType for adInfo to the log endpoint with type=particular; on
     * success the server's msg string goes to the listener.
     */
    @Override
    public void netAdLogReturn(Context context, ZMTNFAdInfo adInfo, int eventType, final ZMTNetResponseListener<String> listListener) {

        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String strBody = getLogNewsBody(context, adInfo, eventType);

        Log.d("ZMTFeedsSdk", "content = " + strBody);
        // When CodeUtil.isEmpty judges the body empty, nothing is sent and the listener is never
        // called, so callers cannot rely on a callback in that case.
        if (CodeUtil.isEmpty(strBody)) {
            return;
        }
        RequestBody requestBody = RequestBody.create(mediaType, strBody);
        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://203.0.113.10:8086/zmtfeeds/v1/log/return?type=particular")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "网络请求失败,请重试!");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObj = new JSONObject(responseStr);
                    JSONObject baseResponse = jsonObj.getJSONObject("baseResponse");
                    int code = baseResponse.getInt("code");
                    String msg = baseResponse.getString("msg");
                    if (code == 200) {
                        if (null != listListener) {
                            listListener.onSuccess(msg);
                        }
                    } else {
                        setError(listListener, code, msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
                }
            }
        });
    }

    /**
     * Uploads the body from getGeneralLogBody with type=general. Reply handling matches
     * netAdLogReturn, and no path logs anything.
     */
    @Override
    public void netGeneralLogReturn(Context context, final ZMTNetResponseListener<String> listListener) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(userDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String strBody = getGeneralLogBody(context);
        // Unlike netAdLogReturn, there is no empty-body check before sending here.
        RequestBody requestBody = RequestBody.create(mediaType, strBody);
        Request request = new Request.Builder()
                .addHeader("SDK-Version", getVersion(context))
                .url("http://203.0.113.10:8086/zmtfeeds/v1/log/return?type=general")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                setError(listListener, -1, "网络请求失败,请重试!");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObj = new JSONObject(responseStr);
                    JSONObject baseResponse = jsonObj.getJSONObject("baseResponse");
                    int code = baseResponse.getInt("code");
                    String msg = baseResponse.getString("msg");
                    if (code == 200) {
                        if (null != listListener) {
                            listListener.onSuccess(msg);
                        }
                    } else {
                        setError(listListener, code, msg);
                    }
                } catch (Exception e) {
                    setError(listListener, ZNFErrorCode.ZNFSDKError.value(), "SDK 内部错误");
                }
            }
        });
    }


    /**
     * Sends a GET to a caller-supplied URL synchronously with HttpURLConnection. It blocks the
     * calling thread for up to the connect plus read timeouts, and Android rejects network I/O on
     * the main thread.
     */
    @Override
    public void netPostWinNoticeUrlNews(Context context, String newsUrl, ZMTNetResponseListener<Integer> listener) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        HttpURLConnection connection = null;
        try {
            URL getUrl = new URL(newsUrl);
            connection = (HttpURLConnection) getUrl.openConnection();
            // The stored interval is in seconds and HttpURLConnection takes milliseconds, so 15
            // becomes 15000 ms.
            connection.setConnectTimeout(userDAO.getTimeoutInterval() * 1000);
            connection.setReadTimeout(userDAO.getTimeoutInterval() * 1000);
            connection.setRequestMethod("GET");
            // Redirects are not followed, so a 3xx reply is reported with its own status code.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            connection.connect();
            // Every status from 200 to 599 is passed to onSuccess as the raw number, so the
            // listener must tell 2xx/3xx from 4xx/5xx itself; other codes produce no callback.
            if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 400) {
                if (null != listener) {
                    listener.onSuccess(connection.getResponseCode());
                }
            }
            if (connection.getResponseCode() >= 400 && connection.getResponseCode() < 600) {
                if (null != listener) {
                    listener.onSuccess(connection.getResponseCode());
                }
            }
        } catch (Exception e) {
            // A failed request is reported as -1
            if (null != listener) {
                listener.onSuccess(-1);
            }
        } finally {
            // disconnect runs on every path, and its own exceptions are swallowed so that cleanup
            // never raises after the result has been delivered.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }
}

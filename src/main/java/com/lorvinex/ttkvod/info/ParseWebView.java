/*
 * Runs one hidden WebView that loads a downloaded parsing page and passes calls both ways between
 * app code and that page's JavaScript. Callers such as request, assoSearch, bannerAdRequest and
 * boxCollect store an OnWebResponseListenerWrapper under a key, then run a JavaScript call. The
 * page answers through the WebParseInterface methods exposed as outInterface. Those methods find
 * the wrapper by the same key, post to the handler and report success or a JS error. The page is
 * downloaded, decoded, written to the cache folder and loaded from there; each finished load calls
 * the page's init and notifies load listeners. An ERROR console message fails every pending
 * listener and reloads the page, and the page can also ask the app for HTTP requests and
 * cache-file reads and writes.
 */
package com.lorvinex.ttkvod.info;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.FunctionUrls;
import com.lorvinex.entity.MovieItemSource;
import com.lorvinex.entity.SearchList;
import com.lorvinex.entity.TicketInfo;
import com.lorvinex.file.RootFile;
import com.lorvinex.http.CodeUtil;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.ParseRespone;
import com.lorvinex.tools.CheckNetState;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

public class ParseWebView {

    /**
     * Cache file name the decoded page is written to and loaded from; the leading slash joins it
     * onto the cache folder path.
     */
    public static final String FILE_NAME = "/parse.html";
    /**
     * Created by the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    public static ParseWebView mParseWebView;
    /**
     * Static so isWebParamsOk can check it without an instance; it stays null if creating the
     * WebView in the constructor threw.
     */
    private static WebView webView;
    public final boolean isTest = false;
    /**
     * Pending replies keyed by pdid, banner ad key or box-office key. Parse entries are removed
     * when their answer arrives, while ad and box entries stay until a console error clears the
     * map.
     */
    private ConcurrentHashMap<String, OnWebResponseListenerWrapper> mVideoDataListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by search keyword; assoSearch clears it before adding, so at most the newest search is
     * pending.
     */
    private ConcurrentHashMap<String, OnWebResponseListenerWrapper> mSearchListeners = new ConcurrentHashMap<>(1);
    /** The keys of the screens that asked for the box office: each gets the page's answer. */
    private java.util.Set<String> boxKeys = ConcurrentHashMap.newKeySet();
    /**
     * Bound to the looper of the thread that built the instance; bridge callbacks arrive on a
     * WebView background thread and post here before using listeners or the WebView.
     */
    Handler handler = new Handler();
    /**
     * Set in onPageFinished and never reset, so it stays true after a later reload fails.
     */
    private boolean isLoadSucc = false;
    private Context context;

    /**
     * Static. Once a download succeeds, load uses the cached page file instead of downloading
     * again, until the page calls update.
     */
    private static boolean isReadCache = false;
    /**
     * Set when creating the WebView or downloading the page fails; while it is set, isWebError()
     * starts another load.
     */
    private boolean isWebError;
    List<OnLoadSuccListener> onLoadSuccListeners;

    ParseRespone tempParseRespone;
    String tempFuncation;

    /**
     * Any exception while creating the WebView or in init is caught and recorded in isWebError, so
     * callers should check isWebParamsOk or isWebError before use.
     */
    private ParseWebView(Context context) {

        try {
            this.context = context;
            webView = new WebView(context);

            init();
        } catch (Exception e) {
            e.printStackTrace();
            isWebError = true;
        }
    }


    /**
     * The list is created on first use. A listener added after the page finished loading is only
     * called on a later onPageFinished.
     */
    public void addOnLoadSuccListener(OnLoadSuccListener onLoadSuccListener) {
        if (onLoadSuccListeners==null){
            onLoadSuccListeners = new ArrayList<>();
        }
        onLoadSuccListeners.add(onLoadSuccListener);
    }


    public boolean isLoadSucc(){
        return isLoadSucc;
    }


    public static boolean isWebParamsOk() {
        return webView != null;
    }

    public static ParseWebView getInstance(Context context) {
        if (mParseWebView == null) {
            mParseWebView = new ParseWebView(context);
        }
        return mParseWebView;
    }

    /**
     * While in the error state, each call starts a new load. The returned value is the state
     * before that attempt ends, because the download runs later on the handler.
     */
    public boolean isWebError() {
        if (isWebError) {
            load();
        }
        return isWebError;
    }

    /**
     * Clears the error flag, configures settings, registers the bridge and both clients, then
     * starts the first load.
     */
    public void init() {
        isWebError = false;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Exposes a new WebParseInterface to page scripts under the name outInterface.
        webView.addJavascriptInterface(new WebParseInterface(), "outInterface");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                FunctionUrls function_urls = TTKVodConfig.getDynamicConfig().getFunction_urls();
                Gson gson = new Gson();
                // Passes the app version, the literal 1 and the dynamic config's function URLs as
                // JSON to the page's init. The JSON is JavaScript-escaped because it sits inside a
                // single-quoted string literal.
                String js = "javascript:init('" + TTKVodConfig.version + "',1,'" + StringEscapeUtils.escapeJavaScript(gson.toJson(function_urls)) + "')";
                debugError("js = " + js);
                webView.loadUrl(js);

                // Runs on every page finish, including reloads after a console error or an update
                // call.
                isLoadSucc = true;

                if (onLoadSuccListeners!=null) {
                    for (OnLoadSuccListener onLoadSuccListener : onLoadSuccListeners) {
                        onLoadSuccListener.onLoadSucc();
                    }
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                try {
                    super.onConsoleMessage(consoleMessage);
                    debugError("onConsoleMessage = " + consoleMessage.message() + " -> " + consoleMessage.messageLevel());
                    // Any ERROR-level message counts as a broken page: every pending video, ad,
                    // box and search listener gets onError, both maps are cleared, the message is
                    // saved to jsError.txt and the page is reloaded.
                    if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
                        for (String key : mVideoDataListeners.keySet()) {
                            mVideoDataListeners.get(key).mJsListener.onError();
                        }
                        for (String key : mSearchListeners.keySet()) {
                            mSearchListeners.get(key).mJsListener.onError();
                        }
                        mVideoDataListeners.clear();
                        mSearchListeners.clear();
                        RootFile.wirteCacheFiles("jsError.txt", consoleMessage.message(), false);

                        load();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true marks the console message as handled.
                return true;
            }
        });

        load();
    }

    /**
     * Loads the cached file directly when a download has succeeded and there is no error.
     * Otherwise it posts a download that decodes the body, caches it, loads it and sets
     * isReadCache. A failure only sets isWebError; there is no retry here.
     */
    public void load() {
        if (isReadCache && !isWebError) {
            debugError("加载web 本地js");
            webView.loadUrl("file:///" + RootFile.getXyCacheFiles() + FILE_NAME);
        } else {
            debugError("加载web 远程js");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //需下载最新的解析页面
                    String rmote = "https://cdn.host.example/mobile/client.html";
                    ConfigManage.getInstance().requestParse(rmote, new OnHttpResponseListener() {
                        @Override
                        public void onSucces(final Object obj, boolean isCache) {
                            // The cached file holds the page after CodeUtil.decode, not the raw
                            // response body.
                            final String data = CodeUtil.decode("PAGE_KEY_PLACEHOLDER", obj.toString());
                            RootFile.wirteCacheFiles(FILE_NAME, data, false);
                            webView.loadUrl("file:///" + RootFile.getXyCacheFiles() + FILE_NAME);
                            isReadCache = true;
                        }

                        @Override
                        public void onError(String message) {
                            isWebError = true;
                        }

                        @Override
                        public void onNetDisconnect() {
                            isWebError = true;
                        }
                    });
                }
            }, 0);
        }
    }

    /**
     * When offline, the caller gets onNetDisconnect at once and nothing is stored. Otherwise any
     * earlier pending search is dropped, so a late answer for an earlier keyword finds no
     * listener.
     */
    public void assoSearch(String movieStr, final OnWebResponseListenerWrapper onWebResponseListenerWrapper) {

        if (!checkNetState(context)) {
            if (onWebResponseListenerWrapper != null) {
                onWebResponseListenerWrapper.mHttpListener.onNetDisconnect();
            }
            return;
        }
        mSearchListeners.clear();
        mSearchListeners.put(movieStr, onWebResponseListenerWrapper);

        // The keyword is escaped because it sits in a single-quoted JS literal; the page must echo
        // the unescaped keyword for the reply to match.
        String js = "javascript:assoSearch('" + StringEscapeUtils.escapeJavaScript(movieStr) + "')";
        debugError("js = " + js);
        loadJs(js);
    }

    /**
     * Builds the JSON the page's parse function takes: pdid, decoded play_data, source, ct, sign,
     * an optional type, and retry=1 on a retry. The listener is stored under the raw pdid, which
     * the page must return in clientCallback_parse.
     */
    public void request(final PlayInfo playData, boolean isRetryPlayInfo, String mode, final OnWebResponseListenerWrapper onWebResponseListenerWrapper) {

        if (!checkNetState(context)) {
            if (onWebResponseListenerWrapper != null) {
                onWebResponseListenerWrapper.mHttpListener.onNetDisconnect();
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pdid", playData.getPdid() + "");
        params.put("play_data", CodeUtil.decode("DATA_KEY_PLACEHOLDER", playData.getPlay_data()));
        params.put("source", playData.getSource() + "");

        // Whole seconds since the epoch, e.g. 1700000000123 ms gives 1700000000.
        int ct_str = (int) (System.currentTimeMillis() / 1000);
        // The signature is an MD5 over the decoded pdid, ct and a fixed suffix joined by '|', so
        // it depends on the same ct value sent alongside it.
        String sign_str = RootFile.md5(CodeUtil.decode("DATA_KEY_PLACEHOLDER", playData.getPdid()) + "|" + ct_str + "|SIGN_SALT_PLACEHOLDER");
        params.put("ct", ct_str + "");
        params.put("sign", sign_str + "");
        if (!TextUtils.isEmpty(mode)) {
            params.put("type", mode);
        }
        if (isRetryPlayInfo) {
            params.put("retry", "1");
        }
        JSONObject json = new JSONObject(params);
        String userParam = TTKVodConfig.getUserParams();

        final String js = "javascript:parse('" + json.toString() + "','" + userParam + "')";
        // Stored before the script runs, so the page's answer can find it.
        mVideoDataListeners.put(playData.getPdid(), onWebResponseListenerWrapper);

        loadJs(js);
    }

    /**
     * No network check here. The page's BannerAd_Get gets the ad key, TTKVodConfig.getIMEI, the
     * size and the Android release, and its answer arrives in clientCallback_bannerAd under the
     * same ad key.
     */
    public void bannerAdRequest(String bannerAdKey, int width, int height, final OnWebResponseListenerWrapper onWebResponseListenerWrapper) {
        String js = "javascript:BannerAd_Get('" + bannerAdKey + "','" + TTKVodConfig.getIMEI(context) + "'," + width + "," + height + ",'" + android.os.Build.VERSION.RELEASE + "')";
        mVideoDataListeners.put(bannerAdKey, onWebResponseListenerWrapper);
        loadJs(js);
    }

    /**
     * Reports an ad event of the given type and package name to the page; no answer is waited for.
     */
    public void bannerAdCallBack(int type, String packageName) {
        String js = "javascript:BannerAd_Callback(" + type + ",'" + packageName + "')";
        loadJs(js);
    }

    /**
     * The key goes into both collections. Each clientCallback_boxCollect answers every key in
     * boxKeys that still has a listener, and neither is removed there, so a registered screen also
     * gets later answers.
     */
    public void boxCollect(String key, final OnWebResponseListenerWrapper onWebResponseListenerWrapper){
        String js = "javascript:boxCollect()";
        mVideoDataListeners.put(key, onWebResponseListenerWrapper);
        boxKeys.add(key);
        loadJs(js);
    }

    /**
     * Returns the id unchanged, so parse replies are matched by the exact pdid string the page
     * sends back.
     */
    private String deCodeId(String pdid) {
        return pdid;
    }

    /**
     * Pairs the success/network listener with the JS-error listener; both are called without null
     * checks, so neither may be null.
     */
    public static class OnWebResponseListenerWrapper {
        public OnWebResponseListenerWrapper(OnHttpResponseListener mHttpListener, OnJsErrorListener mJsListener) {
            this.mHttpListener = mHttpListener;
            this.mJsListener = mJsListener;
        }

        public OnHttpResponseListener mHttpListener;
        public OnJsErrorListener mJsListener;
    }

    public interface OnJsErrorListener {

        public void onError();
    }

    /**
     * Same as request with mode "download" and no retry flag.
     */
    public void requestDownload(final PlayInfo playData, final OnWebResponseListenerWrapper onWebResponseListenerWrapper) {
        request(playData, false, "download", onWebResponseListenerWrapper);
    }

    /**
     * Methods the page calls through outInterface; they run off the main thread, so those that
     * touch listeners post to handler first.
     */
    class WebParseInterface {

        /**
         * Decodes the message when the page asks, then builds a MovieItemSource: non-null means
         * onSucces and null means onError. The entry is then removed; an exception before that
         * leaves it in place with no callback.
         */
        @JavascriptInterface
        public void clientCallback_parse(final boolean isNeedDecode, final String pdid, final String message) {

            debugError("isNeedDecode = " + isNeedDecode);
            debugError("pdid = " + pdid);
            debugError("message = " + message);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String response;
                    if (isNeedDecode) {
                        response = CodeUtil.decode("DATA_KEY_PLACEHOLDER", String.valueOf(message));
                    } else {
                        response = message;
                    }
                    BaseActivity.subLog(response.toString(), "parse web response");
                    try {

                        MovieItemSource movieItemSource = MovieItemSource.analysis(response);

                        OnWebResponseListenerWrapper onWebResponseListenerWrapper = mVideoDataListeners.get(deCodeId(pdid));
                        if (movieItemSource == null) {
                            if (onWebResponseListenerWrapper != null) {
                                onWebResponseListenerWrapper.mJsListener.onError();
                            }
                        } else {
                            if (onWebResponseListenerWrapper != null) {
                                onWebResponseListenerWrapper.mHttpListener.onSucces(movieItemSource, false);

                            }
                        }
                        ParseWebView.this.mVideoDataListeners.remove(deCodeId(pdid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }

        /**
         * Only codes other than 1 with a registered key are handled: adData is read as a JSON list
         * of AdInfo and passed to onSucces. Any other case, or a parse failure, gives no callback
         * and leaves the listener registered.
         */
        @JavascriptInterface
        public void clientCallback_bannerAd(final int code, final String adData, final String adKey) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    debugError("code = " + code);
                    debugError("adData = " + adData);
                    if (code != 1 && adKey != null && mVideoDataListeners.get(adKey) != null) {
                        try {
                            Gson gson = new Gson();
                            List<AdInfo> adList = gson.fromJson(adData, new TypeToken<List<AdInfo>>() {
                            }.getType());
                            debugError("adList = " + adList);
                            mVideoDataListeners.get(adKey).mHttpListener.onSucces(adList, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0);

        }

        /**
         * Clears the cache flag so load downloads the page again instead of reusing the file.
         */
        @JavascriptInterface
        public void update() {
            isReadCache = false;
            load();
        }

        @JavascriptInterface
        public void log(String message) {
            debugError("client log = " + message);
        }

        /**
         * Performs an HTTP request for the page, then answers by calling the named JS function
         * with the network-error flag, status code, and escaped headers and body. Errors and
         * disconnects send nothing back.
         */
        @JavascriptInterface
        public void http(final String url, final String heads, final int timeout, final String postData, final String function) {

            debugError("url = " + url);
            debugError("heads = " + heads);
            debugError("timeout = " + timeout);
            debugError("postData = " + postData);
            debugError("function = " + function);
            // Overwritten by every call; the reply uses the captured function parameter, so
            // overlapping requests each answer their own callback.
            tempFuncation = function;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    OnHttpResponseListener onHttpResponseListener = new OnHttpResponseListener() {
                        @Override
                        public void onSucces(final Object response, boolean isCache) {

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // Assumes both ConfigManage request methods deliver a
                                        // ParseRespone; a different type fails the cast, is caught
                                        // and sends no reply.
                                        ParseRespone parseRespone = (ParseRespone) response;
                                        tempParseRespone = parseRespone;
                                        String js = "javascript:" + function + "(" + parseRespone.isNetworkError() + "," + parseRespone.getStatusCode() + ",'" + StringEscapeUtils.escapeJavaScript(String.valueOf(tempParseRespone.getResHeaders())) + "','" + StringEscapeUtils.escapeJavaScript(String.valueOf(tempParseRespone.getResBody())) + "')";
                                        RootFile.wirteCacheFiles("json2.txt", js, false);
                                        debugError("http = " + js);
                                        loadJs(js);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 0);
                        }

                        @Override
                        public void onError(String message) {
                        }

                        @Override
                        public void onNetDisconnect() {
                        }
                    };

                    if (url.toLowerCase().startsWith("https")){
                        ConfigManage.getInstance().requestParseOkHttp(url, heads, postData, timeout, onHttpResponseListener);
                    } else {
                        ConfigManage.getInstance().requestParseHttp(url, heads, postData, timeout, onHttpResponseListener);
                    }
                }
            }, 0);


        }

        /**
         * Runs on the bridge thread and returns the file content to the page at once.
         */
        @JavascriptInterface
        public String cacheRead(String filename) {
            String ret = RootFile.readCacheFiles(filename);
            debugError("缓存内容 " + filename + " = " + ret);
            return ret;
        }

        @JavascriptInterface
        public void cacheWrite(String filename, String content) {
            RootFile.wirteCacheFiles(filename, content);
        }

        /**
         * Succeeds only when the parsed SearchList is non-null with getS() == 1. Any other result
         * or an exception sends onError, and the entry is removed in both cases.
         */
        @JavascriptInterface
        public void clientCallback_assoSearch(final String keywords, final String jsonRet) {
            debugError("keywords = " + keywords);
            debugError("jsonRet = " + jsonRet);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        SearchList searchList = TTKVodConfig.pareData("", jsonRet, SearchList.class);
                        OnWebResponseListenerWrapper onWebResponseListenerWrapper = mSearchListeners.get(keywords);
                        if (onWebResponseListenerWrapper != null) {
                            if (searchList != null && searchList.getS() == 1) {
                                onWebResponseListenerWrapper.mHttpListener.onSucces(searchList, false);
                            } else {
                                onWebResponseListenerWrapper.mJsListener.onError();
                            }
                            mSearchListeners.remove(keywords);
                        }
                    } catch (Exception e) {
                        OnWebResponseListenerWrapper onWebResponseListenerWrapper = mSearchListeners.get(keywords);
                        if (onWebResponseListenerWrapper != null) {
                            onWebResponseListenerWrapper.mJsListener.onError();
                            mSearchListeners.remove(keywords);
                        }
                    }
                }
            });
        }

        /**
         * Collects the wrappers and parses message as a JSON list of TicketInfo on the bridge
         * thread, then delivers either the list or onError to each one on the handler. With no box
         * keys, nothing is delivered.
         */
        @JavascriptInterface
        public void clientCallback_boxCollect(final String message){
            debugError("message = " + message);
            final List<OnWebResponseListenerWrapper> onWebResponseListenerWrappers = new ArrayList<>();
            for (String key : boxKeys) {
                if (mVideoDataListeners.get(key) != null) {
                    onWebResponseListenerWrappers.add(mVideoDataListeners.get(key));
                }
            }
            try {
                final Gson gson = new Gson();
                final List<TicketInfo> normalList = gson.fromJson(message, new TypeToken<List<TicketInfo>>(){}.getType());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (OnWebResponseListenerWrapper onWebResponseListenerWrapper : onWebResponseListenerWrappers) {
                            onWebResponseListenerWrapper.mHttpListener.onSucces(normalList, false);
                        }
                    }
                }, 0);
            } catch (Exception e) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (OnWebResponseListenerWrapper onWebResponseListenerWrapper : onWebResponseListenerWrappers) {
                            onWebResponseListenerWrapper.mJsListener.onError();
                        }
                    }
                }, 0);
                e.printStackTrace();
            }
        }

    }

    /**
     * evaluateJavascript (API 19+, no result callback) or loadUrl with the javascript: URL;
     * WebView calls belong on the main thread, which is why callers post to handler.
     */
    public void loadJs(String js) {
        debugError("js = " + js);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl(js);
        }
    }

    /**
     * Logs only in debug builds. A String over 4000 characters, e.g. 5000, goes to
     * BaseActivity.subLog, and anything shorter goes to Log.e tagged with the class's simple name.
     */
    public void debugError(Object message) {

        if (TTKVodConfig.isDebug()) {
            if (message instanceof String && String.valueOf(message).length() > 4000) {
                BaseActivity.subLog(String.valueOf(message), this.getClass().getSimpleName());
            } else {
                Log.e(this.getClass().getSimpleName(), String.valueOf(message));
            }
        }
    }

    public boolean checkNetState(Context context) {
        return CheckNetState.isNetworkAvailable(context);
    }

    public interface OnLoadSuccListener{
        void onLoadSucc();
    }

    /**
     * Copies top-level keys with String.valueOf, so nested objects become JSON text and JSON null
     * becomes "null". Invalid input is caught and yields an empty map.
     */
    public static HashMap<String, String> toHashMap(String object) {
        HashMap<String, String> data = new HashMap<String, String>();
        try {
            JSONObject json = new JSONObject(object);
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                String value = String.valueOf(json.get(key));
                data.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Removes every whitespace character, e.g. "a b\n c" becomes "abc"; null gives an empty
     * string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}

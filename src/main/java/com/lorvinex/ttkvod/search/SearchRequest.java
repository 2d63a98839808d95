/*
 * Runs the suggestion search for a keyword. It prefers the web-view path in ParseWebView and falls
 * back to a MovieManage HTTP search. The same OnHttpResponseListener is handed to both paths.
 */
package com.lorvinex.ttkvod.search;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.info.ParseWebView;

/**
 * 搜索网络请求
 */
public class SearchRequest {
    BaseActivity baseActivity;

    public SearchRequest(BaseActivity activity) {
        this.baseActivity = activity;
    }

    public void searchName(final String keywords, final OnHttpResponseListener listener) {
        // When ParseWebView already reports a web error, the HTTP search runs directly.
        if (ParseWebView.getInstance(baseActivity).isWebError()) {
            MovieManage.getInstance().search(keywords, "name,id", 0, TTKVodConfig.getDynamicConfig().getFunction_handler()
                    .getSearch().getSearch_association(), listener);
        } else {
            // Fallback for a web-view script error, issuing the same HTTP search as the branch
            // above.
            ParseWebView.OnJsErrorListener jsErrorListener = new ParseWebView.OnJsErrorListener() {
                @Override
                public void onError() {
                    MovieManage.getInstance().search(keywords, "name,id", 0, TTKVodConfig.getDynamicConfig().getFunction_handler()
                            .getSearch().getSearch_association(), listener);
                }
            };
            // Pairs the caller's listener with the fallback before the web-view search starts.
            ParseWebView.OnWebResponseListenerWrapper wrapper = new ParseWebView.OnWebResponseListenerWrapper(listener, jsErrorListener);
            ParseWebView.getInstance(baseActivity).assoSearch(keywords, wrapper);
        }
    }
}

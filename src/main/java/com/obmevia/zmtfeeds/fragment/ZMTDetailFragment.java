/*
 * Shows one feed item's page in a WebView. After a network check, showUrl takes the item from the
 * fragment arguments and loads its detail URL for types 1 to 3, or its landing URL for ads (type
 * 4). Page titles flow back to the host through the changeTitle callback, and links clicked on a
 * titled page open a new ZMTDetailActivity for the same item with its URL replaced. When an ad
 * page first finishes loading, the ad click is reported once, and configured scripts run on every
 * finished page. Downloads are handed to the system, and the isDownload flag makes the next title
 * update show a download label instead.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.model.ZMTConfigJsInDetailPage;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.List;

/**
 * <p>
 * 详情页Fragment
 */
@SuppressLint("ValidFragment")
public class ZMTDetailFragment extends ZMTBaseFragment {
    DownloadUtil downloadUtil;
    private WebView zmt_webView;
    ClipDrawable drawable;
    private ProgressBar zmt_ProgressBar;
    /**
     * Read from the arguments in showUrl, and changed in shouldOverrideUrlLoading before being
     * passed to a new activity.
     */
    private ZMTNFNews zmtnfNews;
    private String TAG = "ZMTDetailFragment";

    /**
     * 是否在下载的标记
     **/
    private boolean isDownload = false;

    /**
     * 广告落地页是否走完
     **/
    private boolean isFinish = false;

    private changeTitle onChangeTitle;

    public changeTitle getOnChangeTitle() {
        return onChangeTitle;
    }

    public void setOnChangeTitle(changeTitle onChangeTitle) {
        this.onChangeTitle = onChangeTitle;
    }

    public ZMTNFNews getZMTNFNews() {
        return zmtnfNews;
    }

    public void setZMTNFNews(ZMTNFNews zmtnfNews) {
        this.zmtnfNews = zmtnfNews;
    }

    /**
     * Passes the item through the arguments bundle so it survives fragment recreation; showUrl
     * reads it back under the same key.
     */
    public static ZMTDetailFragment newInstance(ZMTNFNews news) {
        // 通过参数传值到Fragment
        Bundle bundle = new Bundle();
        bundle.putSerializable("zmtnfNews", news);
        ZMTDetailFragment fragment = new ZMTDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fragment_zmt_detail);
        // lazyLoad runs here only when neither of the base class flags isViewShown and isBuild is
        // set.
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void init() {
        // Order matters: the WebView must be found and given its clients before showUrl loads a
        // URL, or the first page would miss the progress, title and link handling.
        initView(main);
        initUI();
        showUrl();
    }

    private void initView(View view) {
        zmt_webView = (WebView) view.findViewById(R.id.zmt_webView);
        zmt_ProgressBar = (ProgressBar) view.findViewById(R.id.zmt_ProgressBar);
        drawable = new ClipDrawable(new ColorDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailBarColor())), Gravity.START, ClipDrawable.HORIZONTAL);
    }

    private void initUI() {
        initWebView();
    }

    public void showUrl() {
        Bundle bundle = getArguments();
        // Without arguments, the item previously set through setZMTNFNews is used. Nothing loads
        // if there is still no item or the WebView was not found.
        if (bundle != null) {
            zmtnfNews = (ZMTNFNews) bundle.getSerializable("zmtnfNews");
        }
        if (zmt_webView != null && zmtnfNews != null) {
            String clickUrl;
            // Each type reads its URL from its own info object, and an unknown type loads nothing.
            // When offline, a toast is shown instead of loading.
            switch (zmtnfNews.getNewsType()) {
                case 1:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfNewInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfImageInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfVideoInfo().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        clickUrl = zmtnfNews.getZmtnfAdInfo().getLandingUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    } else {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        zmt_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript must be enabled for the configured scripts that onPageFinished passes to
        // loadUrl to run.
        zmt_webView.getSettings().setJavaScriptEnabled(true);
        zmt_webView.setWebViewClient(new ZMTWebViewClient());
        zmt_webView.setWebChromeClient(new ZMTWebChromeClient());
        zmt_webView.setDownloadListener(new MyWebViewDownLoadListener());
        downloadUtil = new DownloadUtil(getActivity());
    }

    public void ZMTWebFinished() {
        // Only ad items (type 4) report a click, through the SDK's clickAd with the ad info.
        if (zmtnfNews.getNewsType() == 4) {
            Log.d(TAG, "开始记点击广告日志");
            ZMTNewsFeedsSDK.getInstance(getActivity()).clickAd(zmtnfNews.getZmtnfAdInfo());
        }
    }

    private class ZMTWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //已经加载完，隐藏进度条
            if (newProgress == 100) {
                zmt_ProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == zmt_ProgressBar.getVisibility())
                    zmt_ProgressBar.setVisibility(View.VISIBLE);

                zmt_ProgressBar.setProgress(newProgress);
                //显示加载进度
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                if (getOnChangeTitle() != null) {
                    // After a download has been handed off, the next title report shows the fixed
                    // download label once and clears the flag, so later titles come from the page
                    // again.
                    if (isDownload) {
                        getOnChangeTitle().title("下载安装");
                        isDownload = false;
                    } else {
                        getOnChangeTitle().title(view.getTitle());
                    }
                }
            }
        }
    }

    private class ZMTWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.d(TAG, "url = " + url);
                // Only URLs starting with "http", which includes https, are acted on. Every path,
                // including other schemes and caught exceptions, returns true, so the WebView
                // never follows a link by itself.
                if (url != null && url.startsWith("http")) {
                    // An empty current title means the first page has no title yet, for example
                    // during redirects, so the URL loads in place. Once the page has a title, a
                    // click opens a separate detail screen.
                    if (TextUtils.isEmpty(view.getTitle())) {
                        if (NetworkUtil.isNetworkAvailable(getActivity())) {
                            zmt_webView.loadUrl(url);
                        } else {
                            Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    } else {
                        // 开启新页面
                        Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
                        // The item's title is cleared and its URL replaced before it is sent. The
                        // empty ad title also stops onPageFinished in the new screen from
                        // reporting the ad click again.
                        switch (zmtnfNews.getNewsType()) {
                            case 1:
                                zmtnfNews.getZmtnfNewInfo().setTitle("");
                                zmtnfNews.getZmtnfNewInfo().setDetailUrl(url);
                                break;
                            case 2:
                                zmtnfNews.getZmtnfImageInfo().setTitle("");
                                zmtnfNews.getZmtnfImageInfo().setDetailUrl(url);
                                break;
                            case 3:
                                zmtnfNews.getZmtnfVideoInfo().setTitle("");
                                zmtnfNews.getZmtnfVideoInfo().setDetailUrl(url);
                                break;
                            case 4:
                                zmtnfNews.getZmtnfAdInfo().setTitle("");
                                zmtnfNews.getZmtnfAdInfo().setLandingUrl(url);
                                break;
                        }
                        intent.putExtra("zmtnfNews", zmtnfNews);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 决定什么时候开始记点击日志
            if (zmtnfNews.getZmtnfAdInfo() != null) {
                if (!TextUtils.isEmpty(zmtnfNews.getZmtnfAdInfo().getTitle())) {
                    if (!isFinish) {
                        ZMTWebFinished();
                        isFinish = true;
                    }
                }
            }

            // Same title rule as onReceivedTitle; whichever of the two runs first after a download
            // consumes the flag.
            if (getOnChangeTitle() != null) {
                if (isDownload) {
                    getOnChangeTitle().title("下载安装");
                    isDownload = false;
                } else {
                    getOnChangeTitle().title(view.getTitle());
                }
            }

            //注入配置的JS
            try {
                // Each configured script runs only when the device API level is at least the level
                // StringUtils.getApiLevel maps its ver to, and the script string goes to loadUrl
                // as is. Any exception, such as a null list, ends the injection silently.
                List<ZMTConfigJsInDetailPage> jsInDetailPage = ZMTUserDAO.getInstance(getContext()).getJsInDetailPage();
                for (int i = 0; i < jsInDetailPage.size(); i++) {
                    ZMTConfigJsInDetailPage js = jsInDetailPage.get(i);
                    int ver = js.getVer();
                    if (Build.VERSION.SDK_INT >= StringUtils.getApiLevel(ver)) {
                        view.loadUrl(js.getJs());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // 交给系统处理下载链接
            Uri uri = Uri.parse(url);
            // Downloads are not handled in this WebView. When no app can handle the URL, the
            // download is skipped.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            // Set only after the intent has started, so a failed hand-off leaves the page title in
            // place.
            isDownload = true;
        }
    }

    /**
     * Implemented by the host activity to put page titles into its title bar. When no callback is
     * set, title updates are skipped.
     */
    public interface changeTitle {
        void title(String title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this one;
        // onResume resumes them in the reverse order.
        zmt_webView.onPause();
        zmt_webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        zmt_webView.resumeTimers();
        zmt_webView.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base teardown, and the field is cleared so the
        // destroyed instance is no longer referenced.
        zmt_webView.destroy();
        zmt_webView = null;
        super.onDestroy();
    }
}

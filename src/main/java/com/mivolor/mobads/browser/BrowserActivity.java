/*
 * Full-screen in-app browser that opens the URL carried in its launching Intent's data. An .apk
 * URL is handed to the system viewer and the activity finishes at once. Any other URL gets a title
 * bar above a frame that holds a loading spinner, a DownloadWebView and a thin progress bar. Link
 * clicks go through a download check, so download links leave the app and all other links load in
 * the same web view. The title bar's menu button opens an action sheet over a full-screen
 * background to refresh the page, copy its URL or cancel. A static flag reports whether an
 * instance is between onCreate and onDestroy.
 */
package com.mivolor.mobads.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivolor.gather.ActionSheetView;
import com.mivolor.gather.DisplayUtils;
import com.mivolor.gather.DownloadWebView;
import com.mivolor.gather.LoadingView;
import com.mivolor.gather.TitleBarView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrowserActivity extends Activity {

    public DownloadWebView curWebview;

    private String loadUrl;

    private RelativeLayout wvTool;
    private boolean bottomViewShowing;
    private View backgroundView;
    private ActionSheetView bottomView;
    private TitleBarView actionBar;
    private static final int ACTIONBAR_VIEW_ID = 19999;

    private float ratioW, ratioH;
    /**
     * One flag is shared by all instances; onCreate sets it and onDestroy clears it.
     */
    private static AtomicBoolean isActivityOpening = new AtomicBoolean(false);
    View mSpinnerImageView = null;

    public static boolean isActivityOpening() {
        return isActivityOpening.get();
    }

    private void browserOutside(String url) {
        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no app can handle the URL,
        // the exception is swallowed and nothing happens.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link; the download is skipped.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityOpening.set(true);

        DisplayMetrics dm = DisplayUtils.getDisplayMetrics(this);
        Rect r = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        // Scale factors relative to a 640x960 reference; a 1080x1920 screen gives ratioW 1.6875
        // and ratioH 2.0.
        ratioW = (float) (r.width() * 1.0 / 640);
        ratioH = (float) (r.height() * 1.0 / 960);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//横竖屏感应
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

        // The launching Intent must carry data; a null getData() throws here.
        loadUrl = this.getIntent().getData().toString();

        // The check is case-sensitive, so a URL ending in ".APK" is loaded in the web view
        // instead.
        if (loadUrl.endsWith(".apk")) {
            //如果是下载地址，走Android系统帮我们干
            browserOutside(loadUrl);
            finish();
        } else {
            //如果不是下载地址，我们自己加载
            initActionBar();
            // Must follow initActionBar, because addGlobalViews calls setId on actionBar and adds
            // it to the layout.
            addGlobalViews(loadUrl);
            // curWebview exists only after addGlobalViews has run initFrame.
            myLoadUrl(curWebview, loadUrl, "");

            wvTool.setBackgroundColor(Color.WHITE);
            setContentView(wvTool);
        }
    }

    private void addGlobalViews(String loadUrl) {
        wvTool = new RelativeLayout(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 46));
        // The fixed id lets the web frame be placed below the title bar by the BELOW rule further
        // down.
        actionBar.setId(ACTIONBAR_VIEW_ID);
        wvTool.addView(actionBar, params);

        //初始化webview及其容器
        RelativeLayout wvMain = initFrame(loadUrl);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ACTIONBAR_VIEW_ID);
        wvTool.addView(wvMain, params);
    }


    /**
     * Fills a bar from the left edge in proportion to progress out of 100. The width is read once
     * from the screen when the view is built, so on a 1080-pixel screen progress 40 draws 1080 ×
     * 40 / 100 = 432 pixels.
     */
    final class ProgressView extends View {

        int progress = 0;
        private int viewWidth = 0;
        private Paint paint;

        public ProgressView(Context context) {
            super(context);

            paint = new Paint();
            paint.setColor(0xff566cd2);
            viewWidth = DisplayUtils.getScreenRect(getApplicationContext()).width();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The height comes from the layout params, which initFrame sets to 2dp.
            canvas.drawRect(0, 0, viewWidth * progress / 100, getLayoutParams().height, paint);
        }
    }


    private RelativeLayout initFrame(String loadUrl2) {
        final ProgressView progressView = new ProgressView(this);
        curWebview = new DownloadWebView(this);
        curWebview.baseUrl = loadUrl2;
        // Page titles are shown in the title bar, and load progress drives both the progress bar
        // and the spinner.
        curWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (actionBar != null) actionBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView != null) {
                    // The view is redrawn only when the value changes; postInvalidate can be
                    // called from any thread.
                    if (newProgress != progressView.progress) {
                        progressView.progress = newProgress;
                        progressView.postInvalidate();
                    }
                    // Past 50 percent the spinner is removed, which happens only once because
                    // disposeAnimation nulls its field. The bar stays visible until progress
                    // reaches 100.
                    if (newProgress > 50) {
                        disposeAnimation();
                        progressView.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }//onProgressChanged
        });

        curWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                try {
                    // A null URL or about:blank returns false, so the WebView loads it itself.
                    if (url == null || url.equals("about:blank")) {
                        return false;
                    }

                    // A download URL goes to an outside app with no follow-up, so the current page
                    // stays. Any other URL is loaded again through myLoadUrl.
                    broswer(view, url, null, new Runnable() {
                        @Override
                        public void run() {
                            myLoadUrl(curWebview, url, "");
                        }
                    });
                } catch (Exception e) {

                }
                // Returning true tells the WebView the app has handled the navigation, even when
                // an exception was swallowed.
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // baseUrl follows each page as it starts, so it holds the URL of the latest
                // navigation.
                if (curWebview != null && url != null) curWebview.baseUrl = url;
            }

        });//setWebViewClient

        RelativeLayout menuFrame = new RelativeLayout(this);

        // Children are drawn in the order they are added, so the progress bar, added last, is
        // drawn over the web view; with no alignment rules it sits at the top of the frame.
        mSpinnerImageView = this.getSpinnerBar();
        menuFrame.addView(mSpinnerImageView);
        menuFrame.addView(curWebview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        menuFrame.addView(progressView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getApplicationContext(), 2)));

        return menuFrame;
    }

    private View getSpinnerBar() {
        LoadingView spinnerImageView = new LoadingView(this);
        int wh = DisplayUtils.dpToPx(this, 38);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wh, wh);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerImageView.setLayoutParams(lp);
        return spinnerImageView;
    }

    /**
     * Looks up loadUrl(String, Map) by reflection and calls it with any extra headers. Any
     * exception falls back to the one-argument loadUrl, and a second failure is ignored. A Referer
     * header is added only for a non-empty referer, and the callers in this class pass "", so the
     * map stays empty.
     */
    private void myLoadUrl(WebView curWebview2, String url, String strReferer) {
        if (curWebview2 != null) {
            try {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                if (!TextUtils.isEmpty(strReferer)) {
                    extraHeaders.put("Referer", strReferer);
                }

                Method m = this.curWebview.getClass().getMethod("loadUrl", String.class, Map.class);
                m.invoke(curWebview, url, extraHeaders);
            } catch (Exception e) {
                try {
                    this.curWebview.loadUrl(url); // normal
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Nulling the field makes later calls do nothing.
     */
    private void disposeAnimation() {
        if (mSpinnerImageView != null) {
            removeFromParent(mSpinnerImageView);
            mSpinnerImageView = null;
        }
    }

    /**
     * For a download URL, hands it to an outside app and then runs rb if given. Otherwise it runs
     * normalRun. Exceptions from either path are swallowed.
     */
    private void broswer(WebView view, String url, Runnable rb, Runnable normalRun) {
        try {
            if (DownloadWebView.isDownloadUrl(url)) {
                browserOutside(url);
                if (rb != null) {
                    rb.run();
                }
            } else if (normalRun != null) {
                normalRun.run();
            }
        } catch (Exception e) {

        }
    }

    private void initActionBar() {
        actionBar = new TitleBarView(this);
        // Back closes the activity; the menu button opens the action sheet.
        actionBar.setOnButtonClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void onBackClick() {
                runActivityExit();
            }

            @Override
            public void onMenuClick() {
                showBottomView();
            }
        });
    }

    /**
     * Each call builds a new background and sheet. The background is added first, so the sheet
     * lies above it, and the full-screen background catches taps outside the sheet.
     */
    private void showBottomView() {
        initBackgroundView();
        initBottomView();
        wvTool.addView(backgroundView);
        wvTool.addView(bottomView);
    }

    private void initBottomView() {
        bottomView = new ActionSheetView(this);
        // Each action closes the sheet after doing its work, and cancel only closes it.
        bottomView.setOnBottomButtonClickListener(new ActionSheetView.ActionSheetListener() {

            @Override
            public void onRefresh() {
                refreshWebView();
                runBottomViewExit(backgroundView, bottomView);
            }

            @Override
            public void onCopyUrl() {
                copyCurrentPageUrl();
                runBottomViewExit(backgroundView, bottomView);
            }

            @Override
            public void onCancel() {
                runBottomViewExit(backgroundView, bottomView);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the sheet to the bottom of wvTool, where showBottomView adds it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(params);
    }

    private void copyCurrentPageUrl() {
        try {
            // Copies only when the web view reports a non-empty URL, then shows a short toast. Any
            // failure is swallowed without feedback.
            if (!TextUtils.isEmpty(curWebview.getUrl())) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("网页链接", curWebview.getUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    private void refreshWebView() {
        if (curWebview != null) {
            curWebview.reload();
        }
    }

    private void initBackgroundView() {
        backgroundView = new View(this);
        // A tap anywhere on the dimmed area closes the sheet just like cancel.
        backgroundView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runBottomViewExit(backgroundView, bottomView);
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(params);
    }

    private void runBottomViewExit(View animV, View toViewMy) {
        // Removes the sheet and then its background from wvTool.
        bottomViewShowing = false;
        removeFromParent(toViewMy);
        removeFromParent(animV);
    }


    private void removeFromParent(View view) {
        try {
            // Does nothing for a null view or one with no parent. The parent is assumed to be a
            // ViewGroup, and a failed cast or removal is ignored.
            if (view != null && view.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);
            }
        } catch (Exception e) {
        }
    }

    private void runActivityExit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown, so isActivityOpening() returns false from here
        // on.
        isActivityOpening.set(false);
        super.onDestroy();
    }

}

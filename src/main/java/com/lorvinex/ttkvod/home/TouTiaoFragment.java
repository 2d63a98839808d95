/*
 * Hosts a web feed in TtkWebView, loaded from the configured getToutiao address. Links tapped in
 * the feed do not load in place. Each one opens WebActivity and records lastTime. When the
 * fragment resumes at least a minute later, the elapsed seconds are reported through
 * GoldHttpManage.addTime and the timer is cleared. goHomeBtn switches MainActivity to the index
 * tab, and referBtn offers a one-item menu that reloads the feed.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.web.WebActivity;
import com.lorvinex.view.BottomMenu.ScreenMenu;
import com.lorvinex.view.BottomMenu.SelectAdapter;
import com.lorvinex.view.TtkWebView;

public class TouTiaoFragment extends BaseMainFragment {

    TtkWebView webView;
    View referBtn, goHomeBtn;
    /**
     * A value of 0 means no outside page visit is being timed.
     */
    long lastTime;
    LinearLayout tagLayout;
    ProgressBar url_loading;

    public TouTiaoFragment() {
    }


    @Override
    protected void initialize() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tou_tiao;
    }

    @Override
    protected void initView() {
        referBtn = findViewById(R.id.referBtn);
        goHomeBtn = findViewById(R.id.goHomeBtn);
        tagLayout = (LinearLayout) findViewById(R.id.tagLayout);
        webView = (TtkWebView) findViewById(R.id.webView);
        url_loading = (ProgressBar) findViewById(R.id.url_loading);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings w = webView.getSettings();
        w.setJavaScriptEnabled(true);
        w.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Intent intent = new Intent(baseActivity, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isShowAction", false);
                intent.putExtra("isShowTime", true);
                startActivity(intent);
                // Marks the moment the user left the feed. onResume measures from this value.
                lastTime = System.currentTimeMillis();
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100. Any lower value shows it with that progress.
                if (newProgress == 100) {
                    url_loading.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    url_loading.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    url_loading.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        goHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the host activity is not a MainActivity.
                if(baseActivity instanceof MainActivity){
                    ((MainActivity)baseActivity).onMenuClick(R.id.indexRadio);
                }
            }
        });
        referBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenMenu screenMenu = new ScreenMenu(baseActivity);
                // The menu has one entry. The click handler reloads only when the tapped item's
                // text equals that entry.
                final SelectAdapter adapter = new SelectAdapter(baseActivity, new String[]{"刷新"}, true);
                screenMenu.setAdapter(adapter);
                screenMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (adapter.getItem(position).equals("刷新")) {
                            refer();
                        }
                    }
                });
                screenMenu.create();
                screenMenu.show();
            }
        });
        webView.setOnScrollChangeListener(new TtkWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
        // The first load happens when the view is built, and later loads only through the refresh
        // menu.
        refer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning after 90 s gives 90000 ms, which is at least 60000, so 90 seconds
        // are reported. Returning after 30 s reports nothing and keeps lastTime, so a later resume
        // still counts from the original departure.
        long ms = System.currentTimeMillis() - lastTime;
        if (lastTime != 0 && ms >= (1000 * 60)) {
            GoldHttpManage.getInstance().addTime(1, (int) (ms / 1000), null);
            lastTime = 0;
        }
    }

    public void refer() {
        // Reloads from the start address, dropping whatever page the feed had reached.
        webView.loadUrl(TTKVodConfig.getAdConfig().getToutiao());
        webView.setTag(TTKVodConfig.getUserId());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }


}

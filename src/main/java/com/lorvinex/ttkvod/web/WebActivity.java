/*
 * Shows one URL in a WebView with JavaScript on, behind an optional title bar whose text follows
 * the page's title. initView reads the Intent extras and loads whatever getUrl returns, so a
 * subclass changes the page by overriding getUrl alone. Back, from both the hardware key and the
 * bar's back button, steps through the WebView's history before leaving the screen, while the
 * close button leaves at once.
 */
package com.lorvinex.ttkvod.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * A web page in the app. Extras: url; isShowAction (the title bar, shown by default);
 * isShowClose (a close button beside back, for pages that link on and on).
 */
public class WebActivity extends BaseActivity {
	protected WebView webView;
	TextView titleText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.webView);
		titleText = (TextView) findViewById(R.id.titleText);
		findViewById(R.id.actionLayout).setVisibility(
				getIntent().getBooleanExtra("isShowAction", true) ? View.VISIBLE : View.GONE);
		View closeBtn = findViewById(R.id.closeBtn);
		closeBtn.setVisibility(getIntent().getBooleanExtra("isShowClose", false) ? View.VISIBLE : View.GONE);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing each
		// link to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleText.setText(title);
			}
		});
		webView.loadUrl(getUrl());
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}

	@Override
	public void onBackPressed() {
		// Only when the history is empty does the Activity's default back handling run and close
		// the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}

/*
 * Opens the URL from the ad_url intent extra in a full-screen WebView, keeps followed links inside
 * that WebView, maps Back to page history, and destroys the WebView with the activity.
 */
package com.obmevia.zmtappadsdk.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class ZmtClickActivity extends Activity{
	private WebView webview;
	private String adUrl;
	private RelativeLayout layout;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this,null);
		setContentView(layout);
		Intent itt = getIntent();
		adUrl = itt.getStringExtra("ad_url");
		
		webview = new WebView(this);
		layout.addView(webview);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams( 
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		webview.setLayoutParams(lp2);  
		// Scripts and DOM storage are enabled, file access is disabled, and every load bypasses
		// the HTTP cache.
		webview.getSettings().setJavaScriptEnabled(true);  
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  
		webview.getSettings().setAllowFileAccess(false);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setDomStorageEnabled(true); 
		//支持优化Web数据库  
		webview.getSettings().setDatabaseEnabled(true); 
		webview.loadUrl(adUrl);
		// Each clicked URL is loaded in this WebView and true is returned, so links stay inside
		// the activity.
		webview.setWebViewClient(new WebViewClient(){  
		       public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		          view.loadUrl(url); 
		          return true;  
		       }

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.d("ZmtAppAd", "onPageFinished");
			} 		     
		}); 	
	}
	 
    @Override
    protected void onDestroy() {
        // The WebView is removed from the layout before destroy(), and the field is cleared.
        if (webview != null) {
            layout.removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// Back steps through page history first and closes the activity only when there is no
    	// earlier page.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if(webview.canGoBack()){
    			webview.goBack();
    		}else{
    			this.finish();
    		}
    		
        }
    	// Back is consumed; other keys go to the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    	
    }
     
}

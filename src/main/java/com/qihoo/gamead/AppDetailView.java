/*
 * Lays out one app in code: a header with icon, name, version and size, then a download button,
 * then a web view of the app's detail URL when one exists. The button passes the AppInfo to
 * DownloadManager2 and then disables itself. release destroys the web view.
 */
package com.qihoo.gamead;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.entity.AppInfo;
import com.qihoo.gamead.res.DrawableManager;

/**
 * One app of the wall: icon, name, version and size, its detail page when it has one, and a
 * download button that hands the app to DownloadManager2.
 */
public class AppDetailView extends LinearLayout {
    private WebView detailPage;

    public AppDetailView(final Activity activity, final AppInfo appInfo) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp in pixels, truncated: at density 3.0 this is 36. The same value sizes the icon and
        // the button's top margin.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout head = new LinearLayout(activity);
        head.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(DrawableManager.getInstance().getIcon(appInfo.getLocalLogoPath()));
        // The icon is five paddings square, 60 dp.
        head.addView(icon, new LayoutParams(pad * 5, pad * 5));
        TextView name = new TextView(activity);
        name.setTextColor(0xff333333);
        name.setTextSize(16);
        name.setPadding(pad, 0, 0, 0);
        // Size in MiB to one decimal, so 3145728 bytes prints as 3.0M.
        name.setText(appInfo.getSoftName() + "\n" + appInfo.getVersionName() + "  "
                + String.format("%.1fM", appInfo.getApkSize() / 1048576f));
        head.addView(name);
        addView(head);

        Button download = new Button(activity);
        download.setText("下载");
        download.setTextColor(Color.WHITE);
        // States are matched in insertion order, so pressed wins over disabled and the empty state
        // set supplies the fallback color.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xff1b5fb0));
        states.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(0xff9e9e9e));
        states.addState(new int[]{}, new ColorDrawable(0xff2b7de1));
        download.setBackgroundDrawable(states);
        // An invalid app gets a disabled, grey button from the start.
        download.setEnabled(!appInfo.isInvalid());
        download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager2.getInstance().download(appInfo);
                // Disabling after the first tap keeps this button from passing the same app to
                // DownloadManager2 again.
                v.setEnabled(false);
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        addView(download, lp);

        // Only a non-null, non-empty detail URL gets a web view; otherwise detailPage stays null
        // and release does nothing.
        if (appInfo.getDetailUrl() != null && appInfo.getDetailUrl().length() > 0) {
            detailPage = new WebView(activity);
            detailPage.loadUrl(appInfo.getDetailUrl());
            addView(detailPage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void release() {
        if (detailPage != null) {
            detailPage.destroy();
        }
    }
}

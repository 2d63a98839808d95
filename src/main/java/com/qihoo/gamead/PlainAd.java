package com.qihoo.gamead;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.entity.AppInfo;
import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.stat.util.LogUtil;

import java.util.List;

/**
 * The banner and insert ad of CpsAd and ExchangeAd: the first app of the wall's first tab, with
 * its icon and name. A tap starts its download, as the wall's download button does.
 */
class PlainAd {

    /**
     * Once the mode is initialised, loads the app off the main thread and shows it: in the
     * container if there is one, else as a dialog with a close button (gravity CENTER), else at the
     * activity's top or bottom (gravity TOP or BOTTOM).
     */
    static void show(final String mode, boolean initialised, final Context context, final ViewGroup container, final int gravity) {
        if (!initialised) {
            LogUtil.log(mode, mode + "未初始化");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final List<AppInfo> apps = AdListView.loadApps(context, mode, "http://api.example/exad/list?tab=1");
                if (!apps.isEmpty()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            attach(context, container, gravity, apps.get(0));
                        }
                    });
                }
            }
        }.start();
    }

    private static void attach(Context context, ViewGroup container, int gravity, final AppInfo app) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout ad = new LinearLayout(context);
        ad.setGravity(Gravity.CENTER_VERTICAL);
        ad.setBackgroundColor(Color.WHITE);
        ad.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(DrawableManager.getInstance().getIcon(app.getLocalLogoPath()));
        ad.addView(icon, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        TextView name = new TextView(context);
        name.setText(app.getSoftName());
        name.setTextColor(0xff333333);
        name.setTextSize(16);
        name.setPadding(pad, 0, 0, 0);
        ad.addView(name);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager2.getInstance().download(app);
            }
        });
        if (container != null) {
            container.addView(ad);
        } else if (gravity == Gravity.CENTER) {
            new AlertDialog.Builder(context).setView(ad).setNegativeButton("关闭", null).show();
        } else {
            ((Activity) context).addContentView(ad, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        }
    }
}

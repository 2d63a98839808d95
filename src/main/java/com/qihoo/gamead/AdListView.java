/*
 * Builds the wall in code: a title bar, one tab per TabInfo sorted by index, and a list fed by the
 * selected tab. Selecting a tab clears the list, fetches that tab's URL on a new thread and posts
 * the parsed apps back to the main looper. The apps are applied there only if the tab is still
 * selected and release has not been called. A tapped row starts CpsAppActivity with the row's
 * AppInfo as the appInfo extra.
 */
package com.qihoo.gamead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.gamead.entity.AppInfo;
import com.qihoo.gamead.lightapp.activity.CpsAppActivity;
import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.stat.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The wall: a title bar with a close button, a row of tabs, and the app list of the selected tab,
 * fetched from the tab's URL. Tapping an app opens its details.
 */
public class AdListView extends LinearLayout {
    private static final String TAG = "AdListView";
    private static final int BLUE = 0xff2b7de1;

    private final Activity activity;
    private final String mode;
    private final List<TabInfo> tabs;
    /**
     * Kept in step with tabs, so entry i is the label for tabs.get(i) and selectTab can recolor by
     * index.
     */
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private final List<AppInfo> apps = new ArrayList<AppInfo>();
    private final AppAdapter adapter = new AppAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CloseListener closeListener;
    /**
     * -1 matches no tab, so the constructor's selectTab(0) is not taken for a repeat tap.
     */
    private int selected = -1;
    /**
     * Set by release and checked in each posted result, so fetches that finish after release leave
     * the list untouched.
     */
    private volatile boolean released;

    public AdListView(Activity activity, String mode, List<TabInfo> tabs) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        // A copy is sorted, so the caller's list keeps its order; every tab position below refers
        // to the sorted copy.
        this.tabs = new ArrayList<TabInfo>(tabs);
        Collections.sort(this.tabs, new Comparator<TabInfo>() {
            @Override
            public int compare(TabInfo a, TabInfo b) {
                return a.index - b.index;
            }
        });
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(BLUE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text("精品推荐", 18, Color.WHITE);
        title.setPadding(dp(12), 0, 0, 0);
        // Zero width with weight 1 gives the title all the width the close label does not take.
        bar.addView(title, new LayoutParams(0, dp(48), 1));
        TextView close = text("关闭", 16, Color.WHITE);
        close.setPadding(dp(14), 0, dp(14), 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a CloseListener the close label does nothing.
                if (closeListener != null) closeListener.close();
            }
        });
        bar.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        addView(bar);

        LinearLayout tabRow = new LinearLayout(activity);
        for (int i = 0; i < this.tabs.size(); i++) {
            final int position = i;
            TextView tab = text(this.tabs.get(i).name, 15, BLUE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tabViews.add(tab);
            tabRow.addView(tab, new LayoutParams(0, dp(42), 1));
        }
        addView(tabRow);

        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdListView.this.activity, CpsAppActivity.class);
                // The row position indexes apps directly because the list has no header views.
                intent.putExtra("appInfo", apps.get(position));
                AdListView.this.activity.startActivity(intent);
            }
        });
        // Zero height with weight 1 gives the list all the height left under the bar and the tab
        // row.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // With no tabs nothing is fetched and the list stays empty.
        if (!this.tabs.isEmpty()) {
            selectTab(0);
        }
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /** Drops the answers of loads still running. */
    public void release() {
        released = true;
    }

    private void selectTab(int position) {
        // Tapping the selected tab again neither clears the list nor fetches again.
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setBackgroundColor(i == position ? BLUE : Color.WHITE);
            tabViews.get(i).setTextColor(i == position ? Color.WHITE : BLUE);
        }
        // Cleared at once so the previous tab's rows disappear while the new fetch runs.
        apps.clear();
        adapter.notifyDataSetChanged();
        final int tabPosition = position;
        final String url = tabs.get(position).url;
        new Thread() {
            @Override
            public void run() {
                final List<AppInfo> loaded = loadApps(activity, mode, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale answers. If tab 0 and then tab 1 are tapped before tab 0's
                        // fetch returns, selected is 1 when tab 0's result arrives, so only tab
                        // 1's apps are shown.
                        if (!released && selected == tabPosition) {
                            apps.addAll(loaded);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }

    /** The apps of one tab: {"errno":0,"data":{"apps":[...]}}; none on any error. */
    static List<AppInfo> loadApps(Context context, String mode, String url) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        HttpResponse resp = HttpClient.get(context.getApplicationContext(), url, 5 * 1000, 5 * 1000);
        // Any status other than 200, 204 included, is logged and yields an empty list.
        if (resp.statusCode != 200) {
            LogUtil.log(TAG, mode + " tab " + url + ": " + resp.statusCode);
            return result;
        }
        try {
            JSONObject root = new JSONObject(resp.body);
            // optInt gives 0 when errno is absent, so a reply without errno is read as success.
            if (root.optInt("errno") != 0) {
                LogUtil.log(TAG, root.optString("error"));
                return result;
            }
            // A missing data or apps key throws into the catch. An exception partway through the
            // array keeps the apps parsed before it, because result is returned after the catch.
            JSONArray array = root.getJSONObject("data").getJSONArray("apps");
            for (int i = 0; i < array.length(); i++) {
                AppInfo info = AppInfo.parseAppInfo(array.getJSONObject(i));
                // Entries that fail to parse or report themselves invalid are skipped.
                if (info != null && !info.isInvalid()) {
                    result.add(info);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        return result;
    }

    private TextView text(String s, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Converts dp to pixels by screen density and truncates: at density 2.0, dp(48) is 96 px, and
     * at 1.5, dp(10) is 15.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Reads apps on the main thread, where selectTab and the posted results change it.
     */
    private class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public AppInfo getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppInfo info = apps.get(position);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(10), dp(8), dp(10), dp(8));
            ImageView icon = new ImageView(activity);
            icon.setImageDrawable(DrawableManager.getInstance().getIcon(info.getLocalLogoPath()));
            row.addView(icon, new LayoutParams(dp(48), dp(48)));
            // Size in MiB to one decimal: 5242880 bytes / 1048576 gives 5.0, shown as 5.0M.
            TextView name = text(info.getSoftName() + "\n" + info.getVersionName() + "  "
                    + String.format("%.1fM", info.getApkSize() / 1048576f), 15, 0xff333333);
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setPadding(dp(10), 0, 0, 0);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
    }
}

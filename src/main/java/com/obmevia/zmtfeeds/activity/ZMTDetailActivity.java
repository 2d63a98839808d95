/*
 * Hosts the detail screen for one feed item. It reads the item from the launching intent's
 * "zmtnfNews" extra, colors the title bar from the current theme, and places a ZMTDetailFragment
 * in the content container to load the item's page. The fragment reports page titles back through
 * a callback that rewrites the bar's text. Between onResume and onPause the activity measures the
 * visit in whole seconds and adds it to the stay total kept by ZMTLogDAO.
 */
package com.obmevia.zmtfeeds.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.fragment.ZMTDetailFragment;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.ThemUtil;

/**
 * <p>
 * 详情页
 */
public class ZMTDetailActivity extends AppCompatActivity {
    private RelativeLayout zmt_title_layout;
    private ImageView zmt_back_imageView;
    private TextView zmt_title_textView;
    private ZMTNFNews zmtnfNews;
    private String TAG = "ZMTDetailActivity";

    /**
     * 详情页停留时间计时
     **/
    private long startTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_detail);
        // Views must be looked up before initUI, which themes and fills them.
        initView();
        Intent intent = getIntent();
        // Null when the extra is absent; initUI then only themes the bar and adds no fragment.
        zmtnfNews = (ZMTNFNews) intent.getSerializableExtra("zmtnfNews");
        initUI();
    }

    private void initView() {
        zmt_back_imageView = (ImageView) findViewById(R.id.zmt_back_imageView);
        zmt_title_textView = (TextView) findViewById(R.id.zmt_title_textView);
        zmt_title_layout = (RelativeLayout) findViewById(R.id.zmt_title_layout);
    }

    private void initUI() {
        // Theme colors are stored without the leading '#', so it is prepended here;
        // Color.parseColor throws IllegalArgumentException if the result is not a valid color
        // string.
        zmt_title_layout.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailBarColor()));
        zmt_title_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getDetailTitleColor()));
        zmt_back_imageView.setImageResource(ThemUtil.getInstance().getThemBean().getDetailBack());
        zmt_back_imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        if (zmtnfNews != null) {
            // Types 1 to 4 take the initial title from the news, image, video or ad info object;
            // any other type leaves the title text as laid out.
            switch (zmtnfNews.getNewsType()) {
                case 1:
                    zmt_title_textView.setText(zmtnfNews.getZmtnfNewInfo().getTitle());
                    break;
                case 2:
                    zmt_title_textView.setText(zmtnfNews.getZmtnfImageInfo().getTitle());
                    break;
                case 3:
                    zmt_title_textView.setText(zmtnfNews.getZmtnfVideoInfo().getTitle());
                    break;
                case 4:
                    zmt_title_textView.setText(zmtnfNews.getZmtnfAdInfo().getTitle());
                    break;
            }
            // An existing fragment in the container, such as one the fragment manager restored
            // after recreation, is reused so a second copy is not added. The title callback is set
            // in both cases because it is a plain field.
            ZMTDetailFragment fragment = (ZMTDetailFragment) getSupportFragmentManager().findFragmentById(R.id.linearLayout);
            boolean isNewFragment = fragment == null;
            if (isNewFragment) {
                fragment = ZMTDetailFragment.newInstance(zmtnfNews);
            }
            fragment.setOnChangeTitle(new ZMTDetailFragment.changeTitle() {
                @Override
                public void title(String title) {
                    zmt_title_textView.setText(title);
                }
            });

            // 开启Fragment事务
            if (isNewFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.linearLayout, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "结束本次详情页停留时间计时");
        // Both timestamps are truncated to whole seconds. For example, resuming at 1000 s and
        // pausing at 1045.9 s adds 45 to the stored total.
        long time = (System.currentTimeMillis() / 1000) - startTime;
        ZMTLogDAO instance = ZMTLogDAO.getInstance(getApplicationContext());
        instance.setDetail_page_stay(instance.getDetail_page_stay() + time);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "开始本次详情页停留时间计时");
        startTime = System.currentTimeMillis() / 1000;
    }
}

/*
 * Shows the wallet screen: balance figures and a seven-day chart filled by initData, above a
 * two-page ViewPager of GoldListFragment pages, one with type 1 and one with type 2. Tab clicks go
 * through changePager, which restyles the tab headers, retitles the chart and moves the pager. A
 * page change in turn calls changePager again and init on the fragment now shown. The share button
 * and showInvateMenu hand out one shared TtkShare object. Its URL is set at start, and its image
 * is built asynchronously only for a logged-in user. The EXTRA_TYPE intent extra decides which
 * page is initialised and shown first.
 */
package com.lorvinex.ttkvod.wallet;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.briterex.ttkvod.R;
import com.lorvinex.entity.WalletData;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.QRCode.QRCode.encoding.EncodingHandler;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.invate.InvateShareMenu;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {


    View shareBtn;
    View rankBtn;
    View withDrawBtn;
    TextView currentMoneyText, hisMoneyText, goldNumText,chartTitileText;
    MPChartView mpChartView;
    ViewPager viewPager;
    HomeFragmentPagerAdapter pagerAdapter;
    View userMessageLayout, systemMessageLayout, userMessageLine, systemMessageLine;
    TextView userMessageText, systemMessageText, goldMoneyText;
    View withDrawHelpBtn;
    TtkShare ttkShare;

    /**
     * Read in initialize. TYPE_GOLD opens the first page and TYPE_MONEY opens the second.
     */
    public static final String EXTRA_TYPE = "extraType";
    public static final int TYPE_GOLD = 1;
    public static final int TYPE_MONEY = 2;
    int extraType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initialize() {
        // When the extra is missing, the value falls back to TYPE_GOLD, so the first page is used.
        extraType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_GOLD);
    }

    @Override
    protected void initView() {
        UserFragment.saveIsFavChange();
        withDrawBtn = findViewById(R.id.withDrawBtn);
        rankBtn = findViewById(R.id.rankBtn);
        shareBtn = findViewById(R.id.shareBtn);
        currentMoneyText = (TextView) findViewById(R.id.currentMoneyText);
        hisMoneyText = (TextView) findViewById(R.id.hisMoneyText);
        goldNumText = (TextView) findViewById(R.id.goldNumText);
        mpChartView = (MPChartView) findViewById(R.id.mpChartView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        userMessageLayout = findViewById(R.id.userMessageLayout);
        userMessageLine = findViewById(R.id.userMessageLine);
        systemMessageLine = findViewById(R.id.systemMessageLine);
        systemMessageLayout = findViewById(R.id.systemMessageLayout);
        userMessageText = (TextView) findViewById(R.id.userMessageText);
        systemMessageText = (TextView) findViewById(R.id.systemMessageText);
        chartTitileText=(TextView)findViewById(R.id.chartTitileText);
        goldMoneyText=(TextView)findViewById(R.id.goldMoneyText);
        withDrawHelpBtn=findViewById(R.id.withDrawHelpBtn);


        userMessageLayout.setOnClickListener(onClickListener);
        systemMessageLayout.setOnClickListener(onClickListener);

        // Page order matters: index 0 is the type-1 list and index 1 is the type-2 list. The tab
        // mapping in changePager and the TYPE_MONEY handling at the end of initView both depend on
        // this.
        GoldListFragment fragment=new GoldListFragment();
        fragment.setType(1);
        fragments.add(fragment);

        GoldListFragment fragment2=new GoldListFragment();
        fragment2.setType(2);
        fragments.add(fragment2);

        // The adapter keeps this same list and reads its size in getCount, so both fragments are
        // added before the adapter is attached.
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Position 0 maps to the first tab and any other position to the second. init runs
                // on every selection, so each visit to a page calls it again.
                changePager(position == 0 ? R.id.userMessageLayout : R.id.systemMessageLayout);
                fragments.get(position).init();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        withDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTargetActivity(WithDrawActivity.class);
            }
        });

        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTargetActivity(WalletRankActivity.class);
            }
        });

        ttkShare = new TtkShare();
        // The URL is set for every user. The image below is only attempted when UserHelper.isLogin
        // returns true, so otherwise ttkShare gets no bitmap from this screen.
        ttkShare.setUrl(GoldHttpManage.getInstance().getShareUrl(2));
        if (UserHelper.isLogin(that, false)) {
            ImageLoader.getInstance().loadImage("drawable://2130838057", new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Steps: encode the same share URL as a QR code, merge it with the loaded
                    // image, save the result as shareQrcode.jpg, then attach it. Because setBitmap
                    // comes last, an exception in any earlier step is only printed and no bitmap
                    // is attached. A failed or cancelled load attaches none either.
                    try {
                        Bitmap qrCode = EncodingHandler.createQRCode(GoldHttpManage.getInstance().getShareUrl(2), 474);
                        Bitmap shareBitmap = InvateActivity.mergeBitmap(bitmap, qrCode);
                        BitmapCondense.saveBitmap(shareBitmap, "shareQrcode.jpg");
                        ttkShare.setBitmap(shareBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh menu is built on each click. Clearing the title and setting the content
                // to a single space overwrites whatever the shared ttkShare held before.
                ShareMenu menu = new ShareMenu(that);
                ttkShare.setTitle(null);
                ttkShare.setContent(" ");
                menu.setTtkShare(ttkShare);
                menu.setHideSina(true);
                menu.create();
                menu.setTitle("分享后被朋友认真阅读方可获得奖励", R.color.text_deep_content);
                menu.show();
            }
        });

        withDrawHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WithDrawDesDialog.Builder(that).create().show();
            }
        });

        requestEmit();
        // For TYPE_MONEY the second page is initialised and made current. Otherwise the pager
        // stays on page 0, which is already current, so no page-change event fires. That is why
        // the first fragment is initialised directly here.
        if (extraType == TYPE_MONEY) {
            fragments.get(1).init();
            viewPager.setCurrentItem(1);
        }
        else
            fragments.get(0).init();
    }

    /**
     * Uses the same ttkShare as the share button, so the merged QR image appears only if the image
     * load started in initView has completed.
     */
    public void showInvateMenu() {
        InvateShareMenu menu = new InvateShareMenu(that);
        menu.setTtkShare(ttkShare);
        menu.create();
        menu.show();
    }

    /**
     * Holds the two pages. It is filled in initView and read by index in the page listener and at
     * the end of initView.
     */
    ArrayList<GoldListFragment> fragments = new ArrayList<>();


    /**
     * Returns prebuilt fragments by position from the given list. Titles are empty because the tab
     * headers are separate views styled by changePager.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<? extends Fragment> list;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> list) {
            super(fm);
            this.list = list;
        }
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    private void requestEmit() {
    }

    /**
     * Fills all balance views from one WalletData. Numbers become text by string concatenation.
     * goldMoneyText combines yesterday's gold count with its gold label, an equals sign,
     * yesterday's formatted money and the currency label.
     */
    public void initData(WalletData data) {
        debugError("WalletActivity = initData");
        currentMoneyText.setText(BonusConfig.formatMoney(data.getD().getMoney()) + "");
        hisMoneyText.setText(BonusConfig.formatMoney(data.getD().getHistory_money()) + "");
        goldNumText.setText(data.getD().getToday_gold() + "");
        // The private overload below turns the seven-day entries into ChartData for the chart.
        mpChartView.setDataList(initData(data.getD().getSevenDay()));
        goldMoneyText.setText(data.getD().getYesterday_gold()+"金币="+BonusConfig.formatMoney(data.getD().getYesterday_money())+"元");

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            changePager(view.getId());
        }
    };

    /**
     * Both tabs are first reset to the plain colour with the underline hidden, then only the
     * chosen one is highlighted. Any id other than userMessageLayout selects the second tab. The
     * chart title switches between the gold and the money seven-day headings. When the page
     * actually changes, setCurrentItem fires onPageSelected, which calls this method again.
     */
    private void changePager(int id) {
        userMessageText.setTextColor(getResources().getColor(R.color.text_deep_content));
        userMessageLine.setVisibility(View.INVISIBLE);
        systemMessageText.setTextColor(getResources().getColor(R.color.text_deep_content));
        systemMessageLine.setVisibility(View.INVISIBLE);
        if (id == R.id.userMessageLayout) {
            userMessageText.setTextColor(getResources().getColor(R.color.home_tab_selected));
            userMessageLine.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
            chartTitileText.setText("过去7日金币收益");
        } else {
            systemMessageText.setTextColor(getResources().getColor(R.color.home_tab_selected));
            systemMessageLine.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
            chartTitileText.setText("过去7日零钱收益");
        }
    }


    /**
     * Returns an empty list, never null, when the input is null or empty. Each entry becomes one
     * ChartData.
     */
    private List<ChartData> initData(List<WalletData.DayInfo> sevenDays) {
        List<ChartData> lists = new ArrayList<>();
        if (sevenDays == null || sevenDays.size() == 0)
            return lists;
        for (WalletData.DayInfo dayInfo : sevenDays) {
            ChartData chartData = new ChartData();
            chartData.setTitle(dayInfo.getDate());
            // Type 1 takes the gold amount and any other type takes the money amount. The type
            // itself is also stored on the ChartData.
            if (dayInfo.getType() == 1)
                chartData.setValue(dayInfo.getGold());
            else
                chartData.setValue(dayInfo.getMoney());
            chartData.setType(dayInfo.getType());
            // inserted at the front, so the chart shows the days in reverse order
            lists.add(0, chartData);
        }
        return lists;
    }
}

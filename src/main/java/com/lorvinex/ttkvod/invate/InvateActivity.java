/*
 * Runs the invite screen: three tabs in a ViewPager, a treasure box with a countdown, a vertically
 * scrolling roll from the server, and share buttons. initialize reads which tab to open and
 * registers with EventBus. initView wires the views, fragments and click handlers and builds one
 * TtkShare used by every share menu and dialog. It then calls requestEmit, whose reply sets the
 * box countdown and starts the roll. For a logged-in user it also draws a QR code of the share URL
 * onto a background image and attaches the result to that TtkShare.
 */
package com.lorvinex.ttkvod.invate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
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
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.QuickWithDrawData;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.QRCode.QRCode.encoding.EncodingHandler;

import io.github.staray.library.VerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvateActivity extends BaseActivity {


    /**
     * File name passed to BitmapCondense.saveBitmap for the composed share image.
     */
    public static final String SHARE_IMAGE_PATH = "shareQrcode.jpg";
    public static final String EXTRA_TYPE = "extraType";
    /**
     * Besides being intent values, 0, 1 and 2 are the page indices of the fragments added in
     * initView. That is why extraType goes straight to setCurrentItem.
     */
    public static final int EXTRA_INVATE = 0;
    public static final int EXTRA_FRIEND = 1;
    public static final int EXTRA_WAKE_UP = 2;
    View qrcodeBtn;

    View invateLayout;
    View friendListLayout;
    View wakeUpLayout;

    View invateLine;
    TextView invateTitle;
    View friendListLine;

    TextView friendListTitle;

    View wakeUpLine;
    TextView wakeUpTitle;

    View boxLayout;
    View unLoginLayout;
    View shareGoldBtn;

    VerticalScrollTextView verticalSwitchTextView;
    HomeFragmentPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * layouts, lines and titles are parallel lists filled in page order, so index i of each
     * belongs to page i.
     */
    List<View> layouts = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<TextView> titles = new ArrayList<>();
    BoxView boxView;
    int extraType;

    /**
     * The one share object handed to ShareMenu, InvateShareMenu and OpenBoxDialog; edits made by
     * any click handler carry over to later shares.
     */
    TtkShare ttkShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invate;
    }

    @Override
    protected void initialize() {
        // A missing extra opens the invite tab.
        extraType = getIntent().getIntExtra(EXTRA_TYPE, EXTRA_INVATE);
        // Paired with unregister in onDestroy; onEvent is the subscriber method EventBus finds on
        // this class.
        EventBus.getDefault().register(this);
    }


    private void requestEmit(){
        GoldHttpManage.getInstance().quickAndOpenTime(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                QuickWithDrawData quickWithDrawData = (QuickWithDrawData) response;
                // Any s other than 1 shows the server's error text and leaves the box and the roll
                // untouched.
                if(quickWithDrawData.getS() !=1){
                    showMsg(quickWithDrawData.getErr_str());
                }else {
                    // The roll starts only for a non-empty list.
                    if(quickWithDrawData.getD().getRoll() !=null && quickWithDrawData.getD().getRoll().size() != 0){
                        verticalSwitchTextView.setList(quickWithDrawData.getD().getRoll());
                        verticalSwitchTextView.start();
                    }
                    // Turns the last open time into the seconds still to wait, or 0 when there is
                    // no wait, and start ticks down from there.
                    boxView.setTime(boxView.getInitTime(quickWithDrawData.getD().getPrv_openBox_time()));
                    boxView.start();
                }
            }
        });
    }


    @Subscribe
    public void onEvent(LoginEventMessage loginEventMessage) {
        // On login the screen finishes and reopens, so initView runs again with the logged-in
        // state.
        if (loginEventMessage.isLogin) {
            finish();
            goTargetActivity(InvateActivity.class);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        verticalSwitchTextView.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        qrcodeBtn = findViewById(R.id.qrcodeBtn);
        boxLayout = findViewById(R.id.boxLayout);
        unLoginLayout = findViewById(R.id.unLoginLayout);
        shareGoldBtn = findViewById(R.id.shareGoldBtn);
        verticalSwitchTextView = (VerticalScrollTextView) findViewById(R.id.vertical_switch_textview1);

        invateLayout = findViewById(R.id.invateLayout);
        invateLine = findViewById(R.id.invateLine);
        invateTitle = (TextView) findViewById(R.id.invateTitle);


        friendListLayout = findViewById(R.id.friendListLayout);
        friendListLine = findViewById(R.id.friendListLine);
        friendListTitle = (TextView) findViewById(R.id.friendListTitle);


        wakeUpLayout = findViewById(R.id.wakeUpLayout);
        wakeUpLine = findViewById(R.id.wakeUpLine);
        wakeUpTitle = (TextView) findViewById(R.id.wakeUpTitle);

        layouts.add(invateLayout);
        layouts.add(friendListLayout);
        layouts.add(wakeUpLayout);

        lines.add(invateLine);
        lines.add(friendListLine);
        lines.add(wakeUpLine);

        titles.add(invateTitle);
        titles.add(friendListTitle);
        titles.add(wakeUpTitle);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        InvateFragment invateFragment = new InvateFragment();
        fragments.add(invateFragment);
        FriendFragment friendFragment = new FriendFragment();
        friendFragment.setType(EXTRA_FRIEND);
        fragments.add(friendFragment);
        FriendFragment wakeUpFriendFragment = new FriendFragment();
        wakeUpFriendFragment.setType(EXTRA_WAKE_UP);
        fragments.add(wakeUpFriendFragment);

        if (UserHelper.isLogin(that, false)) {
            unLoginLayout.setVisibility(View.GONE);
        } else {
            unLoginLayout.setVisibility(View.VISIBLE);

        }

        unLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.isLogin(that, true);
            }
        });

        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The listener is set before setCurrentItem, so opening on a non-zero tab fires
        // onPageSelected and change highlights that tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                change(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(extraType);
        // With three pages, a limit of 3 keeps every fragment's view alive instead of dropping
        // pages more than one away.
        viewPager.setOffscreenPageLimit(3);

        invateLayout.setOnClickListener(onClickListener);
        friendListLayout.setOnClickListener(onClickListener);
        wakeUpLayout.setOnClickListener(onClickListener);

        boxView = (BoxView) findViewById(R.id.boxView);

        boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the phone check passes and the countdown has
                // reached its end.
                if(UserHelper.isBindPhone(that, true) && boxView.isEnd()){
                    GoldHttpManage.getInstance().openBox(new AbstractHttpRepsonse() {
                        @Override
                        public void onSucces(Object response, boolean isCache) {
                            AddGoldData addGoldData = (AddGoldData) response;
                            // A failed reply is ignored. On success the gold amount goes into a
                            // type 1 BoxEntity for the dialog, and the countdown restarts at 14400
                            // s, the same 4-hour wait getInitTime uses.
                            if(addGoldData.getS() == 1){
                                BoxEntity boxEntity = new BoxEntity();
                                boxEntity.setGold(addGoldData.getD().getRet());
                                boxEntity.setType(1);
                                new OpenBoxDialog.Builder(that).
                                        setTtkShare(ttkShare).
                                        setBoxEntity(boxEntity).create().show();
                                boxView.setTime(14400);
                                boxView.start();
                            }
                        }
                    });

                }
            }
        });

        qrcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvateQRcodeDialog invateQRcodeDialog = new InvateQRcodeDialog(that);
                invateQRcodeDialog.create();
                invateQRcodeDialog.show();
            }
        });


        shareGoldBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserHelper.isLogin(that, true)){
                    showInvateMenu();
                }
            }
        });


        // ShareMenu is built once here and shared by the three buttons below, each of which passes
        // its own number to share.
        View wxFriend = findViewById(R.id.wxFriend);
        View qqFriend = findViewById(R.id.qqFriend);
        View qqZone = findViewById(R.id.qqZone);
        ShareMenu shareMenu = new ShareMenu(that);
        ttkShare = new TtkShare();
        ttkShare.setUrl(GoldHttpManage.getInstance().getShareUrl(3));
        shareMenu.setTtkShare(ttkShare);
        shareMenu.create();

        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMenu.share(6);
            }
        });
        qqFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the title and content on the shared ttkShare, so they stay cleared for
                // any later share through it.
                ttkShare.setTitle(null);
                ttkShare.setContent(null);
                shareMenu.share(1);
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a single space, not an empty string, as the content, and it also stays on
                // ttkShare afterwards.
                ttkShare.setContent(" ");
                shareMenu.share(2);
            }
        });
        // Called last, once boxView and verticalSwitchTextView are assigned, because its reply
        // uses both.
        requestEmit();
        // Without login no image is composed and ttkShare keeps no bitmap; a later login
        // relaunches the screen and runs this block.
        if (UserHelper.isLogin(that, false)) {
            ImageLoader.getInstance().loadImage("drawable://" + R.drawable.small_invate_share_gold_bg, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        // Encodes the same share URL as ttkShare at size 474, places it on the
                        // background, saves it under SHARE_IMAGE_PATH and attaches it to ttkShare.
                        // Any exception is printed, and no bitmap is attached.
                        Bitmap qrcodeBitmap = EncodingHandler.createQRCode(GoldHttpManage.getInstance().getShareUrl(3), 474);
                        Bitmap resultBitMap = mergeBitmap(loadedImage, qrcodeBitmap);
                        BitmapCondense.saveBitmap(resultBitMap, SHARE_IMAGE_PATH);
                        ttkShare.setBitmap(resultBitMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

    }


    /**
     * Builds a new InvateShareMenu on each call with the shared ttkShare; FriendFragment calls
     * this from its invite button.
     */
    public void showInvateMenu(){
        InvateShareMenu invateShareMenu = new InvateShareMenu(that);
        invateShareMenu.setTtkShare(ttkShare);
        invateShareMenu.create();
        invateShareMenu.show();
    }

    /**
     * The result has the first bitmap's size and config. The second bitmap is drawn unscaled with
     * its top-left at (303, 1096), and anything outside the first's bounds is cut off. Example: a
     * 474 px QR code spans x 303 to 777 and y 1096 to 1570, so the background needs at least 777
     * by 1570 pixels to show it whole.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, 303 , 1096, null);
        return bitmap;
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id not matched below falls back to page 0; setCurrentItem then triggers
            // onPageSelected and change.
            int position = 0;
            switch (v.getId()) {
                case R.id.invateLayout:
                    position = 0;
                    break;
                case R.id.friendListLayout:
                    position = 1;
                    break;
                case R.id.wakeUpLayout:
                    position = 2;
                    break;
            }
            viewPager.setCurrentItem(position);
        }
    };

    /**
     * Resets every tab to a hidden line and the default title colour, then marks only the tab at
     * position. A position outside 0 to 2 leaves all tabs unmarked.
     */
    private void change(int position) {
        for (int i = 0; i < layouts.size(); i++) {
            lines.get(i).setVisibility(View.INVISIBLE);
            titles.get(i).setTextColor(getResources().getColor(R.color.text_deep_content));
            if (i == position) {
                lines.get(i).setVisibility(View.VISIBLE);
                titles.get(i).setTextColor(getResources().getColor(R.color.home_tab_selected));
            }
        }
    }

    /**
     * Serves the fragments built in initView by index; FragmentPagerAdapter asks getItem only when
     * its FragmentManager has no fragment for that page yet.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<? extends Fragment> list;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets an empty title; the tab row is made of the activity's own layouts,
            // styled by change.
            return "";
        }
    }


}

/*
 * Builds the account page of the main screen: avatar, nickname, level, gold and money totals,
 * reading and video time, the last played item, download status, favourite count and unread
 * message badges, and routes taps on these rows to other screens. initView binds every view,
 * attaches one shared click listener, fills the login-dependent parts and registers with EventBus,
 * and onDestroyView unregisters. initData runs on every resume and every time the page becomes the
 * visible menu page. It reads history, downloads and push counts from local models and fetches
 * level info from the server only while the per-user fav-change flag in TTKVodConfig is set.
 * refreshLoginUserDataUI sets that flag for a logged-in user, and the level-info event handler
 * clears it after a successful reply, so repeat visits skip the request until the next login
 * refresh. EventBus events for push messages, login changes and level info update the same views
 * that the polling path in initData writes.
 */
package com.lorvinex.ttkvod.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.History;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.entity.UserLvInfoData;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.entity.push.PushMessage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.sql.model.DownLoadModel;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.sql.model.PushModel;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.fav.FavActivity;
import com.lorvinex.ttkvod.gold.MissonCenterActivity;
import com.lorvinex.ttkvod.gold.RedPackegDialog;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.lv.LvInfoActivity;
import com.lorvinex.ttkvod.message.MyMessageActivity;
import com.lorvinex.ttkvod.setting.FeedbackActivity2;
import com.lorvinex.ttkvod.setting.HelpActivity;
import com.lorvinex.ttkvod.setting.SettingActivity;
import com.lorvinex.ttkvod.user.LoginActivity;
import com.lorvinex.ttkvod.user.UserDataActivity;
import com.lorvinex.ttkvod.usercomment.UserCommentAcitivty;
import com.lorvinex.ttkvod.wallet.BonusConfig;
import com.lorvinex.ttkvod.wallet.WalletActivity;
import com.lorvinex.ttkvod.wallet.WithDrawActivity;
import com.lorvinex.ttkvod.wallet.WithDrawHistoryActivity;
import com.lorvinex.ttkvod.web.WebActivity;
import com.lorvinex.view.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment whose fields are filled in initView. The EventBus handlers and initData all write to
 * these views, so none of them may run usefully before initView has bound the fields.
 */
public class UserFragment extends BaseMainFragment {
    RoundImageView mHead;
    TextView mLoginStatus;
    /**
     * Both request codes lead onActivityResult to the same refresh, whatever result code the
     * started screen returns.
     */
    private static final int REQCODE_LOGIN = 1;
    private static final int REQCODE_USER_DATA = 2;

    ViewGroup userLoginLayout,
            userHisLayout,
            userCommentLayout,
            userFavLayout,
            levelLayout,
            userSettingLayout, lvLayout,
            downloadLayout, cUpdateMsgLayout, cSystemMsgLayout, helpReportLayout;
    TextView userLvText, lvNumText, signMissionText, moneyNumText, goldNumText, readNumText, videoNumText, lvText;
    /**
     * withDrawTitle is a badge whose tag carries the server's last withdraw time from
     * requestUserLvInfo to the withHisBtn click handler.
     */
    View userLvLayout, walletLayoutBtn, signGoldImage, watchAdLayout, signMissonLayout, missCenterLayout, goldNumLayout, moneyNumLayout, withDrawTitle;

    TextView hisTitleText,
            userFavNumText,
            cUpdateMsgDot,
            cSystemMsgDot,
            downTitleText,
            unLoginTitle,
            chatMsgCount, commCount;

    ViewGroup rootLayout;
    ImageView adImage;
    View adImageLayout;

    /**
     * Time in milliseconds of the last accepted tap on either message row. goToUpdateMsg and
     * goToSystemMsg share this field, so a tap on one row within 2000 ms of a tap on the other is
     * also ignored. It starts at 0, so the first tap always passes.
     */
    long updateTime;

    /**
     * Prefix of a per-user flag key. showReadTime appends the user id and the value of
     * ComputingTime.getCurDateTime(), so the reading reward message is shown at most once for each
     * distinct key.
     */
    public static final String SHOW_READ_TIME_KEY = "showReadTimeKey";
    /**
     * Prefix of the per-user flag that asks requestUserLvInfo to fetch level info again. The user
     * id is appended, so each account keeps its own flag.
     */
    public static final String IS_FAV_CHANGE = "IS_FAV_CHANGE";

    /**
     * Single listener for every clickable row, chosen by view id. Entries wrapped in a
     * UserHelper.isLogin or isBindPhone check open their screen only when that check returns true.
     * Rows with no check open directly.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A logged-in user goes to their own profile, and anyone else goes to login. Both
                // screens are started for a result, so the header is redrawn when they close.
                case R.id.iv_head:
                    if (UserHelper.isLogin(baseActivity, false))
                        gotoSelfUserData();
                    else {
                        Intent intent = new Intent(baseActivity, LoginActivity.class);
                        startActivityForResult(intent, REQCODE_LOGIN);
                    }
                    break;
                case R.id.invateLayout:
                    baseActivity.goTargetActivity(InvateActivity.class);
                    break;
                case R.id.levelLayout:
                    if (UserHelper.isLogin(baseActivity, true)) {
                        baseActivity.goTargetActivity(LvInfoActivity.class);
                    }
                    break;
                case R.id.walletBtn:
                    if (UserHelper.isBindPhone(baseActivity, true))
                        baseActivity.goTargetActivity(WithDrawActivity.class);
                    break;
                case R.id.signMissonLayout:
                case R.id.missCenterLayout:
                    if (UserHelper.isBindPhone(baseActivity, true)) {
                        baseActivity.goTargetActivity(MissonCenterActivity.class);
                    }
                    break;
                case R.id.goldNumLayout:
                    if (UserHelper.isBindPhone(baseActivity, true)) {
                        baseActivity.goTargetActivity(WalletActivity.class);
                    }
                    break;
                // Opens the same WalletActivity as the gold row and walletLayoutBtn, but adds
                // extraType 2. The two other entries start it without that extra.
                case R.id.moneyNumLayout:
                    if (UserHelper.isBindPhone(baseActivity, true)) {
                        Intent walletIntent=new Intent(baseActivity,WalletActivity.class);
                        walletIntent.putExtra("extraType",2);
                        baseActivity.startActivity(walletIntent);

                    }
                    break;
                case R.id.withHisBtn:
                    if (UserHelper.isBindPhone(baseActivity, true)) {
                        baseActivity.goTargetActivity(WithDrawHistoryActivity.class);
                        // The tag holds the server's withdraw time set in requestUserLvInfo. A missing tag is
                        // replaced by 0 so the (int) unboxing below cannot hit null. setTag(0)
                        // autoboxes to Integer, which matches the cast.
                        if (withDrawTitle.getTag() == null) {
                            withDrawTitle.setTag(0);
                        }
                        int time = (int) withDrawTitle.getTag();
                        // Storing the time under the per-user key makes requestUserLvInfo hide the badge
                        // until the server reports a different time.
                        if (time != 0) {
                            TTKVodConfig.setIntByKey("LastWithDrawTime" + TTKVodConfig.getUserId(), time);
                        }
                        // The badge is hidden at once on tap, even when the stored time was not
                        // updated because the tag was 0.
                        withDrawTitle.setVisibility(View.GONE);
                    }
                    break;
                case R.id.walletLayoutBtn:
                    if (UserHelper.isBindPhone(baseActivity, true)) {
                        baseActivity.goTargetActivity(WalletActivity.class);
                    }
                    break;
                case R.id.userHisLayout:
                    baseActivity.goTargetActivity(HistoryActivity.class);
                    break;
                case R.id.userCommentLayout:
                    gotoComment();
                    break;
                case R.id.userFavLayout:
                    baseActivity.goTargetActivity(FavActivity.class);
                    break;
                case R.id.downloadLayout:
                    startActivity(new Intent(getActivity(), MyCacheActivity2.class));
                    break;
                case R.id.watchAdLayout:
                    baseActivity.goTargetActivity(WatchAdActivity.class);
                    break;
                // Both message rows go through helpers that share the updateTime throttle.
                case R.id.menu_update_msg:
                    goToUpdateMsg();
                    break;
                case R.id.menu_system_msg:
                    goToSystemMsg();
                    break;
                case R.id.userReportLayout:
                    baseActivity.goTargetActivity(FeedbackActivity2.class);
                    break;
                case R.id.menu_tvdlna:
                    baseActivity.goWeb("http://www.videoapp.example/m/touping/index.html");
                    break;
                // The dynamic-config URL is used twice: as the page WebActivity loads and as the
                // share link. The iPad, PC and app-share entries differ in target_type (3, 4 and
                // 5) but all use type 4.
                case R.id.menu_ipad:
                    Intent padIntent = new Intent(baseActivity,
                            WebActivity.class);
                    padIntent.putExtra("url", TTKVodConfig.getDynamicConfig().getPage_my().getTtk_ipad());
                    TtkShare padttkShare = new TtkShare();
                    padttkShare.setTitle("欢迎下载天天看iPad版");
                    padttkShare.setImageUrl("");
                    padttkShare.setContent("天天看iPad版大屏体验更佳，海量高清视频免费看");
                    padttkShare.setUrl(TTKVodConfig.getDynamicConfig().getPage_my().getTtk_ipad());
                    padttkShare.setTarget_type(3);
                    padttkShare.setType(4);
                    padIntent.putExtra("share", padttkShare);
                    padIntent.putExtra("isShowMenu", true);
                    baseActivity.startActivity(padIntent);
                    break;
                case R.id.menu_pc:
                    Intent pcIntent = new Intent(baseActivity, WebActivity.class);
                    pcIntent.putExtra("url", TTKVodConfig.getDynamicConfig().getPage_my().getTtk_pc());
                    TtkShare pcttkShare = new TtkShare();
                    pcttkShare.setTitle("欢迎下载天天看电脑版");
                    pcttkShare.setImageUrl("");
                    pcttkShare.setContent("天天看电脑版更多资源，更新更快，海量高清视频免费看");
                    pcttkShare.setUrl(TTKVodConfig.getDynamicConfig().getPage_my().getTtk_pc());
                    pcttkShare.setTarget_type(4);
                    pcttkShare.setType(4);
                    pcIntent.putExtra("share", pcttkShare);
                    pcIntent.putExtra("isShowMenu", true);
                    baseActivity.startActivity(pcIntent);
                    break;
                case R.id.shareApp:
                    //分享app
                    TtkShare ttkShare = new TtkShare();
                    ttkShare.setTitle("看视频，有这一个App就够了");
                    ttkShare.setImageUrl("");
                    ttkShare.setContent("天天看拥有海量高清电影、电视剧、动漫、美剧、英剧、韩剧、日剧、综艺...你想看的，天天看都有！");
                    ttkShare.setUrl("http://www.videoapp.example/m/");
                    ttkShare.setTarget_type(5);
                    ttkShare.setType(4);
                    // The share data is attached before create(), and the title is set between
                    // create() and show(), in the order written.
                    ShareMenu shareMenu = new ShareMenu(baseActivity);
                    shareMenu.setTtkShare(ttkShare);
                    shareMenu.create();
                    shareMenu.setTitle("独乐乐不如众乐乐，看片神器，吆喝朋友一起看。在这里海量视频值得你推荐");
                    shareMenu.show();
                    break;
                case R.id.helpReportLayout:
                    baseActivity.goTargetActivity(HelpActivity.class);
                    break;
                case R.id.userSettingLayout:
                    baseActivity.goTargetActivity(SettingActivity.class);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initialize() {

    }

    @Subscribe
    public void onEvent(PushMessage event) {
        if (event.getType() == 1) {
            if (null != commCount) {
                commCount.setText("有" + event.getUnreadNum() + "条新评论");
                commCount.setTextColor(getResources().getColor(R.color.home_tab_selected));
                commCount.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == 2) {
            if (null != cUpdateMsgDot) {
                if (event.getUnreadNum() > 0) {
                    cUpdateMsgDot.setText(String.valueOf(event.getUnreadNum()));
                    cUpdateMsgDot.setVisibility(View.VISIBLE);
                }
            }
        } else if (event.getType() == 3) {
            if (null != cSystemMsgDot) {
                if (event.getUnreadNum() > 0) {
                    cSystemMsgDot.setText(String.valueOf(event.getUnreadNum()));
                    cSystemMsgDot.setVisibility(View.VISIBLE);
                }
            }
        } else if (event.getType() == 5) {
            if (null != chatMsgCount) {
                if (event.getUnreadNum() > 0) {
                    chatMsgCount.setText(String.valueOf(event.getUnreadNum()));
                    chatMsgCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        userLoginLayout = (ViewGroup) findViewById(R.id.userLoginLayout);
        userHisLayout = (ViewGroup) findViewById(R.id.userHisLayout);
        userFavLayout = (ViewGroup) findViewById(R.id.userFavLayout);
        userSettingLayout = (ViewGroup) findViewById(R.id.userSettingLayout);
        userCommentLayout = (ViewGroup) findViewById(R.id.userCommentLayout);
        downloadLayout = (ViewGroup) findViewById(R.id.downloadLayout);
        rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        hisTitleText = (TextView) findViewById(R.id.hisTitleText);
        userFavNumText = (TextView) findViewById(R.id.userFavNumText);
        downTitleText = (TextView) findViewById(R.id.downTitleText);
        unLoginTitle = (TextView) findViewById(R.id.unLoginTitle);
        helpReportLayout = (ViewGroup) findViewById(R.id.helpReportLayout);
        chatMsgCount = (TextView) findViewById(R.id.chatMsgCount);

        levelLayout = (ViewGroup) findViewById(R.id.levelLayout);
        userLvLayout = findViewById(R.id.userLvLayout);
        walletLayoutBtn = findViewById(R.id.walletLayoutBtn);
        lvLayout = (ViewGroup) findViewById(R.id.lvLayout);
        userLvText = (TextView) findViewById(R.id.userLvText);
        lvNumText = (TextView) findViewById(R.id.lvNumText);
        signMissionText = (TextView) findViewById(R.id.signMissionText);
        signMissonLayout = findViewById(R.id.signMissonLayout);
        missCenterLayout = findViewById(R.id.missCenterLayout);
        watchAdLayout = findViewById(R.id.watchAdLayout);

        signGoldImage = findViewById(R.id.signGoldImage);
        adImageLayout = findViewById(R.id.adImageLayout);
        goldNumLayout = findViewById(R.id.goldNumLayout);
        moneyNumLayout = findViewById(R.id.moneyNumLayout);
        adImage = (ImageView) findViewById(R.id.adImage);
        int width = baseActivity.getScreenWidth();
        // The ad banner is one fifth of the screen width, using integer division. Example: a width
        // of 1080 gives a height of 216.
        adImage.getLayoutParams().height = width / 5 * 1;

        cUpdateMsgLayout = (ViewGroup) findViewById(R.id.menu_update_msg);
        cSystemMsgLayout = (ViewGroup) findViewById(R.id.menu_system_msg);
        cUpdateMsgDot = (TextView) findViewById(R.id.updateMsgCount);
        // Both message badges start hidden. initData or a push event shows them once a positive
        // count is known.
        cUpdateMsgDot.setVisibility(View.GONE);
        cSystemMsgDot = (TextView) findViewById(R.id.systemMsgCount);
        cSystemMsgDot.setVisibility(View.GONE);

        mHead = (RoundImageView) findViewById(R.id.iv_head);
        mLoginStatus = (TextView) findViewById(R.id.tv_login_status);
        commCount = (TextView) findViewById(R.id.commCount);

        mHead.setOnClickListener(mOnClickListener);
        userSettingLayout.setOnClickListener(mOnClickListener);
        userFavLayout.setOnClickListener(mOnClickListener);
        userHisLayout.setOnClickListener(mOnClickListener);
        userCommentLayout.setOnClickListener(mOnClickListener);
        downloadLayout.setOnClickListener(mOnClickListener);
        cUpdateMsgLayout.setOnClickListener(mOnClickListener);
        cSystemMsgLayout.setOnClickListener(mOnClickListener);
        levelLayout.setOnClickListener(mOnClickListener);
        goldNumLayout.setOnClickListener(mOnClickListener);
        moneyNumLayout.setOnClickListener(mOnClickListener);

        findViewById(R.id.menu_ipad).setOnClickListener(mOnClickListener);
        findViewById(R.id.menu_pc).setOnClickListener(mOnClickListener);
        findViewById(R.id.userReportLayout).setOnClickListener(mOnClickListener);
        findViewById(R.id.shareApp).setOnClickListener(mOnClickListener);
        findViewById(R.id.menu_tvdlna).setOnClickListener(mOnClickListener);
        helpReportLayout.setOnClickListener(mOnClickListener);
        walletLayoutBtn.setOnClickListener(mOnClickListener);
        findViewById(R.id.walletBtn).setOnClickListener(mOnClickListener);
        findViewById(R.id.withHisBtn).setOnClickListener(mOnClickListener);
        findViewById(R.id.invateLayout).setOnClickListener(mOnClickListener);
        signMissonLayout.setOnClickListener(mOnClickListener);
        missCenterLayout.setOnClickListener(mOnClickListener);
        watchAdLayout.setOnClickListener(mOnClickListener);

        goldNumText = (TextView) findViewById(R.id.goldNumText);
        moneyNumText = (TextView) findViewById(R.id.moneyNumText);
        readNumText = (TextView) findViewById(R.id.readNumText);
        videoNumText = (TextView) findViewById(R.id.videoNumText);
        lvText = (TextView) findViewById(R.id.lvText);

        withDrawTitle = findViewById(R.id.withDrawTitle);

        refreshLoginUserDataUI();
        EventBus.getDefault().register(this);

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Refreshes whenever the page becomes the visible menu page. This can repeat the work of
        // onResume, but the network fetch in requestUserLvInfo is gated by the fav-change flag.
        if (menuVisible) {
            initData();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Shows the invite red-packet dialog once per user id. The flag is stored right after show(),
     * so later initData calls on any visit skip the dialog for that user.
     */
    private void checkFirstInvate() {
        boolean isFirstInvate = TTKVodConfig.getBooleanByKey("firstInvate" + TTKVodConfig.getUserId(), false);
        if (!isFirstInvate) {
            RedPackegDialog dialog = new RedPackegDialog.Builder(baseActivity).setType(RedPackegDialog.Builder.INVATE).create();
            dialog.show();
            TTKVodConfig.setBooleanByKey("firstInvate" + TTKVodConfig.getUserId(), true);
        }
    }

    /**
     * Works in two independent try blocks. An exception in the first block skips the checks after
     * the failing step, but the push badges in the second block still refresh. Any exception is
     * dropped without a message.
     */
    public void initData() {
        try {
            requestUserLvInfo();
            checkHis();
            checkDownLoad();
            checkFirstInvate();
        } catch (Exception e) {
        }
        try {
            // Reads the stored push message for each type from the model for the current user. A
            // null result or a count of 0 is treated as no unread items.
            PushModel pushModel = new PushModel(baseActivity, TTKVodConfig.getUserId());
            PushMessage pushMessage1 = pushModel.get(1);
            if (null != pushMessage1 && pushMessage1.getUnreadNum() > 0) {
                // The comment row has three states: the unread count in the highlight colour, a
                // no-comments text for logged-in users, or a login prompt, both in the shallow
                // colour.
                commCount.setText("有" + pushMessage1.getUnreadNum() + "条新评论");
                commCount.setTextColor(getResources().getColor(R.color.home_tab_selected));
                commCount.setVisibility(View.VISIBLE);
            } else {
                if (UserHelper.isLogin(baseActivity, false)) {
                    commCount.setVisibility(View.VISIBLE);
                    commCount.setText("暂无评论");
                    commCount.setTextColor(getResources().getColor(R.color.text_shallow_content));
                } else {
                    commCount.setVisibility(View.VISIBLE);
                    commCount.setText("登录查看评论");
                    commCount.setTextColor(getResources().getColor(R.color.text_shallow_content));
                }
            }

            // Unlike the push event handler, this polling path also hides badges when the stored
            // count is 0 or missing. After a resume, the badges match the stored counts exactly.
            PushMessage pushMessage2 = pushModel.get(2);
            if (null != pushMessage2 && pushMessage2.getUnreadNum() > 0) {
                cUpdateMsgDot.setVisibility(View.VISIBLE);
                cUpdateMsgDot.setText(String.valueOf(pushMessage2.getUnreadNum()));
            } else {
                cUpdateMsgDot.setVisibility(View.GONE);
            }
            PushMessage pushMessage3 = pushModel.get(3);
            if (null != pushMessage3 && pushMessage3.getUnreadNum() > 0) {
                cSystemMsgDot.setVisibility(View.VISIBLE);
                cSystemMsgDot.setText(String.valueOf(pushMessage3.getUnreadNum()));
            } else {
                cSystemMsgDot.setVisibility(View.GONE);
            }
            PushMessage pushMessage5 = pushModel.get(5);
            if (null != pushMessage5 && pushMessage5.getUnreadNum() > 0) {
                chatMsgCount.setVisibility(View.VISIBLE);
                chatMsgCount.setText(String.valueOf(pushMessage5.getUnreadNum()));
            } else {
                chatMsgCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent tears the view down. This pairs with the register call at
        // the end of initView, so events stop before the view fields go stale.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(LoginEventMessage message) {
        refreshLoginUserDataUI();
    }

    /**
     * For a logged-in user, this draws the avatar, nickname and cached level, then sets the
     * fav-change flag so the next initData fetches fresh level info. For a logged-out user, it
     * resets the header and the four totals to zero.
     */
    private void refreshLoginUserDataUI() {
        if (UserHelper.isLogin(baseActivity, false)) {
            TTKAccount account = TTKVodConfig.getLoginAccount();

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.ic_empty_user_header);
            builder.showImageOnFail(R.drawable.ic_empty_user_header);
            builder.showImageForEmptyUri(R.drawable.ic_empty_user_header);
            builder.showImageOnLoading(R.drawable.ic_empty_user_header);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);

            // The suffix is appended to whatever avatar URL the account holds. The placeholder is
            // used while loading, for an empty URI and on failure, and the result is cached in
            // memory and on disk.
            ImageLoader.getInstance().displayImage(
                    account.getAvatar() + "@100w_100h_1", mHead, builder.build());

            mLoginStatus.setText(account.getNickname());
            unLoginTitle.setVisibility(View.GONE);
            userLvLayout.setVisibility(View.VISIBLE);
            lvLayout.setVisibility(View.VISIBLE);
            // Uses the level stored in the cached account. requestUserLvInfo writes the server
            // level back into that account, so later refreshes show the updated value.
            lvText.setText("LV" + account.getLevel());
            signMissonLayout.setVisibility(View.VISIBLE);
            saveIsFavChange();

        } else {
            mHead.setImageResource(R.drawable.ic_empty_user_header);
            mLoginStatus.setText("点击登录");
            unLoginTitle.setVisibility(View.VISIBLE);
            userLvLayout.setVisibility(View.INVISIBLE);
            lvLayout.setVisibility(View.GONE);
            goldNumText.setText("0");
            moneyNumText.setText("0");
            // The trailing apostrophe matches the format requestUserLvInfo uses for read and video time.
            readNumText.setText("0'");
            videoNumText.setText("0'");
            signMissonLayout.setVisibility(View.VISIBLE);
            // Logged-out users see a fixed sign text. After login, requestUserLvInfo replaces it with server
            // values.
            signMissionText.setText("签到+8");
            signGoldImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQCODE_LOGIN:
            case REQCODE_USER_DATA:
                refreshLoginUserDataUI();
                break;
        }
    }


    /**
     * Opens the comment list only when the login check returns true.
     */
    private void gotoComment() {
        if (UserHelper.isLogin(baseActivity, true)) {
            baseActivity.goTargetActivity(UserCommentAcitivty.class);
        }
    }


    private void goToUpdateMsg() {
        // Throttles taps to one per 2000 ms. Example: a tap at 10000 opens the screen, a tap at
        // 11500 (a gap of 1500) is ignored, and a tap at 12000 opens it again.
        if (System.currentTimeMillis() - updateTime >= 2000) {
            updateTime = System.currentTimeMillis();
            Intent intent = new Intent(baseActivity, MyMessageActivity.class);
            intent.setAction("action_msg_update");
            startActivity(intent);
        }
    }

    private void goToSystemMsg() {
        if (System.currentTimeMillis() - updateTime >= 2000) {
            updateTime = System.currentTimeMillis();
            Intent intent = new Intent(baseActivity, MyMessageActivity.class);
            intent.setAction("action_msg_system");
            startActivity(intent);
        }
    }


    private void gotoSelfUserData() {
        // Passes the current user id so the profile screen shows this account. It is started for a
        // result, so the header refreshes when it closes.
        Intent intent = new Intent(baseActivity, UserDataActivity.class);
        intent.putExtra("user_id", TTKVodConfig.getUserId());
        startActivityForResult(intent, REQCODE_USER_DATA);
    }

    private void checkHis() {
        // Shows the latest history row for the current user as the movie name and source name
        // joined by a space, or a no-history text when the model returns null.
        HistoryModel historyModel = new HistoryModel(baseActivity, TTKVodConfig.getUserId());
        History history = historyModel.selectLast();
        if (history == null)
            hisTitleText.setText("暂无播放记录");
        else
            hisTitleText.setText(history.getMovie_name() + " " + history.getSource_name());
    }

    /**
     * Sets the fav-change flag for the current user. Each user id has its own key, so switching
     * accounts does not carry the flag over.
     */
    public static void saveIsFavChange() {
        TTKVodConfig.setBooleanByKey(IS_FAV_CHANGE + TTKVodConfig.getUserId(), true);
    }

    public static void removeIsFavChange() {
        TTKVodConfig.setBooleanByKey(IS_FAV_CHANGE + TTKVodConfig.getUserId(), false);
    }

    /**
     * Defaults to true, so a user with no stored flag gets a fetch on the first initData.
     */
    public static boolean getFavChangeStatus() {
        return TTKVodConfig.getBooleanByKey(IS_FAV_CHANGE + TTKVodConfig.getUserId(), true);
    }

    /**
     * A logged-out user gets a prompt in the favourites row, the level row is hidden, and no
     * request is sent. A logged-in user is fetched only while the fav-change flag is set. onError
     * and onNetDisconnect do nothing, so the flag stays set and the next initData tries again.
     */
    public void requestUserLvInfo() {
        if (!UserHelper.isLogin(baseActivity, false)) {
            userFavNumText.setText("登录接收更新消息");
            userLvLayout.setVisibility(View.INVISIBLE);
        } else {
            if (getFavChangeStatus()) {
                UserHttpManager.getInstance().getUserLvInfo(new OnHttpResponseListener() {
                    @Override
                    public void onSucces(Object response, boolean isCache) {
                        UserLvInfoData userLvInfoData = (UserLvInfoData) response;
                        // The level-info handler is called directly before the null check. A reply
                        // without data still resets the favourites text to zero, and a successful
                        // reply clears the fav-change flag.
                        onEvent(userLvInfoData);
                        if (userLvInfoData.getD() == null) {
                            return;
                        }
                        //更新本地账号的等级和成长值
                        TTKAccount ttkAccount = TTKVodConfig.getLoginAccount();
                        // Writes the server level and growth into the stored account. The lvText
                        // set in refreshLoginUserDataUI then shows the new level on its next run.
                        ttkAccount.setLevel(userLvInfoData.getD().getLevel());
                        ttkAccount.setGrowth(userLvInfoData.getD().getGrowth_value());
                        TTKVodConfig.setLoginAccount(ttkAccount);

                        goldNumText.setText("" + userLvInfoData.getD().getGold());
                        moneyNumText.setText(BonusConfig.formatMoney(userLvInfoData.getD().getMoney()));
                        // The apostrophe suffix matches the "0'" placeholder used when logged out.
                        readNumText.setText(userLvInfoData.getD().getToutiao_times() + "'");
                        videoNumText.setText(userLvInfoData.getD().getVideo_times() + "'");
                        showReadTime(userLvInfoData.getD().getToutiao_times());

                        // A sign reward of 0 switches the row to the remaining task count and
                        // hides the gold icon. Example: a sign_gold of 10 shows the sign text with
                        // 10 and keeps the icon visible.
                        if (userLvInfoData.getD().getSign_gold() == 0) {
                            signMissionText.setText("还有" + userLvInfoData.getD().getTask_num() + "个任务赚金币");
                            signGoldImage.setVisibility(View.GONE);
                        } else {
                            signMissionText.setText("签到+" + userLvInfoData.getD().getSign_gold());
                            signGoldImage.setVisibility(View.VISIBLE);
                        }
                        // The badge is shown only when a nonzero time is already stored and the
                        // server's time differs from it. The server time then goes into the tag
                        // for the withHisBtn click to store. Example: stored 1000 and server 1200
                        // shows the badge with tag 1200. After a tap stores 1200, the next reply
                        // with 1200 hides it.
                        int lastTime = TTKVodConfig.getIntByKey("LastWithDrawTime" + TTKVodConfig.getUserId());
                        if (lastTime != 0) {
                            if (userLvInfoData.getD().getPutForward_lastTime() != lastTime) {
                                withDrawTitle.setVisibility(View.VISIBLE);
                                withDrawTitle.setTag(userLvInfoData.getD().getPutForward_lastTime());
                            } else {
                                withDrawTitle.setVisibility(View.GONE);
                            }
                        } else {
                            withDrawTitle.setVisibility(View.GONE);
                        }
                        // With no ad, the listener is also cleared, so an ad from an earlier reply
                        // cannot still be tapped while hidden.
                        if (userLvInfoData.getD().getAd() == null) {
                            adImageLayout.setVisibility(View.GONE);
                            adImage.setOnClickListener(null);
                        } else {
                            adImageLayout.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(userLvInfoData.getD().getAd().getPic(), adImage, baseActivity.application.imageOption());
                            // Each reply builds a new listener around its own ad, replacing the
                            // previous one.
                            AdClickListener adClickListener = new AdClickListener(baseActivity, userLvInfoData.getD().getAd());
                            adImage.setOnClickListener(adClickListener);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onNetDisconnect() {
                    }
                });
            }
        }
    }

    /**
     * A reading time of 60 or more shows the reward message once per flag key. Example: 75 shows
     * it and stores the flag, and a later 90 with the same key shows nothing.
     */
    private void showReadTime(int time) {
        if (time >= 60) {
            boolean isShow = TTKVodConfig.getBooleanByKey(SHOW_READ_TIME_KEY + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime(), false);
            if (!isShow) {
                baseActivity.showMsg("阅读头条满60分钟，100金币奖励已到账");
                TTKVodConfig.setBooleanByKey(SHOW_READ_TIME_KEY + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime(), true);
            }
        }
    }

    @Subscribe
    public void onEvent(UserLvInfoData userLvInfoData) {
        if (userLvInfoData.getS() == 1 && userLvInfoData.getD() != null) {
            userFavNumText.setText(userLvInfoData.getD().getFav_num() + "个收藏");
            userLvText.setText("Lv." + userLvInfoData.getD().getLevel());
            lvNumText.setText("今日已成长" + userLvInfoData.getD().getToday_growth_value());
            removeIsFavChange();
        } else {
            userFavNumText.setText("0个收藏");
        }
    }

    /**
     * Download states are checked in priority order: any active download shows the in-progress
     * text. Otherwise, completed state-5 items with an isWatch of 0 are counted as unwatched. If
     * there are none, the states 3, 4 and 5 are counted as cached. States outside 1 to 6 count
     * toward nothing.
     */
    public void checkDownLoad() {
        DownLoadModel downLoadModel = new DownLoadModel(baseActivity);
        List<Download> lists = downLoadModel.findAllDownload();
        // A null list is treated like an empty one and shows the add-download hint.
        if (lists == null || lists.size() == 0) {
            downTitleText.setText("添加缓存无网也能看");
            downTitleText.setTextColor(getResources().getColor(R.color.text_shallow_content));
        } else {

            //状态1、2、6计为正在缓存，3、4、5计为已缓存
            boolean isHaveDowning = false;
            int whtchSize = 0;
            int completeSize = 0;
            for (Download download : lists) {
                switch (download.getState()) {
                    case 1:
                    case 2:
                    case 6:
                        isHaveDowning = true;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        completeSize++;
                        break;
                }
                // Only items in state 5 can be unwatched. Example: states 5 (unwatched), 5
                // (watched) and 4 give an unwatched count of 1, so the row shows 1 unwatched
                // instead of 3 cached.
                if (download.isWatch() == 0 && download.getState() == 5) {
                    whtchSize++;
                }
            }
            if (isHaveDowning) {
                downTitleText.setText("正在缓存");
                downTitleText.setTextColor(getResources().getColor(R.color.text_shallow_content));
            } else {
                if (whtchSize > 0) {
                    downTitleText.setText(whtchSize + "个未看");
                    downTitleText.setTextColor(getResources().getColor(R.color.home_tab_selected));
                } else {
                    downTitleText.setText(completeSize + "个缓存");
                    downTitleText.setTextColor(getResources().getColor(R.color.text_shallow_content));
                }
            }
        }
    }
}

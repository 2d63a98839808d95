/*
 * Turns a tap on a home-screen category tile into navigation chosen by the tile's open-type
 * string. The same tile data picks one of three routes: a category list screen, a fixed screen,
 * or, for "open_link", an installed app or the in-app web page. onClick reads the tile's fields
 * each time it runs, so a listener reflects the HomeCate it was built with. Strings with no
 * matching case do nothing.
 */
package com.lorvinex.ttkvod.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qihoo.gamead.anmob.AnmobAgent;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.QRCode.MipcaCaptureActivity;
import com.lorvinex.ttkvod.hot.HotActivity;
import com.lorvinex.ttkvod.hot.LikeActivity;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.live.PageLiveActivity;
import com.lorvinex.ttkvod.subject.TopicListActivity;
import com.lorvinex.ttkvod.web.WebActivity;
import com.lorvinex.ttkvod.web.WebGameActivity;

/**
 * One listener is built per tile; it holds the activity used as the launch context and the tile
 * whose fields decide the route.
 */
public class AdClickListener implements View.OnClickListener {
    BaseActivity baseActivity;
    HomeCate homeCate;

    public AdClickListener(BaseActivity baseActivity, HomeCate homeCate) {
        this.baseActivity = baseActivity;
        this.homeCate = homeCate;
    }

    /**
     * Opens the category list with the int under the "type" extra; for example, "dianying" passes
     * 1 and "zongyi" passes 4.
     */
    public void goCateActivity(int type) {
        Intent intent = new Intent(baseActivity, CateListNewActivity.class);
        intent.putExtra("type", type);
        baseActivity.startActivity(intent);
    }

    /**
     * Opens the same category list activity, but under the key "extraTYpe"; that key is spelled as
     * it stands and differs from goCateActivity's key.
     */
    public void goNewsCateActivity(int type) {
        Intent intent = new Intent(baseActivity, CateListNewActivity.class);
        intent.putExtra("extraTYpe", type);
        baseActivity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // A Java string switch calls hashCode on its value, so a null open type throws
        // NullPointerException here; a value with no case falls out of the switch with no action.
        switch (homeCate.getOpent_type()) {
            case "trailer"://预告片
                goNewsCateActivity(2);
                break;
            case "news"://资讯
                goNewsCateActivity(3);
                break;
            case "qrcode"://二维码
                baseActivity.goTargetActivity(MipcaCaptureActivity.class);
                break;
            case "zhibo"://直播
                baseActivity.goTargetActivity(PageLiveActivity.class);
                break;
            case "sp"://专题
                baseActivity.goTargetActivity(TopicListActivity.class);
                break;
            case "paihangbang"://排行榜
                baseActivity.goTargetActivity(HotActivity.class);
                break;
            case "like"://类型：猜你喜欢
                baseActivity.goTargetActivity(LikeActivity.class);
                break;
            case "dianshiju"://类型：电视剧
                goCateActivity(2);
                break;
            case "dianying"://类型：电影
                goCateActivity(1);
                break;
            case "dongman"://类型：动漫
                goCateActivity(3);
                break;
            case "zongyi"://类型：综艺
                goCateActivity(4);
                break;
            case "game":
                AnmobAgent.showWallAd(baseActivity, "com.briterex.ttkvod||cps||3");
                break;
            case "web_game":
                baseActivity.debugError("web_game = ");
                // Opens the web game screen only when UserHelper.isLogin returns true.
                if (UserHelper.isLogin(baseActivity, true)) {
                    baseActivity.goTargetActivity(WebGameActivity.class);
                }
                break;
            case "invite":
                baseActivity.goTargetActivity(InvateActivity.class);
                break;
            case "open_link":
                // When is_clip is 1, the configured tb_key is copied to the clipboard before the
                // link opens; an empty key is skipped, and any exception is swallowed so the
                // navigation below still runs.
                if (homeCate.getIs_clip() == 1) {
                    try {
                        String key = TTKVodConfig.getDynamicConfig().getAd().getTb_key();
                        if (!TextUtils.isEmpty(key)) {
                            ClipboardManager clipboardManager = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(key);
                        }
                    } catch (Exception e) {

                    }
                }
                // A null or empty package means there is no app to launch, so the tile's url opens
                // in WebActivity.
                if (TextUtils.isEmpty(homeCate.getPkg())) {
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    intent.putExtra("url", homeCate.getUrl());
                    baseActivity.startActivity(intent);
                } else {
                    // An installed package is launched through its launch intent.
                    if (ShareMenu.isInstalled(baseActivity, homeCate.getPkg())) {
                        Intent LaunchIntent = baseActivity.getPackageManager().getLaunchIntentForPackage(homeCate.getPkg());
                        // getLaunchIntentForPackage can return null, for example when the package
                        // has no launcher activity; the url then opens in WebActivity, and break
                        // leaves the switch before startActivity gets the null intent.
                        if (LaunchIntent == null) {
                            Intent intent = new Intent(baseActivity, WebActivity.class);
                            intent.putExtra("url", homeCate.getUrl());
                            baseActivity.startActivity(intent);
                            break;
                        }
                        baseActivity.startActivity(LaunchIntent);
                    } else {
                        // When the package is not installed, the url opens in WebActivity.
                        Intent intent = new Intent(baseActivity, WebActivity.class);
                        intent.putExtra("url", homeCate.getUrl());
                        baseActivity.startActivity(intent);
                    }
                }
                break;
        }
    }
}

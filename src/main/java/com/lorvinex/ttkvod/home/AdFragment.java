/*
 * Shows up to three configured sponsor ad slots and a header naming the latest supporter.
 * initialize collects the configured slots and sets up the rewarded-video SDK before initView
 * binds each slot to an image view by position. A tap on a "url" slot opens the link, records a
 * rank entry and shows a thanks dialog. A tap on a "jiliVideo" slot plays a rewarded video, whose
 * award callback does the same recording and thanks. requestLastFans, run on view setup, after
 * each rank record and whenever the fragment becomes visible, refreshes the header and
 * re-registers the reward listener.
 */
package com.lorvinex.ttkvod.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.TtkFansData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class AdFragment extends BaseMainFragment {
    ImageView adImage1, adImage2, adImage3, imageTitle, imageHead;
    TextView nameText;
    DisplayImageOptions options;
    /**
     * Holds only the non-null slots, in slot order; entry i is drawn into imageViews.get(i).
     */
    List<AdInfo> adInfos = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<>();
    View adRankLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad;
    }

    @Override
    protected void initialize() {
        AdInfo adInfo1 = TTKVodConfig.getAdConfig().getTianfen_1();
        AdInfo adInfo2 = TTKVodConfig.getAdConfig().getTianfen_2();
        AdInfo adInfo3 = TTKVodConfig.getAdConfig().getTianfen_3();
        // Null slots are dropped rather than kept as gaps. If tianfen_1 is missing, tianfen_2
        // lands in adImage1 and adImage3 stays unbound.
        if (adInfo1 != null) {
            adInfos.add(adInfo1);
        }
        if (adInfo2 != null) {
            adInfos.add(adInfo2);
        }
        if (adInfo3 != null) {
            adInfos.add(adInfo3);
        }
        // Only the first "jiliVideo" slot's app id initializes TGSDK. The break keeps later video
        // slots from initializing it again, so all of them share that app id.
        for (AdInfo adInfo : adInfos) {
            if (adInfo.getType().equals("jiliVideo")) {
                TGSDK.initialize(baseActivity, adInfo.getApp_id(), null); // appId传入开发者后台申请到的值
                TGSDK.setDebugModel(false); // 关闭debug模式
                TGSDK.preloadAd(baseActivity);
                break;
            }
        }
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_image)
                .showImageForEmptyUri(R.drawable.empty_image)
                .showImageOnFail(R.drawable.empty_image)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new RoundedBitmapDisplayer(35))
                .considerExifParams(true)
                .build();
    }



    @Override
    protected void initView() {
        imageTitle = (ImageView) findViewById(R.id.imageTitle);
        imageHead = (ImageView) findViewById(R.id.imageHead);
        adImage1 = (ImageView) findViewById(R.id.adImage1);
        adImage2 = (ImageView) findViewById(R.id.adImage2);
        adImage3 = (ImageView) findViewById(R.id.adImage3);
        nameText = (TextView) findViewById(R.id.nameText);
        adRankLayout = findViewById(R.id.adRankLayout);
        imageViews.add(adImage1);
        imageViews.add(adImage2);
        imageViews.add(adImage3);
        int width = baseActivity.getScreenWidth();
        // The height is a 16:9 ratio computed in integer math, dividing before multiplying. A
        // width of 1080 gives 1080/16 = 67, then 67*9 = 603, not 607.5.
        imageTitle.getLayoutParams().height = width / 16 * 9;
        // The ad images subtract 20dp of margin first. If 20dp is 60px on a 1080px screen, 1020/16
        // = 63 and 63*9 = 567.
        adImage1.getLayoutParams().height = (width - BitmapCondense.DIPtoPX(baseActivity, 20)) / 16 * 9;
        adImage2.getLayoutParams().height = (width - BitmapCondense.DIPtoPX(baseActivity, 20)) / 16 * 9;
        adImage3.getLayoutParams().height = (width - BitmapCondense.DIPtoPX(baseActivity, 20)) / 16 * 9;


        // adInfos has at most three entries, so index i always exists in imageViews. Slots past
        // adInfos.size() get no image and no click listener.
        for (int i = 0; i < adInfos.size(); i++) {
            // The anonymous listener needs an effectively final copy of the loop index.
            int index=i;
            // Only "url" slots get a picture loaded here; a "jiliVideo" slot shows whatever its
            // layout view already holds.
            if (adInfos.get(i).getType().equals("url")) {
                ImageLoader.getInstance().displayImage(adInfos.get(i).getPic(), imageViews.get(i), options);
            }
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adInfos.get(index).getType().equals("url")) {
                        baseActivity.goWeb(adInfos.get(index).getUrl());
                        addRank();
                      // The thanks dialog is posted 1000ms later, after the web screen has been
                      // started.
                      baseActivity.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new AdThanksDialog.Builder()
                                        .setActivity(baseActivity)
                                        .create().show();
                            }
                        },1000);
                    } else if (adInfos.get(index).getType().equals("jiliVideo")) {
                        // A video plays only if the SDK reports an ad ready for this slot's
                        // position id; otherwise the tap only writes a debug message.
                        if (TGSDK.couldShowAd(adInfos.get(index).getPosition_id())) {
                            baseActivity.debugError("playAd if");
                            TGSDK.showAd(baseActivity, adInfos.get(index).getPosition_id());
                        } else {
                            baseActivity.debugError("playAd else");
                        }
                    }
                }
            });


        }
        adRankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.goTargetActivity(AdRankActivity.class);
            }
        });
        requestLastFans();
    }

    /**
     * Records a rank entry only for a logged-in user. A successful record re-fetches the latest
     * supporter, so the header can then show this user.
     */
    private void addRank() {
        if (UserHelper.isLogin(baseActivity, false)) {
            UserHttpManager.getInstance().addAdRank(new AbstractHttpRepsonse() {
                @Override
                public void onSucces(Object response, boolean isCache) {
                    requestLastFans();
                }
            });
        }
    }

    private void requestLastFans() {
        // Each call replaces the reward listener. An award success shows the thanks dialog after
        // 1000ms and records a rank entry, the same result as a "url" tap.
        TGSDK.setRewardVideoADListener(new ITGRewardVideoADListener() {
            @Override
            public void onADAwardSuccess(String s) {
                baseActivity.debugError("onADAwardSuccess");
                baseActivity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AdThanksDialog.Builder()
                                .setActivity(baseActivity)
                                .create().show();
                    }
                },1000);
                addRank();
            }

            @Override
            public void onADAwardFailed(String s, String s1) {
                baseActivity.debugError("onADAwardFailed");

            }
        });
        UserHttpManager.getInstance().getLastTtkFans(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                TtkFansData ttkFansData = (TtkFansData) response;
                // The header changes only when the response status s is 1; any other status leaves
                // the previous avatar and text.
                if (ttkFansData.getS() == 1) {
                    ImageLoader.getInstance().displayImage(ttkFansData.getD().getData().getAvatar(), imageHead, baseActivity.application.imageOption());
                    nameText.setText(ttkFansData.getD().getData().getNickname() + "赞助了小天+1");
                }
            }
        });
    }

    /**
     * Runs on visibility changes reported through setMenuVisibility, not only at creation, so
     * returning to this page refreshes the header.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
            requestLastFans();
        }
    }
}

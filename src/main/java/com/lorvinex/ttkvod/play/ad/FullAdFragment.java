/*
 * Shows a pre-play ad in a full-screen, frameless dialog and reports its progress to an
 * AdLoadListener. setBaseActivity chooses an ad manager from the type of the first entry in
 * PlayAdUtil.nativeList and wires its callbacks. playAd shows the dialog through the stored
 * FragmentManager, and onCreateView builds the FrameLayout that the manager loads into. So
 * setFragmentManager, setBaseActivity and setAdLoadListener must all be called before playAd. If
 * the first ad fails, the fragment switches to a BaiDuPlayAd in the same container, and pause,
 * resume and destroy go to whichever manager is current.
 */
package com.lorvinex.ttkvod.play.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.BaiDuPlayAd;
import com.lorvinex.ad.BasePlayAd;
import com.lorvinex.ad.GDTPlayAd;
import com.lorvinex.ad.GdtModelPlayAdManage;
import com.lorvinex.ad.PlayAdUtil;
import com.lorvinex.ad.ShizhiRenPlayAd;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;

public class FullAdFragment extends DialogFragment {

    private BasePlayAd cAdManage;
    private FrameLayout cAdContainer;

    private BaseActivity baseActivity;
    private FragmentManager manager;
    private AdLoadListener cLoadListener;
    /**
     * Decides what onError does: false falls back to showBaiduAd, true dismisses and reports the
     * error.
     */
    boolean isBaiDuAd = false;

    private static final String TAG = "Carter";

    public FullAdFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog_fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.manager = fragmentManager;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;

        // The first cached native item selects the manager type. A null or empty list uses
        // GDTPlayAd with the same config as the NativeADDataRef case.
        if (PlayAdUtil.nativeList != null && PlayAdUtil.nativeList.size() > 0) {
            if (PlayAdUtil.nativeList.get(0) instanceof NativeADDataRef) {
                cAdManage = new GDTPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_gdt());
                isBaiDuAd = false;
            } else if (PlayAdUtil.nativeList.get(0) instanceof NativeExpressADView) {
                AdInfo adInfo = TTKVodConfig.getAdConfig().getPlay_before_gdt();
                cAdManage = new GdtModelPlayAdManage(baseActivity, adInfo);
                isBaiDuAd = false;
            } else if (PlayAdUtil.nativeList.get(0) instanceof View) {
                cAdManage = new ShizhiRenPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_szr());
                isBaiDuAd = false;
            }
        } else {
            cAdManage = new GDTPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_gdt());
            isBaiDuAd = false;
        }
        // The listener calls cLoadListener directly, so setAdLoadListener must be called before
        // the ad starts loading.
        cAdManage.setOnPlayAdListener(new BasePlayAd.OnPlayAdListener() {
            @Override
            public void onShow() {
                cLoadListener.onAdStart();
            }

            @Override
            public void onStop() {
                // Dismiss runs before the listener is told, so the dialog is already closing when
                // onAdStop handlers run.
                dismiss();
                cLoadListener.onAdStop();
            }

            @Override
            public void onError() {
                if (isBaiDuAd) {
                    dismiss();
                    cLoadListener.onAdError();
                } else {
                    // A failed first ad is retried with BaiDuPlayAd instead of closing the dialog.
                    showBaiduAd();
                }
            }
        });
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.cLoadListener = adLoadListener;
    }

    /**
     * Replaces cAdManage, so later onPause, onResume and onDestroy reach the new manager. It
     * reuses cAdContainer, so onCreateView must already have run. Its onError dismisses without
     * checking isBaiDuAd, so this fallback is not retried.
     */
    public void showBaiduAd() {
        cAdManage = new BaiDuPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_baidu());
        cAdManage.setOnPlayAdListener(new BasePlayAd.OnPlayAdListener() {
            @Override
            public void onShow() {
                cLoadListener.onAdStart();
            }

            @Override
            public void onStop() {
                dismiss();
                cLoadListener.onAdStop();
            }

            @Override
            public void onError() {
                dismiss();
                cLoadListener.onAdError();
            }
        });
        cAdManage.setAdsContainer(cAdContainer);
        cAdManage.loadAds();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is created here and bound before loading, so ads load only once the
        // dialog's view exists. If setBaseActivity was never called, there is no manager and the
        // dialog stays empty.
        cAdContainer = new FrameLayout(getActivity());
        if (cAdManage != null) {
            cAdManage.setAdsContainer(cAdContainer);
            cAdManage.loadAds();
        }

        return cAdContainer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void playAd() {
        // With no manager, the listener gets onAdStop at once instead of the dialog being shown.
        if (cAdManage == null) {
            if (cLoadListener != null) {
                cLoadListener.onAdStop();
            }
        } else {
            // Shows the dialog only if no fragment under this tag is already added, so repeated
            // playAd calls do not stack dialogs.
            if (manager.findFragmentByTag(this.getClass().getSimpleName()) == null ||
                    !manager.findFragmentByTag(this.getClass().getSimpleName()).isAdded()) {
                this.show(manager, FullAdFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog, such as with the back key, finishes the host activity rather than
        // just skipping the ad.
        if (baseActivity != null) {
            baseActivity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cAdManage != null) {
            cAdManage.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cAdManage != null) {
            cAdManage.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cAdManage != null) {
            cAdManage.onDestory();
        }
    }
}

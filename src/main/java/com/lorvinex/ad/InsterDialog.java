/*
 * Builds the modal that shows loaded interstitial ads as a swipeable carousel. Builder collects
 * the activity, the ad list and an orientation. create then inflates the container, sizes the
 * window, turns each ad object into a page through createAdView, and starts a five-second
 * auto-advance that stops when the dialog is dismissed. Pages handle two ad kinds: NativeADDataRef
 * items become an image with click and exposure reporting, and NativeExpressADView items are
 * inserted and rendered. setNativeADDataRef must be called before create, which iterates that
 * list.
 */
package com.lorvinex.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.briterex.ttkvod.R;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.HomeMoviePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InsterDialog extends Dialog {

    public InsterDialog(Context context) {
        super(context);
    }

    public InsterDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Skips Dialog's default touch handling, where cancel-on-touch-outside is done, and reports
     * the event as consumed whenever the dialog is showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return isShowing();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public static class Builder {
        BaseActivity context;
        /**
         * Carousel position for the next tick. It lives on the Builder, so dialogs created from
         * the same Builder share it.
         */
        int curIndex;
        int maxSize;
        List<Object> nativeADDataRefs;
        DialogInterface.OnDismissListener onDismissListener;
        public final static int horizontal = 0;
        public final static int vertical = 1;
        /**
         * Defaults to 0, which equals horizontal, so without setOrientation the window takes the
         * 70% sizing.
         */
        int orientation;

        public Builder(BaseActivity context) {
            this.context = context;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }


        public Builder setNativeADDataRef(List<Object> nativeADDataRefs) {
            this.nativeADDataRefs = nativeADDataRefs;
            maxSize = nativeADDataRefs.size();
            return this;
        }

        public Builder setOrientation(int orientation){
            this.orientation = orientation;
            return this;
        }


        public InsterDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final InsterDialog dialog = new InsterDialog(context, R.style.adDialog);

            View layout = inflater.inflate(R.layout.inster_ad_layout, null);

            final RelativeLayout layoutAdParent = layout.findViewById(R.id.layoutAdParent);


            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            WindowManager m = context.getWindowManager();
            m.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取对话框当前的参值
            // Example for vertical: with a screen width of 1080 and DIPtoPX(context,20) returning
            // 60, the width is 1020 and the height is (int)(1020*0.56f) = 571. The vertical branch
            // reads the static BaseActivity.screenWidth, while the other branch calls the
            // activity's getScreenWidth and getScreenHeight.
            if(orientation==vertical){
                params.width =BaseActivity.screenWidth -  BitmapCondense.DIPtoPX(context,20); //宽度为屏幕宽度减去边距
                int pageHeight = (int) (params.width*0.56f);
                params.height = pageHeight;
            }else{
                params.height = (int)(context.getScreenHeight()*0.7f);
                params.width = (int)(context.getScreenWidth()*0.7f);
            }

            dialog.getWindow().setAttributes(params);

            final ViewPager viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
            // Keeps up to three pages on either side of the current one instantiated, so the at
            // most three image ads are not handed back to the adapter as the carousel moves.
            viewPager.setOffscreenPageLimit(3);

            List<View> pageViews = new ArrayList<>();
            // createAdView runs for every ad now, so exposure for image ads is reported here,
            // before the dialog is shown.
            for (int i = 0; i < nativeADDataRefs.size(); i++) {
                View page = createAdView(dialog, nativeADDataRefs.get(i));
                pageViews.add(page);
            }


            HomeMoviePagerAdapter mHomeMoviePagerAdapter = new HomeMoviePagerAdapter(pageViews);

            viewPager.setAdapter(mHomeMoviePagerAdapter);

            // Uses the no-argument Handler, which binds to the calling thread's Looper, so create
            // must run on a thread that has one.
            final Handler handler = new Handler() {
            };
            // Trace with three ads: at 5 s, curIndex 0 is selected (already current), then 1 at 10
            // s and 2 at 15 s. At 20 s curIndex is 3, so it is reset to 0. Each run re-posts
            // itself, so it continues until removed.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if(curIndex>=nativeADDataRefs.size()){
                        curIndex = 0;
                    }
                    viewPager.setCurrentItem(curIndex, true);
                    handler.postDelayed(this, 5000);
                    curIndex++;
                }
            };
            handler.postDelayed(runnable, 5000);



            // Removing the runnable here is the only thing that stops the carousel. Without it,
            // the handler would keep firing after the dialog is gone.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(dialog);
                    }
                    handler.removeCallbacks(runnable);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Objects of any other type get a page holding only the inflated layout and a working
         * close button.
         */
        public View createAdView(final InsterDialog dialog, final Object object) {
            View layout = context.getLayoutView(R.layout.inster_ad_item);

            View closeBtn = layout.findViewById(R.id.closeBtn);
            View baiduIconImage = layout.findViewById(R.id.baiduIconImage);
            View gdtIconImage = layout.findViewById(R.id.gdtIconImage);
            ViewGroup adLayout = layout.findViewById(R.id.adLayout);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Image ads hide the Baidu icon and show the GDT one, and the picture is loaded
            // asynchronously into imageAd.
            if (object instanceof NativeADDataRef) {

                baiduIconImage.setVisibility(View.GONE);
                gdtIconImage.setVisibility(View.VISIBLE);
                final NativeADDataRef nativeADDataRef = (NativeADDataRef)object;
                ImageView imageAd = layout.findViewById(R.id.imageAd);
                final RelativeLayout layoutAd = layout.findViewById(R.id.layoutAd);

                ImageLoader.getInstance().displayImage(nativeADDataRef.getImgUrl(),imageAd,context.application.imageOption());


                // A tap reports the click to the SDK with the tapped view before dismissing, so
                // the click is recorded even though the dialog then closes.
                layoutAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nativeADDataRef.onClicked(layoutAd);
                        dialog.dismiss();
                    }
                });

                // Exposure is reported when the page is built, not when it scrolls into view.
                nativeADDataRef.onExposured(layoutAd);
            } else if (object instanceof NativeExpressADView) {
                gdtIconImage.setVisibility(View.GONE);
                final NativeExpressADView nativeExpressADView = (NativeExpressADView) object;
                adLayout.addView(nativeExpressADView);

                //开始渲染
                nativeExpressADView.render();

            }
            return layout;
        }
    }
}

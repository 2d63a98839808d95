/*
 * Bottom sheet that shares a TtkShare item to QQ, QZone, WeChat or Sina Weibo, and can also offer
 * a favourite button. Callers configure it through setters before getView inflates the layout,
 * because the visibility and favourite flags are read only there. Tapping a platform button maps
 * the view id to a share type and calls share. share picks one image source, sends the item
 * through a UMeng ShareAction or a plain Android send intent, logs a Baidu stats event and
 * dismisses the menu. Successful UMeng shares come back through umShareListener, which notifies
 * the caller and reports growth for logged-in users.
 */
package com.lorvinex.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.briterex.ttkvod.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.view.BottomMenu.BottomBaseMenu;

/**
 * 分享菜单
 */

public class ShareMenu extends BottomBaseMenu {


    /**
     * Share type codes for share(); its switch matches on the literal values 1 to 6, so these
     * numbers must stay in step with those cases.
     */
    public static final int SHARE_QQ = 1;
    public static final int SHARE_QQZONE = 2;
    public static final int SHARE_WXFRIEND = 3;
    public static final int SHARE_WXPYQ = 4;
    public static final int SHARE_SINA = 5;
    public static final int SHARE_ANDROID_WX = 6;
    /**
     * Host activity, used for inflating, resources, user messages through showMsg and as the
     * context of every share action.
     */
    BaseActivity activity;
    /**
     * Content to share; share() returns at once while this is null, so setTtkShare must be called
     * before any platform button is tapped.
     */
    TtkShare diupinShare;
    View bottomMenu;
    TextView titleText;

    View wxFriend, wxPyq, qqFriend, qqZone, sinaWb, cancenBtn;
    TextView cancelFavBtn;
    /**
     * Read only in getView, so it must be set before the view is inflated; false hides the whole
     * bottom row.
     */
    boolean isShowBottomMenu = false;//是否显示收藏取消收藏
    /**
     * 1 means already favourited and labels the button as cancel-favourite; any other value labels
     * it as add-favourite.
     */
    int isFav;//是否已经收藏
    /**
     * When true, getView hides the Weibo button, and share() treats blank QQ and QZone text
     * specially.
     */
    boolean isHideSina = false;
    OnShareSuccess mOnShareSuccess;
    OnCancelFavListener onCancelFavListener;


    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Starts at 1, the QQ case, so any view id not listed below is shared as QQ. Both
            // WeChat buttons map to SHARE_ANDROID_WX, the system send intent, so the UMeng WeChat
            // cases 3 and 4 are reached only by calling share directly.
            int shareFlag = 1;
            switch (v.getId()) {
                case R.id.wxFriend:
                    shareFlag = SHARE_ANDROID_WX;
                    break;
                case R.id.wxPyq:
                    shareFlag = SHARE_ANDROID_WX;
                    break;
                case R.id.qqFriend:
                    shareFlag = SHARE_QQ;
                    break;
                case R.id.qqZone:
                    shareFlag = SHARE_QQZONE;
                    break;
                case R.id.sinaWb:
                    shareFlag = SHARE_SINA;
                    break;
                default:
                    break;
            }
            share(shareFlag);
        }
    };

    public void setHideSina(boolean isHideSina) {
        this.isHideSina = isHideSina;
    }

    public ShareMenu(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnShareSuccess(OnShareSuccess mOnShareSuccess) {
        this.mOnShareSuccess = mOnShareSuccess;
    }


    public void setOnCancelFavListener(OnCancelFavListener onCancelFavListener) {
        this.onCancelFavListener = onCancelFavListener;
    }

    public void setShowBottomMenu(boolean isShowBottomMenu) {
        this.isShowBottomMenu = isShowBottomMenu;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setTtkShare(TtkShare diupinShare) {
        this.diupinShare = diupinShare;
    }

    public void setTitle(String title) {
        // Uses the muted content colour; the two-argument overload expects a colour resource id,
        // not a colour value.
        setTitle(title, R.color.text_shallow_content);
    }


    public void setTitle(String title, int textColor) {
        // titleText is assigned only in getView, so a title set before the view is built is
        // ignored; an empty or null title also leaves the current text untouched.
        if (!TextUtils.isEmpty(title) && titleText != null) {
            titleText.setText(title);
            // setTextSize(float) uses sp units, so this is 14sp.
            titleText.setTextSize(14);
            titleText.setTextColor(activity.getResources().getColor(textColor));
        }
    }

    @Override
    protected View getView() {
        // All flag-dependent state below is applied once at inflation; changing isShowBottomMenu,
        // isHideSina or isFav afterwards does not update this view.
        View view = LayoutInflater.from(activity).inflate(R.layout.share_menu_layout, null);
        titleText = (TextView) view.findViewById(com.ttk.dlna.R.id.title);
        wxFriend = view.findViewById(R.id.wxFriend);
        wxPyq = view.findViewById(R.id.wxPyq);
        qqFriend = view.findViewById(R.id.qqFriend);
        qqZone = view.findViewById(R.id.qqZone);
        sinaWb = view.findViewById(R.id.sinaWb);
        bottomMenu = view.findViewById(R.id.bottomMenu);
        cancenBtn = view.findViewById(R.id.cancenBtn);
        cancelFavBtn = (TextView) view.findViewById(R.id.cancelFavBtn);
        if (isShowBottomMenu) {
            bottomMenu.setVisibility(View.VISIBLE);
        } else {
            bottomMenu.setVisibility(View.GONE);
        }
        // Hiding Weibo also makes the WeChat friend button visible, whatever visibility the layout
        // gave it.
        if (isHideSina) {
            sinaWb.setVisibility(View.GONE);
            wxFriend.setVisibility(View.VISIBLE);
        }

        if (this.isFav == 1) {
            cancelFavBtn.setText("取消收藏");
        } else {
            cancelFavBtn.setText("收藏");
        }

        wxFriend.setOnClickListener(onClickListener);
        wxPyq.setOnClickListener(onClickListener);
        qqFriend.setOnClickListener(onClickListener);
        qqZone.setOnClickListener(onClickListener);
        sinaWb.setOnClickListener(onClickListener);
        cancenBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelFavBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies. The same listener fires whether the label reads
                // add or cancel favourite, so the caller must check its own state to choose the
                // action.
                dismiss();
                if (onCancelFavListener != null) {
                    onCancelFavListener.onCancelFav();
                }
            }
        });

        return view;
    }


    /**
     * Image source priority: a local file wins. If there is no file and no image URL, the supplied
     * bitmap or the bundled share logo is used. Otherwise the URL is used. For example, a share
     * with a bitmap and an image URL but no file uses the URL.
     */
    public void share(int type) {
        if (diupinShare == null) {
            return;
        }
        UMImage image;
        if (diupinShare.getFile() != null) {
            image = new UMImage(activity, diupinShare.getFile());
        } else if (TextUtils.isEmpty(diupinShare.getImageUrl())) {
            Bitmap bitmap;
            if (diupinShare.getBitmap() == null) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ttkvod_share_log);
            } else {
                bitmap = diupinShare.getBitmap();
            }
            image = new UMImage(activity, bitmap);
        } else {
            image = new UMImage(activity, diupinShare.getImageUrl());
        }
        switch (type) {
            case 1:
                String qqText = diupinShare.getContent();
                // With Weibo hidden, blank QQ text is replaced by null rather than sent; content
                // is only dereferenced in that mode and is otherwise passed through as is.
                if (isHideSina && (qqText.trim().length() == 0)) {
                    qqText = null;
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(qqText)
                        .withMedia(image)
                        .withTitle(diupinShare.getTitle())
                        .withTargetUrl(diupinShare.getUrl())
                        .share();
                break;
            case 2:
                // Unlike the QQ case, this writes a single space back into the TtkShare, so the
                // change stays on that object for later calls.
                if (isHideSina && (diupinShare.getContent().trim().length() == 0)) {
                    diupinShare.setContent(" ");
                }
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(diupinShare.getContent())
                        .withMedia(image)
                        .withTitle(diupinShare.getTitle())
                        .withTargetUrl(diupinShare.getUrl())
                        .share();
                break;

            case 3:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(diupinShare.getTitle())
                        .withText(diupinShare.getContent())
                        .withTargetUrl(diupinShare.getUrl())
                        .share();
                break;
            case 4:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(diupinShare.getTitle())
                        .withText(diupinShare.getContent())
                        .withTargetUrl(diupinShare.getUrl())
                        .share();
                break;
            case 5:
                // Without the Weibo package the method returns early, so neither the stats event
                // nor dismiss runs and the menu stays open.
                if (!isInstalled(activity, "com.sina.weibo")) {
                    activity.showMsg("您还没有安装新浪微博客户端");
                    return;
                }
                // Caps Weibo text at 130 characters: 200 characters of content keep the first 130,
                // while 50 keep all 50. Content must be non-null here.
                final String sinaShare = diupinShare.getContent().substring(0, diupinShare.getContent().length() <= 130 ? diupinShare.getContent().length() : 130);
                // When only a remote URL is available, the image is downloaded and scaled to
                // 200x300 before sharing. This runs asynchronously, so the stats event and dismiss
                // below happen before the share starts, and a failed or cancelled load shares
                // nothing.
                if (!TextUtils.isEmpty(diupinShare.getImageUrl()) && diupinShare.getFile() == null) {
                    ImageLoader.getInstance().loadImage(diupinShare.getImageUrl(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            UMImage image = new UMImage(activity, zoomImage(loadedImage, 200, 300));
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                    .setCallback(umShareListener)
                                    .withText(sinaShare)
                                    .withMedia(image)
                                    .withTargetUrl(diupinShare.getUrl())
                                    .share();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(sinaShare)
                            .withMedia(image)
                            .withTargetUrl(diupinShare.getUrl())
                            .share();
                }

                break;

            case 6:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setPackage("com.tencent.mm");
                    if (diupinShare.getBitmap() != null) {
                        // The bitmap is inserted into the device's MediaStore images to obtain a
                        // content URI that WeChat can read; each such share adds a new image
                        // there.
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), diupinShare.getBitmap(), "", ""));
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        intent.setType("text/plain");
                        // Content and URL are joined with no separator.
                        intent.putExtra(Intent.EXTRA_TEXT, diupinShare.getContent() + diupinShare.getUrl());
                    }

                    // A missing WeChat app makes startActivity throw. Any exception in this block,
                    // including one from the MediaStore insert, shows the not-installed message.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.showMsg("您的设备没有安装微信");
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
        // Logged for every type that reaches here, unknown ones included. It does not wait for a
        // UMeng result, so shares that later fail or are cancelled are counted too.
        StatService.onEvent(activity, "share", "pass", 1);
        dismiss();
    }

    @Override
    protected int getInAnimation() {
        return R.anim.roll_out;
    }

    @Override
    protected int getOutAnimation() {
        return R.anim.bottom_out;
    }


    /**
     * 放大缩小图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height scale independently, so the aspect ratio is not kept: a 1000x1000
        // bitmap gets factors 0.2 and 0.3 and becomes 200x300, while a 400x600 one gets 0.5 and
        // 0.5.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Uses the full source rectangle with the scale matrix and filtering on, so the result is
        // sized by the matrix, here about newWidth by newHeight.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Only success has behaviour. It shows a message and calls the caller's OnShareSuccess. For a
     * logged-in user it also passes the share's type and target to UserHttpManager.addLvGrowth.
     * Errors and cancels are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的监听

            activity.showMsg("分享成功");
            if (mOnShareSuccess != null) {
                mOnShareSuccess.onSucc();
            }
            if (UserHelper.isLogin(activity, false)) {
                UserHttpManager.getInstance().addLvGrowth(diupinShare.getType(), 0, diupinShare.getTarget_type(), diupinShare.getTargetId(),
                        diupinShare.getTargetName(), null);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //失败的监听
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //取消的监听
        }
    };


    /**
     * Called after the success message for each UMeng share reported as successful.
     */
    public interface OnShareSuccess {
        void onSucc();
    }

    public interface OnCancelFavListener {
        void onCancelFav();
    }

    /**
     * Returns false for a null or empty name without querying. Otherwise, any package the
     * PackageManager resolves counts as installed, including one matched only through
     * GET_UNINSTALLED_PACKAGES.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
}

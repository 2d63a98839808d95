/*
 * Base view for ad layouts that builds shared child views, displays the platform label images,
 * handles ad clicks and records failure logs. initBaseView must run before any method that uses
 * the child views, because it is the only place those fields are set. The click path reads the
 * first material in zmtAdDataBean, then opens the click URL or launches an installed app, and
 * finally calls setClickLog. A main-thread handler and a lock coordinate a list of download
 * threads, starting them one after another and showing the two downloaded label images once they
 * are done. Failure logs are merged into a list kept in a PrefsStore under the key "LOG".
 */
package com.obmevia.zmtappadsdk.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdResponse;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.IdGenerator;
import com.obmevia.zmtappadsdk.d.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ZMTAd 布局,保存样式，接收参数
 */

public class AdBaseLayout extends RelativeLayout {
    // 自定义控件
    protected TextView tv_title, tv_description, closeTxt;

    protected RelativeLayout rl_bg;
    protected CountdownTextView countdownTextView;
    protected ImageView iv_banner, iv_mob_adtext, iv_mob_adlogo;
    protected boolean isClose = false;
    protected AdResponse zmtAdDataBean;
    /**
     * Number of download threads expected, compared against threads.size() when the handler
     * decides whether to start the next thread.
     */
    protected int count = 0;
    /**
     * Counts threads that have reported completion (message 2); it also serves as the index of the
     * next thread to start.
     */
    protected int threadFinishedCount = 0;
    /**
     * Root of external storage plus "/ZmtAd/"; it is joined directly to fileName and txtfileName
     * when the images are decoded.
     */
    protected String path = Environment.getExternalStorageDirectory() + "/ZmtAd/";//app logo存储在本地的路径
    protected String fileName= "";//app logo图片名称
    protected String txtfileName= "";//app内容图片名称
    /**
     * Guards threads, count and threadFinishedCount while the handler reads and updates them.
     */
    protected Lock lock = new ReentrantLock();
    protected List<FileDownloadThread> threads = new ArrayList<FileDownloadThread>();

    public AdBaseLayout(Context context) {
        super(context);
    }

    /**
     * 初始化公共的控件
     */
    protected void initBaseView(Context context) {
        // 创建关闭按钮
        closeTxt = new TextView(context);
        // The close button is anchored top-right, 10px from the edges; the title and description
        // are chained below it by ID.
        closeTxt.setBackgroundColor(Color.parseColor("#999999"));
        closeTxt.setPadding(10, 10, 10, 10);
        // 生成这个按钮在这个布局中的位置
        LayoutParams closeParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.rightMargin = 10;
        closeParams.topMargin = 10;
        // Each view gets a fresh ID from IdGenerator so that the BELOW rules can refer to it; the
        // title's rule reads closeTxt.getId(), so the close button's ID must be set before that
        // rule is added.
        closeTxt.setId(IdGenerator.nextId());//关闭按钮  ID
        closeTxt.setLayoutParams(closeParams);
        closeTxt.setText("关闭");
        closeTxt.setTextSize(12);

        // 创建 title
        tv_title = new TextView(context);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.BELOW, closeTxt.getId());
        titleParams.topMargin = 10;
        tv_title.setId(IdGenerator.nextId());//标题ID
        tv_title.setLayoutParams(titleParams);
        tv_title.setTextSize(18);
        tv_title.setTextColor(Color.parseColor("#333333"));

        // 创建 description
        tv_description = new TextView(context);
        tv_description.setId(IdGenerator.nextId());//描述ID
        RelativeLayout.LayoutParams desParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        desParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed under the title, so it depends on tv_title's ID having been set first.
        desParams.addRule(RelativeLayout.BELOW, tv_title.getId());
        desParams.leftMargin = 30;
        desParams.topMargin = 10;
        tv_description.setLayoutParams(desParams);
        tv_description.setTextSize(14);
        tv_description.setTextColor(Color.parseColor("#999999"));

        // icon 和banner
        iv_banner = new ImageView(context);
        LayoutParams video_thumb_params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The banner fills the whole parent; none of the views built here are added to this layout
        // by this method.
        iv_banner.setLayoutParams(video_thumb_params);
        iv_banner.setId(IdGenerator.nextId());//Banner图ID

        //设置有倒计时的关闭按钮
        countdownTextView = new CountdownTextView(context);
        countdownTextView.setBackgroundColor(Color.parseColor("#66000000"));
        countdownTextView.setPadding(10, 10, 10, 10);
        LayoutParams close_count_Params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Uses the same top-right anchor as closeTxt, with a larger top margin.
        close_count_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close_count_Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close_count_Params.rightMargin = 10;
        close_count_Params.topMargin = 20;
        countdownTextView.setId(IdGenerator.nextId());//带倒计时的关闭按钮ID
        countdownTextView.setLayoutParams(close_count_Params);

        //布局灰色背景
        rl_bg = new RelativeLayout(context);
        LayoutParams rl_bg_params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rl_bg.setBackgroundColor(Color.parseColor("#999999"));
        rl_bg.setLayoutParams(rl_bg_params);
        rl_bg.setId(IdGenerator.nextId());//主背景ID

        //平台内容提示 img标签
        iv_mob_adtext = new ImageView(context);
        LayoutParams iv_mob_adtext_params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The content label sits top-left and the platform logo bottom-left, so the two can share
        // the left edge without overlapping.
        iv_mob_adtext_params.addRule(ALIGN_PARENT_LEFT);
        iv_mob_adtext_params.addRule(ALIGN_PARENT_TOP);
        iv_mob_adtext.setLayoutParams(iv_mob_adtext_params);

        //平台LOGO提示 img标签
        iv_mob_adlogo = new ImageView(context);
        LayoutParams iv_mob_adlogo_params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iv_mob_adlogo_params.addRule(ALIGN_PARENT_LEFT);
        iv_mob_adlogo_params.addRule(ALIGN_PARENT_BOTTOM);
        iv_mob_adlogo.setLayoutParams(iv_mob_adlogo_params);
    }

    /**
     * 设置广告内容标签
     *
     * @param mob_adtext 标签图片地址
     */
    protected void setMobAdtext(String mob_adtext) {
        // Loads the image at the given address asynchronously into iv_mob_adtext through the
        // shared ImageLoader2 instance.
        ImageLoader2 imageLoader = ImageLoader2.getInstance(3, ImageLoader2.TaskType.LIFO);
        imageLoader.displayImage(mob_adtext, iv_mob_adtext);
    }

    /**
     * Created without an explicit Looper, so messages run on the looper of the thread that builds
     * this layout. Message 2 marks one thread as finished and posts message 1. Message 1 either
     * starts the next thread or decodes both label images.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://开启下一个下载线程，或更新显示的图片
                    lock.lock();//设置锁
                    // For example, with two threads and count 2, the first completion raises
                    // threadFinishedCount to 1, so 2 <= 2 and 2 > 1 start threads[1]. The second
                    // completion makes it 2, the test fails, and the images are decoded and shown.
                    if (threads.size() <= count && threads.size() > threadFinishedCount) {
                        // isStarted is checked first so that a repeated message 1 does not start
                        // the same thread a second time.
                        if (!threads.get(threadFinishedCount).isStarted()) {
                            threads.get(threadFinishedCount).start();
                        }
                    } else {
                        Bitmap bm = BitmapFactory.decodeFile(path + fileName);
                        iv_mob_adlogo.setImageBitmap(bm);
                        //图片内容标签
                        Bitmap bm2 = BitmapFactory.decodeFile(path + txtfileName);
                        iv_mob_adtext.setImageBitmap(bm2);
                    }
                    lock.unlock();//释放锁
                    break;
                case 2://某个下载线程已完成
                    lock.lock();
                    // Posts a new message 1 instead of handling the next step directly, so that
                    // step runs after the lock here has been released.
                    if(threads.size() >= threadFinishedCount)
                    {
                        threadFinishedCount ++;//下载完成的线程数 +1
                        Message message = new Message();
                        message.what=1;//代码1
                        sendMessage(message);
                    }
                    lock.unlock();
            }
        }
    };

    /**
     * 设置平台标签
     *
     * @param mob_adlogo 平台标签图片地址
     */
    protected void setMobAdlogo(String mob_adlogo) {
        Log.d("ZmtAppAd", "mob_adlogo =" + mob_adlogo);
        // Loads the platform logo in the same way as setMobAdtext, but into iv_mob_adlogo.
        ImageLoader2 imageLoader = ImageLoader2.getInstance(3, ImageLoader2.TaskType.LIFO);
        imageLoader.displayImage(mob_adlogo, iv_mob_adlogo);
    }

    /**
     * 通过包名启动app
     *
     * @param packagename 包名
     */
    protected void doStartApplicationWithPackageName(Context mcontext, String packagename) {
        //用于判断是否有对应包名的app
        PackageInfo packageinfo = null;
        try {
            // If the package is not installed, the NameNotFoundException is caught and packageinfo
            // stays null, so the method returns without launching anything.
            packageinfo = mcontext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //该app未安装
        if (packageinfo == null) {
            return;
        }

        //查找所有符合intent条件的app
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);


        List<ResolveInfo> resolveinfoList = mcontext.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        Iterator<ResolveInfo> iterator = resolveinfoList.iterator();

        ResolveInfo resolveinfo = null;
        // The loop ends after its first pass, so only the first matching launcher activity is
        // used; if there are none, resolveinfo stays null and nothing is started.
        while (iterator.hasNext()) {
            resolveinfo = iterator.next();
            break;
        }


        if (resolveinfo != null) {
            //启动app的主活动
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            // Builds an explicit intent from that activity's package and class name, so it opens
            // that exact entry point.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(packageName,
                    className);

            intent.setComponent(cn);
            mcontext.startActivity(intent);
        }

    }

    /**
     * 删除文件夹中较旧的文件
     *
     * @param files_num 保存文件的数量
     * @param filePath 路径
     * @param deleteThisPath 是否删除这个路径
     */
    protected void deleteFolderFile(int files_num,String filePath, boolean deleteThisPath) {
        // Sorts a directory's entries newest first, keeps the first files_num of them and recurses
        // on the rest with deleteThisPath set to true. For example, with files_num 2 and five
        // files, the three oldest are deleted. A subdirectory reached this way is itself pruned to
        // files_num entries, and it is removed only if it ends up empty. Any exception is logged
        // and stops the remaining work.
        if (!TextUtils.isEmpty(filePath)) {
            try {

                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    List<File> fileList = new ArrayList<File>();
                    for (int i = 0; i < files.length; i++) {
                        fileList.add(files[i]);
                    }
                    Collections.sort(fileList, new FileModifiedComparator());
                    // Starting at index files_num skips the newest files_num entries; a files_num
                    // of 0 or less targets every entry.
                    for (int i = files_num; i < fileList.size(); i++) {
                        deleteFolderFile(files_num,fileList.get(i).getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    // A directory is deleted only when it is empty, because File.delete cannot
                    // remove a non-empty directory.
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ZmtAppAd", "e =" + e);
                e.printStackTrace();
            }
        }
    }

    //按修改时间降序排列
    public final class FileModifiedComparator implements Comparator {

        /**
         * Compares by lastModified directly instead of subtracting the values, which avoids
         * long-to-int overflow.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            File file1 = (File)arg0;
            File file2 = (File)arg1;
            // Returns -1 when file1 is newer, so newer files sort first; equal times give 0.
            if(file2.lastModified()< file1.lastModified())
            {
                return -1;
            }
            else if(file2.lastModified() > file1.lastModified())
            {
                return  1;
            }
            else
            {
                return  0;
            }
        }

    }


    /**
     * 点击事件
     */
    protected void setClick(  Context context) {
        // Acts only on the first AdConfig2 of the first material group. Interaction type 1 always
        // opens the click URL. Type 2 launches the app if it is installed and otherwise opens the
        // URL. Any other type does nothing and logs nothing.
        if (zmtAdDataBean != null) {
            ArrayList<AdConfig2> zmtAdIcons = zmtAdDataBean.getMaterials().get(0).getMaterials();

            if (zmtAdIcons.size() > 0) {
                String push_Phone = Build.MODEL;
                AdConfig2 adConfig2 = zmtAdIcons.get(0);
                int template_type = adConfig2.getInteractionType();
                if (template_type == 1) {
                    //模版1
                    String urlStr = adConfig2.getClickUrl();//获取跳转的连接地址

                    // On devices whose model string contains "OPPO", the URL is passed to
                    // ZmtClickActivity as the extra "ad_url"; other devices get a browsable
                    // ACTION_VIEW intent.
                    if (push_Phone.contains("OPPO")) {// 判断是否为OPPO手机
                        // 跳转oppo的activity
                        Intent intent = new Intent();
                        intent.setClass(context, ZmtClickActivity.class);
                        intent.putExtra("ad_url", urlStr);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(urlStr));
                        context.startActivity(intent);
                    }
                    // setClickLog has an empty body in this class, so a click is reported only if
                    // a subclass overrides it.
                    setClickLog();
                } else if (template_type == 2) {
                    //模版2

                    boolean isInstall = DeviceUtils.isPackageInstalled(context, adConfig2.getAppPackage());
                    if (isInstall) {//app已经安装
                        // This path does not open the click URL; it uses
                        // doStartApplicationWithPackageName to start the installed app.
                        doStartApplicationWithPackageName(context, adConfig2.getAppPackage());
                    } else {//app未安装

                        String urlStr = adConfig2.getClickUrl();//获取跳转的连接地址

                        if (push_Phone.contains("OPPO")) {// 判断是否为OPPO手机
                            // 跳转oppo的activity
                            Intent intent = new Intent();
                            intent.setClass(context, ZmtClickActivity.class);
                            intent.putExtra("ad_url", urlStr);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(urlStr));
                            context.startActivity(intent);
                        }
                    }

                    setClickLog();
                }
            }
        }
    }

    /**
     * 调用广告点击接口
     */
    protected void setClickLog() {

    }

    /**
     * 设置失败返回日志
     */
    protected void setFailLog(PrefsStore savePrefsStore, String ad_key, String log_type) {
        // Marks the matching log entry as neither complete nor loading, or adds a new entry if
        // none matches. The list is then written back under "LOG". Exceptions are swallowed
        // silently, so a failed load or save leaves no trace.
        try {
            // 开始获取当前保存的log info List
            List<LogItem> list = DeviceUtils.loadLogItems(savePrefsStore, "LOG");

            //如果已有log记录，更新状态
            boolean is_update = false;
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Matches on both ad key and log type; only the first match is updated, so any
                    // later duplicates stay unchanged.
                    if (list.get(i).getAdKey().equals(ad_key) && list.get(i).getLogType().equals(log_type)) {//已存在日志
                        list.get(i).setComplete(false);
                        list.get(i).setLoading(false);
                        is_update = true;
                        break;
                    }
                }
            }
            if (!is_update) {//不存在日志
                try {
                    LogItem item = new LogItem();
                    item.setComplete(false);
                    item.setAdKey(ad_key);
                    item.setLogType(log_type);
                    item.setLoading(false);
                    list.add(item);
                } catch (Exception e) {
                }
            }

            DeviceUtils.saveLogItems(savePrefsStore, "LOG", list);
        } catch (Exception e) {
        }

    }


}

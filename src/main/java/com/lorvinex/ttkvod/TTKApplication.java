package com.lorvinex.ttkvod;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.briterex.ttkvod.R;
import com.lorvinex.broadcast.NetStateBroadcast;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.XyHttpManage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: keeps the open activities by name, the selected main tab and the shared image
 * options; initialises the image loader and the http layer.
 */
public class TTKApplication extends Application {
	private static TTKApplication instance;
	/** Open activities by simple class name; BaseActivity adds and removes them. */
	private Map<String, Activity> activityMap = new HashMap<String, Activity>();
	/** Id of the RadioButton of the main tab that MainActivity shows. */
	private int menuId = R.id.indexRadio;
	private DisplayImageOptions imageOption;
	/** Tells of network changes; the downloads listen to it. */
	public NetStateBroadcast netStateReceiver = new NetStateBroadcast();

	public static TTKApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		XyHttpManage.mApplication = this;
		registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		try {
			TTKVodConfig.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOption()).build());
	}

	public Map<String, Activity> getActivityMap() {
		return activityMap;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int radioId) {
		this.menuId = radioId;
	}

	public DisplayImageOptions imageOption() {
		if (imageOption == null) {
			imageOption = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.empty_image)
					.showImageForEmptyUri(R.drawable.empty_image)
					.showImageOnFail(R.drawable.empty_image)
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return imageOption;
	}

	/** The same receiver, by the name the download screen uses. */
	public com.lorvinex.event.EventBus eventBus = netStateReceiver;
}

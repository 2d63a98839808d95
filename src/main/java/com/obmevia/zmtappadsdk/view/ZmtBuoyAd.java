/*
 * Loads a buoy ad for one ad slot and reports user actions on it. The constructor stores the slot
 * parameters, records itself as the static instance and starts ConfigLoadTask. That task's result
 * sets the log-flush schedule and cache limits in PrefsStore, prunes the cache directory when it
 * is too large, and then starts AdLoadTask. AdLoadTask parses the ad response, picks one icon URL
 * by the ad kind and passes it with the ad URL and key to the listener. showZmtBuoyAd and
 * closeZmtBuoyAd send an action log in the background; a failed send is stored in the LOG list
 * that LogFlushTask periodically trims.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.zmtappadsdk.common.AdCounter;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common2.ZmtBuoyAdKind;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.listener.ZmtBuoyAdListenr;
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdItem;
import com.obmevia.zmtappadsdk.request.ConfigParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmtBuoyAd extends AdBaseLayout {
	private ZmtBuoyAdKind adKind;
	private Context context; 
	private boolean testMode;
	private PrefsStore settings;
	private AdApi requester;
	/**
	 * The most recently constructed ZmtBuoyAd; null until the first construction.
	 */
	private static ZmtBuoyAd instance;
	private String accessToken;
	private String adslotId;
	private int duration;
	private int width;
	private int height;
	/**
	 * If this is still null when the ad arrives, the parsed ad is not delivered.
	 */
	private ZmtBuoyAdListenr listener;
	/**
	 * Same directory ZmtAQuery caches images in; pruned after each config load.
	 */
	private String cacheDir = Environment.getExternalStorageDirectory() + "/ZmtAd/";
	/**
	 * adUrl, adKey and adIconUrl hold the last parsed ad; adIconUrl keeps its previous value when
	 * the ad kind is outside 0 to 4.
	 */
	private String adUrl="";
	private String adKey="";
	private String adIconUrl = "";
	// One flush timer and task for the class: the task works only on the shared stored LOG list.
	private static Timer timer;
	private static LogFlushTask timerTask;

	
	/**
	 * Fetches the slot config off the main thread; a failed request yields null, which
	 * onPostExecute still hands to parseConfig.
	 */
	private class ConfigLoadTask extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				result = requester.getConfig(context, accessToken, adslotId, duration, width, height, 1);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String config) {
		
			ConfigParser parser = new ConfigParser();
			AdCounter cfg = parser.parseConfig(config);
			if(settings==null)
				settings = PrefsStore.getInstance(context);
			// The three values are stored first, and the pruning below reads them back from
			// settings.
			settings.setRetryInterval(cfg.getRetryInterval());
			settings.setMaxSpace(cfg.getMaxSpace());
			settings.setSurplusFileNum(cfg.getSurplusFileNum());
			// A positive retry interval in minutes is used as both the first delay and the period;
			// e.g. 5 gives 5*60*1000 = 300000 ms. The product is int arithmetic, exact only up to
			// 35791 minutes.
			if(cfg.getRetryInterval()>0){
				// The timer is static, so every instance shares it.
				if(timer==null){
					timer = new Timer(); 
				}
				
				// Cancelling the old task first leaves one flush task scheduled, however many
				// configs load.
				if(timerTask!=null){
					timerTask.cancel();
				}
				timerTask=new LogFlushTask();
				timer.schedule(timerTask, cfg.getRetryInterval()*60*1000, cfg.getRetryInterval()*60*1000);				
			}else{
				// A cancelled Timer cannot schedule again, so it is dropped, and a later positive
				// interval creates a new one.
				if(timer!=null){
					timer.cancel();
					timer=null;
				}
			} 
			
			// prune the cache directory once it grows past the configured size in MB
			try{
				int maxSpace = settings.getMaxSpace();
				int surplusFileNum = settings.getSurplusFileNum();
				// Pruning needs a limit of at least 10 MB; a smaller or zero limit turns it off.
				if(maxSpace>=10&&cacheDir!=null&&!cacheDir.equals("")){
					File cacheDirFile = new File(cacheDir);
					// maxSpace<<10<<10 converts MB to bytes, e.g. 10 gives 10485760.
					if(FileUtils.getDirectorySize(cacheDirFile)>=maxSpace<<10<<10){
						// false keeps the cache directory itself while its older entries are
						// removed.
						deleteFolderFile(surplusFileNum,cacheDir, false);
					}
				}		 		
			}catch(Exception e){
			}
			
			// The ad is requested only after config handling, and still runs if pruning threw.
			new AdLoadTask().execute(); 
		
		}

		@Override
		protected void onPreExecute() { 
			
		}

	}
	public void setZmtBuoyAdListenr(ZmtBuoyAdListenr listener) {
     this.listener = listener;

    }
	
	@Override
	protected void deleteFolderFile(int surplus_file_num, String filePath,boolean deleteThisPath) { 
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					ArrayList<File> AllFiles = new ArrayList<File>();
					for (int i = 0; i < files.length; i++) {
						  AllFiles.add(files[i]);
					}
					// Sorting newest first puts the entries to keep at the front.
					Collections.sort(AllFiles, new FileAgeComparator());
					for (int i = surplus_file_num; i < AllFiles.size(); i++) {
						String AbsolutePath = AllFiles.get(i).getAbsolutePath();
						deleteFolderFile(surplus_file_num,AbsolutePath,true);
					}
				}
				// A removed file is deleted outright; a removed subdirectory is deleted only if
				// its own pruning left it empty.
				if(deleteThisPath){
					
					if (!file.isDirectory()) {
						file.delete(); 
					} else {
						if (file.listFiles().length == 0) {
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
	
	/**
	 * Orders newest first. Equal times compare as 0.
	 */
	public final class FileAgeComparator implements Comparator<Object> {

		public int compare(Object file0, Object file1) {

			if (((File) file1).lastModified() < ((File) file0).lastModified())
				return -1;
			else if (((File) file1).lastModified() > ((File) file0).lastModified())
				return 1;
			else
				return 0;
		}

	}
	
	/**
	 * Runs on the Timer thread every retry interval and drops completed items from the stored LOG
	 * list.
	 */
	final class LogFlushTask extends TimerTask{
		@Override
		public void run() {
			try {
				Log.d("ZmtAppAd", "MyTimerTask");
				if(settings==null)
					settings = PrefsStore.getInstance(context);
				// the LOG list is shared by every ad unit, which all lock on PrefsStore.class
				synchronized (PrefsStore.class) {
				// keep only the log items that are not complete yet
				List<LogItem> logItems = DeviceUtils.loadLogItems(settings, "LOG");
				List<LogItem> newItems = new ArrayList<LogItem>(); 
				for(int i=0;i<logItems.size();i++){
					LogItem li =(LogItem)logItems.get(i);
					if(!li.getComplete()){
						newItems.add(li);
					}
				}
				DeviceUtils.saveLogItems(settings, "LOG", newItems);
				// Marks pending items as loading in list order and stops at the first one already
				// loading.
				for (LogItem li : newItems){
					if(!li.getComplete()){
						if(li.getLoading())
							return;
						li.setLoading(true);
					}
				}
				}
			}catch (Exception e) {
   
			}
		}
	}
	
	
	/**
	 * Results arrive on the main thread after this returns, so a listener set right after
	 * construction on that thread is in place in time.
	 */
	public ZmtBuoyAd(Context context, String accessToken, String adslotId, int duration, int width, int height, ZmtBuoyAdKind adkind, boolean theAdTestMode) { 
		super(context); 
		this.testMode = theAdTestMode;
		this.context=context;
		this.accessToken=accessToken;
		this.adslotId=adslotId;
		this.duration=duration;
		this.width=width;
		this.height=height;
		this.adKind=adkind;
		// Overwrites any earlier instance, so getInstance returns the latest one.
		ZmtBuoyAd.instance = this; 
		
		settings = PrefsStore.getInstance(this.context);
		// Test mode is written to settings before any request is started.
		settings.setTestMode(this.testMode);
		requester = new AdApi();

		new ConfigLoadTask().execute();
	}

	public static ZmtBuoyAd getInstance() {
		return instance;
	}
	


	/**
	 * Sends one action log; params[0] is the ad key and params[1] the log type, as passed by
	 * showZmtBuoyAd and closeZmtBuoyAd.
	 */
	final class ActionTask extends AsyncTask<String, Void, String> {
		@Override 
		protected void onPreExecute() { 
		}
		@Override
		protected String doInBackground(String... params) { 
			try {
				return requester.sendUserLog(context, accessToken, 
						adslotId, duration, 
						width, height, params[0], params[1], 0);
			} catch (Exception e) {
				// remember the failed action so it can be reported later
				try{

					synchronized (PrefsStore.class) {
					List<LogItem> logItems = DeviceUtils.loadLogItems(settings, "LOG");
					int t=0;
					// An entry with the same key and type is reset to pending rather than added
					// again, so this path keeps one entry per key and type.
					for(int i=0;i<logItems.size();i++){
						LogItem li =(LogItem)logItems.get(i);
						if(li.getAdKey().equals(params[0]) && li.getLogType().equals(params[1])){

							li.setComplete(false);
							li.setLoading(false);
							t=1;
							break;
						}
					}
					// t stays 0 when no match was found, so a new pending entry is appended.
					if(t==0){
						try{
							LogItem logItem = new LogItem();
							logItem.setComplete(false);
							logItem.setAdKey(params[0]);
							logItem.setLogType(params[1]);
							logItem.setLoading(false);
							logItems.add(logItem);
						}catch(Exception ex){	

						}
					}
					// Saved inside the lock, so a flush cannot load and save the list in between.
					DeviceUtils.saveLogItems(settings, "LOG", logItems);
					}
				}catch(Exception es){	
					
				}
			}
			// Reached only after a failure; onPostExecute ignores the result either way.
			return null;
		}
		 
		@Override
		protected void onPostExecute(String result) {
		}	
	}
	
	/**
	 * Requests the ad off the main thread; a failure is logged and leaves the result null.
	 */
	final class AdLoadTask extends AsyncTask<Void, Integer, String> {
	 
 
		@Override
		protected String doInBackground(Void... params) { 
			String result = null;
			try {
				result = requester.getTad(context, accessToken, adslotId, duration, width, height); 
			} catch (Exception e) {
				Log.d("ZmtAppAd", "e GetAdTask ="+e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String ad) {
			// A null or empty response ends here without any listener call.
			if (ad != null && !ad.equals("")) { 
				
				try {
				
					// Expects an object whose ad member holds an ad_icon array and ad_url and
					// ad_key strings; a missing member throws, and the catch drops the ad
					// silently.
					JSONObject responseJson = new JSONObject(ad);
					JSONObject adData = responseJson.getJSONObject("ad");
					JSONArray  adIcons = adData.getJSONArray("ad_icon");
					adUrl = adData.getString("ad_url");
					adKey = adData.getString("ad_key");
					
					// The ad kind's value indexes ad_icon; e.g. value 2 takes the third icon. An
					// index past the array end throws; adUrl and adKey then keep the values just
					// set, but the listener is not called.
					switch(adKind.getValue()){ 
					case 0:
						adIconUrl = adIcons.getString(0);
						break;
					case 1:
						adIconUrl = adIcons.getString(1);
						break;
					case 2:
						adIconUrl = adIcons.getString(2);
						break;
					case 3:
						adIconUrl = adIcons.getString(3);
						break;
					case 4:
						adIconUrl = adIcons.getString(4);
						break;
					} 
						if (listener != null){ 
							listener.onZmtBuoyAdLoad(adIconUrl, adUrl, adKey); 
						} 
				} catch (Exception ex){
				}
				
			}	
		}

		@Override
		protected void onPreExecute() { 

		}
	}

	/**
	 * Reports a show action for the key in the background; a failed report is queued in the LOG
	 * list.
	 */
	public void showZmtBuoyAd(String ad_key) {
		new ActionTask().execute(new String[]{ad_key, "show"});
	}
	
	public void closeZmtBuoyAd(String ad_key) {
		new ActionTask().execute(new String[]{ad_key, "close"});
	}

		
}

/*
 * Puts ad text into TextViews and ad images into ImageViews, reading images from a cache directory
 * on external storage and downloading those not yet cached. Each image setter takes the file name
 * from the URL's last path segment. A cached file is decoded and shown at once; otherwise a
 * FileDownloadThread is queued together with its target path and view. The Handler built in the
 * constructor runs the queue one download at a time. Message 1 starts the task at index
 * completedCount, and message 2 shows that task's image, advances completedCount and posts message
 * 1 for the next. The lock guards the three lists shared by the setters and the handler.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ZmtAQuery {

	private Lock lock = new ReentrantLock(); 
	/**
	 * Counts downloads queued by the setters; each queued download adds one here and one task to
	 * downloadTasks.
	 */
	private int pendingCount= 0;
	/**
	 * Downloads finished so far, which is also the index of the next task to start because tasks
	 * run in list order; e.g. after two completions, message 1 starts downloadTasks.get(2).
	 */
	private int completedCount= 0;
	private ImageView imageView = null;
	private String currentPath = null;
	/**
	 * Set in the constructor with a trailing slash, so a file name can be appended directly.
	 */
	private String cacheDir=null;
	/**
	 * downloadTasks, taskPaths and taskViews are parallel: index i holds a task, the file it
	 * writes and the view that shows it.
	 */
	private List<FileDownloadThread> downloadTasks = new ArrayList<FileDownloadThread>();
	private List<String> taskPaths = new ArrayList<String>();
	private List<ImageView> taskViews = new ArrayList<ImageView>();
	private Handler handler;


	public void setTitle(TextView view, String title) { 
		view.setText(title);
	}
	
	public void setDescription(TextView view, String desc){
		Log.d("ZmtAppAd", "description ... =" + desc);
		view.setText(desc);		
	}
	
	public void setIcon(ImageView icon, String iconUrl){
		try{
			if(iconUrl != null && !iconUrl.equals("")){	
				this.imageView = icon;
				String fileName ="";
				// The file name is the text after the last slash; split drops trailing empty
				// strings, so a URL ending in a slash uses the segment before it, and a URL with
				// no slash uses the whole string.
				String info[]=iconUrl.split("/");
				if(info.length>0){
					fileName=info[info.length-1];
				}
				// The cache key is only that name, so two URLs with the same last segment share
				// one file.
				currentPath = cacheDir + fileName; 
				FileUtils fUtils = new FileUtils();
				boolean isExist = fUtils.fileExists(currentPath);
				if(!isExist){
					// A malformed URL throws here, is caught below and only logged, so nothing is
					// queued.
					URL url = new URL(iconUrl);
					pendingCount = pendingCount + 1;
					lock.lock(); 
					// The task is only created and queued here; the handler's message 1 starts it
					// later.
					FileDownloadThread fileDownloadThread = new FileDownloadThread(url, cacheDir, fileName, handler);
					downloadTasks.add(fileDownloadThread); 
					taskPaths.add(currentPath);
					taskViews.add(icon);
					lock.unlock();  
				}
				else{
					Bitmap bm = BitmapFactory.decodeFile(currentPath); //返回指定路径的图片
					Log.d("ZmtAppAd", "bm .ff.. =" + bm);
					icon.setBackgroundDrawable(new BitmapDrawable(bm));
				}		
			}
		}catch(Exception e){
			Log.d("ZmtAppAd", "e .ff.. =" + e);
		}
		
	}
    /**
     * Same cache-or-queue steps as setIcon; only the logging differs.
     */
    public void setImage(ImageView image, String imageUrl){
		try{
			if(imageUrl != null && !imageUrl.equals("")){
				this.imageView = image;
				String fileName ="";
				String info[]=imageUrl.split("/");
				if(info.length>0){
					fileName=info[info.length-1];
				}
				currentPath = cacheDir + fileName;
				FileUtils fUtils = new FileUtils();
				boolean isExist = fUtils.fileExists(currentPath);
				if(!isExist){
					URL url = new URL(imageUrl);
					pendingCount = pendingCount + 1;
					lock.lock();
					FileDownloadThread fileDownloadThread = new FileDownloadThread(url, cacheDir, fileName, handler);
					downloadTasks.add(fileDownloadThread);
					taskPaths.add(currentPath);
					taskViews.add(image);
					lock.unlock();
				}
				else{
					Bitmap bm = BitmapFactory.decodeFile(currentPath); //返回指定路径的图片
					image.setBackgroundDrawable(new BitmapDrawable(bm));
				}		
			}
		}catch(Exception e){
			Log.d("ZmtAppAd", "e f... =" + e);
		}		
	}  
 
	/**
	 * Same cache-or-queue steps as setIcon, applied to the given ImageView.
	 */
	public void setMob_adtext(ImageView mobImage, String mobUrl){
		try{
			if(mobUrl != null && !mobUrl.equals("")){
				this.imageView = mobImage;
				String fileName ="";
				String info[]=mobUrl.split("/");
				if(info.length>0){
					fileName=info[info.length-1];
				}
				currentPath = cacheDir + fileName; 
				FileUtils fUtils = new FileUtils();
				boolean isExist = fUtils.fileExists(currentPath);
				if(!isExist){
					URL url = new URL(mobUrl);
					pendingCount = pendingCount + 1;
					lock.lock();
					FileDownloadThread fileDownloadThread = new FileDownloadThread(url, cacheDir, fileName, handler);
					downloadTasks.add(fileDownloadThread);
					taskPaths.add(currentPath);
					taskViews.add(mobImage);
					lock.unlock(); 
				}
				else{
					Bitmap bm = BitmapFactory.decodeFile(currentPath); 
					Log.d("ZmtAppAd", "bm ... =" + bm);
					Log.d("ZmtAppAd", "imageImageView =" + mobImage);
					mobImage.setBackgroundDrawable(new BitmapDrawable(bm));
				}		
			}
		}catch(Exception e){
			Log.d("ZmtAppAd", "e f.ff.. =" + e);
		}		
	}

/**
 * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread that
 * has one, and handleMessage runs on that thread.
 */
public ZmtAQuery(Context context) {
	this.cacheDir = Environment.getExternalStorageDirectory() + "/ZmtAd/";
	handler = new Handler()  {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// start the next queued download if it has not been started yet
				lock.lock();
				// A task exists at index completedCount only while completedCount is below the
				// list size, and isStarted() keeps a repeated message 1 from starting the same
				// task again.
				if(downloadTasks.size() <= pendingCount && downloadTasks.size() > completedCount)
					if(!downloadTasks.get(completedCount).isStarted()){
						downloadTasks.get(completedCount).start();
					} 
				lock.unlock();
				break;
			case 2:
				// a download finished: show the image and move on to the next one
				lock.lock();
				// The image decoded is the finished task's path, shown in the view bound with
				// that task.
				if(downloadTasks.size() >= completedCount){
					// Incremented before the lookups, so completedCount - 1 is the finished task's
					// index.
					completedCount =  completedCount + 1;
					try{
						Bitmap bm = BitmapFactory.decodeFile(taskPaths.get(completedCount - 1)); 
						taskViews.get(completedCount - 1).setBackgroundDrawable(new BitmapDrawable(bm));
					}catch(Exception e){		
					}
					// Posting message 1 through this same handler chains straight on to the next
					// queued download.
					Message m = new Message();
					m.what = 1;
					sendMessage(m);
				}
				lock.unlock(); 
				break;
			}
		}
	};
}

}

/*
 * Runs a background service that keeps the set of video downloads, drives a download manager, and
 * mirrors task state into the database and onto the EventBus. Callers use the static helpers,
 * which send intents that onStartCommand routes to add, remove, start and stop handlers on the
 * main thread. The manager reports back through mDownloadTasksListener, which updates the Download
 * objects kept in mDownloads, posts an event, and queues a database write on one worker thread so
 * writes run in order. Network changes and SD card unmount events stop or rebuild the task set.
 */
package com.lorvinex.services;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lorvinex.broadcast.NetStateBroadcast;
import com.lorvinex.broadcast.NetStateBroadcast.OnSocketConncetingListener;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.download.DownloadVideoManagerImpl;
import com.lorvinex.download.exceptions.CreateDownloadFileException;
import com.lorvinex.download.exceptions.SourceInvalidException;
import com.lorvinex.download.interfaces.DownloadVideoManager;
import com.lorvinex.download.interfaces.DownloadVideoManager.DownloadTasksListener;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.event.DownloadEventMessage;
import com.lorvinex.entity.event.SdcardStatusEventMessage;
import com.lorvinex.sql.model.DownLoadModel;
import com.lorvinex.tools.CheckNetState;
import com.lorvinex.tools.L;
import com.lorvinex.tools.LinkedSparseArray;
import com.lorvinex.tools.alilog.LogSender;
import com.lorvinex.tools.alilog.VideoDownloadLogGroup;
import com.lorvinex.ttkvod.TTKApplication;
import com.lorvinex.ttkvod.download.VideoCacheUtil;
import com.lorvinex.ttkvod.play.concat.DurationReader;
import com.lorvinex.ttkvod.play.concat.DurationReader.OnReadCompleteListener;
import com.lorvinex.ttkvod.setting.SettingActivity;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.util.AsyncExecutor;
import org.greenrobot.eventbus.util.AsyncExecutor.RunnableEx;

public class DownloadVideoService extends Service {
	private static final String TAG = "DownloadVideoService";
	/**
	 * Only the actions matched in handleDownloadAction have an effect; others, such as
	 * ACTION_ADD_DOWNLOAD_TASK, reach the default branch and are ignored.
	 */
	public static final String ACTION_ADD_DOWNLOAD_TASK = "com.briterex.ttkvod.add_download_task";
	public static final String ACTION_ADD_DOWNLOAD_TASKS = "com.briterex.ttkvod.add_download_tasks";
	public static final String ACTION_START_DOWNLOAD_TASK = "com.briterex.ttkvod.start_download_task";
	public static final String ACTION_STOP_DOWNLOAD_TASK = "com.briterex.ttkvod.stop_download_task";
	public static final String ACTION_REMOVE_DOWNLOAD_TASK = "com.briterex.ttkvod.remove_download_task";
	public static final String ACTION_REMOVE_DOWNLOAD_TASKS = "com.briterex.ttkvod.remove_download_tasks";
	public static final String ACTION_STOP_All_TASK = "com.briterex.ttkvod.stop_all_download_task";
	public static final String ACTION_START_ALL_TASK = "com.briterex.ttkvod.start_all_download_task";
	public static final String ACTION_START_SERVICE = "com.briterex.ttkvod.start_download_service";
	public static final String ACTION_CLEAN_TASK = "com.briterex.ttkvod.clean_download_task";
	public static final String ACTION_REMOVE_SOME_TASK = "com.briterex.ttkvod.remove_some_task";
	
	/**
	 * Tells whether a batched intent carries the final block; the handlers read a missing value as
	 * true.
	 */
	public static final String EXTRA_IS_BLOCK_END = "is_block_end";
	public static final String EXTRA_DOWNLOAD = "entity_download";
	public static final String EXTRA_DOWNLOADS = "entity_downloads";
	
	/**
	 * Actions carried by posted DownloadEventMessage objects. The listener pairs them with stored
	 * states 1 waiting, 6 prepare, 2 started, 3 stopped, 4 error and 5 complete.
	 */
	public static final String ACTION_DOWNLOAD_WAITING = "com.briterex.ttkvod.download_waiting";
	public static final String ACTION_DOWNLOAD_PREPARE = "com.briterex.ttkvod.download_prepare";
	public static final String ACTION_DOWNLOAD_START = "com.briterex.ttkvod.download_start";
	public static final String ACTION_DOWNLOAD_STOP = "com.briterex.ttkvod.download_stop";
	public static final String ACTION_DOWNLOAD_COMPLETE = "com.briterex.ttkvod.download_complete";
	public static final String ACTION_DOWNLOAD_ERROR = "com.briterex.ttkvod.download_error";
	public static final String ACTION_DOWNLOAD_PUBLISH_PROGRESS = "com.briterex.ttkvod.download_publish_progress";
	public static final String ACTION_DOWNLOAD_CANCLE = "com.briterex.ttkvod.download_cancle";
	public static final String ACTION_DOWNLOAD_SOURCE_CHANGED = "com.briterex.ttkvod.download_source_changed";
	public static final String ACTION_DOWNLOAD_ADD_TASK_FINISH = "com.briterex.ttkvod.download_add_task_finish";
	public static final String ACTION_FILE_ERROR = "com.briterex.ttkvod.file_error";
	
	private NetStateBroadcast mNetBroadcast;
	/**
	 * Collects blocks of a batched add or remove until the block marked as the end arrives. Both
	 * paths share it, so one batched operation must finish before the next begins.
	 */
	private List<Download> mTempDownloadList = new ArrayList<>();
	/**
	 * Tasks keyed by video id. Listener callbacks ignore ids not found here, and valueAt(0) is the
	 * task started when none is loading.
	 */
	private LinkedSparseArray<Download> mDownloads;
	private DownloadVideoManager mDownloadVideoManager;
	private Handler mHandler;
	private DownLoadModel mDownloadModel;
	/**
	 * Last known network type, read by isCanStartDownload and the startup reload.
	 */
	private boolean isNetWifi;
	private AsyncExecutor mAsyncExecutor;
	private ExecutorService mExecutorService;
	/**
	 * Maximum downloads per intent, so each intent's serialized extra stays small.
	 */
	private static final int BLOCK_DATA_COUNT = 50; 
	
	/**
	 * Example: for 120 items, intents go out after indices 49, 99 and 119, holding 50, 50 and 20
	 * downloads; only the last has is_block_end true. A single item is sent at once because index
	 * 0 is the last index. Each caller item is first stamped with the current SD-cache flag.
	 */
	public static void addDownloadTasks(Context ctx, List<Download> data){
		if(data == null || data.size() == 0)
			return;
		
		ArrayList<Download> downloads = new ArrayList<>();
		for(int i = 0;i < data.size(); i++){
			data.get(i).setSdCache(TTKVodConfig.isCacheVideoRemovedSD() ? 1 : 0);
			downloads.add(data.get(i));
			if((i > 0 && ((i + 1) % BLOCK_DATA_COUNT) == 0) || i == data.size() - 1){
				Intent intent = new Intent(ctx, DownloadVideoService.class);
				intent.setAction(DownloadVideoService.ACTION_ADD_DOWNLOAD_TASKS);
				intent.putExtra(EXTRA_DOWNLOADS, downloads);
				intent.putExtra(EXTRA_IS_BLOCK_END, i == data.size() - 1);
				ctx.startService(intent);
			}
			
			// A fresh list starts only after a full block, so later adds never touch a list
			// already sent.
			if(((i + 1) % BLOCK_DATA_COUNT) == 0){
				downloads = new ArrayList<>();;
			}
		}
		
	}
	
	/**
	 * Splits the list the same way as addDownloadTasks but sends remove intents and leaves the
	 * items unchanged.
	 */
	public static void cancleDownloadTasks(Context ctx, List<Download> data){
		if(data == null || data.size() == 0)
			return;
		
		ArrayList<Download> downloads = new ArrayList<>();
		for(int i = 0;i < data.size(); i++){
			downloads.add(data.get(i));
			if((i > 0 && ((i + 1) % BLOCK_DATA_COUNT) == 0) || i == data.size() - 1){
				Intent intent = new Intent(ctx, DownloadVideoService.class);
				intent.setAction(DownloadVideoService.ACTION_REMOVE_DOWNLOAD_TASKS);
				intent.putExtra(EXTRA_DOWNLOADS, downloads);
				intent.putExtra(EXTRA_IS_BLOCK_END, i == data.size() - 1);
				ctx.startService(intent);
			}
			
			if(((i + 1) % BLOCK_DATA_COUNT) == 0){
				downloads = new ArrayList<>();;
			}
		}
	}
	
	/**
	 * Sets each given item to state 3 right away, so the caller's list shows stopped before the
	 * service events arrive.
	 */
	public static void stopAllTask(Context ctx, List<Download> data){
		Intent intent = new Intent(ctx, DownloadVideoService.class);
		intent.setAction(DownloadVideoService.ACTION_STOP_All_TASK);
		ctx.startService(intent);
		
		if(data != null){
			for(Download download : data){
				download.setState(3);
			}
		}
	}
	
	/**
	 * Sets each given item to state 1 (waiting) right away; the service can still stop them if the
	 * network forbids starting.
	 */
	public static void startAllTask(Context ctx, List<Download> data){
		Intent intent = new Intent(ctx, DownloadVideoService.class);
		intent.setAction(DownloadVideoService.ACTION_START_ALL_TASK);
		ctx.startService(intent);
		
		if(data != null){
			for(Download download : data){
				download.setState(1);
			}
		}
	}
	
	private OnSocketConncetingListener mNetStateListener = new OnSocketConncetingListener() {
		
		@Override
		public void onDisConnect() {}
		
		@Override
		public void onConnecting(boolean isWifi) {
			// On mobile data with the no-Wi-Fi cache setting off, everything is stopped. isNetWifi
			// is updated afterwards, so later start requests see the new network type.
			if(!isWifi && !SettingActivity.isUnWIFICache()){
				stopAllDownloadTask();
			}
			isNetWifi = isWifi;
		}
	};
	
	public DownloadVideoService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mDownloads = new LinkedSparseArray<>();
		mDownloadVideoManager = new DownloadVideoManagerImpl();
		mDownloadVideoManager.setDownloadTasksListener(mDownloadTasksListener);
		mDownloadModel = new DownLoadModel(this);
		mHandler = new Handler();
		isNetWifi = CheckNetState.isWifi(this);
		mNetBroadcast = ((TTKApplication)getApplication()).netStateReceiver;
		mNetBroadcast.setOnSocketConncetingListener(mNetStateListener);
		// One thread is shared by all database writes and the startup query, so writes apply in order.
		mExecutorService = Executors.newSingleThreadExecutor();
		mAsyncExecutor = AsyncExecutor.builder().threadPool(mExecutorService).build();
		// Must run after the executor is built; the query is then queued ahead of any later
		// database write.
		quaryLoadingTaskAndStart();
		EventBus.getDefault().register(this);
	}
	
	/**
	 * The query runs on the worker thread and its results are applied on the main thread. The
	 * results fill mDownloads and go to the manager. Then everything is stopped (not on Wi-Fi, or
	 * Wi-Fi auto-download off), which also persists state 3. Otherwise the first entry is started
	 * when the manager reports a negative loading task and has tasks.
	 */
	private void quaryLoadingTaskAndStart(){
		mAsyncExecutor.execute(new RunnableEx() {
			
			@Override
			public void run() throws Exception {
				final List<Download> list = mDownloadModel.findLoadingDownload();
				if(list == null || list.size() == 0)
					return;
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						for(Download download : list)
							mDownloads.put(download.getVideoId(), download);
						mDownloadVideoManager.addTasks(list);
						if(!isNetWifi || !SettingActivity.isWIFIAutoDown()){
							stopAllDownloadTask();
						}else if(mDownloadVideoManager.getLoadingTask() < 0 && mDownloadVideoManager.getTaskSize() > 0){
							mDownloadVideoManager.startTask(mDownloads.valueAt(0), false);
						}
					}
				});
				
			}
		});
	}
	
	/**
	 * True on Wi-Fi; on mobile data only when the setting allows caching without Wi-Fi.
	 */
	private boolean isCanStartDownload(){
		return isNetWifi ? true : SettingActivity.isUnWIFICache(); 
	}

	//监听sdcard挂载或卸载
	@Subscribe
	public void onSdcardStatusEvent(SdcardStatusEventMessage eventMessage){
		// Acts only when the cache is on the SD card and the card was unmounted. Detaching the
		// listener first keeps the old manager's stop callbacks from reaching this service.
		// stopAllDownloadTask still queues state 3 for every tracked id. The map is then cleared
		// and a fresh manager reloads unfinished tasks. The state write and the reload query share
		// the single worker thread, so the query runs after the write.
		if(eventMessage.isCacheInSdcard && !eventMessage.isSdcardMounted){
			mDownloadVideoManager.setDownloadTasksListener(null);
			stopAllDownloadTask();
			mDownloads.clear();
			mDownloadVideoManager = new DownloadVideoManagerImpl();
			mDownloadVideoManager.setDownloadTasksListener(mDownloadTasksListener);
			quaryLoadingTaskAndStart();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart of the service can deliver a null intent, which is ignored here.
		if(intent == null)
			return super.onStartCommand(intent, flags, startId);
		String action = intent.getAction();
		if(!TextUtils.isEmpty(action)){
			handleDownloadAction(action, intent);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void handleDownloadAction(String action, Intent intent){
		switch (action) {
		case ACTION_ADD_DOWNLOAD_TASKS:
			List<Download> downloads =  (ArrayList<Download>)intent.getSerializableExtra(EXTRA_DOWNLOADS);
			// The missing-flag default of true makes an intent without it be handled as a complete
			// batch.
			addDownloadTasks(downloads, intent.getBooleanExtra(EXTRA_IS_BLOCK_END, true));
			break;
		case ACTION_START_DOWNLOAD_TASK:
			Download download =  (Download) intent.getSerializableExtra(EXTRA_DOWNLOAD);
			startDownloadTask(download);
			break;
		case ACTION_STOP_DOWNLOAD_TASK:
			download =  (Download) intent.getSerializableExtra(EXTRA_DOWNLOAD);
			stopDownloadTask(download);
			break;
		case ACTION_REMOVE_DOWNLOAD_TASKS:
			downloads = (ArrayList<Download>) intent.getSerializableExtra(EXTRA_DOWNLOADS);
			cancleDonwloadTask(downloads, intent.getBooleanExtra(EXTRA_IS_BLOCK_END, true));
			break;
		case ACTION_START_ALL_TASK:
			startAllDownloadTask();
			break;
		case ACTION_STOP_All_TASK:
			stopAllDownloadTask();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each callback finds the service's own Download by id and returns if it isn't tracked. It
	 * then updates the object, posts an event, and queues the stored state on the worker thread,
	 * so database order follows callback order.
	 */
	private DownloadTasksListener mDownloadTasksListener = new DownloadTasksListener() {
		
		@Override
		public void onTaskWaiting(final int vid) {
			Download download = mDownloads.get(vid);
			if(download == null)
				return;
			
			download.setState(1);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_WAITING, download));
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 1);
				}
			});
		}
		
		@Override
		public void onTaskStart(final int vid) {
			Download download = mDownloads.get(vid);
			if(download == null)
				return;
			download.setState(2);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_START, download));
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 2);
				}
			});
		}
		
		@Override
		public void onTaskRemoved(int vid) {
			
		}
		
		@Override
		public void onTaskProgerss(final int vid, final long current, final long totle, final int scale) {
			Download download = mDownloads.get(vid);
			if(download == null)
				return;
			download.setCurrentSize(current);
			download.setTotleSize(totle);
			download.setScale(scale);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_PUBLISH_PROGRESS, download));
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateProgress(vid, totle, current, scale);
				}
			});
		}
		
		@Override
		public void onTaskPrepare(final int vid) {
			Download download = mDownloads.get(vid);
			if(download == null)
				return;
			download.setState(6);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_PREPARE, download));
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 6);
				}
			});
		}
		
		@Override
		public void onTaskError(final int vid, Exception e) {
			final Download download = mDownloads.get(vid);
			if(download == null)
				return;
			
			// Builds one log line with the name, optional extra, id, message and stack trace. It
			// is always logged locally and sent remotely only when checkSendRemoteLog allows.
			String logMessage = "<"
					+ download.getVideoName()
					+ (TextUtils.isEmpty(download.getEextra()) ? ""
							: " "
									+ download.getEextra()) + ">" 
					+ "下载出错,  videoID -- "
					+ download.getVideoId()
					+ ",   出错原因："
					+ e.getMessage() 
					+ ",   堆栈信息："
					+ Log.getStackTraceString(e);
			
			L.e(TAG, logMessage, e);
			if (checkSendRemoteLog(e)) {
				LogSender.getInstance().sendLog(
						new VideoDownloadLogGroup().addErrorLog(logMessage));
			}
			
			download.setState(4);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_ERROR, download));
			
			// A message is shown only for an invalid source, or for a file creation failure while
			// caching on removable SD; other errors show none.
			if (e instanceof SourceInvalidException) {
				TTKVodConfig.showMsg("资源已失效，下载失败");
			} else if (e instanceof CreateDownloadFileException
					&& TTKVodConfig.isCacheVideoRemovedSD()) {
				TTKVodConfig.showMsg("SD卡异常，请检查后重试");
			}
			
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 4);
				}
			});
		}
		
		// Socket, protocol, timeout, file creation and malformed URL errors stay local.
		// SocketTimeoutException is listed on its own because it is not a SocketException
		// subclass.
		private boolean checkSendRemoteLog(Exception e) {
			return !(e instanceof SocketException)
					&& !(e instanceof ProtocolException)
					&& !(e instanceof SocketTimeoutException)
					&& !(e instanceof CreateDownloadFileException)
					&& !(e instanceof MalformedURLException);
		}
		
		@Override
		public void onTaskStop(final int vid) {
			Download download = mDownloads.get(vid);
			if(download == null)
				return;
			download.setState(3);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_STOP, download));
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 3);
				}
			});
		}
		
		@Override
		public void onTaskInvalid(final int vid, final int newVid) {
			final Download download = mDownloads.get(vid);
			if(download == null)
				return;
			// The clone is posted before the entry changes, so subscribers get the old id in the
			// download and the new id in mNewVideoId.
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_SOURCE_CHANGED, download.clone(), newVid));
			// The entry is rekeyed under newVid, passing its old index. The old cache directory is
			// deleted, and the worker replaces the database row before the manager resumes on the
			// main thread.
			int index = mDownloads.indexOfKey(vid);
			download.setVideoId(newVid);
			mDownloads.remove(vid);
			mDownloads.put(newVid, download, index);
			//删除原始视频
			VideoCacheUtil.deleteVideoDir(vid);
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() {
					mDownloadModel.deleteByVideoId(vid);
					mDownloadModel.insertDownload(download);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							mDownloadVideoManager.resumeTask();
						}
					});
					
				}
			});
		}
		
		@Override
		public void onTaskComplete(final int vid) {
			final Download download = mDownloads.get(vid);
			if(download == null)
				return;
			
			// Removed at once, so later callbacks for this id are ignored. The worker stores state
			// 5. If the cached result is not a video file, it deletes the row and directory and
			// reports ACTION_FILE_ERROR on the main thread.
			mDownloads.remove(vid);
			download.setState(5);
			EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_COMPLETE, download));
			
			mAsyncExecutor.execute(new RunnableEx() {
				@Override
				public void run() {
					mDownloadModel.updateDownloadState(vid, 5);
					if (!VideoCacheUtil.isVideoFile(vid)) {
						mDownloadModel.deleteByVideoId(vid);
						VideoCacheUtil.deleteVideoDir(vid);
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								EventBus.getDefault().post(
										newEventMessage(ACTION_FILE_ERROR,
												download));
								TTKVodConfig.showMsg("无效的视频文件，已删除");
							}
						});
					}
				}
			});
			
			// AsyncExecutor.create() uses its own thread pool, so reading durations does not delay
			// the queued database writes.
			AsyncExecutor.create().execute(new RunnableEx() {
				@Override
				public void run() {
					String[] paths = VideoCacheUtil.getCacheVideoPaths(vid);
					DurationReader cDurationReader = new DurationReader(
							DownloadVideoService.this, null);
					cDurationReader.setUrls(paths);
					cDurationReader
							.setOnCompleteListener(new OnReadCompleteListener() {

								@Override
								public void onComplete(String duration, String durationString) {
								}
							});
					cDurationReader.start();
				}
			});
			}
	};
	
	/**
	 * Non-final blocks are only buffered. On the final block, each download is put into mDownloads
	 * before addTask and removed again if addTask returns false. Only accepted tasks therefore
	 * stay tracked and get inserted. After the insert, the main thread starts the first task if
	 * none is loading. It then posts ACTION_DOWNLOAD_ADD_TASK_FINISH with no download and id -1.
	 * Example: 120 items arrive as 50, 50 and 20, and all 120 are handled when the third block
	 * lands.
	 */
	private void addDownloadTasks(List<Download> data, boolean dataEnd){
		if(data == null || data.size() == 0)
			return;
		
		if(dataEnd){
			mTempDownloadList.addAll(data);
			final List<Download> succeedList = new ArrayList<>();
			for (Download download : mTempDownloadList) {
				mDownloads.put(download.getVideoId(), download);
				if (mDownloadVideoManager.addTask(download)) {
					succeedList.add(download);
				} else {
					mDownloads.remove(download.getVideoId());
				}
			}
			mTempDownloadList.clear();
			
			mAsyncExecutor.execute(new RunnableEx() {

				@Override
				public void run() {
					mDownloadModel.insertDownloads(succeedList);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							if(mDownloadVideoManager.getLoadingTask() < 0 && mDownloadVideoManager.getTaskSize() > 0)
								mDownloadVideoManager.startTask(mDownloads.valueAt(0), false);
							EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_ADD_TASK_FINISH, null, -1));
						}
					});
				}
			});
			
		}else{
			mTempDownloadList.addAll(data);
		}
	}
	
	/** 开始单独任务 **/
	private void startDownloadTask(Download download){
		if(download == null)
			return;
		
		// The intent holds a deserialized copy, so the tracked instance is looked up by id;
		// unknown ids are ignored.
		download = mDownloads.get(download.getVideoId());
		if(download == null)
			return;
		
		// When starting isn't allowed, the task is reported stopped through the listener, so both
		// UI and database record state 3.
		if(isCanStartDownload())
			mDownloadVideoManager.startTask(download, false);
		else
			mDownloadTasksListener.onTaskStop(download.getVideoId());
	}
	
	/** 暂停单个任务 **/
	private void stopDownloadTask(Download download){
		if(download == null)
			return;
		download = mDownloads.get(download.getVideoId());
		if(download == null)
			return;
		mDownloadVideoManager.stopTask(download, true);
	}
	
	/** 移除任务 **/
	private void cancleDonwloadTask(List<Download> data, boolean dataEnd){
		// On the final block, tasks are removed from the manager and the map on the main thread.
		// The worker then deletes their rows and posts ACTION_DOWNLOAD_CANCLE from its own thread.
		// threadList is needed because mTempDownloadList is cleared before the worker runs.
		if(data == null || data.size() == 0)
			return;
		
		if(dataEnd){
			mTempDownloadList.addAll(data);
			mDownloadVideoManager.removeTasks(mTempDownloadList);
			final List<Download> threadList = new ArrayList<>();
			for (int i = 0; i < mTempDownloadList.size(); i++) {
				mDownloads.remove(mTempDownloadList.get(i).getVideoId());
				threadList.add(mTempDownloadList.get(i));
			}
			mTempDownloadList.clear();
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() throws Exception {
					List<Integer> vids = new ArrayList<>();
					for(Download download:threadList){
						vids.add(download.getVideoId());
					}
					mDownloadModel.deleteVideos(vids);
					EventBus.getDefault().post(newEventMessage(ACTION_DOWNLOAD_CANCLE, threadList));
				}
			});
		}else{
			mTempDownloadList.addAll(data);
		}
	}
	
	/** 暂停所有任务 **/
	private void stopAllDownloadTask(){
		// State 3 rows are built for each tracked id before the manager stops; the write is
		// queued, not awaited.
		final List<ContentValues> list = new ArrayList<>();
		for(int i = 0;i < mDownloads.size(); i++){
			ContentValues values = new ContentValues();
			values.put("video_id", mDownloads.valueAt(i).getVideoId());
			values.put("state", 3);
			list.add(values);
		}
		mAsyncExecutor.execute(new RunnableEx() {
			
			@Override
			public void run() throws Exception {
				mDownloadModel.updateDownloadsState(list);
			}
		});
		mDownloadVideoManager.stopAllTask();
	}
	
	/** 开始所有任务 **/
	private void startAllDownloadTask(){
		// When the network forbids starting, start-all acts as stop-all. Otherwise each tracked id
		// is stored as state 1 and the manager starts them.
		if(!isCanStartDownload()){
			final List<ContentValues> list = new ArrayList<>();
			for(int i = 0;i < mDownloads.size(); i++){
				ContentValues values = new ContentValues();
				values.put("video_id", mDownloads.valueAt(i).getVideoId());
				values.put("state", 3);
				list.add(values);
			}
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() throws Exception {
					mDownloadModel.updateDownloadsState(list);
				}
			});
			mDownloadVideoManager.stopAllTask();
		}else{
			final List<ContentValues> list = new ArrayList<>();
			for(int i = 0;i < mDownloads.size(); i++){
				ContentValues values = new ContentValues();
				values.put("video_id", mDownloads.valueAt(i).getVideoId());
				values.put("state", 1);
				list.add(values);
			}
			mAsyncExecutor.execute(new RunnableEx() {
				
				@Override
				public void run() throws Exception {
					mDownloadModel.updateDownloadsState(list);
				}
			});
			mDownloadVideoManager.startAllTask();
		}
	}
	
	/**
	 * List events leave the single download null, single events leave the list null, and the third
	 * overload also sets mNewVideoId.
	 */
	private DownloadEventMessage newEventMessage(String action, List<Download> downloads){
		return new DownloadEventMessage(action, null, downloads);
	}
	
	private DownloadEventMessage newEventMessage(String action, Download download){
		return new DownloadEventMessage(action, download, null);
	}
	
	private DownloadEventMessage newEventMessage(String action, Download download, int newVid){
		DownloadEventMessage eventMessage = new DownloadEventMessage(action, download, null);
		eventMessage.mNewVideoId = newVid;
		return eventMessage;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The state 3 write is queued before shutdown, and ExecutorService.shutdown still runs
		// queued tasks, so it completes. Clearing the listener keeps late manager callbacks from
		// reaching this service.
		stopAllDownloadTask();
		mNetBroadcast.removeOnSocketConncetingListener(mNetStateListener);
		EventBus.getDefault().unregister(this);
		mDownloadVideoManager.setDownloadTasksListener(null);
		mExecutorService.shutdown();
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
}

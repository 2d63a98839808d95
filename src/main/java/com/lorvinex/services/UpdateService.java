/*
 * Downloads an APK from the URL in its start intent, shows progress in a notification and opens
 * the package installer when the download finishes. onStartCommand checks the network: on Wi-Fi it
 * starts updateTask at once, and on mobile data it first asks in an overlay dialog. updateTask
 * streams the file to disk on its worker thread while a Timer posts the progress each second to a
 * CustomHandler on a separate HandlerThread, which updates the shared notification builder.
 * Completion ends in onPostExecute, and a 404 or an I/O error ends in onCancelled; both update the
 * notification, record status through TTkvodDownLoadAdManager and stop the service.
 */
package com.lorvinex.services;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.uniplay.adsdk.R;
import com.lorvinex.ad.AdStatusInfo;
import com.lorvinex.ad.TTkvodDownLoadAdManager;
import com.lorvinex.file.RootFile;
import com.lorvinex.view.TextDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateService extends Service {

	private final String TAG = "UpdateService";

	private final int NETWORK_TYPE_WIFI = 1;
	private final int NETWORK_TYPE_MOBILE = 0;

	public static final String DOWNLOAD_URL = "DOWNLOAD_URL";
	public static final String DOWNLOAD_NAME = "DOWNLOAD_NAME";
	public static final String DOWNLOAD_TAG = "DOWNLOAD_TAG";
	/**
	 * Folder relative to RootFile's root; each APK lands at root + "/TTKVOD/App/" + title +
	 * ".apk".
	 */
	public static final String downloadPath = "/TTKVOD/App";
	private String downloadUrl;
	private String downloadTitle;
	private String tag;
	/**
	 * One id is shared by the progress, completion and error updates, so each replaces the one
	 * before; the literal 1 passed to notify elsewhere is the same id.
	 */
	private final int notificationId = 1;

	/**
	 * Built once in onCreate and changed by the handler and the task callbacks, so text and flags
	 * set in one stage carry over to the next.
	 */
	private NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;

	private HandlerThread mHandlerThread;

	@Override
	public void onCreate() {
		super.onCreate();

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		builder = new NotificationCompat.Builder(UpdateService.this);

		builder = new NotificationCompat.Builder(UpdateService.this);
		Intent stopIntent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				stopIntent, PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(R.drawable.ttkvod_share_log);
		builder.setLargeIcon(((BitmapDrawable) getResources().getDrawable(
				R.drawable.ttkvod_share_log)).getBitmap());
		// Ongoing keeps the progress notification from being swiped away; the completion and error
		// paths turn it off again.
		builder.setOngoing(true);
		builder.setColor(getResources().getColor(com.briterex.ttkvod.R.color.home_tab_selected));
		builder.setContentText("正在下载...");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// super.onStartCommand returns START_STICKY, so a service the system killed and restarted
		// can arrive here with a null intent; stopping avoids a download with no URL.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}

		downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
		downloadTitle = intent.getStringExtra(DOWNLOAD_NAME);
		tag = intent.getStringExtra(DOWNLOAD_TAG);
		if (downloadUrl == null) {
			stopSelf();
			return START_NOT_STICKY;
		}

		if (!TextUtils.isEmpty(downloadTitle)) {
			// getName keeps only the last path part, e.g. "a/b/player" becomes "player", so the
			// file is written directly inside the download folder.
			downloadTitle = new File(downloadTitle).getName();
		}

		if (TextUtils.isEmpty(downloadTitle)) {
			downloadTitle = getResources().getString(com.ttk.dlna.R.string.app_name);
		}
		builder.setContentTitle(downloadTitle);
		// getNetworkStatus returns the ConnectivityManager type, and only Wi-Fi (1) and mobile (0)
		// start anything; with no network (-1) or another type, neither branch runs.
		if (getNetworkStatus() == NETWORK_TYPE_WIFI) {
			new updateTask().execute();
			// Records the start on the status entry for this URL, stamped in seconds since the
			// epoch, then calls bannerAdCallBack with code 2.
			AdStatusInfo adStatusInfo = TTkvodDownLoadAdManager
					.getAdstatusInfo(downloadUrl, true);
			adStatusInfo.setStartDownloadStatus(1);
			adStatusInfo.setLastUpdateTime((int) (System.currentTimeMillis() / 1000));
			TTkvodDownLoadAdManager.bannerAdCallBack(UpdateService.this, 2, "");
		} else if (getNetworkStatus() == NETWORK_TYPE_MOBILE) {
			// A service has no activity window, so the confirmation is shown as a system overlay
			// window; choosing "否" stops the service without downloading.
			TextDialog dialog = new TextDialog.Builder(this)
					.setTitle("提示")
					.setMessage("当前处于手机网络，确定更新？")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									new updateTask().execute();
									AdStatusInfo adStatusInfo = TTkvodDownLoadAdManager
											.getAdstatusInfo(downloadUrl, true);
									adStatusInfo.setStartDownloadStatus(1); 
									adStatusInfo
											.setLastUpdateTime((int) (System
													.currentTimeMillis() / 1000));
									TTkvodDownLoadAdManager.bannerAdCallBack(
											UpdateService.this, 2, "");
								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									stopSelf();
								}
							}).create();
			// From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlay windows instead of
			// TYPE_SYSTEM_ALERT.
			dialog.getWindow().setType(android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private class CustomHandler extends Handler {
		public CustomHandler(Looper looper) {
			super(looper);
		}

		public CustomHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 更新进度
				int currentProgress = (Integer) msg.obj;
				// Progress 0 is skipped so the text never reads "0%"; with an unknown content
				// length progress stays 0 and the text stays at its initial value.
				if (currentProgress != 0) {
					builder.setContentText("正在下载..." + currentProgress + "%");
					mNotificationManager
							.notify(notificationId, builder.build());
				}
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Each task takes the URL and title when it is constructed, so a later start command that
	 * changes the service fields does not redirect a running download.
	 */
	public class updateTask extends AsyncTask<Void, Integer, Void> {
		// 标记下载是否出错
		private boolean isDownloadHalfwayError = false;
		// 记录文件总长度
		private int totalLength;
		// 记录当前下载进度
		private int progress = 0;
		// 记录服务器响应编码
		private int responseCode = 0;
		/**
		 * Sends the progress to the handler every second; it is cancelled on completion or
		 * cancellation so it stops sending.
		 */
		private Timer timer;
		private final String taskUrl = downloadUrl;
		private final String taskTitle = downloadTitle;
		private HandlerThread taskHandlerThread;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 判断是否存在SD卡
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(UpdateService.this, "SD卡不存在，下载失败",
						Toast.LENGTH_SHORT).show();
				// Cancelling here leaves responseCode at 0 and the error flag false, so
				// onCancelled shows no error and only stops the service.
				cancel(true);
				return;
			}
			mNotificationManager.notify(1, builder.build());

			// The progress handler runs on this thread's looper, which doInBackground quits in its
			// finally block.
			taskHandlerThread = new HandlerThread("handler_thread");
			mHandlerThread = taskHandlerThread;
			taskHandlerThread.start();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			String path = RootFile.getFileObj().getRootFilePath() + downloadPath
					+ "/" + taskTitle + ".apk";
			Intent intent = getInstallIntent(UpdateService.this, path);

			if (intent != null) {
				PendingIntent pIntent = PendingIntent.getActivity(
						UpdateService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
				builder.setContentIntent(pIntent);
				builder.setAutoCancel(true);
				builder.setOngoing(false);
			}
			builder.setContentText("下载完成");
			mNotificationManager.notify(1, builder.build());

			// Reads package info from the downloaded APK so the status entry can record its
			// package name.
			PackageInfo info = TTkvodDownLoadAdManager.filePathToAppInfo(
					UpdateService.this, path);

			AdStatusInfo adStatusInfo = TTkvodDownLoadAdManager
					.getAdstatusInfo(taskUrl, true);
			adStatusInfo.setPackegName(info.packageName);
			adStatusInfo.setStartDownloadStatus(1);
			adStatusInfo.setEndDownloadStatus(1);
			adStatusInfo.setLastUpdateTime((int) (System.currentTimeMillis() / 1000));
			TTkvodDownLoadAdManager.bannerAdCallBack(UpdateService.this, 3, "");
			if (timer != null) {
				timer.cancel();
			}
			// The "download complete" notification is removed right after it is posted, and the
			// installer is started directly instead.
			mNotificationManager.cancel(notificationId);
			Intent installIntent = getInstallIntent(UpdateService.this, RootFile.getFileObj()
					.getRootFilePath() + downloadPath + "/" + taskTitle + ".apk");
			if (installIntent != null) {
				startActivity(installIntent);
			}
			stopSelf();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (timer != null) {
				timer.cancel();
			}
			Intent stopIntent = new Intent();
			PendingIntent pendingIntent = PendingIntent.getActivity(
					UpdateService.this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);
			// A 404 also makes getInputStream throw, which sets the halfway-error flag; the second
			// check excludes 404 so only the "地址没有找到" toast appears.
			if (responseCode == 404) {
				builder.setOngoing(false);
				builder.setAutoCancel(true);
				builder.setContentIntent(pendingIntent);
				builder.setContentText("下载出错，请重新下载");
				mNotificationManager.notify(1, builder.build());
				Toast.makeText(UpdateService.this, "地址没有找到",
						Toast.LENGTH_SHORT).show();
			}
			if (isDownloadHalfwayError && responseCode != 404) {
				builder.setAutoCancel(true);
				builder.setOngoing(false);
				builder.setContentIntent(pendingIntent);
				builder.setContentText("下载出错，请重新下载");
				mNotificationManager.notify(1, builder.build());
				Toast.makeText(UpdateService.this, "下载中出错",
						Toast.LENGTH_SHORT).show();
			}
			stopSelf();
		}

		@Override
		protected Void doInBackground(Void... params) {
			InputStream inputStream = null;
			FileOutputStream outputStream = null;
			HttpURLConnection connection = null;

			try {
				URL url = new URL(taskUrl);
				connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				// 60 s to connect and 10 s per read; a stalled read raises an IOException and ends
				// the download as an error.
				connection.setConnectTimeout(60000);
				connection.setReadTimeout(10000);
				connection.connect();
				// cancel does not stop this method: execution continues, and getInputStream then
				// throws for the 404 response, landing in the catch below.
				if (connection.getResponseCode() == 404) {
					responseCode = 404;
					cancel(true);
				}
				// This is -1 when the server sends no length, which keeps progress at 0.
				totalLength = connection.getContentLength();
				inputStream = connection.getInputStream();
				if (inputStream != null) {
					// 创建目录
					String downloadDir = RootFile.getFileObj()
							.getRootFilePath() + downloadPath;
					File dDir = new File(downloadDir);
					if (!dDir.exists()) {
						dDir.mkdirs();
					}
					// This local name hides the static field, which is why the folder is
					// referenced through the class name.
					String downloadPath = RootFile.getFileObj()
							.getRootFilePath() + UpdateService.downloadPath
							+ "/" + taskTitle + ".apk";
					File appFile = new File(downloadPath);

					if (!appFile.exists()) {
						appFile.createNewFile();
					}

					byte[] buffer = new byte[1024];
					int count = 0;
					int len = -1;

					outputStream = new FileOutputStream(appFile);
					final Handler handler = new CustomHandler(
							taskHandlerThread.getLooper());
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = progress;
							handler.sendMessage(msg);

						}
					}, 0, 1000);
					while ((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
						count += len;
						if (totalLength > 0) {
							// Percent from the bytes read so far, e.g. 512000 of 2048000 bytes
							// gives 0.25 * 100 = 25.
							progress = (int) (((float) count / totalLength) * 100);
						}
					}
					connection.disconnect();
				}
			} catch (IOException e) {
				Log.v(TAG, e.toString());
				isDownloadHalfwayError = true;
				cancel(true);
			} finally {
				// Quits the progress thread's looper on success and on failure alike.
				taskHandlerThread.getLooper().quit();
				if (connection != null) {
					connection.disconnect();
				}
				try {
					if (outputStream != null)
						outputStream.close();
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return null;
		}
	}

	/**
	 * The installer's intent for the APK at filePath, also for MainActivity's update button and
	 * BDUpdateService's downloads; null when there is no file.
	 */
	@SuppressLint("InlinedApi")
	public static Intent getInstallIntent(Context context, String filePath) {
		Intent intent = null;
		if (!TextUtils.isEmpty(filePath)) {
			File apkfile = new File(filePath);
			if (apkfile.exists()) {

				intent = new Intent(Intent.ACTION_VIEW);
				// From Android 7 a file address handed to another app throws; the installer gets
				// a content address that it may read.
				intent.setDataAndType(Build.VERSION.SDK_INT >= 24
						? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile)
						: Uri.parse("file://" + apkfile.getPath()),
						"application/vnd.android.package-archive");
				// NEW_TASK is needed because the intent is started from a service rather than an
				// activity; the grant flag lets the installer read the content URI.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}
		return intent;
	}

	// 获取当前网络状态，为无网时返回-1，为移动网络返回0，为wifi网络时返回1；
	private int getNetworkStatus() {

		ConnectivityManager mConnectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		return mNetworkInfo != null ? mNetworkInfo.getType() : -1;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding returns null.
		return null;
	}
}

/*
 * Acts as the native object that scripts in a web view call for device actions. The constructor
 * builds five sub-controllers on the same view and context and registers each one on the view as a
 * JavaScript bridge; some methods here simply forward to them. Other methods turn script requests
 * into Android intents (calendar insert, dial, mail, SMS), start a download service, or start a
 * thread to store a picture. init gathers size, position, network, orientation and a capability
 * list into one fireChangeEvent script and injects it into the view. stopAllListeners passes the
 * call on to every sub-controller.
 */
package com.briterex.ttkvod.mriad.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

import com.briterex.ttkvod.controller.service.UpdateService;
import com.briterex.ttkvod.mriad.view.TtkvodRMWebView;
import com.briterex.ttkvod.util.L;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class TtkvodUtilityController extends TtkvodController {

	/**
	 * Each sub-controller shares this controller's view and context, so all of them report on and
	 * act for one web view.
	 */
	private TtkvodAssetController assetController;
	private TtkvodDisplayController displayController;
	private TtkvodLocationController locationController;
	private TtkvodNetworkController networkController;
	private TtkvodSensorController sensorController;

	public TtkvodUtilityController(TtkvodRMWebView view, Context context) {
		super(view, context);
		assetController = new TtkvodAssetController(view, context);
		displayController = new TtkvodDisplayController(view, context);
		locationController = new TtkvodLocationController(view, context);
		networkController = new TtkvodNetworkController(view, context);
		sensorController = new TtkvodSensorController(view, context);
		// The second argument is the global name under which scripts in the view reach each
		// object, so scripts depend on these exact strings.
		view.addJavascriptInterface(assetController, "ADSMOGOAssetsControllerBridge");
		view.addJavascriptInterface(displayController, "ADSMOGODisplayControllerBridge");
		view.addJavascriptInterface(locationController, "ADSMOGOLocationControllerBridge");
		view.addJavascriptInterface(networkController, "ADSMOGONetworkControllerBridge");
		view.addJavascriptInterface(sensorController, "ADSMOGOSensorControllerBridge");
	}

	/**
	 * Decodes at full size in ARGB_8888, four bytes per pixel, so a 1000x1000 image takes about 4
	 * MB. It returns whatever decodeStream returns, which is null when the stream cannot be
	 * decoded.
	 */
	Bitmap decodeBitmap(InputStream stream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		return bitmap;
	}

	// Returns the response body of a GET request, or null unless the status is 200.
	InputStream fetchStream(String url) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		get.addHeader("Connection", "close");
		HttpResponse response = client.execute(get);
		// On any status but 200, the body is consumed and the connection manager is shut down
		// before null is returned. On 200 the caller receives the open content stream.
		if (response.getStatusLine().getStatusCode() != 200) {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			client.getConnectionManager().shutdown();
			return null;
		}
		return response.getEntity().getContent();
	}

	public void activate(String args) {
		L.d("AdsMOGO SDK", "TtkvodUtilityController activate: " + args);
		view.onRmAndAdRead(false);
	}

	public String copyTextFromJarIntoAssetDir(String source, String destination) {
		return assetController.copyTextFromJarIntoAssetDir(source, destination);
	}

	public void createEvent(String date, String date2, String summary, String description, String location) {
        L.d("AdsMOGO SDK","TtkvodUtilityController createEvent: start: " + date + " end: "
                        + date2 + " title: " + summary + " body: " + description
                        + " location: " + location);
        try {
            Intent intent;
            // API level 14 added the calendar provider's insert action; older levels use the edit
            // action with the same extras.
            if (Build.VERSION.SDK_INT >= 14) { // ICE_CREAM_SANDWICH=14
                intent = new Intent(Intent.ACTION_INSERT);
            } else {
                intent = new Intent(Intent.ACTION_EDIT);
            }
            // Both times default to the moment of the call, and they keep that value if parsing
            // fails.
            long startMillis = new java.util.Date().getTime();
            long endMillis = new java.util.Date().getTime();
            try{

				// Both strings must match twelve digits, year through minute, and are read in the
				// default time zone.
				SimpleDateFormat sdf =new  SimpleDateFormat( "yyyyMMddHHmm" );
			 // A parse failure in either string throws before either millis value is assigned, so
			 // both stay at the current time.
			 java.util.Date start_date =  sdf.parse(date);
				java.util.Date end_date =  sdf.parse(date2);

				L.e("AdsMOGO SDK", ">>>>>>>>>>>>>>startDate:"+start_date);
				GregorianCalendar cal1 = new GregorianCalendar();
	            cal1.setTime(start_date);
	            startMillis = cal1.getTimeInMillis();

				GregorianCalendar cal2 = new GregorianCalendar();
				cal2.setTime(end_date);
	            endMillis = cal2.getTimeInMillis();
			}
			catch(Exception e){
				e.printStackTrace();
			}

			L.e("AdsMOGO SDK", ">>>>>>>>>>>>>>startMillis:"+startMillis);

            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(Events.DTSTART, startMillis);
            intent.putExtra(Events.DTEND, endMillis);
            intent.putExtra(Events.TITLE, summary);
            intent.putExtra(Events.EVENT_LOCATION, location);
            intent.putExtra("description", description);
            // Any failure here, such as no app handling the intent, is caught below and only
            // logged.
            context.startActivity(intent);

        } catch (Exception e) {
            String msg = "Error creating calendar: " + e.getMessage();
            L.e("AdsMOGO SDK", "MOGORM " + "createEvent" + " err:" + msg);
        }
	}

	public void deactivate(String args) {
        L.d("AdsMOGO SDK","TtkvodUtilityController deactivate: " + args);
	}

	public void deleteOldAds() {
		assetController.deleteOldAds();
	}

	/**
	 * scale converts view pixels to script units. With scale 2.0, a view at left 100 with width
	 * 640 reports x 50 and width 320; the int casts truncate toward zero.
	 */
	public void init(float scale, String placementType, boolean viewable) {
		String viewString = viewable ? "true" : "false";
		// The object literal is left open after placementType, so that the supports array and the
		// closing text appended later complete it. These parts must be appended in this order.
		StringBuilder injection = new StringBuilder("window.mogoview.fireChangeEvent({ state: 'default', network: '")
				.append(networkController.getNetwork()).append("', size: ").append(displayController.getSize())
				.append(", maxSize: ").append(displayController.getMaxSize()).append(", screenSize: ")
				.append(displayController.getScreenSize()).append(", defaultPosition: { x:")
				.append((int) (view.getLeft() / scale)).append(", y: ").append((int) (view.getTop() / scale))
				.append(", width: ").append((int) (view.getWidth() / scale)).append(", height: ")
				.append((int) (view.getHeight() / scale)).append(" }, orientation:")
				.append(displayController.getOrientation()).append(",viewable: ").append(viewString)
				.append(",placementType: '").append(placementType).append("',");

		String supports = "supports: [ 'level-1', 'level-2', 'screen', 'orientation', 'network'";

		boolean locationAvailable = false;
		// Location is advertised only when the location controller allows it and the app holds
		// either the coarse or the fine location permission.
		if (locationController.allowLocationServices()) {
			if (context
					.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
					|| context
							.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				locationAvailable = true;
			}
		}

		if (locationAvailable) {
			supports += ", 'location'";
		}

		// This intent is never started. It only tests whether some activity resolves a plain-text
		// send, and that result decides whether email is advertised.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "111" });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "222");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, "333");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ResolveInfo activities = context.getPackageManager().resolveActivity(intent, 0);
		boolean sendEmailEnabled = false;
		if (activities != null) {
			sendEmailEnabled = true;
		}

		// sms, phone and tel are advertised only on devices that report the telephony feature.
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			supports += ", 'sms', 'phone','tel'";
		}

		// These four capabilities are advertised on every device, whatever its hardware or
		// permissions.
		supports += ", 'storePicture'";
		supports += ", 'video'";
		supports += ", 'audio'";
		supports += ", 'map'";
		if (sendEmailEnabled) {
			supports += ", 'email'";
		}
		supports += " ]";
		L.d("AdsMOGO SDK", "TtkvodUtilityController getSupports: " + supports);

		injection.append(supports).append(" });");
        L.d("AdsMOGO SDK","TtkvodUtilityController init: injection: " + injection);
		view.injectJavaScript(injection.toString());
	}

	public void makeCall(String number) {
        L.d("AdsMOGO SDK","TtkvodUtilityController makeCall: number: " + number);
		// An empty or null number raises an error back to the view instead of launching anything.
		// Otherwise 5551234 becomes tel:5551234 and opens with ACTION_VIEW.
		String protocol = TextUtils.isEmpty(number) ? null : "tel:" + number;
		if (protocol == null) {
			view.raiseError("Bad Phone Number", "makeCall");
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(protocol.toString()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void monitorDownloadInstallRun(String title,  String link,
			String durl, String iurl, String rurl) {

		// Returns silently unless title and link are both non-empty and at least one of durl, iurl
		// and rurl is non-empty.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)
				|| !(!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils
						.isEmpty(rurl))) {
			return;
		}

		try {
			Intent intent = new Intent(context, UpdateService.class);
			// The title argument travels under the pkg extra, while the title extra always holds a
			// fixed string.
			intent.putExtra("mogo_title", "APK");
			intent.putExtra("mogo_link", link);
			intent.putExtra("durl", durl);
			intent.putExtra("iurl", iurl);
			intent.putExtra("rurl", rurl);
			intent.putExtra("pkg", title);

			// Any exception from starting the service is swallowed, so the script gets no sign of
			// failure.
			context.startService(intent);
		} catch (Exception e) {
		}

	}

	public void onShowFull() {
        // Fires a change event that carries only viewable: true, telling scripts the view is now
        // viewable.
        final String injection = "window.mogoview.fireChangeEvent({ viewable: true});";
        L.d("AdsMOGO SDK","TtkvodUtilityController onShowFull: injection: " + injection);
		view.injectJavaScript(injection);
	}

	public void sendMail(String recipient, String subject, String body) {
        L.d("AdsMOGO SDK","TtkvodUtilityController sendMail: recipient: " + recipient + " subject: "
                + subject + " body: " + body);

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		// EXTRA_EMAIL takes a string array, so the single recipient is wrapped in one. The
		// new-task flag lets a non-activity context start the mail activity.
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { recipient });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}

	public void sendSMS(String recipient, String body) {
        L.d("AdsMOGO SDK","TtkvodUtilityController sendSMS: recipient: " + recipient + " body: " + body);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The SMS app reads the address and sms_body extras, and the mms-sms directory type
		// selects which app handles the intent.
		intent.putExtra("address", recipient);
		intent.putExtra("sms_body", body);
		intent.setType("vnd.android-dir/mms-sms");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}

	public void setMaxSize(int width, int height) {
		displayController.setMaxSize(width, height);
	}

	public void showAlert(String message) {
        // Only logs the message; nothing is shown to the user.
        L.e("AdsMOGO SDK","TtkvodUtilityController showAlert" + message);
	}

	@Override
	public void stopAllListeners() {
		// One try covers all five calls, so an exception from one sub-controller skips the ones
		// after it and is swallowed without a log.
		try {
			assetController.stopAllListeners();
			displayController.stopAllListeners();
			locationController.stopAllListeners();
			networkController.stopAllListeners();
			sensorController.stopAllListeners();
		} catch (Exception e) {
		}
	}

	public void storePicture(final String url) {
		// The lock covers only creating, naming and starting the thread. The thread's work runs
		// outside the lock, so storePicture calls can overlap.
		synchronized (this) {
			Thread pictureStorer = new PictureStoreThread(this, url);
			pictureStorer.setName("[JavascriptInterface] storePicture");
			pictureStorer.start();
		}
	}
}

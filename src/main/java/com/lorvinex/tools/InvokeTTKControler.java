package com.lorvinex.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvinex.ttkvod.web.WebActivity;

/**
 * Opens what a link into the app names: a movie (query "id") or a web page (query "url").
 * Throws IllegalArgumentException for a link that names neither.
 */
public class InvokeTTKControler {

	/** fromStart: the app is being started by the link, so the main screen opens beneath. */
	public static void InvokeTTKVOD(Activity activity, Uri uri, boolean fromStart) {
		String id = uri.getQueryParameter("id");
		String url = uri.getQueryParameter("url");
		Intent intent;
		if (!TextUtils.isEmpty(id)) {
			intent = new Intent().setClassName(activity, "com.lorvinex.ttkvod.info.MovieBaseActivity")
					.putExtra("movieId", Integer.parseInt(id));
		} else if (!TextUtils.isEmpty(url)) {
			intent = new Intent(activity, WebActivity.class).putExtra("url", url);
		} else {
			throw new IllegalArgumentException("nothing to open in " + uri);
		}
		if (fromStart) {
			activity.startActivity(new Intent().setClassName(activity, "com.lorvinex.ttkvod.MainActivity"));
		}
		activity.startActivity(intent);
	}
}

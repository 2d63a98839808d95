package com.lorvinex.http;

import java.util.Map;

/** The latest version of the app: version, type (1 download, 2 link), desc, surl, rurl. */
public interface OnVersionListener {
	void onSuccess(Map<String, Object> param);
}

package com.lorvinex.http;

/** Answer of a request, on the main thread: a cached answer first (isCache), then the network's. */
public interface OnHttpResponseListener {
	void onSucces(Object response, boolean isCache);

	void onError(String errorMsg);

	/** No network: the request was not sent. */
	void onNetDisconnect();
}

package com.lorvinex.http;

/** A listener that only needs the answer; errors and a missing network are ignored. */
public abstract class AbstractHttpRepsonse implements OnHttpResponseListener {
	@Override
	public abstract void onSucces(Object response, boolean isCache);

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onNetDisconnect() {
	}
}

package com.lorvinex.http;

/** The raw answer of a request the parse page makes: status, headers (JSON) and body. */
public class ParseRespone {
	private final boolean networkError;
	private final int statusCode;
	private final String resHeaders;
	private final String resBody;

	public ParseRespone(boolean networkError, int statusCode, String resHeaders, String resBody) {
		this.networkError = networkError;
		this.statusCode = statusCode;
		this.resHeaders = resHeaders;
		this.resBody = resBody;
	}

	public boolean isNetworkError() {
		return networkError;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getResHeaders() {
		return resHeaders;
	}

	public String getResBody() {
		return resBody;
	}
}

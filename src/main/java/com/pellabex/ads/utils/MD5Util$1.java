/*
 * Async HTTP response handler whose success and failure callbacks are both empty, so any response
 * it receives is dropped.
 */
package com.pellabex.ads.utils;

import com.pellabex.ads.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public final class MD5Util$1 extends AsyncHttpResponseHandler
{
  @Override
  public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
  }
}

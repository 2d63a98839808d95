package com.qihoo.gamead;

/**
 * The answer type of HttpClient, the other name of HttpHelper.
 */
public class HttpResponse extends HttpResult {
}

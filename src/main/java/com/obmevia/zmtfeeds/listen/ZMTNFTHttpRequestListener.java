/*
 * Generic result callback: onSuccess carries the parsed data, and onFailure carries an int code
 * and a message.
 */
package com.obmevia.zmtfeeds.listen;

/**
 * SDK 请求结果回调；回调在网络线程上执行
 */
public interface ZMTNFTHttpRequestListener<T> {

    void onSuccess(T data);

    void onFailure(int errorCode, String errorMsg);
}

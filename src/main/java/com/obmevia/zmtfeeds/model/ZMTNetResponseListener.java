/*
 * Carries either a result or a failure code and message from a server call.
 */
package com.obmevia.zmtfeeds.model;

/**
 * 网络请求结果回调；回调在网络线程上执行
 */
public interface ZMTNetResponseListener<T> {

    void onSuccess(T result);

    void onFailure(int code, String msg);
}

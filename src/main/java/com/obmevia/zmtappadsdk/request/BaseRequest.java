package com.obmevia.zmtappadsdk.request;

/**
 * ZMT Request 基类
 *
 */
public abstract class BaseRequest {

    /** Instantiates a new base request. */
    protected BaseRequest() {}
}

/*
 * Carries the status code and message of a server response, with getters only; 200 means success.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

/**
 * 每个响应都带的 baseResponse：code 200 为成功
 */
public class ZMTBaseResponseInfo implements Serializable {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package com.obmevia.zmtappadsdk.error;

/**
 * SdkException
 * ZMT SDK 的异常基类
 */
public class  SdkException extends RuntimeException{

    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new zmt exception.
     */
    public  SdkException() {}

    /**
     * Instantiates a new zmt exception.
     *
     * @param msg the msg
     */
    public  SdkException(final String msg) {
        super(msg);
    }
}

/*
 * Unchecked exception, extending SdkException, that AdApi and the config and ad request builders
 * throw when any step of a request fails.
 */
package com.obmevia.zmtappadsdk.error;

/**
 * ApiException异常
 * 业务相关错误统一抛出此异常
 */
public final class ApiException extends SdkException {

    private static final long serialVersionUID = 1L;

    public ApiException() {
        super();
    }

    public ApiException(int code, String msg) {
        super(msg);
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }
}

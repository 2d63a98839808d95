/* Stand-in for the GDT ad SDK's AdError (not served by any registry): the error of a failed load. */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error a stand-in reports for a slot that gets no fill. */
    public static AdError noFill(String posId) {
        return new AdError(5004, "no ad for position " + posId);
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}

/*
 * Stand-in for MobTech's SMSSDK event callback (not served by any registry): told the result of
 * SMSSDK.getVerificationCode and SMSSDK.submitVerificationCode.
 */
package cn.smssdk;

public class EventHandler {

    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: the phone or a Throwable. */
    public void afterEvent(int event, int result, Object data) {
    }
}

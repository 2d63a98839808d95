/*
 * Reports whether a feed channel's ad loaded, or the reason it failed.
 */
package callback;

/**
 * 信息流频道加载结果，回调在主线程
 */
public interface ZMTFeedsCallback {

    void getAdSuccess();

    void getAdFail(String msg);
}

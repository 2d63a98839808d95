/*
 * Static entry points that turn SDK calls into HTTP exchanges with four named endpoints, plus a
 * raw post. Each endpoint method builds the matching AdRequest subclass from its arguments and
 * wraps it in an HttpSender. It then picks the endpoint from the test-mode flag in PrefsStore and
 * returns the string that send produces. Any exception along the way is rethrown as ApiException
 * with code 57 and the cause's message, so callers only handle that one type.
 */
package com.obmevia.zmtappadsdk.request;

import android.content.Context;
import android.util.Log;

import com.obmevia.zmtappadsdk.error.ApiException;

/**
 * 广告API接口类
 *
 */
public final class AdApi {

    public AdApi() {
    }



    /* start zmt api */
    public static String  getAd(final Context context,
                                final String accessToken, final String adSlotId,int duration, int adWidth,int adHeight) throws ApiException {
        try{
            GetAdRequest getAdRequest = new GetAdRequest(context,accessToken, adSlotId, duration, adWidth,adHeight);
            HttpSender httpSender = new HttpSender(getAdRequest);
            // Test mode selects the plain-HTTP test server; otherwise the HTTPS production
            // endpoint is used. The flag is read on every call, so changing it affects the next
            // request.
            String urlString= com.obmevia.zmtappadsdk.common.PrefsStore.getInstance(context).getTestMode()
                    ? "http://203.0.113.10:10090/erasmus/zmtmobads/v1/get-ad.do"
                    : "https://ads.example/zmtmobads/v1/get-ad.do";
            return httpSender.send(urlString);
        }catch (Exception e){
            // Only this method logs the cause before wrapping it; the other methods rethrow
            // without logging.
            Log.d("ZmtAppAd","e getAd ="+e);
            throw new ApiException(57,
                    e.getMessage());
        }
    }


    /**
     * The body comes from UserLogRequest: adFromType is sent as ad_from unless it is -1, and adKey
     * and logType become the single entry of the logs array.
     */
    public static String  sendUserLog(final Context context,
                                      final String accessToken, final String adSlotId,int duration, int adWidth,int adHeight,String adKey,String logType,int adFromType) throws ApiException {
        try{
            UserLogRequest userLogRequest =new UserLogRequest(context,accessToken,adSlotId,duration,adWidth,adHeight,adKey,logType,adFromType);
            HttpSender httpSender =new HttpSender(userLogRequest);
            String urlString=com.obmevia.zmtappadsdk.common.PrefsStore.getInstance(context).getTestMode()
                    ? "http://203.0.113.10:10090/erasmus/zmtmobads/v1/user-log.do"
                    : "https://ads.example/zmtmobads/v1/user-log.do";
            return httpSender.send(urlString);
        }catch (Exception e){
            throw new ApiException(57,
                    e.getMessage());
        }
    }
    /**
     * The reply is returned as raw text; ConfigParser.parseConfig is the shown reader for a body
     * carrying a config object.
     */
    public static String  getConfig(final Context context,
                                    final String accessToken, final String adSlotId,int duration, int adWidth,int adHeight,int adFromType) throws ApiException {
        try {
            ConfigRequest configRequest=new ConfigRequest(context,accessToken,adSlotId,duration,adWidth,adHeight,adFromType);
            HttpSender httpSender = new HttpSender(configRequest);
            String urlString=com.obmevia.zmtappadsdk.common.PrefsStore.getInstance(context).getTestMode()
                    ? "http://203.0.113.10:10090/erasmus/zmtmobads/v1/config.do"
                    : "https://ads.example/zmtmobads/v1/config.do";
            return httpSender.send(urlString);
        }catch (Exception e){
            throw new ApiException(57,
                    e.getMessage());
        }
    }

    /**
     * Uses an EmptyRequest, whose build yields an empty string, and passes contents to send in the
     * position where the other methods pass the endpoint URL.
     */
    public  static  String  post(final String contents)throws ApiException{
        try {

            EmptyRequest emptyRequest=new EmptyRequest(contents);
            HttpSender httpSender = new HttpSender(emptyRequest);
            String backMsg=httpSender.send(contents);
            // An empty reply is reported as the text post success; a null reply is returned
            // unchanged as null.
            if(backMsg!=null && backMsg.equals("")){
                backMsg="post success";
            }
            return backMsg;

        }catch (Exception e){
            throw new ApiException(57,
                    e.getMessage());
        }
    }
    public static String  getTad(final Context context,
                                 final String accessToken, final String adSlotId,int duration, int adWidth,int adHeight) throws ApiException {
        try{

            // GetTadRequest builds the same body as GetAdRequest, so the endpoint chosen here is
            // what sets this call apart from getAd.
            String urlString=com.obmevia.zmtappadsdk.common.PrefsStore.getInstance(context).getTestMode()
                    ? "http://203.0.113.10:10090/erasmus/zmtmobads/v1/get-tad.do"
                    : "https://ads.example/zmtmobads/v1/get-tad.do";
            GetTadRequest getAdRequest = new GetTadRequest(context,accessToken, adSlotId, duration, adWidth,adHeight);
            HttpSender httpSender = new HttpSender(getAdRequest);

            return httpSender.send(urlString);
        }catch (Exception e){

            throw new ApiException(57,
                    e.getMessage());
        }
    }

}

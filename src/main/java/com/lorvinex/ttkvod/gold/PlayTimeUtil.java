/*
 * Tracks how long the signed-in user has watched video in the current period and reports
 * watch-time milestones through GoldHttpManage. It also keeps per-period counters and request
 * flags for app opens and movie-info reads. Every value lives in TTKVodConfig under a constant
 * prefix plus TTKVodConfig.getUserId(), and the per-period helpers also append
 * ComputingTime.getCurDateTime(), so their keys change by themselves when that value changes.
 * addTime instead saves the last seen value and clears its totals and milestone flags when it
 * changes. Only lastPlayTime is held in memory, so setLastPlayTime has to run before addTime
 * measures a play span.
 */
package com.lorvinex.ttkvod.gold;

import android.text.TextUtils;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;

public class PlayTimeUtil {

    public static final String LAST_PLAY_KEY = "lastPlayKey";

    public static final String PLAY_TIME = "playTime";
    /**
     * Milestones in seconds, from 3 h down to 30 min, paired by index with the minute values in
     * watchTimeArr. Both arrays must keep the same length, and the descending order makes addTime
     * try the largest reached milestone first.
     */
    public static int[] timeArr = {3 * 3600, 2 * 3600,(int)(1.5 * 3600),3600,30*60};
    public static int[] watchTimeArr = {180, 120, 90,60,30};

    public static final String TIER_REPORTED = "canShowToast";
    public static final String USER_WATCH_TIME = "userWatchTime";
    public static final String FIRST_WATCH_TIME = "firstWatchTime";
    public static final String OPEN_APP_TIME = "openAppTime";
    public static final String IS_OPEN_APP_TIME_REQUEST = "isOpenAppTimeRequest";

    public static final String READ_MOVIE_INFO_TIME = "ReadMovieInfoTime";
    public static final String IS_READ_MOVIEINFO_TIME_REQUEST = "isReadMovieInfoTimeRequest";
    public static final String IS_USER_APP_TIME_REQUEST = "isUserAppTimeRequest";

    /**
     * Epoch seconds of the last mark, held only in memory and starting at 0; addTime counts the
     * gap from it.
     */
    private static int lastPlayTime;

    public static int addTime() {
        int watchTimeInMin = 0;
        String curDateTime = String.valueOf(ComputingTime.getCurDateTime());
        // A stored value that differs from the current one, or is missing, starts a new period:
        // play time, watch time and milestone flags are zeroed and the new value is saved before
        // this call's span is added.
        if (!curDateTime.equals(getLastPlayDate())||TextUtils.isEmpty(getLastPlayDate())) {
            cleanPlayTime();
            setLastPlayDate();
            clearTierReported();
            setUserWatchTime(0, false);
        }
        // The span is whole seconds since lastPlayTime; moving the mark right after means the next
        // call counts only time after this one.
        int currentPlayTime = (int) (System.currentTimeMillis() / 1000);
        int addTime = currentPlayTime - lastPlayTime;
        setLastPlayTime();
        savePlayTime(getPlayTime() + addTime);
        setUserWatchTime(addTime, true);
        int userWatchTime = getUserWatchTime();
        System.out.println("watchTime = " + userWatchTime);
        System.out.println("playTime = " + getPlayTime());
        // At most one milestone is reported per call. With 7300 s watched and no flags set, 10800
        // is skipped, 7200 is reported and 120 is returned. The next call reports 5400 and returns
        // 90, then 3600 and 1800 follow, one per call.
        for (int i = 0; i < timeArr.length; i++) {
            if (userWatchTime >= timeArr[i]) {
                // The flag keys hold the user id, so each account on this device has its own.
                if(!isTierReported(timeArr[i])){
                    GoldHttpManage.getInstance().addVideoTime();
                    setTierReported(timeArr[i]);
                    watchTimeInMin = watchTimeArr[i];
                    break;
                }
            }
        }
        // 0 means no new milestone was reached on this call.
        return watchTimeInMin;
    }

    private PlayTimeUtil() {

    }

    public static void setLastPlayTime() {
        lastPlayTime = (int) (System.currentTimeMillis() / 1000);
    }


    public static void savePlayTime(int playTime) {
        String playTimeKey = PLAY_TIME + TTKVodConfig.getUserId();
        TTKVodConfig.setIntByKey(playTimeKey, playTime);
    }


    public static int getPlayTime() {
        String playTimeKey = PLAY_TIME + TTKVodConfig.getUserId();
        return TTKVodConfig.getIntByKey(playTimeKey);
    }


    public static void setLastPlayDate() {
        String key = LAST_PLAY_KEY + TTKVodConfig.getUserId();
        TTKVodConfig.setStringByKey(key, String.valueOf(ComputingTime.getCurDateTime()));
    }

    public static String getLastPlayDate() {
        String key = LAST_PLAY_KEY + TTKVodConfig.getUserId();
        return TTKVodConfig.getStringByKey(key);
    }


    public static boolean isTierReported(int target) {
        String timeTargetKey = TIER_REPORTED + TTKVodConfig.getUserId() + String.valueOf(target);
        return TTKVodConfig.getBooleanByKey(timeTargetKey, false);
    }


    public static void setTierReported(int target) {
        String timeTargetKey = TIER_REPORTED + TTKVodConfig.getUserId() + String.valueOf(target);
        TTKVodConfig.setBooleanByKey(timeTargetKey, true);
    }


    public static void clearTierReported() {
        for (int timeTarget : timeArr) {
            String timeTargetKey = TIER_REPORTED + TTKVodConfig.getUserId() + String.valueOf(timeTarget);
            TTKVodConfig.setBooleanByKey(timeTargetKey, false);
        }

    }


    /**
     * With isAdd the value is added to the stored total; without it the total is overwritten,
     * which addTime uses with 0 to reset.
     */
    public static void setUserWatchTime(int addTime,boolean isAdd) {
        String userWatchTimeKey = USER_WATCH_TIME + TTKVodConfig.getUserId();
        if(isAdd) {
            int preWatchTime = TTKVodConfig.getIntByKey(userWatchTimeKey);
            TTKVodConfig.setIntByKey(userWatchTimeKey, addTime + preWatchTime);
        }else{
            TTKVodConfig.setIntByKey(userWatchTimeKey, addTime);
        }
    }


    public static int getUserWatchTime() {
        String userWatchTimeKey = USER_WATCH_TIME + TTKVodConfig.getUserId();
        return TTKVodConfig.getIntByKey(userWatchTimeKey);
    }


    public static void setFirstWatchTime() {
        TTKVodConfig.setIntByKey(FIRST_WATCH_TIME, ComputingTime.getCurDateTime());
    }


    public static int getFirstWatchTime() {
        return TTKVodConfig.getIntByKey(FIRST_WATCH_TIME);
    }


    /**
     * Returns true only for the first call after the stored value differs from
     * ComputingTime.getCurDateTime() or is unset, saving the current value so later calls return
     * false. The key has no user id, so all accounts on the device share it.
     */
    public static boolean isShowFirst() {
        boolean isShow = false;
        if (getFirstWatchTime() == 0 || getFirstWatchTime() != ComputingTime.getCurDateTime()) {
            setFirstWatchTime();
            isShow = true;
        }
        return isShow;

    }

    public static void cleanPlayTime() {
        savePlayTime(0);
    }


    /**
     * Nothing is counted when logged out; the key includes the current period value, so a new
     * value starts again from 0.
     */
    public static void setOpenAppTime(BaseActivity context) {
        if (UserHelper.isLogin(context, false)) {
            int red = getOpenAppTime();
            red++;
            String openTimeKey = OPEN_APP_TIME + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
            TTKVodConfig.setIntByKey(openTimeKey, red);
        }

    }


    public static int getOpenAppTime() {
        String openTimeKey = OPEN_APP_TIME + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        int openTime = TTKVodConfig.getIntByKey(openTimeKey);
        return openTime;
    }


    /**
     * Request flags are only ever set to true; they read false again only because a new period
     * value builds a different key.
     */
    public static void setIsOpenAppTimeRequest() {
        String openTimeKey = IS_OPEN_APP_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        TTKVodConfig.setBooleanByKey(openTimeKey, true);
    }


    public static boolean isOpenAppTimeRequest() {
        String openTimeKey = IS_OPEN_APP_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        boolean result = TTKVodConfig.getBooleanByKey(openTimeKey, false);
        return result;
    }


    /**
     * From the 10th read in a period, each call asks for the reward while the read-movie-info flag
     * is unset. This method never sets that flag, so setIsReadMovieInfoTimeRequest must be called
     * for the requests to stop.
     */
    public static void setReadMovieInfoTime(BaseActivity context) {
        if (!UserHelper.isLogin(context, false)) {
            return;
        }
        int red = getReadMovieInfoTime();
        red++;
        System.out.println("setReadMovieInfoTime = " + red);
        String readMovieInfoTimeKey = READ_MOVIE_INFO_TIME + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        TTKVodConfig.setIntByKey(readMovieInfoTimeKey, red);
        if (!isReadMovieInfoTimeRequest() && red >= 10) {
            GoldHttpManage.getInstance().addReadMovieInfoGold();
        }
    }


    public static int getReadMovieInfoTime() {
        String readMovieInfoTimeKey = READ_MOVIE_INFO_TIME + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        int openTime = TTKVodConfig.getIntByKey(readMovieInfoTimeKey);
        return openTime;


    }


    public static void setIsReadMovieInfoTimeRequest() {
        String openTimeKey = IS_READ_MOVIEINFO_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        TTKVodConfig.setBooleanByKey(openTimeKey, true);
    }


    public static boolean isReadMovieInfoTimeRequest() {
        String openTimeKey = IS_READ_MOVIEINFO_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        boolean result = TTKVodConfig.getBooleanByKey(openTimeKey, false);
        return result;
    }


    public static void setIsUserAppTimeRequest() {
        String openTimeKey = IS_USER_APP_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        TTKVodConfig.setBooleanByKey(openTimeKey, true);
    }


    public static boolean isUserAppTimeRequest() {
        String openTimeKey = IS_USER_APP_TIME_REQUEST + TTKVodConfig.getUserId() + ComputingTime.getCurDateTime();
        boolean result = TTKVodConfig.getBooleanByKey(openTimeKey, false);
        return result;
    }

}

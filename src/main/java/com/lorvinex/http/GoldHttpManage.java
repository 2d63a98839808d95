/*
 * Client for the gold-coin, wallet, withdrawal, invite and play-time endpoints. Each public method
 * builds a base parameter map from LorviNexUrl.getParamsMap, adds its own fields, and passes the
 * URL or map to the inherited requestGetHttp, requestGetCacheHttp or requestPostHttp along with
 * the response entity class and the caller's listener. Many calls add a seconds timestamp ct and a
 * sign made from the user id, ct and SIGN. Reward grants go through addGold, which posts a JSON
 * payload encoded with GOLD_KEY; the reward helpers differ only in the type (and sometimes extra)
 * they put into that JSON. Boolean fields on the instance keep the open-app, user-active and
 * play-time uploads to one request in flight each.
 */
package com.lorvinex.http;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.CheckWithData;
import com.lorvinex.entity.FriendData;
import com.lorvinex.entity.GetMoneyData;
import com.lorvinex.entity.GetTimesGoldData;
import com.lorvinex.entity.PutForwardData;
import com.lorvinex.entity.QuickWithDrawData;
import com.lorvinex.entity.ReadListData;
import com.lorvinex.entity.VideoGoldData;
import com.lorvinex.entity.WalletData;
import com.lorvinex.entity.WatchAdListData;
import com.lorvinex.entity.WithDrawAccont;
import com.lorvinex.entity.WithDrawInfoData;
import com.lorvinex.entity.WithDrawListData;
import com.lorvinex.file.RootFile;
import com.lorvinex.tools.AdData;
import com.lorvinex.ttkvod.TTKApplication;
import com.lorvinex.ttkvod.gold.PlayTimeUtil;
import com.lorvinex.ttkvod.home.UserFragment;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class GoldHttpManage extends XyHttpManage {

    /**
     * Salt placed last in every sign string, which always has the form userId|ct|SIGN before being
     * passed to RootFile.md5.
     */
    public final static String SIGN = "YOUR_SIGN_SALT";
    /**
     * Key handed to CodeUtil.encode for the reward JSON payloads, the news-share user id, and the
     * share and wake-up URL payloads.
     */
    public final static String GOLD_KEY="YOUR_GOLD_KEY";
    /**
     * Instance returned by getInstance; it stays null until the first call.
     */
    private static GoldHttpManage mGoldHttpManage;

    /**
     * Creates the instance on first use from the application held in XyHttpManage.mApplication,
     * then returns that same object on later calls.
     */
    public static GoldHttpManage getInstance() {
        if (mGoldHttpManage == null) {
            mGoldHttpManage = new GoldHttpManage(XyHttpManage.mApplication);
        }
        return mGoldHttpManage;
    }

    /**
     * Passes the application to XyHttpManage, whose request methods all of the calls below use.
     */
    public GoldHttpManage(TTKApplication mApplication) {
        super(mApplication);
    }

    /**
     * Signed GET whose response is parsed as GetTimesGoldData; it builds its URL with action index
     * 2, where the wallet and most gold calls use 6.
     */
    public void isGetTimesGold(OnHttpResponseListener listener) {
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        // Seconds since the epoch, truncated to int. The same ct goes both into the parameters and
        // into the sign, so the two must stay in step; for example, user id 42 and ct 1000 give
        // the signed string "42|1000|" followed by SIGN.
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetHttp(GetTimesGoldData.class, LorviNexUrl.getParamActionUrl(2, "index.php?c=gold&a=isGetTimesGold", parmaMap), listener);

    }

    // 添加金币
    public void addGold(String data, OnHttpResponseListener listener) {
        // Shared endpoint for every JSON reward helper below: the already-encoded data is sent
        // with ct and sign, and the response is parsed as AddGoldData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("data", data);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        // Sent as a POST with the map as its parameters, unlike the wallet calls, which put their
        // parameters into a GET URL.
        requestPostHttp(parmaMap, AddGoldData.class, LorviNexUrl.getActionUrl(6, "index.php?c=gold&a=getGold"), listener);
        System.out.println("addGold = " + parmaMap);
        // Called right after the request is issued, before any response arrives, so it runs
        // whether or not the grant later succeeds.
        UserFragment.saveIsFavChange();
    }

    /**
     * In-flight guards for addOpenAppGold and addUserAppGold; each is set before its request and
     * cleared in all three callbacks.
     */
    boolean isRequestOpenApp = false;
    boolean isRequestUserApp = false;

    /**
     * 添加app打开次数
     */
    public void addOpenAppGold() {
        try {
            // While a previous open-app request is pending, the call does nothing, so repeated
            // triggers cannot send duplicate grants.
            if (!isRequestOpenApp) {
                isRequestOpenApp = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 4);
                String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
                addGold(data, new AbstractHttpRepsonse() {

                    @Override
                    public void onSucces(Object response, boolean isCache) {
                        // Cleared first in every callback so that a later call can retry, whatever
                        // the outcome.
                        isRequestOpenApp = false;
                        AddGoldData addGoldData = (AddGoldData) response;
                        // An s value of 1 marks success, and only then is the open-app time
                        // recorded in PlayTimeUtil; any other value leaves it unrecorded.
                        if (addGoldData.getS() == 1) {
                            // 请求成功
                            PlayTimeUtil.setIsOpenAppTimeRequest();
                        }
                    }

                    @Override
                    public void onError(String respose) {
                        isRequestOpenApp = false;
                        // The super call keeps the base class's error handling after the flag is
                        // reset.
                        super.onError(respose);
                    }

                    @Override
                    public void onNetDisconnect() {
                        isRequestOpenApp = false;
                        super.onNetDisconnect();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加用户活跃
     */
    public void addUserAppGold() {
        try {
            // Same guard-and-reset pattern as addOpenAppGold, but with type 5 in the payload and
            // the user-app time recorded on success.
            if (!isRequestUserApp) {
                isRequestUserApp = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 5);
                String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
                addGold(data, new AbstractHttpRepsonse() {

                    @Override
                    public void onSucces(Object response, boolean isCache) {
                        isRequestUserApp = false;
                        AddGoldData addGoldData = (AddGoldData) response;
                        if (addGoldData.getS() == 1) {
                            // 请求成功
                            PlayTimeUtil.setIsUserAppTimeRequest();
                        }
                    }

                    @Override
                    public void onError(String respose) {
                        isRequestUserApp = false;
                        super.onError(respose);
                    }

                    @Override
                    public void onNetDisconnect() {
                        isRequestUserApp = false;
                        super.onNetDisconnect();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 阅读影视资讯
     */
    public void addReadMovieInfoGold() {
        // Unlike the two methods above, there is no in-flight guard, and only onSucces is
        // overridden, so errors fall through to the base class handling.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 6);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, new AbstractHttpRepsonse() {

                @Override
                public void onSucces(Object response, boolean isCache) {
                    AddGoldData addGoldData = (AddGoldData) response;
                    if (addGoldData.getS() == 1) {
                        // 请求成功
                        PlayTimeUtil.setIsReadMovieInfoTimeRequest();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     */
    public void addVideoGold(int type, OnHttpResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Type 7 marks a video reward, and extra carries the caller's type value unchanged.
            jsonObject.put("type", 7);
            jsonObject.put("extra", type);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享加金币
     */
    public void addBoxShareGold(OnHttpResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Type 10 payload; the caller's listener receives the AddGoldData response directly.
            jsonObject.put("type", 10);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     */
    public void sign(OnHttpResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Type 8 payload, sent through addGold like the other reward helpers.
            jsonObject.put("type", 8);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页计时金币
     */
    public void addHomeTimerGold(OnHttpResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Type 1 payload for the home-page timer reward.
            jsonObject.put("type", 1);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开宝箱
     */
    public void openBox(OnHttpResponseListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Type 9 payload for the open-box reward.
            jsonObject.put("type", 9);
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享资讯加金币
     */
    public void addNewsGold(String title, OnHttpResponseListener listener) {
        try {
            // Unlike the addGold helpers, the encoded payload is just the user id as a string, and
            // the request carries no ct or sign.
            String data = CodeUtil.encode(GOLD_KEY, TTKVodConfig.getUserId() + "");
            Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
            // The encoded user id is URL-encoded before it goes into the map; ac is fixed at 2 for
            // this request.
            parmaMap.put("data", URLEncoder.encode(data, "utf-8"));
            parmaMap.put("ac", 2);
            // The title is sent as RootFile.md5 of the title plus a fixed suffix, so the server
            // gets a digest, not the title text.
            parmaMap.put("title", RootFile.md5(title + "YOUR_TITLE_SALT"));
            // POSTed to gold.php under action index 10 rather than to the index.php gold
            // controller.
            requestPostHttp(parmaMap, AddGoldData.class, LorviNexUrl.getActionUrl(10, "gold.php"), listener);
            UserFragment.saveIsFavChange();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Signed GET to the wallet controller; its response is parsed as AddGoldData, the same class
     * the reward grants use.
     */
    public void hasGetRedPacket(OnHttpResponseListener listener) {
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetHttp(AddGoldData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=hasGetRedPacket", parmaMap), listener);
    }

    /**
     * 用户钱明细列表
     *
     * @param type     类型
     * @param page     第几页
     */
    public void wallet(int type, int page, OnHttpResponseListener listener) {
        // Signed, paged wallet detail request; type and page are passed through as given.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("type", type);
        parmaMap.put("page", page);
        // The page size is fixed at 30, so a caller knows it has reached the end when a page
        // returns fewer items.
        parmaMap.put("pagesize", 30);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String requestUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=index", parmaMap);
        // 第一页使用缓存
        if (page == 1) {
            requestGetCacheHttp(WalletData.class, requestUrl, listener);
        } else {
            requestGetHttp(WalletData.class, requestUrl, listener);
        }
    }

    /**
     * 获取钱
     */
    public void getMoney(OnHttpResponseListener listener) {
        // Signed GET with no extra fields; the response is parsed as GetMoneyData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String requestUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=getMoney", parmaMap);
        requestGetHttp(GetMoneyData.class, requestUrl, listener);

    }

    /**
     * 检测是否有资格提现
     */
    public void check(int type, int money, OnHttpResponseListener listener) {
        // Withdrawal eligibility check; type and money are sent unchanged, and the response is
        // parsed as CheckWithData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("type", type);
        parmaMap.put("money", money);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String requestUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=check", parmaMap);
        requestGetHttp(CheckWithData.class, requestUrl, listener);

    }

    /**
     * 提现
     */
    public void putForward(WithDrawAccont withDrawAccont, OnHttpResponseListener listener) {
        // Withdrawal request built from the account object's type, money, name and account; the
        // account value is sent under the key aliPay.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("type", withDrawAccont.getType());
        parmaMap.put("money", withDrawAccont.getMoney());
        parmaMap.put("name", withDrawAccont.getName());
        parmaMap.put("aliPay", withDrawAccont.getAccont());
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String actionUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=putForward", parmaMap);
        // The withdrawal parameters travel in the query string of a GET, the same as every other
        // wallet call here.
        requestGetHttp(PutForwardData.class, actionUrl, listener);
        // As in addGold, this runs as soon as the request is issued, not after a response.
        UserFragment.saveIsFavChange();
    }

    /**
     * 提现记录
     */
    public void orderList(int type, int page, OnHttpResponseListener listener) {
        // Paged withdrawal history with the same fixed page size of 30 as wallet, but without
        // caching page 1.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("type", type);
        parmaMap.put("page", page);
        parmaMap.put("pagesize", 30);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String actionUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=orderList", parmaMap);
        requestGetHttp(WithDrawListData.class, actionUrl, listener);

    }

    /**
     * 提现详情
     */
    public void withDrawInfo(int id, OnHttpResponseListener listener) {
        // Fetches one withdrawal record by id from the orderItem action; the response is parsed as
        // WithDrawInfoData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("id", id);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        String actionUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=orderItem", parmaMap);
        requestGetHttp(WithDrawInfoData.class, actionUrl, listener);
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(int type, int page, OnHttpResponseListener listener) {
        // Paged friend list; unlike the wallet calls, it adds no ct or sign.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        parmaMap.put("type", type);
        parmaMap.put("page", page);
        parmaMap.put("pagesize", 30);
        String actionUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=invite&a=getFriendsList", parmaMap);
        requestGetHttp(FriendData.class, actionUrl, listener);

    }

    /**
     * 加速好友
     */
    public void quickAndOpenTime(OnHttpResponseListener listener) {
        // Passes null instead of a parameter map, so the URL carries no base parameters from
        // getParamsMap.
        String actionUrl = LorviNexUrl.getParamActionUrl(6, "index.php?c=invite&a=quickAndOpenTime", null);
        requestGetHttp(QuickWithDrawData.class, actionUrl, listener);
    }

    // 获取新用户红包
    public void getNewUserRedPacket(OnHttpResponseListener listener) {
        // Signed GET; the response is parsed as AddGoldData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetHttp(AddGoldData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=getNewUserRedPacket", parmaMap), listener);
    }

    /**
     * Paged reading list with the fixed page size of 30, signed like the wallet calls.
     */
    public void getReadList(int page, OnHttpResponseListener listener) {
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("page", page);
        parmaMap.put("pagesize", 30);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetHttp(ReadListData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=gold&a=getReadList", parmaMap),
                listener);
    }

    /**
     * 用户今日任务情况
     */
    public void taskCenter(OnHttpResponseListener listener) {
        // Signed GET for the user's task status, parsed as AddGoldData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetHttp(AddGoldData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=gold&a=taskCenter", parmaMap), listener);
    }

    /**
     * 获取排行榜
     */
    public void walletRank(int type, OnHttpResponseListener listener) {
        // Signed ranking request sent through the cache path; its response is parsed as
        // FriendData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("type", type);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetCacheHttp(FriendData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=wallet&a=rank", parmaMap), listener);
    }

    /**
     * 添加播放记录
     */
    public void addTime(int type, int times, OnHttpResponseListener listener) {
        // Unsigned play-time upload. Its base URL comes from LorviNexUrl.getRandomUrl(10) with
        // gold.php appended, and ac is fixed at 1.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        parmaMap.put("type", type);
        parmaMap.put("times", times);
        parmaMap.put("ac", 1);
        requestGetHttp(BaseEntity.class, LorviNexUrl.getParamActionUrl(LorviNexUrl.getRandomUrl(10) + "gold.php", parmaMap), listener);
    }

    /**
     * True while a play-time upload is in flight; it is cleared in each of the upload's three
     * callbacks.
     */
    boolean isRequestAdd;
    // 上传中再来的监听，上传完成时一并回调
    OnHttpResponseListener waitListener;

    /**
     * Fire-and-forget form; with a null listener, only the parked waitListener (if any) is
     * notified.
     */
    public void addVideoTime() {
        addVideoTime(null);
    }

    public void addVideoTime(final OnHttpResponseListener listener) {
        // Accumulated play seconds from PlayTimeUtil; 60 is the minimum that triggers an upload.
        int times = PlayTimeUtil.getPlayTime();
        if (times >= 60) {
            // Only one upload runs at a time; a call made during an upload does not send a second
            // request.
            if (!isRequestAdd) {
                isRequestAdd = true;
                // Type 2 with the accumulated seconds; for example, 90 seconds sends
                // type=2&times=90.
                addTime(2, times, new AbstractHttpRepsonse() {

                    @Override
                    public void onSucces(Object response, boolean isCache) {
                        // Cleared before the listeners run, so a listener that calls addVideoTime
                        // again can start a new upload.
                        isRequestAdd = false;
                        if (listener != null) {
                            listener.onSucces(response, isCache);
                        }
                        // The parked listener is notified once and then dropped. Both listeners
                        // run before the play time is cleared, so they can still read the uploaded
                        // count.
                        if (waitListener != null) {
                            waitListener.onSucces(response, isCache);
                            waitListener = null;
                        }
                        // 获取返回数据
                        BaseEntity addBaseEntity = (BaseEntity) response;
                        // 上传成功
                        if (addBaseEntity.getS() == 1) {
                            // 清空播放时间
                            PlayTimeUtil.cleanPlayTime();
                        }

                    }

                    @Override
                    public void onError(String respose) {
                        isRequestAdd = false;
                        super.onError(respose);
                    }

                    @Override
                    public void onNetDisconnect() {
                        isRequestAdd = false;
                        super.onNetDisconnect();
                    }
                });
            } else {
                // Only one waiting listener is kept; a third caller during the same upload
                // replaces the second caller's listener.
                waitListener = listener;
            }
        } else {
            // 当播放时间少于60秒时，不进行请求
            if (listener != null) {
                // Under 60 seconds there is no request. A synthetic BaseEntity with s set to 1 is
                // passed to the listener right away, so callers treat it as success; for example,
                // 45 seconds returns at once and nothing is uploaded.
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setS(1);
                listener.onSucces(baseEntity, false);
            }
        }

    }

    /**
     * 获取视频已获取金币
     */
    public void videoGold(OnHttpResponseListener listener) {
        // Signed request sent through the cache path; the response is parsed as VideoGoldData.
        Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
        int ct = (int) (System.currentTimeMillis() / 1000);
        parmaMap.put("ct", ct);
        parmaMap.put("sign", RootFile.md5(TTKVodConfig.getUserId() + "|" + ct + "|" + SIGN));
        requestGetCacheHttp(VideoGoldData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=gold&a=getTodayGoldForVideo", parmaMap), listener);

    }

    /**
     * 获取分享接口
     *
     * @param type 分享类型
     */
    public String getShareUrl(int type) {
        // Returned unchanged if building the URL throws, so callers receive an empty string
        // instead of an exception.
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("uid", TTKVodConfig.getUserId());
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
            parmaMap.put("data", URLEncoder.encode(data, "utf-8"));
            // The base URL is the invite address from the dynamic config, with the URL-encoded
            // payload of the share type and user id appended.
            url = LorviNexUrl.getParamActionUrl(TTKVodConfig.getDynamicConfig().getInvite(), parmaMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Builds a wake-up link the same way as getShareUrl, with be_uid and the current uid as the
     * payload; it returns an empty string on failure.
     */
    public String getWakeUpUrl(int beUid) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("be_uid", beUid);
            jsonObject.put("uid", TTKVodConfig.getUserId());
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            Map<String, Object> parmaMap = LorviNexUrl.getParamsMap();
            parmaMap.put("data", URLEncoder.encode(data, "utf-8"));
            url = LorviNexUrl.getParamActionUrl(TTKVodConfig.getDynamicConfig().getWake_up(), parmaMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Unsigned cached request with no base parameters; the response is parsed as AdData.
     */
    public void watchAdList(OnHttpResponseListener listener) {
        requestGetCacheHttp(AdData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=gold&a=getAd", null), listener);
    }

    /**
     * Unsigned cached request for the ad gold details, parsed as WatchAdListData.
     */
    public void todayAdGold(OnHttpResponseListener listener) {
        requestGetCacheHttp(WatchAdListData.class, LorviNexUrl.getParamActionUrl(6, "index.php?c=gold&a=adGoldDetails", null), listener);
    }

    /**
     * 添加观看广告的金币
     */
    public void addWatchAdGold(String flag, OnHttpResponseListener listener) {
        // Type 13 payload whose extra is RootFile.md5 of the given flag, so only the digest of the
        // flag is sent to addGold.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 13);
            jsonObject.put("extra", RootFile.md5(flag));
            String data = CodeUtil.encode(GOLD_KEY, jsonObject.toString());
            addGold(data, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

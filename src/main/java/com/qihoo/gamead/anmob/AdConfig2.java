/*
 * Fetches the ad configuration for the running package over HTTP, caches it, and groups its "data"
 * items by mode in one shared instance. fetchConfig records errno and error, then applyConfig
 * saves the cache and calls parseModes. The outcome reaches the given Handler as MSG_INIT_SUCCESS
 * or MSG_INIT_FAILED. loadCache instead parses a tag-prefixed cached copy through the same
 * parseModes.
 */
package com.qihoo.gamead.anmob;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.qihoo.gamead.HttpHelper;
import com.qihoo.gamead.HttpResult;
import com.qihoo.gamead.stat.util.AppInfoUtil;
import com.qihoo.gamead.stat.util.ConfigCache;
import com.qihoo.gamead.stat.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 {
    private static AdConfig2 instance=new AdConfig2();
    
    /**
     * -1 until a reply is parsed (see isLoaded); 0 after a successful reply, which makes
     * fetchConfig skip further requests.
     */
    private int errno=-1;
    private String error;
    /**
     * Maps each mode to a synchronized list of the JSON text of every matching "data" item; it is
     * cleared and rebuilt on each parse.
     */
    private Map modeMap=new ConcurrentHashMap();
    /**
     * Distinct modes in first-seen order, never cleared; AnmobAgent may hold this same object as
     * ANMOB_MODE.
     */
    private List modeList=new ArrayList();
    

    
    private AdConfig2(){}
    
    public static synchronized AdConfig2 getInstance(){
        
        if(instance==null){
            synchronized(instance){
                if(instance==null){
                    instance=new AdConfig2();
                }
            }
        }
        return instance;
    }
    
    /**
     * Replaces the single %s with the package name, e.g. "pname=%s" becomes
     * "pname=com.example.game".
     */
    public static String buildConfigUrl(Context context, String url){
        String _url=url;
        _url=String.format(_url, context.getPackageName());
        return _url;
    }
    
    /**
     * Does nothing once errno is 0, and then sends no Handler message either. The cache is emptied
     * before the request, so a failed request leaves nothing for loadCache.
     */
    public static synchronized void fetchConfig(Context context, Handler handler){
        if(instance.errno!=0){
            LogUtil.log("AdConfig", "url:"+buildConfigUrl(context, "http://config.example/exad/getconfig?pname=%s"));
            clearCache(context);
            HttpResult response=HttpHelper.request(context, buildConfigUrl(context, "http://config.example/exad/getconfig?pname=%s"),-1,-1);
            if(response!=null&&response.statusCode==200&&!TextUtils.isEmpty(response.body)){
                LogUtil.log("AdConfig", response.body);
                try{
                    JSONObject object=new JSONObject(response.body);

                    // optInt gives 0 when "errno" is missing, so such a body counts as success.
                    int errno=object.optInt("errno");
                    String error=object.optString("error");
                    // Stored even when nonzero, so isLoaded becomes true after any parsed reply.
                    instance.errno=errno;
                    instance.error=error;
                    if(errno!=0){
                        handler.obtainMessage(AnmobCallback.MSG_INIT_FAILED,error).sendToTarget();
                        return;
                    }
                    applyConfig(context, instance,object,handler);
                }catch(JSONException e){
                    handler.obtainMessage(AnmobCallback.MSG_INIT_FAILED,e.getMessage()).sendToTarget();
                    e.printStackTrace();
                }
            }else{
                LogUtil.log("AdConfig", "response.statusCode:"+(response!=null?response.statusCode:"null"));
                handler.obtainMessage(AnmobCallback.MSG_INIT_FAILED,"init failed").sendToTarget();
            }
        }
    }
    
    /**
     * The cache is written before parsing and errno is already 0, so if parseModes throws the
     * caller gets MSG_INIT_FAILED, yet later fetchConfig calls still skip the request.
     */
    private static void applyConfig(Context context, AdConfig2 instance,JSONObject root,Handler handler) {
        try {
            saveCache(context,root.toString());
            parseModes(instance, root);
            handler.obtainMessage(AnmobCallback.MSG_INIT_SUCCESS).sendToTarget();
        } catch (JSONException e) {
            handler.obtainMessage(AnmobCallback.MSG_INIT_FAILED,e.getMessage()).sendToTarget();
            e.printStackTrace();
        }
        
    }
    
    private static void parseModes(AdConfig2 instance,JSONObject root) throws JSONException{
        Map modes = instance.getModeMap();
        // Read before the clear, so a reply without "data" throws here and keeps the previous map.
        JSONArray items = root.getJSONArray("data");
        modes.clear();
        for(int i=0;i<items.length();i++){
            JSONObject item=items.getJSONObject(i);
            
            String mode=item.optString("mode");
            // Modes are de-duplicated. Each parse replaces the per-mode item lists of the
            // previous one, so parsing twice (loadCache, then a fetch) does not double them.
            if(!instance.modeList.contains(mode)){
                instance.modeList.add(mode);
            }
            List elements=(List) modes.get(mode);
            if(elements==null){
                elements=Collections.synchronizedList(new LinkedList());
            }
            elements.add(item.toString());
            modes.put(mode, elements);
            
        }
    }
    public static boolean isLoaded(){
        return instance.errno!=-1;
    }
    /**
     * Parses the cached text only when it is longer than the cache tag and starts with it: for tag
     * "T" and stored "T{...}", "{...}" is parsed. Returns true only on a successful parse; JSON
     * errors are printed and give false.
     */
    public static boolean loadCache(Context context){
        boolean result=false;
        if(instance==null){
            LogUtil.log("AdConfig","config对象为空");
            return result;
        }
        String content = ConfigCache.read(context);
        String tag = AppInfoUtil.getCacheTag(context);
        if (!TextUtils.isEmpty(content) && content.length() > tag.length()) {
            if(content.startsWith(tag)){
                content=content.substring(tag.length());
                try{
                    JSONObject root=new JSONObject(content);
                    parseModes(instance, root);
                    result=true;
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    private static void clearCache(Context context){
        ConfigCache.write(context, "");
    }
    /**
     * loadCache accepts only text beginning with this tag.
     */
    private static void saveCache(Context context,String json){
        String tag = AppInfoUtil.getCacheTag(context);
        ConfigCache.write(context, tag+json);
    }

    public Map getModeMap() {
        return modeMap;
    }
    public List getModeList(){
        return modeList;
    }
    @Override
    public String toString() {
        return "AdConfig [errno=" + errno + ", error=" + error + ", mode="
                + modeMap + ", mode_list=" + modeList + "]";
    }
    
    
}

/*
 * Holds the parameters of a config call and builds its body with getCommonBody, which adds ad_from
 * unless adFromType is -1.
 */
package com.obmevia.zmtappadsdk.request;

import android.content.Context;

import com.obmevia.zmtappadsdk.error.ApiException;

import org.json.JSONObject;

/**
 * 广告配置请求类
 *
 */
public final class ConfigRequest extends AdRequest {
	private Context context;
	private String accessToken;
	private String adSlotId;
	private int duration;
	private int adWidth;
	private  int adHeight;
	private  int adFromType;
	/**
	 * The private no-argument constructor leaves the full constructor as the only way to create
	 * this request.
	 */
	private   ConfigRequest(){}

	public  ConfigRequest(final Context context, String accessToken, String adSlotId,int duration,int adWidth, int adHeight,int adFromType) {
		this.context=context;
		this.accessToken=accessToken;
		this.adSlotId=adSlotId;
		this.duration=duration;
		this.adWidth=adWidth;
		this.adHeight=adHeight;
		this.adFromType=adFromType;

	}

	@Override
	public final String build() {
		try {
			JSONObject jsonObject=getCommonBody(context,accessToken,adSlotId, duration, adWidth, adHeight,adFromType);
			return jsonObject.toString();
		}catch (Exception e){
			// A null body from getCommonBody makes toString throw, and that exception is rethrown
			// as ApiException 55 with the cause's message.
			throw new ApiException(55,e.getMessage());
		}
	}
}

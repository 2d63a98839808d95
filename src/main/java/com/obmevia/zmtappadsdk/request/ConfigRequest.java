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
	private int adWidth;
	private int adHeight;
	private  int adTagType;
	private  int adFromType;
	private   ConfigRequest(){}

	public  ConfigRequest(final Context context, String accessToken, String adSlotId,int adWidth,int adHeight, int adTagType,int adFromType) {
		this.context=context;
		this.accessToken=accessToken;
		this.adSlotId=adSlotId;
		this.adWidth=adWidth;
		this.adHeight=adHeight;
		this.adTagType=adTagType;
		this.adFromType=adFromType;

	}

	@Override
	public final String build() {
		try {
			JSONObject jsonObject=getCommonBody(context,accessToken,adSlotId, adWidth, adHeight, adTagType,adFromType);
			return jsonObject.toString();
		}catch (Exception e){
			throw new ApiException(55,e.getMessage());
		}
	}
}

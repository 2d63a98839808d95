package com.obmevia.zmtappadsdk.request;

import android.content.Context;

import com.obmevia.zmtappadsdk.error.ApiException;

import org.json.JSONObject;

/**
 * 获取广告API请求类
 *
 */
public final class GetTadRequest extends AdRequest {
	private Context context;
	private String accessToken;
	private String adSlotId;
	private int adWidth;
	private int adHeight;
	private  int adTagType;
	private   GetTadRequest(){}

	public  GetTadRequest(final Context context, String accessToken, String adSlotId,int adWidth,int adHeight, int adTagType) {
		this.context=context;
		this.accessToken=accessToken;
		this.adSlotId=adSlotId;
		this.adWidth=adWidth;
		this.adHeight=adHeight;
		this.adTagType=adTagType;

	}

	@Override
	public final String build() {
		try {
			JSONObject jsonObject=getAdCommonBody(context,accessToken,adSlotId, adWidth, adHeight, adTagType,-1);
			return jsonObject.toString();
		}catch (Exception e){
			throw new ApiException(55,e.getMessage());
		}
	}
}

/*
 * Builds the same body as GetAdRequest from the same parameters; AdApi.getTad sends it to a
 * different endpoint.
 */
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
	private int duration;
	private int adWidth;
	private  int adHeight;
	private   GetTadRequest(){}

	public  GetTadRequest(final Context context, String accessToken, String adSlotId,int duration,int adWidth, int adHeight) {
		this.context=context;
		this.accessToken=accessToken;
		this.adSlotId=adSlotId;
		this.duration=duration;
		this.adWidth=adWidth;
		this.adHeight=adHeight;

	}

	@Override
	public final String build() {
		try {
			// The -1 is not read by getAdCommonBody. A null body makes toString throw, and that is
			// rethrown as ApiException 55 with the cause's message.
			JSONObject jsonObject=getAdCommonBody(context,accessToken,adSlotId, duration, adWidth, adHeight,-1);
			return jsonObject.toString();
		}catch (Exception e){
			throw new ApiException(55,e.getMessage());
		}
	}
}

/*
 * Turns feed JSON items into news, image-set, video and ad beans, returning true only when every
 * required field is present. News, image and video parsing share one path: store the request id,
 * fill view and comment counts and tags from the outer item via parserCommonItem, parse the inner
 * "data" text into its own object, then require title, detail URL and update time via
 * parserCommonData before reading type-specific fields. Ads read their own "data" through a nested
 * chain of required keys. Exceptions are caught, so a false result can leave the bean partly
 * filled.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFCommonBaseInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.api.ZNFAdInteractionType;
import com.obmevia.zmtfeeds.api.ZNFAdStyle;
import com.obmevia.zmtfeeds.model.request.ZMTTag;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMTBaseParserModelImpl extends ZMTBaseModelImpl {
	
	// News数据解析
	public boolean parserNewsData(ZMTNFNewsInfo newsBean, JSONObject newsObject, String requestId)
	{
		// result turns true only after source and at least one image are stored; on every other
		// path, including a thrown exception, false is returned while the bean keeps whatever was
		// already set, such as the request id and counts.
		boolean result = false;
		try {
			newsBean.setRequestId(requestId);
			parserCommonItem(newsObject, newsBean);
			// data is read as text and parsed into a separate JSONObject; a missing or empty data
			// value rejects the item.
			if (newsObject.has("data") && !CodeUtil.isEmpty(newsObject.getString("data"))) {
				JSONObject dataObject = new JSONObject(newsObject.getString("data"));
				// parserCommonData runs first, so title, detail URL and update time are checked
				// before source; for news, source is a plain non-empty string, unlike image and
				// video items, where it is an object with a name.
				if (parserCommonData(dataObject, newsBean) 
						&& dataObject.has("source") && !CodeUtil.isEmpty(dataObject.getString("source"))) {
					newsBean.setSource(dataObject.getString("source"));
					
					if (dataObject.has("images")) {
						ArrayList<String> images = new ArrayList<String>();
						
						for (int i = 0; i < dataObject.getJSONArray("images").length(); i++) { // 图片必须必须至少有一张
							images.add(dataObject.getJSONArray("images").getString(i));
						}
						
						// An empty images array leaves result false.
						if (images != null && images.size() > 0) {
							newsBean.setImages(images);
							result = true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	// ImageSet数据解析
	public boolean parserImageData(ZMTNFImageInfo imageBean, JSONObject imageObject, String requestId, Context context)
	{
		boolean result = false;
		try {
			imageBean.setRequestId(requestId);
			parserCommonItem(imageObject, imageBean);
			if (imageObject.has("data") && !CodeUtil.isEmpty(imageObject.getString("data"))) {
				JSONObject dataObject = new JSONObject(imageObject.getString("data"));
				if (parserCommonData(dataObject, imageBean) 
						&& dataObject.has("source")) {
					// Here source must be a JSON object; a plain string makes getJSONObject throw,
					// and the method returns false.
					JSONObject sourceDataObject = dataObject.getJSONObject("source");
					if (sourceDataObject.has("name")) {
						imageBean.setSource(sourceDataObject.getString("name"));
						if (dataObject.has("colImageCount")) {
							int colImageCount = dataObject.getInt("colImageCount");
							// A colImageCount of zero or below rejects the item.
							if (colImageCount > 0) {
								imageBean.setColImageCount(colImageCount);	
								
								// 解析大图地址
								if (dataObject.has("imageList")) {
									JSONArray imageArray = dataObject.getJSONArray("imageList");
									ArrayList<String> imageList = new ArrayList<String>();
									for (int i = 0; i < imageArray.length(); i++) { // 图片必须至少有一张
										// Entries without imageUrl are skipped rather than failing
										// the item.
										if (imageArray.getJSONObject(i).has("imageUrl")) {
											String imageURL = imageArray.getJSONObject(i).getString("imageUrl");
											// 判断url是否完整
											if (!imageURL.startsWith("http")) {
												// Values not starting with "http" get the image-set
												// prefix from ZMTUserDAO; with a prefix of "https:",
												// a value beginning "//" becomes an https address.
												imageURL = (ZMTUserDAO.getInstance(context).getImageURLPrefixOfImageSet() + imageURL).trim();
											}
											imageList.add(imageURL);
										}
									}
									if (imageList != null && imageList.size() > 0) {
										imageBean.setImageList(imageList);
									}else{
										return false; // 图片必须必须至少有一张
									}
								}else{
									return false; // 图片必须必须至少有一张
								}
								
								// 解析小图地址
								ArrayList<String> smallImageList = new ArrayList<String>();
								if (dataObject.has("smallImageList")) {
									JSONArray smallImageArray = dataObject.getJSONArray("smallImageList");
									for (int i = 0; i < smallImageArray.length(); i++) {
										if (smallImageArray.getJSONObject(i).has("imageUrl")) {
											String imageURL = smallImageArray.getJSONObject(i).getString("imageUrl");
											// 判断url是否完整
											if (!imageURL.startsWith("http")) {
												imageURL = (ZMTUserDAO.getInstance(context).getImageURLPrefixOfImageSet() + imageURL).trim();
											}
											smallImageList.add(imageURL);
										}
									}
								}
								imageBean.setSmallImageList(smallImageList);
								
								result = true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	// Video数据解析
	public boolean parserVideoData(ZMTNFVideoInfo videoBean, JSONObject videoObject, String requestId, Context context)
	{
		boolean result = false;
		try {
			videoBean.setRequestId(requestId);
			parserCommonItem(videoObject, videoBean);
			if (videoObject.has("data") && !CodeUtil.isEmpty(videoObject.getString("data"))) {
				JSONObject dataObject = new JSONObject(videoObject.getString("data"));
				if (parserCommonData(dataObject, videoBean) 
						&& dataObject.has("source")) {
					JSONObject sourceDataObject = dataObject.getJSONObject("source");
					if (sourceDataObject.has("name")) {
						videoBean.setSource(sourceDataObject.getString("name"));
						// thumbUrl is the only required video-specific field and takes the video
						// prefix when relative; duration and url are copied only when present.
						if (dataObject.has("thumbUrl") && !CodeUtil.isEmpty(dataObject.getString("thumbUrl"))) {
							String thumbUrl = dataObject.getString("thumbUrl");
							// 判断url是否完整
							if (!thumbUrl.startsWith("http")) {
								thumbUrl = (ZMTUserDAO.getInstance(context).getImageURLPrefixOfVideo() + thumbUrl).trim();
							}
							videoBean.setThumbUrl(thumbUrl);
							if (dataObject.has("duration")) {
								videoBean.setDuration(dataObject.getInt("duration"));
							}
							if (dataObject.has("url")) {
								videoBean.setUrl(dataObject.getString("url"));
							}
							result = true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	// 解析交互数据
	private boolean parserCommonItem(JSONObject object, ZMTNFCommonBaseInfo commonBaseInfo)
	{
		// Always returns true, and the callers ignore the result; negative counts are dropped, and
		// an exception stops the remaining steps, so a malformed tag entry can leave uiTags or
		// tags unset.
		try {
			if (object.has("viewCounts")){ 
				int resultInt = object.getInt("viewCounts"); 
				if (resultInt >= 0) {
					commonBaseInfo.setViewCount(resultInt); 
				}
			}
			if (object.has("commentCounts")){
				int resultInt = object.getInt("commentCounts"); 
				if (resultInt >= 0) {
					commonBaseInfo.setCommentCount(resultInt);
				}
			}
			
			// tags is scanned twice: uiTags keep only entries whose label and color are both
			// non-empty, while the plain list below keeps every non-empty label, so an entry with
			// label "A" and no color appears only in tags.
			ArrayList<ZMTTag> tmp_uiTags = new ArrayList<ZMTTag>();
			if (object.has("tags")) {
				final JSONArray tags = object.getJSONArray("tags");
				for (int i = 0; i < tags.length(); i++) {
					if (tags.getJSONObject(i).has("label") && tags.getJSONObject(i).has("color")) {
						String label = tags.getJSONObject(i).getString("label");
						String color = tags.getJSONObject(i).getString("color");
						ZMTTag tag = new ZMTTag();
						if (!CodeUtil.isEmpty(label) && !CodeUtil.isEmpty(color)) {
							tag.setLabel(label);
							tag.setColor(color);
							tmp_uiTags.add(tag);
						}
					}
				}
			}
			commonBaseInfo.setUiTags(tmp_uiTags);
			
			ArrayList<String> tmp_tags = new ArrayList<String>();
			if (object.has("tags")) {
				final JSONArray tags = object.getJSONArray("tags");
				for (int i = 0; i < tags.length(); i++) {
					if (tags.getJSONObject(i).has("label")) {
						String label = tags.getJSONObject(i).getString("label");
						if (!CodeUtil.isEmpty(label)) {
							tmp_tags.add(label);
						}
					}
				}
			}
			commonBaseInfo.setTags(tmp_tags);
		} catch (Exception e) {
		}
		return true;
	}
	
	// 解析共通数据
	private boolean parserCommonData(JSONObject object, ZMTNFCommonBaseInfo commonBaseInfo)
	{
		// Checks run in order: id (optional), then title, detailUrl and updateTime; the first
		// missing or empty required field returns false and leaves the later fields unset.
		try {
			if (object.has("id")) {
				commonBaseInfo.setId(object.getString("id"));
			}
			if (object.has("title") 
					&& !CodeUtil.isEmpty(object.getString("title"))){
				commonBaseInfo.setTitle(object.getString("title"));
				if (object.has("detailUrl") 
						&& !CodeUtil.isEmpty(object.getString("detailUrl"))) {
					commonBaseInfo.setDetailUrl(object.getString("detailUrl"));
					if (object.has("updateTime") 
							&& !CodeUtil.isEmpty(object.getString("updateTime"))) {
						commonBaseInfo.setUpdateTime(object.getString("updateTime"));
					}else{
						return false; // updateTime 字段必须
					}
				}else{
					return false; // 详情 URL 必须
				}
			}else{
				return false; // title 必须
			}
		} catch (Exception e) {
		}
		return true;
	}
	
	// Ad数据解析
	public boolean parserAdData(ZMTNFAdInfo adInfo, JSONObject adJson, String requestId)
	{
		// Each required key is nested inside the previous check, so the first missing one leaves
		// result false; the outer item's counts and tags are not read for ads.
		boolean result = false;
		try {
			adInfo.setRequestId(requestId);
			if (adJson.has("data")) {
				JSONObject ad = new JSONObject(adJson.getString("data"));
				// 广告ID
				if (ad.has("id")) {
					adInfo.setAdId(ad.getString("id"));
					if (ad.has("creativeType")) {
						int creativeType = ad.getInt("creativeType");
						adInfo.setCreativeType(creativeType);
						if (ad.has("interactionType")) {
							// Only the two listed interaction types are accepted; any other value
							// rejects the ad.
							int interactionType = ad.getInt("interactionType");
							// 交互类型
							if (interactionType == ZNFAdInteractionType.ZNFAdShowInteraction.value())
								adInfo.setInteractionType(ZNFAdInteractionType.ZNFAdShowInteraction);
							else if (interactionType == ZNFAdInteractionType.ZNFAdShowWebInteraction.value())
								adInfo.setInteractionType(ZNFAdInteractionType.ZNFAdShowWebInteraction);
							else
								return false;
							
							if (ad.has("landingUrl")){
								adInfo.setLandingUrl(ad.getString("landingUrl"));

								ArrayList<String> images = new ArrayList<String>();
								if (ad.has("images")) {
									for (int i = 0; i < ad.getJSONArray("images").length(); i++) { // 图片必须必须至少有一张
										images.add(ad.getJSONArray("images").getString(i));
									}
								}
								
								// style defaults to 0 when absent, which fails the 1-to-4 check
								// below.
								int style = 0;
								if (ad.has("style")) {
									style = ad.getInt("style");
								}

								// 判断图片数量
								if (images != null && images.size() != 0 
										&& (style == 1 || style == 2 || style == 3 || style == 4) 
										&& (style != 3 || images.size() >= 3)){
									// 样式
									ZNFAdStyle adStyle = ZNFAdStyle.ZNFAdStyle_1Big_2_1;
									// The check above requires a non-empty images list, a style
									// from 1 to 4, and at least three images for style 3; style is
									// then matched against the ZNFAdStyle values, and a style
									// equal to none of them rejects the ad.
									int NFAdStyle_1Big_2_1 = ZNFAdStyle.ZNFAdStyle_1Big_2_1.value();
									int NFAdStyle_1Big_3_2 = ZNFAdStyle.ZNFAdStyle_1Big_3_2.value();
									int NFAdStyle_3Small_3_2 = ZNFAdStyle.ZNFAdStyle_3Small_3_2.value();
									int NFAdStyle_1Small_3_2 = ZNFAdStyle.ZNFAdStyle_1Small_3_2.value();
									if (style == NFAdStyle_1Big_2_1)       adStyle = ZNFAdStyle.ZNFAdStyle_1Big_2_1;
									else if (style == NFAdStyle_1Big_3_2)  adStyle = ZNFAdStyle.ZNFAdStyle_1Big_3_2;
									else if (style == NFAdStyle_3Small_3_2)adStyle = ZNFAdStyle.ZNFAdStyle_3Small_3_2;
									else if (style == NFAdStyle_1Small_3_2)adStyle = ZNFAdStyle.ZNFAdStyle_1Small_3_2;
									else return false;
									
									adInfo.setStyle(adStyle);
									adInfo.setImages(images);
									
									// updateTime gates every remaining field.
									if (ad.has("updateTime")) {
										adInfo.setUpdateTime(ad.getString("updateTime"));
										/* 广告监测链接 */
										ArrayList<AdTracking> adTrackings = new ArrayList<AdTracking>();
										// adTrackings is required, as are each entry's eventType
										// and urls; a missing key throws, the exception is caught,
										// and the ad is rejected.
										for (int i = 0; i < ad.getJSONArray("adTrackings").length(); i++) {
											JSONObject trackingJson = ad.getJSONArray("adTrackings").getJSONObject(i);
											AdTracking adTracking = new AdTracking();
											adTracking.setEventType(trackingJson.getInt("eventType"));
											ArrayList<String> mUrls = new ArrayList<String>();
											for (int j = 0; j < trackingJson.getJSONArray("urls").length(); j++) {
												mUrls.add(trackingJson.getJSONArray("urls").getString(j));
											}
											adTracking.setUrls(mUrls);
											adTrackings.add(adTracking);
										}
										if (adTrackings != null && adTrackings.size() > 0) {
											adInfo.setAdTrackings(adTrackings);
										}else{
											return false; // 广告监测 URL 必须至少一个
										}
										
										// 广告标题
										String title = "";
										// title falls back to desc when it is absent or empty,
										// e.g. title "" and desc "Sale" gives "Sale".
										if (ad.has("title")) {
											title = ad.getString("title");
										}
										if (CodeUtil.isEmpty(title)) {
											if (ad.has("desc")) {
												title = ad.getString("desc");
											}
										}
										if (!CodeUtil.isEmpty(title)) {
											adInfo.setTitle(title);
										}else{
											return false; // desc 或者 title 必须一个
										}
										// deep link
										String dpUrl = "";
										// The optional fields below default to an empty string, an
										// empty list or 0, so every setter still runs on success
										// even when its key is absent.
										if (ad.has("dpUrl")) {
											dpUrl = ad.getString("dpUrl");
										}
										adInfo.setDpUrl(dpUrl);
										// 视频链接
										String videoUrl = "";
										if (ad.has("videoUrl")) {
											videoUrl = ad.getString("videoUrl");
										}
										adInfo.setVideoUrl(videoUrl);
										/* 广告图标 */
										ArrayList<String> newArray = new ArrayList<String>();
										if (ad.has("icons")) {
											for (int i = 0; i < ad.getJSONArray("icons").length(); i++) {
												newArray.add(ad.getJSONArray("icons").getString(i)); // 图标链接
											}
										}
										adInfo.setIcons(newArray);
										// 物料资源大小
										long materialSize = 0;
										if (ad.has("materialSize")) {
											materialSize = ad.getLong("materialSize");
										}
										adInfo.setMaterialSize(materialSize);
										// 应用名称
										String appName = "";
										if (ad.has("appName")) {
											appName = ad.getString("appName");
										}
										adInfo.setAppName(appName);
										// 应用包名
										String packageName = "";
										if (ad.has("packageName")) {
											packageName = ad.getString("packageName");
										}
										adInfo.setPackageName(packageName);
										// 开发者电话
										String phoneNum = "";
										if (ad.has("phoneNum")) {
											phoneNum = ad.getString("phoneNum");
										}
										adInfo.setPhoneNum(phoneNum);
										
										result = true;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
}

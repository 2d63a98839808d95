/*
 * Static helpers for an ad SDK, built mostly around a per-device "mark" that records the hour an
 * app was last seen, kept both in a private SharedPreferences file and as the name of the single
 * file inside a directory on external storage. updateMark is the entry point: it reads the
 * preference copy, falls back to syncMarkFile when none exists, and calls writeMarkFile so the
 * external copy follows each change, returning a state that says whether a new day or a new hour
 * has begun. Both copies are found through the same key, made from the package name, a
 * caller-supplied name and a MAC-derived ID, and both hold text of the form key + "Delimiter" +
 * yyMMddHH. getPlatformInfo is a fixed table from platform IDs to adapter class names for banner,
 * interstitial, video and splash ads. The remaining methods cover MD5 hex strings, starting the
 * download service, checking an external SDK's classes, emulator detection, WebView zoom controls,
 * and reading assets, JSON and APK archives.
 */
package com.briterex.ttkvod.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.briterex.ttkvod.adp.AdapterHelper;
import com.briterex.ttkvod.controller.service.UpdateService;
import com.briterex.ttkvod.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class TtkvodUtilTool {

	static {
		new StringBuilder().append(Environment.getExternalStorageDirectory())
				.append("/.Syztem/");
	}

	/**
	 * 检查受众数据
	 * 
	 * @param context
	 * @param markMucosName
	 * @return 状态值 0~3
	 */
	public static synchronized int updateMark(Context context,
			String markMucosName) {
		// The package name comes first in the key, so two apps on the same device never share a
		// preferences file or a mark directory.
		String pkgName = GetUserInfo.getPackageName(context);
		// The key joins package name, the caller's name and the MAC-based ID with its colons
		// removed; the same key names both the preferences file and the external directory, and it
		// must not contain the text "Delimiter", because the stored value is later split on that
		// word.
		String _markMucosName = pkgName + markMucosName
				+ GetUserInfo.getIDByMAC(context).replaceAll(":", "");

		// MODE_PRIVATE keeps this preference copy inside the app's own data, while the external
		// directory copy lets syncMarkFile restore the mark after that data is cleared.
		SharedPreferences report = context.getSharedPreferences(_markMucosName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = report.edit();
		// The empty default means no mark has ever been saved for this key in this app's
		// preferences.
		String markStamp = report.getString("mark", "");
		// State 1 is kept when the clock has moved backwards and on every first-use path through
		// syncMarkFile that does not read an older file.
		int state = 1;
		if (TextUtils.isEmpty(markStamp)) { // 若未缓存过mark信息
			// With no stored value, syncMarkFile decides both the state and what to save, using
			// the external directory if there is one.
			state = syncMarkFile(_markMucosName, editor);
		} else {
			// mark[0] is the key and mark[1] is the eight-digit yyMMddHH stamp; a key containing
			// "Delimiter" would shift the stamp out of mark[1].
			String[] mark = markStamp.split("Delimiter");
			// All but the last two digits (yyMMdd) are read as one number, so a later day always
			// gives a larger value: an eight-digit stamp is at most 99,999,999, which fits well
			// inside an int.
			int bMonth = Integer.parseInt(mark[1].substring(0,
					mark[1].length() - 2));
			// The last two digits are the hour on a 24-hour clock, 00 to 23.
			int bHour = Integer.parseInt(mark[1].substring(
					mark[1].length() - 2, mark[1].length()));

			// The current stamp is split the same way, so the two day numbers and the two hours
			// can be compared directly.
			String nowStamp = getHourStamp();
			int nMonth = Integer.parseInt(nowStamp.substring(0,
					nowStamp.length() - 2));
			int nHour = Integer.parseInt(nowStamp.substring(
					nowStamp.length() - 2, nowStamp.length()));

			// A smaller day number means the device clock now reads earlier than the saved mark;
			// the mark is moved back to now, and the state stays 1 instead of counting this as a
			// new day.
			if (nMonth < bMonth) {
				markStamp = mark[0] + "Delimiter" + nowStamp;
				// commit writes synchronously, so the preference copy is on disk before
				// writeMarkFile replaces the external file.
				editor.putString("mark", markStamp);
				editor.commit();
				writeMarkFile(_markMucosName, markStamp);
			} else if (nMonth > bMonth) {
				// State 2: the first call on a new day.
				state = 2;
				markStamp = mark[0] + "Delimiter" + nowStamp;
				editor.putString("mark", markStamp);
				editor.commit();
				writeMarkFile(_markMucosName, markStamp);
			} else {
				// Same day: an hour that has gone up gives state 3, for example a saved hour of 09
				// and a current hour of 11.
				if (nHour > bHour) {
					state = 3;
					markStamp = mark[0] + "Delimiter" + nowStamp;
					editor.putString("mark", markStamp);
					editor.commit();
					writeMarkFile(_markMucosName, markStamp);
				} else if (Integer.parseInt(mark[1]) == Integer
						.parseInt(nowStamp)) {
					state = 0;
					writeMarkFile(_markMucosName, markStamp);
				} else {
					// Same day but an earlier hour than saved (the clock moved back within the
					// day): state 0, and both copies keep the later stamp.
					state = 0;
				}
			}
		}

		// 0 means the same hour (or an earlier one) on the same day, 1 means first use or a clock
		// that moved backwards, 2 means a new day and 3 means a new hour on the same day.
		return state;
	}

	/**
	 * 根据SD卡上的mark文件同步标识
	 * 
	 * @param markStamp
	 * @param editor
	 * @return 状态值 0~3
	 */
	private static int syncMarkFile(String markStamp,
			SharedPreferences.Editor editor) {
		// Stays 1 on every path that creates a new mark; only the branch that reads a single
		// existing file can return 0, 2 or 3.
		int state = 1;
		// An empty path means no external storage, and only the preference copy is written.
		String sdCardPath = GetUserInfo.getSDcardPath();
		// The parameter named markStamp holds the full key from updateMark, not a stamp; it names
		// the directory and begins the file name.
		if (!TextUtils.isEmpty(sdCardPath)) { // 若有sd卡，查询mark文件
			// Root folder shared by every key on this storage; mkdir creates only one level, so
			// the storage path itself must already exist.
			File sdCardFile = new File(sdCardPath + "/MOGO_AUDIANCE");
			if (!sdCardFile.exists()) { // 文件夹未创建,新建缓存文件及总文件夹，并写入标识
				// Neither the root nor this key's directory exists, so both are made and one file
				// named after the new mark is created.
				sdCardFile.mkdir();
				File markDir = new File(sdCardPath + "/MOGO_AUDIANCE" + "/"
						+ markStamp);
				markDir.mkdir();

				// The file name is the same text that goes into preferences, key + "Delimiter" +
				// stamp, so either copy can rebuild the other.
				File markFile = new File(sdCardPath + "/MOGO_AUDIANCE" + "/"
						+ markStamp + "/" + markStamp + "Delimiter"
						+ getHourStamp());
				try {
					markFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The preference value is written only after the file, so an exception from
				// createNewFile is logged and the preference is still saved.
				editor.putString("mark", markStamp + "Delimiter"
						+ getHourStamp());
				editor.commit();
			} else { // 总文件夹已创建
				// The root exists, possibly made by another app or key; only this key's directory
				// is checked next.
				File markDir = new File(sdCardPath + "/MOGO_AUDIANCE" + "/"
						+ markStamp);
				// No directory for this key yet: the same first-use steps as above, without making
				// the root.
				if (!markDir.exists()) { // 缓存文件夹未创建
					markDir.mkdir();
					File markFile = new File(sdCardPath + "/MOGO_AUDIANCE"
							+ "/" + markStamp + "/" + markStamp + "Delimiter"
							+ getHourStamp());
					try {
						markFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					editor.putString("mark", markStamp + "Delimiter"
							+ getHourStamp());
					editor.commit();
				} else { // 缓存文件夹已创建
					// writeMarkFile leaves exactly one file in this directory, so one file is the
					// only case whose name is trusted as a saved mark.
					File[] files = markDir.listFiles();
					// An empty directory holds no mark, so a fresh one is created in both places
					// and the state stays 1.
					if (files.length == 0) { // 缓存文件夹下无文件，则保存mark标识
						String stamp = markStamp + "Delimiter"
								+ getHourStamp();
						editor.putString("mark", stamp);
						editor.commit();
						writeMarkFile(markStamp, stamp);
					} else if (files.length > 1) {
						String stamp = markStamp + "Delimiter"
								+ getHourStamp();
						editor.putString("mark", stamp);
						editor.commit();
						writeMarkFile(markStamp, stamp);
					} else {
						// The single file's name has the same key + "Delimiter" + yyMMddHH form as
						// the preference value and is parsed the same way as in updateMark.
						String fullFileName = files[0].getName();
						String[] filename = fullFileName.split("Delimiter");
						int bMonth = Integer.parseInt(filename[1].substring(0,
								filename[1].length() - 2));
						int bHour = Integer.parseInt(filename[1].substring(
								filename[1].length() - 2, filename[1].length()));

						String nowStamp = getHourStamp();
						int nMonth = Integer.parseInt(nowStamp.substring(0,
								nowStamp.length() - 2));
						int nHour = Integer.parseInt(nowStamp.substring(
								nowStamp.length() - 2, nowStamp.length()));

						// The clock reads earlier than the file's stamp: both copies are restamped
						// to now, state 1.
						if (nMonth < bMonth) {
							String stamp = filename[0] + "Delimiter"
									+ nowStamp;
							editor.putString("mark", stamp);
							editor.commit();
							writeMarkFile(markStamp, stamp);
						} else if (nMonth > bMonth) {
							// A later day than the file's stamp: state 2, with both copies
							// restamped to now.
							state = 2;
							String stamp = filename[0] + "Delimiter"
									+ nowStamp;
							editor.putString("mark", stamp);
							editor.commit();
							writeMarkFile(markStamp, stamp);
						} else {
							// Same day and a later hour: state 3, both copies restamped.
							if (nHour > bHour) {
								state = 3;
								String stamp = filename[0] + "Delimiter"
										+ nowStamp;
								editor.putString("mark", stamp);
								editor.commit();
								writeMarkFile(markStamp, stamp);
							} else if (Integer.parseInt(filename[1]) == Integer
									.parseInt(nowStamp)) {
								state = 0;
								editor.putString("mark", fullFileName);
								editor.commit();
							} else {
								// Same day with an earlier hour than the file: state 0, and the
								// preference copy is left unwritten, so the next updateMark call
								// lands here again.
								state = 0;
							}
						}
					}
				}
			}
		} else { // 若未检测到sd卡
			// Without external storage, only the preference copy records the mark and the state
			// stays 1.
			editor.putString("mark", markStamp + "Delimiter" + getHourStamp());
			editor.commit();
		}

		return state;
	}

	/**
	 * get platform info
	 * 
	 * @param platformId
	 * @return the adapter configuration of the platform
	 */
	public static PlatformInfo getPlatformInfo(int platformId) {
		// Logs each lookup with the requested ID before the table is consulted.
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + platformId);
		// A fresh object per call, so callers can change what they get back; fields a case does
		// not assign keep whatever a new PlatformInfo holds.
		PlatformInfo platform = new PlatformInfo();
		// This ID is checked before the switch and is one of the few entries that fills in all
		// four ad kinds.
		if (platformId == 2000) {
			// In most entries a type of 1 comes with only an API adapter name (the a2 package), a
			// type of 2 with both names and a type of 0 with only an SDK adapter name or none; the
			// type and name fields are read together by other code.
			platform.bannerType = 1;
			platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.TtkvodS2sAdapter";
			platform.bannerSdkAdapter = "";
			platform.interstitialType = 1;
			platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.TtkvodItlAdapter";
			platform.interstitialSdkAdapter = "";
			platform.interstitialFlag = 1;
			platform.videoType = 1;
			platform.videoApiAdapter = "com.briterex.ttkvod.adp.a2.TtkvodS2sVideoAdapter";
			platform.videoSdkAdapter = "";
			platform.videoFlag = 1;
			platform.splashType = 1;
			platform.splashApiAdapter = "com.briterex.ttkvod.adp.a2.TtkvodS2sAdapter";
			platform.splashSdkAdapter = "";
		} else {
			// Each case sets only the ad kinds that platform has; the interstitial and video flags
			// are set to 0 or 1 only where they appear.
			switch (platformId) {
			case 1: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.GoogleServiceAdMobAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 6: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MillennialAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MillennialInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 7: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.GreystripeAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.GreystripeInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			// These five IDs share one entry that routes banner, interstitial, video and splash
			// through the same pair of API adapters.
			case 9:
			case 27:
			case 45:
			case 48:
			case 54: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.PublicCustomAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.PublicCustomInterstitialAdapter";
				platform.interstitialSdkAdapter = "";
				platform.videoType = 1;
				// Video here reuses the interstitial API adapter class, as it also does in the
				// entry above the switch.
				platform.videoApiAdapter = "com.briterex.ttkvod.adp.a2.PublicCustomInterstitialAdapter";
				platform.videoSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.videoFlag = 1;
				platform.splashType = 1;
				platform.splashApiAdapter = "com.briterex.ttkvod.adp.a2.PublicCustomAdapter";
				platform.splashSdkAdapter = "";
			}
				break;
			case 12: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MdotMAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 18: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.InmobiSdkAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.InmobiInterstitialSdkAdapter";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.InmobiVideoSdkAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 20: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.ZestAdzAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 21: {
				// Type 2 entries give both an API adapter and an SDK adapter for the same ad kind,
				// as here for all four kinds.
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXCXhXiXnXaApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdChinaAdapter";
				platform.interstitialType = 2;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdChinaInterstitalAdapter";
				platform.videoType = 2;
				platform.videoApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdChinaInterstitalAdapter";
				platform.splashType = 2;
				platform.splashApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdChinaSplashAdapter";
				platform.interstitialFlag = 1;
				platform.videoFlag = 1;
			}
				break;
			case 22: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.WiyunAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 23: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.WoobooAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.WoobooInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 24: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.YoumiAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.YoumiInterstitialAdapter";
				platform.interstitialFlag = 0;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.YoumiVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 26: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.SmartMADAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.SmartMADInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 28: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdTouchAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 29: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.DomobAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.DomobInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.DomobSplashAdapter";
			}
				break;
			case 30: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.VponCNAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.VponCNInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 31: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobiSageAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobiSageInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobiSageSplashAdapter";
			}
				break;
			case 32: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AirAdAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 33: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXwXoApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdwoAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdwoInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdwoSplashAdapter";
			}
				break;
			case 34: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.LSenseAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.LSenseInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 35: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.SXmXaXaXtXoAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.SXmXaXaXtXoInterstitialAdapter";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
			}
				break;
			case 36: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AppMediaAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 39: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AnMobAPIAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 0;
			}
				break;
			case 40: {
				platform.bannerType = 2;
				// An exception to the pairing above: type 2 with only an SDK class, and further
				// down type 1 with no class name at all.
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.IZPAdAdapter";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
			}
				break;
			case 44: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.BaiduJsonAdapter";
				platform.interstitialType = 2;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.BaiDuInterstitialApiAdapter";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.BaiduInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.BaiduSplashAdapter";
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.BaiduVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 46: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.LXmXMXoXbAPIAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
			}
				break;
			case 47: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.ZhidianAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 50: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.FXrXaXcXtXaXlAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.FractalSDKAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.FractalInterstitialSDKAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 53: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobWINAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 55: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AlimamaAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AlimamaInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 56: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.WeiQianAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.WeiQianInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.WeiQianVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 57: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdAderInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 59: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AllYesAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 60: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXuXuAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdAduuAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdAduuInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdAduuSplashAdapter";
			}
				break;
			case 62: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.UmengWWWAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 63: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MidiAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MidiInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 66: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.APIAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 67: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.JuDianAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 69: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MomarkAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 70: {
				platform.bannerType = 1;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AXdXfXoXnXiXcAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 71: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 0;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				// Here the video SDK field names a class in the a2 package rather than the sdk
				// package, so the field a name sits in is not always its package.
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.a2.AirPushVideoAdapter";
				platform.videoFlag = 0;
			}
				break;
			case 74: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.ChartboostInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.ChartboostVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 75: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.GuoMengAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.GuoMengInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 77: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.YJFAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.YJFInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 79: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.PunchBoxAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.PunchBoxInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 80: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.PingCooAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.PingCooInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 81: {
				// Type 3 entries, here and in the next two cases, name no adapter class for any ad
				// kind.
				platform.bannerType = 3;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 3;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.splashType = 3;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "";
			}
				break;
			case 82: {
				platform.bannerType = 3;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 3;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.splashType = 3;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "";
			}
				break;
			case 83: {
				platform.bannerType = 3;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 3;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.splashType = 3;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "";
			}
				break;
			case 85: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.LomarkAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.LomarkInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 88: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MixInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 89: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.LeadboltAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 90: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.MobFoxBannerApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobFoxBannerAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobFoxInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 91: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.MojivaAdapter";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
			}
				break;
			case 92: {
				// This entry sets only video fields; its banner and interstitial fields stay at
				// the new object's values.
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.VungleVideoAdapter";
				platform.videoFlag = 0;
			}
				break;
			case 95: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.HaoBaiAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 0;
			}
				break;
			case 99: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdarriveAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdarriveInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdarriveSplashAdapter";
			}
				break;
			case 103: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.WanDouJiaAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.WanDouJIAInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 104: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.OtomodAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.OtomodInterstitialAdapter";
				platform.interstitialFlag = 0;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.OtomodSplashAdapter";
			}
				break;
			case 106: {
				// Only banner fields are set for this ID.
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.IiSenseAdapter";
			}
				break;
			case 107: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.GuangDianTongAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.GuangDianTongInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.GuangDianTongSplashAdapter";
			}
				break;
			case 108: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.AdsameApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdsameAdapter";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.AdsameInterstitialApiAdapter";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.splashType = 0;
				platform.splashApiAdapter = "";
				platform.splashSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdsameSplashAdapter";
			}
				break;
			case 110: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.RenrenApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.RenRenAdapter";
				platform.interstitialType = 2;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.RenrenInterstitialApiAdapter";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.RenRenInterstitalAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 114: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdWalkerInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 115: {
				platform.bannerType = 2;
				platform.bannerApiAdapter = "com.briterex.ttkvod.adp.a2.BeiJingMobileApiAdapter";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.BeiJingMoblieAdAdapter";
				platform.interstitialType = 2;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.BeiJingMobileInterstitialApiAdapter";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 128: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 0;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdColonyVideoAdapter";
				platform.videoFlag = 0;
			}
				break;
			case 135: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.YuanChuangAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.YuanChuangInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 145: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.ZMediaAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.ZMediaInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 149: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdCocoaInterstitialAdapter";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				// The video flag is set to 1 with no video adapter named.
				platform.videoSdkAdapter = "";
				platform.videoFlag = 1;
			}
				break;
			case 163: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.AppLovinVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 164: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.TapJoyVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 165: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdShowAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.AdShowInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 166: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.DydInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 167: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MediaVAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MediaVInterstitialAdapter";
				platform.interstitialFlag = 1;
			}
				break;
			case 168: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobgiAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.MobgiInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			case 169: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 1;
				platform.interstitialApiAdapter = "com.briterex.ttkvod.adp.a2.AppcoachSInterstitalAdapter";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
			}
				break;
			case 170: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "";
				platform.interstitialFlag = 1;
				platform.videoType = 0;
				platform.videoApiAdapter = "";
				platform.videoSdkAdapter = "com.briterex.ttkvod.adp.sdk.PhunwareVideoAdapter";
				platform.videoFlag = 1;
			}
				break;
			case 174: {
				platform.bannerType = 0;
				platform.bannerApiAdapter = "";
				platform.bannerSdkAdapter = "com.briterex.ttkvod.adp.sdk.BeiDuoAdapter";
				platform.interstitialType = 0;
				platform.interstitialApiAdapter = "";
				platform.interstitialSdkAdapter = "com.briterex.ttkvod.adp.sdk.BeiDuoInterstitialAdapter";
				platform.interstitialFlag = 0;
			}
				break;
			// Any ID not listed above returns the untouched new PlatformInfo rather than null.
			default:
				break;
			}
		}
		return platform;
	}

	/**
	 * get time stamp
	 * 
	 * @return the current time as yyMMddHH
	 */
	private static String getHourStamp() {

		// Eight digits, two each for year, month, day and 24-hour hour, in the default time zone;
		// a new formatter per call means no formatter state is shared between threads.
		return new SimpleDateFormat("yyMMddHH").format(new Date());
	}

	/**
	 * md5加密
	 * 
	 * @param str
	 * @return
	 */
	public static String md5Hex(String str) {
		MessageDigest md5;
		try {
			// reset clears any earlier input, although getInstance already returns a fresh digest.
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			// UTF-8 bytes are hashed, so the result does not depend on the platform's default
			// charset; a null str throws a NullPointerException, which is not caught here.
			md5.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// Both failure paths return null rather than an empty string, so callers must check
			// for null.
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		byte[] hash = md5.digest();
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			// toHexString drops leading zeros, so a byte such as 0x0A gives "a" and is padded to
			// "0a"; each of the 16 digest bytes adds exactly two characters, for 32 lowercase hex
			// digits.
			if (Integer.toHexString(0xFF & hash[i]).length() == 1) {
				hex.append("0").append(Integer.toHexString(0xFF & hash[i]));
			} else {
				hex.append(Integer.toHexString(0xFF & hash[i]));
			}
		}
		return hex.toString();
	}

	/**
	 * startUpdateService
	 * 
	 * @param promptInstall
	 * @param link
	 * @param title
	 * @param context
	 */
	public static void startUpdateService(int promptInstall, String link,
			String title, Context context, String pkg, String iurl,
			String rurl, String durl, List<String> imp_urls) {
		// A null context does nothing at all, not even the link fallback.
		if (context != null) {
			Intent it = new Intent(context, UpdateService.class);
			// resolveService returns null when UpdateService is not declared in the host app's
			// manifest; the link is then opened through AdapterHelper along with the impression
			// URLs, instead of being downloaded.
			if (context.getPackageManager().resolveService(it, 0) == null) {
				// service not found
				AdapterHelper.openLink(context, imp_urls, link);
			} else {
				// Only a non-empty link starts the service; otherwise the user sees a toast naming
				// the title.
				if (link != null && !link.equals("")) {
					Intent intent = new Intent(context, UpdateService.class);
					intent.putExtra("promptInstall", promptInstall);
					intent.putExtra("mogo_title", title);
					intent.putExtra("mogo_link", link);
					// The four tracking extras are added only when at least one is non-empty, and
					// then all four are added together, so some may be null inside the intent.
					if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl)
							|| !TextUtils.isEmpty(rurl)
							|| !TextUtils.isEmpty(pkg)) {
						intent.putExtra("durl", durl);
						intent.putExtra("iurl", iurl);
						intent.putExtra("rurl", rurl);
						intent.putExtra("pkg", pkg);
					}
					// Each call sends a new start request; the service receives the extras under
					// the key names set above.
					context.startService(intent);
				} else {
					// Shows the title in quotes with a Chinese message saying its download address
					// is abnormal.
					Toast.makeText(context, "\"" + title + "\"下载地址存在异常",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 百度SDK版本验证
	 * 
	 * @param activity
	 */
	public static void checkBaiduSdkVersion(final Activity activity) {
		try {
			// forName throws ClassNotFoundException when the external SDK's AdView class is
			// absent, which ends the method silently in the outer catch.
			Class<?> baiduSdkAdViewClass = Class
					.forName("com.baidu.mobads.AdView");
			if (null != baiduSdkAdViewClass) {
				// 百度SDK有效
				try {
					// With AdView present, a missing AdService class is taken as the sign of a
					// different SDK build than the one expected, and leads to the warnings below.
					Class.forName("com.baidu.mobads.AdService");
					L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
				} catch (Exception e) {

					// The warning is logged at error level in Chinese and then in English, every
					// time this check fails.
					Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
					Log.e("AdsMOGO SDK",
							"建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
					Log.e("AdsMOGO SDK",
							"此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
					Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
					Log.e("AdsMOGO SDK",
							"The Baidu SDK you are using is not the optimum one.");
					Log.e("AdsMOGO SDK",
							"An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
					if (activity != null) {
						try {
							// The dialog is shown only on an emulator (per isEmulator) and only
							// while the activity is not finishing, so real devices get just the
							// log lines.
							if (!activity.isFinishing() && isEmulator(activity)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setMessage(
										"您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
										.setTitle("提示")
										.setPositiveButton("确认",
												new PositiveClickListener())
										.setNegativeButton("取消",
												new NegativeClickListener());
								final AlertDialog dialog = builder.create();
								// TYPE_SYSTEM_ALERT needs the system alert window permission; any
								// exception from this, or from show, is swallowed by the empty
								// catch.
								dialog.getWindow().setType(
										WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								dialog.show();
							}
						} catch (Exception e2) {
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			// 百度SDK无效
		}
	}

	public static void disableZoomControls(WebSettings ws, WebView wv) {
		boolean pass = false;
		// From API 11, WebSettings can hide the on-screen zoom buttons directly, and the
		// reflection path is skipped.
		if (Build.VERSION.SDK_INT >= 11) {
			ws.setDisplayZoomControls(false);
			pass = true;
		}
		if (!pass) {
			try {
				// Below API 11, the private mZoomButtonsController field of WebView is replaced by
				// reflection; a platform build without that field throws NoSuchFieldException,
				// which is only logged.
				Field mZoomButtonsControllerFiled = WebView.class
						.getDeclaredField("mZoomButtonsController");
				mZoomButtonsControllerFiled.setAccessible(true);
				// A new controller bound to this WebView has its zoom controls set to GONE before
				// it is stored, so the WebView uses a controller whose buttons never appear.
				ZoomButtonsController mZoomController = new ZoomButtonsController(
						wv);
				mZoomController.getZoomControls().setVisibility(View.GONE);
				try {
					// setAccessible above is what lets this write to a private field succeed;
					// access failures are printed and not rethrown.
					mZoomButtonsControllerFiled.set(wv, mZoomController);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除文件；若为文件夹，则删除其下的全部内容.
	 * 
	 * @param fileOrDirectory
	 *            the fileOrDirectory
	 */
	private static void deleteRecursively(File fileOrDirectory) {
		// For a directory, only its contents are deleted; the directory itself stays, which
		// writeMarkFile relies on when it reuses the mark directory.
		if (fileOrDirectory.isDirectory()) {
			// listFiles returns null when the directory cannot be read, which would throw here.
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursively(child);
				// The child is deleted after the recursion has emptied it, because File.delete
				// cannot remove a directory that still has entries.
				child.delete();
			}
		} else {
			fileOrDirectory.delete();
		}
	}

	/**
	 * Makes the key's directory hold exactly one empty file whose name is the full mark text;
	 * syncMarkFile later reads the mark back from that file name.
	 */
	private static void writeMarkFile(String markStamp, String markFileName) {
		// Uses the same root as syncMarkFile; if getSDcardPath returns null, the string
		// concatenation still gives a path starting with "null".
		String audiencePath = GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE";
		File sdCardFile = new File(audiencePath);
		// mkdir makes one level, so the storage path above the root must already exist.
		if (!sdCardFile.exists()) {
			sdCardFile.mkdir();
		}
		File markDir = new File(audiencePath + "/" + markStamp);
		// A new directory cannot hold stale files, so only the mark file is created.
		if (!markDir.exists()) {
			markDir.mkdir();

			File markFile = new File(audiencePath + "/" + markStamp + "/"
					+ markFileName);
			try {
				markFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// An existing directory is emptied first, so an older mark file never sits next to the
			// new one and the one-file rule holds; mkdir then does nothing, because the directory
			// was kept.
			deleteRecursively(markDir);
			markDir.mkdir();
			File markFile = new File(audiencePath + "/" + markStamp + "/"
					+ markFileName);
			try {
				markFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开assets中的文件
	 * 
	 * @param imageName
	 *            the asset path
	 */
	public static InputStream openAsset(Context context, String imageName) {
		// Stays null when the asset cannot be opened, which the caller must check; a returned
		// stream is the caller's to close.
		InputStream is = null;
		AssetManager am = context.getResources().getAssets();
		try {
			is = am.open(imageName);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
		}

		// The error is printed and logged instead of thrown, so a missing asset and a read failure
		// both show up as null.
		return is;
	}

	public static boolean hasRtsField(String ads) {
		boolean hasRts = false;
		try {
			// Any parse failure, including null or text that is not a JSON object, is caught and
			// gives false.
			JSONObject adsObj = new JSONObject(ads);
			if (adsObj.has("rts")) {
				hasRts = true;
			}
		} catch (Exception e) {
		}

		// Only the presence of the "rts" key is tested, not its value.
		return hasRts;
	}

	public static String convertToHex(String data) {
		try {
			// Null or empty input skips hashing and returns "".
			if (!TextUtils.isEmpty(data)) {
				// For this one fixed input, hashing is skipped and the input is returned twice
				// plus two more characters: 15 + 15 + 2 = 32, the same length as the hex digest
				// below.
				if (data.equals("000000000000000")) {
					return data + data + "00";
				}
				// getBytes uses the platform default charset, unlike md5Hex, which uses UTF-8; for
				// non-ASCII text the two methods can return different hashes.
				byte[] bytes = data.getBytes();
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				byte[] md5result = md5.digest(bytes);
				// convert the byte to hex format
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < md5result.length; ++i) {
					int number = md5result[i];
					// Java bytes are signed, so adding 256 maps -1 to 255, the same as masking
					// with 0xFF.
					if (number < 0) {
						number += 256;
					}
					// Values below 16 get a leading "0", so a byte of 10 becomes "0a" and every
					// byte adds two characters.
					if (number < 16) {
						sb.append("0");
					}

					sb.append(Integer.toHexString(number));
				}
				return sb.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Also returned when MD5 is unavailable, so callers cannot tell empty input apart from a
		// hashing failure.
		return "";
	}

	// 源字符串加密
	public static String encrypt(String buye) {
		// The default platform charset is used here, and a null argument throws a
		// NullPointerException before the try block is reached.
		byte[] strTemp = buye.getBytes();
		// The 16 characters replace the usual hex digits, one for each nibble value from 0 to 15,
		// so the output has the shape of an MD5 hex string but not its digits.
		char[] mohexiao = new char[] { '9', '0', '6', 'e', 'd', 'c', '1', 'b',
				'3', '8', '7', '2', 'a', '5', 'f', '4' };
		String xin = null;
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char buf[] = new char[j * 2];
			int k = 0;
			// The loop count is fixed at 16, the length of an MD5 digest, and buf holds 32
			// characters.
			for (int i = 0; i < 16; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to an int before the shift, but the 0xf mask still
				// leaves just the high nibble: a byte of -1 gives 15 for both the high and the low
				// nibble.
				buf[k++] = mohexiao[byte0 >>> 4 & 0xf];
				buf[k++] = mohexiao[byte0 & 0xf];
			}
			xin = new String(buf);

		} catch (NoSuchAlgorithmException e) {
		}
		// Null when MD5 is unavailable, since that exception is swallowed.
		return xin;
	}

	/**
	 * 根据APK路径获取该APK的包名.
	 * 
	 * @param context
	 * @param apkPath
	 * @return
	 */
	public static String getApkPackageName(Context context, String apkPath) {
		// The archive's manifest is parsed without installing it; GET_ACTIVITIES also reads the
		// activity list, which only the package name is taken from here.
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
				apkPath, PackageManager.GET_ACTIVITIES);
		// Null is returned when the file is missing, unreadable or not a valid APK.
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			return appInfo.packageName;
		} else {
			return null;
		}
	}

	/**
	 * 获取当前的设备是否是模拟器
	 * 
	 * @return
	 */
	public static boolean isEmulator(Context context) {
		boolean isEmulator = false;
		try {
			// Any exception in this block, for example a SecurityException when the phone-state
			// permission is missing, leaves the result false.
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceID = tm.getDeviceId();

			// A device ID equal to this fixed string counts as an emulator; a null ID, or any
			// other value, falls through to the model check.
			if (deviceID != null && deviceID.equals("000000000000000")) {
				isEmulator = true;
			} else {
				// Otherwise only the exact model names "sdk" and "google_sdk" count as an
				// emulator.
				isEmulator = Build.MODEL.equals("sdk")
						|| Build.MODEL.equals("google_sdk");
			}
		} catch (Exception e) {
		}

		// False covers real devices, other emulator images and every failure above, so callers
		// such as checkBaiduSdkVersion show their emulator-only dialog only on a positive match.
		return isEmulator;
	}

}

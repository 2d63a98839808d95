/*
 * Holds the metadata of one advertised app and builds it from server JSON. Three static parsers
 * read slightly different key sets. They fall back from apk_size to apk_sizes and from
 * download_url to download_urls, derive the local icon path, and set the same initial download
 * state. Setters for the logo URL and the size recompute their derived fields, while the local APK
 * and temp paths are rebuilt from packageName on every call. Instances are Serializable, so they
 * can travel as Intent extras, as CpsAppActivity does with its "appInfo" extra.
 */
package com.qihoo.gamead.entity;

import android.text.TextUtils;

import com.qihoo.gamead.StringUtil;
import com.qihoo.gamead.stat.util.LogUtil;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * A plain data holder with no synchronization; parsers fill fields directly and callers use the
 * getters and setters.
 */
public class AppInfo implements Serializable {
	/**
	 * 软件自升级，检测到有新版本的软件出现
	 */
	public static final int APPTYPE_UPGRADE = 1;

	/**
	 * 未安装的APP 下载客户端功能时，里面有很少未安装，就已下载的 正在下载的APP
	 */
	public static final int APPTYPE_DOWNLOAD = 0;

	/**
	 * 新品</br>
	 * 本地已经下载，未安装的APP</br>
	 */
	public static final int APPTYPE_DOWNLOADED = 3;

	/**
	 * Values for apkStatus; every parser starts an entry at STATUS_DEFAULT.
	 */
	public static final String STATUS_CREATED = "CREATED";
	public static final String STATUS_DOWNLOADED = "DOWNLOADED";
	public static final String STATUS_DOWNLOADING = "DOWNLOADING";
	public static final String STATUS_PAUSE = "PAUSE";
    public static final String STATUS_UPGRADE = "UPGRADE";
	public static final String STATUS_INSTALLED = "INSTALLED";
	public static final String STATUS_INSTALLED_CREDIT = "INSTALLED_CREDIT";
	public static final String STATUS_DEFAULT = "DEFAULT";

	/**
	 * Serialized instances still read back only while this value matches between writer and
	 * reader.
	 */
	private static final long serialVersionUID = -8113962740618484395L;

	/**
	 * 误差范围
	 */
	private static final int PACKAGE_DIFF_SIZE = 68;

	private String softId;
	private String softName;
	private String logoUrl;
	/**
	 * Kept as a long, but every parser reads it with optInt, so parsed values fit in an int.
	 */
	private long versionCode;
	private String versionName;
	private String packageName;
	private int credit;
	private String mode;
	/**
	 * 图标本地存放地址，logoUrl为空时为null
	 */
	private String localLogoPath;
	/**
	 * A single string taken from download_url, or from download_urls when download_url is missing
	 * or empty.
	 */
	private String downloadUrls;
	/**
	 * A byte count; set it through setApkSize so apkSizeStr stays in step.
	 */
	private long apkSize;
	/**
	 * The three parsers set downloadStatus to 1 and downloadProgress to 0.
	 */
	private int downloadStatus;
	private int downloadProgress;
	private int toInstall;
	/**
	 * No parser sets this, so parsed entries keep 0, which equals APPTYPE_DOWNLOAD.
	 */
	private int type;

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	/**
	 * Derived from apkSize by setApkSize, or overwritten through setApkSizeStr.
	 */
	private String apkSizeStr;
	private String detail;
	private String detailUrl;
	private String md5;

	private String apkStatus;
	private static final String TAG = "AppInfo";

	public String getApkStatus() {
		return apkStatus;
	}

	public void setApkStatus(String downloadStatus) {
		this.apkStatus = downloadStatus;
	}

	/**
	 * String fields start as "" rather than null, so getters return empty text for unset values;
	 * localLogoPath stays null until a logo URL is set.
	 */
	public AppInfo() {
		softId = "";
		softName = "";
		logoUrl = "";
		versionCode = 0;
		versionName = "";
		packageName = "";
		apkSize = 0;
		downloadUrls = "";
		apkStatus = STATUS_DEFAULT;
		apkSizeStr = "";
		detail = "";
		md5 = "";
		detailUrl = "";
		mode = "";
	}

	/**
	 * The long is divided by 1024 twice as floats and printed with at most two decimals plus "M".
	 * For example, 1572864 gives 1.5 and "1.5M", and 1000000 gives about 0.954 and "0.95M".
	 */
	private static String formatFileSizeToString(long fileS) {
		float degree = 1024;
		float num = fileS / degree;
		num = num / degree;
		String unit = "M";

		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(num) + unit;
	}

	/**
	 * Returns null for a null or empty URL. Otherwise it joins the icon directory with the file
	 * name that StringUtil.toFileName derives from the URL.
	 */
	private static String getLocalLogoPath(String logoUrl) {
		if (!TextUtils.isEmpty(logoUrl)) {
			return "sdcard/u360/icon/" + StringUtil.toFileName(logoUrl);
		}
		return null;
	}

    /**
     * Uses the "name" and "apkid" keys, and is the only parser that reads signature_md5 and
     * view_url. It returns null for empty text or text that is not a JSON object, because the
     * constructor's exception is caught and printed.
     */
    public static AppInfo parseAppInfoFromPopupMessage(String appInfo) {
        AppInfo result = null;
        try {
            if (!TextUtils.isEmpty(appInfo)) {
                JSONObject json = new JSONObject(appInfo);
                if (json != null) {
                    result = new AppInfo();
                    result.softId = json.optString("soft_id");
                    result.softName = json.optString("name");
                    result.logoUrl = json.optString("logo_url");
                    result.localLogoPath = getLocalLogoPath(result.logoUrl);
                    result.versionCode = json.optInt("version_code");
                    result.versionName = json.optString("version_name");
                    // optLong yields 0 for a missing key, so {"apk_sizes":2048} with no apk_size
                    // gives 2048.
                    if (json.optLong("apk_size") == 0) {
                        result.apkSize = json.optLong("apk_sizes");
                    }
                    else {
                        result.apkSize = json.optLong("apk_size");
                    }
                    // Written again through the setter only so that apkSizeStr is computed from
                    // the chosen value.
                    result.setApkSize(result.apkSize);
                    // optString returns "" for a missing key, which sends an absent download_url
                    // to download_urls.
                    if ("".equals(json.optString("download_url"))) {
                        result.downloadUrls = json.optString("download_urls");
                    }
                    else {
                        result.downloadUrls = json.optString("download_url");
                    }
                    result.credit = json.optInt("credit");
                    result.packageName = json.optString("apkid");
                    result.md5 = json.optString("signature_md5");
                    result.detailUrl = json.optString("view_url");
                    result.apkStatus = STATUS_DEFAULT;
                    result.downloadStatus = 1;
                    result.downloadProgress = 0;
                    // Unlike parseAppInfo(JSONObject), which sets 0, this parser marks the entry
                    // with toInstall 1.
                    result.toInstall = 1;
                    return result;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads "soft_name" and "pname" instead of "name" and "apkid". It also reads "mode" but not
     * md5 or view_url, and logs the raw input. It returns null for empty or unparsable text.
     */
    public static AppInfo parseAppInfo(String appInfoString) {

		AppInfo appInfo = null;

		try {
			if (!TextUtils.isEmpty(appInfoString)) {
				JSONObject jObj = new JSONObject(appInfoString);
				if (jObj != null) {
					appInfo = new AppInfo();
					appInfo.softId = jObj.optString("soft_id");
					appInfo.softName = jObj.optString("soft_name");
					appInfo.logoUrl = jObj.optString("logo_url");
					appInfo.localLogoPath = getLocalLogoPath(appInfo.logoUrl);
					appInfo.versionCode = jObj.optInt("version_code");
					appInfo.packageName = jObj.optString("pname");
					appInfo.versionName = jObj.optString("version_name");
					if (jObj.optLong("apk_size") == 0) {
						appInfo.apkSize = jObj.optLong("apk_sizes");
					} else {
						appInfo.apkSize = jObj.optLong("apk_size");
					}
					appInfo.setApkSize(appInfo.apkSize);
					appInfo.credit = jObj.optInt("credit");
                    if("".equals(jObj.optString("download_url"))){
                        appInfo.downloadUrls = jObj.optString("download_urls");
                    }else{
                        appInfo.downloadUrls = jObj.optString("download_url");
                    }


					// Only this parser fills mode; the others leave it "".
					appInfo.mode = jObj.optString("mode");

					appInfo.apkStatus = STATUS_DEFAULT;
					appInfo.downloadStatus = 1;
					appInfo.downloadProgress = 0;
					appInfo.toInstall = 1;

					LogUtil.debug(TAG, "appInfoString:" + appInfoString);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return appInfo;
	}

	/**
	 * Returns null only for a null argument. It uses the same keys as the popup parser, without
	 * md5 and view_url, and sets toInstall to 0.
	 */
	public static AppInfo parseAppInfo(JSONObject appJson) {

		AppInfo appInfo = null;

		if (appJson == null) {
			return appInfo;
		}

		try {
			appInfo = new AppInfo();
			appInfo.softId = appJson.optString("soft_id");
			appInfo.softName = appJson.optString("name");
			appInfo.logoUrl = appJson.optString("logo_url");
			appInfo.localLogoPath = getLocalLogoPath(appInfo.logoUrl);
			appInfo.versionCode = appJson.optInt("version_code");
			appInfo.packageName = appJson.optString("apkid");
			appInfo.versionName = appJson.optString("version_name");
			if (appJson.optLong("apk_size") == 0) {
				appInfo.apkSize = appJson.optLong("apk_sizes");
			} else {
				appInfo.apkSize = appJson.optLong("apk_size");
			}
			appInfo.setApkSize(appInfo.apkSize);
			if("".equals(appJson.optString("download_url"))){
				appInfo.downloadUrls = appJson.optString("download_urls");
			}else{
				appInfo.downloadUrls = appJson.optString("download_url");
			}

			appInfo.credit = appJson.optInt("credit");
			appInfo.apkStatus = STATUS_DEFAULT;
			appInfo.downloadStatus = 1;
			appInfo.downloadProgress = 0;
			appInfo.toInstall = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return appInfo;
	}

	/**
	 * 判断实际APK的大小是不是在误差范围之内
	 */
	public boolean compareApkSize(long fileSize) {
		// Accepts the exact size or a file up to 68 bytes larger, never smaller. With apkSize
		// 1000, 1000 and 1068 pass, while 999 and 1069 fail.
		return apkSize == fileSize || (apkSize < fileSize && fileSize <= (apkSize + PACKAGE_DIFF_SIZE));
	}

	public long getApkSize() {
		return apkSize;
	}

	public String getApkSizeStr() {
		return apkSizeStr;
	}

	public int getCredit() {
		return credit;
	}

	public String getDetail() {
		return detail;
	}

	public int getDownloadProgress() {
		return downloadProgress;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public String getDownloadUrls() {
		return downloadUrls;
	}

	/**
	 * Dots become dashes, so package com.a.b maps to com-a-b.apk in the APK directory. It returns
	 * null while packageName is empty.
	 */
	public String getLocalApkPath() {
		String localApkPath = null;
		if (!TextUtils.isEmpty(packageName)) {
			localApkPath = "sdcard/u360/apk/"
					+ packageName.replace('.', '-') + ".apk";
		}
		return localApkPath;
	}

	public String getLocalLogoPath() {
		return localLogoPath;
	}

	/**
	 * Appending versionCode separates temp files of different versions. For example, com.a.b at
	 * version 7 maps to com-a-b-7.tmp.
	 */
	public String getLocalTempPath() {
		String localTempPath = null;
		if (!TextUtils.isEmpty(packageName)) {
			localTempPath = "sdcard/u360/apk/"
					+ packageName.replace('.', '-') + "-" + versionCode
					+ ".tmp";
		}
		return localTempPath;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getMd5() {
		return md5;
	}

	public String getMode() {
		return mode;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSoftId() {
		return softId;
	}

	public String getSoftName() {
		return softName;
	}

	public int getToInstall() {
		return toInstall;
	}

	public int getType() {
		return type;
	}

	public long getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * True when the size is 0 or any of download URLs, softId, softName or packageName is empty.
	 * detailUrl, md5 and versionCode are not checked. The full toString output is logged first.
	 */
	public boolean isInvalid() {
		LogUtil.debug(TAG, "isInvalid():" + toString());

		return apkSize == 0 || TextUtils.isEmpty(downloadUrls)
				|| TextUtils.isEmpty(softId) || TextUtils.isEmpty(softName)
				|| TextUtils.isEmpty(packageName);
	}

	/**
	 * Recomputes apkSizeStr, replacing any value set through setApkSizeStr.
	 */
	public void setApkSize(long apkSize) {
		this.apkSize = apkSize;
		apkSizeStr = formatFileSizeToString(apkSize);
	}

	public void setApkSizeStr(String apkSizeStr) {
		this.apkSizeStr = apkSizeStr;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDownloadProgress(int downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setDownloadUrls(String downloadUrls) {
		this.downloadUrls = downloadUrls;
	}

	/**
	 * Also resets localLogoPath, to null when the new URL is empty.
	 */
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
		localLogoPath = getLocalLogoPath(logoUrl);
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * Changes the paths that getLocalApkPath and getLocalTempPath return, since both are computed
	 * on each call.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSoftId(String softId) {
		this.softId = softId;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public void setToInstall(int toInstall) {
		this.toInstall = toInstall;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Also changes the name of the temp file given by getLocalTempPath.
	 */
	public void setVersionCode(long versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Prints one labelled field per line, with labels padded to line up. detailUrl and mode are
	 * not included, and the last line, md5, has no trailing newline.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("          softId:");
		sb.append(softId);
		sb.append("\n");

		sb.append("        softName:");
		sb.append(softName);
		sb.append("\n");

		sb.append("         logoUrl:");
		sb.append(logoUrl);
		sb.append("\n");

		sb.append("     versionCode:");
		sb.append(versionCode);
		sb.append("\n");

		sb.append("     versionName:");
		sb.append(versionName);
		sb.append("\n");

		sb.append("     packageName:");
		sb.append(packageName);
		sb.append("\n");

		sb.append("         apkSize:");
		sb.append(apkSize);
		sb.append("\n");

		sb.append("       toInstall:");
		sb.append(toInstall);
		sb.append("\n");

		sb.append("       apkStatus:");
		sb.append(apkStatus);
		sb.append("\n");

		sb.append("          credit:");
		sb.append(credit);
		sb.append("\n");

		sb.append("   localLogoPath:");
		sb.append(localLogoPath);
		sb.append("\n");

		sb.append("    downloadUrls:");
		sb.append(downloadUrls);
		sb.append("\n");

		sb.append("  downloadStatus:");
		sb.append(downloadStatus);
		sb.append("\n");

		sb.append("downloadProgress:");
		sb.append(downloadProgress);
		sb.append("\n");

		sb.append("            type:");
		sb.append(type);
		sb.append("\n");

		sb.append("      apkSizeStr:");
		sb.append(apkSizeStr);
		sb.append("\n");

		sb.append("          detail:");
		sb.append(detail);
		sb.append("\n");

		sb.append("             md5:");
		sb.append(md5);

		return sb.toString();
	}

}

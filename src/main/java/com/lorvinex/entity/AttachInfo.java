/*
 * Carries one extra app's package name, download address and display name, with ischeck as an int
 * flag; jsonToAttachInfo builds one from JSON.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** An app downloaded beside the app: from the config string "downloadAttach", or an ad. */
public class AttachInfo implements Serializable {
	private String packageName;
	private String appurl;
	private String appname;
	private int ischeck;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppurl() {
		return appurl;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public int getIscheck() {
		return ischeck;
	}

	public void setIscheck(int ischeck) {
		this.ischeck = ischeck;
	}


	/**
	 * Gson fills fields by name, so the JSON keys must be packageName, appurl, appname and
	 * ischeck; a missing key leaves null or 0.
	 */
	public static AttachInfo jsonToAttachInfo(String json) {
		return new com.google.gson.Gson().fromJson(json, AttachInfo.class);
	}
}

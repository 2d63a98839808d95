/*
 * Serializable holder pairing a script string, js, with an integer version, ver.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTConfigJsInDetailPage implements Serializable{
	private String js;
	private int ver;
	
	public String getJs() {
		return js;
	}
	public void setJs(String js) {
		this.js = js;
	}
	public int getVer() {
		return ver;
	}
	public void setVer(int ver) {
		this.ver = ver;
	}
}

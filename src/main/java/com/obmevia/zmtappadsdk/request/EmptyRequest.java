/*
 * Request whose build always yields an empty string, whatever content it is given.
 */
package com.obmevia.zmtappadsdk.request;

/**
 * 空请求类
 *
 */
public final class EmptyRequest extends AdRequest {

	private   EmptyRequest(){}

	public EmptyRequest(final String content)
	{}
	@Override
	public final String build() {
		return "";
	}
}

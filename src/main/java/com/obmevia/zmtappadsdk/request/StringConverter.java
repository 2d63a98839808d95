package com.obmevia.zmtappadsdk.request;

/**
 * 对字符串进行处理的 Converter
 *
 */
public abstract class   StringConverter extends Converter {
	/**
	 * Convert.
	 * 
	 * @param content
	 *            the content
	 * @return the string
	 */
	public abstract String convert(String content);
}

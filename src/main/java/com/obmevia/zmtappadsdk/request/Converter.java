package com.obmevia.zmtappadsdk.request;

/**
 * 转换器基类
 *
 */
public abstract class  Converter{
}

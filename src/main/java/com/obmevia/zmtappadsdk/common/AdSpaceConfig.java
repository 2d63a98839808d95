package com.obmevia.zmtappadsdk.common;

/**
 * ad config request
 */
public final class AdSpaceConfig extends DeviceUtils {
	
}

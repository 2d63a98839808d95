package com.pellabex.ads.entity;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to Education constants and returns null for numbers it does not know.
 */
class YCModel$UserDemographic$Education$1
		implements Internal.EnumLiteMap
{
	@Override
	public YCModel$UserDemographic$Education findValueByNumber(int number)
	{
		return YCModel$UserDemographic$Education.valueOf(number);
	}
}

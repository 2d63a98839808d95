package com.pellabex.ads.entity;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to Gender constants and returns null for numbers it does not know.
 */
class YCModel$UserDemographic$Gender$1
		implements Internal.EnumLiteMap
{
	@Override
	public YCModel$UserDemographic$Gender findValueByNumber(int number)
	{
		return YCModel$UserDemographic$Gender.valueOf(number);
	}
}

/*
 * Declares three interchangeable custom event platform slots as constants with no behavior.
 */
package com.briterex.ttkvod.adp;

public enum TtkvodCustomEventPlatformEnum {

	TtkvodCustomEventPlatform_1,
	
	TtkvodCustomEventPlatform_2,
	
	TtkvodCustomEventPlatform_3;
	
}

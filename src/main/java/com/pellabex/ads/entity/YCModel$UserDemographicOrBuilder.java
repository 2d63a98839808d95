/*
 * Read-only accessors shared by the UserDemographic message and its builder: a getter and a
 * has-method for each of the four fields.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.MessageOrBuilder;

public abstract interface YCModel$UserDemographicOrBuilder extends MessageOrBuilder
{
	public abstract int getAgeHigh();

	public abstract int getAgeLow();

	public abstract YCModel$UserDemographic$Education getEducation();

	public abstract YCModel$UserDemographic$Gender getGender();

	public abstract boolean hasAgeHigh();

	public abstract boolean hasAgeLow();

	public abstract boolean hasEducation();

	public abstract boolean hasGender();
}

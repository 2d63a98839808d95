/*
 * Read-only view of a message carrying six string device identifiers. Each identifier has three
 * accessors: a String getter, a ByteString getter for its raw bytes, and a has-method that reports
 * whether the field was set.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface YCModel$UdIdOrBuilder extends MessageOrBuilder
{
	public abstract String getAdvertisingId();

	public abstract ByteString getAdvertisingIdBytes();

	public abstract String getAndroidId();

	public abstract ByteString getAndroidIdBytes();

	public abstract String getIdfa();

	public abstract ByteString getIdfaBytes();

	public abstract String getImei();

	public abstract ByteString getImeiBytes();

	public abstract String getImeiMd5();

	public abstract ByteString getImeiMd5Bytes();

	public abstract String getMac();

	public abstract ByteString getMacBytes();

	/**
	 * A getter returns the field's default when the field is unset, so only these has-methods
	 * distinguish an absent value from one that was set to its default.
	 */
	public abstract boolean hasAdvertisingId();

	public abstract boolean hasAndroidId();

	public abstract boolean hasIdfa();

	public abstract boolean hasImei();

	public abstract boolean hasImeiMd5();

	public abstract boolean hasMac();
}

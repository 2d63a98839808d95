package com.lorvinex.entity.event;

/** The SD card was mounted or taken out. */
public class SdcardStatusEventMessage {
	public boolean isCacheInSdcard;
	public boolean isSdcardMounted;
}

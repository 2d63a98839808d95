package com.lorvinex.entity.event;

/** Posted when the watch-video gold should be loaded again (VideoGoldFragment). */
public class ShowGoldEventMessage {
}

package com.lorvinex.entity.event;

/** Posted when the red packet has been opened or put away: the floating ad may show again. */
public class OpenRedPackegMessage {
}

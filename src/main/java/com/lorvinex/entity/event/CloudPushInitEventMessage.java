package com.lorvinex.entity.event;

/** Posted when the push service has started: a logged-out user is logged in again. */
public class CloudPushInitEventMessage {
}

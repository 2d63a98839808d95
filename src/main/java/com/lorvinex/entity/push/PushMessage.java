package com.lorvinex.entity.push;

/**
 * A pushed message and the unread count of its type: 1 comment, 2 update, 3 system, 4 ad, 5 chat.
 * An ad push carries an ADPushBody.
 */
public class PushMessage {
	private int type;
	private int unreadNum;
	private Object pushBody;

	public PushMessage(int type, int unreadNum, Object pushBody) {
		this.type = type;
		this.unreadNum = unreadNum;
		this.pushBody = pushBody;
	}

	public int getType() {
		return type;
	}

	public int getUnreadNum() {
		return unreadNum;
	}

	public Object getPushBody() {
		return pushBody;
	}
}

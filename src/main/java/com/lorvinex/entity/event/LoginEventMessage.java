package com.lorvinex.entity.event;

/** Posted on the EventBus when the user logs in or out. */
public class LoginEventMessage {
	public boolean isLogin;

	public LoginEventMessage() {
	}

	public LoginEventMessage(boolean isLogin) {
		this.isLogin = isLogin;
	}
}

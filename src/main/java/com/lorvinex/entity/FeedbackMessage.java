/*
 * Holds one message with its sender id (fromuid) and time; the body is a DetailMessage of an int
 * type and text content.
 */
package com.lorvinex.entity;

/** A message of the user to the app's team. */
public class FeedbackMessage {
	private DetailMessage msg;
	private int time;
	private int fromuid;

	public DetailMessage getMsg() {
		return msg;
	}

	public void setMsg(DetailMessage msg) {
		this.msg = msg;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getFromuid() {
		return fromuid;
	}

	public void setFromuid(int fromuid) {
		this.fromuid = fromuid;
	}

	/**
	 * Only the constructor sets type and content, so a body does not change after it is made.
	 */
	public static class DetailMessage {
		private int type;
		private String content;

		public DetailMessage(int type, String content) {
			this.type = type;
			this.content = content;
		}

		public int getType() {
			return type;
		}

		public String getContent() {
			return content;
		}
	}
}

package com.lorvinex.entity;

import java.io.Serializable;

/** A user account: the logged-in user (TTKVodConfig.getLoginAccount) or a user in a list. */
public class TTKAccount implements Serializable {
	private int id;
	private String token;
	private String phone;
	private String nickname;
	private String avatar;
	private int num;
	private int level;
	private int growth;
	private int uid;
	private int friend_num;
	private long money;
	private long history_money;
	private int regtime;

	public int getId() {
		return id;
	}

	public String getToken() {
		return token;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getNum() {
		return num;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setGrowth(int growth) {
		this.growth = growth;
	}

	/** The id of the user in lists that name users by uid. */
	public int getUid() {
		return uid;
	}

	public int getFriend_num() {
		return friend_num;
	}

	/** Money in cents. */
	public long getMoney() {
		return money;
	}

	public long getHistory_money() {
		return history_money;
	}

	/** When the user registered (epoch seconds). */
	public int getRegtime() {
		return regtime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}

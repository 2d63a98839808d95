package com.lorvinex.entity;

import java.io.Serializable;

/** The envelope of the server's answers: s (1 = ok) and err_str. */
public class BaseEntity implements Serializable {
	private int s;
	private String err_str;

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}

	public String getErr_str() {
		return err_str;
	}
}

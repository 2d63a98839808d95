/*
 * Holds one cast member's id, name and picture; isDirector is an int flag, and it is the only
 * field with a setter.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** A director or an actor of a movie. */
public class ActorInfo implements Serializable {
	private int id;
	private String name;
	private String pic;
	private int isDirector;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public int getIsDirector() {
		return isDirector;
	}

	public void setIsDirector(int isDirector) {
		this.isDirector = isDirector;
	}
}

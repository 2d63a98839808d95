/*
 * A plain holder for one task of the task center, set and read through getters and setters with no
 * checks. It holds the title, description and action texts, the gold as a whole number, and two
 * int flags, isOpen and isCheckOpen, whose values the class does not limit.
 */
package com.lorvinex.ttkvod.gold;

/** A task of the task center: its texts, its gold and whether it is open. */
public class MissonInfo {
	private String title;
	private String desContent;
	private String actionTitle;
	private int gold;
	private int isOpen;
	private int isCheckOpen;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesContent() {
		return desContent;
	}

	public void setDesContent(String desContent) {
		this.desContent = desContent;
	}

	public String getActionTitle() {
		return actionTitle;
	}

	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public int getIsCheckOpen() {
		return isCheckOpen;
	}

	public void setIsCheckOpen(int isCheckOpen) {
		this.isCheckOpen = isCheckOpen;
	}
}

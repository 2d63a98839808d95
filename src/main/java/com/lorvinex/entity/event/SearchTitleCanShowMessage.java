package com.lorvinex.entity.event;

/** Posted to show or hide the search screen's title bar. */
public class SearchTitleCanShowMessage {
	public boolean isVisible;
}

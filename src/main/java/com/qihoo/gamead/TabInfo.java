package com.qihoo.gamead;

/**
 * One tab of the wall: its position, its name and the URL of its app list.
 */
public class TabInfo {
    public final int index;
    public final String name;
    public final String url;

    public TabInfo(int index, String name, String url) {
        this.index = index;
        this.name = name;
        this.url = url;
    }
}

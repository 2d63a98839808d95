/*
 * Fields shared by news, gallery and video entries, layered on ZMTNFCommonUiInfo. They are plain
 * getters and setters with no checks. The list row reads only the title from here. The counts are
 * ints, the update time is kept as a string and is never parsed in this class, and the tags list
 * is stored as given.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 新闻、图集、视频共有的字段
 */
public class ZMTNFCommonBaseInfo extends ZMTNFCommonUiInfo {

    private int viewCount;

    private int commentCount;

    private ArrayList<String> tags;

    private String id;

    private String title;

    private String detailUrl;

    /**
     * Kept as given; no format is checked or parsed here.
     */
    private String updateTime;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

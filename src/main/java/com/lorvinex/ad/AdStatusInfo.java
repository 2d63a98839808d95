/*
 * Plain data holder for one ad's tracking record: a package name, an int update time, a download
 * URL and five int status fields covering show, click, download start, download end and install.
 * It has no logic beyond getters, setters and toString, and nothing here checks or limits the
 * values.
 */
package com.lorvinex.ad;

public class AdStatusInfo {

    String packegName;
    int lastUpdateTime;
    String downloadUrl;
    /**
     * The five status fields are raw ints with no allowed values defined here, so each reads 0
     * until its setter runs.
     */
    int showStatus;
    int clickStatus;
    int startDownloadStatus;
    int endDownloadStatus;
    int instalDownloadStatus;


    public String getPackegName() {
        return packegName;
    }

    public void setPackegName(String packegName) {
        this.packegName = packegName;
    }

    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(int clickStatus) {
        this.clickStatus = clickStatus;
    }

    public int getStartDownloadStatus() {
        return startDownloadStatus;
    }

    public void setStartDownloadStatus(int startDownloadStatus) {
        this.startDownloadStatus = startDownloadStatus;
    }

    public int getEndDownloadStatus() {
        return endDownloadStatus;
    }

    public void setEndDownloadStatus(int endDownloadStatus) {
        this.endDownloadStatus = endDownloadStatus;
    }

    public int getInstalDownloadStatus() {
        return instalDownloadStatus;
    }

    public void setInstalDownloadStatus(int instalDownloadStatus) {
        this.instalDownloadStatus = instalDownloadStatus;
    }

    @Override
    public String toString() {
        // The text lists the five statuses and the download URL but leaves out packegName and
        // lastUpdateTime, so two records that differ only in those print the same.
        return "AdStatusInfo{" +
                "showStatus=" + showStatus +
                ", clickStatus=" + clickStatus +
                ", startDownloadStatus=" + startDownloadStatus +
                ", endDownloadStatus=" + endDownloadStatus +
                ", instalDownloadStatus=" + instalDownloadStatus +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}

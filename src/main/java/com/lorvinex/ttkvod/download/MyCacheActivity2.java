package com.lorvinex.ttkvod.download;

/**
 * The cache screen by the name its callers open: DownloadActivity, with its tabs of the videos
 * being cached and the cached ones.
 */
public class MyCacheActivity2 extends DownloadActivity {
}

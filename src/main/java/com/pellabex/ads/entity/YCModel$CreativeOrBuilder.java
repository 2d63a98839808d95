/*
 * Read-only view of a creative, implemented by YCModel$Creative. Singular text fields come as a
 * String or as raw UTF-8 bytes. Repeated URL lists offer element, byte, count and whole-list
 * access, and the has methods report which singular fields are set.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface YCModel$CreativeOrBuilder extends MessageOrBuilder {

    String getAdText();

    ByteString getAdTextBytes();

    String getClickTrackUrl(int i);

    ByteString getClickTrackUrlBytes(int i);

    int getClickTrackUrlCount();

    /**
     * Repeated fields have no has method, so a count of zero means the list is empty.
     */
    List getClickTrackUrlList();

    int getClickType();

    String getClickUrl();

    ByteString getClickUrlBytes();

    String getDownloadComplete(int i);

    ByteString getDownloadCompleteBytes(int i);

    int getDownloadCompleteCount();

    List getDownloadCompleteList();

    int getHeight();

    String getImpressionUrl(int i);

    ByteString getImpressionUrlBytes(int i);

    int getImpressionUrlCount();

    List getImpressionUrlList();

    String getSourceUrl();

    ByteString getSourceUrlBytes();

    String getSourceUrls(int i);

    ByteString getSourceUrlsBytes(int i);

    int getSourceUrlsCount();

    List getSourceUrlsList();

    String getTitle();

    ByteString getTitleBytes();

    int getWidth();

    boolean hasAdText();

    boolean hasClickType();

    boolean hasClickUrl();

    boolean hasHeight();

    boolean hasSourceUrl();

    boolean hasTitle();

    boolean hasWidth();
}

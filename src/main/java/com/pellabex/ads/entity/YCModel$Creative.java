/*
 * Holds one ad creative as an immutable protocol buffer message: its source and click URLs, the
 * tracking URL lists, the click type, the size, the title and the ad text. A message comes from
 * PARSER, whose parse method runs the stream-reading constructor, or from a builder. Every static
 * parse helper goes through PARSER. Singular fields record their presence in bitField0_, while a
 * repeated field counts as present when its list is non-empty. Text fields hold either a String or
 * a ByteString and switch form lazily in their getters. getSerializedSize caches its total, and
 * writeTo calls it before emitting the fields in ascending number order.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class YCModel$Creative extends GeneratedMessage implements YCModel$CreativeOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Wire field numbers. Numbers 11 to 14 have no field in this message, so tags carrying them
     * are kept in unknownFields.
     */
    public static final int SOURCE_URL_FIELD_NUMBER = 1;
    public static final int SOURCE_URLS_FIELD_NUMBER = 2;
    public static final int CLICK_URL_FIELD_NUMBER = 3;
    public static final int CLICK_TRACK_URL_FIELD_NUMBER = 4;
    public static final int IMPRESSION_URL_FIELD_NUMBER = 5;
    public static final int CLICK_TYPE_FIELD_NUMBER = 6;
    public static final int WIDTH_FIELD_NUMBER = 7;
    public static final int HEIGHT_FIELD_NUMBER = 8;
    public static final int TITLE_FIELD_NUMBER = 9;
    public static final int AD_TEXT_FIELD_NUMBER = 10;
    public static final int DOWNLOAD_COMPLETE_FIELD_NUMBER = 15;
    /**
     * Shared parser. Each parse builds a new message through the stream constructor, which
     * attaches the partly read message to any exception.
     */
    public static Parser PARSER = new com.google.protobuf.AbstractParser<YCModel$Creative>() {
        /**
         * Parser of Creative: reads one message from the input.
         */
        public YCModel$Creative parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$Creative(input, extensionRegistry);
        }
    };
    /**
     * Shared empty message returned by getDefaultInstance. Its field defaults are set by the
     * static block at the end of the class, not by its constructor.
     */
    private static final YCModel$Creative defaultInstance = new YCModel$Creative(true);
    /**
     * Fields read from the wire that this message does not know. They are kept so that
     * getSerializedSize counts them and writeTo emits them again.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for the singular fields: 1 sourceUrl, 2 clickUrl, 4 clickType, 8 width, 0x10
     * height, 0x20 title, 0x40 adText.
     */
    int bitField0_;
    /**
     * Each Object-typed text field holds either a String or a ByteString; its getters convert
     * between the two forms and cache the result back into the field.
     */
    Object sourceUrl_;
    /**
     * Repeated fields have no presence bit, so an empty list means no value was sent.
     */
    LazyStringList sourceUrls_;
    Object clickUrl_;
    LazyStringList clickTrackUrl_;
    LazyStringList impressionUrl_;
    int clickType_;
    int width_;
    int height_;
    Object title_;
    Object adText_;
    LazyStringList downloadComplete_;
    /**
     * Caches for isInitialized and getSerializedSize, where -1 means not yet computed.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    public static YCModel$Creative getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return YCModel.internal_static_com_pellabex_ads_entity_Creative_descriptor;
    }

    public static YCModel$Creative$Builder newBuilder() {
        return YCModel$Creative$Builder.create();
    }

    /**
     * Starts a fresh builder and merges the given message into it.
     */
    public static YCModel$Creative$Builder newBuilder(
            YCModel$Creative creative) {
        return newBuilder().mergeFrom(creative);
    }

    /**
     * Reads one message preceded by its varint byte length, so several messages can be read one
     * after another from the same stream.
     */
    public static YCModel$Creative parseDelimitedFrom(
            InputStream inputstream) throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseDelimitedFrom(inputstream);
    }

    public static YCModel$Creative parseDelimitedFrom(
            InputStream inputstream,
            ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseDelimitedFrom(inputstream,
                extensionregistrylite);
    }

    /**
     * Each parseFrom overload delegates to PARSER and differs only in its input source and
     * extension registry.
     */
    public static YCModel$Creative parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(byteString);
    }

    public static YCModel$Creative parseFrom(ByteString byteString,
                                             ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(byteString,
                extensionregistrylite);
    }

    public static YCModel$Creative parseFrom(CodedInputStream codedinputstream)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(codedinputstream);
    }

    public static YCModel$Creative parseFrom(CodedInputStream codedinputstream,
                                             ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(codedinputstream,
                extensionregistrylite);
    }

    public static YCModel$Creative parseFrom(InputStream inputstream)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(inputstream);
    }

    public static YCModel$Creative parseFrom(InputStream inputstream,
                                             ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(inputstream,
                extensionregistrylite);
    }

    public static YCModel$Creative parseFrom(byte data[])
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(data);
    }

    public static YCModel$Creative parseFrom(byte data[],
                                             ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        return (YCModel$Creative) PARSER.parseFrom(data,
                extensionregistrylite);
    }

    /**
     * Decodes the input tag by tag until it reaches tag 0 (end of input) or an end-group tag
     * reported by parseUnknownField. A tag packs the field number and wire type as number << 3 |
     * type, so field 1 length-delimited gives 1 << 3 | 2 = 10, and field 6 as a varint gives 6 <<
     * 3 | 0 = 48.
     */
    YCModel$Creative(CodedInputStream input,
                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Defaults are set first, so fields absent from the input keep empty strings, zero numbers
        // and empty lists.
        initFields();
        // bits of repeated fields whose lists were created while parsing
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // If a singular field appears again, the new value overwrites the earlier
                        // one, so the last occurrence wins.
                        bitField0_ |= 1;
                        sourceUrl_ = input.readBytes();
                        break;
                    case 18:
                        // Lists start as the shared EMPTY instance, so the first element must
                        // allocate a private list before add; later elements reuse that list.
                        if ((mutableBits & 2) != 2) {
                            sourceUrls_ = new LazyStringArrayList();
                            mutableBits |= 2;
                        }
                        sourceUrls_.add(input.readBytes());
                        break;
                    case 26:
                        bitField0_ |= 2;
                        clickUrl_ = input.readBytes();
                        break;
                    case 34:
                        if ((mutableBits & 8) != 8) {
                            clickTrackUrl_ = new LazyStringArrayList();
                            mutableBits |= 8;
                        }
                        clickTrackUrl_.add(input.readBytes());
                        break;
                    case 42:
                        if ((mutableBits & 0x10) != 16) {
                            impressionUrl_ = new LazyStringArrayList();
                            mutableBits |= 0x10;
                        }
                        impressionUrl_.add(input.readBytes());
                        break;
                    case 48:
                        bitField0_ |= 4;
                        clickType_ = input.readInt32();
                        break;
                    case 56:
                        bitField0_ |= 8;
                        // The value is read as unsigned 32-bit but stored in a Java int, so values
                        // above 2147483647 show as negative; for example, 4294967295 becomes -1.
                        width_ = input.readUInt32();
                        break;
                    case 64:
                        bitField0_ |= 0x10;
                        height_ = input.readUInt32();
                        break;
                    case 74:
                        bitField0_ |= 0x20;
                        title_ = input.readBytes();
                        break;
                    case 82:
                        bitField0_ |= 0x40;
                        adText_ = input.readBytes();
                        break;
                    // Field 15, length-delimited: 15 << 3 | 2 = 122.
                    case 122:
                        if ((mutableBits & 0x400) != 1024) {
                            downloadComplete_ = new LazyStringArrayList();
                            mutableBits |= 0x400;
                        }
                        downloadComplete_.add(input.readBytes());
                        break;
                    default:
                        // This branch keeps tags for numbers this message lacks, and for known
                        // numbers arriving with a different wire type, in unknownFields. A false
                        // return signals an end-group tag, which ends the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped as InvalidProtocolBufferException, with the partial
            // message attached.
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // This block runs even when parsing fails, so lists built during parsing are wrapped
            // read-only and unknown fields are assigned before the message leaves, whether it is
            // returned or attached to an exception.
            if ((mutableBits & 2) == 2) {
                sourceUrls_ = new UnmodifiableLazyStringList(sourceUrls_);
            }
            if ((mutableBits & 8) == 8) {
                clickTrackUrl_ = new UnmodifiableLazyStringList(clickTrackUrl_);
            }
            if ((mutableBits & 0x10) == 16) {
                impressionUrl_ = new UnmodifiableLazyStringList(impressionUrl_);
            }
            if ((mutableBits & 0x400) == 1024) {
                downloadComplete_ = new UnmodifiableLazyStringList(downloadComplete_);
            }
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Construction from a builder: the memo caches start empty and the unknown fields are taken
     * from the builder.
     */
    YCModel$Creative(GeneratedMessage.Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();

    }

    /**
     * Used only for the default instance. The flag is ignored, and the fields stay unset until the
     * static block calls initFields.
     */
    private YCModel$Creative(boolean flag) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private void initFields() {
        sourceUrl_ = "";
        sourceUrls_ = LazyStringArrayList.EMPTY;
        clickUrl_ = "";
        clickTrackUrl_ = LazyStringArrayList.EMPTY;
        impressionUrl_ = LazyStringArrayList.EMPTY;
        clickType_ = 0;
        width_ = 0;
        height_ = 0;
        title_ = "";
        adText_ = "";
        downloadComplete_ = LazyStringArrayList.EMPTY;
    }

    /**
     * While the field holds bytes, each call decodes them as UTF-8. If the bytes are valid UTF-8,
     * the String replaces them, so later calls return it directly. Invalid bytes stay as they are,
     * so getAdTextBytes still returns exactly the bytes that were read.
     */
    public final String getAdText() {
        Object obj = adText_;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                adText_ = s;
            }
            return s;
        }
    }

    /**
     * A String value is encoded once and the ByteString is cached in its place, so later
     * serialization reuses the bytes.
     */
    public final ByteString getAdTextBytes() {
        Object obj = adText_;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            adText_ = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    /**
     * LazyStringList returns the element as a String. An index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException.
     */
    public final String getClickTrackUrl(int i) {
        return (String) clickTrackUrl_.get(i);
    }

    public final ByteString getClickTrackUrlBytes(int i) {
        return clickTrackUrl_.getByteString(i);
    }

    public final int getClickTrackUrlCount() {
        return clickTrackUrl_.size();
    }

    /**
     * Returns the backing list itself. After stream parsing, it is either the shared empty list or
     * a read-only wrapper.
     */
    public final List getClickTrackUrlList() {
        return clickTrackUrl_;
    }

    public final int getClickType() {
        return clickType_;
    }

    /**
     * Uses the same lazy String caching as getAdText: bytes are replaced only once they prove to
     * be valid UTF-8.
     */
    public final String getClickUrl() {
        Object obj = clickUrl_;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                clickUrl_ = s;
            }
            return s;
        }
    }

    public final ByteString getClickUrlBytes() {
        Object obj = clickUrl_;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            clickUrl_ = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    public final YCModel$Creative getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final String getDownloadComplete(int i) {
        return (String) downloadComplete_.get(i);
    }

    public final ByteString getDownloadCompleteBytes(int i) {
        return downloadComplete_.getByteString(i);
    }

    public final int getDownloadCompleteCount() {
        return downloadComplete_.size();
    }

    public final List getDownloadCompleteList() {
        return downloadComplete_;
    }

    public final int getHeight() {
        return height_;
    }

    public final String getImpressionUrl(int i) {
        return (String) impressionUrl_.get(i);
    }

    public final ByteString getImpressionUrlBytes(int i) {
        return impressionUrl_.getByteString(i);
    }

    public final int getImpressionUrlCount() {
        return impressionUrl_.size();
    }

    public final List getImpressionUrlList() {
        return impressionUrl_;
    }

    public final Parser getParserForType() {
        return PARSER;
    }

    /**
     * Sums the encoded size of each present singular field and each list element, then caches the
     * total, since field values do not change after construction. Repeated strings add one tag
     * byte per element because every field number here is below 16, which gives a one-byte tag.
     * Example: sourceUrl "ab" costs 1 tag + 1 length + 2 = 4 bytes, and sourceUrls "x" and "yz"
     * cost (2 + 3) + 2 tags = 7.
     */
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int j = 0;
        if ((bitField0_ & 1) == 1) {
            j = CodedOutputStream
                    .computeBytesSize(1, getSourceUrlBytes()) + 0;
        }
        int k = 0;
        for (int l = 0; l < sourceUrls_.size(); l++) {
            k += CodedOutputStream.computeBytesSizeNoTag(sourceUrls_
                    .getByteString(l));
        }

        j = j + k + 1 * getSourceUrlsList().size();
        if ((bitField0_ & 2) == 2) {
            j += CodedOutputStream.computeBytesSize(3, getClickUrlBytes());
        }
        int i1 = 0;
        for (int j1 = 0; j1 < clickTrackUrl_.size(); j1++) {
            i1 += CodedOutputStream.computeBytesSizeNoTag(clickTrackUrl_
                    .getByteString(j1));
        }

        j = j + i1 + 1 * getClickTrackUrlList().size();
        int k1 = 0;
        for (int l1 = 0; l1 < impressionUrl_.size(); l1++) {
            k1 += CodedOutputStream.computeBytesSizeNoTag(impressionUrl_
                    .getByteString(l1));
        }

        j = j + k1 + 1 * getImpressionUrlList().size();
        if ((bitField0_ & 4) == 4) {
            // A negative click type costs ten bytes plus the tag, because int32 values are
            // sign-extended to 64 bits on the wire.
            j += CodedOutputStream.computeInt32Size(6, clickType_);
        }
        if ((bitField0_ & 8) == 8) {
            j += CodedOutputStream.computeUInt32Size(7, width_);
        }
        if ((bitField0_ & 0x10) == 16) {
            j += CodedOutputStream.computeUInt32Size(8, height_);
        }
        if ((bitField0_ & 0x20) == 32) {
            j += CodedOutputStream.computeBytesSize(9, getTitleBytes());
        }
        if ((bitField0_ & 0x40) == 64) {
            j += CodedOutputStream.computeBytesSize(10, getAdTextBytes());
        }
        int i2 = 0;
        for (int j2 = 0; j2 < downloadComplete_.size(); j2++) {
            i2 += CodedOutputStream.computeBytesSizeNoTag(downloadComplete_
                    .getByteString(j2));
        }

        j = j + i2 + 1 * getDownloadCompleteList().size();
        // Unknown fields are counted too, because writeTo writes them back out.
        j += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = j;
        return j;
    }

    /**
     * The same lazy String caching as getAdText applies to the source URL.
     */
    public final String getSourceUrl() {
        Object obj = sourceUrl_;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                sourceUrl_ = s;
            }
            return s;
        }
    }

    public final ByteString getSourceUrlBytes() {
        Object obj = sourceUrl_;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            sourceUrl_ = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    /**
     * Returns element i of the repeated source URLs, which is separate from the singular sourceUrl
     * field.
     */
    public final String getSourceUrls(int i) {
        return (String) sourceUrls_.get(i);
    }

    public final ByteString getSourceUrlsBytes(int i) {
        return sourceUrls_.getByteString(i);
    }

    public final int getSourceUrlsCount() {
        return sourceUrls_.size();
    }

    public final List getSourceUrlsList() {
        return sourceUrls_;
    }

    public final String getTitle() {
        Object obj = title_;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString bytestring = (ByteString) obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8()) {
                title_ = s;
            }
            return s;
        }
    }

    public final ByteString getTitleBytes() {
        Object obj = title_;
        if (obj instanceof String) {
            ByteString bytestring = ByteString.copyFromUtf8((String) obj);
            title_ = bytestring;
            return bytestring;
        } else {
            return (ByteString) obj;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public final int getWidth() {
        return width_;
    }

    /**
     * Tests the presence bit. A field sent with its default value, such as empty text or zero,
     * still counts as present after parsing.
     */
    public final boolean hasAdText() {
        return (bitField0_ & 0x40) == 64;
    }

    public final boolean hasClickType() {
        return (bitField0_ & 4) == 4;
    }

    public final boolean hasClickUrl() {
        return (bitField0_ & 2) == 2;
    }

    public final boolean hasHeight() {
        return (bitField0_ & 0x10) == 16;
    }

    public final boolean hasSourceUrl() {
        return (bitField0_ & 1) == 1;
    }

    public final boolean hasTitle() {
        return (bitField0_ & 0x20) == 32;
    }

    public final boolean hasWidth() {
        return (bitField0_ & 8) == 8;
    }

    /**
     * Binds descriptor-based reflective field access to this class and its builder, initialising
     * the shared table on first use.
     */
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return YCModel.internal_static_com_pellabex_ads_entity_Creative_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.pellabex.ads.entity.YCModel$Creative.class,
                        com.pellabex.ads.entity.YCModel$Creative$Builder.class);
    }

    /**
     * No field is required, so the check always succeeds and the result is cached as 1.
     */
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1) {
            return initialized == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final YCModel$Creative$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder tied to a parent builder, for editing this message inside an enclosing
     * one.
     */
    protected final YCModel$Creative$Builder newBuilderForType(
            GeneratedMessage.BuilderParent builderparent) {
        return new YCModel$Creative$Builder(builderparent);
    }

    public final YCModel$Creative$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Java serialization delegates to the superclass replacement object.
     */
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Emits fields in ascending number order. Each singular field is written only when its
     * presence bit is set, and each list element is written under its own tag.
     */
    public final void writeTo(CodedOutputStream codedoutputstream)
            throws IOException {
        // Fills the size cache before writing; the returned value itself is not used here.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            codedoutputstream.writeBytes(1, getSourceUrlBytes());
        }
        for (int i = 0; i < sourceUrls_.size(); i++) {
            codedoutputstream.writeBytes(2, sourceUrls_.getByteString(i));
        }

        if ((bitField0_ & 2) == 2) {
            codedoutputstream.writeBytes(3, getClickUrlBytes());
        }
        for (int j = 0; j < clickTrackUrl_.size(); j++) {
            codedoutputstream.writeBytes(4, clickTrackUrl_.getByteString(j));
        }

        for (int k = 0; k < impressionUrl_.size(); k++) {
            codedoutputstream.writeBytes(5, impressionUrl_.getByteString(k));
        }

        if ((bitField0_ & 4) == 4) {
            codedoutputstream.writeInt32(6, clickType_);
        }
        if ((bitField0_ & 8) == 8) {
            codedoutputstream.writeUInt32(7, width_);
        }
        if ((bitField0_ & 0x10) == 16) {
            codedoutputstream.writeUInt32(8, height_);
        }
        if ((bitField0_ & 0x20) == 32) {
            codedoutputstream.writeBytes(9, getTitleBytes());
        }
        if ((bitField0_ & 0x40) == 64) {
            codedoutputstream.writeBytes(10, getAdTextBytes());
        }
        for (int l = 0; l < downloadComplete_.size(); l++) {
            codedoutputstream.writeBytes(15, downloadComplete_.getByteString(l));
        }

        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(codedoutputstream);
    }

    static {
        // Gives the default instance its empty values. This runs once, when the class is
        // initialised and after defaultInstance has been constructed.
        defaultInstance.initFields();
    }
}

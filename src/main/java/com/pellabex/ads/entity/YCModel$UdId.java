/*
 * Carries six optional string fields as an immutable protobuf message: idfa, imei, mac, imei_md5,
 * android_id and advertising_id. PARSER feeds bytes into the stream constructor, which stores each
 * field's raw bytes, sets that field's bit in bitField0_ and keeps unrecognised tags in
 * unknownFields. Each field slot holds either a String or a ByteString. The String getter decodes
 * the bytes and caches the text when they are valid UTF-8, and the Bytes getter encodes a String
 * and caches the bytes. writeTo and getSerializedSize read through the Bytes getters, so
 * serialising leaves the set fields in their byte form.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code com.pellabex.ads.entity.UdId}
 */
public final class YCModel$UdId extends
        GeneratedMessage implements YCModel$UdIdOrBuilder {
    // Use YCModel$UdId.newBuilder() to construct.
    YCModel$UdId(GeneratedMessage.Builder builder) {
        // Only the unknown fields come from the builder here; the six slots and bitField0_ are
        // package-private and this constructor does not set them.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block for the default instance; the slots stay null until
     * initFields runs right after.
     */
    private YCModel$UdId(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final YCModel$UdId defaultInstance;

    public static YCModel$UdId getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final YCModel$UdId getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private YCModel$UdId(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every slot starts as the empty String, so a field missing from the input returns "" from
        // its getter while its has method is false.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are stored for writeTo to emit again; a false return means
                        // an end-group tag, which ends the loop just like tag 0.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // These fields are length-delimited, so tags are (field number << 3) | 2: 10,
                    // 18, 26, 34, 42 and 50 are fields 1 to 6. A field number sent with any other
                    // wire type falls to default and is kept as unknown.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The bytes are stored undecoded, so parsing never rejects invalid UTF-8;
                        // decoding waits until getIdfa is called. A repeated field overwrites the
                        // earlier value.
                        idfa_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        imei_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        mac_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        imeiMd5_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        androidId_ = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        advertisingId_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly decoded message travels with the exception so a caller can see the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even the unfinished message attached to an
            // exception has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return YCModel.internal_static_com_pellabex_ads_entity_UdId_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessors to this class and its builder on first use; later calls
        // reuse the same table.
        return YCModel.internal_static_com_pellabex_ads_entity_UdId_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        YCModel$UdId.class, YCModel$UdId$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates here; the library's checked
     * parse methods then call isInitialized, which is always true for this type.
     */
    public static Parser<YCModel$UdId> PARSER =
            new AbstractParser<YCModel$UdId>() {
                public YCModel$UdId parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new YCModel$UdId(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<YCModel$UdId> getParserForType() {
        return PARSER;
    }

    /**
     * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark fields 1 to 6 as present, whether the slot holds
     * "" or real text.
     */
    int bitField0_;
    // optional string idfa = 1;
    public static final int IDFA_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString and switches between the two as the getters cache
     * conversions, so any code reading it directly must handle both types.
     */
    Object idfa_;

    /**
     * <code>optional string idfa = 1;</code>
     */
    @Override
    public final boolean hasIdfa() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional string idfa = 1;</code>
     */
    @Override
    public final String getIdfa() {
        // After parsing, the slot holds a ByteString; the first call decodes it, and later calls
        // take the String path once the text has been cached.
        Object ref = idfa_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The text is cached only for valid UTF-8, so the original bytes are kept for writeTo;
            // invalid input is decoded again, with replacement characters, on every call.
            if (bs.isValidUtf8()) {
                idfa_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string idfa = 1;</code>
     */
    @Override
    public final ByteString
    getIdfaBytes() {
        Object ref = idfa_;
        if (ref instanceof String) {
            // Encodes once and replaces the String with the bytes, so a later getIdfa call decodes
            // again; alternating calls keep converting back and forth.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            idfa_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string imei = 2;
    public static final int IMEI_FIELD_NUMBER = 2;
    Object imei_;

    /**
     * <code>optional string imei = 2;</code>
     */
    @Override
    public final boolean hasImei() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional string imei = 2;</code>
     */
    @Override
    public final String getImei() {
        // Same rule as getIdfa: the decoded String replaces the bytes only when they are valid
        // UTF-8.
        Object ref = imei_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                imei_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string imei = 2;</code>
     */
    @Override
    public final ByteString
    getImeiBytes() {
        Object ref = imei_;
        // A String slot set by initFields or an earlier getImei call is turned into bytes here and
        // cached in its place.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            imei_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string mac = 3;
    public static final int MAC_FIELD_NUMBER = 3;
    Object mac_;

    /**
     * <code>optional string mac = 3;</code>
     */
    @Override
    public final boolean hasMac() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional string mac = 3;</code>
     */
    @Override
    public final String getMac() {
        // Same rule as getIdfa: invalid UTF-8 keeps the bytes in the slot and is decoded afresh
        // each time.
        Object ref = mac_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                mac_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string mac = 3;</code>
     */
    @Override
    public final ByteString
    getMacBytes() {
        Object ref = mac_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            mac_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string imei_md5 = 4;
    public static final int IMEI_MD5_FIELD_NUMBER = 4;
    Object imeiMd5_;

    /**
     * <code>optional string imei_md5 = 4;</code>
     */
    @Override
    public final boolean hasImeiMd5() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional string imei_md5 = 4;</code>
     */
    @Override
    public final String getImeiMd5() {
        // Same rule as getIdfa; a parsed value stays a ByteString until this getter first sees
        // valid UTF-8.
        Object ref = imeiMd5_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                imeiMd5_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string imei_md5 = 4;</code>
     */
    @Override
    public final ByteString
    getImeiMd5Bytes() {
        Object ref = imeiMd5_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            imeiMd5_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string android_id = 5;
    public static final int ANDROID_ID_FIELD_NUMBER = 5;
    Object androidId_;

    /**
     * <code>optional string android_id = 5;</code>
     */
    @Override
    public final boolean hasAndroidId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional string android_id = 5;</code>
     */
    @Override
    public final String getAndroidId() {
        // Same rule as getIdfa: the cache swap to String happens only after a successful UTF-8
        // check.
        Object ref = androidId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                androidId_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string android_id = 5;</code>
     */
    @Override
    public final ByteString
    getAndroidIdBytes() {
        Object ref = androidId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            androidId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional string advertising_id = 6;
    public static final int ADVERTISING_ID_FIELD_NUMBER = 6;
    Object advertisingId_;

    /**
     * <code>optional string advertising_id = 6;</code>
     */
    @Override
    public final boolean hasAdvertisingId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * <code>optional string advertising_id = 6;</code>
     */
    @Override
    public final String getAdvertisingId() {
        // Same rule as getIdfa; an empty parsed value decodes to "" and is cached as such.
        Object ref = advertisingId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                advertisingId_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string advertising_id = 6;</code>
     */
    @Override
    public final ByteString
    getAdvertisingIdBytes() {
        Object ref = advertisingId_;
        // Same rule as getIdfaBytes: the String is encoded once and the bytes replace it in the
        // slot.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            advertisingId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * "" is the value each getter returns when its field is absent; these Strings turn into bytes
     * only if a Bytes getter is called.
     */
    private void initFields() {
        idfa_ = "";
        imei_ = "";
        mac_ = "";
        imeiMd5_ = "";
        androidId_ = "";
        advertisingId_ = "";
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // -1 means not computed, 1 true and 0 false; no field is required, so once computed the
        // answer is always true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Run for its side effect of filling memoizedSerializedSize before writing; its return
        // value is discarded.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Written whenever the bit is set, even for an empty string, so presence survives a
            // round trip; the Bytes getter may convert and cache a String slot here.
            output.writeBytes(1, getIdfaBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getImeiBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getMacBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getImeiMd5Bytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getAndroidIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getAdvertisingIdBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the size as not yet computed; later calls return the cached total, which
        // assumes the slots' contents do not change.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Each field adds its tag, a length varint and the data; a 5-byte idfa adds 1 + 1 + 5
            // = 7 bytes, and a 200-byte one adds 1 + 2 + 200 = 203.
            size += CodedOutputStream
                    .computeBytesSize(1, getIdfaBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getImeiBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getMacBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getImeiMd5Bytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getAndroidIdBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getAdvertisingIdBytes());
        }
        // Unknown fields kept from parsing are counted too, matching the bytes writeTo emits after
        // the known fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static YCModel$UdId parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static YCModel$UdId parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$UdId parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static YCModel$UdId parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$UdId parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static YCModel$UdId parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream; returns null if the stream is already at its end.
     */
    public static YCModel$UdId parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static YCModel$UdId parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static YCModel$UdId parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static YCModel$UdId parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$UdId$Builder newBuilder() {
        return YCModel$UdId$Builder.create();
    }

    @Override
    public final YCModel$UdId$Builder newBuilderForType() {
        return newBuilder();
    }

    public static YCModel$UdId$Builder newBuilder(
            YCModel$UdId prototype) {
        // Starts from a fresh builder merged from the prototype, so fields set on the prototype
        // come out set and the rest stay clear.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final YCModel$UdId$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final YCModel$UdId$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        YCModel$UdId$Builder builder = new YCModel$UdId$Builder(parent);
        return builder;
    }

    static {
        // Builds the shared default instance with no presence bits set and every slot "", which
        // getDefaultInstance and getDefaultInstanceForType return.
        defaultInstance = new YCModel$UdId(true);
        defaultInstance.initFields();
    }
}

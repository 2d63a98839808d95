/*
 * Wraps an optional width and height, each a protobuf uint32, as an immutable message. Bytes enter
 * through PARSER, whose parsePartialFrom runs the stream constructor. That constructor decodes the
 * input tag by tag, sets a presence bit in bitField0_ for each field it sees, and keeps
 * unrecognised fields in unknownFields. The has methods read those bits, while writeTo and
 * getSerializedSize emit only the fields whose bit is set, followed by the kept unknown fields.
 * New values are built through the builder returned by newBuilder or toBuilder.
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
 * Protobuf type {@code com.pellabex.ads.entity.Size}
 */
public final class YCModel$Size extends
        GeneratedMessage implements YCModel$SizeOrBuilder {
    // Use YCModel$Size.newBuilder() to construct.
    YCModel$Size(GeneratedMessage.Builder builder) {
        // Only the unknown fields are taken from the builder here; bitField0_, width_ and height_
        // are package-private and this constructor does not set them.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block to make the default instance; the flag is ignored, and the
     * fields keep Java defaults until initFields runs right after.
     */
    private YCModel$Size(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final YCModel$Size defaultInstance;

    public static YCModel$Size getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final YCModel$Size getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private YCModel$Size(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resetting first means a field absent from the input reads as 0 while its has method
        // returns false.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs field number and wire type as (number << 3) | type, so 8 is field 1
                // as a varint and 16 is field 2 as a varint; readTag returns 0 at the end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tags not listed here, including field 1 or 2 sent with another wire type,
                    // are kept in the unknown set so writeTo can emit them again; a false return
                    // means an end-group tag, which also stops the loop.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If the same field appears twice, the later value overwrites the earlier
                        // one and the bit simply stays set.
                        bitField0_ |= 0x00000001;
                        // readUInt32 returns a Java int, so wire values above 2147483647 show up
                        // negative; for example 4294967295 reads as -1.
                        width_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        height_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller catching the exception can see what
            // was decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message attached above also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return YCModel.internal_static_com_pellabex_ads_entity_Size_descriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return YCModel.internal_static_com_pellabex_ads_entity_Size_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        YCModel$Size.class, YCModel$Size$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser; the
     * library's checked parse methods then call isInitialized, which always passes for this type.
     */
    public static Parser<YCModel$Size> PARSER =
            new AbstractParser<YCModel$Size>() {
                public YCModel$Size parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new YCModel$Size(input, extensionRegistry);
                }
            };

    @Override
    public final Parser<YCModel$Size> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks width as present and 0x2 marks height; the value fields alone cannot tell an
     * explicit 0 from an absent field.
     */
    int bitField0_;
    // optional uint32 width = 1;
    public static final int WIDTH_FIELD_NUMBER = 1;
    int width_;

    /**
     * <code>optional uint32 width = 1;</code>
     */
    @Override
    public final boolean hasWidth() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional uint32 width = 1;</code>
     */
    @Override
    public final int getWidth() {
        return width_;
    }

    // optional uint32 height = 2;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    int height_;

    /**
     * <code>optional uint32 height = 2;</code>
     */
    @Override
    public final boolean hasHeight() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional uint32 height = 2;</code>
     */
    @Override
    public final int getHeight() {
        return height_;
    }

    /**
     * Restores the defaults both before parsing and for the default instance; 0 is what getWidth
     * and getHeight return when the field is absent.
     */
    private void initFields() {
        width_ = 0;
        height_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Memo values are -1 for not yet computed, 1 for true and 0 for false; with no required
        // fields the answer is always true.
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written; the return value is unused.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A set field is written even when its value is 0, so presence survives a round trip;
            // width 0 costs 2 bytes, one for tag 8 and one for the varint.
            output.writeUInt32(1, width_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, height_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks an uncomputed size; later calls return the cached total, which assumes the
        // fields do not change after construction.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // For example, width 300 adds 3 bytes: 1 for tag 8 and 2 for the varint encoding of
            // 300.
            size += CodedOutputStream
                    .computeUInt32Size(1, width_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, height_);
        }
        // Unknown fields kept by the parser count toward the size, matching what writeTo emits
        // after the known fields.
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

    public static YCModel$Size parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static YCModel$Size parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$Size parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static YCModel$Size parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$Size parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static YCModel$Size parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint byte length first and then parses exactly that many bytes, so several
     * messages can share one stream; returns null if the stream is already at its end.
     */
    public static YCModel$Size parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static YCModel$Size parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static YCModel$Size parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static YCModel$Size parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$Size$Builder newBuilder() {
        return YCModel$Size$Builder.create();
    }

    @Override
    public final YCModel$Size$Builder newBuilderForType() {
        return newBuilder();
    }

    public static YCModel$Size$Builder newBuilder(
            YCModel$Size prototype) {
        // Starts from an empty builder and merges the prototype in, so only fields set on the
        // prototype come out set.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final YCModel$Size$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final YCModel$Size$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        YCModel$Size$Builder builder = new YCModel$Size$Builder(parent);
        return builder;
    }

    static {
        // Builds the shared default instance with both presence bits clear, so it reports neither
        // field as set and both values as 0.
        defaultInstance = new YCModel$Size(true);
        defaultInstance.initFields();
    }
}

/*
 * Holds one ad message with four optional fields (a space key, an HTML snippet kept as raw bytes,
 * a nested creative and an advertiser logo string) and moves it to and from the protobuf wire
 * format. Parsing goes from PARSER or a static parseFrom overload into the stream constructor,
 * which reads tags until the input ends, sets a bit in bitField0_ for each field it sees, and
 * keeps unrecognized tags as unknown fields. getSerializedSize and writeTo check the same presence
 * bits in field-number order, so only fields that were read or set through the builder are written
 * back. The two string fields hold either a String or a ByteString, and their getters convert
 * between the two forms on demand.
 */
package com.pellabex.ads.entity;

public final class YCModel$Ad extends
        com.google.protobuf.GeneratedMessage implements
        YCModel$AdOrBuilder {
    // Use YCModel$Ad.newBuilder() to construct.
    YCModel$Ad(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // Copies the builder's unknown fields so that a built message writes back fields it could
        // not interpret.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; field values stay unset until the static initializer
     * calls initFields.
     */
    private YCModel$Ad(boolean noInit) {
        this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message: bitField0_ is zero, so every has method returns false while the
     * getters return empty strings, empty bytes and the default creative.
     */
    private static final YCModel$Ad defaultInstance;

    public static YCModel$Ad getDefaultInstance() {
        return defaultInstance;
    }

    public final YCModel$Ad getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;

    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    YCModel$Ad(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults are put in place first, so absent fields read as empty rather than null. Each
        // tag is the field number shifted left three bits, or'd with the wire type; for example 10
        // = (1 << 3) | 2 is the length-delimited field 1.
        initFields();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are copied into the unknown-field set.
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // reading.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // The bytes are stored undecoded; getAdSpacekey turns them into a String
                        // on first use.
                        adSpacekey_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        htmlSnippet_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        YCModel$Creative$Builder subBuilder = null;
                        // If creative_info occurs more than once, the later copy is merged into
                        // the earlier one instead of replacing it. A first copy that sets one
                        // field and a second that sets another yield a creative holding both.
                        if (((bitField0_ & 0x00000004) == 0x00000004)) {
                            subBuilder = creativeInfo_.toBuilder();
                        }
                        creativeInfo_ = (YCModel$Creative) input.readMessage(YCModel$Creative.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(creativeInfo_);
                            creativeInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000008;
                        // Tag 42 = (5 << 3) | 2 is the length-delimited field 5.
                        advertiserLogo_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching the partly built message lets callers inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O errors are rewrapped, so callers only have to handle
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so an unfinished message also carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return YCModel.internal_static_com_pellabex_ads_entity_Ad_descriptor;
    }

    protected final com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection accessors are bound to this class and its builder on first use.
        return YCModel.internal_static_com_pellabex_ads_entity_Ad_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        YCModel$Ad.class, YCModel$Ad$Builder.class);
    }

    /**
     * Each parse builds a new message through the stream constructor. The AbstractParser base
     * supplies the parseFrom entry points and the initialization check on completed results.
     */
    public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser<YCModel$Ad>() {
        /**
         * Parser of Ad: reads one message from the input.
         */
        public YCModel$Ad parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$Ad(input, extensionRegistry);
        }
    };

    @Override
    public final com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 ad_spacekey, 0x2 html_snippet, 0x4 creative_info and 0x8
     * advertiser_logo. A message with only the space key and a creative has bitField0_ = 0x5.
     */
    int bitField0_;
    // optional string ad_spacekey = 1;
    public static final int AD_SPACEKEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each getter leaves it in the form that getter last
     * produced.
     */
    java.lang.Object adSpacekey_;
    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    public final boolean hasAdSpacekey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    public final java.lang.String getAdSpacekey() {
        java.lang.Object ref = adSpacekey_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes stay
            // stored, so getAdSpacekeyBytes still returns them unchanged, while this getter
            // decodes them again on every call.
            if (bs.isValidUtf8()) {
                adSpacekey_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    public final com.google.protobuf.ByteString
    getAdSpacekeyBytes() {
        java.lang.Object ref = adSpacekey_;
        // A String is encoded once and the resulting ByteString replaces it, so later size and
        // write passes do not encode it again.
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            adSpacekey_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // optional bytes html_snippet = 2;
    public static final int HTML_SNIPPET_FIELD_NUMBER = 2;
    com.google.protobuf.ByteString htmlSnippet_;
    /**
     * <code>optional bytes html_snippet = 2;</code>
     */
    public final boolean hasHtmlSnippet() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>optional bytes html_snippet = 2;</code>
     */
    public final com.google.protobuf.ByteString getHtmlSnippet() {
        return htmlSnippet_;
    }

    // optional .com.pellabex.ads.entity.Creative creative_info = 3;
    public static final int CREATIVE_INFO_FIELD_NUMBER = 3;
    /**
     * Never null, because initFields puts the default Creative here before any parsing.
     */
    YCModel$Creative creativeInfo_;
    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    public final boolean hasCreativeInfo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    public final YCModel$Creative getCreativeInfo() {
        return creativeInfo_;
    }

    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    public final YCModel$CreativeOrBuilder getCreativeInfoOrBuilder() {
        // Returns the same object as getCreativeInfo, since a message also satisfies its OrBuilder
        // interface.
        return creativeInfo_;
    }

    // optional string advertiser_logo = 5;
    public static final int ADVERTISER_LOGO_FIELD_NUMBER = 5;
    java.lang.Object advertiserLogo_;
    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    public final boolean hasAdvertiserLogo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    public final java.lang.String getAdvertiserLogo() {
        java.lang.Object ref = advertiserLogo_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            // Same caching rule as getAdSpacekey: only valid UTF-8 replaces the stored bytes.
            if (bs.isValidUtf8()) {
                advertiserLogo_ = s;
            }
            return s;
        }
    }

    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    public final com.google.protobuf.ByteString
    getAdvertiserLogoBytes() {
        java.lang.Object ref = advertiserLogo_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            advertiserLogo_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Runs before parsing and for the default instance. It does not touch bitField0_, so these
     * defaults count as absent.
     */
    private void initFields() {
        adSpacekey_ = "";
        htmlSnippet_ = com.google.protobuf.ByteString.EMPTY;
        creativeInfo_ = YCModel$Creative.getDefaultInstance();
        advertiserLogo_ = "";
    }

    private byte memoizedIsInitialized = -1;

    /**
     * The byte caches the answer, with -1 meaning not yet checked. No field here is required, so
     * the check always passes.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    private int memoizedSerializedSize = -1;

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The size is computed once and cached, with -1 meaning not yet computed. Nothing shown
        // resets the cache, so it relies on the fields not changing after construction.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // String fields are sized through their byte form, which also caches the encoding that
            // writeTo uses.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(1, getAdSpacekeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, htmlSnippet_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, creativeInfo_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, getAdvertiserLogoBytes());
        }
        // Unknown fields count toward the size because writeTo emits them as well.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before writing.
        getSerializedSize();
        // The size pass above also caches the nested creative's size, which writeMessage reads for
        // its length prefix. Fields then go out in ascending field number with unknown fields
        // last, the same order getSerializedSize uses.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getAdSpacekeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, htmlSnippet_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, creativeInfo_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(5, getAdvertiserLogoBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected final java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization uses the superclass's replacement object rather than this class's
        // fields.
        return super.writeReplace();
    }

    public static YCModel$Ad parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Every parse overload delegates to PARSER; the cast is needed because PARSER is declared
        // as a raw Parser. Since isInitialized always passes here, these fail only on malformed
        // input.
        return (YCModel$Ad) PARSER.parseFrom(data);
    }

    public static YCModel$Ad parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$Ad parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(data);
    }

    public static YCModel$Ad parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$Ad parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(input);
    }

    public static YCModel$Ad parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$Ad parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from one stream.
        return (YCModel$Ad) PARSER.parseDelimitedFrom(input);
    }

    public static YCModel$Ad parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static YCModel$Ad parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(input);
    }

    public static YCModel$Ad parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$Ad) PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$Ad$Builder newBuilder() {
        return YCModel$Ad$Builder.create();
    }

    public final YCModel$Ad$Builder newBuilderForType() {
        return newBuilder();
    }

    public static YCModel$Ad$Builder newBuilder(YCModel$Ad prototype) {
        // Copies the prototype's set fields into a fresh builder; toBuilder uses this to edit a
        // copy of an existing message.
        return newBuilder().mergeFrom(prototype);
    }

    public final YCModel$Ad$Builder toBuilder() {
        return newBuilder(this);
    }

    @java.lang.Override
    protected final YCModel$Ad$Builder newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        // The builder is created with the given parent, so it can report changes to the builder
        // that contains it.
        YCModel$Ad$Builder builder = new YCModel$Ad$Builder(parent);
        return builder;
    }

    static {
        // The no-init constructor followed by initFields gives an instance whose fields hold
        // defaults while no presence bit is set.
        defaultInstance = new YCModel$Ad(true);
        defaultInstance.initFields();
    }
}

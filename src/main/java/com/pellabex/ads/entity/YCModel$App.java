/*
 * Holds one app message with three required fields (a nested version, an app key and a package
 * name) and converts it to and from the protobuf wire format. Parsing goes from PARSER or a static
 * parseFrom overload into the stream constructor, which sets a bit in bitField0_ for each field it
 * reads and keeps unrecognized tags as unknown fields. isInitialized needs all three presence
 * bits. Because of that, the parseFrom calls routed through PARSER reject input that lacks any of
 * the three, while the stream constructor on its own accepts such input. getSerializedSize and
 * writeTo check the same bits in field order, and both string fields switch lazily between String
 * and ByteString forms.
 */
package com.pellabex.ads.entity;

public final class YCModel$App extends
        com.google.protobuf.GeneratedMessage implements
        YCModel$AppOrBuilder {
    // Use YCModel$App.newBuilder() to construct.
    YCModel$App(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        // Keeps the builder's unknown fields so they are written out again with this message.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static initializer, which fills in the field defaults afterwards.
     */
    private YCModel$App(boolean noInit) {
        this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty instance. Its getters return defaults, but it fails isInitialized because none
     * of the required bits is set.
     */
    private static final YCModel$App defaultInstance;

    public static YCModel$App getDefaultInstance() {
        return defaultInstance;
    }

    public final YCModel$App getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;

    public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    YCModel$App(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Defaults are set first so that missing fields never read as null. Tags combine field
        // number and wire type as (number << 3) | type; 10, 18 and 26 are the length-delimited
        // fields 1, 2 and 3.
        initFields();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input is exhausted.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are kept rather than dropped. A false result, given for an
                        // end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        YCModel$Version$Builder subBuilder = null;
                        // A repeated app_version is merged field by field into the version already
                        // read, rather than replacing it.
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = appVersion_.toBuilder();
                        }
                        appVersion_ = (YCModel$Version) input.readMessage(YCModel$Version.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(appVersion_);
                            appVersion_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        // Stored as raw bytes; getAppKey decodes them lazily.
                        appKey_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        appPackageName_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial message is attached so the caller can see the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are converted, so the constructor throws only one exception type.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after an error, so unknown fields collected up to that point stay on the
            // unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return YCModel.internal_static_com_pellabex_ads_entity_App_descriptor;
    }

    protected final com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors for this class and its builder the first time they are
        // needed.
        return YCModel.internal_static_com_pellabex_ads_entity_App_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        YCModel$App.class, YCModel$App$Builder.class);
    }

    public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser<YCModel$App>() {
        /**
         * Parser of App: reads one message from the input.
         */
        public YCModel$App parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          // Builds a message without the required-field check; the check happens in the
          // AbstractParser methods that call this.
          return new YCModel$App(input, extensionRegistry);
        }
    };

    @Override
    public final com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x1 app_version, 0x2 app_key and 0x4 app_package_name; a fully populated
     * message has bitField0_ = 0x7.
     */
    int bitField0_;
    // required .com.pellabex.ads.entity.Version app_version = 1;
    public static final int APP_VERSION_FIELD_NUMBER = 1;
    /**
     * Always non-null after initFields; check hasAppVersion to tell a real version from the
     * default.
     */
    com.pellabex.ads.entity.YCModel$Version appVersion_;
    /**
     * <code>required .com.pellabex.ads.entity.Version app_version = 1;</code>
     */
    public final boolean hasAppVersion() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * <code>required .com.pellabex.ads.entity.Version app_version = 1;</code>
     */
    public final com.pellabex.ads.entity.YCModel$Version getAppVersion() {
        return appVersion_;
    }

    /**
     * <code>required .com.pellabex.ads.entity.Version app_version = 1;</code>
     */
    public final com.pellabex.ads.entity.YCModel$VersionOrBuilder getAppVersionOrBuilder() {
        return appVersion_;
    }

    // required string app_key = 2;
    public static final int APP_KEY_FIELD_NUMBER = 2;
    /**
     * Either a String or a ByteString, depending on which getter ran last.
     */
    java.lang.Object appKey_;
    /**
     * <code>required string app_key = 2;</code>
     */
    public final boolean hasAppKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * <code>required string app_key = 2;</code>
     */
    public final java.lang.String getAppKey() {
        java.lang.Object ref = appKey_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            // Only valid UTF-8 is cached as a String, so the original bytes survive for
            // getAppKeyBytes when decoding is lossy.
            if (bs.isValidUtf8()) {
                appKey_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string app_key = 2;</code>
     */
    public final com.google.protobuf.ByteString
    getAppKeyBytes() {
        java.lang.Object ref = appKey_;
        if (ref instanceof java.lang.String) {
            // The String is encoded once and stored back as bytes, so size computation and writing
            // reuse the same ByteString.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            appKey_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    // required string app_package_name = 3;
    public static final int APP_PACKAGE_NAME_FIELD_NUMBER = 3;
    java.lang.Object appPackageName_;
    /**
     * <code>required string app_package_name = 3;</code>
     */
    public final boolean hasAppPackageName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * <code>required string app_package_name = 3;</code>
     */
    public final java.lang.String getAppPackageName() {
        java.lang.Object ref = appPackageName_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                // Same rule as getAppKey: invalid UTF-8 bytes are left in place and decoded again
                // on each call.
                appPackageName_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string app_package_name = 3;</code>
     */
    public final com.google.protobuf.ByteString
    getAppPackageNameBytes() {
        java.lang.Object ref = appPackageName_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            appPackageName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Gives each field a default value without marking it present.
     */
    private void initFields() {
        appVersion_ = com.pellabex.ads.entity.YCModel$Version.getDefaultInstance();
        appKey_ = "";
        appPackageName_ = "";
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // The result is cached in a byte, with -1 meaning unchecked, 0 false and 1 true.
        if (isInitialized != -1) return isInitialized == 1;

        // Checks run in field order and stop at the first missing one. For example, with version
        // and key set, bitField0_ = 0x3 and 0x3 & 0x4 = 0, so the package-name check fails and 0
        // is cached.
        if (!hasAppVersion()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppPackageName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    private int memoizedSerializedSize = -1;

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The result is cached after the first call and is never reset in the shown code.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Only fields whose presence bit is set add to the size; the nested version
            // contributes its tag, a length prefix and its own size.
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, appVersion_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, getAppKeyBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, getAppPackageNameBytes());
        }
        // Unknown fields are included because writeTo appends them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before writing.
        getSerializedSize();
        // Writes in the same order and under the same conditions as getSerializedSize, with
        // unknown fields last, so the cached sizes match the bytes written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, appVersion_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getAppKeyBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getAppPackageNameBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected final java.lang.Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is handed to the superclass's replacement object.
        return super.writeReplace();
    }

    public static YCModel$App parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // These overloads differ only in input type and optional extension registry. All go
        // through PARSER and throw if any required field is missing.
        return (YCModel$App) PARSER.parseFrom(data);
    }

    public static YCModel$App parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$App parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(data);
    }

    public static YCModel$App parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(data, extensionRegistry);
    }

    public static YCModel$App parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(input);
    }

    public static YCModel$App parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$App parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // A varint length is read before the message, which allows several messages in one stream.
        return (YCModel$App) PARSER.parseDelimitedFrom(input);
    }

    public static YCModel$App parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static YCModel$App parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(input);
    }

    public static YCModel$App parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return (YCModel$App) PARSER.parseFrom(input, extensionRegistry);
    }

    public static YCModel$App$Builder newBuilder() {
        return YCModel$App$Builder.create();
    }

    public final YCModel$App$Builder newBuilderForType() {
        return newBuilder();
    }

    public static YCModel$App$Builder newBuilder(YCModel$App prototype) {
        // Starts a fresh builder and copies the prototype's set fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public final YCModel$App$Builder toBuilder() {
        return newBuilder(this);
    }

    @java.lang.Override
    protected final YCModel$App$Builder newBuilderForType(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        // The parent lets this builder notify the enclosing builder when it changes.
        YCModel$App$Builder builder = new YCModel$App$Builder(parent);
        return builder;
    }

    static {
        // The default instance gets its field values here, after construction, with every presence
        // bit left clear.
        defaultInstance = new YCModel$App(true);
        defaultInstance.initFields();
    }
}

/*
 * Holds one record of six values (imei, app key, app start time, app version, drive type name and
 * operator name) and converts it to and from the protobuf wire format. Parsing enters through
 * PARSER or the static parseFrom methods. These run the stream constructor, which fills the
 * fields, sets a bit in bitField0_ for each field it reads, and keeps unrecognised fields in
 * unknownFields so that writeTo can emit them again. String fields are stored as either a String
 * or a ByteString, and the getters convert between the two on demand and cache the result.
 * isInitialized and getSerializedSize store their results in memo fields that nothing in this
 * class resets; builders come from newBuilder or toBuilder.
 */
package com.pellabex.ads.entity;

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

public final class AppTotal$app_info extends GeneratedMessage implements AppTotal$app_infoOrBuilder {
   /**
    * Typed as a raw Parser, so every static parse method below casts its result; parsePartialFrom
    * only runs the stream constructor and does not check required fields.
    */
   public static Parser PARSER = new com.google.protobuf.AbstractParser<AppTotal$app_info>() {
      /**
       * Parser of app_info: reads one message from the input.
       */
      public AppTotal$app_info parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new AppTotal$app_info(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   private static final AppTotal$app_info defaultInstance;
   public static final int IMEI_FIELD_NUMBER = 1;
   public static final int APP_KEY_FIELD_NUMBER = 2;
   public static final int APP_START_TIME_FIELD_NUMBER = 3;
   public static final int APP_VERSION_FIELD_NUMBER = 4;
   public static final int DRIVE_TYPE_NAME_FIELD_NUMBER = 5;
   public static final int OPERATOR_NAME_FIELD_NUMBER = 6;
   /**
    * Presence bits: 1 imei, 2 appKey, 4 appStartTime, 8 appVersion, 16 driveTypeName, 32
    * operatorName. A field read with its default value is still marked present, so has* separates
    * an explicit empty value from an absent one.
    */
   int bitField0_;
   /**
    * Each string field holds either a String or the raw ByteString read from the wire, and the
    * get* and get*Bytes accessors switch it to whichever form was last requested.
    */
   Object imei_;
   Object appKey_;
   long appStartTime_;
   Object appVersion_;
   Object driveTypeName_;
   Object operatorName_;
   private final UnknownFieldSet unknownFields;
   /**
    * -1 means not yet computed, 0 means a required field is missing, 1 means every required field
    * is set.
    */
   private byte memoizedIsInitialized;
   /**
    * Stays -1 until getSerializedSize runs, then holds the encoded byte count for the life of the
    * object.
    */
   private int memoizedSerializedSize;

   /**
    * Calling initFields before reading leaves any field absent from the input at its default, with
    * its presence bit clear.
    */
   AppTotal$app_info(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         // Reads tags until end of input or a field that cannot be parsed
         boolean done = false;
         while(!done) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type. So 10 is
            // field 1, length-delimited, and 24 is field 3, varint. If a field appears twice, the
            // later value overwrites the earlier one.
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.bitField0_ |= 1;
               this.imei_ = input.readBytes();
               break;
            case 18:
               this.bitField0_ |= 2;
               this.appKey_ = input.readBytes();
               break;
            case 24:
               this.bitField0_ |= 4;
               this.appStartTime_ = input.readInt64();
               break;
            case 34:
               this.bitField0_ |= 8;
               this.appVersion_ = input.readBytes();
               break;
            case 42:
               this.bitField0_ |= 16;
               this.driveTypeName_ = input.readBytes();
               break;
            case 50:
               this.bitField0_ |= 32;
               this.operatorName_ = input.readBytes();
               break;
            // Any other tag, for example field 7 as tag 56, is kept in unknownFields and written
            // back out by writeTo.
            default:
               if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so the caller can see what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are wrapped, so callers only have to handle
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so even an unfinished message carries a built
         // unknownFields set.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Takes only the unknown fields from the builder; this constructor assigns neither the six
    * field values nor bitField0_.
    */
   AppTotal$app_info(GeneratedMessage.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Only called by the static block for defaultInstance, which then calls initFields itself.
    */
   private AppTotal$app_info(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static AppTotal$app_info getDefaultInstance() {
      return defaultInstance;
   }

   public AppTotal$app_info getDefaultInstanceForType() {
      return defaultInstance;
   }

   public UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AppTotal.internal_static_com_pellabex_ads_entity_app_info_descriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the shared accessor table to this class and its Builder so that fields can be read
      // and set reflectively by name.
      return AppTotal.internal_static_com_pellabex_ads_entity_app_info_fieldAccessorTable.ensureFieldAccessorsInitialized(AppTotal$app_info.class, AppTotal$app_info$Builder.class);
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public boolean hasImei() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
    * Invalid bytes are decoded again on every call, and getImeiBytes keeps returning the original
    * bytes unchanged.
    */
   public String getImei() {
      Object ref = this.imei_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.imei_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes a cached String once and stores the ByteString in its place, so the next getImei call
    * decodes it again.
    */
   public ByteString getImeiBytes() {
      Object ref = this.imei_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.imei_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAppKey() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Uses the same String/ByteString switching as getImei, applied to appKey_.
    */
   public String getAppKey() {
      Object ref = this.appKey_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.appKey_ = s;
         }

         return s;
      }
   }

   public ByteString getAppKeyBytes() {
      Object ref = this.appKey_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.appKey_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAppStartTime() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * Returns 0 when the field is absent, so check hasAppStartTime to tell that apart from a real
    * 0.
    */
   public long getAppStartTime() {
      return this.appStartTime_;
   }

   public boolean hasAppVersion() {
      return (this.bitField0_ & 8) == 8;
   }

   public String getAppVersion() {
      Object ref = this.appVersion_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.appVersion_ = s;
         }

         return s;
      }
   }

   public ByteString getAppVersionBytes() {
      Object ref = this.appVersion_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.appVersion_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasDriveTypeName() {
      return (this.bitField0_ & 16) == 16;
   }

   public String getDriveTypeName() {
      Object ref = this.driveTypeName_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.driveTypeName_ = s;
         }

         return s;
      }
   }

   public ByteString getDriveTypeNameBytes() {
      Object ref = this.driveTypeName_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.driveTypeName_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasOperatorName() {
      return (this.bitField0_ & 32) == 32;
   }

   public String getOperatorName() {
      Object ref = this.operatorName_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.operatorName_ = s;
         }

         return s;
      }
   }

   public ByteString getOperatorNameBytes() {
      Object ref = this.operatorName_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.operatorName_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Sets defaults only; bitField0_ is left unchanged, so the has* results are not affected.
    */
   private void initFields() {
      this.imei_ = "";
      this.appKey_ = "";
      this.appStartTime_ = 0L;
      this.appVersion_ = "";
      this.driveTypeName_ = "";
      this.operatorName_ = "";
   }

   /**
    * Checks five required fields in order and stops at the first one missing; operatorName is
    * never checked, so it may be absent. For example, a message with only imei and appKey set
    * fails at the appStartTime check and caches 0.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasImei()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasAppKey()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasAppStartTime()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasAppVersion()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasDriveTypeName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize, and its get*Bytes calls leave each set string field stored
      // as a ByteString ready for the writes below.
      this.getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so an
      // absent field adds no bytes.
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getImeiBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getAppKeyBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeInt64(3, this.appStartTime_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeBytes(4, this.getAppVersionBytes());
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeBytes(5, this.getDriveTypeNameBytes());
      }

      if ((this.bitField0_ & 32) == 32) {
         output.writeBytes(6, this.getOperatorNameBytes());
      }

      // Unknown fields kept during parsing are written after the known ones.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: imei "abc" alone costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
    * Adding appStartTime 1 adds a tag byte and a 1-byte varint, giving 7. A negative appStartTime
    * takes a 10-byte varint.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getImeiBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getAppKeyBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.appStartTime_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getAppVersionBytes());
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getDriveTypeNameBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getOperatorNameBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Passes Java serialization's replacement object through to GeneratedMessage.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each parseFrom goes through PARSER's parseFrom, which checks isInitialized and throws
    * InvalidProtocolBufferException when a required field is missing.
    */
   public static AppTotal$app_info parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(data);
   }

   public static AppTotal$app_info parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(data, extensionRegistry);
   }

   public static AppTotal$app_info parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(data);
   }

   public static AppTotal$app_info parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(data, extensionRegistry);
   }

   public static AppTotal$app_info parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(input);
   }

   public static AppTotal$app_info parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one message, so several
    * messages can follow each other in one stream.
    */
   public static AppTotal$app_info parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseDelimitedFrom(input);
   }

   public static AppTotal$app_info parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static AppTotal$app_info parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(input);
   }

   public static AppTotal$app_info parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_info)PARSER.parseFrom(input, extensionRegistry);
   }

   public static AppTotal$app_info$Builder newBuilder() {
      return AppTotal$app_info$Builder.create();
   }

   public AppTotal$app_info$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges in the prototype, copying the fields it has set.
    */
   public static AppTotal$app_info$Builder newBuilder(AppTotal$app_info prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public AppTotal$app_info$Builder toBuilder() {
      return newBuilder(this);
   }

   protected AppTotal$app_info$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      AppTotal$app_info$Builder builder = new AppTotal$app_info$Builder(parent);
      return builder;
   }

   static {
      // Created with the no-init constructor and then given default values; bitField0_ stays 0, so
      // every has* method on it returns false.
      defaultInstance = new AppTotal$app_info(true);
      defaultInstance.initFields();
   }
}

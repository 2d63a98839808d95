/*
 * Holds one record of an app key plus a start time and an end time, and converts it to and from
 * the protobuf wire format. The stream constructor, reached through PARSER or the static parseFrom
 * methods, reads tags one by one, sets a presence bit in bitField0_ for each known field and keeps
 * other fields in unknownFields for writeTo. appKey_ switches between String and ByteString on
 * demand in its two getters. isInitialized requires all three fields, and it and getSerializedSize
 * cache their results in memo fields that this class never resets.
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

public final class AppTotal$app_use_time extends GeneratedMessage implements AppTotal$app_use_timeOrBuilder {
   /**
    * Typed as a raw Parser, so every static parse method casts its result; parsePartialFrom itself
    * skips the required-field check.
    */
   public static Parser PARSER = new com.google.protobuf.AbstractParser<AppTotal$app_use_time>() {
      /**
       * Parser of app_use_time: reads one message from the input.
       */
      public AppTotal$app_use_time parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new AppTotal$app_use_time(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   private static final AppTotal$app_use_time defaultInstance;
   public static final int APP_KEY_FIELD_NUMBER = 1;
   public static final int START_TIME_FIELD_NUMBER = 2;
   public static final int END_TIME_FIELD_NUMBER = 3;
   /**
    * Presence bits: 1 appKey, 2 startTime, 4 endTime; a field read with value 0 still sets its
    * bit.
    */
   int bitField0_;
   Object appKey_;
   long startTime_;
   long endTime_;
   private final UnknownFieldSet unknownFields;
   /**
    * -1 means not yet computed, 0 means a required field is missing, 1 means all three are set.
    */
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;

   /**
    * Defaults are set first so that fields absent from the input keep "" or 0 with their bit
    * clear.
    */
   AppTotal$app_use_time(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         // Reads tags until end of input or a field that cannot be parsed
         boolean done = false;
         while(!done) {
            int tag = input.readTag();
            // Tag 10 is field 1, length-delimited; 16 and 24 are fields 2 and 3, each a varint. A
            // repeated field keeps the last value read.
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.bitField0_ |= 1;
               this.appKey_ = input.readBytes();
               break;
            case 16:
               this.bitField0_ |= 2;
               this.startTime_ = input.readInt64();
               break;
            case 24:
               this.bitField0_ |= 4;
               this.endTime_ = input.readInt64();
               break;
            // Unrecognised tags go to unknownFields and are written back after the known fields.
            default:
               if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly read message travels with the exception for inspection.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   AppTotal$app_use_time(GeneratedMessage.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Only used by the static block, which calls initFields afterwards.
    */
   private AppTotal$app_use_time(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static AppTotal$app_use_time getDefaultInstance() {
      return defaultInstance;
   }

   public AppTotal$app_use_time getDefaultInstanceForType() {
      return defaultInstance;
   }

   public UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return AppTotal.internal_static_com_pellabex_ads_entity_app_use_time_descriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return AppTotal.internal_static_com_pellabex_ads_entity_app_use_time_fieldAccessorTable.ensureFieldAccessorsInitialized(AppTotal$app_use_time.class, AppTotal$app_use_time$Builder.class);
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public boolean hasAppKey() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Caches the decoded String only when the bytes are valid UTF-8; otherwise each call decodes
    * again and the original bytes are kept.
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

   /**
    * Replaces a cached String with its UTF-8 ByteString, which getSerializedSize and writeTo then
    * reuse.
    */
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

   public boolean hasStartTime() {
      return (this.bitField0_ & 2) == 2;
   }

   public long getStartTime() {
      return this.startTime_;
   }

   public boolean hasEndTime() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * Returns 0 when absent. Neither parsing nor isInitialized compares endTime with startTime, so
    * any pair of values is accepted.
    */
   public long getEndTime() {
      return this.endTime_;
   }

   private void initFields() {
      this.appKey_ = "";
      this.startTime_ = 0L;
      this.endTime_ = 0L;
   }

   /**
    * For example, a message with appKey and startTime but no endTime fails the last check and
    * caches 0; later calls return the cached value without re-checking.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasAppKey()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasStartTime()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasEndTime()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size first, which also converts appKey_ to bytes for the write
      // below.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getAppKeyBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeInt64(2, this.startTime_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeInt64(3, this.endTime_);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: appKey "k" costs 3 bytes (tag, length, data), startTime 1 costs 2, and endTime 300
    * costs 3 because 300 needs a 2-byte varint, giving 8 bytes in total.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getAppKeyBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.startTime_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.endTime_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static AppTotal$app_use_time parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(data);
   }

   public static AppTotal$app_use_time parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(data, extensionRegistry);
   }

   public static AppTotal$app_use_time parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(data);
   }

   public static AppTotal$app_use_time parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(data, extensionRegistry);
   }

   public static AppTotal$app_use_time parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(input);
   }

   public static AppTotal$app_use_time parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Expects a varint length prefix and then reads exactly that many bytes as one message.
    */
   public static AppTotal$app_use_time parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseDelimitedFrom(input);
   }

   public static AppTotal$app_use_time parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static AppTotal$app_use_time parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(input);
   }

   public static AppTotal$app_use_time parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AppTotal$app_use_time)PARSER.parseFrom(input, extensionRegistry);
   }

   public static AppTotal$app_use_time$Builder newBuilder() {
      return AppTotal$app_use_time$Builder.create();
   }

   public AppTotal$app_use_time$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Copies the prototype's set fields into a fresh builder through mergeFrom.
    */
   public static AppTotal$app_use_time$Builder newBuilder(AppTotal$app_use_time prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public AppTotal$app_use_time$Builder toBuilder() {
      return newBuilder(this);
   }

   protected AppTotal$app_use_time$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      AppTotal$app_use_time$Builder builder = new AppTotal$app_use_time$Builder(parent);
      return builder;
   }

   static {
      // Created without field values and then given defaults; no presence bits are set, so
      // isInitialized on it returns false.
      defaultInstance = new AppTotal$app_use_time(true);
      defaultInstance.initFields();
   }
}

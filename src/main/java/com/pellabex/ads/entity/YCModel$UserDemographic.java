/*
 * Protobuf message with four optional fields: gender enum (1), ageLow int32 (2), ageHigh int32 (3)
 * and education enum (4). Every static parse method goes through PARSER, which runs the stream
 * constructor. That constructor starts from the defaults, reads tagged values until a zero tag,
 * records each field's presence as a bit in bitField0_, and collects unrecognised data in
 * unknownFields. getSerializedSize and writeTo emit only the fields whose bit is set, in
 * field-number order, followed by the unknown fields; the computed size is cached after the first
 * call.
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

public final class YCModel$UserDemographic extends GeneratedMessage
		implements YCModel$UserDemographicOrBuilder
{
	public static final int AGE_HIGH_FIELD_NUMBER = 3;
	public static final int AGE_LOW_FIELD_NUMBER = 2;
	public static final int EDUCATION_FIELD_NUMBER = 4;
	public static final int GENDER_FIELD_NUMBER = 1;
	/**
	 * Shared entry point for every parseFrom and parseDelimitedFrom overload here; each parse
	 * builds a new message through the stream constructor.
	 */
	public static Parser PARSER = new com.google.protobuf.AbstractParser<YCModel$UserDemographic>()
	{
		@Override
		public YCModel$UserDemographic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			return new YCModel$UserDemographic(input, extensionRegistry);
		}
	};
	/**
	 * Built with the no-init constructor; the static block below then fills its fields. Static
	 * initializers run in textual order, so the instance already exists when initFields is called
	 * on it.
	 */
	private static final YCModel$UserDemographic defaultInstance = new YCModel$UserDemographic(true);
	private static final long serialVersionUID = 0L;
	int ageHigh_;
	int ageLow_;
	/**
	 * Presence bits: 1 gender, 2 ageLow, 4 ageHigh, 8 education.
	 */
	int bitField0_;
	YCModel$UserDemographic$Education education_;
	YCModel$UserDemographic$Gender gender_;
	private byte memoizedIsInitialized;
	/**
	 * -1 means the size has not been computed yet.
	 */
	private int memoizedSerializedSize = -1;
	private final UnknownFieldSet unknownFields;

	static
	{
		defaultInstance.initFields();
	}

	YCModel$UserDemographic(GeneratedMessage.Builder builder)
	{
		super(builder);
		this.memoizedIsInitialized = -1;
		this.unknownFields = builder.getUnknownFields();
	}

	private YCModel$UserDemographic(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		this.memoizedIsInitialized = -1;
		// Defaults are applied first so that fields absent from the input hold them, for example
		// ageHigh 999, rather than Java's zero or null.
		initFields();
		UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
		boolean done = false;
		int tag;
		try
		{
			while (!done)
			{
				tag = input.readTag();
				switch (tag)
				{
					// a zero tag marks the end of the input
					case 0:
						done = true;
						break;

					// A tag is (fieldNumber << 3) | wireType. Here 8 = 1 << 3 with wire type 0
					// (varint); likewise 16, 24 and 32 are fields 2, 3 and 4.
					case 8:
						int genderNumber = input.readEnum();
						YCModel$UserDemographic$Gender gender = YCModel$UserDemographic$Gender.valueOf(genderNumber);
						// numbers this enum does not know are kept as unknown fields
						if (gender == null)
						{
							unknownFieldsBuilder.mergeVarintField(1, genderNumber);
						}
						else
						{
							this.bitField0_ |= 1;
							this.gender_ = gender;
						}
						break;

					case 16:
						this.bitField0_ |= 2;
						this.ageLow_ = input.readInt32();
						break;

					case 24:
						this.bitField0_ |= 4;
						this.ageHigh_ = input.readInt32();
						break;

					case 32:
						int educationNumber = input.readEnum();
						YCModel$UserDemographic$Education education = YCModel$UserDemographic$Education.valueOf(educationNumber);
						if (education == null)
						{
							unknownFieldsBuilder.mergeVarintField(4, educationNumber);
						}
						else
						{
							this.bitField0_ |= 8;
							this.education_ = education;
						}
						break;

					default:
						// parseUnknownField stores any other field in unknownFieldsBuilder; it
						// returns false for an end-group tag, which stops the loop.
						if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
							done = true;
						break;
				}
			}
		}
		catch (InvalidProtocolBufferException e)
		{
			// Attaches the partly read message to the exception so a caller can see what was
			// parsed before the error.
			throw e.setUnfinishedMessage(this);
		}
		catch (IOException e)
		{
			// Other I/O errors are wrapped, so the constructor only throws
			// InvalidProtocolBufferException.
			throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
		}
		finally
		{
			// Runs on success and on error, so the final unknownFields is always assigned,
			// including on the unfinished message carried by the exception.
			this.unknownFields = unknownFieldsBuilder.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * Leaves the four fields unset; only defaultInstance uses this constructor, and the static
	 * block calls initFields on it.
	 */
	private YCModel$UserDemographic(boolean noInit)
	{
		this.memoizedIsInitialized = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public static YCModel$UserDemographic getDefaultInstance()
	{
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor()
	{
		return YCModel.internal_static_com_pellabex_ads_entity_UserDemographic_descriptor;
	}

	private void initFields()
	{
		this.gender_ = YCModel$UserDemographic$Gender.UNKNOWN;
		this.ageLow_ = 0;
		// getAgeHigh returns 999 whenever hasAgeHigh is false.
		this.ageHigh_ = 999;
		this.education_ = YCModel$UserDemographic$Education.EDU_UNKNOWN;
	}

	public static YCModel$UserDemographic$Builder newBuilder()
	{
		return YCModel$UserDemographic$Builder.create();
	}

	public static YCModel$UserDemographic$Builder newBuilder(YCModel$UserDemographic prototype)
	{
		// Copies the prototype's fields into a fresh builder.
		return newBuilder().mergeFrom(prototype);
	}

	public static YCModel$UserDemographic parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseDelimitedFrom(input);
	}

	public static YCModel$UserDemographic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static YCModel$UserDemographic parseFrom(ByteString data)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(data);
	}

	public static YCModel$UserDemographic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(data, extensionRegistry);
	}

	public static YCModel$UserDemographic parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(input);
	}

	public static YCModel$UserDemographic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(input, extensionRegistry);
	}

	public static YCModel$UserDemographic parseFrom(InputStream input)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(input);
	}

	public static YCModel$UserDemographic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(input, extensionRegistry);
	}

	public static YCModel$UserDemographic parseFrom(byte[] data)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(data);
	}

	public static YCModel$UserDemographic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
	{
		return (YCModel$UserDemographic)PARSER.parseFrom(data, extensionRegistry);
	}

	@Override
	public final int getAgeHigh()
	{
		return this.ageHigh_;
	}

	@Override
	public final int getAgeLow()
	{
		return this.ageLow_;
	}

	@Override
	public final YCModel$UserDemographic getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	@Override
	public final YCModel$UserDemographic$Education getEducation()
	{
		return this.education_;
	}

	@Override
	public final YCModel$UserDemographic$Gender getGender()
	{
		return this.gender_;
	}

	@Override
	public final Parser getParserForType()
	{
		return PARSER;
	}

	@Override
	public final int getSerializedSize()
	{
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		// Worked example: with only gender MALE set, computeEnumSize(1, 1) gives 1 tag byte plus 1
		// value byte, so 2. Adding ageLow 18 adds another 2, for a total of 4.
		if ((0x1 & this.bitField0_) == 1)
			size += CodedOutputStream.computeEnumSize(1, this.gender_.getNumber());
		if ((0x2 & this.bitField0_) == 2)
			size += CodedOutputStream.computeInt32Size(2, this.ageLow_);
		if ((0x4 & this.bitField0_) == 4)
			size += CodedOutputStream.computeInt32Size(3, this.ageHigh_);
		if ((0x8 & this.bitField0_) == 8)
			size += CodedOutputStream.computeEnumSize(4, this.education_.getNumber());
		// Unknown fields are counted so that data kept during parsing is written back out
		// unchanged.
		int totalSize = size + getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = totalSize;
		return totalSize;
	}

	@Override
	public final UnknownFieldSet getUnknownFields()
	{
		return this.unknownFields;
	}

	@Override
	public final boolean hasAgeHigh()
	{
		return (0x4 & this.bitField0_) == 4;
	}

	@Override
	public final boolean hasAgeLow()
	{
		return (0x2 & this.bitField0_) == 2;
	}

	@Override
	public final boolean hasEducation()
	{
		return (0x8 & this.bitField0_) == 8;
	}

	@Override
	public final boolean hasGender()
	{
		return (0x1 & this.bitField0_) == 1;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
	{
		// Binds the shared accessor table to this class and its builder for reflective field
		// access.
		return YCModel.internal_static_com_pellabex_ads_entity_UserDemographic_fieldAccessorTable.ensureFieldAccessorsInitialized(YCModel$UserDemographic.class, YCModel$UserDemographic$Builder.class);
	}

	@Override
	public final boolean isInitialized()
	{
		// No field is required, so the first call caches 1 and every call returns true.
		byte initialized = this.memoizedIsInitialized;
		if (initialized == -1)
		{
			initialized = 1;
			this.memoizedIsInitialized = initialized;
		}
		while (initialized == 1)
			return true;
		return false;
	}

	@Override
	public final YCModel$UserDemographic$Builder newBuilderForType()
	{
		return newBuilder();
	}

	@Override
	protected final YCModel$UserDemographic$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
	{
		return new YCModel$UserDemographic$Builder(parent);
	}

	@Override
	public final YCModel$UserDemographic$Builder toBuilder()
	{
		return newBuilder(this);
	}

	/**
	 * Java serialization goes through the replacement object supplied by GeneratedMessage.
	 */
	@Override
	protected final Object writeReplace()
			throws ObjectStreamException
	{
		return super.writeReplace();
	}

	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException
	{
		// Computes and caches the total size before any bytes are written.
		getSerializedSize();
		if ((0x1 & this.bitField0_) == 1)
			output.writeEnum(1, this.gender_.getNumber());
		if ((0x2 & this.bitField0_) == 2)
			output.writeInt32(2, this.ageLow_);
		if ((0x4 & this.bitField0_) == 4)
			output.writeInt32(3, this.ageHigh_);
		if ((0x8 & this.bitField0_) == 8)
			output.writeEnum(4, this.education_.getNumber());
		// Unknown fields are written after the known fields, matching what getSerializedSize
		// counted.
		getUnknownFields().writeTo(output);
	}
}

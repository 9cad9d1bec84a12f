/*
 * Defines three protobuf-lite messages: a top-level SdkRequest with two int32 fields, four string
 * fields and two nested messages, Device and App, each of which holds three string fields. Every
 * message tracks one presence bit per field in its own bitField0_. getSerializedSize counts, and
 * writeTo writes, only the fields whose bit is set, in field-number order, followed by any unknown
 * fields kept from parsing. Callers build values through each Builder, whose mutators call
 * copyOnWrite and then the message's private setters, and read them back through the getters or
 * the OrBuilder interfaces. The static parseFrom methods reach dynamicMethod's MERGE_FROM_STREAM
 * case, which reads tags until end of input and folds a repeated nested record into the one
 * already read.
 */
package com.zennora.ad.core.monitor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder with a private constructor, so it is never instantiated; the behaviour lives in the
 * nested types.
 */
@SuppressWarnings("ALL")
public final class WkAdConfigRequest {
	private WkAdConfigRequest() {}
	/**
	 * Leaves the registry unchanged, because none of the messages declared here use extensions and
	 * so there is nothing to add.
	 */
	public static void registerAllExtensions(
			ExtensionRegistryLite registry) {
	}
	
	/**
	 * Read side shared by SdkRequest and its Builder, so code that only reads can accept either.
	 * Each hasX reports the presence bit. The matching getX still returns a value when that bit is
	 * clear: 0 for the ints, the empty string for the strings, or the default instance for Device
	 * and App.
	 */
	public interface SdkRequestOrBuilder extends
			MessageLiteOrBuilder {
			
		boolean hasApiversion();
		int getApiversion();
			
		boolean hasRequestid();
		String getRequestid();
		ByteString
			getRequestidBytes();
			
		boolean hasDevice();
		WkAdConfigRequest.SdkRequest.Device getDevice();
			
		boolean hasApp();
		WkAdConfigRequest.SdkRequest.App getApp();
			
		boolean hasDid();
		String getDid();
		ByteString
			getDidBytes();
			
		boolean hasScene();
		int getScene();
			
		boolean hasTaichi();
		String getTaichi();
		ByteString
			getTaichiBytes();
			
		boolean hasAiduser();
		String getAiduser();
		ByteString
			getAiduserBytes();
	}
	/**
	 * Message whose fields change only through the private setters, which the Builder reaches
	 * after copyOnWrite and parsing reaches via dynamicMethod. Bit n of bitField0_ (0x01 up to
	 * 0x80) records whether field n+1 is present. For example, setting apiversion and then scene
	 * leaves bitField0_ at 0x21, so only those two fields are sized and written.
	 */
	public static final class SdkRequest extends
			GeneratedMessageLite<
				SdkRequest, SdkRequest.Builder> implements
			SdkRequestOrBuilder {
		/**
		 * String fields start as the empty string rather than null, so the getters, the getXBytes
		 * methods and the size and write code never see null, even when a bit is clear. device_
		 * and app_ stay null instead, and getDevice and getApp substitute the default instance.
		 */
		private SdkRequest() {
			requestid_ = "";
			did_ = "";
			taichi_ = "";
			aiduser_ = "";
		}
		/**
		 * Presence bits for all eight fields, in field-number order. hasX, getSerializedSize,
		 * writeTo, the parser and the VISIT merge all read or update these bits, so a new field
		 * needs its own unused bit in every one of those places.
		 */
		private int bitField0_;
		/**
		 * Field numbers match the wire tags used by the parser and writer. Changing a field number
		 * makes requests that were already encoded decode into different fields.
		 */
		public static final int APIVERSION_FIELD_NUMBER = 1;
		private int apiversion_;
		@Override
		public boolean hasApiversion() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		@Override
		public int getApiversion() {
			return apiversion_;
		}
		/**
		 * Sets the bit before storing the value. An int setter has no null case, so any value,
		 * including 0, makes the field present and gets it written.
		 */
		private void setApiversion(
				int value) {
			bitField0_ |= 0x00000001;
			apiversion_ = value;
		}
		/**
		 * Clears the bit and resets the value to 0, so hasApiversion turns false and the field
		 * drops out of both getSerializedSize and writeTo.
		 */
		private void clearApiversion() {
			bitField0_ = (bitField0_ & ~0x00000001);
			apiversion_ = 0;
		}
		
		public static final int REQUESTID_FIELD_NUMBER = 2;
		private String requestid_;
		@Override
		public boolean hasRequestid() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		@Override
		public String getRequestid() {
			return requestid_;
		}
		@Override
		public ByteString
				getRequestidBytes() {
			// Encodes the stored String as UTF-8 on every call, so each call builds a new
			// ByteString. The String remains the form kept in the message.
			return ByteString.copyFromUtf8(requestid_);
		}
		/**
		 * Null is rejected before the bit is touched, so a failed call leaves both the bit and the
		 * old value as they were. An empty string is accepted and marks the field present, so it
		 * is still written, with a length of 0.
		 */
		private void setRequestid(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			requestid_ = value;
		}
		/**
		 * Stores the bytes decoded as UTF-8. Afterwards getRequestid and getRequestidBytes both
		 * work from that single String.
		 */
		private void setRequestidBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			requestid_ = value.toStringUtf8();
		}
		/**
		 * Resets the field to the default instance's value, which the private constructor set to
		 * the empty string.
		 */
		private void clearRequestid() {
			bitField0_ = (bitField0_ & ~0x00000002);
			requestid_ = getDefaultInstance().getRequestid();
		}
		
		public static final int DEVICE_FIELD_NUMBER = 3;
		private WkAdConfigRequest.SdkRequest.Device device_;
		@Override
		public boolean hasDevice() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		@Override
		public WkAdConfigRequest.SdkRequest.Device getDevice() {
			// device_ stays null until it is set or parsed, so this getter falls back to the
			// shared default Device and callers never receive null. Use hasDevice to tell an unset
			// field from one set to an empty Device.
			return device_ == null ? WkAdConfigRequest.SdkRequest.Device.getDefaultInstance() : device_;
		}
		private void setDevice(
				WkAdConfigRequest.SdkRequest.Device value) {
			if (value == null) {
				throw new NullPointerException();
			}
			device_ = value;
			bitField0_ |= 0x00000004;
		}
		/**
		 * Snapshots the builder with build(), so later edits to builderForValue do not reach this
		 * message unless setDevice is called again.
		 */
		private void setDevice(
				WkAdConfigRequest.SdkRequest.Device.Builder builderForValue) {
			device_ = builderForValue.build();
			bitField0_ |= 0x00000004;
		}
		/**
		 * Merges field by field only when a non-default Device is already stored: a new builder is
		 * seeded with the current value, value is merged over it, and buildPartial returns the
		 * result. With no stored Device, or the shared default one, value simply replaces it. In
		 * both cases the presence bit ends up set, even if value itself has no fields set.
		 */
		private void mergeDevice(WkAdConfigRequest.SdkRequest.Device value) {
			if (device_ != null &&
					device_ != WkAdConfigRequest.SdkRequest.Device.getDefaultInstance()) {
				device_ =
					WkAdConfigRequest.SdkRequest.Device.newBuilder(device_).mergeFrom(value).buildPartial();
			} else {
				device_ = value;
			}
			bitField0_ |= 0x00000004;
		}
		/**
		 * Dropping the reference makes getDevice fall back to the default instance again, and
		 * clearing the bit keeps field 3 out of the output.
		 */
		private void clearDevice() {
			device_ = null;
			bitField0_ = (bitField0_ & ~0x00000004);
		}
		
		public static final int APP_FIELD_NUMBER = 4;
		private WkAdConfigRequest.SdkRequest.App app_;
		@Override
		public boolean hasApp() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		@Override
		public WkAdConfigRequest.SdkRequest.App getApp() {
			return app_ == null ? WkAdConfigRequest.SdkRequest.App.getDefaultInstance() : app_;
		}
		private void setApp(
				WkAdConfigRequest.SdkRequest.App value) {
			if (value == null) {
				throw new NullPointerException();
			}
			app_ = value;
			bitField0_ |= 0x00000008;
		}
		private void setApp(
				WkAdConfigRequest.SdkRequest.App.Builder builderForValue) {
			app_ = builderForValue.build();
			bitField0_ |= 0x00000008;
		}
		/**
		 * Same rule as mergeDevice, applied to the App field and bit 0x08.
		 */
		private void mergeApp(WkAdConfigRequest.SdkRequest.App value) {
			if (app_ != null &&
					app_ != WkAdConfigRequest.SdkRequest.App.getDefaultInstance()) {
				app_ =
					WkAdConfigRequest.SdkRequest.App.newBuilder(app_).mergeFrom(value).buildPartial();
			} else {
				app_ = value;
			}
			bitField0_ |= 0x00000008;
		}
		private void clearApp() {
			app_ = null;
			bitField0_ = (bitField0_ & ~0x00000008);
		}
		
		public static final int DID_FIELD_NUMBER = 5;
		private String did_;
		@Override
		public boolean hasDid() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		@Override
		public String getDid() {
			return did_;
		}
		@Override
		public ByteString
				getDidBytes() {
			return ByteString.copyFromUtf8(did_);
		}
		/**
		 * Same null rule and bit handling as setRequestid, using bit 0x10 for field 5.
		 */
		private void setDid(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000010;
			did_ = value;
		}
		private void setDidBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000010;
			did_ = value.toStringUtf8();
		}
		private void clearDid() {
			bitField0_ = (bitField0_ & ~0x00000010);
			did_ = getDefaultInstance().getDid();
		}
		
		public static final int SCENE_FIELD_NUMBER = 6;
		private int scene_;
		@Override
		public boolean hasScene() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		@Override
		public int getScene() {
			return scene_;
		}
		/**
		 * Like apiversion, scene is an int32 whose bit 0x20 is set for any value, so an explicit 0
		 * is still written as field 6.
		 */
		private void setScene(
				int value) {
			bitField0_ |= 0x00000020;
			scene_ = value;
		}
		private void clearScene() {
			bitField0_ = (bitField0_ & ~0x00000020);
			scene_ = 0;
		}
		
		public static final int TAICHI_FIELD_NUMBER = 7;
		private String taichi_;
		@Override
		public boolean hasTaichi() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		@Override
		public String getTaichi() {
			return taichi_;
		}
		@Override
		public ByteString
				getTaichiBytes() {
			return ByteString.copyFromUtf8(taichi_);
		}
		/**
		 * Same null rule as the other string setters, using bit 0x40 for field 7.
		 */
		private void setTaichi(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000040;
			taichi_ = value;
		}
		private void setTaichiBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000040;
			taichi_ = value.toStringUtf8();
		}
		private void clearTaichi() {
			bitField0_ = (bitField0_ & ~0x00000040);
			taichi_ = getDefaultInstance().getTaichi();
		}
		
		public static final int AIDUSER_FIELD_NUMBER = 8;
		private String aiduser_;
		@Override
		public boolean hasAiduser() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}
		@Override
		public String getAiduser() {
			return aiduser_;
		}
		@Override
		public ByteString
				getAiduserBytes() {
			return ByteString.copyFromUtf8(aiduser_);
		}
		/**
		 * Same null rule as the other string setters, using bit 0x80 for field 8.
		 */
		private void setAiduser(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000080;
			aiduser_ = value;
		}
		private void setAiduserBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000080;
			aiduser_ = value.toStringUtf8();
		}
		private void clearAiduser() {
			bitField0_ = (bitField0_ & ~0x00000080);
			aiduser_ = getDefaultInstance().getAiduser();
		}
		
		/**
		 * Caches the result in memoizedSerializedSize, where -1 means not yet computed; reusing
		 * the cache relies on a built message not changing afterwards. Each present field adds its
		 * tag plus its payload. apiversion 5 costs 2 bytes (tag byte 8 and one varint byte), and
		 * requestid "abc" costs 5 (tag, length byte 3, then three bytes). A negative int32 is
		 * sign-extended to a 10-byte varint, so it costs 11 bytes.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
					.computeInt32Size(1, apiversion_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
					.computeStringSize(2, getRequestid());
			}
			// A nested message adds its tag, a varint length and the nested message's own
			// getSerializedSize, which is memoized in turn.
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
					.computeMessageSize(3, getDevice());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
					.computeMessageSize(4, getApp());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
					.computeStringSize(5, getDid());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
					.computeInt32Size(6, scene_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
					.computeStringSize(7, getTaichi());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream
					.computeStringSize(8, getAiduser());
			}
			// Unknown fields kept during parsing are counted here as well, so this total matches
			// what writeTo emits.
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}
		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, apiversion_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, getRequestid());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				// Goes through getDevice, so whenever device_ is null the nested record is written
				// from the default Device as an empty message.
				output.writeMessage(3, getDevice());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(4, getApp());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeString(5, getDid());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeInt32(6, scene_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeString(7, getTaichi());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeString(8, getAiduser());
			}
			unknownFields.writeTo(output);
		}
		
		/**
		 * Read side shared by Device and Device.Builder. Each string getter returns the empty
		 * string when its bit is clear.
		 */
		@SuppressWarnings("unused")
		public static interface DeviceOrBuilder
				extends MessageLiteOrBuilder {
			boolean hasImei();
			String getImei();
			ByteString
				getImeiBytes();
			
			boolean hasMac();
			String getMac();
			ByteString
				getMacBytes();
			
			boolean hasOaid();
			String getOaid();
			ByteString
				getOaidBytes();
		}
		/**
		 * Nested message with three string fields tracked by bits 0x01, 0x02 and 0x04 of its own
		 * bitField0_, separate from the outer request's bits. It follows the same pattern as
		 * SdkRequest: private setters reached through the Builder, a memoized size, and parsing in
		 * dynamicMethod.
		 */
		public static final class Device extends
				GeneratedMessageLite<
					Device, Device.Builder> implements
				DeviceOrBuilder {
			/**
			 * Starting every string at the empty string keeps getImei, getMac and getOaid non-null
			 * before anything is set.
			 */
			private Device() {
				imei_ = "";
				mac_ = "";
				oaid_ = "";
			}
			private int bitField0_;
			public static final int IMEI_FIELD_NUMBER = 1;
			private String imei_;
			public boolean hasImei() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public String getImei() {
				return imei_;
			}
			public ByteString
					getImeiBytes() {
				return ByteString.copyFromUtf8(imei_);
			}
			/**
			 * Null is refused before any state changes. Any other value, including the empty
			 * string, sets bit 0x01 and so gets written as field 1.
			 */
			private void setImei(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				imei_ = value;
			}
			private void setImeiBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				imei_ = value.toStringUtf8();
			}
			/**
			 * Restores the empty string from the default instance and clears bit 0x01, so imei is
			 * no longer written.
			 */
			private void clearImei() {
				bitField0_ = (bitField0_ & ~0x00000001);
				imei_ = getDefaultInstance().getImei();
			}
			
			public static final int MAC_FIELD_NUMBER = 2;
			private String mac_;
			public boolean hasMac() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public String getMac() {
				return mac_;
			}
			public ByteString
					getMacBytes() {
				return ByteString.copyFromUtf8(mac_);
			}
			private void setMac(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				mac_ = value;
			}
			private void setMacBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				mac_ = value.toStringUtf8();
			}
			private void clearMac() {
				bitField0_ = (bitField0_ & ~0x00000002);
				mac_ = getDefaultInstance().getMac();
			}
			
			public static final int OAID_FIELD_NUMBER = 3;
			private String oaid_;
			public boolean hasOaid() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public String getOaid() {
				return oaid_;
			}
			public ByteString
					getOaidBytes() {
				return ByteString.copyFromUtf8(oaid_);
			}
			private void setOaid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				oaid_ = value;
			}
			private void setOaidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				oaid_ = value.toStringUtf8();
			}
			private void clearOaid() {
				bitField0_ = (bitField0_ & ~0x00000004);
				oaid_ = getDefaultInstance().getOaid();
			}
			
			/**
			 * Cached the same way as the outer size, with -1 meaning not yet computed. Each
			 * present string adds one tag byte, a varint length and its UTF-8 bytes; for example,
			 * an imei of 15 ASCII characters adds 1 + 1 + 15 = 17 bytes.
			 */
			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) return size;
				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream
						.computeStringSize(1, getImei());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream
						.computeStringSize(2, getMac());
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream
						.computeStringSize(3, getOaid());
				}
				size += unknownFields.getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}
			/**
			 * The order and bit tests mirror getSerializedSize above. When this Device is nested,
			 * the outer writeMessage prefixes it with a length taken from that size.
			 */
			@Override
			public void writeTo(CodedOutputStream output) throws IOException {
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeString(1, getImei());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeString(2, getMac());
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeString(3, getOaid());
				}
				unknownFields.writeTo(output);
			}
			/**
			 * Each parse overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which drives
			 * this class's dynamicMethod to create and fill a new Device. Malformed input surfaces
			 * as InvalidProtocolBufferException or, for streams, IOException.
			 */
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					byte[] data)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(ByteString data)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(InputStream input)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}
			/**
			 * Reads a varint length prefix first and then exactly that many bytes as one Device,
			 * so several messages can follow one another on the same stream.
			 */
			public static WkAdConfigRequest.SdkRequest.Device parseDelimitedFrom(InputStream input)
					throws InvalidProtocolBufferException {
				return parseDelimitedFrom(DEFAULT_INSTANCE, input);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseDelimitedFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					CodedInputStream input)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}
			public static WkAdConfigRequest.SdkRequest.Device parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
			}
			/**
			 * Shared empty Device. getDefaultInstance and getDevice return it when nothing is set,
			 * the clear methods read their reset values from it, and each Builder constructor
			 * starts from it. The static block freezes it with makeImmutable.
			 */
			private static final WkAdConfigRequest.SdkRequest.Device DEFAULT_INSTANCE = new WkAdConfigRequest.SdkRequest.Device();
			static {
				DEFAULT_INSTANCE.makeImmutable();
			}
			/**
			 * Created lazily in the GET_PARSER case. It is volatile so that the double-checked
			 * lock there hands other threads a fully constructed parser.
			 */
			private static volatile Parser<WkAdConfigRequest.SdkRequest.Device> PARSER;
			public static WkAdConfigRequest.SdkRequest.Device getDefaultInstance() {
				return DEFAULT_INSTANCE;
			}
			public static Parser<WkAdConfigRequest.SdkRequest.Device> parser() {
				return DEFAULT_INSTANCE.getParserForType();
			}
			/**
			 * toBuilder on the default instance goes through dynamicMethod's NEW_BUILDER case,
			 * giving a Builder whose first edit does not touch the shared default.
			 */
			public static Builder newBuilder() {
				return (Builder) DEFAULT_INSTANCE.toBuilder();
			}
			/**
			 * Starts from an empty Builder and merges prototype into it, so only the prototype's
			 * present fields are copied, and the VISIT merge ORs its presence bits in.
			 */
			public static Builder newBuilder(
					WkAdConfigRequest.SdkRequest.Device prototype) {
				return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
			}
			/**
			 * Mutable front for Device. Getters read straight from the wrapped instance. Every
			 * setter and clear first calls copyOnWrite, so a Device already returned by build
			 * stays unchanged, then delegates to the private method on instance and returns this
			 * for chaining.
			 */
			public static final class Builder extends
					GeneratedMessageLite.Builder<
					WkAdConfigRequest.SdkRequest.Device, Builder> implements
					DeviceOrBuilder {
				private Builder() {
					super(DEFAULT_INSTANCE);
				}
				
				@Override
				public boolean hasImei() {
					return instance.hasImei();
				}
				@Override
				public String getImei() {
					return instance.getImei();
				}
				@Override
				public ByteString getImeiBytes() {
					return instance.getImeiBytes();
				}
				/**
				 * A null value still reaches Device.setImei, which throws NullPointerException
				 * after copyOnWrite has already run.
				 */
				public WkAdConfigRequest.SdkRequest.Device.Builder setImei(
						String value) {
					copyOnWrite();
					instance.setImei(value);
					return this;
				}
				public WkAdConfigRequest.SdkRequest.Device.Builder setImeiBytes(
						ByteString value) {
					copyOnWrite();
					instance.setImeiBytes(value);
					return this;
				}
				
				public WkAdConfigRequest.SdkRequest.Device.Builder clearImei() {
					copyOnWrite();
					instance.clearImei();
					return this;
				}
				
				@Override
				public boolean hasMac() {
					return instance.hasMac();
				}
				@Override
				public String getMac() {
					return instance.getMac();
				}
				@Override
				public ByteString getMacBytes() {
					return instance.getMacBytes();
				}
				public WkAdConfigRequest.SdkRequest.Device.Builder setMac(
						String value) {
					copyOnWrite();
					instance.setMac(value);
					return this;
				}
				public WkAdConfigRequest.SdkRequest.Device.Builder setMacBytes(
						ByteString value) {
					copyOnWrite();
					instance.setMacBytes(value);
					return this;
				}
				
				public WkAdConfigRequest.SdkRequest.Device.Builder clearMac() {
					copyOnWrite();
					instance.clearMac();
					return this;
				}
				
				@Override
				public boolean hasOaid() {
					return instance.hasOaid();
				}
				@Override
				public String getOaid() {
					return instance.getOaid();
				}
				@Override
				public ByteString getOaidBytes() {
					return instance.getOaidBytes();
				}
				public WkAdConfigRequest.SdkRequest.Device.Builder setOaid(
						String value) {
					copyOnWrite();
					instance.setOaid(value);
					return this;
				}
				public WkAdConfigRequest.SdkRequest.Device.Builder setOaidBytes(
						ByteString value) {
					copyOnWrite();
					instance.setOaidBytes(value);
					return this;
				}
				
				public WkAdConfigRequest.SdkRequest.Device.Builder clearOaid() {
					copyOnWrite();
					instance.clearOaid();
					return this;
				}
			}
			
			/**
			 * Single entry point the protobuf-lite runtime calls for construction, merging,
			 * parsing and parser lookup. The switch on method picks the operation, and any value
			 * not listed throws UnsupportedOperationException.
			 */
			@SuppressWarnings({"unchecked", "fallthrough"})
			@Override
			protected final Object dynamicMethod(
					MethodToInvoke method,
					Object arg0,
					Object arg1) {
				switch (method) {
					case NEW_MUTABLE_INSTANCE: {
						return new WkAdConfigRequest.SdkRequest.Device();
					}
					// Answers with a non-null value, since Device has no required fields to check
					// and so every instance counts as initialized.
					case IS_INITIALIZED: {
						return DEFAULT_INSTANCE;
					}
					// Nothing needs freezing: every field is a String, which is already immutable.
					case MAKE_IMMUTABLE: {
						return null;
					}
					case NEW_BUILDER: {
						return new Builder();
					}
					// For each field the visitor receives both presence flags and both values and
					// returns the value to keep. Only when the visitor is the merge visitor are
					// the other message's bits ORed in, so a field present in other becomes
					// present here; for example, 0x01 here and 0x04 in other give 0x05.
					case VISIT: {
						Visitor visitor = (Visitor) arg0;
						WkAdConfigRequest.SdkRequest.Device other = (WkAdConfigRequest.SdkRequest.Device) arg1;
						imei_ = visitor.visitString(
							hasImei(), imei_,
							other.hasImei(), other.imei_);
						mac_ = visitor.visitString(
							hasMac(), mac_,
							other.hasMac(), other.mac_);
						oaid_ = visitor.visitString(
							hasOaid(), oaid_,
							other.hasOaid(), other.oaid_);
						if (visitor == GeneratedMessageLite.MergeFromVisitor
								.INSTANCE) {
							bitField0_ |= other.bitField0_;
						}
						return this;
					}
					// Reads tags until readTag returns 0 at end of input, or until
					// parseUnknownField reports false. A tag packs field number and wire type as
					// number*8 + type, so 10 = 1*8 + 2 is imei as a length-delimited string, 18 is
					// mac and 26 is oaid. A field that appears twice keeps its last value.
					case MERGE_FROM_STREAM: {
						CodedInputStream input =
							(CodedInputStream) arg0;
						ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
						try {
							boolean done = false;
							while (!done) {
								int tag = input.readTag();
								switch (tag) {
									case 0:
										done = true;
										break;
									case 10: {
										String s = input.readString();
										bitField0_ |= 0x00000001;
										imei_ = s;
										break;
									}
									case 18: {
										String s = input.readString();
										bitField0_ |= 0x00000002;
										mac_ = s;
										break;
									}
									case 26: {
										String s = input.readString();
										bitField0_ |= 0x00000004;
										oaid_ = s;
										break;
									}
									// Tags this class does not list are handed to
									// parseUnknownField, which keeps them so writeTo can emit them
									// again; a false result ends the loop.
									default: {
										if (!parseUnknownField(
												tag, input)) {
											done = true;
										}
										break;
									}
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// dynamicMethod declares no checked exceptions, so parse errors are
							// wrapped in RuntimeException, with the partly filled message attached
							// to the cause.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							// A plain IOException is first turned into an
							// InvalidProtocolBufferException carrying the same text, so callers
							// unwrap one exception type that also carries the partial message.
							throw new RuntimeException(
								new InvalidProtocolBufferException(
									e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// MERGE_FROM_STREAM has no return of its own and falls through into this case,
					// so a finished parse returns DEFAULT_INSTANCE while the parsed data stays in
					// this instance.
					case GET_DEFAULT_INSTANCE: {
						return DEFAULT_INSTANCE;
					}
					// Double-checked locking on the class object. The unsynchronized first test
					// skips the lock once PARSER exists, and the second test inside the lock stops
					// two threads from each creating a parser.
					case GET_PARSER: {
						if (PARSER == null) {
							synchronized (WkAdConfigRequest.SdkRequest.Device.class) {
								if (PARSER == null) {
									PARSER = new DefaultInstanceBasedParser(
										DEFAULT_INSTANCE);
								}
							}
						}
						return PARSER;
					}
					default: {
						throw new UnsupportedOperationException();
					}
				}
			}
		}
		
		/**
		 * Same overload set as Device.parseFrom, producing a whole SdkRequest with its nested
		 * Device and App. Empty input yields a request with every presence bit clear.
		 */
		public static SdkRequest parseFrom(
				byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
		}
		public static SdkRequest parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static SdkRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
		}
		public static SdkRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static SdkRequest parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static SdkRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Reads one length-prefixed SdkRequest, so several requests can be read back from one
		 * stream in sequence.
		 */
		public static SdkRequest parseDelimitedFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static SdkRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static SdkRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}
		public static SdkRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
		}
		
		/**
		 * Shared, frozen, empty request. The clear methods read their reset values from it,
		 * getDefaultInstance returns it, and newBuilder starts from it.
		 */
		private static final SdkRequest DEFAULT_INSTANCE = new SdkRequest();
		static {
			DEFAULT_INSTANCE.makeImmutable();
		}
		@SuppressWarnings("unused")
		private static volatile Parser<SdkRequest> PARSER;
		public static SdkRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}
		public static Parser<SdkRequest> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
		/**
		 * The returned Builder edits its own instance, never the shared default.
		 */
		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		/**
		 * Copies a request into a new Builder through the VISIT merge. The scalar fields are
		 * copied according to their presence bits, while Device and App go through visitMessage on
		 * the raw references.
		 */
		public static Builder newBuilder(
				SdkRequest prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}
		
		/**
		 * Mutable front for SdkRequest. Each mutator runs copyOnWrite before touching instance, so
		 * a request handed out by build is not changed by later calls on the same Builder. Getters
		 * read instance directly and need no copy.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
					SdkRequest, Builder>
				implements
				SdkRequestOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}
		
			@Override
			public boolean hasApiversion() {
				return instance.hasApiversion();
			}
			@Override
			public int getApiversion() {
				return instance.getApiversion();
			}
			public WkAdConfigRequest.SdkRequest.Builder setApiversion(
					int value) {
				copyOnWrite();
				instance.setApiversion(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearApiversion() {
				copyOnWrite();
				instance.clearApiversion();
				return this;
			}
				
			@Override
			public boolean hasRequestid() {
				return instance.hasRequestid();
			}
			@Override
			public String getRequestid() {
				return instance.getRequestid();
			}

			@Override
			public ByteString
					getRequestidBytes() {
				return instance.getRequestidBytes();
			}
			public WkAdConfigRequest.SdkRequest.Builder setRequestid(
					String value) {
				copyOnWrite();
				instance.setRequestid(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder setRequestidBytes(
					ByteString value) {
				copyOnWrite();
				instance.setRequestidBytes(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearRequestid() {
				copyOnWrite();
				instance.clearRequestid();
				return this;
			}
				
			@Override
			public boolean hasDevice() {
				return instance.hasDevice();
			}
			@Override
			public WkAdConfigRequest.SdkRequest.Device getDevice() {
				return instance.getDevice();
			}
			public WkAdConfigRequest.SdkRequest.Builder setDevice(
					WkAdConfigRequest.SdkRequest.Device value) {
				copyOnWrite();
				instance.setDevice(value);
				return this;
			}
			/**
			 * Builds the nested Device at this point. Edits to builderForValue afterwards do not
			 * reach this request unless setDevice is called again.
			 */
			public WkAdConfigRequest.SdkRequest.Builder setDevice(
					WkAdConfigRequest.SdkRequest.Device.Builder builderForValue) {
				copyOnWrite();
				instance.setDevice(builderForValue);
				return this;
			}
			/**
			 * Folds value into any Device already present instead of replacing it, following
			 * SdkRequest.mergeDevice.
			 */
			public WkAdConfigRequest.SdkRequest.Builder mergeDevice(
					WkAdConfigRequest.SdkRequest.Device value) {
				copyOnWrite();
				instance.mergeDevice(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearDevice() {
				copyOnWrite();
				instance.clearDevice();
				return this;
			}
			
			@Override
			public boolean hasApp() {
				return instance.hasApp();
			}
			@Override
			public WkAdConfigRequest.SdkRequest.App getApp() {
				return instance.getApp();
			}
			public WkAdConfigRequest.SdkRequest.Builder setApp(
					WkAdConfigRequest.SdkRequest.App value) {
				copyOnWrite();
				instance.setApp(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder setApp(
					WkAdConfigRequest.SdkRequest.App.Builder builderForValue) {
				copyOnWrite();
				instance.setApp(builderForValue);
				return this;
			}
			/**
			 * Folds value into any App already present, following SdkRequest.mergeApp.
			 */
			public WkAdConfigRequest.SdkRequest.Builder mergeApp(
					WkAdConfigRequest.SdkRequest.App value) {
				copyOnWrite();
				instance.mergeApp(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearApp() {
				copyOnWrite();
				instance.clearApp();
				return this;
			}
			
			@Override
			public boolean hasDid() {
				return instance.hasDid();
			}
			@Override
			public String getDid() {
				return instance.getDid();
			}

			@Override
			public ByteString
					getDidBytes() {
				return instance.getDidBytes();
			}
			public WkAdConfigRequest.SdkRequest.Builder setDid(
					String value) {
				copyOnWrite();
				instance.setDid(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder setDidBytes(
					ByteString value) {
				copyOnWrite();
				instance.setDidBytes(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearDid() {
				copyOnWrite();
				instance.clearDid();
				return this;
			}
				
			@Override
			public boolean hasScene() {
				return instance.hasScene();
			}
			@Override
			public int getScene() {
				return instance.getScene();
			}
			public WkAdConfigRequest.SdkRequest.Builder setScene(
					int value) {
				copyOnWrite();
				instance.setScene(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearScene() {
				copyOnWrite();
				instance.clearScene();
				return this;
			}
				
			@Override
			public boolean hasTaichi() {
				return instance.hasTaichi();
			}
			@Override
			public String getTaichi() {
				return instance.getTaichi();
			}
			@Override
			public ByteString
					getTaichiBytes() {
				return instance.getTaichiBytes();
			}
			public WkAdConfigRequest.SdkRequest.Builder setTaichi(
					String value) {
				copyOnWrite();
				instance.setTaichi(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder setTaichiBytes(
					ByteString value) {
				copyOnWrite();
				instance.setTaichiBytes(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearTaichi() {
				copyOnWrite();
				instance.clearTaichi();
				return this;
			}
				
			@Override
			public boolean hasAiduser() {
				return instance.hasAiduser();
			}
			@Override
			public String getAiduser() {
				return instance.getAiduser();
			}
			@Override
			public ByteString
					getAiduserBytes() {
				return instance.getAiduserBytes();
			}
			public WkAdConfigRequest.SdkRequest.Builder setAiduser(
					String value) {
				copyOnWrite();
				instance.setAiduser(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder setAiduserBytes(
					ByteString value) {
				copyOnWrite();
				instance.setAiduserBytes(value);
				return this;
			}
			public WkAdConfigRequest.SdkRequest.Builder clearAiduser() {
				copyOnWrite();
				instance.clearAiduser();
				return this;
			}
		}
		
		/**
		 * Runtime hook for SdkRequest with the same cases as Device.dynamicMethod. The differences
		 * are the int visits for apiversion and scene, and the nested-message handling in VISIT
		 * and MERGE_FROM_STREAM.
		 */
		@SuppressWarnings({"unchecked", "fallthrough"})
		@Override
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0,
				Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new SdkRequest();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new WkAdConfigRequest.SdkRequest.Builder();
				}
				// Scalars use visitInt and visitString with both presence flags. device_ and app_
				// go to visitMessage as raw references, which are null while unset, and the
				// visitor decides how two nested values combine. bitField0_ is ORed only for the
				// merge visitor, as in Device.
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					WkAdConfigRequest.SdkRequest other = (WkAdConfigRequest.SdkRequest) arg1;
					apiversion_ = visitor.visitInt(
						hasApiversion(), apiversion_,
						other.hasApiversion(), other.apiversion_);
					requestid_ = visitor.visitString(
						hasRequestid(), requestid_,
						other.hasRequestid(), other.requestid_);
					device_ = (Device) visitor.visitMessage(device_, other.device_);
					app_ = (App) visitor.visitMessage(app_, other.app_);
					did_ = visitor.visitString(
						hasDid(), did_,
						other.hasDid(), other.did_);
					scene_ = visitor.visitInt(
						hasScene(), scene_,
						other.hasScene(), other.scene_);
					taichi_ = visitor.visitString(
						hasTaichi(), taichi_,
						other.hasTaichi(), other.taichi_);
					aiduser_ = visitor.visitString(
						hasAiduser(), aiduser_,
						other.hasAiduser(), other.aiduser_);
					if (visitor == GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				// Tags 8 and 48 are the varint int32 fields apiversion and scene (1*8+0 and
				// 6*8+0). Tags 26 and 34 are the length-delimited Device and App, and 18, 42, 58
				// and 66 are the string fields 2, 5, 7 and 8. subBuilder and appBulider are
				// declared once outside the loop and reset for each nested record.
				case MERGE_FROM_STREAM: {
					CodedInputStream input =
						(CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry =
						(ExtensionRegistryLite) arg1;
					try {
						boolean done = false;
						Device.Builder subBuilder = null;
						App.Builder appBulider = null;
						while (!done) {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								case 8: {
									bitField0_ |= 0x00000001;
									apiversion_ = input.readInt32();
									break;
								}
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									requestid_ = s;
									break;
								}
								// If a Device was already read (bit 0x04 set), the earlier value
								// becomes a builder, the newly read Device is merged over it, and
								// buildPartial stores the result. Two Device records in one stream
								// therefore combine field by field, with later fields winning.
								// Without an earlier record, the new one is stored as is.
								case 26: {
									subBuilder = null;
									if ((bitField0_ & 0x00000004) == 0x00000004) {
										subBuilder = device_.toBuilder();
									}
									device_ = input.readMessage(WkAdConfigRequest.SdkRequest.Device.parser(), extensionRegistry);
									if (subBuilder != null) {
										subBuilder.mergeFrom(device_);
										device_ = subBuilder.buildPartial();
									}
									bitField0_ |= 0x00000004;
									break;
								}
								// Same merge-on-repeat rule as the Device case, applied to App
								// with bit 0x08.
								case 34: {
									appBulider = null;
									if ((bitField0_ & 0x00000008) == 0x00000008) {
										appBulider = app_.toBuilder();
									}
									app_ = input.readMessage(WkAdConfigRequest.SdkRequest.App.parser(), extensionRegistry);
									if (appBulider != null) {
										appBulider.mergeFrom(app_);
										app_ = appBulider.buildPartial();
									}
									bitField0_ |= 0x00000008;
									break;
								}
								case 42: {
									String s = input.readString();
									bitField0_ |= 0x00000010;
									did_ = s;
									break;
								}
								case 48: {
									bitField0_ |= 0x00000020;
									scene_ = input.readInt32();
									break;
								}
								// Strings are read whole and replace any earlier value, so a
								// repeated taichi keeps the last one seen.
								case 58: {
									String s = input.readString();
									bitField0_ |= 0x00000040;
									taichi_ = s;
									break;
								}
								case 66: {
									String s = input.readString();
									bitField0_ |= 0x00000080;
									aiduser_ = s;
									break;
								}
								// Unknown tags, such as field numbers this class does not declare,
								// are kept through parseUnknownField; a false result stops the
								// loop.
								default: {
									if (!parseUnknownField(
											tag, input)) {
										done = true;
									}
									break;
								}
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// Wrapped because dynamicMethod cannot throw checked exceptions. The
						// request parsed so far rides along as the unfinished message.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						throw new RuntimeException(
							new InvalidProtocolBufferException(
								e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// Reached directly and also by fall-through from MERGE_FROM_STREAM once parsing
				// ends, in which case the parsed fields remain in this instance.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				// Same double-checked lazy creation as in Device, here locking on the SdkRequest
				// class.
				case GET_PARSER: {
					if (PARSER == null) {
						synchronized (WkAdConfigRequest.SdkRequest.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser(
									DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
				default: {
					throw new UnsupportedOperationException();
				}
			}
		}
		
		/**
		 * Read side shared by App and App.Builder: three strings, each with its own presence flag.
		 */
		@SuppressWarnings("unused")
		public static interface AppOrBuilder
				extends MessageLiteOrBuilder {
			boolean hasPkgname();
			String getPkgname();
			ByteString
				getPkgnameBytes();
						
			boolean hasVersion();
			String getVersion();
			ByteString
				getVersionBytes();
			
			boolean hasMarket();
			String getMarket();
			ByteString
				getMarketBytes();
		}
		
		/**
		 * Nested message with the same layout as Device: three string fields under bits 0x01 to
		 * 0x04 of its own bitField0_. It is written as field 4 of SdkRequest when the request's
		 * bit 0x08 is set.
		 */
		public static final class App extends
				GeneratedMessageLite<
					App, App.Builder> implements
				AppOrBuilder {
			/**
			 * Empty strings instead of null keep getPkgname, getVersion and getMarket non-null
			 * even when unset.
			 */
			private App() {
				pkgname_ = "";
				version_ = "";
				market_ = "";
			}
			private int bitField0_;
			public static final int PKGNAME_FIELD_NUMBER = 1;
			private String pkgname_;
			public boolean hasPkgname() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public String getPkgname() {
				return pkgname_;
			}
			public ByteString
					getPkgnameBytes() {
				return ByteString.copyFromUtf8(pkgname_);
			}
			/**
			 * Rejects null before touching state. Any other value, including the empty string,
			 * sets bit 0x01.
			 */
			private void setPkgname(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				pkgname_ = value;
			}
			private void setPkgnameBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				pkgname_ = value.toStringUtf8();
			}
			/**
			 * Restores the empty string from the default instance and clears bit 0x01, so pkgname
			 * is no longer written.
			 */
			private void clearPkgname() {
				bitField0_ = (bitField0_ & ~0x00000001);
				pkgname_ = getDefaultInstance().getPkgname();
			}
			
			public static final int VERSION_FIELD_NUMBER = 2;
			private String version_;
			public boolean hasVersion() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public String getVersion() {
				return version_;
			}
			public ByteString
					getVersionBytes() {
				return ByteString.copyFromUtf8(version_);
			}
			private void setVersion(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				version_ = value;
			}
			private void setVersionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				version_ = value.toStringUtf8();
			}
			private void clearVersion() {
				bitField0_ = (bitField0_ & ~0x00000002);
				version_ = getDefaultInstance().getVersion();
			}

			public static final int MARKET_FIELD_NUMBER = 3;
			private String market_;
			public boolean hasMarket() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public String getMarket() {
				return market_;
			}
			public ByteString
					getMarketBytes() {
				return ByteString.copyFromUtf8(market_);
			}
			private void setMarket(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				market_ = value;
			}
			private void setMarketBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				market_ = value.toStringUtf8();
			}
			private void clearMarket() {
				bitField0_ = (bitField0_ & ~0x00000004);
				market_ = getDefaultInstance().getMarket();
			}
		
			/**
			 * Same memoized sum as Device, with -1 meaning not yet computed. Each present string
			 * adds tag, length and bytes, so a pkgname of "a.b" adds 1 + 1 + 3 = 5 bytes.
			 */
			@Override
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) return size;
				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream
						.computeStringSize(1, getPkgname());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream
						.computeStringSize(2, getVersion());
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					size += CodedOutputStream
						.computeStringSize(3, getMarket());
				}
				size += unknownFields.getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}
			/**
			 * Order and bit tests mirror getSerializedSize above, so the length the outer request
			 * writes before field 4 matches these bytes.
			 */
			@Override
			public void writeTo(CodedOutputStream output) throws IOException {
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeString(1, getPkgname());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeString(2, getVersion());
				}
				if (((bitField0_ & 0x00000004) == 0x00000004)) {
					output.writeString(3, getMarket());
				}
				unknownFields.writeTo(output);
			}
			/**
			 * Each overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which drives App's
			 * dynamicMethod to create and fill a new App.
			 */
			public static App parseFrom(
					byte[] data)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
			}
			public static App parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
			}
			public static App parseFrom(ByteString data)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
			}
			public static App parseFrom(
					ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
			}
			public static App parseFrom(InputStream input)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}
			public static App parseFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}
			public static App parseDelimitedFrom(InputStream input)
					throws InvalidProtocolBufferException {
				return parseDelimitedFrom(DEFAULT_INSTANCE, input);
			}
			public static App parseDelimitedFrom(
					InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
			}
			public static App parseFrom(
					CodedInputStream input)
					throws IOException {
				return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
			}
			public static App parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
			}
			/**
			 * Shared, frozen, empty App, returned by getApp whenever app_ is null and used by the
			 * clear methods as their reset source.
			 */
			private static final App DEFAULT_INSTANCE = new App();
			static {
				DEFAULT_INSTANCE.makeImmutable();
			}
			/**
			 * Filled lazily by GET_PARSER; volatile for the double-checked lock there.
			 */
			private static volatile Parser<App> PARSER;
			public static App getDefaultInstance() {
				return DEFAULT_INSTANCE;
			}
			public static Parser<App> parser() {
				return DEFAULT_INSTANCE.getParserForType();
			}
			public static Builder newBuilder() {
				return (Builder) DEFAULT_INSTANCE.toBuilder();
			}
			/**
			 * Starts empty and merges prototype in, so only its present fields and their bits are
			 * carried over.
			 */
			public static Builder newBuilder(
					App prototype) {
				return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
			}
			/**
			 * Mutable front for App. Mutators call copyOnWrite before delegating to the private
			 * setters on instance, so an App returned by build stays unchanged.
			 */
			public static final class Builder extends
					GeneratedMessageLite.Builder<
						App, Builder> implements
					AppOrBuilder {
				private Builder() {
					super(DEFAULT_INSTANCE);
				}
				
				@Override
				public boolean hasPkgname() {
					return instance.hasPkgname();
				}
				@Override
				public String getPkgname() {
					return instance.getPkgname();
				}
				@Override
				public ByteString getPkgnameBytes() {
					return instance.getPkgnameBytes();
				}
				public App.Builder setPkgname(
						String value) {
					copyOnWrite();
					instance.setPkgname(value);
					return this;
				}
				public App.Builder setPkgnameBytes(
						ByteString value) {
					copyOnWrite();
					instance.setPkgnameBytes(value);
					return this;
				}
				
				public App.Builder clearPkgname() {
					copyOnWrite();
					instance.clearPkgname();
					return this;
				}

				@Override
				public boolean hasVersion() {
					return instance.hasVersion();
				}
				@Override
				public String getVersion() {
					return instance.getVersion();
				}
				@Override
				public ByteString getVersionBytes() {
					return instance.getVersionBytes();
				}
				public App.Builder setVersion(
						String value) {
					copyOnWrite();
					instance.setVersion(value);
					return this;
				}
				public App.Builder setVersionBytes(
						ByteString value) {
					copyOnWrite();
					instance.setVersionBytes(value);
					return this;
				}
				
				public App.Builder clearVersion() {
					copyOnWrite();
					instance.clearVersion();
					return this;
				}
				
				@Override
				public boolean hasMarket() {
					return instance.hasMarket();
				}
				@Override
				public String getMarket() {
					return instance.getMarket();
				}
				@Override
				public ByteString getMarketBytes() {
					return instance.getMarketBytes();
				}
				public App.Builder setMarket(
						String value) {
					copyOnWrite();
					instance.setMarket(value);
					return this;
				}
				public App.Builder setMarketBytes(
						ByteString value) {
					copyOnWrite();
					instance.setMarketBytes(value);
					return this;
				}
				
				public App.Builder clearMarket() {
					copyOnWrite();
					instance.clearMarket();
					return this;
				}
			}
			
			/**
			 * Runtime hook for App, handling the same operations as Device.dynamicMethod for its
			 * three string fields.
			 */
			@SuppressWarnings({"unchecked", "fallthrough"})
			@Override
			protected final Object dynamicMethod(
					MethodToInvoke method,
					Object arg0,
					Object arg1) {
				switch (method) {
					case NEW_MUTABLE_INSTANCE: {
						return new App();
					}
					case IS_INITIALIZED: {
						return DEFAULT_INSTANCE;
					}
					case MAKE_IMMUTABLE: {
						return null;
					}
					case NEW_BUILDER: {
						return new Builder();
					}
					// Visits each string with both presence flags. Only the merge visitor ORs the
					// other App's bits into this one.
					case VISIT: {
						Visitor visitor = (Visitor) arg0;
						App other = (App) arg1;
						pkgname_ = visitor.visitString(
							hasPkgname(), pkgname_,
							other.hasPkgname(), other.pkgname_);
						version_ = visitor.visitString(
							hasVersion(), version_,
							other.hasVersion(), other.version_);
						market_ = visitor.visitString(
							hasMarket(), market_,
							other.hasMarket(), other.market_);
						if (visitor == GeneratedMessageLite.MergeFromVisitor
								.INSTANCE) {
							bitField0_ |= other.bitField0_;
						}
						return this;
					}
					// Tags 10, 18 and 26 are fields 1 to 3 with wire type 2 (length-delimited),
					// that is pkgname, version and market. A string field that appears twice keeps
					// its last value.
					case MERGE_FROM_STREAM: {
						CodedInputStream input =
							(CodedInputStream) arg0;
						ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
						try {
							boolean done = false;
							while (!done) {
								int tag = input.readTag();
								switch (tag) {
									case 0:
										done = true;
										break;
									case 10: {
										String s = input.readString();
										bitField0_ |= 0x00000001;
										pkgname_ = s;
										break;
									}
									case 18: {
										String s = input.readString();
										bitField0_ |= 0x00000002;
										version_ = s;
										break;
									}
									case 26: {
										String s = input.readString();
										bitField0_ |= 0x00000004;
										market_ = s;
										break;
									}
									default: {
										if (!parseUnknownField(
												tag, input)) {
											done = true;
										}
										break;
									}
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Wrapped because dynamicMethod declares no checked exceptions; the
							// partly parsed App is attached.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
								new InvalidProtocolBufferException(
									e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// Also reached by fall-through from MERGE_FROM_STREAM, so a finished parse
					// returns DEFAULT_INSTANCE while the parsed fields stay in this instance.
					case GET_DEFAULT_INSTANCE: {
						return DEFAULT_INSTANCE;
					}
					// Same double-checked lazy creation as in Device, here locking on App.class.
					case GET_PARSER: {
						if (PARSER == null) {
							synchronized (App.class) {
								if (PARSER == null) {
									PARSER = new DefaultInstanceBasedParser(
										DEFAULT_INSTANCE);
								}
							}
						}
						return PARSER;
					}
					default: {
						throw new UnsupportedOperationException();
					}
				}
			}
		}
	}
}

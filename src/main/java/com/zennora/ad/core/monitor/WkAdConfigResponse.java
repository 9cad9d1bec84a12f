/*
 * Holds the message type for the config server's reply, together with the machinery the
 * protobuf-lite runtime needs to build, read and write it. SdkResponse keeps the three values plus
 * a bit mask of which ones were set. Its Builder changes them through copy-on-write, and parsing
 * runs through dynamicMethod, which the runtime calls with one operation code at a time.
 * DEFAULT_INSTANCE is the shared immutable template that builders start from and the parser is
 * built on.
 */
package com.zennora.ad.core.monitor;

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
 * The config server's answer to a WkAdConfigRequest.SdkRequest, in protobuf-lite form: a return
 * code (1), the request id it answers (2) and the config text (3).
 */
@SuppressWarnings("ALL")
public final class WkAdConfigResponse {
	private WkAdConfigResponse() {}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public interface SdkResponseOrBuilder extends MessageLiteOrBuilder {
		boolean hasRetcode();
		int getRetcode();

		boolean hasRequestid();
		String getRequestid();

		boolean hasConfig();
		String getConfig();
	}

	public static final class SdkResponse extends
			GeneratedMessageLite<SdkResponse, SdkResponse.Builder> implements
			SdkResponseOrBuilder {
		/**
		 * Strings start empty rather than null, so getRequestid and getConfig never return null.
		 */
		private SdkResponse() {
			requestid_ = "";
			config_ = "";
		}

		/**
		 * Presence bits are 0x1 for retcode, 0x2 for requestid and 0x4 for config. A field counts
		 * as present once set, even to 0 or an empty string, and only present fields are written.
		 */
		private int bitField0_;
		public static final int RETCODE_FIELD_NUMBER = 1;
		private int retcode_;
		public static final int REQUESTID_FIELD_NUMBER = 2;
		private String requestid_;
		public static final int CONFIG_FIELD_NUMBER = 3;
		private String config_;

		@Override
		public boolean hasRetcode() {
			return (bitField0_ & 0x00000001) == 0x00000001;
		}

		@Override
		public int getRetcode() {
			return retcode_;
		}

		private void setRetcode(int value) {
			bitField0_ |= 0x00000001;
			retcode_ = value;
		}

		@Override
		public boolean hasRequestid() {
			return (bitField0_ & 0x00000002) == 0x00000002;
		}

		@Override
		public String getRequestid() {
			return requestid_;
		}

		/**
		 * Null is refused here, and so through the Builder's setter, before the presence bit
		 * changes.
		 */
		private void setRequestid(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			requestid_ = value;
		}

		@Override
		public boolean hasConfig() {
			return (bitField0_ & 0x00000004) == 0x00000004;
		}

		@Override
		public String getConfig() {
			return config_;
		}

		private void setConfig(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			config_ = value;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			if (hasRetcode()) {
				output.writeInt32(1, retcode_);
			}
			if (hasRequestid()) {
				output.writeString(2, requestid_);
			}
			if (hasConfig()) {
				output.writeString(3, config_);
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// The size is memoized, and -1 means not computed yet. Example: retcode 0 alone takes
			// 2 bytes, one for tag 8 and one for the varint 0, and config "ab" adds 4 bytes: tag,
			// length and two characters.
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}
			size = 0;
			if (hasRetcode()) {
				size += CodedOutputStream.computeInt32Size(1, retcode_);
			}
			if (hasRequestid()) {
				size += CodedOutputStream.computeStringSize(2, requestid_);
			}
			if (hasConfig()) {
				size += CodedOutputStream.computeStringSize(3, config_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		public static SdkResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static SdkResponse parseFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		/**
		 * The builder starts from the default instance, and copyOnWrite in each setter gives it
		 * its own instance before the first change, so the shared default is never altered.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<SdkResponse, Builder> implements
				SdkResponseOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			@Override
			public boolean hasRetcode() {
				return instance.hasRetcode();
			}

			@Override
			public int getRetcode() {
				return instance.getRetcode();
			}

			public Builder setRetcode(int value) {
				copyOnWrite();
				instance.setRetcode(value);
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

			public Builder setRequestid(String value) {
				copyOnWrite();
				instance.setRequestid(value);
				return this;
			}

			@Override
			public boolean hasConfig() {
				return instance.hasConfig();
			}

			@Override
			public String getConfig() {
				return instance.getConfig();
			}

			public Builder setConfig(String value) {
				copyOnWrite();
				instance.setConfig(value);
				return this;
			}
		}

		@Override
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new SdkResponse();
				}
				case IS_INITIALIZED: {
					// A non-null answer means initialized, and with no required fields every
					// instance is initialized.
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					SdkResponse other = (SdkResponse) arg1;
					// Each value is taken through the visitor. With the merge visitor, fields set
					// in other replace ours and the presence bits are ORed, so 0x1 here and 0x4
					// there give 0x5.
					retcode_ = visitor.visitInt(hasRetcode(), retcode_, other.hasRetcode(), other.retcode_);
					requestid_ = visitor.visitString(hasRequestid(), requestid_, other.hasRequestid(), other.requestid_);
					config_ = visitor.visitString(hasConfig(), config_, other.hasConfig(), other.config_);
					if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					try {
						boolean done = false;
						while (!done) {
							// A tag is the field number shifted left by three and ORed with the
							// wire type. So 8 is field 1 as a varint, 18 and 26 are fields 2 and 3
							// as length-delimited text, and 0 marks the end of input.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								case 8: {
									bitField0_ |= 0x00000001;
									retcode_ = input.readInt32();
									break;
								}
								case 18: {
									String s = input.readString();
									bitField0_ |= 0x00000002;
									requestid_ = s;
									break;
								}
								case 26: {
									String s = input.readString();
									bitField0_ |= 0x00000004;
									config_ = s;
									break;
								}
								default: {
									// Unknown fields are kept in unknownFields, which writeTo
									// emits again, and a false return ends the loop.
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// dynamicMethod declares no checked exceptions, so parse errors leave
						// wrapped in a RuntimeException that carries the partly filled message.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						throw new RuntimeException(
							new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
					}
				}
				// A successful stream merge has no return of its own and falls through to here,
				// returning the default instance, while the parsed values stay in this.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// A double-checked lock on the volatile field creates the parser once, even
					// when several threads make the first call at the same time.
					if (PARSER == null) {
						synchronized (SdkResponse.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

		private static final SdkResponse DEFAULT_INSTANCE = new SdkResponse();
		static {
			DEFAULT_INSTANCE.makeImmutable();
		}
		private static volatile Parser<SdkResponse> PARSER;

		public static SdkResponse getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<SdkResponse> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
}

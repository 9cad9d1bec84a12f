package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for the ShareInfoResponse message; the outer class has no state of its own.
 */
public final class ShareInfoMessages {
    public interface QuadTextOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Four string fields numbered 1 to 4. An empty string counts as unset: it is never written and
     * comes back as empty after a round trip.
     */
    public static final class ShareInfoResponse extends GeneratedMessageLite<ShareInfoResponse, ShareInfoResponse.Builder> implements QuadTextOrBuilder {
        private static volatile Parser<ShareInfoResponse> parser = null;
        /**
         * Shared prototype for parsing and for builders. It is frozen in the static block below
         * and must never be mutated.
         */
        private static final ShareInfoResponse defaultInstance = new ShareInfoResponse();

        private String firstValue = "";
        private String secondValue = "";
        private String thirdValue = "";
        private String fourthValue = "";

        private ShareInfoResponse() {
        }

        static {
            defaultInstance.makeImmutable();
        }

        /**
         * Throws InvalidProtocolBufferException on truncated input or on a string field that is
         * not valid UTF-8.
         */
        public static ShareInfoResponse fromBytes(byte[] data) {
            try {
                return parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public String getFirstValue() {
            return this.firstValue;
        }

        public String getSecondValue() {
            return this.secondValue;
        }

        public String getThirdValue() {
            return this.thirdValue;
        }

        public String getFourthValue() {
            return this.fourthValue;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ShareInfoResponse();
                // Any non-null result means initialized; there are no required fields to check.
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ShareInfoResponse other = (ShareInfoResponse) arg1;
                    // Emptiness serves as the presence flag, so a merge takes the other value only
                    // when that value is non-empty.
                    this.firstValue = visitor.visitString(!this.firstValue.isEmpty(), this.firstValue, !other.firstValue.isEmpty(), other.firstValue);
                    this.secondValue = visitor.visitString(!this.secondValue.isEmpty(), this.secondValue, !other.secondValue.isEmpty(), other.secondValue);
                    this.thirdValue = visitor.visitString(!this.thirdValue.isEmpty(), this.thirdValue, !other.thirdValue.isEmpty(), other.thirdValue);
                    this.fourthValue = visitor.visitString(!this.fourthValue.isEmpty(), this.fourthValue, !other.fourthValue.isEmpty(), other.fourthValue);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag is field number << 3 | wire type. 0 marks end of input. 10,
                            // 18, 26 and 34 are fields 1 to 4 with wire type 2 (length-delimited).
                            // If a field number repeats, the last value wins.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.firstValue = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.secondValue = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.thirdValue = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.fourthValue = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                // skipField returns false on an end-group tag, which also ends
                                // this message. Unknown fields are skipped, not kept.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the failure is
                            // wrapped, with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Parsed values are stored in this instance; the returned object carries none
                    // of them.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (ShareInfoResponse.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size;
            // -1 means not yet computed. Once cached, the size is reused, so fields must not
            // change afterwards.
            int size2 = this.memoizedSerializedSize;
            if (size2 != -1) {
                return size2;
            }
            if (this.firstValue.isEmpty()) {
                size = 0;
            } else {
                // A string field costs tag + length varint + UTF-8 bytes. For example, "abc" in
                // field 1 takes 1 + 1 + 3 = 5 bytes. These skip conditions must match writeTo.
                size = 0 + CodedOutputStream.computeStringSize(1, getFirstValue());
            }
            if (!this.secondValue.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSecondValue());
            }
            if (!this.thirdValue.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getThirdValue());
            }
            if (!this.fourthValue.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getFourthValue());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending number order; empty strings are omitted.
            if (!this.firstValue.isEmpty()) {
                output.writeString(1, getFirstValue());
            }
            if (!this.secondValue.isEmpty()) {
                output.writeString(2, getSecondValue());
            }
            if (!this.thirdValue.isEmpty()) {
                output.writeString(3, getThirdValue());
            }
            if (!this.fourthValue.isEmpty()) {
                output.writeString(4, getFourthValue());
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ShareInfoResponse, Builder> implements QuadTextOrBuilder {
            private Builder() {
                super(ShareInfoResponse.defaultInstance);
            }
        }
    }
}

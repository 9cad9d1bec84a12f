package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.DetailProto.DetailMessage;
import com.jaltabex.modules.protobuf.detail.ItemProto.ItemDetail;
import com.jaltabex.modules.protobuf.messages8.ReportInfo.ReportItem;

import java.io.IOException;

/**
 * Holder for ShareBackResponse and the QuintTextMessage nested inside it.
 */
public final class ShareBackMessages {
    public interface ContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Fields 3, 4, 5 and 9 are nested messages, present only when non-null. The booleans, ints and
     * label count as unset at false, 0 or "" and are then not written.
     */
    public static final class ShareBackResponse extends GeneratedMessageLite<ShareBackResponse, ShareBackResponse.Builder> implements ContentOrBuilder {
        private static volatile Parser<ShareBackResponse> parser = null;
        private static final ShareBackResponse defaultInstance = new ShareBackResponse();
        private boolean enabled;
        private int priority;
        private QuintTextMessage textBlock;
        private boolean verified;
        private int count;
        private String label = "";
        private DetailMessage subRecord;
        private ReportItem extraInfo;
        private ItemDetail detail;

        private ShareBackResponse() {
        }

        static {
            defaultInstance.makeImmutable();
        }

        public static ShareBackResponse fromBytes(byte[] data) {
            try {
                return parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Returns false both when false was sent and when the field was absent; the wire does not
         * distinguish the two.
         */
        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Encoded as sint32 (zigzag), so small negatives stay short: -3 is sent as 5, in one byte.
         * Reading, sizing and writing must all use the sint32 variants, or the value decodes
         * wrongly.
         */
        public int getPriority() {
            return this.priority;
        }

        /**
         * Never returns null. An absent field yields the shared default instance, so this getter
         * cannot tell absent from present-but-empty. The same holds for the other message getters.
         */
        public QuintTextMessage getTextBlock() {
            return this.textBlock == null ? QuintTextMessage.getDefaultInstance() : this.textBlock;
        }

        public DetailMessage getSubRecord() {
            return this.subRecord == null ? DetailMessage.getDefaultInstance() : this.subRecord;
        }

        public ReportItem getExtraInfo() {
            return this.extraInfo == null ? ReportItem.getDefaultInstance() : this.extraInfo;
        }

        /**
         * Read as uint32 into a signed int, so values above 2147483647 come back negative. For
         * example, 3000000000 reads as -1294967296.
         */
        public int getCount() {
            return this.count;
        }

        public String getLabel() {
            return this.label;
        }

        public ItemDetail getDetail() {
            return this.detail == null ? ItemDetail.getDefaultInstance() : this.detail;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ShareBackResponse();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ShareBackResponse other = (ShareBackResponse) arg1;
                    // The value itself is passed as the presence flag. A merge can therefore set
                    // true but never overwrite true with false.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                    this.priority = visitor.visitInt(this.priority != 0, this.priority, other.priority != 0, other.priority);
                    // When both sides hold a nested message, the messages are merged field by
                    // field rather than replaced.
                    this.textBlock = visitor.visitMessage(this.textBlock, other.textBlock);
                    this.subRecord = visitor.visitMessage(this.subRecord, other.subRecord);
                    this.extraInfo = visitor.visitMessage(this.extraInfo, other.extraInfo);
                    this.verified = visitor.visitBoolean(this.verified, this.verified, other.verified, other.verified);
                    this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                    this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                    this.detail = visitor.visitMessage(this.detail, other.detail);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag is field number << 3 | wire type. 8, 16, 48 and 56 are varints
                            // for fields 1, 2, 6 and 7. 26, 34, 42, 66 and 74 are length-delimited
                            // fields 3, 4, 5, 8 and 9. 0 marks end of input.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.enabled = input.readBool();
                            } else if (tag == 16) {
                                this.priority = input.readSInt32();
                            } else if (tag == 26) {
                                // If this field was already read, the earlier message becomes a
                                // builder and the new one is merged into it. A repeated field
                                // number thus merges nested messages, while scalars and label keep
                                // the last value.
                                QuintTextMessage.Builder subBuilder = this.textBlock != null ? this.textBlock.toBuilder() : null;
                                this.textBlock = input.readMessage(QuintTextMessage.getParser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.textBlock);
                                    this.textBlock = subBuilder.buildPartial();
                                }
                            } else if (tag == 34) {
                                DetailMessage.DetailMessageBuilder subBuilder2 = this.subRecord != null ? this.subRecord.toBuilder() : null;
                                this.subRecord = input.readMessage(DetailMessage.parser(), extensionRegistryLite);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.subRecord);
                                    this.subRecord = subBuilder2.buildPartial();
                                }
                            } else if (tag == 42) {
                                ReportItem.ReportItemBuilder subBuilder3 = this.extraInfo != null ? this.extraInfo.toBuilder() : null;
                                this.extraInfo = input.readMessage(ReportItem.parser(), extensionRegistryLite);
                                if (subBuilder3 != null) {
                                    subBuilder3.mergeFrom(this.extraInfo);
                                    this.extraInfo = subBuilder3.buildPartial();
                                }
                            } else if (tag == 48) {
                                this.verified = input.readBool();
                            } else if (tag == 56) {
                                this.count = input.readUInt32();
                            } else if (tag == 66) {
                                // Invalid UTF-8 throws here and fails the whole parse.
                                this.label = input.readStringRequireUtf8();
                            } else if (tag == 74) {
                                ItemDetail.ItemDetailBuilder subBuilder4 = this.detail != null ? this.detail.toBuilder() : null;
                                this.detail = input.readMessage(ItemDetail.parser(), extensionRegistryLite);
                                if (subBuilder4 != null) {
                                    subBuilder4.mergeFrom(this.detail);
                                    this.detail = subBuilder4.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                // An end-group tag ends this message. Other unknown fields are
                                // skipped and dropped.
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
                    // Parsed values are stored in this instance; the return value carries none of
                    // them.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (ShareBackResponse.class) {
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
            int size2 = this.memoizedSerializedSize;
            // -1 means not yet computed. The cached size is reused, so fields must not change
            // after it is taken.
            if (size2 != -1) {
                return size2;
            }
            if (this.enabled) {
                // A true bool costs 2 bytes: 1 tag byte plus 1 value byte.
                size = 0 + CodedOutputStream.computeBoolSize(1, this.enabled);
            } else {
                size = 0;
            }
            if (this.priority != 0) {
                // For example, -3 zigzags to 5, so with its tag it takes 2 bytes.
                size += CodedOutputStream.computeSInt32Size(2, this.priority);
            }
            if (this.textBlock != null) {
                // Includes tag, length prefix and the nested message's own size. Each skip
                // condition must mirror writeTo, or the length prefixes of enclosing messages are
                // wrong.
                size += CodedOutputStream.computeMessageSize(3, getTextBlock());
            }
            if (this.subRecord != null) {
                size += CodedOutputStream.computeMessageSize(4, getSubRecord());
            }
            if (this.extraInfo != null) {
                size += CodedOutputStream.computeMessageSize(5, getExtraInfo());
            }
            if (this.verified) {
                size += CodedOutputStream.computeBoolSize(6, this.verified);
            }
            if (this.count != 0) {
                // A negative int is sized as an unsigned 32-bit value. For example, a count read
                // from 3000000000 takes a 5-byte varint.
                size += CodedOutputStream.computeUInt32Size(7, this.count);
            }
            if (!this.label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getLabel());
            }
            if (this.detail != null) {
                size += CodedOutputStream.computeMessageSize(9, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending number order; unset values are omitted.
            if (this.enabled) {
                output.writeBool(1, this.enabled);
            }
            if (this.priority != 0) {
                output.writeSInt32(2, this.priority);
            }
            if (this.textBlock != null) {
                output.writeMessage(3, getTextBlock());
            }
            if (this.subRecord != null) {
                output.writeMessage(4, getSubRecord());
            }
            if (this.extraInfo != null) {
                output.writeMessage(5, getExtraInfo());
            }
            if (this.verified) {
                output.writeBool(6, this.verified);
            }
            if (this.count != 0) {
                output.writeUInt32(7, this.count);
            }
            if (!this.label.isEmpty()) {
                output.writeString(8, getLabel());
            }
            if (this.detail != null) {
                output.writeMessage(9, getDetail());
            }
        }

        /**
         * Only NEW_BUILDER creates this, starting from the frozen default instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ShareBackResponse, Builder> implements ContentOrBuilder {
            private Builder() {
                super(ShareBackResponse.defaultInstance);
            }
        }
    }

    public interface QuintTextOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Five string fields numbered 1 to 5. An empty string counts as unset and is never written.
     */
    public static final class QuintTextMessage extends GeneratedMessageLite<QuintTextMessage, QuintTextMessage.Builder> implements QuintTextOrBuilder {
        private static volatile Parser<QuintTextMessage> parser = null;
        private static final QuintTextMessage defaultInstance = new QuintTextMessage();
        private String firstValue = "";
        private String secondValue = "";
        private String thirdValue = "";
        private String fourthValue = "";
        private String fifthValue = "";

        private QuintTextMessage() {
        }

        static {
            // The shared default instance is returned by getTextBlock when absent, so it must stay
            // frozen.
            defaultInstance.makeImmutable();
        }

        public static QuintTextMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Lazily created, shared parser, handed to readMessage for field 3 of ShareBackResponse.
         */
        public static Parser<QuintTextMessage> getParser() {
            return defaultInstance.getParserForType();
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

        public String getFifthValue() {
            return this.fifthValue;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new QuintTextMessage();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    QuintTextMessage other = (QuintTextMessage) arg1;
                    // Emptiness serves as the presence flag, so a merge takes the other value only
                    // when that value is non-empty.
                    this.firstValue = visitor.visitString(!this.firstValue.isEmpty(), this.firstValue, !other.firstValue.isEmpty(), other.firstValue);
                    this.secondValue = visitor.visitString(!this.secondValue.isEmpty(), this.secondValue, !other.secondValue.isEmpty(), other.secondValue);
                    this.thirdValue = visitor.visitString(!this.thirdValue.isEmpty(), this.thirdValue, !other.thirdValue.isEmpty(), other.thirdValue);
                    this.fourthValue = visitor.visitString(!this.fourthValue.isEmpty(), this.fourthValue, !other.fourthValue.isEmpty(), other.fourthValue);
                    this.fifthValue = visitor.visitString(!this.fifthValue.isEmpty(), this.fifthValue, !other.fifthValue.isEmpty(), other.fifthValue);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2. If a field
                            // number repeats, the last value wins.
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
                            } else if (tag == 42) {
                                this.fifthValue = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The failure is wrapped because dynamicMethod cannot throw checked
                            // exceptions; the partial message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (parser == null) {
                        // Double-checked locking; it relies on parser being volatile.
                        synchronized (QuintTextMessage.class) {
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
            int size2 = this.memoizedSerializedSize;
            // -1 means not yet computed; a cached size is returned without re-checking the fields.
            if (size2 != -1) {
                return size2;
            }
            if (this.firstValue.isEmpty()) {
                size = 0;
            } else {
                // For example, "abc" in field 1 takes 1 tag byte + 1 length byte + 3 = 5 bytes.
                // Skip conditions must match writeTo.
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
            if (!this.fifthValue.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getFifthValue());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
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
            if (!this.fifthValue.isEmpty()) {
                output.writeString(5, getFifthValue());
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<QuintTextMessage, Builder> implements QuintTextOrBuilder {
            private Builder() {
                super(QuintTextMessage.defaultInstance);
            }
        }
    }
}

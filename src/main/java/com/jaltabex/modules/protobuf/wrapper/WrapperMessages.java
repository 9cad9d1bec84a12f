/*
 * Defines a protobuf-lite message with a UTF-8 string in field 1 and a nested ImageProto.Extra
 * message in field 2, plus a builder that sets both. A null payload reference means "absent": it
 * is left off the wire, and getPayload then returns Extra's default instance instead of null.
 * Serialization writes text and then payload, leaves out defaults and caches the size. While
 * parsing, a second payload occurrence is merged into the first rather than replacing it. The
 * frozen DEFAULT_INSTANCE seeds builders and the parser.
 */
package com.jaltabex.modules.protobuf.wrapper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class WrapperMessages {
    public interface WrapperMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class WrapperMessage extends GeneratedMessageLite<WrapperMessage, WrapperMessage.Builder> implements WrapperMessageOrBuilder {
        /**
         * <code>string text = 1;</code>
         */
        private String text_;
        /**
         * Nested message for field 2; null means unset, so getPayload must be used to get a
         * non-null value.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra payload_;
        private static final WrapperMessage DEFAULT_INSTANCE;
        /**
         * Created lazily on the first GET_PARSER request; volatile so that other threads see it
         * fully built.
         */
        private static volatile Parser<WrapperMessage> PARSER;

        private WrapperMessage() {
            // Only text gets an initial value; payload stays null until set or parsed.
            this.text_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.text_.isEmpty()) {
                output.writeString(1, this.getText());
            }

            if (this.payload_ != null) {
                // Written as tag 18, then the nested message's byte length, then its bytes; an
                // Extra that is set but empty still costs two bytes.
                output.writeMessage(2, this.getPayload());
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 marks an uncomputed size; the first result is cached for later calls.
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.text_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getText());
                }

                if (this.payload_ != null) {
                    // computeMessageSize sums tag size, length-prefix size and the nested size; a
                    // 5-byte payload adds 1 + 1 + 5 = 7.
                    size += CodedOutputStream.computeMessageSize(2, this.getPayload());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Called only from Builder.setPayload; rejecting null keeps "absent" reachable only by
         * leaving the field unset.
         */
        private void setPayload(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.payload_ = value;
            }
        }

        /**
         * Called only from Builder.setText; rejects null so that text_ is never null.
         */
        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.text_ = value;
            }
        }

        public static Builder newBuilder() {
            // Starts from the empty default, so text is empty and payload is absent until set.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getText() {
            return this.text_;
        }

        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getPayload() {
            // Callers always get a non-null Extra; getting its default instance back does not tell
            // them whether the field was set.
            return this.payload_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : this.payload_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Library callback: each case returns directly, throws for unsupported operations, or
            // breaks out to return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.jaltabex.modules.protobuf.wrapper.WrapperMessages.WrapperMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new com.jaltabex.modules.protobuf.wrapper.WrapperMessages.WrapperMessage.Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    com.jaltabex.modules.protobuf.wrapper.WrapperMessages.WrapperMessage other = (com.jaltabex.modules.protobuf.wrapper.WrapperMessages.WrapperMessage)arg1;
                    // Under a merge visitor, non-empty text in other replaces this text, and empty
                    // text keeps it.
                    this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                    // A nested message is merged field by field rather than replaced, with null
                    // standing for absent on either side.
                    this.payload_ = visitor.visitMessage(this.payload_, other.payload_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    // Reads tags until readTag returns 0 at the end of input, or until skipField
                    // reports an end-group tag.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited: 1 << 3 | 2. A repeated
                                // field 1 keeps the last value read.
                                case 10:
                                    String s = input.readStringRequireUtf8();
                                    this.text_ = s;
                                    break;
                                // Tag 18 is field 2, length-delimited: 2 << 3 | 2, which holds the
                                // nested Extra.
                                case 18:
                                    com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                                    // Captures the payload already read so the new occurrence can
                                    // be merged into it.
                                    if (this.payload_ != null) {
                                        subBuilder = this.payload_.toBuilder();
                                    }

                                    // Parses the nested bytes with Extra's own parser, passing the
                                    // extension registry on.
                                    this.payload_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Merges the new payload over the earlier one, so two
                                        // occurrences combine into one Extra as protobuf merge
                                        // rules require.
                                        subBuilder.mergeFrom(this.payload_);
                                        // buildPartial is used so that the merged payload is kept
                                        // without an initialization check.
                                        this.payload_ = subBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown field numbers are skipped rather than rejected.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows unchecked, with the partly parsed message attached to the
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The read loop falls through here and breaks, so the method returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking builds at most one parser and takes the lock only
                    // while PARSER is null.
                    if (PARSER == null) {
                        synchronized(com.jaltabex.modules.protobuf.wrapper.WrapperMessages.WrapperMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }
        static {
            DEFAULT_INSTANCE = new WrapperMessage();
            // Frozen so that the shared default, with its null payload, cannot change.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WrapperMessage, Builder> implements WrapperMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setText(String value) {
                // copyOnWrite keeps messages already built from this builder unchanged; null
                // throws NullPointerException.
                this.copyOnWrite();
                ((WrapperMessage)this.instance).setText(value);
                return this;
            }

            public Builder setPayload(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // Replaces any earlier payload outright, with no merging as there is in parsing;
                // null throws NullPointerException.
                this.copyOnWrite();
                ((WrapperMessage)this.instance).setPayload(value);
                return this;
            }
        }
    }
}

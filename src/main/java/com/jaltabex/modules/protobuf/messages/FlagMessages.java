/*
 * Defines a protobuf-lite message with a boolean in field 1 and a UTF-8 string in field 2, plus a
 * static helper that parses one from a byte array. Writing and sizing leave out any field that
 * holds its default (false or empty), so an all-default message encodes to zero bytes. The library
 * parses by asking dynamicMethod for a fresh instance and then filling it from the stream. The
 * frozen DEFAULT_INSTANCE is the template for both the builder and the parser, and the parser is
 * created lazily, once per class.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class FlagMessages {
    public interface FlagMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class FlagMessage extends GeneratedMessageLite<FlagMessage, FlagMessage.FlagMessageBuilder> implements FlagMessageOrBuilder {
        /**
         * <code>bool flag = 1;</code>
         */
        private boolean flag_;
        /**
         * <code>string text = 2;</code>
         */
        private String text_;
        /**
         * Shared empty message, built and frozen in the static block; it seeds builders and the
         * parser, and dynamicMethod falls back to returning it.
         */
        private static final FlagMessage DEFAULT_INSTANCE;
        /**
         * Created on the first GET_PARSER request; volatile so that a thread reading a non-null
         * value sees a fully constructed parser.
         */
        private static volatile Parser<FlagMessage> PARSER;

        private FlagMessage() {
            // Text starts as empty rather than null, because writeTo, getSerializedSize and VISIT
            // call isEmpty on it without a null check.
            this.text_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Proto3 treats false as the default and keeps it off the wire; a true flag writes tag
            // byte 8 and then value byte 1, two bytes in all.
            if (this.flag_) {
                output.writeBool(1, this.flag_);
            }

            if (!this.text_.isEmpty()) {
                output.writeString(2, this.getText());
            }

        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; the first call stores its result, so
            // later calls skip the work.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.flag_) {
                    size += CodedOutputStream.computeBoolSize(1, this.flag_);
                }

                if (!this.text_.isEmpty()) {
                    // Adds tag size + length-prefix size + UTF-8 byte count; for example, "abc"
                    // gives 1 + 1 + 3 = 5.
                    size += CodedOutputStream.computeStringSize(2, this.getText());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * A malformed array raises InvalidProtocolBufferException, which is rethrown unchecked, so
         * callers that need to handle bad input must catch RuntimeException.
         */
        public static com.jaltabex.modules.protobuf.messages.FlagMessages.FlagMessage parseFromBytes(byte[] data) {
            try {
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean getFlag() {
            return this.flag_;
        }

        public String getText() {
            return this.text_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Single hook through which the library creates instances and builders, merges, parses
            // and fetches the parser; a case either returns directly, throws, or breaks out to
            // return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.jaltabex.modules.protobuf.messages.FlagMessages.FlagMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new com.jaltabex.modules.protobuf.messages.FlagMessages.FlagMessage.FlagMessageBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    com.jaltabex.modules.protobuf.messages.FlagMessages.FlagMessage other = (com.jaltabex.modules.protobuf.messages.FlagMessages.FlagMessage)arg1;
                    // A proto3 boolean has no separate presence, so the value itself serves as the
                    // "set" marker; under a merge visitor, a true flag in other replaces this one
                    // and a false one leaves it.
                    this.flag_ = visitor.visitBoolean(this.flag_, this.flag_, other.flag_, other.flag_);
                    // Same rule for text: under a merge visitor, non-empty text in other wins, and
                    // empty text keeps the current value.
                    this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    // Loops until readTag returns 0 at the end of input, or until skipField
                    // reports an end-group tag; a field seen twice keeps the last value read.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with varint wire type: 1 << 3 | 0.
                                case 8:
                                    this.flag_ = input.readBool();
                                    break;
                                // Tag 18 is field 2, length-delimited: 2 << 3 | 2. Bytes that are
                                // not valid UTF-8 raise InvalidProtocolBufferException.
                                case 18:
                                    String s = input.readStringRequireUtf8();
                                    this.text_ = s;
                                    break;
                                default:
                                    // Unknown fields are skipped rather than rejected, so input
                                    // carrying extra fields still parses.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception and rethrows it
                            // unchecked as the cause.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached by fall-through once the read loop ends; breaking here makes the method
                // return DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: only the first callers take the class lock, and the
                    // inner check stops a second parser from being built.
                    if (PARSER == null) {
                        synchronized(FlagMessages.FlagMessage.class) {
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
            DEFAULT_INSTANCE = new FlagMessage();
            // Frozen at class load so the shared template cannot be changed through any reference
            // to it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Declares no setters of its own; every builder starts from DEFAULT_INSTANCE.
         */
        public static final class FlagMessageBuilder extends Builder<FlagMessage, FlagMessageBuilder> implements FlagMessageOrBuilder {
            private FlagMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}

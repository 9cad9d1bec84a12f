/*
 * Defines an immutable protobuf-lite message carrying one boolean, with parsing through fromBytes
 * and a builder that has no setters. fromBytes goes through the library's parseFrom, which reaches
 * the MERGE_FROM_STREAM branch of dynamicMethod to fill enabled from field 1. getSerializedSize
 * and writeTo both emit nothing when enabled is false, so a default message serializes to zero
 * bytes.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SwitchProto {
    public interface SwitchMessageOrBuilder
            extends MessageLiteOrBuilder {

    }

    public static final class SwitchMessage extends
            GeneratedMessageLite<SwitchMessage, SwitchMessage.SwitchMessageBuilder> implements
            SwitchMessageOrBuilder {
        /**
         * Field 1; false is the default and is never written.
         */
        private boolean enabled;
        private static final SwitchMessage DEFAULT_INSTANCE;
        private static volatile Parser<SwitchMessage> PARSER;

        private SwitchMessage() {
        }

        /**
         * Parses one complete message. Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException
         * instead of returning a partial result.
         */
        public static SwitchProto.SwitchMessage fromBytes(byte[] data) {
            try {
                // Uses DEFAULT_INSTANCE as the prototype, so parsing builds a fresh instance
                // rather than changing the shared default.
                return (SwitchProto.SwitchMessage) parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SwitchProto.SwitchMessage();
                case IS_INITIALIZED:
                    // A non-null answer reports the message as initialized; there are no required
                    // fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the only field is a primitive.
                    return null;
                case NEW_BUILDER:
                    return new SwitchProto.SwitchMessage.SwitchMessageBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    SwitchProto.SwitchMessage other = (SwitchProto.SwitchMessage) arg1;
                    // The boolean is its own presence flag, so a merge of false onto true keeps
                    // true.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is field 1 with wire type 0 (varint): 1 << 3 = 8; a repeated
                                // tag 8 overwrites, so the last value wins.
                                if (tag == 8) {
                                    this.enabled = input.readBool();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A zero tag means the end of the input.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message travels with the exception for callers
                            // that inspect it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are rewrapped as the protobuf exception type so both
                            // failure paths report alike.
                            com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        }
                    }

                    // The parsed value sits in this instance; the return value is not the parsed
                    // message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile field creates the parser once.
                    if (PARSER == null) {
                        synchronized (SwitchProto.SwitchMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            SwitchProto.SwitchMessage defaultInstance = new SwitchProto.SwitchMessage();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        /**
         * Exposes no setters, so enabled gets its value only through parsing or merging.
         */
        public static final class SwitchMessageBuilder extends GeneratedMessageLite.Builder<SwitchProto.SwitchMessage, SwitchProto.SwitchMessage.SwitchMessageBuilder> implements SwitchMessageOrBuilder {
            private SwitchMessageBuilder() {
                super(SwitchProto.SwitchMessage.DEFAULT_INSTANCE);
            }
        }

        public int getSerializedSize() {
            // -1 means not yet computed; later calls return the cached size.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                int total = 0;
                if (this.enabled) {
                    // A true value costs 2 bytes: tag byte 8 and one varint byte; false costs 0.
                    total += CodedOutputStream.computeBoolSize(1, this.enabled);
                }

                this.memoizedSerializedSize = total;
                return total;
            }
        }

        /**
         * Matches getSerializedSize: only a true value is written, as field 1.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.enabled) {
                output.writeBool(1, this.enabled);
            }

        }
    }
}

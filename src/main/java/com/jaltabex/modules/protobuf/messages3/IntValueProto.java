/*
 * Wraps a single signed 32-bit integer as a protobuf-lite message with field number 1, and
 * converts it to and from the wire format. dynamicMethod answers the runtime's requests for
 * instances, builders, the default instance and the shared parser. It merges another IntValue
 * through VISIT and decodes bytes through MERGE_FROM_STREAM. getSerializedSize and writeTo encode
 * the value only when it is nonzero, so 0 and an unset value produce the same empty encoding.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class IntValueProto {
    public interface IntValueOrBuilder extends
            MessageLiteOrBuilder {
    }

    public  static final class IntValue extends
            GeneratedMessageLite<IntValue, IntValue.IntValueBuilder> implements
            IntValueOrBuilder {
        private IntValue() {
        }

        private static final IntValue defaultInstance;

        static {
            // The immutable default holds value_ = 0 and is used for parsing, builders and
            // GET_DEFAULT_INSTANCE.
            defaultInstance = new IntValue();
            defaultInstance.makeImmutable();
        }

        private int value_;

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input. An empty array yields a value
         * of 0.
         */
        public static IntValue parseBytes(byte[] b) {
            try {
                return parseFrom(defaultInstance, b);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * <code>optional int32 value = 1;</code>
         */
        public int getValue() {
            return value_;
        }

        @Override
        protected final java.lang.Object dynamicMethod(
                MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IntValue();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new IntValueBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    IntValue other = (IntValue) arg1;
                    // A zero value is reported to the visitor as absent, so a 0 in other cannot be
                    // told apart from an unset field.
                    value_ = visitor.visitInt(value_ != 0, value_,
                            other.value_ != 0, other.value_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 8 = 1<<3|0 is field 1 as a varint; tag 0 marks the end of input,
                            // and if the field repeats, the last value read wins.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are consumed and dropped; skipField returns
                                    // false only on an end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    value_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (
                                InvalidProtocolBufferException e) {
                            // Errors leave as unchecked RuntimeExceptions that carry the partly
                            // decoded message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile parser field creates a single parser
                    // lazily and safely across threads.
                    if (parser == null) {
                        synchronized (IntValue.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<IntValue> parser;

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the first result is cached and returned from then on.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // For example, value_ = 1 costs 1 tag byte + 1 varint byte = 2, while -1 costs 1 + 10
            // = 11 because negative int32 values use the full 64-bit varint.
            if (value_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, value_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (value_ != 0) {
                output.writeInt32(1, value_);
            }
        }

        /**
         * Has no setters, so a message built from it carries value 0.
         */
        public static final class IntValueBuilder extends
                GeneratedMessageLite.Builder<
                        IntValue, IntValueBuilder> implements
                IntValueOrBuilder {
            private IntValueBuilder() {
                super(defaultInstance);
            }

        }

    }

}

package com.jaltabex.modules.protobuf.flag;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for FlagMessage; the outer class carries no state of its own.
 */
public final class FlagMessageProto {
    public interface FlagMessageOrBuilder extends
            MessageLiteOrBuilder {
    }
    /**
     * Message with one bool at field 1. False is never written, so a flag set to false and a
     * parsed empty buffer look the same.
     */
    public static final  class FlagMessage extends
            GeneratedMessageLite<
                    FlagMessage, FlagMessage.FlagMessageBuilder> implements
            FlagMessageOrBuilder {
        private FlagMessage() {
        }
        private static final FlagMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new FlagMessage();
           // Frozen at class load. This shared instance is returned for GET_DEFAULT_INSTANCE and
           // is the template for builders and the parser.
           DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException. An empty array yields a message
         * whose flag is false.
         */
        public static FlagMessage parseFromBytes(byte[] data) {
            try {
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        private boolean flag_;
        public boolean getFlag() {
            return flag_;
        }




        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FlagMessage();
                }
                // Any non-null result counts as initialized; there are no required fields to
                // check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new FlagMessageBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    FlagMessage other = (FlagMessage) arg1;
                    // When merging, the other flag replaces this one only if it is true, so
                    // merging in false never clears a true flag.
                    flag_ = visitor.visitBoolean(flag_,  flag_,
                           other.flag_ != false,
                           other.flag_);
                    MergeFromVisitor value = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by three plus the wire type;
                            // 0 means end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are skipped and dropped. skipField returns
                                    // false on an end-group tag, which ends this message.
                                    if (!input.skipField( tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // FlagMessage.flag
                                case 8: {

                                    // Tag 8 is field 1 (1 << 3 = 8) with wire type 0, a varint.
                                    flag_ = input.readBool();

                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled message travels with the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return and falls through to here once the loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created once. PARSER is volatile so other threads never see a
                    // half-built parser.
                    if (PARSER == null) {
                        synchronized (FlagMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<FlagMessage> PARSER;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed. Later calls return the cached value, so fields must not
            // change after the first call.
            if (size != -1) return size;

            size = 0;
            // Must use the same test as writeTo, because the output is sized from this result. A
            // true flag costs 2 bytes: one tag byte and one value byte.
            if (flag_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, flag_);
            }

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (flag_ != false) {
                output.writeBool(1, flag_);
            }

        }

        public static final class FlagMessageBuilder extends
                GeneratedMessageLite.Builder<
                        FlagMessage, FlagMessageBuilder> implements
                FlagMessageOrBuilder {
            /**
             * Builders start from the frozen default and copy it before their first change.
             */
            private FlagMessageBuilder() {
                super(FlagMessage.DEFAULT_INSTANCE);
            }
        }
    }
}

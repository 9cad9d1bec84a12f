package com.jaltabex.modules.protobuf.like;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for the Flag message, which has a single boolean at field 1.
 */
public final class LikeFlagProto {

    public interface FlagOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class Flag extends GeneratedMessageLite<Flag, Flag.FlagBuilder> implements FlagOrBuilder {

        private Flag() {
        }

        /**
         * This throws a RuntimeException wrapping InvalidProtocolBufferException on malformed bytes. An empty array parses to
         * a Flag whose getFlag() is false.
         */
        public static Flag fromBytes(byte[] data) {
            try {
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Shared immutable default. FlagBuilder has no setters, so flag_ is set only by parsing.
         */
        private final static Flag DEFAULT_INSTANCE = new Flag();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private boolean flag_;

        public boolean getFlag() {
            return flag_;
        }

        public final static class FlagBuilder extends GeneratedMessageLite.Builder<Flag, FlagBuilder> implements FlagOrBuilder {
            private FlagBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Flag other = (Flag) arg1;
                    // When merging, a true in other replaces this value, and a false leaves it as
                    // it was.
                    flag_ = visitor.visitBoolean(flag_, flag_,
                            other.flag_, other.flag_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Tag 8 is 1<<3|0, a varint at field 1. Any other tag is skipped and
                            // dropped. Tag 0 or an end-group tag stops the loop.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    this.flag_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped with the partly parsed message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e
                                    .getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so it is created once and
                    // published safely.
                    if (PARSER == null) {
                        synchronized (Flag.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Flag>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new Flag();
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new FlagBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
            }
            throw new UnsupportedOperationException();
        }

        private volatile static Parser<Flag> PARSER;

        public int getSerializedSize() {
            // -1 means not yet computed. A true flag gives 2 bytes, and false gives 0 bytes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (flag_) {
                size += CodedOutputStream
                        .computeBoolSize(1, flag_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * False is never written, so a default Flag encodes as an empty array. It must match
         * getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (flag_) {
                output.writeBool(1, flag_);
            }
        }
    }

}

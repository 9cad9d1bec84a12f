package com.jaltabex.modules.protobuf.comment;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SwitchStateProto {
    public interface FlagOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Single-field message: field 1, a bool. Unset and false are the same state, so false is never
     * written.
     */
    public static final class Flag extends GeneratedMessageLite<Flag, Flag.Builder> implements FlagOrBuilder {
        private static final Flag DEFAULT_INSTANCE;
        private static volatile Parser<Flag> PARSER;
        private boolean enabled_;

        private Flag() {
        }

        static {
            DEFAULT_INSTANCE = new Flag();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public boolean getEnabled() {
            return this.enabled_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Flag();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Flag other = (Flag) arg1;
                    // The value doubles as its presence flag. A merge copies other's value only
                    // when it is true, so it never resets true to false.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                            int tag = input.readTag();
                            // tag 0 marks the end of the input
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.enabled_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked exceptions cannot leave dynamicMethod. They leave wrapped in
                            // a RuntimeException that carries the partly read message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER builds it at most once.
                    if (PARSER == null) {
                        synchronized (Flag.class) {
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

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            memoizedSerializedSize = 0;
            if (this.enabled_) {
                // true encodes as one tag byte plus one value byte, so the size is 2. false gives
                // 0.
                memoizedSerializedSize = 0 + CodedOutputStream.computeBoolSize(1, this.enabled_);
            }
            this.memoizedSerializedSize = memoizedSerializedSize;
            return memoizedSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.enabled_) {
                output.writeBool(1, this.enabled_);
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Flag, Builder> implements FlagOrBuilder {
            private Builder() {
                super(Flag.DEFAULT_INSTANCE);
            }
        }

        /**
         * Malformed bytes raise a RuntimeException wrapping InvalidProtocolBufferException. An empty array yields enabled ==
         * false.
         */
        public static Flag fromBytes(byte[] bs) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

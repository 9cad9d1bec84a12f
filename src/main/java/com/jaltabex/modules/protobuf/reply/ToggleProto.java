package com.jaltabex.modules.protobuf.reply;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ToggleProto {

    public interface ToggleOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Lite message with a single boolean, field 1. False is the default and is never written, so a
     * Toggle with enabled false serializes to zero bytes.
     */
    public static final class Toggle extends GeneratedMessageLite<Toggle, Toggle.Builder> implements ToggleOrBuilder {
        private static final Toggle DEFAULT_INSTANCE;
        private static volatile Parser<Toggle> PARSER;
        private boolean enabled_;

        private Toggle() {
        }

        public boolean getEnabled() {
            return this.enabled_;
        }

        public static Toggle fromBytes(byte[] data) {
            try {
                // Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException. An empty array parses to
                // enabled == false.
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public int getSerializedSize() {
            boolean enabled;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            enabled = this.enabled_;
            // Only true costs anything: 2 bytes, tag 8 plus varint 1. The result is cached, and -1
            // means not yet computed.
            if (enabled) {
                size = 0 + CodedOutputStream.computeBoolSize(1, enabled);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            boolean enabled = this.enabled_;
            if (enabled) {
                output.writeBool(1, enabled);
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Visitor visitor;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Toggle();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    visitor = (Visitor) arg0;
                    Toggle other = (Toggle) arg1;
                    // The value doubles as its presence flag, so false counts as unset when the
                    // visitor picks a value.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 8 is field 1 with wire type 0 (varint), and 0 marks end of
                            // input. Other fields are skipped. skipField returning false on an
                            // end-group tag stops the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.enabled_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as unchecked exceptions that carry the partly
                            // parsed message.
                            RuntimeException runtimeException = new RuntimeException(e.setUnfinishedMessage(this));
                            throw runtimeException;
                        } catch (IOException e2) {
                            RuntimeException runtimeException2 = new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            throw runtimeException2;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The shared parser is created lazily with double-checked locking. PARSER is
                    // volatile so the published instance is fully visible to other threads.
                    if (PARSER == null) {
                        synchronized (Toggle.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The default is made immutable at class load, and Builder starts from it.
            Toggle defaultInstance = new Toggle();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Toggle, Builder> implements ToggleOrBuilder {
            private Builder() {
                super(Toggle.DEFAULT_INSTANCE);
            }
        }
    }
}

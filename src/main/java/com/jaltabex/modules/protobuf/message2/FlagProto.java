/*
 * Holds a protobuf-lite message whose only content is a boolean at field number 1. Flag extends
 * GeneratedMessageLite. Its own writeTo and getSerializedSize handle output. The library drives
 * parsing, builder creation and merging by calling dynamicMethod with a MethodToInvoke value. A
 * single immutable DEFAULT_INSTANCE is the prototype for new instances, builders and the lazily
 * created parser. fromBytes is the entry point that turns raw bytes into a Flag.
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

public final class FlagProto {

    public interface FlagOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class Flag extends GeneratedMessageLite<Flag, Flag.FlagBuilder> implements FlagOrBuilder {
        /**
         * The shared default is created before the static block freezes it, and parsing, builders
         * and GET_DEFAULT_INSTANCE all start from it.
         */
        private static final Flag DEFAULT_INSTANCE = new Flag();
        private boolean enabled_;
        /**
         * Set at most once, by the double-checked locking in GET_PARSER. It is volatile so that
         * other threads see a fully built parser.
         */
        private static volatile Parser<Flag> PARSER;

        private Flag() {
        }

        public boolean getEnabled() {
            return this.enabled_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            boolean z = this.enabled_;
            // False is the proto3 default and is not written, so a Flag with enabled false
            // serializes to zero bytes.
            if (z) {
                output.writeBool(1, z);
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. After the first call the
            // cached size is returned without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            boolean z = this.enabled_;
            if (z) {
                // Example: enabled true costs one tag byte plus one value byte, so the size is 2;
                // enabled false gives 0.
                size2 = 0 + CodedOutputStream.computeBoolSize(1, z);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static final class FlagBuilder extends GeneratedMessageLite.Builder<Flag, FlagBuilder> implements FlagOrBuilder {
            private FlagBuilder() {
                super(Flag.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Every case that breaks out of the switch falls through to return DEFAULT_INSTANCE at
            // the end.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Flag();
                case IS_INITIALIZED:
                    // A non-null result tells the library the message is initialized, because
                    // there are no required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new FlagBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Flag other = (Flag) arg1;
                    // With the merge visitor, the other message's value wins only when it is true,
                    // so merging a false Flag never clears a true one.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input. Tag 8 is field 1 with the
                            // varint wire type (1 << 3 | 0).
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.enabled_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so errors are wrapped
                            // in RuntimeException with the partly read message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Flag.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            // Frozen once when the class loads, so the shared default cannot be changed through
            // later calls.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Input without field 1 yields enabled false. Malformed input throws
         * a RuntimeException wrapping InvalidProtocolBufferException.
         */
        public static Flag fromBytes(byte[] data2) {
            try {
                // DEFAULT_INSTANCE supplies the parser, whose reading loop is the
                // MERGE_FROM_STREAM case of dynamicMethod.
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

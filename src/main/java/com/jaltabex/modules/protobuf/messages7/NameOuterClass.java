/*
 * Defines a protobuf-lite message with a single UTF-8 name as field 1, plus a static helper that
 * parses it from a byte array. The protobuf runtime drives parsing, merging and parser lookup
 * through dynamicMethod. getSerializedSize and writeTo skip an empty name, so a message with an
 * empty name encodes to zero bytes.
 */
package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NameOuterClass {
    public interface NameMessageOrBuilder extends MessageLiteOrBuilder {
    }
    public static final class NameMessage extends GeneratedMessageLite<NameMessage, NameMessage.NameMessageBuilder> implements NameMessageOrBuilder {
        /**
         * name_ has no field initializer, so this assignment is what keeps it non-null for the
         * isEmpty calls in visiting, sizing and writing.
         */
        private NameMessage() {
            this.name_ = "";
        }

        /**
         * A shared, frozen empty message; parseFromBytes and the builder both start from it.
         */
        private static final NameMessage DEFAULT_INSTANCE = new NameMessage();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Malformed input or invalid UTF-8 throws a RuntimeException wrapping InvalidProtocolBufferException. An empty array
         * gives an empty name.
         */
        public static NameMessage parseFromBytes(byte[] data) {
            try {
                // The checked parse failure is turned into an unchecked one, so callers need no
                // throws clause.
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        private String name_;

        public String getName() {
            return this.name_;
        }


        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new NameMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new NameMessageBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    NameMessage other = (NameMessage)arg1;
                    // The has-flags test for a non-empty name, so a merging visitor leaves this
                    // name alone when other's name is empty.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromvisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    while (!done) {
                        try {
                            // Reads until tag 0, the end of input. Tag 10 is field 1 with wire
                            // type 2, and invalid UTF-8 there throws
                            // InvalidProtocolBufferException.
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:

                                    this.name_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Any other field is skipped and dropped. A false result from
                                    // skipField, on an end-group tag, also stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Failures leave as a RuntimeException around an
                            // InvalidProtocolBufferException that carries this partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Reached by fallthrough once a stream merge ends, so that step returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the class creates one parser lazily. PARSER is
                    // volatile so other threads see it fully built.
                    if (PARSER == null) {
                        synchronized(NameMessage.class) {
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

        private static volatile Parser<NameMessage> PARSER;

        @Override
        public int getSerializedSize() {
            // -1 means the size is not computed yet, and the cached value holds because a built
            // message does not change. Example: name "abc" takes 1 tag + 1 length + 3 bytes = 5.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.name_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getName());
                }
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must test the same condition as getSerializedSize, so the bytes written match the
            // computed size.
            if (!this.name_.isEmpty()) {
                output.writeString(1, this.getName());
            }

        }

        /**
         * Declares no setters of its own, so it offers only what GeneratedMessageLite.Builder
         * provides.
         */
        public static final class NameMessageBuilder extends GeneratedMessageLite.Builder<NameMessage, NameMessageBuilder> implements NameMessageOrBuilder {
            private NameMessageBuilder() {
                super(NameMessage.DEFAULT_INSTANCE);
            }
        }
    }


}

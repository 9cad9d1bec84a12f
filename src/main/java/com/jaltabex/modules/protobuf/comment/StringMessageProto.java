package com.jaltabex.modules.protobuf.comment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class StringMessageProto {
    public static final class StringMessage
            extends GeneratedMessageLite<StringMessage, StringMessage.Builder>
            implements StringMessageOrBuilder {
        private StringMessage() {}
        private String value_ = "";
        public String getValue() {
            return value_;
        }
        /**
         * Parses a serialized StringMessage. Malformed bytes, or a field 1 that is not valid
         * UTF-8, raise a RuntimeException wrapping InvalidProtocolBufferException. An empty array parses to a message with
         * every field at its default.
         */
        public static StringMessage fromBytes(byte[] data) {
            try {
                return parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StringMessage();
                }
                // A non-null result means the message is initialized. With no required fields, it
                // always is.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    StringMessage other = (StringMessage) arg1;
                    // Presence is "non-empty". On a merge, a non-empty value from other replaces
                    // this one, and an empty one leaves it as is.
                    value_ = visitor.visitString(!value_.isEmpty(), value_,
                            !other.value_.isEmpty(), other.value_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are skipped and dropped. skipField returns
                                    // false on an end-group tag, which also ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is (field 1 << 3) | wire type 2, the length-delimited
                                // type.
                                case 10: {
                                    String s = input.readStringRequireUtf8();
                                    value_ = s;
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped in a RuntimeException. The partly filled message is attached
                            // to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // When the parse loop ends, control falls through to here and returns the default
                // instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so other threads see the
                    // parser only once it is fully built.
                    if (PARSER == null) {
                        synchronized (StringMessage.class) {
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
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StringMessage, Builder> implements StringMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        private static final StringMessage DEFAULT_INSTANCE;
        static {
            // The shared default instance is frozen when the class loads. Builder and the parser
            // both start from it.
            DEFAULT_INSTANCE = new StringMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }
        private static volatile com.google.protobuf.Parser<StringMessage> PARSER;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means the size has not been computed yet. After the first call, the result is
            // cached on this instance.
            if (size != -1) return size;

            size = 0;
            // An empty string is omitted. This test must match the one in writeTo, or a length
            // prefix taken from this size would be wrong.
            if (!value_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (!value_.isEmpty()) {
                output.writeString(1, getValue());
            }
        }
    }

    public interface StringMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
}

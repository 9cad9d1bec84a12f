/*
 * Defines a lite protobuf message that wraps a single UTF-8 string in field 1. A caller sets the
 * string through newBuilder and setValue, which copies the builder's instance before changing it.
 * Parsing through dynamicMethod reads tag 10 and skips any other tag. getSerializedSize and
 * writeTo leave the field out when it is empty, so an empty value encodes to zero bytes.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringMessageProto {

    public interface StringMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Message with one string field that is never null: the constructor sets "", and setValue
     * rejects null.
     */
    public  static final class StringMessage extends
            GeneratedMessageLite<
                    StringMessage, StringMessage.StringMessageBuilder>
            implements
            StringMessageOrBuilder {
        private StringMessage() {
            value_ = "";
        }
        private String value_;

        public String getValue() {
            return value_;
        }

        /**
         * The null check keeps value_ safe for the isEmpty calls in VISIT and in serialization.
         */
        private void setValue(String value) {
            if (value == null) { throw new NullPointerException(); }
            value_ = value;
        }

        public static StringMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class StringMessageBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        StringMessage, StringMessage.StringMessageBuilder>
                implements
                StringMessageOrBuilder {
            // Construct using com.jaltabex.modules.protobuf.message.StringMessageProto.StringMessage.newBuilder()
            private StringMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite runs first, so the builder changes only its own instance and never the
             * shared DEFAULT_INSTANCE; null throws NullPointerException.
             */
            public StringMessageBuilder setValue(String value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Lifecycle dispatch chosen by the library; cases that are not listed throw
            // UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StringMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new StringMessageBuilder();
                }
                // The visitor gets both strings together with flags saying whether each is
                // non-empty, and returns the value to keep.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StringMessage other = (StringMessage) arg1;
                    value_ = visitor.visitString(!value_.isEmpty(), value_,
                            !other.value_.isEmpty(), other.value_);
                    GeneratedMessageLite.MergeFromVisitor
                            mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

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
                            // Each tag is (field number << 3) | wire type; 0 marks the end of input
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = (1 << 3) | 2, length-delimited field 1; if the tag repeats,
                                // the last string read is kept.
                                case 10: {
                                    value_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // Any other tag is skipped, and the loop stops when skipField
                                // returns false on an end-group tag.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // Parse errors become unchecked, and they carry the instance as filled
                            // so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }

                }
                // MERGE_FROM_STREAM falls into this case once its loop finishes.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates PARSER lazily with double-checked locking on the volatile field.
                case GET_PARSER: {
                    com.google.protobuf.Parser<StringMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (StringMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<StringMessage>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Immutable instance holding "", created once; newBuilder and the parser start from it.
         */
        private static final StringMessage DEFAULT_INSTANCE;
        static {
            StringMessage defaultInstance = new StringMessage();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<StringMessage> PARSER;

        /**
         * Cached after the first call, with -1 meaning not yet computed; for example, value_ =
         * "hi" gives 4 bytes: a tag byte, a length byte and two characters.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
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
            // Skipping an empty value keeps the output consistent with getSerializedSize, which
            // reports 0 for it.
            if (!value_.isEmpty()) {
                output.writeString(1, getValue());
            }
        }
    }

}

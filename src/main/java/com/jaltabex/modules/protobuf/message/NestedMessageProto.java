/*
 * Defines a lite protobuf message with four UTF-8 string fields, numbered 1 to 4, and an embedded
 * ImageProto.Extra message in field 5. Callers fill it through newBuilder and the builder setters,
 * each of which calls copyOnWrite and then a private setter on the builder's instance. Parsing
 * enters dynamicMethod with MERGE_FROM_STREAM, and when field 5 occurs more than once the
 * occurrences are merged into one child. getSerializedSize and writeTo use the same presence
 * rules: a string is written when it is non-empty, and the child when it is non-null.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.jaltabex.modules.protobuf.detail.ImageProto;

/**
 * Outer holder class: it only nests the message type and its read-only interface.
 */
public final class NestedMessageProto {

    public interface NestedMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Message whose strings are never null, because the constructor and the null-checking setters
     * keep them so; child_ may be null, which means field 5 is absent.
     */
    public  static final class NestedMessage extends
            GeneratedMessageLite<
                    NestedMessage, NestedMessage.NestedMessageBuilder>
            implements
            NestedMessageOrBuilder {
        /**
         * Starting every string at "" lets the isEmpty checks in VISIT, getSerializedSize and
         * writeTo run without null checks; child_ is left null.
         */
        private NestedMessage() {
            firstText_ = "";
            secondText_ = "";
            thirdText_ = "";
            fourthText_ = "";
        }
        private String firstText_;

        public String getFirstText() {
            return firstText_;
        }

        /**
         * Rejects null so that the later isEmpty calls cannot fail; the same check guards the
         * other three string setters.
         */
        private void setFirstText(String value) {
            if (value == null) { throw new NullPointerException(); }
            firstText_ = value;
        }

        private String secondText_;

        public String getSecondText() {
            return secondText_;
        }

        private void setSecondText(String value) {
            if (value == null) { throw new NullPointerException(); }
            secondText_ = value;
        }

        private String thirdText_;

        public String getThirdText() {
            return thirdText_;
        }

        private void setThirdText(String value) {
            if (value == null) { throw new NullPointerException(); }
            thirdText_ = value;
        }

        private String fourthText_;

        public String getFourthText() {
            return fourthText_;
        }

        private void setFourthText(String value) {
            if (value == null) { throw new NullPointerException(); }
            fourthText_ = value;
        }

        /**
         * null marks the field as absent, while an empty Extra that was set explicitly counts as
         * present.
         */
        private ImageProto.Extra child_;

        /**
         * Never returns null: when the field is absent the caller gets ImageProto.Extra's default
         * instance, so a caller cannot use this getter to tell absence from an empty child.
         */
        public ImageProto.Extra getChild() {
            return child_ == null ? ImageProto.Extra.getDefaultInstance() : child_;
        }

        private void setChild(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            child_ = value;

        }

        /**
         * Starts from the shared all-default instance, so every builder begins with empty strings
         * and no child.
         */
        public static NestedMessageBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Builder whose setters each call copyOnWrite before changing instance, so the shared
         * DEFAULT_INSTANCE and messages that were already built stay unchanged; each setter
         * returns this, so calls can be chained.
         */
        public static final class NestedMessageBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        NestedMessage, NestedMessage.NestedMessageBuilder>
                implements
                NestedMessageOrBuilder {
            // Construct using com.jaltabex.modules.protobuf.message.NestedMessageProto.NestedMessage.newBuilder()
            private NestedMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public NestedMessageBuilder setFirstText(String value) {
                copyOnWrite();
                instance.setFirstText(value);
                return this;
            }

            public NestedMessageBuilder setSecondText(String value) {
                copyOnWrite();
                instance.setSecondText(value);
                return this;
            }

            public NestedMessageBuilder setThirdText(String value) {
                copyOnWrite();
                instance.setThirdText(value);
                return this;
            }

            public NestedMessageBuilder setFourthText(String value) {
                copyOnWrite();
                instance.setFourthText(value);
                return this;
            }

            /**
             * A null value throws NullPointerException from the message's private setter, after
             * copyOnWrite has already run.
             */
            public NestedMessageBuilder setChild(ImageProto.Extra value) {
                copyOnWrite();
                instance.setChild(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Lifecycle dispatch: the library picks the case, and arg0 and arg1 are cast to the
            // types that case expects.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NestedMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new NestedMessageBuilder();
                }
                // Merges other into this: each string goes to the visitor with flags saying
                // whether that side is non-empty, and the two child references go to visitMessage,
                // where null stands for absent.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NestedMessage other = (NestedMessage) arg1;
                    firstText_ = visitor.visitString(!firstText_.isEmpty(), firstText_,
                            !other.firstText_.isEmpty(), other.firstText_);
                    secondText_ = visitor.visitString(!secondText_.isEmpty(), secondText_,
                            !other.secondText_.isEmpty(), other.secondText_);
                    thirdText_ = visitor.visitString(!thirdText_.isEmpty(), thirdText_,
                            !other.thirdText_.isEmpty(), other.thirdText_);
                    fourthText_ = visitor.visitString(!fourthText_.isEmpty(), fourthText_,
                            !other.fourthText_.isEmpty(), other.fourthText_);
                    child_ = visitor.visitMessage(child_, other.child_);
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
                                // 10 = (1 << 3) | 2, length-delimited field 1; tags 18, 26 and 34
                                // follow for fields 2, 3 and 4, and a later occurrence replaces
                                // the earlier string.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    firstText_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    secondText_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    thirdText_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    fourthText_ = s;
                                    break;
                                }
                                // 42 = (5 << 3) | 2, the embedded message in field 5.
                                case 42: {
                                    // Merge into an already present child instead of replacing it
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (child_ != null) {
                                        // The existing child is copied into a builder before
                                        // child_ is overwritten by the newly read message.
                                        subBuilder = child_.toBuilder();
                                    }
                                    child_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Set fields of the newly read child are laid over the
                                        // earlier one, so the two occurrences end up as one
                                        // combined child.
                                        subBuilder.mergeFrom(child_);
                                        child_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Unknown tags are skipped; a false return from skipField, given
                                // on an end-group tag, stops parsing.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // The error is rethrown unchecked, with this partly parsed instance
                            // attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }

                }
                // MERGE_FROM_STREAM falls through to here when its loop ends, so a finished parse
                // also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser on first use under the class lock; the volatile read outside
                // the lock skips locking on later calls.
                case GET_PARSER: {
                    com.google.protobuf.Parser<NestedMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (NestedMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<NestedMessage>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared immutable default built during class initialisation; newBuilder, parsing and
         * getChild's fallback all depend on it.
         */
        private static final NestedMessage DEFAULT_INSTANCE;
        static {
            NestedMessage defaultInstance = new NestedMessage();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<NestedMessage> PARSER;

        /**
         * -1 in memoizedSerializedSize means not yet computed; once computed, the value is cached,
         * so it relies on the message not changing afterwards.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!firstText_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getFirstText());
            }
            if (!secondText_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getSecondText());
            }
            if (!thirdText_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getThirdText());
            }
            if (!fourthText_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getFourthText());
            }
            // Example: an Extra that was set but is empty still adds 2 bytes, one for tag 42 and
            // one for length 0.
            if (child_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getChild());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes in field order, under the same presence tests as getSerializedSize, so the byte
         * count matches what it reports.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (!firstText_.isEmpty()) {
                output.writeString(1, getFirstText());
            }
            if (!secondText_.isEmpty()) {
                output.writeString(2, getSecondText());
            }
            if (!thirdText_.isEmpty()) {
                output.writeString(3, getThirdText());
            }
            if (!fourthText_.isEmpty()) {
                output.writeString(4, getFourthText());
            }
            if (child_ != null) {
                output.writeMessage(5, getChild());
            }
        }
    }

}

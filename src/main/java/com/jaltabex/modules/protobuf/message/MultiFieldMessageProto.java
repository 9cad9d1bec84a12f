/*
 * Defines a lite protobuf message with seven unsigned 32-bit integer fields and three UTF-8 string
 * fields, numbered 1 to 10, which is parsed from bytes and written back in that wire format.
 * Parsing goes through parseFrom into the library, which calls dynamicMethod with
 * MERGE_FROM_STREAM to fill a fresh instance one tag at a time. Serialization runs
 * getSerializedSize and then writeTo, and both skip the same default values, 0 or "". Every
 * instance shares the immutable DEFAULT_INSTANCE and the lazily built PARSER held by the message
 * class.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Outer holder class: it only nests the message type and its read-only interface, and keeps no
 * state of its own.
 */
public final class MultiFieldMessageProto {

    public interface MultiFieldMessageOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Immutable message type: no public setter exists on it or its builder, so field values come
     * only from parsing or from a VISIT merge.
     */
    public  static final class MultiFieldMessage extends
            GeneratedMessageLite<
                    MultiFieldMessage, MultiFieldMessage.MultiFieldMessageBuilder>
            implements
            MultiFieldMessageOrBuilder {
        /**
         * The strings start as "" rather than null, because VISIT, getSerializedSize and writeTo
         * call isEmpty on them with no null check.
         */
        private MultiFieldMessage() {
            label_ = "";
            title_ = "";
            description_ = "";
        }
        /**
         * Holds wire field 1, read with readUInt32 into a signed int, so any wire value above
         * 2147483647 comes back negative; 0 counts as unset and is not written.
         */
        private int valueOne_;

        public int getValueOne() {
            return valueOne_;
        }

        private int valueTwo_;

        public int getValueTwo() {
            return valueTwo_;
        }

        private int valueThree_;

        public int getValueThree() {
            return valueThree_;
        }

        private int valueFour_;

        public int getValueFour() {
            return valueFour_;
        }

        /**
         * Field 5; "" counts as unset, and a stream that carries field 5 with an empty string
         * leaves it at "".
         */
        private String label_;

        public String getLabel() {
            return label_;
        }

        private int valueSix_;

        public int getValueSix() {
            return valueSix_;
        }

        private int valueSeven_;

        public int getValueSeven() {
            return valueSeven_;
        }

        private String title_;

        public String getTitle() {
            return title_;
        }

        private String description_;

        public String getDescription() {
            return description_;
        }

        private int valueTen_;

        public int getValueTen() {
            return valueTen_;
        }

        /**
         * Decodes a whole byte array by handing DEFAULT_INSTANCE to the library, which creates a
         * new instance through dynamicMethod and merges the bytes into it; if the data is
         * malformed an InvalidProtocolBufferException is thrown.
         */
        public static MultiFieldMessage parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MultiFieldMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder with no setters, bound to DEFAULT_INSTANCE through the superclass constructor;
         * it is only created through the NEW_BUILDER case.
         */
        public static final class MultiFieldMessageBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MultiFieldMessage, MultiFieldMessage.MultiFieldMessageBuilder>
                implements
                MultiFieldMessageOrBuilder {
            private MultiFieldMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Single entry point that the library calls for each lifecycle step, chosen by method;
         * arg0 and arg1 mean different things in each case, and any case not listed ends in
         * UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MultiFieldMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new MultiFieldMessageBuilder();
                }
                // Merges other into this field by field; each flag tells the visitor whether that
                // side holds a non-default value, 0 or "", and the visitor's result becomes the
                // new field value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MultiFieldMessage other = (MultiFieldMessage) arg1;
                    valueOne_ = visitor.visitInt(valueOne_ != 0, valueOne_,
                            other.valueOne_ != 0, other.valueOne_);
                    valueTwo_ = visitor.visitInt(valueTwo_ != 0, valueTwo_,
                            other.valueTwo_ != 0, other.valueTwo_);
                    valueThree_ = visitor.visitInt(valueThree_ != 0, valueThree_,
                            other.valueThree_ != 0, other.valueThree_);
                    valueFour_ = visitor.visitInt(valueFour_ != 0, valueFour_,
                            other.valueFour_ != 0, other.valueFour_);
                    label_ = visitor.visitString(!label_.isEmpty(), label_,
                            !other.label_.isEmpty(), other.label_);
                    valueSix_ = visitor.visitInt(valueSix_ != 0, valueSix_,
                            other.valueSix_ != 0, other.valueSix_);
                    valueSeven_ = visitor.visitInt(valueSeven_ != 0, valueSeven_,
                            other.valueSeven_ != 0, other.valueSeven_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    description_ = visitor.visitString(!description_.isEmpty(), description_,
                            !other.description_.isEmpty(), other.description_);
                    valueTen_ = visitor.visitInt(valueTen_ != 0, valueTen_,
                            other.valueTen_ != 0, other.valueTen_);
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
                                // Tag 0 means the input is exhausted, which is the normal way out
                                // of the loop.
                                case 0:
                                    done = true;
                                    break;
                                // 8 = (1 << 3) | 0, so field 1 with varint wire type; tags 16, 24,
                                // 32, 48, 56 and 80 follow the same pattern for fields 2, 3, 4, 6,
                                // 7 and 10.
                                case 8: {

                                    valueOne_ = input.readUInt32();
                                    break;
                                }
                                case 16: {

                                    valueTwo_ = input.readUInt32();
                                    break;
                                }
                                case 24: {

                                    valueThree_ = input.readUInt32();
                                    break;
                                }
                                case 32: {

                                    valueFour_ = input.readUInt32();
                                    break;
                                }
                                // 42 = (5 << 3) | 2, so field 5 with length-delimited wire type;
                                // the read fails with InvalidProtocolBufferException if the bytes
                                // are not valid UTF-8.
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    label_ = s;
                                    break;
                                }
                                case 48: {

                                    valueSix_ = input.readUInt32();
                                    break;
                                }
                                case 56: {

                                    valueSeven_ = input.readUInt32();
                                    break;
                                }
                                // 66 = (8 << 3) | 2, field 8; a later occurrence of the same tag
                                // overwrites the earlier string.
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                // 74 = (9 << 3) | 2, field 9.
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    description_ = s;
                                    break;
                                }
                                case 80: {

                                    valueTen_ = input.readUInt32();
                                    break;
                                }
                                // Unknown fields, or known numbers carrying an unexpected wire
                                // type, are skipped; skipField returns false on an end-group tag,
                                // which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // The exception carries this partly filled instance, wrapped in a
                            // RuntimeException, so fields read before the error are still
                            // reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }

                }
                // MERGE_FROM_STREAM has no return of its own and falls through into this case
                // after its loop ends, so parsing also returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking: PARSER is volatile, and it is read again inside the
                // lock, so concurrent first calls create only one parser.
                case GET_PARSER: {
                    com.google.protobuf.Parser<MultiFieldMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (MultiFieldMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<MultiFieldMessage>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared instance whose fields are all default, built once when the class is initialised
         * and made immutable, so parseFrom, builders and the parser can all start from it.
         */
        private static final MultiFieldMessage DEFAULT_INSTANCE;
        static {
            MultiFieldMessage defaultInstance = new MultiFieldMessage();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<MultiFieldMessage> PARSER;

        /**
         * memoizedSerializedSize holds -1 until the first call, so later calls return the cached
         * total; this relies on fields never changing once the size is computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: valueOne_ = 5 adds 2 bytes, one for the tag 8 and one for the varint 5; a
            // negative int here is sized as an unsigned 32-bit value.
            if (valueOne_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, valueOne_);
            }
            if (valueTwo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, valueTwo_);
            }
            if (valueThree_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, valueThree_);
            }
            if (valueFour_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, valueFour_);
            }
            // Example: label_ = "abc" adds 5 bytes, one for tag 42, one for length 3 and three for
            // the characters.
            if (!label_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(5, getLabel());
            }
            if (valueSix_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, valueSix_);
            }
            if (valueSeven_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(7, valueSeven_);
            }
            if (!title_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getTitle());
            }
            if (!description_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(9, getDescription());
            }
            if (valueTen_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(10, valueTen_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes the fields in ascending field order, under the same conditions as
         * getSerializedSize, so the bytes written match the size it reports.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (valueOne_ != 0) {
                output.writeUInt32(1, valueOne_);
            }
            if (valueTwo_ != 0) {
                output.writeUInt32(2, valueTwo_);
            }
            if (valueThree_ != 0) {
                output.writeUInt32(3, valueThree_);
            }
            if (valueFour_ != 0) {
                output.writeUInt32(4, valueFour_);
            }
            if (!label_.isEmpty()) {
                output.writeString(5, getLabel());
            }
            if (valueSix_ != 0) {
                output.writeUInt32(6, valueSix_);
            }
            if (valueSeven_ != 0) {
                output.writeUInt32(7, valueSeven_);
            }
            if (!title_.isEmpty()) {
                output.writeString(8, getTitle());
            }
            if (!description_.isEmpty()) {
                output.writeString(9, getDescription());
            }
            if (valueTen_ != 0) {
                output.writeUInt32(10, valueTen_);
            }
        }
    }

}

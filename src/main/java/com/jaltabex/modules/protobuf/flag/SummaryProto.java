/*
 * Holds a protobuf-lite message whose field numbers and types match ItemProto2.Item: eight single
 * strings, a repeated string list (field 5), a nested ImageProto.Extra (field 10) and a boolean
 * (field 11). Values enter through SummaryBuilder, whose setters copy the working instance and
 * then call private setters on Summary that reject null. writeTo and getSerializedSize use the
 * same field order and the same rules for skipping defaults, so the computed size agrees with the
 * written bytes. The GeneratedMessageLite runtime reaches parsing, merging, freezing and parser
 * creation through dynamicMethod. A single frozen DEFAULT_INSTANCE is the empty value and the
 * starting point for builders.
 */
package com.jaltabex.modules.protobuf.flag;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SummaryProto {

    public interface SummaryOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class Summary extends
            GeneratedMessageLite<
                    Summary, Summary.SummaryBuilder> implements
            SummaryOrBuilder {
        /**
         * Strings start as "" and the list starts empty, so the later isEmpty() and size() calls
         * never see null. Only extra_ begins as null, which is how an absent field 10 is
         * represented.
         */
        private Summary() {
            firstValue_ = "";
            secondValue_ = "";
            thirdValue_ = "";
            fourthValue_ = "";
            items_ = emptyProtobufList();
            fifthValue_ = "";
            sixthValue_ = "";
            seventhValue_ = "";
            eighthValue_ = "";
        }

        /**
         * Read by neither serializer method. It changes only in the VISIT merge, where the other
         * message's bits are ORed in.
         */
        private int bitField0_;
        // field 1
        private java.lang.String firstValue_;

        // field 2
        private java.lang.String secondValue_;

        // field 3
        private java.lang.String thirdValue_;

        // field 4
        private java.lang.String fourthValue_;

        // field 5, repeated
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> items_;

        // field 6
        private java.lang.String fifthValue_;

        // field 7
        private java.lang.String sixthValue_;

        // field 8
        private java.lang.String seventhValue_;

        // field 9
        private java.lang.String eighthValue_;

        // field 10
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra extra_;

        // field 11
        private boolean launchFlag_;

        /**
         * Each setter runs copyOnWrite before touching instance, so messages already built from
         * this builder, and the default instance, stay as they were. There are no setters here for
         * fields 6, 7 and 8 (fifthValue_, sixthValue_, seventhValue_); those fields get values
         * only by parsing or merging.
         */
        public static final class SummaryBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Summary, SummaryBuilder> implements
                SummaryOrBuilder {
            private SummaryBuilder() {
                // The working copy starts as the empty default instance and is copied on the first
                // change.
                super(DEFAULT_INSTANCE);
            }


            public SummaryBuilder setFirstValue(java.lang.String value) {
                copyOnWrite();
                instance.setFirstValue(value);
                return this;
            }

            public SummaryBuilder setSecondValue(java.lang.String value) {
                copyOnWrite();
                instance.setSecondValue(value);
                return this;
            }

            public SummaryBuilder setThirdValue(java.lang.String value) {
                copyOnWrite();
                instance.setThirdValue(value);
                return this;
            }

            public SummaryBuilder setFourthValue(java.lang.String value) {
                copyOnWrite();
                instance.setFourthValue(value);
                return this;
            }

            /**
             * Adds after the existing items instead of replacing them: ["x"] followed by ["y",
             * "z"] yields ["x", "y", "z"].
             */
            public SummaryBuilder addAllItems(
                    java.lang.Iterable<java.lang.String> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }


            public SummaryBuilder setEighthValue(java.lang.String value) {
                copyOnWrite();
                instance.setEighthValue(value);
                return this;
            }

            public SummaryBuilder setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                copyOnWrite();
                instance.setExtra(value);
                return this;
            }

            /**
             * Assigned directly since a boolean cannot be null. False matches the default, so
             * field 11 is then not serialized.
             */
            public SummaryBuilder setLaunchFlag(boolean value) {
                copyOnWrite();
                instance.launchFlag_ = value;
                return this;
            }
        }

        /**
         * Field 11: the launch flag the client sends with the request.
         */
        public boolean getLaunchFlag() {
            return launchFlag_;
        }

        public java.lang.String getFirstValue() {
            return firstValue_;
        }

        /**
         * Rejecting null keeps the isEmpty() calls in writeTo and getSerializedSize safe from
         * NullPointerException. An empty string is allowed, but it behaves exactly like an unset
         * field and is not written.
         */
        private void setFirstValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            firstValue_ = value;
        }

        public java.lang.String getSecondValue() {
            return secondValue_;
        }

        private void setSecondValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            secondValue_ = value;
        }

        public java.lang.String getThirdValue() {
            return thirdValue_;
        }

        private void setThirdValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            thirdValue_ = value;
        }

        public java.lang.String getFourthValue() {
            return fourthValue_;
        }

        private void setFourthValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fourthValue_ = value;
        }

        /**
         * Hands back the backing list itself rather than a copy, and after MAKE_IMMUTABLE that
         * list refuses changes.
         */
        public java.util.List<java.lang.String>
        getItemsList() {
            return items_;
        }

        /**
         * The list is made modifiable first because it may be the initial empty list or one frozen
         * by MAKE_IMMUTABLE; the values are then appended in order.
         */
        private void addAllItems(
                java.lang.Iterable<java.lang.String> values) {
            ensureItemsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, items_);
        }

        /**
         * Copies the list only when it is not modifiable, so the many adds of one parse share a
         * single copy.
         */
        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
            }
        }

        public java.lang.String getFifthValue() {
            return fifthValue_;
        }

        public java.lang.String getSixthValue() {
            return sixthValue_;
        }

        public java.lang.String getSeventhValue() {
            return seventhValue_;
        }

        public java.lang.String getEighthValue() {
            return eighthValue_;
        }

        /**
         * Same null rule as the other string setters: null throws, and an empty string leaves
         * field 9 out of the output.
         */
        private void setEighthValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            eighthValue_ = value;
        }

        /**
         * Never returns null: a missing Extra reads as its default instance. The serializers check
         * extra_ itself, so nothing is written for it.
         */
        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getExtra() {
            return extra_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : extra_;
        }

        private void setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            extra_ = value;
        }

        /**
         * Returns a new builder starting from all-default fields.
         */
        public static SummaryBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Writes fields in ascending number order and skips every field at its default, so a
         * message with no values set produces no bytes. Each list item is written with its own
         * field-5 tag, including empty ones. The skip conditions must stay identical to those in
         * getSerializedSize.
         */
        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (!firstValue_.isEmpty()) {
                output.writeString(1, getFirstValue());
            }
            if (!secondValue_.isEmpty()) {
                output.writeString(2, getSecondValue());
            }
            if (!thirdValue_.isEmpty()) {
                output.writeString(3, getThirdValue());
            }
            if (!fourthValue_.isEmpty()) {
                output.writeString(4, getFourthValue());
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeString(5, items_.get(i));
            }
            if (!fifthValue_.isEmpty()) {
                output.writeString(6, getFifthValue());
            }
            if (!sixthValue_.isEmpty()) {
                output.writeString(7, getSixthValue());
            }
            if (!seventhValue_.isEmpty()) {
                output.writeString(8, getSeventhValue());
            }
            if (!eighthValue_.isEmpty()) {
                output.writeString(9, getEighthValue());
            }
            if (extra_ != null) {
                output.writeMessage(10, getExtra());
            }
            if (launchFlag_) {
                output.writeBool(11, launchFlag_);
            }
        }

        @java.lang.Override
        public int getSerializedSize() {
            // A cached value of -1 means not yet computed. Any other value is returned as is,
            // computed from the fields as they were at the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!firstValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getFirstValue());
            }
            if (!secondValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getSecondValue());
            }
            if (!thirdValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getThirdValue());
            }
            if (!fourthValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getFourthValue());
            }
            {
                // Worked example: items ["abc"] give dataSize 1 + 3 = 4, one length byte plus
                // three characters.
                int dataSize = 0;
                for (int i = 0; i < items_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeStringSizeNoTag(items_.get(i));
                }
                // The per-item tag for field 5 is 42, a single varint byte, so the tag cost is one
                // byte per item. For ["abc"] the field-5 total is 4 + 1 = 5.
                size += dataSize;
                // one tag byte per item
                size += 1 * getItemsList().size();
            }
            if (!fifthValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getFifthValue());
            }
            if (!sixthValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getSixthValue());
            }
            if (!seventhValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getSeventhValue());
            }
            if (!eighthValue_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(9, getEighthValue());
            }
            if (extra_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(10, getExtra());
            }
            // A true flag adds 2 bytes, tag 88 plus the value byte; false adds none.
            if (launchFlag_) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(11, launchFlag_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Codes not handled by any case below raise UnsupportedOperationException.
         */
        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SummaryProto.Summary();
                }
                case NEW_BUILDER: {
                    return new SummaryBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the list is enough, because every other field is a String, a
                    // boolean or a message reference. Afterwards, additions first need
                    // ensureItemsIsMutable to copy the list.
                    items_.makeImmutable();
                    return null;
                }
                // Merges or compares other into this message one field at a time. Under the merge
                // visitor a string comes from other only when other's is non-empty; for example,
                // {eighth="p"} merged with {eighth="q"} becomes "q".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SummaryProto.Summary other = (SummaryProto.Summary) arg1;
                    firstValue_ = visitor.visitString(
                            !firstValue_.isEmpty(), firstValue_,
                            !other.firstValue_.isEmpty(), other.firstValue_);
                    secondValue_ = visitor.visitString(
                            !secondValue_.isEmpty(), secondValue_,
                            !other.secondValue_.isEmpty(), other.secondValue_);
                    thirdValue_ = visitor.visitString(
                            !thirdValue_.isEmpty(), thirdValue_,
                            !other.thirdValue_.isEmpty(), other.thirdValue_);
                    fourthValue_ = visitor.visitString(
                            !fourthValue_.isEmpty(), fourthValue_,
                            !other.fourthValue_.isEmpty(), other.fourthValue_);
                    // For a merge, other's items follow this message's items.
                    items_ = visitor.visitList(
                            items_, other.items_);
                    fifthValue_ = visitor.visitString(
                            !fifthValue_.isEmpty(), fifthValue_,
                            !other.fifthValue_.isEmpty(), other.fifthValue_);
                    sixthValue_ = visitor.visitString(
                            !sixthValue_.isEmpty(), sixthValue_,
                            !other.sixthValue_.isEmpty(), other.sixthValue_);
                    seventhValue_ = visitor.visitString(
                            !seventhValue_.isEmpty(), seventhValue_,
                            !other.seventhValue_.isEmpty(), other.seventhValue_);
                    eighthValue_ = visitor.visitString(
                            !eighthValue_.isEmpty(), eighthValue_,
                            !other.eighthValue_.isEmpty(), other.eighthValue_);
                    // When both messages carry an Extra, a merge combines the two; otherwise
                    // whichever one is present is kept.
                    extra_ = visitor.visitMessage(extra_, other.extra_);
                    // The flag is passed as its own presence indicator, so merging can set it to
                    // true but cannot clear it.
                    launchFlag_ = visitor.visitBoolean(launchFlag_, launchFlag_,
                            other.launchFlag_, other.launchFlag_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Consumes tags into this instance until readTag returns 0 at end of input or
                // skipField returns false. A tag packs the field number and wire type as number*8
                // + type; field 9, length-delimited, becomes 9*8+2 = 74, and field 10 becomes 82.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognized tags are skipped and their data discarded. Placing
                                // this label first does not change how the switch matches.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // for bytes that are not valid UTF-8.
                                    java.lang.String s = input.readStringRequireUtf8();

                                    // If field 1 appears more than once, the last value read is
                                    // kept.
                                    firstValue_ = s;
                                    break;
                                }
                                case 18: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    secondValue_ = s;
                                    break;
                                }
                                case 26: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    thirdValue_ = s;
                                    break;
                                }
                                case 34: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    fourthValue_ = s;
                                    break;
                                }
                                case 42: {
                                    java.lang.String s = input.readStringRequireUtf8();
                                    // Each field-5 occurrence adds one entry, so the list has to
                                    // be modifiable before add.
                                    ensureItemsIsMutable();
                                    items_.add(s);
                                    break;
                                }
                                case 50: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    fifthValue_ = s;
                                    break;
                                }
                                case 58: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    sixthValue_ = s;
                                    break;
                                }
                                case 66: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    seventhValue_ = s;
                                    break;
                                }
                                case 74: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    eighthValue_ = s;
                                    break;
                                }
                                // A repeated field 10 is merged into the Extra already held,
                                // rather than replacing it, so earlier values not present in the
                                // later occurrence are kept. A first occurrence is stored as read.
                                case 82: {
                                    com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                                    if (extra_ != null) {
                                        subBuilder = extra_.toBuilder();
                                    }
                                    extra_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(extra_);
                                        extra_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 88: {
                                    launchFlag_ = input.readBool();
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Because dynamicMethod throws no checked exceptions, the error is wrapped
                        // unchecked, with the partially parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are converted into InvalidProtocolBufferException
                        // that keeps only their message text.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After parsing finishes, control falls through to this case because the parsing
                // case returns nothing itself. The call then yields DEFAULT_INSTANCE, while the
                // parsed values remain in the instance this method ran on.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The parser is built lazily once. The volatile field and a recheck inside the
                    // class lock mean concurrent first callers all get the same parser.
                    if (PARSER == null) {
                        synchronized (SummaryProto.Summary.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<SummaryProto.Summary>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * This empty message serves as the GET_DEFAULT_INSTANCE result and as the base for each
         * SummaryBuilder and for the parser.
         */
        private static final SummaryProto.Summary DEFAULT_INSTANCE;

        static {
            SummaryProto.Summary defaultInstance = new SummaryProto.Summary();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes this instance's list, so any add that starts from the default instance has
            // to copy the list first.
            defaultInstance.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<SummaryProto.Summary> PARSER;
    }
}

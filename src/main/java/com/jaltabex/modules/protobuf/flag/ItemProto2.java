/*
 * Holds a protobuf-lite message of eight single strings, a repeated string list, a nested
 * ImageProto.Extra message and a boolean, and converts it to and from the protobuf wire format.
 * Values are set through Item.Builder, whose setters copy the working instance before writing and
 * then call the private setters on Item, which reject null. writeTo and getSerializedSize visit
 * the fields in the same ascending field-number order and skip the same default values, so the
 * size reported matches the bytes written. Parsing, merging, freezing and parser lookup all go
 * through dynamicMethod, which the GeneratedMessageLite runtime calls with a MethodToInvoke code.
 * One immutable DEFAULT_INSTANCE serves as the empty message and as the starting point for
 * builders and the parser.
 */
package com.jaltabex.modules.protobuf.flag;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ItemProto2 {

    public interface ItemOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class Item extends
            GeneratedMessageLite<
                    Item, Item.Builder> implements
            ItemOrBuilder {
        /**
         * Every string starts as "" and the list as an empty list that ensureItemsIsMutable
         * replaces before the first add. This way the isEmpty() and size() checks in writeTo,
         * getSerializedSize and VISIT never meet null. extra_ is the one field left null, and null
         * is how it marks field 10 as absent.
         */
        private Item() {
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
         * Neither writeTo nor getSerializedSize reads this. The only place that changes it is the
         * VISIT merge, which ORs in the other message's bits.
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
         * Each setter calls copyOnWrite before delegating, so a message already returned by
         * build() and the shared default instance are left unchanged. Null checks happen in the
         * private setters on Item, not here. No setter is offered for sixthValue_ or eighthValue_,
         * so those two fields get values only by parsing or merging.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Item, Builder> implements
                ItemOrBuilder {
            private Builder() {
                // Starts from the empty default instance; copyOnWrite makes the working copy
                // before the first change.
                super(DEFAULT_INSTANCE);
            }


            public Builder setFirstValue(java.lang.String value) {
                copyOnWrite();
                instance.setFirstValue(value);
                return this;
            }

            public Builder setSecondValue(java.lang.String value) {
                copyOnWrite();
                instance.setSecondValue(value);
                return this;
            }

            public Builder setThirdValue(java.lang.String value) {
                copyOnWrite();
                instance.setThirdValue(value);
                return this;
            }

            public Builder setFourthValue(java.lang.String value) {
                copyOnWrite();
                instance.setFourthValue(value);
                return this;
            }

            /**
             * Appends to any items already present rather than replacing them; two calls with
             * ["a"] and then ["b"] leave ["a", "b"].
             */
            public Builder addAllItems(
                    java.lang.Iterable<java.lang.String> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }

            public Builder setFifthValue(java.lang.String value) {
                copyOnWrite();
                instance.setFifthValue(value);
                return this;
            }

            public Builder setSeventhValue(java.lang.String value) {
                copyOnWrite();
                instance.setSeventhValue(value);
                return this;
            }

            public Builder setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                copyOnWrite();
                instance.setExtra(value);
                return this;
            }

            /**
             * The field is written directly because a boolean has no null to reject. Setting false
             * is the same as leaving it unset, so field 11 is then left out of the output.
             */
            public Builder setLaunchFlag(boolean value) {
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
         * Null is refused because the serializer calls isEmpty() on every string field. An empty
         * string is accepted, but it counts as unset, so writeTo omits field 1 for it.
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
         * Returns the backing list itself, not a copy; once MAKE_IMMUTABLE has run, that list
         * rejects changes.
         */
        public java.util.List<java.lang.String>
        getItemsList() {
            return items_;
        }

        /**
         * Switches to a modifiable list first, because items_ may still be the initial empty list
         * or one frozen by MAKE_IMMUTABLE. AbstractMessageLite.addAll then appends the values in
         * iteration order.
         */
        private void addAllItems(
                java.lang.Iterable<java.lang.String> values) {
            ensureItemsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, items_);
        }

        /**
         * A list that is already modifiable is kept, so repeated adds during one parse copy the
         * list at most once.
         */
        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
            }
        }

        public java.lang.String getFifthValue() {
            return fifthValue_;
        }

        private void setFifthValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fifthValue_ = value;
        }

        public java.lang.String getSixthValue() {
            return sixthValue_;
        }

        public java.lang.String getSeventhValue() {
            return seventhValue_;
        }

        private void setSeventhValue(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            seventhValue_ = value;
        }

        public java.lang.String getEighthValue() {
            return eighthValue_;
        }

        /**
         * Never returns null: an unset field 10 reads as the Extra default instance. writeTo and
         * getSerializedSize test extra_ directly instead, so that default is never written.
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
         * Every call yields a fresh builder whose fields hold the defaults: "", an empty list, no
         * Extra and false.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * An all-default message writes zero bytes, because each field holding its default (empty
         * string, null Extra, false) is omitted. Each item of field 5 gets its own tag, and empty
         * strings inside the list are still written. Any change to the conditions or the order
         * here has to be made in getSerializedSize as well.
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
            // -1 means the size has not been computed yet. After the first call the cached total
            // is returned unchanged, so it reflects the fields as they stood at that first call.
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
                // Worked example: items ["ab", "c"] give dataSize 3 + 2 = 5, counting one length
                // byte plus the characters for each.
                int dataSize = 0;
                for (int i = 0; i < items_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeStringSizeNoTag(items_.get(i));
                }
                // Field 5 with wire type 2 has tag 42, which is below 128 and so fits in one
                // varint byte; that is why the tag cost is a flat 1 per item. In the example above
                // this adds 2, for a field-5 total of 7.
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
            // Costs 2 bytes when true: one for tag 88 and one for the value. A false flag costs
            // nothing.
            if (launchFlag_) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(11, launchFlag_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Any code not matched below ends in UnsupportedOperationException.
         */
        @java.lang.Override
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ItemProto2.Item();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only the list needs freezing, because the other fields are Strings, a boolean
                // and a message reference. After this, adding to items_ requires
                // ensureItemsIsMutable to copy it first.
                case MAKE_IMMUTABLE: {
                    items_.makeImmutable();
                    return null;
                }
                // Combines this message with other field by field through the visitor. With the
                // merge visitor, a string is taken from other only when other's is non-empty, so
                // merging {first="a"} with {first=""} keeps "a".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Item other = (Item) arg1;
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
                    // On a merge, other's items are appended after this message's own items.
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
                    // When both sides hold an Extra, a merge combines them field by field; when
                    // only one side does, that one is kept.
                    extra_ = visitor.visitMessage(extra_, other.extra_);
                    // The flag's value doubles as its presence bit. A merge therefore turns it on
                    // when other's flag is true and never turns it off.
                    launchFlag_ = visitor.visitBoolean(launchFlag_, launchFlag_,
                            other.launchFlag_, other.launchFlag_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags into this instance until tag 0, meaning end of input, or until
                // skipField returns false. Each tag is the field number times 8 plus the wire
                // type: field 1, length-delimited (2), gives 1*8+2 = 10, and field 11 as a varint
                // (0) gives 88.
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
                                // Tags with no matching case, such as field numbers this class
                                // does not declare, are skipped and not kept. This label coming
                                // before the numbered cases has no effect on which case is chosen.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 fails with
                                    // InvalidProtocolBufferException on bytes that are not valid
                                    // UTF-8.
                                    java.lang.String s = input.readStringRequireUtf8();

                                    // A later occurrence of the same field overwrites an earlier
                                    // one, so input carrying field 1 twice ends with the second
                                    // value.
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
                                    // Every occurrence of field 5 appends one item, so the list
                                    // must be modifiable before add.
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
                                // If extra_ already holds a value, the newly read message is
                                // merged into a builder of the old one. Fields set only in the
                                // earlier occurrence therefore survive, while the first occurrence
                                // is simply stored.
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
                        // dynamicMethod declares no checked exceptions, so the failure is wrapped
                        // in a RuntimeException. The partly filled message is attached to it
                        // first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Any other IOException is turned into an InvalidProtocolBufferException
                        // that keeps only its message text.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsing case has no return of its own. After a normal end of input, control
                // falls into this case and returns DEFAULT_INSTANCE; the parsed values stay in the
                // instance this method was called on.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser lazily. The volatile field, together with a second null
                    // check under the class lock, makes concurrent first calls end up sharing one
                    // parser.
                    if (PARSER == null) {
                        synchronized (ItemProto2.Item.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Item>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * This empty message is returned for GET_DEFAULT_INSTANCE and is passed to each new
         * Builder and to the parser.
         */
        private static final ItemProto2.Item DEFAULT_INSTANCE;

        static {
            Item defaultInstance = new Item();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the default instance's list, so any add that starts from this instance must
            // go through ensureItemsIsMutable and copy the list first.
            defaultInstance.makeImmutable();
        }

        private static volatile com.google.protobuf.Parser<Item> PARSER;
    }
}

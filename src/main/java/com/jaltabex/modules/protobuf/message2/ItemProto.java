/*
 * Holds an Item protobuf-lite message with five strings and one boolean (name 1, type 2, code 3,
 * active 4, label 5, description 6) plus a nested ImageProto.Extra at field 7. Only ItemBuilder
 * changes field values: each of its setters calls copyOnWrite and then the matching private setter
 * on the instance under construction. writeTo and getSerializedSize skip fields that hold their
 * default, and the MERGE_FROM_STREAM case of dynamicMethod reads the same layout back. An
 * immutable DEFAULT_INSTANCE backs newBuilder, every new builder and the lazily created parser.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ItemProto {

    public interface ItemOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class Item extends GeneratedMessageLite<Item, Item.ItemBuilder> implements ItemOrBuilder {
        /**
         * Shared default with every string empty, active false and extra null. The static block
         * freezes it.
         */
        private static final Item DEFAULT_INSTANCE = new Item();
        /**
         * Stays null until set or read. Null is what marks field 7 as absent, so writeTo and
         * getSerializedSize test this field directly instead of calling getExtra.
         */
        private ImageProto.Extra extra_;
        private String name_;
        private String type_;
        private String code_;
        private boolean active_;
        private String label_;
        private String description_;
        /**
         * Created at most once, under the lock in GET_PARSER. It is volatile so that other threads
         * see the finished parser.
         */
        private static volatile Parser<Item> PARSER;

        /**
         * The strings start empty rather than null, so the isEmpty checks in writeTo,
         * getSerializedSize and VISIT never meet null.
         */
        private Item() {
            this.name_ = "";
            this.type_ = "";
            this.code_ = "";
            this.label_ = "";
            this.description_ = "";
        }

        /**
         * These private setters are reached only through ItemBuilder. Each one rejects null with
         * NullPointerException, which keeps the strings non-null and keeps extra null only while
         * unset.
         */
        private void setExtra(ImageProto.Extra value) {
            if (value != null) {
                this.extra_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setName(String value) {
            if (value != null) {
                this.name_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setActive(boolean value) {
            this.active_ = value;
        }

        private void setType(String value) {
            if (value != null) {
                this.type_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setCode(String value) {
            if (value != null) {
                this.code_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setLabel(String value) {
            if (value != null) {
                this.label_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setDescription(String value) {
            if (value != null) {
                this.description_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public String getName() {
            return this.name_;
        }

        public String getType() {
            return this.type_;
        }

        public String getCode() {
            return this.code_;
        }

        public String getLabel() {
            return this.label_;
        }

        public String getDescription() {
            return this.description_;
        }

        /**
         * Never returns null: an absent extra reads as the Extra default instance. Callers
         * therefore cannot tell "absent" from "set to default" through this getter.
         */
        public ImageProto.Extra getExtra() {
            if (this.extra_ == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.extra_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty strings are the proto3 default and are skipped. Example: name "ab" writes tag
            // byte 10, a length byte 2 and the two characters, four bytes in all.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!this.type_.isEmpty()) {
                output.writeString(2, getType());
            }
            if (!this.code_.isEmpty()) {
                output.writeString(3, getCode());
            }
            boolean z = this.active_;
            if (z) {
                output.writeBool(4, z);
            }
            if (!this.label_.isEmpty()) {
                output.writeString(5, getLabel());
            }
            if (!this.description_.isEmpty()) {
                output.writeString(6, getDescription());
            }
            // A set but empty Extra is still written, as a two-byte field 7 (tag plus zero
            // length), because only null counts as absent.
            if (this.extra_ != null) {
                output.writeMessage(7, getExtra());
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. After the first call the
            // cached total is returned directly.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // The conditions must mirror writeTo exactly. A field added to one method without the
            // other would make the reported size differ from the bytes actually written.
            int size2 = 0;
            if (!this.name_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (!this.type_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getType());
            }
            if (!this.code_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getCode());
            }
            boolean z = this.active_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(4, z);
            }
            if (!this.label_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getLabel());
            }
            if (!this.description_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(6, getDescription());
            }
            if (this.extra_ != null) {
                size2 += CodedOutputStream.computeMessageSize(7, getExtra());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public static ItemBuilder newBuilder() {
            // Starts from the default instance, so a new builder has all fields at their defaults
            // until its setters run.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class ItemBuilder extends GeneratedMessageLite.Builder<Item, ItemBuilder> implements ItemOrBuilder {
            private ItemBuilder() {
                super(Item.DEFAULT_INSTANCE);
            }

            public ItemBuilder setExtra(ImageProto.Extra value) {
                // copyOnWrite gives the builder its own mutable copy of the instance before the
                // first change. A message already built from this builder is therefore not altered
                // by later setter calls.
                copyOnWrite();
                ((Item) this.instance).setExtra(value);
                return this;
            }

            public ItemBuilder setName(String value) {
                copyOnWrite();
                ((Item) this.instance).setName(value);
                return this;
            }

            public ItemBuilder setActive(boolean value) {
                copyOnWrite();
                ((Item) this.instance).setActive(value);
                return this;
            }

            public ItemBuilder setType(String value) {
                copyOnWrite();
                ((Item) this.instance).setType(value);
                return this;
            }

            public ItemBuilder setCode(String value) {
                copyOnWrite();
                ((Item) this.instance).setCode(value);
                return this;
            }

            public ItemBuilder setLabel(String value) {
                copyOnWrite();
                ((Item) this.instance).setLabel(value);
                return this;
            }

            public ItemBuilder setDescription(String value) {
                copyOnWrite();
                ((Item) this.instance).setDescription(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Every case that breaks out of the switch returns DEFAULT_INSTANCE at the end.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                case IS_INITIALIZED:
                    // A non-null result means initialized, because Item has no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ItemBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Item other = (Item) arg1;
                    // With the merge visitor, a non-empty string from the other message replaces
                    // the current one, while an empty one leaves the current value unchanged.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, !other.type_.isEmpty(), other.type_);
                    this.code_ = visitor.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                    this.active_ = visitor.visitBoolean(this.active_, this.active_, other.active_, other.active_);
                    this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                    this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                    // When both sides hold an Extra, the merge visitor merges them field by field.
                    // Otherwise it keeps whichever side is non-null.
                    this.extra_ = (ImageProto.Extra) visitor.visitMessage(this.extra_, other.extra_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags 10, 18, 26, 42, 50 and 58 are fields 1, 2, 3, 5, 6 and 7 with
                            // the length-delimited wire type, for example 3 << 3 | 2 = 26. Tag 32
                            // is field 4 as a varint.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // invalid UTF-8, and the catch below wraps that exception.
                                this.name_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.type_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.code_ = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.active_ = input.readBool();
                            } else if (tag == 42) {
                                this.label_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.description_ = input.readStringRequireUtf8();
                            } else if (tag == 58) {
                                // If field 7 appears more than once, later copies are merged into
                                // the earlier value instead of replacing it. The old value is
                                // turned into a builder, the new one is read, and then the new one
                                // is merged on top.
                                ImageProto.Extra.Builder subBuilder = null;
                                if (this.extra_ != null) {
                                    subBuilder = this.extra_.toBuilder();
                                }
                                this.extra_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.extra_);
                                    this.extra_ = subBuilder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so errors leave
                            // wrapped in RuntimeException with the partly read Item attached.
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
                        synchronized (Item.class) {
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
            // Freezes the shared default once, when the class loads.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}

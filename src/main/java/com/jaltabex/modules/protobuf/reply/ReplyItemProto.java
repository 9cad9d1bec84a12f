package com.jaltabex.modules.protobuf.reply;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ReplyItemProto {

    public interface ItemOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Lite message with eight fields. Strings and the boolean are written only when they hold a
     * non-default value. The Extra submessage is written only after it has been set. Changes go
     * through Builder, which starts from the immutable DEFAULT_INSTANCE.
     */
    public static final class Item extends GeneratedMessageLite<Item, Item.Builder> implements ItemOrBuilder {
        private static final Item DEFAULT_INSTANCE;
        private static volatile Parser<Item> PARSER;
        private boolean enabled_;
        private ImageProto.Extra extra_;
        private String title_ = "";
        private String author_ = "";
        private String category_ = "";
        private String link_ = "";
        private String description_ = "";
        private String tag_ = "";

        private Item() {
        }

        public String getTitle() {
            return this.title_;
        }

        /**
         * Null throws NullPointerException. An empty string is accepted and leaves the field off
         * the wire. The other string setters and setExtra follow the same null rule.
         */
        private void setTitle(String value) {
            if (value != null) {
                this.title_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public String getAuthor() {
            return this.author_;
        }

        private void setAuthor(String value) {
            if (value != null) {
                this.author_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public String getCategory() {
            return this.category_;
        }

        private void setCategory(String value) {
            if (value != null) {
                this.category_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public String getLink() {
            return this.link_;
        }

        private void setLink(String value) {
            if (value != null) {
                this.link_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setEnabled(boolean value) {
            this.enabled_ = value;
        }

        public String getDescription() {
            return this.description_;
        }

        private void setDescription(String value) {
            if (value != null) {
                this.description_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public String getTag() {
            return this.tag_;
        }

        private void setTag(String value) {
            if (value != null) {
                this.tag_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public ImageProto.Extra getExtra() {
            // An unset extra_ reads as the Extra default instance, so callers never get null. To
            // test presence, check extra_ itself.
            ImageProto.Extra extra = this.extra_;
            return extra == null ? ImageProto.Extra.getDefaultInstance() : extra;
        }

        private void setExtra(ImageProto.Extra value) {
            if (value != null) {
                this.extra_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; the first result is stored in
            // memoizedSerializedSize.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each condition here must match its twin in writeTo, or the stated size will disagree
            // with the bytes written. For example, title "ab" costs 1 tag byte + 1 length byte + 2
            // data bytes = 4.
            if (!this.title_.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAuthor());
            }
            if (!this.category_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getCategory());
            }
            if (!this.link_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getLink());
            }
            boolean enabled = this.enabled_;
            if (enabled) {
                // True costs 2 bytes: tag 40 plus a one-byte varint.
                size += CodedOutputStream.computeBoolSize(5, enabled);
            }
            if (!this.description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getDescription());
            }
            if (!this.tag_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getTag());
            }
            // This tests extra_, not getExtra(), so an Extra set explicitly is written even when
            // empty. An empty one costs 2 bytes: the tag plus a zero length.
            if (this.extra_ != null) {
                size += CodedOutputStream.computeMessageSize(8, getExtra());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, matching the tags read in
            // MERGE_FROM_STREAM.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(2, getAuthor());
            }
            if (!this.category_.isEmpty()) {
                output.writeString(3, getCategory());
            }
            if (!this.link_.isEmpty()) {
                output.writeString(4, getLink());
            }
            boolean enabled = this.enabled_;
            if (enabled) {
                output.writeBool(5, enabled);
            }
            if (!this.description_.isEmpty()) {
                output.writeString(6, getDescription());
            }
            if (!this.tag_.isEmpty()) {
                output.writeString(7, getTag());
            }
            if (this.extra_ != null) {
                output.writeMessage(8, getExtra());
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized, since there are no
                    // required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Item other = (Item) arg1;
                    // isEmpty() ^ true is each side's presence flag, so an empty string counts as
                    // absent when the visitor picks a value.
                    this.title_ = visitor.visitString(this.title_.isEmpty() ^ true, this.title_, other.title_.isEmpty() ^ true, other.title_);
                    this.author_ = visitor.visitString(this.author_.isEmpty() ^ true, this.author_, other.author_.isEmpty() ^ true, other.author_);
                    this.category_ = visitor.visitString(this.category_.isEmpty() ^ true, this.category_, other.category_.isEmpty() ^ true, other.category_);
                    this.link_ = visitor.visitString(this.link_.isEmpty() ^ true, this.link_, other.link_.isEmpty() ^ true, other.link_);
                    boolean enabled = this.enabled_;
                    // The boolean's own value is its presence flag, so false and unset cannot be
                    // told apart.
                    this.enabled_ = visitor.visitBoolean(enabled, enabled, other.enabled_, other.enabled_);
                    this.description_ = visitor.visitString(this.description_.isEmpty() ^ true, this.description_, other.description_.isEmpty() ^ true, other.description_);
                    this.tag_ = visitor.visitString(this.tag_.isEmpty() ^ true, this.tag_, other.tag_.isEmpty() ^ true, other.tag_);
                    this.extra_ = visitor.visitMessage(this.extra_, other.extra_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left 3, OR'd with the wire type.
                            // So 10, 18, 26, 34, 50 and 58 are fields 1–4, 6 and 7 as
                            // length-delimited (type 2), 40 is field 5 as a varint (type 0), and
                            // 66 is field 8. A tag of 0 marks end of input.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Invalid UTF-8 fails the parse instead of being stored. A field
                                // that repeats keeps its last value.
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.author_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.category_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.link_ = input.readStringRequireUtf8();
                            } else if (tag == 40) {
                                this.enabled_ = input.readBool();
                            } else if (tag == 50) {
                                this.description_ = input.readStringRequireUtf8();
                            } else if (tag == 58) {
                                this.tag_ = input.readStringRequireUtf8();
                            } else if (tag == 66) {
                                ImageProto.Extra.Builder subBuilder = null;
                                // A second occurrence of field 8 is merged into the Extra already
                                // read instead of replacing it.
                                if (this.extra_ != null) {
                                    subBuilder = this.extra_.toBuilder();
                                }
                                this.extra_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.extra_);
                                    this.extra_ = subBuilder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as unchecked exceptions that carry the partly
                            // filled message. Plain IOExceptions are first wrapped as
                            // InvalidProtocolBufferException.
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
                    // The parser is created lazily with double-checked locking. PARSER is volatile
                    // so other threads see the fully built instance.
                    if (PARSER == null) {
                        synchronized (Item.class) {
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
            // The shared default is made immutable at class load. Every builder starts from it.
            Item defaultInstance = new Item();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
            private Builder() {
                super(Item.DEFAULT_INSTANCE);
            }

            public Builder setExtra(ImageProto.Extra value) {
                // copyOnWrite runs before every change, so an instance still shared with the
                // default or with a built message is never altered in place.
                copyOnWrite();
                ((Item) this.instance).setExtra(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((Item) this.instance).setTitle(value);
                return this;
            }

            public Builder setEnabled(boolean value) {
                copyOnWrite();
                ((Item) this.instance).setEnabled(value);
                return this;
            }

            public Builder setAuthor(String value) {
                copyOnWrite();
                ((Item) this.instance).setAuthor(value);
                return this;
            }

            public Builder setCategory(String value) {
                copyOnWrite();
                ((Item) this.instance).setCategory(value);
                return this;
            }

            public Builder setLink(String value) {
                copyOnWrite();
                ((Item) this.instance).setLink(value);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                ((Item) this.instance).setDescription(value);
                return this;
            }

            public Builder setTag(String value) {
                copyOnWrite();
                ((Item) this.instance).setTag(value);
                return this;
            }
        }
    }
}

/*
 * Defines the Item protobuf-lite message with a title (field 1), a subtitle (field 2) and a nested
 * ImageProto.Extra (field 3). An immutable DEFAULT_INSTANCE seeds ItemBuilder through newBuilder,
 * and each builder method copies the instance before writing. The dynamicMethod handler covers
 * creation, merging, stream parsing and parser lookup, while getSerializedSize and writeTo encode
 * only non-empty strings and a present media. The builder's method names differ from the fields
 * they set: setContext stores the media and setMedia stores the title, so callers have to go by
 * the parameter type.
 */
package com.jaltabex.modules.protobuf.flag;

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

        private static final Item DEFAULT_INSTANCE;
        private static volatile Parser<Item> PARSER = null;
        private String title = "";
        private String subtitle = "";
        private ImageProto.Extra media;

        public static final class ItemBuilder extends Builder<Item, Item.ItemBuilder> implements ItemOrBuilder {

            private ItemBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Stores value in the media field; a null value throws NullPointerException after the
             * copy has been made.
             */
            public ItemBuilder setContext(ImageProto.Extra value) {
                copyOnWrite();
                ((Item) this.instance).setMedia(value);
                return this;
            }

            /**
             * Writes the given string to title, not to media.
             */
            public ItemBuilder setMedia(String str) {
                copyOnWrite();
                ((Item) this.instance).setTitle(str);
                return this;
            }

            public ItemBuilder setSubtitle(String str) {
                copyOnWrite();
                ((Item) this.instance).setSubtitle(str);
                return this;
            }
        }

        static {
            // Frozen once so every builder and the parser share it without changing it.
            DEFAULT_INSTANCE = new Item();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Item() {
        }

        private void setMedia(ImageProto.Extra value) {
            // Null is rejected so the string fields stay non-null for the isEmpty checks, and a
            // null media still means unset.
            if (value == null) {
                throw new NullPointerException();
            }
            this.media = value;
        }

        private void setTitle(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.title = str;
        }

        private void setSubtitle(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.subtitle = str;
        }

        public static ItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public ImageProto.Extra getMedia() {
            // Returns the Extra default instance when media is unset, so callers never receive
            // null.
            if (this.media == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.media;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                // A non-null result means initialized; Item has no required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the fields hold strings and a message reference, with no
                    // repeated list.
                    return null;
                case NEW_BUILDER:
                    return new ItemBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    Item item2 = (Item) obj2;
                    // For a merge, a non-empty value from item2 replaces this one and an empty one
                    // leaves it; media is merged field by field through visitMessage.
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !item2.title.isEmpty(), item2.title);
                    this.subtitle = visitor.visitString(!this.subtitle.isEmpty(), this.subtitle, !item2.subtitle.isEmpty(), item2.subtitle);
                    this.media = visitor.visitMessage(this.media, item2.media);
                    // Item keeps no presence bits, so both paths simply return this.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        return this;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean z = false;
                    while (!z) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // A zero tag means end of input and falls through to set z; tags 10,
                            // 18 and 26 are fields 1, 2 and 3, each length-delimited (wire type
                            // 2).
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    this.title = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                if (readTag == 18) {
                                    this.subtitle = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                if (readTag == 26) {
                                    // A second occurrence of field 3 is merged into the existing
                                    // media instead of replacing it.
                                    ImageProto.Extra.Builder builder = this.media != null ? this.media.toBuilder() : null;
                                    this.media = codedInputStream.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom(this.media);
                                        this.media = builder.buildPartial();
                                    }
                                    continue;
                                }
                                // Unknown fields are skipped and parsing continues; a false return
                                // falls through and ends the loop.
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partially filled message travels with the exception so the
                            // runtime can report what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER, so only one parser is created
                    // even under concurrent first calls.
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
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            // -1 means not yet computed; afterwards the cached size is reused.
            if (i != -1) {
                return i;
            }
            i = 0;
            if (!this.title.isEmpty()) {
                // For example, title "Hi" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in
                // total.
                i = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.subtitle.isEmpty()) {
                i += CodedOutputStream.computeStringSize(2, getSubtitle());
            }
            if (this.media != null) {
                i += CodedOutputStream.computeMessageSize(3, getMedia());
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Uses the same order and tests as getSerializedSize so the written length matches the
            // computed one.
            if (!this.title.isEmpty()) {
                codedOutputStream.writeString(1, getTitle());
            }
            if (!this.subtitle.isEmpty()) {
                codedOutputStream.writeString(2, getSubtitle());
            }
            if (this.media != null) {
                codedOutputStream.writeMessage(3, getMedia());
            }
        }
    }

}

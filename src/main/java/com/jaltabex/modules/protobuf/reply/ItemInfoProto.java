package com.jaltabex.modules.protobuf.reply;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;
import java.util.Map;

/**
 * Holder for the ItemInfo message type; it carries no state of its own.
 */
public final class ItemInfoProto {

    /**
     * Lite protobuf message with string, bool, map and nested-message fields numbered 1 to 12.
     * Changes go through ItemInfoBuilder, which copies before writing. A field at its default
     * (empty string, false, null image, empty map) is never written, so on the wire it cannot be
     * told apart from one that was never set.
     */
    public static final class ItemInfo extends GeneratedMessageLite<ItemInfo, ItemInfo.ItemInfoBuilder> implements ItemInfoOrBuilder {
        /**
         * Every builder and parser starts from this instance, so it must not change after the
         * static block freezes it.
         */
        private static final ItemInfo DEFAULT_INSTANCE = new ItemInfo();
        /**
         * Combined by OR when one message is merged into another.
         */
        private int bitField;
        /**
         * Starts as the shared empty map; parsing swaps in a mutable copy before the first entry
         * is added.
         */
        private MapFieldLite<String, String> extras = MapFieldLite.emptyMapField();
        /**
         * Null means the image is absent; getImage returns the default instance in that case.
         */
        private ImageProto.Extra image;
        private boolean hidden;
        private boolean visible;
        private boolean pinned;
        private String title = "";
        private String author = "";
        private String summary = "";
        private String link = "";
        private String imageUrl = "";
        private boolean featured;
        private String source = "";
        /**
         * Created lazily in GET_PARSER; volatile so the unsynchronized first read sees a fully
         * built parser.
         */
        private static volatile Parser<ItemInfo> PARSER;
        private ItemInfo() {
        }

        /**
         * Rejects null, and no clear method exists here, so once an image is set, field 11 is
         * always serialized.
         */
        private void setImage(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            image = value;
        }

        /**
         * Null is rejected so the string fields stay non-null, which the isEmpty checks in merging
         * and serialization rely on.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
        }

        private void setVisible(boolean value) {
            visible = value;
        }

        private void setAuthor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            author = value;
        }

        private void setPinned(boolean value) {
            pinned = value;
        }

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary = value;
        }

        private void setHidden(boolean value) {
            hidden = value;
        }

        private void setLink(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            link = value;
        }

        private void setImageUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            imageUrl = value;
        }

        private void setSource(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            source = value;
        }

        /**
         * The builder starts from the frozen default instance; nothing is copied until the first
         * setter runs.
         */
        public static ItemInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Nested holder class, so the entry prototype is built only when field 9 is first parsed
         * or serialized. Key and value are both strings that default to "".
         */
        private static final class ItemInfoDefaults {
            static final MapEntryLite<String, String> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }

        /**
         * Every setter calls copyOnWrite first, so messages already built from this builder keep
         * their values.
         */
        public static final class ItemInfoBuilder extends GeneratedMessageLite.Builder<ItemInfo, ItemInfoBuilder> implements ItemInfoOrBuilder {
            private ItemInfoBuilder() {
                super(ItemInfo.DEFAULT_INSTANCE);
            }

            public ItemInfoBuilder setImage(ImageProto.Extra value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setImage(value);
                return this;
            }

            public ItemInfoBuilder setTitle(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setTitle(value);
                return this;
            }

            public ItemInfoBuilder setVisible(boolean value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setVisible(value);
                return this;
            }

            public ItemInfoBuilder setAuthor(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setAuthor(value);
                return this;
            }

            public ItemInfoBuilder setPinned(boolean value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setPinned(value);
                return this;
            }

            public ItemInfoBuilder setSummary(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setSummary(value);
                return this;
            }

            public ItemInfoBuilder setHidden(boolean value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setHidden(value);
                return this;
            }

            public ItemInfoBuilder setLink(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setLink(value);
                return this;
            }

            public ItemInfoBuilder setImageUrl(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setImageUrl(value);
                return this;
            }

            public ItemInfoBuilder setSource(String value) {
                this.copyOnWrite();
                ((ItemInfo)this.instance).setSource(value);
                return this;
            }
        }

        private MapFieldLite<String, String> getExtrasMap() {
            return this.extras;
        }

        public String getTitle() {
            return this.title;
        }

        public String getAuthor() {
            return this.author;
        }

        public String getSummary() {
            return this.summary;
        }

        public String getLink() {
            return this.link;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getSource() {
            return this.source;
        }

        /**
         * Never returns null. An absent image and a default one read the same here; only the null
         * field separates them.
         */
        public ImageProto.Extra getImage() {
            if (this.image == null) {
                return ImageProto.Extra.getDefaultInstance();
            } else {
                return this.image;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Single entry point the lite runtime calls to allocate, freeze, merge, parse and look
            // up the parser.
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemInfoProto.ItemInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Strings and booleans are immutable values; the map is the only field in this
                    // class that needs freezing.
                    this.extras.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ItemInfoBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    ItemInfoProto.ItemInfo other = (ItemInfoProto.ItemInfo)arg1;
                    // Under a merge, a non-empty string from the other message replaces this one,
                    // and an empty one leaves this value alone.
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.author = visitor.visitString(!this.author.isEmpty(), this.author, !other.author.isEmpty(), other.author);
                    this.summary = visitor.visitString(!this.summary.isEmpty(), this.summary, !other.summary.isEmpty(), other.summary);
                    this.link = visitor.visitString(!this.link.isEmpty(), this.link, !other.link.isEmpty(), other.link);
                    this.imageUrl = visitor.visitString(!this.imageUrl.isEmpty(), this.imageUrl, !other.imageUrl.isEmpty(), other.imageUrl);
                    // A flag takes the other message's value only when that value is true, so a
                    // merge can set a flag but never clear one.
                    this.featured = visitor.visitBoolean(this.featured, this.featured, other.featured, other.featured);
                    this.visible = visitor.visitBoolean(this.visible, this.visible, other.visible, other.visible);
                    this.pinned = visitor.visitBoolean(this.pinned, this.pinned, other.pinned, other.pinned);
                    // The other message's entries are added, and where keys are equal its values
                    // win.
                    this.extras = visitor.visitMap(this.extras, other.getExtrasMap());
                    this.source = visitor.visitString(!this.source.isEmpty(), this.source, !other.source.isEmpty(), other.source);
                    // Nested messages are merged field by field instead of being replaced.
                    this.image = visitor.visitMessage(this.image, other.image);
                    this.hidden = visitor.visitBoolean(this.hidden, this.hidden, other.hidden, other.hidden);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    // Each tag is the field number times 8 plus the wire type. For example, 10 is
                    // field 1 length-delimited, 48 is field 6 varint and 96 is field 12 varint.
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                // Tag 0 means the input is exhausted.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Invalid UTF-8 fails the parse instead of yielding a garbled
                                    // string.
                                    this.title = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.author = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.summary = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.link = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.imageUrl = input.readStringRequireUtf8();
                                    break;
                                case 48:
                                    this.featured = input.readBool();
                                    break;
                                case 56:
                                    this.visible = input.readBool();
                                    break;
                                case 64:
                                    this.pinned = input.readBool();
                                    break;
                                case 74:
                                    // The map may still be the shared empty or frozen one, so it
                                    // is copied before the first entry is added.
                                    if (!this.extras.isMutable()) {
                                        this.extras = this.extras.mutableCopy();
                                    }

                                    // If a key appears again in the input, the later value
                                    // replaces the earlier one.
                                    ItemInfoDefaults.DEFAULT_ENTRY.parseInto(this.extras, input, extensionRegistry);
                                    break;
                                case 82:
                                    this.source = input.readStringRequireUtf8();
                                    break;
                                case 90:
                                    // A repeated field 11 is merged into the image read so far
                                    // rather than replacing it.
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (this.image != null) {
                                        subBuilder = this.image.toBuilder();
                                    }

                                    this.image = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.image);
                                        this.image = subBuilder.buildPartial();
                                    }
                                    break;
                                case 96:
                                    this.hidden = input.readBool();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept, so re-serializing
                                    // drops them. A false return, on an end-group tag, stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message travels with the exception, so callers can
                            // see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped in the same exception type, so callers
                            // handle only one kind.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking; only the first caller to find PARSER null builds it.
                    if (PARSER == null) {
                        synchronized(ItemInfoProto.ItemInfo.class) {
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

        static {
            // Freezing the shared default means builders must copy before writing, which
            // copyOnWrite does.
            DEFAULT_INSTANCE.makeImmutable();
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size is not computed yet. The cache holds because a built message is
            // not changed afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Each condition must match writeTo exactly, or the computed size disagrees with
                // the bytes written. For example, title "abc" costs 1 tag byte, 1 length byte and
                // 3 data bytes, 5 in all.
                if (!this.title.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getTitle());
                }

                if (!this.author.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.getAuthor());
                }

                if (!this.summary.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, this.getSummary());
                }

                if (!this.link.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(4, this.getLink());
                }

                if (!this.imageUrl.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(5, this.getImageUrl());
                }

                if (this.featured) {
                    size += CodedOutputStream.computeBoolSize(6, this.featured);
                }

                if (this.visible) {
                    size += CodedOutputStream.computeBoolSize(7, this.visible);
                }

                if (this.pinned) {
                    size += CodedOutputStream.computeBoolSize(8, this.pinned);
                }

                // Each entry is counted as its own field 9 record holding the key and value.
                for (Map.Entry<String, String> entry : this.getExtrasMap().entrySet()) {
                    size += ItemInfoDefaults.DEFAULT_ENTRY.computeMessageSize(9, entry.getKey(), entry.getValue());
                }

                if (!this.source.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(10, this.getSource());
                }

                // Tests the field, not getImage, so a set but default image still costs 2 bytes: a
                // tag and a zero length.
                if (this.image != null) {
                    size += CodedOutputStream.computeMessageSize(11, this.getImage());
                }

                if (this.hidden) {
                    size += CodedOutputStream.computeBoolSize(12, this.hidden);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order with the same skips as getSerializedSize;
            // an empty string or false flag costs no bytes.
            if (!this.title.isEmpty()) {
                output.writeString(1, this.getTitle());
            }

            if (!this.author.isEmpty()) {
                output.writeString(2, this.getAuthor());
            }

            if (!this.summary.isEmpty()) {
                output.writeString(3, this.getSummary());
            }

            if (!this.link.isEmpty()) {
                output.writeString(4, this.getLink());
            }

            if (!this.imageUrl.isEmpty()) {
                output.writeString(5, this.getImageUrl());
            }

            if (this.featured) {
                output.writeBool(6, this.featured);
            }

            if (this.visible) {
                output.writeBool(7, this.visible);
            }

            if (this.pinned) {
                output.writeBool(8, this.pinned);
            }

            // Entries are written in the map's iteration order, one field 9 record each.
            for (Map.Entry<String, String> entry : this.getExtrasMap().entrySet()) {
                ItemInfoDefaults.DEFAULT_ENTRY.serializeTo(output, 9, entry.getKey(), entry.getValue());
            }

            if (!this.source.isEmpty()) {
                output.writeString(10, this.getSource());
            }

            if (this.image != null) {
                output.writeMessage(11, this.getImage());
            }

            if (this.hidden) {
                output.writeBool(12, this.hidden);
            }

        }
    }

    /**
     * Shared by the message and its builder; it declares no accessors.
     */
    public interface ItemInfoOrBuilder extends MessageLiteOrBuilder {
    }
}

/*
 * Defines ContentItem, a protobuf-lite message with eleven fields: four strings, int and long
 * numbers, a boolean, a repeated string list of tags and a nested ImageProto.Extra. Callers get a
 * builder from newBuilder(), whose setters copy the held instance on write and forward to the
 * private setters, then build an immutable message. The runtime drives parsing, merging, freezing
 * and parser creation through dynamicMethod. getSerializedSize and writeTo emit each field by
 * number only when it differs from its default, and the two must stay in step, since the computed
 * size is what length prefixes and output buffers are based on.
 */
package com.jaltabex.modules.protobuf.messages6;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;
import java.util.List;

public final class ContentProto {
    public interface ContentItemOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Strings start empty and tags start as a shared empty list, so a zero or empty value means
     * "absent" on the wire; only extra uses null to mark absence.
     */
    public static final class ContentItem extends GeneratedMessageLite<ContentItem, ContentItem.ContentItemBuilder> implements ContentItemOrBuilder {
        /**
         * Each setter calls copyOnWrite first so that a message already returned by build() is
         * copied rather than changed, then applies the value to the held instance.
         */
        public static final class ContentItemBuilder extends GeneratedMessageLite.Builder<ContentItem, ContentItemBuilder>
                implements ContentItemOrBuilder {
            private ContentItemBuilder() {
                super(ContentItem.DEFAULT_INSTANCE);
            }

            public ContentItemBuilder setSortOrder(int sortOrder) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setSortOrder(sortOrder);
                return this;
            }

            public ContentItemBuilder setTimestamp(long timestamp) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setTimestamp(timestamp);
                return this;
            }

            public ContentItemBuilder setExtra(ImageProto.Extra extra) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setExtra(extra);
                return this;
            }

            /**
             * Appends to the existing tags rather than replacing them.
             */
            public ContentItemBuilder addAllTags(Iterable<String> tags) {
                this.copyOnWrite();
                ((ContentItem) this.instance).addAllTags(tags);
                return this;
            }

            public ContentItemBuilder setTitle(String title) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setTitle(title);
                return this;
            }

            public ContentItemBuilder setVisible(boolean visible) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setVisible(visible);
                return this;
            }

            public ContentItemBuilder setSubtitle(String subtitle) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setSubtitle(subtitle);
                return this;
            }

            public ContentItemBuilder setCount(int count) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setCount(count);
                return this;
            }

            public ContentItemBuilder setDuration(long duration) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setDuration(duration);
                return this;
            }

            public ContentItemBuilder setUrl(String url) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setUrl(url);
                return this;
            }

            public ContentItemBuilder setSource(String source) {
                this.copyOnWrite();
                ((ContentItem) this.instance).setSource(source);
                return this;
            }
        }

        /**
         * Shared frozen empty message; newBuilder starts from it and the parser uses it as the
         * prototype for new instances.
         */
        private static final ContentItem DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so the double-checked read sees a fully
         * constructed parser.
         */
        private static volatile Parser<ContentItem> PARSER;
        private int bitField;
        private int count;
        private ImageProto.Extra extra;
        private long duration;
        private String source;
        private int sortOrder;
        private String subtitle;
        /**
         * Starts as the immutable empty list and is swapped for a mutable copy on the first
         * append.
         */
        private Internal.ProtobufList<String> tags;
        private long timestamp;
        private String title;
        private String url;
        private boolean visible;

        static {
            DEFAULT_INSTANCE = new ContentItem();
            // Freezes the tags list so the shared default can never gain tags through a later
            // append.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Non-null empty strings let the size and write checks call isEmpty without null guards;
         * the setters keep that rule by rejecting null.
         */
        private ContentItem() {
            this.title = "";
            this.subtitle = "";
            this.url = "";
            this.source = "";
            this.tags = emptyProtobufList();
        }

        private void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        private void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Null is rejected because a null field is how the message records that extra is unset.
         */
        private void setExtra(ImageProto.Extra extra) {
            if (extra == null) {
                throw new NullPointerException();
            } else {
                this.extra = extra;
            }
        }

        /**
         * ensureTagsIsMutable must run first, since appending to the shared empty list or a frozen
         * list would fail.
         */
        private void addAllTags(Iterable<String> tags) {
            this.ensureTagsIsMutable();
            AbstractMessageLite.addAll(tags, this.tags);
        }

        private void setTitle(String title) {
            if (title == null) {
                throw new NullPointerException();
            } else {
                this.title = title;
            }
        }

        private void setVisible(boolean visible) {
            this.visible = visible;
        }

        private void setCount(int count) {
            this.count = count;
        }

        private void setDuration(long duration) {
            this.duration = duration;
        }

        private void setSubtitle(String subtitle) {
            if (subtitle == null) {
                throw new NullPointerException();
            } else {
                this.subtitle = subtitle;
            }
        }

        private void setUrl(String url) {
            if (url == null) {
                throw new NullPointerException();
            } else {
                this.url = url;
            }
        }

        private void setSource(String source) {
            if (source == null) {
                throw new NullPointerException();
            } else {
                this.source = source;
            }
        }

        /**
         * Starts from the shared default, so a fresh builder has empty strings, zero numbers, no
         * tags and no extra.
         */
        public static ContentItem.ContentItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only when the current list is frozen, so repeated appends reuse the same mutable
         * list.
         */
        private void ensureTagsIsMutable() {
            if (!this.tags.isModifiable()) {
                this.tags = GeneratedMessageLite.mutableCopy(this.tags);
            }

        }

        public String getTitle() {
            return this.title;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getUrl() {
            return this.url;
        }

        public String getSource() {
            return this.source;
        }

        /**
         * Single dispatcher the GeneratedMessageLite runtime calls for each lifecycle step; cases
         * that break fall through to return DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentItem();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only tags needs freezing; the other fields hold primitives, strings or a message
                // reference.
                case MAKE_IMMUTABLE:
                    this.tags.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ContentItem.ContentItemBuilder();
                // Each visit call gets a presence flag of non-empty or non-zero for both sides;
                // under the merge visitor the other value wins only when present, so merging title
                // "a" with title "" keeps "a".
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ContentItem other = (ContentItem) arg1;
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.subtitle = visitor.visitString(!this.subtitle.isEmpty(), this.subtitle, !other.subtitle.isEmpty(), other.subtitle);
                    this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                    this.sortOrder = visitor.visitInt(this.sortOrder != 0, this.sortOrder, other.sortOrder != 0, other.sortOrder);
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                    this.source = visitor.visitString(!this.source.isEmpty(), this.source, !other.source.isEmpty(), other.source);
                    this.duration = visitor.visitLong(this.duration != 0L, this.duration, other.duration != 0L, other.duration);
                    // Under merging, the other message's tags are appended after these ones.
                    this.tags = visitor.visitList(this.tags, other.tags);
                    // The value doubles as its own presence flag, so a false in other never clears
                    // a true here.
                    this.visible = visitor.visitBoolean(this.visible, this.visible, other.visible, other.visible);
                    // A nested extra is merged field by field rather than replaced when both sides
                    // hold one.
                    this.extra = visitor.visitMessage(this.extra, other.extra);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads tags until end of input (tag 0) or an end-group tag that skipField
                    // declines; a scalar field seen twice keeps its last value.
                    while (!done) {
                        try {
                            ImageProto.Extra.Builder extraBuilder;
                            // Each tag is (field number << 3) | wire type.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 is field 1 with wire type 2 (length-delimited);
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException.
                                case 10:
                                    String titleValue = input.readStringRequireUtf8();
                                    this.title = titleValue;
                                    break;
                                case 18:
                                    String subtitleValue = input.readStringRequireUtf8();
                                    this.subtitle = subtitleValue;
                                    break;
                                case 26:
                                    String text = input.readStringRequireUtf8();
                                    this.url = text;
                                    break;
                                // 32 = 4 << 3 | 0, a varint; 40, 48, 64 and 80 follow the same
                                // pattern for fields 5, 6, 8 and 10.
                                case 32:
                                    this.sortOrder = input.readInt32();
                                    break;
                                case 40:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 48:
                                    this.count = input.readInt32();
                                    break;
                                case 58:
                                    text = input.readStringRequireUtf8();
                                    this.source = text;
                                    break;
                                case 64:
                                    this.duration = input.readInt64();
                                    break;
                                // 74 = 9 << 3 | 2; each occurrence appends one tag, so the list
                                // keeps wire order and duplicates.
                                case 74:
                                    text = input.readStringRequireUtf8();
                                    if (!this.tags.isModifiable()) {
                                        this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                                    }

                                    this.tags.add(text);
                                    break;
                                case 80:
                                    this.visible = input.readBool();
                                    break;
                                // When extra is already set, the newly read message is merged into
                                // a builder of the old one, so two occurrences of field 11 combine
                                // instead of the second replacing the first.
                                case 90:
                                    extraBuilder = null;
                                    if (this.extra != null) {
                                        extraBuilder = this.extra.toBuilder();
                                    }

                                    this.extra = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (extraBuilder != null) {
                                        extraBuilder.mergeFrom(this.extra);
                                        this.extra = extraBuilder.buildPartial();
                                    }
                                    break;
                                // Unknown fields are skipped, not kept; skipField returns false on
                                // an end-group tag, which ends this message.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors escape as RuntimeException whose cause carries the
                            // partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first converted to
                            // InvalidProtocolBufferException so both paths surface the same cause
                            // type.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                // The unsynchronized check avoids taking the lock once the parser exists; the
                // inner check stops two threads from both creating one.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ContentItem.class) {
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

        /**
         * Returns the internal list itself; building freezes it through MAKE_IMMUTABLE, so callers
         * of a built message cannot modify it.
         */
        public List<String> getTagsList() {
            return this.tags;
        }

        /**
         * Never returns null; to tell an unset extra from a set default one, test the field for
         * null as writeTo does.
         */
        public ImageProto.Extra getExtra() {
            return this.extra == null ? ImageProto.Extra.getDefaultInstance() : this.extra;
        }

        /**
         * Sums each present field's tag plus payload in field order and caches the result in
         * memoizedSerializedSize, where -1 means not yet computed; for example, a title of "hi"
         * alone gives 1 tag byte + 1 length byte + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            } else {
                int size;
                if (!this.title.isEmpty()) {
                    size = 0 + CodedOutputStream.computeStringSize(1, this.getTitle());
                } else {
                    size = 0;
                }

                int total = size;
                if (!this.subtitle.isEmpty()) {
                    total = size + CodedOutputStream.computeStringSize(2, this.getSubtitle());
                }

                size = total;
                if (!this.url.isEmpty()) {
                    size = total + CodedOutputStream.computeStringSize(3, this.getUrl());
                }

                total = size;
                if (this.sortOrder != 0) {
                    total = size + CodedOutputStream.computeInt32Size(4, this.sortOrder);
                }

                size = total;
                if (this.timestamp != 0L) {
                    size = total + CodedOutputStream.computeInt64Size(5, this.timestamp);
                }

                total = size;
                if (this.count != 0) {
                    total = size + CodedOutputStream.computeInt32Size(6, this.count);
                }

                size = total;
                if (!this.source.isEmpty()) {
                    size = total + CodedOutputStream.computeStringSize(7, this.getSource());
                }

                total = size;
                if (this.duration != 0L) {
                    total = size + CodedOutputStream.computeInt64Size(8, this.duration);
                }

                // Each entry's payload is a length prefix plus its UTF-8 bytes; for example,
                // ["ab","c"] sums 3 + 2 = 5, and the next step adds 2 tag bytes (74 is below 128,
                // so each fits in one varint byte) for 7.
                int tagsSize = 0;

                for (int i = 0; i < this.tags.size(); ++i) {
                    tagsSize += CodedOutputStream.computeStringSizeNoTag(this.tags.get(i));
                }

                // one tag byte per repeated entry
                total += tagsSize + this.getTagsList().size() * 1;
                size = total;
                // Only true is written, matching how VISIT treats false as absent.
                if (this.visible) {
                    size = total + CodedOutputStream.computeBoolSize(10, this.visible);
                }

                total = size;
                // A set Extra with all default fields still costs 2 bytes: tag 90 plus a zero
                // length.
                if (this.extra != null) {
                    total = size + CodedOutputStream.computeMessageSize(11, this.getExtra());
                }

                // The cached size is reused on later calls, so the message must not change after
                // it is computed.
                this.memoizedSerializedSize = total;
                return total;
            }
        }

        /**
         * Writes fields in ascending number with the same presence tests as getSerializedSize; any
         * change here needs the matching change there.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.title.isEmpty()) {
                output.writeString(1, this.getTitle());
            }

            if (!this.subtitle.isEmpty()) {
                output.writeString(2, this.getSubtitle());
            }

            if (!this.url.isEmpty()) {
                output.writeString(3, this.getUrl());
            }

            if (this.sortOrder != 0) {
                output.writeInt32(4, this.sortOrder);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(5, this.timestamp);
            }

            if (this.count != 0) {
                output.writeInt32(6, this.count);
            }

            if (!this.source.isEmpty()) {
                output.writeString(7, this.getSource());
            }

            if (this.duration != 0L) {
                output.writeInt64(8, this.duration);
            }

            // Every entry is written, including empty strings, since list entries have no presence
            // test.
            for (int i = 0; i < this.tags.size(); ++i) {
                output.writeString(9, this.tags.get(i));
            }

            if (this.visible) {
                output.writeBool(10, this.visible);
            }

            if (this.extra != null) {
                output.writeMessage(11, this.getExtra());
            }

        }
    }
}

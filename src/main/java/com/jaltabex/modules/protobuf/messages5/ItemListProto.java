/*
 * Defines two protobuf-lite messages: ItemList, a repeated list of Item sub-messages in field 1,
 * and Item, a flat record of twelve string, integer and boolean fields numbered 1 to 12. fromBytes
 * hands bytes to the library, which runs ItemList's MERGE_FROM_STREAM case; that loop parses each
 * embedded entry through Item.parser(), which runs Item's own loop. Both types share the same
 * pattern of tag dispatch, skipping of unknown fields, error wrapping and a lazily created parser.
 * In each type writeTo and getSerializedSize test the same conditions, so the computed size
 * matches the bytes written.
 */
package com.jaltabex.modules.protobuf.messages5;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class ItemListProto {
    public ItemListProto() {
    }

    public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements ItemListProto.ItemListOrBuilder {
        private static final ItemListProto.ItemList DEFAULT_INSTANCE = new ItemListProto.ItemList();
        private static volatile Parser<ItemListProto.ItemList> PARSER;
        /**
         * Starts as the shared empty list, which cannot be modified; parsing swaps in a mutable
         * copy on the first item and MAKE_IMMUTABLE freezes it again.
         */
        private Internal.ProtobufList<ItemListProto.ItemList.Item> items;

        private ItemList() {
            this.items = emptyProtobufList();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemListProto.ItemList();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // The only container in this file, so the only case with work to do;
                    // afterwards the list returned by getItems can no longer be modified.
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ItemListProto.ItemList.Builder();
                case VISIT:
                    Visitor v = (Visitor)arg0;
                    ItemListProto.ItemList other = (ItemListProto.ItemList)arg1;
                    // Under a merge visitor the other message's items are appended after this
                    // one's, so merging [a] with [b, c] gives [a, b, c].
                    this.items = v.visitList(this.items, other.items);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // tag = (field number << 3) | wire type; 0 marks the end of input
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // Tag 10 is field 1, length-delimited. The first item replaces
                                    // the shared empty list with a mutable copy; later items are
                                    // appended, keeping wire order.
                                    if (!this.items.isModifiable()) {
                                        this.items = mutableCopy(this.items);
                                    }

                                    // Each tag-10 record is one complete item, so three items
                                    // arrive as three separate records and become three list
                                    // entries.
                                    this.items.add((ItemListProto.ItemList.Item)input.readMessage(ItemListProto.ItemList.Item.parser(), extensionRegistry));
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so failures leave as
                            // RuntimeException carrying the partly filled list.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the volatile field: only the first caller that
                    // finds it null under the lock creates the parser.
                    if (PARSER == null) {
                        synchronized(ItemListProto.ItemList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input.
         */
        public static ItemListProto.ItemList fromBytes(byte[] bytes) {
            try {
                // An empty array is valid input and yields a list with no items, since the first
                // readTag returns 0.
                return (ItemListProto.ItemList)parseFrom(DEFAULT_INSTANCE, bytes);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public List<ItemListProto.ItemList.Item> getItems() {
            // Returns the message's own list rather than a copy; on a parsed message it has
            // already been frozen.
            return this.items;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // No emptiness test is needed: an empty list writes nothing, and each item becomes its
            // own field 1 record in list order.
            for(int i = 0; i < this.items.size(); ++i) {
                output.writeMessage(1, this.items.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                // Each entry costs its tag byte, its length varint and the item's own size, so a
                // 4-byte item adds 1 + 1 + 4 = 6.
                for(int i = 0; i < this.items.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            // Freezes the shared default, including its empty list, so it can be handed to every
            // builder and parser.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ItemList, Builder> implements ItemListProto.ItemListOrBuilder {
            private Builder() {
                // Wraps the frozen default instance, so a builder begins from an empty list.
                super(ItemList.DEFAULT_INSTANCE);
            }

        }

        public static final class Item extends GeneratedMessageLite<Item, Item.Builder> implements ItemOrBuilder {
            /**
             * Shared frozen default: template for the lazily created parser and the value
             * dynamicMethod returns after a parse or a GET_DEFAULT_INSTANCE.
             */
            private static final Item defaultInstance = new Item();
            private static volatile Parser<Item> parser;
            private String title;
            private String artist;
            private String album;
            private String coverUrl;
            /**
             * Encoded as sint32 (zigzag), so small negative values stay one byte.
             */
            private int duration;
            private String format;
            /**
             * Read and written as an unsigned 64-bit varint held in a signed long.
             */
            private long size;
            private String sourceUrl;
            private String thumbnailUrl;
            private boolean playable;
            /**
             * Read and written as uint32 held in a signed int.
             */
            private int bitrate;
            private String lyrics;

            /**
             * Only the strings need setting; the numbers and the boolean already start at 0 and
             * false, the values writeTo treats as unset.
             */
            private Item() {
                this.title = "";
                this.artist = "";
                this.album = "";
                this.coverUrl = "";
                this.format = "";
                this.sourceUrl = "";
                this.thumbnailUrl = "";
                this.lyrics = "";
            }

            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                Object mergeVisitor;
                Visitor v;
                Item other;
                CodedInputStream input;
                ExtensionRegistryLite extensionRegistry;
                boolean done;
                // The label lets the stream loop leave the whole switch with break dispatch and
                // reach the final return of defaultInstance, instead of falling through into later
                // cases.
                dispatch:
                switch(method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Item();
                    case IS_INITIALIZED:
                        return defaultInstance;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        v = (Visitor)arg0;
                        other = (Item)arg1;
                        // Each presence flag is the field's non-default test: non-empty for
                        // strings, non-zero for numbers.
                        this.title = v.visitString(this.title.isEmpty() ^ true, this.title, other.title.isEmpty() ^ true, other.title);
                        this.artist = v.visitString(this.artist.isEmpty() ^ true, this.artist, other.artist.isEmpty() ^ true, other.artist);
                        this.album = v.visitString(this.album.isEmpty() ^ true, this.album, other.album.isEmpty() ^ true, other.album);
                        this.coverUrl = v.visitString(this.coverUrl.isEmpty() ^ true, this.coverUrl, other.coverUrl.isEmpty() ^ true, other.coverUrl);
                        this.duration = v.visitInt(this.duration != 0, this.duration, other.duration != 0, other.duration);
                        this.format = v.visitString(this.format.isEmpty() ^ true, this.format, other.format.isEmpty() ^ true, other.format);
                        this.size = v.visitLong(this.size != 0L, this.size, other.size != 0L, other.size);
                        this.sourceUrl = v.visitString(this.sourceUrl.isEmpty() ^ true, this.sourceUrl, other.sourceUrl.isEmpty() ^ true, other.sourceUrl);
                        this.thumbnailUrl = v.visitString(this.thumbnailUrl.isEmpty() ^ true, this.thumbnailUrl, other.thumbnailUrl.isEmpty() ^ true, other.thumbnailUrl);
                        // The boolean is its own presence flag, so only true counts as set: under
                        // a merge visitor, true merged into false gives true, and false never
                        // overrides true.
                        this.playable = v.visitBoolean(this.playable, this.playable, other.playable, other.playable);
                        this.bitrate = v.visitInt(this.bitrate != 0, this.bitrate, other.bitrate != 0, other.bitrate);
                        this.lyrics = v.visitString(this.lyrics.isEmpty() ^ true, this.lyrics, other.lyrics.isEmpty() ^ true, other.lyrics);
                        mergeVisitor = MergeFromVisitor.INSTANCE;
                        return this;
                    case MERGE_FROM_STREAM:
                        input = (CodedInputStream)arg0;
                        extensionRegistry = (ExtensionRegistryLite)arg1;
                        done = false;

                        // Runs until a zero tag or an end-group tag sets done; the check at the
                        // top then exits via the label.
                        while(true) {
                            if (done) {
                                break dispatch;
                            }

                            try {
                                int tag = input.readTag();
                                // Cases are field << 3 | wire type: strings use type 2 (10, 18,
                                // 26, 34, 50, 66, 74, 98 for fields 1, 2, 3, 4, 6, 8, 9, 12) and
                                // varints type 0 (40, 56, 80, 88 for fields 5, 7, 10, 11).
                                switch(tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10:
                                        // A repeated occurrence of the same field replaces the
                                        // earlier value.
                                        this.title = input.readStringRequireUtf8();
                                        break;
                                    case 18:
                                        this.artist = input.readStringRequireUtf8();
                                        break;
                                    case 26:
                                        this.album = input.readStringRequireUtf8();
                                        break;
                                    case 34:
                                        this.coverUrl = input.readStringRequireUtf8();
                                        break;
                                    case 40:
                                        // Zigzag decoding: a raw varint of 1 becomes -1, and 2
                                        // becomes 1.
                                        this.duration = input.readSInt32();
                                        break;
                                    case 50:
                                        this.format = input.readStringRequireUtf8();
                                        break;
                                    case 56:
                                        this.size = input.readUInt64();
                                        break;
                                    case 66:
                                        this.sourceUrl = input.readStringRequireUtf8();
                                        break;
                                    case 74:
                                        this.thumbnailUrl = input.readStringRequireUtf8();
                                        break;
                                    case 80:
                                        this.playable = input.readBool();
                                        break;
                                    case 88:
                                        this.bitrate = input.readUInt32();
                                        break;
                                    case 98:
                                        this.lyrics = input.readStringRequireUtf8();
                                        break;
                                    default:
                                        // Unknown fields are skipped and dropped; false means an
                                        // end-group tag, which stops the loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Failures leave as RuntimeException with the partly filled Item
                                // attached.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        // Same double-checked creation as ItemList, locked on Item's class.
                        if (parser == null) {
                            synchronized(Item.class) {
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser(defaultInstance);
                                }
                            }
                        }

                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }

                return defaultInstance;
            }

            public static Parser<Item> parser() {
                // Goes through GET_PARSER, so the first call creates the shared parser that
                // ItemList's loop then uses for every entry.
                return defaultInstance.getParserForType();
            }

            public String getTitle() {
                return this.title;
            }

            public String getArtist() {
                return this.artist;
            }

            public String getAlbum() {
                return this.album;
            }

            public String getCoverUrl() {
                return this.coverUrl;
            }

            public int getDuration() {
                return this.duration;
            }

            public String getFormat() {
                return this.format;
            }

            public long getSize() {
                return this.size;
            }

            public String getSourceUrl() {
                return this.sourceUrl;
            }

            public String getThumbnailUrl() {
                return this.thumbnailUrl;
            }

            public boolean isPlayable() {
                return this.playable;
            }

            public int getBitrate() {
                return this.bitrate;
            }

            public String getLyrics() {
                return this.lyrics;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                // Fields go out in ascending number and only when non-default, so an all-default
                // Item writes no bytes yet still takes two bytes inside an ItemList, the tag and a
                // zero length.
                if (!this.title.isEmpty()) {
                    output.writeString(1, this.getTitle());
                }

                if (!this.artist.isEmpty()) {
                    output.writeString(2, this.getArtist());
                }

                if (!this.album.isEmpty()) {
                    output.writeString(3, this.getAlbum());
                }

                if (!this.coverUrl.isEmpty()) {
                    output.writeString(4, this.getCoverUrl());
                }

                if (this.duration != 0) {
                    // Zigzag keeps negatives short: -1 is written as 1, one byte after the tag.
                    output.writeSInt32(5, this.duration);
                }

                if (!this.format.isEmpty()) {
                    output.writeString(6, this.getFormat());
                }

                if (this.size != 0L) {
                    output.writeUInt64(7, this.size);
                }

                if (!this.sourceUrl.isEmpty()) {
                    output.writeString(8, this.getSourceUrl());
                }

                if (!this.thumbnailUrl.isEmpty()) {
                    output.writeString(9, this.getThumbnailUrl());
                }

                if (this.playable) {
                    // Only true reaches this, so field 10 is always two bytes: tag 80, then 1.
                    output.writeBool(10, this.playable);
                }

                if (this.bitrate != 0) {
                    output.writeUInt32(11, this.bitrate);
                }

                if (!this.lyrics.isEmpty()) {
                    output.writeString(12, this.getLyrics());
                }

            }

            public int getSerializedSize() {
                // Must test exactly what writeTo tests; -1 means not yet cached. Example: title
                // "Hi" with duration 5 gives (1 + 1 + 2) + (1 + 1) = 6, since 5 zigzags to 10, one
                // byte.
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (!this.title.isEmpty()) {
                        size = 0 + CodedOutputStream.computeStringSize(1, this.getTitle());
                    }

                    if (!this.artist.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(2, this.getArtist());
                    }

                    if (!this.album.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(3, this.getAlbum());
                    }

                    if (!this.coverUrl.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(4, this.getCoverUrl());
                    }

                    if (this.duration != 0) {
                        size += CodedOutputStream.computeSInt32Size(5, this.duration);
                    }

                    if (!this.format.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(6, this.getFormat());
                    }

                    if (this.size != 0L) {
                        // Varints take 7 bits per byte, so a size of 300 needs two bytes and this
                        // field adds 3.
                        size += CodedOutputStream.computeUInt64Size(7, this.size);
                    }

                    if (!this.sourceUrl.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(8, this.getSourceUrl());
                    }

                    if (!this.thumbnailUrl.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(9, this.getThumbnailUrl());
                    }

                    if (this.playable) {
                        size += CodedOutputStream.computeBoolSize(10, this.playable);
                    }

                    if (this.bitrate != 0) {
                        // A negative int is treated as unsigned 32-bit here and takes the longest
                        // form, 5 bytes plus the tag.
                        size += CodedOutputStream.computeUInt32Size(11, this.bitrate);
                    }

                    if (!this.lyrics.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(12, this.getLyrics());
                    }

                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            static {
                // Freezes the shared default before any parser or builder can use it.
                defaultInstance.makeImmutable();
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
                private Builder() {
                    // Starts from the frozen default Item.
                    super(defaultInstance);
                }
            }
        }

        public interface ItemOrBuilder extends MessageLiteOrBuilder {
        }
    }
}

/*
 * Defines a message holding a repeated list of article entries plus a title, an enabled flag and a
 * signed count, encoded with the protobuf lite runtime. parseFromBytes hands the bytes to the
 * runtime, which runs the MERGE_FROM_STREAM branch of dynamicMethod over a fresh instance;
 * getSerializedSize and writeTo turn a message back into bytes and must test the same defaults.
 * The list starts as a shared empty list and is frozen by MAKE_IMMUTABLE, so the parser takes a
 * mutable copy before adding. The builder declares no setters, so values come from parsing or
 * merging.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ProtoMessages;

import java.io.IOException;
import java.util.List;

public final class ItemListProto {

    public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ItemList extends
            GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements ItemListOrBuilder {

        private ItemList() {
        }

        private int bitField0;
        /**
         * Starts as the runtime's shared empty list, which cannot be modified; the parser replaces
         * it with a mutable copy before the first add.
         */
        private Internal.ProtobufList<ProtoMessages.ArticleInfo> items = emptyProtobufList();

        private String title = "";

        /**
         * Written only when true; false is the unset value, so a false read back cannot be told
         * apart from an absent field.
         */
        private boolean enabled;

        /**
         * Signed int32 on the wire: a negative count such as -1 is sign-extended to 64 bits and
         * costs a 10-byte varint, 11 bytes with its tag.
         */
        private int count;

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed bytes or invalid UTF-8 in the title;
         * an empty array yields a message with all defaults.
         */
        public static ItemList parseFromBytes(byte[] data) {
            try {
                // parseFrom(DEFAULT_INSTANCE, data) is the runtime helper that creates a new
                // instance from the prototype and runs this class's MERGE_FROM_STREAM over the
                // bytes.
                ItemList newMessage = parseFrom(DEFAULT_INSTANCE, data);
                return newMessage;
            } catch (InvalidProtocolBufferException e) {
                // The checked exception is rethrown unchecked so callers need no try block.
                throw new RuntimeException(e);
            }
        }

        private static volatile Parser<ItemList> PARSER;

        public
        static final class ItemListBuilder extends
                GeneratedMessageLite.Builder<
                        ItemListProto.ItemList,
                        ItemList.ItemListBuilder>
                implements ItemListProto.ItemListOrBuilder {
            /**
             * Starts from the shared default and, with no setters, can only yield copies of it or
             * messages merged in through the runtime.
             */
            private ItemListBuilder() {
                super(DEFAULT_INSTANCE);
            }


        }

        /**
         * Returns the internal list itself, so changing it would change this message; callers
         * should only read it.
         */
        public List<ProtoMessages.ArticleInfo> getItemsList() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getCount() {
            return count;
        }

        @Override
        public int getSerializedSize() {
            // Cached in memoizedSerializedSize, where -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each item is a separate length-delimited field 1, so an empty list adds nothing; an
            // item whose own size is 3 bytes costs 1 tag byte + 1 length byte + 3 = 5.
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, items.get(i));
            }
            if (!title.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (enabled) {
                // Always 2 bytes when present: one tag byte for field 3 and one value byte.
                size += CodedOutputStream.computeBoolSize(3, enabled);
            }
            if (count != 0) {
                size += CodedOutputStream.computeInt32Size(4, count);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Items are written in list order and the parser appends them in the order read, so
            // their order round-trips.
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
            if (!title.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (enabled) {
                output.writeBool(3, enabled);
            }
            if (count != 0) {
                output.writeInt32(4, count);
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ItemList();
                }
                case NEW_BUILDER: {
                    return new ItemList.ItemListBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a finished message cannot be altered through
                    // getItemsList.
                    items.makeImmutable();
                    return null;
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ItemList other = (ItemList) arg1;
                    // During a merge, the other message's items are appended after this message's
                    // own.
                    items = visitor.visitList(items, other.items);
                    title = visitor.visitString(!title.isEmpty(), title, !other.title.isEmpty(), other.title);
                    // The boolean doubles as its own has-value flag, so during a merge a true on
                    // the other side sets this field while a false leaves it as it is.
                    enabled = visitor.visitBoolean(enabled, enabled, other.enabled, other.enabled);
                    count = visitor.visitInt(count != 0, count, other.count != 0, other.count);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // Presence bits are combined with OR, so a bit set in either message stays
                        // set.
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are field number times 8 plus wire type: 10 = field 1
                            // length-delimited, 18 = field 2 length-delimited, 24 = field 3
                            // varint, 32 = field 4 varint.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // The list may still be the frozen shared empty list, so it is
                                    // copied before the first add; later items reuse the copy.
                                    if (!items.isModifiable()) {
                                        items = GeneratedMessageLite.mutableCopy(items);
                                    }
                                    items.add(
                                            input.readMessage(ProtoMessages.ArticleInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();
                                    title = s;
                                    break;
                                }
                                case 24: {
                                    enabled = input.readBool();
                                    break;
                                }
                                case 32: {
                                    count = input.readInt32();
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped; skipField returns false for an
                                    // end-group tag, which also stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors are
                            // wrapped in RuntimeException with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER creates the parser once and
                    // publishes it fully built.
                    if (PARSER == null) {
                        synchronized (ItemList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ItemList>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ItemList DEFAULT_INSTANCE;

        static {
            // Created and frozen before any other code can reach it, so each builder starts from a
            // frozen, empty list.
            DEFAULT_INSTANCE = new ItemList();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }
}

/*
 * Defines a protobuf-lite message holding one repeated field of AudioProto.Audio messages at field
 * number 1. parseFromBytes gives callers an unchecked parse entry, and it reaches the
 * MERGE_FROM_STREAM case of dynamicMethod, which appends each item read in stream order. The item
 * list starts as a shared immutable empty list and is replaced by a mutable copy before the first
 * append; MAKE_IMMUTABLE freezes it again. Item order is kept by both getSerializedSize and
 * writeTo, and the memoized size matches the bytes written.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ItemListProto {

    public interface ItemListOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class ItemList extends
            GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements ItemListOrBuilder {
        private static final ItemList DEFAULT_INSTANCE;
        private static volatile Parser<ItemList> PARSER;

        static {
            DEFAULT_INSTANCE = new ItemList();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts as the library's shared empty list, which cannot be modified, so every append
         * path must first swap in a mutable copy.
         */
        private Internal.ProtobufList<AudioProto.Audio> items = emptyProtobufList();

        private ItemList() {
        }

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input. Empty input gives a message
         * with zero items.
         */
        public static ItemList parseFromBytes(final byte[] bytes) {
            try {
                // Parses into a fresh instance through the MERGE_FROM_STREAM case below.
                return parseFrom(DEFAULT_INSTANCE, bytes);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public int getItemsCount() {
            return this.items.size();
        }


        public AudioProto.Audio getItems(int index) {
            // index must lie in 0 to getItemsCount() - 1; the List contract throws
            // IndexOutOfBoundsException otherwise.
            return this.items.get(index);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemList();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a finished message cannot gain items; a later parse into
                    // it makes a copy first.
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ItemListBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ItemList other = (ItemList) arg1;
                    // Under a merge visitor, other's items are appended after this message's own
                    // items.
                    this.items = visitor.visitList(this.items, other.items);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is 1<<3|2, field 1 with length-delimited wire type. Each
                                // occurrence appends one Audio, so two such entries give
                                // getItemsCount() == 2.
                                case 10: //items
                                    if (!this.items.isModifiable()) {
                                        // Needed because the list may be the shared empty list or
                                        // one frozen by MAKE_IMMUTABLE.
                                        this.items = GeneratedMessageLite.mutableCopy(this.items);
                                    }
                                    this.items.add(input.readMessage(AudioProto.Audio.parser(), extensionRegistry));
                                    break;
                                default: {
                                    // Unknown fields are skipped and not kept; false means an
                                    // end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                // The parse loop falls through to here, so a stream merge also returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates exactly one shared
                    // parser.
                    if (PARSER == null) {
                        synchronized (ItemList.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other operation is refused.
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each item adds its own tag, length and body. Example: 3 items of 20 bytes each give
            // 3 × (1 + 1 + 20) = 66.
            for (int i = 0; i < this.items.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same order as the parse, so a round trip keeps item positions.
            for (int i = 0; i < this.items.size(); i++) {
                output.writeMessage(1, this.items.get(i));
            }
        }

        /**
         * Declares only its private constructor, which the NEW_BUILDER case calls; it starts from
         * DEFAULT_INSTANCE.
         */
        public static final class ItemListBuilder extends
                Builder<ItemList, ItemListBuilder> implements ItemListOrBuilder {
            private ItemListBuilder() {
                super(ItemList.DEFAULT_INSTANCE);
            }
        }
    }
}

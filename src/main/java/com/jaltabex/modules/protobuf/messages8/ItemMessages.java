/*
 * Defines a protobuf-lite message holding a boolean flag (field 1) and a repeated list of
 * ArticleInfo messages (field 2), with hand-written wire parsing and serialization. parseBytes
 * hands the shared, frozen default instance to the library, which calls dynamicMethod to create a
 * fresh instance, fill it in the MERGE_FROM_STREAM loop and freeze it through MAKE_IMMUTABLE.
 * writeTo and getSerializedSize skip and count the same fields, so the cached size matches the
 * bytes written. The Builder has no setters, so instances come only from parsing or merging.
 */
package com.jaltabex.modules.protobuf.messages8;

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

public final class ItemMessages {
    public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements ItemListOrBuilder {
        /**
         * Created lazily in the GET_PARSER branch; volatile lets other threads see the fully built
         * parser.
         */
        private static volatile Parser<ItemList> PARSER;
        /**
         * Shared empty message, frozen in the static block; builders start from it, and parsing
         * uses it as the prototype for new instances.
         */
        private static final ItemList DEFAULT_INSTANCE;
        /**
         * Changed only when merging another ItemList, where the other message's bits are ORed in.
         */
        private int bitField0_;
        private boolean enabled;
        /**
         * Starts as the shared empty list, which can't be added to, so the parse loop copies it
         * into a mutable list before the first add.
         */
        private Internal.ProtobufList<com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo> items;

        public static final class Builder extends GeneratedMessageLite.Builder<ItemList, Builder> implements ItemListOrBuilder {
            private Builder() {
                super(ItemList.DEFAULT_INSTANCE);
            }
        }

        private ItemList() {
            this.items = emptyProtobufList();
        }

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed bytes. An empty array yields a
         * message equal to the default.
         */
        public static ItemList parseBytes(byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public List<com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo> getItems() {
            return this.items;
        }

        @Override
        protected final Object dynamicMethod( MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemList();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the list stops callers from changing a finished message through
                    // getItems, which returns this field itself.
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ItemList itemList = (ItemList) arg1;
                    // The flag's own value is passed as its presence, so false counts as unset and
                    // merging a message whose flag is false leaves a true flag in place.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, itemList.enabled, itemList.enabled);
                    this.items = visitor.visitList(this.items, itemList.items);
                    // Presence bits are combined only for a merge and not for other visitors.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= itemList.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type: 8 is field 1
                            // as a varint, 18 is field 2 length-delimited, and 0 means the input
                            // has ended.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.enabled = codedInputStream.readBool();
                            } else if (readTag == 18) {
                                // Each field-2 entry appends one element, so three entries in the
                                // bytes give a list of three in the same order.
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(codedInputStream.readMessage(com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.parser(), extensionRegistryLite));
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the error, and it is
                            // wrapped unchecked because dynamicMethod declares no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are recast as InvalidProtocolBufferException, so
                            // callers see a single exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ItemList.class) {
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
            ItemList itemList = new ItemList();
            DEFAULT_INSTANCE = itemList;
            itemList.makeImmutable();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            boolean enabled = this.enabled;
            // A false flag is left out, which is how the default is encoded; a reader gets false
            // back either way.
            if (enabled) {
                codedOutputStream.writeBool(1, enabled);
            }
            for (int i = 0; i < this.items.size(); i++) {
                codedOutputStream.writeMessage(2, this.items.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; once computed, the stored value is
            // returned on later calls.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            boolean enabled = this.enabled;
            if (enabled) {
                // A true flag costs 2 bytes: one for tag 8 and one for the value.
                size = 0 + CodedOutputStream.computeBoolSize(1, enabled);
            }
            for (int i = 0; i < this.items.size(); i++) {
                // Each element costs one tag byte, a varint length and its own size, so a 5-byte
                // element adds 7.
                size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

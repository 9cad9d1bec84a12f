/*
 * Defines ItemList, a protobuf-lite message holding an enabled flag (field 1) and a repeated list
 * of Envelope messages (field 2), together with fromBytes, which parses one from a byte array.
 * Parsing appends each field-2 occurrence to the list in input order, copying the shared empty
 * list into a modifiable one on first use. MAKE_IMMUTABLE later freezes that list.
 * getSerializedSize and writeTo walk the list by index under matching conditions, so the cached
 * size matches the written bytes.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.message.FeedMessages.Envelope;

import java.io.IOException;
import java.util.List;

public final class ItemListMessages {

    public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ItemList extends GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements ItemListOrBuilder {
        private static final ItemList defaultInstance = new ItemList();
        private static volatile Parser<ItemList> parser;
        private int bitField;
        private boolean enabled;
        private Internal.ProtobufList<Envelope> items;

        /**
         * Starts with the shared empty list, which cannot be modified; parsing replaces it with a
         * mutable copy before the first add.
         */
        private ItemList() {
            this.items = emptyProtobufList();
        }

        public static final class ItemListBuilder extends Builder<ItemList, ItemListBuilder> implements ItemListOrBuilder {
            private ItemListBuilder() {
                super(ItemList.defaultInstance);
            }
        }

        /**
         * An empty array yields enabled false and no items, since the first readTag returns 0 and
         * parsing stops at once.
         */
        public static ItemList fromBytes(byte[] data) {
            try {
                // Parses a complete byte array; malformed input throws a RuntimeException wrapping InvalidProtocolBufferException.
                return (ItemList) parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        /**
         * Returns the message's own list, not a copy; after MAKE_IMMUTABLE it rejects
         * modification.
         */
        public List<Envelope> getItems() {
            return this.items;
        }

        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemList();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // The list has to be frozen here, because otherwise it could still be changed
                    // through getItems, unlike the scalar field.
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ItemListBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ItemList other = (ItemList) arg1;
                    // With the merge visitor, enabled only moves from false to true, and visitList
                    // appends other's items after this one's.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                    this.items = visitor.visitList(this.items, other.items);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                // Tag 8 is field 1 as a varint, and tag 18 is field 2 length-delimited. Each 18
                // adds one Envelope, so repeated items are appended, not merged as singular
                // message fields are.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.enabled = input.readBool();
                                } else if (tag != 18) {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    // isModifiable is false for the shared empty list and for a
                                    // frozen list. The copy therefore happens once per parse,
                                    // before the first element is added.
                                    if (!this.items.isModifiable()) {
                                        this.items = GeneratedMessageLite.mutableCopy(this.items);
                                    }
                                    this.items.add(input.readMessage(Envelope.getParser(), extensionRegistry));
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapping keeps the partially filled list on the exception, so items
                            // read before the error are still reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (ItemList.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Cached after the first call, with -1 meaning not computed. Each item costs a tag byte, a
         * length varint and its own size: two items of 4 bytes each plus a true enabled flag give
         * 2 × (1 + 1 + 4) + 2 = 14 bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            boolean enabled = this.enabled;
            if (enabled) {
                size = 0 + CodedOutputStream.computeBoolSize(1, enabled);
            }
            for (int index = 0; index < this.items.size(); index++) {
                size += CodedOutputStream.computeMessageSize(2, this.items.get(index));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Must mirror getSerializedSize: the flag only when true, then every item under field 2 in
         * list order.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            boolean enabled = this.enabled;
            if (enabled) {
                output.writeBool(1, enabled);
            }
            for (int i = 0; i < this.items.size(); i++) {
                output.writeMessage(2, this.items.get(i));
            }
        }

        static {
            // Freezes the default instance, including its empty list, so it can be shared by
            // builders and the parser.
            defaultInstance.makeImmutable();
        }
    }
}

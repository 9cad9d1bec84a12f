/*
 * Defines RecordList, a protobuf-lite message holding a repeated list of NodeProto.NodeInfo
 * records, a long version and an int flags value. fromBytes is the entry point: it hands the array
 * to the runtime parser, which creates a fresh instance and fills it through the MERGE_FROM_STREAM
 * case of dynamicMethod. getSerializedSize and writeTo emit the same fields in field order,
 * skipping a zero version or flags, and their presence tests must match. The builder adds no
 * setters of its own, so values arrive only by parsing or merging.
 */
package com.jaltabex.modules.protobuf.messages6;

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

public final class RecordListProto {
    public interface RecordListOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Items start as the shared empty list and are replaced by a mutable copy when the first
     * record is parsed.
     */
    public static final class RecordList extends GeneratedMessageLite<RecordList, RecordList.RecordListBuilder> implements RecordListOrBuilder {
        private static final RecordList DEFAULT_INSTANCE;
        private static volatile Parser<RecordList> PARSER;
        private int bitField;
        private int flags;
        private Internal.ProtobufList<NodeProto.NodeInfo> items;
        private long version;

        static {
            DEFAULT_INSTANCE = new RecordList();
            // Freezes items so the shared default can never gain records.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private RecordList() {
            this.items = emptyProtobufList();
        }

        /**
         * Parses the whole array; malformed input throws a RuntimeException wrapping InvalidProtocolBufferException. An empty
         * array yields no items and zero version and flags.
         */
        public static RecordList fromBytes(byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                // Wraps the checked exception so callers need no try block; the original stays as
                // the cause.
                throw new RuntimeException(e);
            }
        }

        /**
         * Returns the internal list itself, which parsing leaves frozen.
         */
        public List<NodeProto.NodeInfo> getItemsList() {
            return this.items;
        }

        public long getVersion() {
            return this.version;
        }

        public int getFlags() {
            return this.flags;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RecordList();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new RecordList.RecordListBuilder();
                // Under merging, the other message's items are appended, and its version or flags
                // replace these only when non-zero.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    RecordList other = (RecordList) arg1;
                    this.items = visitor.visitList(this.items, other.items);
                    this.version = visitor.visitLong(this.version != 0L, this.version, other.version != 0L, other.version);
                    this.flags = visitor.visitInt(this.flags != 0, this.flags, other.flags != 0, other.flags);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Each matched field continues the loop; tag 0 or a field skipField declines
                    // falls through to done = true.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10 is field 1, length-delimited; each occurrence parses a
                                // separate NodeInfo and appends it, so records are never merged
                                // together.
                                if (tag == 10) {
                                    if (!this.items.isModifiable()) {
                                        this.items = GeneratedMessageLite.mutableCopy(this.items);
                                    }

                                    this.items.add(input.readMessage(NodeProto.NodeInfo.parser(), extensionRegistry));
                                    continue;
                                }

                                // 16 and 24 are fields 2 and 3 as varints; if either repeats, the
                                // last value is kept.
                                if (tag == 16) {
                                    this.version = input.readInt64();
                                    continue;
                                }

                                if (tag == 24) {
                                    this.flags = input.readInt32();
                                    continue;
                                }

                                // Unknown fields are skipped and not stored.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors escape as RuntimeException whose cause carries the
                            // partly filled message; I/O failures below are converted to the same
                            // cause type.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The unsynchronized check avoids locking once the parser exists; the inner
                    // check stops a second creation.
                    if (PARSER == null) {
                        synchronized (RecordList.class) {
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
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            } else {
                int size = 0;

                // computeMessageSize counts the tag, the length prefix and the record's own size
                // for each item.
                for (int i = 0; i < this.items.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
                }

                int total = size;
                if (this.version != 0L) {
                    total = size + CodedOutputStream.computeInt64Size(2, this.version);
                }

                size = total;
                if (this.flags != 0) {
                    size = total + CodedOutputStream.computeInt32Size(3, this.flags);
                }

                // The cached size is reused on later calls, so the message must not change
                // afterwards.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Uses the same order and presence tests as getSerializedSize: all items first, then a
         * non-zero version and flags.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;

            while (i < this.items.size()) {
                output.writeMessage(1, this.items.get(i));
                ++i;
            }

            if (this.version != 0L) {
                output.writeInt64(2, this.version);
            }

            if (this.flags != 0) {
                output.writeInt32(3, this.flags);
            }

        }

        /**
         * Has only the inherited builder methods, such as mergeFrom, so it can combine and build
         * existing messages but not set fields one by one.
         */
        public static final class RecordListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<RecordList, RecordList.RecordListBuilder>
                implements RecordListOrBuilder {
            private RecordListBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}

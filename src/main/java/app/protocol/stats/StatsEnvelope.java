package app.protocol.stats;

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

/**
 * Holder for the Stats message: a bool (field 1), a repeated ArticleInfo (field 2) and five int64
 * fields numbered 3 to 7.
 */
public final class StatsEnvelope {
    public static final class Stats extends GeneratedMessageLite<Stats, Stats.Builder>
            implements StatsOrBuilder {
        private static final Stats DEFAULT_INSTANCE;
        private static volatile Parser<Stats> PARSER;
        private int bitField0;
        private boolean enabled;
        private long offset;
        private long limit;
        private long total;
        private long skipped;
        private long errors;
        /**
         * Starts as the shared empty list, which cannot be changed, so parsing copies it before
         * the first add.
         */
        private Internal.ProtobufList<ProtoMessages.ArticleInfo> items = emptyProtobufList();

        static {
            // The shared default instance is frozen at class load. Builders and the parser start
            // from it, so it must never be mutated.
            DEFAULT_INSTANCE = new Stats();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Stats() {
        }

        public static Stats parseFrom(final byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Returns the internal list itself. Once the message is made immutable, the list rejects
         * changes.
         */
        public List<ProtoMessages.ArticleInfo> getItems() {
            return this.items;
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Stats();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized. This message has no
                    // required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the list stops callers of getItems from changing a built or
                    // parsed message.
                    this.items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Stats other = (Stats) arg1;
                    // For these scalars, presence means "not the default": false or 0 counts as
                    // unset. So merging never overwrites a set value with false or 0.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                    // When merging, the other message's items are appended after these rather than
                    // replacing them.
                    this.items = visitor.visitList(this.items, other.items);
                    this.offset = visitor.visitLong(this.offset != 0L, this.offset, other.offset != 0L, other.offset);
                    this.limit = visitor.visitLong(this.limit != 0L, this.limit, other.limit != 0L, other.limit);
                    this.total = visitor.visitLong(this.total != 0L, this.total, other.total != 0L, other.total);
                    this.skipped = visitor.visitLong(this.skipped != 0L, this.skipped, other.skipped != 0L, other.skipped);
                    this.errors = visitor.visitLong(this.errors != 0L, this.errors, other.errors != 0L, other.errors);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        // Presence bits are unioned only when merging. Other visitors leave them
                        // as they are.
                        this.bitField0 |= other.bitField0;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;

                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type. 8 is field 1 as a
                            // varint, 18 is field 2 length-delimited (2 << 3 | 2), and 24 to 56
                            // are fields 3 to 7 as varints. A tag of 0 means end of input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 8) {
                                    if (tag != 18) {
                                        if (tag != 24) {
                                            if (tag != 32) {
                                                if (tag != 40) {
                                                    if (tag != 48) {
                                                        if (tag != 56) {
                                                            // Unknown fields are skipped. skipField returns
                                                            // false on an end-group tag, which also ends the
                                                            // loop.
                                                            if (input.skipField(tag)) {
                                                                continue;
                                                            }
                                                        } else {
                                                            this.errors = input.readInt64();
                                                            continue;
                                                        }
                                                    } else {
                                                        this.skipped = input.readInt64();
                                                        continue;
                                                    }
                                                } else {
                                                    this.total = input.readInt64();
                                                    continue;
                                                }
                                            } else {
                                                this.limit = input.readInt64();
                                                continue;
                                            }
                                        } else {
                                            this.offset = input.readInt64();
                                            continue;
                                        }
                                    } else {
                                        if (!this.items.isModifiable()) {
                                            this.items = GeneratedMessageLite.mutableCopy(this.items);
                                        }

                                        // Every occurrence of field 2 adds one element, in wire
                                        // order.
                                        this.items.add(input.readMessage(ProtoMessages.ArticleInfo.parser(), extensionRegistry));
                                        continue;
                                    }
                                } else {
                                    this.enabled = input.readBool();
                                    continue;
                                }
                            }

                            done = true;
                            continue;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in a RuntimeException. The partly filled message is attached
                            // to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // When the parse loop ends, control falls through to here and returns the default
                // instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {
                        synchronized (Stats.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fields equal to their default are not written, so 0 or false and absent look the
            // same on the wire. The conditions and order here must match getSerializedSize.
            if (this.enabled) {
                output.writeBool(1, this.enabled);
            }

            for (int i = 0; i < this.items.size(); ++i) {
                output.writeMessage(2, this.items.get(i));
            }

            if (this.offset != 0L) {
                output.writeInt64(3, this.offset);
            }

            if (this.limit != 0L) {
                output.writeInt64(4, this.limit);
            }

            if (this.total != 0L) {
                output.writeInt64(5, this.total);
            }

            if (this.skipped != 0L) {
                output.writeInt64(6, this.skipped);
            }

            if (this.errors != 0L) {
                output.writeInt64(7, this.errors);
            }

        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed, and the cached value is only right while fields stay
            // unchanged. Example: enabled alone gives computeBoolSize(1, true) = 2 (tag byte plus
            // value byte). Adding offset 300 adds 1 + 2 = 3, for 5 in total.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                if (this.enabled) {
                    size = CodedOutputStream.computeBoolSize(1, this.enabled) + 0;
                } else {
                    size = 0;
                }

                for (int i = 0; i < this.items.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.items.get(i));
                }

                if (this.offset != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.offset);
                }

                if (this.limit != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.limit);
                }

                if (this.total != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.total);
                }

                if (this.skipped != 0L) {
                    size += CodedOutputStream.computeInt64Size(6, this.skipped);
                }

                if (this.errors != 0L) {
                    size += CodedOutputStream.computeInt64Size(7, this.errors);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * The builder starts from the default instance. Copy-on-write in the base class keeps that
         * instance untouched.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Stats, Builder> implements StatsOrBuilder {
            private Builder() {
                super(Stats.DEFAULT_INSTANCE);
            }
        }
    }

    public interface StatsOrBuilder extends MessageLiteOrBuilder {
    }
}

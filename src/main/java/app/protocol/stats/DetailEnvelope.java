package app.protocol.stats;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ItemProto;

import java.io.IOException;

/**
 * Holder for the Detail message: a nested ItemDetail summary (field 1), int64 fields 2 to 6, and
 * the strings title (7) and url (8).
 */
public final class DetailEnvelope {
    public static final class Detail extends GeneratedMessageLite<Detail, Detail.Builder>
            implements DetailOrBuilder {
        /**
         * Frozen at class load. Builders, parseFrom and the parser all start from it, so it must
         * stay unmodified.
         */
        private static final Detail DEFAULT_INSTANCE;
        private static volatile Parser<Detail> PARSER;
        private ItemProto.ItemDetail summary;
        private long startTime;
        private long endTime;
        private long count;
        private long retries;
        private long total;
        private String title = "";
        private String url = "";

        static {
            DEFAULT_INSTANCE = new Detail();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Detail() {
        }

        /**
         * Parses one complete Detail from data. Malformed input raises
         * a RuntimeException wrapping InvalidProtocolBufferException.
         */
        public static Detail parseFrom(final byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Never returns null: an unset summary reads as the ItemDetail default instance. writeTo
         * and getSerializedSize test the field, not this getter.
         */
        public ItemProto.ItemDetail getItemDetail() {
            if (this.summary == null) {
                return ItemProto.ItemDetail.getDefaultInstance();
            }
            return this.summary;
        }

        public long getVideoCount() {
            return this.endTime;
        }

        public long getReadCount() {
            return this.total;
        }

        public String getFqueryId() {
            return this.title;
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Detail();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Detail other = (Detail) arg1;
                    // When both sides hold a summary, the two are merged. Otherwise whichever is
                    // present is kept.
                    this.summary = visitor.visitMessage(this.summary, other.summary);
                    // Zero counts as unset, so a 0 in the other message never overwrites a value
                    // here.
                    this.startTime = visitor.visitLong(this.startTime != 0L, this.startTime, other.startTime != 0L, other.startTime);
                    this.endTime = visitor.visitLong(this.endTime != 0L, this.endTime, other.endTime != 0L, other.endTime);
                    this.count = visitor.visitLong(this.count != 0L, this.count, other.count != 0L, other.count);
                    this.retries = visitor.visitLong(this.retries != 0L, this.retries, other.retries != 0L, other.retries);
                    this.total = visitor.visitLong(this.total != 0L, this.total, other.total != 0L, other.total);
                    // Empty strings count as unset in the merge, just as 0 does for the numbers.
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;

                    while (!done) {
                        try {
                            // Tag 10 is field 1 length-delimited. 16 to 48 are fields 2 to 6 as
                            // varints (n << 3). 58 and 66 are fields 7 and 8 length-delimited (7
                            // << 3 | 2 and 8 << 3 | 2). A tag of 0 ends the input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 16) {
                                        if (tag != 24) {
                                            if (tag != 32) {
                                                if (tag != 40) {
                                                    if (tag != 48) {
                                                        if (tag != 58) {
                                                            if (tag != 66) {
                                                                // Unknown fields are skipped. A false result
                                                                // (end-group tag) ends the loop like tag 0.
                                                                if (input.skipField(tag)) {
                                                                    continue;
                                                                }
                                                            } else {
                                                                // Invalid UTF-8 fails the whole parse rather than
                                                                // producing a garbled string.
                                                                this.url = input.readStringRequireUtf8();
                                                                continue;
                                                            }
                                                        } else {
                                                            this.title = input.readStringRequireUtf8();
                                                            continue;
                                                        }
                                                    } else {
                                                        this.total = input.readInt64();
                                                        continue;
                                                    }
                                                } else {
                                                    this.retries = input.readInt64();
                                                    continue;
                                                }
                                            } else {
                                                this.count = input.readInt64();
                                                continue;
                                            }
                                        } else {
                                            this.endTime = input.readInt64();
                                            continue;
                                        }
                                    } else {
                                        this.startTime = input.readInt64();
                                        continue;
                                    }
                                } else {
                                    // merge into the already present message, if any
                                    ItemProto.ItemDetail.ItemDetailBuilder builder = null;
                                    if (this.summary != null) {
                                        builder = this.summary.toBuilder();
                                    }

                                    // A repeated field 1 is merged into the summary read so far
                                    // instead of replacing it. Fields set in the later copy win.
                                    this.summary = input.readMessage(ItemProto.ItemDetail.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.summary);
                                        this.summary = builder.buildPartial();
                                    }
                                    continue;
                                }
                            }

                            done = true;
                            continue;
                        } catch (InvalidProtocolBufferException e) {
                            // Checked parse errors are wrapped because dynamicMethod cannot throw
                            // them. The partly read message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Also reached by fall-through once the parse loop finishes.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The parser is created lazily. The volatile field plus the second check under
                    // the lock keep it to one instance.
                    if (PARSER == null) {
                        synchronized (Detail.class) {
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

        public String getShareContent() {
            return this.url;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Defaults (null summary, 0, empty strings) are skipped. The order and conditions must
            // match getSerializedSize exactly, since the output is sized from it.
            if (this.summary != null) {
                output.writeMessage(1, this.getItemDetail());
            }

            if (this.startTime != 0L) {
                output.writeInt64(2, this.startTime);
            }

            if (this.endTime != 0L) {
                output.writeInt64(3, this.endTime);
            }

            if (this.count != 0L) {
                output.writeInt64(4, this.count);
            }

            if (this.retries != 0L) {
                output.writeInt64(5, this.retries);
            }

            if (this.total != 0L) {
                output.writeInt64(6, this.total);
            }

            if (!this.title.isEmpty()) {
                output.writeString(7, this.getFqueryId());
            }

            if (!this.url.isEmpty()) {
                output.writeString(8, this.getShareContent());
            }

        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed, and the cache assumes fields no longer change. Example:
            // endTime 1000 adds 1 + 2 = 3 bytes, but a negative int64 always takes 10 bytes, so
            // endTime -1 adds 11.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.summary != null) {
                    size = 0 + CodedOutputStream.computeMessageSize(1, this.getItemDetail());
                }

                if (this.startTime != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.startTime);
                }

                if (this.endTime != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.endTime);
                }

                if (this.count != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.count);
                }

                if (this.retries != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.retries);
                }

                if (this.total != 0L) {
                    size += CodedOutputStream.computeInt64Size(6, this.total);
                }

                if (!this.title.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(7, this.getFqueryId());
                }

                if (!this.url.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(8, this.getShareContent());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * The builder starts from the default instance. The base class copies before the first
         * change, so that instance stays frozen.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Detail, Builder> implements DetailOrBuilder {
            private Builder() {
                super(Detail.DEFAULT_INSTANCE);
            }

        }
    }

    public interface DetailOrBuilder extends MessageLiteOrBuilder {
    }
}

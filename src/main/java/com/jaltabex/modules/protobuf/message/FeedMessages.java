/*
 * Defines Envelope, a protobuf-lite message with twelve fields. Two of them, parent (field 5) and
 * child (field 10), hold further Envelope messages, so envelopes nest. Values come in only through
 * parsing or through visitor merges in dynamicMethod, since EnvelopeBuilder declares no setters.
 * The public getters use names that differ from the private fields: getUser reads header, and
 * getIsAuthor reads visible. The message getters substitute default instances for absent fields.
 * getSerializedSize caches a size that writeTo must reproduce byte for byte, using the same skip
 * conditions and field order.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class FeedMessages {

    public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements EnvelopeOrBuilder {
        /**
         * Shared frozen empty envelope. getParentCmt and getReplyCmt return it for absent nested
         * envelopes, and it is the prototype for builders and the parser.
         */
        private static final Envelope defaultInstance = new Envelope();
        private static volatile Parser<Envelope> parser;
        /**
         * Field 10, exposed through hasReplyCmt and getReplyCmt.
         */
        private Envelope child;
        /**
         * Field 6, an unsigned 64-bit varint exposed as getSeq; zero means unset and is not
         * written.
         */
        private long count;
        /**
         * Field 4, unsigned 64-bit, exposed as getCreateDt; zero means unset.
         */
        private long timestamp;
        /**
         * Field 7, exposed as getContent.
         */
        private com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo payload;
        /**
         * Field 5, exposed through hasParentCmt and getParentCmt.
         */
        private Envelope parent;
        /**
         * Boolean fields 8, 12 and 2, in that order; merge, size and write all treat false as
         * unset.
         */
        private boolean active;
        private boolean pinned;
        private boolean visible;
        /**
         * Strings for fields 3, 9 and 11 (getSourceId, getText and getSignature); empty means
         * unset.
         */
        private String title = "";
        private String label = "";
        private String note = "";
        /**
         * Field 1, exposed through hasUser and getUser.
         */
        private com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo header;

        private Envelope() {
        }

        public static Envelope getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case, so nested parent and
         * child parsing share the same lazily built parser.
         */
        public static Parser<Envelope> getParser() {
            return defaultInstance.getParserForType();
        }

        /**
         * getUser never returns null, so this is the only way to tell an absent header from one
         * equal to its default.
         */
        public boolean hasUser() {
            return this.header != null;
        }

        public com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo getUser() {
            return this.header == null ? com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.getDefaultInstance() : this.header;
        }

        /**
         * Returns field 2 (the visible flag), which is false whether the field was absent or sent
         * as false.
         */
        public boolean getIsAuthor() {
            return this.visible;
        }

        public String getSourceId() {
            return this.title;
        }

        public long getCreateDt() {
            return this.timestamp;
        }

        public boolean hasParentCmt() {
            return this.parent != null;
        }

        /**
         * Returns the shared default Envelope when no parent was parsed or merged; use hasParentCmt
         * to tell the two cases apart.
         */
        public Envelope getParentCmt() {
            return this.parent == null ? getDefaultInstance() : this.parent;
        }

        public long getSeq() {
            return this.count;
        }

        public com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo getContent() {
            return this.payload == null ? com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.getDefaultInstance() : this.payload;
        }

        public boolean getFollowed() {
            return this.active;
        }

        public String getText() {
            return this.label;
        }

        public boolean hasReplyCmt() {
            return this.child != null;
        }

        public Envelope getReplyCmt() {
            return this.child == null ? getDefaultInstance() : this.child;
        }

        public String getSignature() {
            return this.note;
        }

        /**
         * Declares no setters of its own, so a builder can only be filled through inherited merge
         * methods.
         */
        public static final class EnvelopeBuilder extends Builder<Envelope, EnvelopeBuilder> implements EnvelopeOrBuilder {
            private EnvelopeBuilder() {
                super(Envelope.defaultInstance);
            }
        }

        /**
         * Runtime dispatch point for creating, merging, parsing and freezing envelopes; unknown
         * selectors throw UnsupportedOperationException.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Envelope();
                case IS_INITIALIZED:
                    return defaultInstance;
                // There is no list field to freeze, and nested envelopes are not touched here.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EnvelopeBuilder();
                // With the merge visitor, each boolean passes its own value as its presence flag,
                // so a false in other never clears a true here: merging active false into active
                // true leaves true. Longs and strings are likewise replaced only by non-zero or
                // non-empty values, and nested messages are merged recursively.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    this.header = (com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo) visitor.visitMessage(this.header, other.header);
                    this.visible = visitor.visitBoolean(this.visible, this.visible, other.visible, other.visible);
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
                    this.timestamp = visitor.visitLong(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
                    this.parent = (Envelope) visitor.visitMessage(this.parent, other.parent);
                    this.count = visitor.visitLong(this.count != 0, this.count, other.count != 0, other.count);
                    this.payload = (com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo) visitor.visitMessage(this.payload, other.payload);
                    this.active = visitor.visitBoolean(this.active, this.active, other.active, other.active);
                    this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                    this.child = (Envelope) visitor.visitMessage(this.child, other.child);
                    this.note = visitor.visitString(!this.note.isEmpty(), this.note, !other.note.isEmpty(), other.note);
                    this.pinned = visitor.visitBoolean(this.pinned, this.pinned, other.pinned, other.pinned);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                // Reads until tag 0 or an end-group tag; each case sets finished from done, so
                // only those two outcomes stop the loop. Tags pack field number and wire type: 32
                // is field 4 as a varint (4 << 3 | 0), and 42 is field 5 length-delimited (5 << 3
                // | 2).
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            boolean finished;
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    finished = true;
                                    break;
                                // When field 1 appears more than once, the new UserInfo is merged
                                // over the one already held rather than replacing it.
                                case 10:
                                    com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.Builder headerBuilder;
                                    if (this.header != null) {
                                        headerBuilder = this.header.toBuilder();
                                    } else {
                                        headerBuilder = null;
                                    }
                                    this.header = (com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo) input.readMessage(com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.parser(), extensionRegistry);
                                    if (headerBuilder != null) {
                                        headerBuilder.mergeFrom(this.header);
                                        this.header = headerBuilder.buildPartial();
                                    }
                                    finished = done;
                                    break;
                                case 16:
                                    this.visible = input.readBool();
                                    finished = done;
                                    break;
                                case 26:
                                    this.title = input.readStringRequireUtf8();
                                    finished = done;
                                    break;
                                case 32:
                                    // readUInt64 returns the raw 64 bits in a long, so values
                                    // above Long.MAX_VALUE appear negative here.
                                    this.timestamp = input.readUInt64();
                                    finished = done;
                                    break;
                                case 42:
                                    EnvelopeBuilder envelopeBuilder;
                                    if (this.parent != null) {
                                        envelopeBuilder = this.parent.toBuilder();
                                    } else {
                                        envelopeBuilder = null;
                                    }
                                    // Nested envelopes reuse this class's own parser. Each level
                                    // goes through readMessage, whose recursion limit bounds how
                                    // deeply parents and children can nest.
                                    this.parent = (Envelope) input.readMessage(getParser(), extensionRegistry);
                                    if (envelopeBuilder != null) {
                                        envelopeBuilder.mergeFrom(this.parent);
                                        this.parent = envelopeBuilder.buildPartial();
                                    }
                                    finished = done;
                                    break;
                                case 48:
                                    this.count = input.readUInt64();
                                    finished = done;
                                    break;
                                case 58:
                                    com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.ArticleInfoBuilder builder;
                                    if (this.payload != null) {
                                        builder = this.payload.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.payload = (com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo) input.readMessage(com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(this.payload);
                                        this.payload = builder.buildPartial();
                                    }
                                    finished = done;
                                    break;
                                case 64:
                                    this.active = input.readBool();
                                    finished = done;
                                    break;
                                case 74:
                                    this.label = input.readStringRequireUtf8();
                                    finished = done;
                                    break;
                                case 82:
                                    EnvelopeBuilder envelopeBuilder2;
                                    if (this.child != null) {
                                        envelopeBuilder2 = this.child.toBuilder();
                                    } else {
                                        envelopeBuilder2 = null;
                                    }
                                    this.child = (Envelope) input.readMessage(getParser(), extensionRegistry);
                                    if (envelopeBuilder2 != null) {
                                        envelopeBuilder2.mergeFrom(this.child);
                                        this.child = envelopeBuilder2.buildPartial();
                                    }
                                    finished = done;
                                    break;
                                case 90:
                                    this.note = input.readStringRequireUtf8();
                                    finished = done;
                                    break;
                                case 96:
                                    this.pinned = input.readBool();
                                    finished = done;
                                    break;
                                // Unrecognized fields are skipped and discarded. A false result
                                // from skipField means an end-group tag, and it stops the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        finished = true;
                                        break;
                                    }
                                    finished = done;
                                    break;
                            }
                            done = finished;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are turned into InvalidProtocolBufferException, so
                            // callers see one error type inside the RuntimeException.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Parsing fills this instance in place; the return value carries no data.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                // Double-checked locking on Envelope.class builds one parser per class, and the
                // volatile field makes the finished parser visible to other threads.
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Envelope.class) {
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
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed, and is
         * returned unchanged afterwards. Each present field adds its tag, a length prefix if it
         * has one, and its value. A timestamp of 300 adds 1 tag byte and a 2-byte varint, 3 bytes
         * in all. A true flag adds 2 bytes, and nested envelopes add their own cached sizes.
         */
        public int getSerializedSize() {
            int size;
            int i = 0;
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            if (this.header != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getUser());
            } else {
                size = 0;
            }
            if (this.visible) {
                size += CodedOutputStream.computeBoolSize(2, this.visible);
            }
            if (!this.title.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSourceId());
            }
            if (this.timestamp != 0) {
                size += CodedOutputStream.computeUInt64Size(4, this.timestamp);
            }
            if (this.parent != null) {
                size += CodedOutputStream.computeMessageSize(5, getParentCmt());
            }
            if (this.count != 0) {
                size += CodedOutputStream.computeUInt64Size(6, this.count);
            }
            if (this.payload != null) {
                size += CodedOutputStream.computeMessageSize(7, getContent());
            }
            if (this.active) {
                size += CodedOutputStream.computeBoolSize(8, this.active);
            }
            if (!this.label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getText());
            }
            if (this.child != null) {
                size += CodedOutputStream.computeMessageSize(10, getReplyCmt());
            }
            if (!this.note.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getSignature());
            }
            if (this.pinned) {
                i = size + CodedOutputStream.computeBoolSize(12, this.pinned);
            } else {
                i = size;
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        /**
         * Emits fields 1 through 12 in order under the same conditions as getSerializedSize.
         * Changing a condition in one method but not the other would make the written bytes
         * disagree with the reported size.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, getUser());
            }
            if (this.visible) {
                output.writeBool(2, this.visible);
            }
            if (!this.title.isEmpty()) {
                output.writeString(3, getSourceId());
            }
            if (this.timestamp != 0) {
                output.writeUInt64(4, this.timestamp);
            }
            if (this.parent != null) {
                output.writeMessage(5, getParentCmt());
            }
            if (this.count != 0) {
                output.writeUInt64(6, this.count);
            }
            if (this.payload != null) {
                output.writeMessage(7, getContent());
            }
            if (this.active) {
                output.writeBool(8, this.active);
            }
            if (!this.label.isEmpty()) {
                output.writeString(9, getText());
            }
            if (this.child != null) {
                output.writeMessage(10, getReplyCmt());
            }
            if (!this.note.isEmpty()) {
                output.writeString(11, getSignature());
            }
            if (this.pinned) {
                output.writeBool(12, this.pinned);
            }
        }

        static {
            // Freezes the shared default so getParentCmt and getReplyCmt can hand it out without
            // copying.
            defaultInstance.makeImmutable();
        }
    }
}

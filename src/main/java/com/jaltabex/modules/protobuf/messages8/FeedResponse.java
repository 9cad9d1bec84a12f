/*
 * Parses a feed page with four fields: a has-more flag (field 1), a repeated list of
 * ReportInfo.ReportItem entries (field 2), a cursor string (field 3) and a request id string
 * (field 4). parseFromBytes hands the bytes to the protobuf runtime, which drives the
 * MERGE_FROM_STREAM case of dynamicMethod, and the getters then expose the parsed values. The
 * builder declares no setters, so the shown code fills a message only by parsing or merging.
 * getSerializedSize and writeTo skip a false flag and empty strings, so fields left at their
 * defaults take no bytes.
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

public final class FeedResponse {

    public static final class FeedResponseMessage extends GeneratedMessageLite<FeedResponseMessage, FeedResponseMessage.FeedResponseBuilder>
            implements FeedResponseOrBuilder {
        private static final FeedResponseMessage defaultInstance = new FeedResponseMessage();
        private static volatile Parser<FeedResponseMessage> parser;
        private int flags;
        private boolean hasMore_;
        /**
         * Starts as the shared empty immutable list. Parsing swaps in a mutable copy before the
         * first add, and MAKE_IMMUTABLE freezes it again.
         */
        private Internal.ProtobufList<ReportInfo.ReportItem> items_ = emptyProtobufList();
        /**
         * An empty string doubles as "unset": merging treats it as absent, and the size and write
         * code omit it.
         */
        private String cursor_ = "";
        private String requestId_ = "";

        private FeedResponseMessage() {
        }

        static {
            defaultInstance.makeImmutable();
        }

        public static final class FeedResponseBuilder extends GeneratedMessageLite.Builder<FeedResponseMessage, FeedResponseBuilder>
                implements FeedResponseOrBuilder {
            private FeedResponseBuilder() {
                super(FeedResponseMessage.defaultInstance);
            }
        }

        /**
         * Wraps the checked InvalidProtocolBufferException in a RuntimeException, so a caller
         * given malformed bytes gets an unchecked exception instead of a declared one.
         */
        public static FeedResponseMessage parseFromBytes(byte[] data) {
            try {
                return (FeedResponseMessage) GeneratedMessageLite.parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean isHasMore() {
            return this.hasMore_;
        }

        /**
         * Returns the internal list without copying it. Once MAKE_IMMUTABLE has frozen the list,
         * attempts to modify it through this reference fail.
         */
        public List<ReportInfo.ReportItem> getItemsList() {
            return this.items_;
        }

        public String getCursor() {
            return this.cursor_;
        }

        public String getRequestId() {
            return this.requestId_;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FeedResponseMessage();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // The list is the only mutable container here, so freezing it is all
                    // MAKE_IMMUTABLE has to do. The strings and the boolean are immutable values
                    // already.
                    this.items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new FeedResponseBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    FeedResponseMessage other = (FeedResponseMessage) arg1;
                    // The boolean's own value serves as its presence flag. A false in other
                    // therefore never overwrites a true here.
                    this.hasMore_ = visitor.visitBoolean(this.hasMore_, this.hasMore_, other.hasMore_, other.hasMore_);
                    // When merging, visitList appends other's items after this message's items
                    // instead of replacing them.
                    this.items_ = visitor.visitList(this.items_, other.items_);
                    this.cursor_ = visitor.visitString(!this.cursor_.isEmpty(), this.cursor_, !other.cursor_.isEmpty(), other.cursor_);
                    this.requestId_ = visitor.visitString(!this.requestId_.isEmpty(), this.requestId_, !other.requestId_.isEmpty(), other.requestId_);
                    // Flags are OR'd only when the visitor is the merge visitor. Other visitors
                    // leave this message's bits untouched.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.flags |= other.flags;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is field 1 as a varint (1 << 3 | 0). 18 is field 2 and
                                // length-delimited. 26 and 34 are fields 3 and 4, also
                                // length-delimited.
                                if (tag == 8) {
                                    this.hasMore_ = input.readBool();
                                } else if (tag == 18) {
                                    // The list may still be the immutable empty one, so a mutable
                                    // copy is made before the first add. Each later tag-18
                                    // occurrence appends one more item, keeping wire order.
                                    if (!this.items_.isModifiable()) {
                                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                    }
                                    this.items_.add(input.readMessage(ReportInfo.ReportItem.parser(), extensionRegistry));
                                } else if (tag == 26) {
                                    // readStringRequireUtf8 rejects malformed UTF-8 with an
                                    // InvalidProtocolBufferException, which the catch below wraps.
                                    // A second cursor tag replaces the earlier value.
                                    this.cursor_ = input.readStringRequireUtf8();
                                } else if (tag != 34) {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.requestId_ = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e2) {
                            // Errors carry this partly parsed response, so items read before the
                            // failure stay reachable through the exception.
                            throw new RuntimeException(e2.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // Double-checked locking on the volatile field, so at most one parser is ever
                    // stored.
                    if (parser == null) {
                        synchronized (FeedResponseMessage.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Example: hasMore_ true costs 2 bytes, the tag 8 and the value 1. A cursor "abc"
            // costs 1 tag byte + 1 length byte + 3 = 5 bytes.
            if (this.hasMore_) {
                size2 = 0 + CodedOutputStream.computeBoolSize(1, this.hasMore_);
            }
            // Every item is counted, each with its own tag and length prefix, because repeated
            // message fields are written one entry per item.
            for (int i = 0; i < this.items_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.items_.get(i));
            }
            if (!this.cursor_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getCursor());
            }
            if (!this.requestId_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getRequestId());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Mirrors getSerializedSize field by field and in the same order, so the written
            // length equals the cached size.
            if (this.hasMore_) {
                output.writeBool(1, this.hasMore_);
            }
            for (int i = 0; i < this.items_.size(); i++) {
                output.writeMessage(2, this.items_.get(i));
            }
            if (!this.cursor_.isEmpty()) {
                output.writeString(3, getCursor());
            }
            if (!this.requestId_.isEmpty()) {
                output.writeString(4, getRequestId());
            }
        }
    }

    public interface FeedResponseOrBuilder extends MessageLiteOrBuilder {
    }
}

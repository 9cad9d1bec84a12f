/*
 * Holds a SearchResult protobuf-lite message: a repeated ProfileMessageOuter.ProfileMessage list
 * at field 1, followed by timestamp, count, duration, title, summary and score at fields 2 to 7.
 * The shown code offers getters but no setters. Content arrives through fromBytes or parser(), and
 * both reach the MERGE_FROM_STREAM case of dynamicMethod. writeTo and getSerializedSize walk the
 * fields in the same order, skipping zero numbers and empty strings but writing every list
 * element. An immutable DEFAULT_INSTANCE is the prototype for parsing and for the lazily created
 * parser.
 */
package com.jaltabex.modules.protobuf.message2;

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

public final class SearchProto {

    public interface SearchResultOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class SearchResult extends GeneratedMessageLite<SearchResult, SearchResult.SearchResultBuilder> implements SearchResultOrBuilder {
        /**
         * Shared default with an empty list, zero numbers and empty strings. The static block
         * freezes it.
         */
        private static final SearchResult DEFAULT_INSTANCE = new SearchResult();
        private int bitField0_;
        /**
         * Starts as the library's shared empty list. Parsing swaps in a mutable copy before the
         * first add, and MAKE_IMMUTABLE freezes the list afterwards.
         */
        private Internal.ProtobufList<ProfileMessageOuter.ProfileMessage> items_;
        private long timestamp_;
        private int count_;
        private long duration_;
        private String title_;
        private String summary_;
        private double score_;
        /**
         * Created at most once, under the lock in GET_PARSER. It is volatile so that other threads
         * see the finished parser.
         */
        private static volatile Parser<SearchResult> PARSER;

        private SearchResult() {
            this.items_ = GeneratedMessageLite.emptyProtobufList();
            this.title_ = "";
            this.summary_ = "";
        }

        /**
         * Returns the internal list itself rather than a copy. Once the message is immutable, the
         * list refuses changes.
         */
        public List<ProfileMessageOuter.ProfileMessage> getItems() {
            return this.items_;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public int getCount() {
            return this.count_;
        }

        public long getDuration() {
            return this.duration_;
        }

        public String getTitle() {
            return this.title_;
        }

        public String getSummary() {
            return this.summary_;
        }

        public double getScore() {
            return this.score_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;
            // Each element is written as its own field 1 entry, in list order. An empty list
            // writes nothing, and parsing restores the elements in the same order.
            while (i < this.items_.size()) {
                output.writeMessage(1, this.items_.get(i));
                i++;
            }
            long j = this.timestamp_;
            // Zero is the default and is skipped. A negative int64 still costs ten varint bytes
            // plus the tag.
            if (j != 0) {
                output.writeInt64(2, j);
            }
            int i2 = this.count_;
            if (i2 != 0) {
                // Example: count 5 writes tag byte 24 and one value byte. A negative count is
                // sign-extended to ten bytes.
                output.writeInt32(3, i2);
            }
            long j2 = this.duration_;
            if (j2 != 0) {
                output.writeInt64(4, j2);
            }
            if (!this.title_.isEmpty()) {
                output.writeString(5, getTitle());
            }
            if (!this.summary_.isEmpty()) {
                output.writeString(6, getSummary());
            }
            double d = this.score_;
            // Only a value equal to 0.0 is skipped, and -0.0 also compares equal, so it is skipped
            // too. NaN compares unequal and is written as eight bytes after tag 57.
            if (d != 0.0d) {
                output.writeDouble(7, d);
            }
        }

        @Override
        public int getSerializedSize() {
            int size;
            // A value of -1 means the size has not been computed yet. After the first call the
            // cached total is returned directly.
            int size2 = this.memoizedSerializedSize;
            if (size2 != -1) {
                return size2;
            }
            int size3 = 0;
            // Every element adds its tag, its length prefix and its own size, matching the loop in
            // writeTo.
            for (int i = 0; i < this.items_.size(); i++) {
                size3 += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
            }
            long j = this.timestamp_;
            if (j != 0) {
                size3 += CodedOutputStream.computeInt64Size(2, j);
            }
            int i2 = this.count_;
            if (i2 != 0) {
                size3 += CodedOutputStream.computeInt32Size(3, i2);
            }
            long j2 = this.duration_;
            if (j2 != 0) {
                size3 += CodedOutputStream.computeInt64Size(4, j2);
            }
            if (!this.title_.isEmpty()) {
                size3 += CodedOutputStream.computeStringSize(5, getTitle());
            }
            if (!this.summary_.isEmpty()) {
                size3 += CodedOutputStream.computeStringSize(6, getSummary());
            }
            double d = this.score_;
            if (d != 0.0d) {
                size = size3 + CodedOutputStream.computeDoubleSize(7, d);
            } else {
                size = size3;
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static SearchResult fromBytes(byte[] data2) {
            try {
                // Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException. The default instance serves
                // as the prototype for the parsed message.
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public static final class SearchResultBuilder extends GeneratedMessageLite.Builder<SearchResult, SearchResultBuilder> implements SearchResultOrBuilder {
            private SearchResultBuilder() {
                super(SearchResult.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Every case that breaks out of the switch returns DEFAULT_INSTANCE at the end.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SearchResult();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the list alongside the message keeps its contents from being
                    // changed through getItems.
                    this.items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new SearchResultBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SearchResult other = (SearchResult) arg1;
                    // With the merge visitor, the other message's elements are appended after this
                    // list's own, so merges accumulate rather than replace.
                    this.items_ = visitor.visitList(this.items_, other.items_);
                    this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                    this.duration_ = visitor.visitLong(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.summary_ = visitor.visitString(!this.summary_.isEmpty(), this.summary_, !other.summary_.isEmpty(), other.summary_);
                    this.score_ = visitor.visitDouble(this.score_ != 0.0d, this.score_, other.score_ != 0.0d, other.score_);
                    // The bit field is combined only when merging; any other visitor leaves it as
                    // it is.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // The list may still be the immutable shared empty list from the
                                // constructor, and adding to that list directly would fail.
                                // Example: two field 1 entries cause one copy, after which both
                                // elements are appended.
                                if (!this.items_.isModifiable()) {
                                    this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                // Tag 10 is field 1, length-delimited. Tags 16, 24 and 32 are
                                // fields 2 to 4 as varints.
                                this.items_.add(input.readMessage(ProfileMessageOuter.ProfileMessage.parser(), extensionRegistry));
                            } else if (tag == 16) {
                                this.timestamp_ = input.readInt64();
                            } else if (tag == 24) {
                                this.count_ = input.readInt32();
                            } else if (tag == 32) {
                                this.duration_ = input.readInt64();
                            } else if (tag == 42) {
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                this.summary_ = input.readStringRequireUtf8();
                            } else if (tag == 57) {
                                // Tag 57 is field 7 with the fixed 64-bit wire type (7 << 3 | 1),
                                // because doubles are stored in eight bytes rather than as
                                // varints.
                                this.score_ = input.readDouble();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so errors leave
                            // wrapped in RuntimeException with the partly read result attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SearchResult.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared default and its empty list once, when the class loads.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Parser<SearchResult> parser() {
            // Returns the same lazily created parser that the GET_PARSER case builds.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

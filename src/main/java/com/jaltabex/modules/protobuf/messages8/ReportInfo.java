/*
 * Describes one report entry with twelve scalar fields, numbered 1 to 12 on the wire. There is an
 * int type, four strings (title, url, source, summary), four more ints (position, count, weight,
 * level) and three longs (start time, end time, duration). Entries come from the parser returned
 * by parser(), which the GET_PARSER case of dynamicMethod creates lazily; the MERGE_FROM_STREAM
 * case then fills the fields tag by tag. getSerializedSize and writeTo share one rule: a field is
 * written only when it is non-zero or non-empty, so defaults take no bytes and read back as the
 * same defaults.
 */
package com.jaltabex.modules.protobuf.messages8;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ReportInfo {

    public static final class ReportItem extends GeneratedMessageLite<ReportItem, ReportItem.ReportItemBuilder>
            implements ReportItemOrBuilder {
        /**
         * The frozen, shared empty entry. getDefaultInstance returns it, and it is the template
         * for builders and for the parser.
         */
        private static final ReportItem defaultInstance = new ReportItem();
        private static volatile Parser<ReportItem> parser;
        private int type_;
        private String title_;
        private String url_;
        private String source_;
        private String summary_;
        private int position_;
        private int count_;
        private int weight_;
        private long startTime_;
        private long endTime_;
        private long duration_;
        private int level_;

        /**
         * Strings start as "" rather than null, so the isEmpty checks in the merge, size and write
         * code never see null.
         */
        private ReportItem() {
            this.title_ = "";
            this.url_ = "";
            this.source_ = "";
            this.summary_ = "";
        }

        static {
            defaultInstance.makeImmutable();
        }

        public static ReportItem getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case below, so every caller
         * shares one lazily created parser.
         */
        public static Parser<ReportItem> parser() {
            return defaultInstance.getParserForType();
        }

        public int getType() {
            return this.type_;
        }

        public String getTitle() {
            return this.title_;
        }

        public String getUrl() {
            return this.url_;
        }

        public String getSource() {
            return this.source_;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ReportItem();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ReportItemBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ReportItem other = (ReportItem) arg1;
                    // Each visit passes "is set" as non-zero or non-empty. On a merge, a value
                    // from other replaces this one only when it is non-default, and a zero or
                    // empty value in other leaves this field unchanged.
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                    this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                    this.summary_ = visitor.visitString(!this.summary_.isEmpty(), this.summary_, !other.summary_.isEmpty(), other.summary_);
                    this.position_ = visitor.visitInt(this.position_ != 0, this.position_, other.position_ != 0, other.position_);
                    this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                    this.weight_ = visitor.visitInt(this.weight_ != 0, this.weight_, other.weight_ != 0, other.weight_);
                    this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                    this.endTime_ = visitor.visitLong(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                    this.duration_ = visitor.visitLong(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                    this.level_ = visitor.visitInt(this.level_ != 0, this.level_, other.level_ != 0, other.level_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Tags are the field number << 3 | the wire type. Integers use wire
                            // type 0 (8 is field 1, 48 is field 6, 96 is field 12). Strings use
                            // wire type 2 (18 is field 2, up to 42 for field 5).
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A repeated tag overwrites the value read before it, so the last
                                // occurrence of a scalar field wins.
                                case 8:
                                    this.type_ = input.readInt32();
                                    break;
                                case 18:
                                    // Invalid UTF-8 makes readStringRequireUtf8 throw an
                                    // InvalidProtocolBufferException, which the catch below wraps
                                    // together with this partly read entry.
                                    this.title_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.url_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.source_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.summary_ = input.readStringRequireUtf8();
                                    break;
                                case 48:
                                    this.position_ = input.readInt32();
                                    break;
                                case 56:
                                    this.count_ = input.readInt32();
                                    break;
                                case 64:
                                    this.weight_ = input.readInt32();
                                    break;
                                // Start time, end time and duration are int64 varints with tags
                                // 72, 80 and 88 for fields 9 to 11.
                                case 72:
                                    this.startTime_ = input.readInt64();
                                    break;
                                case 80:
                                    this.endTime_ = input.readInt64();
                                    break;
                                case 88:
                                    this.duration_ = input.readInt64();
                                    break;
                                case 96:
                                    this.level_ = input.readInt32();
                                    break;
                                // Unknown fields are skipped and dropped, and so is a known field
                                // number arriving with an unexpected wire type. Only an end-group
                                // tag, for which skipField returns false, stops the loop early.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // An error leaves as a RuntimeException wrapping an
                            // InvalidProtocolBufferException, which carries the fields parsed
                            // before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After the loop the switch exits and the method returns the default instance;
                    // the parsed values are in this object's fields.
                    break;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // Double-checked locking on the volatile field, so concurrent first calls
                    // still store a single parser.
                    if (parser == null) {
                        synchronized (ReportItem.class) {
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

        /**
         * Declares no setters of its own and starts from the default instance, so it yields an
         * entry with every field at its default unless values are merged in.
         */
        public static final class ReportItemBuilder extends GeneratedMessageLite.Builder<ReportItem, ReportItemBuilder>
                implements ReportItemOrBuilder {
            private ReportItemBuilder() {
                super(ReportItem.defaultInstance);
            }
        }

        public String getSummary() {
            return this.summary_;
        }

        public int getCount() {
            return this.count_;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet measured. The cached value stays correct only while the fields do
            // not change, which holds once the entry is frozen.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Example: type_ = 3 costs 2 bytes, the tag 8 and the value 3. type_ = -1 costs 11
            // bytes, because a negative int32 is written as a ten-byte sign-extended varint.
            if (this.type_ != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, this.type_);
            }
            if (!this.title_.isEmpty()) {
                // A string costs its tag, a varint length and its UTF-8 bytes. A title "Hi" adds 1
                // + 1 + 2 = 4 bytes.
                size2 += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (!this.url_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getUrl());
            }
            if (!this.source_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getSource());
            }
            if (!this.summary_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getSummary());
            }
            if (this.position_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(6, this.position_);
            }
            if (this.count_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(7, this.count_);
            }
            if (this.weight_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(8, this.weight_);
            }
            if (this.startTime_ != 0) {
                // Longs follow the same varint rule. startTime_ = 1000 takes 1 tag byte plus 2
                // value bytes, since 1000 needs two seven-bit groups.
                size2 += CodedOutputStream.computeInt64Size(9, this.startTime_);
            }
            if (this.endTime_ != 0) {
                size2 += CodedOutputStream.computeInt64Size(10, this.endTime_);
            }
            if (this.duration_ != 0) {
                size2 += CodedOutputStream.computeInt64Size(11, this.duration_);
            }
            if (this.level_ != 0) {
                size2 += CodedOutputStream.computeInt32Size(12, this.level_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public long getDuration() {
            return this.duration_;
        }

        public int getLevel() {
            return this.level_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Field order and skip conditions match getSerializedSize exactly, so the bytes
            // written equal the cached size. Changing one method without the other breaks that
            // match.
            if (this.type_ != 0) {
                output.writeInt32(1, this.type_);
            }
            if (!this.title_.isEmpty()) {
                output.writeString(2, getTitle());
            }
            if (!this.url_.isEmpty()) {
                output.writeString(3, getUrl());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(4, getSource());
            }
            if (!this.summary_.isEmpty()) {
                output.writeString(5, getSummary());
            }
            if (this.position_ != 0) {
                output.writeInt32(6, this.position_);
            }
            if (this.count_ != 0) {
                output.writeInt32(7, this.count_);
            }
            if (this.weight_ != 0) {
                output.writeInt32(8, this.weight_);
            }
            if (this.startTime_ != 0) {
                output.writeInt64(9, this.startTime_);
            }
            if (this.endTime_ != 0) {
                output.writeInt64(10, this.endTime_);
            }
            if (this.duration_ != 0) {
                output.writeInt64(11, this.duration_);
            }
            if (this.level_ != 0) {
                output.writeInt32(12, this.level_);
            }
        }
    }

    /**
     * A marker interface shared by ReportItem and its builder. It declares nothing beyond what
     * MessageLiteOrBuilder already provides.
     */
    public interface ReportItemOrBuilder extends MessageLiteOrBuilder {
    }
}

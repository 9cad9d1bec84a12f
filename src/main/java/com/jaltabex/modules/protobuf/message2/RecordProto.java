/*
 * Defines an immutable protobuf-lite record with a name, two repeated string lists, three integer
 * fields, a comment, two booleans and a double, plus its builder. The builder copies the instance
 * before each change and forwards to private setters; the MERGE_FROM_STREAM branch of
 * dynamicMethod fills the same fields from wire tags, appending to the lists and overwriting the
 * rest. writeTo and getSerializedSize follow field numbers 1 to 10 in order and skip zero, false
 * and empty values, so their outputs agree. The two lists start as the library's shared empty list
 * and are copied before their first write, and the frozen DEFAULT_INSTANCE seeds all builders and
 * the parser.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.AbstractMessageLite;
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

public final class RecordProto {
    public interface RecordInfoOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Fields map to protobuf numbers 1 to 10 in declaration order: name, tags, count, timestamp,
     * level, comment, flagged, hidden, labels, score.
     */
    public static final class RecordInfo extends
            GeneratedMessageLite<RecordInfo, RecordInfo.RecordInfoBuilder> implements
            RecordInfoOrBuilder {
        /**
         * Only updated during a merge visit, where the other message's bits are ORed in.
         */
        private int bitField;
        private String name;
        /**
         * Starts as the shared empty list and is replaced by a modifiable copy before any element
         * is added.
         */
        private Internal.ProtobufList<String> tags;
        private int count;
        private long timestamp;
        private int level;
        private String comment;
        private boolean flagged;
        private boolean hidden;
        private Internal.ProtobufList<String> labels;
        private double score;
        /**
         * Built by the static block at the end of the class; static initializers run in source
         * order, and these two fields have no initializer of their own to overwrite it.
         */
        private static final RecordProto.RecordInfo DEFAULT_INSTANCE;
        private static volatile Parser<RecordProto.RecordInfo> PARSER;

        /**
         * Strings and lists start non-null so isEmpty and size tests elsewhere never meet null;
         * numbers and booleans keep their Java zero defaults.
         */
        private RecordInfo() {
            this.name = "";
            this.tags = emptyProtobufList();
            this.comment = "";
            this.labels = emptyProtobufList();
        }

        public String getName() {
            return this.name;
        }

        private void setName(String name) {
            // Refusing null keeps the non-null rule the constructor sets up; a null from the
            // builder's setName lands here.
            if (name == null) {
                throw new NullPointerException();
            } else {
                this.name = name;
            }
        }

        public List<String> getTagsList() {
            // Returns the internal list itself; once the message is frozen by MAKE_IMMUTABLE, the
            // list rejects changes.
            return this.tags;
        }

        private void ensureTagsMutable() {
            // Copying only when the list cannot be modified means the frozen empty list or a list
            // shared with another instance is never changed in place.
            if (!this.tags.isModifiable()) {
                this.tags = mutableCopy(this.tags);
            }

        }

        private void addAllTags(Iterable<String> values) {
            this.ensureTagsMutable();
            // Appends to the current tags rather than replacing them, so calling addAllTags twice
            // with ["a"] and ["b"] gives ["a","b"].
            AbstractMessageLite.addAll(values, this.tags);
        }

        private void setCount(int count) {
            this.count = count;
        }

        private void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        private void setLevel(int level) {
            this.level = level;
        }

        public String getComment() {
            return this.comment;
        }

        private void setComment(String comment) {
            if (comment == null) {
                throw new NullPointerException();
            } else {
                this.comment = comment;
            }
        }

        private void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        private void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public List<String> getLabelsList() {
            return this.labels;
        }

        private void ensureLabelsMutable() {
            // Same copy-before-write rule as for tags, applied to labels.
            if (!this.labels.isModifiable()) {
                this.labels = mutableCopy(this.labels);
            }

        }

        private void addAllLabels(Iterable<String> values) {
            this.ensureLabelsMutable();
            // Appends in order, keeping duplicates; nothing here filters repeated labels.
            AbstractMessageLite.addAll(values, this.labels);
        }

        private void setScore(double score) {
            this.score = score;
        }

        public static RecordProto.RecordInfo.RecordInfoBuilder newBuilder() {
            // The builder wraps the frozen default and copies it on its first change, leaving the
            // default untouched.
            return (RecordProto.RecordInfo.RecordInfoBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single entry point through which GeneratedMessageLite asks for instances, builders,
         * parsing, merging and freezing.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RecordProto.RecordInfo();
                case IS_INITIALIZED:
                    // A non-null answer reports the message as initialized, which holds because no
                    // field is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing both lists prevents changes through getTagsList or getLabelsList
                    // after the message is built.
                    this.tags.makeImmutable();
                    this.labels.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new RecordProto.RecordInfo.RecordInfoBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    RecordProto.RecordInfo other = (RecordProto.RecordInfo) arg1;
                    // Each scalar passes a non-default test as its has-value flag, so under a
                    // merge visitor only non-empty or non-zero values from other replace this
                    // message's values.
                    this.name = visitor.visitString(this.name.isEmpty() ^ true, this.name, other.name.isEmpty() ^ true, other.name);
                    // Lists are handed to the visitor whole; under a merge visitor the other
                    // message's elements are combined with these.
                    this.tags = visitor.visitList(this.tags, other.tags);
                    this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                    this.comment = visitor.visitString(this.comment.isEmpty() ^ true, this.comment, other.comment.isEmpty() ^ true, other.comment);
                    // Booleans serve as their own presence flag, so merging false onto true keeps
                    // true.
                    this.flagged = visitor.visitBoolean(this.flagged, this.flagged, other.flagged, other.flagged);
                    this.hidden = visitor.visitBoolean(this.hidden, this.hidden, other.hidden, other.hidden);
                    this.labels = visitor.visitList(this.labels, other.labels);
                    // A score of exactly 0.0 counts as unset, so it never overwrites a non-zero
                    // score during a merge.
                    this.score = visitor.visitDouble(this.score != 0.0D, this.score, other.score != 0.0D, other.score);
                    // Bits are combined only when merging, not for other visitors such as equality
                    // checks.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            // readTag returns (field number << 3) | wire type, or 0 at the end of
                            // the input.
                            int tag = input.readTag();
                            String value;
                            switch (tag) {
                                case 0:
                                    // A zero tag means the input is exhausted.
                                    done = true;
                                    break;
                                // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 = 8,
                                // plus 2 gives 10.
                                case 10:
                                    this.name = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    // 18 is field 2, length-delimited; each occurrence adds one
                                    // element, so three tag-18 records give three tags.
                                    value = input.readStringRequireUtf8();
                                    this.ensureTagsMutable();
                                    this.tags.add(value);
                                    break;
                                // 24 is field 3 with wire type 0 (varint): 3 << 3 = 24; tags 32,
                                // 40, 56 and 64 are fields 4, 5, 7 and 8 with the same wire type.
                                case 24:
                                    this.count = input.readInt32();
                                    break;
                                case 32:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 40:
                                    this.level = input.readInt32();
                                    break;
                                // 50 is field 6, length-delimited: 6 << 3 = 48, plus 2 gives 50.
                                case 50:
                                    this.comment = input.readStringRequireUtf8();
                                    break;
                                case 56:
                                    this.flagged = input.readBool();
                                    break;
                                case 64:
                                    this.hidden = input.readBool();
                                    break;
                                case 74:
                                    // 74 is field 9, length-delimited: 9 << 3 = 72, plus 2 gives
                                    // 74.
                                    value = input.readStringRequireUtf8();
                                    this.ensureLabelsMutable();
                                    this.labels.add(value);
                                    break;
                                // 81 is field 10 with wire type 1 (fixed 64-bit): 10 << 3 = 80,
                                // plus 1 gives 81.
                                case 81:
                                    this.score = input.readDouble();
                                    break;
                                default:
                                    // skipField returns false on an end-group tag, ending the
                                    // message; other unknown fields are skipped and parsing goes
                                    // on.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled record is attached to the exception so callers can
                            // see what was read before the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps plain I/O failures in the protobuf exception type so both
                            // failure paths look the same to callers.
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        }
                    }

                    // The parsed values were written into this instance; the returned object is
                    // not the parsed message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER field creates the parser once
                    // without locking on later calls.
                    if (PARSER == null) {
                        synchronized (RecordProto.RecordInfo.class) {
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

        static {
            RecordProto.RecordInfo defaultInstance = new RecordProto.RecordInfo();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the default, including its empty lists, so every builder must copy before
            // writing.
            defaultInstance.makeImmutable();
        }

        /**
         * Works on a private copy of the message; each setter calls copyOnWrite first so messages
         * already built stay unchanged.
         */
        public static final class RecordInfoBuilder extends GeneratedMessageLite.Builder<RecordProto.RecordInfo, RecordProto.RecordInfo.RecordInfoBuilder> implements RecordInfoOrBuilder {
            private RecordInfoBuilder() {
                super(RecordProto.RecordInfo.DEFAULT_INSTANCE);
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setScore(double score) {
                // Must precede the set call; otherwise the shared default or a built message would
                // be altered.
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setScore(score);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setCount(int count) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setCount(count);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setTimestamp(long timestamp) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setTimestamp(timestamp);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder addAllTags(Iterable<String> values) {
                // The copy made here shares the list until ensureTagsMutable copies it, so the
                // earlier instance's tags stay unchanged.
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).addAllTags(values);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setName(String name) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setName(name);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setFlagged(boolean flagged) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setFlagged(flagged);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setLevel(int level) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setLevel(level);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder addAllLabels(Iterable<String> values) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).addAllLabels(values);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setComment(String comment) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setComment(comment);
                return this;
            }

            public RecordProto.RecordInfo.RecordInfoBuilder setHidden(boolean hidden) {
                this.copyOnWrite();
                ((RecordProto.RecordInfo) this.instance).setHidden(hidden);
                return this;
            }
        }

        /**
         * Writes fields in ascending number order with the same skip rules as getSerializedSize;
         * list elements are written one record each, empty strings included.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.name.isEmpty()) {
                output.writeString(1, this.getName());
            }

            int index;
            // Every element, even an empty string, gets its own field 2 record, unlike the
            // single-string fields, which skip empty values.
            for (index = 0; index < this.tags.size(); ++index) {
                output.writeString(2, (String) this.tags.get(index));
            }

            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }

            if (this.timestamp != 0L) {
                output.writeInt64(4, this.timestamp);
            }

            if (this.level != 0) {
                output.writeInt32(5, this.level);
            }

            if (!this.comment.isEmpty()) {
                output.writeString(6, this.getComment());
            }

            if (this.flagged) {
                output.writeBool(7, this.flagged);
            }

            if (this.hidden) {
                output.writeBool(8, this.hidden);
            }

            for (index = 0; index < this.labels.size(); ++index) {
                output.writeString(9, (String) this.labels.get(index));
            }

            if (this.score != 0.0D) {
                // A score of 0.0 is treated as default and not written, so it reads back as 0.0
                // anyway.
                output.writeDouble(10, this.score);
            }

        }

        public int getSerializedSize() {
            // -1 means not yet computed; the cached result is reused on later calls, which assumes
            // no change after sizing.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                int total = 0;
                if (!this.name.isEmpty()) {
                    total = 0 + CodedOutputStream.computeStringSize(1, this.getName());
                }

                int tagsSize = 0;

                for (int tagIndex = 0; tagIndex < this.tags.size(); ++tagIndex) {
                    // Sizes only each element's length prefix and bytes; the tag bytes are added
                    // after the loop.
                    tagsSize += CodedOutputStream.computeStringSizeNoTag((String) this.tags.get(tagIndex));
                }

                // Tag 18 fits in one byte, so each element adds 1: tags ["ab","c"] give (1+2) +
                // (1+1) = 5 bytes of data plus 2 tag bytes, 7 in total.
                total = total + tagsSize + 1 * this.getTagsList().size();
                if (this.count != 0) {
                    total += CodedOutputStream.computeInt32Size(3, this.count);
                }

                if (this.timestamp != 0L) {
                    // Zero timestamps are skipped here and in writeTo, so they add no bytes.
                    total += CodedOutputStream.computeInt64Size(4, this.timestamp);
                }

                if (this.level != 0) {
                    total += CodedOutputStream.computeInt32Size(5, this.level);
                }

                if (!this.comment.isEmpty()) {
                    total += CodedOutputStream.computeStringSize(6, this.getComment());
                }

                if (this.flagged) {
                    total += CodedOutputStream.computeBoolSize(7, this.flagged);
                }

                if (this.hidden) {
                    total += CodedOutputStream.computeBoolSize(8, this.hidden);
                }

                int labelsSize = 0;

                for (int labelIndex = 0; labelIndex < this.labels.size(); ++labelIndex) {
                    labelsSize += CodedOutputStream.computeStringSizeNoTag((String) this.labels.get(labelIndex));
                }

                // Tag 74 for field 9 also fits in one byte, hence one extra byte per label.
                total = total + labelsSize + 1 * this.getLabelsList().size();
                if (this.score != 0.0D) {
                    // A double takes 8 fixed bytes plus the one-byte tag 81, so a non-zero score
                    // adds 9.
                    total += CodedOutputStream.computeDoubleSize(10, this.score);
                }

                this.memoizedSerializedSize = total;
                return total;
            }
        }
    }
}

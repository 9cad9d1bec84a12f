/*
 * Defines Item, a protocol buffer lite message with eight string fields, two int32 fields and one
 * bytes field, numbered 1 to 11, together with its Builder. A Builder starts from the frozen
 * shared default instance, and each of its setters calls copyOnWrite before writing one field
 * through a private setter. Parsing goes through the MERGE_FROM_STREAM branch of dynamicMethod,
 * which assigns fields by tag. getSerializedSize and writeTo emit only fields that differ from
 * their defaults, so on the wire an empty string or zero looks the same as a field that was never
 * set. The serialized size is cached in memoizedSerializedSize after the first computation.
 */
package com.jaltabex.modules.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds only the nested message types and keeps no state of its own.
 */
public final class ItemProto {
    /**
     * Both Item and its Builder implement this interface, which declares no accessors of its own.
     */
    public interface ItemOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * The string fields start as "" and their setters reject null, so the code below calls isEmpty
     * on them with no null checks.
     */
    public static final class Item extends GeneratedMessageLite<Item, Item.Builder> implements ItemOrBuilder {
        /**
         * Field 9, int32. No builder setter writes it, so it is set only by parsing or merging.
         */
        private int count_;
        /**
         * Field 10, int32. The builder writes it through setEnc.
         */
        private int duration_;
        /**
         * Shared template that the static block freezes. Builders and the parser are created from
         * it, and dynamicMethod returns it for GET_DEFAULT_INSTANCE and after a stream merge.
         */
        private static final Item defaultInstance = new Item();
        private String name_ = "";
        private String author_ = "";
        /**
         * Field 3. Like count_ and payload_, it has no builder setter and is filled only from
         * parsed or merged data.
         */
        private String url_ = "";
        private String coverUrl_ = "";
        private String summary_ = "";
        private String source_ = "";
        private String date_ = "";
        private String category_ = "";
        /**
         * Field 11, bytes. The constructor sets it to ByteString.EMPTY, so it starts non-null.
         */
        private ByteString payload_;
        /**
         * Created lazily on the first GET_PARSER request. It is volatile so the double-checked
         * locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<Item> PARSER;

        /**
         * Setter names differ from the Item fields they write: setEnc writes duration (10),
         * setAppId name (1), setChannel author (2), setOriginChannel cover URL (4), setVersionCode
         * summary (5), setDeviceId source (6), setKey date (7) and setEt category (8).
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
            private Builder() {
                // Passes the frozen default to the library base class as this builder's template.
                super(Item.defaultInstance);
            }

            public Builder setEnc(int value) {
                // copyOnWrite copies the working instance if build() has already handed it out, so
                // later setter calls do not change messages that were built earlier.
                copyOnWrite();
                ((Item) this.instance).setDuration(value);
                return this;
            }

            public Builder setAppId(String value) {
                // A null value makes setName throw NullPointerException before the field changes.
                // An empty string is accepted, but then name is not serialized.
                copyOnWrite();
                ((Item) this.instance).setName(value);
                return this;
            }

            public Builder setChannel(String value) {
                copyOnWrite();
                ((Item) this.instance).setAuthor(value);
                return this;
            }

            public Builder setOriginChannel(String value) {
                copyOnWrite();
                ((Item) this.instance).setCoverUrl(value);
                return this;
            }

            public Builder setVersionCode(String value) {
                copyOnWrite();
                ((Item) this.instance).setSummary(value);
                return this;
            }

            public Builder setDeviceId(String value) {
                copyOnWrite();
                ((Item) this.instance).setSource(value);
                return this;
            }

            public Builder setKey(String value) {
                copyOnWrite();
                ((Item) this.instance).setDate(value);
                return this;
            }

            public Builder setEt(String value) {
                copyOnWrite();
                ((Item) this.instance).setCategory(value);
                return this;
            }
        }

        static {
            // Freezes the shared default so no caller can change the template that every builder
            // and the parser start from.
            Item.defaultInstance.makeImmutable();
        }

        private Item() {
            // Every new instance, including the default and each NEW_MUTABLE_INSTANCE result, gets
            // a non-null payload, which the isEmpty calls in getSerializedSize and writeTo rely
            // on.
            ByteString byteString = ByteString.EMPTY;
            this.payload_ = byteString;
        }

        private void setDuration(int value) {
            // There is no range check, so any int is kept, negatives included. Zero means the
            // field is not written, and a negative int32 takes ten bytes as a varint.
            this.duration_ = value;
        }

        private void setName(String value) {
            // Rejecting null keeps string fields non-null, which the isEmpty checks in VISIT,
            // getSerializedSize and writeTo depend on.
            if (value == null) {
                throw new NullPointerException();
            }
            this.name_ = value;
        }

        private void setAuthor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.author_ = value;
        }

        private void setCoverUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.coverUrl_ = value;
        }

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.summary_ = value;
        }

        private void setSource(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.source_ = value;
        }

        private void setDate(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.date_ = value;
        }

        private void setCategory(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.category_ = value;
        }

        public static Builder newBuilder() {
            // Returns a fresh builder seeded from the frozen default, so each built Item starts
            // with every field empty or zero.
            return defaultInstance.toBuilder();
        }

        public String getName() {
            return this.name_;
        }

        public String getAuthor() {
            return this.author_;
        }

        public String getUrl() {
            return this.url_;
        }

        public String getCoverUrl() {
            return this.coverUrl_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                case IS_INITIALIZED:
                    // A non-null answer reports the message as initialized. Item has no required
                    // fields to check.
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // There is nothing to freeze, because Item has no repeated or map fields.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // arg0 is the visitor and arg1 the other Item. Each visit call is given
                    // presence flags computed from non-empty or non-zero values, so with a merge
                    // visitor, other's value replaces this one only when other's is set. For
                    // example, name "a" merged with other's "" stays "a".
                    Visitor visitor = (Visitor) arg0;
                    Item other = (Item) arg1;
                    String name = this.name_;
                    boolean hasName = !this.name_.isEmpty();
                    String otherName = other.name_;
                    boolean otherHasName = !other.name_.isEmpty();
                    this.name_ = visitor.visitString(hasName, name, otherHasName, otherName);
                    this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                    this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                    this.coverUrl_ = visitor.visitString(!this.coverUrl_.isEmpty(), this.coverUrl_, !other.coverUrl_.isEmpty(), other.coverUrl_);
                    this.summary_ = visitor.visitString(!this.summary_.isEmpty(), this.summary_, !other.summary_.isEmpty(), other.summary_);
                    this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                    this.date_ = visitor.visitString(!this.date_.isEmpty(), this.date_, !other.date_.isEmpty(), other.date_);
                    this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                    // For the ints, zero counts as absent: merging a count of 5 with other's 0
                    // keeps 5.
                    this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                    this.duration_ = visitor.visitInt(this.duration_ != 0, this.duration_, other.duration_ != 0, other.duration_);
                    // Here payload presence is decided by identity with the shared
                    // ByteString.EMPTY constant, not by an isEmpty test.
                    boolean hasPayload = this.payload_ != ByteString.EMPTY;
                    ByteString byteString = this.payload_;
                    boolean otherHasPayload = other.payload_ != ByteString.EMPTY;
                    this.payload_ = visitor.visitByteString(hasPayload, byteString, otherHasPayload, other.payload_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Fields may arrive in any order and may repeat. A later occurrence of the
                    // same field replaces the earlier value.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // Reads fields until the end tag (0) or a field that cannot be skipped
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left three bits plus the wire
                            // type. So 10 is field 1 length-delimited (1*8+2), 72 is field 9
                            // varint (9*8+0), and 90 is field 11 length-delimited (11*8+2).
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // readStringRequireUtf8 fails the parse on invalid UTF-8
                                    // instead of substituting characters.
                                    this.name_ = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    this.author_ = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    this.url_ = input.readStringRequireUtf8();
                                } else if (tag == 34) {
                                    this.coverUrl_ = input.readStringRequireUtf8();
                                } else if (tag == 42) {
                                    this.summary_ = input.readStringRequireUtf8();
                                } else if (tag == 50) {
                                    this.source_ = input.readStringRequireUtf8();
                                } else if (tag == 58) {
                                    this.date_ = input.readStringRequireUtf8();
                                } else if (tag == 66) {
                                    this.category_ = input.readStringRequireUtf8();
                                } else if (tag == 72) {
                                    this.count_ = input.readInt32();
                                } else if (tag == 80) {
                                    this.duration_ = input.readInt32();
                                } else if (tag == 90) {
                                    this.payload_ = input.readBytes();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // Tag 0 means the input is exhausted.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached before wrapping, so code that
                            // unwraps the exception can see what had been read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so the RuntimeException always
                            // carries the same cause type with the partial message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The unsynchronized read avoids locking after the first call. The second
                    // check inside the lock stops two racing threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (Item.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        public String getSummary() {
            return this.summary_;
        }

        public String getSource() {
            return this.source_;
        }

        public String getDate() {
            return this.date_;
        }

        public String getCategory() {
            return this.category_;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The cache assumes the fields do not change
            // after the first call.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Each present field adds its tag, a length prefix and its data. For name "abc",
            // computeStringSize(1, ...) is 1 tag byte + 1 length byte + 3 bytes = 5.
            int size = this.name_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, getName()) + 0;
            if (!this.author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAuthor());
            }
            if (!this.url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getUrl());
            }
            if (!this.coverUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getCoverUrl());
            }
            if (!this.summary_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getSummary());
            }
            if (!this.source_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getSource());
            }
            if (!this.date_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getDate());
            }
            if (!this.category_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getCategory());
            }
            if (this.count_ != 0) {
                // An int32 costs one tag byte plus its varint. For example, a count of 300 takes 1
                // + 2 = 3 bytes.
                size += CodedOutputStream.computeInt32Size(9, this.count_);
            }
            if (this.duration_ != 0) {
                size += CodedOutputStream.computeInt32Size(10, this.duration_);
            }
            if (!this.payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(11, this.payload_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must skip exactly the fields that getSerializedSize skips, in the same ascending
            // field order. Otherwise a length prefix taken from the computed size would not match
            // the bytes written.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(2, getAuthor());
            }
            if (!this.url_.isEmpty()) {
                output.writeString(3, getUrl());
            }
            if (!this.coverUrl_.isEmpty()) {
                output.writeString(4, getCoverUrl());
            }
            if (!this.summary_.isEmpty()) {
                output.writeString(5, getSummary());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(6, getSource());
            }
            if (!this.date_.isEmpty()) {
                output.writeString(7, getDate());
            }
            if (!this.category_.isEmpty()) {
                output.writeString(8, getCategory());
            }
            if (this.count_ != 0) {
                output.writeInt32(9, this.count_);
            }
            if (this.duration_ != 0) {
                output.writeInt32(10, this.duration_);
            }
            if (!this.payload_.isEmpty()) {
                // The payload comes last, as field 11, and only when it is non-empty.
                output.writeBytes(11, this.payload_);
            }
        }
    }
}

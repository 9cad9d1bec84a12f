/*
 * Defines a lite protobuf message with four UTF-8 string fields and one unsigned 32-bit count. The
 * strings are title, author, source and note at numbers 1, 2, 3 and 5, and count is at number 4.
 * Instances come from parseFrom, which drives MERGE_FROM_STREAM through the library's static parse
 * helper. Neither Detail nor DetailBuilder declares setters, so fields are filled only by parsing
 * or merging. Empty strings and a zero count are treated as unset: getSerializedSize and writeTo
 * skip them, and the visitor receives them as absent.
 */
package com.jaltabex.modules.protobuf.container;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DetailProto {
    public static final class Detail extends
            GeneratedMessageLite<Detail, Detail.DetailBuilder> implements
            DetailOrBuilder {

        private static volatile Parser<Detail> PARSER;
        private static final Detail defaultInstance = new Detail();
        /**
         * Holds the raw 32 bits read as uint32. Values above 2147483647 appear negative in Java
         * but round-trip unchanged through writeUInt32.
         */
        private int count_;
        /**
         * These start empty rather than null, because the visitor and the serializers call isEmpty
         * on them without a null check.
         */
        private String title_ = "";
        private String author_ = "";
        private String source_ = "";
        private String note_ = "";

        static {
            defaultInstance.makeImmutable();
        }

        private Detail() {
        }

        /**
         * Throws InvalidProtocolBufferException for malformed input or invalid UTF-8 in a string
         * field. Unknown fields are skipped.
         */
        public static Detail parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        }

        public String getTitle() {
            return title_;
        }

        public String getAuthor() {
            return author_;
        }

        public String getSource() {
            return source_;
        }

        public int getCount() {
            return count_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Detail();
                }
                case IS_INITIALIZED: {
                    // A non-null result counts as initialized. No field here is required, so the
                    // default instance is always returned.
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new DetailBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Detail other = (Detail) arg1;
                    // Presence is passed as non-empty or non-zero. With the merge visitor, an
                    // empty title in other leaves this title unchanged, while a non-empty one
                    // replaces it.
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    author_ = visitor.visitString(!author_.isEmpty(), author_, !other.author_.isEmpty(), other.author_);
                    source_ = visitor.visitString(!source_.isEmpty(), source_, !other.source_.isEmpty(), other.source_);
                    count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                    note_ = visitor.visitString(!note_.isEmpty(), note_, !other.note_.isEmpty(), other.note_);
                    GeneratedMessageLite.MergeFromVisitor busyCheck = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Read tagged fields until end of input (tag 0) or a field that cannot be skipped
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unrecognised tags are skipped and discarded, so writeTo never
                                // re-emits them. A false result from skipField, as at an end-group
                                // tag, stops the loop.
                                default: {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2. Fields
                                // 2, 3 and 5 follow the same rule as tags 18, 26 and 42. A
                                // repeated tag overwrites the earlier string.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    author_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    source_ = s;
                                    break;
                                }
                                // Tag 32 is field 4 with wire type 0, a varint: (4 << 3) | 0.
                                case 32: {

                                    count_ = input.readUInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    note_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The enclosing method declares no checked exceptions, so errors are
                            // wrapped unchecked, with the partly parsed message attached for the
                            // caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return and falls into this case, so a finished parse
                // yields the default instance while the parsed values remain in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Detail.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        public String getNote() {
            return note_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 marks a size not yet computed. Any other value is returned as cached.
            if (size != -1) return size;

            size = 0;
            // A title "ab" adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in all.
            if (!this.title_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, this.getTitle());
            }
            if (!this.author_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, this.getAuthor());
            }
            if (!this.source_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, this.getSource());
            }
            // A count of 300 encodes as a two-byte varint, so field 4 adds 1 + 2 = 3 bytes. A
            // negative count takes five varint bytes.
            if (this.count_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, this.count_);
            }
            if (!this.note_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, this.getNote());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order under the same conditions as
            // getSerializedSize. Otherwise the cached size would disagree with the bytes written.
            if (!this.title_.isEmpty()) {
                output.writeString(1, this.getTitle());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(2, this.getAuthor());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(3, this.getSource());
            }
            if (this.count_ != 0) {
                output.writeUInt32(4, this.count_);
            }
            if (!this.note_.isEmpty()) {
                output.writeString(5, this.getNote());
            }
        }

        public static final class DetailBuilder extends
                Builder<Detail, DetailBuilder> implements
                DetailOrBuilder {
            // Construct using DetailProto.Detail.newBuilder()
            private DetailBuilder() {
                // Starts from the shared default instance. The inherited Builder methods copy it
                // before any change.
                super(defaultInstance);
            }
        }


    }

    public interface DetailOrBuilder extends
            MessageLiteOrBuilder {

    }
}

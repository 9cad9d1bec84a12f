/*
 * Defines a lite protobuf message with two UTF-8 string fields, title at number 1 and author at
 * number 2, read through parseFrom. The numbers and wire types match Detail's title and author, so
 * Summary.parseFrom on a Detail's bytes reads those two fields and skips the rest. Empty strings
 * count as unset and are neither written nor sized. dynamicMethod supplies creation, merging,
 * stream parsing and the lazily built parser to the protobuf runtime.
 */
package com.jaltabex.modules.protobuf.payload;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SummaryProto {
    public static final class Summary extends
            GeneratedMessageLite<Summary, Summary.SummaryBuilder> implements
            SummaryOrBuilder {

        private static volatile Parser<Summary> PARSER;
        private static final Summary defaultInstance = new Summary();
        /**
         * Set to empty by the constructor, so the isEmpty calls below never meet null.
         */
        private String title_;
        private String author_;

        static {
            defaultInstance.makeImmutable();
        }

        private Summary() {
            title_ = "";
            author_ = "";
        }

        /**
         * Throws InvalidProtocolBufferException on malformed bytes or invalid UTF-8. Empty input
         * reads tag 0 at once and gives a Summary with both fields empty.
         */
        public static Summary parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(defaultInstance, data);
        }

        public String getTitle() {
            return title_;
        }

        public String getAuthor() {
            return author_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Summary();
                }
                case IS_INITIALIZED: {
                    // A non-null result counts as initialized. With no required fields, the
                    // default instance is returned as is.
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new SummaryBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Summary other = (Summary) arg1;
                    // Presence is non-emptiness. With the merge visitor, a non-empty string in
                    // other replaces this one, and an empty one leaves it alone.
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    author_ = visitor.visitString(!author_.isEmpty(), author_, !other.author_.isEmpty(), other.author_);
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
                                // Unknown fields, such as Detail's source, count and note, are
                                // skipped and dropped. The loop stops at end of input or when
                                // skipping fails.
                                default: {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 and tag 18 is field 2, both wire type 2, as (n
                                // << 3) | 2. A repeated tag keeps the last string read.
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
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors leave as unchecked exceptions carrying this partly filled
                            // message, since the enclosing method declares none.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM falls into this case without returning, so the default
                // instance is returned after a parse while the data stays in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Summary.class) {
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

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed. Other values are cached sizes.
            if (size != -1) return size;

            size = 0;
            if (!this.title_.isEmpty()) {
                // Title "ab" and author "xyz" give (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
                size += CodedOutputStream
                        .computeStringSize(1, this.getTitle());
            }
            if (!this.author_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, this.getAuthor());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The order and conditions here mirror getSerializedSize, so the cached size matches
            // the bytes actually written.
            if (!this.title_.isEmpty()) {
                output.writeString(1, this.getTitle());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(2, this.getAuthor());
            }
        }

        public static final class SummaryBuilder extends
                Builder<Summary, SummaryBuilder> implements
                SummaryOrBuilder {
            // Construct using SummaryProto.Summary.newBuilder()
            private SummaryBuilder() {
                super(defaultInstance);
            }
        }


    }

    public interface SummaryOrBuilder extends
            MessageLiteOrBuilder {

    }
}

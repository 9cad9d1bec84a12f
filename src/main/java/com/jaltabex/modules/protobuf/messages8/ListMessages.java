/*
 * Defines a protobuf-lite response message carrying a nested ReportItem (field 1) and a UTF-8
 * summary string (field 2). parseBytes passes the shared default instance to the library, which
 * calls dynamicMethod to make a new instance and fill it in the MERGE_FROM_STREAM loop. writeTo
 * and getSerializedSize use the same presence checks, so the cached size matches the output. A
 * null info means the field is absent, while getInfo hides this by returning the ReportItem
 * default.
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

public final class ListMessages {
    public interface ListResponseOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Response with info (field 1, ReportInfo.ReportItem) and summary (field 2, string). The Builder
     * has no setters, so values come from parseBytes or merging.
     */
    public static final class ListResponse extends GeneratedMessageLite<ListResponse, ListResponse.Builder> implements ListResponseOrBuilder {
        /**
         * Built lazily in GET_PARSER with double-checked locking; volatile lets other threads see
         * the finished parser.
         */
        private static volatile Parser<ListResponse> PARSER;
        private static final ListResponse DEFAULT_INSTANCE;
        /**
         * Null until field 1 is read or merged in; null, not an empty ReportItem, is what marks
         * the field as absent on output.
         */
        private ReportInfo.ReportItem info;
        /**
         * Set to the empty string by the constructor and otherwise assigned only by the parse loop
         * and merging.
         */
        private String summary;

        public static final class Builder extends GeneratedMessageLite.Builder<ListResponse, Builder> implements ListResponseOrBuilder {
            private Builder() {
                super(ListResponse.DEFAULT_INSTANCE);
            }
        }

        private ListResponse() {
            this.summary = "";
        }

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed bytes or a summary that is not valid
         * UTF-8. Empty input gives an all-default message.
         */
        public static ListResponse parseBytes(byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public ReportInfo.ReportItem getInfo() {
            if (this.info == null) {
                // Callers get an empty ReportItem rather than null, so through this getter they
                // can't tell an absent field from an empty one; writeTo checks the field itself
                // instead.
                return ReportInfo.ReportItem.getDefaultInstance();
            }
            return this.info;
        }

        public String getSummary() {
            return this.summary;
        }

        @Override
        protected final Object dynamicMethod( MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ListResponse();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ListResponse listResponse = (ListResponse) arg1;
                    // When merging and both sides hold an info, the visitor combines them rather
                    // than simply taking the other side's value.
                    this.info = visitor.visitMessage(this.info, listResponse.info);
                    String thisSummary = this.summary;
                    // An empty summary counts as unset, so merging in a message whose summary is
                    // empty keeps this one's text.
                    boolean hasSummary = !this.summary.isEmpty();
                    boolean otherHasSummary = !listResponse.summary.isEmpty();
                    this.summary = visitor.visitString(hasSummary, thisSummary, otherHasSummary, listResponse.summary);
                    Visitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited
                            // (number times 8 plus 2); 0 marks the end of input.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // If field 1 appeared earlier, its value is kept so the new entry
                                // is merged into it rather than replacing it: two info entries in
                                // the bytes give one combined ReportItem.
                                ReportInfo.ReportItem.ReportItemBuilder builder = this.info != null ? this.info.toBuilder() : null;
                                this.info = codedInputStream.readMessage(ReportInfo.ReportItem.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.info);
                                    this.info = builder.buildPartial();
                                }
                            } else if (readTag == 18) {
                                // Invalid UTF-8 fails the parse; if field 2 appears twice, only
                                // the last string is kept.
                                this.summary = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps it unchecked, because
                            // dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures become InvalidProtocolBufferException first, so callers
                            // always find the same cause type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ListResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The default is built and frozen once when the class loads, before any parser or
            // builder can refer to it.
            ListResponse listResponse = new ListResponse();
            DEFAULT_INSTANCE = listResponse;
            listResponse.makeImmutable();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // An info holding an empty ReportItem is still written, as tag 10 followed by length
            // 0, because only null is skipped.
            if (this.info != null) {
                codedOutputStream.writeMessage(1, getInfo());
            }
            if (!this.summary.isEmpty()) {
                codedOutputStream.writeString(2, getSummary());
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            // -1 means the size has not been computed yet; later calls reuse the stored number.
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (this.info != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
            }
            if (!this.summary.isEmpty()) {
                // A summary of "abc" adds 5 bytes: the tag, one length byte and three characters.
                size += CodedOutputStream.computeStringSize(2, getSummary());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

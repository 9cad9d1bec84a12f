/*
 * Defines a protobuf-lite request message with a title string (field 1), a CommonProto.Header
 * (field 2) and an ImageProto.Extra body (field 3). Messages are made through a copy-on-write
 * Builder whose setters reject null, or parsed by the library, which calls dynamicMethod to make a
 * new instance and fill it in the MERGE_FROM_STREAM loop. writeTo and getSerializedSize skip the
 * same fields (an empty title, a null header and a null body) and handle them in field order, so
 * the cached size matches the output.
 */
package com.jaltabex.modules.protobuf.messages8;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class SyncMessages {
    public interface SyncRequestOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class SyncRequest extends GeneratedMessageLite<SyncRequest, SyncRequest.Builder> implements SyncRequestOrBuilder {
        /**
         * Built lazily in GET_PARSER with double-checked locking; volatile lets other threads see
         * the finished parser.
         */
        private static volatile Parser<SyncRequest> PARSER;
        /**
         * Shared empty message, frozen in the static block; newBuilder and the parser both start
         * from it.
         */
        private static final SyncRequest DEFAULT_INSTANCE;

        /**
         * Null marks the header as absent; getHeader hides this by returning the default instance.
         */
        private CommonProto.Header header;

        /**
         * Null marks the body as absent, in the same way as header.
         */
        private ImageProto.Extra body;

        /**
         * Starts as the empty string, which counts as unset; setTitle rejects null.
         */
        private String title;

        public static final class Builder extends GeneratedMessageLite.Builder<SyncRequest, Builder> implements SyncRequestOrBuilder {
            private Builder() {
                super(SyncRequest.DEFAULT_INSTANCE);
            }

            public Builder setTitle(String title) {
                // copyOnWrite gives this builder its own instance first, so messages from earlier
                // builds and the shared default stay unchanged.
                copyOnWrite();
                ((SyncRequest) this.instance).setTitle(title);
                return this;
            }

            public Builder setHeader(CommonProto.Header header) {
                // Stores the header object given, after the private setter's null check.
                copyOnWrite();
                ((SyncRequest) this.instance).setHeader(header);
                return this;
            }

            public Builder setBody(ImageProto.Extra extra) {
                copyOnWrite();
                ((SyncRequest) this.instance).setBody(extra);
                return this;
            }
        }

        private SyncRequest() {
            this.title = "";
        }

        private void setTitle(String title) {
            // Rejecting null here makes the error appear at set time rather than in writeTo, which
            // calls isEmpty on the title.
            if (title == null) {
                throw new NullPointerException();
            }
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        private void setHeader(CommonProto.Header header) {
            if (header == null) {
                throw new NullPointerException();
            }
            this.header = header;
        }

        public CommonProto.Header getHeader() {
            // Returns the empty Header instead of null; writeTo checks the field itself, so an
            // unset header is not written.
            if (this.header == null) {
                return CommonProto.Header.getDefaultInstance();
            }
            return this.header;
        }


        private void setBody(ImageProto.Extra extra) {
            if (extra == null) {
                throw new NullPointerException();
            }
            this.body = extra;
        }

        public ImageProto.Extra getBody() {
            if (this.body == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.body;
        }

        public static Builder newBuilder() {
            // Starts from the shared default; the first setter call copies it before any change.
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncRequest();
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
                    SyncRequest syncRequest = (SyncRequest) arg1;
                    String thisTitle = this.title;
                    // An empty title counts as unset, so merging in a message whose title is empty
                    // keeps this one's.
                    boolean hasTitle = !this.title.isEmpty();
                    boolean otherHasTitle = !syncRequest.title.isEmpty();
                    this.title = visitor.visitString(hasTitle, thisTitle, otherHasTitle, syncRequest.title);
                    // When merging, a null on either side leaves the other side's header; two
                    // non-null headers are combined by the visitor.
                    this.header = visitor.visitMessage(this.header, syncRequest.header);
                    this.body = visitor.visitMessage(this.body, syncRequest.body);
                    Visitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags 10, 18 and 26 are fields 1, 2 and 3, each length-delimited
                            // (number times 8 plus 2); 0 means the end of input.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Requires valid UTF-8; if field 1 appears twice, the last value
                                // wins.
                                this.title = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // A repeated header is merged into the one read before it rather
                                // than replacing it, so values from both entries survive.
                                CommonProto.Header.Builder builder = this.header != null ? this.header.toBuilder() : null;
                                this.header = codedInputStream.readMessage(CommonProto.Header.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = builder.buildPartial();
                                }
                            } else if (readTag == 26) {
                                // The body follows the same merge rule, so values set in either
                                // entry end up in the result.
                                ImageProto.Extra.Builder builder2 = null;
                                if (this.body != null) {
                                    builder2 = this.body.toBuilder();
                                }
                                this.body = codedInputStream.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.body);
                                    this.body = builder2.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps it unchecked, because
                            // dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are recast as InvalidProtocolBufferException, so the
                            // cause type is the same for every parse failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (SyncRequest.class) {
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
            // Built and frozen once when the class loads, before any builder or parser can refer
            // to it.
            SyncRequest syncRequest = new SyncRequest();
            DEFAULT_INSTANCE = syncRequest;
            syncRequest.makeImmutable();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in number order 1, 2, 3, and getSerializedSize follows the same
            // order and checks.
            if (!this.title.isEmpty()) {
                codedOutputStream.writeString(1, getTitle());
            }
            if (this.header != null) {
                codedOutputStream.writeMessage(2, getHeader());
            }
            // A body holding an empty Extra is still written as tag 26 followed by length 0,
            // because only null is skipped.
            if (this.body != null) {
                codedOutputStream.writeMessage(3, getBody());
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            // -1 means the size has not been computed yet; once set, the stored size is returned
            // on later calls.
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.title.isEmpty()) {
                // A title of "ab" adds 4 bytes (tag, length, two characters); a 3-byte header then
                // adds 5 more (tag, length, body), giving 9 so far.
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (this.header != null) {
                size += CodedOutputStream.computeMessageSize(2, getHeader());
            }
            if (this.body != null) {
                size += CodedOutputStream.computeMessageSize(3, getBody());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

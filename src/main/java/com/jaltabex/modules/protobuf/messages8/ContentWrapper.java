/*
 * Holds a message with two optional sub-messages: a CommonProto.Header as field 2 and an
 * ImageProto.Extra as field 3. It is built through its builder and read or written in the protobuf
 * binary format. The builder's setters copy the instance on write, then call the message's private
 * setters, which reject null. Parsing runs through the MERGE_FROM_STREAM case of dynamicMethod,
 * which merges repeated occurrences of a field into what was already read. getSerializedSize and
 * writeTo emit only fields whose reference is non-null, in the order 2 then 3.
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

public final class ContentWrapper {

    /**
     * Null in header_ or body_ means the field is unset. The getters hide this by returning
     * default instances, so presence has to be tested on the fields themselves, as the size and
     * write code does.
     */
    public static final class ContentWrapperMessage extends GeneratedMessageLite<ContentWrapperMessage, ContentWrapperMessage.ContentWrapperBuilder> implements ContentWrapperOrBuilder {
        /**
         * The shared empty message. Builders start from it and the parser is created around it,
         * and the static block below freezes it once at class load.
         */
        private static final ContentWrapperMessage defaultInstance = new ContentWrapperMessage();
        private static volatile Parser<ContentWrapperMessage> parser;
        private ImageProto.Extra body_;
        private CommonProto.Header header_;

        private ContentWrapperMessage() {
        }

        static {
            defaultInstance.makeImmutable();
        }

        public static final class ContentWrapperBuilder extends GeneratedMessageLite.Builder<ContentWrapperMessage, ContentWrapperBuilder> implements ContentWrapperOrBuilder {
            private ContentWrapperBuilder() {
                super(ContentWrapperMessage.defaultInstance);
            }

            public ContentWrapperBuilder setBody(ImageProto.Extra value) {
                // copyOnWrite gives the builder its own instance before the private setter changes
                // it. This leaves the shared default instance, and messages already built, as they
                // were.
                copyOnWrite();
                ((ContentWrapperMessage) this.instance).setBody(value);
                return this;
            }

            public ContentWrapperBuilder setHeader(CommonProto.Header value) {
                copyOnWrite();
                ((ContentWrapperMessage) this.instance).setHeader(value);
                return this;
            }
        }

        /**
         * Null is rejected rather than stored, because null reads as "unset" everywhere else in
         * this class.
         */
        private void setBody(ImageProto.Extra value) {
            if (value != null) {
                this.body_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setHeader(CommonProto.Header value) {
            if (value != null) {
                this.header_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public static ContentWrapperBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public CommonProto.Header getHeader() {
            CommonProto.Header header = this.header_;
            // Never returns null. An unset header reads as CommonProto.Header's default instance,
            // which the getter cannot tell apart from a header set to all defaults.
            return header == null ? CommonProto.Header.getDefaultInstance() : header;
        }

        public ImageProto.Extra getBody() {
            ImageProto.Extra extra = this.body_;
            return extra == null ? ImageProto.Extra.getDefaultInstance() : extra;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // The one entry point the protobuf runtime calls to create instances and builders,
            // merge, parse, freeze, and fetch the default instance or parser. Any request not
            // listed throws UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentWrapperMessage();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ContentWrapperBuilder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ContentWrapperMessage other = (ContentWrapperMessage) arg1;
                    // Each sub-message goes through the visitor together with its counterpart in
                    // other, and the result replaces this field. The header is handled before the
                    // body, matching field order.
                    this.header_ = (CommonProto.Header) visitor.visitMessage(this.header_, other.header_);
                    this.body_ = (ImageProto.Extra) visitor.visitMessage(this.body_, other.body_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag after tag until readTag returns 0 at end of input or skipField
                    // reports an end-group tag. Each tag is the field number shifted left three
                    // bits, OR'd with the wire type.
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    // 18 is field 2 with wire type 2, which is length-delimited: 2
                                    // << 3 | 2 = 18. The body, field 3, uses 3 << 3 | 2 = 26.
                                    if (tag == 18) {
                                        // If a header was already read, it becomes a builder and
                                        // the newly read one is merged into it, so two occurrences
                                        // of field 2 combine instead of the later one replacing
                                        // the earlier. With no earlier header, the fresh one is
                                        // kept as it is.
                                        CommonProto.Header.Builder subBuilder = this.header_ != null ? this.header_.toBuilder() : null;
                                        this.header_ = (CommonProto.Header) input.readMessage(CommonProto.Header.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.header_);
                                            this.header_ = subBuilder.buildPartial();
                                        }
                                    } else if (tag != 26) {
                                        // Any other tag is skipped and dropped, including field 2
                                        // or 3 arriving with a different wire type.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                    } else {
                                        ImageProto.Extra.Builder subBuilder2 = this.body_ != null ? this.body_.toBuilder() : null;
                                        this.body_ = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                        if (subBuilder2 != null) {
                                            subBuilder2.mergeFrom(this.body_);
                                            this.body_ = subBuilder2.buildPartial();
                                        }
                                    }
                                } else {
                                    done = true;
                                }
                            } catch (Throwable th) {
                                throw th;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as an unchecked RuntimeException that carries
                            // this partly filled message. A plain IOException is first turned into
                            // an InvalidProtocolBufferException, so both kinds are reported the
                            // same way.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // Double-checked locking. The volatile field lets later calls skip the lock,
                    // and the second check inside the lock stops two threads from each creating a
                    // parser.
                    if (parser == null) {
                        synchronized (ContentWrapperMessage.class) {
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
            // -1 marks the size as not yet computed. The cached result stays correct only while
            // the fields do not change after the first measurement.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.header_ != null) {
                // Each present field costs one tag byte, a varint length and the sub-message's own
                // size. For example, a header whose own size is 5 adds 1 + 1 + 5 = 7 bytes.
                size2 = 0 + CodedOutputStream.computeMessageSize(2, getHeader());
            }
            if (this.body_ != null) {
                size2 += CodedOutputStream.computeMessageSize(3, getBody());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes the same fields, under the same null checks and in the same order that
            // getSerializedSize counts, so the cached size matches the bytes produced.
            if (this.header_ != null) {
                output.writeMessage(2, getHeader());
            }
            if (this.body_ != null) {
                output.writeMessage(3, getBody());
            }
        }
    }

    public interface ContentWrapperOrBuilder extends MessageLiteOrBuilder {
    }
}

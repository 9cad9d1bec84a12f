/*
 * Holds ConfigRequest, a protobuf-lite message with one optional field: an ArticleInfo at field
 * number 1. fromBytes hands a byte array to the library, and the library then calls dynamicMethod,
 * whose MERGE_FROM_STREAM branch reads tags and fills config_ on a fresh copy of the frozen
 * defaultInstance. For output, getSerializedSize and writeTo both key only on whether config_ is
 * null, so a message with the field unset encodes to zero bytes. Instances in this file come only
 * from parsing; the builder class has no setters.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo;

import java.io.IOException;

public final class ConfigMessages {
    public interface ConfigRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ConfigRequest extends GeneratedMessageLite<ConfigRequest, ConfigRequest.ConfigRequestBuilder> implements ConfigRequestOrBuilder {
        /**
         * Created lazily in the GET_PARSER branch; volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<ConfigRequest> parser;
        /**
         * Shared empty message: the template that parseFrom copies, the answer to
         * GET_DEFAULT_INSTANCE, and the object frozen in the static block below.
         */
        private static final ConfigRequest defaultInstance = new ConfigRequest();
        /**
         * Null is how an absent field 1 is stored; getConfig hides this by returning ArticleInfo's
         * default instance.
         */
        private ArticleInfo config_;

        public static final class ConfigRequestBuilder extends Builder<ConfigRequest, ConfigRequestBuilder> implements ConfigRequestOrBuilder {
            private ConfigRequestBuilder() {
                super(ConfigRequest.defaultInstance);
            }
        }

        static {
            // Freezing the template before any parse runs means no caller can alter what every new
            // message starts from.
            defaultInstance.makeImmutable();
        }

        private ConfigRequest() {
        }

        /**
         * Parses one complete byte array. Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException
         * rather than returning null.
         */
        public static ConfigRequest fromBytes(byte[] proto) {
            try {
                return (ConfigRequest) GeneratedMessageLite.parseFrom(defaultInstance, proto);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * The only way to tell an absent config from an empty one, because getConfig never returns
         * null.
         */
        public boolean hasConfig() {
            return this.config_ != null;
        }

        public ArticleInfo getConfig() {
            if (this.config_ == null) {
                return ArticleInfo.getDefaultInstance();
            }
            return this.config_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigRequest();
                case IS_INITIALIZED:
                    // A non-null result here means initialized, and this branch returns non-null
                    // on every call.
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ConfigRequestBuilder();
                case VISIT:
                    // With a merging visitor, other's config is folded into this one instead of
                    // replacing it.
                    this.config_ = (ArticleInfo) ((Visitor) arg0).visitMessage(this.config_, ((ConfigRequest) arg1).config_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the
                                // length-delimited encoding of an embedded message.
                                if (tag == 10) {
                                    ArticleInfo.ArticleInfoBuilder subBuilder = null;
                                    // If field 1 occurs twice in the input, the earlier value is
                                    // held in a builder and the new one merged over it, so fields
                                    // from both occurrences survive.
                                    if (this.config_ != null) {
                                        subBuilder = this.config_.toBuilder();
                                    }
                                    this.config_ = (ArticleInfo) input.readMessage(ArticleInfo.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.config_);
                                        this.config_ = (ArticleInfo) subBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // readTag yields 0 at end of input, which ends the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as a RuntimeException, with the partly filled
                            // message attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed data lives in this instance's fields; the value returned here is
                    // not the result.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // The unsynchronized check lets every call after the first skip the lock.
                    if (parser == null) {
                        synchronized (ConfigRequest.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<ConfigRequest>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means not yet computed; the cache is valid only while config_ stays unchanged
            // after the first call.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.config_ != null) {
                // Counts the tag byte, the length prefix and the nested ArticleInfo's own encoded
                // size.
                size = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Has to emit exactly what getSerializedSize counted, because the library sizes its
            // output buffer from that method before calling writeTo.
            if (this.config_ != null) {
                output.writeMessage(1, getConfig());
            }
        }
    }
}

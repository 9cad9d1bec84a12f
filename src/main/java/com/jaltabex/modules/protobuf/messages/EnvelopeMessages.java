/*
 * Defines Envelope, a protobuf-lite message with three optional fields: an ArticleInfo config at
 * field 1, a boolean enabled flag at field 2 and an Extra payload at field 3. Callers build one
 * through newBuilder and the builder's setters, and each setter calls copyOnWrite before changing
 * the wrapped instance, so a message that has already been built stays as it was. Incoming bytes
 * are handled by dynamicMethod's MERGE_FROM_STREAM branch. getSerializedSize and writeTo must
 * agree on what is emitted: the two message fields when non-null, and the flag only when true.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;
import com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo;

import java.io.IOException;

public final class EnvelopeMessages {
    public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements EnvelopeOrBuilder {
        private static volatile Parser<Envelope> parser;
        private static final Envelope defaultInstance = new Envelope();
        /**
         * Null means field 1 is absent; getConfig returns ArticleInfo's default instance in that
         * case.
         */
        private ArticleInfo config_;
        /**
         * Starts false, and false is never written, so after parsing an explicit false cannot be
         * told apart from an absent field.
         */
        private boolean enabled_;
        /**
         * Null means field 3 is absent; getPayload substitutes Extra's default instance.
         */
        private Extra payload_;

        public static final class EnvelopeBuilder extends Builder<Envelope, EnvelopeBuilder> implements EnvelopeOrBuilder {
            private EnvelopeBuilder() {
                super(Envelope.defaultInstance);
            }

            public EnvelopeBuilder setPayload(Extra value) {
                // copyOnWrite gives the builder its own instance before the private setter runs,
                // so messages already returned by build do not change under their holders.
                copyOnWrite();
                ((Envelope) this.instance).setPayload(value);
                return this;
            }

            public EnvelopeBuilder setConfig(ArticleInfo value) {
                // Same copy-before-write step as setPayload; a null argument is rejected by the
                // private setter.
                copyOnWrite();
                ((Envelope) this.instance).setConfig(value);
                return this;
            }

            public EnvelopeBuilder setEnabled(boolean value) {
                // A false value is stored but later left out of the encoding, as the field's
                // default.
                copyOnWrite();
                ((Envelope) this.instance).setEnabled(value);
                return this;
            }
        }

        static {
            defaultInstance.makeImmutable();
        }

        private Envelope() {
        }

        private void setConfig(ArticleInfo value) {
            // Null is refused because null is how absence is stored; this path cannot clear the
            // field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.config_ = value;
        }

        private void setPayload(Extra value) {
            // Refuses null for the same reason as setConfig: a null payload_ already means field 3
            // is unset.
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload_ = value;
        }

        private void setEnabled(boolean value) {
            this.enabled_ = value;
        }

        public static EnvelopeBuilder newBuilder() {
            // The builder starts from the frozen default, so all three fields begin unset.
            return (EnvelopeBuilder) defaultInstance.toBuilder();
        }

        public ArticleInfo getConfig() {
            if (this.config_ == null) {
                return ArticleInfo.getDefaultInstance();
            }
            return this.config_;
        }

        public Extra getPayload() {
            if (this.payload_ == null) {
                return Extra.getDefaultInstance();
            }
            return this.payload_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Envelope();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EnvelopeBuilder();
                case VISIT:
                    // In a merge, each message field of other is combined into this one's and the
                    // flag is resolved by the visitor.
                    Visitor visitor = (Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    this.config_ = (ArticleInfo) visitor.visitMessage(this.config_, other.config_);
                    // Each boolean is passed as its own presence flag, so in a merge a false in
                    // other never clears a true here.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    this.payload_ = (Extra) visitor.visitMessage(this.payload_, other.payload_);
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
                                // Tag 10 is field 1, length-delimited (1 << 3 | 2); 16 below is
                                // field 2 as a varint (2 << 3 | 0); 26 is field 3,
                                // length-delimited (3 << 3 | 2).
                                if (tag == 10) {
                                    ArticleInfo.ArticleInfoBuilder subBuilder = null;
                                    // A repeated field 1 is merged into the earlier value through
                                    // a builder rather than replacing it.
                                    if (this.config_ != null) {
                                        subBuilder = this.config_.toBuilder();
                                    }
                                    this.config_ = (ArticleInfo) input.readMessage(ArticleInfo.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.config_);
                                        this.config_ = (ArticleInfo) subBuilder.buildPartial();
                                    }
                                } else if (tag == 16) {
                                    // A repeated flag is not merged; the last occurrence wins.
                                    this.enabled_ = input.readBool();
                                } else if (tag == 26) {
                                    Extra.Builder subBuilder2 = null;
                                    // Field 3 gets the same merge-on-repeat treatment as field 1.
                                    if (this.payload_ != null) {
                                        subBuilder2 = this.payload_.toBuilder();
                                    }
                                    this.payload_ = (Extra) input.readMessage(Extra.parser(), extensionRegistryLite);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.payload_);
                                        this.payload_ = (Extra) subBuilder2.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // Tag 0 from readTag marks end of input.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors propagate unchecked, with the partial message attached for
                            // callers that inspect it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The fields of this instance hold the result, not this return value.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while the parser has not yet
                    // been created.
                    if (parser == null) {
                        synchronized (Envelope.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<Envelope>(defaultInstance);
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
            // -1 marks the size as not computed; later field changes would leave this cached value
            // out of date.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.config_ != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
            }
            if (this.enabled_) {
                // computeBoolSize for field 2 is one tag byte plus one value byte, so a true flag
                // adds 2 to the size.
                size += CodedOutputStream.computeBoolSize(2, this.enabled_);
            }
            if (this.payload_ != null) {
                // Adds the tag byte, the length prefix and the Extra's own encoded size.
                size += CodedOutputStream.computeMessageSize(3, getPayload());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending number order and under the same conditions that
            // getSerializedSize used.
            if (this.config_ != null) {
                output.writeMessage(1, getConfig());
            }
            if (this.enabled_) {
                output.writeBool(2, this.enabled_);
            }
            if (this.payload_ != null) {
                output.writeMessage(3, getPayload());
            }
        }
    }
}

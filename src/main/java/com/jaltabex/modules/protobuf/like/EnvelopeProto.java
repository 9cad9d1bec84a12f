package com.jaltabex.modules.protobuf.like;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;

import java.io.IOException;

/**
 * Holder for the Envelope message. Its fields use wire numbers 1 to 7, and the parse and write
 * code below must agree on them.
 */
public final class EnvelopeProto {

    public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Instances are built through EnvelopeBuilder. The private setters run only on the builder's
     * working copy, after copyOnWrite().
     */
    public static final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements EnvelopeOrBuilder {

        private Envelope() {
        }

        /**
         * This shared default is made immutable in the static block. Builders start from it, so
         * they must copy before their first write.
         */
        private static final Envelope DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Envelope();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Null means field 7 is absent. This is the only field where "unset" differs from "set to
         * an empty value".
         */
        private Extra nested_;

        private void setNested(Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nested_ = value;
        }

        /**
         * This never returns null. An unset field reads as Extra's default, but writeTo still
         * skips it because it tests nested_, not this getter.
         */
        public Extra getNested() {
            if (nested_ == null) {
                return Extra.getDefaultInstance();
            } else {
                return nested_;
            }
        }

        /**
         * Strings start as "" because the empty checks in writeTo and getSerializedSize treat ""
         * as absent. An empty string is never written, and parsing leaves it "".
         */
        private String name_ = "";

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;
        }

        public String getName() {
            return name_;
        }

        private boolean enabled_;

        private void setEnabled(boolean value) {
            enabled_ = value;
        }

        private String code_ = "";

        private void setCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            code_ = value;
        }

        public String getCode() {
            return code_;
        }

        private String url_ = "";

        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            url_ = value;
        }

        public String getUrl() {
            return url_;
        }

        private String source_ = "";

        private void setSource(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            source_ = value;
        }

        public String getSource() {
            return source_;
        }

        private String summary_ = "";

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary_ = value;
        }

        public String getSummary() {
            return summary_;
        }

        /**
         * The builder starts from the immutable default, so its first setter copies and
         * DEFAULT_INSTANCE is never changed.
         */
        public static EnvelopeBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> implements EnvelopeOrBuilder {
            private EnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public EnvelopeBuilder setNested(Extra value) {
                // This copies before the change, so a message already returned by build() keeps
                // its values.
                copyOnWrite();
                instance.setNested(value);
                return this;
            }

            public EnvelopeBuilder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public EnvelopeBuilder setEnabled(boolean value) {
                copyOnWrite();
                instance.setEnabled(value);
                return this;
            }

            public EnvelopeBuilder setCode(String value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public EnvelopeBuilder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }

            public EnvelopeBuilder setSource(String value) {
                copyOnWrite();
                instance.setSource(value);
                return this;
            }

            public EnvelopeBuilder setSummary(String value) {
                copyOnWrite();
                instance.setSummary(value);
                return this;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                // A non-empty string counts as present. When merging, a non-empty value in other
                // replaces this one, and an empty one leaves it alone. A true boolean in other
                // replaces this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    name_ = visitor.visitString(!name_.isEmpty(),
                            name_, !other.name_.isEmpty(), other.name_);
                    code_ = visitor.visitString(!code_.isEmpty(),
                            code_, !other.code_.isEmpty(), other.code_);

                    url_ = visitor.visitString(!url_.isEmpty(),
                            url_, !other.url_.isEmpty(), other.url_);
                    source_ = visitor.visitString(!source_.isEmpty(),
                            source_, !other.source_.isEmpty(), other.source_);
                    enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    summary_ = visitor.visitString(!summary_.isEmpty(),
                            summary_, !other.summary_.isEmpty(), other.summary_);
                    // When both sides are non-null, the messages are merged field by field. When
                    // one side is null, the other is kept.
                    nested_ = visitor.visitMessage(this.nested_, other.nested_);

                    if (visitor == MergeFromVisitor
                            .INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left three bits, OR the wire type.
                            // For example, 10 = 1<<3|2 (length-delimited name), 40 = 5<<3|0
                            // (varint enabled), 58 = 7<<3|2.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input has ended.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are read past and dropped. skipField returns
                                    // false on an end-group tag, which also ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10:
                                    // If a field repeats, the last value wins.
                                    // readStringRequireUtf8 rejects bytes that are not valid
                                    // UTF-8.
                                    name_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    code_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    url_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    source_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    this.enabled_ = input.readBool();
                                    break;
                                case 50:
                                    summary_ = input.readStringRequireUtf8();
                                    break;

                                case 58: {
                                    // A second field 7 is merged into the first one instead of
                                    // replacing it.
                                    Extra.Builder subBuilder = null;
                                    if (nested_ != null) {
                                        subBuilder = nested_.toBuilder();
                                    }
                                    nested_ = input.readMessage(Extra.parser(),extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(nested_);
                                        nested_ = subBuilder.buildPartial();
                                    }
                                }
                                break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception is wrapped with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e
                                    .getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile so other threads see a fully
                    // built parser.
                    if (PARSER ==null) {
                        synchronized (Envelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Envelope>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case NEW_MUTABLE_INSTANCE:
                    return new Envelope();
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EnvelopeBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private volatile static Parser<Envelope> PARSER;

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cache stays correct only because
            // copyOnWrite keeps built messages from changing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each condition and field number must match writeTo. For example, name "ab" costs 1
            // tag + 1 length + 2 = 4 bytes, enabled true costs 2 bytes, and an empty Extra set as
            // nested costs 2 bytes.
            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (!code_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getCode());
            }
            if (!url_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getUrl());
            }
            if (!source_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getSource());
            }
            if (enabled_) {
                size += CodedOutputStream
                        .computeBoolSize(5, enabled_);
            }
            if (!summary_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getSummary());
            }
            if (nested_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(7, getNested());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending number order. Empty strings, false and a null nested
            // are left out, so a default Envelope writes zero bytes.
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!code_.isEmpty()) {
                output.writeString(2, getCode());
            }
            if (!url_.isEmpty()) {
                output.writeString(3, getUrl());
            }
            if (!source_.isEmpty()) {
                output.writeString(4, getSource());
            }
            if (enabled_) {
                output.writeBool(5, this.enabled_);
            }
            if (!summary_.isEmpty()) {
                output.writeString(6, getSummary());
            }
            if (nested_ != null) {
                output.writeMessage(7, getNested());
            }
        }
    }

}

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
 * Holder for ExtendedEnvelope: the same fields 1 to 7 as Envelope, plus the boolean active at
 * field 8. Envelope bytes therefore parse here with active false.
 */
public final class ExtendedEnvelopeProto {

    public interface ExtendedEnvelopeOrBuilder extends MessageLiteOrBuilder {

    }

    /**
     * Instances are built through ExtendedEnvelopeBuilder. The private setters run only on the
     * builder's working copy.
     */
    public static final class ExtendedEnvelope extends GeneratedMessageLite<ExtendedEnvelope, ExtendedEnvelope.ExtendedEnvelopeBuilder> implements ExtendedEnvelopeOrBuilder {

        private ExtendedEnvelope() {
        }

        /**
         * Immutable shared default. Builders copy it before their first change.
         */
        private static final ExtendedEnvelope DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ExtendedEnvelope();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Null means field 7 is absent, unlike the strings, where "" means absent.
         */
        private Extra nested_;

        private void setNested(Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nested_ = value;
        }

        /**
         * This never returns null. writeTo tests nested_, so an unset field is still not written.
         */
        public Extra getNested() {
            if (nested_ == null) {
                return Extra.getDefaultInstance();
            } else {
                return nested_;
            }
        }

        /**
         * "" counts as absent when writing and merging, and it stays "" if the field is missing
         * from the input.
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
        /**
         * False is the absent value. It is not written, and parsing without tag 64 leaves it
         * false.
         */
        private boolean active_;

        private void setActive(boolean value) {
            active_ = value;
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
        public static ExtendedEnvelopeBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class ExtendedEnvelopeBuilder extends GeneratedMessageLite.Builder<ExtendedEnvelope, ExtendedEnvelopeBuilder> implements ExtendedEnvelopeOrBuilder {
            private ExtendedEnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public ExtendedEnvelopeBuilder setNested(Extra value) {
                // This copies before the change, so a message already returned by build() keeps
                // its values.
                copyOnWrite();
                instance.setNested(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setEnabled(boolean value) {
                copyOnWrite();
                instance.setEnabled(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setCode(String value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setActive(boolean value) {
                copyOnWrite();
                instance.setActive(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setUrl(String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setSource(String value) {
                copyOnWrite();
                instance.setSource(value);
                return this;
            }

            public ExtendedEnvelopeBuilder setSummary(String value) {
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
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ExtendedEnvelope other = (ExtendedEnvelope) arg1;
                    // Non-empty strings replace this side's value when merging. A true in other
                    // replaces enabled_ and active_.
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
                    active_ = visitor.visitBoolean(active_,active_,other.active_,other.active_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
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
                            // Tags are field<<3|wire type. For example, 58 = 7<<3|2 (nested,
                            // length-delimited) and 64 = 8<<3|0 (active, varint).
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown fields are skipped and dropped. An end-group tag
                                    // ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10:
                                    // If a field repeats, the last value wins. Strings that are
                                    // not valid UTF-8 cause a parse error.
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
                                case 64:
                                    this.active_ = input.readBool();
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
                    // Double-checked locking. The volatile PARSER gives safe publication across
                    // threads.
                    if (PARSER ==null) {
                        synchronized (ExtendedEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ExtendedEnvelope>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case NEW_MUTABLE_INSTANCE:
                    return new ExtendedEnvelope();
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ExtendedEnvelopeBuilder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private volatile static Parser<ExtendedEnvelope> PARSER;

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value holds because built messages do not
            // change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // The conditions must match writeTo. For example, active true adds 2 bytes (one tag
            // byte for 64, one value byte), and code "xyz" adds 5 bytes.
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
            if (active_) {
                size += CodedOutputStream
                        .computeBoolSize(8, active_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending order, 1 through 8. Defaults are left out, so a
            // default ExtendedEnvelope writes nothing.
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
            if (active_) {
                output.writeBool(8, this.active_);
            }
        }
    }

}

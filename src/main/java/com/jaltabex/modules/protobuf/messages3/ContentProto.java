/*
 * Defines the protobuf-lite message Content, which holds five strings, a FilePartProto, a bool and
 * an Extra, with its encoding and decoding written by hand against the protobuf runtime. Callers
 * get instances through newBuilder(). Its Builder copies the shared frozen default before each
 * change and forwards each change to the message's private setters. The runtime drives parsing,
 * merging and parser creation through dynamicMethod. getSerializedSize and writeTo must agree on
 * which fields are emitted: a string only when non-empty, the bool only when true, a sub-message
 * whenever it is non-null.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ContentProto {
    /**
     * Read-side type shared by Content and its Builder; it adds nothing beyond
     * MessageLiteOrBuilder.
     */
    public interface ContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Message with five strings (fields 1-5), a FilePartProto (6), a bool (7) and an Extra (8). Unset
     * strings are "" and never null. Unset sub-messages are null, and their getters replace null
     * with the default instance.
     */
    public static final class Content extends GeneratedMessageLite<Content, Content.Builder> implements ContentOrBuilder {
        /**
         * Empty instance frozen in the static block; every builder starts from it, and
         * dynamicMethod returns it for several cases.
         */
        private static final Content DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so the unlocked first check there sees a fully
         * constructed parser.
         */
        private static volatile Parser<Content> PARSER = null;
        /**
         * Field 7; false counts as unset, so it is neither sized nor written, and only parsing or
         * merging in dynamicMethod assign it.
         */
        private boolean enabled_;
        /**
         * Field 6, null until set; getHeader substitutes the default instance, and
         * Builder.setHeadImg writes it.
         */
        private FilePartMessage.FilePartProto header_;
        private String imageUrl_ = "";
        /**
         * Field 8, null until set; Builder.setHeader writes it through setLocation.
         */
        private ImageProto.Extra location_;
        private String source_ = "";
        private String subtitle_ = "";
        private String title_ = "";
        private String url_ = "";

        /**
         * Only the static block and NEW_MUTABLE_INSTANCE call this, so outside code creates
         * messages through newBuilder or the parser.
         */
        private Content() {
        }

        /**
         * The private setters mutate in place and are reached only from the Builder after
         * copyOnWrite. Rejecting null keeps the non-null strings that the isEmpty checks in
         * sizing, writing and visiting dereference.
         */
        private void setLocation(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.location_ = value;
        }

        private void setHeader(FilePartMessage.FilePartProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.header_ = value;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title_ = value;
        }

        private void setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subtitle_ = value;
        }

        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.url_ = value;
        }

        private void setImageUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.imageUrl_ = value;
        }

        private void setSource(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.source_ = value;
        }

        static {
            DEFAULT_INSTANCE = new Content();
            // Freezing the default makes builders copy it before writing instead of altering the
            // shared instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Wraps a private mutable Content; each setter calls copyOnWrite first, then delegates to
         * the matching private setter and returns this for chaining.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Content, Builder> implements ContentOrBuilder {
            private Builder() {
                super(Content.DEFAULT_INSTANCE);
            }

            /**
             * Sets field 8, location_, by way of setLocation; field 6 is set by setHeadImg below.
             */
            public Builder setHeader(ImageProto.Extra value) {
                // Gives this builder its own mutable copy before the write, so a message already
                // built from it is not changed.
                copyOnWrite();
                ((Content) this.instance).setLocation(value);
                return this;
            }

            public Builder setHeadImg(FilePartMessage.FilePartProto value) {
                copyOnWrite();
                ((Content) this.instance).setHeader(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((Content) this.instance).setTitle(value);
                return this;
            }

            public Builder setSubtitle(String value) {
                copyOnWrite();
                ((Content) this.instance).setSubtitle(value);
                return this;
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((Content) this.instance).setUrl(value);
                return this;
            }

            public Builder setImageUrl(String value) {
                copyOnWrite();
                ((Content) this.instance).setImageUrl(value);
                return this;
            }

            public Builder setSource(String value) {
                copyOnWrite();
                ((Content) this.instance).setSource(value);
                return this;
            }
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance yields a Builder wrapping that default, and the
            // first setter call copies it.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getTitle() {
            return this.title_;
        }

        public String getSubtitle() {
            return this.subtitle_;
        }

        public String getUrl() {
            return this.url_;
        }

        public String getImageUrl() {
            return this.imageUrl_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Content();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Merges other into this field by field. A string's "has" flag is
                    // non-emptiness, so a non-empty string in other replaces this one, and
                    // sub-messages are merged by the visitor.
                    Visitor visitor = (Visitor) arg0;
                    Content other = (Content) arg1;
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                    this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                    this.imageUrl_ = visitor.visitString(!this.imageUrl_.isEmpty(), this.imageUrl_, !other.imageUrl_.isEmpty(), other.imageUrl_);
                    this.source_ = visitor.visitString(!this.source_.isEmpty(), this.source_, !other.source_.isEmpty(), other.source_);
                    this.header_ = visitor.visitMessage(this.header_, other.header_);
                    // The bool is passed as its own has-flag, since in this encoding false and
                    // unset are the same.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    this.location_ = visitor.visitMessage(this.location_, other.location_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Reads tag/value pairs until end of input. Each tag is field number shifted
                    // left three bits OR'd with wire type, e.g. 10 = (1<<3)|2 for length-delimited
                    // field 1 and 56 = (7<<3)|0 for varint field 7.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // tag 0 marks the end of the input
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A repeated string field simply overwrites, so the last
                                // occurrence on the wire wins.
                                this.title_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.subtitle_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.url_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.imageUrl_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.source_ = input.readStringRequireUtf8();
                            } else if (tag == 50) {
                                // If field 6 was already read, the new occurrence is merged onto
                                // the earlier one rather than replacing it, as protobuf requires
                                // for embedded messages that appear twice.
                                FilePartMessage.FilePartProto.FilePartBuilder subBuilder;
                                if (this.header_ != null) {
                                    subBuilder = this.header_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.header_ = input.readMessage(FilePartMessage.FilePartProto.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.header_);
                                    this.header_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 56) {
                                this.enabled_ = input.readBool();
                            } else if (tag == 66) {
                                // Same merge-on-repeat handling as field 6, applied to field 8
                                // (tag 66 = (8<<3)|2).
                                ImageProto.Extra.Builder subBuilder2;
                                if (this.location_ != null) {
                                    subBuilder2 = this.location_.toBuilder();
                                } else {
                                    subBuilder2 = null;
                                }
                                this.location_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.location_);
                                    this.location_ = subBuilder2.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors surface as unchecked exceptions carrying this partly
                            // filled message, so the caller can inspect what was read before the
                            // failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Parsing has filled this instance in place, so the DEFAULT_INSTANCE returned
                    // after the switch is not the parse result.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking under the class lock, so concurrent first callers
                    // create a single parser.
                    if (PARSER == null) {
                        synchronized (Content.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any method kind not listed here is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public String getSource() {
            return this.source_;
        }

        public FilePartMessage.FilePartProto getHeader() {
            // Never returns null: an unset field 6 reads as the FilePartProto default, while
            // sizing and writing test header_ itself.
            return this.header_ == null ? FilePartMessage.FilePartProto.getDefaultInstance() : this.header_;
        }

        public ImageProto.Extra getLocation() {
            return this.location_ == null ? ImageProto.Extra.getDefaultInstance() : this.location_;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks "not yet computed"; the total is cached on first call and writeTo relies on
            // nothing else.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            memoizedSerializedSize = 0;
            if (!this.title_.isEmpty()) {
                // computeStringSize counts tag, length prefix and UTF-8 bytes, e.g. title "ab"
                // gives 1 + 1 + 2 = 4 bytes.
                memoizedSerializedSize = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.subtitle_.isEmpty()) {
                memoizedSerializedSize += CodedOutputStream.computeStringSize(2, getSubtitle());
            }
            if (!this.url_.isEmpty()) {
                memoizedSerializedSize += CodedOutputStream.computeStringSize(3, getUrl());
            }
            if (!this.imageUrl_.isEmpty()) {
                memoizedSerializedSize += CodedOutputStream.computeStringSize(4, getImageUrl());
            }
            if (!this.source_.isEmpty()) {
                memoizedSerializedSize += CodedOutputStream.computeStringSize(5, getSource());
            }
            if (this.header_ != null) {
                // Counted whenever the reference is non-null, even if the sub-message is empty, so
                // a set-but-empty sub-message still costs tag plus a zero length.
                memoizedSerializedSize += CodedOutputStream.computeMessageSize(6, getHeader());
            }
            if (this.enabled_) {
                // Only reached when true, and then adds 2 bytes: one for tag 56 and one for the
                // varint 1.
                memoizedSerializedSize += CodedOutputStream.computeBoolSize(7, this.enabled_);
            }
            if (this.location_ != null) {
                memoizedSerializedSize += CodedOutputStream.computeMessageSize(8, getLocation());
            }
            this.memoizedSerializedSize = memoizedSerializedSize;
            return memoizedSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending number under the same conditions as getSerializedSize, so
            // the written length matches the cached size.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.subtitle_.isEmpty()) {
                output.writeString(2, getSubtitle());
            }
            if (!this.url_.isEmpty()) {
                output.writeString(3, getUrl());
            }
            if (!this.imageUrl_.isEmpty()) {
                output.writeString(4, getImageUrl());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(5, getSource());
            }
            if (this.header_ != null) {
                // Uses getHeader, but the null check above means the stored message, not the
                // default, is what is written.
                output.writeMessage(6, getHeader());
            }
            if (this.enabled_) {
                output.writeBool(7, this.enabled_);
            }
            if (this.location_ != null) {
                output.writeMessage(8, getLocation());
            }
        }
    }
}

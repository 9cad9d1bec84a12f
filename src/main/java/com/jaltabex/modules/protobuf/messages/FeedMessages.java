/*
 * Defines FeedItem, a protobuf-lite message with a UTF-8 title at field 1, a UTF-8 link at field 2
 * and an optional Extra at field 3. Values enter through newBuilder and the builder's setters, or
 * through parsing in dynamicMethod's MERGE_FROM_STREAM branch. They leave through
 * getSerializedSize and writeTo, which must skip the same fields. The two strings treat empty as
 * unset: an empty string is never written, and in a merge it never overwrites a value. The Extra
 * field uses null for absence instead, which getExtra hides from readers.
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

import java.io.IOException;

public final class FeedMessages {
    public interface FeedItemOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class FeedItem extends GeneratedMessageLite<FeedItem, FeedItem.FeedItemBuilder> implements FeedItemOrBuilder {
        private static volatile Parser<FeedItem> parser;
        private static final FeedItem defaultInstance = new FeedItem();
        /**
         * Null means field 3 is absent; getExtra returns Extra's default instance instead.
         */
        private Extra extra_;
        /**
         * Starts empty rather than null, and the setters refuse null, so the isEmpty checks below
         * always have a string to test.
         */
        private String link_ = "";
        private String title_ = "";

        public static final class FeedItemBuilder extends Builder<FeedItem, FeedItemBuilder> implements FeedItemOrBuilder {
            private FeedItemBuilder() {
                super(FeedItem.defaultInstance);
            }

            public FeedItemBuilder setExtra(Extra value) {
                // copyOnWrite makes the builder's instance private to it before the change, so
                // earlier built messages are unaffected.
                copyOnWrite();
                ((FeedItem) this.instance).setExtra(value);
                return this;
            }

            public FeedItemBuilder setTitle(String value) {
                // Empty titles are accepted here but are dropped on encoding.
                copyOnWrite();
                ((FeedItem) this.instance).setTitle(value);
                return this;
            }

            public FeedItemBuilder setLink(String value) {
                // Like setTitle, an empty link is stored but never serialized.
                copyOnWrite();
                ((FeedItem) this.instance).setLink(value);
                return this;
            }
        }

        static {
            defaultInstance.makeImmutable();
        }

        private FeedItem() {
        }

        private void setExtra(Extra value) {
            // Null is rejected because null already stands for an unset Extra.
            if (value == null) {
                throw new NullPointerException();
            }
            this.extra_ = value;
        }

        private void setTitle(String value) {
            // Throws on null; an empty string is allowed and behaves exactly like no title.
            if (value == null) {
                throw new NullPointerException();
            }
            this.title_ = value;
        }

        private void setLink(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.link_ = value;
        }

        public static FeedItemBuilder newBuilder() {
            // The new builder starts from the frozen default, with empty strings and no Extra.
            return (FeedItemBuilder) defaultInstance.toBuilder();
        }

        public String getTitle() {
            // Never null: holds the empty initializer, a setter value or a parsed string.
            return this.title_;
        }

        public String getLink() {
            return this.link_;
        }

        public Extra getExtra() {
            // Never returns null, so callers cannot tell an unset Extra from an empty one through
            // this getter.
            if (this.extra_ == null) {
                return Extra.getDefaultInstance();
            }
            return this.extra_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FeedItem();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new FeedItemBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    FeedItem other = (FeedItem) arg1;
                    // Presence is judged by non-emptiness, so in a merge an empty title or link in
                    // other keeps this message's value.
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.link_ = visitor.visitString(!this.link_.isEmpty(), this.link_, !other.link_.isEmpty(), other.link_);
                    // The Extra is merged as a message rather than replaced.
                    this.extra_ = (Extra) visitor.visitMessage(this.extra_, other.extra_);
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
                                // Tags 10 and 18 are fields 1 and 2 with wire type 2 (n << 3 | 2),
                                // the length-delimited string encoding; 26 is field 3.
                                if (tag == 10) {
                                    // Invalid UTF-8 raises InvalidProtocolBufferException, which
                                    // the catch below wraps; a repeated title keeps only the last
                                    // value.
                                    this.title_ = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    this.link_ = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    Extra.Builder subBuilder = null;
                                    // A second Extra in the same input is merged over the first
                                    // through a builder, keeping fields from both.
                                    if (this.extra_ != null) {
                                        subBuilder = this.extra_.toBuilder();
                                    }
                                    this.extra_ = (Extra) input.readMessage(Extra.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.extra_);
                                        this.extra_ = (Extra) subBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // readTag returns 0 at end of input.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures reach the caller as RuntimeException, with the
                            // partial message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The result is this instance's fields; the returned default is not the parsed
                    // message.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // Locking happens only until the parser exists; volatile makes the finished
                    // parser visible to other threads.
                    if (parser == null) {
                        synchronized (FeedItem.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<FeedItem>(defaultInstance);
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
            // -1 means not yet computed; the cached size assumes the fields stay fixed after the
            // first call.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.title_.isEmpty()) {
                // For a 5-character ASCII title this is 1 tag byte + 1 length byte + 5 data bytes
                // = 7.
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.link_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLink());
            }
            if (this.extra_ != null) {
                // Covers the tag byte, the length prefix and the Extra's own size.
                size += CodedOutputStream.computeMessageSize(3, getExtra());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same emptiness and null tests as getSerializedSize so the written byte
            // count matches the computed one.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.link_.isEmpty()) {
                output.writeString(2, getLink());
            }
            if (this.extra_ != null) {
                output.writeMessage(3, getExtra());
            }
        }
    }
}

/*
 * Defines a protobuf-lite message with a title string (field 1) and an author Header sub-message
 * (field 2). A Feed is changed only through its nested Builder, whose setters call copyOnWrite and
 * then Feed's private setters that reject null. Parsing, merging, builder creation and parser
 * lookup all go through the dynamicMethod switch. writeTo and getSerializedSize skip default
 * values under the same tests, so the size they report matches the bytes written.
 */
package com.jaltabex.modules.protobuf.messages5;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.CommonProto.Header;

import java.io.IOException;

public final class FeedProto
{

    public interface FeedOrBuilder extends MessageLiteOrBuilder
    {
    }

    public static final class Feed extends GeneratedMessageLite<Feed, Feed.Builder> implements FeedProto.FeedOrBuilder {
        /**
         * Static initializers run in textual order, so this exists before the static block at the
         * end of the class freezes it; it then serves as the parser's template and the builders'
         * starting point.
         */
        private static final FeedProto.Feed DEFAULT_INSTANCE = new FeedProto.Feed();
        /**
         * Created lazily under GET_PARSER; volatile so the double-checked lock there publishes a
         * fully built parser to other threads.
         */
        private static volatile Parser<FeedProto.Feed> PARSER;
        private Header author;
        private String title;

        private Feed() {
            this.title = "";
        }

        public String getTitle() {
            return this.title;
        }

        public Header getAuthor() {
            // Never returns null: an unset author reads as the empty Header. An explicitly set
            // empty Header still differs on the wire, because the non-null field is written as
            // field 2 with length 0, two bytes in all.
            return this.author == null ? Header.getDefaultInstance() : this.author;
        }

        /**
         * Private, so changes go through Builder.setAuthor, which copies the instance first; null
         * throws instead of clearing the field.
         */
        private void setAuthor(Header value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.author = value;
            }
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.title = value;
            }
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance reaches the NEW_BUILDER case, so the new Builder
            // starts from an all-default Feed.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder());
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FeedProto.Feed();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor v = (Visitor) arg0;
                    FeedProto.Feed other = (FeedProto.Feed) arg1;
                    // isEmpty() ^ true is the presence flag, so a string counts as set only when
                    // non-empty; under a merge visitor, title "A" merged with "" stays "A", while
                    // "B" replaces it.
                    this.title = v.visitString(this.title.isEmpty() ^ true, this.title, other.title.isEmpty() ^ true, other.title);
                    this.author = (Header) v.visitMessage(this.author, other.author);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // tag = (field number << 3) | wire type; 0 marks the end of input
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                Header.Builder subBuilder;
                                // 10 is 1 << 3 | 2 and 18 is 2 << 3 | 2: both fields are
                                // length-delimited.
                                if (tag == 10) {
                                    this.title = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    subBuilder = null;
                                    // A second field 2 merges into the author already read instead
                                    // of replacing it: the old value is kept in a builder and the
                                    // new one is merged on top, so fields set in the later copy
                                    // win.
                                    if (this.author != null) {
                                        subBuilder = this.author.toBuilder();
                                    }

                                    this.author = (Header) input.readMessage(Header.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.author);
                                        this.author = (Header) subBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so errors leave as
                            // RuntimeException carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The first test avoids locking once a parser exists; the second stops two
                    // threads that both saw null from each creating one.
                    if (PARSER == null) {
                        synchronized (FeedProto.Feed.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        public void writeTo( CodedOutputStream output) throws IOException {
            // Defaults add no bytes, and an absent field reads back as its initial value, so empty
            // title and null author round-trip.
            if (!this.title.isEmpty()) {
                output.writeString(1, this.getTitle());
            }

            if (this.author != null) {
                output.writeMessage(2, this.getAuthor());
            }

        }

        public int getSerializedSize() {
            // -1 means not yet computed; the cached result assumes fields stay unchanged
            // afterwards. Example: title "Hi" alone gives 1 tag byte + 1 length byte + 2 = 4.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.title.isEmpty()) {
                    size = 0 + CodedOutputStream.computeStringSize(1, this.getTitle());
                }

                if (this.author != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getAuthor());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FeedProto.Feed, Builder> implements FeedProto.FeedOrBuilder {
            private Builder() {
                super(FeedProto.Feed.DEFAULT_INSTANCE);
            }

            public Builder setAuthor(Header value) {
                // copyOnWrite gives this builder its own instance before the private setter
                // mutates it, so an already built Feed is not altered.
                copyOnWrite();
                ((FeedProto.Feed) instance).setAuthor(value);
                return this;
            }


            public Builder setTitle(String value) {
                copyOnWrite();
                ((FeedProto.Feed) instance).setTitle(value);
                return this;
            }

        }
    }
}

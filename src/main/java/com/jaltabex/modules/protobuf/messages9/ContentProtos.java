/*
 * Defines a protobuf-lite message holding a UTF-8 text string as field 1 and a nested Extra
 * message as field 2. Content instances are built through ContentBuilder, whose setters copy the
 * shared immutable DEFAULT_INSTANCE before the first change and then call the private setters.
 * Parsing, merging and parser creation all go through the dynamicMethod dispatch that
 * GeneratedMessageLite calls. Serialisation in getSerializedSize and writeTo skips fields that
 * hold their defaults (empty text, absent header), and the computed size is cached on the
 * instance.
 */
package com.jaltabex.modules.protobuf.messages9;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;

import java.io.IOException;

public final class ContentProtos {
    public interface ContentOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Content extends GeneratedMessageLite<Content, Content.ContentBuilder> implements ContentOrBuilder {
        /**
         * Shared prototype of an empty Content. The static block below makes it immutable, and
         * newBuilder, the builder constructor and the parser all start from it.
         */
        private static final Content DEFAULT_INSTANCE = new Content();
        /**
         * Null means the header is absent. The getter substitutes Extra's default instance, but
         * the size and write code test this field directly, so an absent header is never written.
         */
        private Extra header;
        /**
         * An empty string is the proto3 default, so empty text is not serialised and reads back as
         * "" again.
         */
        private String text = "";
        /**
         * Created lazily in the GET_PARSER case under double-checked locking; volatile lets other
         * threads see the fully built parser without taking the lock.
         */
        private static volatile Parser<Content> PARSER;

        private Content() {
        }

        /**
         * Null is rejected with NullPointerException before anything is assigned, so the current
         * header stays unchanged on failure.
         */
        private void setHeader(Extra value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.header = value;
            }
        }

        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.text = value;
            }
        }

        /**
         * Returns a builder wrapping DEFAULT_INSTANCE; the builder's first setter call copies it,
         * so the default itself is never modified.
         */
        public static ContentProtos.Content.ContentBuilder newBuilder() {
            return (ContentProtos.Content.ContentBuilder)DEFAULT_INSTANCE.toBuilder();
        }

        public String getText() {
            return this.text;
        }

        public Extra getHeader() {
            // Never returns null, so callers cannot tell an absent header from an empty one by
            // this getter alone.
            return (Extra)(this.header == null ? Extra.getDefaultInstance() : this.header);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Extra.Builder subBuilder_;
            MergeFromVisitor mergeFromVisitor;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentProtos.Content();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ContentProtos.Content.ContentBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    ContentProtos.Content other = (ContentProtos.Content)arg1;
                    // Presence is judged by non-emptiness, so during a merge an empty text on
                    // either side counts as unset and does not override the other value.
                    this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
                    this.header = (Extra)visitor.visitMessage(this.header, other.header);
                    mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // Reads tags until tag 0 (end of input) or until skipField reports an
                    // end-group tag; later occurrences of a scalar field overwrite earlier ones.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, (1 << 3) | 2;
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // bytes that are not valid UTF-8.
                                case 10:
                                    String s = input.readStringRequireUtf8();
                                    this.text = s;
                                    break;
                                // Tag 18 is field 2 with wire type 2, (2 << 3) | 2. If the header
                                // appears twice, a builder is taken from the first before the
                                // second is read so the two can be merged.
                                case 18:
                                    subBuilder_ = null;
                                    if (this.header != null) {
                                        subBuilder_ = this.header.toBuilder();
                                    }

                                    this.header = (Extra)input.readMessage(Extra.parser(), extensionRegistry);
                                    // an already present header is merged with the newly read one
                                    if (subBuilder_ != null) {
                                        subBuilder_.mergeFrom(this.header);
                                        this.header = (Extra)subBuilder_.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept, so they are lost
                                    // when this message is written again.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially filled message is attached to the exception so a
                            // caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException
                            // so every read error surfaces in the same form.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM falls through here after its loop, so both cases return
                // DEFAULT_INSTANCE from the end of the method.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(ContentProtos.Content.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Example: text "hi" and no header gives
            // 1 tag byte + 1 length byte + 2 data bytes = 4.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.text.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getText());
                }

                if (this.header != null) {
                    // Even an empty Extra header costs 2 bytes, one for the tag and one for a zero
                    // length.
                    size += CodedOutputStream.computeMessageSize(2, this.getHeader());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes in the same order and under the same conditions as getSerializedSize; the two
            // must change together, since the enclosing length prefix comes from the cached size.
            if (!this.text.isEmpty()) {
                output.writeString(1, this.getText());
            }

            if (this.header != null) {
                output.writeMessage(2, this.getHeader());
            }

        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned, freezing the shared default before any
            // builder or parser can use it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder over a private Content copy; only text and header can be set, and each setter
         * returns this for chaining.
         */
        public static final class ContentBuilder extends Builder<ContentProtos.Content, ContentProtos.Content.ContentBuilder> implements ContentProtos.ContentOrBuilder {
            private ContentBuilder() {
                super(ContentProtos.Content.DEFAULT_INSTANCE);
            }

            public ContentProtos.Content.ContentBuilder setHeader(Extra value) {
                // Copies the wrapped instance before the first change so messages already built
                // from this builder keep their values.
                this.copyOnWrite();
                ((ContentProtos.Content)this.instance).setHeader(value);
                return this;
            }

            public ContentProtos.Content.ContentBuilder setText(String value) {
                // A null value throws from the private setter after the copy, leaving the copied
                // text unchanged.
                this.copyOnWrite();
                ((ContentProtos.Content)this.instance).setText(value);
                return this;
            }
        }
    }
}

/*
 * Defines a protobuf-lite message with two embedded messages and one UTF-8 string. Callers fill it
 * through ContentBuilder, whose copy-on-write setters forward to private setters that reject null.
 * The protobuf runtime drives creation, merging, stream parsing and parser sharing through
 * dynamicMethod, and all of these start from the single frozen DEFAULT_INSTANCE. getSerializedSize
 * and writeTo test presence the same way and in the same field order, so the memoized size matches
 * the bytes written. Sub-messages are absent while null and read back as default instances; an
 * empty label counts as unset and is never written.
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

/**
 * Holder for the Content message. Field 1 is a head (FilePartMessage.FilePartProto), field 2 a
 * label string and field 3 a detail (ImageProto.Extra).
 */
public final class ContentProto2 {

    public interface ContentOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class Content extends
            GeneratedMessageLite<Content, Content.ContentBuilder> implements ContentOrBuilder {
        /**
         * Shared empty message that is frozen once in the static block; every builder starts from
         * it, and it is the value most dynamicMethod cases return.
         */
        private static final Content DEFAULT_INSTANCE;
        /**
         * Built lazily in the GET_PARSER case; volatile so the double-checked locking there
         * publishes a fully constructed parser to other threads.
         */
        private static volatile Parser<Content> PARSER;

        static {
            DEFAULT_INSTANCE = new Content();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Null until set or parsed; getSerializedSize and writeTo test this field directly,
         * because the getter never reports absence.
         */
        private FilePartMessage.FilePartProto head;
        /**
         * The empty string is both the default and the unset marker, so after a round trip an
         * empty label and an unset one cannot be told apart.
         */
        private String label = "";
        private ImageProto.Extra detail;

        private Content() {
        }

        /**
         * Private; reached only through ContentBuilder.setHeader after copyOnWrite. Null is
         * refused, so leaving field 3 absent means never calling it.
         */
        private void setDetail(ImageProto.Extra detail) {
            if (detail == null) {
                throw new NullPointerException();
            }
            this.detail = detail;
        }

        /**
         * Private; reached only through ContentBuilder.setBody after copyOnWrite.
         */
        private void setHead(FilePartMessage.FilePartProto head) {
            if (head == null) {
                throw new NullPointerException();
            }
            this.head = head;
        }

        private void setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.label = value;
        }

        /**
         * toBuilder on the default instance goes through the NEW_BUILDER case, which creates a
         * ContentBuilder, so the cast holds and the builder starts with no fields set.
         */
        public static ContentBuilder newBuilder() {
            return (ContentBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Never returns null: an unset head reads as the FilePartProto default instance. Check presence
         * through serialization, not through this getter.
         */
        public FilePartMessage.FilePartProto getHead() {
            return this.head == null ? FilePartMessage.FilePartProto.getDefaultInstance() : this.head;
        }

        public String getLabel() {
            return this.label;
        }

        public ImageProto.Extra getDetail() {
            // A detail explicitly set to Extra's default instance reads the same as an unset one
            // here, but only the first is serialized.
            return this.detail == null ? ImageProto.Extra.getDefaultInstance() : this.detail;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Single dispatch point for the protobuf runtime; what arg0 and arg1 hold depends on
            // the case.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Content();
                case IS_INITIALIZED:
                    // A non-null answer lets the runtime treat every Content as initialized, since
                    // no field is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // There are no repeated fields, so there is nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new ContentBuilder();
                case VISIT:
                    // arg0 is the visitor and arg1 the message being combined with this one; each
                    // field is visited in turn.
                    Visitor visitor = (Visitor) arg0;
                    Content other = (Content) arg1;
                    this.head = (FilePartMessage.FilePartProto) visitor.visitMessage(this.head, other.head);
                    // Presence of a string is non-emptiness, so under a merge an empty label in
                    // other leaves this label unchanged.
                    this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                    this.detail = (ImageProto.Extra) visitor.visitMessage(this.detail, other.detail);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Reads tags until tag 0 (end of input) or a tag skipField refuses. A tag is
                    // the field number shifted left by 3, OR the wire type: 10 = 1<<3|2 is field
                    // 1, length-delimited; 18 is field 2 and 26 is field 3.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    Builder subBuilder;
                                    // If head already holds a value, from an earlier field 1 or an
                                    // earlier merge, the new message is merged on top of a builder
                                    // of the old one. Fields set only in the earlier copy survive,
                                    // and values in the later copy win.
                                    if (this.head != null) {
                                        subBuilder = this.head.toBuilder();
                                    } else {
                                        subBuilder = null;
                                    }
                                    this.head = (FilePartMessage.FilePartProto) input.readMessage(FilePartMessage.FilePartProto.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.head);
                                        this.head = (FilePartMessage.FilePartProto) subBuilder.buildPartial();
                                    }
                                } else if (tag == 18) {
                                    // A repeated field 2 simply overwrites, so the last one wins;
                                    // invalid UTF-8 raises InvalidProtocolBufferException.
                                    this.label = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    Builder subBuilder2;
                                    // Same merge rule as head, applied to field 3.
                                    if (this.detail != null) {
                                        subBuilder2 = this.detail.toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.detail = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.detail);
                                        this.detail = (ImageProto.Extra) subBuilder2.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled instance travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures are converted so callers see a single exception
                            // type carrying the unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // When the parse loop ends, control falls through to here and then to the final
                // return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists.
                    if (PARSER == null) {
                        synchronized (Content.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other operation is refused.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; after the first computation the stored value is
            // returned.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Presence is tested on the field and not through getHead. A head set to an empty
            // FilePartProto still costs 2 bytes: one tag byte and a zero length.
            if (this.head != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getHead());
            }
            if (!this.label.isEmpty()) {
                // Example: a label "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }
            if (this.detail != null) {
                size += CodedOutputStream.computeMessageSize(3, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Mirrors getSerializedSize field by field, so the bytes written equal the size it
            // reports.
            if (this.head != null) {
                output.writeMessage(1, getHead());
            }
            if (!this.label.isEmpty()) {
                output.writeString(2, getLabel());
            }
            if (this.detail != null) {
                output.writeMessage(3, getDetail());
            }
        }

        public final static class ContentBuilder extends
                GeneratedMessageLite.Builder<Content, ContentBuilder> implements ContentOrBuilder {
            private ContentBuilder() {
                super(Content.DEFAULT_INSTANCE);
            }

            /**
             * Fills the detail field (field 3, read by getDetail), not head.
             */
            public ContentBuilder setHeader(ImageProto.Extra value) {
                copyOnWrite();
                ((Content) this.instance).setDetail(value);
                return this;
            }

            public ContentBuilder setBody(FilePartMessage.FilePartProto value) {
                // Fills head (field 1, read by getHead). copyOnWrite runs first so a message
                // already returned by build() is not changed.
                copyOnWrite();
                ((Content) this.instance).setHead(value);
                return this;
            }

            public ContentBuilder setLabel(String value) {
                copyOnWrite();
                ((Content) this.instance).setLabel(value);
                return this;
            }
        }
    }
}

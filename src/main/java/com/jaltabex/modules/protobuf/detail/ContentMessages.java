/*
 * Defines a lite protobuf message with a name string as field 1 and an ImageProto.Extra
 * sub-message as field 2, plus a builder that sets both. A builder starts on the shared immutable
 * default instance and copies it on the first write; the private setters then fill in that copy.
 * The GeneratedMessageLite base calls dynamicMethod with an operation code to create instances and
 * builders, merge, parse and supply the parser. getSerializedSize and writeTo skip and emit the
 * same fields under the same conditions, so the cached size matches the bytes written. An empty
 * name and an unset detail are left off the wire and read back as defaults.
 */
package com.jaltabex.modules.protobuf.detail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ContentMessages {

    public static final class ContentInfo extends GeneratedMessageLite<ContentInfo, ContentInfo.Builder> implements ContentInfoOrBuilder {
        /**
         * Frozen by the static block at the end; builders and the parser start from this template.
         */
        private static final ContentInfo DEFAULT_INSTANCE = new ContentInfo();
        /**
         * Created lazily on the first GET_PARSER request; volatile lets the double-checked lock
         * publish it to other threads.
         */
        private static volatile Parser<ContentInfo> PARSER = null;
        /**
         * Null means never set; getDetail hides this, but the size and write logic test this field
         * directly.
         */
        private ImageProto.Extra detail_;
        private String name_ = "";

        private ContentInfo() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ContentInfo, Builder> implements ContentInfoOrBuilder {
            private Builder() {
                super(ContentInfo.DEFAULT_INSTANCE);
            }

            public Builder setDetail(ImageProto.Extra value) {
                // Copying before the change keeps messages already built from this builder
                // unaltered.
                copyOnWrite();
                ((ContentInfo) instance).setDetail(value);
                return this;
            }

            public Builder setName(String value) {
                copyOnWrite();
                ((ContentInfo) instance).setName(value);
                return this;
            }
        }

        private void setDetail(ImageProto.Extra value) {
            // Throws NullPointerException on a null argument, so null is never stored here.
            value.getClass();
            this.detail_ = value;
        }

        private void setName(String value) {
            value.getClass();
            this.name_ = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name_;
        }

        public ImageProto.Extra getDetail() {
            ImageProto.Extra detail = this.detail_;
            // Never returns null, but an unset detail is still not written because writeTo tests
            // detail_ rather than this result.
            return detail == null ? ImageProto.Extra.getDefaultInstance() : detail;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object a, Object b) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ContentInfo();
                case IS_INITIALIZED:
                    // No field is required, so a non-null answer marks every instance as
                    // initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) a;
                    ContentInfo other = (ContentInfo) b;
                    // Under merging, a non-empty name from other replaces this one and an empty
                    // one leaves it: merging "b" into "a" gives "b", merging "" into "a" keeps
                    // "a".
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    // When both sides hold a detail, the two are merged field by field rather than
                    // one replacing the other.
                    this.detail_ = (ImageProto.Extra) visitor.visitMessage(this.detail_, other.detail_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) a;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) b;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number times 8 plus the wire type, so 10 is
                                // field 1, length-delimited (the name), and 18 below is field 2
                                // (the detail).
                                if (tag == 10) {
                                    this.name_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 18) {
                                    ImageProto.Extra.Builder subBuilder = null;
                                    // A second occurrence of field 2 on the wire is merged into
                                    // the first rather than overwriting it.
                                    if (this.detail_ != null) {
                                        subBuilder = this.detail_.toBuilder();
                                    }
                                    this.detail_ = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.detail_);
                                        this.detail_ = (ImageProto.Extra) subBuilder.buildPartial();
                                    }
                                    continue;
                                } else if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            // End of input or an end-group tag stops parsing
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the error travels
                            // unchecked, carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the final return of the default instance, as the finished
                    // stream merge does.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ContentInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            int size;
            int memoizedSize = this.memoizedSerializedSize;
            // -1 marks the size as not yet computed; after the first computation the cached value
            // is returned.
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            if (this.name_.isEmpty()) {
                size = 0;
            } else {
                // Tag byte, length varint and UTF-8 bytes: a name of "ab" costs 1 + 1 + 2 = 4
                // bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.detail_ != null) {
                // A detail set to an empty Extra still costs 2 bytes, the tag and a zero length.
                size += CodedOutputStream.computeMessageSize(2, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (this.detail_ != null) {
                output.writeMessage(2, getDetail());
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
    }
}

/*
 * Defines a protobuf-lite message with name as field 1 and label as field 2, both UTF-8 strings,
 * and an embedded ImageProto.Extra detail as field 3, plus its builder. Values are set only
 * through the builder, which copies on write before calling the private setters. The runtime
 * drives parsing, merging and parser lookup through dynamicMethod. getSerializedSize and writeTo
 * emit only non-empty strings and a non-null detail, in field-number order, and the size is cached
 * once computed.
 */
package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class RecordOuterClass {
    public interface RecordMessageOrBuilder extends
            MessageLiteOrBuilder {   }

    public static final  class RecordMessage extends
            GeneratedMessageLite<
                    RecordMessage, RecordMessage.RecordMessageBuilder>
            implements RecordMessageOrBuilder {
        private RecordMessage() {
        }
        /**
         * Built and frozen in the static block; newBuilder, the builder constructor,
         * GET_DEFAULT_INSTANCE and GET_PARSER all use it.
         */
        private static final RecordMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RecordMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }


        /**
         * An empty string means name_ or label_ is unset. A null detail_ means unset, even though
         * getDetail returns a default.
         */
        private String name_ = "";
        private String label_ = "";
        private ImageProto.Extra detail_;

        /**
         * All three setters reject null: the strings must stay non-null for the isEmpty calls, and
         * a null detail_ must keep meaning "not set".
         */
        private void setDetail(
                ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            detail_ = value;
            
        }
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;
            
        }
        private void setLabel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label_ = value;
            
        }

        /**
         * The builder starts from the frozen default, and its first setter call copies before
         * writing.
         */
        public static RecordMessageBuilder newBuilder() {
            return (RecordMessageBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name_;
        }

        public String getLabel() {
        return this.label_;
    }

        /**
         * Never null for callers. Presence shows only in the field itself, which sizing and
         * writing test directly.
         */
        public ImageProto.Extra getDetail() {
            return detail_ == null ? ImageProto.Extra.getDefaultInstance() : detail_;
        }



        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The runtime calls this once per step; a step not listed here reaches the
            // UnsupportedOperationException after the switch.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecordMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new RecordMessageBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    RecordMessage other = (RecordMessage) arg1;
                    // For strings the has-flags test for non-empty values, so a merging visitor
                    // keeps this name or label when other's is empty. visitMessage decides how the
                    // two details combine.
                    name_ = visitor.visitString(!this.name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    label_ = visitor.visitString(!this.label_.isEmpty(), label_,
                            !other.label_.isEmpty(), other.label_);
                    detail_ = (ImageProto.Extra) visitor.visitMessage(this.detail_, other.detail_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Each pass reads one tag, (field << 3) | wire type, until tag 0 marks the end
                    // of input.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Listing default first does not change which case matches, and
                                // its break keeps it from falling into case 10. Unknown fields are
                                // skipped and dropped. skipField returning false on an end-group
                                // tag ends the loop.
                                default: {
                                    if (!input.skipField( tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // RecordMessage.name
                                case 10: {

                                    // Tags 10 and 18 are fields 1 and 2 with wire type 2.
                                    // readStringRequireUtf8 throws on invalid UTF-8.
                                    this.name_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // RecordMessage.label
                                case 18: {

                                    this.label_ = input.readStringRequireUtf8();
                                    break;
                                }
                                // RecordMessage.detail
                                case 26: {
                                    // 26 is field 3, length-delimited. A second occurrence is
                                    // merged into a copy of the detail already read rather than
                                    // replacing it, so fields of the earlier detail stay unless
                                    // the new one sets them.
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (detail_ != null) {
                                        subBuilder = (ImageProto.Extra.Builder) detail_.toBuilder();
                                    }
                                    detail_ = (ImageProto.Extra ) input.readMessage(ImageProto.Extra.parser(),extensionRegistry );
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = (ImageProto.Extra) subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Failures leave as a RuntimeException wrapping
                            // InvalidProtocolBufferException, with this partly merged message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The stream-merge block has no return, so it falls through to here and that step
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on a volatile field builds a single parser on first
                    // demand.
                    if (PARSER == null) {
                        synchronized (RecordMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<RecordMessage> PARSER;

        @Override
        public int getSerializedSize() {
            // -1 means the size is not computed yet, and caching holds because built messages do
            // not change. Example: name "ab" takes 1+1+2 = 4 bytes, an empty label takes 0, and a
            // detail set to an empty Extra takes 1+1+0 = 2, giving 6.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!this.name_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (!this.label_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }

            if (this.detail_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getDetail());
            }

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The conditions mirror getSerializedSize, so an enclosing message's length prefix,
            // taken from that size, matches the bytes written here.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!this.label_.isEmpty()) {
                output.writeString(2, getLabel());
            }
            if (this.detail_ != null) {
                output.writeMessage(3, getDetail());
            }
        }

        /**
         * Each setter first calls copyOnWrite, so a message already returned by build is not
         * altered. It then hands off to the private setter, which does the null check.
         */
        public static final class RecordMessageBuilder extends
                GeneratedMessageLite.Builder<
                        RecordMessage, RecordMessageBuilder> implements RecordMessageOrBuilder {
            private RecordMessageBuilder() {
                super(RecordMessage.DEFAULT_INSTANCE);
            }


            public RecordMessageBuilder setDetail(
                    ImageProto.Extra value) {
                copyOnWrite();
                ((RecordMessage)this.instance).setDetail(value);
                return this;
            }
            public RecordMessageBuilder setName(
                    String value) {
                copyOnWrite();
                ((RecordMessage)this.instance).setName(value);
                return this;
            }
            public RecordMessageBuilder setLabel(
                    String value) {
                copyOnWrite();
                ((RecordMessage)this.instance).setLabel(value);
                return this;
            }
        }
    }

}

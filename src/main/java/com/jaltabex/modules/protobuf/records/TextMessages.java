/*
 * Defines a protobuf-lite message holding one UTF-8 string in field 1, with a builder that can set
 * it. A builder comes from newBuilder, which copies the frozen empty DEFAULT_INSTANCE; setText
 * copies the builder's instance before changing it and then calls the message's private
 * null-checking setter. Serialization leaves empty text off the wire and caches the computed size.
 * Parsing runs through dynamicMethod, which the library calls to create and fill instances.
 */
package com.jaltabex.modules.protobuf.records;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextMessages {
    public interface TextMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.Builder> implements TextMessageOrBuilder {
        /**
         * <code>string text = 1;</code>
         */
        private String text_;
        /**
         * Frozen empty message from the static block; it seeds newBuilder and the parser.
         */
        private static final TextMessage DEFAULT_INSTANCE;
        /**
         * Created once, on the first GET_PARSER request; volatile so that the published parser is
         * fully visible to other threads.
         */
        private static volatile Parser<TextMessage> PARSER;

        private TextMessage() {
            // Starts empty rather than null, because writeTo, the size code and VISIT call isEmpty
            // without a null check.
            this.text_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty text is the proto3 default and is not written, so a message holding "" encodes
            // to zero bytes.
            if (!this.text_.isEmpty()) {
                output.writeString(1, this.getText());
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 means not yet computed; the first result is stored and returned on every later
            // call.
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.text_.isEmpty()) {
                    // For "hi" this adds 1 + 1 + 2 = 4: tag 10, a one-byte length, then two UTF-8
                    // bytes.
                    size += CodedOutputStream.computeStringSize(1, this.getText());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Reachable only through Builder.setText; rejects null so that text_ is never null.
         */
        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.text_ = value;
            }
        }

        public static Builder newBuilder() {
            // The builder starts from the empty default, so a build without setText yields a
            // message with empty text.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getText() {
            return this.text_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Library callback: each case returns its own result, throws for unsupported
            // operations, or breaks out to return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TextMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    TextMessage other = (TextMessage)arg1;
                    // Under a merge visitor, non-empty text in other replaces this text, and empty
                    // text keeps it.
                    this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    // Ends when readTag returns 0 at the end of input, or when skipField reports
                    // an end-group tag; a repeated field 1 keeps the last value read.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited: 1 << 3 | 2. Invalid UTF-8
                                // raises InvalidProtocolBufferException.
                                case 10:
                                    String s = input.readStringRequireUtf8();
                                    this.text_ = s;
                                    break;
                                default:
                                    // Other field numbers are skipped rather than rejected.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the exception unchecked, with the partly parsed message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The read loop falls through here and breaks, so the method returns
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking keeps parser creation to one instance while taking
                    // the lock only until it exists.
                    if (PARSER == null) {
                        synchronized(TextMessage.class) {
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
        static {
            DEFAULT_INSTANCE = new TextMessage();
            // Frozen so that the shared template cannot change under builders copied from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TextMessage, Builder> implements TextMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setText(String value) {
                // Copies the underlying message first if it has already been built, so a message
                // handed out earlier is not changed by this call; a null value throws
                // NullPointerException.
                this.copyOnWrite();
                ((TextMessage)this.instance).setText(value);
                return this;
            }
        }
    }
}

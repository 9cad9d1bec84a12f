/*
 * Defines a protobuf3 lite message holding a single UTF-8 string, label, as field 1. The runtime
 * reaches the message through dynamicMethod for instance and builder creation, merging, stream
 * parsing and the lazily built parser, while getSerializedSize and writeTo encode the label only
 * when it is non-empty. parseFromBytes parses a byte array directly, starting from the immutable
 * default instance set up in the static block. The builder declares no setters of its own; a label
 * value comes in through parsing or merging.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * 使用 protobuf3 和 lite version 实现
 */
public final class LabelProto
{
    public interface LabelOrBuilder extends MessageLiteOrBuilder
    {
    }

    public static final class Label extends GeneratedMessageLite<Label, Label.LabelBuilder>
            implements LabelOrBuilder
    {
        /**
         * Immutable empty Label created at class load; template for parseFromBytes, builders and
         * the parser.
         */
        private static final Label defaultInstance;
        /**
         * Built once on the first GET_PARSER request; volatile for safe publication between
         * threads.
         */
        private static volatile Parser<Label> PARSER;
        /**
         * The empty string doubles as unset: it is skipped on write and contributes size 0.
         */
        private String label_ = "";

        private Label()
        {
        }

        public String getLabel()
        {
            return label_;
        }

        /**
         * Parses a complete byte array. Malformed input raises a RuntimeException wrapping InvalidProtocolBufferException.
         */
        public static Label parseFromBytes(byte[] data) {
            try {
                // Parses against the default instance, so fields absent from the data stay empty;
                // an empty array yields a Label whose label is "".
                return parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1)
        {
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new Label();

                case IS_INITIALIZED:
                    return defaultInstance;

                case MAKE_IMMUTABLE:
                    return null;

                case NEW_BUILDER:
                    return new LabelBuilder();

                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Label other = (Label) arg1;
                    // The visitor gets a non-empty flag for each side and chooses the resulting
                    // string.
                    label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);
                    GeneratedMessageLite.Visitor visitor1 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;

                case MERGE_FROM_STREAM:
                {
                    CodedInputStream ins = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Stops at tag 0 (end of input) or when skipField returns false for an
                    // end-group tag.
                    while (!done) {
                        try {
                            int tag = ins.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2; readStringRequireUtf8
                                // rejects invalid UTF-8 with an InvalidProtocolBufferException,
                                // which is wrapped below.
                                case 10: {
                                    label_ = ins.readStringRequireUtf8();
                                    break;
                                }
                                // Any other field is skipped and discarded.
                                default: {
                                    if (!ins.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partially parsed message before wrapping so the caller
                            // can inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }

                // Also reached by fall-through from MERGE_FROM_STREAM, so a finished stream merge
                // returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;

                case GET_PARSER:
                    // Double-checked locking around the lazily created parser.
                    if (PARSER == null) {
                        synchronized (Label.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;

                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed; later calls reuse the cached total.
            if (size != -1) return size;

            size = 0;
            if (!label_.isEmpty()) {
                // For label "abc": 1 tag byte + 1 length byte + 3 bytes = 5.
                size += CodedOutputStream.computeStringSize(1, getLabel());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            // Same condition as getSerializedSize, keeping the written bytes equal to the computed
            // size.
            if (!label_.isEmpty()) {
                out.writeString(1, getLabel());
            }
        }

        public static final class LabelBuilder extends GeneratedMessageLite.Builder<Label, LabelBuilder>
                implements LabelOrBuilder
        {
            private LabelBuilder()
            {
                // Starts from the immutable default instance, so a new builder holds an empty
                // label.
                super(Label.defaultInstance);
            }
        }

        static {
            // Must run before parseFromBytes, newBuilder or GET_PARSER use defaultInstance; class
            // initialization guarantees that order.
            defaultInstance = new Label();
            defaultInstance.makeImmutable();
        }
    }
}

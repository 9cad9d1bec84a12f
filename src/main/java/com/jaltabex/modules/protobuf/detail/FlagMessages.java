/*
 * Defines a lite protobuf message with a boolean flag as field 1 and a label string as field 2.
 * parseBytes passes a byte array to the GeneratedMessageLite base, which fills a new mutable
 * instance through the stream-merge case of dynamicMethod. The builder has no setters, so field
 * values come from parsing or merging. A false flag and an empty label are not written and read
 * back as defaults, and the cached size must agree with what writeTo emits.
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

public final class FlagMessages {

    public static final class FlagInfo extends GeneratedMessageLite<FlagInfo, FlagInfo.Builder> implements FlagInfoOrBuilder {
        /**
         * Frozen by the static block at the end; the parser and the builder start from this
         * template.
         */
        private static final FlagInfo DEFAULT_INSTANCE = new FlagInfo();
        /**
         * Created lazily on the first GET_PARSER request; volatile lets the double-checked lock
         * publish it to other threads.
         */
        private static volatile Parser<FlagInfo> PARSER = null;
        private boolean enabled_;
        private String label_ = "";

        private FlagInfo() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FlagInfo, Builder> implements FlagInfoOrBuilder {
            private Builder() {
                // The builder starts on the shared default instance, so a fresh builder reads a
                // false flag and an empty label.
                super(FlagInfo.DEFAULT_INSTANCE);
            }
        }

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input or a label that is not valid
         * UTF-8. Empty data yields a message equal to the default.
         */
        public static FlagInfo parseBytes(byte[] data) {
            try {
                // The checked parse exception is rethrown unchecked, so callers need no throws
                // clause.
                return (FlagInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public boolean isEnabled() {
            return this.enabled_;
        }

        public String getLabel() {
            return this.label_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object a, Object b) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new FlagInfo();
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
                    FlagInfo other = (FlagInfo) b;
                    // The flag's own value serves as its presence bit: a true in other overwrites
                    // this flag and a false leaves it, so merging false into true stays true.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    // A non-empty label from other replaces this one; an empty label leaves it
                    // unchanged.
                    this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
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
                                // A tag is the field number times 8 plus the wire type: 8 is field
                                // 1 as a varint (the flag), and 18 below is field 2,
                                // length-delimited (the label).
                                if (tag == 8) {
                                    this.enabled_ = input.readBool();
                                    continue;
                                } else if (tag == 18) {
                                    // Bytes that are not valid UTF-8 make the whole parse fail
                                    // rather than yield a damaged label.
                                    this.label_ = input.readStringRequireUtf8();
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
                        synchronized (FlagInfo.class) {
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
            boolean enabled = this.enabled_;
            if (enabled) {
                // A true flag costs 2 bytes, one tag byte and one varint byte.
                size = 0 + CodedOutputStream.computeBoolSize(1, enabled);
            } else {
                size = 0;
            }
            if (!this.label_.isEmpty()) {
                // Tag, length and UTF-8 bytes: the label "on" costs 1 + 1 + 2 = 4 bytes, 6 in
                // total with a true flag.
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            boolean enabled = this.enabled_;
            // Same fields, order and conditions as getSerializedSize, so the two agree.
            if (enabled) {
                output.writeBool(1, enabled);
            }
            if (!this.label_.isEmpty()) {
                output.writeString(2, getLabel());
            }
        }

        static {
            // Freezes the shared default so that nothing can alter the template that parsing and
            // builders start from.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface FlagInfoOrBuilder extends MessageLiteOrBuilder {
    }
}

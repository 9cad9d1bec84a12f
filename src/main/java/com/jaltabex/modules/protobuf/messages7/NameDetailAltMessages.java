/*
 * Defines a protobuf-lite message that pairs a text name with an optional nested Extra message,
 * and a builder for setting both. Callers get a builder from createBuilder, and its setters copy
 * the builder's working instance before writing to it through the private null-checking setters.
 * Parsing runs through the stream case of dynamicMethod, where a repeated nested field is merged
 * into the earlier value rather than replacing it. Size calculation and writeTo both omit an empty
 * name and an unset detail, while getDetail hides the unset state by returning Extra's default
 * instance.
 */
package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NameDetailAltMessages {
    // Fields: name (1), detail (2).
    public static final class NameDetailAltMessage extends GeneratedMessageLite<NameDetailAltMessage, NameDetailAltMessage.NameDetailAltMessageBuilder> implements NameDetailAltMessageOrBuilder {
        /**
         * Built on first request in dynamicMethod with double-checked locking; volatile makes the
         * assignment visible across threads.
         */
        private static volatile Parser<NameDetailAltMessage> PARSER;
        /**
         * Frozen prototype shared by the parser and by every builder made through createBuilder.
         */
        private static final NameDetailAltMessage DEFAULT_INSTANCE = new NameDetailAltMessage();
        /**
         * Null means never set, which differs from holding an empty Extra: only null is left off
         * the wire.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra detail;
        private String name = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NameDetailAltMessage() {}

        /**
         * Rejects null, so the unset state can come only from construction or parsing, never from
         * a setter call.
         */
        private void setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            detail = value;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
        }

        /**
         * The returned builder takes its own copy on the first write, so the frozen default
         * instance is never changed.
         */
        public static NameDetailAltMessageBuilder createBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return name;
        }

        /**
         * Never returns null. An unset field reads as the default Extra, so callers cannot tell
         * unset from empty through this getter.
         */
        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getDetail() {
            if (detail == null) {
                return com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance();
            }
            return detail;
        }

        /**
         * Lite-runtime hook that handles instance creation, merging, stream parsing and parser
         * lookup in one switch. Stream parsing and default-instance lookup break out and return
         * the default instance at the end.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NameDetailAltMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new NameDetailAltMessageBuilder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        NameDetailAltMessage other = (NameDetailAltMessage) arg1;
                        // Non-emptiness tells the visitor whether each side's name counts as set.
                        name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                        // visitMessage gets both nested values, nulls included, and returns the
                        // one to keep or a merge of the two.
                        detail = visitor.visitMessage(detail, other.detail);
                        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        int done = 0;
                        while (done == 0) {
                            try {
                                try {
                                    // Zero means end of input, and any other value encodes (field
                                    // << 3) | wire type.
                                    int readTag = stream.readTag();
                                    if (readTag != 0) {
                                        // 10 is field 1 length-delimited: (1 << 3) | 2.
                                        if (readTag == 10) {
                                            name = stream.readStringRequireUtf8();
                                            continue;
                                        }
                                        // 18 is field 2 length-delimited: (2 << 3) | 2.
                                        if (readTag == 18) {
                                            // Merge into an already present detail value.
                                            com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builder;
                                            if (detail != null) {
                                                // The old value's builder is captured before the
                                                // read below overwrites detail.
                                                builder = detail.toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            detail = stream.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                            if (builder != null) {
                                                // Fields set in the newly read value override the
                                                // earlier ones, while fields it leaves unset keep
                                                // their earlier values.
                                                builder.mergeFrom(detail);
                                                detail = builder.buildPartial();
                                            }
                                            continue;
                                        }
                                        // Unrecognised tags are skipped and not kept.
                                        if (stream.skipField(readTag)) {
                                            continue;
                                        }
                                    }
                                    // Reached on tag 0 or when skipField declines an end-group
                                    // tag; either one ends the parse.
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // The message is attached in its partly filled state before
                                    // wrapping, so the fields read so far can be recovered.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // A plain I/O failure is recast as a protocol error, so both
                                    // paths carry the same exception type as cause.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (NameDetailAltMessage.class) {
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
            int memoizedSerializedSize = this.memoizedSerializedSize;
            // -1 means not yet computed. Once stored, the size is returned unchanged even if the
            // fields change later.
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            if (!name.isEmpty()) {
                // Example: name "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            // Tests the field rather than getDetail, so an unset detail adds nothing; a set but
            // empty Extra still costs 2 bytes, one for the tag and one for a zero length.
            if (detail != null) {
                size += CodedOutputStream.computeMessageSize(2, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!name.isEmpty()) {
                output.writeString(1, getName());
            }
            // Mirrors the tests in getSerializedSize, so the output length matches the memoized
            // size.
            if (detail != null) {
                output.writeMessage(2, getDetail());
            }
        }

        /**
         * Mutable front for building a message; its setters route to the private setters on a
         * working copy.
         */
        public static final class NameDetailAltMessageBuilder extends GeneratedMessageLite.Builder<NameDetailAltMessage, NameDetailAltMessageBuilder> implements NameDetailAltMessageOrBuilder {
            private NameDetailAltMessageBuilder() {
                super(NameDetailAltMessage.DEFAULT_INSTANCE);
            }

            public NameDetailAltMessageBuilder setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // copyOnWrite gives the builder its own mutable instance before the change, so the
                // write never lands on the shared default instance.
                copyOnWrite();
                ((NameDetailAltMessage) instance).setDetail(value);
                return this;
            }

            public NameDetailAltMessageBuilder setName(String value) {
                copyOnWrite();
                ((NameDetailAltMessage) instance).setName(value);
                return this;
            }
        }
    }

    public interface NameDetailAltMessageOrBuilder extends MessageLiteOrBuilder {}
}

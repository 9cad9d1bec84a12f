/*
 * Defines a protobuf-lite message carrying a text name and an optional nested Extra message, with
 * a builder to fill in both fields. A builder from createBuilder copies its working instance on
 * each setter call, then writes through the private setters, which refuse null. The stream case of
 * dynamicMethod reads fields by tag and folds a repeated nested field into the value read before
 * it. getSerializedSize and writeTo agree on leaving out an empty name and a null detail, and
 * getDetail reports a null detail as Extra's default instance.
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

public final class NameDetailMessages {
    // Fields: name (1), detail (2).
    public static final class NameDetailMessage extends GeneratedMessageLite<NameDetailMessage, NameDetailMessage.NameDetailMessageBuilder> implements NameDetailMessageOrBuilder {
        /**
         * Lazily created parser guarded by a class lock; the volatile field keeps the
         * double-checked read correct across threads.
         */
        private static volatile Parser<NameDetailMessage> PARSER;
        /**
         * Shared frozen default instance, the starting point for parsing and for builders.
         */
        private static final NameDetailMessage DEFAULT_INSTANCE = new NameDetailMessage();
        /**
         * Stays null until set or parsed; null is the only state writeTo treats as absent.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra detail;
        private String name = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NameDetailMessage() {}

        /**
         * Throws on null so that a setter call cannot put the field back into the unset state.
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
         * Starts from the default instance; the first setter call on the builder copies it before
         * changing anything.
         */
        public static NameDetailMessageBuilder createBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return name;
        }

        /**
         * Substitutes Extra's default instance for null, so this getter never returns null and
         * hides whether the field was set.
         */
        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getDetail() {
            if (detail == null) {
                return com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance();
            }
            return detail;
        }

        /**
         * Called by the lite runtime for creation, merging, stream parsing and parser lookup.
         * Cases that break instead of returning end at the final return of the default instance.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NameDetailMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new NameDetailMessageBuilder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        NameDetailMessage other = (NameDetailMessage) arg1;
                        // The boolean arguments mark a side as set when its name is non-empty.
                        name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                        // Both nested values, nulls included, go to the visitor, which returns
                        // either one of them or their merge.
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
                                    // Tag 0 signals end of input; other tags encode (field << 3) |
                                    // wire type.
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
                                                // Taken before readMessage replaces detail, so the
                                                // earlier value is not lost.
                                                builder = detail.toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            detail = stream.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                            if (builder != null) {
                                                // Fields the new value sets win, and fields it
                                                // leaves unset keep what the earlier value held.
                                                builder.mergeFrom(detail);
                                                detail = builder.buildPartial();
                                            }
                                            continue;
                                        }
                                        // Unknown fields are skipped and dropped; false comes back
                                        // only for an end-group tag.
                                        if (stream.skipField(readTag)) {
                                            continue;
                                        }
                                    }
                                    // Ends the loop on tag 0 or when skipField returns false.
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // Attaches the partly parsed message to the error before
                                    // wrapping it in an unchecked exception.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // An I/O error becomes an InvalidProtocolBufferException so
                                    // both failure paths look alike to the caller.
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
                        synchronized (NameDetailMessage.class) {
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
            // A value other than -1 is a cached result from an earlier call and is returned
            // without recounting.
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            if (!name.isEmpty()) {
                // Example: name "xyz" costs 1 tag byte + 1 length byte + 3 bytes = 5.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            // Checks the field, not getDetail, so null adds nothing while an empty but set Extra
            // adds 2 bytes (tag plus zero length).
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
            // Uses the same tests as getSerializedSize, so the bytes written match the cached
            // size.
            if (detail != null) {
                output.writeMessage(2, getDetail());
            }
        }

        /**
         * Builder whose public setters forward to the message's private setters after taking a
         * private copy.
         */
        public static final class NameDetailMessageBuilder extends GeneratedMessageLite.Builder<NameDetailMessage, NameDetailMessageBuilder> implements NameDetailMessageOrBuilder {
            private NameDetailMessageBuilder() {
                super(NameDetailMessage.DEFAULT_INSTANCE);
            }

            public NameDetailMessageBuilder setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // Ensures the builder owns a mutable copy; writing without it would change the
                // shared default instance.
                copyOnWrite();
                ((NameDetailMessage) instance).setDetail(value);
                return this;
            }

            public NameDetailMessageBuilder setName(String value) {
                copyOnWrite();
                ((NameDetailMessage) instance).setName(value);
                return this;
            }
        }
    }

    public interface NameDetailMessageOrBuilder extends MessageLiteOrBuilder {}
}

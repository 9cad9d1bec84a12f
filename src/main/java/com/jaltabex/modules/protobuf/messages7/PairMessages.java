/*
 * Defines a protobuf-lite message with two text fields, name and label, and an optional nested
 * Extra message called meta, together with a builder for all three. A builder from createBuilder
 * copies its working instance on each setter call and then writes through the private setters,
 * each of which rejects null. Parsing happens in the stream case of dynamicMethod, which reads
 * fields by tag and merges repeated occurrences of meta. getSerializedSize and writeTo share the
 * same rules for omitting empty strings and a null meta, while getMeta reports a null meta as
 * Extra's default instance.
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

public final class PairMessages {
    // Fields: name (1), label (2), meta (3).
    public static final class PairMessage extends GeneratedMessageLite<PairMessage, PairMessage.PairMessageBuilder> implements PairMessageOrBuilder {
        /**
         * Created on first request under a class lock; volatile so the double-checked read sees a
         * fully built parser.
         */
        private static volatile Parser<PairMessage> PARSER;
        /**
         * Frozen shared prototype used by the parser and by createBuilder.
         */
        private static final PairMessage DEFAULT_INSTANCE = new PairMessage();
        /**
         * Null until set or parsed; only null is left off the wire, not an empty Extra.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra meta;
        private String name = "";
        private String label = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private PairMessage() {}

        /**
         * Null is refused, so meta can be unset only from construction or parsing.
         */
        private void setMeta(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.meta = value;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
        }

        /**
         * Same null check as the other setters; an empty string is accepted and then simply not
         * written.
         */
        private void setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
        }

        /**
         * The builder copies the default instance on its first write, so the shared instance stays
         * unchanged.
         */
        public static PairMessageBuilder createBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Never null: an unset meta reads as the default Extra, so callers cannot tell unset from
         * empty here.
         */
        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getMeta() {
            if (meta == null) {
                return com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance();
            }
            return meta;
        }

        /**
         * Dispatch hook the lite runtime calls for creation, merging, stream parsing and parser
         * lookup. The stream-parse and default-instance cases break out and return the default
         * instance at the bottom.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PairMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new PairMessageBuilder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        PairMessage other = (PairMessage) arg1;
                        // Each string side counts as set only when non-empty, and the visitor
                        // decides which one survives.
                        name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                        label = visitor.visitString(!label.isEmpty(), label, !other.label.isEmpty(), other.label);
                        // The visitor gets both nested values, nulls included, and returns one of
                        // them or a merge.
                        meta = visitor.visitMessage(meta, other.meta);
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
                                    // A zero tag ends the input; any other tag is (field << 3) |
                                    // wire type.
                                    int readTag = stream.readTag();
                                    if (readTag != 0) {
                                        // 10 is field 1 length-delimited: (1 << 3) | 2.
                                        if (readTag == 10) {
                                            name = stream.readStringRequireUtf8();
                                            continue;
                                        }
                                        // 18 is field 2 length-delimited: (2 << 3) | 2. A later
                                        // label replaces an earlier one outright, unlike meta.
                                        if (readTag == 18) {
                                            label = stream.readStringRequireUtf8();
                                            continue;
                                        }
                                        // 26 is field 3 length-delimited: (3 << 3) | 2.
                                        if (readTag == 26) {
                                            // Merge into an already present meta value.
                                            com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builder;
                                            if (meta != null) {
                                                // Captured before readMessage overwrites meta, so
                                                // the earlier value can still be merged.
                                                builder = meta.toBuilder();
                                            } else {
                                                builder = null;
                                            }
                                            meta = stream.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                            if (builder != null) {
                                                // Fields set in the new value override the old ones,
                                                // and fields left unset in it keep their old values.
                                                builder.mergeFrom(meta);
                                                meta = builder.buildPartial();
                                            }
                                            continue;
                                        }
                                        // Unknown fields are skipped and not kept; an end-group
                                        // tag makes skipField return false.
                                        if (stream.skipField(readTag)) {
                                            continue;
                                        }
                                    }
                                    // Reached on tag 0 or a declined tag, ending the loop.
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // The half-built message rides along on the exception so a
                                    // caller can see the fields read so far.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // I/O failures are recast as protocol errors so one exception
                                    // type sits inside the RuntimeException.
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
                    if (PairMessage.PARSER == null) {
                        synchronized (PairMessage.class) {
                            if (PairMessage.PARSER == null) {
                                PairMessage.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PairMessage.PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            // -1 means no size has been cached yet; any other value is returned as is, even if
            // fields changed since it was stored.
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            if (!name.isEmpty()) {
                // Example: name "ab", label "xyz" and an empty but set meta give (1+1+2) + (1+1+3)
                // + (1+1) = 11 bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (!label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }
            // Tests the field itself, so a null meta costs nothing while an empty set one costs 2
            // bytes.
            if (meta != null) {
                size += CodedOutputStream.computeMessageSize(3, getMeta());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Field order and skip rules match getSerializedSize, so the bytes written equal the
            // cached size.
            if (!name.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!label.isEmpty()) {
                output.writeString(2, getLabel());
            }
            if (meta != null) {
                output.writeMessage(3, getMeta());
            }
        }

        /**
         * Builder exposing public setters for all three fields, each forwarding to the private
         * setter after taking a private copy.
         */
        public static final class PairMessageBuilder extends GeneratedMessageLite.Builder<PairMessage, PairMessageBuilder> implements PairMessageOrBuilder {
            private PairMessageBuilder() {
                super(PairMessage.DEFAULT_INSTANCE);
            }

            public PairMessageBuilder setMeta(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // copyOnWrite keeps the change off the shared default instance the builder started
                // from.
                copyOnWrite();
                ((PairMessage) instance).setMeta(value);
                return this;
            }

            public PairMessageBuilder setName(String value) {
                copyOnWrite();
                ((PairMessage) instance).setName(value);
                return this;
            }

            public PairMessageBuilder setLabel(String value) {
                copyOnWrite();
                ((PairMessage) instance).setLabel(value);
                return this;
            }
        }
    }

    public interface PairMessageOrBuilder extends MessageLiteOrBuilder {}
}

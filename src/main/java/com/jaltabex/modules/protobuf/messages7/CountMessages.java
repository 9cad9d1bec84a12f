/*
 * Defines a small protobuf-lite message holding a text name and an unsigned 64-bit count, with
 * parsing from a byte array, wire encoding and size calculation. Parsing enters through fromBytes,
 * which hands the shared default instance to the library. The library then calls dynamicMethod to
 * create a fresh instance and fill it from the stream. getSerializedSize and writeTo share one
 * rule: an empty name or a zero number is left off the wire.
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

public final class CountMessages {
    // Fields: name (1), number (2, uint64).
    public static final class CountMessage extends GeneratedMessageLite<CountMessage, CountMessage.CountMessageBuilder> implements CountMessageOrBuilder {
        /**
         * Created lazily in dynamicMethod under a class lock, and volatile so other threads see
         * the finished parser once it is assigned.
         */
        private static volatile Parser<CountMessage> PARSER;
        /**
         * Shared prototype, frozen by the static block below; fromBytes, the parser and new
         * builders all start from it.
         */
        private static final CountMessage DEFAULT_INSTANCE = new CountMessage();
        /**
         * Holds a uint64 in a signed long, so values above Long.MAX_VALUE read back as negative
         * numbers.
         */
        private long number;
        private String name = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so instances come only from parsing or from the library through dynamicMethod.
         */
        private CountMessage() {}

        /**
         * Turns parse failures into unchecked errors: malformed bytes surface as a
         * RuntimeException whose cause is the InvalidProtocolBufferException.
         */
        public static CountMessage fromBytes(byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public String getName() {
            return name;
        }

        public long getNumber() {
            return number;
        }

        /**
         * Single dispatch point the lite runtime calls for creation, merging, stream parsing and
         * parser lookup. Cases that break out of the switch fall through to return the default
         * instance at the bottom.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            int done = 0;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CountMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new CountMessageBuilder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        CountMessage other = (CountMessage) arg1;
                        // Each side is flagged as set only when it holds a non-default value (a
                        // non-empty string, a non-zero number), and the visitor uses those flags
                        // to pick the value that survives.
                        name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                        number = visitor.visitLong(number != 0L, number, other.number != 0L, other.number);
                        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        while (done == 0) {
                            try {
                                try {
                                    // A tag packs field number and wire type as (field << 3) |
                                    // type, and 0 means the input is exhausted.
                                    int readTag = stream.readTag();
                                    if (readTag != 0) {
                                        // 10 is field 1 with the length-delimited type: (1 << 3) |
                                        // 2.
                                        if (readTag == 10) {
                                            name = stream.readStringRequireUtf8();
                                            continue;
                                        }
                                        // 16 is field 2 as a varint: (2 << 3) | 0.
                                        if (readTag == 16) {
                                            number = stream.readUInt64();
                                            continue;
                                        }
                                        // Unknown fields are skipped and dropped. skipField
                                        // returns false on an end-group tag, which also ends the
                                        // loop.
                                        if (stream.skipField(readTag)) {
                                            continue;
                                        }
                                    }
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // The partly filled message is attached to the error before it
                                    // is wrapped, so a caller can see what was read before the
                                    // failure.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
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
                        synchronized (CountMessage.class) {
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
            // -1 marks a size not yet computed. After the first call the cached value is returned
            // as is, so later changes to the fields would not be reflected.
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            // Example: name "abc" and number 300 give 1 tag byte + 1 length byte + 3 bytes = 5,
            // then 1 tag byte + 2 varint bytes = 3, for 8 in all.
            if (!name.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (number != 0L) {
                size += CodedOutputStream.computeUInt64Size(2, number);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same skip tests as getSerializedSize, so the bytes written match the
            // computed size.
            if (!name.isEmpty()) {
                output.writeString(1, getName());
            }
            if (number != 0L) {
                output.writeUInt64(2, number);
            }
        }

        /**
         * Has no setters of its own and starts from the shared default instance.
         */
        public static final class CountMessageBuilder extends GeneratedMessageLite.Builder<CountMessage, CountMessageBuilder> implements CountMessageOrBuilder {
            private CountMessageBuilder() {
                super(CountMessage.DEFAULT_INSTANCE);
            }
        }
    }

    public interface CountMessageOrBuilder extends MessageLiteOrBuilder {}
}

/*
 * Defines a protobuf3 lite key/value message with two UTF-8 strings, key as field 1 and value as
 * field 2. dynamicMethod serves the protobuf runtime: it creates instances and builders, merges
 * two pairs field by field, parses a stream tag by tag and publishes one shared parser.
 * getSerializedSize and writeTo agree on which fields are present, omitting either string when it
 * is empty, and parseFromBytes turns a full byte array into a StringPair. The static block builds
 * the immutable default instance that parsing and building depend on.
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
public final class StringPairProto
{
    public interface StringPairOrBuilder extends MessageLiteOrBuilder
    {
    }

    public static final class StringPair extends GeneratedMessageLite<StringPair, StringPair.StringPairBuilder>
            implements StringPairOrBuilder
    {
        /**
         * Shared immutable empty pair; both parseFromBytes and the builder constructor start from
         * it.
         */
        private static final StringPair defaultInstance;
        /**
         * Lazily created in GET_PARSER under the class lock.
         */
        private static volatile Parser<StringPair> PARSER;
        /**
         * Both strings start empty, and empty means absent: a pair with key "" and value ""
         * serializes to zero bytes.
         */
        private String key_ = "";
        private String value_ = "";

        private StringPair()
        {
        }

        public String getKey()
        {
            return key_;
        }

        public String getValue()
        {
            return value_;
        }

        /**
         * Parses the whole byte array into a new message based on the immutable default instance.
         * Malformed input raises a RuntimeException wrapping InvalidProtocolBufferException.
         */
        public static StringPair parseFromBytes(byte[] data) {
            try {
                // Fields missing from the data keep their empty defaults; a malformed array ends
                // up as a RuntimeException rather than a checked exception.
                return parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg0, Object arg1)
        {
            // Declared outside the switch and assigned only in the VISIT case.
            StringPair other;
            switch (method)
            {
                case NEW_MUTABLE_INSTANCE:
                    return new StringPair();

                case IS_INITIALIZED:
                    return defaultInstance;

                case MAKE_IMMUTABLE:
                    return null;

                case NEW_BUILDER:
                    return new StringPairBuilder();

                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    other = (StringPair) arg1;
                    // Each field is merged on its own, so a pair can take its key from one side
                    // and its value from the other, as the visitor decides.
                    key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                    value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
                    Visitor visitor1 = MergeFromVisitor.INSTANCE;
                    return this;

                case MERGE_FROM_STREAM:
                {
                    CodedInputStream ins = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                    boolean done = false;
                    // Loops until tag 0 at end of input or until skipField reports an end-group
                    // tag.
                    while (!done) {
                        try {
                            int tag = ins.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 and tag 18 is field 2, each with wire type 2
                                // ((n<<3)|2); a repeated field overwrites the earlier string.
                                case 10: {
                                    key_ = ins.readStringRequireUtf8();
                                    break;
                                }
                                case 18: {
                                    value_ = ins.readStringRequireUtf8();
                                    break;
                                }
                                // Fields other than 1 and 2 are skipped without being kept.
                                default: {
                                    if (!ins.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors keep this partial message attached and leave the method as
                            // unchecked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }

                // MERGE_FROM_STREAM has no return and falls into this case, so a completed merge
                // returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;

                case GET_PARSER:
                    // Checks before and after taking the lock so only one parser is ever created.
                    if (PARSER == null) {
                        synchronized (StringPair.class) {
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
            // Returns the cached size once computed; -1 means not yet computed.
            if (size != -1) return size;

            size = 0;
            // Example: key "id" and value "7" give (1+1+2) + (1+1+1) = 7 bytes.
            if (!key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            // Key before value, matching field order and the presence rules in getSerializedSize.
            if (!key_.isEmpty()) {
                out.writeString(1, getKey());
            }
            if (!value_.isEmpty()) {
                out.writeString(2, getValue());
            }
        }

        public static final class StringPairBuilder extends GeneratedMessageLite.Builder<StringPair, StringPairBuilder>
                implements StringPairOrBuilder
        {
            private StringPairBuilder()
            {
                // New builders start as an empty pair.
                super(StringPair.defaultInstance);
            }
        }

        static {
            // Runs at class load so defaultInstance is ready before any static method or the
            // parser uses it.
            defaultInstance = new StringPair();
            defaultInstance.makeImmutable();
        }
    }
}

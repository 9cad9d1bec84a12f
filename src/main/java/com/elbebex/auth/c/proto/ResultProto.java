/*
 * Defines a protobuf-lite message of four optional strings, read mainly through Result.parseFrom
 * and the getters. parseFrom hands the bytes to the library, which creates a mutable instance
 * through dynamicMethod, fills it by tag in the MERGE_FROM_STREAM loop and then makes it
 * immutable. writeTo and getSerializedSize run the reverse path for non-empty fields 1 to 4. The
 * builder has no setters, so values come only from parsing or merging, and a shared immutable
 * DEFAULT_INSTANCE is the parse template and the empty value.
 */
package com.elbebex.auth.c.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf lite classes for authentication results.
 */
public final class ResultProto {

    /**
     * Marker interface for Result builder/accessor methods.
     */
    public interface ResultOrBuilder extends MessageLiteOrBuilder {
        // marker interface
    }

    /**
     * Protobuf message containing authentication result data
     * such as type, token, return code, and return message.
     */
    public static final class Result extends
            GeneratedMessageLite<Result, Result.ResultBuilder>
            implements ResultOrBuilder {

        /**
         * Shared empty message, made immutable in the static block and used as parse template and
         * builder prototype.
         */
        private static final Result DEFAULT_INSTANCE = new Result();

        /**
         * Private: instances come from NEW_MUTABLE_INSTANCE during parsing or building, with every
         * field empty.
         */
        private Result() {
        }

        /**
         * Fields start empty and are replaced only by decoded UTF-8 strings or merged values, so
         * they are never null; empty means absent on the wire.
         */
        private String type_ = "";

        /**
         * Returns the authentication type.
         * @return the type string
         */
        public String getType() {
            return type_;
        }

        private String token_ = "";

        /**
         * Returns the token from the authentication result.
         * @return the token string
         */
        public String getToken() {
            return token_;
        }

        private String retCode_ = "";

        /**
         * Returns the return code from the authentication result.
         * @return the return code string
         */
        public String getRetCode() {
            return retCode_;
        }

        private String retMsg_ = "";

        /**
         * Returns the return message from the authentication result.
         * @return the return message string
         */
        public String getRetMsg() {
            return retMsg_;
        }

        /**
         * Throws InvalidProtocolBufferException for truncated or malformed input or invalid UTF-8
         * in a field. Unknown fields are skipped, and empty input yields a message whose getters
         * all return empty strings.
         */
        public static Result parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Builder for creating Result instances.
         */
        public static final class ResultBuilder extends
                GeneratedMessageLite.Builder<Result, ResultBuilder>
                implements ResultOrBuilder {
            /**
             * Private and without setters, so a builder made through NEW_BUILDER can only copy or
             * merge existing values.
             */
            private ResultBuilder() {
                super(Result.DEFAULT_INSTANCE);
            }
        }

        /**
         * Dispatches protobuf lifecycle operations such as
         * merge, parse, and immutability.
         * @param method    the operation to perform
         * @param arg0      first argument (depends on method)
         * @param arg1      second argument (depends on method)
         * @return the result of the operation
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Same dispatch as the request message: the runtime calls it for creation, builders,
            // merging, parsing and parser lookup, and unlisted operations throw.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Result();
                }
                case IS_INITIALIZED: {
                    // Non-null means initialized; with no required fields, every Result passes.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new ResultBuilder();
                }
                case VISIT: {
                    // With the merge visitor, each non-empty field of other replaces the value
                    // here, and empty fields leave it as it is.
                    Visitor visitor = (Visitor) arg0;
                    Result other = (Result) arg1;
                    type_ = visitor.visitString(
                            !type_.isEmpty(), type_,
                            !other.type_.isEmpty(), other.type_);
                    token_ = visitor.visitString(
                            !token_.isEmpty(), token_,
                            !other.token_.isEmpty(), other.token_);
                    retCode_ = visitor.visitString(
                            !retCode_.isEmpty(), retCode_,
                            !other.retCode_.isEmpty(), other.retCode_);
                    retMsg_ = visitor.visitString(
                            !retMsg_.isEmpty(), retMsg_,
                            !other.retMsg_.isEmpty(), other.retMsg_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Loops until tag 0 at end of input or an end-group tag; a repeated field
                    // number overwrites the earlier value.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags are the field number times 8 plus wire type 2: type 10,
                                // token 18, retCode 26, retMsg 34.
                                case 10:
                                    type_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    token_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    retCode_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    retMsg_ = input.readStringRequireUtf8();
                                    break;
                                default: {
                                    // Skipped fields are discarded; only an end-group tag makes
                                    // skipField return false and end the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions. The
                            // library unwraps it so parseFrom reports an
                            // InvalidProtocolBufferException with the partly read message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted so callers catch a single exception
                            // type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // After a stream merge, control falls through to here; the parsed values stay
                    // in this message.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile field gives one shared parser even
                    // when threads race.
                    if (PARSER == null) {
                        synchronized (Result.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite
                                        .DefaultInstanceBasedParser(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Created lazily by GET_PARSER.
         */
        private static volatile Parser<Result> PARSER;

        /**
         * Writes all non-empty fields to the given output stream.
         * @param output the stream to write to
         * @throws IOException if an I/O error occurs
         */
        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // Field numbers match the parse tags, and empty strings are skipped just as
            // getSerializedSize skips them.
            if (!type_.isEmpty()) {
                output.writeString(1, getType());
            }
            if (!token_.isEmpty()) {
                output.writeString(2, getToken());
            }
            if (!retCode_.isEmpty()) {
                output.writeString(3, getRetCode());
            }
            if (!retMsg_.isEmpty()) {
                output.writeString(4, getRetMsg());
            }
        }

        /**
         * Returns the serialized size of this message in bytes.
         * The value is memoized after the first call.
         * @return the serialized size in bytes
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached value stays valid because a parsed Result is
            // not changed afterward.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!type_.isEmpty()) {
                // For example, a retCode of "0" adds 1 tag byte + 1 length byte + 1 data byte = 3.
                size += CodedOutputStream.computeStringSize(1, getType());
            }
            if (!token_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getToken());
            }
            if (!retCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getRetCode());
            }
            if (!retMsg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getRetMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }

        static {
            // Static initializers run in order, so DEFAULT_INSTANCE exists before it is made
            // immutable here.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Never instantiated; the outer class only groups the message types.
     */
    private ResultProto() {
    }
}

/*
 * Defines a protobuf-lite message with a signed integer code in field 1 and two UTF-8 strings,
 * name and label, in fields 2 and 3. Serialization writes fields in number order and omits any
 * that hold the default (0 or empty), and the size is computed once and cached. Parsing goes
 * through the library, which calls dynamicMethod to make a fresh instance and fill it from a
 * CodedInputStream. Parsing, building and getDefaultInstance all share one frozen
 * DEFAULT_INSTANCE.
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

public final class InfoMessages {
    public interface InfoMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class InfoMessage extends GeneratedMessageLite<InfoMessage, InfoMessage.Builder> implements InfoMessageOrBuilder {
        /**
         * <code>sint32 code = 1;</code>
         */
        private int code_;
        /**
         * <code>string name = 2;</code>
         */
        private String name_;
        /**
         * <code>string label = 3;</code>
         */
        private String label_;
        /**
         * Shared empty message frozen in the static block; it is returned by getDefaultInstance
         * and seeds builders and the parser.
         */
        private static final InfoMessage DEFAULT_INSTANCE;
        /**
         * Built lazily on the first GET_PARSER request; volatile so that other threads see the
         * completed parser.
         */
        private static volatile Parser<InfoMessage> PARSER;

        private InfoMessage() {
            // Both strings start empty rather than null, since every serialization and merge path
            // calls isEmpty on them directly.
            this.name_ = "";
            this.label_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.code_ != 0) {
                // sint32 uses ZigZag encoding, so small negative codes stay short: -1 encodes as 1
                // and 1 as 2, giving two bytes in total with tag 8.
                output.writeSInt32(1, this.code_);
            }

            if (!this.name_.isEmpty()) {
                output.writeString(2, this.getName());
            }

            if (!this.label_.isEmpty()) {
                output.writeString(3, this.getLabel());
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 marks a size not yet computed; later calls reuse the cached value.
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.code_ != 0) {
                    // For code = -1 this adds 2: one tag byte plus one ZigZag varint byte, whereas
                    // a plain int32 would need 10 bytes for the value alone.
                    size += CodedOutputStream.computeSInt32Size(1, this.code_);
                }

                if (!this.name_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.getName());
                }

                if (!this.label_.isEmpty()) {
                    // For a label of "ok" this adds 1 + 1 + 2 = 4 bytes: tag, length and UTF-8
                    // data.
                    size += CodedOutputStream.computeStringSize(3, this.getLabel());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Unlike a wrapping helper, this passes bad input up as the checked
         * InvalidProtocolBufferException; a null array is not guarded here.
         */
        public static com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getCode() {
            return this.code_;
        }

        public String getName() {
            return this.name_;
        }

        public String getLabel() {
            return this.label_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Library callback: each case returns its own result, throws for an unknown operation,
            // or breaks out to return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage.Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage other = (com.jaltabex.modules.protobuf.records.InfoMessages.InfoMessage)arg1;
                    // Zero counts as unset, so under a merge visitor a non-zero code in other
                    // replaces this one and zero keeps the current code.
                    this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                    // Strings follow the same rule: non-empty text in other wins under a merge
                    // visitor, and empty text leaves the current value.
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    // Reads tags until readTag returns 0 at the end of input, or until skipField
                    // reports an end-group tag; repeated occurrences of a field overwrite earlier
                    // ones.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, varint: 1 << 3 | 0. readSInt32 reverses the
                                // ZigZag step, so wire value 3 becomes -2.
                                case 8:
                                    this.code_ = input.readSInt32();
                                    break;
                                // Tag 18 is field 2, length-delimited: 2 << 3 | 2. Invalid UTF-8
                                // raises InvalidProtocolBufferException.
                                case 18:
                                    String s = input.readStringRequireUtf8();
                                   this.name_ = s;
                                    break;
                                // Tag 26 is field 3, length-delimited: 3 << 3 | 2, which decodes
                                // the label.
                                case 26:
                                    String s1 = input.readStringRequireUtf8();
                                    this.label_ = s1;
                                    break;
                                default:
                                    // Unknown fields are skipped, so input with extra field
                                    // numbers still parses.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Carries the partly parsed message inside the exception, wrapped
                            // unchecked as the cause.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // The read loop falls through to this case, which breaks so that DEFAULT_INSTANCE
                // is returned.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null,
                    // and the second check keeps it to a single instance.
                    if (PARSER == null) {
                        synchronized(InfoMessage.class) {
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
            DEFAULT_INSTANCE = new InfoMessage();
            // Frozen so the shared default cannot be altered by anyone holding it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Has no setters of its own and starts from DEFAULT_INSTANCE.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<InfoMessage, Builder> implements InfoMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}

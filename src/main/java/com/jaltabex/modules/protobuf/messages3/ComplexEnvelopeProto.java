/*
 * Defines a protobuf3 lite message with three length-delimited fields: a FilePartProto header as
 * field 1, a UTF-8 title string as field 2 and an ImageProto.Extra body as field 3. The protobuf
 * runtime drives the message through dynamicMethod, which creates instances and builders, merges
 * one message into another, parses from a stream and hands out the shared parser.
 * getSerializedSize and writeTo emit only the fields that are set. Builders start from the
 * immutable defaultInstance built in the static block and change a copy through the private
 * setters, so that block must run before newBuilder or parsing is used.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

/**
 * 使用 protobuf3 和 lite version 实现
 */
public final class ComplexEnvelopeProto
{
    /**
     * Adds no accessors of its own; it gives the message and its builder one shared marker type.
     */
    public interface ComplexEnvelopeOrBuilder extends MessageLiteOrBuilder
    {
    }

    public static final class ComplexEnvelope extends GeneratedMessageLite<ComplexEnvelope, ComplexEnvelope.ComplexEnvelopeBuilder>
            implements ComplexEnvelopeOrBuilder
    {
        /**
         * Immutable empty message from the static block; it is the template for builders and the
         * parser, and the value returned when the runtime asks for the default.
         */
        private static final ComplexEnvelope defaultInstance;
        /**
         * Created lazily under a class lock in GET_PARSER; volatile so other threads see the fully
         * built parser.
         */
        private static volatile Parser<ComplexEnvelope> PARSER;
        /**
         * Null means field 1 is absent; getHeader then substitutes the default FilePartProto, so
         * callers never get null.
         */
        private FilePartMessage.FilePartProto header_;
        /**
         * Starts empty; an empty title is treated as unset and is neither counted nor written.
         */
        private String title_ = "";
        /**
         * Null means field 3 is absent, handled the same way as header_.
         */
        private ImageProto.Extra body_;

        private ComplexEnvelope()
        {
        }

        public FilePartMessage.FilePartProto getHeader()
        {
            if (header_ == null) {
                return FilePartMessage.FilePartProto.getDefaultInstance();
            } else {
                return header_;
            }
        }

        public String getTitle()
        {
            return this.title_;
        }

        public ImageProto.Extra getBody()
        {
            if (body_ == null) {
                return ImageProto.Extra.getDefaultInstance();
            } else {
                return body_;
            }
        }

        /**
         * Reached only through the builder, which calls copyOnWrite first so the shared default
         * instance is not changed. Null is rejected with NullPointerException.
         */
        private void setHeader(FilePartMessage.FilePartProto value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
        }

        private void setTitle(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
        }

        private void setBody(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }

            body_ = value;
        }

        /**
         * Copies the immutable default into a new builder, so each builder starts with all three
         * fields unset.
         */
        public static ComplexEnvelopeBuilder newBuilder()
        {
            return defaultInstance.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
        {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ComplexEnvelope();

                case IS_INITIALIZED:
                    return defaultInstance;

                case MAKE_IMMUTABLE:
                    return null;

                case NEW_BUILDER:
                    return new ComplexEnvelopeBuilder();

                case VISIT:
                    final Visitor visitor = (Visitor)arg0;

                    final ComplexEnvelope other = (ComplexEnvelope)arg1;
                    // The visitor decides how each field pair combines; messages are passed as
                    // possibly-null references, strings with a flag that is true when non-empty.
                    header_   = visitor.visitMessage(header_  , other.header_ );
                    title_ = visitor.visitString (!title_.isEmpty() , title_ , !other.title_.isEmpty() , other.title_);
                    body_     = visitor.visitMessage(body_,     other.body_    );

                    final MergeFromVisitor visitor1 = MergeFromVisitor.INSTANCE;

                    return this;

                case MERGE_FROM_STREAM: {
                    CodedInputStream ins = (CodedInputStream)arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;

                    boolean done = false;
                    // Reads tag after tag until the end of input (tag 0) or until skipField
                    // reports an end-group tag.
                    while (!done) {
                        try {
                            int tag = ins.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 ((1<<3)|2); tags 18 and 26
                                // below are fields 2 and 3 built the same way.
                                case 10: {
                                    // When a header was already present, the newly read one is
                                    // merged into it rather than replacing it, so two occurrences
                                    // of field 1 combine their subfields.
                                    FilePartMessage.FilePartProto.FilePartBuilder subbuilder = header_ != null ? header_.toBuilder() : null;
                                    header_ = ins.readMessage(FilePartMessage.FilePartProto.parser(), registry);
                                    if (subbuilder != null) {
                                        subbuilder.mergeFrom(header_);
                                        header_ = subbuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18: {
                                    title_ = ins.readStringRequireUtf8();
                                    break;
                                }
                                case 26: {
                                    ImageProto.Extra.Builder subbuilder = body_ != null ? body_.toBuilder() : null;
                                    body_ = ins.readMessage(ImageProto.Extra.parser(),     registry);
                                    if (subbuilder != null) {
                                        subbuilder.mergeFrom(body_);
                                        body_ = subbuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Unknown fields are skipped and dropped.
                                default: {
                                    if (!ins.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors surface as RuntimeException carrying this partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException so callers see one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }

                // MERGE_FROM_STREAM has no return, so after its loop control falls into this case
                // and returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;

                case GET_PARSER:

                    // Double-checked locking: the unsynchronized check avoids the lock once the
                    // parser exists.
                    if (PARSER == null) {
                        synchronized (ComplexEnvelope.class) {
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
        public int getSerializedSize()
        {
            // -1 marks a size not yet computed; the total is cached in memoizedSerializedSize
            // after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            // Each present field costs its tag, a length varint and the payload; for example title
            // "ab" adds 1 + 1 + 2 = 4 bytes.
            if (header_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getHeader());
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if (body_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getBody());
            }

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException
        {
            // Writes fields in ascending number order with the same presence checks as
            // getSerializedSize, so the written length matches the computed one.
            if (header_ != null) {
                out.writeMessage(1, getHeader());
            }
            if (!title_.isEmpty()) {
                out.writeString(2, getTitle());
            }
            if (body_ != null) {
                out.writeMessage(3, getBody());
            }

        }

        public static final class ComplexEnvelopeBuilder extends GeneratedMessageLite.Builder<ComplexEnvelope, ComplexEnvelopeBuilder>
                implements ComplexEnvelopeOrBuilder
        {
            private ComplexEnvelopeBuilder()
            {
                super(defaultInstance);
            }

            /**
             * Takes a FilePartProto and stores it as the header (field 1).
             */
            public ComplexEnvelopeBuilder setBody(FilePartMessage.FilePartProto value) {
                copyOnWrite();
                ((ComplexEnvelope) instance).setHeader(value);
                return this;
            }

            public ComplexEnvelopeBuilder setTitle(String value) {
                copyOnWrite();
                ((ComplexEnvelope) instance).setTitle(value);
                return this;
            }

            /**
             * Takes an ImageProto.Extra and stores it as the body (field 3).
             */
            public ComplexEnvelopeBuilder setHeader(ImageProto.Extra value) {
                copyOnWrite();
                ((ComplexEnvelope) instance).setBody(value);
                return this;
            }
        }

        static {
            // Runs at class load, before any builder or parser can be created from
            // defaultInstance.
            defaultInstance = new ComplexEnvelope();
            defaultInstance.makeImmutable();
        }
    }
}

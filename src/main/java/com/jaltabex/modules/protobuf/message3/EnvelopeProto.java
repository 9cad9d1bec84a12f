/*
 * Defines an immutable protobuf-lite message that pairs a CommonProto.Header (field 1), an
 * ImageProto.Extra content message (field 2) and an unsigned 32-bit sequence number (field 3).
 * Instances are built through EnvelopeBuilder, whose setters copy the instance on write and then
 * call the private setters; newBuilder starts from the shared immutable default instance. The
 * protobuf runtime drives parsing, merging and parser creation through dynamicMethod.
 * getSerializedSize and writeTo emit only fields that are set, in field-number order, so the two
 * must be changed together.
 */
package com.jaltabex.modules.protobuf.message3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class EnvelopeProto {
    /**
     * Declares no accessors of its own; Envelope and its builder both implement it.
     */
    public interface EnvelopeOrBuilder extends
            MessageLiteOrBuilder {
    }
    public static final class Envelope extends
            GeneratedMessageLite<
                    Envelope, Envelope.EnvelopeBuilder> implements
            EnvelopeOrBuilder {
        private Envelope() {
        }
        /**
         * Null means the header was never set: getHeader then returns the default Header, and the
         * size and write paths skip field 1.
         */
        private CommonProto.Header header_;

        public CommonProto.Header getHeader() {
            return header_ == null ? CommonProto.Header.getDefaultInstance() : header_;
        }

        /**
         * Throws NullPointerException on null, so a header set this way is non-null and will be
         * serialized as field 1.
         */
        private void setHeader(CommonProto.Header value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
        }

        private ImageProto.Extra content_;

        public ImageProto.Extra getContent() {
            return content_ == null ? ImageProto.Extra.getDefaultInstance() : content_;
        }

        private void setContent(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            content_ = value;
        }

        /**
         * Zero counts as unset: it is never written, and a merge does not let another message's
         * zero replace a nonzero value here.
         */
        private int sequence_;

        /**
         * No range check: any int is accepted, and a negative value is written as its unsigned
         * 32-bit form, which takes five varint bytes.
         */
        private void setSequence(int value) {

            sequence_ = value;
        }

        /**
         * Goes through toBuilder on the default instance, so each new builder starts with all
         * three fields unset.
         */
        public static EnvelopeBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The runtime calls this with one operation code at a time; a code with no case here
            // ends in UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Envelope();
                }
                // The runtime reads any non-null result as initialized; Envelope has no required
                // fields to check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze, because Envelope holds no repeated fields.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new EnvelopeBuilder();
                }
                // Under a merge, a header or content set in other is merged into this one's (or
                // taken as is when this one's is null), and a nonzero sequence in other replaces
                // this one's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    header_ = visitor.visitMessage(header_, other.header_);
                    content_ = visitor.visitMessage(content_, other.content_);
                    sequence_ = visitor.visitInt(sequence_ != 0, sequence_,
                            other.sequence_ != 0, other.sequence_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag by tag until the end of input (tag 0) or until skipField reports
                    // an end-group tag.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are skipped and not kept anywhere.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). When a header
                                // already exists, the newly read one is merged into it, so two
                                // header entries in one input combine instead of the second
                                // replacing the first.
                                case 10: {
                                    CommonProto.Header.Builder subBuilder = null;
                                    if (header_ != null) {
                                        subBuilder = header_.toBuilder();
                                    }
                                    header_ = input.readMessage(CommonProto.Header.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(header_);
                                        header_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 18 is field 2, length-delimited (2 << 3 | 2); repeated
                                // content entries merge the same way as the header.
                                case 18: {
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (content_ != null) {
                                        subBuilder = content_.toBuilder();
                                    }
                                    content_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(content_);
                                        content_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 24 is field 3 as a varint (3 << 3 | 0); a later occurrence
                                // overwrites the earlier value.
                                case 24: {

                                    sequence_ = input.readUInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, which is
                            // wrapped because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached when the stream loop above ends, since that case has no return of
                // its own; the result is then the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER builds one shared parser on first
                // request.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Envelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Envelope>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Envelope DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Envelope();
            // Runs the MAKE_IMMUTABLE case once before the shared default is handed out.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<Envelope> PARSER;

        @Override
        public int getSerializedSize() {
            // The cache holds -1 until the first call. Example: with only sequence 300 set, the
            // size is 3, one tag byte plus a two-byte varint.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (header_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getHeader());
            }
            if (content_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getContent());
            }
            if (sequence_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, sequence_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Uses the same order and presence checks as getSerializedSize, so the bytes written
            // match the cached size.
            if (header_ != null) {
                output.writeMessage(1, getHeader());
            }
            if (content_ != null) {
                output.writeMessage(2, getContent());
            }
            if (sequence_ != 0) {
                output.writeUInt32(3, sequence_);
            }
        }

        /**
         * Each setter calls copyOnWrite first, so a message already returned by build is not
         * changed by later setter calls.
         */
        public static final class EnvelopeBuilder extends
                GeneratedMessageLite.Builder<
                        Envelope, EnvelopeBuilder> implements
                EnvelopeOrBuilder {
            // Construct using Envelope.newBuilder()
            private EnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Stores value into field 3 (sequence_).
             */
            public EnvelopeBuilder setType(int value) {
                copyOnWrite();
                ((Envelope) instance).setSequence(value);
                return this;
            }

            public EnvelopeBuilder setContent(ImageProto.Extra value) {
                copyOnWrite();
                ((Envelope) instance).setContent(value);
                return this;
            }

            public EnvelopeBuilder setHeader(CommonProto.Header value) {
                copyOnWrite();
                ((Envelope) instance).setHeader(value);
                return this;
            }
        }

    }


}

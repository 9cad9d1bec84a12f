/*
 * Defines Detail, a protocol buffer lite message with an embedded Audio message (field 1), a label
 * string (2), a zigzag-encoded signed 64-bit offset (3), an enabled flag (4) and a note string
 * (5). Its Builder declares no setters, so values come from parsing: fromBytes hands the bytes to
 * the library, which drives the MERGE_FROM_STREAM branch of dynamicMethod. Empty strings, a zero
 * offset and false count as absent and are never written. A null audio_ marks the sub-message
 * absent, and getAudio hides that null from callers. getSerializedSize caches its result, and
 * writeTo emits the same fields in the same order.
 */
package com.jaltabex.modules.protobuf.media;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.messages3.AudioProto.Audio;

import java.io.IOException;

public final class DetailProto {
    public interface DetailOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Detail extends GeneratedMessageLite<Detail, Detail.Builder> implements DetailOrBuilder {
        /**
         * Stays null until field 1 is parsed or merged. Null means absent for both size and
         * writeTo.
         */
        private Audio audio_;
        private boolean enabled_;
        /**
         * Field 3, sint64. Zigzag encoding keeps small negative numbers short: -1 becomes 1 and
         * takes one byte, while 1 becomes 2.
         */
        private long offset_;
        private static final Detail defaultInstance = new Detail();
        private String label_ = "";
        private String note_ = "";
        /**
         * Created lazily on the first GET_PARSER request and published through the volatile field.
         */
        private static volatile Parser<Detail> PARSER;

        /**
         * Declares no setters, so any change through it goes through methods inherited from the
         * library base class.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Detail, Builder> implements DetailOrBuilder {
            private Builder() {
                super(Detail.defaultInstance);
            }
        }

        static {
            // Freezes the shared default that the builder and the parser use as their template.
            Detail.defaultInstance.makeImmutable();
        }

        private Detail() {
        }

        /**
         * Parses a complete serialized Detail. Malformed input throws
         * a RuntimeException wrapping InvalidProtocolBufferException, and an empty array yields an all-default Detail.
         */
        public static Detail fromBytes(byte[] data) {
            try {
                return GeneratedMessageLite.parseFrom(defaultInstance, data);
            } catch (InvalidProtocolBufferException e) {
                // The InvalidProtocolBufferException stays as the cause, so callers can still
                // reach it through getCause.
                throw new RuntimeException(e);
            }
        }

        public Audio getAudio() {
            // Callers get Audio.getDefaultInstance() instead of the null field when no audio was
            // set.
            return this.audio_ == null ? Audio.getDefaultInstance() : this.audio_;
        }

        public String getLabel() {
            return this.label_;
        }

        public long getOffset() {
            return this.offset_;
        }

        /**
         * false is both the default and what an absent field 4 reads as.
         */
        public boolean isEnabled() {
            return this.enabled_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Detail();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Detail other = (Detail) arg1;
                    // visitMessage handles the nulls. With a merge visitor, a present audio in
                    // other is merged into this one, or taken as is when this one is null.
                    this.audio_ = visitor.visitMessage(this.audio_, other.audio_);
                    this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                    long offset = this.offset_;
                    // Zero counts as absent, so merging an offset of 7 with other's 0 keeps 7.
                    boolean hasOffset = this.offset_ != 0;
                    long otherOffset = other.offset_;
                    boolean otherHasOffset = other.offset_ != 0;
                    this.offset_ = visitor.visitLong(hasOffset, offset, otherHasOffset, otherOffset);
                    // The boolean acts as its own presence flag. Merging a true from other sets
                    // enabled_, while a false in other never clears it.
                    this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    this.note_ = visitor.visitString(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields until the end tag (0) or a field that cannot be skipped
                    while (!done) {
                        try {
                            // 24 is field 3 as a varint (3*8+0) and 32 is field 4 as a varint. 10,
                            // 18 and 42 are the length-delimited fields 1, 2 and 5.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    // An already present audio message is merged with the one read
                                    Audio.Builder subBuilder = null;
                                    if (this.audio_ != null) {
                                        subBuilder = this.audio_.toBuilder();
                                    }
                                    // The newly read message replaces audio_ first. When an older
                                    // one existed, the new one is merged into a builder of the old
                                    // one, so fields set in both take the newer value and fields
                                    // found only in the old one survive.
                                    this.audio_ = input.readMessage(Audio.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.audio_);
                                        // buildPartial skips the initialization check, so merging
                                        // does not fail on a partly filled sub-message.
                                        this.audio_ = subBuilder.buildPartial();
                                    }
                                } else if (tag == 18) {
                                    this.label_ = input.readStringRequireUtf8();
                                } else if (tag == 24) {
                                    // readSInt64 undoes zigzag encoding and must stay paired with
                                    // computeSInt64Size and writeSInt64 below. Plain int64
                                    // decoding would read the byte 1 as 1 instead of -1.
                                    this.offset_ = input.readSInt64();
                                } else if (tag == 32) {
                                    this.enabled_ = input.readBool();
                                } else if (tag == 42) {
                                    this.note_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled Detail is attached to the exception before it is
                            // wrapped.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The double-checked locking creates at most one parser, even when threads
                    // race on the first call.
                    if (PARSER == null) {
                        synchronized (Detail.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        public String getNote() {
            return this.note_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. After the first call the cached value
            // is returned without looking at the fields.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Field 1 costs its tag, a length prefix and Audio's own size. An all-default Audio
            // still counts, because only null is tested.
            int size = this.audio_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getAudio()) : 0;
            if (!this.label_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }
            if (this.offset_ != 0) {
                size += CodedOutputStream.computeSInt64Size(3, this.offset_);
            }
            if (this.enabled_) {
                // A true flag costs two bytes, one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(4, this.enabled_);
            }
            if (!this.note_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getNote());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending order and skips exactly what getSerializedSize skips, so
            // the byte count matches the computed size.
            if (this.audio_ != null) {
                output.writeMessage(1, getAudio());
            }
            if (!this.label_.isEmpty()) {
                output.writeString(2, getLabel());
            }
            if (this.offset_ != 0) {
                output.writeSInt64(3, this.offset_);
            }
            if (this.enabled_) {
                output.writeBool(4, this.enabled_);
            }
            if (!this.note_.isEmpty()) {
                output.writeString(5, getNote());
            }
        }
    }
}

/*
 * Holds a protobuf-lite message of fourteen fields and converts it to and from the wire format;
 * the fields are a nested DetailMessage, unsigned and signed integers, a 64-bit time, a string and
 * a boolean. The protobuf runtime drives the message through dynamicMethod, which supplies new
 * mutable instances, builders, the default instance and the shared parser. It also merges two
 * messages field by field through VISIT and decodes bytes through MERGE_FROM_STREAM.
 * getSerializedSize and writeTo walk the fields in the same order under the same skip conditions.
 * One immutable default instance, built in the static block, backs parsing, builders and the
 * unset-detail getter.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.DetailProto.DetailMessage;

import java.io.IOException;

public final class DeviceStatsProto {
    public interface DeviceStatsOrBuilder extends
            MessageLiteOrBuilder {
    }

    public  static final class DeviceStats extends
            GeneratedMessageLite<DeviceStats, DeviceStats.DeviceStatsBuilder> implements
            DeviceStatsOrBuilder {
        /**
         * source_ starts as "" so that the isEmpty checks in VISIT, getSerializedSize and writeTo
         * never see null.
         */
        private DeviceStats() {
            source_ = "";
        }

        private static final DeviceStats defaultInstance;

        static {
            // Every field of the default instance stays at zero, false or empty, and detail_ stays
            // null; makeImmutable runs once, before the instance is used for parsing or for
            // builders.
            defaultInstance = new DeviceStats();
            defaultInstance.makeImmutable();
        }

        /**
         * Null means field 1 is absent; getDetail substitutes the default DetailMessage, so only
         * hasDetail can tell an unset detail from an empty one.
         */
        private DetailMessage detail_;

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input. An empty array gives all
         * defaults.
         */
        public static DeviceStats parseBytes(byte[] b) {
            try {
                return parseFrom(defaultInstance, b);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Holds the uint32 field 2 in a Java int, so wire values above 2147483647 read back as
         * negative numbers.
         */
        private int count_;

        public boolean hasDetail() {
            return detail_ != null;
        }

        public DetailMessage getDetail() {
            return detail_ == null ? DetailMessage.getDefaultInstance() : detail_;
        }

        /**
         * Holds the uint64 field 3 in a long, so values above Long.MAX_VALUE read back as negative
         * numbers.
         */
        private long time_;

        public int getCount() {
            return count_;
        }

        private int pageSize_;

        private int errorCode_;

        /**
         * <code>optional uint32 pageSize = 4;</code>
         */
        public int getPageSize() {
            return pageSize_;
        }

        @Override
        protected final java.lang.Object dynamicMethod(
                MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceStats();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new DeviceStatsBuilder();
                }
                // The visitor receives each field as a presence flag plus a value, for both this
                // message and other; presence is taken as nonzero, non-empty or true, so a zero or
                // empty field in other looks the same as an unset one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceStats other = (DeviceStats) arg1;
                    // The raw references are passed rather than getDetail(), so null still marks
                    // an absent detail.
                    detail_ = visitor.visitMessage(detail_, other.detail_);
                    count_ = visitor.visitInt(count_ != 0, count_,
                            other.count_ != 0, other.count_);
                    time_ = visitor.visitLong(time_ != 0, time_,
                            other.time_ != 0, other.time_);
                    pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_,
                            other.pageSize_ != 0, other.pageSize_);
                    errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
                            other.errorCode_ != 0, other.errorCode_);
                    retryCount_ = visitor.visitInt(retryCount_ != 0, retryCount_,
                            other.retryCount_ != 0, other.retryCount_);
                    duration_ = visitor.visitInt(duration_ != 0, duration_,
                            other.duration_ != 0, other.duration_);
                    source_ = visitor.visitString(!source_.isEmpty(), source_,
                            !other.source_.isEmpty(), other.source_);
                    // The boolean's own value doubles as its presence flag, so false is treated as
                    // absent.
                    enabled_ = visitor.visitBoolean(enabled_, enabled_,
                            other.enabled_, other.enabled_);
                    minSize_ = visitor.visitInt(minSize_ != 0, minSize_,
                            other.minSize_ != 0, other.minSize_);
                    maxSize_ = visitor.visitInt(maxSize_ != 0, maxSize_,
                            other.maxSize_ != 0, other.maxSize_);
                    minDelay_ = visitor.visitInt(minDelay_ != 0, minDelay_,
                            other.minDelay_ != 0, other.minDelay_);
                    maxDelay_ = visitor.visitInt(maxDelay_ != 0, maxDelay_,
                            other.maxDelay_ != 0, other.maxDelay_);
                    total_ = visitor.visitInt(total_ != 0, total_,
                            other.total_ != 0, other.total_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    // The merged result is written into this instance's own fields, and this same
                    // instance is returned.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // The loop ends on tag 0, which readTag returns at the end of input, or when
                    // skipField returns false on an end-group tag.
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by 3, OR'd with the wire
                            // type: 16 = 2<<3|0 is the varint count, and 66 = 8<<3|2 is the
                            // length-delimited source.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown field numbers are consumed and dropped; nothing
                                    // keeps them for re-serialization.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    DetailMessage.DetailMessageBuilder subBuilder = null;
                                    // If field 1 has already been read, the new sub-message is
                                    // merged into the earlier one. Fields set in the later
                                    // occurrence win, and the others are kept.
                                    if (detail_ != null) {
                                        subBuilder = detail_.toBuilder();
                                    }
                                    detail_ = input.readMessage(DetailMessage.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 16: {

                                    // A scalar field that appears more than once keeps the last
                                    // value read.
                                    count_ = input.readUInt32();
                                    break;
                                }
                                case 24: {

                                    time_ = input.readUInt64();
                                    break;
                                }
                                case 32: {

                                    pageSize_ = input.readUInt32();
                                    break;
                                }
                                case 40:
                                    errorCode_ = input.readUInt32();
                                    break;
                                case 48:
                                    retryCount_ = input.readUInt32();
                                    break;
                                case 56:
                                    duration_ = input.readUInt32();
                                    break;
                                case 66:
                                    // Invalid UTF-8 raises InvalidProtocolBufferException, which
                                    // the catch below wraps.
                                    source_ = input.readStringRequireUtf8();
                                    break;
                                case 72:
                                    enabled_ = input.readBool();
                                    break;
                                case 80:
                                    minSize_ = input.readUInt32();
                                    break;
                                case 88:
                                    maxSize_ = input.readUInt32();
                                    break;
                                case 96:
                                    // Fields 12 to 14 are signed int32, unlike the uint32 fields
                                    // above. A negative value is still a 10-byte varint on the
                                    // wire.
                                    minDelay_ = input.readInt32();
                                    break;
                                case 104:
                                    maxDelay_ = input.readInt32();
                                    break;
                                case 112:
                                    total_ = input.readInt32();
                                    break;
                            }
                        } catch (
                                InvalidProtocolBufferException e) {
                            // Decoding errors leave the method as unchecked RuntimeExceptions that
                            // carry this partly filled message. A plain IOException is first
                            // converted to InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile field creates a single parser lazily
                    // and publishes it to all threads.
                    if (parser == null) {
                        synchronized (DeviceStats.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * <code>optional uint32 retryCount = 6;</code>
         */
        private int retryCount_;

        public int getErrorCode() {
            return errorCode_;
        }

        private int duration_;
        private java.lang.String source_;

        public int getRetryCount() {
            return retryCount_;
        }

        /**
         * <code>optional bool enabled = 9;</code>
         */
        private boolean enabled_;

        public java.lang.String getSource() {
            return source_;
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. After the first call the
            // cached size is returned, so the fields must not change afterward.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (detail_ != null) {
                // Even an empty but set detail costs 2 bytes: one tag byte plus a zero length
                // byte.
                size += CodedOutputStream
                        .computeMessageSize(1, getDetail());
            }
            // For example, count_ = 5 costs 1 tag byte + 1 varint byte = 2, count_ = 300 costs 1 +
            // 2 = 3, and 0 costs nothing.
            if (count_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, count_);
            }
            if (time_ != 0) {
                size += CodedOutputStream
                        .computeUInt64Size(3, time_);
            }
            if (pageSize_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, pageSize_);
            }
            if (errorCode_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(5, errorCode_);
            }
            if (retryCount_ != 0) {
                size += CodedOutputStream.computeUInt32Size(6, retryCount_);
            }
            if (duration_ != 0) {
                size += CodedOutputStream.computeUInt32Size(7, duration_);
            }
            if (!source_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getSource());
            }
            if (enabled_) {
                size += CodedOutputStream.computeBoolSize(9, enabled_);
            }
            if (minSize_ != 0) {
                size += CodedOutputStream.computeUInt32Size(10, minSize_);
            }
            if (maxSize_ != 0) {
                size += CodedOutputStream.computeUInt32Size(11, maxSize_);
            }
            // A negative int32 such as -1 costs 1 tag byte + 10 varint bytes = 11.
            if (minDelay_ != 0) {
                size += CodedOutputStream.computeInt32Size(12, minDelay_);
            }
            if (maxDelay_ != 0) {
                size += CodedOutputStream.computeInt32Size(13, maxDelay_);
            }
            if (total_ != 0) {
                size += CodedOutputStream.computeInt32Size(14, total_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private int minSize_;

        /**
         * <code>optional uint32 maxSize = 11;</code>
         */
        private int maxSize_;

        /**
         * <code>optional int32 minDelay = 12;</code>
         */
        private int minDelay_;

        private int maxDelay_;

        private int total_;

        public int getMinSize() {
            return minSize_;
        }

        public int getMaxSize() {
            return maxSize_;
        }

        private static volatile Parser<DeviceStats> parser;

        public int getMinDelay() {
            return minDelay_;
        }

        public int getMaxDelay() {
            return maxDelay_;
        }

        public int getTotal() {
            return total_;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes fields in ascending field number, under the same conditions getSerializedSize
            // uses, so the bytes written agree with the size it reports.
            if (detail_ != null) {
                output.writeMessage(1, getDetail());
            }
            if (count_ != 0) {
                output.writeUInt32(2, count_);
            }
            if (time_ != 0) {
                output.writeUInt64(3, time_);
            }
            if (pageSize_ != 0) {
                output.writeUInt32(4, pageSize_);
            }
            if (errorCode_ != 0) {
                output.writeUInt32(5, errorCode_);
            }
            if (retryCount_ != 0) {
                output.writeUInt32(6, retryCount_);
            }
            if (duration_ != 0) {
                output.writeUInt32(7, duration_);
            }
            if (!source_.isEmpty()) {
                output.writeString(8, getSource());
            }
            if (enabled_) {
                output.writeBool(9, enabled_);
            }
            if (minSize_ != 0) {
                output.writeUInt32(10, minSize_);
            }
            if (maxSize_ != 0) {
                output.writeUInt32(11, maxSize_);
            }
            if (minDelay_ != 0) {
                output.writeInt32(12, minDelay_);
            }
            if (maxDelay_ != 0) {
                output.writeInt32(13, maxDelay_);
            }
            if (total_ != 0) {
                output.writeInt32(14, total_);
            }
        }

        /**
         * Has no setters of its own; it starts from the default instance, so a message built from
         * it has every field unset.
         */
        public static final class DeviceStatsBuilder extends
                GeneratedMessageLite.Builder<
                        DeviceStats, DeviceStatsBuilder> implements
                DeviceStatsOrBuilder {
            private DeviceStatsBuilder() {
                super(defaultInstance);
            }

        }

    }

}

/*
 * Defines a report message carrying a nested image extra, a nested header, a string-to-string map
 * of extras, a label and a signed 64-bit timestamp, encoded with the protobuf lite runtime. The
 * builder checks its arguments, copies its instance with copyOnWrite, then calls the private
 * setters or puts into a mutable copy of the map. getSerializedSize and writeTo emit the fields in
 * number order and skip defaults, and the MERGE_FROM_STREAM branch of dynamicMethod reads them
 * back. Map entries travel as repeated nested messages described by the MapEntryDefaults
 * prototype, which the size, write and parse paths share.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;
import java.util.Map;

public final class ReportProto {

    public interface ReportInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ReportInfo extends
            GeneratedMessageLite<ReportInfo, ReportInfo.ReportInfoBuilder> implements ReportInfoOrBuilder {

        private ReportInfo() {
        }

        private int bitField0;
        private ImageProto.Extra context;

        private CommonProto.Header device;

        /**
         * Starts as the runtime's shared empty map, which is not mutable; the builder goes through
         * ensureExtrasMutable and the parser copies it before inserting.
         */
        private MapFieldLite<String, String> extras = MapFieldLite.emptyMapField();

        private String label = "";

        /**
         * Signed int64 and skipped when zero; a negative value costs a 10-byte varint.
         */
        private long timestamp;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (context != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getContext());
            }
            if (device != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getDevice());
            }
            // Each map entry counts as one field-3 nested message with the key as field 1 and the
            // value as field 2: the entry "a" to "b" costs 3 bytes for the key and 3 for the
            // value, plus 1 tag and 1 length byte, 8 in all.
            for (Map.Entry<String, String> entry : getExtrasMap().entrySet()) {
                size += MapEntryDefaults.entryDefaults.computeMessageSize(3, entry.getKey(), entry.getValue());
            }
            if (!label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getLabel());
            }
            if (timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(5, timestamp);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (context != null) {
                output.writeMessage(1, getContext());
            }
            if (device != null) {
                output.writeMessage(2, getDevice());
            }
            // Uses the same entry prototype as getSerializedSize, so the counted and written bytes
            // match.
            for (Map.Entry<String, String> entry : getExtrasMap().entrySet()) {
                MapEntryDefaults.entryDefaults.serializeTo(output, 3, entry.getKey(), entry.getValue());
            }
            if (!label.isEmpty()) {
                output.writeString(4, getLabel());
            }
            if (timestamp != 0L) {
                output.writeInt64(5, timestamp);
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReportInfo();
                }
                case NEW_BUILDER: {
                    return new ReportInfo.ReportInfoBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing the map keeps a finished report from being changed through it;
                    // ensureExtrasMutable copies it when a builder needs to write.
                    extras.makeImmutable();
                    return null;
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ReportInfo other = (ReportInfo) arg1;
                    // Nested messages are visited by their raw fields, null when unset, rather
                    // than the default substitutes the getters return.
                    context = visitor.visitMessage(context, other.context);
                    device = visitor.visitMessage(device, other.device);
                    // During a merge, the other report's entries are put into this map, so a key
                    // present in both ends with the other's value.
                    extras = visitor.visitMap(extras, other.getExtrasMap());
                    label = visitor.visitString(!label.isEmpty(), label, !other.label.isEmpty(), other.label);
                    // Zero counts as absent, so during a merge a zero timestamp on the other side
                    // keeps this one.
                    timestamp = visitor.visitLong(timestamp != 0, timestamp, other.timestamp != 0, other.timestamp);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are field number times 8 plus wire type: 10 and 18 are the
                            // nested messages, 26 a map entry, 34 the label, 40 the timestamp as a
                            // varint.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // If field 1 occurs more than once, the later Extra is merged
                                    // into the one already held rather than replacing it, using
                                    // buildPartial so no initialization check runs.
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (context != null) {
                                        subBuilder = context.toBuilder();
                                    }
                                    context = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(context);
                                        context = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 18: {
                                    // Same merge-on-repeat rule as for the context, applied to the
                                    // device header.
                                    CommonProto.Header.Builder subBuilder = null;
                                    if (device != null) {
                                        subBuilder = device.toBuilder();
                                    }
                                    device = input.readMessage(CommonProto.Header.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device);
                                        device = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 26: {
                                    // Copies the frozen or shared empty map before the first entry
                                    // is inserted; later entries reuse the copy.
                                    if (!extras.isMutable()) {
                                        extras = extras.mutableCopy();
                                    }
                                    // Reads one length-delimited entry and puts it into the map; a
                                    // later entry with the same key replaces the earlier value,
                                    // and a missing key or value takes the "" default from
                                    // MapEntryDefaults.
                                    MapEntryDefaults.entryDefaults.parseInto(extras, input, extensionRegistry);
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();
                                    label = s;
                                    break;
                                }
                                case 40: {
                                    timestamp = input.readInt64();
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped; skipField returns false for an
                                    // end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors are
                            // wrapped in RuntimeException with the partly filled report attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are first converted to InvalidProtocolBufferException
                            // so the wrapper always carries that type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER creates the parser once and
                    // publishes it fully built.
                    if (PARSER == null) {
                        synchronized (ReportInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ReportInfo>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ReportInfo DEFAULT_INSTANCE;

        static {
            // Frozen in the static initializer, so its extras map is immutable before any builder
            // or parser can reach it.
            DEFAULT_INSTANCE = new ReportInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * A separate nested class, so the entry prototype is created on its first use by the
         * extras code rather than when ReportInfo loads.
         */
        private static final class MapEntryDefaults {
            /**
             * Describes each map entry as a message with a string key and a string value, both
             * defaulting to the empty string.
             */
            static final MapEntryLite<String, String> entryDefaults
                    = MapEntryLite
                    .<String, String>newDefaultInstance(
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.STRING,
                            ""
                    );
        }

        private static volatile Parser<ReportInfo> PARSER;

        public
        static final class ReportInfoBuilder extends
                GeneratedMessageLite.Builder<
                        ReportProto.ReportInfo,
                        ReportInfoBuilder>
                implements ReportProto.ReportInfoOrBuilder {
            /**
             * Starts from the shared default; the first mutation's copyOnWrite replaces it with a
             * private copy.
             */
            private ReportInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Like every mutator here, copyOnWrite runs first so that a report already built from
             * this builder is never changed.
             */
            public ReportInfoBuilder setTimestamp(long i) {
                copyOnWrite();
                instance.setTimestamp(i);
                return this;
            }

            public ReportInfoBuilder setContext(ImageProto.Extra value) {
                copyOnWrite();
                instance.setContext(value);
                return this;
            }

            public ReportInfoBuilder setDevice(CommonProto.Header value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }

            public ReportInfoBuilder setLabel(String value) {
                copyOnWrite();
                instance.setLabel(value);
                return this;
            }

            /**
             * Null key or value is rejected before copyOnWrite, so a failing call leaves the
             * builder's instance untouched; putting an existing key overwrites its value.
             */
            public ReportInfoBuilder putExtras(String key, String value) {
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableExtrasMap()
                        .put(key, value);
                return this;
            }
        }

        private void setTimestamp(long i) {
            timestamp = i;
        }

        /**
         * Null is rejected because null is the internal marker for an unset nested message; the
         * same holds for setDevice below.
         */
        private void setContext(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            context = value;
        }

        private void setDevice(CommonProto.Header value) {
            if (value == null) {
                throw new NullPointerException();
            }
            device = value;
        }

        private void setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
        }

        /**
         * Returns a builder over DEFAULT_INSTANCE; nothing is copied until the first mutation.
         */
        public static ReportInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns the field itself, frozen or not; the serializers and the merge visitor only read
         * it.
         */
        private MapFieldLite<String, String> getExtrasMap() {
            return extras;
        }

        /**
         * Copy on first write: the shared empty map, or one frozen by makeImmutable, is replaced
         * by a mutable copy, and later calls reuse that copy.
         */
        private MapFieldLite<String, String> ensureExtrasMutable() {
            if (!extras.isMutable()) {
                extras = extras.mutableCopy();
            }
            return extras;
        }

        /**
         * Called only by the builder after copyOnWrite, so the copied map belongs to the builder's
         * private instance.
         */
        private Map<String, String> getMutableExtrasMap() {
            return ensureExtrasMutable();
        }

        /**
         * Never returns null: an unset context reads as the Extra default instance, and getDevice
         * below does the same for the header.
         */
        public ImageProto.Extra getContext() {
            return context == null ? ImageProto.Extra.getDefaultInstance() : context;
        }

        public CommonProto.Header getDevice() {
            return device == null ? CommonProto.Header.getDefaultInstance() : device;
        }

        public String getLabel() {
            return label;
        }
    }
}

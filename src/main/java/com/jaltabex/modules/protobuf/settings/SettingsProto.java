/*
 * Stores settings as a protobuf-lite message with five fields: name (1) and label (5) as UTF-8
 * strings, info (2) as a nested ImageProto.Extra, and priority (3) and level (4) as zigzag-encoded
 * signed 32-bit ints. A caller fills one through newBuilder and SettingsBuilder's setters; each
 * setter calls copyOnWrite and then the matching private setter on the builder's instance, and the
 * string and info setters reject null. Incoming bytes are decoded tag by tag in the
 * MERGE_FROM_STREAM branch of dynamicMethod. getSerializedSize and writeTo walk the fields in the
 * same order, so the computed size matches what is written. Zero ints and empty strings count as
 * unset and are never written, while info is unset only when null.
 */
package com.jaltabex.modules.protobuf.settings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class SettingsProto {
    public interface SettingsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessage.SettingsBuilder> implements SettingsOrBuilder {
        /**
         * Frozen in the static block; it seeds newBuilder, SettingsBuilder and the parser, and it
         * is returned for GET_DEFAULT_INSTANCE.
         */
        private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
        private static volatile Parser<SettingsMessage> PARSER;
        /**
         * Null means unset, and writeTo tests this reference rather than the nested message's
         * contents.
         */
        private ImageProto.Extra info_;
        /**
         * Zero is the unset value for both ints, so setting level or priority to 0 drops it from
         * the output and reports it as unset when visiting.
         */
        private int level_;
        private int priority_;
        /**
         * The empty string is the unset value for name and label; the setters accept "" and store
         * it without complaint.
         */
        private String name_ = "";
        private String label_ = "";

        private SettingsMessage() {
        }

        /**
         * Accepts any int, negatives included; only 0 changes how the field is treated, because it
         * makes the field absent.
         */
        private void setPriority(int value) {
            this.priority_ = value;
        }

        /**
         * Throws NullPointerException on null before assigning, so info_ can be set but never
         * cleared through the builder.
         */
        private void setInfo(ImageProto.Extra value) {
            if (value != null) {
                this.info_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setName(String value) {
            if (value != null) {
                this.name_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setLevel(int value) {
            this.level_ = value;
        }

        private void setLabel(String value) {
            if (value != null) {
                this.label_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Starts from the frozen all-default message, through the NEW_BUILDER branch.
         */
        public static SettingsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name_;
        }

        /**
         * Returns Extra's default instance when info_ is null, so a non-null result does not mean
         * the field was set.
         */
        public ImageProto.Extra getInfo() {
            ImageProto.Extra extra = this.info_;
            return extra == null ? ImageProto.Extra.getDefaultInstance() : extra;
        }

        public String getLabel() {
            return this.label_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SettingsMessage();
                // Returns without inspecting any field, so the answer is the same for every
                // message.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No field is a collection, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new SettingsBuilder();
                // Fields go to the visitor in field-number order, each with presence flags for
                // both sides. For the ints, presence means non-zero, so a priority of 0 counts as
                // unset even if it was set on purpose. info_ is passed by reference, and null
                // means unset.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SettingsMessage other = (SettingsMessage) arg1;
                    boolean hasName = !this.name_.isEmpty();
                    String name = this.name_;
                    boolean otherHasName = true ^ other.name_.isEmpty();
                    String otherName = other.name_;
                    this.name_ = visitor.visitString(hasName, name, otherHasName, otherName);
                    this.info_ = visitor.visitMessage(this.info_, other.info_);
                    boolean hasPriority = this.priority_ != 0;
                    int priority = this.priority_;
                    boolean otherHasPriority = other.priority_ != 0;
                    int otherPriority = other.priority_;
                    this.priority_ = visitor.visitInt(hasPriority, priority, otherHasPriority, otherPriority);
                    boolean hasLevel = this.level_ != 0;
                    int level = this.level_;
                    boolean otherHasLevel = other.level_ != 0;
                    int otherLevel = other.level_;
                    this.level_ = visitor.visitInt(hasLevel, level, otherHasLevel, otherLevel);
                    boolean hasLabel = !this.label_.isEmpty();
                    String label = this.label_;
                    boolean otherHasLabel = true ^ other.label_.isEmpty();
                    String otherLabel = other.label_;
                    this.label_ = visitor.visitString(hasLabel, label, otherHasLabel, otherLabel);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // A tag is the field number times eight plus the wire type. Fields 1 and 2 are
                // length-delimited, giving tags 10 and 18; fields 3 and 4 are varints, giving 24
                // and 32; field 5 is length-delimited, giving 42. Tag 0 ends the loop at the end
                // of input. Any other tag is skipped, and the loop also ends when skipField
                // returns false on an end-group tag.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (tag != 24) {
                                            if (tag != 32) {
                                                if (tag != 42) {
                                                    if (!input.skipField(tag)) {
                                                        done = true;
                                                    }
                                                } else {
                                                    this.label_ = input.readStringRequireUtf8();
                                                }
                                            } else {
                                                // Zigzag decoding maps wire value 5 to -3 and 6 to
                                                // 3, so small negative values take one byte.
                                                this.level_ = input.readSInt32();
                                            }
                                        } else {
                                            this.priority_ = input.readSInt32();
                                        }
                                    } else {
                                        // A repeated field 2 is combined with the earlier value:
                                        // the old Extra's builder merges in the newly read one,
                                        // and the result of buildPartial replaces info_.
                                        ImageProto.Extra.Builder subBuilder = null;
                                        if (this.info_ != null) {
                                            subBuilder = this.info_.toBuilder();
                                        }
                                        this.info_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.info_);
                                            this.info_ = subBuilder.buildPartial();
                                        }
                                    }
                                } else {
                                    this.name_ = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached before it is wrapped in an
                            // unchecked exception, so fields read before the failure stay
                            // reachable.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Non-protobuf I/O errors are converted into the same exception type
                            // before wrapping.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                // The read loop falls through to here, so the merge returns the default instance
                // while the data is already written into this instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Creates the parser lazily with double-checked locking. PARSER is volatile,
                    // so threads that skip the lock see the fully built parser.
                    if (PARSER == null) {
                        synchronized (SettingsMessage.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Runs once DEFAULT_INSTANCE exists, because that static field is declared earlier in
            // the class.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class SettingsBuilder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsBuilder> implements SettingsOrBuilder {
            private SettingsBuilder() {
                super(SettingsMessage.DEFAULT_INSTANCE);
            }

            /**
             * Every setter here calls copyOnWrite before mutating, so a message already returned
             * by build() keeps its values. Each setter returns this, so calls can be chained.
             */
            public SettingsBuilder setPriority(int value) {
                copyOnWrite();
                ((SettingsMessage) this.instance).setPriority(value);
                return this;
            }

            /**
             * A null value throws from the message's setInfo after the copy, and leaves the
             * previous info in place.
             */
            public SettingsBuilder setInfo(ImageProto.Extra value) {
                copyOnWrite();
                ((SettingsMessage) this.instance).setInfo(value);
                return this;
            }

            public SettingsBuilder setName(String value) {
                copyOnWrite();
                ((SettingsMessage) this.instance).setName(value);
                return this;
            }

            public SettingsBuilder setLevel(int value) {
                copyOnWrite();
                ((SettingsMessage) this.instance).setLevel(value);
                return this;
            }

            public SettingsBuilder setLabel(String value) {
                copyOnWrite();
                ((SettingsMessage) this.instance).setLabel(value);
                return this;
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed. Once stored, the size is reused, so this
            // relies on the fields not changing after the first call.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.name_.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.info_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getInfo());
            }
            int priority = this.priority_;
            if (priority != 0) {
                // Example: priority 100 zigzags to 200, which needs a two-byte varint, so with one
                // tag byte the field costs 3 bytes. Priority -3 zigzags to 5 and costs 2 bytes.
                size += CodedOutputStream.computeSInt32Size(3, priority);
            }
            int level = this.level_;
            if (level != 0) {
                size += CodedOutputStream.computeSInt32Size(4, level);
            }
            if (!this.label_.isEmpty()) {
                // Example: label "on" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
                size += CodedOutputStream.computeStringSize(5, getLabel());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Must emit exactly the fields counted in getSerializedSize, in the same order and with
         * the same default checks, or the precomputed size will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            // info_ is written whenever it is non-null, even if it holds only Extra's defaults.
            if (this.info_ != null) {
                output.writeMessage(2, getInfo());
            }
            int priority = this.priority_;
            if (priority != 0) {
                output.writeSInt32(3, priority);
            }
            int level = this.level_;
            if (level != 0) {
                output.writeSInt32(4, level);
            }
            if (!this.label_.isEmpty()) {
                output.writeString(5, getLabel());
            }
        }
    }
}

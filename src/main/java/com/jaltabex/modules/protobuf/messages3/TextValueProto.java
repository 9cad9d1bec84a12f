/*
 * Holds a protobuf-lite message with a string name (field 1), a boolean flag (field 2) and a
 * nested Extra child (field 3), and converts it to and from the wire format. Callers get a builder
 * from newBuilder. Its setters call copyOnWrite and then the message's private setters on the
 * builder's working instance. dynamicMethod serves the runtime's requests for instances, builders,
 * field-by-field merging through VISIT and stream decoding. getSerializedSize and writeTo leave
 * out an empty name and a false flag, but write the child whenever it has been set, even if it is
 * empty.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;

import java.io.IOException;

public final class TextValueProto {
    public interface TextValueOrBuilder extends
            MessageLiteOrBuilder {
    }

    public  static final class TextValue extends
            GeneratedMessageLite<TextValue, TextValue.TextValueBuilder> implements
            TextValueOrBuilder {
        private TextValue() {
            // name_ must never be null, because VISIT, getSerializedSize and writeTo call isEmpty
            // on it.
            name_ = "";
        }

        private static final TextValue defaultInstance;

        static {
            defaultInstance = new TextValue();
            defaultInstance.makeImmutable();
        }

        private String name_;

        private boolean flag_;

        /**
         * <code>optional string name = 1;</code>
         */
        public String getName() {
            return name_;
        }

        public static TextValueBuilder newBuilder() {
            // toBuilder on the immutable default gives a new builder whose fields all start unset.
            return defaultInstance.toBuilder();
        }

        /**
         * Null means field 3 is absent; it becomes non-null only through setChild or decoding.
         */
        private Extra child_;

        public Extra getChild() {
            // Never returns null, so callers can't use the result to tell an unset child from an
            // empty one.
            return child_ == null ? Extra.getDefaultInstance() : child_;
        }

        @Override
        protected final java.lang.Object dynamicMethod(
                MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TextValue();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new TextValueBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    TextValue other = (TextValue) arg1;
                    // Presence is taken as a non-empty name and a true flag, so an empty name or
                    // false flag in other counts as unset.
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    flag_ = visitor.visitBoolean(flag_, flag_,
                            other.flag_, other.flag_);
                    child_ = visitor.visitMessage(child_, other.child_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Tags combine the field number and wire type: 10 = 1<<3|2 for the
                            // name, 16 = 2<<3|0 for the flag, 26 = 3<<3|2 for the child; tag 0
                            // ends the input.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // Invalid UTF-8 raises InvalidProtocolBufferException, which
                                    // the catch below wraps.
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                case 16: {

                                    flag_ = input.readBool();
                                    break;
                                }
                                case 26: {
                                    Extra.Builder subBuilder = null;
                                    // A repeated field 3 merges into the child already read:
                                    // fields set in the later occurrence win, and the rest are
                                    // kept.
                                    if (child_ != null) {
                                        subBuilder = child_.toBuilder();
                                    }
                                    child_ = input.readMessage(Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(child_);
                                        child_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        } catch (
                                InvalidProtocolBufferException e) {
                            // Errors leave as unchecked RuntimeExceptions that carry this partly
                            // decoded message.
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
                    // Double-checked locking on the volatile parser field builds a single parser
                    // lazily.
                    if (parser == null) {
                        synchronized (TextValue.class) {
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

        private static volatile Parser<TextValue> parser;

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; after the first call the cached value is returned, so the
            // fields must not change afterward.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!name_.isEmpty()) {
                // For example, name "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (flag_) {
                size += CodedOutputStream
                        .computeBoolSize(2, flag_);
            }
            if (child_ != null) {
                // A set but empty child still costs 2 bytes: the tag and a zero length.
                size += CodedOutputStream
                        .computeMessageSize(3, getChild());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes fields in the same order and under the same conditions as getSerializedSize,
            // so the output length matches it.
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (flag_) {
                output.writeBool(2, flag_);
            }
            if (child_ != null) {
                output.writeMessage(3, getChild());
            }
        }

        public static final class TextValueBuilder extends
                GeneratedMessageLite.Builder<
                        TextValue, TextValueBuilder> implements
                TextValueOrBuilder {
            private TextValueBuilder() {
                super(defaultInstance);
            }

            public TextValueBuilder setChild(Extra value) {
                // copyOnWrite runs before every change, so a message already built from this
                // builder is not altered by later setter calls.
                copyOnWrite();
                ((TextValue) instance).setChild(value);
                return this;
            }

            /**
             * <code>optional string name = 1;</code>
             */
            public TextValueBuilder setName(String value) {
                copyOnWrite();
                ((TextValue) instance).setName(value);
                return this;
            }

            /**
             * <code>optional bool flag = 2;</code>
             */
            public TextValueBuilder setFlag(boolean value) {
                copyOnWrite();
                ((TextValue) instance).setFlag(value);
                return this;
            }

        }

        private void setChild(Extra value) {
            // A null child is rejected with NullPointerException, which keeps null meaning only
            // "never set".
            if (value == null) {
                throw new NullPointerException();
            }
            child_ = value;

        }

        private void setName(String value) {
            // Rejects null with NullPointerException, because a null name would break the isEmpty
            // checks during serialization.
            if (value == null) {
                throw new NullPointerException();
            }
            name_ = value;

        }

        /**
         * A primitive argument cannot be null, so no check is needed; setting false makes the flag
         * disappear from the encoding.
         */
        private void setFlag(boolean value) {

            flag_ = value;

        }

    }

}

/*
 * Defines a lite protobuf message with a UTF-8 name at field 1 and an optional embedded
 * ImageProto.Extra at field 2, with a builder offering setName and setItem. A message is made
 * through newBuilder, the setters and build. Each builder setter first gives the builder a private
 * instance, then calls the message's setter, which rejects null. An empty name and a null item
 * both mean unset, so neither is written by writeTo nor counted by getSerializedSize. Parsing
 * fills the same fields through dynamicMethod.
 */
package com.jaltabex.modules.protobuf.payload;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class PayloadProto {
    public static final class Payload extends
            GeneratedMessageLite<Payload, Payload.PayloadBuilder> implements
            PayloadOrBuilder {

        private static volatile Parser<Payload> PARSER;
        private static final Payload defaultInstance = new Payload();
        /**
         * Null means unset. getItem hides this by returning Extra's default instance.
         */
        private ImageProto.Extra item_;
        /**
         * Set to empty in the constructor and never null afterwards, since serialization and the
         * visitor call isEmpty on it directly.
         */
        private String name_;

        static {
            defaultInstance.makeImmutable();
        }

        private Payload() {
            name_ = "";
        }

        private void setItem(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.item_ = value;

        }

        private void setName(String value) {
            // setName("") is accepted but yields a message that writes no field 1, the same bytes
            // as one never named.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        public static PayloadBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public String getName() {
            return name_;
        }

        public ImageProto.Extra getItem() {
            // An unset item writes nothing. An item set to Extra's default writes field 2 as a tag
            // and a zero length, 2 bytes.
            return item_ == null ? ImageProto.Extra.getDefaultInstance() : item_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Payload();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new PayloadBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Payload other = (Payload) arg1;
                    // Non-empty name and non-null item mark presence. Depending on the visitor,
                    // other's values are merged into this message or compared with it.
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    item_ = visitor.visitMessage(item_, other.item_);
                    GeneratedMessageLite.MergeFromVisitor busyCheck = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Read tagged fields until end of input (tag 0) or a field that cannot be skipped
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown tags are skipped and not stored. Skipping fails at an
                                // end-group tag, which ends the loop.
                                default: {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2. A later occurrence replaces
                                // the earlier name.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2. If
                                // item_ is already set, the new Extra is merged over the earlier
                                // one instead of replacing it, following protobuf's rule for a
                                // singular embedded message seen twice.
                                case 18: {
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (item_ != null) {
                                        subBuilder = item_.toBuilder();
                                    }
                                    item_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(item_);
                                        item_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked because dynamicMethod declares no checked
                            // exceptions. The partly filled message travels with the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Reached also by falling out of MERGE_FROM_STREAM, which has no return of its
                // own. The parsed fields stay in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Payload.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // A name "ab" plus an item serializing to 3 bytes gives (1 + 1 + 2) + (1 + 1 + 3) = 9
            // bytes.
            if (!this.name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, this.getName());
            }
            if (this.item_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, this.getItem());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The order and conditions here must match getSerializedSize, so that the memoized
            // size equals the bytes written.
            if (!this.name_.isEmpty()) {
                output.writeString(1, this.getName());
            }
            if (this.item_ != null) {
                output.writeMessage(2, this.getItem());
            }
        }

        public static final class PayloadBuilder extends
                Builder<Payload, PayloadBuilder> implements
                PayloadOrBuilder {
            // Construct using PayloadProto.Payload.newBuilder()
            private PayloadBuilder() {
                super(defaultInstance);
            }

            public PayloadBuilder setItem(ImageProto.Extra value) {
                // Copies the instance first if a message was already built from this builder, so
                // that message does not change.
                copyOnWrite();
                ((Payload) instance).setItem(value);
                return this;
            }

            public PayloadBuilder setName(String value) {
                copyOnWrite();
                ((Payload) instance).setName(value);
                return this;
            }
        }


    }


    public interface PayloadOrBuilder extends
            MessageLiteOrBuilder {

    }
}

/*
 * Defines a lite protobuf message holding one optional embedded ImageProto.Extra at field 1, along
 * with its builder. Callers get a ContainerBuilder from newBuilder, call setItem and build.
 * dynamicMethod is the one entry the protobuf runtime calls to create, merge, parse and find a
 * parser. A null item_ means the field is unset: getSerializedSize and writeTo then emit nothing,
 * and getItem returns Extra's default instance instead.
 */
package com.jaltabex.modules.protobuf.container;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ContainerProto {
    public static final class Container extends
            GeneratedMessageLite<Container, Container.ContainerBuilder> implements
            ContainerOrBuilder {

        /**
         * Built lazily by GET_PARSER with double-checked locking. Being volatile, a parser
         * published by one thread is fully visible to threads that read it without the lock.
         */
        private static volatile Parser<Container> PARSER;
        /**
         * Shared prototype for every builder and the parser. The static block freezes it, so its
         * fields must not be written afterwards.
         */
        private static final Container defaultInstance = new Container();
        /**
         * Null means unset. Serialization tests this field itself, not getItem, to decide whether
         * field 1 is written.
         */
        private ImageProto.Extra item_;

        static {
            defaultInstance.makeImmutable();
        }

        private Container() {
        }

        private void setItem(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.item_ = value;

        }

        public static ContainerBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public ImageProto.Extra getItem() {
            // An unset item and an item set to Extra's default differ on the wire. Only the latter
            // writes field 1, as a tag byte and a zero length, 2 bytes in all.
            return item_ == null ? ImageProto.Extra.getDefaultInstance() : item_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Container();
                }
                case IS_INITIALIZED: {
                    // Any non-null result counts as initialized. Container has no required fields,
                    // so the default instance is returned without checks.
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new ContainerBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Container other = (Container) arg1;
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
                                // Unknown tags are skipped and not stored, so writeTo never
                                // re-emits them. skipField returns false at an end-group tag,
                                // which also ends the loop.
                                default: {
                                    if (input.skipField(tag)) {
                                        continue;
                                    }
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2, that is (1 << 3) | 2. If the
                                // field occurs again, the earlier item becomes a builder and the
                                // new one is merged over it rather than replacing it.
                                case 10: {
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
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in a RuntimeException that carries this partly filled
                            // message. Plain I/O errors are first turned into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM ends without a return and falls into this case, so a completed
                // parse returns the default instance. The parsed data stays in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Container.class) {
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
            if (this.item_ != null) {
                // Field 1 costs one tag byte, a varint length and the item's own bytes. An Extra
                // serializing to 3 bytes gives 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeMessageSize(1, this.getItem());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.item_ != null) {
                output.writeMessage(1, this.getItem());
            }
        }

        public static final class ContainerBuilder extends
                Builder<Container, ContainerBuilder> implements
                ContainerOrBuilder {
            // Construct using ContainerProto.Container.newBuilder()
            private ContainerBuilder() {
                super(defaultInstance);
            }

            public ContainerBuilder setItem(ImageProto.Extra value) {
                // Gives the builder its own copy of the instance before the change, so a message
                // already built from it is left untouched.
                copyOnWrite();
                ((Container) instance).setItem(value);
                return this;
            }
        }


    }

    public interface ContainerOrBuilder extends
            MessageLiteOrBuilder {

    }
}

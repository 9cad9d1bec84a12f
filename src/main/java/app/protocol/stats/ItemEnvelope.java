package app.protocol.stats;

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
 * Holder for the Item message: a string name (field 1) and an optional ImageProto.Extra info
 * (field 2).
 */
public final class ItemEnvelope {
    public static final class Item extends GeneratedMessageLite<Item, Item.Builder>
            implements ItemOrBuilder {
        private static final Item DEFAULT_INSTANCE;
        private static volatile Parser<Item> PARSER;
        private String name = "";
        private ImageProto.Extra info;

        static {
            DEFAULT_INSTANCE = new Item();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Item() {
        }

        /**
         * Null is rejected with NullPointerException. Builder.setInfo calls this only after
         * copyOnWrite, so the shared instance is not touched.
         */
        private void setInfo(final ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.info = value;
            }
        }

        private void setName(final String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.name = value;
            }
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name;
        }

        /**
         * Never returns null: an unset info reads as the Extra default instance. writeTo tests the
         * field itself, so an info explicitly set to an empty Extra is still written. That takes 2
         * bytes: tag 18 and length 0.
         */
        public ImageProto.Extra getInfo() {
            if (this.info == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.info;
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Item();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Item other = (Item) arg1;
                    // An empty name counts as unset, so merging keeps this name when the other one
                    // is empty.
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    // When both sides hold an info, they are merged. Otherwise whichever is
                    // present is kept.
                    this.info = visitor.visitMessage(this.info, other.info);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            // Tag 10 is field 1 length-delimited (1 << 3 | 2) and 18 is field 2. A
                            // tag of 0 ends the input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (input.skipField(tag)) {
                                            continue;
                                        }
                                    } else {
                                        // merge into the already present message, if any
                                        ImageProto.Extra.Builder builder = null;
                                        if (this.info != null) {
                                            builder = this.info.toBuilder();
                                        }

                                        // The new copy is read on its own, then folded into the
                                        // earlier one. Fields the new copy sets win, and fields
                                        // only the earlier copy had survive.
                                        this.info = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(this.info);
                                            this.info = builder.buildPartial();
                                        }
                                        continue;
                                    }
                                } else {
                                    // Bytes that are not valid UTF-8 fail the parse with
                                    // InvalidProtocolBufferException.
                                    this.name = input.readStringRequireUtf8();
                                    continue;
                                }
                            }

                            done = true;
                            continue;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                case GET_DEFAULT_INSTANCE:
                    // Breaks to the shared return of the default instance below. MERGE_FROM_STREAM
                    // also ends up there after its loop.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Item.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fields are written in field-number order. getSerializedSize must test the same
            // conditions, or the size will not match the bytes written.
            if (!this.name.isEmpty()) {
                output.writeString(1, this.getName());
            }

            if (this.info != null) {
                output.writeMessage(2, this.getInfo());
            }

        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Example: name "ab" costs 1 tag byte + 1 length byte + 2 =
            // 4.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.name.isEmpty()) {
                    size = 0 + CodedOutputStream.computeStringSize(1, this.getName());
                }

                if (this.info != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getInfo());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
            private Builder() {
                super(Item.DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite clones the message before the first change, so built messages and the
             * default instance are not altered.
             */
            public Builder setInfo(final ImageProto.Extra value) {
                copyOnWrite();
                instance.setInfo(value);
                return this;
            }

            public Builder setName(final String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

        }
    }

    public interface ItemOrBuilder extends MessageLiteOrBuilder {
    }
}

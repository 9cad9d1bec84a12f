/*
 * Defines a protobuf-lite message with three fields and its builder: a UTF-8 title as field 1, an
 * embedded ImageProto.Extra detail as field 2, and a zigzag-encoded signed weight as field 3.
 * Values change only through the builder, which copies on write and then calls the message's
 * private setters. The protobuf runtime drives parsing, merging and parser lookup through
 * dynamicMethod. getSerializedSize and writeTo emit only fields that differ from their defaults,
 * in field-number order, and the computed size is cached.
 */
package com.jaltabex.modules.protobuf.messages7;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ItemOuterClass {
    public interface ItemMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ItemMessage extends GeneratedMessageLite<ItemMessage, ItemMessage.ItemMessageBuilder> implements ItemMessageOrBuilder {
        /**
         * Created on the first GET_PARSER request; volatile so the double-checked locking there
         * hands other threads a fully built parser.
         */
        private static volatile Parser<ItemMessage> PARSER;
        private static final ItemMessage DEFAULT_INSTANCE;
        /**
         * Empty means unset: an empty title is neither sized nor written.
         */
        private String title_ = "";
        private int weight_;
        /**
         * Null means never set or read. getDetail hides this, but sizing and writing test the
         * field itself.
         */
        private ImageProto.Extra detail_;

        private ItemMessage() {
        }

        private void setWeight(int value) {
            this.weight_ = value;
        }

        /**
         * Rejecting null keeps a null detail_ meaning only "not set". The builder calls this after
         * copyOnWrite.
         */
        private void setDetail(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.detail_ = value;
            }
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.title_ = value;
            }
        }

        public static ItemMessageBuilder newBuilder() {
            return (ItemMessageBuilder)DEFAULT_INSTANCE.toBuilder();
        }

        public String getTitle() {
            return this.title_;
        }

        public ImageProto.Extra getDetail() {
            return this.detail_ == null ? ImageProto.Extra.getDefaultInstance() : this.detail_;
        }

        /**
         * The protobuf-lite runtime calls this once per lifecycle step. arg0 and arg1 carry that
         * step's inputs, such as a visitor and another message, or an input stream and an
         * extension registry.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean done;
            switch(method) {
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new ItemMessage();
                // Any non-null result counts as initialized, so every instance passes this check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new ItemMessageBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    ItemMessage other = (ItemMessage)arg1;
                    // Each field is passed with a has-flag: non-empty for strings, non-zero for
                    // ints. A visitor such as the merge visitor can then ignore other's unset
                    // values.
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    this.detail_ = (ImageProto.Extra)visitor.visitMessage(this.detail_, other.detail_);
                    this.weight_ = visitor.visitInt(this.weight_ != 0, this.weight_, other.weight_ != 0, other.weight_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    done = false;

                    while(!done) {
                        try {
                            // Each tag is (field number << 3) | wire type; tag 0 marks the end of
                            // input and stops the loop.
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 is field 1 with wire type 2 (length-delimited). Invalid UTF-8
                                // throws InvalidProtocolBufferException.
                                case 10:
                                    this.title_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    ImageProto.Extra.Builder subBuilder = null;
                                    // 18 is field 2, length-delimited. If a detail was already
                                    // read, the new one is merged into a copy of it, so repeated
                                    // occurrences combine field by field instead of the last one
                                    // replacing the others.
                                    if (this.detail_ != null) {
                                        subBuilder = (ImageProto.Extra.Builder)this.detail_.toBuilder();
                                    }

                                    this.detail_ = (ImageProto.Extra)input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.detail_);
                                        this.detail_ = subBuilder.buildPartial();
                                    }
                                    break;
                                case 24:
                                    // 24 is field 3 as a varint. Zigzag decoding maps raw 1 to -1
                                    // and raw 2 to 1.
                                    this.weight_ = input.readSInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both kinds of failure leave as a RuntimeException wrapping
                            // InvalidProtocolBufferException, with this partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // Once the parse loop ends, MERGE_FROM_STREAM falls through to here and returns
                // DEFAULT_INSTANCE; the parsed values live in this instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(ItemMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size is not computed yet. Example: title "ab" takes 1+1+2 = 4 bytes, an
            // empty detail takes 1+1+0 = 2, and weight -1 (zigzag 1) takes 1+1 = 2, so the total
            // is 8.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.title_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getTitle());
                }

                if (this.detail_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getDetail());
                }

                if (this.weight_ != 0) {
                    size += CodedOutputStream.computeSInt32Size(3, this.weight_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }

        }

        /**
         * The field conditions must match getSerializedSize, because an enclosing message writes a
         * length prefix taken from that size.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.title_.isEmpty()) {
                output.writeString(1, this.getTitle());
            }

            if (this.detail_ != null) {
                output.writeMessage(2, this.getDetail());
            }

            if (this.weight_ != 0) {
                output.writeSInt32(3, this.weight_);
            }

        }

        static {
            // Frozen because it is shared: GET_DEFAULT_INSTANCE returns it and every builder
            // starts from it.
            DEFAULT_INSTANCE = new ItemMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class ItemMessageBuilder extends GeneratedMessageLite.Builder<ItemMessage, ItemMessageBuilder> implements ItemMessageOrBuilder {
            private ItemMessageBuilder() {
                super(ItemMessage.DEFAULT_INSTANCE);
            }

            public ItemMessageBuilder setWeight(int value) {
                // Copies the instance if build() has already handed it out, so messages built
                // earlier are not changed.
                this.copyOnWrite();
                ((ItemMessage)this.instance).setWeight(value);
                return this;
            }

            public ItemMessageBuilder setDetail(ImageProto.Extra value) {
                this.copyOnWrite();
                ((ItemMessage)this.instance).setDetail(value);
                return this;
            }

            public ItemMessageBuilder setTitle(String value) {
                this.copyOnWrite();
                ((ItemMessage)this.instance).setTitle(value);
                return this;
            }
        }
    }
}

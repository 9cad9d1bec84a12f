/*
 * Defines a lite protobuf message with a title string as field 1, an int32 count as field 2 and an
 * ImageProto.Extra sub-message as field 3, plus a builder that sets all three. The builder copies
 * the shared immutable default instance on its first write, then the private setters fill in that
 * copy. The GeneratedMessageLite base reaches creation, merging, parsing and the parser through
 * dynamicMethod. getSerializedSize and writeTo test the same conditions in the same order, so the
 * cached size matches the bytes written. An empty title, a zero count and an unset detail are
 * omitted and read back as defaults.
 */
package com.jaltabex.modules.protobuf.detail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ItemMessages {

    public static final class ItemInfo extends GeneratedMessageLite<ItemInfo, ItemInfo.Builder> implements ItemInfoOrBuilder {
        /**
         * Frozen by the static block at the end; builders and the parser start from this template.
         */
        private static final ItemInfo DEFAULT_INSTANCE = new ItemInfo();
        /**
         * Created lazily on the first GET_PARSER request; volatile lets the double-checked lock
         * publish it to other threads.
         */
        private static volatile Parser<ItemInfo> PARSER = null;
        private int count_;
        /**
         * Null means never set; getDetail hides this, but the size and write logic test this field
         * directly.
         */
        private ImageProto.Extra detail_;
        private String title_ = "";

        private ItemInfo() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ItemInfo, Builder> implements ItemInfoOrBuilder {
            private Builder() {
                super(ItemInfo.DEFAULT_INSTANCE);
            }

            public Builder setCount(int value) {
                // Copying before the change keeps messages already built from this builder
                // unaltered.
                copyOnWrite();
                ((ItemInfo) instance).setCount(value);
                return this;
            }

            public Builder setDetail(ImageProto.Extra value) {
                copyOnWrite();
                ((ItemInfo) instance).setDetail(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((ItemInfo) instance).setTitle(value);
                return this;
            }
        }

        private void setCount(int value) {
            // Any int is accepted, including zero and negatives; zero is simply not written.
            this.count_ = value;
        }

        private void setDetail(ImageProto.Extra value) {
            // Throws NullPointerException on a null argument, so null is never stored here.
            value.getClass();
            this.detail_ = value;
        }

        private void setTitle(String value) {
            value.getClass();
            this.title_ = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public String getTitle() {
            return this.title_;
        }

        public ImageProto.Extra getDetail() {
            ImageProto.Extra detail = this.detail_;
            // Never returns null, but an unset detail is still not written because writeTo tests
            // detail_ rather than this result.
            return detail == null ? ImageProto.Extra.getDefaultInstance() : detail;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object a, Object b) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ItemInfo();
                case IS_INITIALIZED:
                    // No field is required, so a non-null answer marks every instance as
                    // initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) a;
                    ItemInfo other = (ItemInfo) b;
                    this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                    // Zero counts as absent: merging 0 into 5 keeps 5, while merging 7 into 5
                    // gives 7.
                    this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                    // When both sides hold a detail, the two are merged field by field rather than
                    // one replacing the other.
                    this.detail_ = (ImageProto.Extra) visitor.visitMessage(this.detail_, other.detail_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) a;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) b;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number times 8 plus the wire type: 10 is
                                // field 1, length-delimited (the title), 16 is field 2 as a varint
                                // (the count) and 26 is field 3, length-delimited (the detail).
                                if (tag == 10) {
                                    this.title_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 16) {
                                    this.count_ = input.readInt32();
                                    continue;
                                } else if (tag == 26) {
                                    ImageProto.Extra.Builder subBuilder = null;
                                    // A second occurrence of field 3 on the wire is merged into
                                    // the first rather than overwriting it.
                                    if (this.detail_ != null) {
                                        subBuilder = this.detail_.toBuilder();
                                    }
                                    this.detail_ = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.detail_);
                                        this.detail_ = (ImageProto.Extra) subBuilder.buildPartial();
                                    }
                                    continue;
                                } else if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            // End of input or an end-group tag stops parsing
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the error travels
                            // unchecked, carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the final return of the default instance, as the finished
                    // stream merge does.
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ItemInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public int getSerializedSize() {
            int size;
            int memoizedSize = this.memoizedSerializedSize;
            // -1 marks the size as not yet computed; after the first computation the cached value
            // is returned.
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            if (this.title_.isEmpty()) {
                size = 0;
            } else {
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            int count = this.count_;
            if (count != 0) {
                // A count of 300 costs 1 tag byte and 2 varint bytes, 3 in all; a negative count
                // is sign-extended to a 10-byte varint, 11 bytes in all.
                size += CodedOutputStream.computeInt32Size(2, count);
            }
            if (this.detail_ != null) {
                // A detail set to an empty Extra still costs 2 bytes, the tag and a zero length.
                size += CodedOutputStream.computeMessageSize(3, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Same fields, order and conditions as getSerializedSize, so the two agree.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            int count = this.count_;
            if (count != 0) {
                output.writeInt32(2, count);
            }
            if (this.detail_ != null) {
                output.writeMessage(3, getDetail());
            }
        }

        static {
            // Freezes the shared default so that nothing can alter the template that builders
            // copy.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface ItemInfoOrBuilder extends MessageLiteOrBuilder {
    }
}

/*
 * Carries a record made of a UTF-8 name (field 1) and an optional nested ImageProto.Extra (field
 * 2) as a protobuf-lite message. Callers start with newBuilder and use RecordBuilder's setters,
 * which call copyOnWrite and then the message's private setters that reject null. Incoming bytes
 * are decoded in the MERGE_FROM_STREAM branch of dynamicMethod, and writeTo and getSerializedSize
 * emit the same fields in the same order. The name counts as absent when empty, but info_ counts
 * as absent only when null, and getInfo hides that null behind Extra's default instance.
 */
package com.jaltabex.modules.protobuf.records2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class RecordProto {
    public interface RecordOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class RecordMessage extends GeneratedMessageLite<RecordMessage, RecordMessage.RecordBuilder> implements RecordOrBuilder {
        /**
         * Frozen by the static block; it is the starting point for newBuilder, for RecordBuilder
         * and for the parser.
         */
        private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
        private static volatile Parser<RecordMessage> PARSER;
        /**
         * Null means not set. It is kept as null rather than the default Extra, so that writeTo
         * and getSerializedSize can tell a set value from an unset one.
         */
        private ImageProto.Extra info_;
        private String name_ = "";

        private RecordMessage() {
        }

        /**
         * Throws NullPointerException on null and leaves the field unchanged. It is reached only
         * through RecordBuilder.setInfo, after copyOnWrite.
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

        /**
         * toBuilder goes through the NEW_BUILDER branch, so the builder starts from the
         * all-default message.
         */
        public static RecordBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name_;
        }

        public ImageProto.Extra getInfo() {
            // Never returns null: an unset field yields Extra's default instance, so this result
            // cannot be used to test presence.
            ImageProto.Extra extra = this.info_;
            return extra == null ? ImageProto.Extra.getDefaultInstance() : extra;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RecordMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new RecordBuilder();
                // Name presence means non-empty. The nested message goes to visitMessage as raw
                // references, so a null on either side marks that side as unset.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    RecordMessage other = (RecordMessage) arg1;
                    boolean hasName = !this.name_.isEmpty();
                    String name = this.name_;
                    boolean otherHasName = true ^ other.name_.isEmpty();
                    String otherName = other.name_;
                    this.name_ = visitor.visitString(hasName, name, otherHasName, otherName);
                    this.info_ = visitor.visitMessage(this.info_, other.info_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Tag 0 means the
                // end of input, and an unknown tag is skipped unless skipField returns false on an
                // end-group tag.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.name_ = input.readStringRequireUtf8();
                                } else if (tag != 18) {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    // If field 2 appears more than once, the earlier value's
                                    // builder is kept and the newly read Extra is merged into it,
                                    // instead of the new value replacing the old one outright.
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
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read message is attached before the exception is rethrown
                            // unchecked.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                // The read loop falls through to here, so a merge from a stream returns
                // DEFAULT_INSTANCE while the parsed fields stay in this instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates a single parser even
                    // when several threads make their first call at once.
                    if (PARSER == null) {
                        synchronized (RecordMessage.class) {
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

        public static final class RecordBuilder extends GeneratedMessageLite.Builder<RecordMessage, RecordBuilder> implements RecordOrBuilder {
            private RecordBuilder() {
                super(RecordMessage.DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite runs first so that a message already returned by build() is not changed
             * by this call; a null value throws from the message's setter.
             */
            public RecordBuilder setInfo(ImageProto.Extra value) {
                copyOnWrite();
                ((RecordMessage) this.instance).setInfo(value);
                return this;
            }

            /**
             * An empty string is accepted, and it leaves the name out of the serialized output.
             */
            public RecordBuilder setName(String value) {
                copyOnWrite();
                ((RecordMessage) this.instance).setName(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            // Presence is decided by reference, so a set info_ is written as a tag and a length
            // prefix even if it equals Extra's default.
            if (this.info_ != null) {
                output.writeMessage(2, getInfo());
            }
        }

        static {
            // Freezes the shared default once, when the class is initialized.
            DEFAULT_INSTANCE.makeImmutable();
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed, and the stored size is reused afterwards. Each term must
            // match what writeTo emits. Example: name "abc" adds 1 tag byte, 1 length byte and 3
            // data bytes, 5 in all.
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
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

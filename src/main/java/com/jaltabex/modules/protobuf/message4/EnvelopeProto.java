/*
 * Defines a protobuf-lite message that holds a string name as field 1 and a nested
 * ImageProto.Extra payload as field 2, together with its builder. Builders fill a private mutable
 * instance through the private setters. dynamicMethod is the single dispatch point the lite
 * runtime calls to create instances, merge them, parse from a stream and get the shared parser.
 * getSerializedSize and writeTo both skip an empty name and an unset payload, so those fields cost
 * no bytes on the wire.
 */
package com.jaltabex.modules.protobuf.message4;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EnvelopeProto {

    public interface EnvelopeOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Envelope extends
            GeneratedMessageLite<Envelope, Envelope.Builder> implements EnvelopeOrBuilder {
        /**
         * Created lazily in GET_PARSER under the class lock; volatile so a thread that reads it as
         * non-null also sees a fully constructed parser.
         */
        private static volatile Parser<Envelope> PARSER;
        /**
         * Shared empty message that builders and the parser start from; the static block below
         * makes it immutable.
         */
        private static final Envelope DEFAULT_INSTANCE = new Envelope();

        /**
         * Null means unset: getPayload substitutes the Extra default instance, while writeTo and
         * getSerializedSize test this field directly so an unset payload is not written.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra payload;
        private String name = "";

        private Envelope() {
        }

        /**
         * Null is rejected with NullPointerException, so the field is null only while it has never
         * been set.
         */
        private void setPayload(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
        }

        /**
         * Starts from the empty default instance, so a fresh builder has an empty name and no
         * payload.
         */
        public static Builder newBuilder() {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder());
        }

        public String getName() {
            return name;
        }

        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getPayload() {
            return payload == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : payload;
        }

        /**
         * Cases that break out of the switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Envelope();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Envelope envelope = (Envelope) arg1;
                    // For a string, presence is just non-emptiness, so an empty name on either
                    // side is reported to the visitor as unset.
                    boolean hasName = !name.isEmpty();
                    String currentName = this.name;
                    this.name = visitor.visitString(hasName, currentName, !envelope.name.isEmpty(), envelope.name);
                    // The raw field references are passed, so null tells the visitor that a side
                    // has no payload.
                    this.payload = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) visitor.visitMessage(this.payload, envelope.payload);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by three, ORed with the wire
                            // type; length-delimited is type 2, so 10 is field 1 and (2 << 3) | 2
                            // = 18 is field 2.
                            int readTag = codedInputStream.readTag();
                            // tag 0 marks the end of the input
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                this.name = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // If a payload was already read, it is kept as a builder so a
                                // repeated field 2 in the stream merges into it instead of
                                // replacing it.
                                com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builder = this.payload != null ? (com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder) this.payload.toBuilder() : null;
                                this.payload = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) codedInputStream.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.payload);
                                    this.payload = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) builder.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends this message.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as a RuntimeException that wraps the protobuf
                            // exception, with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are first turned into InvalidProtocolBufferException,
                            // so callers unwrap the same exception type in both cases.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the outer test avoids the lock once the parser
                    // exists, and the inner test stops two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (Envelope.class) {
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

        static {
            // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned
            // here.
            DEFAULT_INSTANCE.makeImmutable();
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means not yet computed; otherwise the cached size is reused. Example:
            // name "ab" alone needs one tag byte, one length byte and two data bytes, so 4.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!this.name.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.payload != null) {
                size += CodedOutputStream.computeMessageSize(2, getPayload());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The skip rules must match getSerializedSize, because the cached size becomes the
            // length prefix when this message is nested in another.
            if (!this.name.isEmpty()) {
                output.writeString(1, getName());
            }
            if (this.payload != null) {
                output.writeMessage(2, getPayload());
            }
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<Envelope, Builder> implements EnvelopeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setPayload(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // copyOnWrite gives the builder its own instance before the private setter changes
                // it, so messages already built from this builder keep their values.
                copyOnWrite();
                ((Envelope) this.instance).setPayload(value);
                return this;
            }

            public Builder setName(String value) {
                copyOnWrite();
                ((Envelope) this.instance).setName(value);
                return this;
            }
        }
    }
}

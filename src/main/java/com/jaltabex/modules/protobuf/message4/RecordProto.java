/*
 * Defines a protobuf-lite message with a string label as field 1, a CommonProto.Header as field 2
 * and an ImageProto.Extra body as field 3, together with its builder. Values are set only through
 * the Builder, which forwards to private setters on its own instance. dynamicMethod is the
 * dispatch point the lite runtime calls to create instances, merge two records, parse from a
 * stream and get the lazily created parser. Size computation and writing share one rule: an empty
 * label and a null header or body are left out, so those fields cost no bytes.
 */
package com.jaltabex.modules.protobuf.message4;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.CommonProto;

import java.io.IOException;

public final class RecordProto {

    public interface RecordOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Record extends
            GeneratedMessageLite<Record, Record.Builder> implements RecordOrBuilder {
        /**
         * Created once in GET_PARSER under the class lock; volatile so other threads never see a
         * half-built parser.
         */
        private static volatile Parser<Record> PARSER;
        /**
         * Empty immutable record that new builders copy from and the parser starts with.
         */
        private static final Record DEFAULT_INSTANCE = new Record();

        /**
         * Null means unset; getHeader never returns null, so presence must be tested on this
         * field, as writeTo does.
         */
        private CommonProto.Header header;

        /**
         * Same convention as header: null means unset and getBody substitutes the Extra default
         * instance.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra body;
        private String label = "";

        private Record() {
        }

        /**
         * Each private setter rejects null with NullPointerException, so an unset message field
         * can only come from never setting it.
         */
        private void setBody(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.body = value;
        }

        private void setHeader(CommonProto.Header value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.header = value;
        }

        /**
         * Starts from the empty default instance: an empty label, no header and no body.
         */
        public static Builder newBuilder() {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder());
        }

        private void setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.label = value;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Returns the Header default instance instead of null, so callers can chain calls without
         * checking.
         */
        public CommonProto.Header getHeader() {
            if (this.header == null) {
                return CommonProto.Header.getDefaultInstance();
            }
            return this.header;
        }

        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getBody() {
            return this.body == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : this.body;
        }

        /**
         * Cases that break out of the switch end at the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            Object obj = arg0;
            Object obj2 = arg1;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Record();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    Record record = (Record) obj2;
                    String ownLabel = this.label;
                    // Presence of the label is just non-emptiness, so an empty string on either
                    // side is passed to the visitor as unset.
                    boolean hasOwnLabel = !this.label.isEmpty();
                    String otherLabel = record.label;
                    this.label = visitor.visitString(hasOwnLabel, ownLabel, !otherLabel.isEmpty(), otherLabel);
                    // The raw references, possibly null, are passed so the visitor can tell an
                    // unset header or body from a set one.
                    this.header = (CommonProto.Header) visitor.visitMessage(this.header, record.header);
                    this.body = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) visitor.visitMessage(this.body, record.body);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag packs the field number and wire type as (field << 3) | type,
                            // with 2 for length-delimited: 10 is the label, 18 the header and (3
                            // << 3) | 2 = 26 the body.
                            int readTag = codedInputStream.readTag();
                            // tag 0 marks the end of the input
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                this.label = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // A header that was already read becomes a builder, and the newly
                                // read one is merged into it, so a header repeated in the stream
                                // combines instead of replacing the first.
                                CommonProto.Header.Builder builder = this.header != null ? (CommonProto.Header.Builder) this.header.toBuilder() : null;
                                this.header = (CommonProto.Header) codedInputStream.readMessage(CommonProto.Header.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = (CommonProto.Header) builder.buildPartial();
                                }
                            } else if (readTag == 26) {
                                // The body is handled the same way: a repeated field 3 is merged
                                // into the body read earlier.
                                com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder bodyBuilder = this.body != null ? (com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder) this.body.toBuilder() : null;
                                this.body = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) codedInputStream.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistryLite);
                                if (bodyBuilder != null) {
                                    bodyBuilder.mergeFrom(this.body);
                                    this.body = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) bodyBuilder.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Unknown tags are skipped; skipField returns false on an
                                // end-group tag, which ends the loop.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as a RuntimeException wrapping the protobuf
                            // exception, with the partly parsed record attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are converted to InvalidProtocolBufferException first,
                            // so both failure paths carry the same inner exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test keeps later calls cheap, and the
                    // locked test makes sure only one parser is created.
                    if (PARSER == null) {
                        synchronized (Record.class) {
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
            // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in textual
            // order.
            DEFAULT_INSTANCE.makeImmutable();
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means not yet computed; otherwise the cached value is returned.
            // Example: label "ab" alone needs one tag byte, one length byte and two data bytes,
            // giving 4.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (!this.label.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getLabel());
            }
            if (this.header != null) {
                size += CodedOutputStream.computeMessageSize(2, getHeader());
            }
            // Each nested message adds its tag, a length prefix and its own serialized size.
            if (this.body != null) {
                size += CodedOutputStream.computeMessageSize(3, getBody());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The fields written and skipped here must match getSerializedSize, since the cached
            // size becomes the length prefix when this record is nested in another message.
            if (!this.label.isEmpty()) {
                output.writeString(1, getLabel());
            }
            if (this.header != null) {
                output.writeMessage(2, getHeader());
            }
            if (this.body != null) {
                output.writeMessage(3, getBody());
            }
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<Record, Builder> implements RecordOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setBody(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // copyOnWrite gives the builder its own instance before the change, so records
                // already built from it keep their values.
                copyOnWrite();
                ((Record) this.instance).setBody(value);
                return this;
            }

            /**
             * A null header throws NullPointerException from the private setter, after copyOnWrite
             * has run.
             */
            public Builder setHeader(CommonProto.Header value) {
                copyOnWrite();
                ((Record) this.instance).setHeader(value);
                return this;
            }

            /**
             * An empty label is accepted, but it is treated as unset and is not written.
             */
            public Builder setLabel(String value) {
                copyOnWrite();
                ((Record) this.instance).setLabel(value);
                return this;
            }
        }
    }
}

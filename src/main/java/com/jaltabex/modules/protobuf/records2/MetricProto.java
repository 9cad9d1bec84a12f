/*
 * Holds a metric as a protobuf-lite message with three fields: a UTF-8 name (field 1), a
 * zigzag-encoded signed 64-bit timestamp (field 2) and a UTF-8 title (field 3). Bytes enter
 * through fromBytes, and the library fills a new instance tag by tag through the MERGE_FROM_STREAM
 * branch of dynamicMethod. writeTo and getSerializedSize do the reverse and must agree field for
 * field. A field at its default value, an empty string or zero, counts as absent throughout: it is
 * skipped on output and reported as unset when visiting. The shared DEFAULT_INSTANCE is frozen in
 * the static initializer and is the template for builders and for the lazily created parser.
 */
package com.jaltabex.modules.protobuf.records2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class MetricProto {
    public interface MetricOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MetricMessage extends GeneratedMessageLite<MetricMessage, MetricMessage.MetricBuilder> implements MetricOrBuilder {
        /**
         * Shared and frozen by the static block; returned for GET_DEFAULT_INSTANCE and
         * IS_INITIALIZED, and passed to the builder and parser constructors.
         */
        private static final MetricMessage DEFAULT_INSTANCE = new MetricMessage();
        /**
         * Stays null until the first GET_PARSER request; volatile so that the double-checked lock
         * below publishes a fully built parser to other threads.
         */
        private static volatile Parser<MetricMessage> PARSER;
        /**
         * The empty string and zero are the unset values, and every presence test in this class
         * compares against them.
         */
        private String name_ = "";
        private long timestamp_;
        private String title_ = "";

        private MetricMessage() {
        }

        /**
         * Throws a RuntimeException wrapping InvalidProtocolBufferException on malformed input, including text that is not
         * valid UTF-8.
         */
        public static MetricMessage fromBytes(byte[] bytes) {
            try {
                // The result comes from the MERGE_FROM_STREAM branch below; an empty array ends
                // the read loop at once and yields a message with every field at its default.
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public String getName() {
            return this.name_;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public String getTitle() {
            return this.title_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MetricMessage();
                // Returns without looking at any field, so the answer is the same for every
                // message.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // None of the fields is a collection, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new MetricBuilder();
                // Each field goes to the visitor with a presence flag for both sides, where
                // presence means non-default. A timestamp of 0 or a name of "" therefore counts as
                // unset, so a stored zero cannot be told apart from a missing one. The visitor's
                // result replaces this message's field.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MetricMessage other = (MetricMessage) arg1;
                    boolean hasName = !this.name_.isEmpty();
                    String name = this.name_;
                    boolean otherHasName = true ^ other.name_.isEmpty();
                    String otherName = other.name_;
                    this.name_ = visitor.visitString(hasName, name, otherHasName, otherName);
                    boolean hasTimestamp = this.timestamp_ != 0;
                    long timestamp = this.timestamp_;
                    boolean otherHasTimestamp = other.timestamp_ != 0;
                    long otherTimestamp = other.timestamp_;
                    this.timestamp_ = visitor.visitLong(hasTimestamp, timestamp, otherHasTimestamp, otherTimestamp);
                    boolean hasTitle = !this.title_.isEmpty();
                    String title = this.title_;
                    boolean otherHasTitle = true ^ other.title_.isEmpty();
                    String otherTitle = other.title_;
                    this.title_ = visitor.visitString(hasTitle, title, otherHasTitle, otherTitle);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads until readTag returns 0 at the end of input, or until skipField returns
                // false on an end-group tag. A tag is the field number times eight plus the wire
                // type: 10 is field 1 length-delimited, 16 is field 2 varint, and 26 is field 3
                // length-delimited. Unknown tags are skipped.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 16) {
                                        if (tag != 26) {
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                        } else {
                                            this.title_ = input.readStringRequireUtf8();
                                        }
                                    } else {
                                        // Zigzag decoding maps wire value 1 to -1 and 2 to 1, so
                                        // small negative timestamps stay short.
                                        this.timestamp_ = input.readSInt64();
                                    }
                                } else {
                                    // If the same field appears again later in the stream, its
                                    // value overwrites this one.
                                    this.name_ = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached before wrapping, so a caller
                            // can still read the fields parsed before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are turned into the same exception type, so
                            // callers see one kind of error.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                // The read loop falls through to here, so a stream merge returns DEFAULT_INSTANCE;
                // the parsed values stay in this instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The unsynchronized first check keeps later calls free of locking, and the
                    // second check inside the lock stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (MetricMessage.class) {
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
            // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
            // order and that field is declared first.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Defines no setters, so a MetricMessage's fields are filled only by parsing or merging.
         */
        public static final class MetricBuilder extends GeneratedMessageLite.Builder<MetricMessage, MetricBuilder> implements MetricOrBuilder {
            private MetricBuilder() {
                super(MetricMessage.DEFAULT_INSTANCE);
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order and defaults are left out, so a message
            // with every field at its default writes zero bytes.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            long timestamp = this.timestamp_;
            if (timestamp != 0) {
                output.writeSInt64(2, timestamp);
            }
            if (!this.title_.isEmpty()) {
                output.writeString(3, getTitle());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Once stored, the size is reused, so the
            // fields must not change after the first call.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.name_.isEmpty()) {
                // Example: name "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all. A
                // timestamp of -1 zigzags to 1 and adds 2 more bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            long timestamp = this.timestamp_;
            if (timestamp != 0) {
                size += CodedOutputStream.computeSInt64Size(2, timestamp);
            }
            if (!this.title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getTitle());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

/*
 * Defines one message type holding a title, a summary, an unsigned priority and an optional nested
 * image extra, encoded with the protobuf lite runtime. Values are set through the builder, which
 * copies its instance with copyOnWrite and then calls the private setters. getSerializedSize and
 * writeTo turn a message into bytes and must skip exactly the same default-valued fields, while
 * the MERGE_FROM_STREAM branch of dynamicMethod reads them back. The runtime reaches its other
 * generic operations (new instances, merging, freezing, the shared parser) through that same
 * dynamicMethod switch, all keyed on the frozen DEFAULT_INSTANCE.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ContentProto {

    /**
     * Marker interface with no accessors of its own; both the message and its builder implement
     * it.
     */
    public interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ContentInfo extends GeneratedMessageLite<ContentInfo,
            ContentInfo.ContentInfoBuilder> implements ContentInfoOrBuilder {

        private ContentInfo() {
        }

        /**
         * The empty string is the unset value for both string fields: it is neither counted nor
         * written, so an empty title and an absent title decode the same way.
         */
        private String title = "";

        private String summary = "";

        /**
         * Sent as an unsigned 32-bit varint and skipped when zero; a negative int such as -1 goes
         * out as 0xFFFFFFFF, a 5-byte varint, and readUInt32 returns the same bits, so the value
         * round-trips.
         */
        private int priority;

        /**
         * Null means unset, and only then is field 4 left out; a set but empty Extra is still
         * written, as tag 34 plus a zero length byte.
         */
        private ImageProto.Extra context;

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first call, after which the cached total
            // is returned; this relies on a built message not changing, since the builder's
            // setters act on a copy.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Each branch mirrors a branch in writeTo with the same field number and default test;
            // if they disagree, the length prefix an enclosing message writes will not match the
            // bytes actually written.
            size = 0;
            if (!title.isEmpty()) {
                // Worked example: a title of "abc" costs 1 tag byte + 1 length byte + 3 data bytes
                // = 5.
                size += CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!summary.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSummary());
            }
            if (priority != 0) {
                size += CodedOutputStream.computeUInt32Size(3, priority);
            }
            if (context != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getContext());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!summary.isEmpty()) {
                output.writeString(2, getSummary());
            }
            if (priority != 0) {
                output.writeUInt32(3, priority);
            }
            if (context != null) {
                output.writeMessage(4, getContext());
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The lite runtime routes its generic operations through this one switch; any
            // MethodToInvoke not listed ends at the UnsupportedOperationException below.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ContentInfo();
                }
                case NEW_BUILDER: {
                    return new ContentInfo.ContentInfoBuilder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There are no repeated or map fields here, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Each visitString or visitInt call gets a has-value flag per side built from the
                // same default test used for serializing, so during a merge an empty or zero field
                // on the other side does not overwrite a set field here.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ContentInfo other = (ContentInfo) arg1;
                    title = visitor.visitString(!title.isEmpty(), title, !other.title.isEmpty(), other.title);
                    summary = visitor.visitString(!summary.isEmpty(), summary, !other.summary.isEmpty(), other.summary);
                    priority = visitor.visitInt(priority != 0, priority, other.priority != 0, other.priority);
                    // The visitor receives the raw field, null when unset, rather than the default
                    // substitute that getContext returns.
                    context = visitor.visitMessage(context, other.context);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tag after tag until readTag returns 0, which signals the end of the
                    // input.
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type: 10 = field 1
                            // length-delimited, 18 = field 2 length-delimited, 24 = field 3
                            // varint, 34 = field 4 length-delimited.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Bytes that are not valid UTF-8 raise
                                    // InvalidProtocolBufferException; if the tag occurs again, the
                                    // later string replaces the earlier one.
                                    String s = input.readStringRequireUtf8();
                                    title = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();
                                    summary = s;
                                    break;
                                }
                                case 24: {
                                    priority = input.readUInt32();
                                    break;
                                }
                                case 34: {
                                    // If field 4 occurs more than once, the later Extra is merged
                                    // into the one already read rather than replacing it: the
                                    // existing value becomes a builder, the new one is merged on
                                    // top, and buildPartial produces the result without an
                                    // initialization check.
                                    ImageProto.Extra.Builder subBuilder = null;
                                    if (context != null) {
                                        subBuilder = context.toBuilder();
                                    }
                                    context = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(context);
                                        context = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default: {
                                    // Unknown field numbers are skipped so that input with extra
                                    // fields stays readable; skipField returns false for an
                                    // end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in a RuntimeException, with this partly filled message
                            // attached to the InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first converted to
                            // InvalidProtocolBufferException, so the wrapper always carries the
                            // same exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser, and the second check under the lock
                    // creates only one parser.
                    if (PARSER == null) {
                        synchronized (ContentInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ContentInfo>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ContentInfo DEFAULT_INSTANCE;

        static {
            // Frozen in the static initializer so the shared instance is immutable before any
            // builder or parser can reach it.
            DEFAULT_INSTANCE = new ContentInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<ContentInfo> PARSER;

        public
        static final class ContentInfoBuilder extends
                GeneratedMessageLite.Builder<
                        ContentProto.ContentInfo,
                        ContentInfo.ContentInfoBuilder>
                implements ContentProto.ContentInfoOrBuilder {
            /**
             * Starts from the shared default; the first setter's copyOnWrite replaces it with a
             * private copy, so DEFAULT_INSTANCE is never modified.
             */
            private ContentInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * Each setter copies the instance first when it may be shared with an already built
             * message, then delegates to the message's private setter and returns the builder for
             * chaining.
             */
            public ContentInfoBuilder setPriority(int value) {
                copyOnWrite();
                instance.setPriority(value);
                return this;
            }

            public ContentInfoBuilder setContext(ImageProto.Extra value) {
                copyOnWrite();
                instance.setContext(value);
                return this;
            }

            public ContentInfoBuilder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public ContentInfoBuilder setSummary(String value) {
                copyOnWrite();
                instance.setSummary(value);
                return this;
            }
        }

        /**
         * Private, so a message changes only through the builder after copyOnWrite; any int is
         * accepted, zero meaning unset.
         */
        private void setPriority(int value) {
            priority = value;
        }

        /**
         * Null is rejected because null is the internal marker for an unset context.
         */
        private void setContext(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            context = value;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
        }

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary = value;
        }

        /**
         * Returns a builder over DEFAULT_INSTANCE; nothing is copied until the first setter runs.
         */
        public static ContentInfoBuilder newBuilder() {
            return (ContentInfoBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * Never returns null: an unset context reads as the Extra default instance.
         */
        public ImageProto.Extra getContext() {
            return context == null ? ImageProto.Extra.getDefaultInstance() : context;
        }
    }
}

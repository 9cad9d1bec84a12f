/*
 * Defines an immutable protobuf-lite message with four text fields, a boolean, a string-to-string
 * map and a nested ImageProto.Extra, plus its builder. Values reach an instance either through
 * ExtraInfoBuilder, whose setters copy the instance and then call the private setters, or through
 * the MERGE_FROM_STREAM branch of dynamicMethod, which decodes wire tags into the same fields.
 * getSerializedSize and writeTo walk the fields in the same order and skip the same default
 * values, so the size reported agrees with the bytes written. A shared DEFAULT_INSTANCE, frozen
 * when the class loads, is the starting point for every builder and for the parser.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class ExtraInfoProto {
    public interface ExtraInfoOrBuilder
            extends MessageLiteOrBuilder {

    }

    /**
     * Holds the decoded values; protobuf field numbers 1 to 7 map to title, subtitle, author,
     * summary, enabled, extras and detail, as seen in the tags read and written below.
     */
    public static final class ExtraInfo extends
            GeneratedMessageLite<ExtraInfo, ExtraInfo.ExtraInfoBuilder> implements
            ExtraInfoOrBuilder {
        /**
         * Only touched in the VISIT branch, where a merge ORs the other message's bits into this
         * one.
         */
        private int bitField;
        private String title;
        private String subtitle;
        private String author;
        private String summary;
        private boolean enabled;
        /**
         * Starts as the library's shared empty map, which cannot be written to, so parsing swaps
         * in a mutable copy before adding the first entry.
         */
        private MapFieldLite<String, String> extras;
        /**
         * Null means the field was never set; getDetail hides this from callers, but
         * getSerializedSize and writeTo test the field itself.
         */
        private ImageProto.Extra detail;
        private static final ExtraInfo DEFAULT_INSTANCE;
        /**
         * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to
         * other threads.
         */
        private static volatile Parser<ExtraInfo> PARSER;

        static {
            ExtraInfoProto.ExtraInfo defaultInstance = new ExtraInfoProto.ExtraInfo();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezing the shared default means builders and parsers that start from it must copy
            // before writing.
            defaultInstance.makeImmutable();
        }

        /**
         * Strings start empty rather than null so the isEmpty tests in VISIT, getSerializedSize
         * and writeTo never meet null; the private setters reject null to keep that rule.
         */
        private ExtraInfo() {
            this.extras = MapFieldLite.emptyMapField();
            this.title = "";
            this.subtitle = "";
            this.author = "";
            this.summary = "";
        }

        private MapFieldLite<String, String> getExtras() {
            return this.extras;
        }

        public String getTitle() {
            return this.title;
        }

        private void setTitle(String title) {
            // Throwing here keeps the non-null rule from the constructor; a null passed to the
            // builder's setTitle ends up here.
            if (title == null) {
                throw new NullPointerException();
            } else {
                this.title = title;
            }
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        private void setSubtitle(String subtitle) {
            if (subtitle == null) {
                throw new NullPointerException();
            } else {
                this.subtitle = subtitle;
            }
        }

        public String getAuthor() {
            return this.author;
        }

        private void setAuthor(String author) {
            if (author == null) {
                throw new NullPointerException();
            } else {
                this.author = author;
            }
        }

        public String getSummary() {
            return this.summary;
        }

        private void setSummary(String summary) {
            if (summary == null) {
                throw new NullPointerException();
            } else {
                this.summary = summary;
            }
        }

        public ImageProto.Extra getDetail() {
            // An unset detail reads as the ImageProto.Extra default, so callers cannot tell unset
            // from set-to-default through this getter.
            return this.detail == null ? ImageProto.Extra.getDefaultInstance() : this.detail;
        }

        private void setDetail(ImageProto.Extra detail) {
            // Null is refused so that null keeps meaning unset; there is no clear method in the
            // shown builder.
            if (detail == null) {
                throw new NullPointerException();
            } else {
                this.detail = detail;
            }
        }

        private void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public static ExtraInfoProto.ExtraInfo.ExtraInfoBuilder newBuilder() {
            // The builder returned wraps the frozen default; its first setter call triggers
            // copyOnWrite, so the default itself is never changed.
            return (ExtraInfoProto.ExtraInfo.ExtraInfoBuilder)DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Single entry point through which GeneratedMessageLite asks for instances, builders,
         * parsing, merging and freezing; each case returns the object the library expects for that
         * request.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ExtraInfoProto.ExtraInfo();
                case IS_INITIALIZED:
                    // Any non-null answer reports the message as initialized, which holds because
                    // none of its fields are required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the map needs freezing; strings and the nested message are immutable
                    // values already.
                    this.extras.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ExtraInfoProto.ExtraInfo.ExtraInfoBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    ExtraInfoProto.ExtraInfo other = (ExtraInfoProto.ExtraInfo)arg1;
                    // Each string passes a has-value flag of non-empty; under a merge visitor a
                    // non-empty value in other replaces this one, while an empty one leaves this
                    // value in place.
                    this.title = visitor.visitString(this.title.isEmpty() ^ true, this.title, other.title.isEmpty() ^ true, other.title);
                    this.subtitle = visitor.visitString(this.subtitle.isEmpty() ^ true, this.subtitle, other.subtitle.isEmpty() ^ true, other.subtitle);
                    this.author = visitor.visitString(this.author.isEmpty() ^ true, this.author, other.author.isEmpty() ^ true, other.author);
                    this.summary = visitor.visitString(this.summary.isEmpty() ^ true, this.summary, other.summary.isEmpty() ^ true, other.summary);
                    // The boolean itself is its presence flag, so merging other.enabled == false
                    // onto true keeps true, while true onto false sets true.
                    this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                    this.extras = visitor.visitMap(this.extras, other.getExtras());
                    // Hands both nested messages to the visitor, which decides how a null on
                    // either side is combined.
                    this.detail = (ImageProto.Extra)visitor.visitMessage(this.detail, other.detail);
                    // Bits are combined only when merging; other visitors such as equality checks
                    // leave bitField alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            // Each tag is (field number << 3) | wire type, and readTag returns 0
                            // at the end of the input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 = 8,
                                // plus 2 = 10; tags 18, 26 and 34 follow the same rule for fields
                                // 2 to 4.
                                if (tag == 10) {
                                    // A repeated occurrence of a string field overwrites the
                                    // earlier value, so the last one in the stream wins.
                                    this.title = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    this.subtitle = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    this.author = input.readStringRequireUtf8();
                                } else if (tag == 34) {
                                    this.summary = input.readStringRequireUtf8();
                                } else if (tag == 40) {
                                    // 40 is field 5 with wire type 0 (varint): 5 << 3 = 40.
                                    this.enabled = input.readBool();
                                } else if (tag == 50) {
                                    // The map may still be the frozen empty map from the
                                    // constructor or a map shared with another instance, so it is
                                    // copied before the first write.
                                    if (!this.extras.isMutable()) {
                                        this.extras = this.extras.mutableCopy();
                                    }

                                    // Each map entry arrives as its own field 6 sub-message with a
                                    // string key and value, decoded by the shared entry prototype
                                    // and put into extras.
                                    ExtraInfoProto.ExtraInfo.MapDefaults.ENTRY_DEFAULT.parseInto(this.extras, input, registry);
                                } else if (tag == 58) {
                                    // When detail is already present, the newly read message is
                                    // merged on top of it instead of replacing it, so two field 7
                                    // occurrences combine.
                                    ImageProto.Extra.Builder detailBuilder = null;
                                    if (this.detail != null) {
                                        detailBuilder = (ImageProto.Extra.Builder)this.detail.toBuilder();
                                    }

                                    this.detail = (ImageProto.Extra)input.readMessage(ImageProto.Extra.parser(), registry);
                                    if (detailBuilder != null) {
                                        detailBuilder.mergeFrom(this.detail);
                                        // buildPartial produces the merged result without an
                                        // initialization check.
                                        this.detail = (ImageProto.Extra)detailBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    // skipField returns false for an end-group tag, which ends
                                    // this message; any other unknown field is skipped and the
                                    // loop continues.
                                    done = true;
                                }
                            } else {
                                // A zero tag marks the end of the input.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception so callers
                            // can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into the protobuf exception type so
                            // both paths report the same way.
                            com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        }
                    }

                    // The parsed values live in this instance; the returned object is not the
                    // parsed message.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking creates the parser once; the unsynchronized first
                    // test avoids locking on later calls.
                    if (PARSER == null) {
                        synchronized(ExtraInfoProto.ExtraInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Lazily holds the prototype entry used for parsing, sizing and writing each extras entry,
         * with empty strings as key and value defaults.
         */
        private static final class MapDefaults {
            static final com.google.protobuf.MapEntryLite<String, String> ENTRY_DEFAULT;

            static {
                ENTRY_DEFAULT = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
            }
        }

        public int getSerializedSize() {
            // -1 means the size has not been computed; later calls return the cached value, which
            // relies on the message not changing once sized.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                int total = 0;
                if (!this.title.isEmpty()) {
                    // Empty strings are skipped here and in writeTo, so a default field adds no
                    // bytes.
                    total = 0 + CodedOutputStream.computeStringSize(1, this.getTitle());
                }

                if (!this.subtitle.isEmpty()) {
                    total += CodedOutputStream.computeStringSize(2, this.getSubtitle());
                }

                if (!this.author.isEmpty()) {
                    total += CodedOutputStream.computeStringSize(3, this.getAuthor());
                }

                if (!this.summary.isEmpty()) {
                    total += CodedOutputStream.computeStringSize(4, this.getSummary());
                }

                if (this.enabled) {
                    // computeBoolSize(5, true) is 2 bytes: one tag byte (40) and one varint byte.
                    total += CodedOutputStream.computeBoolSize(5, this.enabled);
                }

                // Each entry is sized as a separate field 6 message, key and value included,
                // matching how writeTo emits them.
                Iterator<Map.Entry<String, String>> iterator = this.getExtras().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    total += MapDefaults.ENTRY_DEFAULT.computeMessageSize(6, entry.getKey(), entry.getValue());
                }

                if (this.detail != null) {
                    // Checks the field and not getDetail, so an explicitly set but empty detail
                    // still counts: 1 tag byte plus 1 length byte of 0 gives 2 bytes.
                    total += CodedOutputStream.computeMessageSize(7, this.getDetail());
                }

                // The total is stored so later writes and size queries reuse it.
                this.memoizedSerializedSize = total;
                return total;
            }
        }

        /**
         * Emits fields in ascending field-number order with the same skip rules as
         * getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.title.isEmpty()) {
                output.writeString(1, this.getTitle());
            }

            if (!this.subtitle.isEmpty()) {
                output.writeString(2, this.getSubtitle());
            }

            if (!this.author.isEmpty()) {
                output.writeString(3, this.getAuthor());
            }

            if (!this.summary.isEmpty()) {
                output.writeString(4, this.getSummary());
            }

            if (this.enabled) {
                output.writeBool(5, this.enabled);
            }

            Map.Entry<String, String> entry;
            // serializeTo sits in the loop's update clause, so it runs after entry is assigned in
            // each pass, writing one field 6 record per map entry.
            for(Iterator<Map.Entry<String, String>> iterator = this.getExtras().entrySet().iterator(); iterator.hasNext(); MapDefaults.ENTRY_DEFAULT.serializeTo(output, 6, entry.getKey(), entry.getValue())) {
                entry = iterator.next();
            }

            if (this.detail != null) {
                // A set detail is written even when its content is the default.
                output.writeMessage(7, this.getDetail());
            }

        }

        /**
         * Mutates a private copy of the message; each setter calls copyOnWrite first so a message
         * already returned by build() is never changed.
         */
        public static final class ExtraInfoBuilder extends GeneratedMessageLite.Builder<ExtraInfoProto.ExtraInfo, ExtraInfoProto.ExtraInfo.ExtraInfoBuilder> implements ExtraInfoOrBuilder {
            private ExtraInfoBuilder() {
                super(ExtraInfoProto.ExtraInfo.DEFAULT_INSTANCE);
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setTitle(String title) {
                // Must come before the set call; without it the shared default instance or a built
                // message would be altered.
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setTitle(title);
                return this;
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setSubtitle(String subtitle) {
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setSubtitle(subtitle);
                return this;
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setAuthor(String author) {
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setAuthor(author);
                return this;
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setSummary(String summary) {
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setSummary(summary);
                return this;
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setDetail(ImageProto.Extra detail) {
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setDetail(detail);
                return this;
            }

            public ExtraInfoProto.ExtraInfo.ExtraInfoBuilder setEnabled(boolean enabled) {
                this.copyOnWrite();
                ((ExtraInfoProto.ExtraInfo)this.instance).setEnabled(enabled);
                return this;
            }
        }
    }
}

/*
 * Holds a protobuf lite message of eleven fields and its builder: four strings, int32 width and
 * height, int64 duration, two booleans, a double ratio and a nested Extra thumbnail. Callers start
 * from newBuilder, which seeds a builder from the immutable DEFAULT_INSTANCE. Each builder setter
 * calls copyOnWrite and then the message's private setter on the builder's own copy. The protobuf
 * runtime drives parsing, merging, default lookup and parser creation through dynamicMethod, while
 * getSerializedSize and writeTo produce the wire form and leave out every field holding its zero,
 * empty, false or null default.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested message types and holds no state of its own.
 */
public final class MediaProto {

    /**
     * Declares no methods; the message and its builder both implement it.
     */
    public interface MediaInfoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:MediaInfo)
            MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code MediaInfo}
     */
    public static final class MediaInfo2 extends
            GeneratedMessageLite<
                    MediaInfo2, MediaInfo2.MediaInfoBuilder> implements
            // @@protoc_insertion_point(message_implements:MediaInfo)
            MediaInfoOrBuilder {
        /**
         * Starts each string field at the empty string rather than null, because
         * getSerializedSize, writeTo and the VISIT case call isEmpty on them directly; numeric and
         * boolean fields keep Java's zero and false, and thumbnail_ stays null to mean absent.
         */
        private MediaInfo2() {
            url_ = "";
            name_ = "";
            description_ = "";
            caption_ = "";
        }

        private String url_;

        /**
         * <code>string url = 1;</code>
         */
        public String getUrl() {
            return url_;
        }

        /**
         * <code>string url = 1;</code>
         */
        private void setUrl(
                String value) {
            // Rejecting null keeps the invariant set up by the constructor that the string fields
            // are never null; an empty string is the way to clear the field, and it is then left
            // out when writing.
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
        }

        private String name_;

        /**
         * <code>string name = 2;</code>
         */
        public String getName() {
            return name_;
        }

        /**
         * <code>string name = 2;</code>
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private int width_;

        /**
         * <code>int32 width = 3;</code>
         */
        private void setWidth(int value) {

            // A width of 0 is treated as unset by getSerializedSize and writeTo, so it is never
            // written and reads back as 0 only by default.
            width_ = value;
        }

        private long duration_;

        /**
         * <code>int64 duration = 4;</code>
         */
        private void setDuration(long value) {

            duration_ = value;
        }

        private int height_;

        /**
         * <code>int32 height = 5;</code>
         */
        private void setHeight(int value) {

            height_ = value;
        }

        private String description_;

        /**
         * <code>string description = 6;</code>
         */
        public String getDescription() {
            return description_;
        }

        /**
         * <code>string description = 6;</code>
         */
        private void setDescription(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            description_ = value;
        }

        private boolean visible_;

        /**
         * <code>bool visible = 7;</code>
         */
        private void setVisible(boolean value) {

            // False doubles as "unset": only true is ever serialized, and a merge through VISIT
            // can turn false into true but never true back to false.
            visible_ = value;
        }

        private boolean enabled_;

        /**
         * <code>bool enabled = 8;</code>
         */
        private void setEnabled(boolean value) {

            enabled_ = value;
        }

        private String caption_;

        /**
         * <code>string caption = 9;</code>
         */
        public String getCaption() {
            return caption_;
        }

        /**
         * <code>string caption = 9;</code>
         */
        private void setCaption(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            caption_ = value;
        }

        private double ratio_;

        /**
         * <code>double ratio = 10;</code>
         */
        private void setRatio(double value) {

            ratio_ = value;
        }

        /**
         * Null means the thumbnail is absent and skips field 11 on write; getThumbnail hides this
         * by handing back Extra's default instance instead of null.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra thumbnail_;

        /**
         * <code>.Extra thumbnail = 11;</code>
         */
        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getThumbnail() {
            return thumbnail_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : thumbnail_;
        }

        /**
         * <code>.Extra thumbnail = 11;</code>
         */
        private void setThumbnail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            thumbnail_ = value;
        }

        /**
         * Each call yields a fresh builder; toBuilder gets it through the NEW_BUILDER case of
         * dynamicMethod and starts it from DEFAULT_INSTANCE.
         */
        public static MediaInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Protobuf type {@code MediaInfo}
         */
        public static final class MediaInfoBuilder extends
                GeneratedMessageLite.Builder<
                        MediaInfo2, MediaInfoBuilder> implements
                // @@protoc_insertion_point(builder_implements:MediaInfo)
                MediaInfoOrBuilder {
            // Construct using com.jaltabex.modules.protobuf.message2.MediaProto.MediaInfo2.newBuilder()
            private MediaInfoBuilder() {
                // The working instance begins as the shared DEFAULT_INSTANCE itself; copyOnWrite
                // in every setter swaps in a mutable copy before the first change, so the default
                // is never written to.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>double ratio = 10;</code>
             */
            public MediaInfoBuilder setRatio(double value) {
                // copyOnWrite must run before the private setter: it gives this builder its own
                // instance, so a message already returned by build is not changed by later setter
                // calls.
                copyOnWrite();
                ((MediaInfo2) instance).setRatio(value);
                return this;
            }

            /**
             * <code>int32 width = 3;</code>
             */
            public MediaInfoBuilder setWidth(int value) {
                copyOnWrite();
                ((MediaInfo2) instance).setWidth(value);
                return this;
            }

            /**
             * <code>int64 duration = 4;</code>
             */
            public MediaInfoBuilder setDuration(long value) {
                copyOnWrite();
                ((MediaInfo2) instance).setDuration(value);
                return this;
            }

            /**
             * <code>.Extra thumbnail = 11;</code>
             */
            public MediaInfoBuilder setThumbnail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                // A null value throws NullPointerException from the private setter, after
                // copyOnWrite has already run.
                copyOnWrite();
                ((MediaInfo2) instance).setThumbnail(value);
                return this;
            }

            /**
             * <code>string url = 1;</code>
             */
            public MediaInfoBuilder setUrl(String value) {
                copyOnWrite();
                ((MediaInfo2) instance).setUrl(value);
                return this;
            }

            /**
             * <code>bool visible = 7;</code>
             */
            public MediaInfoBuilder setVisible(boolean value) {
                copyOnWrite();
                ((MediaInfo2) instance).setVisible(value);
                return this;
            }

            /**
             * <code>int32 height = 5;</code>
             */
            public MediaInfoBuilder setHeight(int value) {
                copyOnWrite();
                ((MediaInfo2) instance).setHeight(value);
                return this;
            }

            /**
             * <code>string name = 2;</code>
             */
            public MediaInfoBuilder setName(String value) {
                copyOnWrite();
                ((MediaInfo2) instance).setName(value);
                return this;
            }

            /**
             * <code>bool enabled = 8;</code>
             */
            public MediaInfoBuilder setEnabled(boolean value) {
                copyOnWrite();
                ((MediaInfo2) instance).setEnabled(value);
                return this;
            }

            /**
             * <code>string description = 6;</code>
             */
            public MediaInfoBuilder setDescription(String value) {
                copyOnWrite();
                ((MediaInfo2) instance).setDescription(value);
                return this;
            }

            /**
             * <code>string caption = 9;</code>
             */
            public MediaInfoBuilder setCaption(String value) {
                copyOnWrite();
                ((MediaInfo2) instance).setCaption(value);
                return this;
            }
            // @@protoc_insertion_point(builder_scope:MediaInfo)
        }

        /**
         * The lite runtime routes its generic operations through this switch; arg0 and arg1 are
         * untyped and mean something different in each case.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MediaInfo2();
                }
                // A non-null result reports the message as initialized; no field is declared
                // required, so nothing needs checking.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // No field is a repeated or map container, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new MediaInfoBuilder();
                }
                // Combines other into this field by field; with a merge visitor, a value from
                // other replaces this one only when other's is non-default, so a merge never
                // resets a field to empty, zero or false.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MediaInfo2 other = (MediaInfo2) arg1;
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                            !other.url_.isEmpty(), other.url_);
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
                    duration_ = visitor.visitLong(duration_ != 0L, duration_, other.duration_ != 0L, other.duration_);
                    height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
                    description_ = visitor.visitString(!description_.isEmpty(), description_,
                            !other.description_.isEmpty(), other.description_);
                    // For booleans the value itself serves as the presence flag, so false always
                    // counts as absent.
                    visible_ = visitor.visitBoolean(visible_, visible_, other.visible_, other.visible_);
                    enabled_ = visitor.visitBoolean(enabled_, enabled_, other.enabled_, other.enabled_);
                    caption_ = visitor.visitString(!caption_.isEmpty(), caption_,
                            !other.caption_.isEmpty(), other.caption_);
                    ratio_ = visitor.visitDouble(ratio_ != 0.0, ratio_, other.ratio_ != 0.0, other.ratio_);
                    // visitMessage handles the nested thumbnail as a whole; with a merge visitor
                    // two present thumbnails are merged rather than one replacing the other.
                    thumbnail_ = visitor.visitMessage(thumbnail_, other.thumbnail_);
                    MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tag after tag until tag 0 at end of input, each tag being (field number <<
                // 3) | wire type. Example: 10 = (1 << 3) | 2, field 1 length-delimited; 24 = (3 <<
                // 3) | 0, field 3 varint. The case has no return, so once the loop ends control
                // falls through into GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // for bytes that are not valid UTF-8, which the catch below
                                    // wraps.
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                case 24: {

                                    // When a field occurs more than once in the input, each read
                                    // overwrites the last, so the final occurrence wins.
                                    width_ = input.readInt32();
                                    break;
                                }
                                case 32: {

                                    duration_ = input.readInt64();
                                    break;
                                }
                                case 40: {

                                    height_ = input.readInt32();
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    description_ = s;
                                    break;
                                }
                                case 56: {

                                    visible_ = input.readBool();
                                    break;
                                }
                                case 64: {

                                    enabled_ = input.readBool();
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    caption_ = s;
                                    break;
                                }
                                // 81 = (10 << 3) | 1, wire type 1 being the fixed 8-byte encoding
                                // that readDouble expects.
                                case 81: {

                                    ratio_ = input.readDouble();
                                    break;
                                }
                                // 90 = (11 << 3) | 2. If a thumbnail is already present, the newly
                                // read one is merged into it through a builder instead of
                                // replacing it, so repeated occurrences of field 11 combine their
                                // fields.
                                case 90: {
                                    com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                                    if (thumbnail_ != null) {
                                        subBuilder = thumbnail_.toBuilder();
                                    }
                                    thumbnail_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(thumbnail_);
                                        thumbnail_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Unknown tags are skipped and their data discarded; skipField
                                // returns false on an end-group tag, which ends the loop as tag 0
                                // does.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // wrapped unchecked; setUnfinishedMessage attaches this partly filled
                        // message so the fields read before the failure stay reachable.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other IOException becomes an InvalidProtocolBufferException carrying
                        // only its message text, then is wrapped in the same way.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER creates the parser at most
                    // once, even when several threads ask at the same time.
                    if (PARSER == null) {
                        synchronized (MediaInfo2.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MediaInfo2>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any operation not handled above is rejected.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions. Example: url
         * "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in total; with all else default
         * the size is 4.
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the cached size stays correct only because builder
            // changes go to a copy and never to a message that has already been sized.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!url_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getUrl());
            }
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getName());
            }
            // A negative width is sign-extended as a varint and costs 10 bytes plus the tag, 11 in
            // all, where width 1 costs 2.
            if (width_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, width_);
            }
            if (duration_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, duration_);
            }
            if (height_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(5, height_);
            }
            if (!description_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getDescription());
            }
            if (visible_) {
                size += CodedOutputStream
                        .computeBoolSize(7, visible_);
            }
            if (enabled_) {
                size += CodedOutputStream
                        .computeBoolSize(8, enabled_);
            }
            if (!caption_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(9, getCaption());
            }
            // In Java -0.0 != 0.0 is false, so -0.0 is left out just like 0.0, while NaN is
            // written; any written ratio costs 9 bytes, a 1-byte tag and 8 data bytes.
            if (ratio_ != 0.0) {
                size += CodedOutputStream
                        .computeDoubleSize(10, ratio_);
            }
            if (thumbnail_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(11, getThumbnail());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields in ascending field-number order under the same conditions as
         * getSerializedSize; the thumbnail is written with a length prefix taken from Extra's own
         * serialized size.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!url_.isEmpty()) {
                output.writeString(1, getUrl());
            }
            if (!name_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (width_ != 0) {
                output.writeInt32(3, width_);
            }
            if (duration_ != 0L) {
                output.writeInt64(4, duration_);
            }
            if (height_ != 0) {
                output.writeInt32(5, height_);
            }
            if (!description_.isEmpty()) {
                output.writeString(6, getDescription());
            }
            if (visible_) {
                output.writeBool(7, visible_);
            }
            if (enabled_) {
                output.writeBool(8, enabled_);
            }
            if (!caption_.isEmpty()) {
                output.writeString(9, getCaption());
            }
            if (ratio_ != 0.0) {
                output.writeDouble(10, ratio_);
            }
            if (thumbnail_ != null) {
                output.writeMessage(11, getThumbnail());
            }
        }


        /**
         * Shared template behind newBuilder, the builder constructor, the parser and
         * getThumbnail-style fallbacks; it holds only default values.
         */
        private static final MediaInfo2 DEFAULT_INSTANCE;

        static {
            MediaInfo2 defaultInstance = new MediaInfo2();
            DEFAULT_INSTANCE = defaultInstance;
            // After makeImmutable the default is frozen, so builders must copy it before any
            // change, as copyOnWrite does.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Stays null until the first GET_PARSER request creates it.
         */
        private static volatile com.google.protobuf.Parser<MediaInfo2> PARSER;
    }

}

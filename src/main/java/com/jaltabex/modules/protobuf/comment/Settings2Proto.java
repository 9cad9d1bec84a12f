package com.jaltabex.modules.protobuf.comment;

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
import java.util.Map;

/**
 * Holds Settings2. Strings are title (1), author (2), summary (3) and url (7); booleans are
 * visible (4), featured (5) and locked (9); field 6 is the string-to-string map extras, and field
 * 8 is the ImageProto.Extra thumbnail.
 */
public final class Settings2Proto {
    public interface SettingsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Settings2 extends
            GeneratedMessageLite<Settings2, Settings2.Builder> implements SettingsOrBuilder {
        private static volatile Parser<Settings2> PARSER;
        private static final Settings2 DEFAULT_INSTANCE = new Settings2();

        /**
         * Only the merge visitor below touches this; it is combined with OR.
         */
        private int bitField0;
        /**
         * Starts as the shared empty map. Parsing swaps in a mutable copy before it inserts
         * anything.
         */
        private MapFieldLite<String, String> extras = MapFieldLite.emptyMapField();
        private ImageProto.Extra thumbnail;
        private String title = "";
        private boolean visible;
        private boolean featured;
        private String author = "";
        private String summary = "";
        private String url = "";
        private boolean locked;

        private Settings2() {
        }

        private void setThumbnail(ImageProto.Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.thumbnail = value;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
        }

        private void setVisible(boolean value) {
            this.visible = value;
        }

        private void setAuthor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.author = value;
        }

        private void setFeatured(boolean value) {
            this.featured = value;
        }

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.summary = value;
        }

        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.url = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns the field itself, not a copy.
         */
        private MapFieldLite<String, String> getExtrasMap() {
            return this.extras;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            Object obj = arg0;
            Object obj2 = arg1;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Settings2();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the map keeps a built message from gaining entries. The scalar
                    // fields can only be changed through Builder, which copies first.
                    this.extras.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    Settings2 settings2 = (Settings2) obj2;
                    this.title = visitor.visitString(!this.title.isEmpty(), this.title, !settings2.title.isEmpty(), settings2.title);
                    this.author = visitor.visitString(!this.author.isEmpty(), this.author, !settings2.author.isEmpty(), settings2.author);
                    this.summary = visitor.visitString(!this.summary.isEmpty(), this.summary, !settings2.summary.isEmpty(), settings2.summary);
                    // Each value is passed as its own presence flag, so false counts as unset. A
                    // merge can turn visible, featured or locked on but never off.
                    this.visible = visitor.visitBoolean(this.visible, this.visible, settings2.visible, settings2.visible);
                    this.featured = visitor.visitBoolean(this.featured, this.featured, settings2.featured, settings2.featured);
                    // During a merge, entries from the other map are added, and an equal key takes
                    // the other side's value.
                    this.extras = visitor.visitMap(this.extras, settings2.getExtrasMap());
                    this.url = visitor.visitString(!this.url.isEmpty(), this.url, !settings2.url.isEmpty(), settings2.url);
                    this.thumbnail = (ImageProto.Extra) visitor.visitMessage(this.thumbnail, settings2.thumbnail);
                    this.locked = visitor.visitBoolean(this.locked, this.locked, settings2.locked, settings2.locked);
                    // Other visitors leave bitField0 as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= settings2.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // tag 0 marks the end of the input
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1 << 3 | wire type 2. For every string field a
                                // later occurrence replaces the earlier one, and invalid UTF-8
                                // fails the parse.
                                this.title = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                this.author = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 26) {
                                this.summary = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 32) {
                                // Tag 32 is field 4 << 3 | wire type 0 (varint). Tag 40 below is
                                // field 5, and tag 72 is field 9.
                                this.visible = codedInputStream.readBool();
                            } else if (readTag == 40) {
                                this.featured = codedInputStream.readBool();
                            } else if (readTag == 50) {
                                // The field may still be the shared empty map or a frozen one, so
                                // it is copied before any write.
                                if (!this.extras.isMutable()) {
                                    this.extras = this.extras.mutableCopy();
                                }
                                // A later entry whose key is already present replaces the earlier
                                // value.
                                ExtrasDefaultEntryHolder.defaultEntry.parseInto(this.extras, codedInputStream, extensionRegistryLite);
                            } else if (readTag == 58) {
                                this.url = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 66) {
                                // Tag 66 is field 8 << 3 | 2. A second thumbnail is merged into
                                // the first instead of replacing it.
                                ImageProto.Extra.Builder builder = this.thumbnail != null ? (ImageProto.Extra.Builder) this.thumbnail.toBuilder() : null;
                                this.thumbnail = (ImageProto.Extra) codedInputStream.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.thumbnail);
                                    this.thumbnail = (ImageProto.Extra) builder.buildPartial();
                                }
                            } else if (readTag == 72) {
                                this.locked = codedInputStream.readBool();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed settings are attached before wrapping, so the
                            // caller can reach what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted to InvalidProtocolBufferException
                            // before wrapping.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the volatile field makes the unsynchronized first
                    // read safe.
                    if (PARSER == null) {
                        synchronized (Settings2.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // This is reached after stream merging and for GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned, which freezes its map as well.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public String getAuthor() {
            return this.author;
        }

        public String getSummary() {
            return this.summary;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public ImageProto.Extra getThumbnail() {
            // Never returns null. Presence for writing is still decided by the field itself.
            return this.thumbnail == null ? ImageProto.Extra.getDefaultInstance() : this.thumbnail;
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means not yet computed. The cache holds only while the instance is
            // unchanged.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            // The order and skip rules must match writeTo exactly, or an enclosing message's
            // length prefix will be wrong.
            if (!this.title.isEmpty()) {
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.author.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAuthor());
            }
            if (!this.summary.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSummary());
            }
            // A false boolean is omitted. A true one costs 2 bytes: one tag byte and one varint
            // byte.
            if (this.visible) {
                size += CodedOutputStream.computeBoolSize(4, this.visible);
            }
            if (this.featured) {
                size += CodedOutputStream.computeBoolSize(5, this.featured);
            }
            // Each entry is sized as a separate field-6 record, so n entries add n tags and n
            // length prefixes.
            for (Map.Entry<String, String> entry : getExtrasMap().entrySet()) {
                size += ExtrasDefaultEntryHolder.defaultEntry.computeMessageSize(6, entry.getKey(), entry.getValue());
            }
            if (!this.url.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getUrl());
            }
            if (this.thumbnail != null) {
                size += CodedOutputStream.computeMessageSize(8, getThumbnail());
            }
            if (this.locked) {
                size += CodedOutputStream.computeBoolSize(9, this.locked);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.title.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.author.isEmpty()) {
                output.writeString(2, getAuthor());
            }
            if (!this.summary.isEmpty()) {
                output.writeString(3, getSummary());
            }
            if (this.visible) {
                output.writeBool(4, this.visible);
            }
            if (this.featured) {
                output.writeBool(5, this.featured);
            }
            // One field-6 record is written per entry, matching the count in getSerializedSize.
            for (Map.Entry<String, String> entry : getExtrasMap().entrySet()) {
                ExtrasDefaultEntryHolder.defaultEntry.serializeTo(output, 6, entry.getKey(), entry.getValue());
            }
            if (!this.url.isEmpty()) {
                output.writeString(7, getUrl());
            }
            if (this.thumbnail != null) {
                output.writeMessage(8, getThumbnail());
            }
            if (this.locked) {
                output.writeBool(9, this.locked);
            }
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<Settings2, Builder> implements SettingsOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setThumbnail(ImageProto.Extra value) {
                copyOnWrite();
                ((Settings2) this.instance).setThumbnail(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((Settings2) this.instance).setTitle(value);
                return this;
            }

            public Builder setVisible(boolean value) {
                copyOnWrite();
                ((Settings2) this.instance).setVisible(value);
                return this;
            }

            public Builder setAuthor(String value) {
                copyOnWrite();
                ((Settings2) this.instance).setAuthor(value);
                return this;
            }

            public Builder setFeatured(boolean value) {
                copyOnWrite();
                ((Settings2) this.instance).setFeatured(value);
                return this;
            }

            public Builder setSummary(String value) {
                copyOnWrite();
                ((Settings2) this.instance).setSummary(value);
                return this;
            }

            public Builder setLocked(boolean value) {
                // Copy first, so that a message already built from this builder keeps its values.
                copyOnWrite();
                ((Settings2) this.instance).setLocked(value);
                return this;
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((Settings2) this.instance).setUrl(value);
                return this;
            }
        }

        /**
         * Only reached through Builder.setLocked.
         */
        private void setLocked(boolean value) {
            this.locked = value;
        }

        // Lazily created entry prototype for the string-to-string map in field 6.
        private static final class ExtrasDefaultEntryHolder {
            /**
             * Both key and value default to "", which is what an entry missing either part decodes
             * to.
             */
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(
                    WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}

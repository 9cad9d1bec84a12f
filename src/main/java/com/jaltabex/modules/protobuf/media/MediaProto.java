/*
 * Defines Media, a protocol buffer lite message with a title (field 1), a subtitle (field 2) and
 * an embedded Extra cover message (field 3), plus a Builder that sets the title and the cover.
 * Builder setters call copyOnWrite and then private setters that reject null, so the strings stay
 * non-null. The subtitle comes only from parsed or merged data. Parsing runs through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which merges a repeated cover into the earlier one.
 * getSerializedSize and writeTo skip empty strings and a null cover, and the size is cached after
 * the first call.
 */
package com.jaltabex.modules.protobuf.media;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;

import java.io.IOException;

public final class MediaProto {
    public interface MediaOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Media extends GeneratedMessageLite<Media, Media.Builder> implements MediaOrBuilder {
        /**
         * Frozen template from which newBuilder and the parser start.
         */
        private static final Media defaultInstance = new Media();
        /**
         * Stays null until it is set or parsed. Null means absent, and getCover substitutes
         * Extra's default instance.
         */
        private Extra cover_;
        private String title_ = "";
        /**
         * No builder setter writes it, so it is filled only by parsing or merging.
         */
        private String subtitle_ = "";
        private static volatile Parser<Media> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<Media, Builder> implements MediaOrBuilder {
            private Builder() {
                super(Media.defaultInstance);
            }

            /**
             * A null Extra makes the private setter throw NullPointerException. Leaving the cover
             * absent means not calling this at all.
             */
            public Builder setCover(Extra value) {
                copyOnWrite();
                ((Media) this.instance).setCover(value);
                return this;
            }

            /**
             * An empty title is accepted, but then it is not serialized, the same as an unset one.
             */
            public Builder setTitle(String value) {
                copyOnWrite();
                ((Media) this.instance).setTitle(value);
                return this;
            }
        }

        static {
            // Freezes the shared default so that builders cannot change it.
            Media.defaultInstance.makeImmutable();
        }

        private Media() {
        }

        private void setCover(Extra value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cover_ = value;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title_ = value;
        }

        public static Builder newBuilder() {
            // Each call returns a new builder whose title and subtitle are empty and whose cover
            // is absent.
            return defaultInstance.toBuilder();
        }

        public String getTitle() {
            return this.title_;
        }

        public String getSubtitle() {
            return this.subtitle_;
        }

        public Extra getCover() {
            // Callers receive Extra.getDefaultInstance() rather than the null field when no cover
            // is present.
            return this.cover_ == null ? Extra.getDefaultInstance() : this.cover_;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Media();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Media other = (Media) arg1;
                    // With a merge visitor, non-empty strings from other replace this message's,
                    // and visitMessage combines the covers. For example, a title of "A" merged
                    // with other's "" keeps "A".
                    String title = this.title_;
                    boolean hasTitle = !this.title_.isEmpty();
                    String otherTitle = other.title_;
                    boolean otherHasTitle = !other.title_.isEmpty();
                    this.title_ = visitor.visitString(hasTitle, title, otherHasTitle, otherTitle);
                    this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                    this.cover_ = visitor.visitMessage(this.cover_, other.cover_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields until the end tag (0) or a field that cannot be skipped
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 10, 18 and 26 are fields 1, 2 and 3, each with wire type 2
                                // (length-delimited).
                                if (tag == 10) {
                                    this.title_ = input.readStringRequireUtf8();
                                } else if (tag == 18) {
                                    this.subtitle_ = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    // An already present cover is merged with the one read
                                    Extra.Builder subBuilder = null;
                                    if (this.cover_ != null) {
                                        subBuilder = this.cover_.toBuilder();
                                    }
                                    // The read cover replaces cover_ first. If an older cover
                                    // existed, the new one is merged on top of it, so values set
                                    // in the newer one win.
                                    this.cover_ = input.readMessage(Extra.parser(), extensionRegistryLite);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.cover_);
                                        this.cover_ = subBuilder.buildPartial();
                                    }
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled Media travels with the exception so that code
                            // which unwraps it can see it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazily creates one parser under the class lock, and threads arriving later
                    // skip the lock.
                    if (PARSER == null) {
                        synchronized (Media.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // A title of "Hi" adds 1 tag byte + 1 length byte + 2 bytes = 4. An absent title adds
            // 0.
            int size = (this.title_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getTitle())) + 0;
            if (!this.subtitle_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSubtitle());
            }
            // The cover counts as present whenever it is non-null, even when it equals Extra's
            // default.
            if (this.cover_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getCover());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Same fields, same order and same skip rules as getSerializedSize, so the written
            // length matches the cached size.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.subtitle_.isEmpty()) {
                output.writeString(2, getSubtitle());
            }
            if (this.cover_ != null) {
                output.writeMessage(3, getCover());
            }
        }
    }
}

/*
 * Defines a protobuf-lite request message with a title string (field 1) and a nested
 * ImageProto.Extra settings message (field 2). Messages are built through a copy-on-write Builder
 * or parsed by the library through dynamicMethod. newBuilder starts from the shared frozen
 * default; each Builder setter copies the instance before changing it, then calls the private
 * setter, which rejects null. writeTo and getSerializedSize both skip an empty title and a null
 * settings, so the cached size matches the output.
 */
package com.jaltabex.modules.protobuf.messages8;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class PageMessages {
    public interface PageRequestOrBuilder extends MessageLiteOrBuilder {

    }

    public static final class PageRequest extends GeneratedMessageLite<PageRequest, PageRequest.Builder> implements PageRequestOrBuilder {
        /**
         * Created lazily in GET_PARSER; volatile lets other threads see the constructed parser.
         */
        private static volatile Parser<PageRequest> PARSER;
        private static final PageRequest DEFAULT_INSTANCE;

        /**
         * Null means absent; it changes only through setSettings, which rejects null, or through
         * parsing and merging.
         */
        private ImageProto.Extra settings;

        /**
         * Starts as the empty string, which counts as unset and is not written.
         */
        private String title;

        public static final class Builder extends GeneratedMessageLite.Builder<PageRequest, Builder> implements PageRequestOrBuilder {
            private Builder() {
                super(PageRequest.DEFAULT_INSTANCE);
            }

            public Builder setTitle(String title) {
                // copyOnWrite gives the builder its own instance before the change, so messages
                // returned by earlier builds are not altered.
                copyOnWrite();
                ((PageRequest) this.instance).setTitle(title);
                return this;
            }

            public Builder setSettings(ImageProto.Extra extra) {
                // The Extra object passed in is stored as given, after the private setter's null
                // check.
                copyOnWrite();
                ((PageRequest) this.instance).setSettings(extra);
                return this;
            }
        }

        private PageRequest() {
            this.title = "";
        }

        private void setTitle(String title) {
            // A null title fails here with NullPointerException rather than later, when writeTo
            // calls isEmpty on it.
            if (title == null) {
                throw new NullPointerException();
            }
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        private void setSettings(ImageProto.Extra extra) {
            if (extra == null) {
                throw new NullPointerException();
            }
            this.settings = extra;
        }

        public ImageProto.Extra getSettings() {
            // Returns the Extra default instead of null, so callers can't tell an unset field from
            // an empty one; writeTo checks the field directly.
            if (this.settings == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.settings;
        }

        public static Builder newBuilder() {
            // The builder starts from the shared default and copies it on the first set, so the
            // default itself never changes.
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageRequest();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    PageRequest pageRequest = (PageRequest) arg1;
                    String thisTitle = this.title;
                    // An empty title counts as unset, so merging in a message whose title is empty
                    // keeps this one's.
                    boolean hasTitle = !this.title.isEmpty();
                    boolean otherHasTitle = !pageRequest.title.isEmpty();
                    this.title = visitor.visitString(hasTitle, thisTitle, otherHasTitle, pageRequest.title);
                    this.settings = visitor.visitMessage(this.settings, pageRequest.settings);
                    Visitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited
                            // (number times 8 plus 2); 0 means the end of input.
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Requires valid UTF-8; if field 1 appears twice, the last value
                                // wins.
                                this.title = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 18) {
                                // A second field-2 entry is merged into the first through a
                                // builder, so values set in either entry survive; the first entry
                                // is taken as read.
                                ImageProto.Extra.Builder builder2 = null;
                                if (this.settings != null) {
                                    builder2 = this.settings.toBuilder();
                                }
                                this.settings = codedInputStream.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.settings);
                                    this.settings = builder2.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message is attached to the error and wrapped unchecked,
                            // because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (PageRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // The default is built and frozen once when the class loads, before any builder or
            // parser uses it.
            PageRequest pageRequest = new PageRequest();
            DEFAULT_INSTANCE = pageRequest;
            pageRequest.makeImmutable();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.title.isEmpty()) {
                codedOutputStream.writeString(1, getTitle());
            }
            if (this.settings != null) {
                // A settings field holding an empty Extra is still written as tag 18 followed by
                // length 0, because only null is skipped.
                codedOutputStream.writeMessage(2, getSettings());
            }
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            // -1 means the size has not been computed yet; later calls return the stored value.
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!this.title.isEmpty()) {
                // A title of "hi" adds 4 bytes: tag 10, a length of 2 and two characters.
                size = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (this.settings != null) {
                size += CodedOutputStream.computeMessageSize(2, getSettings());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}

/*
 * Defines a protobuf-lite message with five int32 fields (type, level, offset, page size, page
 * number) as fields 1 to 5 and a nested Extra message as field 6. PageInfoBuilder exposes setters
 * only for page size, page number and the page message; each copies the shared immutable
 * DEFAULT_INSTANCE before its first change and then calls the matching private setter. Merging,
 * stream parsing and parser creation go through dynamicMethod, while getSerializedSize and writeTo
 * emit only fields that differ from their defaults (zero ints, absent page), caching the size
 * after the first computation.
 */
package com.jaltabex.modules.protobuf.messages9;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto.Extra;

import java.io.IOException;

public final class PageInfoProtos {
    public interface PageInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class PageInfo extends GeneratedMessageLite<PageInfo, PageInfo.PageInfoBuilder> implements PageInfoOrBuilder {
        /**
         * Shared immutable prototype of an empty PageInfo; builders, the parser and the merge
         * paths all start from it.
         */
        private static final PageInfo DEFAULT_INSTANCE = new PageInfo();
        /**
         * type, level and offset can only get nonzero values through parsing or merging, since
         * neither this class nor its builder has a setter for them.
         */
        private int type;
        private int level;
        private int offset;
        private int pageSize;
        private int pageNumber;
        /**
         * Null means no page message; getPage substitutes Extra's default instance, while size and
         * write code check this field directly.
         */
        private Extra page;
        /**
         * Created lazily in GET_PARSER with double-checked locking; volatile publishes the
         * finished parser to other threads.
         */
        private static volatile Parser<PageInfo> PARSER;

        private PageInfo() {
        }

        /**
         * No range check: zero means unset and is not serialised, and negative values are
         * accepted.
         */
        private void setPageSize(int value) {
            this.pageSize = value;
        }

        /**
         * Rejects null with NullPointerException, leaving the current page untouched.
         */
        private void setPage(Extra value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.page = value;
            }
        }

        /**
         * The returned builder wraps DEFAULT_INSTANCE until its first setter call copies it.
         */
        public static PageInfoProtos.PageInfo.PageInfoBuilder newBuilder() {
            return (PageInfoProtos.PageInfo.PageInfoBuilder)DEFAULT_INSTANCE.toBuilder();
        }

        private void setPageNumber(int value) {
            this.pageNumber = value;
        }

        public Extra getPage() {
            // Returns the Extra default instead of null, so presence cannot be told from this
            // getter alone.
            return (Extra)(this.page == null ? Extra.getDefaultInstance() : this.page);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            Extra.Builder subBuilder_;
            MergeFromVisitor mergeFromVisitor;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageInfoProtos.PageInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new PageInfoProtos.PageInfo.PageInfoBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    PageInfoProtos.PageInfo other = (PageInfoProtos.PageInfo)arg1;
                    // A zero int counts as unset in a merge, so a zero in the other message never
                    // replaces a nonzero value here.
                    this.type = visitor.visitInt(this.type != 0, this.type, other.type != 0, other.type);
                    this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                    this.offset = visitor.visitInt(this.offset != 0, this.offset, other.offset != 0, other.offset);
                    this.pageSize = visitor.visitInt(this.pageSize != 0, this.pageSize, other.pageSize != 0, other.pageSize);
                    this.pageNumber = visitor.visitInt(this.pageNumber != 0, this.pageNumber, other.pageNumber != 0, other.pageNumber);
                    // Combines the two page messages, with null meaning absent on either side.
                    this.page = (Extra)visitor.visitMessage(this.page, other.page);
                    mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // Loops until tag 0 marks the end of input or skipField reports an end-group
                    // tag; a repeated int field keeps its last value.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Int fields use wire type 0, so tags are field << 3: 8, 16, 24,
                                // 32 and 40 for fields 1 to 5.
                                case 8:
                                    this.type = input.readInt32();
                                    break;
                                case 16:
                                    this.level = input.readInt32();
                                    break;
                                case 24:
                                    this.offset = input.readInt32();
                                    break;
                                case 32:
                                    this.pageSize = input.readInt32();
                                    break;
                                case 40:
                                    this.pageNumber = input.readInt32();
                                    break;
                                // Tag 50 is field 6 with wire type 2, (6 << 3) | 2. A second page
                                // occurrence is merged into the first through a builder taken
                                // before the read.
                                case 50:
                                    subBuilder_ = null;
                                    if (this.page != null) {
                                        subBuilder_ = this.page.toBuilder();
                                    }

                                    this.page = (Extra)input.readMessage(Extra.parser(), extensionRegistry);
                                    // an already present page is merged with the newly read one
                                    if (subBuilder_ != null) {
                                        subBuilder_.mergeFrom(this.page);
                                        this.page = (Extra)subBuilder_.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are discarded, not retained for
                                    // re-serialisation.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly parsed message to the exception before wrapping
                            // it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors are turned into InvalidProtocolBufferException so every
                            // read failure has the same form.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM falls through to here after parsing, so it returns
                // DEFAULT_INSTANCE from the method's end.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(PageInfoProtos.PageInfo.class) {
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

        @Override
        public int getSerializedSize() {
            // -1 marks an uncomputed size. Example: pageSize 20 and pageNumber 3 with all else
            // unset gives (1 + 1) + (1 + 1) = 4 bytes; a negative int32 takes 10 varint bytes plus
            // the tag.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.type != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.type);
                }

                if (this.level != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.level);
                }

                if (this.offset != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.offset);
                }

                if (this.pageSize != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.pageSize);
                }

                if (this.pageNumber != 0) {
                    size += CodedOutputStream.computeInt32Size(5, this.pageNumber);
                }

                if (this.page != null) {
                    // An absent page adds nothing, but an empty one still adds 2 bytes for tag and
                    // zero length.
                    size += CodedOutputStream.computeMessageSize(6, this.getPage());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Must stay in the same field order and under the same zero and null checks as
            // getSerializedSize, because the cached size is used as this message's length prefix
            // when it is nested.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }

            if (this.level != 0) {
                output.writeInt32(2, this.level);
            }

            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }

            if (this.pageSize != 0) {
                output.writeInt32(4, this.pageSize);
            }

            if (this.pageNumber != 0) {
                output.writeInt32(5, this.pageNumber);
            }

            if (this.page != null) {
                output.writeMessage(6, this.getPage());
            }

        }

        static {
            // Freezes the shared default once it exists, before any builder can wrap it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder over a private PageInfo copy offering only the page size, page number and page
         * setters, each returning this for chaining.
         */
        public static final class PageInfoBuilder extends Builder<PageInfoProtos.PageInfo, PageInfoProtos.PageInfo.PageInfoBuilder> implements PageInfoProtos.PageInfoOrBuilder {
            private PageInfoBuilder() {
                super(PageInfoProtos.PageInfo.DEFAULT_INSTANCE);
            }

            public PageInfoProtos.PageInfo.PageInfoBuilder setPageSize(int value) {
                // Copies the wrapped instance before the first change, so earlier built messages
                // and the default are not altered.
                this.copyOnWrite();
                ((PageInfoProtos.PageInfo)this.instance).setPageSize(value);
                return this;
            }

            public PageInfoProtos.PageInfo.PageInfoBuilder setPage(Extra value) {
                // A null page throws after the copy, leaving the copy's page unchanged.
                this.copyOnWrite();
                ((PageInfoProtos.PageInfo)this.instance).setPage(value);
                return this;
            }

            public PageInfoProtos.PageInfo.PageInfoBuilder setPageNumber(int value) {
                this.copyOnWrite();
                ((PageInfoProtos.PageInfo)this.instance).setPageNumber(value);
                return this;
            }
        }
    }
}

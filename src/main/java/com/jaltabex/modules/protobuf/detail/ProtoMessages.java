/*
 * Defines two protobuf-lite message types: ContentInfo, with three strings and three repeated
 * string lists, and ArticleInfo, with 26 fields that mix strings, unsigned integers, booleans,
 * nested messages and repeated lists. Each type writes itself in writeTo and computes its size in
 * getSerializedSize, which caches the result. Each also answers the library's dynamicMethod
 * requests, which create instances, freeze lists, merge, parse from a stream and hand out a
 * parser. Parsing reads wire tags and fills fields in place, and ArticleInfo's content_info field
 * is parsed by ContentInfo's own parser. Each type builds a frozen DEFAULT_INSTANCE in a static
 * block, and its builder and parser start from it.
 */
package com.jaltabex.modules.protobuf.detail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ItemProto.ItemDetail;
import com.jaltabex.modules.protobuf.detail.CommentInfoOuterClass.CommentInfo;
import com.jaltabex.modules.protobuf.detail.DetailProto.DetailMessage;
import com.jaltabex.modules.protobuf.detail.AvatarInfoOuterClass.AvatarInfo;

import java.io.IOException;

/**
 * Groups the two message types as static nested classes and holds no state of its own.
 */
public final class ProtoMessages {
    /**
     * Declares no accessors, so code typed against this interface can use only what
     * MessageLiteOrBuilder provides.
     */
    public static abstract interface ContentInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Its getters return fields in field order: getAtId is field 1 title, getAtAccountId is field
     * 2 author, getAtName is field 3 source, and getAtIds, getAtAccountIds and getAtNames are
     * fields 4 to 6, the tag, image URL and link lists. ContentInfoBuilder adds no setters, so
     * values reach an instance only through parsing or merging.
     */
    public static final class ContentInfo extends
            GeneratedMessageLite<ContentInfo, ContentInfo.ContentInfoBuilder> implements
            ContentInfoOrBuilder {
        /**
         * Strings start empty and lists start as the shared empty protobuf list. No field is ever
         * null, which writeTo and getSerializedSize rely on when they call isEmpty and size
         * without null checks.
         */
        private ContentInfo() {
            title_ = "";
            author_ = "";
            source_ = "";
            tagList_ = emptyProtobufList();
            imageUrlList_ = emptyProtobufList();
            linkList_ = emptyProtobufList();
        }

        /**
         * Field 1. An empty string counts as absent, so it is neither written nor used to override
         * another message's value in VISIT.
         */
        private String title_;

        /**
         * <code>string title = 1;</code>
         */
        public String getAtId() {
            return title_;
        }

        private String author_;

        /**
         * <code>string author = 2;</code>
         */
        public String getAtAccountId() {
            return author_;
        }

        private String source_;

        /**
         * <code>string source = 3;</code>
         */
        public String getAtName() {
            return source_;
        }

        /**
         * Starts as the immutable empty list. Parsing swaps in a mutable copy before the first
         * add, and MAKE_IMMUTABLE freezes it again.
         */
        private Internal.ProtobufList<String> tagList_;

        /**
         * <code>repeated string tag_list = 4;</code>
         */
        public java.util.List<String> getAtIds() {
            // Returns the internal list itself rather than a copy, so once the message is frozen,
            // changes made through this list are refused by the ProtobufList.
            return tagList_;
        }

        private Internal.ProtobufList<String> imageUrlList_;

        /**
         * <code>repeated string image_url_list = 5;</code>
         */
        public java.util.List<String> getAtAccountIds() {
            return imageUrlList_;
        }

        private Internal.ProtobufList<String> linkList_;

        /**
         * <code>repeated string link_list = 6;</code>
         */
        public java.util.List<String> getAtNames() {
            return linkList_;
        }

        /**
         * Fields are written in ascending field number, the same order getSerializedSize adds them
         * up. An all-default ContentInfo writes zero bytes. For example, title "hi" becomes tag
         * byte 10, length byte 2, then the two characters, four bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title_.isEmpty()) {
                output.writeString(1, getAtId());
            }
            if (!author_.isEmpty()) {
                output.writeString(2, getAtAccountId());
            }
            if (!source_.isEmpty()) {
                output.writeString(3, getAtName());
            }
            // Each list element is written as its own length-delimited record under the same tag.
            // An empty list writes nothing, and an empty string inside a list is still written, as
            // the tag plus a zero length.
            for (int i = 0; i < tagList_.size(); i++) {
                output.writeString(4, tagList_.get(i));
            }
            for (int i = 0; i < imageUrlList_.size(); i++) {
                output.writeString(5, imageUrlList_.get(i));
            }
            for (int i = 0; i < linkList_.size(); i++) {
                output.writeString(6, linkList_.get(i));
            }
        }

        /**
         * The sum must match exactly what writeTo emits, because callers use this size to allocate
         * or prefix the encoded bytes.
         */
        @Override
        public int getSerializedSize() {
            // A value of -1 in memoizedSerializedSize means the size has not been computed yet.
            // After the first call the cached size is returned, so it stays right only while no
            // field changes afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getAtId());
            }
            if (!author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAtAccountId());
            }
            if (!source_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getAtName());
            }
            {
                // computeStringSizeNoTag counts the length-prefix varint plus the UTF-8 bytes of
                // each element. The tag bytes are added separately below.
                int dataSize = 0;
                for (int i = 0; i < tagList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(tagList_.get(i));
                }
                size += dataSize;
                // Fields 4, 5 and 6 with wire type 2 have tags 34, 42 and 50, all below 128, so
                // each element costs one tag byte. For example, elements "a" and "bc" give a
                // dataSize of 2 + 3 = 5, plus 2 tag bytes, for 7.
                size += 1 * getAtIds().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < imageUrlList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(imageUrlList_.get(i));
                }
                size += dataSize;
                size += 1 * getAtAccountIds().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < linkList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(linkList_.get(i));
                }
                size += dataSize;
                size += 1 * getAtNames().size();
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static ContentInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ContentInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * This is the single hook the GeneratedMessageLite base uses to create instances, freeze,
         * merge, parse and look up the parser. Any MethodToInvoke value not listed ends at the
         * throw at the bottom.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ContentInfo();
                }
                // No field is checked here. The shared default instance is returned for every
                // message.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only the three lists are frozen, because the string fields are already
                // immutable.
                case MAKE_IMMUTABLE: {
                    tagList_.makeImmutable();
                    imageUrlList_.makeImmutable();
                    linkList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new ContentInfoBuilder();
                }
                // Fields are merged one by one against other. A string is present when it is
                // non-empty, so the visitor decides between the two values using those presence
                // flags. The lists are handed to visitList as whole lists.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ContentInfo other = (ContentInfo) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    author_ = visitor.visitString(!author_.isEmpty(), author_,
                            !other.author_.isEmpty(), other.author_);
                    source_ = visitor.visitString(!source_.isEmpty(), source_,
                            !other.source_.isEmpty(), other.source_);
                    tagList_ = visitor.visitList(tagList_, other.tagList_);
                    imageUrlList_ = visitor.visitList(imageUrlList_, other.imageUrlList_);
                    linkList_ = visitor.visitList(linkList_, other.linkList_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag and value pairs until readTag returns 0 at the end of input, or
                // skipField returns false. A repeated occurrence of a string field replaces the
                // earlier value, and list fields append.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left three bits, OR'd with the
                            // wire type. For example, 10 = 1 << 3 | 2, which is field 1,
                            // length-delimited. Likewise 18 and 26 are fields 2 and 3, and 34, 42
                            // and 50 are fields 4, 5 and 6.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags this type does not know are skipped without being kept, so
                                // they are lost if the message is written again.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which the handler below wraps.
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    author_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    source_ = s;
                                    break;
                                }
                                // A repeated string arrives as one record per element, so each
                                // occurrence of tag 34 appends one element, in wire order.
                                case 34: {
                                    String s = input.readStringRequireUtf8();
                                    // The list may still be the shared empty list from the
                                    // constructor, or a list frozen by MAKE_IMMUTABLE. Copying it
                                    // first leaves those untouched.
                                    if (!tagList_.isModifiable()) {
                                        tagList_ =
                                                GeneratedMessageLite.mutableCopy(tagList_);
                                    }
                                    tagList_.add(s);
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();
                                    if (!imageUrlList_.isModifiable()) {
                                        imageUrlList_ =
                                                GeneratedMessageLite.mutableCopy(imageUrlList_);
                                    }
                                    imageUrlList_.add(s);
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();
                                    if (!linkList_.isModifiable()) {
                                        linkList_ =
                                                GeneratedMessageLite.mutableCopy(linkList_);
                                    }
                                    linkList_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in a RuntimeException. setUnfinishedMessage attaches this
                            // partly filled message to the error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other I/O failure is turned into an
                            // InvalidProtocolBufferException carrying the same message, so the
                            // wrapped cause has one exception type in both paths.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // When the parse loop ends, control falls through from MERGE_FROM_STREAM into this
                // case and returns the default instance. The parsed data lives in this, not in the
                // returned value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking: the volatile PARSER is read without a lock first, the
                // class lock is taken only while it is null, and the second check stops two
                // threads from each installing a parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ContentInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ContentInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any requested operation that the switch above does not handle.
            throw new UnsupportedOperationException();
        }

        private static final ContentInfo DEFAULT_INSTANCE;

        static {
            // The default instance is built and then frozen. Its empty lists therefore cannot
            // change through the list getters, and every builder and parser that starts from it
            // sees the same empty values.
            DEFAULT_INSTANCE = new ContentInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<ContentInfo> PARSER;
        private int bitField0_;

        /**
         * Reached through the NEW_BUILDER case. Its private constructor starts from
         * DEFAULT_INSTANCE, and it declares no setters of its own.
         */
        public static final class ContentInfoBuilder extends
                GeneratedMessageLite.Builder<ContentInfo, ContentInfoBuilder> implements
                ContentInfoOrBuilder {
            private ContentInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static abstract interface ArticleInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Seven fields can be set through ArticleInfoBuilder: title, summary, count, thumbnail,
     * avatar, cover and footer. The other nineteen are filled only by parsing or merging. The four
     * message-typed fields stay null until set.
     */
    public static final class ArticleInfo extends
            GeneratedMessageLite<ArticleInfo, ArticleInfo.ArticleInfoBuilder> implements
            ArticleInfoOrBuilder {
        /**
         * Strings start empty and lists start shared and empty. Numbers and booleans keep Java's
         * zero and false. The four message fields stay null, which is how writeTo tells set from
         * unset.
         */
        private ArticleInfo() {
            title_ = "";
            author_ = "";
            source_ = "";
            summary_ = "";
            comments_ = emptyProtobufList();
            images_ = emptyProtobufList();
            tagList_ = emptyProtobufList();
            link_ = "";
            url_ = "";
            footer_ = "";
        }

        private String title_;

        /**
         * <code>string title = 1;</code>
         */
        public String getTitle() {
            return title_;
        }

        /**
         * <code>string title = 1;</code>
         */
        private void setTitle(
                String value) {
            // Null is rejected before assignment so title_ stays non-null for the isEmpty calls in
            // writeTo and getSerializedSize. This setter is private and reached only through
            // ArticleInfoBuilder.setTitle.
            if (value == null) {
                throw new NullPointerException();
            }
            title_ = value;
        }

        private String author_;

        /**
         * <code>string author = 2;</code>
         */
        public String getAuthor() {
            return author_;
        }

        private String source_;

        /**
         * <code>string source = 3;</code>
         */
        public String getSource() {
            return source_;
        }

        private String summary_;

        /**
         * <code>string summary = 4;</code>
         */
        public String getSummary() {
            return summary_;
        }

        /**
         * <code>string summary = 4;</code>
         */
        private void setSummary(
                String value) {
            // Same null guard as setTitle, so that summary_.isEmpty() in writeTo cannot fail.
            if (value == null) {
                throw new NullPointerException();
            }
            summary_ = value;
        }

        /**
         * A uint32 held in a Java int. Values of 2^31 and above read back as negative numbers, yet
         * round-trip unchanged, because the encoder treats the 32 bits as unsigned.
         */
        private int count_;

        /**
         * <code>uint32 count = 5;</code>
         */
        public int getCount() {
            return count_;
        }

        /**
         * <code>uint32 count = 5;</code>
         */
        private void setCount(int value) {

            // There is no range check, so any int is accepted. Setting 0 makes writeTo omit field
            // 5, the same as never setting it.
            count_ = value;
        }

        /**
         * Null means unset. Setting it, even to an empty message, makes writeTo emit field 6.
         */
        private DetailMessage thumbnail_;

        /**
         * <code>.DetailMessage thumbnail = 6;</code>
         */
        public DetailMessage getThumbnail() {
            // Never returns null, but it cannot tell unset from set-to-default. Code that needs
            // that difference must test thumbnail_ itself, as writeTo does.
            return thumbnail_ == null ? DetailMessage.getDefaultInstance() : thumbnail_;
        }

        /**
         * <code>.DetailMessage thumbnail = 6;</code>
         */
        private void setThumbnail(DetailMessage value) {
            // After this assignment, field 6 is written even for an empty DetailMessage: tag byte
            // 50 and length byte 0, two bytes.
            if (value == null) {
                throw new NullPointerException();
            }
            thumbnail_ = value;
        }

        /**
         * Repeated message field 7. Each element is encoded as a separate length-delimited record.
         */
        private Internal.ProtobufList<CommentInfo> comments_;

        /**
         * <code>repeated .CommentInfo comments = 7;</code>
         */
        public java.util.List<CommentInfo> getComments() {
            return comments_;
        }

        private Internal.ProtobufList<DetailMessage> images_;

        /**
         * <code>repeated .DetailMessage images = 8;</code>
         */
        public java.util.List<DetailMessage> getImages() {
            return images_;
        }

        private int views_;

        /**
         * <code>uint32 views = 9;</code>
         */
        public int getViews() {
            return views_;
        }

        private int likes_;

        /**
         * <code>uint32 likes = 10;</code>
         */
        public int getLikes() {
            return likes_;
        }

        /**
         * A uint64 held in a Java long. Values of 2^63 and above read back negative, yet
         * round-trip unchanged through writeUInt64 and readUInt64.
         */
        private long timestamp_;

        /**
         * <code>uint64 timestamp = 11;</code>
         */
        public long getTimestamp() {
            return timestamp_;
        }

        private int shares_;

        /**
         * <code>uint32 shares = 12;</code>
         */
        public int getShares() {
            return shares_;
        }

        private int replies_;

        /**
         * <code>uint32 replies = 13;</code>
         */
        public int getReplies() {
            return replies_;
        }

        private AvatarInfo avatar_;

        /**
         * <code>.AvatarInfo avatar = 14;</code>
         */
        public AvatarInfo getAvatar() {
            // Like getThumbnail, returns AvatarInfo's default when unset, so a null avatar_ is
            // never exposed to callers.
            return avatar_ == null ? AvatarInfo.getDefaultInstance() : avatar_;
        }

        /**
         * <code>.AvatarInfo avatar = 14;</code>
         */
        private void setAvatar(AvatarInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            avatar_ = value;
        }

        private ItemDetail cover_;

        /**
         * <code>.ItemDetail cover = 15;</code>
         */
        public ItemDetail getCover() {
            return cover_ == null ? ItemDetail.getDefaultInstance() : cover_;
        }

        /**
         * <code>.ItemDetail cover = 15;</code>
         */
        private void setCover(ItemDetail value) {
            if (value == null) {
                throw new NullPointerException();
            }
            cover_ = value;
        }

        /**
         * Field 16 has a tag that needs two bytes on the wire, unlike ContentInfo's list fields.
         */
        private Internal.ProtobufList<String> tagList_;

        /**
         * <code>repeated string tag_list = 16;</code>
         */
        public java.util.List<String> getTagList() {
            return tagList_;
        }

        private int rank_;

        /**
         * <code>uint32 rank = 17;</code>
         */
        public int getRank() {
            return rank_;
        }

        /**
         * false counts as absent, so pinned is written only when true.
         */
        private boolean pinned_;

        /**
         * <code>bool pinned = 18;</code>
         */
        public boolean getPinned() {
            return pinned_;
        }

        private int level_;

        /**
         * <code>uint32 level = 19;</code>
         */
        public int getLevel() {
            return level_;
        }

        private String link_;

        /**
         * <code>string link = 20;</code>
         */
        public String getLink() {
            return link_;
        }

        private long startTime_;

        /**
         * <code>uint64 start_time = 21;</code>
         */
        public long getStartTime() {
            return startTime_;
        }

        private long endTime_;

        /**
         * <code>uint64 end_time = 22;</code>
         */
        public long getEndTime() {
            return endTime_;
        }

        /**
         * No setter exists for this field, so it is non-null only after parsing or merging has put
         * a ContentInfo here.
         */
        private ContentInfo contentInfo_;

        /**
         * <code>.ContentInfo content_info = 23;</code>
         */
        public ContentInfo getContentInfo() {
            return contentInfo_ == null ? ContentInfo.getDefaultInstance() : contentInfo_;
        }

        private String url_;

        /**
         * <code>string url = 24;</code>
         */
        public String getUrl() {
            return url_;
        }

        private String footer_;

        /**
         * <code>string footer = 25;</code>
         */
        public String getFooter() {
            return footer_;
        }

        /**
         * <code>string footer = 25;</code>
         */
        private void setFooter(
                String value) {
            // Same null guard as setTitle, which keeps footer_.isEmpty() in writeTo from failing.
            if (value == null) {
                throw new NullPointerException();
            }
            footer_ = value;
        }

        private boolean flagged_;

        /**
         * <code>bool flagged = 26;</code>
         */
        public boolean getFlagged() {
            return flagged_;
        }

        /**
         * Writes fields in ascending number order, the order getSerializedSize sums them. Zero
         * numbers, false booleans, empty strings and null message fields are skipped. A set
         * message field is written even when it holds only defaults.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!author_.isEmpty()) {
                output.writeString(2, getAuthor());
            }
            if (!source_.isEmpty()) {
                output.writeString(3, getSource());
            }
            if (!summary_.isEmpty()) {
                output.writeString(4, getSummary());
            }
            if (count_ != 0) {
                // A uint32 becomes a base-128 varint. For example, count 300 gives tag byte 40
                // followed by 0xAC 0x02, three bytes. A negative int takes five varint bytes.
                output.writeUInt32(5, count_);
            }
            if (thumbnail_ != null) {
                output.writeMessage(6, getThumbnail());
            }
            // Each comment is written as its own field-7 record. The nested message's length
            // prefix comes from its own getSerializedSize.
            for (int i = 0; i < comments_.size(); i++) {
                output.writeMessage(7, comments_.get(i));
            }
            for (int i = 0; i < images_.size(); i++) {
                output.writeMessage(8, images_.get(i));
            }
            if (views_ != 0) {
                output.writeUInt32(9, views_);
            }
            if (likes_ != 0) {
                output.writeUInt32(10, likes_);
            }
            if (timestamp_ != 0L) {
                output.writeUInt64(11, timestamp_);
            }
            if (shares_ != 0) {
                output.writeUInt32(12, shares_);
            }
            if (replies_ != 0) {
                output.writeUInt32(13, replies_);
            }
            if (avatar_ != null) {
                output.writeMessage(14, getAvatar());
            }
            if (cover_ != null) {
                output.writeMessage(15, getCover());
            }
            // Each element gets the two-byte field-16 tag and then its length-prefixed UTF-8
            // bytes.
            for (int i = 0; i < tagList_.size(); i++) {
                output.writeString(16, tagList_.get(i));
            }
            if (rank_ != 0) {
                output.writeUInt32(17, rank_);
            }
            if (pinned_ != false) {
                output.writeBool(18, pinned_);
            }
            if (level_ != 0) {
                output.writeUInt32(19, level_);
            }
            if (!link_.isEmpty()) {
                output.writeString(20, getLink());
            }
            if (startTime_ != 0L) {
                output.writeUInt64(21, startTime_);
            }
            if (endTime_ != 0L) {
                output.writeUInt64(22, endTime_);
            }
            if (contentInfo_ != null) {
                output.writeMessage(23, getContentInfo());
            }
            if (!url_.isEmpty()) {
                output.writeString(24, getUrl());
            }
            if (!footer_.isEmpty()) {
                output.writeString(25, getFooter());
            }
            if (flagged_ != false) {
                output.writeBool(26, flagged_);
            }
        }

        /**
         * Every branch mirrors a branch in writeTo. A field added to one method but not the other
         * makes the computed size disagree with the bytes actually written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!author_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAuthor());
            }
            if (!source_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSource());
            }
            if (!summary_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getSummary());
            }
            if (count_ != 0) {
                size += CodedOutputStream.computeUInt32Size(5, count_);
            }
            if (thumbnail_ != null) {
                // computeMessageSize counts the tag, the length varint and the nested message's
                // own getSerializedSize. That nested size is cached in the nested message, so it
                // too must not change after being sized.
                size += CodedOutputStream.computeMessageSize(6, getThumbnail());
            }
            for (int i = 0; i < comments_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(7, comments_.get(i));
            }
            for (int i = 0; i < images_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(8, images_.get(i));
            }
            if (views_ != 0) {
                size += CodedOutputStream.computeUInt32Size(9, views_);
            }
            if (likes_ != 0) {
                size += CodedOutputStream.computeUInt32Size(10, likes_);
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(11, timestamp_);
            }
            if (shares_ != 0) {
                size += CodedOutputStream.computeUInt32Size(12, shares_);
            }
            if (replies_ != 0) {
                size += CodedOutputStream.computeUInt32Size(13, replies_);
            }
            if (avatar_ != null) {
                size += CodedOutputStream.computeMessageSize(14, getAvatar());
            }
            if (cover_ != null) {
                size += CodedOutputStream.computeMessageSize(15, getCover());
            }
            {
                int dataSize = 0;
                for (int i = 0; i < tagList_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(tagList_.get(i));
                }
                size += dataSize;
                // Field 16 with wire type 2 has tag 16 << 3 | 2 = 130, which is at least 128 and
                // so needs two varint bytes. That is why each element costs 2 tag bytes here,
                // against 1 in ContentInfo. For example, three one-character tags give dataSize 3
                // × 2 = 6, plus 6 tag bytes, for 12.
                size += 2 * getTagList().size();
            }
            if (rank_ != 0) {
                size += CodedOutputStream.computeUInt32Size(17, rank_);
            }
            if (pinned_ != false) {
                size += CodedOutputStream.computeBoolSize(18, pinned_);
            }
            if (level_ != 0) {
                size += CodedOutputStream.computeUInt32Size(19, level_);
            }
            if (!link_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(20, getLink());
            }
            if (startTime_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(21, startTime_);
            }
            if (endTime_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(22, endTime_);
            }
            if (contentInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(23, getContentInfo());
            }
            if (!url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(24, getUrl());
            }
            if (!footer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(25, getFooter());
            }
            if (flagged_ != false) {
                size += CodedOutputStream.computeBoolSize(26, flagged_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Created through toBuilder on the frozen default instance, so a new builder starts with
         * all fields at their defaults.
         */
        public static ArticleInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ArticleInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ArticleInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ArticleInfo();
                }
                // As in ContentInfo, no field is checked, including the nested messages, and the
                // default instance is returned.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the three lists only. Nested messages held in thumbnail_, avatar_,
                // cover_, contentInfo_ and the list elements are not touched here.
                case MAKE_IMMUTABLE: {
                    comments_.makeImmutable();
                    images_.makeImmutable();
                    tagList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new ArticleInfoBuilder();
                }
                // Presence for scalars is a non-zero number, true, or a non-empty string. Message
                // fields go to visitMessage with both references, either of which may be null. The
                // visitor decides each field from these presence flags.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ArticleInfo other = (ArticleInfo) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    author_ = visitor.visitString(!author_.isEmpty(), author_,
                            !other.author_.isEmpty(), other.author_);
                    source_ = visitor.visitString(!source_.isEmpty(), source_,
                            !other.source_.isEmpty(), other.source_);
                    summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
                            !other.summary_.isEmpty(), other.summary_);
                    count_ = visitor.visitInt(count_ != 0, count_,
                            other.count_ != 0, other.count_);
                    thumbnail_ = visitor.visitMessage(thumbnail_, other.thumbnail_);
                    comments_ = visitor.visitList(comments_, other.comments_);
                    images_ = visitor.visitList(images_, other.images_);
                    views_ = visitor.visitInt(views_ != 0, views_,
                            other.views_ != 0, other.views_);
                    likes_ = visitor.visitInt(likes_ != 0, likes_,
                            other.likes_ != 0, other.likes_);
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    shares_ = visitor.visitInt(shares_ != 0, shares_,
                            other.shares_ != 0, other.shares_);
                    replies_ = visitor.visitInt(replies_ != 0, replies_,
                            other.replies_ != 0, other.replies_);
                    avatar_ = visitor.visitMessage(avatar_, other.avatar_);
                    cover_ = visitor.visitMessage(cover_, other.cover_);
                    tagList_ = visitor.visitList(tagList_, other.tagList_);
                    rank_ = visitor.visitInt(rank_ != 0, rank_,
                            other.rank_ != 0, other.rank_);
                    pinned_ = visitor.visitBoolean(pinned_ != false, pinned_,
                            other.pinned_ != false, other.pinned_);
                    level_ = visitor.visitInt(level_ != 0, level_,
                            other.level_ != 0, other.level_);
                    link_ = visitor.visitString(!link_.isEmpty(), link_,
                            !other.link_.isEmpty(), other.link_);
                    startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
                            other.startTime_ != 0L, other.startTime_);
                    endTime_ = visitor.visitLong(endTime_ != 0L, endTime_,
                            other.endTime_ != 0L, other.endTime_);
                    contentInfo_ = visitor.visitMessage(contentInfo_, other.contentInfo_);
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                            !other.url_.isEmpty(), other.url_);
                    footer_ = visitor.visitString(!footer_.isEmpty(), footer_,
                            !other.footer_.isEmpty(), other.footer_);
                    flagged_ = visitor.visitBoolean(flagged_ != false, flagged_,
                            other.flagged_ != false, other.flagged_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Same loop shape as ContentInfo's. String and scalar fields keep the last value
                // read. Lists append. A singular message field that appears again is merged into
                // the earlier value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    author_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    source_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    summary_ = s;
                                    break;
                                }
                                // Tag 40 is 5 << 3 | 0, which is field 5 as a varint.
                                case 40: {

                                    count_ = input.readUInt32();
                                    break;
                                }
                                // Tag 50 is field 6. If a thumbnail was already set, the newly
                                // read message is merged into a builder of the old one, so fields
                                // from both occurrences combine. buildPartial returns that result
                                // without an initialization check.
                                case 50: {
                                    DetailMessage.DetailMessageBuilder subBuilder = null;
                                    if (thumbnail_ != null) {
                                        subBuilder = thumbnail_.toBuilder();
                                    }
                                    thumbnail_ = input.readMessage(DetailMessage.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(thumbnail_);
                                        thumbnail_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 58 is field 7. Every occurrence appends one parsed
                                // CommentInfo, so the list keeps the order the comments arrive in.
                                case 58: {
                                    if (!comments_.isModifiable()) {
                                        comments_ =
                                                GeneratedMessageLite.mutableCopy(comments_);
                                    }
                                    comments_.add(
                                            input.readMessage(CommentInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 66: {
                                    if (!images_.isModifiable()) {
                                        images_ =
                                                GeneratedMessageLite.mutableCopy(images_);
                                    }
                                    images_.add(
                                            input.readMessage(DetailMessage.parser(), extensionRegistry));
                                    break;
                                }
                                // Tags 72, 80, 88, 96 and 104 are fields 9 to 13 as varints. A
                                // later occurrence overwrites an earlier one.
                                case 72: {

                                    views_ = input.readUInt32();
                                    break;
                                }
                                case 80: {

                                    likes_ = input.readUInt32();
                                    break;
                                }
                                case 88: {

                                    timestamp_ = input.readUInt64();
                                    break;
                                }
                                case 96: {

                                    shares_ = input.readUInt32();
                                    break;
                                }
                                case 104: {

                                    replies_ = input.readUInt32();
                                    break;
                                }
                                // Tag 114 is field 14, handled with the same merge-on-repeat steps
                                // as thumbnail.
                                case 114: {
                                    AvatarInfo.AvatarInfoBuilder subBuilder = null;
                                    if (avatar_ != null) {
                                        subBuilder = avatar_.toBuilder();
                                    }
                                    avatar_ =
                                            input.readMessage(AvatarInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(avatar_);
                                        avatar_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 122: {
                                    ItemDetail.ItemDetailBuilder subBuilder = null;
                                    if (cover_ != null) {
                                        subBuilder = cover_.toBuilder();
                                    }
                                    cover_ = input.readMessage(ItemDetail.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(cover_);
                                        cover_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 130 is field 16, length-delimited. readTag has already
                                // decoded it from its two varint bytes.
                                case 130: {
                                    String s = input.readStringRequireUtf8();
                                    if (!tagList_.isModifiable()) {
                                        tagList_ =
                                                GeneratedMessageLite.mutableCopy(tagList_);
                                    }
                                    tagList_.add(s);
                                    break;
                                }
                                // Tags 136 to 176 step by 8 and cover fields 17 to 22, all wire
                                // type 0: rank, pinned, level, then link at 162, which is wire
                                // type 2, then start and end time.
                                case 136: {

                                    rank_ = input.readUInt32();
                                    break;
                                }
                                case 144: {

                                    pinned_ = input.readBool();
                                    break;
                                }
                                case 152: {

                                    level_ = input.readUInt32();
                                    break;
                                }
                                case 162: {
                                    String s = input.readStringRequireUtf8();

                                    link_ = s;
                                    break;
                                }
                                case 168: {

                                    startTime_ = input.readUInt64();
                                    break;
                                }
                                case 176: {

                                    endTime_ = input.readUInt64();
                                    break;
                                }
                                // Tag 186 is field 23. ContentInfo.parser() runs ContentInfo's own
                                // MERGE_FROM_STREAM case, then the result merges into any earlier
                                // content_info as with the other message fields.
                                case 186: {
                                    ContentInfo.ContentInfoBuilder subBuilder = null;
                                    if (contentInfo_ != null) {
                                        subBuilder = contentInfo_.toBuilder();
                                    }
                                    contentInfo_ = input.readMessage(ContentInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(contentInfo_);
                                        contentInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tags 194 and 202 are fields 24 and 25, both strings. Tag 208 is
                                // field 26, a boolean.
                                case 194: {
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    break;
                                }
                                case 202: {
                                    String s = input.readStringRequireUtf8();

                                    footer_ = s;
                                    break;
                                }
                                case 208: {

                                    flagged_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The error is wrapped because dynamicMethod declares no checked
                            // exceptions. The partly parsed ArticleInfo is attached to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fall-through once the parse loop ends. The parsed values stay in this
                // instance, and only the default instance is returned.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Same double-checked locking on the volatile PARSER, this time using
                // ArticleInfo.class as the lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ArticleInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ArticleInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ArticleInfo DEFAULT_INSTANCE;

        static {
            // The default instance is frozen here, before any builder or parser created from it
            // can use it.
            DEFAULT_INSTANCE = new ArticleInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<ArticleInfo> PARSER;
        private int bitField0_;

        /**
         * Each setter calls copyOnWrite before the private setter on the underlying instance and
         * returns this for chaining. No builder setter exists for the other nineteen fields.
         */
        public static final class ArticleInfoBuilder extends
                GeneratedMessageLite.Builder<ArticleInfo, ArticleInfoBuilder> implements
                ArticleInfoOrBuilder {
            private ArticleInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite makes the builder work on its own copy of the message before changing
             * it, so a message already returned by build keeps its values. Negative and zero
             * counts pass through unchecked.
             */
            public ArticleInfoBuilder setCount(int value) {
                copyOnWrite();
                ((ArticleInfo) instance).setCount(value);
                return this;
            }

            /**
             * A null cover makes ArticleInfo.setCover throw NullPointerException. This happens
             * after copyOnWrite has run and before any field changes.
             */
            public ArticleInfoBuilder setCover(ItemDetail value) {
                copyOnWrite();
                ((ArticleInfo) instance).setCover(value);
                return this;
            }

            /**
             * Any non-null DetailMessage, including an empty one, makes field 6 appear in the
             * output.
             */
            public ArticleInfoBuilder setThumbnail(DetailMessage value) {
                copyOnWrite();
                ((ArticleInfo) instance).setThumbnail(value);
                return this;
            }

            /**
             * Null is refused by ArticleInfo.setAvatar with a NullPointerException, and avatar_
             * keeps its earlier value.
             */
            public ArticleInfoBuilder setAvatar(AvatarInfo value) {
                copyOnWrite();
                ((ArticleInfo) instance).setAvatar(value);
                return this;
            }

            /**
             * The same null rule applies to title, summary and footer. An empty string is accepted
             * and leaves that field out of the output.
             */
            public ArticleInfoBuilder setTitle(String value) {
                copyOnWrite();
                ((ArticleInfo) instance).setTitle(value);
                return this;
            }

            public ArticleInfoBuilder setSummary(String value) {
                copyOnWrite();
                ((ArticleInfo) instance).setSummary(value);
                return this;
            }


            /**
             * The last builder setter. Footer is field 25, and it is written only when non-empty.
             */
            public ArticleInfoBuilder setFooter(String value) {
                copyOnWrite();
                ((ArticleInfo) instance).setFooter(value);
                return this;
            }
        }

    }

}

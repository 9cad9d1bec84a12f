/*
 * Holds a protobuf-lite message with twenty numbered fields: two strings and a note string, an
 * embedded UserInfo, integer, long, boolean and double scalars, three repeated NodeInfo lists and
 * a string-to-string map. The GeneratedMessageLite base calls dynamicMethod with a MethodToInvoke
 * selector for instance creation, freezing, builders, visiting, parsing and parser lookup, while
 * getSerializedSize and writeTo produce output. Both output methods test each field in the same
 * order and skip default values (empty string, zero, false, null), so the reported size matches
 * the bytes written. A shared DEFAULT_INSTANCE, frozen in a static block, backs the builder, the
 * parser and defaultInstance().
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.GeneratedMessageLite;
import com.jaltabex.modules.protobuf.messages6.NodeProto;
import com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo;

/**
 * Outer holder only; it contains the message type and its read interface and has no state of its
 * own.
 */
public final class ProfileMessageOuter {
    /**
     * Fields are assigned directly while parsing or visiting, then MAKE_IMMUTABLE locks the list
     * and map fields; the scalar fields have no lock of their own.
     */
    public static final class ProfileMessage
            extends GeneratedMessageLite<ProfileMessage, ProfileMessage.Builder>
            implements ProfileMessageOrBuilder {
        /**
         * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static block; callers
         * start from defaultInstance(), parser() or the builder.
         */
        private ProfileMessage() {}
        /**
         * Proto3 string for field 1; the empty string counts as unset and is neither sized nor
         * written.
         */
        private String title_ = "";
        public String getTitle() {
            return title_;
        }
        /**
         * Declares no setters of its own; it only hands DEFAULT_INSTANCE to the base builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ProfileMessage, Builder> implements ProfileMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ProfileMessage();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the repeated and map fields need locking; once locked they refuse adds
                    // and puts, which is why parsing copies them before its first add.
                    items_.makeImmutable();
                    children_.makeImmutable();
                    related_.makeImmutable();
                    labels_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message. With the merge visitor, each
                    // scalar visit returns the other value when the other presence flag is true
                    // and keeps this one otherwise: title_ "a" against other.title_ "" stays "a",
                    // while "" against "b" becomes "b". Lists are appended and maps combined.
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    ProfileMessage other = (ProfileMessage) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_,
                            !other.subtitle_.isEmpty(), other.subtitle_);
                    // visitMessage takes both sub-messages, so with the merge visitor a set info_
                    // on each side is combined rather than one simply replacing the other.
                    info_ = visitor.visitMessage(info_, other.info_);
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    count_ = visitor.visitInt(count_ != 0, count_,
                            other.count_ != 0, other.count_);
                    score_ = visitor.visitInt(score_ != 0, score_,
                            other.score_ != 0, other.score_);
                    // Booleans pass their own value as the presence flag because false is the
                    // proto3 default, so merging can turn false into true but a false in other
                    // never clears a true here.
                    enabled_ = visitor.visitBoolean(enabled_, enabled_,
                            other.enabled_, other.enabled_);
                    visible_ = visitor.visitBoolean(visible_, visible_,
                            other.visible_, other.visible_);
                    pinned_ = visitor.visitBoolean(pinned_, pinned_,
                            other.pinned_, other.pinned_);
                    note_ = visitor.visitString(!note_.isEmpty(), note_,
                            !other.note_.isEmpty(), other.note_);
                    items_ = visitor.visitList(items_, other.items_);
                    children_ = visitor.visitList(children_, other.children_);
                    related_ = visitor.visitList(related_, other.related_);
                    labels_ = visitor.visitMap(labels_, other.internalGetLabels());
                    starred_ = visitor.visitBoolean(starred_, starred_,
                            other.starred_, other.starred_);
                    locked_ = visitor.visitBoolean(locked_, locked_,
                            other.locked_, other.locked_);
                    shared_ = visitor.visitBoolean(shared_, shared_,
                            other.shared_, other.shared_);
                    muted_ = visitor.visitBoolean(muted_, muted_,
                            other.muted_, other.muted_);
                    rating_ = visitor.visitDouble(rating_ != 0D, rating_,
                            other.rating_ != 0D, other.rating_);
                    verified_ = visitor.visitBoolean(verified_, verified_,
                            other.verified_, other.verified_);
                    // bitField0_ is combined only for the merge visitor; any other visitor leaves
                    // it as it is.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Each pass reads one tag, which packs field number and wire type as (field <<
                    // 3) | type: 10 is 1 << 3 | 2 (title, length-delimited) and 32 is 4 << 3 | 0
                    // (timestamp, varint).
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are skipped and dropped; skipField returns
                                    // false on an end-group tag, which also stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with InvalidProtocolBufferException, handled by the catch
                                    // below.
                                    String s = input.readStringRequireUtf8();
                                    title_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();
                                    subtitle_ = s;
                                    break;
                                }
                                case 26: {
                                    // When info_ is already set, from earlier input or a repeated
                                    // field 3, the new message is merged into it rather than
                                    // replacing it; toBuilder captures the current value before
                                    // readMessage overwrites info_.
                                    UserInfo.Builder subBuilder = null;
                                    if (info_ != null) {
                                        subBuilder = info_.toBuilder();
                                    }
                                    info_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(info_);
                                        info_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 32: {
                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                case 40: {
                                    // int32 is read as a varint, so a negative count_ arrives as a
                                    // ten-byte sign-extended value and is truncated back to 32
                                    // bits here.
                                    count_ = input.readInt32();
                                    break;
                                }
                                case 48: {
                                    score_ = input.readInt32();
                                    break;
                                }
                                case 56: {
                                    enabled_ = input.readBool();
                                    break;
                                }
                                case 64: {
                                    visible_ = input.readBool();
                                    break;
                                }
                                case 72: {
                                    pinned_ = input.readBool();
                                    break;
                                }
                                case 82: {
                                    String s = input.readStringRequireUtf8();
                                    note_ = s;
                                    break;
                                }
                                case 90: {
                                    // items_ may be the shared empty list or a locked list, so the
                                    // first add copies it and later adds in the same parse reuse
                                    // that copy; each tag-90 record appends one NodeInfo in wire
                                    // order.
                                    if (!items_.isModifiable()) {
                                        items_ = GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    items_.add(
                                            input.readMessage(NodeProto.NodeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 98: {
                                    if (!children_.isModifiable()) {
                                        children_ = GeneratedMessageLite.mutableCopy(children_);
                                    }
                                    children_.add(
                                            input.readMessage(NodeProto.NodeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 106: {
                                    if (!related_.isModifiable()) {
                                        related_ = GeneratedMessageLite.mutableCopy(related_);
                                    }
                                    related_.add(
                                            input.readMessage(NodeProto.NodeInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 114: {
                                    // Tag 114 is 14 << 3 | 2; each occurrence holds one
                                    // length-delimited key/value entry that parseInto puts into
                                    // labels_, so a key read twice keeps its last value.
                                    if (!labels_.isMutable()) {
                                        labels_ = labels_.mutableCopy();
                                    }
                                    LabelsEntryHolder.DEFAULT_ENTRY.parseInto(labels_, input, extensionRegistry);
                                    break;
                                }
                                case 120: {
                                    starred_ = input.readBool();
                                    break;
                                }
                                // Fields from 16 up have tags of 128 or more, which take two
                                // varint bytes; readTag returns the decoded number, so the case
                                // label is still 16 << 3 | 0 = 128.
                                case 128: {
                                    locked_ = input.readBool();
                                    break;
                                }
                                case 136: {
                                    shared_ = input.readBool();
                                    break;
                                }
                                case 144: {
                                    muted_ = input.readBool();
                                    break;
                                }
                                // 153 is 19 << 3 | 1; wire type 1 is a fixed 64-bit value, the
                                // eight bytes of the double.
                                case 153: {
                                    rating_ = input.readDouble();
                                    break;
                                }
                                case 160: {
                                    verified_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors
                            // travel inside a RuntimeException, with the partly filled message
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so both paths carry the same
                            // exception type and unfinished message.
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: PARSER is volatile, so a thread that sees it
                    // non-null sees a fully built parser, and the lock keeps a second one from
                    // being made.
                    if (PARSER == null) {
                        synchronized (ProfileMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ProfileMessage DEFAULT_INSTANCE;
        static {
            // Built once when the class loads and frozen at once, so its empty lists and map stay
            // locked and every reader can share it.
            DEFAULT_INSTANCE = new ProfileMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static ProfileMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<ProfileMessage> parser() {
            // getParserForType on the default instance comes back into dynamicMethod through
            // GET_PARSER, so the parser is created lazily on the first call.
            return DEFAULT_INSTANCE.getParserForType();
        }
        private static volatile com.google.protobuf.Parser<ProfileMessage> PARSER;

        // Default entry of the string-to-string labels map (field 14).
        private static final class LabelsEntryHolder {
            /**
             * The nested holder delays building this entry until labels are first parsed, sized or
             * written; key and value both default to the empty string and are typed STRING on the
             * wire.
             */
            static final com.google.protobuf.MapEntryLite<
                    String, String> DEFAULT_ENTRY =
                    com.google.protobuf.MapEntryLite
                            .<String, String>newDefaultInstance(
                                    com.google.protobuf.WireFormat.FieldType.STRING, "",
                                    com.google.protobuf.WireFormat.FieldType.STRING, "");
        }

        /**
         * Starts as the shared empty map field, which parsing copies before its first put.
         */
        private com.google.protobuf.MapFieldLite<
                String, String> labels_ = com.google.protobuf.MapFieldLite.emptyMapField();
        /**
         * Raw access to the map for visiting, sizing and writing.
         */
        private com.google.protobuf.MapFieldLite<String, String> internalGetLabels() { return labels_; }

        public String getSubtitle() {
            return subtitle_;
        }

        private String subtitle_ = "";

        /**
         * null means field 3 is absent; getInfo substitutes the UserInfo default so callers never
         * get null, but the output methods test info_ itself, so a parsed empty UserInfo is still
         * written as a zero-length field.
         */
        private UserInfo info_;
        public UserInfo getInfo() {
            return info_ == null ? UserInfo.getDefaultInstance() : info_;
        }

        private long timestamp_;
        public long getTimestamp() {
            return timestamp_;
        }

        private int count_;
        public int getCount() {
            return count_;
        }

        private int score_;
        public int getScore() {
            return score_;
        }

        private boolean enabled_;
        public boolean getEnabled() {
            return enabled_;
        }

        private boolean visible_;
        public boolean isVisible() {
            return visible_;
        }

        private boolean pinned_;
        public boolean isPinned() {
            return pinned_;
        }

        private String note_ = "";
        public String getNote() {
            return note_;
        }
        private com.google.protobuf.Internal.ProtobufList<NodeProto.NodeInfo> items_ =
                emptyProtobufList();
        /**
         * Returns the internal list itself, so once the message is frozen the list refuses changes
         * made through it.
         */
        public java.util.List<NodeProto.NodeInfo> getItems() {
            return items_;
        }
        private com.google.protobuf.Internal.ProtobufList<NodeProto.NodeInfo> children_ =
                emptyProtobufList();
        public java.util.List<NodeProto.NodeInfo> getChildren() {
            return children_;
        }
        private com.google.protobuf.Internal.ProtobufList<NodeProto.NodeInfo> related_ =
                emptyProtobufList();
        public java.util.List<NodeProto.NodeInfo> getRelated() {
            return related_;
        }
        private boolean starred_;
        public boolean isStarred() {
            return starred_;
        }

        private boolean locked_;
        public boolean isLocked() {
            return locked_;
        }

        private boolean shared_;
        public boolean isShared() {
            return shared_;
        }

        private boolean muted_;
        public boolean isMuted() {
            return muted_;
        }

        /**
         * Written only when rating_ != 0D; -0.0 compares equal to 0.0 and is dropped, while NaN
         * compares unequal and is written.
         */
        private double rating_;
        public double getRating() {
            return rating_;
        }

        private boolean verified_;
        public boolean isVerified() {
            return verified_;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; the first call stores the total, so the cached
            // value assumes the fields no longer change afterwards.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!title_.isEmpty()) {
                // computeStringSize counts tag, length prefix and UTF-8 bytes: title "abc" as
                // field 1 costs 1 + 1 + 3 = 5 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getTitle());
            }
            if (!subtitle_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getSubtitle());
            }
            if (info_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getInfo());
            }
            if (timestamp_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, timestamp_);
            }
            if (count_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, count_);
            }
            if (score_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, score_);
            }
            if (enabled_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(7, enabled_);
            }
            if (visible_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(8, visible_);
            }
            if (pinned_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(9, pinned_);
            }
            if (!note_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(10, getNote());
            }
            // Each element is sized on its own with a tag and a length prefix, since repeated
            // messages are not packed.
            for (int i = 0; i < items_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, items_.get(i));
            }
            for (int i = 0; i < children_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, children_.get(i));
            }
            for (int i = 0; i < related_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(13, related_.get(i));
            }
            for (java.util.Map.Entry<String, String> entry
                    : internalGetLabels().entrySet()) {
                // Each map entry is sized as a nested message under field 14, holding the key as
                // field 1 and the value as field 2.
                size += LabelsEntryHolder.DEFAULT_ENTRY.computeMessageSize(14, entry.getKey(), entry.getValue());
            }
            if (starred_ != false) {
                // Field 15 costs 2 bytes (tag 120 plus the value byte); fields 16 to 20 need
                // two-byte tags, so a true boolean there costs 3.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(15, starred_);
            }
            if (locked_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(16, locked_);
            }
            if (shared_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(17, shared_);
            }
            if (muted_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(18, muted_);
            }
            if (rating_ != 0D) {
                // A nonzero double costs 10 bytes here: the two-byte tag 153 plus eight fixed
                // bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(19, rating_);
            }
            if (verified_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(20, verified_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // The conditions must match getSerializedSize one for one, or the written length and
            // the memoized size disagree; fields go out in ascending field-number order.
            if (!title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!subtitle_.isEmpty()) {
                output.writeString(2, getSubtitle());
            }
            if (info_ != null) {
                output.writeMessage(3, getInfo());
            }
            if (timestamp_ != 0L) {
                output.writeInt64(4, timestamp_);
            }
            if (count_ != 0) {
                output.writeInt32(5, count_);
            }
            if (score_ != 0) {
                output.writeInt32(6, score_);
            }
            if (enabled_ != false) {
                output.writeBool(7, enabled_);
            }
            if (visible_ != false) {
                output.writeBool(8, visible_);
            }
            if (pinned_ != false) {
                output.writeBool(9, pinned_);
            }
            if (!note_.isEmpty()) {
                output.writeString(10, getNote());
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(11, items_.get(i));
            }
            for (int i = 0; i < children_.size(); i++) {
                output.writeMessage(12, children_.get(i));
            }
            for (int i = 0; i < related_.size(); i++) {
                output.writeMessage(13, related_.get(i));
            }
            for (java.util.Map.Entry<String, String> entry
                    : internalGetLabels().entrySet()) {
                // Entries are written in the map's iteration order, each as a field-14 message
                // with its own key and value.
                LabelsEntryHolder.DEFAULT_ENTRY.serializeTo(output, 14, entry.getKey(), entry.getValue());
            }
            if (starred_ != false) {
                output.writeBool(15, starred_);
            }
            if (locked_ != false) {
                output.writeBool(16, locked_);
            }
            if (shared_ != false) {
                output.writeBool(17, shared_);
            }
            if (muted_ != false) {
                output.writeBool(18, muted_);
            }
            if (rating_ != 0D) {
                output.writeDouble(19, rating_);
            }
            if (verified_ != false) {
                output.writeBool(20, verified_);
            }
        }
        /**
         * Presence bits, combined with the other message's bits during a merge visit.
         */
        private int bitField0_;
    }

    /**
     * Declares no accessors, so code holding this type sees only the MessageLiteOrBuilder methods.
     */
    public interface ProfileMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
}

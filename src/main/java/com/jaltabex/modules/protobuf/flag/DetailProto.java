/*
 * Defines the Detail protobuf-lite message, with ten string fields, a repeated string list, a
 * nested ImageProto.Extra and a boolean, numbered 1 to 13 on the wire. Callers get a DetailBuilder
 * from newBuilder, which starts from the shared immutable DEFAULT_INSTANCE. Each builder setter
 * calls copyOnWrite before changing the wrapped instance, then forwards to a private setter on
 * Detail. Incoming bytes are decoded in the MERGE_FROM_STREAM branch of dynamicMethod, and
 * outgoing bytes come from getSerializedSize and writeTo. Those last two must check the same
 * fields in the same order, because the length they compute has to match the bytes written.
 */
package com.jaltabex.modules.protobuf.flag;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;
import java.util.List;

public final class DetailProto {

    public interface DetailOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Detail extends GeneratedMessageLite<Detail, Detail.DetailBuilder> implements DetailOrBuilder {

        /**
         * Shared prototype, frozen in the static block; newBuilder, the parser and the
         * GET_DEFAULT_INSTANCE and IS_INITIALIZED branches all hand it out or start from it.
         */
        private static final Detail DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch; volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<Detail> PARSER = null;
        /**
         * Only read or written in the VISIT branch, where a merge ORs the other message's bits
         * into this one.
         */
        private int bitField0;
        private String address = "";
        private String coverUrl = "";
        private String description = "";
        private String email = "";
        private String imageUrl = "";
        /**
         * Null means unset: getMedia then returns the Extra default instance, while
         * getSerializedSize and writeTo test this field directly so an unset media is not encoded.
         */
        private ImageProto.Extra media;
        private String name = "";
        private String phone = "";
        private String remark = "";
        /**
         * Starts as the shared empty list; ensureTagsIsMutable or the field-7 parse branch swaps
         * in a mutable copy before the first add.
         */
        private Internal.ProtobufList<String> tags = emptyProtobufList();
        private String url = "";
        private String website = "";
        /**
         * Written to the wire only when true, so false and absent read back the same.
         */
        private boolean launchFlag;

        /**
         * Each setter first calls copyOnWrite so that a message already built from this builder,
         * or DEFAULT_INSTANCE itself, is not changed in place.
         */
        public static final class DetailBuilder extends Builder<Detail, Detail.DetailBuilder> implements DetailOrBuilder {

            private DetailBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public DetailBuilder setMedia(ImageProto.Extra value) {
                copyOnWrite();
                ((Detail) this.instance).setMedia(value);
                return this;
            }

            /**
             * Appends to any tags already present rather than replacing them.
             */
            public DetailBuilder addAllTags(Iterable<String> it) {
                copyOnWrite();
                ((Detail) this.instance).addAllTags(it);
                return this;
            }

            public DetailBuilder setName(String str) {
                copyOnWrite();
                ((Detail) this.instance).setName(str);
                return this;
            }

            public DetailBuilder setDescription(String str) {
                copyOnWrite();
                ((Detail) this.instance).setDescription(str);
                return this;
            }

            public DetailBuilder setAddress(String str) {
                copyOnWrite();
                ((Detail) this.instance).setAddress(str);
                return this;
            }

            public DetailBuilder setPhone(String str) {
                copyOnWrite();
                ((Detail) this.instance).setPhone(str);
                return this;
            }

            public DetailBuilder setEmail(String str) {
                copyOnWrite();
                ((Detail) this.instance).setEmail(str);
                return this;
            }

            public DetailBuilder setWebsite(String str) {
                copyOnWrite();
                ((Detail) this.instance).setWebsite(str);
                return this;
            }

            public DetailBuilder setUrl(String str) {
                copyOnWrite();
                ((Detail) this.instance).setUrl(str);
                return this;
            }

            public DetailBuilder setCoverUrl(String str) {
                copyOnWrite();
                ((Detail) this.instance).setCoverUrl(str);
                return this;
            }

            public DetailBuilder setLaunchFlag(boolean value) {
                copyOnWrite();
                ((Detail) this.instance).launchFlag = value;
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE = new Detail();
            // Runs the MAKE_IMMUTABLE branch of dynamicMethod, which freezes the tags list so the
            // shared default cannot be altered through getTagsList.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Detail() {
        }

        public static DetailBuilder newBuilder() {
            // The builder wraps the default instance, and its first setter call makes the private
            // copy.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String getName() {
            return this.name;
        }

        public String getDescription() {
            return this.description;
        }

        public String getAddress() {
            return this.address;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getEmail() {
            return this.email;
        }

        public String getWebsite() {
            return this.website;
        }

        public List<String> getTagsList() {
            // Returns the internal list itself rather than a copy.
            return this.tags;
        }

        public String getUrl() {
            return this.url;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getCoverUrl() {
            return this.coverUrl;
        }

        public String getRemark() {
            return this.remark;
        }

        public ImageProto.Extra getMedia() {
            // Substitutes the Extra default instance for an unset media so callers never receive
            // null.
            if (this.media == null) {
                return ImageProto.Extra.getDefaultInstance();
            }
            return this.media;
        }

        /**
         * Field 13: the launch flag the client sends with the request.
         */
        public boolean getLaunchFlag() {
            return this.launchFlag;
        }

        private void setMedia(ImageProto.Extra value) {
            // Rejecting null keeps every string field non-null, which the isEmpty checks in VISIT,
            // getSerializedSize and writeTo rely on; the other private setters follow the same
            // rule.
            if (value == null) {
                throw new NullPointerException();
            }
            this.media = value;
        }

        private void addAllTags(Iterable<String> iterable) {
            // Guarantees the list is modifiable before addAll writes into it; the list may be the
            // frozen empty default.
            ensureTagsIsMutable();
            AbstractMessageLite.addAll(iterable, this.tags);
        }

        private void setName(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.name = str;
        }

        private void setDescription(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.description = str;
        }

        private void setAddress(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.address = str;
        }

        private void setPhone(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.phone = str;
        }

        private void setEmail(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.email = str;
        }

        private void setWebsite(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.website = str;
        }

        private void setUrl(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.url = str;
        }

        private void setCoverUrl(String str) {
            if (str == null) {
                throw new NullPointerException();
            }
            this.coverUrl = str;
        }

        private void ensureTagsIsMutable() {
            // Copies only when the current list is frozen, so repeated adds on an already mutable
            // list reuse it.
            if (!this.tags.isModifiable()) {
                this.tags = mutableCopy(this.tags);
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            // Single dispatch point the protobuf-lite runtime calls for instance creation,
            // freezing, merging, parsing and parser lookup.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Detail();
                case IS_INITIALIZED:
                    // A non-null result is read as initialized; no field here is required, so the
                    // answer never depends on content.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the list needs freezing; the other fields hold strings, a boolean or a
                    // message reference.
                    this.tags.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new DetailBuilder();
                case VISIT:
                    Visitor visitor = (Visitor) obj;
                    Detail detail = (Detail) obj2;
                    // For a merge, visitString keeps the other message's value when it is
                    // non-empty, otherwise this one; for example merging name "B" into "A" gives
                    // "B", but merging "" into "A" keeps "A".
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name, !detail.name.isEmpty(), detail.name);
                    this.description = visitor.visitString(!this.description.isEmpty(), this.description, !detail.description.isEmpty(), detail.description);
                    this.address = visitor.visitString(!this.address.isEmpty(), this.address, !detail.address.isEmpty(), detail.address);
                    this.phone = visitor.visitString(!this.phone.isEmpty(), this.phone, !detail.phone.isEmpty(), detail.phone);
                    this.email = visitor.visitString(!this.email.isEmpty(), this.email, !detail.email.isEmpty(), detail.email);
                    this.website = visitor.visitString(!this.website.isEmpty(), this.website, !detail.website.isEmpty(), detail.website);
                    this.tags = visitor.visitList(this.tags, detail.tags);
                    this.url = visitor.visitString(!this.url.isEmpty(), this.url, !detail.url.isEmpty(), detail.url);
                    this.imageUrl = visitor.visitString(!this.imageUrl.isEmpty(), this.imageUrl, !detail.imageUrl.isEmpty(), detail.imageUrl);
                    this.coverUrl = visitor.visitString(!this.coverUrl.isEmpty(), this.coverUrl, !detail.coverUrl.isEmpty(), detail.coverUrl);
                    this.remark = visitor.visitString(!this.remark.isEmpty(), this.remark, !detail.remark.isEmpty(), detail.remark);
                    // A merge combines the two Extra messages field by field instead of replacing
                    // this one.
                    this.media = visitor.visitMessage(this.media, detail.media);
                    this.launchFlag = visitor.visitBoolean(this.launchFlag, this.launchFlag, detail.launchFlag, detail.launchFlag);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= detail.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    // Set once input ends, or when skipField reports a tag it cannot skip; the
                    // loop runs until then.
                    boolean z = false;
                    while (!z) {
                        try {
                            // readTag returns 0 at end of input, which the first case uses to
                            // stop.
                            int readTag = codedInputStream.readTag();
                            ImageProto.Extra.Builder builder;
                            switch (readTag) {
                                case 0:
                                    z = true;
                                    break;
                                // Each tag is field number shifted left 3 bits OR wire type, so 10
                                // is field 1 with wire type 2 (length-delimited) and 18 is field
                                // 2.
                                case 10:
                                    this.name = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.description = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.address = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.phone = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.email = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.website = codedInputStream.readStringRequireUtf8();
                                    break;
                                // Tag 58 is field 7; every occurrence appends one string, so a
                                // repeated field arrives as several tagged entries.
                                case 58:
                                    String readStringRequireUtf8 = codedInputStream.readStringRequireUtf8();
                                    if (!this.tags.isModifiable()) {
                                        this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                                    }
                                    this.tags.add(readStringRequireUtf8);
                                    break;
                                case 66:
                                    this.url = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.imageUrl = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 82:
                                    this.coverUrl = codedInputStream.readStringRequireUtf8();
                                    break;
                                case 90:
                                    this.remark = codedInputStream.readStringRequireUtf8();
                                    break;
                                // Tag 98 is field 12. If media was already set by an earlier
                                // occurrence, the new message is merged into it, so two partial
                                // Extra payloads combine rather than the second overwriting the
                                // first.
                                case 98:
                                    if (this.media != null) {
                                        builder = this.media.toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.media = codedInputStream.readMessage(ImageProto.Extra.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom(this.media);
                                        this.media = builder.buildPartial();
                                        break;
                                    }
                                    break;
                                // Tag 104 is field 13 with wire type 0 (varint), read as a bool.
                                case 104:
                                    this.launchFlag = codedInputStream.readBool();
                                    break;
                                default:
                                    // Unknown fields are skipped so newer senders do not break
                                    // parsing; a false return, as for an end-group tag, ends the
                                    // loop.
                                    if (codedInputStream.skipField(readTag)) {
                                        break;
                                    }
                                    z = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error with the partially filled message attached so the
                            // runtime can unwrap it and report what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to the final return, as GET_DEFAULT_INSTANCE does, so both
                    // yield DEFAULT_INSTANCE.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null,
                    // and the second check stops two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (Detail.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            // -1 marks the size as not yet computed; any other value is returned directly.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2;
            boolean isEmpty = this.name.isEmpty();
            i = 0;
            if (isEmpty) {
                i2 = 0;
            } else {
                i2 = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (!this.description.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(2, getDescription());
            }
            if (!this.address.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(3, getAddress());
            }
            if (!this.phone.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(4, getPhone());
            }
            if (!this.email.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(5, getEmail());
            }
            if (!this.website.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(6, getWebsite());
            }
            int i3 = 0;
            // Sums each tag's length prefix plus its UTF-8 bytes, without the field tag.
            while (i < this.tags.size()) {
                i3 += CodedOutputStream.computeStringSizeNoTag(this.tags.get(i));
                i++;
            }
            // Adds one tag byte per element, since field 7 with wire type 2 encodes as the single
            // byte 58; for tags ["ab", "c"] that is (1+2)+(1+1)=5 plus 2 tag bytes, 7 in total.
            i2 = (i2 + i3) + (getTagsList().size() * 1);
            if (!this.url.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(8, getUrl());
            }
            if (!this.imageUrl.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(9, getImageUrl());
            }
            if (!this.coverUrl.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(10, getCoverUrl());
            }
            if (!this.remark.isEmpty()) {
                i2 += CodedOutputStream.computeStringSize(11, getRemark());
            }
            if (this.media != null) {
                i2 += CodedOutputStream.computeMessageSize(12, getMedia());
            }
            if (this.launchFlag) {
                i2 += CodedOutputStream.computeBoolSize(13, this.launchFlag);
            }
            // Cached on the instance, so the next call returns this value without walking the
            // fields again.
            this.memoizedSerializedSize = i2;
            return i2;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Field order and emptiness tests mirror getSerializedSize, so the byte count written
            // equals the memoized size.
            if (!this.name.isEmpty()) {
                codedOutputStream.writeString(1, getName());
            }
            if (!this.description.isEmpty()) {
                codedOutputStream.writeString(2, getDescription());
            }
            if (!this.address.isEmpty()) {
                codedOutputStream.writeString(3, getAddress());
            }
            if (!this.phone.isEmpty()) {
                codedOutputStream.writeString(4, getPhone());
            }
            if (!this.email.isEmpty()) {
                codedOutputStream.writeString(5, getEmail());
            }
            if (!this.website.isEmpty()) {
                codedOutputStream.writeString(6, getWebsite());
            }
            // Every element is written, empty strings included, unlike the singular strings, which
            // are skipped when empty.
            for (int i = 0; i < this.tags.size(); i++) {
                codedOutputStream.writeString(7, this.tags.get(i));
            }
            if (!this.url.isEmpty()) {
                codedOutputStream.writeString(8, getUrl());
            }
            if (!this.imageUrl.isEmpty()) {
                codedOutputStream.writeString(9, getImageUrl());
            }
            if (!this.coverUrl.isEmpty()) {
                codedOutputStream.writeString(10, getCoverUrl());
            }
            if (!this.remark.isEmpty()) {
                codedOutputStream.writeString(11, getRemark());
            }
            if (this.media != null) {
                codedOutputStream.writeMessage(12, getMedia());
            }
            if (this.launchFlag) {
                codedOutputStream.writeBool(13, this.launchFlag);
            }
        }
    }

}

/*
 * Defines a protobuf-lite message of nine UTF-8 text fields (numbers 1 to 9), a 32-bit count (10)
 * and an embedded ImageProto.Extra (11). Callers fill it through PageInfoBuilder, whose
 * copy-on-write setters cover the detail and the first five texts and forward to private setters
 * that reject null. The remaining texts and the count get values only from parsing or a visitor
 * merge. dynamicMethod serves the protobuf runtime: it creates instances and builders, merges,
 * reads the wire format and shares one lazily built parser. getSerializedSize and writeTo apply
 * the same presence tests in ascending field order, leaving out empty strings, a zero count and a
 * null detail.
 */
package com.jaltabex.modules.protobuf.messages3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class PageInfoProto {

    public interface PageInfoOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class PageInfo extends
            GeneratedMessageLite<PageInfo, PageInfo.PageInfoBuilder> implements PageInfoOrBuilder {
        /**
         * Frozen shared empty message; builders start from it, and the stream, default-instance
         * and post-switch paths return it.
         */
        private static final PageInfo DEFAULT_INSTANCE;
        /**
         * Created once in GET_PARSER; volatile so the double-checked lock publishes it safely.
         */
        private static volatile Parser<PageInfo> PARSER;

        static {
            DEFAULT_INSTANCE = new PageInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The nine text fields map in declaration order to field numbers 1 to 9. The empty string
         * is both the default and the unset marker.
         */
        private String firstText = "";
        private String secondText = "";
        private String thirdText = "";
        private String fourthText = "";
        private String fifthText = "";
        private String sixthText = "";
        private String seventhText = "";
        private String eighthText = "";
        private String ninthText = "";
        /**
         * Field 10; zero counts as unset and is never written.
         */
        private int count;
        /**
         * Field 11; null means absent, and getDetail substitutes Extra's default instance.
         */
        private ImageProto.Extra detail;

        private PageInfo() {
        }

        /**
         * Private and reached only from the builder after copyOnWrite. Null is refused, so leaving
         * field 11 absent means never calling it.
         */
        private void setDetail(ImageProto.Extra detail) {
            if (detail == null) {
                throw new NullPointerException();
            }
            this.detail = detail;
        }

        /**
         * Like the other text setters, it refuses null with NullPointerException; clearing a text
         * means setting "".
         */
        private void setFirstText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.firstText = value;
        }

        private void setSecondText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.secondText = value;
        }

        private void setThirdText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.thirdText = value;
        }

        private void setFourthText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.fourthText = value;
        }

        private void setFifthText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.fifthText = value;
        }



        /**
         * toBuilder on the default instance goes through the NEW_BUILDER case, so the cast to
         * PageInfoBuilder holds and the builder starts empty.
         */
        public static PageInfoBuilder newBuilder() {
            return (PageInfoBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns "" rather than null when field 1 is unset.
         */
        public String getFirstText() {
            return this.firstText;
        }

        public String getSecondText() {
            return this.secondText;
        }

        public String getThirdText() {
            return this.thirdText;
        }

        public String getFourthText() {
            return this.fourthText;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Used only by the VISIT case, for field 1.
            boolean otherHasFirstText;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageInfo();
                case IS_INITIALIZED:
                    // A non-null answer lets the runtime treat every PageInfo as initialized,
                    // since no field is required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No repeated fields, so nothing needs freezing.
                    return null;
                case NEW_BUILDER:
                    return new PageInfoBuilder();
                case VISIT:
                    // arg0 is the visitor and arg1 the other message; fields are visited in
                    // field-number order.
                    Visitor visitor = (Visitor) arg0;
                    PageInfo other = (PageInfo) arg1;
                    boolean hasFirstText = !this.firstText.isEmpty();
                    String str = this.firstText;
                    if (other.firstText.isEmpty()) {
                        otherHasFirstText = false;
                    } else {
                        otherHasFirstText = true;
                    }
                    // Presence of a string is non-emptiness, so under a merge an empty text in
                    // other never replaces a non-empty one here.
                    this.firstText = visitor.visitString(hasFirstText, str, otherHasFirstText, other.firstText);
                    this.secondText = visitor.visitString(!this.secondText.isEmpty(), this.secondText, !other.secondText.isEmpty(), other.secondText);
                    this.thirdText = visitor.visitString(!this.thirdText.isEmpty(), this.thirdText, !other.thirdText.isEmpty(), other.thirdText);
                    this.fourthText = visitor.visitString(!this.fourthText.isEmpty(), this.fourthText, !other.fourthText.isEmpty(), other.fourthText);
                    this.fifthText = visitor.visitString(!this.fifthText.isEmpty(), this.fifthText, !other.fifthText.isEmpty(), other.fifthText);
                    this.sixthText = visitor.visitString(!this.sixthText.isEmpty(), this.sixthText, !other.sixthText.isEmpty(), other.sixthText);
                    this.seventhText = visitor.visitString(!this.seventhText.isEmpty(), this.seventhText, !other.seventhText.isEmpty(), other.seventhText);
                    this.eighthText = visitor.visitString(!this.eighthText.isEmpty(), this.eighthText, !other.eighthText.isEmpty(), other.eighthText);
                    this.ninthText = visitor.visitString(!this.ninthText.isEmpty(), this.ninthText, !other.ninthText.isEmpty(), other.ninthText);
                    // Presence of the count is non-zero, so under a merge a zero count in other
                    // leaves this count as is.
                    this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                    // The visitor combines the two sub-messages; null stands for absent on either
                    // side.
                    this.detail = (ImageProto.Extra) visitor.visitMessage(this.detail, other.detail);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    // Loops until tag 0 (end of input) or an end-group tag. Each tag is the field
                    // number shifted left by 3, OR the wire type, so 10, 18 and so on up to 74 are
                    // fields 1 to 9 with length-delimited wire type 2.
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
                                case 10:
                                    // Repeated text fields overwrite, so the last occurrence wins;
                                    // invalid UTF-8 raises InvalidProtocolBufferException.
                                    this.firstText = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.secondText = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.thirdText = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.fourthText = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.fifthText = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.sixthText = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.seventhText = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.eighthText = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    // 74 = 9<<3|2, the ninth text.
                                    this.ninthText = input.readStringRequireUtf8();
                                    break;
                                // 80 = 10<<3|0, field 10 as a varint; a negative count arrives
                                // sign-extended as a 10-byte varint.
                                case 80:
                                    this.count = input.readInt32();
                                    break;
                                // 90 = 11<<3|2, the embedded detail.
                                case 90:
                                    Builder subBuilder;
                                    // If a detail is already present, the newly read one is merged
                                    // over a builder of it, so fields set only in the earlier copy
                                    // survive and later values win.
                                    if (this.detail != null) {
                                        subBuilder = this.detail.toBuilder();
                                    } else {
                                        subBuilder = null;
                                    }
                                    this.detail = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.detail);
                                        this.detail = (ImageProto.Extra) subBuilder.buildPartial();
                                        break;
                                    }
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept; false means an
                                    // end-group tag and stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                        break;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod declares no checked exceptions; the
                            // partly filled message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Converts other I/O failures into the same exception type, with the
                            // unfinished message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // The parse loop falls through to here and on to the final return of
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists.
                    if (PARSER == null) {
                        synchronized (PageInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other operation is refused.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public String getFifthText() {
            return this.fifthText;
        }

        public String getSixthText() {
            return this.sixthText;
        }

        public String getSeventhText() {
            return this.seventhText;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; after the first computation the stored total is reused.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.firstText.isEmpty()) {
                // Example: a first text "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
                size = 0 + CodedOutputStream.computeStringSize(1, getFirstText());
            }
            if (!this.secondText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSecondText());
            }
            if (!this.thirdText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getThirdText());
            }
            if (!this.fourthText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getFourthText());
            }
            if (!this.fifthText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getFifthText());
            }
            if (!this.sixthText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getSixthText());
            }
            if (!this.seventhText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getSeventhText());
            }
            if (!this.eighthText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getEighthText());
            }
            if (!this.ninthText.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getNinthText());
            }
            if (this.count != 0) {
                // Example: a count of 300 takes 1 tag byte + 2 varint bytes = 3, while any
                // negative count takes 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(10, this.count);
            }
            if (this.detail != null) {
                // A detail whose body is 4 bytes costs 1 tag byte + 1 length byte + 4 = 6.
                size += CodedOutputStream.computeMessageSize(11, getDetail());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public String getEighthText() {
            return this.eighthText;
        }

        public String getNinthText() {
            return this.ninthText;
        }

        public ImageProto.Extra getDetail() {
            // Never null; check field 11 presence through serialization, not through this getter.
            return this.detail == null ? ImageProto.Extra.getDefaultInstance() : this.detail;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Follows the same tests and order as getSerializedSize, so the bytes written equal
            // the memoized size.
            if (!this.firstText.isEmpty()) {
                output.writeString(1, getFirstText());
            }
            if (!this.secondText.isEmpty()) {
                output.writeString(2, getSecondText());
            }
            if (!this.thirdText.isEmpty()) {
                output.writeString(3, getThirdText());
            }
            if (!this.fourthText.isEmpty()) {
                output.writeString(4, getFourthText());
            }
            if (!this.fifthText.isEmpty()) {
                output.writeString(5, getFifthText());
            }
            if (!this.sixthText.isEmpty()) {
                output.writeString(6, getSixthText());
            }
            if (!this.seventhText.isEmpty()) {
                output.writeString(7, getSeventhText());
            }
            if (!this.eighthText.isEmpty()) {
                output.writeString(8, getEighthText());
            }
            if (!this.ninthText.isEmpty()) {
                output.writeString(9, getNinthText());
            }
            if (this.count != 0) {
                // Written as a varint, so its cost matches computeInt32Size above.
                output.writeInt32(10, this.count);
            }
            if (this.detail != null) {
                output.writeMessage(11, getDetail());
            }
        }

        /**
         * Offers setters for detail and texts one to five only. Each calls copyOnWrite first, so a
         * message already returned by build() is not changed by later calls.
         */
        public static final class PageInfoBuilder extends
                GeneratedMessageLite.Builder<PageInfo, PageInfoBuilder> implements PageInfoOrBuilder {
            private PageInfoBuilder() {
                super(PageInfo.DEFAULT_INSTANCE);
            }

            /**
             * Forwards to the private null-rejecting setter; passing null throws
             * NullPointerException.
             */
            public PageInfoBuilder setDetail(ImageProto.Extra value) {
                copyOnWrite();
                ((PageInfo) this.instance).setDetail(value);
                return this;
            }

            /**
             * Passing "" stores the unset value, so field 1 is then left out of the output.
             */
            public PageInfoBuilder setFirstText(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setFirstText(value);
                return this;
            }

            public PageInfoBuilder setSecondText(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setSecondText(value);
                return this;
            }

            public PageInfoBuilder setThirdText(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setThirdText(value);
                return this;
            }

            public PageInfoBuilder setFourthText(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setFourthText(value);
                return this;
            }

            public PageInfoBuilder setFifthText(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setFifthText(value);
                return this;
            }
        }
    }
}

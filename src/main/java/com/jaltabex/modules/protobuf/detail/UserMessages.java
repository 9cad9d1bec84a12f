/*
 * Defines a lite protobuf user record with six strings in fields 1 to 6, a boolean in field 7 and
 * one more string in field 8. The static getDefaultInstance and parser give callers a starting
 * point and a reader. The builder has no setters, so values arrive through parsing or merging. The
 * GeneratedMessageLite base reaches every operation through the codes handled by dynamicMethod.
 * getSerializedSize and writeTo check the eight fields in the same order and under the same
 * conditions, so the cached size equals the bytes written. Empty strings and a false flag are
 * omitted and read back as defaults.
 */
package com.jaltabex.modules.protobuf.detail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class UserMessages {

    public static final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.Builder> implements UserInfoOrBuilder {
        /**
         * Frozen by the static block at the end; getDefaultInstance hands out this same object to
         * every caller.
         */
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo();
        /**
         * Created lazily on the first GET_PARSER request; volatile lets the double-checked lock
         * publish it to other threads.
         */
        private static volatile Parser<UserInfo> PARSER = null;
        private boolean active_;
        private String name_ = "";
        private String email_ = "";
        private String phone_ = "";
        private String address_ = "";
        private String city_ = "";
        private String country_ = "";
        private String avatar_ = "";

        private UserInfo() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder> implements UserInfoOrBuilder {
            private Builder() {
                super(UserInfo.DEFAULT_INSTANCE);
            }
        }

        public static UserInfo getDefaultInstance() {
            // Returns the shared frozen instance, whose strings are all empty and whose flag is
            // false.
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserInfo> parser() {
            // Asks the default instance, which reaches the GET_PARSER case below, so every call
            // returns the same lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }

        public String getName() {
            return this.name_;
        }

        public String getEmail() {
            return this.email_;
        }

        public String getPhone() {
            return this.phone_;
        }

        public String getAddress() {
            return this.address_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object a, Object b) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserInfo();
                case IS_INITIALIZED:
                    // No field is required, so a non-null answer marks every instance as
                    // initialized.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) a;
                    UserInfo other = (UserInfo) b;
                    // Each string merges the same way: a non-empty value in other replaces this
                    // one and an empty one leaves it, so merging an empty email into "x@y" keeps
                    // "x@y".
                    this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                    this.email_ = visitor.visitString(!this.email_.isEmpty(), this.email_, !other.email_.isEmpty(), other.email_);
                    this.phone_ = visitor.visitString(!this.phone_.isEmpty(), this.phone_, !other.phone_.isEmpty(), other.phone_);
                    this.address_ = visitor.visitString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                    this.city_ = visitor.visitString(!this.city_.isEmpty(), this.city_, !other.city_.isEmpty(), other.city_);
                    this.country_ = visitor.visitString(!this.country_.isEmpty(), this.country_, !other.country_.isEmpty(), other.country_);
                    // The flag's own value serves as its presence bit: a true in other overwrites
                    // this flag, and a false leaves it.
                    this.active_ = visitor.visitBoolean(this.active_, this.active_, other.active_, other.active_);
                    this.avatar_ = visitor.visitString(!this.avatar_.isEmpty(), this.avatar_, !other.avatar_.isEmpty(), other.avatar_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) a;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) b;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is the field number times 8 plus the wire type: tags 10,
                                // 18, 26, 34, 42 and 50 are fields 1 to 6, all length-delimited
                                // strings.
                                if (tag == 10) {
                                    // Bytes that are not valid UTF-8 in any string make the whole
                                    // parse fail.
                                    this.name_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 18) {
                                    this.email_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 26) {
                                    this.phone_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 34) {
                                    this.address_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 42) {
                                    this.city_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 50) {
                                    this.country_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (tag == 56) {
                                    this.active_ = input.readBool();
                                    continue;
                                } else if (tag == 66) {
                                    this.avatar_ = input.readStringRequireUtf8();
                                    continue;
                                } else if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            // End of input or an end-group tag stops parsing
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the error travels
                            // unchecked, carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the final return of the default instance, as the finished
                    // stream merge does.
                    break;
                case GET_PARSER:
                    // Double-checked locking builds the parser at most once, even when several
                    // threads ask at the same time.
                    if (PARSER == null) {
                        synchronized (UserInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public String getCity() {
            return this.city_;
        }

        public String getCountry() {
            return this.country_;
        }

        public boolean isActive() {
            return this.active_;
        }

        @Override
        public int getSerializedSize() {
            int size;
            int memoizedSize = this.memoizedSerializedSize;
            // -1 marks the size as not yet computed; after the first computation the cached value
            // is returned.
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            if (this.name_.isEmpty()) {
                size = 0;
            } else {
                // Tag byte, length varint and UTF-8 bytes: a name of "Ann" costs 1 + 1 + 3 = 5
                // bytes.
                size = 0 + CodedOutputStream.computeStringSize(1, getName());
            }
            if (!this.email_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getEmail());
            }
            if (!this.phone_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPhone());
            }
            if (!this.address_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getAddress());
            }
            if (!this.city_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getCity());
            }
            if (!this.country_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getCountry());
            }
            boolean active = this.active_;
            if (active) {
                // A true flag costs 2 bytes, one tag byte and one varint byte; with the name above
                // the total is 7.
                size += CodedOutputStream.computeBoolSize(7, active);
            }
            if (!this.avatar_.isEmpty()) {
                // Field 8 still fits a one-byte tag (66), so an avatar string costs the same
                // overhead as the other strings.
                size += CodedOutputStream.computeStringSize(8, getAvatar());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public String getAvatar() {
            return this.avatar_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Same fields, order and conditions as getSerializedSize, so the two agree.
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!this.email_.isEmpty()) {
                output.writeString(2, getEmail());
            }
            if (!this.phone_.isEmpty()) {
                output.writeString(3, getPhone());
            }
            if (!this.address_.isEmpty()) {
                output.writeString(4, getAddress());
            }
            if (!this.city_.isEmpty()) {
                output.writeString(5, getCity());
            }
            if (!this.country_.isEmpty()) {
                output.writeString(6, getCountry());
            }
            boolean active = this.active_;
            if (active) {
                output.writeBool(7, active);
            }
            if (!this.avatar_.isEmpty()) {
                output.writeString(8, getAvatar());
            }
        }

        static {
            // Freezes the shared default that getDefaultInstance returns, so no caller can alter
            // it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
    }
}

/*
 * Defines a protobuf-lite message of twelve optional string fields describing an app and device,
 * plus a builder that fills it. Callers start at AuthRequest.newBuilder and set fields through
 * builder methods. Those methods copy on write and then forward to private setters that reject
 * null. The library serializes through getSerializedSize and writeTo, which emit only non-empty
 * fields, in field-number order 1 to 12. Parsing, merging, builder creation and parser lookup all
 * come through dynamicMethod, which reads tags back into the same fields, while a shared immutable
 * DEFAULT_INSTANCE serves as builder prototype, parse template and empty value.
 */
package com.elbebex.auth.c.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf lite classes for authentication requests.
 */
public final class AuthRequestProto {

    /**
     * Marker interface for AuthRequest builder/accessor methods.
     */
    public interface AuthRequestOrBuilder extends MessageLiteOrBuilder {
        // marker interface
    }

    /**
     * Protobuf message containing device and app metadata
     * used for authentication requests.
     */
    public static final class AuthRequest extends
            GeneratedMessageLite<AuthRequest, AuthRequest.AuthRequestBuilder>
            implements AuthRequestOrBuilder {

        /**
         * Shared empty message, made immutable in the static block below and returned for
         * GET_DEFAULT_INSTANCE, so it must never be written through a setter.
         */
        private static final AuthRequest DEFAULT_INSTANCE = new AuthRequest();

        /**
         * Private, so messages come only from the builder, parsing or NEW_MUTABLE_INSTANCE; every
         * field starts as an empty string, which is also the wire default.
         */
        private AuthRequest() {
        }

        /**
         * toBuilder on the default instance asks dynamicMethod for NEW_BUILDER and merges the
         * empty default into it, so the builder starts with all fields empty.
         */
        public static AuthRequestBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Each field holds a string that is never null: it starts empty, setters reject null and
         * parsing stores decoded UTF-8 strings. An empty value means unset and is left out of the
         * wire form.
         */
        private String appId_ = "";
        public String getAppId() { return appId_; }
        private void setAppId(String value) {
            // Throwing before the assignment keeps the non-null rule that writeTo,
            // getSerializedSize and VISIT rely on when they call isEmpty.
            if (value == null) { throw new NullPointerException(); }
            appId_ = value;
        }

        private String appVersion_ = "";
        public String getAppVersion() { return appVersion_; }
        private void setAppVersion(String value) {
            if (value == null) { throw new NullPointerException(); }
            appVersion_ = value;
        }

        /**
         * packageName_ has no setter, so it is filled only by stream parsing or by a merge from
         * another message.
         */
        private String packageName_ = "";
        public String getPackageName() { return packageName_; }

        private String osVersion_ = "";
        public String getOsVersion() { return osVersion_; }
        private void setOsVersion(String value) {
            if (value == null) { throw new NullPointerException(); }
            osVersion_ = value;
        }

        private String brand_ = "";
        public String getBrand() { return brand_; }
        private void setBrand(String value) {
            if (value == null) { throw new NullPointerException(); }
            brand_ = value;
        }

        private String model_ = "";
        public String getModel() { return model_; }
        private void setModel(String value) {
            if (value == null) { throw new NullPointerException(); }
            model_ = value;
        }

        private String scope_ = "";
        public String getScope() { return scope_; }
        private void setScope(String value) {
            if (value == null) { throw new NullPointerException(); }
            scope_ = value;
        }

        private String locale_ = "";
        public String getLocale() { return locale_; }
        private void setLocale(String value) {
            if (value == null) { throw new NullPointerException(); }
            locale_ = value;
        }

        private String deviceId_ = "";
        public String getDeviceId() { return deviceId_; }
        private void setDeviceId(String value) {
            if (value == null) { throw new NullPointerException(); }
            deviceId_ = value;
        }

        private String networkType_ = "";
        public String getNetworkType() { return networkType_; }
        private void setNetworkType(String value) {
            if (value == null) { throw new NullPointerException(); }
            networkType_ = value;
        }

        private String sessionId_ = "";
        public String getSessionId() { return sessionId_; }
        private void setSessionId(String value) {
            if (value == null) { throw new NullPointerException(); }
            sessionId_ = value;
        }

        private String countryCode_ = "";
        public String getCountryCode() { return countryCode_; }
        private void setCountryCode(String value) {
            if (value == null) { throw new NullPointerException(); }
            countryCode_ = value;
        }

        /**
         * Writes all non-empty fields to the given output stream.
         * @param output the stream to write to
         * @throws IOException if an I/O error occurs
         */
        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // Field numbers here must match the tags in MERGE_FROM_STREAM and the numbers in
            // getSerializedSize. Each write emits tag, length and UTF-8 bytes, and skipping the
            // same empty strings keeps the output the size getSerializedSize reports.
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!appVersion_.isEmpty()) {
                output.writeString(2, getAppVersion());
            }
            if (!packageName_.isEmpty()) {
                output.writeString(3, getPackageName());
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(4, getOsVersion());
            }
            if (!brand_.isEmpty()) {
                output.writeString(5, getBrand());
            }
            if (!model_.isEmpty()) {
                output.writeString(6, getModel());
            }
            if (!scope_.isEmpty()) {
                output.writeString(7, getScope());
            }
            if (!locale_.isEmpty()) {
                output.writeString(8, getLocale());
            }
            if (!deviceId_.isEmpty()) {
                output.writeString(9, getDeviceId());
            }
            if (!networkType_.isEmpty()) {
                output.writeString(10, getNetworkType());
            }
            if (!sessionId_.isEmpty()) {
                output.writeString(11, getSessionId());
            }
            if (!countryCode_.isEmpty()) {
                output.writeString(12, getCountryCode());
            }
        }

        /**
         * Returns the serialized size of this message in bytes.
         * The value is memoized after the first call.
         * @return the serialized size in bytes
         */
        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until computed; the cached value holds only as long as
            // the message does not change after its size has been asked for.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // computeStringSize counts tag, length varint and UTF-8 bytes. For example, appId
            // "abc" adds 1 + 1 + 3 = 5 bytes, and fields 1 to 12 each need only a one-byte tag.
            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getAppId());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAppVersion());
            }
            if (!packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPackageName());
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getOsVersion());
            }
            if (!brand_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getBrand());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getModel());
            }
            if (!scope_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getScope());
            }
            if (!locale_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getLocale());
            }
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getDeviceId());
            }
            if (!networkType_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, getNetworkType());
            }
            if (!sessionId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getSessionId());
            }
            if (!countryCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(12, getCountryCode());
            }
            // Stored so later calls return at once without walking the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder for creating AuthRequest instances.
         */
        public static final class AuthRequestBuilder extends
                GeneratedMessageLite.Builder<AuthRequest, AuthRequestBuilder>
                implements AuthRequestOrBuilder {
            /**
             * Private, so builders come from NEW_BUILDER in dynamicMethod; the base builder asks
             * the default instance for a fresh mutable message to write into.
             */
            private AuthRequestBuilder() {
                super(AuthRequest.DEFAULT_INSTANCE);
            }

            /**
             * Sets the application ID.
             * @param value the app ID string
             * @return this builder
             */
            public AuthRequestBuilder setAppId(String value) {
                // copyOnWrite swaps in a private copy when build has already handed out the
                // current instance, so a message already built is not changed by later setter
                // calls; every setter below follows the same pattern.
                copyOnWrite();
                ((AuthRequest) this.instance).setAppId(value);
                // Returning this lets setter calls chain. A null value has already thrown
                // NullPointerException from the message setter, leaving the field as it was.
                return this;
            }

            /**
             * Sets the application version.
             * @param value the app version string
             * @return this builder
             */
            public AuthRequestBuilder setAppVersion(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setAppVersion(value);
                return this;
            }

            /**
             * Sets the OS version.
             * @param value the OS version string
             * @return this builder
             */
            public AuthRequestBuilder setOsVersion(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setOsVersion(value);
                return this;
            }

            /**
             * Sets the device brand.
             * @param value the brand string
             * @return this builder
             */
            public AuthRequestBuilder setBrand(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setBrand(value);
                return this;
            }

            /**
             * Sets the device model.
             * @param value the model string
             * @return this builder
             */
            public AuthRequestBuilder setModel(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setModel(value);
                return this;
            }

            /**
             * Sets the scope.
             * @param value the scope string
             * @return this builder
             */
            public AuthRequestBuilder setScope(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setScope(value);
                return this;
            }

            /**
             * Sets the locale.
             * @param value the locale string
             * @return this builder
             */
            public AuthRequestBuilder setLocale(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setLocale(value);
                return this;
            }

            /**
             * Sets the device ID.
             * @param value the device ID string
             * @return this builder
             */
            public AuthRequestBuilder setDeviceId(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setDeviceId(value);
                return this;
            }

            /**
             * Sets the network type.
             * @param value the network type string
             * @return this builder
             */
            public AuthRequestBuilder setNetworkType(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setNetworkType(value);
                return this;
            }

            /**
             * Sets the session ID.
             * @param value the session ID string
             * @return this builder
             */
            public AuthRequestBuilder setSessionId(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setSessionId(value);
                return this;
            }

            /**
             * Sets the country code.
             * @param value the country code string
             * @return this builder
             */
            public AuthRequestBuilder setCountryCode(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setCountryCode(value);
                return this;
            }

        }

        /**
         * Dispatches protobuf lifecycle operations such as
         * merge, parse, and immutability.
         * @param method    the operation to perform
         * @param arg0      first argument (depends on method)
         * @param arg1      second argument (depends on method)
         * @return the result of the operation
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single entry point the protobuf-lite runtime uses for creation, builders, merging,
            // parsing and parser lookup on this message; any operation not listed ends in
            // UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh message with all fields empty, used by builders and parsing as the
                    // object they write into.
                    return new AuthRequest();
                }
                case IS_INITIALIZED: {
                    // A non-null result tells the runtime the message is initialized; with no
                    // required fields, every message passes.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze here: every field is an immutable String, so there is no
                    // list or nested message to lock down.
                    return null;
                }
                case NEW_BUILDER: {
                    return new AuthRequestBuilder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 the other message. Each field is passed with
                    // its presence, taken as non-empty, so a merge visitor keeps this value when
                    // the other one is empty and takes the other value when it is set.
                    Visitor visitor = (Visitor) arg0;
                    AuthRequest other = (AuthRequest) arg1;
                    appId_ = visitor.visitString(
                            !appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    appVersion_ = visitor.visitString(
                            !appVersion_.isEmpty(), appVersion_,
                            !other.appVersion_.isEmpty(), other.appVersion_);
                    packageName_ = visitor.visitString(
                            !packageName_.isEmpty(), packageName_,
                            !other.packageName_.isEmpty(), other.packageName_);
                    osVersion_ = visitor.visitString(
                            !osVersion_.isEmpty(), osVersion_,
                            !other.osVersion_.isEmpty(), other.osVersion_);
                    brand_ = visitor.visitString(
                            !brand_.isEmpty(), brand_,
                            !other.brand_.isEmpty(), other.brand_);
                    model_ = visitor.visitString(
                            !model_.isEmpty(), model_,
                            !other.model_.isEmpty(), other.model_);
                    scope_ = visitor.visitString(
                            !scope_.isEmpty(), scope_,
                            !other.scope_.isEmpty(), other.scope_);
                    locale_ = visitor.visitString(
                            !locale_.isEmpty(), locale_,
                            !other.locale_.isEmpty(), other.locale_);
                    deviceId_ = visitor.visitString(
                            !deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    networkType_ = visitor.visitString(
                            !networkType_.isEmpty(), networkType_,
                            !other.networkType_.isEmpty(), other.networkType_);
                    sessionId_ = visitor.visitString(
                            !sessionId_.isEmpty(), sessionId_,
                            !other.sessionId_.isEmpty(), other.sessionId_);
                    countryCode_ = visitor.visitString(
                            !countryCode_.isEmpty(), countryCode_,
                            !other.countryCode_.isEmpty(), other.countryCode_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    // Returns this message, which now holds the visited values.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Reads tag by tag until end of input (tag 0) or an end-group tag that
                    // skipField refuses; a later occurrence of a field overwrites the earlier
                    // value.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Each tag is the field number shifted left three bits, ORed with
                                // wire type 2 for length-delimited data: field 1 gives 8 + 2 = 10.
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException.
                                case 10:
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    appVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    packageName_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    osVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    brand_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    model_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    scope_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    locale_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    deviceId_ = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    networkType_ = input.readStringRequireUtf8();
                                    break;
                                case 90:
                                    sessionId_ = input.readStringRequireUtf8();
                                    break;
                                // Field 12 gives 12 × 8 + 2 = 98.
                                case 98:
                                    countryCode_ = input.readStringRequireUtf8();
                                    break;
                                default: {
                                    // Unknown fields, and known numbers with another wire type,
                                    // land here and are skipped and dropped; skipField returns
                                    // false only for an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions. The
                            // library's parse entry points unwrap the cause, and
                            // setUnfinishedMessage attaches the fields read so far.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // After a stream merge, control falls through to here; the merged data lives
                    // in this message, not in the returned default.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER lets later calls skip the lock,
                    // and the second null check stops two threads that both saw null from creating
                    // two parsers.
                    if (PARSER == null) {
                        synchronized (AuthRequest.class) {
                            if (PARSER == null) {
                                // The parser builds each result by merging input into a new
                                // mutable instance obtained from the default instance.
                                PARSER = new GeneratedMessageLite
                                        .DefaultInstanceBasedParser(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Created lazily in GET_PARSER and shared by all parses of this type.
         */
        private static volatile Parser<AuthRequest> PARSER;

        static {
            // Static initializers run in text order, so DEFAULT_INSTANCE is already assigned here.
            // makeImmutable marks it read-only before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Private: the outer class only groups the message types and is never instantiated.
     */
    private AuthRequestProto() {
    }
}

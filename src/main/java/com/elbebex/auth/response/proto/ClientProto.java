/*
 * Encodes and decodes the client facts that lead a request packet's payload as a protobuf lite
 * message of twelve string fields. A ClientInfo is filled through ClientInfoBuilder, whose setters
 * call copyOnWrite so a message already returned by build is not changed, then written by writeTo;
 * parseFrom goes through dynamicMethod, which the protobuf runtime calls for every generic step
 * (new instance, builder, merge, stream parse, parser). writeTo, getSerializedSize and
 * MERGE_FROM_STREAM must list the same field numbers, since a field missing from one of them is
 * not written, not counted or skipped when read.
 */
package com.elbebex.auth.response.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf lite classes for the client facts that lead the payload of a request packet
 * (PacketUtil.buildClientInfo).
 */
public final class ClientProto {

    /**
     * Empty read interface: the message and its builder share it only as a type; it declares no
     * getters of its own.
     */
    public interface ClientInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Twelve string fields: appId (1), osVersion (2), versionCode (3), brand (4), channel (5),
     * imei (6), mac (7), deviceId (8), networkType (9), bssid (10), ssid (11), timestamp (12).
     * Empty strings are the defaults and are not written.
     */
    public static final class ClientInfo extends
            GeneratedMessageLite<ClientInfo, ClientInfo.ClientInfoBuilder>
            implements ClientInfoOrBuilder {

        /**
         * The all-empty message: newBuilder, parsing and GET_DEFAULT_INSTANCE all start from it or
         * return it, so it must stay unchanged after the static block freezes it.
         */
        private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
        /**
         * Created lazily under GET_PARSER; volatile so a thread that sees it non-null also sees
         * the parser fully built.
         */
        private static volatile Parser<ClientInfo> PARSER;

        /**
         * Private: instances come only from NEW_MUTABLE_INSTANCE, the builder or the default
         * instance.
         */
        private ClientInfo() {
        }

        /**
         * Every field starts as "", the proto3 default, which writeTo and getSerializedSize skip
         * and which a reader of the bytes cannot tell apart from a field never set.
         */
        private String appId_ = "";

        public String getAppId() {
            return appId_;
        }

        /**
         * Setters are private, so outside parsing and merging a field changes only through
         * ClientInfoBuilder; null is refused with NullPointerException, as the isEmpty checks in
         * writeTo and getSerializedSize need a real string. The other eleven setters follow the
         * same rule.
         */
        private void setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            appId_ = value;
        }

        private String osVersion_ = "";

        public String getOsVersion() {
            return osVersion_;
        }

        private void setOsVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            osVersion_ = value;
        }

        private String versionCode_ = "";

        public String getVersionCode() {
            return versionCode_;
        }

        private void setVersionCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            versionCode_ = value;
        }

        private String brand_ = "";

        public String getBrand() {
            return brand_;
        }

        private void setBrand(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            brand_ = value;
        }

        private String channel_ = "";

        public String getChannel() {
            return channel_;
        }

        private void setChannel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            channel_ = value;
        }

        private String imei_ = "";

        public String getImei() {
            return imei_;
        }

        private void setImei(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            imei_ = value;
        }

        private String mac_ = "";

        public String getMac() {
            return mac_;
        }

        private void setMac(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            mac_ = value;
        }

        private String deviceId_ = "";

        public String getDeviceId() {
            return deviceId_;
        }

        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceId_ = value;
        }

        private String networkType_ = "";

        public String getNetworkType() {
            return networkType_;
        }

        private void setNetworkType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            networkType_ = value;
        }

        private String bssid_ = "";

        public String getBssid() {
            return bssid_;
        }

        private void setBssid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bssid_ = value;
        }

        private String ssid_ = "";

        public String getSsid() {
            return ssid_;
        }

        private void setSsid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ssid_ = value;
        }

        private String timestamp_ = "";

        public String getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            timestamp_ = value;
        }

        /**
         * Returns a fresh builder whose message starts with every field empty, via toBuilder and
         * the NEW_BUILDER case below.
         */
        public static ClientInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Decoding runs the MERGE_FROM_STREAM case on a new mutable instance; malformed input,
         * including a string that is not valid UTF-8, surfaces as InvalidProtocolBufferException.
         * Fields absent from the bytes stay "".
         */
        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Must skip exactly the fields getSerializedSize skips, or the size used to allocate the
         * output will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields go out in ascending number, each as a tag (number × 8 + 2 for a
            // length-delimited string), then the UTF-8 length and bytes; for example appId "abc"
            // is written as tag 10, length 3, then the three bytes.
            if (!appId_.isEmpty()) {
                output.writeString(1, appId_);
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(2, osVersion_);
            }
            if (!versionCode_.isEmpty()) {
                output.writeString(3, versionCode_);
            }
            if (!brand_.isEmpty()) {
                output.writeString(4, brand_);
            }
            if (!channel_.isEmpty()) {
                output.writeString(5, channel_);
            }
            if (!imei_.isEmpty()) {
                output.writeString(6, imei_);
            }
            if (!mac_.isEmpty()) {
                output.writeString(7, mac_);
            }
            if (!deviceId_.isEmpty()) {
                output.writeString(8, deviceId_);
            }
            if (!networkType_.isEmpty()) {
                output.writeString(9, networkType_);
            }
            if (!bssid_.isEmpty()) {
                output.writeString(10, bssid_);
            }
            if (!ssid_.isEmpty()) {
                output.writeString(11, ssid_);
            }
            if (!timestamp_.isEmpty()) {
                output.writeString(12, timestamp_);
            }
        }

        /**
         * Returns the cached total when one exists; memoizedSerializedSize is -1 until the first
         * computation, so the sums below run once per message.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!appId_.isEmpty()) {
                // computeStringSize counts tag, length prefix and bytes: for appId "abc" that is 1
                // + 1 + 3 = 5. Every tag up to field 12 (largest tag 98) fits in one byte.
                size += CodedOutputStream.computeStringSize(1, appId_);
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, osVersion_);
            }
            if (!versionCode_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, versionCode_);
            }
            if (!brand_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, brand_);
            }
            if (!channel_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, channel_);
            }
            if (!imei_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, imei_);
            }
            if (!mac_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, mac_);
            }
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, deviceId_);
            }
            if (!networkType_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, networkType_);
            }
            if (!bssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, bssid_);
            }
            if (!ssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, ssid_);
            }
            if (!timestamp_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(12, timestamp_);
            }
            // Cached so toByteArray, which sizes its buffer before calling writeTo, and any later
            // caller get the sum without recounting.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builder over a private mutable ClientInfo; every setter first calls copyOnWrite, then
         * delegates to that message's private setter, so a null value throws there.
         */
        public static final class ClientInfoBuilder extends
                GeneratedMessageLite.Builder<ClientInfo, ClientInfoBuilder>
                implements ClientInfoOrBuilder {
            private ClientInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public ClientInfoBuilder setAppId(String value) {
                // Must come before the write: without it, setting a field after build() would
                // alter the message build() returned.
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public ClientInfoBuilder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public ClientInfoBuilder setVersionCode(String value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            public ClientInfoBuilder setBrand(String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public ClientInfoBuilder setChannel(String value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }

            public ClientInfoBuilder setImei(String value) {
                copyOnWrite();
                instance.setImei(value);
                return this;
            }

            public ClientInfoBuilder setMac(String value) {
                copyOnWrite();
                instance.setMac(value);
                return this;
            }

            public ClientInfoBuilder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public ClientInfoBuilder setNetworkType(String value) {
                copyOnWrite();
                instance.setNetworkType(value);
                return this;
            }

            public ClientInfoBuilder setBssid(String value) {
                copyOnWrite();
                instance.setBssid(value);
                return this;
            }

            public ClientInfoBuilder setSsid(String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }

            public ClientInfoBuilder setTimestamp(String value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }
        }

        /**
         * Single hook the protobuf lite runtime calls for each generic operation; the case names
         * the operation, arg0 and arg1 carry its inputs, and an operation with no case here throws
         * UnsupportedOperationException.
         */
        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientInfo();
                // A non-null answer reports the message initialized; with no required fields it
                // always is.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: all fields are immutable strings.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ClientInfoBuilder();
                // Merge step: for each field the visitor receives whether this and the other
                // message hold a non-empty value and chooses the result, so "" counts as unset on
                // both sides.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ClientInfo other = (ClientInfo) arg1;
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_, !other.appId_.isEmpty(), other.appId_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
                    versionCode_ = visitor.visitString(!versionCode_.isEmpty(), versionCode_, !other.versionCode_.isEmpty(), other.versionCode_);
                    brand_ = visitor.visitString(!brand_.isEmpty(), brand_, !other.brand_.isEmpty(), other.brand_);
                    channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
                    imei_ = visitor.visitString(!imei_.isEmpty(), imei_, !other.imei_.isEmpty(), other.imei_);
                    mac_ = visitor.visitString(!mac_.isEmpty(), mac_, !other.mac_.isEmpty(), other.mac_);
                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                    networkType_ = visitor.visitString(!networkType_.isEmpty(), networkType_, !other.networkType_.isEmpty(), other.networkType_);
                    bssid_ = visitor.visitString(!bssid_.isEmpty(), bssid_, !other.bssid_.isEmpty(), other.bssid_);
                    ssid_ = visitor.visitString(!ssid_.isEmpty(), ssid_, !other.ssid_.isEmpty(), other.ssid_);
                    timestamp_ = visitor.visitString(!timestamp_.isEmpty(), timestamp_, !other.timestamp_.isEmpty(), other.timestamp_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag after tag until tag 0 (end of input) or a group end that skipField
                    // reports; a field repeated in the input keeps its last value.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags are field number × 8 + 2, the length-delimited wire type:
                                // field 1 gives 10, field 2 gives 18, up to field 12 giving 98. A
                                // field with a known number but another wire type has a different
                                // tag, falls to default and is skipped.
                                case 10:
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    osVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    versionCode_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    brand_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    channel_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    imei_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    mac_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    deviceId_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    networkType_ = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    bssid_ = input.readStringRequireUtf8();
                                    break;
                                case 90:
                                    ssid_ = input.readStringRequireUtf8();
                                    break;
                                case 98:
                                    timestamp_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are discarded rather than kept, so
                                    // re-encoding a parsed message drops them.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures
                            // leave as a RuntimeException wrapping an
                            // InvalidProtocolBufferException that carries the partly read message;
                            // an IOException is first turned into one.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE:
                    // After a stream merge the loop falls through to here; the parsed fields were
                    // filled in place on this instance, not on the returned default.
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check avoids the lock once the
                    // parser exists, and the second check keeps two threads from each creating
                    // one.
                    if (PARSER == null) {
                        synchronized (ClientInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ClientInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        static {
            // Marks the shared default message immutable once, when the class loads; it is the
            // starting point for every builder and parse and must stay all-empty.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * No instances: the class only groups the message types.
     */
    private ClientProto() {
    }
}

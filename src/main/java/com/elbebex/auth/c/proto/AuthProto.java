/*
 * Defines a protobuf-lite message with nine fields, eight strings and one int, describing the
 * device, together with its builder. PacketUtil fills it through DeviceInfoBuilder and serializes
 * it into the clear header of each request. The protobuf runtime drives the message through
 * dynamicMethod, which creates instances and builders, merges one message into another, parses
 * wire bytes and hands out a shared parser. writeTo and getSerializedSize produce the outgoing
 * bytes and must agree field for field. Empty strings and a zero int count as unset and are never
 * written.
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
 * Proto message describing the device, sent along with auth requests.
 */
public final class AuthProto {

    /**
     * Marker interface shared by the message and its builder; it adds no methods to
     * MessageLiteOrBuilder.
     */
    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.DeviceInfoBuilder> implements DeviceInfoOrBuilder {
        /**
         * Empty, immutable instance created in the static block; every builder starts from it and
         * the parser uses it as its template.
         */
        private static final DeviceInfo defaultInstance;
        /**
         * Created on the first GET_PARSER request; volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<DeviceInfo> parser;

        /**
         * Strings start as "" rather than null because writeTo, getSerializedSize and VISIT call
         * isEmpty on them without a null check.
         */
        private String appId = "";
        private String deviceId = "";
        /**
         * mac and flags have no setters in this class, so they are filled only by parsing or by
         * VISIT merging another message.
         */
        private String mac = "";
        private String ext = "";
        private String versionCode = "";
        private String channel = "";
        private String sdkVersion = "";
        private String imei = "";
        /**
         * Field 9, encoded as a varint; zero means unset and is not written.
         */
        private int flags;

        private DeviceInfo() {
        }

        /**
         * Each private setter rejects null with NullPointerException, so callers pass "" instead;
         * the builder reaches these only after copyOnWrite.
         */
        private void setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.appId = value;
            }
        }

        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.deviceId = value;
            }
        }

        private void setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.ext = value;
            }
        }

        private void setVersionCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.versionCode = value;
            }
        }

        private void setChannel(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.channel = value;
            }
        }

        private void setSdkVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sdkVersion = value;
            }
        }

        private void setImei(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.imei = value;
            }
        }

        public String getAppId() {
            return this.appId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getMac() {
            return this.mac;
        }

        public String getExt() {
            return this.ext;
        }

        public String getVersionCode() {
            return this.versionCode;
        }

        public String getChannel() {
            return this.channel;
        }

        public String getSdkVersion() {
            return this.sdkVersion;
        }

        public String getImei() {
            return this.imei;
        }

        /**
         * Field numbers 1 to 9 are written in ascending order, each only when non-empty or
         * non-zero, so a fresh default message serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.appId.isEmpty()) {
                output.writeString(1, this.getAppId());
            }

            if (!this.deviceId.isEmpty()) {
                output.writeString(2, this.getDeviceId());
            }

            if (!this.mac.isEmpty()) {
                output.writeString(3, this.getMac());
            }

            if (!this.ext.isEmpty()) {
                output.writeString(4, this.getExt());
            }

            if (!this.versionCode.isEmpty()) {
                output.writeString(5, this.getVersionCode());
            }

            if (!this.channel.isEmpty()) {
                output.writeString(6, this.getChannel());
            }

            if (!this.sdkVersion.isEmpty()) {
                output.writeString(7, this.getSdkVersion());
            }

            if (!this.imei.isEmpty()) {
                output.writeString(8, this.getImei());
            }

            if (this.flags != 0) {
                output.writeInt32(9, this.flags);
            }

        }

        /**
         * Caches the result in memoizedSerializedSize, where -1 means not yet computed. Each
         * branch must mirror writeTo, or the count will not match the buffer that toByteArray
         * allocates from it. For appId "abc", field 1 costs one tag byte, one length byte and
         * three data bytes, 5 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.appId.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getAppId());
                }

                if (!this.deviceId.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.getDeviceId());
                }

                if (!this.mac.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, this.getMac());
                }

                if (!this.ext.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(4, this.getExt());
                }

                if (!this.versionCode.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(5, this.getVersionCode());
                }

                if (!this.channel.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(6, this.getChannel());
                }

                if (!this.sdkVersion.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(7, this.getSdkVersion());
                }

                if (!this.imei.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(8, this.getImei());
                }

                if (this.flags != 0) {
                    size += CodedOutputStream.computeInt32Size(9, this.flags);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Single entry point the protobuf-lite runtime calls for instance creation, builders,
         * merging, parsing and the parser; arg0 and arg1 mean different things in each case.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            DeviceInfo other;
            boolean bb;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case NEW_BUILDER:
                    return new DeviceInfo.DeviceInfoBuilder();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    return null;
                // Merges other into this field by field: each visitString or visitInt call gets a
                // presence flag for both sides, true when the value is non-empty or non-zero.
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    other = (DeviceInfo)arg1;
                    bb = !this.appId.isEmpty();
                    this.appId = visitor.visitString(bb, this.appId, !other.appId.isEmpty(), other.appId);
                    bb = !this.deviceId.isEmpty();
                    this.deviceId = visitor.visitString(bb, this.deviceId, !other.deviceId.isEmpty(), other.deviceId);
                    bb = !this.mac.isEmpty();
                    this.mac = visitor.visitString(bb, this.mac, !other.mac.isEmpty(), other.mac);
                    bb = !this.ext.isEmpty();
                    this.ext = visitor.visitString(bb, this.ext, !other.ext.isEmpty(), other.ext);
                    bb = !this.versionCode.isEmpty();
                    this.versionCode = visitor.visitString(bb, this.versionCode, !other.versionCode.isEmpty(), other.versionCode);
                    bb = !this.channel.isEmpty();
                    this.channel = visitor.visitString(bb, this.channel, !other.channel.isEmpty(), other.channel);
                    bb = !this.sdkVersion.isEmpty();
                    this.sdkVersion = visitor.visitString(bb, this.sdkVersion, !other.sdkVersion.isEmpty(), other.sdkVersion);
                    bb = !this.imei.isEmpty();
                    this.imei = visitor.visitString(bb, this.imei, !other.imei.isEmpty(), other.imei);
                    bb = this.flags != 0;
                    this.flags = visitor.visitInt(bb, this.flags, other.flags != 0, other.flags);
                    return this;
                // A tag is the field number shifted left three bits, ORed with the wire type: 10
                // is field 1 length-delimited (1 << 3 | 2), 18 is field 2, and so on up to 66 for
                // field 8, while 72 is field 9 as a varint (9 << 3 | 0). Tag 0 means the input has
                // ended.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on bytes that are not valid UTF-8; a field seen twice is
                                    // overwritten, so the last occurrence wins.
                                    this.appId = input.readStringRequireUtf8();
                                    break;
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops the loop. Where default sits
                                // among the cases does not change which case matches.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                case 18:
                                    this.deviceId = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.mac = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.ext = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.versionCode = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.channel = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.sdkVersion = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.imei = input.readStringRequireUtf8();
                                    break;
                                case 72:
                                    this.flags = input.readInt32();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown as RuntimeException carrying this partly
                            // filled message; the IOException branch first wraps its cause in an
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM has no return, so once its loop ends control falls through to
                // this case and returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    // The lock is taken only while parser is still null, and the second check
                    // inside it stops two threads from each creating a parser.
                    if (parser == null) {
                        synchronized(DeviceInfo.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Calls toBuilder on the empty default instance, so every builder starts with all fields
         * unset.
         */
        public static DeviceInfo.DeviceInfoBuilder newBuilder() {
            return (DeviceInfo.DeviceInfoBuilder)defaultInstance.toBuilder();
        }

        static {
            // makeImmutable freezes the shared default, so builders copy it before changing
            // anything.
            defaultInstance = new DeviceInfo();
            defaultInstance.makeImmutable();
        }

        /**
         * Each setter returns the builder for chaining and passes null straight to the message
         * setter, which throws NullPointerException.
         */
        public static final class DeviceInfoBuilder extends Builder<DeviceInfo, DeviceInfo.DeviceInfoBuilder> implements DeviceInfoOrBuilder {
            private DeviceInfoBuilder() {
                super(defaultInstance);
            }

            public DeviceInfo.DeviceInfoBuilder setAppId(String value) {
                // copyOnWrite gives the builder its own instance if the current one was already
                // handed out by build(), so a built message is not changed by later setter calls.
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setAppId(value);
                return this;
            }

            public DeviceInfo.DeviceInfoBuilder setDeviceId(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setDeviceId(value);
                return this;
            }

            /**
             * An empty ext is stored but left out of the serialized bytes by writeTo.
             */
            public DeviceInfo.DeviceInfoBuilder setExt(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setExt(value);
                return this;
            }

            /**
             * versionCode is a string field; PacketUtil passes the numeric code through
             * String.valueOf.
             */
            public DeviceInfo.DeviceInfoBuilder setVersionCode(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setVersionCode(value);
                return this;
            }

            public DeviceInfo.DeviceInfoBuilder setChannel(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setChannel(value);
                return this;
            }

            public DeviceInfo.DeviceInfoBuilder setSdkVersion(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setSdkVersion(value);
                return this;
            }

            /**
             * imei is field 8 on the wire, read back under tag 66.
             */
            public DeviceInfo.DeviceInfoBuilder setImei(String value) {
                this.copyOnWrite();
                ((DeviceInfo)this.instance).setImei(value);
                return this;
            }
        }
    }
}

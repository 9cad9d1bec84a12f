// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: DeviceInfoProto.proto

package com.jaltabex.modules.protobuf;

/**
 * Holder for the DeviceInfo message: the device record PacketCodec.buildDeviceInfo puts into
 * every packet.
 */
public final class DeviceInfoProto {
  /**
   * The holder has no state of its own; the private constructor keeps it from being instantiated,
   * so callers reach DeviceInfo only through the nested class and its static methods.
   */
  private DeviceInfoProto() {}
  /**
   * The body is empty, so the registry passed in is left as it was; DeviceInfo declares no
   * extension fields that would need registering.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no methods of its own, so code typed against this interface sees only what
   * MessageLiteOrBuilder offers; the string getters exist only on DeviceInfo itself.
   */
  public interface DeviceInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:DeviceInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code DeviceInfo}
   *
   * App and device identity: app id, device id, IMEI, origin channel, version code/name,
   * language, MAC, channel, union id, network type, coordinates, Android id, OS version,
   * device model, release and sub channel, login token, manufacturer and the send time.
   */
  public static final class DeviceInfo extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceInfo, DeviceInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:DeviceInfo)
      DeviceInfoOrBuilder {
    /**
     * Every field starts as the empty string rather than null, and the isEmpty checks in writeTo,
     * getSerializedSize and the VISIT merge rely on that. The private setters reject null and
     * readStringRequireUtf8 yields a String, so the fields stay non-null for the life of the
     * object. The DEFAULT_INSTANCE built from this constructor therefore serialises to zero bytes.
     */
    private DeviceInfo() {
      appId_ = "";
      deviceId_ = "";
      imei_ = "";
      originChannel_ = "";
      versionCode_ = "";
      versionName_ = "";
      language_ = "";
      mac_ = "";
      channel_ = "";
      unionId_ = "";
      netType_ = "";
      longitude_ = "";
      latitude_ = "";
      androidId_ = "";
      osVersion_ = "";
      deviceModel_ = "";
      releaseChannel_ = "";
      subChannel_ = "";
      token_ = "";
      manufacturer_ = "";
      timestamp_ = "";
    }
    /**
     * A field number fixes its wire tag: for a string field the tag is (number << 3) | 2, so field
     * 1 is read as tag 10 in MERGE_FROM_STREAM; writeTo and getSerializedSize pass the literal 1
     * rather than this constant.
     */
    public static final int APP_ID_FIELD_NUMBER = 1;
    /**
     * Holds the value set through Builder.setAppId or read from tag 10; it is never null, and ""
     * stands for absent because writeTo omits empty strings.
     */
    private String appId_;
    /**
     * <code>string app_id = 1;</code>
     */
    public String getAppId() {
      return appId_;
    }
    /**
     * Private, so outside the DeviceInfoProto holder a value can only be set through the Builder;
     * the null check throws before the assignment and leaves the old value in place. Each of the
     * 21 setters follows this same pattern.
     */
    private void setAppId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appId_ = value;
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    private String deviceId_;
    /**
     * <code>string device_id = 2;</code>
     */
    public String getDeviceId() {
      return deviceId_;
    }
    private void setDeviceId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      deviceId_ = value;
    }

    public static final int IMEI_FIELD_NUMBER = 3;
    private String imei_;
    /**
     * <code>string imei = 3;</code>
     */
    public String getImei() {
      return imei_;
    }
    private void setImei(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      imei_ = value;
    }

    /**
     * This is one of four separate channel strings (fields 4, 9, 17 and 18); nothing here links
     * them, and each is written, sized and read on its own.
     */
    public static final int ORIGIN_CHANNEL_FIELD_NUMBER = 4;
    private String originChannel_;
    /**
     * <code>string origin_channel = 4;</code>
     */
    public String getOriginChannel() {
      return originChannel_;
    }
    private void setOriginChannel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      originChannel_ = value;
    }

    /**
     * The version code is kept as text like every field here, so it travels as whatever string the
     * caller supplies, length-prefixed, not as a varint.
     */
    public static final int VERSION_CODE_FIELD_NUMBER = 5;
    private String versionCode_;
    /**
     * <code>string version_code = 5;</code>
     */
    public String getVersionCode() {
      return versionCode_;
    }
    private void setVersionCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      versionCode_ = value;
    }

    public static final int VERSION_NAME_FIELD_NUMBER = 6;
    private String versionName_;
    /**
     * <code>string version_name = 6;</code>
     */
    public String getVersionName() {
      return versionName_;
    }
    private void setVersionName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      versionName_ = value;
    }

    public static final int LANGUAGE_FIELD_NUMBER = 7;
    private String language_;
    /**
     * <code>string language = 7;</code>
     */
    public String getLanguage() {
      return language_;
    }
    private void setLanguage(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      language_ = value;
    }

    public static final int MAC_FIELD_NUMBER = 8;
    private String mac_;
    /**
     * <code>string mac = 8;</code>
     */
    public String getMac() {
      return mac_;
    }
    private void setMac(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      mac_ = value;
    }

    public static final int CHANNEL_FIELD_NUMBER = 9;
    private String channel_;
    /**
     * <code>string channel = 9;</code>
     */
    public String getChannel() {
      return channel_;
    }
    private void setChannel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      channel_ = value;
    }

    public static final int UNION_ID_FIELD_NUMBER = 10;
    private String unionId_;
    /**
     * <code>string union_id = 10;</code>
     */
    public String getUnionId() {
      return unionId_;
    }
    private void setUnionId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      unionId_ = value;
    }

    public static final int NET_TYPE_FIELD_NUMBER = 11;
    private String netType_;
    /**
     * <code>string net_type = 11;</code>
     */
    public String getNetType() {
      return netType_;
    }
    private void setNetType(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      netType_ = value;
    }

    /**
     * Coordinates are strings too: writeTo sends the caller's text unchanged, and an empty
     * longitude or latitude is left out of the output entirely rather than sent as a zero value.
     */
    public static final int LONGITUDE_FIELD_NUMBER = 12;
    private String longitude_;
    /**
     * <code>string longitude = 12;</code>
     */
    public String getLongitude() {
      return longitude_;
    }
    private void setLongitude(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      longitude_ = value;
    }

    public static final int LATITUDE_FIELD_NUMBER = 13;
    private String latitude_;
    /**
     * <code>string latitude = 13;</code>
     */
    public String getLatitude() {
      return latitude_;
    }
    private void setLatitude(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      latitude_ = value;
    }

    public static final int ANDROID_ID_FIELD_NUMBER = 14;
    private String androidId_;
    /**
     * <code>string android_id = 14;</code>
     */
    public String getAndroidId() {
      return androidId_;
    }
    private void setAndroidId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      androidId_ = value;
    }

    public static final int OS_VERSION_FIELD_NUMBER = 15;
    private String osVersion_;
    /**
     * <code>string os_version = 15;</code>
     */
    public String getOsVersion() {
      return osVersion_;
    }
    private void setOsVersion(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      osVersion_ = value;
    }

    /**
     * From field 16 on, the tag needs two varint bytes: (16 << 3) | 2 = 130, which is at least
     * 128, so it encodes as 0x82 0x01 and getSerializedSize counts one extra byte for each of
     * fields 16 to 21.
     */
    public static final int DEVICE_MODEL_FIELD_NUMBER = 16;
    private String deviceModel_;
    /**
     * <code>string device_model = 16;</code>
     */
    public String getDeviceModel() {
      return deviceModel_;
    }
    private void setDeviceModel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      deviceModel_ = value;
    }

    public static final int RELEASE_CHANNEL_FIELD_NUMBER = 17;
    private String releaseChannel_;
    /**
     * <code>string release_channel = 17;</code>
     */
    public String getReleaseChannel() {
      return releaseChannel_;
    }
    private void setReleaseChannel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      releaseChannel_ = value;
    }

    public static final int SUB_CHANNEL_FIELD_NUMBER = 18;
    private String subChannel_;
    /**
     * <code>string sub_channel = 18;</code>
     */
    public String getSubChannel() {
      return subChannel_;
    }
    private void setSubChannel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      subChannel_ = value;
    }

    /**
     * The token is handled like any other string; an empty token is omitted from the output, so a
     * reader of the bytes cannot tell "" from a token that was never set.
     */
    public static final int TOKEN_FIELD_NUMBER = 19;
    private String token_;
    /**
     * <code>string token = 19;</code>
     */
    public String getToken() {
      return token_;
    }
    private void setToken(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      token_ = value;
    }

    public static final int MANUFACTURER_FIELD_NUMBER = 20;
    private String manufacturer_;
    /**
     * <code>string manufacturer = 20;</code>
     */
    public String getManufacturer() {
      return manufacturer_;
    }
    private void setManufacturer(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      manufacturer_ = value;
    }

    /**
     * Field 21, the last one, has tag 170, which is (21 << 3) | 2; its value is whatever string
     * the caller chose, written as-is with no time formatting applied here.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 21;
    private String timestamp_;
    /**
     * <code>string timestamp = 21;</code>
     */
    public String getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      timestamp_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order, each only when non-empty, so a message
      // with every field "" writes nothing. These conditions must stay the same as in
      // getSerializedSize, because the library sizes its output array from getSerializedSize
      // before it calls writeTo.
      if (!appId_.isEmpty()) {
        output.writeString(1, appId_);
      }
      if (!deviceId_.isEmpty()) {
        output.writeString(2, deviceId_);
      }
      if (!imei_.isEmpty()) {
        output.writeString(3, imei_);
      }
      if (!originChannel_.isEmpty()) {
        output.writeString(4, originChannel_);
      }
      if (!versionCode_.isEmpty()) {
        output.writeString(5, versionCode_);
      }
      if (!versionName_.isEmpty()) {
        output.writeString(6, versionName_);
      }
      if (!language_.isEmpty()) {
        output.writeString(7, language_);
      }
      if (!mac_.isEmpty()) {
        output.writeString(8, mac_);
      }
      if (!channel_.isEmpty()) {
        output.writeString(9, channel_);
      }
      if (!unionId_.isEmpty()) {
        output.writeString(10, unionId_);
      }
      if (!netType_.isEmpty()) {
        output.writeString(11, netType_);
      }
      if (!longitude_.isEmpty()) {
        output.writeString(12, longitude_);
      }
      if (!latitude_.isEmpty()) {
        output.writeString(13, latitude_);
      }
      if (!androidId_.isEmpty()) {
        output.writeString(14, androidId_);
      }
      if (!osVersion_.isEmpty()) {
        output.writeString(15, osVersion_);
      }
      if (!deviceModel_.isEmpty()) {
        output.writeString(16, deviceModel_);
      }
      if (!releaseChannel_.isEmpty()) {
        output.writeString(17, releaseChannel_);
      }
      if (!subChannel_.isEmpty()) {
        output.writeString(18, subChannel_);
      }
      if (!token_.isEmpty()) {
        output.writeString(19, token_);
      }
      if (!manufacturer_.isEmpty()) {
        output.writeString(20, manufacturer_);
      }
      if (!timestamp_.isEmpty()) {
        output.writeString(21, timestamp_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is the library's cache field, where -1 means not yet computed; only
      // the first call walks the fields, and later calls return the stored total.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each present field adds computeStringSize(number, value), which is tag bytes plus length
      // varint plus UTF-8 bytes. For example, appId "abc" adds 1 + 1 + 3 = 5, and a 200-byte
      // string needs a two-byte length, so it adds 1 + 2 + 200 = 203.
      size = 0;
      if (!appId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, appId_);
      }
      if (!deviceId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, deviceId_);
      }
      if (!imei_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, imei_);
      }
      if (!originChannel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, originChannel_);
      }
      if (!versionCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, versionCode_);
      }
      if (!versionName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, versionName_);
      }
      if (!language_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, language_);
      }
      if (!mac_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, mac_);
      }
      if (!channel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, channel_);
      }
      if (!unionId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, unionId_);
      }
      if (!netType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, netType_);
      }
      if (!longitude_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, longitude_);
      }
      if (!latitude_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, latitude_);
      }
      if (!androidId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, androidId_);
      }
      if (!osVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, osVersion_);
      }
      if (!deviceModel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, deviceModel_);
      }
      if (!releaseChannel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, releaseChannel_);
      }
      if (!subChannel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(18, subChannel_);
      }
      if (!token_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(19, token_);
      }
      if (!manufacturer_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(20, manufacturer_);
      }
      if (!timestamp_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(21, timestamp_);
      }
      // The total is stored so later calls skip the field checks; the fields are not watched
      // afterwards, so the cached number holds only while they stay as they were when the size was
      // first asked for.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static DeviceInfo parseFrom(byte[] data) {
      try {
        // The whole array is treated as one message, since the read loop in MERGE_FROM_STREAM
        // keeps going until readTag reports the end of input.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The InvalidProtocolBufferException stays attached as the cause, so a handler can still
        // reach the parse detail through getCause().
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Starts from the immutable DEFAULT_INSTANCE, so a new builder begins with every field set
      // to "".
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DeviceInfo prototype) {
      // mergeFrom copies only the prototype's non-empty fields onto the fresh, all-empty builder,
      // so the result matches the prototype. For example, a prototype with only imei "x" yields a
      // builder with imei "x" and every other field "".
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code DeviceInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DeviceInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:DeviceInfo)
        DeviceInfoOrBuilder {
      private Builder() {
        // Hands the default message to the library's builder base, which obtains its working
        // instance through dynamicMethod(NEW_MUTABLE_INSTANCE).
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string app_id = 1;</code>
       */
      public Builder setAppId(String value) {
        // copyOnWrite runs before the change so that a message already returned by build() is not
        // altered; the private setter then does the null check. Returning this lets calls chain,
        // as in newBuilder().setAppId(a).setDeviceId(b).build().
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <code>string device_id = 2;</code>
       */
      public Builder setDeviceId(String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <code>string imei = 3;</code>
       */
      public Builder setImei(String value) {
        copyOnWrite();
        instance.setImei(value);
        return this;
      }
      /**
       * <code>string origin_channel = 4;</code>
       */
      public Builder setOriginChannel(String value) {
        copyOnWrite();
        instance.setOriginChannel(value);
        return this;
      }
      /**
       * <code>string version_code = 5;</code>
       */
      public Builder setVersionCode(String value) {
        copyOnWrite();
        instance.setVersionCode(value);
        return this;
      }
      /**
       * <code>string version_name = 6;</code>
       */
      public Builder setVersionName(String value) {
        copyOnWrite();
        instance.setVersionName(value);
        return this;
      }
      /**
       * <code>string language = 7;</code>
       */
      public Builder setLanguage(String value) {
        copyOnWrite();
        instance.setLanguage(value);
        return this;
      }
      /**
       * <code>string mac = 8;</code>
       */
      public Builder setMac(String value) {
        copyOnWrite();
        instance.setMac(value);
        return this;
      }
      /**
       * <code>string channel = 9;</code>
       */
      public Builder setChannel(String value) {
        copyOnWrite();
        instance.setChannel(value);
        return this;
      }
      /**
       * <code>string union_id = 10;</code>
       */
      public Builder setUnionId(String value) {
        copyOnWrite();
        instance.setUnionId(value);
        return this;
      }
      /**
       * <code>string net_type = 11;</code>
       */
      public Builder setNetType(String value) {
        copyOnWrite();
        instance.setNetType(value);
        return this;
      }
      /**
       * <code>string longitude = 12;</code>
       */
      public Builder setLongitude(String value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <code>string latitude = 13;</code>
       */
      public Builder setLatitude(String value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <code>string android_id = 14;</code>
       */
      public Builder setAndroidId(String value) {
        copyOnWrite();
        instance.setAndroidId(value);
        return this;
      }
      /**
       * <code>string os_version = 15;</code>
       */
      public Builder setOsVersion(String value) {
        copyOnWrite();
        instance.setOsVersion(value);
        return this;
      }
      /**
       * <code>string device_model = 16;</code>
       */
      public Builder setDeviceModel(String value) {
        copyOnWrite();
        instance.setDeviceModel(value);
        return this;
      }
      /**
       * <code>string release_channel = 17;</code>
       */
      public Builder setReleaseChannel(String value) {
        copyOnWrite();
        instance.setReleaseChannel(value);
        return this;
      }
      /**
       * <code>string sub_channel = 18;</code>
       */
      public Builder setSubChannel(String value) {
        copyOnWrite();
        instance.setSubChannel(value);
        return this;
      }
      /**
       * <code>string token = 19;</code>
       */
      public Builder setToken(String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <code>string manufacturer = 20;</code>
       */
      public Builder setManufacturer(String value) {
        copyOnWrite();
        instance.setManufacturer(value);
        return this;
      }
      /**
       * <code>string timestamp = 21;</code>
       */
      public Builder setTimestamp(String value) {
        copyOnWrite();
        // As with every setter here, a null value throws NullPointerException from inside
        // instance.setTimestamp, after copyOnWrite has already run.
        instance.setTimestamp(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:DeviceInfo)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The library base class sends its generic operations through this switch: creating
      // instances and builders, merging, stream parsing, and looking up the default instance and
      // the parser. A MethodToInvoke value not listed below reaches the exception at the end.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Uses the private constructor, so every mutable copy starts with all 21 fields set to
          // "".
          return new DeviceInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no nested messages or lists to freeze and every field is an immutable
          // String, so no field-level work is needed here.
          return null;
        }
        case NEW_BUILDER: {
          // The Builder's constructor is private, so this case, reached through toBuilder from
          // newBuilder, is how code outside gets a builder.
          return new Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the other message; each field is replaced by what
          // visitString returns for the two values, each paired with its non-empty flag. During a
          // merge the other message's value wins when it is non-empty, so merging {imei "a"} with
          // {imei "", mac "m"} keeps imei "a" and sets mac "m".
          Visitor visitor = (Visitor) arg0;
          DeviceInfo other = (DeviceInfo) arg1;
          appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
              !other.appId_.isEmpty(), other.appId_);
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
              !other.deviceId_.isEmpty(), other.deviceId_);
          imei_ = visitor.visitString(!imei_.isEmpty(), imei_,
              !other.imei_.isEmpty(), other.imei_);
          originChannel_ = visitor.visitString(!originChannel_.isEmpty(), originChannel_,
              !other.originChannel_.isEmpty(), other.originChannel_);
          versionCode_ = visitor.visitString(!versionCode_.isEmpty(), versionCode_,
              !other.versionCode_.isEmpty(), other.versionCode_);
          versionName_ = visitor.visitString(!versionName_.isEmpty(), versionName_,
              !other.versionName_.isEmpty(), other.versionName_);
          language_ = visitor.visitString(!language_.isEmpty(), language_,
              !other.language_.isEmpty(), other.language_);
          mac_ = visitor.visitString(!mac_.isEmpty(), mac_,
              !other.mac_.isEmpty(), other.mac_);
          channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
              !other.channel_.isEmpty(), other.channel_);
          unionId_ = visitor.visitString(!unionId_.isEmpty(), unionId_,
              !other.unionId_.isEmpty(), other.unionId_);
          netType_ = visitor.visitString(!netType_.isEmpty(), netType_,
              !other.netType_.isEmpty(), other.netType_);
          longitude_ = visitor.visitString(!longitude_.isEmpty(), longitude_,
              !other.longitude_.isEmpty(), other.longitude_);
          latitude_ = visitor.visitString(!latitude_.isEmpty(), latitude_,
              !other.latitude_.isEmpty(), other.latitude_);
          androidId_ = visitor.visitString(!androidId_.isEmpty(), androidId_,
              !other.androidId_.isEmpty(), other.androidId_);
          osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
              !other.osVersion_.isEmpty(), other.osVersion_);
          deviceModel_ = visitor.visitString(!deviceModel_.isEmpty(), deviceModel_,
              !other.deviceModel_.isEmpty(), other.deviceModel_);
          releaseChannel_ = visitor.visitString(!releaseChannel_.isEmpty(), releaseChannel_,
              !other.releaseChannel_.isEmpty(), other.releaseChannel_);
          subChannel_ = visitor.visitString(!subChannel_.isEmpty(), subChannel_,
              !other.subChannel_.isEmpty(), other.subChannel_);
          token_ = visitor.visitString(!token_.isEmpty(), token_,
              !other.token_.isEmpty(), other.token_);
          manufacturer_ = visitor.visitString(!manufacturer_.isEmpty(), manufacturer_,
              !other.manufacturer_.isEmpty(), other.manufacturer_);
          timestamp_ = visitor.visitString(!timestamp_.isEmpty(), timestamp_,
              !other.timestamp_.isEmpty(), other.timestamp_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns the message itself, which now holds the visited values.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Reads tag after tag until the input ends or an end-group tag stops skipField. A
            // field number seen twice keeps the last value read, and fields with unknown numbers
            // are skipped and not kept.
            while (!done) {
              // readTag returns 0 at the end of input, and the first case below turns that into
              // the loop exit.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField consumes an unknown field of any wire type and returns false only
                  // for an end-group tag, which also ends this loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Tag 10 is (1 << 3) | 2, meaning field number 1 with wire type 2, a
                  // length-delimited value; readStringRequireUtf8 throws
                  // InvalidProtocolBufferException for bytes that are not valid UTF-8.
                  appId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  deviceId_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  imei_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  originChannel_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  versionCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  versionName_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  language_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  mac_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  channel_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  unionId_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  netType_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  longitude_ = input.readStringRequireUtf8();
                  break;
                }
                case 106: {
    
                  latitude_ = input.readStringRequireUtf8();
                  break;
                }
                case 114: {
    
                  androidId_ = input.readStringRequireUtf8();
                  break;
                }
                case 122: {
    
                  osVersion_ = input.readStringRequireUtf8();
                  break;
                }
                case 130: {
    
                  // Tag 130 is (16 << 3) | 2; it is the first tag in this switch that arrives as
                  // two bytes on the wire, though readTag has already decoded it to the int.
                  deviceModel_ = input.readStringRequireUtf8();
                  break;
                }
                case 138: {
    
                  releaseChannel_ = input.readStringRequireUtf8();
                  break;
                }
                case 146: {
    
                  subChannel_ = input.readStringRequireUtf8();
                  break;
                }
                case 154: {
    
                  token_ = input.readStringRequireUtf8();
                  break;
                }
                case 162: {
    
                  manufacturer_ = input.readStringRequireUtf8();
                  break;
                }
                case 170: {
    
                  // Tag 170 is (21 << 3) | 2, the highest tag in this message; field 21 sent with
                  // a different wire type would carry a different tag, such as 168 for a varint,
                  // and would land in the skipping default case.
                  timestamp_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so a parse failure leaves it wrapped
            // in a RuntimeException; setUnfinishedMessage attaches this partly filled message,
            // which holds every field read before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is first turned into an InvalidProtocolBufferException with
            // the same message, so both paths carry one exception type as the cause.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return, so once its loop ends without an exception, control
        // falls into this case; the fields read are in this instance, while the value returned is
        // DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking: the first test skips the lock once the parser exists,
          // and the second, under the class lock, keeps two threads that both saw null from
          // creating two parsers.
          if (PARSER == null) {    synchronized (DeviceInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DeviceInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:DeviceInfo)
    private static final DeviceInfo DEFAULT_INSTANCE;
    static {
      // Built once when the class loads, with all fields "", and then frozen; newBuilder,
      // parseFrom and the parser all start from this object, so its fields must never be set.
      DEFAULT_INSTANCE = new DeviceInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeviceInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so a thread that reads a non-null PARSER also sees the parser fully constructed,
     * which the unlocked first check in GET_PARSER relies on.
     */
    private static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;

    public static com.google.protobuf.Parser<DeviceInfo> parser() {
      // getParserForType goes through dynamicMethod(GET_PARSER), so the first call creates the
      // shared parser and later calls return the same one.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

/*
 * Protocol-buffer lite message holding device and app strings, two int fields and a byte payload,
 * together with its builder. Parsing runs through the MERGE_FROM_STREAM case of dynamicMethod,
 * which reads tags and stores each known field. getSerializedSize and writeTo emit only fields
 * that differ from their defaults, numbered 1 to 11. One immutable DEFAULT_INSTANCE seeds every
 * builder and the lazily created parser, and builders edit their own copy obtained through
 * copyOnWrite.
 */
package com.zennora.open.sec;

public final class DeviceInfoProto {
  public  static final class DeviceInfo extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceInfo, DeviceInfo.DeviceInfoBuilder> implements
          DeviceInfoOrBuilder {
    /**
     * Every string starts empty and payload_ starts as ByteString.EMPTY, so the isEmpty presence
     * checks below start from non-null values.
     */
    private DeviceInfo() {
      deviceId_ = "";
      model_ = "";
      osVersion_ = "";
      brand_ = "";
      appKey_ = "";
      sdkVersion_ = "";
      packageName_ = "";
      channel_ = "";
      payload_ = com.google.protobuf.ByteString.EMPTY;
    }
    private String deviceId_;

    private String model_;

    private String osVersion_;

    private String brand_;

    private String appKey_;

    private String sdkVersion_;

    private String packageName_;

    private String channel_;

    /**
     * Int fields default to 0, and a value of 0 counts as unset and is not serialized.
     */
    private int networkType_;

    private int simState_;

    private com.google.protobuf.ByteString payload_;

    /**
     * Returns a fresh builder seeded from the immutable default, so every field starts at its
     * default value.
     */
    public static DeviceInfoBuilder createBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Single dispatch point the protobuf lite runtime calls to create, merge, parse and freeze
     * instances; arg0 and arg1 carry the inputs for the operation chosen.
     */
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeviceInfo();
        }
        // A non-null return reports the message as initialized; nothing here checks for required
        // fields, so the answer is fixed.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing because there are no repeated or map fields, unlike ExtraParams,
        // which freezes its map here.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new DeviceInfoBuilder();
        }
        // Merges other into this message field by field. Each visit call gets presence flags
        // (non-empty or non-zero) so the visitor can decide which value survives; for example,
        // with the merge visitor a non-empty other.model_ replaces model_.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DeviceInfo other = (DeviceInfo) arg1;
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
              !other.deviceId_.isEmpty(), other.deviceId_);
          model_ = visitor.visitString(!model_.isEmpty(), model_,
              !other.model_.isEmpty(), other.model_);
          osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
              !other.osVersion_.isEmpty(), other.osVersion_);
          brand_ = visitor.visitString(!brand_.isEmpty(), brand_,
              !other.brand_.isEmpty(), other.brand_);
          appKey_ = visitor.visitString(!appKey_.isEmpty(), appKey_,
              !other.appKey_.isEmpty(), other.appKey_);
          sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_,
              !other.sdkVersion_.isEmpty(), other.sdkVersion_);
          packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_,
              !other.packageName_.isEmpty(), other.packageName_);
          channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
              !other.channel_.isEmpty(), other.channel_);
          networkType_ = visitor.visitInt(networkType_ != 0, networkType_,
              other.networkType_ != 0, other.networkType_);
          simState_ = visitor.visitInt(simState_ != 0, simState_,
              other.simState_ != 0, other.simState_);
          payload_ = visitor.visitByteString(payload_ != com.google.protobuf.ByteString.EMPTY,
              payload_,
              other.payload_ != com.google.protobuf.ByteString.EMPTY,
              other.payload_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tag/value pairs until tag 0 (end of input) or a failed skip. A tag is the field
        // number shifted left 3 plus the wire type, so 10 is field 1 length-delimited, 72 is field
        // 9 varint and 90 is field 11 bytes.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // The position of default before the other cases does not matter in a Java switch.
                // Unknown tags land here and are skipped rather than rejected.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8,
                  // which the catch below wraps.
                  String s = input.readStringRequireUtf8();

                  deviceId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  model_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  osVersion_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  brand_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  appKey_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  sdkVersion_ = s;
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  packageName_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  channel_ = s;
                  break;
                }
                // If a tag occurs twice, the later value overwrites the earlier one; ints are read
                // as varint int32.
                case 72: {

                  networkType_ = input.readInt32();
                  break;
                }
                case 80: {

                  simState_ = input.readInt32();
                  break;
                }
                case 90: {

                  payload_ = input.readBytes();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Parse errors escape as unchecked exceptions that carry this partly filled message
              // as the unfinished message.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Plain I/O failures are first converted to InvalidProtocolBufferException, so
              // callers see one exception type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // When the parse loop ends, control falls through from MERGE_FROM_STREAM into this case
        // and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: because PARSER is volatile, the lock is only taken until the
          // first parser is published.
          if (PARSER == null) {    synchronized (DeviceInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DeviceInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    /**
     * Shared immutable prototype; the static block freezes it before any builder or parser uses
     * it.
     */
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;

    @java.lang.Override
    public final int getSerializedSize() {
      // memoizedSerializedSize is -1 until first computed. Later calls reuse the cached value,
      // which relies on the message not changing after it is built.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each non-default field adds its tag plus its encoded value. For example, deviceId_ "abc"
      // adds 1 tag byte, 1 length byte and 3 data bytes, which is 5.
      size = 0;
      if (!deviceId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, deviceId_);
      }
      if (!model_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, model_);
      }
      if (!osVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, osVersion_);
      }
      if (!brand_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, brand_);
      }
      if (!appKey_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, appKey_);
      }
      if (!sdkVersion_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, sdkVersion_);
      }
      if (!packageName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, packageName_);
      }
      if (!channel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, channel_);
      }
      // computeInt32Size sign-extends negative values, so a negative networkType_ costs 10 value
      // bytes.
      if (networkType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, networkType_);
      }
      if (simState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, simState_);
      }
      if (!payload_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, payload_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Writes fields in ascending number order, using the same non-default tests as
     * getSerializedSize. The two methods must change together or any length written from the
     * computed size will not match the bytes.
     */
    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!deviceId_.isEmpty()) {
        output.writeString(1, deviceId_);
      }
      if (!model_.isEmpty()) {
        output.writeString(2, model_);
      }
      if (!osVersion_.isEmpty()) {
        output.writeString(3, osVersion_);
      }
      if (!brand_.isEmpty()) {
        output.writeString(4, brand_);
      }
      if (!appKey_.isEmpty()) {
        output.writeString(5, appKey_);
      }
      if (!sdkVersion_.isEmpty()) {
        output.writeString(6, sdkVersion_);
      }
      if (!packageName_.isEmpty()) {
        output.writeString(7, packageName_);
      }
      if (!channel_.isEmpty()) {
        output.writeString(8, channel_);
      }
      if (networkType_ != 0) {
        output.writeInt32(9, networkType_);
      }
      if (simState_ != 0) {
        output.writeInt32(10, simState_);
      }
      if (!payload_.isEmpty()) {
        output.writeBytes(11, payload_);
      }
    }

    /**
     * Builder whose setters change instance, its copy obtained through copyOnWrite, and return
     * this so calls can be chained.
     */
    public static final class DeviceInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DeviceInfo, DeviceInfoBuilder> implements
        DeviceInfoOrBuilder {
      private DeviceInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public DeviceInfoBuilder setDeviceId(String value) {
        // copyOnWrite runs before the null check. A null argument therefore still leaves the
        // builder holding its own copy with the field unchanged, and then throws
        // NullPointerException.
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.deviceId_ = value;
        return this;
      }

      public DeviceInfoBuilder setModel(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.model_ = value;
        return this;
      }

      public DeviceInfoBuilder setBrand(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.brand_ = value;
        return this;
      }

      public DeviceInfoBuilder setAppKey(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.appKey_ = value;
        return this;
      }

      public DeviceInfoBuilder setSdkVersion(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.sdkVersion_ = value;
        return this;
      }

      public DeviceInfoBuilder setPackageName(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.packageName_ = value;
        return this;
      }

      public DeviceInfoBuilder setChannel(String value) {
        copyOnWrite();
        if (value == null) {
          throw new NullPointerException();
        }
        instance.channel_ = value;
        return this;
      }

      /**
       * Resetting to 0 makes the field count as unset, so it is left out of the serialized output.
       */
      public DeviceInfoBuilder clearNetworkType() {
        copyOnWrite();
        instance.networkType_ = 0;
        return this;
      }
    }
  }

  /**
   * Interface implemented by both the message and its builder; it declares no accessors of its
   * own.
   */
  public interface DeviceInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }
}

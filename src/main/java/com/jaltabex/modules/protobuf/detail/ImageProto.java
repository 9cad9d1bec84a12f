// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ImageProto.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the Extra message: the request context that most requests carry (built by
 * VideoConfig.newVideoTabRequest and its variants). The outer class only groups the nested type.
 */
public final class ImageProto {
  /**
   * Private so the outer class is never instantiated; it only groups the nested message type.
   */
  private ImageProto() {}
  /**
   * Empty because the message declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own, so the getters exist only on Extra, not through this
   * interface or through Builder.
   */
  public interface ExtraOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Extra)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Extra}
   *
   * Request context: request id, channel, client version and app id, phone id, esid, uid,
   * account (youth) state, and the optional tag, category and time range.
   */
  public static final class Extra extends
      com.google.protobuf.GeneratedMessageLite<
          Extra, Extra.Builder> implements
      // @@protoc_insertion_point(message_implements:Extra)
      ExtraOrBuilder {
    /**
     * Each string field starts as the empty string rather than null, which lets writeTo,
     * getSerializedSize and the VISIT case call isEmpty on them without null checks; the numeric
     * fields keep Java's zero default.
     */
    private Extra() {
      requestId_ = "";
      channel_ = "";
      version_ = "";
      appId_ = "";
      phoneId_ = "";
      esid_ = "";
      uid_ = "";
      tag_ = "";
      category_ = "";
    }
    /**
     * Wire field number; the parse loop matches on the tag built from it, for example field 1 with
     * length-delimited wire type 2 gives (1 << 3) | 2 = 10.
     */
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    /**
     * <code>string request_id = 1;</code>
     */
    public String getRequestId() {
      // Never null: the constructor sets the empty string and the setter rejects null, so callers
      // get "" when the field was not set.
      return requestId_;
    }
    /**
     * Setters are private so a message only changes through Builder, which calls copyOnWrite
     * before delegating here.
     */
    private void setRequestId(String value) {
      // Rejecting null keeps the non-null rule set up in the constructor; the empty string is the
      // way to clear the field.
      if (value == null) {
        throw new NullPointerException();
      }

      requestId_ = value;
    }

    public static final int CHANNEL_FIELD_NUMBER = 2;
    private String channel_;
    /**
     * <code>string channel = 2;</code>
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

    public static final int VERSION_FIELD_NUMBER = 3;
    private String version_;
    /**
     * <code>string version = 3;</code>
     */
    public String getVersion() {
      return version_;
    }
    private void setVersion(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      version_ = value;
    }

    public static final int APP_ID_FIELD_NUMBER = 4;
    private String appId_;
    /**
     * <code>string app_id = 4;</code>
     */
    public String getAppId() {
      return appId_;
    }
    private void setAppId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appId_ = value;
    }

    public static final int PHONE_ID_FIELD_NUMBER = 5;
    private String phoneId_;
    /**
     * <code>string phone_id = 5;</code>
     */
    public String getPhoneId() {
      return phoneId_;
    }
    private void setPhoneId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      phoneId_ = value;
    }

    public static final int ESID_FIELD_NUMBER = 6;
    private String esid_;
    /**
     * <code>string esid = 6;</code>
     */
    public String getEsid() {
      return esid_;
    }
    private void setEsid(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      esid_ = value;
    }

    public static final int UID_FIELD_NUMBER = 7;
    private String uid_;
    /**
     * <code>string uid = 7;</code>
     */
    public String getUid() {
      return uid_;
    }
    private void setUid(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      uid_ = value;
    }

    public static final int ACCOUNT_STATE_FIELD_NUMBER = 8;
    /**
     * Signed int32; a negative value is sign-extended on the wire and takes a ten-byte varint.
     */
    private int accountState_;
    /**
     * <code>int32 account_state = 8;</code>
     */
    public int getAccountState() {
      return accountState_;
    }
    /**
     * A primitive needs no null check; zero counts as unset and is not written.
     */
    private void setAccountState(int value) {
      accountState_ = value;
    }

    public static final int TAG_FIELD_NUMBER = 9;
    private String tag_;
    /**
     * <code>string tag = 9;</code>
     */
    public String getTag() {
      return tag_;
    }
    private void setTag(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      tag_ = value;
    }

    public static final int CATEGORY_FIELD_NUMBER = 10;
    private String category_;
    /**
     * <code>string category = 10;</code>
     */
    public String getCategory() {
      return category_;
    }
    private void setCategory(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      category_ = value;
    }

    public static final int START_TIME_FIELD_NUMBER = 11;
    /**
     * Start and end are independent int64 values; nothing here relates one to the other.
     */
    private long startTime_;
    /**
     * <code>int64 start_time = 11;</code>
     */
    public long getStartTime() {
      return startTime_;
    }
    private void setStartTime(long value) {
      startTime_ = value;
    }

    public static final int END_TIME_FIELD_NUMBER = 12;
    private long endTime_;
    /**
     * <code>int64 end_time = 12;</code>
     */
    public long getEndTime() {
      return endTime_;
    }
    private void setEndTime(long value) {
      endTime_ = value;
    }

    /**
     * A field equal to its default, the empty string or zero, is omitted. A message with only
     * request_id "abc" writes just tag 10, length 3 and the three bytes. Fields go out in
     * ascending field-number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Setting a field to "" and leaving it unset therefore encode identically.
      if (!requestId_.isEmpty()) {
        output.writeString(1, requestId_);
      }
      if (!channel_.isEmpty()) {
        output.writeString(2, channel_);
      }
      if (!version_.isEmpty()) {
        output.writeString(3, version_);
      }
      if (!appId_.isEmpty()) {
        output.writeString(4, appId_);
      }
      if (!phoneId_.isEmpty()) {
        output.writeString(5, phoneId_);
      }
      if (!esid_.isEmpty()) {
        output.writeString(6, esid_);
      }
      if (!uid_.isEmpty()) {
        output.writeString(7, uid_);
      }
      // Scalar fields are compared with zero instead of isEmpty; a value explicitly set to 0 reads
      // back the same as one never set.
      if (accountState_ != 0) {
        output.writeInt32(8, accountState_);
      }
      if (!tag_.isEmpty()) {
        output.writeString(9, tag_);
      }
      if (!category_.isEmpty()) {
        output.writeString(10, category_);
      }
      if (startTime_ != 0L) {
        output.writeInt64(11, startTime_);
      }
      if (endTime_ != 0L) {
        output.writeInt64(12, endTime_);
      }
    }

    /**
     * Must use exactly the same skip conditions as writeTo, otherwise the computed length would
     * disagree with the bytes actually written.
     */
    public int getSerializedSize() {
      // -1 marks a size not yet computed; any other value is returned straight from the cache.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Worked example: request_id "abc" costs computeStringSize(1, "abc") = 1 tag byte + 1 length
      // byte + 3 bytes = 5. Adding account_state 5 costs computeInt32Size(8, 5) = 1 + 1 = 2, so
      // the total is 7.
      size = 0;
      if (!requestId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, requestId_);
      }
      if (!channel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, channel_);
      }
      if (!version_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, version_);
      }
      if (!appId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, appId_);
      }
      if (!phoneId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, phoneId_);
      }
      if (!esid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, esid_);
      }
      if (!uid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, uid_);
      }
      if (accountState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, accountState_);
      }
      if (!tag_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, tag_);
      }
      if (!category_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, category_);
      }
      if (startTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(11, startTime_);
      }
      if (endTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, endTime_);
      }
      // The cache stays correct because Builder setters call copyOnWrite before changing a field,
      // so an instance whose size was cached is not modified afterwards.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Extra parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The parse exception is kept as the cause, so its message stays reachable from the
        // unchecked wrapper.
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the default instance, so every field begins empty or zero until set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into the default; only its non-empty and non-zero fields are copied,
     * which reproduces the prototype's values.
     */
    public static Builder newBuilder(Extra prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Extra}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Extra, Builder> implements
        // @@protoc_insertion_point(builder_implements:Extra)
        ExtraOrBuilder {
      /**
       * Backed by the shared default instance until the first setter triggers copyOnWrite.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string request_id = 1;</code>
       */
      public Builder setRequestId(String value) {
        // Copies the backing instance before changing it, so a message already built from this
        // builder does not change when the builder is set again.
        copyOnWrite();
        // Delegates to the private setter, which throws NullPointerException on null before the
        // field changes.
        instance.setRequestId(value);
        return this;
      }
      /**
       * <code>string channel = 2;</code>
       */
      public Builder setChannel(String value) {
        copyOnWrite();
        instance.setChannel(value);
        return this;
      }
      /**
       * <code>string version = 3;</code>
       */
      public Builder setVersion(String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>string app_id = 4;</code>
       */
      public Builder setAppId(String value) {
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <code>string phone_id = 5;</code>
       */
      public Builder setPhoneId(String value) {
        copyOnWrite();
        instance.setPhoneId(value);
        return this;
      }
      /**
       * <code>string esid = 6;</code>
       */
      public Builder setEsid(String value) {
        copyOnWrite();
        instance.setEsid(value);
        return this;
      }
      /**
       * <code>string uid = 7;</code>
       */
      public Builder setUid(String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int32 account_state = 8;</code>
       */
      public Builder setAccountState(int value) {
        copyOnWrite();
        instance.setAccountState(value);
        return this;
      }
      /**
       * <code>string tag = 9;</code>
       */
      public Builder setTag(String value) {
        copyOnWrite();
        instance.setTag(value);
        return this;
      }
      /**
       * <code>string category = 10;</code>
       */
      public Builder setCategory(String value) {
        copyOnWrite();
        instance.setCategory(value);
        return this;
      }
      /**
       * <code>int64 start_time = 11;</code>
       */
      public Builder setStartTime(long value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }
      /**
       * <code>int64 end_time = 12;</code>
       */
      public Builder setEndTime(long value) {
        copyOnWrite();
        instance.setEndTime(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Extra)
    }
    /**
     * Single dispatch point through which the protobuf-lite runtime asks for instances, builders,
     * merging, parsing and the parser. "fallthrough" is suppressed because MERGE_FROM_STREAM has
     * no return and continues into the next case.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Extra();
        }
        // Returns the default instance without checking any field.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: the message has no repeated, map or nested message fields that would
        // need making immutable.
        case MAKE_IMMUTABLE: {
          return null;
        }
        // Each request gets a new Builder backed by the shared default instance.
        case NEW_BUILDER: {
          return new Builder();
        }
        // arg0 is the visitor and arg1 the other message. Each field is replaced by what the
        // visitor returns for the pair, with a non-empty or non-zero test standing in for "has a
        // value".
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Extra other = (Extra) arg1;
          // Under the merge visitor, the other message's value wins only when it is non-empty, so
          // merging an empty request_id leaves the current one in place.
          requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_,
              !other.requestId_.isEmpty(), other.requestId_);
          channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
              !other.channel_.isEmpty(), other.channel_);
          version_ = visitor.visitString(!version_.isEmpty(), version_,
              !other.version_.isEmpty(), other.version_);
          appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
              !other.appId_.isEmpty(), other.appId_);
          phoneId_ = visitor.visitString(!phoneId_.isEmpty(), phoneId_,
              !other.phoneId_.isEmpty(), other.phoneId_);
          esid_ = visitor.visitString(!esid_.isEmpty(), esid_,
              !other.esid_.isEmpty(), other.esid_);
          uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
              !other.uid_.isEmpty(), other.uid_);
          accountState_ = visitor.visitInt(accountState_ != 0, accountState_,
              other.accountState_ != 0, other.accountState_);
          tag_ = visitor.visitString(!tag_.isEmpty(), tag_,
              !other.tag_.isEmpty(), other.tag_);
          category_ = visitor.visitString(!category_.isEmpty(), category_,
              !other.category_.isEmpty(), other.category_);
          startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
              other.startTime_ != 0L, other.startTime_);
          endTime_ = visitor.visitLong(endTime_ != 0L, endTime_,
              other.endTime_ != 0L, other.endTime_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this so the runtime receives the updated instance.
          return this;
        }
        // Reads fields into this mutable instance until input ends; a field that appears twice
        // keeps its last value.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag packs field number and wire type as (number << 3) | type.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns zero at end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped rather than rejected, so input carrying extra
                  // fields still parses. skipField returns false on an end-group tag, which also
                  // stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException here, and
                  // the catch below handles it.
                  requestId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  channel_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  version_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  appId_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  phoneId_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  esid_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  uid_ = input.readStringRequireUtf8();
                  break;
                }
                case 64: {
    
                  // Tag 64 is field 8 with varint wire type 0, that is (8 << 3) | 0.
                  accountState_ = input.readInt32();
                  break;
                }
                case 74: {
    
                  tag_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  category_ = input.readStringRequireUtf8();
                  break;
                }
                case 88: {
    
                  // Tag 88 is field 11 as a varint, computed as (11 << 3) | 0; tag 96 below is
                  // field 12.
                  startTime_ = input.readInt64();
                  break;
                }
                case 96: {
    
                  endTime_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled instance to the exception and rethrows it unchecked,
            // since dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are first converted to the protocol exception type with the same
            // partial message attached, so the cause has one type in both paths.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fall-through once the MERGE_FROM_STREAM loop ends without an exception.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile field makes a parser published inside the lock
          // visible to other threads, and the second null test stops two threads from each
          // creating one.
          if (PARSER == null) {    synchronized (Extra.class) {
              if (PARSER == null) {
                // The parser builds each message from the default instance and fills it through
                // MERGE_FROM_STREAM.
                PARSER = new DefaultInstanceBasedParser<Extra>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke value the switch does not handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Extra)
    private static final Extra DEFAULT_INSTANCE;
    static {
      // Built once at class load; it is the starting point for every builder and every parse.
      DEFAULT_INSTANCE = new Extra();
      // Made immutable before any caller can reach it, so builders copy it instead of changing it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Extra getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile because GET_PARSER assigns it lazily under a lock and reads it without one.
     */
    private static volatile com.google.protobuf.Parser<Extra> PARSER;

    public static com.google.protobuf.Parser<Extra> parser() {
      // Returns the same lazily created parser that GET_PARSER hands out, reached through the
      // default instance.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

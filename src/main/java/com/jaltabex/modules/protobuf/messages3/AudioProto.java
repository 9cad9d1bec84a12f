// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: AudioProto.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the Audio message: a media account as answered by create (66642102) and by the
 * account pull list; read by MediaAccountItem.fromCreateWineUserResponse.
 */
public final class AudioProto {
  /**
   * Only the nested Audio type and static members are used; this holder itself cannot be
   * instantiated.
   */
  private AudioProto() {}
  /**
   * No extensions are declared, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface AudioOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Audio)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Audio}
   *
   * A media account: id, union id, name, introduction, sex (0 male, 1 female), place, hobby,
   * head image/icon and cover URLs, state, audit and verify status, create type and the
   * youth (nonage) mode.
   */
  public static final class Audio extends
      com.google.protobuf.GeneratedMessageLite<
          Audio, Audio.Builder> implements
      // @@protoc_insertion_point(message_implements:Audio)
      AudioOrBuilder {
    /**
     * All eleven string fields start as "" and the six int32 fields as 0. The isEmpty checks in
     * writeTo, getSerializedSize and VISIT depend on no string field ever holding null.
     */
    private Audio() {
      accountId_ = "";
      unionId_ = "";
      name_ = "";
      introduce_ = "";
      country_ = "";
      province_ = "";
      city_ = "";
      hobby_ = "";
      headImgUrl_ = "";
      headIconUrl_ = "";
      coverUrl_ = "";
    }
    /**
     * These constants must stay equal to the numbers written in writeTo and the tags decoded in
     * MERGE_FROM_STREAM. Renumbering makes old bytes decode into the wrong fields.
     */
    public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
    private String accountId_;
    /**
     * <code>string account_id = 1;</code>
     */
    public String getAccountId() {
      return accountId_;
    }
    /**
     * Reachable only from the Builder. The null check keeps the empty-string rule set up in the
     * constructor.
     */
    private void setAccountId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      accountId_ = value;
    }

    public static final int UNION_ID_FIELD_NUMBER = 2;
    private String unionId_;
    /**
     * <code>string union_id = 2;</code>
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

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    /**
     * <code>string name = 3;</code>
     */
    public String getName() {
      return name_;
    }
    private void setName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      name_ = value;
    }

    public static final int INTRODUCE_FIELD_NUMBER = 4;
    private String introduce_;
    /**
     * <code>string introduce = 4;</code>
     */
    public String getIntroduce() {
      return introduce_;
    }
    private void setIntroduce(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      introduce_ = value;
    }

    public static final int SEX_FIELD_NUMBER = 5;
    /**
     * Because writeTo omits 0, a sex of 0 is never sent and reads back as 0. An account marked 0
     * and one whose sender left sex unset arrive the same.
     */
    private int sex_;
    /**
     * <code>int32 sex = 5;</code>
     */
    public int getSex() {
      return sex_;
    }
    /**
     * Any int is accepted; nothing limits sex to 0 and 1.
     */
    private void setSex(int value) {
      sex_ = value;
    }

    public static final int COUNTRY_FIELD_NUMBER = 6;
    private String country_;
    /**
     * <code>string country = 6;</code>
     */
    public String getCountry() {
      return country_;
    }
    private void setCountry(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      country_ = value;
    }

    public static final int PROVINCE_FIELD_NUMBER = 7;
    private String province_;
    /**
     * <code>string province = 7;</code>
     */
    public String getProvince() {
      return province_;
    }
    private void setProvince(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      province_ = value;
    }

    public static final int CITY_FIELD_NUMBER = 8;
    private String city_;
    /**
     * <code>string city = 8;</code>
     */
    public String getCity() {
      return city_;
    }
    private void setCity(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      city_ = value;
    }

    public static final int HOBBY_FIELD_NUMBER = 9;
    private String hobby_;
    /**
     * <code>string hobby = 9;</code>
     */
    public String getHobby() {
      return hobby_;
    }
    private void setHobby(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      hobby_ = value;
    }

    public static final int HEAD_IMG_URL_FIELD_NUMBER = 10;
    private String headImgUrl_;
    /**
     * <code>string head_img_url = 10;</code>
     */
    public String getHeadImgUrl() {
      return headImgUrl_;
    }
    private void setHeadImgUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      headImgUrl_ = value;
    }

    public static final int HEAD_ICON_URL_FIELD_NUMBER = 11;
    private String headIconUrl_;
    /**
     * <code>string head_icon_url = 11;</code>
     */
    public String getHeadIconUrl() {
      return headIconUrl_;
    }
    private void setHeadIconUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      headIconUrl_ = value;
    }

    public static final int COVER_URL_FIELD_NUMBER = 12;
    private String coverUrl_;
    /**
     * <code>string cover_url = 12;</code>
     */
    public String getCoverUrl() {
      return coverUrl_;
    }
    private void setCoverUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      coverUrl_ = value;
    }

    /**
     * Like the other int32 fields, a state of 0 is never written, so 0 also stands for unset.
     */
    public static final int STATE_FIELD_NUMBER = 13;
    private int state_;
    /**
     * <code>int32 state = 13;</code>
     */
    public int getState() {
      return state_;
    }
    private void setState(int value) {
      state_ = value;
    }

    public static final int AUDIT_STATUS_FIELD_NUMBER = 14;
    private int auditStatus_;
    /**
     * <code>int32 audit_status = 14;</code>
     */
    public int getAuditStatus() {
      return auditStatus_;
    }
    private void setAuditStatus(int value) {
      auditStatus_ = value;
    }

    public static final int VERIFY_STATUS_FIELD_NUMBER = 15;
    private int verifyStatus_;
    /**
     * <code>int32 verify_status = 15;</code>
     */
    public int getVerifyStatus() {
      return verifyStatus_;
    }
    private void setVerifyStatus(int value) {
      verifyStatus_ = value;
    }

    /**
     * Fields 16 and 17 are the only ones here above 15, so their tags take two bytes on the wire
     * instead of one.
     */
    public static final int CREATE_TYPE_FIELD_NUMBER = 16;
    private int createType_;
    /**
     * <code>int32 create_type = 16;</code>
     */
    public int getCreateType() {
      return createType_;
    }
    private void setCreateType(int value) {
      createType_ = value;
    }

    public static final int NONAGE_MODE_FIELD_NUMBER = 17;
    private int nonageMode_;
    /**
     * <code>int32 nonage_mode = 17;</code>
     */
    public int getNonageMode() {
      return nonageMode_;
    }
    private void setNonageMode(int value) {
      nonageMode_ = value;
    }

    /**
     * Writes set fields in ascending number from 1 to 17, so a fresh Audio writes nothing. Every
     * skip condition mirrors getSerializedSize, and a change to one must be made to the other.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!accountId_.isEmpty()) {
        output.writeString(1, accountId_);
      }
      if (!unionId_.isEmpty()) {
        output.writeString(2, unionId_);
      }
      if (!name_.isEmpty()) {
        output.writeString(3, name_);
      }
      if (!introduce_.isEmpty()) {
        output.writeString(4, introduce_);
      }
      if (sex_ != 0) {
        // A negative int32 such as -1 is sign-extended and written as a 10-byte varint, the same
        // as an int64.
        output.writeInt32(5, sex_);
      }
      if (!country_.isEmpty()) {
        output.writeString(6, country_);
      }
      if (!province_.isEmpty()) {
        output.writeString(7, province_);
      }
      if (!city_.isEmpty()) {
        output.writeString(8, city_);
      }
      if (!hobby_.isEmpty()) {
        output.writeString(9, hobby_);
      }
      if (!headImgUrl_.isEmpty()) {
        output.writeString(10, headImgUrl_);
      }
      if (!headIconUrl_.isEmpty()) {
        output.writeString(11, headIconUrl_);
      }
      if (!coverUrl_.isEmpty()) {
        output.writeString(12, coverUrl_);
      }
      if (state_ != 0) {
        output.writeInt32(13, state_);
      }
      if (auditStatus_ != 0) {
        output.writeInt32(14, auditStatus_);
      }
      if (verifyStatus_ != 0) {
        output.writeInt32(15, verifyStatus_);
      }
      if (createType_ != 0) {
        output.writeInt32(16, createType_);
      }
      if (nonageMode_ != 0) {
        output.writeInt32(17, nonageMode_);
      }
    }

    public int getSerializedSize() {
      // The cache starts at -1, meaning not yet computed. It stays valid because Builders copy the
      // instance before changing any field.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!accountId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, accountId_);
      }
      if (!unionId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, unionId_);
      }
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, name_);
      }
      if (!introduce_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, introduce_);
      }
      if (sex_ != 0) {
        // For example, a sex of 1 adds 1 tag byte and 1 varint byte, for 2 bytes; a sex of 0 adds
        // nothing.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, sex_);
      }
      if (!country_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, country_);
      }
      if (!province_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, province_);
      }
      if (!city_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, city_);
      }
      if (!hobby_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, hobby_);
      }
      if (!headImgUrl_.isEmpty()) {
        // For example, a 100-character ASCII head image URL adds 1 tag byte, 1 length byte and 100
        // bytes, for 102. At 128 bytes of text the length varint grows to 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, headImgUrl_);
      }
      if (!headIconUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, headIconUrl_);
      }
      if (!coverUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, coverUrl_);
      }
      if (state_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, state_);
      }
      if (auditStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, auditStatus_);
      }
      if (verifyStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, verifyStatus_);
      }
      if (createType_ != 0) {
        // For example, a createType of 1 adds 2 tag bytes (tag 128) and 1 varint byte, for 3
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, createType_);
      }
      if (nonageMode_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, nonageMode_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Audio parseFrom(byte[] data) {
      // Hands DEFAULT_INSTANCE to the lite runtime, which creates a mutable instance and fills it
      // through MERGE_FROM_STREAM.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }
    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Audio parseFromBytes(byte[] data) {
      // Same body as parseFrom; both names give the same result and the same unchecked failure for
      // the same bytes.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Starts each Builder from the empty default, never from an instance that was already built.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Audio prototype) {
      // Copies only the prototype's set fields through VISIT with the merge visitor. Empty strings
      // and zero ints in the prototype leave the defaults in place.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Audio}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Audio, Builder> implements
        // @@protoc_insertion_point(builder_implements:Audio)
        AudioOrBuilder {
      /**
       * The superclass keeps DEFAULT_INSTANCE as the default and makes the mutable instance the
       * setters below write to.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string account_id = 1;</code>
       */
      public Builder setAccountId(String value) {
        // Calls copyOnWrite before changing the instance, so a message already returned by build()
        // keeps its values while this Builder goes on setting fields.
        copyOnWrite();
        instance.setAccountId(value);
        return this;
      }
      /**
       * <code>string union_id = 2;</code>
       */
      public Builder setUnionId(String value) {
        copyOnWrite();
        instance.setUnionId(value);
        return this;
      }
      /**
       * <code>string name = 3;</code>
       */
      public Builder setName(String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string introduce = 4;</code>
       */
      public Builder setIntroduce(String value) {
        copyOnWrite();
        instance.setIntroduce(value);
        return this;
      }
      /**
       * <code>int32 sex = 5;</code>
       */
      public Builder setSex(int value) {
        // Passing 0 has the same effect as never setting the field, since 0 is not serialized.
        copyOnWrite();
        instance.setSex(value);
        return this;
      }
      /**
       * <code>string country = 6;</code>
       */
      public Builder setCountry(String value) {
        copyOnWrite();
        instance.setCountry(value);
        return this;
      }
      /**
       * <code>string province = 7;</code>
       */
      public Builder setProvince(String value) {
        copyOnWrite();
        instance.setProvince(value);
        return this;
      }
      /**
       * <code>string city = 8;</code>
       */
      public Builder setCity(String value) {
        copyOnWrite();
        instance.setCity(value);
        return this;
      }
      /**
       * <code>string hobby = 9;</code>
       */
      public Builder setHobby(String value) {
        copyOnWrite();
        instance.setHobby(value);
        return this;
      }
      /**
       * <code>string head_img_url = 10;</code>
       */
      public Builder setHeadImgUrl(String value) {
        copyOnWrite();
        instance.setHeadImgUrl(value);
        return this;
      }
      /**
       * <code>string head_icon_url = 11;</code>
       */
      public Builder setHeadIconUrl(String value) {
        copyOnWrite();
        instance.setHeadIconUrl(value);
        return this;
      }
      /**
       * <code>string cover_url = 12;</code>
       */
      public Builder setCoverUrl(String value) {
        copyOnWrite();
        instance.setCoverUrl(value);
        return this;
      }
      /**
       * <code>int32 state = 13;</code>
       */
      public Builder setState(int value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      /**
       * <code>int32 audit_status = 14;</code>
       */
      public Builder setAuditStatus(int value) {
        copyOnWrite();
        instance.setAuditStatus(value);
        return this;
      }
      /**
       * <code>int32 verify_status = 15;</code>
       */
      public Builder setVerifyStatus(int value) {
        copyOnWrite();
        instance.setVerifyStatus(value);
        return this;
      }
      /**
       * <code>int32 create_type = 16;</code>
       */
      public Builder setCreateType(int value) {
        copyOnWrite();
        instance.setCreateType(value);
        return this;
      }
      /**
       * <code>int32 nonage_mode = 17;</code>
       */
      public Builder setNonageMode(int value) {
        copyOnWrite();
        instance.setNonageMode(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Audio)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The lite runtime reaches every message operation through this switch. An unlisted
      // MethodToInvoke ends in UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Audio();
        }
        case IS_INITIALIZED: {
          // A non-null value marks the message as initialized; Audio has no required fields, so
          // there is nothing to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated, map or nested message fields to freeze, so making an Audio
          // immutable needs no work here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Audio other = (Audio) arg1;
          // Each call passes whether this and other have the field set, plus both values. For a
          // merge, other's value wins only when set, so merging {name "a"} into {name "b", city
          // "c"} gives name "a" and keeps city "c".
          accountId_ = visitor.visitString(!accountId_.isEmpty(), accountId_,
              !other.accountId_.isEmpty(), other.accountId_);
          unionId_ = visitor.visitString(!unionId_.isEmpty(), unionId_,
              !other.unionId_.isEmpty(), other.unionId_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          introduce_ = visitor.visitString(!introduce_.isEmpty(), introduce_,
              !other.introduce_.isEmpty(), other.introduce_);
          sex_ = visitor.visitInt(sex_ != 0, sex_,
              other.sex_ != 0, other.sex_);
          country_ = visitor.visitString(!country_.isEmpty(), country_,
              !other.country_.isEmpty(), other.country_);
          province_ = visitor.visitString(!province_.isEmpty(), province_,
              !other.province_.isEmpty(), other.province_);
          city_ = visitor.visitString(!city_.isEmpty(), city_,
              !other.city_.isEmpty(), other.city_);
          hobby_ = visitor.visitString(!hobby_.isEmpty(), hobby_,
              !other.hobby_.isEmpty(), other.hobby_);
          headImgUrl_ = visitor.visitString(!headImgUrl_.isEmpty(), headImgUrl_,
              !other.headImgUrl_.isEmpty(), other.headImgUrl_);
          headIconUrl_ = visitor.visitString(!headIconUrl_.isEmpty(), headIconUrl_,
              !other.headIconUrl_.isEmpty(), other.headIconUrl_);
          coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
              !other.coverUrl_.isEmpty(), other.coverUrl_);
          state_ = visitor.visitInt(state_ != 0, state_,
              other.state_ != 0, other.state_);
          auditStatus_ = visitor.visitInt(auditStatus_ != 0, auditStatus_,
              other.auditStatus_ != 0, other.auditStatus_);
          verifyStatus_ = visitor.visitInt(verifyStatus_ != 0, verifyStatus_,
              other.verifyStatus_ != 0, other.verifyStatus_);
          createType_ = visitor.visitInt(createType_ != 0, createType_,
              other.createType_ != 0, other.createType_);
          nonageMode_ = visitor.visitInt(nonageMode_ != 0, nonageMode_,
              other.nonageMode_ != 0, other.nonageMode_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tags are number<<3|type. For example, 10 is field 1 as a string, 40 is field 5 as
              // a varint, 128 is field 16 and 136 is field 17, both varints. A tag of 0 means the
              // input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags, such as a field added by a newer sender, are skipped and not
                  // kept. skipField returns false only on an end-group tag, which also ends the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // readStringRequireUtf8 rejects invalid UTF-8 with
                  // InvalidProtocolBufferException. A repeated field 1 keeps the last value read.
                  accountId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  unionId_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  name_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  introduce_ = input.readStringRequireUtf8();
                  break;
                }
                case 40: {
    
                  // int32 values arrive as varints; a negative value a sender wrote as 10 bytes
                  // still decodes to the original int.
                  sex_ = input.readInt32();
                  break;
                }
                case 50: {
    
                  country_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  province_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  city_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  hobby_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  headImgUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  headIconUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  coverUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 104: {
    
                  state_ = input.readInt32();
                  break;
                }
                case 112: {
    
                  auditStatus_ = input.readInt32();
                  break;
                }
                case 120: {
    
                  verifyStatus_ = input.readInt32();
                  break;
                }
                case 128: {
    
                  // readTag has already decoded the two-byte varint tag, so the switch compares
                  // against the plain value 128.
                  createType_ = input.readInt32();
                  break;
                }
                case 136: {
    
                  nonageMode_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception records the partly read Audio and is rethrown unchecked, so fields
            // parsed before the failure stay attached to the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other IO failures are first turned into the same protobuf exception type, so callers
            // see one kind of cause.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A clean read falls out of MERGE_FROM_STREAM into this case, as the fallthrough
        // suppression permits.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. PARSER is volatile, so a parser created under the lock
          // is fully visible to threads that read it without locking.
          if (PARSER == null) {    synchronized (Audio.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Audio>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Audio)
    private static final Audio DEFAULT_INSTANCE;
    static {
      // Created and frozen once at class load. Builders, parsers and getDefaultInstance all share
      // this empty Audio.
      DEFAULT_INSTANCE = new Audio();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Its getters return "" for each string field and 0 for each int field.
     */
    public static Audio getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Audio> PARSER;

    public static com.google.protobuf.Parser<Audio> parser() {
      // Goes through dynamicMethod GET_PARSER, so the first call creates the parser and later
      // calls reuse it.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

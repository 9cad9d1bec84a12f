// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: DetailProto.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the DetailMessage message: a media (creator) account as it appears in video items
 * (author, mentioned accounts) and in the media home answer.
 */
public final class DetailProto {
  /**
   * The holder is never instantiated; everything is reached through its static nested types.
   */
  private DetailProto() {}
  /**
   * DetailMessage declares no extensions, so registration adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Shared by the message and its builder, but it declares no accessors of its own, so the getters
   * exist only on DetailMessage.
   */
  public interface DetailMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:DetailMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code DetailMessage}
   *
   * A media account: ids (biz id, wid), name, introduction, head image/icon and cover URLs,
   * sex, place, hobby, the reviewed ("valid") head URL, name and introduction, the media and
   * user ids, its state, whether the caller likes it (like state), how it was created, and the
   * description and head URL the media home shows.
   */
  public static final class DetailMessage extends
      com.google.protobuf.GeneratedMessageLite<
          DetailMessage, DetailMessage.DetailMessageBuilder> implements
      // @@protoc_insertion_point(message_implements:DetailMessage)
      DetailMessageOrBuilder {
    /**
     * Every string field starts as "" rather than null; writeTo, getSerializedSize and VISIT call
     * isEmpty on each one without a null check, so this start value and the setters' null checks
     * together keep those calls from throwing.
     */
    private DetailMessage() {
      bizId_ = "";
      wid_ = "";
      name_ = "";
      introduce_ = "";
      headImgUrl_ = "";
      headIconUrl_ = "";
      coverUrl_ = "";
      sex_ = "";
      country_ = "";
      province_ = "";
      city_ = "";
      hobby_ = "";
      validHeadUrl_ = "";
      validName_ = "";
      validIntro_ = "";
      mediaId_ = "";
      uid_ = "";
      desc_ = "";
      headUrl_ = "";
    }
    /**
     * Each field number here must agree with the number passed in writeTo and getSerializedSize
     * and with the tag in MERGE_FROM_STREAM; changing one without the others breaks round trips.
     */
    public static final int BIZ_ID_FIELD_NUMBER = 1;
    private String bizId_;
    /**
     * <code>string biz_id = 1;</code>
     */
    public String getBizId() {
      return bizId_;
    }
    /**
     * Rejecting null keeps the non-null rule the serializer relies on; a field is cleared by
     * setting "", which writeTo then omits. Through the builder, setBizId(null) throws after
     * copyOnWrite has run, and the copy keeps its earlier values.
     */
    private void setBizId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bizId_ = value;
    }

    public static final int WID_FIELD_NUMBER = 2;
    private String wid_;
    /**
     * <code>string wid = 2;</code>
     */
    public String getWid() {
      return wid_;
    }
    private void setWid(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      wid_ = value;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    /**
     * <code>string name = 3;</code>
     */
    public String getName() {
      return name_;
    }
    /**
     * The same null check guards all 19 string setters; an empty string is stored as given and
     * later left off the wire.
     */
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

    public static final int HEAD_IMG_URL_FIELD_NUMBER = 5;
    private String headImgUrl_;
    /**
     * <code>string head_img_url = 5;</code>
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

    public static final int HEAD_ICON_URL_FIELD_NUMBER = 6;
    private String headIconUrl_;
    /**
     * <code>string head_icon_url = 6;</code>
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

    public static final int COVER_URL_FIELD_NUMBER = 7;
    private String coverUrl_;
    /**
     * <code>string cover_url = 7;</code>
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

    public static final int SEX_FIELD_NUMBER = 8;
    private String sex_;
    /**
     * <code>string sex = 8;</code>
     */
    public String getSex() {
      return sex_;
    }
    private void setSex(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sex_ = value;
    }

    public static final int COUNTRY_FIELD_NUMBER = 9;
    private String country_;
    /**
     * <code>string country = 9;</code>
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

    public static final int PROVINCE_FIELD_NUMBER = 10;
    private String province_;
    /**
     * <code>string province = 10;</code>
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

    public static final int CITY_FIELD_NUMBER = 11;
    private String city_;
    /**
     * <code>string city = 11;</code>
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

    public static final int HOBBY_FIELD_NUMBER = 12;
    private String hobby_;
    /**
     * <code>string hobby = 12;</code>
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

    public static final int VALID_HEAD_URL_FIELD_NUMBER = 13;
    private String validHeadUrl_;
    /**
     * <code>string valid_head_url = 13;</code>
     */
    public String getValidHeadUrl() {
      return validHeadUrl_;
    }
    /**
     * This URL, head_img_url, head_icon_url and head_url are independent fields; nothing here
     * copies or falls back from one to another.
     */
    private void setValidHeadUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      validHeadUrl_ = value;
    }

    public static final int VALID_NAME_FIELD_NUMBER = 14;
    private String validName_;
    /**
     * <code>string valid_name = 14;</code>
     */
    public String getValidName() {
      return validName_;
    }
    private void setValidName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      validName_ = value;
    }

    public static final int VALID_INTRO_FIELD_NUMBER = 15;
    private String validIntro_;
    /**
     * <code>string valid_intro = 15;</code>
     */
    public String getValidIntro() {
      return validIntro_;
    }
    private void setValidIntro(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      validIntro_ = value;
    }

    public static final int MEDIA_ID_FIELD_NUMBER = 16;
    private String mediaId_;
    /**
     * <code>string media_id = 16;</code>
     */
    public String getMediaId() {
      return mediaId_;
    }
    private void setMediaId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      mediaId_ = value;
    }

    public static final int UID_FIELD_NUMBER = 17;
    private String uid_;
    /**
     * <code>string uid = 17;</code>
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

    public static final int STATE_FIELD_NUMBER = 18;
    /**
     * state, like_state and create_type are the only numeric fields; as with the strings, 0 is not
     * written, so an explicit 0 and an absent value read back the same.
     */
    private int state_;
    /**
     * <code>int32 state = 18;</code>
     */
    public int getState() {
      return state_;
    }
    /**
     * Unlike the string setters there is no check: any int, negatives included, is stored.
     */
    private void setState(int value) {
      state_ = value;
    }

    public static final int LIKE_STATE_FIELD_NUMBER = 19;
    private int likeState_;
    /**
     * <code>int32 like_state = 19;</code>
     */
    public int getLikeState() {
      return likeState_;
    }
    private void setLikeState(int value) {
      likeState_ = value;
    }

    public static final int CREATE_TYPE_FIELD_NUMBER = 20;
    private int createType_;
    /**
     * <code>int32 create_type = 20;</code>
     */
    public int getCreateType() {
      return createType_;
    }
    private void setCreateType(int value) {
      createType_ = value;
    }

    public static final int DESC_FIELD_NUMBER = 21;
    private String desc_;
    /**
     * <code>string desc = 21;</code>
     */
    public String getDesc() {
      return desc_;
    }
    private void setDesc(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      desc_ = value;
    }

    public static final int HEAD_URL_FIELD_NUMBER = 22;
    private String headUrl_;
    /**
     * <code>string head_url = 22;</code>
     */
    public String getHeadUrl() {
      return headUrl_;
    }
    private void setHeadUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      headUrl_ = value;
    }

    /**
     * Writes only non-empty strings and nonzero ints, in field-number order; a default
     * DetailMessage produces no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // writeString emits the tag, a length prefix and the UTF-8 bytes, so a three-character ASCII
      // id costs 1 + 1 + 3 = 5 bytes.
      if (!bizId_.isEmpty()) {
        output.writeString(1, bizId_);
      }
      if (!wid_.isEmpty()) {
        output.writeString(2, wid_);
      }
      if (!name_.isEmpty()) {
        output.writeString(3, name_);
      }
      if (!introduce_.isEmpty()) {
        output.writeString(4, introduce_);
      }
      if (!headImgUrl_.isEmpty()) {
        output.writeString(5, headImgUrl_);
      }
      if (!headIconUrl_.isEmpty()) {
        output.writeString(6, headIconUrl_);
      }
      if (!coverUrl_.isEmpty()) {
        output.writeString(7, coverUrl_);
      }
      if (!sex_.isEmpty()) {
        output.writeString(8, sex_);
      }
      if (!country_.isEmpty()) {
        output.writeString(9, country_);
      }
      if (!province_.isEmpty()) {
        output.writeString(10, province_);
      }
      if (!city_.isEmpty()) {
        output.writeString(11, city_);
      }
      if (!hobby_.isEmpty()) {
        output.writeString(12, hobby_);
      }
      if (!validHeadUrl_.isEmpty()) {
        output.writeString(13, validHeadUrl_);
      }
      if (!validName_.isEmpty()) {
        output.writeString(14, validName_);
      }
      if (!validIntro_.isEmpty()) {
        output.writeString(15, validIntro_);
      }
      // From field 16 up the tag takes two varint bytes, since (16 << 3) | 2 = 130 exceeds 127.
      if (!mediaId_.isEmpty()) {
        output.writeString(16, mediaId_);
      }
      if (!uid_.isEmpty()) {
        output.writeString(17, uid_);
      }
      // A negative int32 goes out sign-extended as a ten-byte varint.
      if (state_ != 0) {
        output.writeInt32(18, state_);
      }
      if (likeState_ != 0) {
        output.writeInt32(19, likeState_);
      }
      if (createType_ != 0) {
        output.writeInt32(20, createType_);
      }
      if (!desc_.isEmpty()) {
        output.writeString(21, desc_);
      }
      if (!headUrl_.isEmpty()) {
        output.writeString(22, headUrl_);
      }
    }

    /**
     * Must count exactly what writeTo writes; toByteArray sizes its array from this value and then
     * writes into it.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; because a built message is not mutated afterward, a cached
      // value stays valid.
      if (size != -1) return size;

      size = 0;
      // computeStringSize counts UTF-8 bytes, not chars: a two-character name whose characters
      // each take three bytes gives 1 + 1 + 6 = 8.
      if (!bizId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, bizId_);
      }
      if (!wid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, wid_);
      }
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, name_);
      }
      if (!introduce_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, introduce_);
      }
      if (!headImgUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, headImgUrl_);
      }
      if (!headIconUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, headIconUrl_);
      }
      if (!coverUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, coverUrl_);
      }
      if (!sex_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, sex_);
      }
      if (!country_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, country_);
      }
      if (!province_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, province_);
      }
      if (!city_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, city_);
      }
      if (!hobby_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, hobby_);
      }
      if (!validHeadUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, validHeadUrl_);
      }
      if (!validName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, validName_);
      }
      if (!validIntro_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, validIntro_);
      }
      // Two-byte tag example: computeStringSize(16, "abc") is 2 + 1 + 3 = 6.
      if (!mediaId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, mediaId_);
      }
      if (!uid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, uid_);
      }
      // computeInt32Size(18, 5) is 2 tag bytes + 1 value byte = 3; with -1 it becomes 2 + 10 = 12.
      if (state_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, state_);
      }
      if (likeState_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(19, likeState_);
      }
      if (createType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, createType_);
      }
      if (!desc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(21, desc_);
      }
      if (!headUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(22, headUrl_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static DetailMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Only InvalidProtocolBufferException is wrapped; any other RuntimeException raised while
        // parsing passes through unchanged.
        throw new RuntimeException(e);
      }
    }

    /**
     * Starts from a copy of the immutable default: every string "" and every int 0.
     */
    public static DetailMessageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The merge visitor copies every non-empty string and nonzero int of prototype over the
     * builder's defaults, so the builder ends up holding prototype's values.
     */
    public static DetailMessageBuilder newBuilder(DetailMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code DetailMessage}
     */
    public static final class DetailMessageBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DetailMessage, DetailMessageBuilder> implements
        // @@protoc_insertion_point(builder_implements:DetailMessage)
        DetailMessageOrBuilder {
      /**
       * The instance begins as DEFAULT_INSTANCE and is replaced by a mutable copy at the first
       * copyOnWrite.
       */
      private DetailMessageBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string biz_id = 1;</code>
       */
      public DetailMessageBuilder setBizId(String value) {
        // copyOnWrite must come before the write; without it a setter could change the shared
        // default instance or a message already returned by build().
        copyOnWrite();
        instance.setBizId(value);
        return this;
      }
      /**
       * <code>string wid = 2;</code>
       */
      public DetailMessageBuilder setWid(String value) {
        copyOnWrite();
        instance.setWid(value);
        return this;
      }
      /**
       * <code>string name = 3;</code>
       */
      public DetailMessageBuilder setName(String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string introduce = 4;</code>
       */
      public DetailMessageBuilder setIntroduce(String value) {
        copyOnWrite();
        instance.setIntroduce(value);
        return this;
      }
      /**
       * <code>string head_img_url = 5;</code>
       */
      public DetailMessageBuilder setHeadImgUrl(String value) {
        copyOnWrite();
        instance.setHeadImgUrl(value);
        return this;
      }
      /**
       * <code>string head_icon_url = 6;</code>
       */
      public DetailMessageBuilder setHeadIconUrl(String value) {
        copyOnWrite();
        instance.setHeadIconUrl(value);
        return this;
      }
      /**
       * <code>string cover_url = 7;</code>
       */
      public DetailMessageBuilder setCoverUrl(String value) {
        copyOnWrite();
        instance.setCoverUrl(value);
        return this;
      }
      /**
       * <code>string sex = 8;</code>
       */
      public DetailMessageBuilder setSex(String value) {
        copyOnWrite();
        instance.setSex(value);
        return this;
      }
      /**
       * <code>string country = 9;</code>
       */
      public DetailMessageBuilder setCountry(String value) {
        copyOnWrite();
        instance.setCountry(value);
        return this;
      }
      /**
       * <code>string province = 10;</code>
       */
      public DetailMessageBuilder setProvince(String value) {
        copyOnWrite();
        instance.setProvince(value);
        return this;
      }
      /**
       * <code>string city = 11;</code>
       */
      public DetailMessageBuilder setCity(String value) {
        copyOnWrite();
        instance.setCity(value);
        return this;
      }
      /**
       * <code>string hobby = 12;</code>
       */
      public DetailMessageBuilder setHobby(String value) {
        copyOnWrite();
        instance.setHobby(value);
        return this;
      }
      /**
       * <code>string valid_head_url = 13;</code>
       */
      public DetailMessageBuilder setValidHeadUrl(String value) {
        copyOnWrite();
        instance.setValidHeadUrl(value);
        return this;
      }
      /**
       * <code>string valid_name = 14;</code>
       */
      public DetailMessageBuilder setValidName(String value) {
        copyOnWrite();
        instance.setValidName(value);
        return this;
      }
      /**
       * <code>string valid_intro = 15;</code>
       */
      public DetailMessageBuilder setValidIntro(String value) {
        copyOnWrite();
        instance.setValidIntro(value);
        return this;
      }
      /**
       * <code>string media_id = 16;</code>
       */
      public DetailMessageBuilder setMediaId(String value) {
        copyOnWrite();
        instance.setMediaId(value);
        return this;
      }
      /**
       * <code>string uid = 17;</code>
       */
      public DetailMessageBuilder setUid(String value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int32 state = 18;</code>
       */
      public DetailMessageBuilder setState(int value) {
        // The int setters have no null check; the value is passed straight through.
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      /**
       * <code>int32 like_state = 19;</code>
       */
      public DetailMessageBuilder setLikeState(int value) {
        copyOnWrite();
        instance.setLikeState(value);
        return this;
      }
      /**
       * <code>int32 create_type = 20;</code>
       */
      public DetailMessageBuilder setCreateType(int value) {
        copyOnWrite();
        instance.setCreateType(value);
        return this;
      }
      /**
       * <code>string desc = 21;</code>
       */
      public DetailMessageBuilder setDesc(String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>string head_url = 22;</code>
       */
      public DetailMessageBuilder setHeadUrl(String value) {
        // Each of fields 1 to 22 has one setter and the builder has no clear methods, so a field
        // is reset by setting "" or 0.
        copyOnWrite();
        instance.setHeadUrl(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:DetailMessage)
    }
    /**
     * The single entry point the library uses for allocating, building, merging, parsing and
     * parser lookup; MERGE_FROM_STREAM has no return and falls into GET_DEFAULT_INSTANCE, hence
     * the suppressed "fallthrough".
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DetailMessage();
        }
        // A non-null answer means initialized; no field is required, so any instance qualifies.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Strings and ints are already immutable values and there is no list or map to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new DetailMessageBuilder();
        }
        // With the merge visitor, visitString keeps this field unless other's is non-empty, and
        // visitInt keeps it unless other's is nonzero: name "a" merged with an empty name stays
        // "a", merged with "b" becomes "b".
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DetailMessage other = (DetailMessage) arg1;
          bizId_ = visitor.visitString(!bizId_.isEmpty(), bizId_,
              !other.bizId_.isEmpty(), other.bizId_);
          wid_ = visitor.visitString(!wid_.isEmpty(), wid_,
              !other.wid_.isEmpty(), other.wid_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          introduce_ = visitor.visitString(!introduce_.isEmpty(), introduce_,
              !other.introduce_.isEmpty(), other.introduce_);
          headImgUrl_ = visitor.visitString(!headImgUrl_.isEmpty(), headImgUrl_,
              !other.headImgUrl_.isEmpty(), other.headImgUrl_);
          headIconUrl_ = visitor.visitString(!headIconUrl_.isEmpty(), headIconUrl_,
              !other.headIconUrl_.isEmpty(), other.headIconUrl_);
          coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
              !other.coverUrl_.isEmpty(), other.coverUrl_);
          sex_ = visitor.visitString(!sex_.isEmpty(), sex_,
              !other.sex_.isEmpty(), other.sex_);
          country_ = visitor.visitString(!country_.isEmpty(), country_,
              !other.country_.isEmpty(), other.country_);
          province_ = visitor.visitString(!province_.isEmpty(), province_,
              !other.province_.isEmpty(), other.province_);
          city_ = visitor.visitString(!city_.isEmpty(), city_,
              !other.city_.isEmpty(), other.city_);
          hobby_ = visitor.visitString(!hobby_.isEmpty(), hobby_,
              !other.hobby_.isEmpty(), other.hobby_);
          validHeadUrl_ = visitor.visitString(!validHeadUrl_.isEmpty(), validHeadUrl_,
              !other.validHeadUrl_.isEmpty(), other.validHeadUrl_);
          validName_ = visitor.visitString(!validName_.isEmpty(), validName_,
              !other.validName_.isEmpty(), other.validName_);
          validIntro_ = visitor.visitString(!validIntro_.isEmpty(), validIntro_,
              !other.validIntro_.isEmpty(), other.validIntro_);
          mediaId_ = visitor.visitString(!mediaId_.isEmpty(), mediaId_,
              !other.mediaId_.isEmpty(), other.mediaId_);
          uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
              !other.uid_.isEmpty(), other.uid_);
          state_ = visitor.visitInt(state_ != 0, state_,
              other.state_ != 0, other.state_);
          likeState_ = visitor.visitInt(likeState_ != 0, likeState_,
              other.likeState_ != 0, other.likeState_);
          createType_ = visitor.visitInt(createType_ != 0, createType_,
              other.createType_ != 0, other.createType_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_,
              !other.desc_.isEmpty(), other.desc_);
          headUrl_ = visitor.visitString(!headUrl_.isEmpty(), headUrl_,
              !other.headUrl_.isEmpty(), other.headUrl_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this message, now holding the merged values.
          return this;
        }
        // Reads tags until input ends, assigning each recognised field as it comes; a field seen
        // twice keeps its last value.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is (field number << 3) | wire type: strings use type 2, so biz_id arrives as
              // 10, and ints use type 0, so state arrives as 18 << 3 = 144.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unlisted tags, including a known field number sent with a different wire type,
                // are skipped; skipField returns false on an end-group tag, which stops reading.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Invalid UTF-8 makes readStringRequireUtf8 throw
                  // InvalidProtocolBufferException, which the catch below rethrows unchecked.
                  bizId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  wid_ = input.readStringRequireUtf8();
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
                case 42: {
    
                  headImgUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  headIconUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  coverUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  sex_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  country_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  province_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  city_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  hobby_ = input.readStringRequireUtf8();
                  break;
                }
                case 106: {
    
                  validHeadUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 114: {
    
                  validName_ = input.readStringRequireUtf8();
                  break;
                }
                case 122: {
    
                  validIntro_ = input.readStringRequireUtf8();
                  break;
                }
                // 130 = (16 << 3) | 2; from here on tags take two bytes on the wire, though
                // readTag returns the decoded int.
                case 130: {
    
                  mediaId_ = input.readStringRequireUtf8();
                  break;
                }
                case 138: {
    
                  uid_ = input.readStringRequireUtf8();
                  break;
                }
                // 144 = (18 << 3) | 0; state and the next two int fields use the varint wire type.
                case 144: {
    
                  state_ = input.readInt32();
                  break;
                }
                case 152: {
    
                  likeState_ = input.readInt32();
                  break;
                }
                case 160: {
    
                  createType_ = input.readInt32();
                  break;
                }
                // 170 = (21 << 3) | 2 for desc; head_url follows with 178 = (22 << 3) | 2.
                case 170: {
    
                  desc_ = input.readStringRequireUtf8();
                  break;
                }
                case 178: {
    
                  headUrl_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the parse error travels
            // unchecked, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain I/O error is first converted to InvalidProtocolBufferException, so both
            // paths throw the same wrapped type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also where MERGE_FROM_STREAM ends, by fall-through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and checked twice: the unlocked read skips the lock once it is set,
          // and the locked read keeps two threads from each creating one.
          if (PARSER == null) {    synchronized (DetailMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DetailMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only by a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:DetailMessage)
    private static final DetailMessage DEFAULT_INSTANCE;
    static {
      // Built and frozen during static initialization, before any static method can run;
      // newBuilder, parseFrom and the parser all start from it.
      DEFAULT_INSTANCE = new DetailMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The shared immutable empty message; every getter on it returns "" or 0.
     */
    public static DetailMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Assigned only inside the class lock in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<DetailMessage> PARSER;

    /**
     * Goes through getParserForType and GET_PARSER, so every call returns the same lazily created
     * parser.
     */
    public static com.google.protobuf.Parser<DetailMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

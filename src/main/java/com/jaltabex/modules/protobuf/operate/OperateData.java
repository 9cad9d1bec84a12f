// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: OperateData.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the OperateItem message (an operate: an H5 page, topic, media, video detail, ranking
 * or app-download entry shown as a banner, label, pendant, bubble or icon) and its ApkInfo.
 */
public final class OperateData {
  /**
   * Private, because OperateData only groups the ApkInfo and OperateItem types.
   */
  private OperateData() {}
  /**
   * Nothing to register, as neither message declares extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Shared by ApkInfo and its Builder; it adds nothing to MessageLiteOrBuilder.
   */
  public interface ApkInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ApkInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ApkInfo}
   *
   * The app an APK operate offers: package, name, MD5 of the file, download URL and id.
   */
  public static final class ApkInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ApkInfo, ApkInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:ApkInfo)
      ApkInfoOrBuilder {
    /**
     * All five strings start as "" so that writeTo, getSerializedSize and the VISIT merge can call
     * isEmpty() on a fresh instance or on DEFAULT_INSTANCE.
     */
    private ApkInfo() {
      pkgName_ = "";
      appName_ = "";
      md5_ = "";
      url_ = "";
      id_ = "";
    }
    public static final int PKG_NAME_FIELD_NUMBER = 1;
    /**
     * An empty package name and an unset one look the same on the wire, since proto3 strings have
     * no presence flag.
     */
    private String pkgName_;
    /**
     * <code>string pkg_name = 1;</code>
     */
    public String getPkgName() {
      return pkgName_;
    }
    private void setPkgName(String value) {
      // Null is refused, keeping every ApkInfo string non-null; pass "" to clear a value.
      if (value == null) {
        throw new NullPointerException();
      }

      pkgName_ = value;
    }

    public static final int APP_NAME_FIELD_NUMBER = 2;
    /**
     * Held as received; nothing here trims it or limits its length.
     */
    private String appName_;
    /**
     * <code>string app_name = 2;</code>
     */
    public String getAppName() {
      return appName_;
    }
    private void setAppName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appName_ = value;
    }

    public static final int MD5_FIELD_NUMBER = 3;
    /**
     * Stored as text exactly as received; this class does not check its length or its characters.
     */
    private String md5_;
    /**
     * <code>string md5 = 3;</code>
     */
    public String getMd5() {
      return md5_;
    }
    private void setMd5(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      md5_ = value;
    }

    public static final int URL_FIELD_NUMBER = 4;
    /**
     * Kept verbatim; no URL parsing or checking happens in this class.
     */
    private String url_;
    /**
     * <code>string url = 4;</code>
     */
    public String getUrl() {
      return url_;
    }
    private void setUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    public static final int ID_FIELD_NUMBER = 5;
    /**
     * Because id is a string, "0" is non-empty and is written, unlike the numeric zero defaults in
     * OperateItem.
     */
    private String id_;
    /**
     * <code>string id = 5;</code>
     */
    public String getId() {
      return id_;
    }
    private void setId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      id_ = value;
    }

    /**
     * Fields go out in field-number order 1 to 5, each only when non-empty, so an ApkInfo with all
     * strings empty writes zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!pkgName_.isEmpty()) {
        // Tag 10 (field 1, wire type 2), then a varint length, then the UTF-8 bytes.
        output.writeString(1, pkgName_);
      }
      if (!appName_.isEmpty()) {
        output.writeString(2, appName_);
      }
      if (!md5_.isEmpty()) {
        // The md5 string is written as text under tag 26, so its cost is its character bytes, not
        // the length of a binary digest.
        output.writeString(3, md5_);
      }
      if (!url_.isEmpty()) {
        output.writeString(4, url_);
      }
      if (!id_.isEmpty()) {
        // Field 5 is the last, under tag 42; all five tags fit in one byte because their values
        // stay below 128.
        output.writeString(5, id_);
      }
    }

    public int getSerializedSize() {
      // -1 means not yet computed; the first call stores the total in memoizedSerializedSize and
      // later calls reuse it.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!pkgName_.isEmpty()) {
        // Example: a 7-byte ASCII package name counts 1 tag byte + 1 length byte + 7 = 9.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, pkgName_);
      }
      if (!appName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, appName_);
      }
      if (!md5_.isEmpty()) {
        // The same formula applies to every string here: tag byte, varint of the UTF-8 length,
        // then the bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, md5_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, url_);
      }
      if (!id_.isEmpty()) {
        // A string of 128 bytes or more needs a two-byte length: a 200-byte id counts 1 + 2 + 200
        // = 203.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, id_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ApkInfo parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // The returned builder owns a mutable instance, separate from DEFAULT_INSTANCE.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ApkInfo prototype) {
      // Copies the prototype's non-empty strings into the new builder; empty ones stay "".
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ApkInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ApkInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:ApkInfo)
        ApkInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string pkg_name = 1;</code>
       */
      public Builder setPkgName(String value) {
        // copyOnWrite copies the instance if build() already returned it, so previously built
        // ApkInfo values stay fixed.
        copyOnWrite();
        instance.setPkgName(value);
        return this;
      }
      /**
       * <code>string app_name = 2;</code>
       */
      public Builder setAppName(String value) {
        copyOnWrite();
        instance.setAppName(value);
        return this;
      }
      /**
       * <code>string md5 = 3;</code>
       */
      public Builder setMd5(String value) {
        // The md5 value is only null-checked, in the instance setter after the copy; any other
        // string is accepted.
        copyOnWrite();
        instance.setMd5(value);
        return this;
      }
      /**
       * <code>string url = 4;</code>
       */
      public Builder setUrl(String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>string id = 5;</code>
       */
      public Builder setId(String value) {
        // As with the other setters, a null id throws from the instance setter, after the copy has
        // been made.
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ApkInfo)
    }
    /**
     * The lite runtime sends every generic operation through this switch; "fallthrough" is
     * suppressed because the stream case ends without a return.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ApkInfo();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; proto3 has no required fields to verify.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only immutable Strings are held, so freezing needs no work.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ApkInfo other = (ApkInfo) arg1;
          // With MergeFromVisitor each string takes the other's value only if that is non-empty:
          // "a" merged with "" stays "a", merged with "b" becomes "b".
          pkgName_ = visitor.visitString(!pkgName_.isEmpty(), pkgName_,
              !other.pkgName_.isEmpty(), other.pkgName_);
          appName_ = visitor.visitString(!appName_.isEmpty(), appName_,
              !other.appName_.isEmpty(), other.appName_);
          md5_ = visitor.visitString(!md5_.isEmpty(), md5_,
              !other.md5_.isEmpty(), other.md5_);
          // Each field is merged on its own, so a merge can combine the url of one ApkInfo with
          // the package name of another.
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          id_ = visitor.visitString(!id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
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
              // readTag returns 0 once the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // An unrecognised tag, such as one for field 6, is skipped and discarded rather
                  // than kept; false from skipField (an end-group tag) also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tags are field << 3 | 2 (length-delimited): 10, 18, 26, 34 and 42 for fields 1
                // to 5.
                case 10: {
    
                  // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException into the
                  // catch below.
                  pkgName_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  appName_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  md5_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  // A repeated url overwrites the earlier one; the last value read wins, which
                  // also holds for the other four strings.
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  id_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the error is wrapped, with the
            // half-read instance attached through setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors become parse errors first, so both paths carry the unfinished
            // message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A successful stream merge falls through to here and returns DEFAULT_INSTANCE; the parsed
        // fields are already in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the volatile PARSER is tested, then rechecked under the class
          // lock before it is assigned.
          if (PARSER == null) {    synchronized (ApkInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ApkInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ApkInfo)
    private static final ApkInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ApkInfo();
      // Frozen once; it is also the fallback getApkInfo returns when an OperateItem holds no
      // ApkInfo.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ApkInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ApkInfo> PARSER;

    public static com.google.protobuf.Parser<ApkInfo> parser() {
      // Routes through GET_PARSER, creating the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared marker for OperateItem and its Builder; it declares no accessors of its own.
   */
  public interface OperateItemOrBuilder extends
      // @@protoc_insertion_point(interface_extends:OperateItem)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code OperateItem}
   *
   * An operate: id, feed type (what it opens: 1 H5, 2 topic, 3 media, 4 detail, 6 topic rank,
   * 7 home recommend, 8-10 APK) and location type (where it shows), texts and images, the
   * show window and limits, activity fields for reports, the offered app, the message
   * fields a notification copies into it, and the source image of a pendant.
   */
  public static final class OperateItem extends
      com.google.protobuf.GeneratedMessageLite<
          OperateItem, OperateItem.Builder> implements
      // @@protoc_insertion_point(message_implements:OperateItem)
      OperateItemOrBuilder {
    /**
     * Fifteen string fields start as ""; the twelve int and two long fields keep Java's 0 and
     * apkInfo_ stays null, so a new instance has all thirty fields at their defaults.
     */
    private OperateItem() {
      id_ = "";
      title_ = "";
      content_ = "";
      url_ = "";
      picUrl_ = "";
      imageUrl_ = "";
      iconUrl_ = "";
      link_ = "";
      actId_ = "";
      fallAdd_ = "";
      desc_ = "";
      msgId_ = "";
      text_ = "";
      images_ = "";
      source_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Non-null after construction; empty means no id and is not serialized.
     */
    private String id_;
    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
      return id_;
    }
    private void setId(String value) {
      // Null is refused so the isEmpty() checks in writeTo never meet null; "" clears the value.
      if (value == null) {
        throw new NullPointerException();
      }

      id_ = value;
    }

    public static final int FEED_TYPE_FIELD_NUMBER = 2;
    /**
     * Stored as sent: nothing here checks it against the listed feed types, so an unlisted number
     * such as 5 is kept and re-serialized.
     */
    private int feedType_;
    /**
     * <code>int32 feed_type = 2;</code>
     */
    public int getFeedType() {
      return feedType_;
    }
    private void setFeedType(int value) {
      // Private, reached only from Builder.setFeedType after copyOnWrite; any int, including 0 or
      // a negative, is stored.
      feedType_ = value;
    }

    public static final int LOCATION_TYPE_FIELD_NUMBER = 3;
    /**
     * A location type of 0 cannot be told apart from one never sent, as the zero is not
     * serialized.
     */
    private int locationType_;
    /**
     * <code>int32 location_type = 3;</code>
     */
    public int getLocationType() {
      return locationType_;
    }
    private void setLocationType(int value) {
      locationType_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 4;
    /**
     * As with every string field here, empty means absent and is left off the wire.
     */
    private String title_;
    /**
     * <code>string title = 4;</code>
     */
    public String getTitle() {
      return title_;
    }
    private void setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    private String content_;
    /**
     * <code>string content = 5;</code>
     */
    public String getContent() {
      return content_;
    }
    private void setContent(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      content_ = value;
    }

    public static final int URL_FIELD_NUMBER = 6;
    /**
     * url_ (field 6) and link_ (field 10) are separate strings; this class keeps both and prefers
     * neither.
     */
    private String url_;
    /**
     * <code>string url = 6;</code>
     */
    public String getUrl() {
      return url_;
    }
    private void setUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    public static final int PIC_URL_FIELD_NUMBER = 7;
    /**
     * picUrl_, imageUrl_ and iconUrl_ are three independent strings; nothing here requires that
     * only one of them is set.
     */
    private String picUrl_;
    /**
     * <code>string pic_url = 7;</code>
     */
    public String getPicUrl() {
      return picUrl_;
    }
    private void setPicUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      picUrl_ = value;
    }

    public static final int IMAGE_URL_FIELD_NUMBER = 8;
    private String imageUrl_;
    /**
     * <code>string image_url = 8;</code>
     */
    public String getImageUrl() {
      return imageUrl_;
    }
    private void setImageUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      imageUrl_ = value;
    }

    public static final int ICON_URL_FIELD_NUMBER = 9;
    private String iconUrl_;
    /**
     * <code>string icon_url = 9;</code>
     */
    public String getIconUrl() {
      return iconUrl_;
    }
    private void setIconUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      iconUrl_ = value;
    }

    public static final int LINK_FIELD_NUMBER = 10;
    private String link_;
    /**
     * <code>string link = 10;</code>
     */
    public String getLink() {
      return link_;
    }
    private void setLink(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      link_ = value;
    }

    public static final int START_TIME_FIELD_NUMBER = 11;
    /**
     * Zero means unset; nothing in this class compares startTime_ with endTime_ or with the clock.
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
    /**
     * Same int64 encoding as startTime_, under tag 96; 0 is omitted.
     */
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

    public static final int SHOW_TIMES_FIELD_NUMBER = 13;
    /**
     * Tag 104 (field 13, varint); like the other counts below it is a plain int32, and nothing
     * here rejects negatives, which cost ten bytes on the wire.
     */
    private int showTimes_;
    /**
     * <code>int32 show_times = 13;</code>
     */
    public int getShowTimes() {
      return showTimes_;
    }
    private void setShowTimes(int value) {
      showTimes_ = value;
    }

    public static final int SHOW_SECOND_FIELD_NUMBER = 14;
    /**
     * Tag 112 (field 14); stored without unit conversion or range check.
     */
    private int showSecond_;
    /**
     * <code>int32 show_second = 14;</code>
     */
    public int getShowSecond() {
      return showSecond_;
    }
    private void setShowSecond(int value) {
      showSecond_ = value;
    }

    public static final int SHOW_FREQUENCY_FIELD_NUMBER = 15;
    /**
     * Field 15, tag 120, is the last field whose tag fits in one byte.
     */
    private int showFrequency_;
    /**
     * <code>int32 show_frequency = 15;</code>
     */
    public int getShowFrequency() {
      return showFrequency_;
    }
    private void setShowFrequency(int value) {
      showFrequency_ = value;
    }

    public static final int LIMIT_DAYS_FIELD_NUMBER = 16;
    /**
     * Field 16 is the first whose tag (128) takes two bytes; the tags of fields 16 to 30 all need
     * two.
     */
    private int limitDays_;
    /**
     * <code>int32 limit_days = 16;</code>
     */
    public int getLimitDays() {
      return limitDays_;
    }
    private void setLimitDays(int value) {
      limitDays_ = value;
    }

    public static final int LIMIT_VIDEOS_FIELD_NUMBER = 17;
    /**
     * Tag 136 (field 17, varint); kept exactly as received.
     */
    private int limitVideos_;
    /**
     * <code>int32 limit_videos = 17;</code>
     */
    public int getLimitVideos() {
      return limitVideos_;
    }
    private void setLimitVideos(int value) {
      limitVideos_ = value;
    }

    public static final int STYLE_FIELD_NUMBER = 18;
    /**
     * Tag 144; style_ is stored as given, with no range check.
     */
    private int style_;
    /**
     * <code>int32 style = 18;</code>
     */
    public int getStyle() {
      return style_;
    }
    private void setStyle(int value) {
      style_ = value;
    }

    public static final int TIMES_FIELD_NUMBER = 19;
    /**
     * Tag 152 (field 19); times_ and showTimes_ are separate fields with no link between them in
     * this class.
     */
    private int times_;
    /**
     * <code>int32 times = 19;</code>
     */
    public int getTimes() {
      return times_;
    }
    private void setTimes(int value) {
      times_ = value;
    }

    public static final int SECOND_FIELD_NUMBER = 20;
    /**
     * Tag 160 (field 20); second_ and showSecond_ are likewise independent values.
     */
    private int second_;
    /**
     * <code>int32 second = 20;</code>
     */
    public int getSecond() {
      return second_;
    }
    private void setSecond(int value) {
      second_ = value;
    }

    public static final int ACT_ID_FIELD_NUMBER = 21;
    /**
     * actId_ is a string while actSite_ is an int32; each is written only when not at its default.
     */
    private String actId_;
    /**
     * <code>string act_id = 21;</code>
     */
    public String getActId() {
      return actId_;
    }
    private void setActId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      actId_ = value;
    }

    public static final int ACT_SITE_FIELD_NUMBER = 22;
    /**
     * Tag 176 (field 22, varint); 0 is treated as unset.
     */
    private int actSite_;
    /**
     * <code>int32 act_site = 22;</code>
     */
    public int getActSite() {
      return actSite_;
    }
    private void setActSite(int value) {
      actSite_ = value;
    }

    public static final int FALL_ADD_FIELD_NUMBER = 23;
    /**
     * fallAdd_ (string, tag 186) and fallType_ (int32, tag 192) are independent, each skipped when
     * empty or 0.
     */
    private String fallAdd_;
    /**
     * <code>string fall_add = 23;</code>
     */
    public String getFallAdd() {
      return fallAdd_;
    }
    private void setFallAdd(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      fallAdd_ = value;
    }

    public static final int FALL_TYPE_FIELD_NUMBER = 24;
    private int fallType_;
    /**
     * <code>int32 fall_type = 24;</code>
     */
    public int getFallType() {
      return fallType_;
    }
    private void setFallType(int value) {
      fallType_ = value;
    }

    public static final int APK_INFO_FIELD_NUMBER = 25;
    /**
     * Null means no ApkInfo; the field stays null until a setter or the parser supplies one.
     */
    private ApkInfo apkInfo_;
    /**
     * <code>.ApkInfo apk_info = 25;</code>
     */
    public boolean hasApkInfo() {
      // Use this rather than getApkInfo() != null to test presence, because the getter never
      // returns null.
      return apkInfo_ != null;
    }
    public ApkInfo getApkInfo() {
      // Falls back to ApkInfo's frozen default, whose strings are all "".
      return apkInfo_ == null ? ApkInfo.getDefaultInstance() : apkInfo_;
    }
    private void setApkInfo(ApkInfo value) {
      // Null is refused; there is no clear for this field here.
      if (value == null) {
        throw new NullPointerException();
      }
      apkInfo_ = value;
    }
    private void setApkInfo(
        ApkInfo.Builder builderForValue) {
      // Built at once, so later edits to the ApkInfo builder don't reach this item.
      apkInfo_ = builderForValue.build();
    }

    public static final int DESC_FIELD_NUMBER = 26;
    /**
     * Tag 210 (field 26, length-delimited); empty means absent.
     */
    private String desc_;
    /**
     * <code>string desc = 26;</code>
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

    public static final int MSG_ID_FIELD_NUMBER = 27;
    /**
     * msgId_ (tag 218), text_ (tag 226) and images_ (tag 234) are plain strings; images_ is one
     * string, not a list, and is copied as-is.
     */
    private String msgId_;
    /**
     * <code>string msg_id = 27;</code>
     */
    public String getMsgId() {
      return msgId_;
    }
    private void setMsgId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      msgId_ = value;
    }

    public static final int TEXT_FIELD_NUMBER = 28;
    private String text_;
    /**
     * <code>string text = 28;</code>
     */
    public String getText() {
      return text_;
    }
    private void setText(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      text_ = value;
    }

    public static final int IMAGES_FIELD_NUMBER = 29;
    private String images_;
    /**
     * <code>string images = 29;</code>
     */
    public String getImages() {
      return images_;
    }
    private void setImages(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      images_ = value;
    }

    public static final int SOURCE_FIELD_NUMBER = 30;
    /**
     * Field 30 has the highest number; its tag, 242, is the largest case in the parser.
     */
    private String source_;
    /**
     * <code>string source = 30;</code>
     */
    public String getSource() {
      return source_;
    }
    private void setSource(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      source_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Output order follows field numbers 1 to 30; skipped fields leave no gap or marker.
      if (!id_.isEmpty()) {
        output.writeString(1, id_);
      }
      if (feedType_ != 0) {
        // A negative int32 is sign-extended to ten varint bytes: feed type -1 costs 1 + 10 = 11
        // bytes.
        output.writeInt32(2, feedType_);
      }
      if (locationType_ != 0) {
        // Tag 24 (field 3, varint); 0 is omitted like every other int default.
        output.writeInt32(3, locationType_);
      }
      if (!title_.isEmpty()) {
        output.writeString(4, title_);
      }
      if (!content_.isEmpty()) {
        output.writeString(5, content_);
      }
      if (!url_.isEmpty()) {
        output.writeString(6, url_);
      }
      if (!picUrl_.isEmpty()) {
        output.writeString(7, picUrl_);
      }
      if (!imageUrl_.isEmpty()) {
        output.writeString(8, imageUrl_);
      }
      if (!iconUrl_.isEmpty()) {
        output.writeString(9, iconUrl_);
      }
      if (!link_.isEmpty()) {
        output.writeString(10, link_);
      }
      if (startTime_ != 0L) {
        // Tag 88 (field 11, varint), one byte, followed by the value's varint.
        output.writeInt64(11, startTime_);
      }
      if (endTime_ != 0L) {
        output.writeInt64(12, endTime_);
      }
      if (showTimes_ != 0) {
        output.writeInt32(13, showTimes_);
      }
      if (showSecond_ != 0) {
        output.writeInt32(14, showSecond_);
      }
      if (showFrequency_ != 0) {
        // Field 15 is written with a one-byte tag, 120; the next field needs two.
        output.writeInt32(15, showFrequency_);
      }
      if (limitDays_ != 0) {
        // From here on each tag takes two bytes, since its number is 128 or more.
        output.writeInt32(16, limitDays_);
      }
      if (limitVideos_ != 0) {
        output.writeInt32(17, limitVideos_);
      }
      if (style_ != 0) {
        output.writeInt32(18, style_);
      }
      if (times_ != 0) {
        output.writeInt32(19, times_);
      }
      if (second_ != 0) {
        output.writeInt32(20, second_);
      }
      if (!actId_.isEmpty()) {
        // Two tag bytes (170) come before the length and the text.
        output.writeString(21, actId_);
      }
      if (actSite_ != 0) {
        output.writeInt32(22, actSite_);
      }
      if (!fallAdd_.isEmpty()) {
        output.writeString(23, fallAdd_);
      }
      if (fallType_ != 0) {
        output.writeInt32(24, fallType_);
      }
      if (apkInfo_ != null) {
        // Written whenever set, even if empty: tag 202 needs two bytes and the length 0 one more,
        // three in all.
        output.writeMessage(25, getApkInfo());
      }
      if (!desc_.isEmpty()) {
        output.writeString(26, desc_);
      }
      if (!msgId_.isEmpty()) {
        output.writeString(27, msgId_);
      }
      if (!text_.isEmpty()) {
        output.writeString(28, text_);
      }
      if (!images_.isEmpty()) {
        output.writeString(29, images_);
      }
      if (!source_.isEmpty()) {
        output.writeString(30, source_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks the cache as empty; once filled, the value is returned as is.
      if (size != -1) return size;

      size = 0;
      if (!id_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, id_);
      }
      if (feedType_ != 0) {
        // computeInt32Size(2, 6) = 1 tag byte + 1 value byte = 2.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, feedType_);
      }
      if (locationType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, locationType_);
      }
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, title_);
      }
      if (!content_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, content_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, url_);
      }
      if (!picUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, picUrl_);
      }
      if (!imageUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, imageUrl_);
      }
      if (!iconUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, iconUrl_);
      }
      if (!link_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, link_);
      }
      if (startTime_ != 0L) {
        // computeInt64Size(11, 1,700,000,000,000) = 1 + 6 = 7, because the value needs 41 bits.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(11, startTime_);
      }
      if (endTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, endTime_);
      }
      if (showTimes_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, showTimes_);
      }
      if (showSecond_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, showSecond_);
      }
      if (showFrequency_ != 0) {
        // computeInt32Size(15, 300) = 1 tag byte + 2 value bytes = 3, since 300 is above 127.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, showFrequency_);
      }
      if (limitDays_ != 0) {
        // computeInt32Size(16, 30) = 2 tag bytes + 1 value byte = 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, limitDays_);
      }
      if (limitVideos_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, limitVideos_);
      }
      if (style_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, style_);
      }
      if (times_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(19, times_);
      }
      if (second_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, second_);
      }
      if (!actId_.isEmpty()) {
        // Two tag bytes plus the length varint and UTF-8 bytes: a 10-byte act id counts 2 + 1 + 10
        // = 13.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(21, actId_);
      }
      if (actSite_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(22, actSite_);
      }
      if (!fallAdd_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(23, fallAdd_);
      }
      if (fallType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(24, fallType_);
      }
      if (apkInfo_ != null) {
        // Two tag bytes, the length varint and the nested ApkInfo size: a 40-byte ApkInfo counts 2
        // + 1 + 40 = 43.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(25, getApkInfo());
      }
      if (!desc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(26, desc_);
      }
      if (!msgId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(27, msgId_);
      }
      if (!text_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(28, text_);
      }
      if (!images_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(29, images_);
      }
      if (!source_.isEmpty()) {
        // A 20-byte source counts 2 + 1 + 20 = 23, as field 30's tag also needs two bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(30, source_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static OperateItem parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // The builder works on its own mutable instance, leaving DEFAULT_INSTANCE untouched.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(OperateItem prototype) {
      // Copies every non-default field of the prototype, including a present ApkInfo, into the new
      // builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code OperateItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OperateItem, Builder> implements
        // @@protoc_insertion_point(builder_implements:OperateItem)
        OperateItemOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string id = 1;</code>
       */
      public Builder setId(String value) {
        // copyOnWrite copies the instance if build() has already handed it out, so items built
        // earlier keep their values.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int32 feed_type = 2;</code>
       */
      public Builder setFeedType(int value) {
        // Ints need no null check and go straight to the field after the copy.
        copyOnWrite();
        instance.setFeedType(value);
        return this;
      }
      /**
       * <code>int32 location_type = 3;</code>
       */
      public Builder setLocationType(int value) {
        copyOnWrite();
        instance.setLocationType(value);
        return this;
      }
      /**
       * <code>string title = 4;</code>
       */
      public Builder setTitle(String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string content = 5;</code>
       */
      public Builder setContent(String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <code>string url = 6;</code>
       */
      public Builder setUrl(String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>string pic_url = 7;</code>
       */
      public Builder setPicUrl(String value) {
        copyOnWrite();
        instance.setPicUrl(value);
        return this;
      }
      /**
       * <code>string image_url = 8;</code>
       */
      public Builder setImageUrl(String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <code>string icon_url = 9;</code>
       */
      public Builder setIconUrl(String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * <code>string link = 10;</code>
       */
      public Builder setLink(String value) {
        copyOnWrite();
        instance.setLink(value);
        return this;
      }
      /**
       * <code>int64 start_time = 11;</code>
       */
      public Builder setStartTime(long value) {
        // Any long, including a negative one, is accepted; 0 makes the field absent once
        // serialized.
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
      /**
       * <code>int32 show_times = 13;</code>
       */
      public Builder setShowTimes(int value) {
        copyOnWrite();
        instance.setShowTimes(value);
        return this;
      }
      /**
       * <code>int32 show_second = 14;</code>
       */
      public Builder setShowSecond(int value) {
        copyOnWrite();
        instance.setShowSecond(value);
        return this;
      }
      /**
       * <code>int32 show_frequency = 15;</code>
       */
      public Builder setShowFrequency(int value) {
        copyOnWrite();
        instance.setShowFrequency(value);
        return this;
      }
      /**
       * <code>int32 limit_days = 16;</code>
       */
      public Builder setLimitDays(int value) {
        copyOnWrite();
        instance.setLimitDays(value);
        return this;
      }
      /**
       * <code>int32 limit_videos = 17;</code>
       */
      public Builder setLimitVideos(int value) {
        copyOnWrite();
        instance.setLimitVideos(value);
        return this;
      }
      /**
       * <code>int32 style = 18;</code>
       */
      public Builder setStyle(int value) {
        copyOnWrite();
        instance.setStyle(value);
        return this;
      }
      /**
       * <code>int32 times = 19;</code>
       */
      public Builder setTimes(int value) {
        copyOnWrite();
        instance.setTimes(value);
        return this;
      }
      /**
       * <code>int32 second = 20;</code>
       */
      public Builder setSecond(int value) {
        copyOnWrite();
        instance.setSecond(value);
        return this;
      }
      /**
       * <code>string act_id = 21;</code>
       */
      public Builder setActId(String value) {
        copyOnWrite();
        instance.setActId(value);
        return this;
      }
      /**
       * <code>int32 act_site = 22;</code>
       */
      public Builder setActSite(int value) {
        copyOnWrite();
        instance.setActSite(value);
        return this;
      }
      /**
       * <code>string fall_add = 23;</code>
       */
      public Builder setFallAdd(String value) {
        copyOnWrite();
        instance.setFallAdd(value);
        return this;
      }
      /**
       * <code>int32 fall_type = 24;</code>
       */
      public Builder setFallType(int value) {
        copyOnWrite();
        instance.setFallType(value);
        return this;
      }
      /**
       * <code>.ApkInfo apk_info = 25;</code>
       */
      public Builder setApkInfo(ApkInfo value) {
        // A null value throws from the instance setter after the copy, leaving apkInfo_ as it was.
        copyOnWrite();
        instance.setApkInfo(value);
        return this;
      }
      public Builder setApkInfo(
          ApkInfo.Builder builderForValue) {
        copyOnWrite();
        // The snapshot is taken here, so edits to builderForValue afterwards don't affect this
        // item.
        instance.setApkInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>string desc = 26;</code>
       */
      public Builder setDesc(String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>string msg_id = 27;</code>
       */
      public Builder setMsgId(String value) {
        copyOnWrite();
        instance.setMsgId(value);
        return this;
      }
      /**
       * <code>string text = 28;</code>
       */
      public Builder setText(String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>string images = 29;</code>
       */
      public Builder setImages(String value) {
        copyOnWrite();
        instance.setImages(value);
        return this;
      }
      /**
       * <code>string source = 30;</code>
       */
      public Builder setSource(String value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:OperateItem)
    }
    /**
     * Every generic lite operation is dispatched here; "fallthrough" is suppressed because the
     * stream case ends without a return.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OperateItem();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; there are no required fields in this message or in
          // ApkInfo.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Fields are Strings, primitives and an already built ApkInfo, so nothing is frozen
          // here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OperateItem other = (OperateItem) arg1;
          // Under MergeFromVisitor a string takes the other's value only when that value is
          // non-empty.
          id_ = visitor.visitString(!id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          // Ints follow the same rule with 0 as "unset": feed type 3 merged with 0 stays 3, and 0
          // merged with 2 becomes 2.
          feedType_ = visitor.visitInt(feedType_ != 0, feedType_,
              other.feedType_ != 0, other.feedType_);
          locationType_ = visitor.visitInt(locationType_ != 0, locationType_,
              other.locationType_ != 0, other.locationType_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          content_ = visitor.visitString(!content_.isEmpty(), content_,
              !other.content_.isEmpty(), other.content_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          picUrl_ = visitor.visitString(!picUrl_.isEmpty(), picUrl_,
              !other.picUrl_.isEmpty(), other.picUrl_);
          imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
              !other.imageUrl_.isEmpty(), other.imageUrl_);
          iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_,
              !other.iconUrl_.isEmpty(), other.iconUrl_);
          link_ = visitor.visitString(!link_.isEmpty(), link_,
              !other.link_.isEmpty(), other.link_);
          // A non-zero start time from the other side replaces this one even if it is earlier; no
          // time logic applies.
          startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
              other.startTime_ != 0L, other.startTime_);
          endTime_ = visitor.visitLong(endTime_ != 0L, endTime_,
              other.endTime_ != 0L, other.endTime_);
          showTimes_ = visitor.visitInt(showTimes_ != 0, showTimes_,
              other.showTimes_ != 0, other.showTimes_);
          showSecond_ = visitor.visitInt(showSecond_ != 0, showSecond_,
              other.showSecond_ != 0, other.showSecond_);
          showFrequency_ = visitor.visitInt(showFrequency_ != 0, showFrequency_,
              other.showFrequency_ != 0, other.showFrequency_);
          limitDays_ = visitor.visitInt(limitDays_ != 0, limitDays_,
              other.limitDays_ != 0, other.limitDays_);
          limitVideos_ = visitor.visitInt(limitVideos_ != 0, limitVideos_,
              other.limitVideos_ != 0, other.limitVideos_);
          style_ = visitor.visitInt(style_ != 0, style_,
              other.style_ != 0, other.style_);
          times_ = visitor.visitInt(times_ != 0, times_,
              other.times_ != 0, other.times_);
          second_ = visitor.visitInt(second_ != 0, second_,
              other.second_ != 0, other.second_);
          actId_ = visitor.visitString(!actId_.isEmpty(), actId_,
              !other.actId_.isEmpty(), other.actId_);
          actSite_ = visitor.visitInt(actSite_ != 0, actSite_,
              other.actSite_ != 0, other.actSite_);
          fallAdd_ = visitor.visitString(!fallAdd_.isEmpty(), fallAdd_,
              !other.fallAdd_.isEmpty(), other.fallAdd_);
          fallType_ = visitor.visitInt(fallType_ != 0, fallType_,
              other.fallType_ != 0, other.fallType_);
          // When both hold an ApkInfo, the other's non-empty strings are merged into a copy of
          // this one; when only one side has it, that one is taken.
          apkInfo_ = visitor.visitMessage(apkInfo_, other.apkInfo_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_,
              !other.desc_.isEmpty(), other.desc_);
          msgId_ = visitor.visitString(!msgId_.isEmpty(), msgId_,
              !other.msgId_.isEmpty(), other.msgId_);
          text_ = visitor.visitString(!text_.isEmpty(), text_,
              !other.text_.isEmpty(), other.text_);
          images_ = visitor.visitString(!images_.isEmpty(), images_,
              !other.images_.isEmpty(), other.images_);
          source_ = visitor.visitString(!source_.isEmpty(), source_,
              !other.source_.isEmpty(), other.source_);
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
              // 0 here means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // An unknown tag is skipped and lost; a false result (end-group tag) stops the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1 << 3 | wire type 2.
                case 10: {
    
                  id_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 16 = field 2 << 3 | wire type 0 (varint); the last occurrence wins.
                case 16: {
    
                  feedType_ = input.readInt32();
                  break;
                }
                // Tag 24 = field 3 << 3 | 0.
                case 24: {
    
                  locationType_ = input.readInt32();
                  break;
                }
                // Tag 34 = field 4 << 3 | 2; invalid UTF-8 here, as in every string case, raises a
                // parse error.
                case 34: {
    
                  title_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  content_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  picUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  imageUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  iconUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  link_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 88 = field 11 << 3 | 0; int64 values are read as full 64-bit varints.
                case 88: {
    
                  startTime_ = input.readInt64();
                  break;
                }
                case 96: {
    
                  endTime_ = input.readInt64();
                  break;
                }
                // Tag 104 = field 13 << 3 | 0.
                case 104: {
    
                  showTimes_ = input.readInt32();
                  break;
                }
                case 112: {
    
                  showSecond_ = input.readInt32();
                  break;
                }
                // Tag 120 = field 15 << 3 | 0, the last one-byte tag.
                case 120: {
    
                  showFrequency_ = input.readInt32();
                  break;
                }
                // Tag 128 = field 16 << 3 | 0; it arrives as two bytes, but readTag returns the
                // decoded number, so the case label is 128.
                case 128: {
    
                  limitDays_ = input.readInt32();
                  break;
                }
                // Tag 136 = field 17 << 3 | 0.
                case 136: {
    
                  limitVideos_ = input.readInt32();
                  break;
                }
                case 144: {
    
                  style_ = input.readInt32();
                  break;
                }
                // Tag 152 = field 19 << 3 | 0.
                case 152: {
    
                  times_ = input.readInt32();
                  break;
                }
                // Tag 160 = field 20 << 3 | 0.
                case 160: {
    
                  second_ = input.readInt32();
                  break;
                }
                // Tag 170 = field 21 << 3 | 2.
                case 170: {
    
                  actId_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 176 = field 22 << 3 | 0.
                case 176: {
    
                  actSite_ = input.readInt32();
                  break;
                }
                // Tag 186 = field 23 << 3 | 2.
                case 186: {
    
                  fallAdd_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 192 = field 24 << 3 | 0.
                case 192: {
    
                  fallType_ = input.readInt32();
                  break;
                }
                // Tag 202 = field 25 << 3 | 2; a second ApkInfo in the stream merges into the
                // first rather than replacing it.
                case 202: {
                  ApkInfo.Builder subBuilder = null;
                  if (apkInfo_ != null) {
                    subBuilder = apkInfo_.toBuilder();
                  }
                  // readMessage consumes the length prefix and parses exactly that many bytes as
                  // an ApkInfo.
                  apkInfo_ = input.readMessage(ApkInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(apkInfo_);
                    // buildPartial returns the merged copy without an initialization check.
                    apkInfo_ = subBuilder.buildPartial();
                  }
                  break;
                }
                // Tag 210 = field 26 << 3 | 2.
                case 210: {
    
                  desc_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 218 = field 27 << 3 | 2.
                case 218: {
    
                  msgId_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 226 = field 28 << 3 | 2.
                case 226: {
    
                  text_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 234 = field 29 << 3 | 2; the whole images value is read as one string.
                case 234: {
    
                  images_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 242 = field 30 << 3 | 2, the highest tag this parser knows.
                case 242: {
    
                  source_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped unchecked because dynamicMethod cannot throw checked exceptions;
            // setUnfinishedMessage attaches what was read so far.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors become parse errors first, so one exception type reaches callers.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached by fall-through after a successful parse, returning the default instance; the
        // parsed fields remain in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation under the class lock; volatile makes the stored parser visible
          // to other threads.
          if (PARSER == null) {    synchronized (OperateItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<OperateItem>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:OperateItem)
    private static final OperateItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OperateItem();
      // Frozen once at class load; getDefaultInstance, newBuilder and parseFrom all start from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OperateItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OperateItem> PARSER;

    public static com.google.protobuf.Parser<OperateItem> parser() {
      // The first call creates the parser through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

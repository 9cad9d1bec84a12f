// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MessageProto.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the PbMessage message: an operation/activity notice in the message box (the
 * operation part of a message list entry), shown by MediaNotifyAdapter and opened as an
 * operate.
 */
public final class MessageProto {
  private MessageProto() {}
  /**
   * Empty because no extensions are declared here; the registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface PbMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:PbMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code PbMessage}
   *
   * A notice: source id, list sequence and update time; title, content, text, description,
   * icon/image URLs, a link and URL, images, creation time; the activity id and the fall
   * (placement) fields reported with it; and the message id.
   */
  public static final class PbMessage extends
      com.google.protobuf.GeneratedMessageLite<
          PbMessage, PbMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:PbMessage)
      PbMessageOrBuilder {
    /**
     * Strings start as "" rather than null, and every string setter rejects null. The isEmpty
     * checks in writeTo, getSerializedSize and VISIT therefore never meet a null, and each string
     * getter returns "" when the field was never set.
     */
    private PbMessage() {
      sourceId_ = "";
      title_ = "";
      content_ = "";
      text_ = "";
      desc_ = "";
      iconUrl_ = "";
      imageUrl_ = "";
      url_ = "";
      link_ = "";
      images_ = "";
      actId_ = "";
      fallAdd_ = "";
      msgId_ = "";
    }
    public static final int SOURCE_ID_FIELD_NUMBER = 1;
    private String sourceId_;
    /**
     * <code>string source_id = 1;</code>
     */
    public String getSourceId() {
      return sourceId_;
    }
    /**
     * The setters are private and only the Builder methods in this file call them, each after
     * copyOnWrite.
     */
    private void setSourceId(String value) {
      if (value == null) {
        // Throws before assigning, so the field keeps its old value and stays non-null.
        throw new NullPointerException();
      }

      sourceId_ = value;
    }

    public static final int SEQ_FIELD_NUMBER = 2;
    /**
     * Zero counts as unset: it is neither written nor favoured in a merge, so on the wire a seq of
     * 0 cannot be told apart from a missing one.
     */
    private long seq_;
    /**
     * <code>int64 seq = 2;</code>
     */
    public long getSeq() {
      return seq_;
    }
    private void setSeq(long value) {
      // Any long is accepted, including negative values, which cost ten varint bytes once written.
      seq_ = value;
    }

    public static final int UPDATE_TIME_FIELD_NUMBER = 3;
    /**
     * Same zero-means-unset rule as seq_.
     */
    private long updateTime_;
    /**
     * <code>int64 update_time = 3;</code>
     */
    public long getUpdateTime() {
      return updateTime_;
    }
    private void setUpdateTime(long value) {
      updateTime_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 4;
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

    public static final int TEXT_FIELD_NUMBER = 6;
    private String text_;
    /**
     * <code>string text = 6;</code>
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

    public static final int DESC_FIELD_NUMBER = 7;
    private String desc_;
    /**
     * <code>string desc = 7;</code>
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

    public static final int ICON_URL_FIELD_NUMBER = 8;
    private String iconUrl_;
    /**
     * <code>string icon_url = 8;</code>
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

    public static final int IMAGE_URL_FIELD_NUMBER = 9;
    private String imageUrl_;
    /**
     * <code>string image_url = 9;</code>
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

    public static final int URL_FIELD_NUMBER = 10;
    private String url_;
    /**
     * <code>string url = 10;</code>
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

    public static final int LINK_FIELD_NUMBER = 11;
    private String link_;
    /**
     * <code>string link = 11;</code>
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

    public static final int IMAGES_FIELD_NUMBER = 12;
    private String images_;
    /**
     * <code>string images = 12;</code>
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

    public static final int CREATE_TIME_FIELD_NUMBER = 13;
    /**
     * Zero means unset here as well, so a createTime of 0 disappears from the serialized form.
     */
    private long createTime_;
    /**
     * <code>int64 create_time = 13;</code>
     */
    public long getCreateTime() {
      return createTime_;
    }
    private void setCreateTime(long value) {
      createTime_ = value;
    }

    public static final int ACT_ID_FIELD_NUMBER = 14;
    private String actId_;
    /**
     * <code>string act_id = 14;</code>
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

    public static final int FALL_ADD_FIELD_NUMBER = 15;
    private String fallAdd_;
    /**
     * <code>string fall_add = 15;</code>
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

    public static final int FALL_TYPE_FIELD_NUMBER = 16;
    /**
     * Plain int32. writeInt32 sign-extends a negative value to a ten-byte varint, and 0 is treated
     * as unset.
     */
    private int fallType_;
    /**
     * <code>int32 fall_type = 16;</code>
     */
    public int getFallType() {
      return fallType_;
    }
    private void setFallType(int value) {
      fallType_ = value;
    }

    public static final int MSG_ID_FIELD_NUMBER = 17;
    private String msgId_;
    /**
     * <code>string msg_id = 17;</code>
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

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Proto3 rule: a field equal to its default ("" or 0) is left out, so an all-default
      // PbMessage serializes to zero bytes. Fields are emitted in ascending number order, 1
      // through 17, matching getSerializedSize.
      if (!sourceId_.isEmpty()) {
        output.writeString(1, sourceId_);
      }
      // For example, seq_ = 300 writes tag byte 16 followed by the two varint bytes of 300.
      if (seq_ != 0L) {
        output.writeInt64(2, seq_);
      }
      if (updateTime_ != 0L) {
        output.writeInt64(3, updateTime_);
      }
      if (!title_.isEmpty()) {
        output.writeString(4, title_);
      }
      if (!content_.isEmpty()) {
        output.writeString(5, content_);
      }
      if (!text_.isEmpty()) {
        output.writeString(6, text_);
      }
      if (!desc_.isEmpty()) {
        output.writeString(7, desc_);
      }
      if (!iconUrl_.isEmpty()) {
        output.writeString(8, iconUrl_);
      }
      if (!imageUrl_.isEmpty()) {
        output.writeString(9, imageUrl_);
      }
      if (!url_.isEmpty()) {
        output.writeString(10, url_);
      }
      if (!link_.isEmpty()) {
        output.writeString(11, link_);
      }
      if (!images_.isEmpty()) {
        output.writeString(12, images_);
      }
      if (createTime_ != 0L) {
        output.writeInt64(13, createTime_);
      }
      if (!actId_.isEmpty()) {
        output.writeString(14, actId_);
      }
      if (!fallAdd_.isEmpty()) {
        output.writeString(15, fallAdd_);
      }
      // Field 16's tag, 128, needs two varint bytes, unlike the one-byte tags of fields 1 to 15.
      if (fallType_ != 0) {
        output.writeInt32(16, fallType_);
      }
      if (!msgId_.isEmpty()) {
        output.writeString(17, msgId_);
      }
    }

    public int getSerializedSize() {
      // -1 means not yet computed; after the first pass the cached sum is returned directly.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!sourceId_.isEmpty()) {
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For example, a
        // sourceId of "abc" at field 1 costs 1 + 1 + 3 = 5.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, sourceId_);
      }
      if (seq_ != 0L) {
        // For example, seq 300 costs 1 tag byte + 2 varint bytes = 3, while a negative seq costs 1
        // + 10 = 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, seq_);
      }
      if (updateTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, updateTime_);
      }
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, title_);
      }
      if (!content_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, content_);
      }
      if (!text_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, text_);
      }
      if (!desc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, desc_);
      }
      if (!iconUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, iconUrl_);
      }
      if (!imageUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, imageUrl_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, url_);
      }
      if (!link_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, link_);
      }
      if (!images_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, images_);
      }
      if (createTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(13, createTime_);
      }
      if (!actId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, actId_);
      }
      if (!fallAdd_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, fallAdd_);
      }
      if (fallType_ != 0) {
        // For example, fallType 1 costs 2 tag bytes + 1 value byte = 3, because tag 128 is not
        // below 128.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, fallType_);
      }
      if (!msgId_.isEmpty()) {
        // For example, msgId "x" costs 2 + 1 + 1 = 4, again with a two-byte tag.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, msgId_);
      }
      // Stored so that writeTo's callers and later size queries skip the recount.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static PbMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Starts from the frozen default; the first setter call copies it before any change.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbMessage prototype) {
      // Copies the prototype's non-default fields onto a fresh builder through the VISIT merge
      // path.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code PbMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PbMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:PbMessage)
        PbMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string source_id = 1;</code>
       */
      public Builder setSourceId(String value) {
        // copyOnWrite gives this builder a private instance before the change, so messages already
        // built keep their values. A null value then throws NullPointerException from the instance
        // setter.
        copyOnWrite();
        instance.setSourceId(value);
        return this;
      }
      /**
       * <code>int64 seq = 2;</code>
       */
      public Builder setSeq(long value) {
        // Zero is accepted but, being the default, is not serialized.
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>int64 update_time = 3;</code>
       */
      public Builder setUpdateTime(long value) {
        copyOnWrite();
        instance.setUpdateTime(value);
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
       * <code>string text = 6;</code>
       */
      public Builder setText(String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>string desc = 7;</code>
       */
      public Builder setDesc(String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>string icon_url = 8;</code>
       */
      public Builder setIconUrl(String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * <code>string image_url = 9;</code>
       */
      public Builder setImageUrl(String value) {
        // Like the other string setters here, this rejects null; use "" to clear.
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * <code>string url = 10;</code>
       */
      public Builder setUrl(String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>string link = 11;</code>
       */
      public Builder setLink(String value) {
        copyOnWrite();
        instance.setLink(value);
        return this;
      }
      /**
       * <code>string images = 12;</code>
       */
      public Builder setImages(String value) {
        copyOnWrite();
        instance.setImages(value);
        return this;
      }
      /**
       * <code>int64 create_time = 13;</code>
       */
      public Builder setCreateTime(long value) {
        // A value of 0 here is the same as leaving the field unset.
        copyOnWrite();
        instance.setCreateTime(value);
        return this;
      }
      /**
       * <code>string act_id = 14;</code>
       */
      public Builder setActId(String value) {
        copyOnWrite();
        instance.setActId(value);
        return this;
      }
      /**
       * <code>string fall_add = 15;</code>
       */
      public Builder setFallAdd(String value) {
        copyOnWrite();
        instance.setFallAdd(value);
        return this;
      }
      /**
       * <code>int32 fall_type = 16;</code>
       */
      public Builder setFallType(int value) {
        // A negative value is stored as given and later sign-extended on the wire.
        copyOnWrite();
        instance.setFallType(value);
        return this;
      }
      /**
       * <code>string msg_id = 17;</code>
       */
      public Builder setMsgId(String value) {
        // The last field; every setter returns this builder so calls can be chained.
        copyOnWrite();
        instance.setMsgId(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:PbMessage)
    }
    /**
     * The single entry point the lite runtime uses. MERGE_FROM_STREAM falls through to
     * GET_DEFAULT_INSTANCE after its loop, hence the suppressed warning.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PbMessage();
        }
        // The reply does not depend on any field, so every instance gets the same answer.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Each call passes whether each side holds a non-default value. Under a merge this follows
        // proto3 rules: other's non-empty or non-zero values replace this side's, and its defaults
        // are ignored.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PbMessage other = (PbMessage) arg1;
          // Fields are visited one by one with no cross-field rule, so the order of these calls
          // has no effect on the result.
          sourceId_ = visitor.visitString(!sourceId_.isEmpty(), sourceId_,
              !other.sourceId_.isEmpty(), other.sourceId_);
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
              other.seq_ != 0L, other.seq_);
          updateTime_ = visitor.visitLong(updateTime_ != 0L, updateTime_,
              other.updateTime_ != 0L, other.updateTime_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          content_ = visitor.visitString(!content_.isEmpty(), content_,
              !other.content_.isEmpty(), other.content_);
          text_ = visitor.visitString(!text_.isEmpty(), text_,
              !other.text_.isEmpty(), other.text_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_,
              !other.desc_.isEmpty(), other.desc_);
          iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_,
              !other.iconUrl_.isEmpty(), other.iconUrl_);
          imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
              !other.imageUrl_.isEmpty(), other.imageUrl_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          link_ = visitor.visitString(!link_.isEmpty(), link_,
              !other.link_.isEmpty(), other.link_);
          images_ = visitor.visitString(!images_.isEmpty(), images_,
              !other.images_.isEmpty(), other.images_);
          createTime_ = visitor.visitLong(createTime_ != 0L, createTime_,
              other.createTime_ != 0L, other.createTime_);
          actId_ = visitor.visitString(!actId_.isEmpty(), actId_,
              !other.actId_.isEmpty(), other.actId_);
          fallAdd_ = visitor.visitString(!fallAdd_.isEmpty(), fallAdd_,
              !other.fallAdd_.isEmpty(), other.fallAdd_);
          fallType_ = visitor.visitInt(fallType_ != 0, fallType_,
              other.fallType_ != 0, other.fallType_);
          msgId_ = visitor.visitString(!msgId_.isEmpty(), msgId_,
              !other.msgId_.isEmpty(), other.msgId_);
          // There is no oneof here, so a merge needs no extra step and this check is empty.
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
              // Each tag is (field << 3) | wire type; 0 means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown tags are skipped so the parse goes on. skipField returns false on an
                // end-group tag, which stops this message.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                case 10: {
    
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8,
                  // which the catch below rethrows. If the field repeats, the last value wins.
                  sourceId_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 16 is (2 << 3) | 0: field 2, varint.
                case 16: {
    
                  // A repeated scalar overwrites the earlier value rather than accumulating.
                  seq_ = input.readInt64();
                  break;
                }
                case 24: {
    
                  updateTime_ = input.readInt64();
                  break;
                }
                // Tag 34 is (4 << 3) | 2: field 4, length-delimited.
                case 34: {
    
                  title_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  content_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  text_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  desc_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  iconUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  imageUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  link_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  images_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 104 is (13 << 3) | 0: field 13, varint.
                case 104: {
    
                  createTime_ = input.readInt64();
                  break;
                }
                // Tag 114 is (14 << 3) | 2: field 14, length-delimited.
                case 114: {
    
                  actId_ = input.readStringRequireUtf8();
                  break;
                }
                case 122: {
    
                  fallAdd_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 128 is (16 << 3) | 0: field 16, varint. This is the first field whose tag
                // takes two bytes.
                case 128: {
    
                  fallType_ = input.readInt32();
                  break;
                }
                // Tag 138 is (17 << 3) | 2: field 17, length-delimited.
                case 138: {
    
                  msgId_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave as unchecked exceptions that carry the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first wrapped as InvalidProtocolBufferException, so callers
            // see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation. PARSER is volatile, so a thread that sees it non-null sees a
          // complete parser, and the lock is taken only while it is still null.
          if (PARSER == null) {    synchronized (PbMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<PbMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:PbMessage)
    private static final PbMessage DEFAULT_INSTANCE;
    static {
      // Built once at class load and frozen. It serves getDefaultInstance, every builder's
      // starting point and the parser's template.
      DEFAULT_INSTANCE = new PbMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PbMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by the GET_PARSER case; volatile so that double-checked creation publishes it
     * correctly.
     */
    private static volatile com.google.protobuf.Parser<PbMessage> PARSER;

    /**
     * Goes through the runtime, which asks dynamicMethod for GET_PARSER, so every caller shares
     * the single lazily created parser.
     */
    public static com.google.protobuf.Parser<PbMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

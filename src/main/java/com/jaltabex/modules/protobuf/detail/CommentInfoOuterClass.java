// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: CommentInfoOuterClass.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the CommentInfo message: one image of a video item (the cover and the picture
 * list of ArticleInfo), read by VideoCoverItem.fromProto.
 */
public final class CommentInfoOuterClass {
  /**
   * Only static members are used, so the private constructor keeps the holder from being
   * instantiated.
   */
  private CommentInfoOuterClass() {}
  /**
   * The body is empty because CommentInfo declares no extensions, so any registry passed in is
   * left as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; it only lets CommentInfo and its Builder be handled by the
   * library as the same read-only view.
   */
  public interface CommentInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CommentInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code CommentInfo}
   *
   * An image: order, full/thumbnail/WebP/original/safe URLs with their sizes, mime type,
   * status and storage bucket.
   */
  public static final class CommentInfo extends
      com.google.protobuf.GeneratedMessageLite<
          CommentInfo, CommentInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:CommentInfo)
      CommentInfoOrBuilder {
    /**
     * Every string field starts as "" rather than null, and the isEmpty checks in writeTo,
     * getSerializedSize and the VISIT branch rely on that; the int fields keep Java's default of
     * 0.
     */
    private CommentInfo() {
      url_ = "";
      thumbnailUrl_ = "";
      mimeType_ = "";
      bucket_ = "";
      webpUrl_ = "";
      thumbnailWebpUrl_ = "";
      originalUrl_ = "";
      safeUrl_ = "";
    }
    /**
     * These numbers are the wire field numbers; each tag in the stream is the number shifted left
     * by three, with the wire type in the low three bits.
     */
    public static final int ORDER_FIELD_NUMBER = 1;
    /**
     * 0 doubles as "unset": writeTo and getSerializedSize skip it, so a sender that means order
     * zero and one that sends nothing look the same to the reader.
     */
    private int order_;
    /**
     * <code>int32 order = 1;</code>
     */
    public int getOrder() {
      return order_;
    }
    /**
     * Private, so changes go through Builder.setOrder, which copies the message first; any int32,
     * negative included, is accepted.
     */
    private void setOrder(int value) {
      order_ = value;
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Never null: the constructor sets "" and setUrl refuses null, so isEmpty can be called on it
     * without a check.
     */
    private String url_;
    /**
     * <code>string url = 2;</code>
     */
    public String getUrl() {
      return url_;
    }
    /**
     * Null is refused with a NullPointerException and the field keeps its old value; an empty
     * string is accepted but is then treated as unset and left off the wire.
     */
    private void setUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    public static final int WIDTH_FIELD_NUMBER = 3;
    private int width_;
    /**
     * <code>int32 width = 3;</code>
     */
    public int getWidth() {
      return width_;
    }
    private void setWidth(int value) {
      width_ = value;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    private int height_;
    /**
     * <code>int32 height = 4;</code>
     */
    public int getHeight() {
      return height_;
    }
    private void setHeight(int value) {
      height_ = value;
    }

    public static final int THUMBNAIL_URL_FIELD_NUMBER = 5;
    private String thumbnailUrl_;
    /**
     * <code>string thumbnail_url = 5;</code>
     */
    public String getThumbnailUrl() {
      return thumbnailUrl_;
    }
    private void setThumbnailUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      thumbnailUrl_ = value;
    }

    public static final int THUMBNAIL_WIDTH_FIELD_NUMBER = 6;
    private int thumbnailWidth_;
    /**
     * <code>int32 thumbnail_width = 6;</code>
     */
    public int getThumbnailWidth() {
      return thumbnailWidth_;
    }
    private void setThumbnailWidth(int value) {
      thumbnailWidth_ = value;
    }

    public static final int THUMBNAIL_HEIGHT_FIELD_NUMBER = 7;
    private int thumbnailHeight_;
    /**
     * <code>int32 thumbnail_height = 7;</code>
     */
    public int getThumbnailHeight() {
      return thumbnailHeight_;
    }
    private void setThumbnailHeight(int value) {
      thumbnailHeight_ = value;
    }

    public static final int MIME_TYPE_FIELD_NUMBER = 8;
    private String mimeType_;
    /**
     * <code>string mime_type = 8;</code>
     */
    public String getMimeType() {
      return mimeType_;
    }
    private void setMimeType(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      mimeType_ = value;
    }

    public static final int STATUS_FIELD_NUMBER = 9;
    private int status_;
    /**
     * <code>int32 status = 9;</code>
     */
    public int getStatus() {
      return status_;
    }
    private void setStatus(int value) {
      status_ = value;
    }

    public static final int BUCKET_FIELD_NUMBER = 10;
    private String bucket_;
    /**
     * <code>string bucket = 10;</code>
     */
    public String getBucket() {
      return bucket_;
    }
    private void setBucket(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bucket_ = value;
    }

    public static final int WEBP_URL_FIELD_NUMBER = 11;
    private String webpUrl_;
    /**
     * <code>string webp_url = 11;</code>
     */
    public String getWebpUrl() {
      return webpUrl_;
    }
    private void setWebpUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      webpUrl_ = value;
    }

    public static final int THUMBNAIL_WEBP_URL_FIELD_NUMBER = 12;
    private String thumbnailWebpUrl_;
    /**
     * <code>string thumbnail_webp_url = 12;</code>
     */
    public String getThumbnailWebpUrl() {
      return thumbnailWebpUrl_;
    }
    private void setThumbnailWebpUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      thumbnailWebpUrl_ = value;
    }

    public static final int ORIGINAL_URL_FIELD_NUMBER = 13;
    private String originalUrl_;
    /**
     * <code>string original_url = 13;</code>
     */
    public String getOriginalUrl() {
      return originalUrl_;
    }
    private void setOriginalUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      originalUrl_ = value;
    }

    public static final int ORIGINAL_WIDTH_FIELD_NUMBER = 14;
    private int originalWidth_;
    /**
     * <code>int32 original_width = 14;</code>
     */
    public int getOriginalWidth() {
      return originalWidth_;
    }
    private void setOriginalWidth(int value) {
      originalWidth_ = value;
    }

    public static final int ORIGINAL_HEIGHT_FIELD_NUMBER = 15;
    private int originalHeight_;
    /**
     * <code>int32 original_height = 15;</code>
     */
    public int getOriginalHeight() {
      return originalHeight_;
    }
    private void setOriginalHeight(int value) {
      originalHeight_ = value;
    }

    public static final int SAFE_URL_FIELD_NUMBER = 16;
    private String safeUrl_;
    /**
     * <code>string safe_url = 16;</code>
     */
    public String getSafeUrl() {
      return safeUrl_;
    }
    private void setSafeUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      safeUrl_ = value;
    }

    /**
     * Fields go out in ascending field number and only when non-default, so a message with every
     * field at 0 or "" writes no bytes. Example: order 3 and url "ab" give tag 8, value 3, then
     * tag 18, length 2 and the two characters, six bytes in all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (order_ != 0) {
        output.writeInt32(1, order_);
      }
      if (!url_.isEmpty()) {
        output.writeString(2, url_);
      }
      if (width_ != 0) {
        output.writeInt32(3, width_);
      }
      if (height_ != 0) {
        output.writeInt32(4, height_);
      }
      if (!thumbnailUrl_.isEmpty()) {
        output.writeString(5, thumbnailUrl_);
      }
      if (thumbnailWidth_ != 0) {
        output.writeInt32(6, thumbnailWidth_);
      }
      if (thumbnailHeight_ != 0) {
        output.writeInt32(7, thumbnailHeight_);
      }
      if (!mimeType_.isEmpty()) {
        output.writeString(8, mimeType_);
      }
      if (status_ != 0) {
        output.writeInt32(9, status_);
      }
      if (!bucket_.isEmpty()) {
        output.writeString(10, bucket_);
      }
      if (!webpUrl_.isEmpty()) {
        output.writeString(11, webpUrl_);
      }
      if (!thumbnailWebpUrl_.isEmpty()) {
        output.writeString(12, thumbnailWebpUrl_);
      }
      if (!originalUrl_.isEmpty()) {
        output.writeString(13, originalUrl_);
      }
      if (originalWidth_ != 0) {
        output.writeInt32(14, originalWidth_);
      }
      if (originalHeight_ != 0) {
        output.writeInt32(15, originalHeight_);
      }
      // Field 16 is the first whose tag needs two varint bytes, since its tag value 130 is above
      // 127.
      if (!safeUrl_.isEmpty()) {
        output.writeString(16, safeUrl_);
      }
    }

    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed; once filled
     * it is returned unchanged, so the per-field terms below must match exactly what writeTo
     * emits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each term counts tag plus value. Example: order 5 alone costs 2 bytes (tag 8, one varint
      // byte); url "ab" costs 4 (tag, length, two bytes); status -1 costs 11, because a negative
      // int32 is sign-extended to a ten-byte varint.
      size = 0;
      if (order_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, order_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, url_);
      }
      if (width_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, width_);
      }
      if (height_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, height_);
      }
      if (!thumbnailUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, thumbnailUrl_);
      }
      if (thumbnailWidth_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, thumbnailWidth_);
      }
      if (thumbnailHeight_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, thumbnailHeight_);
      }
      if (!mimeType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, mimeType_);
      }
      if (status_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, status_);
      }
      if (!bucket_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, bucket_);
      }
      if (!webpUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, webpUrl_);
      }
      if (!thumbnailWebpUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, thumbnailWebpUrl_);
      }
      if (!originalUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, originalUrl_);
      }
      if (originalWidth_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(14, originalWidth_);
      }
      if (originalHeight_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, originalHeight_);
      }
      // The term includes the two-byte tag for field 16, so safe_url "x" costs 4 bytes rather than
      // 3.
      if (!safeUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, safeUrl_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static CommentInfo parseFrom(byte[] data) {
      // An empty array holds no tags, so readTag returns 0 at once and the result is a message
      // with every field at its default.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the shared default instance; the first setter copies it, so the
     * default itself is never changed.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype's non-default fields are copied in through the VISIT branch with the merge
     * visitor; fields it holds at 0 or "" stay at the builder's defaults.
     */
    public static Builder newBuilder(CommentInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code CommentInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommentInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:CommentInfo)
        CommentInfoOrBuilder {
      /**
       * The builder begins by pointing at DEFAULT_INSTANCE; no copy is made until a setter calls
       * copyOnWrite.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>int32 order = 1;</code>
       */
      public Builder setOrder(int value) {
        // copyOnWrite gives the builder its own mutable copy before the change, so a message
        // already returned by build() keeps its values.
        copyOnWrite();
        instance.setOrder(value);
        return this;
      }
      /**
       * <code>string url = 2;</code>
       */
      public Builder setUrl(String value) {
        copyOnWrite();
        // If value is null, the copy has already been made and the instance setter then throws,
        // leaving the builder's copy with its previous url.
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>int32 width = 3;</code>
       */
      public Builder setWidth(int value) {
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      /**
       * <code>int32 height = 4;</code>
       */
      public Builder setHeight(int value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * <code>string thumbnail_url = 5;</code>
       */
      public Builder setThumbnailUrl(String value) {
        copyOnWrite();
        instance.setThumbnailUrl(value);
        return this;
      }
      /**
       * <code>int32 thumbnail_width = 6;</code>
       */
      public Builder setThumbnailWidth(int value) {
        copyOnWrite();
        instance.setThumbnailWidth(value);
        return this;
      }
      /**
       * <code>int32 thumbnail_height = 7;</code>
       */
      public Builder setThumbnailHeight(int value) {
        copyOnWrite();
        instance.setThumbnailHeight(value);
        return this;
      }
      /**
       * <code>string mime_type = 8;</code>
       */
      public Builder setMimeType(String value) {
        copyOnWrite();
        instance.setMimeType(value);
        return this;
      }
      /**
       * <code>int32 status = 9;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>string bucket = 10;</code>
       */
      public Builder setBucket(String value) {
        copyOnWrite();
        instance.setBucket(value);
        return this;
      }
      /**
       * <code>string webp_url = 11;</code>
       */
      public Builder setWebpUrl(String value) {
        copyOnWrite();
        instance.setWebpUrl(value);
        return this;
      }
      /**
       * <code>string thumbnail_webp_url = 12;</code>
       */
      public Builder setThumbnailWebpUrl(String value) {
        copyOnWrite();
        instance.setThumbnailWebpUrl(value);
        return this;
      }
      /**
       * <code>string original_url = 13;</code>
       */
      public Builder setOriginalUrl(String value) {
        copyOnWrite();
        instance.setOriginalUrl(value);
        return this;
      }
      /**
       * <code>int32 original_width = 14;</code>
       */
      public Builder setOriginalWidth(int value) {
        copyOnWrite();
        instance.setOriginalWidth(value);
        return this;
      }
      /**
       * <code>int32 original_height = 15;</code>
       */
      public Builder setOriginalHeight(int value) {
        copyOnWrite();
        instance.setOriginalHeight(value);
        return this;
      }
      /**
       * <code>string safe_url = 16;</code>
       */
      public Builder setSafeUrl(String value) {
        // Like every setter here it returns this, so calls can be chained before build().
        copyOnWrite();
        instance.setSafeUrl(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CommentInfo)
    }
    /**
     * The "fallthrough" suppression is for MERGE_FROM_STREAM, which has no return of its own and
     * runs on into GET_DEFAULT_INSTANCE.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The library routes creation, building, merging, parsing and parser lookup through this one
      // method; arg0 and arg1 mean different things in each case.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A blank mutable message with the constructor's defaults, filled later by a merge or a
          // parse.
          return new CommentInfo();
        }
        // A non-null return reports the message as initialized; with no required fields there is
        // nothing to check, so this case never reports otherwise.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing here needs freezing: every field is an int or an immutable String.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          // Reached through toBuilder, which both newBuilder methods call.
          return new Builder();
        }
        // arg0 is the visitor and arg1 the other message; each call is told whether this side and
        // the other hold a non-default value, and the visitor's return replaces the field.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentInfo other = (CommentInfo) arg1;
          // Under the merge visitor a non-zero value in other overwrites this one, while a zero in
          // other leaves it alone; merging order 7 into order 2 gives 7, merging 0 into 2 keeps 2.
          order_ = visitor.visitInt(order_ != 0, order_,
              other.order_ != 0, other.order_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          width_ = visitor.visitInt(width_ != 0, width_,
              other.width_ != 0, other.width_);
          height_ = visitor.visitInt(height_ != 0, height_,
              other.height_ != 0, other.height_);
          thumbnailUrl_ = visitor.visitString(!thumbnailUrl_.isEmpty(), thumbnailUrl_,
              !other.thumbnailUrl_.isEmpty(), other.thumbnailUrl_);
          thumbnailWidth_ = visitor.visitInt(thumbnailWidth_ != 0, thumbnailWidth_,
              other.thumbnailWidth_ != 0, other.thumbnailWidth_);
          thumbnailHeight_ = visitor.visitInt(thumbnailHeight_ != 0, thumbnailHeight_,
              other.thumbnailHeight_ != 0, other.thumbnailHeight_);
          mimeType_ = visitor.visitString(!mimeType_.isEmpty(), mimeType_,
              !other.mimeType_.isEmpty(), other.mimeType_);
          status_ = visitor.visitInt(status_ != 0, status_,
              other.status_ != 0, other.status_);
          bucket_ = visitor.visitString(!bucket_.isEmpty(), bucket_,
              !other.bucket_.isEmpty(), other.bucket_);
          webpUrl_ = visitor.visitString(!webpUrl_.isEmpty(), webpUrl_,
              !other.webpUrl_.isEmpty(), other.webpUrl_);
          thumbnailWebpUrl_ = visitor.visitString(!thumbnailWebpUrl_.isEmpty(), thumbnailWebpUrl_,
              !other.thumbnailWebpUrl_.isEmpty(), other.thumbnailWebpUrl_);
          originalUrl_ = visitor.visitString(!originalUrl_.isEmpty(), originalUrl_,
              !other.originalUrl_.isEmpty(), other.originalUrl_);
          originalWidth_ = visitor.visitInt(originalWidth_ != 0, originalWidth_,
              other.originalWidth_ != 0, other.originalWidth_);
          originalHeight_ = visitor.visitInt(originalHeight_ != 0, originalHeight_,
              other.originalHeight_ != 0, other.originalHeight_);
          safeUrl_ = visitor.visitString(!safeUrl_.isEmpty(), safeUrl_,
              !other.safeUrl_.isEmpty(), other.safeUrl_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returning this lets the caller use the merged message directly.
          return this;
        }
        // arg0 is the input stream and arg1 the extension registry, which this message never
        // consults; reading stops at a zero tag or an end-group tag, and a field seen twice keeps
        // its last value.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag combines field number and wire type: field 1 as varint gives 1*8+0 = 8,
              // field 2 as length-delimited gives 2*8+2 = 18.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags, and known field numbers arriving with an unexpected wire type,
                  // are skipped and dropped rather than kept; skipField returns false on an
                  // end-group tag, which stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
    
                  order_ = input.readInt32();
                  break;
                }
                case 18: {
    
                  // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with an
                  // InvalidProtocolBufferException, handled by the catch below.
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                case 24: {
    
                  width_ = input.readInt32();
                  break;
                }
                case 32: {
    
                  height_ = input.readInt32();
                  break;
                }
                case 42: {
    
                  thumbnailUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 48: {
    
                  thumbnailWidth_ = input.readInt32();
                  break;
                }
                case 56: {
    
                  thumbnailHeight_ = input.readInt32();
                  break;
                }
                case 66: {
    
                  mimeType_ = input.readStringRequireUtf8();
                  break;
                }
                case 72: {
    
                  status_ = input.readInt32();
                  break;
                }
                case 82: {
    
                  bucket_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  webpUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  thumbnailWebpUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 106: {
    
                  originalUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 112: {
    
                  originalWidth_ = input.readInt32();
                  break;
                }
                case 120: {
    
                  originalHeight_ = input.readInt32();
                  break;
                }
                // Field 16 with wire type 2 gives 16*8+2 = 130, the only tag here that arrives as
                // two bytes.
                case 130: {
    
                  safeUrl_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message, holding every field read before the failure, is attached
            // to the exception, which is then wrapped unchecked because dynamicMethod declares no
            // checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are converted to the same protobuf exception type, so callers see
            // one kind of parse failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached directly, or from MERGE_FROM_STREAM after a read that finished without error.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, so the unlocked first check sees a fully
          // built parser, and the lock lets only one thread create it.
          if (PARSER == null) {    synchronized (CommentInfo.class) {
              if (PARSER == null) {
                // The parser builds each result from DEFAULT_INSTANCE and fills it through
                // MERGE_FROM_STREAM.
                PARSER = new DefaultInstanceBasedParser<CommentInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:CommentInfo)
    private static final CommentInfo DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and frozen by makeImmutable; builders, newBuilder and the
      // parser all start from it, so it must never be changed.
      DEFAULT_INSTANCE = new CommentInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every getter on the returned instance gives 0 or "".
     */
    public static CommentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request.
     */
    private static volatile com.google.protobuf.Parser<CommentInfo> PARSER;

    public static com.google.protobuf.Parser<CommentInfo> parser() {
      // getParserForType goes through the GET_PARSER case, so this call also creates the parser on
      // first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

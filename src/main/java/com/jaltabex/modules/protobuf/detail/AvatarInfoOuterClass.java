// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: AvatarInfoOuterClass.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the AvatarInfo message: the video file of a video item (ArticleInfo.avatar), read
 * by VideoItem.fromProto.
 */
public final class AvatarInfoOuterClass {
  private AvatarInfoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface AvatarInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:AvatarInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code AvatarInfo}
   *
   * A video file: play URL, frame size, duration, mime type and size, cover image, bucket,
   * safe/WebP/original variants, bitrate and frame rate.
   */
  public static final class AvatarInfo extends
      com.google.protobuf.GeneratedMessageLite<
          AvatarInfo, AvatarInfo.AvatarInfoBuilder> implements
      // @@protoc_insertion_point(message_implements:AvatarInfo)
      AvatarInfoOrBuilder {
    /**
     * Gives each string field the proto3 default of an empty string so none is ever null. The int,
     * long and float fields keep Java's zero, which is also their unset value, so writeTo skips
     * them until they are set to something else.
     */
    private AvatarInfo() {
      url_ = "";
      mimeType_ = "";
      bucket_ = "";
      safeUrl_ = "";
      webpUrl_ = "";
      originalUrl_ = "";
      originalMimeType_ = "";
    }
    public static final int URL_FIELD_NUMBER = 1;
    private String url_;
    /**
     * <code>string url = 1;</code>
     */
    public String getUrl() {
      return url_;
    }
    /**
     * Reached only from AvatarInfoBuilder.setUrl after copyOnWrite. Null is rejected, while an
     * empty string is stored and then treated as unset by writeTo and VISIT.
     */
    private void setUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    /**
     * <code>int32 height = 2;</code>
     */
    public int getHeight() {
      return height_;
    }
    /**
     * Accepts any int. A negative height is kept as given and, as an int32 varint, is
     * sign-extended to ten bytes on the wire.
     */
    private void setHeight(int value) {
      height_ = value;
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

    public static final int DURATION_FIELD_NUMBER = 4;
    private int duration_;
    /**
     * <code>int32 duration = 4;</code>
     */
    public int getDuration() {
      return duration_;
    }
    private void setDuration(int value) {
      duration_ = value;
    }

    public static final int MIME_TYPE_FIELD_NUMBER = 5;
    private String mimeType_;
    /**
     * <code>string mime_type = 5;</code>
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

    public static final int SIZE_FIELD_NUMBER = 6;
    /**
     * Zero is the unset value, so a real size of 0 is neither written nor taken in a merge.
     */
    private long size_;
    /**
     * <code>int64 size = 6;</code>
     */
    public long getSize() {
      return size_;
    }
    private void setSize(long value) {
      size_ = value;
    }

    public static final int COVER_IMAGE_FIELD_NUMBER = 7;
    /**
     * Presence of the cover image is tracked by whether the field is null, unlike the scalar
     * fields where zero or empty means absent.
     */
    private CommentInfoOuterClass.CommentInfo coverImage_;
    /**
     * <code>.CommentInfo cover_image = 7;</code>
     */
    public boolean hasCoverImage() {
      return coverImage_ != null;
    }
    /**
     * Never returns null: an unset cover yields the shared default CommentInfo, so hasCoverImage
     * is the way to tell unset from set but empty.
     */
    public CommentInfoOuterClass.CommentInfo getCoverImage() {
      return coverImage_ == null ? CommentInfoOuterClass.CommentInfo.getDefaultInstance() : coverImage_;
    }
    /**
     * Null is rejected so that hasCoverImage stays the only presence signal; the value is stored
     * as given.
     */
    private void setCoverImage(CommentInfoOuterClass.CommentInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      coverImage_ = value;
    }
    private void setCoverImage(
        CommentInfoOuterClass.CommentInfo.Builder builderForValue) {
      coverImage_ = builderForValue.build();
    }

    public static final int BUCKET_FIELD_NUMBER = 8;
    private String bucket_;
    /**
     * <code>string bucket = 8;</code>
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

    public static final int SAFE_URL_FIELD_NUMBER = 9;
    private String safeUrl_;
    /**
     * <code>string safe_url = 9;</code>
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

    public static final int WEBP_URL_FIELD_NUMBER = 10;
    private String webpUrl_;
    /**
     * <code>string webp_url = 10;</code>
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

    public static final int WEBP_SIZE_FIELD_NUMBER = 11;
    private long webpSize_;
    /**
     * <code>int64 webp_size = 11;</code>
     */
    public long getWebpSize() {
      return webpSize_;
    }
    private void setWebpSize(long value) {
      webpSize_ = value;
    }

    public static final int FRAME_RATE_FIELD_NUMBER = 12;
    /**
     * Zero counts as unset, negative zero included since -0F == 0F holds in Java, so neither is
     * written nor taken in a merge.
     */
    private float frameRate_;
    /**
     * <code>float frame_rate = 12;</code>
     */
    public float getFrameRate() {
      return frameRate_;
    }
    private void setFrameRate(float value) {
      frameRate_ = value;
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

    public static final int ORIGINAL_SIZE_FIELD_NUMBER = 14;
    private long originalSize_;
    /**
     * <code>int64 original_size = 14;</code>
     */
    public long getOriginalSize() {
      return originalSize_;
    }
    private void setOriginalSize(long value) {
      originalSize_ = value;
    }

    public static final int ORIGINAL_MIME_TYPE_FIELD_NUMBER = 15;
    private String originalMimeType_;
    /**
     * <code>string original_mime_type = 15;</code>
     */
    public String getOriginalMimeType() {
      return originalMimeType_;
    }
    private void setOriginalMimeType(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      originalMimeType_ = value;
    }

    public static final int BITRATE_FIELD_NUMBER = 16;
    private long bitrate_;
    /**
     * <code>int64 bitrate = 16;</code>
     */
    public long getBitrate() {
      return bitrate_;
    }
    private void setBitrate(long value) {
      bitrate_ = value;
    }

    /**
     * Writes the set fields in ascending field number, so the same values always give the same
     * byte order; an instance with every field at its default writes zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!url_.isEmpty()) {
        output.writeString(1, url_);
      }
      if (height_ != 0) {
        output.writeInt32(2, height_);
      }
      if (width_ != 0) {
        output.writeInt32(3, width_);
      }
      if (duration_ != 0) {
        output.writeInt32(4, duration_);
      }
      if (!mimeType_.isEmpty()) {
        output.writeString(5, mimeType_);
      }
      if (size_ != 0L) {
        output.writeInt64(6, size_);
      }
      // Only a set cover is written, nested as length-delimited field 7; a set but empty cover
      // still costs its tag byte and a zero length byte.
      if (coverImage_ != null) {
        output.writeMessage(7, getCoverImage());
      }
      if (!bucket_.isEmpty()) {
        output.writeString(8, bucket_);
      }
      if (!safeUrl_.isEmpty()) {
        output.writeString(9, safeUrl_);
      }
      if (!webpUrl_.isEmpty()) {
        output.writeString(10, webpUrl_);
      }
      if (webpSize_ != 0L) {
        output.writeInt64(11, webpSize_);
      }
      // NaN compares unequal to 0F, so a NaN frame rate is written.
      if (frameRate_ != 0F) {
        output.writeFloat(12, frameRate_);
      }
      if (!originalUrl_.isEmpty()) {
        output.writeString(13, originalUrl_);
      }
      if (originalSize_ != 0L) {
        output.writeInt64(14, originalSize_);
      }
      if (!originalMimeType_.isEmpty()) {
        output.writeString(15, originalMimeType_);
      }
      // Field 16 is the first field whose tag, 16 times 8 = 128, needs two varint bytes.
      if (bitrate_ != 0L) {
        output.writeInt64(16, bitrate_);
      }
    }

    /**
     * Uses the same conditions as writeTo, so the memoized size matches the bytes written. It is
     * computed once because memoizedSerializedSize starts at -1 and a built message no longer
     * changes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, url_);
      }
      // Example: height 1080 needs 11 bits, which take 2 varint bytes at 7 bits each, so with the
      // tag byte it costs 3; height -1 costs 1 plus 10, so 11.
      if (height_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, height_);
      }
      if (width_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, width_);
      }
      if (duration_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, duration_);
      }
      if (!mimeType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, mimeType_);
      }
      // Example: size 5000000 needs 23 bits, so 4 varint bytes plus 1 tag byte make 5.
      if (size_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, size_);
      }
      if (coverImage_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getCoverImage());
      }
      if (!bucket_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, bucket_);
      }
      if (!safeUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, safeUrl_);
      }
      if (!webpUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, webpUrl_);
      }
      if (webpSize_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(11, webpSize_);
      }
      // A float is a fixed 32-bit value, so a set frame rate costs 1 tag byte plus 4 whatever the
      // number is.
      if (frameRate_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(12, frameRate_);
      }
      if (!originalUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, originalUrl_);
      }
      if (originalSize_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(14, originalSize_);
      }
      if (!originalMimeType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, originalMimeType_);
      }
      // Two tag bytes here, so bitrate 1000 costs 2 tag bytes plus 2 varint bytes, 4 in all.
      if (bitrate_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(16, bitrate_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static AvatarInfo parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * Starts from the frozen default instance; the first setter call copies it.
     */
    public static AvatarInfoBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a fresh builder: its non-default scalars and strings are taken, and
     * its cover, if set, is carried over.
     */
    public static AvatarInfoBuilder newBuilder(AvatarInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AvatarInfo}
     */
    public static final class AvatarInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AvatarInfo, AvatarInfoBuilder> implements
        // @@protoc_insertion_point(builder_implements:AvatarInfo)
        AvatarInfoOrBuilder {
      /**
       * The builder shares DEFAULT_INSTANCE until a setter's copyOnWrite replaces it with a
       * private copy.
       */
      private AvatarInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string url = 1;</code>
       */
      public AvatarInfoBuilder setUrl(String value) {
        // Each setter calls copyOnWrite first, so an AvatarInfo already returned by build keeps
        // its values, then delegates to the private setter, which does any null check.
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>int32 height = 2;</code>
       */
      public AvatarInfoBuilder setHeight(int value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * <code>int32 width = 3;</code>
       */
      public AvatarInfoBuilder setWidth(int value) {
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      /**
       * <code>int32 duration = 4;</code>
       */
      public AvatarInfoBuilder setDuration(int value) {
        copyOnWrite();
        instance.setDuration(value);
        return this;
      }
      /**
       * <code>string mime_type = 5;</code>
       */
      public AvatarInfoBuilder setMimeType(String value) {
        copyOnWrite();
        instance.setMimeType(value);
        return this;
      }
      /**
       * <code>int64 size = 6;</code>
       */
      public AvatarInfoBuilder setSize(long value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      /**
       * <code>.CommentInfo cover_image = 7;</code>
       */
      public AvatarInfoBuilder setCoverImage(CommentInfoOuterClass.CommentInfo value) {
        // The null check runs inside the instance setter after copyOnWrite, so a null leaves the
        // builder holding a copy with its values unchanged.
        copyOnWrite();
        instance.setCoverImage(value);
        return this;
      }
      public AvatarInfoBuilder setCoverImage(
          CommentInfoOuterClass.CommentInfo.Builder builderForValue) {
        // Builds the nested builder now, so later changes to builderForValue do not reach this
        // message.
        copyOnWrite();
        instance.setCoverImage(builderForValue.build());
        return this;
      }
      /**
       * <code>string bucket = 8;</code>
       */
      public AvatarInfoBuilder setBucket(String value) {
        copyOnWrite();
        instance.setBucket(value);
        return this;
      }
      /**
       * <code>string safe_url = 9;</code>
       */
      public AvatarInfoBuilder setSafeUrl(String value) {
        copyOnWrite();
        instance.setSafeUrl(value);
        return this;
      }
      /**
       * <code>string webp_url = 10;</code>
       */
      public AvatarInfoBuilder setWebpUrl(String value) {
        copyOnWrite();
        instance.setWebpUrl(value);
        return this;
      }
      /**
       * <code>int64 webp_size = 11;</code>
       */
      public AvatarInfoBuilder setWebpSize(long value) {
        copyOnWrite();
        instance.setWebpSize(value);
        return this;
      }
      /**
       * <code>float frame_rate = 12;</code>
       */
      public AvatarInfoBuilder setFrameRate(float value) {
        // Any float is stored, NaN included; only zero is later treated as unset.
        copyOnWrite();
        instance.setFrameRate(value);
        return this;
      }
      /**
       * <code>string original_url = 13;</code>
       */
      public AvatarInfoBuilder setOriginalUrl(String value) {
        copyOnWrite();
        instance.setOriginalUrl(value);
        return this;
      }
      /**
       * <code>int64 original_size = 14;</code>
       */
      public AvatarInfoBuilder setOriginalSize(long value) {
        copyOnWrite();
        instance.setOriginalSize(value);
        return this;
      }
      /**
       * <code>string original_mime_type = 15;</code>
       */
      public AvatarInfoBuilder setOriginalMimeType(String value) {
        copyOnWrite();
        instance.setOriginalMimeType(value);
        return this;
      }
      /**
       * <code>int64 bitrate = 16;</code>
       */
      public AvatarInfoBuilder setBitrate(long value) {
        copyOnWrite();
        instance.setBitrate(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:AvatarInfo)
    }
    /**
     * Entry point the lite runtime calls for construction, freezing, merging, parsing and parser
     * lookup; any case not listed ends in UnsupportedOperationException.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AvatarInfo();
        }
        // The runtime treats any non-null result as initialized; the message has no required
        // fields.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze here: the fields hold primitives, strings and a nested message.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new AvatarInfoBuilder();
        }
        // In a merge, each scalar of other replaces this one only when other's value is
        // non-default: this width 640 merged with other width 0 keeps 640, while other width 720
        // gives 720.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AvatarInfo other = (AvatarInfo) arg1;
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          height_ = visitor.visitInt(height_ != 0, height_,
              other.height_ != 0, other.height_);
          width_ = visitor.visitInt(width_ != 0, width_,
              other.width_ != 0, other.width_);
          duration_ = visitor.visitInt(duration_ != 0, duration_,
              other.duration_ != 0, other.duration_);
          mimeType_ = visitor.visitString(!mimeType_.isEmpty(), mimeType_,
              !other.mimeType_.isEmpty(), other.mimeType_);
          size_ = visitor.visitLong(size_ != 0L, size_,
              other.size_ != 0L, other.size_);
          // A cover present in both messages is merged field by field; a cover present only in
          // other is taken as it is.
          coverImage_ = visitor.visitMessage(coverImage_, other.coverImage_);
          bucket_ = visitor.visitString(!bucket_.isEmpty(), bucket_,
              !other.bucket_.isEmpty(), other.bucket_);
          safeUrl_ = visitor.visitString(!safeUrl_.isEmpty(), safeUrl_,
              !other.safeUrl_.isEmpty(), other.safeUrl_);
          webpUrl_ = visitor.visitString(!webpUrl_.isEmpty(), webpUrl_,
              !other.webpUrl_.isEmpty(), other.webpUrl_);
          webpSize_ = visitor.visitLong(webpSize_ != 0L, webpSize_,
              other.webpSize_ != 0L, other.webpSize_);
          frameRate_ = visitor.visitFloat(frameRate_ != 0F, frameRate_,
              other.frameRate_ != 0F, other.frameRate_);
          originalUrl_ = visitor.visitString(!originalUrl_.isEmpty(), originalUrl_,
              !other.originalUrl_.isEmpty(), other.originalUrl_);
          originalSize_ = visitor.visitLong(originalSize_ != 0L, originalSize_,
              other.originalSize_ != 0L, other.originalSize_);
          originalMimeType_ = visitor.visitString(!originalMimeType_.isEmpty(), originalMimeType_,
              !other.originalMimeType_.isEmpty(), other.originalMimeType_);
          bitrate_ = visitor.visitLong(bitrate_ != 0L, bitrate_,
              other.bitrate_ != 0L, other.bitrate_);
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
            // Stops at tag 0 at the end of input, or when skipField meets an end-group tag;
            // unknown tags are skipped, so fields this class does not know are dropped without
            // error.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tags are the field number times 8 plus the wire type: 10 is field 1 with wire
                // type 2, length-delimited. Strings must be valid UTF-8 or an
                // InvalidProtocolBufferException is raised.
                case 10: {
    
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                // 16 is field 2 with wire type 0, a varint; a scalar field repeated in the stream
                // keeps its last value.
                case 16: {
    
                  height_ = input.readInt32();
                  break;
                }
                case 24: {
    
                  width_ = input.readInt32();
                  break;
                }
                case 32: {
    
                  duration_ = input.readInt32();
                  break;
                }
                case 42: {
    
                  mimeType_ = input.readStringRequireUtf8();
                  break;
                }
                // 48 is field 6 as a varint, read as a full 64-bit value.
                case 48: {
    
                  size_ = input.readInt64();
                  break;
                }
                // 58 is field 7 length-delimited. A second cover occurrence is parsed alone and
                // then merged onto the first through subBuilder, so both contribute fields.
                case 58: {
                  CommentInfoOuterClass.CommentInfo.Builder subBuilder = null;
                  if (coverImage_ != null) {
                    subBuilder = coverImage_.toBuilder();
                  }
                  coverImage_ = input.readMessage(CommentInfoOuterClass.CommentInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(coverImage_);
                    coverImage_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 66: {
    
                  bucket_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  safeUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  webpUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 88: {
    
                  webpSize_ = input.readInt64();
                  break;
                }
                // 101 is field 12 (96) plus wire type 5, a fixed 32-bit value read as a float.
                case 101: {
    
                  frameRate_ = input.readFloat();
                  break;
                }
                case 106: {
    
                  originalUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 112: {
    
                  originalSize_ = input.readInt64();
                  break;
                }
                case 122: {
    
                  originalMimeType_ = input.readStringRequireUtf8();
                  break;
                }
                // 128 is field 16 as a varint; readTag returns the decoded value, so the two tag
                // bytes on the wire match this single case.
                case 128: {
    
                  bitrate_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod cannot throw checked exceptions; the attached
            // unfinished message holds the fields parsed before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The stream merge case has no return, so after its loop control falls through here and
        // returns the default instance, with the parsed fields left in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field creates one parser even when
          // threads race on the first call.
          if (PARSER == null) {    synchronized (AvatarInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<AvatarInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:AvatarInfo)
    private static final AvatarInfo DEFAULT_INSTANCE;
    static {
      // Frozen at class load; builders and the parser start from it, so it is never changed.
      DEFAULT_INSTANCE = new AvatarInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AvatarInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AvatarInfo> PARSER;

    /**
     * Resolves through getParserForType to the GET_PARSER case, which creates PARSER on first use.
     */
    public static com.google.protobuf.Parser<AvatarInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: NotifyProto.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the Notify message: a system notice of the message box.
 */
public final class NotifyProto {
  /**
   * Only the nested Notify type and static members are used; the private constructor keeps this
   * holder from being instantiated.
   */
  private NotifyProto() {}
  /**
   * Does nothing because no extensions are declared here, so the registry is left as passed in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface NotifyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Notify)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Notify}
   *
   * Source id, title, subtitle, summary, description, update time, list sequence and the
   * media id it concerns.
   */
  public static final class Notify extends
      com.google.protobuf.GeneratedMessageLite<
          Notify, Notify.Builder> implements
      // @@protoc_insertion_point(message_implements:Notify)
      NotifyOrBuilder {
    /**
     * Strings start as "" rather than null, which is the proto3 default a reader sees for an
     * absent field; it also lets writeTo, getSerializedSize and VISIT call isEmpty with no null
     * check. The two longs default to 0.
     */
    private Notify() {
      sourceId_ = "";
      title_ = "";
      subtitle_ = "";
      summary_ = "";
      desc_ = "";
      mediaId_ = "";
    }
    /**
     * These numbers must stay equal to the ones passed to writeString and writeInt64 and to the
     * tags decoded in MERGE_FROM_STREAM. Changing one makes bytes already encoded land in the
     * wrong field.
     */
    public static final int SOURCE_ID_FIELD_NUMBER = 1;
    private String sourceId_;
    /**
     * <code>string source_id = 1;</code>
     */
    public String getSourceId() {
      return sourceId_;
    }
    /**
     * Private, so only the Builder can change a message. Null is refused here because every later
     * isEmpty call on this field would otherwise throw.
     */
    private void setSourceId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sourceId_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    /**
     * <code>string title = 2;</code>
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

    public static final int SUBTITLE_FIELD_NUMBER = 3;
    private String subtitle_;
    /**
     * <code>string subtitle = 3;</code>
     */
    public String getSubtitle() {
      return subtitle_;
    }
    private void setSubtitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      subtitle_ = value;
    }

    public static final int SUMMARY_FIELD_NUMBER = 4;
    private String summary_;
    /**
     * <code>string summary = 4;</code>
     */
    public String getSummary() {
      return summary_;
    }
    private void setSummary(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }

    public static final int DESC_FIELD_NUMBER = 5;
    private String desc_;
    /**
     * <code>string desc = 5;</code>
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

    public static final int UPDATE_TIME_FIELD_NUMBER = 6;
    private long updateTime_;
    /**
     * <code>int64 update_time = 6;</code>
     */
    public long getUpdateTime() {
      return updateTime_;
    }
    /**
     * No check is needed for a primitive. Setting 0 is the same as leaving the field unset, since
     * writeTo skips it.
     */
    private void setUpdateTime(long value) {
      updateTime_ = value;
    }

    public static final int SEQ_FIELD_NUMBER = 7;
    private long seq_;
    /**
     * <code>int64 seq = 7;</code>
     */
    public long getSeq() {
      return seq_;
    }
    private void setSeq(long value) {
      seq_ = value;
    }

    public static final int MEDIA_ID_FIELD_NUMBER = 8;
    private String mediaId_;
    /**
     * <code>string media_id = 8;</code>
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

    /**
     * Writes only non-default fields, in ascending field number, so a default Notify encodes to
     * zero bytes. Each skip condition must match getSerializedSize, or the computed size and the
     * bytes written disagree.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!sourceId_.isEmpty()) {
        output.writeString(1, sourceId_);
      }
      if (!title_.isEmpty()) {
        output.writeString(2, title_);
      }
      if (!subtitle_.isEmpty()) {
        output.writeString(3, subtitle_);
      }
      if (!summary_.isEmpty()) {
        output.writeString(4, summary_);
      }
      if (!desc_.isEmpty()) {
        output.writeString(5, desc_);
      }
      if (updateTime_ != 0L) {
        output.writeInt64(6, updateTime_);
      }
      if (seq_ != 0L) {
        output.writeInt64(7, seq_);
      }
      if (!mediaId_.isEmpty()) {
        output.writeString(8, mediaId_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until first computed. The cached value stays valid because
      // fields change only through a Builder, which copies the instance before writing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!sourceId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, sourceId_);
      }
      if (!title_.isEmpty()) {
        // For example, a title of "Hi" adds 1 tag byte (field 2, wire type 2), 1 length byte and 2
        // UTF-8 bytes, for 4 bytes in all.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, title_);
      }
      if (!subtitle_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, subtitle_);
      }
      if (!summary_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, summary_);
      }
      if (!desc_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, desc_);
      }
      if (updateTime_ != 0L) {
        // For example, an updateTime_ of 300 adds 1 tag byte and 2 varint bytes, for 3 bytes. A
        // negative long always takes 10 varint bytes plus the tag.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, updateTime_);
      }
      if (seq_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, seq_);
      }
      if (!mediaId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, mediaId_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Notify parseFrom(byte[] data) {
      // Hands DEFAULT_INSTANCE to the lite runtime, which creates a mutable instance and fills it
      // through MERGE_FROM_STREAM below.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Each Builder starts from a copy of the empty default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Notify prototype) {
      // Merging goes through VISIT with the merge visitor, so only fields the prototype has set
      // (non-empty or non-zero) replace the defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Notify}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Notify, Builder> implements
        // @@protoc_insertion_point(builder_implements:Notify)
        NotifyOrBuilder {
      /**
       * The superclass keeps DEFAULT_INSTANCE as the default and makes the mutable instance that
       * the setters below write to.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string source_id = 1;</code>
       */
      public Builder setSourceId(String value) {
        // copyOnWrite must come first. After build() the instance is shared with the returned
        // message, and writing without a copy would change that message too. A null value still
        // throws from the private setter.
        copyOnWrite();
        instance.setSourceId(value);
        return this;
      }
      /**
       * <code>string title = 2;</code>
       */
      public Builder setTitle(String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string subtitle = 3;</code>
       */
      public Builder setSubtitle(String value) {
        copyOnWrite();
        instance.setSubtitle(value);
        return this;
      }
      /**
       * <code>string summary = 4;</code>
       */
      public Builder setSummary(String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      /**
       * <code>string desc = 5;</code>
       */
      public Builder setDesc(String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>int64 update_time = 6;</code>
       */
      public Builder setUpdateTime(long value) {
        copyOnWrite();
        instance.setUpdateTime(value);
        return this;
      }
      /**
       * <code>int64 seq = 7;</code>
       */
      public Builder setSeq(long value) {
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>string media_id = 8;</code>
       */
      public Builder setMediaId(String value) {
        copyOnWrite();
        instance.setMediaId(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Notify)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // The lite runtime reaches construction, merging, parsing and parser lookup through this one
      // switch. Any operation not listed ends in the UnsupportedOperationException below.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Notify();
        }
        case IS_INITIALIZED: {
          // A non-null answer reports the message as initialized; with no required fields there is
          // nothing to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze, because the message holds only strings and longs, with no
          // repeated or map fields.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Notify other = (Notify) arg1;
          // For each field the visitor gets whether each side is set (non-empty or non-zero) and
          // both values. On a merge a set value in other replaces this one, so merging an empty
          // Notify changes nothing.
          sourceId_ = visitor.visitString(!sourceId_.isEmpty(), sourceId_,
              !other.sourceId_.isEmpty(), other.sourceId_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_,
              !other.subtitle_.isEmpty(), other.subtitle_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
              !other.summary_.isEmpty(), other.summary_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_,
              !other.desc_.isEmpty(), other.desc_);
          updateTime_ = visitor.visitLong(updateTime_ != 0L, updateTime_,
              other.updateTime_ != 0L, other.updateTime_);
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
              other.seq_ != 0L, other.seq_);
          mediaId_ = visitor.visitString(!mediaId_.isEmpty(), mediaId_,
              !other.mediaId_.isEmpty(), other.mediaId_);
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
              // A tag is the field number shifted left three bits, ORed with the wire type. For
              // example, 10 = 1<<3|2 (a length-delimited string), 48 = 6<<3|0 (a varint) and 66 =
              // 8<<3|2. A tag of 0 means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped, not kept. skipField returns false at
                  // an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // If a field appears twice, the later value overwrites the earlier one. Bytes
                  // that are not valid UTF-8 raise InvalidProtocolBufferException.
                  sourceId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  title_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  subtitle_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  summary_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  desc_ = input.readStringRequireUtf8();
                  break;
                }
                case 48: {
    
                  updateTime_ = input.readInt64();
                  break;
                }
                case 56: {
    
                  seq_ = input.readInt64();
                  break;
                }
                case 66: {
    
                  mediaId_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is wrapped
            // unchecked, so fields read before the error stay reachable from the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A clean read in MERGE_FROM_STREAM has no return of its own and falls through to this
        // case, which the fallthrough suppression covers.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. The volatile PARSER makes a parser built inside the
          // lock visible to threads that find it non-null without locking.
          if (PARSER == null) {    synchronized (Notify.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Notify>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Notify)
    private static final Notify DEFAULT_INSTANCE;
    static {
      // Built once at class load and frozen. Every Builder, every parse and getDefaultInstance
      // start from this shared empty message.
      DEFAULT_INSTANCE = new Notify();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Its getters return "" for every string field and 0 for both longs.
     */
    public static Notify getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Notify> PARSER;

    public static com.google.protobuf.Parser<Notify> parser() {
      // Resolves through dynamicMethod GET_PARSER, which creates the shared parser on first use
      // and reuses it afterwards.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

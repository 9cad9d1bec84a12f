// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ApprovalOuterClass.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the ApprovalMessage message: a like notice (someone liked a video or comment).
 */
public final class ApprovalOuterClass {
  /**
   * Holds only nested types and is never instantiated.
   */
  private ApprovalOuterClass() {}
  /**
   * No extensions are declared, so nothing is registered.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ApprovalMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ApprovalMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ApprovalMessage}
   *
   * Who liked (user), when (create time), the liked comment (target, itself an approval entry),
   * the source id, list sequence and the liked video (content).
   */
  public static final class ApprovalMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ApprovalMessage, ApprovalMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:ApprovalMessage)
      ApprovalMessageOrBuilder {
    /**
     * sourceId_ starts as "" rather than null because writeTo, getSerializedSize and VISIT call
     * isEmpty on it; the message fields start null, meaning absent.
     */
    private ApprovalMessage() {
      sourceId_ = "";
    }
    public static final int USER_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; hasUser reports that, while getUser then returns the UserInfo
     * default instead of null.
     */
    private com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo user_;
    /**
     * <code>.UserInfo user = 1;</code>
     */
    public boolean hasUser() {
      return user_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo getUser() {
      // Never returns null: an absent user reads as the default UserInfo, so only hasUser tells
      // absent from empty.
      return user_ == null ? com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.getDefaultInstance() : user_;
    }
    private void setUser(com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo value) {
      // Null is refused; this setter offers no way to clear the field.
      if (value == null) {
        throw new NullPointerException();
      }
      user_ = value;
    }
    private void setUser(
        com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.Builder builderForValue) {
      // Stores the message that build() returns at the time of the call.
      user_ = builderForValue.build();
    }

    public static final int CREATE_DT_FIELD_NUMBER = 2;
    /**
     * int64 field 2; 0 is the default and is not written.
     */
    private long createDt_;
    /**
     * <code>int64 create_dt = 2;</code>
     */
    public long getCreateDt() {
      return createDt_;
    }
    private void setCreateDt(long value) {
      createDt_ = value;
    }

    public static final int SOURCE_ID_FIELD_NUMBER = 3;
    /**
     * String field 3; never null, and "" is the default, which is not written.
     */
    private String sourceId_;
    /**
     * <code>string source_id = 3;</code>
     */
    public String getSourceId() {
      return sourceId_;
    }
    private void setSourceId(String value) {
      // Null is refused so sourceId_ stays non-null for the isEmpty calls in writeTo,
      // getSerializedSize and VISIT.
      if (value == null) {
        throw new NullPointerException();
      }

      sourceId_ = value;
    }

    public static final int TARGET_CMT_FIELD_NUMBER = 4;
    /**
     * Field 4 has this same type, so a notice can nest another notice; the input stream's
     * recursion limit bounds how deep parsed input may nest.
     */
    private ApprovalMessage targetCmt_;
    /**
     * <code>.ApprovalMessage target_cmt = 4;</code>
     */
    public boolean hasTargetCmt() {
      return targetCmt_ != null;
    }
    public ApprovalMessage getTargetCmt() {
      // When absent this returns the shared default, whose getTargetCmt returns the default again,
      // so a loop walking the chain must stop on hasTargetCmt, not on null.
      return targetCmt_ == null ? ApprovalMessage.getDefaultInstance() : targetCmt_;
    }
    private void setTargetCmt(ApprovalMessage value) {
      if (value == null) {
        throw new NullPointerException();
      }
      targetCmt_ = value;
    }
    private void setTargetCmt(
        ApprovalMessage.Builder builderForValue) {
      targetCmt_ = builderForValue.build();
    }

    public static final int SEQ_FIELD_NUMBER = 5;
    /**
     * int64 field 5; 0 is the default and is not written.
     */
    private long seq_;
    /**
     * <code>int64 seq = 5;</code>
     */
    public long getSeq() {
      return seq_;
    }
    private void setSeq(long value) {
      seq_ = value;
    }

    public static final int CONTENT_FIELD_NUMBER = 6;
    /**
     * Message field 6; null means absent.
     */
    private com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo content_;
    /**
     * <code>.ArticleInfo content = 6;</code>
     */
    public boolean hasContent() {
      return content_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo getContent() {
      return content_ == null ? com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.getDefaultInstance() : content_;
    }
    private void setContent(com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      content_ = value;
    }
    private void setContent(
        com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.ArticleInfoBuilder builderForValue) {
      content_ = builderForValue.build();
    }

    /**
     * Fields go out in field-number order, each only when set: messages when non-null, numbers
     * when non-zero, the string when non-empty; a message with every field at default writes zero
     * bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (user_ != null) {
        output.writeMessage(1, getUser());
      }
      // A negative value is still written and takes ten varint bytes, since int64 is not zig-zag
      // encoded.
      if (createDt_ != 0L) {
        output.writeInt64(2, createDt_);
      }
      if (!sourceId_.isEmpty()) {
        output.writeString(3, sourceId_);
      }
      if (targetCmt_ != null) {
        output.writeMessage(4, getTargetCmt());
      }
      if (seq_ != 0L) {
        output.writeInt64(5, seq_);
      }
      if (content_ != null) {
        output.writeMessage(6, getContent());
      }
    }

    /**
     * -1 means not yet computed; each test below mirrors one in writeTo, so the total equals the
     * bytes writeTo produces.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (user_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getUser());
      }
      if (createDt_ != 0L) {
        // Example: createDt_ = 1 adds 1 tag byte + 1 varint byte = 2; createDt_ = -1 adds 1 + 10 =
        // 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, createDt_);
      }
      if (!sourceId_.isEmpty()) {
        // Tag byte, length varint, then the UTF-8 bytes: "ab" adds 1 + 1 + 2 = 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, sourceId_);
      }
      if (targetCmt_ != null) {
        // A nested message counts its tag, its length prefix and its own serialized size, so a
        // chain of targets is sized recursively.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getTargetCmt());
      }
      if (seq_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, seq_);
      }
      if (content_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getContent());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ApprovalMessage parseFrom(byte[] data) {
      // An empty array gives all numbers 0, sourceId "" and every message field absent.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ApprovalMessage prototype) {
      // The prototype's set fields are merged into a fresh builder made from the default instance.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ApprovalMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ApprovalMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:ApprovalMessage)
        ApprovalMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.UserInfo user = 1;</code>
       */
      public Builder setUser(com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo value) {
        // copyOnWrite gives the builder its own instance first, so messages already built from it
        // keep their values.
        copyOnWrite();
        instance.setUser(value);
        return this;
      }
      public Builder setUser(
          com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setUser(builderForValue.build());
        return this;
      }
      /**
       * <code>int64 create_dt = 2;</code>
       */
      public Builder setCreateDt(long value) {
        copyOnWrite();
        instance.setCreateDt(value);
        return this;
      }
      /**
       * <code>string source_id = 3;</code>
       */
      public Builder setSourceId(String value) {
        copyOnWrite();
        // A null value throws NullPointerException from the instance setter, after copyOnWrite has
        // already run.
        instance.setSourceId(value);
        return this;
      }
      /**
       * <code>.ApprovalMessage target_cmt = 4;</code>
       */
      public Builder setTargetCmt(ApprovalMessage value) {
        copyOnWrite();
        instance.setTargetCmt(value);
        return this;
      }
      public Builder setTargetCmt(
          ApprovalMessage.Builder builderForValue) {
        copyOnWrite();
        instance.setTargetCmt(builderForValue.build());
        return this;
      }
      /**
       * <code>int64 seq = 5;</code>
       */
      public Builder setSeq(long value) {
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>.ArticleInfo content = 6;</code>
       */
      public Builder setContent(com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      public Builder setContent(
          com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.ArticleInfoBuilder builderForValue) {
        copyOnWrite();
        instance.setContent(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ApprovalMessage)
    }
    /**
     * Library dispatcher: MERGE_FROM_STREAM has no return and falls through into
     * GET_DEFAULT_INSTANCE, which the "fallthrough" suppression allows.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ApprovalMessage();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized; no field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is no list or map field to freeze, so nothing is done.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ApprovalMessage other = (ApprovalMessage) arg1;
          // With the merge visitor, visitMessage merges other's user into this one when both are
          // set and takes other's when only that one is set; target and content below follow the
          // same rule.
          user_ = visitor.visitMessage(user_, other.user_);
          // Presence is value != 0; other's value wins only when non-zero, so merging 0 over 5
          // keeps 5; seq uses the same rule.
          createDt_ = visitor.visitLong(createDt_ != 0L, createDt_,
              other.createDt_ != 0L, other.createDt_);
          // Same rule for the string: an empty other.sourceId_ leaves this one unchanged.
          sourceId_ = visitor.visitString(!sourceId_.isEmpty(), sourceId_,
              !other.sourceId_.isEmpty(), other.sourceId_);
          targetCmt_ = visitor.visitMessage(targetCmt_, other.targetCmt_);
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
              other.seq_ != 0L, other.seq_);
          content_ = visitor.visitMessage(content_, other.content_);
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
              // A tag is field number × 8 + wire type; 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped; false from skipField means an
                  // end-group tag, which ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 = field 1 × 8 + wire type 2. If user_ is already set, the newly read user is
                // merged into the old one through its builder, so repeated occurrences combine
                // instead of the last simply replacing the earlier.
                case 10: {
                  com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.Builder subBuilder = null;
                  if (user_ != null) {
                    subBuilder = user_.toBuilder();
                  }
                  user_ = input.readMessage(com.jaltabex.modules.protobuf.detail.UserMessages.UserInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(user_);
                    // buildPartial returns the merged message without an initialization check.
                    user_ = subBuilder.buildPartial();
                  }
                  break;
                }
                // 16 = field 2 × 8 + wire type 0 (varint); a later occurrence overwrites an
                // earlier one.
                case 16: {
    
                  createDt_ = input.readInt64();
                  break;
                }
                // 26 = field 3 × 8 + wire type 2; invalid UTF-8 throws
                // InvalidProtocolBufferException, which the catch below wraps.
                case 26: {
    
                  sourceId_ = input.readStringRequireUtf8();
                  break;
                }
                // 34 = field 4: merged with any target already read, the same way as user.
                case 34: {
                  ApprovalMessage.Builder subBuilder = null;
                  if (targetCmt_ != null) {
                    subBuilder = targetCmt_.toBuilder();
                  }
                  targetCmt_ = input.readMessage(ApprovalMessage.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(targetCmt_);
                    targetCmt_ = subBuilder.buildPartial();
                  }
                  break;
                }
                // 40 = field 5 × 8 + varint type 0; the last occurrence wins.
                case 40: {
    
                  seq_ = input.readInt64();
                  break;
                }
                // 50 = field 6: merged with any content already read, the same way as user.
                case 50: {
                  com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.ArticleInfoBuilder subBuilder = null;
                  if (content_ != null) {
                    subBuilder = content_.toBuilder();
                  }
                  content_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ProtoMessages.ArticleInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(content_);
                    content_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse failures leave dynamicMethod wrapped unchecked, carrying the partly filled
            // message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM once the stream loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation; the volatile PARSER makes the unlocked read see a fully built
          // parser.
          if (PARSER == null) {    synchronized (ApprovalMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ApprovalMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ApprovalMessage)
    private static final ApprovalMessage DEFAULT_INSTANCE;
    static {
      // Created and frozen once at class load; parses, builders and getTargetCmt for an absent
      // target all start from or return this instance.
      DEFAULT_INSTANCE = new ApprovalMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ApprovalMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ApprovalMessage> PARSER;

    public static com.google.protobuf.Parser<ApprovalMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

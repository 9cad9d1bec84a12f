// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: FollowListProto.proto

package com.jaltabex.modules.protobuf.messages5;

/**
 * Holder for the FollowList message: one page of followed media accounts (66640402).
 */
public final class FollowListProto {
  /**
   * No instance of the holder can be made; it only groups FollowVo, FollowList and their builders.
   */
  private FollowListProto() {}
  /**
   * Neither message declares extensions, so the registry is left untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; it only gives FollowVo and its Builder a common lite base
   * type.
   */
  public interface FollowVoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:FollowVo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code FollowVo}
   *
   * One followed account: id, head icon, name, cover, introduction, list sequence, whether the
   * caller follows it, its state and the follow status.
   */
  public static final class FollowVo extends
      com.google.protobuf.GeneratedMessageLite<
          FollowVo, FollowVo.Builder> implements
      // @@protoc_insertion_point(message_implements:FollowVo)
      FollowVoOrBuilder {
    /**
     * The five strings start as "". seq_, follow_, state_ and followStatus_ keep Java's 0 and
     * false, which are also their proto3 defaults, so a fresh FollowVo writes zero bytes.
     */
    private FollowVo() {
      accountId_ = "";
      headIconUrl_ = "";
      name_ = "";
      coverUrl_ = "";
      introduce_ = "";
    }
    public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
    private String accountId_;
    /**
     * <code>string account_id = 1;</code>
     */
    public String getAccountId() {
      return accountId_;
    }
    /**
     * Null is refused, but "" is accepted. An empty string is never written, so after a round trip
     * it cannot be told from a field never set.
     */
    private void setAccountId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      accountId_ = value;
    }

    public static final int HEAD_ICON_URL_FIELD_NUMBER = 2;
    private String headIconUrl_;
    /**
     * <code>string head_icon_url = 2;</code>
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

    public static final int COVER_URL_FIELD_NUMBER = 4;
    private String coverUrl_;
    /**
     * <code>string cover_url = 4;</code>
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

    public static final int INTRODUCE_FIELD_NUMBER = 5;
    private String introduce_;
    /**
     * <code>string introduce = 5;</code>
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

    public static final int SEQ_FIELD_NUMBER = 6;
    /**
     * Signed 64-bit and written as a plain varint, so a negative seq costs ten bytes on the wire.
     */
    private long seq_;
    /**
     * <code>int64 seq = 6;</code>
     */
    public long getSeq() {
      return seq_;
    }
    private void setSeq(long value) {
      // Any long is accepted; no range is checked.
      seq_ = value;
    }

    public static final int FOLLOW_FIELD_NUMBER = 7;
    /**
     * False is the default and is never written. Only true reaches the wire, as key 56 followed by
     * byte 1.
     */
    private boolean follow_;
    /**
     * <code>bool follow = 7;</code>
     */
    public boolean isFollow() {
      return follow_;
    }
    private void setFollow(boolean value) {
      follow_ = value;
    }

    public static final int STATE_FIELD_NUMBER = 8;
    /**
     * int32 written as a plain varint: a negative state is sign-extended to ten bytes.
     */
    private int state_;
    /**
     * <code>int32 state = 8;</code>
     */
    public int getState() {
      return state_;
    }
    private void setState(int value) {
      state_ = value;
    }

    public static final int FOLLOW_STATUS_FIELD_NUMBER = 9;
    /**
     * Held apart from follow_; nothing in this class ties the two values together.
     */
    private int followStatus_;
    /**
     * <code>int32 follow_status = 9;</code>
     */
    public int getFollowStatus() {
      return followStatus_;
    }
    private void setFollowStatus(int value) {
      followStatus_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each field is written only when it differs from its proto3 default, in field-number order
      // 1 to 9. Example: accountId "a1" and seq 5 with the rest default give key 10, length 2,
      // 'a', '1', key 48, 5, six bytes.
      if (!accountId_.isEmpty()) {
        output.writeString(1, accountId_);
      }
      if (!headIconUrl_.isEmpty()) {
        output.writeString(2, headIconUrl_);
      }
      if (!name_.isEmpty()) {
        output.writeString(3, name_);
      }
      if (!coverUrl_.isEmpty()) {
        output.writeString(4, coverUrl_);
      }
      if (!introduce_.isEmpty()) {
        output.writeString(5, introduce_);
      }
      if (seq_ != 0L) {
        output.writeInt64(6, seq_);
      }
      // A true value is written as a one-byte varint 1 after its key.
      if (follow_ != false) {
        output.writeBool(7, follow_);
      }
      if (state_ != 0) {
        output.writeInt32(8, state_);
      }
      if (followStatus_ != 0) {
        output.writeInt32(9, followStatus_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call. The total cached below is returned on
      // every later call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The same default checks as writeTo are used here, so the counted size matches the bytes
      // written.
      if (!accountId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, accountId_);
      }
      if (!headIconUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, headIconUrl_);
      }
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, name_);
      }
      if (!coverUrl_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, coverUrl_);
      }
      if (!introduce_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, introduce_);
      }
      if (seq_ != 0L) {
        // Example: seq 300 costs 1 key byte plus a 2-byte varint, 3 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, seq_);
      }
      if (follow_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, follow_);
      }
      if (state_ != 0) {
        // Example: state -1 costs 1 key byte plus 10 varint bytes, 11 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, state_);
      }
      if (followStatus_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, followStatus_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static FollowVo parseFrom(byte[] data) {
      // An empty array yields a FollowVo with every field at its default. A malformed one surfaces
      // as RuntimeException whose cause is the parse error.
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
    public static Builder newBuilder(FollowVo prototype) {
      // The prototype is merged into a default message. Only its non-default fields are copied,
      // which gives the same values as the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FollowVo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FollowVo, Builder> implements
        // @@protoc_insertion_point(builder_implements:FollowVo)
        FollowVoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string account_id = 1;</code>
       */
      public Builder setAccountId(String value) {
        // copyOnWrite runs before each setter, so a FollowVo already returned by build() keeps its
        // values. Each setter returns this for chaining.
        copyOnWrite();
        instance.setAccountId(value);
        return this;
      }
      /**
       * <code>string head_icon_url = 2;</code>
       */
      public Builder setHeadIconUrl(String value) {
        copyOnWrite();
        instance.setHeadIconUrl(value);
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
       * <code>string cover_url = 4;</code>
       */
      public Builder setCoverUrl(String value) {
        copyOnWrite();
        instance.setCoverUrl(value);
        return this;
      }
      /**
       * <code>string introduce = 5;</code>
       */
      public Builder setIntroduce(String value) {
        copyOnWrite();
        instance.setIntroduce(value);
        return this;
      }
      /**
       * <code>int64 seq = 6;</code>
       */
      public Builder setSeq(long value) {
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>bool follow = 7;</code>
       */
      public Builder setFollow(boolean value) {
        copyOnWrite();
        instance.setFollow(value);
        return this;
      }
      /**
       * <code>int32 state = 8;</code>
       */
      public Builder setState(int value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      /**
       * <code>int32 follow_status = 9;</code>
       */
      public Builder setFollowStatus(int value) {
        copyOnWrite();
        instance.setFollowStatus(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:FollowVo)
    }
    /**
     * The lite base class sends every request through this method: instances, builders, freezing,
     * merging, parsing and the parser.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FollowVo();
        }
        case IS_INITIALIZED: {
          // Any non-null result reports the message as initialized. No field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The fields are Strings and primitives with no list, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FollowVo other = (FollowVo) arg1;
          // In a merge, a non-empty string in other replaces this one's value, and an empty one
          // leaves it.
          accountId_ = visitor.visitString(!accountId_.isEmpty(), accountId_,
              !other.accountId_.isEmpty(), other.accountId_);
          headIconUrl_ = visitor.visitString(!headIconUrl_.isEmpty(), headIconUrl_,
              !other.headIconUrl_.isEmpty(), other.headIconUrl_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          coverUrl_ = visitor.visitString(!coverUrl_.isEmpty(), coverUrl_,
              !other.coverUrl_.isEmpty(), other.coverUrl_);
          introduce_ = visitor.visitString(!introduce_.isEmpty(), introduce_,
              !other.introduce_.isEmpty(), other.introduce_);
          // The numeric and boolean fields follow the same rule: only a non-zero or true value in
          // other takes over. Merging seq 0 into seq 7 keeps 7.
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
              other.seq_ != 0L, other.seq_);
          follow_ = visitor.visitBoolean(follow_ != false, follow_,
              other.follow_ != false, other.follow_);
          state_ = visitor.visitInt(state_ != 0, state_,
              other.state_ != 0, other.state_);
          followStatus_ = visitor.visitInt(followStatus_ != 0, followStatus_,
              other.followStatus_ != 0, other.followStatus_);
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
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown keys are skipped and dropped. An end-group key makes skipField return
                  // false, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Keys 10, 18, 26, 34 and 42 are fields 1 to 5, length-delimited (n<<3|2). Keys
                // 48, 56, 64 and 72 are fields 6 to 9 as varints (n<<3). For every field, the last
                // occurrence in the input wins.
                case 10: {
    
                  // Bytes that are not valid UTF-8 make readStringRequireUtf8 throw
                  // InvalidProtocolBufferException, which is caught below.
                  accountId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  headIconUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  name_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  coverUrl_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  introduce_ = input.readStringRequireUtf8();
                  break;
                }
                case 48: {
    
                  seq_ = input.readInt64();
                  break;
                }
                case 56: {
    
                  // Any non-zero varint reads as true.
                  follow_ = input.readBool();
                  break;
                }
                case 64: {
    
                  // readInt32 keeps the low 32 bits of the varint, so a ten-byte negative encoding
                  // reads back as the same negative int.
                  state_ = input.readInt32();
                  break;
                }
                case 72: {
    
                  followStatus_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped unchecked, with this partly filled FollowVo attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are converted to InvalidProtocolBufferException with the same
            // text.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return, so a finished parse falls into this case and returns
        // the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the volatile PARSER is locked only while still null, so one
          // parser is built for FollowVo.
          if (PARSER == null) {    synchronized (FollowVo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FollowVo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:FollowVo)
    private static final FollowVo DEFAULT_INSTANCE;
    static {
      // Frozen when the class loads. Builders and parsing always start from fresh instances.
      DEFAULT_INSTANCE = new FollowVo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FollowVo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FollowVo> PARSER;

    public static com.google.protobuf.Parser<FollowVo> parser() {
      // The parser is created on first use through GET_PARSER. FollowList's stream parse uses it
      // for each element.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Declares no accessors of its own; it only gives FollowList and its Builder a common lite base
   * type.
   */
  public interface FollowListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:FollowList)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code FollowList}
   *
   * The page of accounts and the total count of followed accounts.
   */
  public static final class FollowList extends
      com.google.protobuf.GeneratedMessageLite<
          FollowList, FollowList.Builder> implements
      // @@protoc_insertion_point(message_implements:FollowList)
      FollowListOrBuilder {
    private FollowList() {
      // The list starts as the shared immutable empty list. count_ keeps Java's 0, its proto3
      // default.
      followVo_ = emptyProtobufList();
    }
    /**
     * Set bits from other are combined only during a merge.
     */
    private int bitField0_;
    public static final int FOLLOW_VO_FIELD_NUMBER = 1;
    /**
     * The list is replaced by a modifiable copy before the first add, and MAKE_IMMUTABLE freezes
     * it again.
     */
    private com.google.protobuf.Internal.ProtobufList<FollowVo> followVo_;
    /**
     * <code>repeated .FollowVo follow_vo = 1;</code>
     */
    public java.util.List<FollowVo> getFollowVoList() {
      // Returns the message's own list object, the same one writeTo walks.
      return followVo_;
    }
    public int getFollowVoCount() {
      return followVo_.size();
    }
    public FollowVo getFollowVo(int index) {
      // Delegates to the list, so an index outside 0 to getFollowVoCount()-1 throws
      // IndexOutOfBoundsException.
      return followVo_.get(index);
    }
    private void ensureFollowVoIsMutable() {
      // Copies only while the list is frozen, so a run of adds on one instance copies at most
      // once.
      if (!followVo_.isModifiable()) {
        followVo_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(followVo_);
      }
    }
    private void addFollowVo(FollowVo value) {
      // Null is rejected before the list is touched, so a failed call leaves followVo_ unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFollowVoIsMutable();
      followVo_.add(value);
    }
    private void addAllFollowVo(
        java.lang.Iterable<? extends FollowVo> values) {
      // The list is made modifiable, then every element of values is appended after the existing
      // ones in iteration order.
      ensureFollowVoIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, followVo_);
    }

    public static final int COUNT_FIELD_NUMBER = 2;
    /**
     * Carried apart from the list. Nothing here keeps it equal to getFollowVoCount(): a page of 20
     * accounts may carry count 57.
     */
    private int count_;
    /**
     * <code>int32 count = 2;</code>
     */
    public int getCount() {
      return count_;
    }
    private void setCount(int value) {
      // Any int is accepted. Zero is the default and is not written.
      count_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each element is written as its own length-delimited field-1 entry in list order. An empty
      // FollowVo still costs two bytes, key 10 and length 0.
      for (int i = 0; i < followVo_.size(); i++) {
        output.writeMessage(1, followVo_.get(i));
      }
      if (count_ != 0) {
        output.writeInt32(2, count_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < followVo_.size(); i++) {
        // Each element costs key, length varint and its own size. A FollowVo of six bytes
        // (accountId "a1", seq 5) adds 1+1+6=8.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, followVo_.get(i));
      }
      if (count_ != 0) {
        // Example: count 57 costs 1 key byte plus 1 varint byte, 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, count_);
      }
      // Cached in the base-class field, so later calls skip the walk over every element.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static FollowList parseFrom(byte[] data) {
      try {
        // An empty array yields an empty list and count 0. A malformed one surfaces as
        // RuntimeException whose cause is the parse error.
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
    public static FollowList parseFromBytes(byte[] data) {
      try {
        // Runs the same parse and unchecked wrapping as parseFrom, so both names give the same
        // result for the same bytes.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FollowList prototype) {
      // The prototype is merged into a default message: its elements are appended to an empty list
      // and a non-zero count is copied.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FollowList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FollowList, Builder> implements
        // @@protoc_insertion_point(builder_implements:FollowList)
        FollowListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .FollowVo follow_vo = 1;</code>
       */
      public Builder addFollowVo(FollowVo value) {
        // copyOnWrite runs first, so a FollowList already returned by build() does not gain the
        // new element.
        copyOnWrite();
        instance.addFollowVo(value);
        return this;
      }
      public Builder addAllFollowVo(
          java.lang.Iterable<? extends FollowVo> values) {
        // copyOnWrite runs first as well, so bulk adds also leave earlier built lists unchanged.
        copyOnWrite();
        instance.addAllFollowVo(values);
        return this;
      }
      /**
       * <code>int32 count = 2;</code>
       */
      public Builder setCount(int value) {
        // copyOnWrite runs first, so earlier built messages keep their count.
        copyOnWrite();
        instance.setCount(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:FollowList)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // The fresh instance gets its own empty list from the constructor, so parsing and
          // builders never add to the default instance's list.
          return new FollowList();
        }
        case IS_INITIALIZED: {
          // Any non-null result reports the message as initialized. No field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes only the list object itself; the FollowVo elements are left as they are.
          followVo_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FollowList other = (FollowList) arg1;
          // In a merge, other's elements are appended after this one's, and a non-zero
          // other.count_ replaces count_.
          followVo_= visitor.visitList(followVo_, other.followVo_);
          count_ = visitor.visitInt(count_ != 0, count_,
              other.count_ != 0, other.count_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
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
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown keys are skipped and dropped. An end-group key makes skipField return
                  // false, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Key 10 is field 1, length-delimited. The first element read replaces the
                  // frozen empty list with a modifiable copy.
                  if (!followVo_.isModifiable()) {
                    followVo_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(followVo_);
                  }
                  // Each occurrence parses one FollowVo from its length-prefixed bytes and appends
                  // it. Order is kept and duplicates stay.
                  followVo_.add(
                      input.readMessage(FollowVo.parser(), extensionRegistry));
                  break;
                }
                case 16: {
    
                  // Key 16 is field 2 as a varint (2<<3). A later occurrence overwrites an earlier
                  // one.
                  count_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped unchecked, with this partly filled FollowList attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are converted to InvalidProtocolBufferException with the same
            // text.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The stream case has no return, so a finished parse falls into this case and returns the
        // default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the volatile PARSER is locked only while still null, so one
          // parser is built for FollowList.
          if (PARSER == null) {    synchronized (FollowList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FollowList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:FollowList)
    private static final FollowList DEFAULT_INSTANCE;
    static {
      // Frozen when the class loads, so its shared empty list can never grow.
      DEFAULT_INSTANCE = new FollowList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FollowList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FollowList> PARSER;

    public static com.google.protobuf.Parser<FollowList> parser() {
      // The parser is created on first use through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

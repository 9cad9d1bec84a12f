// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: FollowProto.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the Follows message: a page of follow notices (66640105) and, nested, one Follow.
 */
public final class FollowProto {
  /**
   * Holds only the nested message types and is never instantiated.
   */
  private FollowProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Marker for the read side of Follows; it declares no getters of its own, so code that needs the
   * fields uses Follows or its Builder directly.
   */
  public interface FollowsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Follows)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Follows}
   *
   * The follow notices of one page and whether more follow.
   */
  public static final class Follows extends
      com.google.protobuf.GeneratedMessageLite<
          Follows, Follows.Builder> implements
      // @@protoc_insertion_point(message_implements:Follows)
      FollowsOrBuilder {
    /**
     * Starts with the shared frozen empty list. The first add swaps in a writable copy, either
     * through ensureItemsIsMutable or inside the parse loop, so a message that gets no entries
     * allocates no list.
     */
    private Follows() {
      items_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Holds the Follow entries in the order they were added or read; once the message is made
     * immutable this list is frozen with it.
     */
    private com.google.protobuf.Internal.ProtobufList<Follow> items_;
    /**
     * <code>repeated .Follow items = 1;</code>
     */
    public java.util.List<Follow> getItems() {
      // Returns the internal list, not a copy, so callers must not change it; on a built or
      // default message it is frozen.
      return items_;
    }
    public int getItemsCount() {
      return items_.size();
    }
    public Follow getItems(int index) {
      // The index must lie in 0 to getItemsCount() - 1; any other index makes the list throw
      // IndexOutOfBoundsException.
      return items_.get(index);
    }
    /**
     * Lists taken from the default instance or from a frozen message cannot be written. A writable
     * copy therefore replaces the field before any add, and the frozen original stays as it was.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
      }
    }
    /**
     * Private, so a message can be changed only through its Builder after copyOnWrite. A null
     * entry is refused here because writeTo and getSerializedSize would otherwise fail on it
     * later.
     */
    private void addItems(Follow value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
    }
    /**
     * Makes the list writable first, then appends every value in iteration order.
     */
    private void addAllItems(
        java.lang.Iterable<? extends Follow> values) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }

    public static final int MORE_FIELD_NUMBER = 2;
    /**
     * Proto3 bool: false is the default and is never put on the wire.
     */
    private boolean more_;
    /**
     * <code>bool more = 2;</code>
     */
    public boolean hasMore() {
      // Returns the flag itself, false when the field was absent, rather than whether the field
      // was present.
      return more_;
    }
    private void setMore(boolean value) {
      more_ = value;
    }

    /**
     * Writes the entries first as field 1, one length-delimited record each, then writes more as
     * field 2 only when it is true. An empty list with a false flag produces zero bytes, which
     * parse back to the same defaults.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(1, items_.get(i));
      }
      if (more_ != false) {
        output.writeBool(2, more_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the size is first computed. The cache is sound because
      // a built message no longer changes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items_.size(); i++) {
        // Each entry costs its tag byte, a length prefix and its own serialized size, and that
        // size is cached inside the Follow too.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, items_.get(i));
      }
      if (more_ != false) {
        // A true flag costs two bytes, the tag 16 and the value 1. For example, an empty list with
        // more set to true gives a size of 2.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, more_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Follows parseFrom(byte[] data) {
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
    public static Follows fromBytes(byte[] data) {
      // Same path as parseFrom, so either name gives the same result and the same failure.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Starts from the frozen default instance; the Builder copies it before the first change, so
      // the default itself stays empty.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Follows prototype) {
      // The builder begins empty and then merges prototype, so it ends up with all of prototype's
      // entries and its flag when that flag is true.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Follows}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Follows, Builder> implements
        // @@protoc_insertion_point(builder_implements:Follows)
        FollowsOrBuilder {
      /**
       * Private, so builders come only from newBuilder or toBuilder.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .Follow items = 1;</code>
       */
      public Builder addItems(Follow value) {
        // copyOnWrite gives this builder its own instance before the change, so a message already
        // returned by build is not altered by later calls.
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      public Builder addAllItems(
          java.lang.Iterable<? extends Follow> values) {
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }
      /**
       * <code>bool more = 2;</code>
       */
      public Builder setMore(boolean value) {
        copyOnWrite();
        instance.setMore(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Follows)
    }
    /**
     * Single entry point the lite runtime calls to create, freeze, merge and parse instances and
     * to look up the parser. The selected case decides what arg0 and arg1 hold.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Follows();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that neither a built message nor the default one can be changed
          // through getItems; the bool field needs no freezing.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Follows other = (Follows) arg1;
          // With the merge visitor, other's entries are appended after these, and other's flag
          // replaces this one only when it is true. Merging a true flag with a false one keeps
          // true.
          items_= visitor.visitList(items_, other.items_);
          more_ = visitor.visitBoolean(more_ != false, more_,
              other.more_ != false, other.more_);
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
          // Reads one tag at a time until readTag returns 0 at the end of the input.
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // The default case is listed first, but Java matches on values, so it handles only
              // tags other than 0, 10 and 16. Unknown fields are skipped. skipField returns false
              // on an end-group tag, which also ends the loop.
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), one length-delimited Follow.
                // Every occurrence appends, so entries spread across the input are all collected
                // in order.
                case 10: {
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(Follow.parser(), extensionRegistry));
                  break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0); if it appears twice, the last value
                // wins.
                case 16: {
    
                  more_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception before it is wrapped
            // unchecked, so a catcher can still see the fields read so far.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into the same protobuf exception type, so callers see
            // one kind of parse failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached either directly or by falling through from MERGE_FROM_STREAM after a complete
        // read, which is why fallthrough warnings are suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: because PARSER is volatile, the parser built under the class
          // lock is seen whole by other threads, and at most one is kept.
          if (PARSER == null) {    synchronized (Follows.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Follows>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method value not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Follows)
    private static final Follows DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and frozen straight away; every builder and every parse of
      // this type starts from it.
      DEFAULT_INSTANCE = new Follows();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Follows getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Follows> PARSER;

    public static com.google.protobuf.Parser<Follows> parser() {
      // Goes through the GET_PARSER case of the default instance, so each call returns the same
      // lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Marker for the read side of Follow, with no getters of its own.
     */
    public interface FollowOrBuilder extends
        // @@protoc_insertion_point(interface_extends:Follow)
        com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code Follow}
     *
     * Someone followed the user: head image, nick name, when, uid and wid, list sequence,
     * avatar and background URLs and whether the account is verified.
     */
    public static final class Follow extends
        com.google.protobuf.GeneratedMessageLite<
            Follow, Follow.Builder> implements
        // @@protoc_insertion_point(message_implements:Follow)
        FollowOrBuilder {
      /**
       * Proto3 strings default to empty, never null. The setters refuse null and writeTo calls
       * isEmpty, so every string field must stay non-null.
       */
      private Follow() {
        header_ = "";
        nickName_ = "";
        uid_ = "";
        avatarUrl_ = "";
        bgUrl_ = "";
        wid_ = "";
      }
      public static final int HEADER_FIELD_NUMBER = 1;
      private String header_;
      /**
       * <code>string header = 1;</code>
       */
      public String getHeader() {
        return header_;
      }
      /**
       * Null is refused because writeTo, getSerializedSize and VISIT call isEmpty on this field;
       * the same holds for the other string setters.
       */
      private void setHeader(String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        header_ = value;
      }

      public static final int NICK_NAME_FIELD_NUMBER = 2;
      private String nickName_;
      /**
       * <code>string nick_name = 2;</code>
       */
      public String getNickName() {
        return nickName_;
      }
      private void setNickName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        nickName_ = value;
      }

      public static final int FOLLOW_TIME_FIELD_NUMBER = 3;
      /**
       * int64 field; 0 means absent and is not written.
       */
      private long followTime_;
      /**
       * <code>int64 follow_time = 3;</code>
       */
      public long getFollowTime() {
        return followTime_;
      }
      private void setFollowTime(long value) {
        followTime_ = value;
      }

      public static final int UID_FIELD_NUMBER = 4;
      private String uid_;
      /**
       * <code>string uid = 4;</code>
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

      public static final int SEQ_FIELD_NUMBER = 5;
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

      public static final int AVATAR_URL_FIELD_NUMBER = 6;
      private String avatarUrl_;
      /**
       * <code>string avatar_url = 6;</code>
       */
      public String getAvatarUrl() {
        return avatarUrl_;
      }
      private void setAvatarUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        avatarUrl_ = value;
      }

      public static final int BG_URL_FIELD_NUMBER = 7;
      private String bgUrl_;
      /**
       * <code>string bg_url = 7;</code>
       */
      public String getBgUrl() {
        return bgUrl_;
      }
      private void setBgUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        bgUrl_ = value;
      }

      public static final int IS_VERIFIED_FIELD_NUMBER = 8;
      private boolean isVerified_;
      /**
       * <code>bool is_verified = 8;</code>
       */
      public boolean getIsVerified() {
        return isVerified_;
      }
      private void setIsVerified(boolean value) {
        isVerified_ = value;
      }

      public static final int WID_FIELD_NUMBER = 9;
      private String wid_;
      /**
       * <code>string wid = 9;</code>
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

      /**
       * Writes the fields in field-number order and skips any field that holds its default (empty
       * string, 0 or false). A Follow with only defaults serializes to zero bytes and parses back
       * equal.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (!header_.isEmpty()) {
          output.writeString(1, header_);
        }
        if (!nickName_.isEmpty()) {
          output.writeString(2, nickName_);
        }
        if (followTime_ != 0L) {
          // int64 is not zigzag encoded, so a negative time is written as a ten-byte varint.
          output.writeInt64(3, followTime_);
        }
        if (!uid_.isEmpty()) {
          output.writeString(4, uid_);
        }
        if (seq_ != 0L) {
          output.writeInt64(5, seq_);
        }
        if (!avatarUrl_.isEmpty()) {
          output.writeString(6, avatarUrl_);
        }
        if (!bgUrl_.isEmpty()) {
          output.writeString(7, bgUrl_);
        }
        if (isVerified_ != false) {
          output.writeBool(8, isVerified_);
        }
        if (!wid_.isEmpty()) {
          output.writeString(9, wid_);
        }
      }

      public int getSerializedSize() {
        // Cached the same way as in Follows, with -1 meaning the size has not been computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!header_.isEmpty()) {
          // Counts UTF-8 bytes, not chars. A header of "ab" costs 1 tag byte + 1 length byte + 2 =
          // 4 bytes.
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, header_);
        }
        if (!nickName_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, nickName_);
        }
        if (followTime_ != 0L) {
          // A time of 0 adds nothing; a value from 1 to 127 adds 2 bytes, the tag and one varint
          // byte.
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(3, followTime_);
        }
        if (!uid_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, uid_);
        }
        if (seq_ != 0L) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(5, seq_);
        }
        if (!avatarUrl_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(6, avatarUrl_);
        }
        if (!bgUrl_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(7, bgUrl_);
        }
        if (isVerified_ != false) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(8, isVerified_);
        }
        if (!wid_.isEmpty()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(9, wid_);
        }
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Parses a whole message. A malformed array is rethrown unchecked, so that a
       * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
       */
      public static Follow parseFrom(byte[] data) {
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
      public static Builder newBuilder(Follow prototype) {
        // The builder begins empty and merges prototype, so it carries every non-default field of
        // prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code Follow}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Follow, Builder> implements
          // @@protoc_insertion_point(builder_implements:Follow)
          FollowOrBuilder {
        /**
         * Private, so builders come only from newBuilder or toBuilder.
         */
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string header = 1;</code>
         */
        public Builder setHeader(String value) {
          // The instance is copied first if it has already been built, so later setter calls never
          // change a message that build returned.
          copyOnWrite();
          // A null value throws NullPointerException from the private setter and leaves the field
          // as it was.
          instance.setHeader(value);
          return this;
        }
        /**
         * <code>string nick_name = 2;</code>
         */
        public Builder setNickName(String value) {
          copyOnWrite();
          instance.setNickName(value);
          return this;
        }
        /**
         * <code>int64 follow_time = 3;</code>
         */
        public Builder setFollowTime(long value) {
          copyOnWrite();
          instance.setFollowTime(value);
          return this;
        }
        /**
         * <code>string uid = 4;</code>
         */
        public Builder setUid(String value) {
          copyOnWrite();
          instance.setUid(value);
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
         * <code>string avatar_url = 6;</code>
         */
        public Builder setAvatarUrl(String value) {
          copyOnWrite();
          instance.setAvatarUrl(value);
          return this;
        }
        /**
         * <code>string bg_url = 7;</code>
         */
        public Builder setBgUrl(String value) {
          copyOnWrite();
          instance.setBgUrl(value);
          return this;
        }
        /**
         * <code>bool is_verified = 8;</code>
         */
        public Builder setIsVerified(boolean value) {
          copyOnWrite();
          instance.setIsVerified(value);
          return this;
        }
        /**
         * <code>string wid = 9;</code>
         */
        public Builder setWid(String value) {
          copyOnWrite();
          instance.setWid(value);
          return this;
        }

        // @@protoc_insertion_point(builder_scope:Follow)
      }
      /**
       * Same dispatch as in Follows, with one case for each runtime operation on this type.
       */
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Follow();
          }
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Follow has no list fields, so there is nothing to freeze.
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            Follow other = (Follow) arg1;
            // With the merge visitor, each field of other replaces this one only when other's
            // value is non-default. Merging header "a" with an other whose header is empty keeps
            // "a".
            header_ = visitor.visitString(!header_.isEmpty(), header_,
                !other.header_.isEmpty(), other.header_);
            nickName_ = visitor.visitString(!nickName_.isEmpty(), nickName_,
                !other.nickName_.isEmpty(), other.nickName_);
            followTime_ = visitor.visitLong(followTime_ != 0L, followTime_,
                other.followTime_ != 0L, other.followTime_);
            uid_ = visitor.visitString(!uid_.isEmpty(), uid_,
                !other.uid_.isEmpty(), other.uid_);
            seq_ = visitor.visitLong(seq_ != 0L, seq_,
                other.seq_ != 0L, other.seq_);
            avatarUrl_ = visitor.visitString(!avatarUrl_.isEmpty(), avatarUrl_,
                !other.avatarUrl_.isEmpty(), other.avatarUrl_);
            bgUrl_ = visitor.visitString(!bgUrl_.isEmpty(), bgUrl_,
                !other.bgUrl_.isEmpty(), other.bgUrl_);
            isVerified_ = visitor.visitBoolean(isVerified_ != false, isVerified_,
                other.isVerified_ != false, other.isVerified_);
            wid_ = visitor.visitString(!wid_.isEmpty(), wid_,
                !other.wid_.isEmpty(), other.wid_);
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
                int tag = input.readTag();
                // Unknown tags reach the default case and are skipped; the loop ends at tag 0 or
                // at an end-group tag.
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
                  // Tag 10 is field 1 length-delimited. readStringRequireUtf8 rejects bytes that
                  // are not valid UTF-8 with the protobuf exception caught below.
                  case 10: {
      
                    header_ = input.readStringRequireUtf8();
                    break;
                  }
                  case 18: {
      
                    nickName_ = input.readStringRequireUtf8();
                    break;
                  }
                  // Tag 24 is field 3 as a varint (3 << 3 | 0). The other tags follow the same
                  // rule, for example 74 = 9 << 3 | 2 for wid.
                  case 24: {
      
                    followTime_ = input.readInt64();
                    break;
                  }
                  case 34: {
      
                    uid_ = input.readStringRequireUtf8();
                    break;
                  }
                  case 40: {
      
                    seq_ = input.readInt64();
                    break;
                  }
                  case 50: {
      
                    avatarUrl_ = input.readStringRequireUtf8();
                    break;
                  }
                  case 58: {
      
                    bgUrl_ = input.readStringRequireUtf8();
                    break;
                  }
                  // Tag 64 is field 8 as a varint; a repeated occurrence overwrites the earlier
                  // one, as with every scalar field here.
                  case 64: {
      
                    isVerified_ = input.readBool();
                    break;
                  }
                  case 74: {
      
                    wid_ = input.readStringRequireUtf8();
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Attaches the partly read Follow before the exception is wrapped unchecked.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
          // Also reached by falling through after a complete MERGE_FROM_STREAM.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Double-checked locking on the volatile PARSER keeps a single parser per class.
            if (PARSER == null) {    synchronized (Follow.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<Follow>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:Follow)
      private static final Follow DEFAULT_INSTANCE;
      static {
        // Frozen at class load; builders and parsing both start from it.
        DEFAULT_INSTANCE = new Follow();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static Follow getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Follow> PARSER;

      public static com.google.protobuf.Parser<Follow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

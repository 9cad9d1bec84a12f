// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: RecordProto.proto

package com.jaltabex.modules.protobuf.messages4;

/**
 * Holder for the Record message: the interest-tag answer (66640150).
 */
public final class RecordProto {
  /**
   * No instance of the holder can be made; it only groups the InterestDetails and Record message
   * types and their builders.
   */
  private RecordProto() {}
  /**
   * Neither message declares extensions, so the registry is left untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; it only gives the message and its Builder a common lite base
   * type.
   */
  public interface InterestDetailsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:InterestDetails)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code InterestDetails}
   *
   * The suggested interest tags and their category.
   */
  public static final class InterestDetails extends
      com.google.protobuf.GeneratedMessageLite<
          InterestDetails, InterestDetails.Builder> implements
      // @@protoc_insertion_point(message_implements:InterestDetails)
      InterestDetailsOrBuilder {
    /**
     * Both fields start at proto3 defaults, the shared empty list and "", so getters never return
     * null and writeTo and getSerializedSize call size() and isEmpty() without null checks.
     */
    private InterestDetails() {
      tags_ = emptyProtobufList();
      category_ = "";
    }
    private int bitField0_;
    public static final int TAGS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared immutable empty list. It is replaced by a modifiable copy before the
     * first add, and MAKE_IMMUTABLE freezes it again.
     */
    private com.google.protobuf.Internal.ProtobufList<String> tags_;
    /**
     * <code>repeated string tags = 1;</code>
     */
    public java.util.List<String> getTags() {
      // Returns the message's own list object, the same one writeTo walks.
      return tags_;
    }
    public int getTagsCount() {
      return tags_.size();
    }
    /**
     * Delegates to the list, so an index outside 0 to getTagsCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public String getTags(int index) {
      return tags_.get(index);
    }
    /**
     * Copies only while the list is frozen, so a run of addTags calls on one instance copies at
     * most once.
     */
    private void ensureTagsIsMutable() {
      if (!tags_.isModifiable()) {
        tags_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
      }
    }
    private void addTags(String value) {
      // Null is rejected before ensureTagsIsMutable runs, so a failed call leaves tags_ untouched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTagsIsMutable();
      tags_.add(value);
    }
    private void addAllTags(
        java.lang.Iterable<? extends String> values) {
      // The list is made modifiable first, then every element of values is appended after the
      // existing tags in iteration order.
      ensureTagsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tags_);
    }

    public static final int CATEGORY_FIELD_NUMBER = 2;
    private String category_;
    /**
     * <code>string category = 2;</code>
     */
    public String getCategory() {
      return category_;
    }
    private void setCategory(String value) {
      // Null is refused, but "" is accepted and then counts as unset, because writeTo omits an
      // empty category.
      if (value == null) {
        throw new NullPointerException();
      }

      category_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Every tag, even an empty one, is written as its own field-1 entry in list order. Category
      // goes out only when non-empty, so the proto3 default never reaches the wire.
      for (int i = 0; i < tags_.size(); i++) {
        output.writeString(1, tags_.get(i));
      }
      if (!category_.isEmpty()) {
        output.writeString(2, category_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is held by the base class and is -1 until the first call. After
      // that the cached total is returned without recounting.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < tags_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(tags_.get(i));
        }
        size += dataSize;
        // Each tag's key is one byte (field 1, wire type 2, giving 10), so the key bytes equal the
        // element count. Example: tags "ab" and "c" give dataSize (1+2)+(1+1)=5, plus 2 key bytes,
        // 7 in all.
        size += 1 * tags_.size();
      }
      if (!category_.isEmpty()) {
        // computeStringSize counts key, length varint and UTF-8 bytes. Category "news" adds
        // 1+1+4=6, so with the tags above the total is 13.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, category_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static InterestDetails parseFrom(byte[] data) {
      try {
        // An empty array parses to a message with no tags and an empty category. The
        // RuntimeException keeps the parse error as its cause.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // toBuilder on the frozen default yields a builder whose message has every field at its
      // default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(InterestDetails prototype) {
      // The prototype is merged into a default message: its tags are appended to an empty list and
      // a non-empty category is copied, so the builder starts with the prototype's values.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code InterestDetails}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          InterestDetails, Builder> implements
        // @@protoc_insertion_point(builder_implements:InterestDetails)
        InterestDetailsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated string tags = 1;</code>
       */
      public Builder addTags(String value) {
        // copyOnWrite runs before each change, so a message already returned by build() is not
        // altered by later builder calls.
        copyOnWrite();
        instance.addTags(value);
        return this;
      }
      public Builder addAllTags(
          java.lang.Iterable<? extends String> values) {
        copyOnWrite();
        instance.addAllTags(values);
        return this;
      }
      /**
       * <code>string category = 2;</code>
       */
      public Builder setCategory(String value) {
        copyOnWrite();
        instance.setCategory(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:InterestDetails)
    }
    /**
     * The lite base class sends every request through this method: new instances, builders,
     * freezing, merging, parsing and the parser. Each MethodToInvoke case answers one request.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InterestDetails();
        }
        case IS_INITIALIZED: {
          // Any non-null result reports the message as initialized. No field here is required, so
          // the answer is always yes.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing, since category_ is a String. After this, any add must go
          // through a fresh copy.
          tags_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          InterestDetails other = (InterestDetails) arg1;
          // The visitor decides how the two sides combine. In a merge, other's tags are appended
          // after this one's, and a non-empty other.category_ replaces category_ while an empty
          // one leaves it.
          tags_= visitor.visitList(tags_, other.tags_);
          category_ = visitor.visitString(!category_.isEmpty(), category_,
              !other.category_.isEmpty(), other.category_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Set bits from other are kept only when the visitor is the merge visitor.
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
              // readTag returns 0 at the end of input, which ends the loop. Each key is the field
              // number shifted left three bits, plus the wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown keys are skipped and not stored, so they are lost if the message is
                  // written again. skipField returns false on an end-group key, which also stops
                  // the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Key 10 is field 1, length-delimited (1<<3|2). Each occurrence appends one tag,
                // so repeated entries build up in arrival order.
                case 10: {
                  if (!tags_.isModifiable()) {
                    tags_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
                  }
                  // Bytes that are not valid UTF-8 make readStringRequireUtf8 throw
                  // InvalidProtocolBufferException, which is caught below.
                  tags_.add(input.readStringRequireUtf8());
                  break;
                }
                case 18: {
    
                  // Key 18 is field 2, length-delimited (2<<3|2). A later occurrence overwrites an
                  // earlier one, so the last category in the input wins.
                  category_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped unchecked, with this partly filled message attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException becomes an InvalidProtocolBufferException with the same text,
            // so both failure kinds leave in one form.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so a finished parse falls into this case and
        // returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation on a volatile field. The lock is taken only while PARSER is
          // still null, so one parser is built for the class and then reused.
          if (PARSER == null) {    synchronized (InterestDetails.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<InterestDetails>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:InterestDetails)
    private static final InterestDetails DEFAULT_INSTANCE;
    static {
      // The default instance is frozen when the class loads, so its shared empty list can never
      // grow. Builders and parsing work on fresh instances.
      DEFAULT_INSTANCE = new InterestDetails();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static InterestDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<InterestDetails> PARSER;

    public static com.google.protobuf.Parser<InterestDetails> parser() {
      // getParserForType reaches GET_PARSER above, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RecordOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Record)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Record}
   *
   * The interest details; getDetails is never null.
   */
  public static final class Record extends
      com.google.protobuf.GeneratedMessageLite<
          Record, Record.Builder> implements
      // @@protoc_insertion_point(message_implements:Record)
      RecordOrBuilder {
    /**
     * details_ starts null, meaning field 1 is absent.
     */
    private Record() {
    }
    public static final int DETAILS_FIELD_NUMBER = 1;
    /**
     * Null means absent. hasDetails is the only way to tell an absent field from a present but
     * empty one.
     */
    private InterestDetails details_;
    /**
     * <code>.InterestDetails details = 1;</code>
     */
    public boolean hasDetails() {
      return details_ != null;
    }
    public InterestDetails getDetails() {
      // Example: parsing an empty array gives hasDetails() false, and getDetails() returns the
      // InterestDetails default with zero tags and "".
      return details_ == null ? InterestDetails.getDefaultInstance() : details_;
    }
    private void setDetails(InterestDetails value) {
      if (value == null) {
        throw new NullPointerException();
      }
      details_ = value;
    }
    private void setDetails(
        InterestDetails.Builder builderForValue) {
      // The builder is built here, so later changes to it do not reach details_.
      details_ = builderForValue.build();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A set field is written even if the nested message is empty. It then costs two bytes: key
      // 10 and length 0.
      if (details_ != null) {
        output.writeMessage(1, getDetails());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (details_ != null) {
        // The size is key, length varint and nested size. Details with tags "ab" and "c" and
        // category "news" (13 bytes) give 1+1+13=15.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getDetails());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Record parseFrom(byte[] data) {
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
    public static Record fromBytes(byte[] data) {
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
    public static Builder newBuilder(Record prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Record}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Record, Builder> implements
        // @@protoc_insertion_point(builder_implements:Record)
        RecordOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.InterestDetails details = 1;</code>
       */
      public Builder setDetails(InterestDetails value) {
        // A null value passes copyOnWrite and then throws NullPointerException in the message's
        // setDetails.
        copyOnWrite();
        instance.setDetails(value);
        return this;
      }
      public Builder setDetails(
          InterestDetails.Builder builderForValue) {
        copyOnWrite();
        // The passed builder's current contents are captured at this call.
        instance.setDetails(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Record)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Record();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The only field is a message reference, so there is no list here to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Record other = (Record) arg1;
          // In a merge, when both sides hold details, other's are merged into this one's. When
          // only other holds them, other's are taken.
          details_ = visitor.visitMessage(details_, other.details_);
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
                // Key 10 is field 1, length-delimited. If it appears twice, the second is merged
                // into the first: tags "a" then "b" give "a","b", and a later non-empty category
                // replaces an earlier one.
                case 10: {
                  InterestDetails.Builder subBuilder = null;
                  if (details_ != null) {
                    subBuilder = details_.toBuilder();
                  }
                  // The new sub-message is read first. The earlier value, held in subBuilder, then
                  // absorbs it below.
                  details_ = input.readMessage(InterestDetails.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(details_);
                    details_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped unchecked, with this partly filled Record attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are converted to InvalidProtocolBufferException so that they
            // leave in the same form.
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
          // parser is built for Record.
          if (PARSER == null) {    synchronized (Record.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Record>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value not handled above is refused.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Record)
    private static final Record DEFAULT_INSTANCE;
    static {
      // Frozen at class load. The Record default has no details, so getDetails on it returns the
      // InterestDetails default.
      DEFAULT_INSTANCE = new Record();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Record getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Record> PARSER;

    public static com.google.protobuf.Parser<Record> parser() {
      // The parser is created on first use through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: OperateGroupOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the OperateGroup message: the operates for one video or place.
 */
public final class OperateGroupOuterClass {
  /**
   * The holder only groups the nested message types, so it is never instantiated.
   */
  private OperateGroupOuterClass() {}
  /**
   * The message declares no extensions, so the registry is left untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; the message and its Builder implement it only to share the
   * MessageLiteOrBuilder type.
   */
  public interface OperateGroupOrBuilder extends
      // @@protoc_insertion_point(interface_extends:OperateGroup)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code OperateGroup}
   *
   * The id the group belongs to (a video id, or empty) and its operates.
   */
  public static final class OperateGroup extends
      com.google.protobuf.GeneratedMessageLite<
          OperateGroup, OperateGroup.Builder> implements
      // @@protoc_insertion_point(message_implements:OperateGroup)
      OperateGroupOrBuilder {
    /**
     * Every field starts at its proto3 default: an empty id and the library's shared empty list,
     * which is swapped for a mutable copy on the first add.
     */
    private OperateGroup() {
      id_ = "";
      operate_ = emptyProtobufList();
    }
    /**
     * Only changed by OR-ing in the other message's bits during a merge in VISIT; no setter here
     * sets a bit.
     */
    private int bitField0_;
    /**
     * Field numbers match the tags read in MERGE_FROM_STREAM: tag 10 is field 1 with wire type 2
     * (1 << 3 | 2 = 10), and tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18).
     */
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * <code>string id = 1;</code>
     */
    public String getId() {
      return id_;
    }
    /**
     * Private, so only the Builder changes the id, after copyOnWrite has given it its own
     * instance; refusing null here lets writeTo and getSerializedSize call isEmpty without a
     * check.
     */
    private void setId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      id_ = value;
    }

    public static final int OPERATE_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<OperateData.OperateItem> operate_;
    /**
     * <code>repeated .OperateItem operate = 2;</code>
     */
    public java.util.List<OperateData.OperateItem> getOperateList() {
      // Returns the backing list itself, not a copy; once MAKE_IMMUTABLE has run on this instance
      // the list rejects changes.
      return operate_;
    }
    public int getOperateCount() {
      return operate_.size();
    }
    public OperateData.OperateItem getOperate(int index) {
      // An index outside 0 to getOperateCount() - 1 throws IndexOutOfBoundsException from the
      // list.
      return operate_.get(index);
    }
    private void ensureOperateIsMutable() {
      // The list starts as the shared empty list and is frozen by MAKE_IMMUTABLE, so a mutable
      // copy must replace it before anything is added.
      if (!operate_.isModifiable()) {
        operate_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(operate_);
      }
    }
    private void addOperate(OperateData.OperateItem value) {
      // Null is refused before the list is touched, so a failed call leaves the list as it was.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureOperateIsMutable();
      operate_.add(value);
    }
    private void addAllOperate(
        java.lang.Iterable<? extends OperateData.OperateItem> values) {
      ensureOperateIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, operate_);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty id is the proto3 default and is left off the wire, so parsing the bytes back
      // yields "" again; each item is written as its own field 2 entry, in list order.
      if (!id_.isEmpty()) {
        output.writeString(1, id_);
      }
      for (int i = 0; i < operate_.size(); i++) {
        output.writeMessage(2, operate_.get(i));
      }
    }

    public int getSerializedSize() {
      // -1 means not yet computed; a Builder edits a fresh copy made by copyOnWrite, which starts
      // uncached, so the cached value stays tied to one set of field values.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Must skip exactly what writeTo skips, or the length written for this group inside an
      // enclosing message would not match its bytes.
      if (!id_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, id_);
      }
      for (int i = 0; i < operate_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, operate_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static OperateGroup parseFrom(byte[] data) {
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
    public static Builder newBuilder(OperateGroup prototype) {
      // Starts from the empty default and merges the prototype in, so its id (when non-empty) and
      // all its items are carried over.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code OperateGroup}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OperateGroup, Builder> implements
        // @@protoc_insertion_point(builder_implements:OperateGroup)
        OperateGroupOrBuilder {
      private Builder() {
        // The builder begins by sharing the frozen default; each setter calls copyOnWrite, so the
        // first change happens on a private copy.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string id = 1;</code>
       */
      public Builder setId(String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>repeated .OperateItem operate = 2;</code>
       */
      public Builder addOperate(OperateData.OperateItem value) {
        copyOnWrite();
        instance.addOperate(value);
        return this;
      }
      public Builder addAllOperate(
          java.lang.Iterable<? extends OperateData.OperateItem> values) {
        copyOnWrite();
        instance.addAllOperate(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:OperateGroup)
    }
    /**
     * MERGE_FROM_STREAM has no return of its own and falls through into GET_DEFAULT_INSTANCE once
     * the read loop ends, hence the suppressed fallthrough warning.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OperateGroup();
        }
        // The message has no required fields, so a non-null answer is given without checking
        // anything.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Strings cannot change, so only the list needs freezing.
          operate_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OperateGroup other = (OperateGroup) arg1;
          // With the merge visitor the other id replaces this one only when it is non-empty, and
          // the other items are appended after the current ones.
          id_ = visitor.visitString(!id_.isEmpty(), id_,
              !other.id_.isEmpty(), other.id_);
          operate_= visitor.visitList(operate_, other.operate_);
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
            // Reads until tag 0 (end of input) or until skipField reports a tag that ends the
            // message; unknown fields are skipped and not kept.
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
                case 10: {
    
                  // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException, handled
                  // below.
                  id_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  // Each tag 18 entry is parsed as one nested OperateItem and appended, so items
                  // keep their wire order.
                  if (!operate_.isModifiable()) {
                    operate_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(operate_);
                  }
                  operate_.add(
                      input.readMessage(OperateData.OperateItem.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the failure travels as the cause
            // of an unchecked exception, with the partly read message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are turned into the same exception type, keeping their message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and checked again under the class lock, so concurrent first calls
          // still create just one parser.
          if (PARSER == null) {    synchronized (OperateGroup.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<OperateGroup>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any operation this message does not handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:OperateGroup)
    private static final OperateGroup DEFAULT_INSTANCE;
    static {
      // The shared default is frozen right away so no caller can change what every new instance
      // and builder starts from.
      DEFAULT_INSTANCE = new OperateGroup();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OperateGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OperateGroup> PARSER;

    public static com.google.protobuf.Parser<OperateGroup> parser() {
      // Goes through dynamicMethod with GET_PARSER, where the parser is created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

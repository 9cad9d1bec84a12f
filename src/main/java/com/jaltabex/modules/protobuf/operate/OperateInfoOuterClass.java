// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: OperateInfoOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the OperateInfo message: who asks for operates and which operate types it wants;
 * part of every operate request (66640210, 66640211, 66640212).
 */
public final class OperateInfoOuterClass {
  /**
   * Only a holder for the nested types; it has no instances.
   */
  private OperateInfoOuterClass() {}
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Empty; it only gives the message and its builder a shared MessageLiteOrBuilder type.
   */
  public interface OperateInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:OperateInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code OperateInfo}
   *
   * The device id (phone id), the user id and the wanted operate types.
   */
  public static final class OperateInfo extends
      com.google.protobuf.GeneratedMessageLite<
          OperateInfo, OperateInfo.OperateInfoBuilder> implements
      // @@protoc_insertion_point(message_implements:OperateInfo)
      OperateInfoOrBuilder {
    /**
     * Both ids start empty and the type list starts as the library's shared empty list; adding a
     * type replaces it with a mutable copy first.
     */
    private OperateInfo() {
      phoneId_ = "";
      userId_ = "";
      type_ = emptyProtobufList();
    }
    /**
     * Touched only when a merge ORs in another message's bits; none of the setters sets it.
     */
    private int bitField0_;
    /**
     * Tags in MERGE_FROM_STREAM follow from these numbers: phone_id is 1 << 3 | 2 = 10, user_id is
     * 2 << 3 | 2 = 18, and type is 3 << 3 | 0 = 24, a plain varint.
     */
    public static final int PHONE_ID_FIELD_NUMBER = 1;
    private String phoneId_;
    /**
     * <code>string phone_id = 1;</code>
     */
    public String getPhoneId() {
      return phoneId_;
    }
    /**
     * Reachable only through the Builder, after copyOnWrite; a null is refused so the isEmpty
     * checks in writeTo and getSerializedSize never meet one.
     */
    private void setPhoneId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      phoneId_ = value;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private String userId_;
    /**
     * <code>string user_id = 2;</code>
     */
    public String getUserId() {
      return userId_;
    }
    /**
     * Same rule as setPhoneId: null throws, an empty string means the field is left off the wire.
     */
    private void setUserId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      userId_ = value;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<Integer> type_;
    /**
     * <code>repeated int32 type = 3;</code>
     */
    public java.util.List<Integer> getTypeList() {
      // The backing list is returned directly; once MAKE_IMMUTABLE has run on this instance it
      // rejects changes.
      return type_;
    }
    public int getTypeCount() {
      return type_.size();
    }
    public int getType(int index) {
      // Unboxes the stored Integer; an index outside 0 to getTypeCount() - 1 throws
      // IndexOutOfBoundsException.
      return type_.get(index);
    }
    private void ensureTypeIsMutable() {
      // The shared empty list and a frozen list cannot take new values, so a mutable copy is
      // swapped in before the first add.
      if (!type_.isModifiable()) {
        type_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(type_);
      }
    }
    /**
     * An int cannot be null, so unlike the string setters there is nothing to refuse; duplicate
     * types are kept as separate entries.
     */
    private void addType(int value) {
      ensureTypeIsMutable();
      type_.add(value);
    }
    private void addAllType(
        java.lang.Iterable<? extends Integer> values) {
      // The copy is made before the library's addAll appends each value to type_.
      ensureTypeIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, type_);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty ids are the proto3 default and are omitted; each type is then written unpacked, one
      // tag 24 varint per value, in list order.
      if (!phoneId_.isEmpty()) {
        output.writeString(1, phoneId_);
      }
      if (!userId_.isEmpty()) {
        output.writeString(2, userId_);
      }
      for (int i = 0; i < type_.size(); i++) {
        output.writeInt32(3, type_.get(i));
      }
    }

    public int getSerializedSize() {
      // -1 marks a size not yet computed; a Builder's change happens on a fresh copy from
      // copyOnWrite, which starts at -1 again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!phoneId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, phoneId_);
      }
      if (!userId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, userId_);
      }
      {
        // Counts the varint bytes of the values and, since tag 24 fits in one byte, one tag byte
        // per value: types [1, 300] give 1 + 2 = 3 data bytes plus 2 tag bytes, 5 in all; a
        // negative int32 takes 10 data bytes.
        int dataSize = 0;
        for (int i = 0; i < type_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(type_.get(i));
        }
        size += dataSize;
        size += 1 * type_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static OperateInfo parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static OperateInfoBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static OperateInfoBuilder newBuilder(OperateInfo prototype) {
      // Merges the prototype into an empty builder: its non-empty ids are copied and all of its
      // types are appended.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code OperateInfo}
     */
    public static final class OperateInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OperateInfo, OperateInfoBuilder> implements
        // @@protoc_insertion_point(builder_implements:OperateInfo)
        OperateInfoOrBuilder {
      private OperateInfoBuilder() {
        // The builder shares the frozen default until the first setter, whose copyOnWrite gives it
        // a private instance.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string phone_id = 1;</code>
       */
      public OperateInfoBuilder setPhoneId(String value) {
        copyOnWrite();
        instance.setPhoneId(value);
        return this;
      }
      /**
       * <code>string user_id = 2;</code>
       */
      public OperateInfoBuilder setUserId(String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>repeated int32 type = 3;</code>
       */
      public OperateInfoBuilder addType(int value) {
        copyOnWrite();
        instance.addType(value);
        return this;
      }
      public OperateInfoBuilder addAllType(
          java.lang.Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllType(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:OperateInfo)
    }
    /**
     * The stream case ends without a return and falls into GET_DEFAULT_INSTANCE, which is why
     * fallthrough warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OperateInfo();
        }
        // No field is required, so any non-null answer will do and nothing is checked.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          type_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new OperateInfoBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OperateInfo other = (OperateInfo) arg1;
          // Under the merge visitor a non-empty id from the other message replaces this one, and
          // the other message's types are appended after the current ones.
          phoneId_ = visitor.visitString(!phoneId_.isEmpty(), phoneId_,
              !other.phoneId_.isEmpty(), other.phoneId_);
          userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
              !other.userId_.isEmpty(), other.userId_);
          type_= visitor.visitList(type_, other.type_);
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
            // Stops on tag 0 at end of input or when skipField reports a message-ending tag;
            // fields with other tags are skipped and dropped.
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
    
                  phoneId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  userId_ = input.readStringRequireUtf8();
                  break;
                }
                // Each tag 24 varint becomes one entry, so types keep the order they had on the
                // wire.
                case 24: {
                  if (!type_.isModifiable()) {
                    type_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(type_);
                  }
                  type_.add(input.readInt32());
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod has no checked throws clause, so the parse error travels as the cause
            // of an unchecked exception, with the partly read message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are converted to the same exception type so callers see one kind
            // of cause.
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
          // Double-checked creation on the volatile PARSER field, so racing first callers still
          // share one parser.
          if (PARSER == null) {    synchronized (OperateInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<OperateInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any operation without a case above is unsupported.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:OperateInfo)
    private static final OperateInfo DEFAULT_INSTANCE;
    static {
      // Frozen as soon as it is built, so the default shared by every new instance and builder
      // cannot be changed.
      DEFAULT_INSTANCE = new OperateInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OperateInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OperateInfo> PARSER;

    public static com.google.protobuf.Parser<OperateInfo> parser() {
      // Delegates to dynamicMethod's GET_PARSER case, which creates the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

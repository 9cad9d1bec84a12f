// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ApprovalListOuterClass.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the ApprovalList message: a page of like notices (66640101, 66640109, 66640603).
 */
public final class ApprovalListOuterClass {
  /**
   * Serves only as a holder for the nested message type and is never instantiated.
   */
  private ApprovalListOuterClass() {}
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ApprovalListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ApprovalList)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ApprovalList}
   *
   * The like notices and whether more follow (enabled).
   */
  public static final class ApprovalList extends
      com.google.protobuf.GeneratedMessageLite<
          ApprovalList, ApprovalList.Builder> implements
      // @@protoc_insertion_point(message_implements:ApprovalList)
      ApprovalListOrBuilder {
    /**
     * items_ starts as the shared immutable empty list; ensureItemsIsMutable copies it before the
     * first add.
     */
    private ApprovalList() {
      items_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Repeated field 1; items keep the order in which they were parsed or added.
     */
    private com.google.protobuf.Internal.ProtobufList<ApprovalOuterClass.ApprovalMessage> items_;
    /**
     * <code>repeated .ApprovalMessage items = 1;</code>
     */
    public java.util.List<ApprovalOuterClass.ApprovalMessage> getItemsList() {
      // Returns the field itself; once the message is built or parsed the list has been frozen by
      // MAKE_IMMUTABLE, so adding through it throws.
      return items_;
    }
    public int getItemsCount() {
      return items_.size();
    }
    public ApprovalOuterClass.ApprovalMessage getItems(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
      return items_.get(index);
    }
    /**
     * isModifiable is false both for the shared empty list and for a list frozen by
     * MAKE_IMMUTABLE; in either case a mutable copy takes its place.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
      }
    }
    private void addItems(ApprovalOuterClass.ApprovalMessage value) {
      // A repeated message field can't hold null, so null is refused before the list is touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
    }
    private void addAllItems(
        java.lang.Iterable<? extends ApprovalOuterClass.ApprovalMessage> values) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }

    public static final int ENABLED_FIELD_NUMBER = 2;
    /**
     * proto3 bool: false is the default and is never written, so a missing field and an explicit
     * false read back the same.
     */
    private boolean enabled_;
    /**
     * <code>bool enabled = 2;</code>
     */
    public boolean isEnabled() {
      return enabled_;
    }
    private void setEnabled(boolean value) {
      enabled_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each item goes out as its own length-delimited message under field 1, in list order; an
      // empty list writes nothing.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(1, items_.get(i));
      }
      // Skipping false keeps writeTo in step with getSerializedSize, which skips it the same way.
      if (enabled_ != false) {
        output.writeBool(2, enabled_);
      }
    }

    /**
     * -1 means not yet computed; the cached value stays valid because a built message does not
     * change.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, items_.get(i));
      }
      // For enabled = true this adds computeBoolSize(2, true) = 1 tag byte + 1 value byte = 2
      // bytes.
      if (enabled_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, enabled_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ApprovalList parseFrom(byte[] data) {
      // An empty array gives no items and enabled false.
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
    public static ApprovalList parseFromBytes(byte[] data) {
      // Parses exactly as parseFrom does, for callers that use this name.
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
    public static Builder newBuilder(ApprovalList prototype) {
      // The prototype's fields are merged into a fresh builder made from the default instance.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ApprovalList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ApprovalList, Builder> implements
        // @@protoc_insertion_point(builder_implements:ApprovalList)
        ApprovalListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .ApprovalMessage items = 1;</code>
       */
      public Builder addItems(ApprovalOuterClass.ApprovalMessage value) {
        // copyOnWrite first gives the builder its own instance, so a message already returned by
        // build() keeps its items.
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      public Builder addAllItems(
          java.lang.Iterable<? extends ApprovalOuterClass.ApprovalMessage> values) {
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }
      /**
       * <code>bool enabled = 2;</code>
       */
      public Builder setEnabled(boolean value) {
        copyOnWrite();
        instance.setEnabled(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ApprovalList)
    }
    /**
     * Library dispatcher on the same scheme: MERGE_FROM_STREAM has no return and falls through
     * into GET_DEFAULT_INSTANCE, which the "fallthrough" suppression allows.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ApprovalList();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized; no field here is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so a built or parsed message can't be changed through getItemsList.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ApprovalList other = (ApprovalList) arg1;
          // With the merge visitor, other's items are appended after this message's items rather
          // than replacing them.
          items_= visitor.visitList(items_, other.items_);
          // Presence is value != false; with the merge visitor other's value is taken only when it
          // is true, so merging false into true keeps true.
          enabled_ = visitor.visitBoolean(enabled_ != false, enabled_,
              other.enabled_ != false, other.enabled_);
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
                // 10 = field 1 × 8 + wire type 2: one length-delimited ApprovalMessage; each
                // occurrence adds one item.
                case 10: {
                  // The list may be the shared empty one or a frozen one, so it is copied before
                  // the first add.
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(ApprovalOuterClass.ApprovalMessage.parser(), extensionRegistry));
                  break;
                }
                // 16 = field 2 × 8 + wire type 0 (varint); a later occurrence overwrites an
                // earlier one.
                case 16: {
    
                  enabled_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse failures leave dynamicMethod wrapped unchecked, with the partly filled message
            // attached.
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
          if (PARSER == null) {    synchronized (ApprovalList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ApprovalList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ApprovalList)
    private static final ApprovalList DEFAULT_INSTANCE;
    static {
      // Created and frozen once at class load; every parse and builder starts from it.
      DEFAULT_INSTANCE = new ApprovalList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ApprovalList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ApprovalList> PARSER;

    public static com.google.protobuf.Parser<ApprovalList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

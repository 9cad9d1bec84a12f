// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MessageListProto.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the MessageList message: the answer to the message detail list (66640106,
 * 66640111).
 */
public final class MessageListProto {
  /**
   * Holds only the nested types and is never instantiated.
   */
  private MessageListProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Marker for the read side of MessageList, with no getters of its own.
   */
  public interface MessageListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:MessageList)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code MessageList}
   *
   * The entries of one page and whether more follow.
   */
  public static final class MessageList extends
      com.google.protobuf.GeneratedMessageLite<
          MessageList, MessageList.Builder> implements
      // @@protoc_insertion_point(message_implements:MessageList)
      MessageListOrBuilder {
    /**
     * Starts with the shared frozen empty list, which the first add replaces with a writable copy.
     */
    private MessageList() {
      messages_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<MessageOuterClass.Message> messages_;
    /**
     * <code>repeated .Message messages = 1;</code>
     */
    public java.util.List<MessageOuterClass.Message> getMessagesList() {
      // Returns the internal list, not a copy; it is frozen on built and default messages, so
      // callers must not change it.
      return messages_;
    }
    public int getMessagesCount() {
      return messages_.size();
    }
    public MessageOuterClass.Message getMessages(int index) {
      return messages_.get(index);
    }
    /**
     * Copies the list before any write whenever it is frozen, so the default instance and built
     * messages stay unchanged.
     */
    private void ensureMessagesIsMutable() {
      if (!messages_.isModifiable()) {
        messages_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(messages_);
      }
    }
    /**
     * Private, so only the Builder, after copyOnWrite, can add. A null entry is refused here
     * because serialization would fail on it later.
     */
    private void addMessages(MessageOuterClass.Message value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMessagesIsMutable();
      messages_.add(value);
    }
    private void addAllMessages(
        java.lang.Iterable<? extends MessageOuterClass.Message> values) {
      ensureMessagesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, messages_);
    }

    public static final int MORE_FIELD_NUMBER = 2;
    private boolean more_;
    /**
     * <code>bool more = 2;</code>
     */
    public boolean hasMore() {
      return more_;
    }
    private void setMore(boolean value) {
      more_ = value;
    }

    /**
     * Writes the entries as field 1, one length-delimited record each, then writes more only when
     * it is true; an empty message writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < messages_.size(); i++) {
        output.writeMessage(1, messages_.get(i));
      }
      if (more_ != false) {
        output.writeBool(2, more_);
      }
    }

    public int getSerializedSize() {
      // The result is cached in memoizedSerializedSize, where -1 means not yet computed; this
      // holds because a built message does not change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < messages_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, messages_.get(i));
      }
      if (more_ != false) {
        // A true flag adds 2 bytes, the tag 16 and the value 1.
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
    public static MessageList parseFrom(byte[] data) {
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
    public static MessageList fromBytes(byte[] data) {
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
    public static Builder newBuilder(MessageList prototype) {
      // Starts empty and merges prototype, so the builder gets all of its entries and its flag
      // when that flag is true.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code MessageList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageList, Builder> implements
        // @@protoc_insertion_point(builder_implements:MessageList)
        MessageListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .Message messages = 1;</code>
       */
      public Builder addMessages(MessageOuterClass.Message value) {
        // copyOnWrite gives the builder a private instance first, so earlier results of build keep
        // their lists.
        copyOnWrite();
        instance.addMessages(value);
        return this;
      }
      public Builder addAllMessages(
          java.lang.Iterable<? extends MessageOuterClass.Message> values) {
        copyOnWrite();
        instance.addAllMessages(values);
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

      // @@protoc_insertion_point(builder_scope:MessageList)
    }
    /**
     * Runtime dispatch for creating, freezing, merging and parsing this type and for looking up
     * its parser; arg0 and arg1 mean different things per case.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageList();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that getMessagesList cannot change a built or default message.
          messages_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MessageList other = (MessageList) arg1;
          // With the merge visitor, other's entries are appended after these, and a true flag in
          // other replaces this one.
          messages_= visitor.visitList(messages_, other.messages_);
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
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // Java matches the cases by value, so the default case, though listed first, catches
              // only tags other than 0, 10 and 16 and skips them.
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
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). Each occurrence parses one
                // entry with the Message parser and appends it in input order.
                case 10: {
                  if (!messages_.isModifiable()) {
                    messages_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(messages_);
                  }
                  messages_.add(
                      input.readMessage(MessageOuterClass.Message.parser(), extensionRegistry));
                  break;
                }
                case 16: {
    
                  more_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled list is attached to the exception before it is wrapped unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through after a complete MERGE_FROM_STREAM, hence the suppressed
        // fallthrough warning.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates at most one parser.
          if (PARSER == null) {    synchronized (MessageList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MessageList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:MessageList)
    private static final MessageList DEFAULT_INSTANCE;
    static {
      // Built once at class load and frozen; every builder and every parse of this type starts
      // from it.
      DEFAULT_INSTANCE = new MessageList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MessageList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageList> PARSER;

    public static com.google.protobuf.Parser<MessageList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

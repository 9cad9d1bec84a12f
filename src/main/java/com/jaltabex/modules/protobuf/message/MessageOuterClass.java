// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MessageOuterClass.proto

package com.jaltabex.modules.protobuf.message;

/**
 * Holder for the Message message: one entry of the message detail list (66640106, 66640111),
 * either a follow notice (system message) or an operation notice.
 */
public final class MessageOuterClass {
  private MessageOuterClass() {}
  /**
   * Empty because no extensions are declared here, so any registry passed in comes back unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface MessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Message)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Message}
   *
   * One of: a follow notice or an operation notice.
   */
  public static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      // @@protoc_insertion_point(message_implements:Message)
      MessageOrBuilder {
    private Message() {
    }
    /**
     * Tells which oneof member value_ holds: 0 for none, 1 for sys_message, 2 for oper_message.
     * Only these constants, or another Message's own valueCase_, are ever stored, so getValueCase
     * never turns it into null.
     */
    private int valueCase_ = 0;
    /**
     * One slot shared by both oneof members, so setting one drops the other. Its runtime type must
     * match valueCase_, because every reader casts it on that basis.
     */
    private java.lang.Object value_;
    public enum MessageCase
        implements com.google.protobuf.Internal.EnumLite {
      SYS_MESSAGE(1),
      OPER_MESSAGE(2),
      VALUE_NOT_SET(0);
      private final int value;
      private MessageCase(int value) {
        this.value = value;
      }
    
      /**
       * Maps a wire number back to a case. Any number other than 0, 1 or 2 gives null, so a caller
       * passing outside values must check for it.
       */
      public static MessageCase forNumber(int value) {
        switch (value) {
          case 1: return SYS_MESSAGE;
          case 2: return OPER_MESSAGE;
          case 0: return VALUE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Reports the active member. With nothing set it returns VALUE_NOT_SET, not null.
     */
    public MessageCase getValueCase() {
      return MessageCase.forNumber(
          valueCase_);
    }

    /**
     * Resets both halves together so that valueCase_ and value_ never disagree.
     */
    private void clearValue() {
      valueCase_ = 0;
      value_ = null;
    }

    public static final int SYS_MESSAGE_FIELD_NUMBER = 1;
    /**
     * <code>.Follow sys_message = 1;</code>
     */
    public FollowProto.Follows.Follow getSysMessage() {
      // Gate on the case, not on value_, because value_ may hold the other member's object. When
      // oper_message is set, this returns the empty Follow default instead, never null.
      if (valueCase_ == 1) {
         return (FollowProto.Follows.Follow) value_;
      }
      return FollowProto.Follows.Follow.getDefaultInstance();
    }
    private void setSysMessage(FollowProto.Follows.Follow value) {
      // Rejects null before touching state, so a failed call leaves the previous member in place.
      if (value == null) {
        throw new NullPointerException();
      }
      // Overwrites any PbMessage held in value_; from then on getOperMessage returns the default
      // instance.
      value_ = value;
      valueCase_ = 1;
    }

    public static final int OPER_MESSAGE_FIELD_NUMBER = 2;
    /**
     * <code>.PbMessage oper_message = 2;</code>
     */
    public MessageProto.PbMessage getOperMessage() {
      // Same rule as getSysMessage: with sys_message set or nothing set, the empty PbMessage
      // default comes back.
      if (valueCase_ == 2) {
         return (MessageProto.PbMessage) value_;
      }
      return MessageProto.PbMessage.getDefaultInstance();
    }
    private void setOperMessage(MessageProto.PbMessage value) {
      if (value == null) {
        throw new NullPointerException();
      }
      value_ = value;
      valueCase_ = 2;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only the active member is written, so an unset oneof produces zero bytes. At most one
      // branch runs, because valueCase_ holds a single value.
      if (valueCase_ == 1) {
        output.writeMessage(1, (FollowProto.Follows.Follow) value_);
      }
      if (valueCase_ == 2) {
        output.writeMessage(2, (MessageProto.PbMessage) value_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call; later calls reuse the cached count.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (valueCase_ == 1) {
        // computeMessageSize counts the tag, the length prefix and the nested bytes. For example,
        // a 20-byte Follow under field 1 costs 1 + 1 + 20 = 22.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, (FollowProto.Follows.Follow) value_);
      }
      if (valueCase_ == 2) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, (MessageProto.PbMessage) value_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Message parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Every builder starts from the shared empty instance. copyOnWrite in each setter keeps that
      // instance untouched.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Message prototype) {
      // Merges the prototype's set member onto a fresh builder through the VISIT merge path.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Message}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Message, Builder> implements
        // @@protoc_insertion_point(builder_implements:Message)
        MessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Follow sys_message = 1;</code>
       */
      public Builder setSysMessage(FollowProto.Follows.Follow value) {
        // copyOnWrite gives the builder its own copy before the change, so messages already built
        // from it keep their value. A null value then throws from the instance setter.
        copyOnWrite();
        instance.setSysMessage(value);
        return this;
      }
      public Builder setSysMessage(
          FollowProto.Follows.Follow.Builder builderForValue) {
        copyOnWrite();
        // The sub-builder is built at this call, so what is stored is its state at this moment.
        instance.setSysMessage(builderForValue.build());
        return this;
      }
      /**
       * <code>.PbMessage oper_message = 2;</code>
       */
      public Builder setOperMessage(MessageProto.PbMessage value) {
        // Replaces any sys_message on the builder, because both members share value_.
        copyOnWrite();
        instance.setOperMessage(value);
        return this;
      }
      public Builder setOperMessage(
          MessageProto.PbMessage.Builder builderForValue) {
        copyOnWrite();
        instance.setOperMessage(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Message)
    }
    /**
     * The single entry point the lite runtime calls for construction, builders, merging and
     * parsing. MERGE_FROM_STREAM relies on falling through into the next case, hence the
     * suppressed warning.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Message();
        }
        // The reply does not depend on any field, so every instance gets the same answer.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Pairs this message with other; the visitor decides, member by member, whether to keep,
        // take or compare.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Message other = (Message) arg1;
          // The boolean passed with each value tells the visitor whether this side holds the same
          // member. Two sys_message values can then be combined rather than one simply replaced.
          switch (other.getValueCase()) {
            case SYS_MESSAGE: {
              value_ = visitor.visitOneofMessage(
                  valueCase_ == 1,
                  value_,
                  other.value_);
              break;
            }
            case OPER_MESSAGE: {
              value_ = visitor.visitOneofMessage(
                  valueCase_ == 2,
                  value_,
                  other.value_);
              break;
            }
            // Other has no member set, so the visitor only learns whether this side has one.
            case VALUE_NOT_SET: {
              visitor.visitOneofNotSet(valueCase_ != 0);
              break;
            }
          }
          // For a merge, this side adopts other's case when other has one, so the value_ taken
          // from other is read with the matching type. An empty other leaves this side as it was.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            if (other.valueCase_ != 0) {
              valueCase_ = other.valueCase_;
            }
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
              // Each tag packs the field number and wire type as (field << 3) | type. A tag of 0
              // means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown fields are skipped instead of failing the parse. skipField returns false
                // on an end-group tag, which ends this message.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                case 10: {
                  FollowProto.Follows.Follow.Builder subBuilder = null;
                  // If sys_message already occurs earlier in the same input, the two are merged,
                  // following the protobuf rule for repeated embedded messages. A value of the
                  // other member is simply replaced.
                  if (valueCase_ == 1) {
                    subBuilder = ((FollowProto.Follows.Follow) value_).toBuilder();
                  }
                  value_ =
                       input.readMessage(FollowProto.Follows.Follow.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((FollowProto.Follows.Follow) value_);
                    value_ = subBuilder.buildPartial();
                  }
                  valueCase_ = 1;
                  break;
                }
                // Tag 18 is (2 << 3) | 2: field 2, length-delimited; it merges the same way as
                // case 10.
                case 18: {
                  MessageProto.PbMessage.Builder subBuilder = null;
                  if (valueCase_ == 2) {
                    subBuilder = ((MessageProto.PbMessage) value_).toBuilder();
                  }
                  value_ =
                       input.readMessage(MessageProto.PbMessage.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((MessageProto.PbMessage) value_);
                    value_ = subBuilder.buildPartial();
                  }
                  valueCase_ = 2;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave as unchecked exceptions that carry the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first wrapped as InvalidProtocolBufferException, so callers
            // see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fall-through from MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation. PARSER is volatile, so a thread that sees it non-null sees a
          // complete parser, and the lock is taken only while it is still null.
          if (PARSER == null) {    synchronized (Message.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Message>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Message)
    private static final Message DEFAULT_INSTANCE;
    static {
      // Built once at class load and frozen. It backs getDefaultInstance, every builder's starting
      // point and the fallback returned by both getters.
      DEFAULT_INSTANCE = new Message();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Message> PARSER;

    public static com.google.protobuf.Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

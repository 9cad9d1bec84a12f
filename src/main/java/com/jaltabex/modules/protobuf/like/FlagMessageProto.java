// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: FlagMessageProto.proto

package com.jaltabex.modules.protobuf.like;

/**
 * Holder for the FlagMessage message: the answer to cancelling a comment like (66641302).
 */
public final class FlagMessageProto {
  /**
   * The holder is never instantiated, and registerAllExtensions leaves the registry unchanged.
   */
  private FlagMessageProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface FlagMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:FlagMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code FlagMessage}
   *
   * True when the like was removed.
   */
  public static final class FlagMessage extends
      com.google.protobuf.GeneratedMessageLite<
          FlagMessage, FlagMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:FlagMessage)
      FlagMessageOrBuilder {
    private FlagMessage() {
    }
    public static final int FLAG_FIELD_NUMBER = 1;
    /**
     * False is the absent value: writeTo and getSerializedSize skip it, and parsing input without
     * tag 8 leaves it false.
     */
    private boolean flag_;
    /**
     * <code>bool flag = 1;</code>
     */
    public boolean getFlag() {
      return flag_;
    }
    private void setFlag(boolean value) {
      flag_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only true is written, so a default FlagMessage serializes to zero bytes and a true flag to
      // two (tag byte 8, then value byte 1).
      if (flag_ != false) {
        output.writeBool(1, flag_);
      }
    }

    public int getSerializedSize() {
      // -1 means the size has not been computed yet. The cache stays correct because copyOnWrite
      // keeps built messages from changing. For example, flag true gives computeBoolSize(1, true)
      // = 2.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (flag_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, flag_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static FlagMessage parseFrom(byte[] data) {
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
    public static FlagMessage fromBytes(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the immutable default, so its first setFlag copies and
     * DEFAULT_INSTANCE is never changed.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FlagMessage prototype) {
      // mergeFrom runs the VISIT merge, so a true flag in prototype is carried over. A false one
      // leaves the builder's false, which gives the same result.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FlagMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FlagMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:FlagMessage)
        FlagMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>bool flag = 1;</code>
       */
      public Builder setFlag(boolean value) {
        // This copies before the change, so a message already returned by build() keeps its value.
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:FlagMessage)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FlagMessage();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FlagMessage other = (FlagMessage) arg1;
          // When merging, a true flag in other replaces this one, and a false one leaves this side
          // alone. So true merged into false gives true, and false merged into true keeps true.
          flag_ = visitor.visitBoolean(flag_ != false, flag_,
              other.flag_ != false, other.flag_);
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
              // A tag is the field number shifted left three bits, OR the wire type. 8 = 1<<3|0 is
              // field 1 as a varint, and 0 means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are read past and dropped. skipField returns false on an
                  // end-group tag, which also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
    
                  // If field 1 repeats, the last value wins.
                  flag_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception is rethrown unchecked with the partly filled message attached. A plain
            // IOException is first turned into an InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop control falls through to
        // this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile so other threads see a fully built parser.
          if (PARSER == null) {    synchronized (FlagMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FlagMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // A MethodToInvoke value with no case above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:FlagMessage)
    private static final FlagMessage DEFAULT_INSTANCE;
    static {
      // The default is made immutable once, when the class loads. Builders copy it before their
      // first write.
      DEFAULT_INSTANCE = new FlagMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FlagMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FlagMessage> PARSER;

    public static com.google.protobuf.Parser<FlagMessage> parser() {
      // The parser comes from the GET_PARSER case of dynamicMethod, which creates PARSER on first
      // use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

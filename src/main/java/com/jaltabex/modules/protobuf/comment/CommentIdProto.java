// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: CommentIdProto.proto

package com.jaltabex.modules.protobuf.comment;

/**
 * Holder for the CommentId message: the answer to adding a reply (66641201), carrying the new id.
 */
public final class CommentIdProto {
  /**
   * The holder class only groups the nested types, so its constructor is private and is never
   * called.
   */
  private CommentIdProto() {}
  /**
   * CommentId declares no extensions, so this method leaves any registry passed to it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface CommentIdOrBuilder extends
      // @@protoc_insertion_point(interface_extends:CommentId)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code CommentId}
   *
   * The id the server gave the new reply.
   */
  public static final class CommentId extends
      com.google.protobuf.GeneratedMessageLite<
          CommentId, CommentId.Builder> implements
      // @@protoc_insertion_point(message_implements:CommentId)
      CommentIdOrBuilder {
    /**
     * value_ starts as "" and never as null, because writeTo, getSerializedSize and the VISIT
     * merge call isEmpty() on it without a null check.
     */
    private CommentId() {
      value_ = "";
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private String value_;
    /**
     * <code>string value = 1;</code>
     */
    public String getValue() {
      return value_;
    }
    /**
     * Null is refused because "" is the only absence marker for the id. This setter is reached
     * only through Builder.setValue, after copyOnWrite.
     */
    private void setValue(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      value_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty id counts as unset and writes no bytes. A message whose value is "" therefore
      // serializes to zero bytes and parses back with value "".
      if (!value_.isEmpty()) {
        output.writeString(1, value_);
      }
    }

    public int getSerializedSize() {
      // -1 means the size has not been computed yet. The cached value holds only because a built
      // message is not changed afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // This condition must match writeTo exactly. For value "abc" the size is 1 tag byte, 1
      // length byte and 3 data bytes, so 5 in all.
      if (!value_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, value_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static CommentId parseFrom(byte[] data) {
      // The runtime fills a new instance through the MERGE_FROM_STREAM case of dynamicMethod,
      // starting from DEFAULT_INSTANCE.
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
    public static CommentId fromBytes(byte[] data) {
      // Parses exactly as parseFrom does and rethrows a malformed array in the same unchecked way.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // The builder starts from the frozen default instance and copies it on the first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CommentId prototype) {
      // Only a non-empty value in prototype is carried over, because the merge goes through the
      // VISIT case.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code CommentId}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommentId, Builder> implements
        // @@protoc_insertion_point(builder_implements:CommentId)
        CommentIdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string value = 1;</code>
       */
      public Builder setValue(String value) {
        // copyOnWrite gives the builder its own instance before the change. Without it, a message
        // already returned by build() could be changed by this call.
        copyOnWrite();
        instance.setValue(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:CommentId)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CommentId();
        }
        case IS_INITIALIZED: {
          // A non-null answer marks the message as initialized, since CommentId has no required
          // fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The only field is an immutable String, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentId other = (CommentId) arg1;
          // A string's presence is its non-emptiness. Under a merge, a non-empty value in other
          // replaces this one, and an empty one leaves this value as it is.
          value_ = visitor.visitString(!value_.isEmpty(), value_,
              !other.value_.isEmpty(), other.value_);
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
              // readTag() returns 0 at the end of input. Tag 10 = (1 << 3) | 2 is field 1 as
              // length-delimited.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped. skipField returns false on an
                  // end-group tag, and that also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // A malformed UTF-8 string fails the whole parse. If field 1 appears twice, the
                  // last value wins.
                  value_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached before wrapping, because dynamicMethod cannot
            // throw checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException, so callers see
            // one exception type for any parse failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed MERGE_FROM_STREAM falls through to this case, which is why "fallthrough" is
        // suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that skips the lock still sees
          // a fully built parser.
          if (PARSER == null) {    synchronized (CommentId.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<CommentId>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke not handled above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:CommentId)
    private static final CommentId DEFAULT_INSTANCE;
    static {
      // The shared default is frozen once. newBuilder, parseFrom, getDefaultInstance and the
      // parser all start from it or return it.
      DEFAULT_INSTANCE = new CommentId();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CommentId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommentId> PARSER;

    public static com.google.protobuf.Parser<CommentId> parser() {
      // getParserForType goes through the GET_PARSER case, so the parser is built on the first
      // call and reused afterwards.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: LabelledPayloadHolder.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the LabelledPayload message: the bind-status question (66642207).
 */
public final class LabelledPayloadHolder {
  /**
   * Private constructor: the outer class only groups the nested types and is never instantiated.
   */
  private LabelledPayloadHolder() {}
  /**
   * Registers nothing, since the message declares no extensions; any registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Shared by the message and its builder, but it declares no accessors, so code typed against it
   * sees only the base MessageLiteOrBuilder methods.
   */
  public interface LabelledPayloadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:LabelledPayload)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code LabelledPayload}
   *
   * The user's wid (label) and the request context (detail).
   */
  public static final class LabelledPayload extends
      com.google.protobuf.GeneratedMessageLite<
          LabelledPayload, LabelledPayload.LabelledPayloadBuilder> implements
      // @@protoc_insertion_point(message_implements:LabelledPayload)
      LabelledPayloadOrBuilder {
    private LabelledPayload() {
      // Starting at the empty string lets writeTo, getSerializedSize and the visit step call
      // isEmpty without a null check; detail_ stays null, meaning unset.
      label_ = "";
    }
    public static final int LABEL_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor, the setter and the stream parser all assign a non-null string,
     * and an empty value counts as unset and is not written.
     */
    private String label_;
    /**
     * <code>string label = 1;</code>
     */
    public String getLabel() {
      return label_;
    }
    /**
     * Private, so only the builder changes a message, after copyOnWrite; a null argument throws
     * rather than breaking the never-null rule on label_.
     */
    private void setLabel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      label_ = value;
    }

    public static final int DETAIL_FIELD_NUMBER = 2;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra detail_;
    /**
     * <code>.Extra detail = 2;</code>
     */
    public boolean hasDetail() {
      return detail_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getDetail() {
      // Hands back the immutable Extra default instead of null, so callers can read sub-fields
      // without checking hasDetail, though an absent detail then looks like an empty one.
      return detail_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : detail_;
    }
    private void setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      detail_ = value;
    }
    private void setDetail(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      detail_ = builderForValue.build();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields at their default add no bytes, so a fresh message with an empty label and no detail
      // serializes to zero bytes.
      if (!label_.isEmpty()) {
        output.writeString(1, label_);
      }
      if (detail_ != null) {
        output.writeMessage(2, getDetail());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; later calls reuse the cached size, which holds because a built
      // message is only changed through a builder's copy.
      if (size != -1) return size;

      size = 0;
      // A label of "abc" adds 5 bytes: one tag byte for field 1, one length byte and three UTF-8
      // bytes.
      if (!label_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, label_);
      }
      if (detail_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getDetail());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static LabelledPayload parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static LabelledPayloadBuilder newBuilder() {
      // The builder starts from the shared default, with an empty label and no detail.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LabelledPayloadBuilder newBuilder(LabelledPayload prototype) {
      // Merging into an empty builder copies a non-empty label and merges a present detail, giving
      // a copy equal to the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code LabelledPayload}
     */
    public static final class LabelledPayloadBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LabelledPayload, LabelledPayloadBuilder> implements
        // @@protoc_insertion_point(builder_implements:LabelledPayload)
        LabelledPayloadOrBuilder {
      private LabelledPayloadBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string label = 1;</code>
       */
      public LabelledPayloadBuilder setLabel(String value) {
        // copyOnWrite comes first so that a message already returned by build() keeps its old
        // values when this builder is changed again.
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      /**
       * <code>.Extra detail = 2;</code>
       */
      public LabelledPayloadBuilder setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setDetail(value);
        return this;
      }
      public LabelledPayloadBuilder setDetail(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        // The nested builder is built at once, so later edits to builderForValue do not reach this
        // message.
        instance.setDetail(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LabelledPayload)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // GeneratedMessageLite routes instance, builder, merge and parse requests through this
      // switch; a request kind not handled here ends in UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LabelledPayload();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized; there are no required fields to
          // check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new LabelledPayloadBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LabelledPayload other = (LabelledPayload) arg1;
          // When merging, a non-empty label from the other message wins and an empty one leaves
          // this label alone: merging "b" into "a" gives "b", merging "" into "a" keeps "a".
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
          detail_ = visitor.visitMessage(detail_, other.detail_);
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
              // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (1 << 3 | 2 and 2
              // << 3 | 2); tag 0 means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are dropped rather than kept, so writeTo never emits them;
                  // skipField returns false on an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException, which
                  // ends the parse through the catch below.
                  label_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  // If detail already appeared earlier in the same input, the new occurrence is
                  // merged into the earlier one instead of replacing it.
                  if (detail_ != null) {
                    subBuilder = detail_.toBuilder();
                  }
                  detail_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(detail_);
                    detail_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped unchecked
            // with this partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Once the parse loop ends, MERGE_FROM_STREAM falls through to this case and returns the
          // default instance.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and re-checked under the class lock, so exactly one parser is
          // created and any thread that sees it non-null sees it fully built.
          if (PARSER == null) {    synchronized (LabelledPayload.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<LabelledPayload>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:LabelledPayload)
    private static final LabelledPayload DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LabelledPayload();
      // Frozen so the one shared default can be handed out by getDefaultInstance and getDetail
      // without copying.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LabelledPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LabelledPayload> PARSER;

    public static com.google.protobuf.Parser<LabelledPayload> parser() {
      // Goes through the GET_PARSER case of dynamicMethod, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MediaAccountListProto.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the MediaAccountList message: the request for the user's media accounts (66642106).
 */
public final class MediaAccountListProto {
  /**
   * Not instantiable; the class only holds the nested message types.
   */
  private MediaAccountListProto() {}
  /**
   * The message declares no extensions, so this adds nothing to the given registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Implemented by both the message and its builder; it adds no accessors beyond
   * MessageLiteOrBuilder.
   */
  public interface MediaAccountListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:MediaAccountList)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code MediaAccountList}
   *
   * The request context (header) and the user's union id.
   */
  public static final class MediaAccountList extends
      com.google.protobuf.GeneratedMessageLite<
          MediaAccountList, MediaAccountList.MediaAccountListBuilder> implements
      // @@protoc_insertion_point(message_implements:MediaAccountList)
      MediaAccountListOrBuilder {
    private MediaAccountList() {
      // unionId_ must never be null, because writeTo, getSerializedSize and the visit step call
      // isEmpty on it; header_ starts null, meaning absent.
      unionId_ = "";
    }
    public static final int HEADER_FIELD_NUMBER = 1;
    /**
     * Null means no header was set or parsed; hasHeader exposes that, while getHeader substitutes
     * the Extra default.
     */
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra header_;
    /**
     * <code>.Extra header = 1;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getHeader() {
      // Callers never get null here, but an absent header and an empty one then look the same; use
      // hasHeader to tell them apart.
      return header_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : header_;
    }
    private void setHeader(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      // Rejects null so that null keeps meaning "absent" and is only ever produced by the
      // constructor.
      if (value == null) {
        throw new NullPointerException();
      }
      header_ = value;
    }
    private void setHeader(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      header_ = builderForValue.build();
    }

    public static final int UNION_ID_FIELD_NUMBER = 2;
    private String unionId_;
    /**
     * <code>string union_id = 2;</code>
     */
    public String getUnionId() {
      return unionId_;
    }
    /**
     * Private; only the builder calls it, after copying its instance, and a null value throws
     * instead of breaking the never-null rule.
     */
    private void setUnionId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      unionId_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The header is written first as field 1, and an empty union id is skipped, so a message
      // holding only defaults produces no bytes.
      if (header_ != null) {
        output.writeMessage(1, getHeader());
      }
      if (!unionId_.isEmpty()) {
        output.writeString(2, unionId_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // The cached size is -1 until computed once; reusing it relies on a built message not
      // changing afterwards.
      if (size != -1) return size;

      size = 0;
      if (header_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getHeader());
      }
      if (!unionId_.isEmpty()) {
        // A 10-character ASCII union id adds 12 bytes: one tag byte, one length byte and ten data
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, unionId_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static MediaAccountList parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static MediaAccountListBuilder newBuilder() {
      // Begins from the empty default, so an unset header stays absent in the built message.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static MediaAccountListBuilder newBuilder(MediaAccountList prototype) {
      // Merging into an empty builder copies the prototype's non-empty union id and present
      // header.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code MediaAccountList}
     */
    public static final class MediaAccountListBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MediaAccountList, MediaAccountListBuilder> implements
        // @@protoc_insertion_point(builder_implements:MediaAccountList)
        MediaAccountListOrBuilder {
      private MediaAccountListBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Extra header = 1;</code>
       */
      public MediaAccountListBuilder setHeader(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        // Copies the wrapped instance before changing it, so messages already built from this
        // builder stay as they were.
        copyOnWrite();
        instance.setHeader(value);
        return this;
      }
      public MediaAccountListBuilder setHeader(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        // Calls build() right away, so changes made to builderForValue later do not show up in
        // this message.
        instance.setHeader(builderForValue.build());
        return this;
      }
      /**
       * <code>string union_id = 2;</code>
       */
      public MediaAccountListBuilder setUnionId(String value) {
        copyOnWrite();
        instance.setUnionId(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:MediaAccountList)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Entry point the protobuf runtime uses to create, merge, parse and look up this type; a
      // request kind with no case throws UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MediaAccountList();
        }
        case IS_INITIALIZED: {
          // Any non-null result means "initialized"; this message has no required fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new MediaAccountListBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MediaAccountList other = (MediaAccountList) arg1;
          // When merging, a present header from the other message is merged field by field into
          // this one; an absent one leaves this header unchanged.
          header_ = visitor.visitMessage(header_, other.header_);
          // The presence flags make a non-empty union id from the other message replace this one,
          // while an empty one is ignored.
          unionId_ = visitor.visitString(!unionId_.isEmpty(), unionId_,
              !other.unionId_.isEmpty(), other.unionId_);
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
              // Tag 10 is field 1 and tag 18 is field 2, both with wire type 2 (1 << 3 | 2 and 2
              // << 3 | 2); a tag of 0 ends the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skipped fields are discarded, not stored, so re-serializing loses them; a
                  // false return (an end-group tag) also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  // A second header in the same input is merged into the first rather than
                  // replacing it.
                  if (header_ != null) {
                    subBuilder = header_.toBuilder();
                  }
                  header_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(header_);
                    header_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 18: {
    
                  // Invalid UTF-8 raises InvalidProtocolBufferException, which the catch below
                  // turns into an unchecked failure.
                  unionId_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked exception is wrapped because dynamicMethod declares none, and the partly
            // parsed message travels with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Also reached by fall-through from MERGE_FROM_STREAM after a parse completes.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy creation under the class lock, re-checked inside, so concurrent first callers
          // share one parser; volatile makes the finished object visible.
          if (PARSER == null) {    synchronized (MediaAccountList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MediaAccountList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:MediaAccountList)
    private static final MediaAccountList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MediaAccountList();
      // Made immutable once, so the single shared default can be returned everywhere without
      // copies.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MediaAccountList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MediaAccountList> PARSER;

    public static com.google.protobuf.Parser<MediaAccountList> parser() {
      // Resolved through the GET_PARSER case of dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

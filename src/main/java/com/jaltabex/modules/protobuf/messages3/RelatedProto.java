// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: RelatedProto.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the RelatedRequest message: the author-domain request (66642108).
 */
public final class RelatedProto {
  /**
   * The class is never instantiated; it only holds the nested types.
   */
  private RelatedProto() {}
  /**
   * Nothing to register: the message declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Both RelatedRequest and its Builder implement this; it declares no accessors beyond
   * MessageLiteOrBuilder.
   */
  public interface RelatedRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RelatedRequest)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code RelatedRequest}
   *
   * The media id asked about (content id) and the request context (info).
   */
  public static final class RelatedRequest extends
      com.google.protobuf.GeneratedMessageLite<
          RelatedRequest, RelatedRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:RelatedRequest)
      RelatedRequestOrBuilder {
    private RelatedRequest() {
      // contentId_ must be non-null for the isEmpty calls in writeTo, getSerializedSize and the
      // visit step; info_ starts null, meaning absent.
      contentId_ = "";
    }
    public static final int CONTENT_ID_FIELD_NUMBER = 1;
    /**
     * Empty means unset: an empty content id is never written and never overrides a value during a
     * merge.
     */
    private String contentId_;
    /**
     * <code>string content_id = 1;</code>
     */
    public String getContentId() {
      return contentId_;
    }
    /**
     * Private; only the builder calls it after copyOnWrite, and a null argument throws instead of
     * breaking the never-null rule.
     */
    private void setContentId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      contentId_ = value;
    }

    public static final int INFO_FIELD_NUMBER = 2;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra info_;
    /**
     * <code>.Extra info = 2;</code>
     */
    public boolean hasInfo() {
      return info_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getInfo() {
      // Hands back the shared Extra default when unset, so the result is never null; hasInfo is
      // the only way to see that info is absent.
      return info_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : info_;
    }
    private void setInfo(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      info_ = value;
    }
    private void setInfo(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      info_ = builderForValue.build();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Content id goes first as field 1, then info as field 2; fields at their default add
      // nothing.
      if (!contentId_.isEmpty()) {
        output.writeString(1, contentId_);
      }
      if (info_ != null) {
        output.writeMessage(2, getInfo());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // The cached size starts at -1; once computed it is reused, which holds only because built
      // messages don't change.
      if (size != -1) return size;

      size = 0;
      if (!contentId_.isEmpty()) {
        // A content id of "m42" costs 5 bytes: one tag byte, one length byte, three data bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, contentId_);
      }
      if (info_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getInfo());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static RelatedRequest parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // The returned builder starts empty, with no content id and no info.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RelatedRequest prototype) {
      // Fills a fresh builder from the prototype by merging, which copies its non-empty content id
      // and its info if present.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code RelatedRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RelatedRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:RelatedRequest)
        RelatedRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string content_id = 1;</code>
       */
      public Builder setContentId(String value) {
        // copyOnWrite protects messages already built from this builder from later changes.
        copyOnWrite();
        instance.setContentId(value);
        return this;
      }
      /**
       * <code>.Extra info = 2;</code>
       */
      public Builder setInfo(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setInfo(value);
        return this;
      }
      public Builder setInfo(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        // builderForValue is built at once, so later edits to it do not affect this request.
        instance.setInfo(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RelatedRequest)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatch point the protobuf runtime uses for every per-type operation; request kinds
      // without a case throw UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RelatedRequest();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; no field here is required.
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
          RelatedRequest other = (RelatedRequest) arg1;
          // A non-empty content id from the other message replaces this one; an empty one leaves
          // it as it is.
          contentId_ = visitor.visitString(!contentId_.isEmpty(), contentId_,
              !other.contentId_.isEmpty(), other.contentId_);
          // When merging, a present info is merged field by field into this one rather than
          // swapped in.
          info_ = visitor.visitMessage(info_, other.info_);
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
              // Tag 10 is field 1 and 18 is field 2, both with wire type 2 (1 << 3 | 2 and 2 << 3
              // | 2); tag 0 ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields not listed here are discarded, not kept for re-serializing; an
                  // end-group tag makes skipField return false and stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Throws InvalidProtocolBufferException on invalid UTF-8, which ends the parse.
                  contentId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  // When info occurs twice in one input, the later one is merged into the earlier
                  // one.
                  if (info_ != null) {
                    subBuilder = info_.toBuilder();
                  }
                  info_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(info_);
                    info_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Because dynamicMethod declares no checked exceptions, the error is rethrown
            // unchecked with this partly filled request attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Reached by fall-through from MERGE_FROM_STREAM as well as by a direct request.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Checking again under the class lock means only one parser is created; PARSER being
          // volatile makes the finished parser visible to every thread.
          if (PARSER == null) {    synchronized (RelatedRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RelatedRequest>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:RelatedRequest)
    private static final RelatedRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RelatedRequest();
      // Made immutable once, so the shared default is returned by getDefaultInstance and getInfo
      // without copying.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RelatedRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RelatedRequest> PARSER;

    public static com.google.protobuf.Parser<RelatedRequest> parser() {
      // Uses the GET_PARSER case above, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: LocationEnvelope.proto

package app.video.protocol.feed.stats;

/**
 * Holder for the LocationRequest message: one page of videos of a place (66640803).
 */
public final class LocationEnvelope {
  private LocationEnvelope() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface LocationRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:LocationRequest)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code LocationRequest}
   *
   * The request context, the paging header and the POI id.
   */
  public static final class LocationRequest extends
      com.google.protobuf.GeneratedMessageLite<
          LocationRequest, LocationRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:LocationRequest)
      LocationRequestOrBuilder {
    private LocationRequest() {
      poiId_ = "";
    }
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra context_;
    /**
     * <code>.Extra context = 1;</code>
     */
    public boolean hasContext() {
      return context_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getContext() {
      return context_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : context_;
    }
    private void setContext(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      context_ = value;
    }
    private void setContext(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      context_ = builderForValue.build();
    }

    public static final int HEADER_FIELD_NUMBER = 2;
    private com.jaltabex.modules.protobuf.detail.CommonProto.Header header_;
    /**
     * <code>.Header header = 2;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.CommonProto.Header getHeader() {
      return header_ == null ? com.jaltabex.modules.protobuf.detail.CommonProto.Header.getDefaultInstance() : header_;
    }
    private void setHeader(com.jaltabex.modules.protobuf.detail.CommonProto.Header value) {
      if (value == null) {
        throw new NullPointerException();
      }
      header_ = value;
    }
    private void setHeader(
        com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder builderForValue) {
      header_ = builderForValue.build();
    }

    public static final int POI_ID_FIELD_NUMBER = 3;
    private String poiId_;
    /**
     * <code>string poi_id = 3;</code>
     */
    public String getPoiId() {
      return poiId_;
    }
    private void setPoiId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiId_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (context_ != null) {
        output.writeMessage(1, getContext());
      }
      if (header_ != null) {
        output.writeMessage(2, getHeader());
      }
      if (!poiId_.isEmpty()) {
        output.writeString(3, poiId_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (context_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getContext());
      }
      if (header_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getHeader());
      }
      if (!poiId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, poiId_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static LocationRequest parseFrom(byte[] data) {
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
    public static Builder newBuilder(LocationRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code LocationRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LocationRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:LocationRequest)
        LocationRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Extra context = 1;</code>
       */
      public Builder setContext(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setContext(value);
        return this;
      }
      public Builder setContext(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        instance.setContext(builderForValue.build());
        return this;
      }
      /**
       * <code>.Header header = 2;</code>
       */
      public Builder setHeader(com.jaltabex.modules.protobuf.detail.CommonProto.Header value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
      }
      public Builder setHeader(
          com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue.build());
        return this;
      }
      /**
       * <code>string poi_id = 3;</code>
       */
      public Builder setPoiId(String value) {
        copyOnWrite();
        instance.setPoiId(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LocationRequest)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LocationRequest();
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
          LocationRequest other = (LocationRequest) arg1;
          context_ = visitor.visitMessage(context_, other.context_);
          header_ = visitor.visitMessage(header_, other.header_);
          poiId_ = visitor.visitString(!poiId_.isEmpty(), poiId_,
              !other.poiId_.isEmpty(), other.poiId_);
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
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (context_ != null) {
                    subBuilder = context_.toBuilder();
                  }
                  context_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(context_);
                    context_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 18: {
                  com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder subBuilder = null;
                  if (header_ != null) {
                    subBuilder = header_.toBuilder();
                  }
                  header_ = input.readMessage(com.jaltabex.modules.protobuf.detail.CommonProto.Header.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(header_);
                    header_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 26: {
    
                  poiId_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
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
          if (PARSER == null) {    synchronized (LocationRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<LocationRequest>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:LocationRequest)
    private static final LocationRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LocationRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LocationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LocationRequest> PARSER;

    public static com.google.protobuf.Parser<LocationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

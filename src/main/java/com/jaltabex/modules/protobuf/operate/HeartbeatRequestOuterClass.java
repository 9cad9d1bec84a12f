// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: HeartbeatRequestOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the HeartbeatRequest message (66640212), sent at most every five minutes.
 */
public final class HeartbeatRequestOuterClass {
  /**
   * The holder only groups nested types, so the private constructor keeps it from being
   * instantiated.
   */
  private HeartbeatRequestOuterClass() {}
  /**
   * This is a no-op because no extensions are declared here, and it is safe to call with any
   * registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors, so code typed against this interface sees only the generic message-lite
   * methods and must cast to HeartbeatRequest to read fields.
   */
  public interface HeartbeatRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:HeartbeatRequest)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code HeartbeatRequest}
   *
   * The user id, the request context (tab request), the scene and the asker (data info).
   */
  public static final class HeartbeatRequest extends
      com.google.protobuf.GeneratedMessageLite<
          HeartbeatRequest, HeartbeatRequest.HeartbeatRequestBuilder> implements
      // @@protoc_insertion_point(message_implements:HeartbeatRequest)
      HeartbeatRequestOrBuilder {
    /**
     * Starting user_id at "" rather than null lets every isEmpty check in writeTo,
     * getSerializedSize and VISIT run without a null guard; the message fields start null and
     * scene starts at 0.
     */
    private HeartbeatRequest() {
      userId_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_;
    /**
     * <code>string user_id = 1;</code>
     */
    public String getUserId() {
      return userId_;
    }
    /**
     * This is reached only through the builder after copyOnWrite. Rejecting null keeps userId_
     * non-null, and an empty string is treated as unset, so it is never written.
     */
    private void setUserId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      userId_ = value;
    }

    public static final int TAB_REQUEST_FIELD_NUMBER = 2;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra tabRequest_;
    /**
     * <code>.Extra tab_request = 2;</code>
     */
    public boolean hasTabRequest() {
      // Presence of a message field is tracked by null, unlike user_id and scene where the default
      // value means unset. An explicitly set default Extra is still present and is written as
      // field 2 with an empty body, which costs 2 bytes (tag 18 plus length 0).
      return tabRequest_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getTabRequest() {
      // Never returns null. An unset field yields the shared default instance, so only
      // hasTabRequest tells unset apart from a set but empty message.
      return tabRequest_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : tabRequest_;
    }
    private void setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      tabRequest_ = value;
    }
    private void setTabRequest(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      tabRequest_ = builderForValue.build();
    }

    public static final int SCENE_FIELD_NUMBER = 3;
    private int scene_;
    /**
     * <code>int32 scene = 3;</code>
     */
    public int getScene() {
      return scene_;
    }
    /**
     * Zero doubles as unset, so setting scene to 0 drops it from the wire.
     */
    private void setScene(int value) {
      scene_ = value;
    }

    public static final int DATA_INFO_FIELD_NUMBER = 4;
    private OperateInfoOuterClass.OperateInfo dataInfo_;
    /**
     * <code>.OperateInfo data_info = 4;</code>
     */
    public boolean hasDataInfo() {
      return dataInfo_ != null;
    }
    public OperateInfoOuterClass.OperateInfo getDataInfo() {
      return dataInfo_ == null ? OperateInfoOuterClass.OperateInfo.getDefaultInstance() : dataInfo_;
    }
    private void setDataInfo(OperateInfoOuterClass.OperateInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      dataInfo_ = value;
    }
    private void setDataInfo(
        OperateInfoOuterClass.OperateInfo.OperateInfoBuilder builderForValue) {
      dataInfo_ = builderForValue.build();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields go out in ascending number order, and each skip condition here must stay identical
      // to the matching one in getSerializedSize, or the precomputed size will not match the bytes
      // written.
      if (!userId_.isEmpty()) {
        output.writeString(1, userId_);
      }
      if (tabRequest_ != null) {
        output.writeMessage(2, getTabRequest());
      }
      if (scene_ != 0) {
        output.writeInt32(3, scene_);
      }
      if (dataInfo_ != null) {
        output.writeMessage(4, getDataInfo());
      }
    }

    public int getSerializedSize() {
      // The value -1 marks the size as not yet computed. After the first call the cached size is
      // reused, which is sound because built messages are not mutated.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!userId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, userId_);
      }
      if (tabRequest_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getTabRequest());
      }
      if (scene_ != 0) {
        // An int32 is a varint. For example, scene 5 costs tag 1 byte plus value 1 byte, 2 in
        // total, while a negative scene such as -1 is sign-extended to 10 bytes, 11 in total.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, scene_);
      }
      if (dataInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getDataInfo());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static HeartbeatRequest parseFrom(byte[] data) {
      // This decodes through MERGE_FROM_STREAM on a fresh instance created by
      // NEW_MUTABLE_INSTANCE.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static HeartbeatRequestBuilder newBuilder() {
      // toBuilder on the default instance produces a builder that still shares the frozen default
      // until its first setter copies it.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static HeartbeatRequestBuilder newBuilder(HeartbeatRequest prototype) {
      // The merge takes each non-default value from prototype: non-empty user_id, non-zero scene,
      // and message fields merged through VISIT.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HeartbeatRequest}
     */
    public static final class HeartbeatRequestBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HeartbeatRequest, HeartbeatRequestBuilder> implements
        // @@protoc_insertion_point(builder_implements:HeartbeatRequest)
        HeartbeatRequestOrBuilder {
      private HeartbeatRequestBuilder() {
        // The builder starts from the immutable default, and copyOnWrite in each setter gives it
        // its own mutable copy before the first change.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string user_id = 1;</code>
       */
      public HeartbeatRequestBuilder setUserId(String value) {
        // copyOnWrite must run before the mutation. Once build() has handed out an instance, the
        // next setter copies again, so messages already built keep their values.
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>.Extra tab_request = 2;</code>
       */
      public HeartbeatRequestBuilder setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setTabRequest(value);
        return this;
      }
      public HeartbeatRequestBuilder setTabRequest(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        instance.setTabRequest(builderForValue.build());
        return this;
      }
      /**
       * <code>int32 scene = 3;</code>
       */
      public HeartbeatRequestBuilder setScene(int value) {
        copyOnWrite();
        instance.setScene(value);
        return this;
      }
      /**
       * <code>.OperateInfo data_info = 4;</code>
       */
      public HeartbeatRequestBuilder setDataInfo(OperateInfoOuterClass.OperateInfo value) {
        copyOnWrite();
        instance.setDataInfo(value);
        return this;
      }
      public HeartbeatRequestBuilder setDataInfo(
          OperateInfoOuterClass.OperateInfo.OperateInfoBuilder builderForValue) {
        copyOnWrite();
        instance.setDataInfo(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HeartbeatRequest)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // This supplies the blank mutable target that parsing and copyOnWrite fill in.
          return new HeartbeatRequest();
        }
        case IS_INITIALIZED: {
          // There are no required fields, so returning any non-null object reports the message as
          // initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields to freeze, so nothing needs doing here.
          return null;
        }
        case NEW_BUILDER: {
          return new HeartbeatRequestBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HeartbeatRequest other = (HeartbeatRequest) arg1;
          // Scalars use default-means-absent as the presence flag, so on a merge other's value
          // wins only when it is non-empty or non-zero. visitMessage works on null-tracked fields
          // and merges the two sub-messages when both are set.
          userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
              !other.userId_.isEmpty(), other.userId_);
          tabRequest_ = visitor.visitMessage(tabRequest_, other.tabRequest_);
          scene_ = visitor.visitInt(scene_ != 0, scene_,
              other.scene_ != 0, other.scene_);
          dataInfo_ = visitor.visitMessage(dataInfo_, other.dataInfo_);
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
              // The tag is the field number shifted left by 3, ORed with the wire type. 24 is
              // field 3 with wire type 0 (varint), and 18 and 34 are fields 2 and 4 with wire type
              // 2. The default label appearing first does not affect which case matches.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and discarded. skipField returns false on an
                  // end-group tag, and that also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // This throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
                  userId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (tabRequest_ != null) {
                    // When field 2 appears more than once, the earlier value is kept in subBuilder
                    // and the new one is merged over it, so set fields in the later occurrence win
                    // and unset ones keep the earlier values.
                    subBuilder = tabRequest_.toBuilder();
                  }
                  tabRequest_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(tabRequest_);
                    tabRequest_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 24: {
    
                  // Reads a varint and keeps its low 32 bits, which is how a 10-byte negative
                  // value comes back to the same int.
                  scene_ = input.readInt32();
                  break;
                }
                case 34: {
                  OperateInfoOuterClass.OperateInfo.OperateInfoBuilder subBuilder = null;
                  if (dataInfo_ != null) {
                    subBuilder = dataInfo_.toBuilder();
                  }
                  dataInfo_ = input.readMessage(OperateInfoOuterClass.OperateInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(dataInfo_);
                    dataInfo_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the error is wrapped together
            // with the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After a successful parse there is no return, so MERGE_FROM_STREAM falls through to this
        // case. The parsed values stay in the instance being filled, not in the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile, so this double-checked lock creates the parser once and publishes
          // it fully to other threads.
          if (PARSER == null) {    synchronized (HeartbeatRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<HeartbeatRequest>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:HeartbeatRequest)
    private static final HeartbeatRequest DEFAULT_INSTANCE;
    static {
      // Freezing the default here means builders and parsers never mutate the shared instance.
      DEFAULT_INSTANCE = new HeartbeatRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HeartbeatRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HeartbeatRequest> PARSER;

    public static com.google.protobuf.Parser<HeartbeatRequest> parser() {
      // getParserForType goes through dynamicMethod with GET_PARSER, which creates the parser
      // lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

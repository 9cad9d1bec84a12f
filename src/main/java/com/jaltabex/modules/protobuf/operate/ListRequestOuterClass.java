// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ListRequestOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the ListRequest message: operates of one type for a place in the app (66640211).
 */
public final class ListRequestOuterClass {
  /**
   * Private so that the holder class is never instantiated.
   */
  private ListRequestOuterClass() {}
  /**
   * Empty because no extensions are declared for ListRequest, so nothing is registered.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ListRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ListRequest)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ListRequest}
   *
   * The request context (tab request), the asker (data info) and a search key.
   */
  public static final class ListRequest extends
      com.google.protobuf.GeneratedMessageLite<
          ListRequest, ListRequest.ListRequestBuilder> implements
      // @@protoc_insertion_point(message_implements:ListRequest)
      ListRequestOrBuilder {
    /**
     * Only the string needs a starting value: "" keeps every isEmpty() check away from null, while
     * the two message fields stay null to mean absent.
     */
    private ListRequest() {
      searchKey_ = "";
    }
    public static final int TAB_REQUEST_FIELD_NUMBER = 1;
    /**
     * Null means the tab request was never set; message fields, unlike strings and numbers, have
     * real presence.
     */
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra tabRequest_;
    /**
     * <code>.Extra tab_request = 1;</code>
     */
    public boolean hasTabRequest() {
      // This is the only way to tell an absent tab request from one set to an empty Extra, since
      // getTabRequest never returns null.
      return tabRequest_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getTabRequest() {
      // Falls back to the shared Extra default, so callers can chain getters without null checks.
      return tabRequest_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : tabRequest_;
    }
    private void setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      // Null is refused; there is no clear method here, so once set the field can only be
      // replaced.
      if (value == null) {
        throw new NullPointerException();
      }
      tabRequest_ = value;
    }
    private void setTabRequest(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      // The builder is turned into a message at this moment, so later changes to that builder do
      // not reach this field.
      tabRequest_ = builderForValue.build();
    }

    public static final int DATA_INFO_FIELD_NUMBER = 2;
    /**
     * Same presence rule as tabRequest_: null means absent, and getDataInfo substitutes the
     * OperateInfo default.
     */
    private OperateInfoOuterClass.OperateInfo dataInfo_;
    /**
     * <code>.OperateInfo data_info = 2;</code>
     */
    public boolean hasDataInfo() {
      // True even when the stored OperateInfo has every field at its default.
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

    public static final int SEARCH_KEY_FIELD_NUMBER = 3;
    /**
     * Never null after construction; the empty string is the proto3 default and means no search
     * key.
     */
    private String searchKey_;
    /**
     * <code>string search_key = 3;</code>
     */
    public String getSearchKey() {
      return searchKey_;
    }
    private void setSearchKey(String value) {
      // Refusing null keeps the invariant that the isEmpty() calls in writeTo, getSerializedSize
      // and VISIT depend on.
      if (value == null) {
        throw new NullPointerException();
      }

      searchKey_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Presence, not content, decides: a set but empty Extra still goes out as tag 10 plus length
      // 0, two bytes.
      if (tabRequest_ != null) {
        output.writeMessage(1, getTabRequest());
      }
      if (dataInfo_ != null) {
        output.writeMessage(2, getDataInfo());
      }
      // An empty search key is left off the wire, so the receiver reads it back as "".
      if (!searchKey_.isEmpty()) {
        output.writeString(3, searchKey_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached after the first call; -1 marks the size as not yet computed.
      if (size != -1) return size;

      size = 0;
      if (tabRequest_ != null) {
        // Tag byte, varint length and nested bytes: an Extra of 5 bytes counts 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getTabRequest());
      }
      if (dataInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getDataInfo());
      }
      if (!searchKey_.isEmpty()) {
        // Counts UTF-8 bytes, not chars: "ab" counts 1 + 1 + 2 = 4, and each three-byte character
        // adds 3.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, searchKey_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ListRequest parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static ListRequestBuilder newBuilder() {
      // The new builder works on its own mutable instance, never on DEFAULT_INSTANCE.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ListRequestBuilder newBuilder(ListRequest prototype) {
      // Merging into a fresh builder copies the prototype's set sub-messages and its search key
      // when non-empty.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ListRequest}
     */
    public static final class ListRequestBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ListRequest, ListRequestBuilder> implements
        // @@protoc_insertion_point(builder_implements:ListRequest)
        ListRequestOrBuilder {
      private ListRequestBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Extra tab_request = 1;</code>
       */
      public ListRequestBuilder setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        // copyOnWrite runs first, so a message already returned by build() keeps its values.
        copyOnWrite();
        instance.setTabRequest(value);
        return this;
      }
      public ListRequestBuilder setTabRequest(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        // The sub-builder is built before the call, and the value setter then applies its null
        // check.
        instance.setTabRequest(builderForValue.build());
        return this;
      }
      /**
       * <code>.OperateInfo data_info = 2;</code>
       */
      public ListRequestBuilder setDataInfo(OperateInfoOuterClass.OperateInfo value) {
        copyOnWrite();
        instance.setDataInfo(value);
        return this;
      }
      public ListRequestBuilder setDataInfo(
          OperateInfoOuterClass.OperateInfo.OperateInfoBuilder builderForValue) {
        copyOnWrite();
        // Same pattern for data info: build the snapshot, then hand it to the null-checking
        // setter.
        instance.setDataInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>string search_key = 3;</code>
       */
      public ListRequestBuilder setSearchKey(String value) {
        copyOnWrite();
        // A null value throws from the instance setter after copyOnWrite, leaving the field
        // unchanged.
        instance.setSearchKey(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ListRequest)
    }
    /**
     * Single dispatch point the lite runtime uses for creating, merging, parsing and parser
     * lookup.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ListRequest();
        }
        case IS_INITIALIZED: {
          // Non-null signals initialized; nothing here has required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new ListRequestBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ListRequest other = (ListRequest) arg1;
          // Under MergeFromVisitor, when both sides hold a sub-message they are merged field by
          // field; when only one side does, that one is kept.
          tabRequest_ = visitor.visitMessage(tabRequest_, other.tabRequest_);
          dataInfo_ = visitor.visitMessage(dataInfo_, other.dataInfo_);
          // The other side's key replaces this one only when it is non-empty.
          searchKey_ = visitor.visitString(!searchKey_.isEmpty(), searchKey_,
              !other.searchKey_.isEmpty(), other.searchKey_);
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
              // Tag 0 from readTag marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and dropped; a false return (end-group tag) stops the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 = field 1 << 3 | wire type 2 (length-delimited).
                case 10: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  // If a tab request was already read, a builder of it is kept so the repeated
                  // occurrence merges into it instead of replacing it.
                  if (tabRequest_ != null) {
                    subBuilder = tabRequest_.toBuilder();
                  }
                  // readMessage reads the length prefix, then parses exactly that many bytes as an
                  // Extra.
                  tabRequest_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(tabRequest_);
                    // buildPartial yields the merged result without an initialization check.
                    tabRequest_ = subBuilder.buildPartial();
                  }
                  break;
                }
                // Tag 18 = field 2 << 3 | 2; repeats merge into the earlier data info the same way
                // as the tab request.
                case 18: {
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
                // Tag 26 = field 3 << 3 | 2; a repeated search key simply overwrites the earlier
                // one.
                case 26: {
    
                  // Invalid UTF-8 raises InvalidProtocolBufferException, which the first catch
                  // below handles.
                  searchKey_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped unchecked, since dynamicMethod declares no checked exceptions; the partial
            // message travels with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are recast as parse errors first, so both paths look alike to
            // callers.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached by fall-through after a successful stream merge, returning DEFAULT_INSTANCE; the
        // parsed fields are already in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Created lazily once; the volatile field plus the class lock keep a second parser from
          // being stored.
          if (PARSER == null) {    synchronized (ListRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ListRequest>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ListRequest)
    private static final ListRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ListRequest();
      // Frozen at class load; getDefaultInstance, newBuilder and parseFrom all build on it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ListRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ListRequest> PARSER;

    public static com.google.protobuf.Parser<ListRequest> parser() {
      // The first call goes through GET_PARSER and creates the parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ConfigRequestOuterClass.proto

package com.jaltabex.modules.protobuf.config;

/**
 * Holder for the ConfigRequest message: the remote config request (66640750).
 */
public final class ConfigRequestOuterClass {
  private ConfigRequestOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ConfigRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ConfigRequest)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ConfigRequest}
   *
   * The asking source, the request context (common request), the config version and the
   * config keys wanted.
   */
  public static final class ConfigRequest extends
      com.google.protobuf.GeneratedMessageLite<
          ConfigRequest, ConfigRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:ConfigRequest)
      ConfigRequestOrBuilder {
    /**
     * Sets the proto3 defaults, an empty string and the shared empty immutable list, so source_
     * and keys_ are never null and writeTo, getSerializedSize and VISIT can call isEmpty and size
     * on them without checks.
     */
    private ConfigRequest() {
      source_ = "";
      keys_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int SOURCE_FIELD_NUMBER = 1;
    private String source_;
    /**
     * <code>string source = 1;</code>
     */
    public String getSource() {
      return source_;
    }
    /**
     * Reached only from Builder.setSource after copyOnWrite. Null is rejected so source_ stays
     * non-null, while an empty string is stored and counts as unset, so writeTo omits it.
     */
    private void setSource(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      source_ = value;
    }

    public static final int COMMON_REQUEST_FIELD_NUMBER = 2;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra commonRequest_;
    /**
     * <code>.Extra common_request = 2;</code>
     */
    public boolean hasCommonRequest() {
      return commonRequest_ != null;
    }
    /**
     * Never returns null: an unset field yields the shared default Extra, so hasCommonRequest is
     * the way to tell an unset field from a set but empty one.
     */
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getCommonRequest() {
      return commonRequest_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : commonRequest_;
    }
    private void setCommonRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      commonRequest_ = value;
    }
    private void setCommonRequest(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      commonRequest_ = builderForValue.build();
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    private int version_;
    /**
     * <code>int32 version = 3;</code>
     */
    public int getVersion() {
      return version_;
    }
    private void setVersion(int value) {
      version_ = value;
    }

    public static final int KEYS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<String> keys_;
    /**
     * <code>repeated string keys = 4;</code>
     */
    public java.util.List<String> getKeysList() {
      return keys_;
    }
    public int getKeysCount() {
      return keys_.size();
    }
    public String getKeys(int index) {
      return keys_.get(index);
    }
    /**
     * The empty list from the constructor and any list frozen by MAKE_IMMUTABLE are not
     * modifiable, so the first add replaces keys_ with a mutable copy instead of writing into a
     * shared or frozen list.
     */
    private void ensureKeysIsMutable() {
      if (!keys_.isModifiable()) {
        keys_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(keys_);
      }
    }
    /**
     * Appends in call order and keeps duplicates; a null key is rejected before the list is
     * copied.
     */
    private void addKeys(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureKeysIsMutable();
      keys_.add(value);
    }
    /**
     * Appends every element of values to keys_ in iteration order through the library helper.
     */
    private void addAllKeys(
        java.lang.Iterable<? extends String> values) {
      ensureKeysIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, keys_);
    }

    /**
     * Writes fields in ascending field number and skips the empty source, a zero version and an
     * unset common request; every key is written with its own tag, an empty one included.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!source_.isEmpty()) {
        output.writeString(1, source_);
      }
      if (commonRequest_ != null) {
        output.writeMessage(2, getCommonRequest());
      }
      if (version_ != 0) {
        output.writeInt32(3, version_);
      }
      for (int i = 0; i < keys_.size(); i++) {
        output.writeString(4, keys_.get(i));
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize starts at -1 in the library base class, so the sum is computed once
      // and reused; this holds because a built message no longer changes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!source_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, source_);
      }
      if (commonRequest_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getCommonRequest());
      }
      if (version_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, version_);
      }
      {
        // Each key costs its length prefix plus its bytes. The tag for field 4 with the
        // length-delimited wire type is 34, which fits in one byte, hence one byte per key added
        // after the loop. Example: keys "a" and "bc" give (1+1)+(1+2)=5 data bytes plus 2 tag
        // bytes, 7 in all.
        int dataSize = 0;
        for (int i = 0; i < keys_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(keys_.get(i));
        }
        size += dataSize;
        size += 1 * keys_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ConfigRequest parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * Starts from the frozen default instance; the first setter call copies it through
     * copyOnWrite.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a fresh builder: its non-default source and version are taken, its
     * common request is carried over, and its keys are appended.
     */
    public static Builder newBuilder(ConfigRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ConfigRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConfigRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:ConfigRequest)
        ConfigRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string source = 1;</code>
       */
      public Builder setSource(String value) {
        // copyOnWrite gives the builder a private copy before the change, so a message already
        // returned by build keeps its values.
        copyOnWrite();
        instance.setSource(value);
        return this;
      }
      /**
       * <code>.Extra common_request = 2;</code>
       */
      public Builder setCommonRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setCommonRequest(value);
        return this;
      }
      public Builder setCommonRequest(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        instance.setCommonRequest(builderForValue.build());
        return this;
      }
      /**
       * <code>int32 version = 3;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>repeated string keys = 4;</code>
       */
      public Builder addKeys(String value) {
        copyOnWrite();
        instance.addKeys(value);
        return this;
      }
      public Builder addAllKeys(
          java.lang.Iterable<? extends String> values) {
        copyOnWrite();
        instance.addAllKeys(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ConfigRequest)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point the lite runtime calls to construct, freeze, merge, parse and find the
      // parser; the MethodToInvoke value picks the case, and any case not listed ends in
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConfigRequest();
        }
        // The runtime treats any non-null result as initialized; the message has no required
        // fields.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the keys list so a built message cannot be changed through getKeysList; the
        // other fields hold immutable values already.
        case MAKE_IMMUTABLE: {
          keys_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // The visitor decides each field. In a merge, a field of other replaces this one only when
        // other's value is non-default, a common request in both is merged field by field, and the
        // key lists are concatenated, e.g. keys [a] merged with [b] give [a, b].
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ConfigRequest other = (ConfigRequest) arg1;
          source_ = visitor.visitString(!source_.isEmpty(), source_,
              !other.source_.isEmpty(), other.source_);
          commonRequest_ = visitor.visitMessage(commonRequest_, other.commonRequest_);
          version_ = visitor.visitInt(version_ != 0, version_,
              other.version_ != 0, other.version_);
          keys_= visitor.visitList(keys_, other.keys_);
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
            // Reads tags until tag 0 at the end of input, or until skipField meets an end-group
            // tag; unknown fields are skipped rather than failing the parse.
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
                // Tags are the field number times 8 plus the wire type. 10 is field 1
                // length-delimited, 18 is field 2, 24 is field 3 as a varint and 34 is field 4. A
                // scalar seen twice keeps its later value.
                case 10: {
    
                  source_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  // When common_request occurs more than once, each new occurrence is parsed on
                  // its own and merged onto the earlier value, so their fields combine instead of
                  // replacing each other.
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (commonRequest_ != null) {
                    subBuilder = commonRequest_.toBuilder();
                  }
                  commonRequest_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(commonRequest_);
                    commonRequest_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 24: {
    
                  version_ = input.readInt32();
                  break;
                }
                case 34: {
                  // Each occurrence of tag 34 appends one key, after copying the list if it is
                  // still the shared empty one.
                  if (!keys_.isModifiable()) {
                    keys_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(keys_);
                  }
                  keys_.add(input.readStringRequireUtf8());
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped; the
            // unfinished message attached to it holds the fields read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return, so once its loop ends control falls through to this
        // case and returns the default instance; the parsed data is left in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field creates the parser once, even when
          // several threads ask for it at the same time.
          if (PARSER == null) {    synchronized (ConfigRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ConfigRequest>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ConfigRequest)
    private static final ConfigRequest DEFAULT_INSTANCE;
    static {
      // Frozen at class load; newBuilder and the parser start from it, so it must never be
      // mutated.
      DEFAULT_INSTANCE = new ConfigRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ConfigRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConfigRequest> PARSER;

    /**
     * Goes through getParserForType, which asks dynamicMethod for GET_PARSER and so returns the
     * lazily created PARSER.
     */
    public static com.google.protobuf.Parser<ConfigRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

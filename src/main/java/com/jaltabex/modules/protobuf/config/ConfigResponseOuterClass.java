// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ConfigResponseOuterClass.proto

package com.jaltabex.modules.protobuf.config;

/**
 * Holder for the ConfigResponse message: the remote config answer (66640750).
 */
public final class ConfigResponseOuterClass {
  private ConfigResponseOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ConfigResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ConfigResponse)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ConfigResponse}
   *
   * The config values keyed by config key.
   */
  public static final class ConfigResponse extends
      com.google.protobuf.GeneratedMessageLite<
          ConfigResponse, ConfigResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:ConfigResponse)
      ConfigResponseOrBuilder {
    /**
     * Nothing to set here: configs_ already starts as the empty map field at its declaration.
     */
    private ConfigResponse() {
    }
    public static final int CONFIGS_FIELD_NUMBER = 1;
    /**
     * The JVM initializes this nested class only on first access to defaultEntry, so the entry
     * prototype is built lazily. It describes each map entry as a small message with a string key
     * as field 1 and a ConfigItem value as field 2, and supplies the defaults used when an entry
     * omits either.
     */
    private static final class ConfigsDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          String, ConfigItem> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<String, ConfigItem>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.MESSAGE,
                  ConfigItem.getDefaultInstance());
    }
    /**
     * Starts as the library's shared empty map field, which is immutable; every write goes through
     * internalGetMutableConfigs or the parse branch, and both copy it first.
     */
    private com.google.protobuf.MapFieldLite<String, ConfigItem> configs_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, ConfigItem>
    internalGetConfigs() {
      return configs_;
    }
    /**
     * Copies on first write so that neither the shared empty map nor the frozen map of a built
     * message is changed.
     */
    private com.google.protobuf.MapFieldLite<String, ConfigItem>
    internalGetMutableConfigs() {
      if (!configs_.isMutable()) {
        configs_ = configs_.mutableCopy();
      }
      return configs_;
    }
    /**
     * <code>map&lt;string, .ConfigItem&gt; configs = 1;</code>
     */
    public int getConfigsCount() {
      return internalGetConfigs().size();
    }
    /**
     * Read-only view over the live map; a put through it throws UnsupportedOperationException, so
     * changes must go through the Builder.
     */
    public java.util.Map<String, ConfigItem> getConfigsMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetConfigs());
    }
    /**
     * Used only by the Builder's put methods, after copyOnWrite has given the builder its own
     * instance.
     */
    private java.util.Map<String, ConfigItem>
    getMutableConfigsMap() {
      return internalGetMutableConfigs();
    }

    /**
     * Each entry is written as its own occurrence of field 1 holding a nested key/value message.
     * Byte order follows the map's iteration order, and an empty map writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (java.util.Map.Entry<String, ConfigItem> entry
           : internalGetConfigs().entrySet()) {
        ConfigsDefaultEntryHolder.defaultEntry.serializeTo(
            output, 1, entry.getKey(), entry.getValue());
      }
    }

    /**
     * Sums the same per-entry encodings writeTo emits. Example: key "a" with value "x": key field
     * 1+1+1=3, ConfigItem body 1+1+1=3 wrapped as field 2 gives 1+1+3=5, entry body 8, and the
     * outer tag and length bring the total to 10 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (java.util.Map.Entry<String, ConfigItem> entry
           : internalGetConfigs().entrySet()) {
        size += ConfigsDefaultEntryHolder.defaultEntry
            .computeMessageSize(1, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ConfigResponse parseFrom(byte[] data) {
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
    public static Builder newBuilder(ConfigResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ConfigResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConfigResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:ConfigResponse)
        ConfigResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>map&lt;string, .ConfigItem&gt; configs = 1;</code>
       */
      public Builder putConfigs(
          String key,
          ConfigItem value) {
        if (key == null) { throw new java.lang.NullPointerException(); }
        if (value == null) { throw new java.lang.NullPointerException(); }
        copyOnWrite();
        instance.getMutableConfigsMap().put(key, value);
        return this;
      }
      /**
       * Copies every entry of values into the builder's map; keys already present take the new
       * values.
       */
      public Builder putAllConfigs(
          java.util.Map<String, ConfigItem> values) {
        copyOnWrite();
        instance.getMutableConfigsMap().putAll(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ConfigResponse)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConfigResponse();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the map so a built message cannot be changed through its map field.
        case MAKE_IMMUTABLE: {
          configs_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ConfigResponse other = (ConfigResponse) arg1;
          // In a merge, other's entries are put into this map, so equal keys take other's value:
          // this {a} merged with other {a, b} ends with other's values for both.
          configs_ = visitor.visitMap(
              configs_, other.internalGetConfigs());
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
                // Tag 10 is field 1 length-delimited. Each occurrence is one entry, parsed into
                // the map after it is made mutable; a key that appears twice ends with the later
                // entry's value.
                case 10: {
                  if (!configs_.isMutable()) {
                    configs_ = configs_.mutableCopy();
                  }
                  ConfigsDefaultEntryHolder.defaultEntry.parseInto(configs_, input, extensionRegistry);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod cannot throw checked exceptions; the unfinished
            // message keeps the entries parsed before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The stream merge case has no return and falls through here after its loop, returning the
        // default instance while the parsed map stays in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER field creates one parser even if threads
          // race on the first request.
          if (PARSER == null) {    synchronized (ConfigResponse.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ConfigResponse>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ConfigResponse)
    private static final ConfigResponse DEFAULT_INSTANCE;
    static {
      // Frozen at class load; builders and the parser copy from it, so its empty map is never
      // changed.
      DEFAULT_INSTANCE = new ConfigResponse();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ConfigResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ConfigResponse> PARSER;

    /**
     * Resolves through getParserForType to the GET_PARSER case, which creates PARSER on first use.
     */
    public static com.google.protobuf.Parser<ConfigResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public interface ConfigItemOrBuilder extends
        // @@protoc_insertion_point(interface_extends:ConfigItem)
        com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code ConfigItem}
     *
     * One config value.
     */
    public static final class ConfigItem extends
        com.google.protobuf.GeneratedMessageLite<
            ConfigItem, ConfigItem.Builder> implements
        // @@protoc_insertion_point(message_implements:ConfigItem)
        ConfigItemOrBuilder {
      /**
       * The empty string is the proto3 default, so value_ is never null and writeTo can test
       * isEmpty directly.
       */
      private ConfigItem() {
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
       * Reached only through Builder.setValue after copyOnWrite. Null is rejected, while an empty
       * string is stored and counts as unset.
       */
      private void setValue(String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        value_ = value;
      }

      /**
       * An empty value writes nothing, so a default ConfigItem serializes to zero bytes, though a
       * map entry still carries it as its value field.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (!value_.isEmpty()) {
          output.writeString(1, value_);
        }
      }

      /**
       * Matches writeTo's condition so the memoized size equals the bytes written. Example: value
       * "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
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
      public static ConfigItem parseFrom(byte[] data) {
        try {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw new RuntimeException(e);
        }
      }

      /**
       * Starts from the frozen default instance; the first setValue copies it.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Merges prototype in, so a non-empty value is taken and an empty one leaves the builder's
       * value empty.
       */
      public static Builder newBuilder(ConfigItem prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code ConfigItem}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            ConfigItem, Builder> implements
          // @@protoc_insertion_point(builder_implements:ConfigItem)
          ConfigItemOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * <code>string value = 1;</code>
         */
        public Builder setValue(String value) {
          // copyOnWrite first, so an item already returned by build, or already stored in a
          // ConfigResponse map, keeps its value.
          copyOnWrite();
          instance.setValue(value);
          return this;
        }

        // @@protoc_insertion_point(builder_scope:ConfigItem)
      }
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new ConfigItem();
          }
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // Nothing to freeze, since the only field is an immutable string.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            ConfigItem other = (ConfigItem) arg1;
            // In a merge, other's value replaces this one only when other's is non-empty.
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
                  // Tag 10 is field 1 length-delimited; the string must be valid UTF-8 or an
                  // InvalidProtocolBufferException is raised and wrapped below.
                  case 10: {
      
                    value_ = input.readStringRequireUtf8();
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped because dynamicMethod cannot throw checked exceptions; the unfinished
              // message carries whatever was read.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
          // Reached by fallthrough from the stream merge case, whose parsed value stays in this.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // Double-checked locking on the volatile PARSER field creates the parser once.
            if (PARSER == null) {    synchronized (ConfigItem.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<ConfigItem>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }


      // @@protoc_insertion_point(class_scope:ConfigItem)
      private static final ConfigItem DEFAULT_INSTANCE;
      static {
        // Frozen at class load; it also serves as the default value in ConfigResponse's map
        // entries, so it must never be changed.
        DEFAULT_INSTANCE = new ConfigItem();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static ConfigItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<ConfigItem> PARSER;

      /**
       * Resolves through getParserForType to the GET_PARSER case.
       */
      public static com.google.protobuf.Parser<ConfigItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: FlagsHolder.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the Flags message: the bind-status answer (66642207).
 */
public final class FlagsHolder {
  /**
   * The outer class only scopes the nested message types; its private constructor keeps it from
   * being instantiated anywhere else.
   */
  private FlagsHolder() {}
  /**
   * This method is empty because no extensions are declared here, so a registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The interface declares no accessors; it only ties the message and its builder to one reader
   * type.
   */
  public interface FlagsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Flags)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Flags}
   *
   * True when the user has a bound media account.
   */
  public static final class Flags extends
      com.google.protobuf.GeneratedMessageLite<
          Flags, Flags.Builder> implements
      // @@protoc_insertion_point(message_implements:Flags)
      FlagsOrBuilder {
    /**
     * No initialization is needed, because enabled_ starts false, which is the proto3 default.
     */
    private Flags() {
    }
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    /**
     * <code>bool enabled = 1;</code>
     */
    public boolean isEnabled() {
      return enabled_;
    }
    /**
     * In this code the setter is called only from the builder, after copyOnWrite has made a
     * private copy.
     */
    private void setEnabled(boolean value) {
      enabled_ = value;
    }

    /**
     * False is the default and is skipped, so a Flags with enabled false serializes to zero bytes.
     * True serializes to two bytes: tag 8, then 1.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (enabled_ != false) {
        output.writeBool(1, enabled_);
      }
    }

    /**
     * The total is cached after the first call and follows the same rule as writeTo. True gives
     * computeBoolSize = 1 tag byte + 1 value byte = 2; false gives 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (enabled_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, enabled_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Flags parseFrom(byte[] data) {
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
    public static Flags fromBytes(byte[] data) {
      // This parses exactly as parseFrom does, with the same unchecked rethrow, so either name
      // gives callers the same result.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the frozen default, and the first setEnabled copies it before
     * changing anything.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Flags prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Flags}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Flags, Builder> implements
        // @@protoc_insertion_point(builder_implements:Flags)
        FlagsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>bool enabled = 1;</code>
       */
      public Builder setEnabled(boolean value) {
        // copyOnWrite keeps any Flags already returned by build() unchanged.
        copyOnWrite();
        instance.setEnabled(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Flags)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Flags();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // A single boolean has nothing to freeze, so null is returned.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Presence for a proto3 bool means "is true". With the merge visitor, a true in other sets
        // this to true, while a false in other leaves this value as it is.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Flags other = (Flags) arg1;
          enabled_ = visitor.visitBoolean(enabled_ != false, enabled_,
              other.enabled_ != false, other.enabled_);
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
              // readTag returns 0 at the end of input, which ends the loop. Tag 8 is field 1 as a
              // varint; any other tag is skipped, and an end-group tag also stops the loop.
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
                case 8: {
    
                  // readBool treats any non-zero varint as true. If the field appears twice, the
                  // last value wins.
                  enabled_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached before wrapping, and a plain IOException is
            // first converted into the protobuf exception type.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed MERGE_FROM_STREAM falls through into this case and returns the default
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates one shared parser the first time
          // any thread asks.
          if (PARSER == null) {    synchronized (Flags.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Flags>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Flags)
    private static final Flags DEFAULT_INSTANCE;
    static {
      // The default is built and frozen at class load; newBuilder and both parse methods start
      // from it.
      DEFAULT_INSTANCE = new Flags();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Flags getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Flags> PARSER;

    public static com.google.protobuf.Parser<Flags> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

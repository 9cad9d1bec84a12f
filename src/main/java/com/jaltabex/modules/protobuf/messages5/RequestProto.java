// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: RequestProto.proto

package com.jaltabex.modules.protobuf.messages5;

/**
 * Holder for the Request message: the followed-accounts page request (66640402).
 */
public final class RequestProto {
  /**
   * Only static members and nested types are used, so this holder is never instantiated.
   */
  private RequestProto() {}
  /**
   * Request declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; Request and its Builder both implement it.
   */
  public interface RequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Request)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Request}
   *
   * The paging header and the caller's token (key).
   */
  public static final class Request extends
      com.google.protobuf.GeneratedMessageLite<
          Request, Request.Builder> implements
      // @@protoc_insertion_point(message_implements:Request)
      RequestOrBuilder {
    /**
     * key_ starts as the empty string because writeTo, getSerializedSize and VISIT all call
     * key_.isEmpty(), which a null would break.
     */
    private Request() {
      key_ = "";
    }
    public static final int HEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header is absent; hasHeader, writeTo and getSerializedSize all test this
     * field directly.
     */
    private com.jaltabex.modules.protobuf.detail.CommonProto.Header header_;
    /**
     * <code>.Header header = 1;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.CommonProto.Header getHeader() {
      // Never returns null: an absent header yields the frozen shared default instance, so callers
      // cannot tell absent from present-but-empty here.
      return header_ == null ? com.jaltabex.modules.protobuf.detail.CommonProto.Header.getDefaultInstance() : header_;
    }
    private void setHeader(com.jaltabex.modules.protobuf.detail.CommonProto.Header value) {
      if (value == null) {
        // A null value throws instead of clearing the field, so once a header is set hasHeader
        // stays true.
        throw new NullPointerException();
      }
      header_ = value;
    }
    private void setHeader(
        com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder builderForValue) {
      // The builder is built at call time, so later changes to builderForValue do not reach this
      // message.
      header_ = builderForValue.build();
    }

    public static final int KEY_FIELD_NUMBER = 2;
    /**
     * An empty string counts as unset: it is neither written nor sized, and a merge does not copy
     * it over a non-empty key.
     */
    private String key_;
    /**
     * <code>string key = 2;</code>
     */
    public String getKey() {
      return key_;
    }
    private void setKey(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      key_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A present header is written even when all its fields are default, costing 2 bytes: tag 10
      // plus a zero length.
      if (header_ != null) {
        output.writeMessage(1, getHeader());
      }
      // For example, key "abc" is written as tag 18, length 3 and three bytes, 5 bytes in all.
      if (!key_.isEmpty()) {
        output.writeString(2, key_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; each skip condition below must match writeTo, or the length
      // prefixes of enclosing messages come out wrong.
      if (size != -1) return size;

      size = 0;
      if (header_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getHeader());
      }
      if (!key_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, key_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Request parseFrom(byte[] data) {
      try {
        // An empty array parses to a message with no header and an empty key.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The checked exception is wrapped unchecked, so callers need no throws clause; the cause
        // keeps the parse error.
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // Starts from the frozen default; copyOnWrite gives the builder its own instance before the
      // first change.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Request prototype) {
      // The merge copies the prototype's header and any non-empty key onto the default, which
      // yields an equal message.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Request}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Request, Builder> implements
        // @@protoc_insertion_point(builder_implements:Request)
        RequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Header header = 1;</code>
       */
      public Builder setHeader(com.jaltabex.modules.protobuf.detail.CommonProto.Header value) {
        // copyOnWrite is needed before each change so a message already returned by build() is not
        // altered.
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
       * <code>string key = 2;</code>
       */
      public Builder setKey(String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Request)
    }
    /**
     * fallthrough is needed because MERGE_FROM_STREAM has no return and runs on into
     * GET_DEFAULT_INSTANCE.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Request();
        }
        case IS_INITIALIZED: {
          // A non-null result signals the message is initialized; neither header nor key is
          // required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, as Request holds no lists or maps.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Request other = (Request) arg1;
          // Under a merge, visitMessage merges both headers field by field when both are present,
          // otherwise it keeps whichever is non-null.
          header_ = visitor.visitMessage(header_, other.header_);
          // Emptiness serves as the presence flag, so a merge takes the other key only when that
          // key is non-empty.
          key_ = visitor.visitString(!key_.isEmpty(), key_,
              !other.key_.isEmpty(), other.key_);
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
              // A tag is field number << 3 | wire type: 10 is field 1 and 18 is field 2, both
              // length-delimited; 0 marks end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField returns false on an end-group tag, which ends this message; other
                  // unknown fields are skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder subBuilder = null;
                  // If field 1 occurs again, the earlier header becomes a builder and the new one
                  // is merged into it rather than replacing it.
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
                case 18: {
    
                  // Invalid UTF-8 throws here and fails the whole parse; a repeated key keeps the
                  // last value.
                  key_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped with the
            // partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is first turned into an InvalidProtocolBufferException, so
            // callers see one exception type as the cause.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Parsed values are stored in this instance; the value returned after a merge carries none
        // of them.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking; it relies on PARSER being volatile so a half-built parser is
          // never seen.
          if (PARSER == null) {    synchronized (Request.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Request>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a method value not handled by any case above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Request)
    private static final Request DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Request();
      // Frozen because newBuilder, parsing and getDefaultInstance all share this one instance,
      // which must never change.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Request getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Request> PARSER;

    public static com.google.protobuf.Parser<Request> parser() {
      // Resolves through GET_PARSER, so the parser is created on first use and then shared.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

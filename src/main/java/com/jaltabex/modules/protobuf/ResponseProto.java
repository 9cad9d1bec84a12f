// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ResponseProto.proto

package com.jaltabex.modules.protobuf;

/**
 * Holder for the Response message: the business status a server puts in the payload of a
 * packet that is not a success (read by PacketResult).
 */
public final class ResponseProto {
  /**
   * Only the nested Response class and its static methods are meant for use; the holder itself
   * cannot be instantiated.
   */
  private ResponseProto() {}
  /**
   * The body is empty because Response defines no extension fields, so the registry passed in is
   * not changed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Response)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Response}
   *
   * The server's return code and message.
   */
  public static final class Response extends
      com.google.protobuf.GeneratedMessageLite<
          Response, Response.Builder> implements
      // @@protoc_insertion_point(message_implements:Response)
      ResponseOrBuilder {
    /**
     * Both fields start as "" so the isEmpty checks never see null; an untouched Response, like
     * DEFAULT_INSTANCE, serialises to zero bytes.
     */
    private Response() {
      retcode_ = "";
      retmsg_ = "";
    }
    public static final int RETCODE_FIELD_NUMBER = 1;
    /**
     * The return code is a string, not a number, so comparing codes means comparing text; "" means
     * no code was sent, since writeTo leaves out empty values.
     */
    private String retcode_;
    /**
     * <code>string retcode = 1;</code>
     */
    public String getRetcode() {
      return retcode_;
    }
    /**
     * Rejects null before assigning, so retcode_ keeps its previous value; in this code it is
     * reached only through Builder.setRetcode.
     */
    private void setRetcode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      retcode_ = value;
    }

    public static final int RETMSG_FIELD_NUMBER = 2;
    private String retmsg_;
    /**
     * <code>string retmsg = 2;</code>
     */
    public String getRetmsg() {
      return retmsg_;
    }
    private void setRetmsg(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      retmsg_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The rule is the same as in DeviceInfo: fields go in ascending order, empty strings are
      // skipped, and the conditions match getSerializedSize so the computed size equals the bytes
      // written.
      if (!retcode_.isEmpty()) {
        output.writeString(1, retcode_);
      }
      if (!retmsg_.isEmpty()) {
        output.writeString(2, retmsg_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, retcode "0" and retmsg "ok" give (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
      if (!retcode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, retcode_);
      }
      if (!retmsg_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, retmsg_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Response parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The original parse exception stays reachable through getCause().
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Response prototype) {
      // Copies only the prototype's non-empty fields, so a prototype with retcode "1" and an empty
      // retmsg gives a builder with just retcode set.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Response}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Response, Builder> implements
        // @@protoc_insertion_point(builder_implements:Response)
        ResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string retcode = 1;</code>
       */
      public Builder setRetcode(String value) {
        // copyOnWrite comes first so a message already built is not changed; a null value then
        // throws from the private setter, and returning this allows chaining.
        copyOnWrite();
        instance.setRetcode(value);
        return this;
      }
      /**
       * <code>string retmsg = 2;</code>
       */
      public Builder setRetmsg(String value) {
        copyOnWrite();
        instance.setRetmsg(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Response)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Response();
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
          Response other = (Response) arg1;
          // In a merge the other message's non-empty value wins, so merging {retcode "1", retmsg
          // "a"} with {retcode "", retmsg "b"} gives retcode "1" and retmsg "b".
          retcode_ = visitor.visitString(!retcode_.isEmpty(), retcode_,
              !other.retcode_.isEmpty(), other.retcode_);
          retmsg_ = visitor.visitString(!retmsg_.isEmpty(), retmsg_,
              !other.retmsg_.isEmpty(), other.retmsg_);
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
              // A tag of 0 ends the loop; tags 10 and 18 are fields 1 and 2 as length-delimited
              // values ((n << 3) | 2). Other tags are skipped and dropped, and a repeated field
              // keeps its last value.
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
    
                  retcode_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  retmsg_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod declares no checked exceptions; the partly read
            // Response is attached to the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After a clean read, MERGE_FROM_STREAM falls through to this case, which returns
        // DEFAULT_INSTANCE while the fields read stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking over the volatile PARSER ensures that only one parser is
          // created even when several threads ask at once.
          if (PARSER == null) {    synchronized (Response.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Response>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Response)
    private static final Response DEFAULT_INSTANCE;
    static {
      // Created and frozen at class load; newBuilder and parseFrom start from it, so it stays
      // all-empty.
      DEFAULT_INSTANCE = new Response();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Response> PARSER;

    public static com.google.protobuf.Parser<Response> parser() {
      // The first call creates the parser through GET_PARSER, and later calls reuse it.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

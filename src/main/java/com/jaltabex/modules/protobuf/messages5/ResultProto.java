// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ResultProto.proto

package com.jaltabex.modules.protobuf.messages5;

/**
 * Holder for the Result message: the answer to following or unfollowing a media account
 * (66640400, 66640401).
 */
public final class ResultProto {
  /**
   * Only static members and nested types are used, so this holder is never instantiated.
   */
  private ResultProto() {}
  /**
   * Result declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own; Result and its Builder both implement it.
   */
  public interface ResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Result)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Result}
   *
   * True when the change was stored.
   */
  public static final class Result extends
      com.google.protobuf.GeneratedMessageLite<
          Result, Result.Builder> implements
      // @@protoc_insertion_point(message_implements:Result)
      ResultOrBuilder {
    /**
     * No setup is needed: success_ starts false, which is also its unset value.
     */
    private Result() {
    }
    public static final int SUCCESS_FIELD_NUMBER = 1;
    /**
     * false counts as unset: it is not written, so an empty array and an explicit false parse
     * alike.
     */
    private boolean success_;
    /**
     * <code>bool success = 1;</code>
     */
    public boolean getSuccess() {
      return success_;
    }
    private void setSuccess(boolean value) {
      success_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // true is written as tag 8 and value 1, 2 bytes in all; false writes nothing, so a false
      // result serializes to zero bytes.
      if (success_ != false) {
        output.writeBool(1, success_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; the skip condition below must match writeTo, or enclosing
      // length prefixes come out wrong.
      if (size != -1) return size;

      size = 0;
      if (success_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, success_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Result parseFrom(byte[] data) {
      try {
        // An empty array parses to a Result whose success is false.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The checked exception is wrapped unchecked, so callers need no throws clause; the cause
        // keeps the parse error.
        throw new RuntimeException(e);
      }
    }
    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Result parseFromBytes(byte[] data) {
      // Same parse path and same unchecked wrapping as parseFrom, under a second name.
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
    public static Builder newBuilder(Result prototype) {
      // The merge copies success only when the prototype holds true, which still yields an equal
      // message since false is the default.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Result}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Result, Builder> implements
        // @@protoc_insertion_point(builder_implements:Result)
        ResultOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>bool success = 1;</code>
       */
      public Builder setSuccess(boolean value) {
        // copyOnWrite is needed before the change so a message already returned by build() is not
        // altered.
        copyOnWrite();
        instance.setSuccess(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Result)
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
          return new Result();
        }
        case IS_INITIALIZED: {
          // A non-null result signals the message is initialized; success is not required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, as Result holds only a boolean.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Result other = (Result) arg1;
          // The value itself acts as the presence flag, so a merge can set true but never
          // overwrite true with false.
          success_ = visitor.visitBoolean(success_ != false, success_,
              other.success_ != false, other.success_);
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
              // Tag 8 is field 1 as a varint (1 << 3 | 0); 0 marks end of input.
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
                case 8: {
    
                  // readBool treats any non-zero varint as true; if the field repeats, the last
                  // value wins.
                  success_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped with the
            // partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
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
          if (PARSER == null) {    synchronized (Result.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Result>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a method value not handled by any case above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Result)
    private static final Result DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Result();
      // Frozen because newBuilder, parsing and getDefaultInstance all share this one instance,
      // which must never change.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Result getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Result> PARSER;

    public static com.google.protobuf.Parser<Result> parser() {
      // Resolves through GET_PARSER, so the parser is created on first use and then shared.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

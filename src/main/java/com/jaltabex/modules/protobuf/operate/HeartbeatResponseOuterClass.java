// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: HeartbeatResponseOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the HeartbeatResponse message: the answer to a heartbeat (66640212).
 */
public final class HeartbeatResponseOuterClass {
  /**
   * The constructor is private because the class only serves as a holder for the nested message
   * types.
   */
  private HeartbeatResponseOuterClass() {}
  /**
   * Left empty because no extensions are declared here, so any registry passed in comes back
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface HeartbeatResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:HeartbeatResponse)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code HeartbeatResponse}
   *
   * When the user's current state expires (epoch milliseconds).
   */
  public static final class HeartbeatResponse extends
      com.google.protobuf.GeneratedMessageLite<
          HeartbeatResponse, HeartbeatResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:HeartbeatResponse)
      HeartbeatResponseOrBuilder {
    /**
     * Nothing to set up: expireTime_ keeps Java's default 0, which is also the proto3 default for
     * an int64.
     */
    private HeartbeatResponse() {
    }
    public static final int EXPIRE_TIME_FIELD_NUMBER = 1;
    /**
     * Zero stands for both "not set" and an explicit 0, because a proto3 int64 carries no presence
     * flag.
     */
    private long expireTime_;
    /**
     * <code>int64 expire_time = 1;</code>
     */
    public long getExpireTime() {
      return expireTime_;
    }
    /**
     * Private, so the value only changes through Builder.setExpireTime after copyOnWrite has run.
     */
    private void setExpireTime(long value) {
      expireTime_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A zero value is skipped, so a response holding expire time 0 serializes to no bytes at
      // all.
      if (expireTime_ != 0L) {
        output.writeInt64(1, expireTime_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize begins at -1; the first call stores the total, and later calls
      // return it without walking the field again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (expireTime_ != 0L) {
        // One tag byte plus the varint of the value: 1,700,000,000,000 needs 41 bits, so six
        // varint bytes and seven in total; a negative value always takes ten varint bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, expireTime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static HeartbeatResponse parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static Builder newBuilder() {
      // The returned builder holds its own mutable instance, so setting fields on it leaves
      // DEFAULT_INSTANCE as it was.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HeartbeatResponse prototype) {
      // The merge copies the prototype's expire time only when it is non-zero, which for a single
      // field amounts to a copy.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HeartbeatResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HeartbeatResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:HeartbeatResponse)
        HeartbeatResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>int64 expire_time = 1;</code>
       */
      public Builder setExpireTime(long value) {
        // copyOnWrite gives the builder a fresh instance if build() already handed the current one
        // out, so earlier results keep their value.
        copyOnWrite();
        instance.setExpireTime(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HeartbeatResponse)
    }
    /**
     * The lite runtime routes every generic operation through this switch; the fallthrough warning
     * is silenced because MERGE_FROM_STREAM has no return of its own.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HeartbeatResponse();
        }
        case IS_INITIALIZED: {
          // Any non-null result means "initialized"; there are no required fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // A single long field needs no freezing, so there is nothing to do here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HeartbeatResponse other = (HeartbeatResponse) arg1;
          // With MergeFromVisitor the other value wins only when it is non-zero: 5 merged with 0
          // stays 5, while 5 merged with 9 becomes 9.
          expireTime_ = visitor.visitLong(expireTime_ != 0L, expireTime_,
              other.expireTime_ != 0L, other.expireTime_);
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
              // readTag yields 0 at the end of the input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are read past and discarded; skipField returns false on an
                  // end-group tag, which also stops parsing.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 shifted left three bits with wire type 0 (varint); if the field
                // repeats, the last value read wins.
                case 8: {
    
                  expireTime_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped
            // unchecked, with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first turned into the same parse-error type, so callers see
            // one kind of failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A successful stream merge falls through into this case and returns DEFAULT_INSTANCE; the
        // parsed value itself is already in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER is read without a lock and only created
          // under the class lock, so at most one parser is stored.
          if (PARSER == null) {    synchronized (HeartbeatResponse.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<HeartbeatResponse>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:HeartbeatResponse)
    private static final HeartbeatResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HeartbeatResponse();
      // Frozen once during class loading; getDefaultInstance, newBuilder and parseFrom all start
      // from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HeartbeatResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HeartbeatResponse> PARSER;

    public static com.google.protobuf.Parser<HeartbeatResponse> parser() {
      // Goes through the GET_PARSER case, so the first call creates the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

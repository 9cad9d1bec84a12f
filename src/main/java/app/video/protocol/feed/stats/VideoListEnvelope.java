// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: VideoListEnvelope.proto

package app.video.protocol.feed.stats;

/**
 * Holder for the VideoListCallback message: the answer to the video-list config request
 * (66640804). Its caller reads no field of it.
 */
public final class VideoListEnvelope {
  private VideoListEnvelope() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface VideoListCallbackOrBuilder extends
      // @@protoc_insertion_point(interface_extends:VideoListCallback)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code VideoListCallback}
   *
   * No fields are read from this answer.
   */
  public static final class VideoListCallback extends
      com.google.protobuf.GeneratedMessageLite<
          VideoListCallback, VideoListCallback.Builder> implements
      // @@protoc_insertion_point(message_implements:VideoListCallback)
      VideoListCallbackOrBuilder {
    private VideoListCallback() {
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static VideoListCallback parseFrom(byte[] data) {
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
    public static Builder newBuilder(VideoListCallback prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code VideoListCallback}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          VideoListCallback, Builder> implements
        // @@protoc_insertion_point(builder_implements:VideoListCallback)
        VideoListCallbackOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:VideoListCallback)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new VideoListCallback();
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
          VideoListCallback other = (VideoListCallback) arg1;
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
          if (PARSER == null) {    synchronized (VideoListCallback.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<VideoListCallback>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:VideoListCallback)
    private static final VideoListCallback DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VideoListCallback();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoListCallback getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VideoListCallback> PARSER;

    public static com.google.protobuf.Parser<VideoListCallback> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

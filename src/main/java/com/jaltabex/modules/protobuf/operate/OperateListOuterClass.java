// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: OperateListOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the OperateListResponse message: the answer to the operate list requests
 * (66640210, 66640211).
 */
public final class OperateListOuterClass {
  /**
   * A holder for the nested response type only; it cannot be instantiated.
   */
  private OperateListOuterClass() {}
  /**
   * The response declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Carries no accessors; it only lets the response and its builder share the MessageLiteOrBuilder
   * type.
   */
  public interface OperateListResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:OperateListResponse)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code OperateListResponse}
   *
   * One group per video (66640210) or a single group (66640211).
   */
  public static final class OperateListResponse extends
      com.google.protobuf.GeneratedMessageLite<
          OperateListResponse, OperateListResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:OperateListResponse)
      OperateListResponseOrBuilder {
    /**
     * The only field starts as the library's shared empty list, which is swapped for a mutable
     * copy on the first add.
     */
    private OperateListResponse() {
      group_ = emptyProtobufList();
    }
    /**
     * Changed only when a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * Field 1 with wire type 2 gives the tag 10 read in MERGE_FROM_STREAM (1 << 3 | 2 = 10).
     */
    public static final int GROUP_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<OperateGroupOuterClass.OperateGroup> group_;
    /**
     * <code>repeated .OperateGroup group = 1;</code>
     */
    public java.util.List<OperateGroupOuterClass.OperateGroup> getGroupList() {
      // The backing list itself is returned; after MAKE_IMMUTABLE has run on this instance it
      // rejects changes.
      return group_;
    }
    public int getGroupCount() {
      return group_.size();
    }
    public OperateGroupOuterClass.OperateGroup getGroup(int index) {
      // An index outside 0 to getGroupCount() - 1 throws IndexOutOfBoundsException from the list.
      return group_.get(index);
    }
    private void ensureGroupIsMutable() {
      // The shared empty list and a frozen list cannot be added to, so a mutable copy replaces
      // group_ first.
      if (!group_.isModifiable()) {
        group_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(group_);
      }
    }
    private void addGroup(OperateGroupOuterClass.OperateGroup value) {
      // Null is refused before any copy is made, so a failed call leaves the list unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupIsMutable();
      group_.add(value);
    }
    private void addAllGroup(
        java.lang.Iterable<? extends OperateGroupOuterClass.OperateGroup> values) {
      // The copy is made before the library's addAll appends each group to group_.
      ensureGroupIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, group_);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each group becomes its own length-delimited field 1 entry in list order; a response with
      // no groups writes zero bytes.
      for (int i = 0; i < group_.size(); i++) {
        output.writeMessage(1, group_.get(i));
      }
    }

    public int getSerializedSize() {
      // -1 marks a size not computed yet; edits happen on a fresh copy from copyOnWrite, which
      // starts at -1.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each entry counts its tag, its length prefix and the group's own getSerializedSize, so
      // this sum must cover the same groups writeTo writes.
      for (int i = 0; i < group_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, group_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static OperateListResponse parseFrom(byte[] data) {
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
    public static Builder newBuilder(OperateListResponse prototype) {
      // Merging the prototype into an empty builder appends all of its groups.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code OperateListResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OperateListResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:OperateListResponse)
        OperateListResponseOrBuilder {
      private Builder() {
        // Shares the frozen default until the first add, whose copyOnWrite gives the builder a
        // private instance.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .OperateGroup group = 1;</code>
       */
      public Builder addGroup(OperateGroupOuterClass.OperateGroup value) {
        copyOnWrite();
        instance.addGroup(value);
        return this;
      }
      public Builder addAllGroup(
          java.lang.Iterable<? extends OperateGroupOuterClass.OperateGroup> values) {
        copyOnWrite();
        instance.addAllGroup(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:OperateListResponse)
    }
    /**
     * The stream case has no return and falls into GET_DEFAULT_INSTANCE after the loop, hence the
     * suppressed fallthrough warning.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OperateListResponse();
        }
        // Nothing is required here, so a non-null answer is returned without any check.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes only this list; the groups inside it are frozen when each is parsed or built.
          group_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OperateListResponse other = (OperateListResponse) arg1;
          // The merge visitor appends the other response's groups after the current ones; only on
          // a merge are the bit fields combined.
          group_= visitor.visitList(group_, other.group_);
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
            // Stops at tag 0 or when skipField reports a message-ending tag; any other unmatched
            // tag is skipped and dropped.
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
                case 10: {
                  // Each tag 10 entry is parsed as one OperateGroup through that type's parser and
                  // appended, so groups keep their wire order; two entries with the same id stay
                  // separate groups.
                  if (!group_.isModifiable()) {
                    group_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(group_);
                  }
                  group_.add(
                      input.readMessage(OperateGroupOuterClass.OperateGroup.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error rides as the cause
            // of an unchecked exception, with the partly read response attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O failures are converted to the same exception type, keeping their message.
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
          // The volatile PARSER is checked again under the class lock, so only one parser is ever
          // created.
          if (PARSER == null) {    synchronized (OperateListResponse.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<OperateListResponse>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any operation not handled above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:OperateListResponse)
    private static final OperateListResponse DEFAULT_INSTANCE;
    static {
      // Frozen right away so the default that new instances and builders start from cannot be
      // changed.
      DEFAULT_INSTANCE = new OperateListResponse();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OperateListResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OperateListResponse> PARSER;

    public static com.google.protobuf.Parser<OperateListResponse> parser() {
      // Routed through dynamicMethod's GET_PARSER case, where the parser is created on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

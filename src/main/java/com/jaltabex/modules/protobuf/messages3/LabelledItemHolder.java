// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: LabelledItemHolder.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the LabelledItem message: the nickname change request (66642101).
 */
public final class LabelledItemHolder {
  /**
   * The outer class only scopes the nested message types; its private constructor keeps it from
   * being instantiated anywhere else.
   */
  private LabelledItemHolder() {}
  /**
   * This method is empty because no extensions are declared here, so the registry is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The interface declares no accessors; it only ties the message and its builder to one reader
   * type.
   */
  public interface LabelledItemOrBuilder extends
      // @@protoc_insertion_point(interface_extends:LabelledItem)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code LabelledItem}
   *
   * The new nickname (label) and the request context (detail).
   */
  public static final class LabelledItem extends
      com.google.protobuf.GeneratedMessageLite<
          LabelledItem, LabelledItem.LabelledItemBuilder> implements
      // @@protoc_insertion_point(message_implements:LabelledItem)
      LabelledItemOrBuilder {
    /**
     * Only label needs a start value. detail_ stays null, which means the detail is absent.
     */
    private LabelledItem() {
      label_ = "";
    }
    public static final int LABEL_FIELD_NUMBER = 1;
    private String label_;
    /**
     * <code>string label = 1;</code>
     */
    public String getLabel() {
      return label_;
    }
    /**
     * Rejecting null keeps label_ non-null, which writeTo, getSerializedSize and the visit all
     * rely on when they call isEmpty.
     */
    private void setLabel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      label_ = value;
    }

    public static final int DETAIL_FIELD_NUMBER = 2;
    /**
     * Unlike the string field, this message field has explicit presence: null means absent, and
     * hasDetail reports exactly that.
     */
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra detail_;
    /**
     * <code>.Extra detail = 2;</code>
     */
    public boolean hasDetail() {
      return detail_ != null;
    }
    /**
     * This never returns null: when the detail is absent, the shared default Extra comes back.
     * Callers must use hasDetail to tell a missing detail from an empty one.
     */
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getDetail() {
      return detail_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : detail_;
    }
    private void setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      detail_ = value;
    }
    /**
     * The builder's current state is built into a fixed value, so changes made to that builder
     * afterwards do not reach this message.
     */
    private void setDetail(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      detail_ = builderForValue.build();
    }

    /**
     * label is skipped when empty, but detail is written whenever it is set, even if the Extra
     * itself is empty. In that case tag 18 with length 0 goes out, so presence survives a round
     * trip.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!label_.isEmpty()) {
        output.writeString(1, label_);
      }
      if (detail_ != null) {
        output.writeMessage(2, getDetail());
      }
    }

    /**
     * For example, label "bob" gives 1 tag + 1 length + 3 = 5, and an empty detail adds 1 tag + 1
     * length + 0 = 2, for a total of 7. The total is cached after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!label_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, label_);
      }
      if (detail_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getDetail());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static LabelledItem parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the frozen default, and the first setter copies it before changing
     * anything.
     */
    public static LabelledItemBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static LabelledItemBuilder newBuilder(LabelledItem prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code LabelledItem}
     */
    public static final class LabelledItemBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LabelledItem, LabelledItemBuilder> implements
        // @@protoc_insertion_point(builder_implements:LabelledItem)
        LabelledItemOrBuilder {
      private LabelledItemBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string label = 1;</code>
       */
      public LabelledItemBuilder setLabel(String value) {
        // copyOnWrite keeps any LabelledItem already returned by build() unchanged.
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      /**
       * <code>.Extra detail = 2;</code>
       */
      public LabelledItemBuilder setDetail(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setDetail(value);
        return this;
      }
      public LabelledItemBuilder setDetail(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        // The Extra is built first, then passed to the null-checked setter, so the message keeps a
        // snapshot rather than the builder.
        copyOnWrite();
        instance.setDetail(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LabelledItem)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LabelledItem();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new LabelledItemBuilder();
        }
        // label follows the non-empty presence rule. For detail, the merge visitor combines both
        // messages when both are present, rather than replacing one with the other.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LabelledItem other = (LabelledItem) arg1;
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
          detail_ = visitor.visitMessage(detail_, other.detail_);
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
              // readTag returns 0 at the end of input, which ends the loop. Tags 10 and 18 are
              // fields 1 and 2, both length-delimited; other tags are skipped, and an end-group
              // tag also stops the loop.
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
    
                  label_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  // When detail appears more than once, the new Extra is read and then merged onto
                  // a builder of the earlier one. Fields from both occurrences combine instead of
                  // the last replacing the first.
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (detail_ != null) {
                    subBuilder = detail_.toBuilder();
                  }
                  detail_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(detail_);
                    detail_ = subBuilder.buildPartial();
                  }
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
          if (PARSER == null) {    synchronized (LabelledItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<LabelledItem>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:LabelledItem)
    private static final LabelledItem DEFAULT_INSTANCE;
    static {
      // The default is built and frozen at class load; getDetail's sibling default, newBuilder and
      // parseFrom all start from such shared instances.
      DEFAULT_INSTANCE = new LabelledItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LabelledItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LabelledItem> PARSER;

    /**
     * getParserForType asks dynamicMethod for GET_PARSER, so this returns the lazily created
     * PARSER.
     */
    public static com.google.protobuf.Parser<LabelledItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

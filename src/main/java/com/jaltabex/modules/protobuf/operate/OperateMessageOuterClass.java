// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: OperateMessageOuterClass.proto

package com.jaltabex.modules.protobuf.operate;

/**
 * Holder for the operate list request (66640210): ContainerMessage and its per-video
 * TextListMessage entries.
 */
public final class OperateMessageOuterClass {
  /**
   * Only static members and nested types are used; the private constructor keeps this holder from
   * being instantiated.
   */
  private OperateMessageOuterClass() {}
  /**
   * No extensions are declared for these messages, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Shared by TextListMessage and its builder; it declares no accessors, so reads go through the
   * concrete classes.
   */
  public interface TextListMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:TextListMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code TextListMessage}
   *
   * One video of the page: its id (label), its author media id (comment) and its topics (tags).
   */
  public static final class TextListMessage extends
      com.google.protobuf.GeneratedMessageLite<
          TextListMessage, TextListMessage.TextListMessageBuilder> implements
      // @@protoc_insertion_point(message_implements:TextListMessage)
      TextListMessageOrBuilder {
    /**
     * Strings start as "" and tags as the shared empty list, so no field is ever null; the isEmpty
     * checks in writeTo, getSerializedSize and merging rely on that.
     */
    private TextListMessage() {
      label_ = "";
      comment_ = "";
      tags_ = emptyProtobufList();
    }
    /**
     * Only touched during a merge, where the other message's bits are ORed in; no setter here
     * reads or writes it.
     */
    private int bitField0_;
    public static final int LABEL_FIELD_NUMBER = 1;
    private String label_;
    /**
     * <code>string label = 1;</code>
     */
    public String getLabel() {
      return label_;
    }
    /**
     * Private; changes come through TextListMessageBuilder, which copies before calling it. Null
     * is rejected so label_ stays non-null.
     */
    private void setLabel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      label_ = value;
    }

    public static final int COMMENT_FIELD_NUMBER = 2;
    private String comment_;
    /**
     * <code>string comment = 2;</code>
     */
    public String getComment() {
      return comment_;
    }
    private void setComment(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      comment_ = value;
    }

    public static final int TAGS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<String> tags_;
    /**
     * <code>repeated string tags = 3;</code>
     */
    public java.util.List<String> getTagsList() {
      // Returns the backing list itself, not a copy.
      return tags_;
    }
    public int getTagsCount() {
      return tags_.size();
    }
    public String getTags(int index) {
      return tags_.get(index);
    }
    /**
     * The list may still be the shared empty list or one frozen by MAKE_IMMUTABLE, so a mutable
     * copy is swapped in before the first add.
     */
    private void ensureTagsIsMutable() {
      if (!tags_.isModifiable()) {
        tags_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
      }
    }
    private void addTags(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTagsIsMutable();
      tags_.add(value);
    }
    private void addAllTags(
        java.lang.Iterable<? extends String> values) {
      ensureTagsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tags_);
    }

    /**
     * Fields go out in field-number order. An empty label or comment costs no bytes, but every
     * tag, empty ones included, is written as its own field 3 record.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!label_.isEmpty()) {
        output.writeString(1, label_);
      }
      if (!comment_.isEmpty()) {
        output.writeString(2, comment_);
      }
      for (int i = 0; i < tags_.size(); i++) {
        output.writeString(3, tags_.get(i));
      }
    }

    /**
     * -1 means the size is not computed yet; the cached value is reused because a built message
     * does not change afterward.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each condition must match writeTo exactly, or the precomputed size disagrees with the
      // bytes actually written.
      if (!label_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, label_);
      }
      if (!comment_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, comment_);
      }
      {
        // Each tag adds its length prefix and its bytes, then one tag byte per entry is added,
        // since tag 26 (field 3, length-delimited) fits in one byte. For tags "ab" and "c": 3 plus
        // 2 is 5 data bytes, plus 2 tag bytes, 7 in all.
        int dataSize = 0;
        for (int i = 0; i < tags_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(tags_.get(i));
        }
        size += dataSize;
        size += 1 * tags_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static TextListMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * Starts from the frozen default instance; nothing is copied until the first setter runs.
     */
    public static TextListMessageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype is merged into a fresh builder, so its non-empty strings are taken and its
     * tags are appended to the builder's empty list.
     */
    public static TextListMessageBuilder newBuilder(TextListMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code TextListMessage}
     */
    public static final class TextListMessageBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TextListMessage, TextListMessageBuilder> implements
        // @@protoc_insertion_point(builder_implements:TextListMessage)
        TextListMessageOrBuilder {
      /**
       * Wraps the shared default; copyOnWrite in each setter swaps in a private copy before any
       * write.
       */
      private TextListMessageBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string label = 1;</code>
       */
      public TextListMessageBuilder setLabel(String value) {
        // Copying first means messages already built from this builder keep their old values.
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      /**
       * <code>string comment = 2;</code>
       */
      public TextListMessageBuilder setComment(String value) {
        copyOnWrite();
        instance.setComment(value);
        return this;
      }
      /**
       * <code>repeated string tags = 3;</code>
       */
      public TextListMessageBuilder addTags(String value) {
        copyOnWrite();
        instance.addTags(value);
        return this;
      }
      public TextListMessageBuilder addAllTags(
          java.lang.Iterable<? extends String> values) {
        copyOnWrite();
        instance.addAllTags(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TextListMessage)
    }
    /**
     * Single entry point the lite runtime calls to allocate, check, freeze, merge, parse and
     * supply the parser for this type.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TextListMessage();
        }
        // There are no required fields to check; the default instance is always returned.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Strings are immutable values; the tags list is the only field that needs freezing.
          tags_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new TextListMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TextListMessage other = (TextListMessage) arg1;
          // Under a merge, a non-empty string from the other message replaces this one, and an
          // empty one leaves this value alone.
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
          comment_ = visitor.visitString(!comment_.isEmpty(), comment_,
              !other.comment_.isEmpty(), other.comment_);
          // Under a merge, the other message's tags are appended after this message's tags.
          tags_= visitor.visitList(tags_, other.tags_);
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
          // Each tag is the field number times 8 plus the wire type: 10, 18 and 26 are fields 1, 2
          // and 3, all length-delimited.
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept, so re-serializing drops them; a false
                  // return, on an end-group tag, ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Invalid UTF-8 fails the parse instead of yielding a garbled string; if field 1
                  // appears twice, the last value read wins.
                  label_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  comment_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
                  // Same copy-before-add rule as ensureTagsIsMutable; each field 3 record appends
                  // one tag, so tags keep their input order.
                  if (!tags_.isModifiable()) {
                    tags_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tags_);
                  }
                  tags_.add(input.readStringRequireUtf8());
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are wrapped in the same exception type, so callers handle only one
            // kind.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After a finished parse, control falls through to here and the default instance is
        // returned.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: only the first caller to find PARSER null builds it, and later
          // callers skip the lock.
          if (PARSER == null) {    synchronized (TextListMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<TextListMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:TextListMessage)
    private static final TextListMessage DEFAULT_INSTANCE;
    static {
      // Every builder and parser starts from this instance; freezing it forces builders to copy
      // before writing.
      DEFAULT_INSTANCE = new TextListMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static TextListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so the unsynchronized first read in GET_PARSER sees a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<TextListMessage> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and so shares its lazily
     * built parser.
     */
    public static com.google.protobuf.Parser<TextListMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ContainerMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ContainerMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ContainerMessage}
   *
   * The request context (tab request), the asker (data info) and the videos to fill.
   */
  public static final class ContainerMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ContainerMessage, ContainerMessage.ContainerMessageBuilder> implements
      // @@protoc_insertion_point(message_implements:ContainerMessage)
      ContainerMessageOrBuilder {
    /**
     * tabRequest_ and dataInfo_ stay null, meaning absent; the getters substitute default
     * instances, but writeTo and getSerializedSize test the null fields.
     */
    private ContainerMessage() {
      items_ = emptyProtobufList();
    }
    /**
     * Only combined by OR during a merge.
     */
    private int bitField0_;
    public static final int TAB_REQUEST_FIELD_NUMBER = 1;
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra tabRequest_;
    /**
     * <code>.Extra tab_request = 1;</code>
     */
    public boolean hasTabRequest() {
      // Tells an absent request apart from one set to its default instance, which getTabRequest
      // alone cannot.
      return tabRequest_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getTabRequest() {
      return tabRequest_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : tabRequest_;
    }
    private void setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      tabRequest_ = value;
    }
    /**
     * Private; the builder's Builder overload calls build itself and passes the result to the
     * Extra overload instead.
     */
    private void setTabRequest(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      tabRequest_ = builderForValue.build();
    }

    public static final int DATA_INFO_FIELD_NUMBER = 2;
    private OperateInfoOuterClass.OperateInfo dataInfo_;
    /**
     * <code>.OperateInfo data_info = 2;</code>
     */
    public boolean hasDataInfo() {
      return dataInfo_ != null;
    }
    public OperateInfoOuterClass.OperateInfo getDataInfo() {
      return dataInfo_ == null ? OperateInfoOuterClass.OperateInfo.getDefaultInstance() : dataInfo_;
    }
    private void setDataInfo(OperateInfoOuterClass.OperateInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      dataInfo_ = value;
    }
    private void setDataInfo(
        OperateInfoOuterClass.OperateInfo.OperateInfoBuilder builderForValue) {
      dataInfo_ = builderForValue.build();
    }

    public static final int ITEMS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy before the first add.
     */
    private com.google.protobuf.Internal.ProtobufList<TextListMessage> items_;
    /**
     * <code>repeated .TextListMessage items = 3;</code>
     */
    public java.util.List<TextListMessage> getItemsList() {
      return items_;
    }
    public int getItemsCount() {
      return items_.size();
    }
    public TextListMessage getItems(int index) {
      return items_.get(index);
    }
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
      }
    }
    private void addItems(TextListMessage value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
    }
    private void addAllItems(
        java.lang.Iterable<? extends TextListMessage> values) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }

    /**
     * Tests the fields rather than the getters, so a request set to its default instance still
     * writes a tag and a zero length, 2 bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (tabRequest_ != null) {
        output.writeMessage(1, getTabRequest());
      }
      if (dataInfo_ != null) {
        output.writeMessage(2, getDataInfo());
      }
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(3, items_.get(i));
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (tabRequest_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getTabRequest());
      }
      if (dataInfo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getDataInfo());
      }
      // Each item costs a tag byte, a length varint and the item's own size. An item with only
      // label "ab" is 1 plus 1 plus 2, 4 bytes inside, so 1 plus 1 plus 4, 6 bytes here.
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, items_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ContainerMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The returned builder shares the frozen default until its first setter copies it.
     */
    public static ContainerMessageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging the prototype into a fresh builder takes its request and info and appends its items
     * to an empty list.
     */
    public static ContainerMessageBuilder newBuilder(ContainerMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ContainerMessage}
     */
    public static final class ContainerMessageBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ContainerMessage, ContainerMessageBuilder> implements
        // @@protoc_insertion_point(builder_implements:ContainerMessage)
        ContainerMessageOrBuilder {
      private ContainerMessageBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>.Extra tab_request = 1;</code>
       */
      public ContainerMessageBuilder setTabRequest(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        // Copy first, so messages already built from this builder keep their values.
        copyOnWrite();
        instance.setTabRequest(value);
        return this;
      }
      public ContainerMessageBuilder setTabRequest(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        instance.setTabRequest(builderForValue.build());
        return this;
      }
      /**
       * <code>.OperateInfo data_info = 2;</code>
       */
      public ContainerMessageBuilder setDataInfo(OperateInfoOuterClass.OperateInfo value) {
        copyOnWrite();
        instance.setDataInfo(value);
        return this;
      }
      public ContainerMessageBuilder setDataInfo(
          OperateInfoOuterClass.OperateInfo.OperateInfoBuilder builderForValue) {
        copyOnWrite();
        instance.setDataInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .TextListMessage items = 3;</code>
       */
      public ContainerMessageBuilder addItems(TextListMessage value) {
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      public ContainerMessageBuilder addAllItems(
          java.lang.Iterable<? extends TextListMessage> values) {
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ContainerMessage)
    }
    /**
     * Same dispatch as in TextListMessage, except that nested message fields are merged rather
     * than replaced.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ContainerMessage();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The items list is the only container field; the nested request and info are swapped
          // for new objects, never changed in place, by this class.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new ContainerMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ContainerMessage other = (ContainerMessage) arg1;
          // Under a merge, nested messages are merged field by field, and a null on one side keeps
          // the other side's value.
          tabRequest_ = visitor.visitMessage(tabRequest_, other.tabRequest_);
          dataInfo_ = visitor.visitMessage(dataInfo_, other.dataInfo_);
          // Items from the other message are appended after this message's items.
          items_= visitor.visitList(items_, other.items_);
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
                // A repeated field 1 is merged into the request read so far instead of replacing
                // it: the old value is kept as a builder, the new one is parsed, then the new one
                // is merged on top.
                case 10: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (tabRequest_ != null) {
                    subBuilder = tabRequest_.toBuilder();
                  }
                  tabRequest_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(tabRequest_);
                    tabRequest_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 18: {
                  // Same merge-on-repeat handling as field 1, applied to field 2.
                  OperateInfoOuterClass.OperateInfo.OperateInfoBuilder subBuilder = null;
                  if (dataInfo_ != null) {
                    subBuilder = dataInfo_.toBuilder();
                  }
                  dataInfo_ = input.readMessage(OperateInfoOuterClass.OperateInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(dataInfo_);
                    dataInfo_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 26: {
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  // Each field 3 record is parsed as a whole TextListMessage and appended, so
                  // items keep their input order.
                  items_.add(
                      input.readMessage(TextListMessage.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled container, with any items read so far, goes with the exception.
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
          // Double-checked locking, as in TextListMessage, guarded by this class's own lock.
          if (PARSER == null) {    synchronized (ContainerMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ContainerMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ContainerMessage)
    private static final ContainerMessage DEFAULT_INSTANCE;
    static {
      // Frozen at class load, so builders copy before writing and parsers start from an unchanging
      // prototype.
      DEFAULT_INSTANCE = new ContainerMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ContainerMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile for the same lock-free first read as in TextListMessage.
     */
    private static volatile com.google.protobuf.Parser<ContainerMessage> PARSER;

    /**
     * Resolved through getParserForType, which ends in the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<ContainerMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

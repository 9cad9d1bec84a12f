// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ContentMessageProto.proto

package com.jaltabex.modules.protobuf.like;

/**
 * Holder for the ContentMessage message: the request to like a comment (66641301).
 */
public final class ContentMessageProto {
  private ContentMessageProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ContentMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ContentMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ContentMessage}
   *
   * App id (name), content id (icon), comment id (description), whether the liker is the
   * comment author (hidden), the liker's union id (link), the request context (extra) and a
   * pinned flag.
   */
  public static final class ContentMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ContentMessage, ContentMessage.ContentMessageBuilder> implements
      // @@protoc_insertion_point(message_implements:ContentMessage)
      ContentMessageOrBuilder {
    /**
     * The strings start empty, not null, because writeTo, getSerializedSize and VISIT call isEmpty
     * on them with no null test; extra_ stays null until it is set.
     */
    private ContentMessage() {
      name_ = "";
      icon_ = "";
      description_ = "";
      link_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Sent as field 1 in UTF-8. An empty string counts as absent and is never written.
     */
    private String name_;
    /**
     * <code>string name = 1;</code>
     */
    public String getName() {
      return name_;
    }
    private void setName(String value) {
      // Null is rejected here, which keeps name_ non-null; the builder passes values on without
      // checking them itself.
      if (value == null) {
        throw new NullPointerException();
      }

      name_ = value;
    }

    public static final int ICON_FIELD_NUMBER = 2;
    private String icon_;
    /**
     * <code>string icon = 2;</code>
     */
    public String getIcon() {
      return icon_;
    }
    private void setIcon(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      icon_ = value;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * <code>string description = 3;</code>
     */
    public String getDescription() {
      return description_;
    }
    private void setDescription(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      description_ = value;
    }

    public static final int HIDDEN_FIELD_NUMBER = 4;
    private boolean hidden_;
    /**
     * <code>bool hidden = 4;</code>
     */
    public boolean getHidden() {
      return hidden_;
    }
    private void setHidden(boolean value) {
      hidden_ = value;
    }

    public static final int LINK_FIELD_NUMBER = 5;
    private String link_;
    /**
     * <code>string link = 5;</code>
     */
    public String getLink() {
      return link_;
    }
    private void setLink(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      link_ = value;
    }

    public static final int EXTRA_FIELD_NUMBER = 6;
    /**
     * Null means not set. Unlike the scalar fields, an absent extra can be told apart from one set
     * to its default.
     */
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra extra_;
    /**
     * <code>.Extra extra = 6;</code>
     */
    public boolean hasExtra() {
      // Tells an unset extra from one set to an empty Extra; getExtra alone cannot show this.
      return extra_ != null;
    }
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getExtra() {
      // Never returns null. When unset it returns the shared Extra default, which must not be
      // taken as a sign that extra was sent.
      return extra_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : extra_;
    }
    private void setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      extra_ = value;
    }
    private void setExtra(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      // The builder is built when this is called, so changes made to it later do not reach this
      // field.
      extra_ = builderForValue.build();
    }

    public static final int PINNED_FIELD_NUMBER = 7;
    private boolean pinned_;
    /**
     * <code>bool pinned = 7;</code>
     */
    public boolean getPinned() {
      return pinned_;
    }
    private void setPinned(boolean value) {
      pinned_ = value;
    }

    /**
     * Fields are written in field-number order, each only when non-empty or true. A set extra is
     * written even when it is empty.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!name_.isEmpty()) {
        output.writeString(1, name_);
      }
      if (!icon_.isEmpty()) {
        output.writeString(2, icon_);
      }
      if (!description_.isEmpty()) {
        output.writeString(3, description_);
      }
      if (hidden_ != false) {
        output.writeBool(4, hidden_);
      }
      if (!link_.isEmpty()) {
        output.writeString(5, link_);
      }
      if (extra_ != null) {
        // Written length-delimited: tag byte 50, the Extra's size as a varint, then its bytes;
        // here getExtra returns extra_ itself, since extra_ is not null.
        output.writeMessage(6, getExtra());
      }
      if (pinned_ != false) {
        output.writeBool(7, pinned_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only name "ab" and pinned true, computeStringSize(1, "ab") is 1 tag + 1
      // length + 2 bytes = 4, and computeBoolSize(7, true) is 2, so the total is 6.
      size = 0;
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, name_);
      }
      if (!icon_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, icon_);
      }
      if (!description_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, description_);
      }
      if (hidden_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, hidden_);
      }
      if (!link_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, link_);
      }
      if (extra_ != null) {
        // Counts tag, length prefix and the Extra's own size, so an empty Extra that was set still
        // adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getExtra());
      }
      if (pinned_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, pinned_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ContentMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    public static ContentMessageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ContentMessageBuilder newBuilder(ContentMessage prototype) {
      // Starts from the default and merges the prototype in; because the merge takes only
      // non-empty strings and true flags, the result carries exactly the prototype's set fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ContentMessage}
     */
    public static final class ContentMessageBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ContentMessage, ContentMessageBuilder> implements
        // @@protoc_insertion_point(builder_implements:ContentMessage)
        ContentMessageOrBuilder {
      private ContentMessageBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string name = 1;</code>
       */
      public ContentMessageBuilder setName(String value) {
        // copyOnWrite copies the instance before the first change after build, so messages already
        // built from this builder are left unchanged; each setter below follows the same order.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string icon = 2;</code>
       */
      public ContentMessageBuilder setIcon(String value) {
        copyOnWrite();
        instance.setIcon(value);
        return this;
      }
      /**
       * <code>string description = 3;</code>
       */
      public ContentMessageBuilder setDescription(String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * <code>bool hidden = 4;</code>
       */
      public ContentMessageBuilder setHidden(boolean value) {
        copyOnWrite();
        instance.setHidden(value);
        return this;
      }
      /**
       * <code>string link = 5;</code>
       */
      public ContentMessageBuilder setLink(String value) {
        copyOnWrite();
        instance.setLink(value);
        return this;
      }
      /**
       * <code>.Extra extra = 6;</code>
       */
      public ContentMessageBuilder setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setExtra(value);
        return this;
      }
      public ContentMessageBuilder setExtra(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        // The builder is built here and passed to the setter that rejects null.
        instance.setExtra(builderForValue.build());
        return this;
      }
      /**
       * <code>bool pinned = 7;</code>
       */
      public ContentMessageBuilder setPinned(boolean value) {
        copyOnWrite();
        instance.setPinned(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ContentMessage)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ContentMessage();
        }
        case IS_INITIALIZED: {
          // No required fields exist, so a non-null result means the message is initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No list or map fields to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new ContentMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ContentMessage other = (ContentMessage) arg1;
          // Under MergeFromVisitor each string is taken from other only when it is non-empty, so a
          // merge never blanks a field this message already has.
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          icon_ = visitor.visitString(!icon_.isEmpty(), icon_,
              !other.icon_.isEmpty(), other.icon_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          hidden_ = visitor.visitBoolean(hidden_ != false, hidden_,
              other.hidden_ != false, other.hidden_);
          link_ = visitor.visitString(!link_.isEmpty(), link_,
              !other.link_.isEmpty(), other.link_);
          // Under MergeFromVisitor two present Extras are merged field by field; when only one is
          // present, that one is kept.
          extra_ = visitor.visitMessage(extra_, other.extra_);
          pinned_ = visitor.visitBoolean(pinned_ != false, pinned_,
              other.pinned_ != false, other.pinned_);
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
              // readTag returns 0 at end of input, which ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags and fields sent with an unexpected wire type are skipped and
                  // dropped; skipField returns false on an end-group tag, which also ends this
                  // message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 (1 << 3) with wire type 2, length-delimited; 18, 26 and 42 are
                // fields 2, 3 and 5 in the same way.
                case 10: {
    
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
                  // not valid UTF-8, which is caught and wrapped below.
                  name_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  icon_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  description_ = input.readStringRequireUtf8();
                  break;
                }
                // Tag 32 is field 4 with wire type 0, a varint; tag 56 further down is field 7 in
                // the same way.
                case 32: {
    
                  hidden_ = input.readBool();
                  break;
                }
                case 42: {
    
                  link_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
                  // If field 6 appears more than once, the later one merges into the earlier. The
                  // builder is taken from the current extra_ first, because readMessage then
                  // overwrites extra_.
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (extra_ != null) {
                    subBuilder = extra_.toBuilder();
                  }
                  // Reads one length-delimited Extra with its own parser, passing the extension
                  // registry on.
                  extra_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(extra_);
                    // The result is the earlier Extra with the new one's set fields laid over it;
                    // buildPartial returns it without an initialization check.
                    extra_ = subBuilder.buildPartial();
                  }
                  break;
                }
                case 56: {
    
                  pinned_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the error is wrapped, carrying the
            // partly parsed message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls through to here after its loop, since it has no return of its
        // own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER, so at most one parser is created.
          if (PARSER == null) {    synchronized (ContentMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ContentMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke not handled by a case above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ContentMessage)
    private static final ContentMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ContentMessage();
      // Frozen at class load; builders and the parser all start from this shared instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ContentMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContentMessage> PARSER;

    public static com.google.protobuf.Parser<ContentMessage> parser() {
      // Goes through GET_PARSER, which creates the parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

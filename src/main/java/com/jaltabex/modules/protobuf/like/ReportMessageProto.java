// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ReportMessageProto.proto

package com.jaltabex.modules.protobuf.like;

/**
 * Holder for the ReportMessage message: the request to cancel a comment like (66641302).
 */
public final class ReportMessageProto {
  private ReportMessageProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface ReportMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ReportMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ReportMessage}
   *
   * App id (title), content id (author), comment id (summary), whether the caller is the
   * comment author (enabled), the caller's union id (url) and the request context (extra).
   */
  public static final class ReportMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ReportMessage, ReportMessage.ReportMessageBuilder> implements
      // @@protoc_insertion_point(message_implements:ReportMessage)
      ReportMessageOrBuilder {
    /**
     * Every string field starts as the empty string rather than null, so writeTo,
     * getSerializedSize and the VISIT branch can call isEmpty without a null check; the private
     * setters keep this by throwing NullPointerException on null.
     */
    private ReportMessage() {
      title_ = "";
      author_ = "";
      summary_ = "";
      url_ = "";
    }
    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_;
    /**
     * <code>string title = 1;</code>
     */
    public String getTitle() {
      return title_;
    }
    /**
     * Private, so only the builder reaches it, and only after copyOnWrite has given the builder a
     * mutable instance.
     */
    private void setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }

    public static final int AUTHOR_FIELD_NUMBER = 2;
    private String author_;
    /**
     * <code>string author = 2;</code>
     */
    public String getAuthor() {
      return author_;
    }
    private void setAuthor(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      author_ = value;
    }

    public static final int SUMMARY_FIELD_NUMBER = 3;
    private String summary_;
    /**
     * <code>string summary = 3;</code>
     */
    public String getSummary() {
      return summary_;
    }
    private void setSummary(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }

    public static final int ENABLED_FIELD_NUMBER = 4;
    /**
     * False is the proto3 default, so a false value is neither written nor counted in the size.
     */
    private boolean enabled_;
    /**
     * <code>bool enabled = 4;</code>
     */
    public boolean getEnabled() {
      return enabled_;
    }
    private void setEnabled(boolean value) {
      enabled_ = value;
    }

    public static final int URL_FIELD_NUMBER = 5;
    private String url_;
    /**
     * <code>string url = 5;</code>
     */
    public String getUrl() {
      return url_;
    }
    private void setUrl(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    public static final int EXTRA_FIELD_NUMBER = 6;
    /**
     * Null means unset, which differs from a set but empty Extra; an empty Extra still costs two
     * bytes on the wire, the tag 50 and a length of 0.
     */
    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra extra_;
    /**
     * <code>.Extra extra = 6;</code>
     */
    public boolean hasExtra() {
      return extra_ != null;
    }
    /**
     * Never returns null, so callers can read sub-fields without checking hasExtra, but only
     * hasExtra tells an unset field from an empty one.
     */
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getExtra() {
      return extra_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : extra_;
    }
    private void setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      extra_ = value;
    }
    /**
     * The builder is built when this is called, so later changes to builderForValue do not reach
     * this message.
     */
    private void setExtra(
        com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
      extra_ = builderForValue.build();
    }

    /**
     * Fields go out in ascending number order, each skipped while it holds its default (empty
     * string, false, null). These tests mirror getSerializedSize exactly; if they drift apart, the
     * declared and written lengths differ. A message with every field at its default encodes as
     * zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!title_.isEmpty()) {
        output.writeString(1, title_);
      }
      if (!author_.isEmpty()) {
        output.writeString(2, author_);
      }
      if (!summary_.isEmpty()) {
        output.writeString(3, summary_);
      }
      if (enabled_ != false) {
        output.writeBool(4, enabled_);
      }
      if (!url_.isEmpty()) {
        output.writeString(5, url_);
      }
      if (extra_ != null) {
        output.writeMessage(6, getExtra());
      }
    }

    /**
     * The size is cached in memoizedSerializedSize, which starts at -1, and is not recomputed
     * afterwards. Fields must therefore not change after the first call, which the builders keep
     * by copying before they write.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: title "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, so 5; a true
      // enabled adds 2, giving 7 for a message with only those two fields set.
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, title_);
      }
      if (!author_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, author_);
      }
      if (!summary_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, summary_);
      }
      if (enabled_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, enabled_);
      }
      if (!url_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, url_);
      }
      if (extra_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getExtra());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ReportMessage parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The parse exception stays as the cause, so callers can still reach it and the partly
        // read message it carries.
        throw new RuntimeException(e);
      }
    }

    public static ReportMessageBuilder newBuilder() {
      // Returns a builder over the shared default; the first setter call copies before writing, so
      // DEFAULT_INSTANCE itself is never changed.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static ReportMessageBuilder newBuilder(ReportMessage prototype) {
      // Copies the prototype by merging it into an empty builder; fields the prototype leaves at
      // their defaults stay at defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ReportMessage}
     */
    public static final class ReportMessageBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ReportMessage, ReportMessageBuilder> implements
        // @@protoc_insertion_point(builder_implements:ReportMessage)
        ReportMessageOrBuilder {
      private ReportMessageBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string title = 1;</code>
       */
      public ReportMessageBuilder setTitle(String value) {
        // copyOnWrite must come before the instance is touched: when the current instance has
        // already been built, it swaps in a fresh copy, so messages returned by earlier build
        // calls keep their values.
        copyOnWrite();
        // A null value throws NullPointerException here, after the copy, leaving the builder's
        // field values as they were.
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string author = 2;</code>
       */
      public ReportMessageBuilder setAuthor(String value) {
        copyOnWrite();
        instance.setAuthor(value);
        return this;
      }
      /**
       * <code>string summary = 3;</code>
       */
      public ReportMessageBuilder setSummary(String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      /**
       * <code>bool enabled = 4;</code>
       */
      public ReportMessageBuilder setEnabled(boolean value) {
        copyOnWrite();
        instance.setEnabled(value);
        return this;
      }
      /**
       * <code>string url = 5;</code>
       */
      public ReportMessageBuilder setUrl(String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>.Extra extra = 6;</code>
       */
      public ReportMessageBuilder setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        copyOnWrite();
        instance.setExtra(value);
        return this;
      }
      public ReportMessageBuilder setExtra(
          com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder builderForValue) {
        copyOnWrite();
        instance.setExtra(builderForValue.build());
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ReportMessage)
    }
    /**
     * The protobuf-lite base class calls this for creation, merging, parsing and parser lookup.
     * Each operation is one case, and any operation without a case throws
     * UnsupportedOperationException.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // copyOnWrite gets its blank message to merge into from this case.
        case NEW_MUTABLE_INSTANCE: {
          return new ReportMessage();
        }
        // A non-null answer counts as initialized; no field here is required, so the answer is the
        // same for every instance.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new ReportMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ReportMessage other = (ReportMessage) arg1;
          // With the merge visitor, a non-empty string from other replaces this one and an empty
          // one leaves it: merging title "b" into "a" gives "b", and merging "" into "a" keeps
          // "a".
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          author_ = visitor.visitString(!author_.isEmpty(), author_,
              !other.author_.isEmpty(), other.author_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
              !other.summary_.isEmpty(), other.summary_);
          // Booleans follow the same rule, so only a true in other overwrites and a false can
          // never clear a true.
          enabled_ = visitor.visitBoolean(enabled_ != false, enabled_,
              other.enabled_ != false, other.enabled_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          // When merging, if both sides hold an Extra they are merged field by field; otherwise
          // whichever one is non-null is kept.
          extra_ = visitor.visitMessage(extra_, other.extra_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // A wire tag is the field number shifted left three bits plus the wire type. So 10, 18, 26
        // and 42 are the length-delimited fields 1, 2, 3 and 5, 32 is the varint field 4, and 50
        // is the message field 6.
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
                // Unknown fields are skipped and not kept, so serializing again drops them; an
                // end-group tag makes skipField return false and ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException instead of
                  // being replaced.
                  title_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  author_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  summary_ = input.readStringRequireUtf8();
                  break;
                }
                case 32: {
    
                  enabled_ = input.readBool();
                  break;
                }
                case 42: {
    
                  url_ = input.readStringRequireUtf8();
                  break;
                }
                // When field 6 appears more than once on the wire, the new Extra is merged into
                // the one already read instead of replacing it, as protobuf requires for embedded
                // messages.
                case 50: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  if (extra_ != null) {
                    subBuilder = extra_.toBuilder();
                  }
                  extra_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(extra_);
                    extra_ = subBuilder.buildPartial();
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so a parse error leaves it wrapped in
            // RuntimeException, with the fields read so far attached as the unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain I/O failure is turned into InvalidProtocolBufferException first, so callers
            // see one exception type either way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls into this case after its loop, so a
        // successful parse returns DEFAULT_INSTANCE; the fallthrough warning is suppressed on
        // dynamicMethod.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates a single parser and publishes it
          // fully built to other threads.
          if (PARSER == null) {    synchronized (ReportMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ReportMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ReportMessage)
    private static final ReportMessage DEFAULT_INSTANCE;
    static {
      // Built once when the class is set up; makeImmutable marks it so it can serve every builder
      // and parser as the shared starting message.
      DEFAULT_INSTANCE = new ReportMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReportMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReportMessage> PARSER;

    public static com.google.protobuf.Parser<ReportMessage> parser() {
      // Goes through the GET_PARSER case, so each call returns the same lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

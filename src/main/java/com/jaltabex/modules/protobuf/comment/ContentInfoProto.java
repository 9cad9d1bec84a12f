package com.jaltabex.modules.protobuf.comment;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Holder for the ContentInfo message type. The outer class only groups the nested types and is
 * never instantiated.
 */
public final class ContentInfoProto {
  public interface ContentInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ContentInfo)
      MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ContentInfo}
   */
  public  static final class ContentInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ContentInfo, ContentInfo.ContentInfoBuilder> implements
      // @@protoc_insertion_point(message_implements:ContentInfo)
          ContentInfoOrBuilder {
    /**
     * Every string field starts as "" and never as null, because the merge, size and write code
     * call isEmpty() on them without a null check. image_ stays null, which means the image is not
     * set.
     */
    private ContentInfo() {
      title_ = "";
      url_ = "";
      author_ = "";
      summary_ = "";
      source_ = "";
    }
    private String title_;
    /**
     * <code>string title = 1;</code>
     */
    public String getTitle() {
      return title_;
    }
    /**
     * <code>string title = 1;</code>
     */
    private void setTitle(
        String value) {
      // Null is rejected because "" is the only absence marker for a string field. A stored null
      // would later fail in getSerializedSize or writeTo.
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }

    private String url_;
    /**
     * <code>string url = 2;</code>
     */
    public String getUrl() {
      return url_;
    }
    /**
     * <code>string url = 2;</code>
     */
    private void setUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      url_ = value;
    }

    private String author_;
    /**
     * <code>string author = 3;</code>
     */
    public String getAuthor() {
      return author_;
    }
    /**
     * <code>string author = 3;</code>
     */
    private void setAuthor(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      author_ = value;
    }

    private String summary_;
    /**
     * <code>string summary = 4;</code>
     */
    public String getSummary() {
      return summary_;
    }
    /**
     * <code>string summary = 4;</code>
     */
    private void setSummary(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }

    private String source_;
    /**
     * <code>string source = 5;</code>
     */
    public String getSource() {
      return source_;
    }
    /**
     * <code>string source = 5;</code>
     */
    private void setSource(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      source_ = value;
    }

    private com.jaltabex.modules.protobuf.detail.ImageProto.Extra image_;
    /**
     * <code>.Extra image = 6;</code>
     */
    public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getImage() {
      // Never returns null: an unset image reads as the shared default instance. This getter
      // cannot tell "unset" from "set to an empty Extra", but serialization can, because it tests
      // image_ directly.
      return image_ == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : image_;
    }
    /**
     * <code>.Extra image = 6;</code>
     */
    private void setImage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      image_ = value;
    }

    public static ContentInfoBuilder newBuilder() {
      // The builder starts from the immutable default instance and copies it on the first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Protobuf type {@code ContentInfo}
     */
    public static final class ContentInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            ContentInfo, ContentInfoBuilder> implements
        // @@protoc_insertion_point(builder_implements:ContentInfo)
            ContentInfoOrBuilder {
      // Construct using com.jaltabex.modules.protobuf.comment.ContentInfoProto.ContentInfo.newBuilder()
      private ContentInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.Extra image = 6;</code>
       */
      public ContentInfoBuilder setImage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
        // copyOnWrite() gives the builder its own instance before the change. Without it, a
        // message already returned by build() could be changed by this call.
        copyOnWrite();
        ((ContentInfo) instance).setImage(value);
        return this;
      }

      /**
       * <code>string title = 1;</code>
       */
      public ContentInfoBuilder setTitle(String value) {
        copyOnWrite();
        ((ContentInfo) instance).setTitle(value);
        return this;
      }
      /**
       * <code>string url = 2;</code>
       */
      public ContentInfoBuilder setUrl(String value) {
        copyOnWrite();
        ((ContentInfo) instance).setUrl(value);
        return this;
      }
      /**
       * <code>string author = 3;</code>
       */
      public ContentInfoBuilder setAuthor(String value) {
        copyOnWrite();
        ((ContentInfo) instance).setAuthor(value);
        return this;
      }
      /**
       * <code>string summary = 4;</code>
       */
      public ContentInfoBuilder setSummary(String value) {
        copyOnWrite();
        ((ContentInfo) instance).setSummary(value);
        return this;
      }
      /**
       * <code>string source = 5;</code>
       */
      public ContentInfoBuilder setSource(String value) {
        copyOnWrite();
        ((ContentInfo) instance).setSource(value);
        return this;
      }
      // @@protoc_insertion_point(builder_scope:ContentInfo)
    }
    /**
     * A single dispatch point for the lite runtime. The runtime calls it for instance creation,
     * merging, parsing, the default instance and the parser.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ContentInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new ContentInfoBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ContentInfo other = (ContentInfo) arg1;
          // A string's presence is its non-emptiness. Under a merge, a non-empty value in other
          // replaces this one, and an empty one leaves this value as it is.
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          author_ = visitor.visitString(!author_.isEmpty(), author_,
              !other.author_.isEmpty(), other.author_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
              !other.summary_.isEmpty(), other.summary_);
          source_ = visitor.visitString(!source_.isEmpty(), source_,
              !other.source_.isEmpty(), other.source_);
          // The message field is passed without presence flags, so the visitor itself decides how
          // to handle a null on either side.
          image_ = visitor.visitMessage(image_, other.image_);
          MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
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
              // readTag() returns 0 at the end of input, which ends the loop. A tag is the field
              // number shifted left by 3, ORed with the wire type. For example, 10 = (1 << 3) | 2
              // is title as length-delimited.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped. skipField returns false on an
                  // end-group tag, and that also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // readStringRequireUtf8 throws on malformed UTF-8, so one bad string fails the
                  // whole parse.
                  String s = input.readStringRequireUtf8();

                  title_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  url_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  author_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  summary_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  source_ = s;
                  break;
                }
                // 50 = (6 << 3) | 2 is the image field.
                case 50: {
                  com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder = null;
                  // A second occurrence of field 6 in the same input merges into the earlier value
                  // instead of replacing it. The new bytes are parsed alone first and then layered
                  // over a copy of the old value.
                  if (image_ != null) {
                    subBuilder = image_.toBuilder();
                  }
                  image_ = input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(image_);
                    image_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception through setUnfinishedMessage
            // before it is wrapped, because dynamicMethod cannot throw checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException, so callers see
            // one exception type for any parse failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed MERGE_FROM_STREAM falls through to this case, which is why "fallthrough" is
        // suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that skips the lock still sees
          // a fully built parser.
          if (PARSER == null) {    synchronized (ContentInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ContentInfo>(
                  DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed. The cached value holds only because the message does not change
      // once built.
      if (size != -1) return size;

      size = 0;
      // Every condition here must match writeTo exactly. An enclosing message writes this size as
      // a length prefix, and a mismatch would corrupt the bytes that follow.
      if (!title_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getTitle());
      }
      if (!url_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getUrl());
      }
      if (!author_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getAuthor());
      }
      if (!summary_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(4, getSummary());
      }
      if (!source_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(5, getSource());
      }
      // A set but empty image still counts. Field 6 then costs 2 bytes: one tag byte and a zero
      // length byte.
      if (image_ != null) {
        size += CodedOutputStream
          .computeMessageSize(6, getImage());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order, and only those that getSerializedSize
      // counted.
      if (!title_.isEmpty()) {
        output.writeString(1, getTitle());
      }
      if (!url_.isEmpty()) {
        output.writeString(2, getUrl());
      }
      if (!author_.isEmpty()) {
        output.writeString(3, getAuthor());
      }
      if (!summary_.isEmpty()) {
        output.writeString(4, getSummary());
      }
      if (!source_.isEmpty()) {
        output.writeString(5, getSource());
      }
      if (image_ != null) {
        output.writeMessage(6, getImage());
      }
    }


    private static final ContentInfo DEFAULT_INSTANCE;
    static {
      // The shared default instance is frozen here. newBuilder(), the parser and getImage() of
      // other messages all start from or return it.
      ContentInfo defaultInstance = new ContentInfo();
      DEFAULT_INSTANCE = defaultInstance;
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<ContentInfo> PARSER;
  }

}

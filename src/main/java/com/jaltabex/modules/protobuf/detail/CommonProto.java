// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: CommonProto.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the Header message: the paging header of list requests (VideoConfig.newPageRequest).
 */
public final class CommonProto {
  /**
   * Only static members are used; the private constructor keeps the holder itself from being
   * instantiated.
   */
  private CommonProto() {}
  /**
   * Header declares no extensions, so registering adds nothing and the body stays empty.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface HeaderOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Header)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code Header}
   *
   * Paging: the cursor to continue from, the page size, a sequence id where a list is read
   * from one message onwards, the page number, an offset into a list, and (topic pages) the
   * topic id with the client's retry limit.
   */
  public static final class Header extends
      com.google.protobuf.GeneratedMessageLite<
          Header, Header.Builder> implements
      // @@protoc_insertion_point(message_implements:Header)
      HeaderOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE, the Builder and the parser; every
     * numeric field starts at 0, which proto3 treats as unset.
     */
    private Header() {
    }
    public static final int CURSOR_FIELD_NUMBER = 1;
    private long cursor_;
    /**
     * <code>int64 cursor = 1;</code>
     */
    public long getCursor() {
      return cursor_;
    }
    /**
     * Setters are private and reached only through Builder, which calls copyOnWrite first, so a
     * message already handed out by build() is not changed in place.
     */
    private void setCursor(long value) {
      cursor_ = value;
    }

    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    private int pageSize_;
    /**
     * <code>int32 page_size = 2;</code>
     */
    public int getPageSize() {
      return pageSize_;
    }
    private void setPageSize(int value) {
      pageSize_ = value;
    }

    public static final int SEQ_FIELD_NUMBER = 3;
    private long seq_;
    /**
     * <code>int64 seq = 3;</code>
     */
    public long getSeq() {
      return seq_;
    }
    private void setSeq(long value) {
      seq_ = value;
    }

    public static final int PAGE_NO_FIELD_NUMBER = 4;
    private int pageNo_;
    /**
     * <code>int32 page_no = 4;</code>
     */
    public int getPageNo() {
      return pageNo_;
    }
    private void setPageNo(int value) {
      pageNo_ = value;
    }

    public static final int OFFSET_FIELD_NUMBER = 5;
    private long offset_;
    /**
     * <code>int64 offset = 5;</code>
     */
    public long getOffset() {
      return offset_;
    }
    private void setOffset(long value) {
      offset_ = value;
    }

    public static final int TOPIC_ID_FIELD_NUMBER = 6;
    private long topicId_;
    /**
     * <code>int64 topic_id = 6;</code>
     */
    public long getTopicId() {
      return topicId_;
    }
    private void setTopicId(long value) {
      topicId_ = value;
    }

    public static final int RETRY_COUNT_FIELD_NUMBER = 7;
    private int retryCount_;
    /**
     * <code>int32 retry_count = 7;</code>
     */
    public int getRetryCount() {
      return retryCount_;
    }
    private void setRetryCount(int value) {
      retryCount_ = value;
    }

    /**
     * Fields holding 0 are skipped, so a default Header serializes to zero bytes and a reader
     * cannot tell an explicit 0 from an absent field; fields go out in field-number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (cursor_ != 0L) {
        output.writeInt64(1, cursor_);
      }
      if (pageSize_ != 0) {
        output.writeInt32(2, pageSize_);
      }
      if (seq_ != 0L) {
        output.writeInt64(3, seq_);
      }
      // For int32 a negative value is written as a ten-byte varint, so a page number of -1 costs 1
      // tag byte plus 10 value bytes.
      if (pageNo_ != 0) {
        output.writeInt32(4, pageNo_);
      }
      if (offset_ != 0L) {
        output.writeInt64(5, offset_);
      }
      if (topicId_ != 0L) {
        output.writeInt64(6, topicId_);
      }
      if (retryCount_ != 0) {
        output.writeInt32(7, retryCount_);
      }
    }

    /**
     * toByteArray allocates exactly this many bytes before calling writeTo, so both methods must
     * skip and count the same fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // memoizedSerializedSize starts at -1 in the library base class; any other value is a size
      // already computed for this instance.
      if (size != -1) return size;

      size = 0;
      // Example: pageSize 20 and pageNo 1 with all else 0 give computeInt32Size(2, 20) = 1 tag
      // byte + 1 value byte, and 2 more bytes for field 4, so size is 4.
      if (cursor_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, cursor_);
      }
      if (pageSize_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, pageSize_);
      }
      if (seq_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, seq_);
      }
      if (pageNo_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, pageNo_);
      }
      if (offset_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, offset_);
      }
      if (topicId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, topicId_);
      }
      if (retryCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, retryCount_);
      }
      // The cache stays valid because a built message is never mutated through the public API;
      // Builder setters write to a copy.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static Header parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts as a copy of the immutable default instance, with all seven fields 0.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * mergeFrom runs the VISIT case with the merge visitor, so each nonzero field of prototype
     * overwrites the builder's 0; the result carries the same values as prototype.
     */
    public static Builder newBuilder(Header prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Header}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Header, Builder> implements
        // @@protoc_insertion_point(builder_implements:Header)
        HeaderOrBuilder {
      /**
       * The builder's instance begins as DEFAULT_INSTANCE; the first setter's copyOnWrite swaps in
       * a mutable copy before writing.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>int64 cursor = 1;</code>
       */
      public Builder setCursor(long value) {
        // Copy first, then write; the builder returns itself so setters can be chained.
        copyOnWrite();
        instance.setCursor(value);
        return this;
      }
      /**
       * <code>int32 page_size = 2;</code>
       */
      public Builder setPageSize(int value) {
        copyOnWrite();
        instance.setPageSize(value);
        return this;
      }
      /**
       * <code>int64 seq = 3;</code>
       */
      public Builder setSeq(long value) {
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>int32 page_no = 4;</code>
       */
      public Builder setPageNo(int value) {
        copyOnWrite();
        instance.setPageNo(value);
        return this;
      }
      /**
       * <code>int64 offset = 5;</code>
       */
      public Builder setOffset(long value) {
        copyOnWrite();
        instance.setOffset(value);
        return this;
      }
      /**
       * <code>int64 topic_id = 6;</code>
       */
      public Builder setTopicId(long value) {
        copyOnWrite();
        instance.setTopicId(value);
        return this;
      }
      /**
       * <code>int32 retry_count = 7;</code>
       */
      public Builder setRetryCount(int value) {
        copyOnWrite();
        instance.setRetryCount(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Header)
    }
    /**
     * The library routes its generic operations through here; "fallthrough" is suppressed because
     * MERGE_FROM_STREAM ends without a return and drops into GET_DEFAULT_INSTANCE.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Header();
        }
        // Any non-null answer means initialized; Header has no required fields, so every instance
        // qualifies.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // All fields are primitives, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // With the merge visitor, each visitLong or visitInt returns other's value when it is
        // nonzero and keeps this one otherwise: cursor_ 5 merged with other.cursor_ 0 stays 5,
        // merged with 9 becomes 9.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Header other = (Header) arg1;
          cursor_ = visitor.visitLong(cursor_ != 0L, cursor_,
              other.cursor_ != 0L, other.cursor_);
          pageSize_ = visitor.visitInt(pageSize_ != 0, pageSize_,
              other.pageSize_ != 0, other.pageSize_);
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
              other.seq_ != 0L, other.seq_);
          pageNo_ = visitor.visitInt(pageNo_ != 0, pageNo_,
              other.pageNo_ != 0, other.pageNo_);
          offset_ = visitor.visitLong(offset_ != 0L, offset_,
              other.offset_ != 0L, other.offset_);
          topicId_ = visitor.visitLong(topicId_ != 0L, topicId_,
              other.topicId_ != 0L, other.topicId_);
          retryCount_ = visitor.visitInt(retryCount_ != 0, retryCount_,
              other.retryCount_ != 0, other.retryCount_);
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
              // A tag is the field number shifted left three bits ORed with the wire type; all
              // seven fields are varints (type 0), so field n arrives as 8n: 8 for cursor, 56 for
              // retry_count.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // An unlisted tag, including a known field number sent with another wire type,
                  // is consumed and dropped; skipField returns false on an end-group tag, which
                  // also stops reading.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
    
                  // If a field number appears twice, the later value overwrites the earlier one.
                  cursor_ = input.readInt64();
                  break;
                }
                case 16: {
    
                  pageSize_ = input.readInt32();
                  break;
                }
                case 24: {
    
                  seq_ = input.readInt64();
                  break;
                }
                case 32: {
    
                  pageNo_ = input.readInt32();
                  break;
                }
                case 40: {
    
                  offset_ = input.readInt64();
                  break;
                }
                case 48: {
    
                  topicId_ = input.readInt64();
                  break;
                }
                case 56: {
    
                  retryCount_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot declare checked exceptions, so the parse error is wrapped
            // unchecked, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are first turned into InvalidProtocolBufferException, so both catch
            // paths throw the same wrapped type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fall-through once MERGE_FROM_STREAM finishes reading.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile and checked twice: the first read skips the lock once it is set,
          // and the second, inside the lock, keeps two threads from each creating one.
          if (PARSER == null) {    synchronized (Header.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Header>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only by a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:Header)
    private static final Header DEFAULT_INSTANCE;
    static {
      // Created and frozen once when the class loads; newBuilder, parseFrom and the parser all
      // start from it.
      DEFAULT_INSTANCE = new Header();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Header getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Header> PARSER;

    public static com.google.protobuf.Parser<Header> parser() {
      // getParserForType goes through GET_PARSER, so this returns the same lazily created PARSER
      // on every call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

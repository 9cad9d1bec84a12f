// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: FilePartMessage.proto

package com.jaltabex.modules.protobuf.messages3;

/**
 * Holder for the FilePartProto message: one uploaded file (head image, cover) inside the media
 * account requests, built by MediaAccountManager.toFilePart.
 */
public final class FilePartMessage {
  /**
   * The outer class only scopes the nested message types; its private constructor keeps it from
   * being instantiated anywhere else.
   */
  private FilePartMessage() {}
  /**
   * This method is empty because no extensions are declared here, so passing a registry leaves it
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The interface declares no accessors of its own; it only marks both the message and its builder
   * as readers of the same message type.
   */
  public interface FilePartProtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:FilePartProto)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code FilePartProto}
   *
   * A multipart-style file: form field name, content type, file name, size and the bytes.
   */
  public static final class FilePartProto extends
      com.google.protobuf.GeneratedMessageLite<
          FilePartProto, FilePartProto.FilePartBuilder> implements
      // @@protoc_insertion_point(message_implements:FilePartProto)
      FilePartProtoOrBuilder {
    /**
     * Every string starts as "" and content starts as ByteString.EMPTY, so the getters, writeTo,
     * getSerializedSize and the visit never meet null. These empty values are the proto3 defaults
     * and are left off the wire.
     */
    private FilePartProto() {
      fieldName_ = "";
      contentType_ = "";
      fileName_ = "";
      content_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Each field number matches the tag the code writes and reads. A tag is the number shifted
     * left three bits plus the wire type, so field 1, a length-delimited string, becomes tag 10.
     */
    public static final int FIELD_NAME_FIELD_NUMBER = 1;
    private String fieldName_;
    /**
     * <code>string field_name = 1;</code>
     */
    public String getFieldName() {
      return fieldName_;
    }
    /**
     * In this code the private setters are called only from the builder, which runs copyOnWrite
     * first. Rejecting null keeps the rule that no field is ever null.
     */
    private void setFieldName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      fieldName_ = value;
    }

    public static final int CONTENT_TYPE_FIELD_NUMBER = 2;
    private String contentType_;
    /**
     * <code>string content_type = 2;</code>
     */
    public String getContentType() {
      return contentType_;
    }
    private void setContentType(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      contentType_ = value;
    }

    public static final int FILE_NAME_FIELD_NUMBER = 3;
    private String fileName_;
    /**
     * <code>string file_name = 3;</code>
     */
    public String getFileName() {
      return fileName_;
    }
    private void setFileName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      fileName_ = value;
    }

    public static final int FILE_SIZE_FIELD_NUMBER = 4;
    private long fileSize_;
    /**
     * <code>int64 file_size = 4;</code>
     */
    public long getFileSize() {
      return fileSize_;
    }
    /**
     * Any long is accepted, negatives included. Zero is the default and is never written.
     */
    private void setFileSize(long value) {
      fileSize_ = value;
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString content_;
    /**
     * <code>bytes content = 5;</code>
     */
    public com.google.protobuf.ByteString getContent() {
      return content_;
    }
    private void setContent(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      content_ = value;
    }

    /**
     * Fields go out in field-number order, and any field still at its default is skipped. A
     * message with only fileName "a.png" and fileSize 3 writes tag 26, length 5 and the five
     * bytes, then tag 32 and the varint 3.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!fieldName_.isEmpty()) {
        output.writeString(1, fieldName_);
      }
      if (!contentType_.isEmpty()) {
        output.writeString(2, contentType_);
      }
      if (!fileName_.isEmpty()) {
        output.writeString(3, fileName_);
      }
      if (fileSize_ != 0L) {
        output.writeInt64(4, fileSize_);
      }
      if (!content_.isEmpty()) {
        output.writeBytes(5, content_);
      }
    }

    /**
     * memoizedSerializedSize is -1 until the first call; after that the stored total is returned
     * without recomputing. This holds because builders copy before mutating, so a built message's
     * fields do not change afterwards.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The same default-skipping rules as writeTo keep the two in step. For fileName "a.png",
      // computeStringSize gives 1 tag byte + 1 length byte + 5 = 7; fileSize 3 adds 1 + 1 = 2, for
      // a total of 9.
      if (!fieldName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, fieldName_);
      }
      if (!contentType_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, contentType_);
      }
      if (!fileName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, fileName_);
      }
      if (fileSize_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, fileSize_);
      }
      if (!content_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, content_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static FilePartProto parseFrom(byte[] data) {
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * The builder starts from the shared immutable default, and the first setter call copies it
     * into a private mutable instance.
     */
    public static FilePartBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Each non-default field of prototype is copied into the new builder through the merge visit.
     */
    public static FilePartBuilder newBuilder(FilePartProto prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FilePartProto}
     */
    public static final class FilePartBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FilePartProto, FilePartBuilder> implements
        // @@protoc_insertion_point(builder_implements:FilePartProto)
        FilePartProtoOrBuilder {
      /**
       * The builder wraps DEFAULT_INSTANCE until copyOnWrite replaces it with a mutable copy.
       */
      private FilePartBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string field_name = 1;</code>
       */
      public FilePartBuilder setFieldName(String value) {
        // copyOnWrite runs before each change, so a message already returned by build() is not
        // altered by later setter calls.
        copyOnWrite();
        instance.setFieldName(value);
        return this;
      }
      /**
       * <code>string content_type = 2;</code>
       */
      public FilePartBuilder setContentType(String value) {
        copyOnWrite();
        instance.setContentType(value);
        return this;
      }
      /**
       * <code>string file_name = 3;</code>
       */
      public FilePartBuilder setFileName(String value) {
        copyOnWrite();
        instance.setFileName(value);
        return this;
      }
      /**
       * <code>int64 file_size = 4;</code>
       */
      public FilePartBuilder setFileSize(long value) {
        copyOnWrite();
        instance.setFileSize(value);
        return this;
      }
      /**
       * <code>bytes content = 5;</code>
       */
      public FilePartBuilder setContent(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:FilePartProto)
    }
    /**
     * GeneratedMessageLite calls this one hook for instance creation, builders, merging, parsing
     * and the parser. The fallthrough suppression covers MERGE_FROM_STREAM, which has no return of
     * its own.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FilePartProto();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing, because the fields are strings, a long and a ByteString, all
        // immutable values; so null is returned.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new FilePartBuilder();
        }
        // Each field is passed with an is-set flag, which is non-empty or non-zero under the
        // proto3 presence rule. With the merge visitor, a set field in other replaces this one's
        // value, and an unset one leaves it alone.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FilePartProto other = (FilePartProto) arg1;
          fieldName_ = visitor.visitString(!fieldName_.isEmpty(), fieldName_,
              !other.fieldName_.isEmpty(), other.fieldName_);
          contentType_ = visitor.visitString(!contentType_.isEmpty(), contentType_,
              !other.contentType_.isEmpty(), other.contentType_);
          fileName_ = visitor.visitString(!fileName_.isEmpty(), fileName_,
              !other.fileName_.isEmpty(), other.fileName_);
          fileSize_ = visitor.visitLong(fileSize_ != 0L, fileSize_,
              other.fileSize_ != 0L, other.fileSize_);
          content_ = visitor.visitByteString(!content_.isEmpty(), content_,
              !other.content_.isEmpty(), other.content_);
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
              // readTag returns 0 at the end of input, which ends the loop. Tags 18, 26 and 42 are
              // fields 2, 3 and 5 as length-delimited data, and 32 is field 4 as a varint.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown fields are skipped, not kept. skipField returns false on an end-group
                // tag, which also stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
    
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                  // UTF-8. A field that appears twice keeps its last value.
                  fieldName_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  contentType_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  fileName_ = input.readStringRequireUtf8();
                  break;
                }
                case 32: {
    
                  fileSize_ = input.readInt64();
                  break;
                }
                case 42: {
    
                  content_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached before wrapping. A plain IOException is first
            // turned into the same protobuf exception type, so callers see one shape of failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed MERGE_FROM_STREAM falls through into this case and so returns the default
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER builds one shared parser lazily, even
          // when several threads ask at once.
          if (PARSER == null) {    synchronized (FilePartProto.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<FilePartProto>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any other requested method kind is rejected.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:FilePartProto)
    private static final FilePartProto DEFAULT_INSTANCE;
    static {
      // The default instance is built and frozen once, at class load. newBuilder, parseFrom and
      // getDefaultInstance all depend on it being set.
      DEFAULT_INSTANCE = new FilePartProto();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FilePartProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FilePartProto> PARSER;

    /**
     * getParserForType asks dynamicMethod for GET_PARSER, so this returns the lazily created
     * PARSER.
     */
    public static com.google.protobuf.Parser<FilePartProto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

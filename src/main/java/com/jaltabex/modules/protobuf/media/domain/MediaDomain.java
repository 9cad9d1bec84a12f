// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MediaDomain.proto (java_multiple_files)

package com.jaltabex.modules.protobuf.media.domain;

/**
 * The MediaDomain message: a media account's domain as the author-domain answer (66642108)
 * lists it.
 */
public final class MediaDomain extends
    com.google.protobuf.GeneratedMessageLite<
        MediaDomain, MediaDomain.Builder> implements
    // @@protoc_insertion_point(message_implements:MediaDomain)
    MediaDomainOrBuilder {
  /**
   * Strings start empty rather than null, so the isEmpty checks need no null guard; the setters
   * throw NullPointerException on null to keep that.
   */
  private MediaDomain() {
    id_ = "";
    domain_ = "";
    remark_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   */
  public String getId() {
    return id_;
  }
  private void setId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    id_ = value;
  }

  public static final int DOMAIN_FIELD_NUMBER = 2;
  private String domain_;
  /**
   * <code>string domain = 2;</code>
   */
  public String getDomain() {
    return domain_;
  }
  private void setDomain(String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    domain_ = value;
  }

  public static final int STATUS_FIELD_NUMBER = 3;
  /**
   * Zero is the default and is left off the wire. A negative status is encoded as a ten-byte
   * varint, so it costs 1 tag byte plus 10, which is 11 bytes.
   */
  private int status_;
  /**
   * <code>int32 status = 3;</code>
   */
  public int getStatus() {
    return status_;
  }
  private void setStatus(int value) {
    status_ = value;
  }

  public static final int REMARK_FIELD_NUMBER = 4;
  private String remark_;
  /**
   * <code>string remark = 4;</code>
   */
  public String getRemark() {
    return remark_;
  }
  private void setRemark(String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    remark_ = value;
  }

  /**
   * Fields go out in number order, each only when not at its default. These tests must stay the
   * same as in getSerializedSize so that the length written matches the size reported.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
    if (!domain_.isEmpty()) {
      output.writeString(2, domain_);
    }
    if (status_ != 0) {
      output.writeInt32(3, status_);
    }
    if (!remark_.isEmpty()) {
      output.writeString(4, remark_);
    }
  }

  /**
   * Cached after the first call, with -1 marking a size not yet computed. Example: id "x" gives
   * 1+1+1 = 3 bytes, and status 300 gives 1 tag byte plus a 2-byte varint, 3 bytes, for a total of
   * 6.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!id_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, id_);
    }
    if (!domain_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, domain_);
    }
    if (status_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, status_);
    }
    if (!remark_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(4, remark_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a whole message. A malformed array is rethrown unchecked, so that a
   * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
   */
  public static MediaDomain parseFrom(byte[] data) {
    try {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The parse exception is kept as the cause of the unchecked one.
      throw new RuntimeException(e);
    }
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MediaDomain prototype) {
    // Starts from the empty default and merges the prototype in, so only its non-empty and
    // non-zero fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code MediaDomain}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MediaDomain, Builder> implements
      // @@protoc_insertion_point(builder_implements:MediaDomain)
      MediaDomainOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string id = 1;</code>
     */
    public Builder setId(String value) {
      // Copies the instance first if it was already built, so messages returned by earlier build
      // calls do not change.
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>string domain = 2;</code>
     */
    public Builder setDomain(String value) {
      copyOnWrite();
      instance.setDomain(value);
      return this;
    }
    /**
     * <code>int32 status = 3;</code>
     */
    public Builder setStatus(int value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    /**
     * <code>string remark = 4;</code>
     */
    public Builder setRemark(String value) {
      copyOnWrite();
      instance.setRemark(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:MediaDomain)
  }
  /**
   * The base class routes creation, merging, parsing and parser lookup through these cases; any
   * operation without a case throws UnsupportedOperationException.
   */
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MediaDomain();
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
        MediaDomain other = (MediaDomain) arg1;
        // Merging takes other's value only when it is non-empty or non-zero, so a status of 0 in
        // other cannot clear a status already set.
        id_ = visitor.visitString(!id_.isEmpty(), id_,
            !other.id_.isEmpty(), other.id_);
        domain_ = visitor.visitString(!domain_.isEmpty(), domain_,
            !other.domain_.isEmpty(), other.domain_);
        status_ = visitor.visitInt(status_ != 0, status_,
            other.status_ != 0, other.status_);
        remark_ = visitor.visitString(!remark_.isEmpty(), remark_,
            !other.remark_.isEmpty(), other.remark_);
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
          // Each tag is the field number times eight plus the wire type: 10, 18 and 34 are the
          // strings 1, 2 and 4, 24 is the varint field 3, and tag 0 means the input has ended.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognized fields are skipped and discarded; an end-group tag makes skipField
                // return false and stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
  
                id_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
  
                domain_ = input.readStringRequireUtf8();
                break;
              }
              case 24: {
  
                // readInt32 reads a varint and keeps its low 32 bits, so a negative value written
                // as ten bytes comes back unchanged.
                status_ = input.readInt32();
                break;
              }
              case 34: {
  
                remark_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Wrapped unchecked because dynamicMethod declares no checked exceptions; the partly
          // filled message travels along as the unfinished message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // The stream case falls into this one after its loop, so a parse returns the default
      // instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile field creates the parser only once.
        if (PARSER == null) {    synchronized (MediaDomain.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<MediaDomain>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:MediaDomain)
  private static final MediaDomain DEFAULT_INSTANCE;
  static {
    // Made immutable during class setup, so it can serve as the shared starting point for builders
    // and parsers.
    DEFAULT_INSTANCE = new MediaDomain();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static MediaDomain getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MediaDomain> PARSER;

  public static com.google.protobuf.Parser<MediaDomain> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

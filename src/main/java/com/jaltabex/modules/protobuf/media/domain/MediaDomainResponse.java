// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MediaDomainResponse.proto (java_multiple_files)

package com.jaltabex.modules.protobuf.media.domain;

/**
 * The MediaDomainResponse message: the answer to the author-domain request (66642108).
 */
public final class MediaDomainResponse extends
    com.google.protobuf.GeneratedMessageLite<
        MediaDomainResponse, MediaDomainResponse.Builder> implements
    // @@protoc_insertion_point(message_implements:MediaDomainResponse)
    MediaDomainResponseOrBuilder {
  /**
   * Private, so instances come only from NEW_MUTABLE_INSTANCE, the builder and the parse paths;
   * domain_ then starts as the shared empty map field.
   */
  private MediaDomainResponse() {
  }
  public static final int DOMAIN_FIELD_NUMBER = 1;
  /**
   * Holds the entry prototype that fixes how each map pair is laid out on the wire: a string key
   * and a MediaDomain message value, with "" and the MediaDomain default used for a missing key or
   * value. Because it sits in a nested class, the entry is built on first use of the holder, not
   * when this class loads.
   */
  private static final class DomainDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        String, MediaDomain> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, MediaDomain>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                MediaDomain.getDefaultInstance());
  }
  /**
   * Starts as the library's shared empty map field, which is immutable, so no write may go to it
   * directly; every change passes through internalGetMutableDomain.
   */
  private com.google.protobuf.MapFieldLite<String, MediaDomain> domain_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<String, MediaDomain>
  internalGetDomain() {
    return domain_;
  }
  /**
   * Copy-on-write: the first write after construction or after MAKE_IMMUTABLE swaps the shared or
   * frozen map for a private mutable copy, and later writes reuse that copy.
   */
  private com.google.protobuf.MapFieldLite<String, MediaDomain>
  internalGetMutableDomain() {
    if (!domain_.isMutable()) {
      domain_ = domain_.mutableCopy();
    }
    return domain_;
  }
  /**
   * <code>map&lt;string, .MediaDomain&gt; domain = 1;</code>
   */
  public int getDomainCount() {
    return internalGetDomain().size();
  }
  /**
   * Read-only view over the live map; put, remove or clear on it throw
   * UnsupportedOperationException.
   */
  public java.util.Map<String, MediaDomain> getDomainMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetDomain());
  }
  /**
   * Only Builder calls this, on the instance it has just made its own with copyOnWrite.
   */
  private java.util.Map<String, MediaDomain>
  getMutableDomainMap() {
    return internalGetMutableDomain();
  }

  /**
   * Each map pair is written as its own length-delimited entry under field 1, key then value, in
   * the map's iteration order; an empty map writes no bytes.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    for (java.util.Map.Entry<String, MediaDomain> entry
         : internalGetDomain().entrySet()) {
      DomainDefaultEntryHolder.defaultEntry.serializeTo(
          output, 1, entry.getKey(), entry.getValue());
    }
  }

  /**
   * -1 in memoizedSerializedSize means not yet computed, and the cached total is reused later
   * because a built message no longer changes. The sum covers the same entries as writeTo, so a
   * length prefix taken from it matches the bytes that follow.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (java.util.Map.Entry<String, MediaDomain> entry
         : internalGetDomain().entrySet()) {
      size += DomainDefaultEntryHolder.defaultEntry
          .computeMessageSize(1, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a whole message. A malformed array is rethrown unchecked, so that a
   * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
   */
  public static MediaDomainResponse parseFrom(byte[] data) {
    // An empty array gives a message with an empty map, since the first readTag returns 0.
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
  public static Builder newBuilder(MediaDomainResponse prototype) {
    // The builder starts from the default instance and merges the prototype's entries into it.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Protobuf type {@code MediaDomainResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MediaDomainResponse, Builder> implements
      // @@protoc_insertion_point(builder_implements:MediaDomainResponse)
      MediaDomainResponseOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>map&lt;string, .MediaDomain&gt; domain = 1;</code>
     */
    public Builder putDomain(
        String key,
        MediaDomain value) {
      // Null keys and values are refused because a map field can't encode them; the checks run
      // before copyOnWrite, so a failed call leaves the builder as it was.
      if (key == null) { throw new java.lang.NullPointerException(); }
      if (value == null) { throw new java.lang.NullPointerException(); }
      // Gives the builder its own instance before the change, so a message already returned by
      // build() keeps its entries.
      copyOnWrite();
      // A key already present has its value replaced; no duplicate entry is made.
      instance.getMutableDomainMap().put(key, value);
      return this;
    }
    public Builder putAllDomain(
        java.util.Map<String, MediaDomain> values) {
      copyOnWrite();
      instance.getMutableDomainMap().putAll(values);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:MediaDomainResponse)
  }
  /**
   * GeneratedMessageLite calls this dispatcher with one MethodToInvoke per library operation; arg0
   * and arg1 carry a visitor and the other message, or the input stream and the extension
   * registry.
   */
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MediaDomainResponse();
      }
      // A non-null result reports the message as initialized; no field here is required.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the map so a built or parsed message can't be changed through it.
        domain_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        MediaDomainResponse other = (MediaDomainResponse) arg1;
        // With the merge visitor, other's entries are put into this map, so a key present in both
        // ends with other's value.
        domain_ = visitor.visitMap(
            domain_, other.internalGetDomain());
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
            // A tag is field number × 8 + wire type; readTag returns 0 at the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 = field 1 × 8 + wire type 2: one length-delimited map entry. A second entry
              // with the same key replaces the first.
              case 10: {
                // The map may still be the shared empty one, so it is copied before the first
                // entry goes in.
                if (!domain_.isMutable()) {
                  domain_ = domain_.mutableCopy();
                }
                DomainDefaultEntryHolder.defaultEntry.parseInto(domain_, input, extensionRegistry);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
          // RuntimeException, with the partly parsed message attached.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Also reached when MERGE_FROM_STREAM's loop ends, since that case has no return and falls
      // through to here; the "fallthrough" suppression covers this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: PARSER is volatile, so a thread that reads it non-null
        // sees a fully built parser, and the lock is taken only while it is still null.
        if (PARSER == null) {    synchronized (MediaDomainResponse.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<MediaDomainResponse>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:MediaDomainResponse)
  private static final MediaDomainResponse DEFAULT_INSTANCE;
  static {
    // Created and frozen once at class load; parseFrom, newBuilder and getDefaultInstance all
    // start from this instance.
    DEFAULT_INSTANCE = new MediaDomainResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static MediaDomainResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<MediaDomainResponse> PARSER;

  /**
   * Goes through GET_PARSER, so every call returns the same lazily made parser.
   */
  public static com.google.protobuf.Parser<MediaDomainResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

/*
 * Protocol-buffer lite message with two string fields (numbers 1 and 2) and a string-to-string map
 * (number 3), plus a static parseFromBytes entry point. Parsing runs through the stream case of
 * dynamicMethod, which makes the map mutable before inserting entries. Serialization skips empty
 * strings but writes every map entry as its own nested field-3 record. The immutable
 * DEFAULT_INSTANCE seeds parsing, the builder and the lazy parser.
 */
package com.zennora.open.sec;

public final class SecExtraProto {

  public interface ExtraParamsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }

  public  static final class ExtraParams extends
      com.google.protobuf.GeneratedMessageLite<
          ExtraParams, ExtraParams.ExtraParamsBuilder> implements
      ExtraParamsOrBuilder {
    private ExtraParams() {
    }
    /**
     * Combined with the other message's bits by OR when merging with the merge visitor.
     */
    private int bitField0;
    /**
     * Public fields initialised to empty strings; an empty string counts as unset and is not
     * serialized.
     */
    public java.lang.String name_ = "";
    public java.lang.String value_ = "";

    /**
     * Entry prototype used to parse, size and write map entries, with string keys and string
     * values that each default to empty.
     */
    static final class MapDefaults {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, java.lang.String> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, java.lang.String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * Starts as the shared empty map field, which must be replaced by mutableCopy before the
     * parser can insert into it.
     */
    private com.google.protobuf.MapFieldLite<
        java.lang.String, java.lang.String> extras_ =
            com.google.protobuf.MapFieldLite.emptyMapField();

    /**
     * Parses a complete byte array through the runtime, which drives MERGE_FROM_STREAM on a new
     * instance; it is declared to throw InvalidProtocolBufferException for malformed input.
     */
    public static ExtraParams parseFromBytes(byte[] proto)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, proto);
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ExtraParams();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the map, so an immutable instance rejects further map changes.
        case MAKE_IMMUTABLE: {
          extras_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new ExtraParamsBuilder();
        }
        // Strings are merged using presence flags as in the other generated message, and visitMap
        // lets the visitor combine the two maps.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ExtraParams other = (ExtraParams) arg1;
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          value_ = visitor.visitString(!value_.isEmpty(), value_,
              !other.value_.isEmpty(), other.value_);
          extras_= visitor.visitMap(
              extras_, other.extras_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0 |= other.bitField0;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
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
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  value_ = s;
                  break;
                }
                // Tag 26 is field 3 length-delimited. Each occurrence carries one key/value entry
                // that is parsed into the map, so a repeated key keeps the last value read.
                case 26: {
                  if (!extras_.isMutable()) {
                    extras_ =
                        extras_.mutableCopy();
                  }
                  MapDefaults.defaultEntry.parseInto(
                      extras_, input, extensionRegistry);
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // When the parse loop ends, control falls through into this case and returns the default
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates the parser at most once.
          if (PARSER == null) {    synchronized (ExtraParams.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ExtraParams>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final ExtraParams DEFAULT_INSTANCE = new ExtraParams();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<ExtraParams> PARSER;

    @java.lang.Override
    public final int getSerializedSize() {
      // Cached size; -1 means it has not been computed yet.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, name_);
      }
      if (!value_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, value_);
      }
      // Each map entry is sized as a nested message under field 3, even when its key and value are
      // both empty.
      for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
           : extras_.entrySet()) {
        size += MapDefaults.defaultEntry.computeMessageSize(
            3, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!name_.isEmpty()) {
        output.writeString(1, name_);
      }
      if (!value_.isEmpty()) {
        output.writeString(2, value_);
      }
      // Entries are written in the map's iteration order, each as a separate field-3 record,
      // matching the sizing loop above.
      for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
          : extras_.entrySet()) {
        MapDefaults.defaultEntry.serializeTo(
            output, 3, entry.getKey(), entry.getValue());
      }
    }

    /**
     * Builder seeded from the immutable default instance.
     */
    public static final class ExtraParamsBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ExtraParams, ExtraParamsBuilder> implements
        ExtraParamsOrBuilder {
      private ExtraParamsBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }
}

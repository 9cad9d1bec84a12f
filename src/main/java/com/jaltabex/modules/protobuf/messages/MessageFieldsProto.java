/*
 * Holds a four-field protobuf lite message (a string name, two nested messages from other
 * definition classes and a boolean flag) and serializes, sizes and parses it by hand on top of
 * GeneratedMessageLite. Callers get a builder from newBuilder. Each builder setter copies the
 * instance before writing and then calls the message's private setter, so built messages and the
 * shared default stay unchanged. writeTo and getSerializedSize both skip any field still at its
 * default (empty name, unset nested message, false flag), so the two must change together. The
 * library drives creation, merging, parsing and parser lookup through dynamicMethod, all starting
 * from the static defaultInstance built once at class load.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class MessageFieldsProto {
  public interface MessageFieldsOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class MessageFields extends
      GeneratedMessageLite<
          MessageFields, MessageFields.MessageFieldsBuilder> implements
      MessageFieldsOrBuilder {

    /**
     * The name starts as an empty string rather than null, so getName and the isEmpty checks in
     * writeTo, getSerializedSize and VISIT never meet null.
     */
    private MessageFields() {
      name_ = "";
    }
    // field 1
    private String name_;

    public java.lang.String getName() {
      return name_;
    }

    // field 2
    private CommonProto.Header detail_;

    /**
     * An unset header reads as the header's default instance, so callers never get null; writeTo
     * and getSerializedSize test detail_ itself to tell unset from set-to-default.
     */
    public CommonProto.Header getDetail() {
      return detail_ == null ? CommonProto.Header.getDefaultInstance() : detail_;
    }

    // field 3
    private ImageProto.Extra extra_;

    public ImageProto.Extra getExtra() {
      return extra_ == null ? ImageProto.Extra.getDefaultInstance() : extra_;
    }

    // field 4
    private boolean enabled_;

    /**
     * Private, so changes go only through the builder. Null is rejected with NullPointerException.
     */
    private void setExtra(ImageProto.Extra value) {
      if (value == null) {
        throw new NullPointerException();
      }
      extra_ = value;
    }

    private void setDetail(
        CommonProto.Header value) {
      if (value == null) {
        throw new NullPointerException();
      }
      detail_ = value;
      
    }

    private void setName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      name_ = value;
    }

    /**
     * No null check is needed for a primitive; false is the default and is never written.
     */
    private void setEnabled(boolean value) {
      
      enabled_ = value;
    }

    /**
     * Seeded from the shared default instance, so a builder with no setters called builds a
     * message equal to the default.
     */
    public static MessageFieldsBuilder newBuilder() {
      return defaultInstance.toBuilder();
    }

    public static final class MessageFieldsBuilder extends
        GeneratedMessageLite.Builder<
          MessageFields, MessageFieldsBuilder> implements
        MessageFieldsOrBuilder {
      // Construct using com.jaltabex.modules.protobuf.messages.MessageFieldsProto.MessageFields.newBuilder()
      private MessageFieldsBuilder() {
        super(defaultInstance);
      }

      public MessageFieldsBuilder setExtra(ImageProto.Extra value) {
        // copyOnWrite must run before the cast-and-set so the write lands on a private copy, never
        // on defaultInstance or on a message this builder already built.
        copyOnWrite();
        ((MessageFields) instance).setExtra(value);
        return this;
      }

      public MessageFieldsBuilder setDetail(
          CommonProto.Header value) {
        copyOnWrite();
        ((MessageFields) instance).setDetail(value);
        return this;
      }

      public MessageFieldsBuilder setName(
          String value) {
        copyOnWrite();
        ((MessageFields) instance).setName(value);
        return this;
      }

      public MessageFieldsBuilder setEnabled(boolean value) {
        copyOnWrite();
        ((MessageFields) instance).setEnabled(value);
        return this;
      }

    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Field numbers here must match the tags in MERGE_FROM_STREAM: tag = field number * 8 + wire
      // type, so name (1, length-delimited type 2) gives 10 and the flag (4, varint type 0) gives
      // 32.
      if (!getName().isEmpty()) {
        output.writeString(1, getName());
      }
      if (detail_ != null) {
        output.writeMessage(2, getDetail());
      }
      if (extra_ != null) {
        output.writeMessage(3, getExtra());
      }
      if (enabled_ != false) {
        output.writeBool(4, enabled_);
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed. The first call sums exactly the fields writeTo writes
      // and caches the total, which holds because a built message does not change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!getName().isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (detail_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getDetail());
      }
      if (extra_ != null) {
        size += CodedOutputStream
          .computeMessageSize(3, getExtra());
      }
      if (enabled_ != false) {
        size += CodedOutputStream
          .computeBoolSize(4, enabled_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageFields();
        }
        case IS_INITIALIZED: {
          return defaultInstance;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }

        case NEW_BUILDER: {
          return new MessageFieldsBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MessageFields other = (MessageFields) arg1;
          // With the merge visitor, a non-empty name or true flag from other replaces this one,
          // while nested messages present on both sides are merged field by field rather than
          // replaced.
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          detail_ = visitor.visitMessage(detail_, other.detail_);
          extra_ = visitor.visitMessage(extra_, other.extra_);
          enabled_ = visitor.visitBoolean(enabled_ != false, enabled_, other.enabled_ != false, other.enabled_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            // Reads until end of input or a field that cannot be skipped.
            boolean done = false;
            while (!done) {
              // readTag returns 0 at end of input, which ends the loop. Unknown tags are skipped
              // and not kept; skipField returns false on an end-group tag, which also stops
              // reading.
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
                  // Invalid UTF-8 in the name throws InvalidProtocolBufferException, caught below.
                  java.lang.String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 18: {
                  CommonProto.Header.Builder subBuilder = null;
                  // If a header was already read, a later field-2 record is merged on top of it,
                  // following protobuf's rule that repeated occurrences of a singular message
                  // field combine; fields the later record leaves unset keep the earlier values.
                  if (detail_ != null) {
                    subBuilder = detail_.toBuilder();
                  }
                  detail_ = input.readMessage(CommonProto.Header.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(detail_);
                    detail_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 26: {
                  ImageProto.Extra.Builder subBuilder = null;
                  if (extra_ != null) {
                    subBuilder = extra_.toBuilder();
                  }
                  extra_ = input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(extra_);
                    extra_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 32: {
                  enabled_ = input.readBool();
                  break;
                }
              }
            }
        } catch (InvalidProtocolBufferException e) {
          // Parse failures leave as a RuntimeException wrapping an InvalidProtocolBufferException
          // that carries this partly filled message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
        }
        case GET_DEFAULT_INSTANCE: {
          return defaultInstance;
        }
        case GET_PARSER: {
          // Double-checked locking on the class with a volatile field, so concurrent first calls
          // create at most one parser.
          if (PARSER == null) {    synchronized (MessageFields.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MessageFields>(defaultInstance);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
  }


    private static volatile com.google.protobuf.Parser<MessageFields> PARSER;

    private static final MessageFields defaultInstance;
    static {
      // Built once at class load and frozen; builders, the parser and GET_DEFAULT_INSTANCE all
      // start from this one object.
      defaultInstance = new MessageFields();
      defaultInstance.makeImmutable();
    }

  }

}

/*
 * Wraps one optional ArticleInfo payload in a protobuf lite message with hand-written
 * serialization, sizing and parsing on GeneratedMessageLite. parseFrom reads bytes through the
 * shared default instance. writeTo and getSerializedSize emit field 1 only when a payload is set,
 * while getPayload hides the unset case behind ArticleInfo's default instance. Both merging and
 * stream parsing combine a new payload with any existing one instead of replacing it.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.jaltabex.modules.protobuf.detail.ProtoMessages;

import java.io.IOException;

public final class SingleMessageProto {
  public interface SingleMessageOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class SingleMessage extends
      GeneratedMessageLite<
          SingleMessage, SingleMessage.SingleMessageBuilder> implements
      SingleMessageOrBuilder {

    private SingleMessage() {
    }
    // field 1
    private ProtoMessages.ArticleInfo payload_;

    /**
     * Never returns null: an unset payload reads as ArticleInfo's default instance, so presence
     * can be judged only from payload_ itself, as writeTo does.
     */
    public ProtoMessages.ArticleInfo getPayload() {
      return payload_ == null ? ProtoMessages.ArticleInfo.getDefaultInstance() : payload_;
    }

    /**
     * Declares the checked InvalidProtocolBufferException, so the caller must handle malformed
     * input.
     */
    public static SingleMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(defaultInstance, data);
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // The test is on null, not on content, so a payload set to an empty ArticleInfo is still
      // written: tag 10 plus length 0, two bytes.
      if (payload_ != null) {
        output.writeMessage(1, getPayload());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; the cached size follows the same null test as writeTo.
      if (size != -1) return size;

      size = 0;
      if (payload_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getPayload());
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
          return new SingleMessage();
        }
        case IS_INITIALIZED: {
          return defaultInstance;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }

        case NEW_BUILDER: {
          return new SingleMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SingleMessage other = (SingleMessage) arg1;
          // Under merge, a payload present in both messages is merged field by field; if only one
          // side has it, that one is kept.
          payload_ = visitor.<ProtoMessages.ArticleInfo>visitMessage(payload_, other.payload_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            // Reads until end of input or a field that cannot be skipped.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // End-group tags make skipField return false and stop the loop; other unknown
                // fields are skipped and not kept.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 length-delimited (1 * 8 + 2). A second field-1 record is
                // merged onto the payload already read rather than replacing it.
                case 10: {
                  ProtoMessages.ArticleInfo.ArticleInfoBuilder subBuilder = null;
                  if (payload_ != null) {
                    subBuilder = payload_.toBuilder();
                  }
                  payload_ = input.readMessage(ProtoMessages.ArticleInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(payload_);
                    payload_ = subBuilder.buildPartial();
                  }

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
          // Double-checked locking with a volatile field, so concurrent first calls create at most
          // one parser.
          if (PARSER == null) {    synchronized (SingleMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<SingleMessage>(defaultInstance);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
  }


  public static final class SingleMessageBuilder extends
      GeneratedMessageLite.Builder<
        SingleMessage, SingleMessageBuilder> implements
      SingleMessageOrBuilder {
    private SingleMessageBuilder() {
      super(defaultInstance);
    }

  }

  private static volatile com.google.protobuf.Parser<SingleMessage> PARSER;

  private static final SingleMessage defaultInstance;
  static {
    // Frozen default shared by builders, parseFrom and the parser; built once at class load.
    defaultInstance = new SingleMessage();
    defaultInstance.makeImmutable();
  }

  }

}

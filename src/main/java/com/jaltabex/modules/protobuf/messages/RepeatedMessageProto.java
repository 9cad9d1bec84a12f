/*
 * Holds a protobuf lite message with a boolean flag and a repeated list of ArticleInfo entries,
 * with hand-written serialization, sizing and parsing on GeneratedMessageLite. parseFrom turns
 * bytes into an instance through the shared default instance. writeTo and getSerializedSize emit
 * the flag only when true and one field-2 record per list entry. The list starts as the library's
 * empty protobuf list and is frozen by MAKE_IMMUTABLE, so parsing copies it into a mutable list
 * before the first add.
 */
package com.jaltabex.modules.protobuf.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.jaltabex.modules.protobuf.detail.ProtoMessages;

import java.io.IOException;

public final class RepeatedMessageProto {
  public interface RepeatedMessageOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class RepeatedMessage extends
      GeneratedMessageLite<
          RepeatedMessage, RepeatedMessage.RepeatedMessageBuilder> implements
      RepeatedMessageOrBuilder {

    private RepeatedMessage() {
      // Starts with an empty list rather than null, so size, iteration and visitList need no null
      // checks.
      items_ = emptyProtobufList();
    }
    // field 1
    private boolean enabled_;

    public boolean getEnabled() {
      return enabled_;
    }

    // field 2
    private Internal.ProtobufList<ProtoMessages.ArticleInfo> items_;

    /**
     * Returns the internal list itself, not a copy; once the message is made immutable the list
     * rejects changes.
     */
    public java.util.List<ProtoMessages.ArticleInfo> getItemsList() {
      return items_;
    }

    public int getItemsCount() {
      return items_.size();
    }
    /**
     * Parse failures are rethrown unchecked, as a RuntimeException wrapping the
     * InvalidProtocolBufferException, so callers need no throws clause.
     */
    public static RepeatedMessage parseFrom(byte[] data) {
        try {
            return parseFrom(defaultInstance, data);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (enabled_ != false) {
        output.writeBool(1, enabled_);
      }
      // Each entry is written as its own field-2 record in list order: an empty list writes
      // nothing for field 2, a list of three writes three records.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(2, items_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (enabled_ != false) {
        size += CodedOutputStream
          .computeBoolSize(1, enabled_);
      }
      // Mirrors writeTo entry by entry; the cached total stays valid because the list is frozen
      // once the message is built.
      for (int i = 0; i < items_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, items_.get(i));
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
          return new RepeatedMessage();
        }
        case IS_INITIALIZED: {
          return defaultInstance;
        }
        case MAKE_IMMUTABLE: {
          // Freezing the list makes getItemsList read-only and is why MERGE_FROM_STREAM checks
          // isModifiable before adding.
          items_.makeImmutable();
          return null;
        }

        case NEW_BUILDER: {
          return new RepeatedMessageBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RepeatedMessage other = (RepeatedMessage) arg1;
          enabled_ = visitor.visitBoolean(enabled_ != false, enabled_, other.enabled_ != false, other.enabled_);
          // Under merge, other's entries are appended after this one's, so two entries merged with
          // three gives five; a true flag in other replaces this flag.
          items_= visitor.visitList(items_, other.items_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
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
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint (1 * 8 + 0); tag 18 below is field 2
                // length-delimited (2 * 8 + 2).
                case 8: {
                  enabled_ = input.readBool();
                  break;
                }
                case 18: {
                  // Copies the list on the first field-2 record, since it may still be the shared
                  // empty or a frozen list; later records add to that copy.
                  if (!items_.isModifiable()) {
                    items_ =
                        GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(input.readMessage(ProtoMessages.ArticleInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
        } catch (InvalidProtocolBufferException e) {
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
          if (PARSER == null) {    synchronized (RepeatedMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RepeatedMessage>(defaultInstance);
              }
            }
          }
          return PARSER;
        }
    }
    throw new UnsupportedOperationException();
  }


  public static final class RepeatedMessageBuilder extends
      GeneratedMessageLite.Builder<
        RepeatedMessage, RepeatedMessageBuilder> implements
      RepeatedMessageOrBuilder {
    private RepeatedMessageBuilder() {
      super(defaultInstance);
    }

  }

  private int bitField0_;
  private static volatile com.google.protobuf.Parser<RepeatedMessage> PARSER;

  private static final RepeatedMessage defaultInstance;
  static {
    // Frozen default shared by builders, parseFrom and the parser; makeImmutable also freezes its
    // empty list through MAKE_IMMUTABLE.
    defaultInstance = new RepeatedMessage();
    defaultInstance.makeImmutable();
  }

  }

}

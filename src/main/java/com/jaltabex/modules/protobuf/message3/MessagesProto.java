/*
 * Defines two protobuf-lite messages: Batch, a list of Record items with a total count and a
 * finished flag, and Record, which carries five UTF-8 strings, two unsigned counters and a list of
 * ProtoMessages.ArticleInfo entries. Batch.parseFrom turns bytes into a Batch, and the stream
 * parsing of each item goes through Record.parser(), built lazily from Record's default instance.
 * Repeated fields start as the shared empty list, are copied to a mutable list on the first add,
 * and are frozen by makeImmutable. Size and write methods skip default values, so zero, false and
 * empty strings never reach the wire.
 */
package com.jaltabex.modules.protobuf.message3;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ProtoMessages;

import java.io.IOException;
import java.util.List;

public final class MessagesProto {
  public interface BatchOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class Batch extends
      GeneratedMessageLite<
          Batch, Batch.BatchBuilder> implements
      BatchOrBuilder {
    /**
     * Starts with the shared immutable empty list; the stream parser swaps in a mutable copy
     * before adding the first item.
     */
    private Batch() {
      items_ = emptyProtobufList();
    }
    private Internal.ProtobufList<MessagesProto.Record> items_;

    public int getItemsCount() {
      return items_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
     */
    public MessagesProto.Record getItems(int index) {
      return items_.get(index);
    }

    /**
     * Read with readUInt32 into a Java int, so wire values of 2^31 or more come back negative.
     */
    private int total_;

    public int getTotal() {
      return total_;
    }

    private boolean finished_;

    public boolean isFinished() {
      return finished_;
    }

    /**
     * Bad or truncated bytes raise a RuntimeException wrapping InvalidProtocolBufferException. Empty input yields a batch with
     * no items, total 0 and finished false.
     */
    public static MessagesProto.Batch parseFrom(byte[] data) {
        // DEFAULT_INSTANCE is the prototype from which the runtime creates the new message it
        // fills.
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessagesProto.Batch();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the items list, so any later add on this instance fails.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Batch.BatchBuilder();
        }
        // A merge appends other's items after this one's and takes other's total when nonzero.
        // finished passes its own value as its presence flag, so only a true in other takes
        // effect: true merged with false stays true.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MessagesProto.Batch other = (MessagesProto.Batch) arg1;
          items_ = visitor.visitList(items_, other.items_);
          total_ = visitor.visitInt(total_ != 0, total_,
              other.total_ != 0, other.total_);
          finished_ = visitor.visitBoolean(finished_, finished_,
              other.finished_, other.finished_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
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
                // Tag 10 is field 1, length-delimited; each occurrence appends one Record, so item
                // order follows input order.
                case 10: {
                  if (!items_.isModifiable()) {
                    items_ =
                        GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(MessagesProto.Record.parser(), extensionRegistry));
                  break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0).
                case 16: {

                  total_ = input.readUInt32();
                  break;
                }
                // Tag 24 is field 3 as a varint; readBool treats any nonzero varint as true.
                case 24: {

                  finished_ = input.readBool();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly parsed Batch is attached to the exception, which is wrapped because
              // dynamicMethod declares no checked exceptions.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Also reached when the stream loop ends, since that case has no return of its own, so the
        // result is the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking on the volatile PARSER builds one shared parser on first request.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (MessagesProto.Batch.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MessagesProto.Batch>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final MessagesProto.Batch DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MessagesProto.Batch();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Batch> PARSER;

    private int bitField0_;

    @Override
    public int getSerializedSize() {
      // Cached after the first call. Example: two items of 10 bytes each, total 5 and finished
      // true give 2 × (1 + 1 + 10) + 2 + 2 = 28.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(1, items_.get(i));
      }
      if (total_ != 0) {
        size += CodedOutputStream
            .computeUInt32Size(2, total_);
      }
      if (finished_ != false) {
        size += CodedOutputStream
            .computeBoolSize(3, finished_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Uses the same field order and presence checks as getSerializedSize, so the bytes written
      // match the cached size.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(1, items_.get(i));
      }
      if (total_ != 0) {
        output.writeUInt32(2, total_);
      }
      if (finished_ != false) {
        output.writeBool(3, finished_);
      }
    }

    /**
     * Defines no setters of its own.
     */
    public static final class BatchBuilder extends
        GeneratedMessageLite.Builder<
            MessagesProto.Batch, Batch.BatchBuilder> implements
        BatchOrBuilder {
      private BatchBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }
  }

  public interface RecordOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class Record extends
      GeneratedMessageLite<
          Record, Record.RecordBuilder> implements
      RecordOrBuilder {
    /**
     * Strings start empty rather than null, so the isEmpty checks in the visitor, size and write
     * code never meet null.
     */
    private Record() {
      name_ = "";
      description_ = "";
      url_ = "";
      icon_ = "";
      label_ = "";
      entries_ = emptyProtobufList();
    }
    /**
     * An empty string means unset: it is never written, and a merge keeps this value when other's
     * is empty.
     */
    private String name_;

    public String getName() {
      return name_;
    }


    private String description_;

    public String getDescription() {
      return description_;
    }


    private String url_;

    public String getUrl() {
      return url_;
    }


    private String icon_;

    public String getIcon() {
      return icon_;
    }


    private String label_;

    public String getLabel() {
      return label_;
    }


    /**
     * Unsigned 32-bit on the wire; zero is treated as unset, and values of 2^31 or more read back
     * as negative ints.
     */
    private int count_;

    public int getCount() {
      return count_;
    }

    /**
     * Same encoding and zero rule as count_.
     */
    private int limit_;

    public int getLimit() {
      return limit_;
    }

    /**
     * Frozen by MAKE_IMMUTABLE; getEntriesList returns this list itself, not a copy.
     */
    private Internal.ProtobufList<ProtoMessages.ArticleInfo> entries_;

    public List<ProtoMessages.ArticleInfo> getEntriesList() {
      return entries_;
    }

    /**
     * Used by Batch's stream parsing for each item; the parser is built on first use through the
     * GET_PARSER case.
     */
    public static Parser<Record> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Record();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the entries list, so any later add on this instance fails.
          entries_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new RecordBuilder();
        }
        // Each string or number from other wins only when it is non-empty or nonzero, and other's
        // entries are appended after this one's.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Record other = (Record) arg1;
          name_ = visitor.visitString(!name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          description_ = visitor.visitString(!description_.isEmpty(), description_,
              !other.description_.isEmpty(), other.description_);
          url_ = visitor.visitString(!url_.isEmpty(), url_,
              !other.url_.isEmpty(), other.url_);
          icon_ = visitor.visitString(!icon_.isEmpty(), icon_,
              !other.icon_.isEmpty(), other.icon_);
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
          count_ = visitor.visitInt(count_ != 0, count_,
              other.count_ != 0, other.count_);
          limit_ = visitor.visitInt(limit_ != 0, limit_,
              other.limit_ != 0, other.limit_);
          entries_ = visitor.visitList(entries_, other.entries_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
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
                // Tags 10 to 42 are fields 1 to 5 with wire type 2, for example 42 = 5 << 3 | 2; a
                // repeated tag overwrites the earlier string.
                case 10: {
                  // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                  // UTF-8, which ends the parse through the catch below.
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  description_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  url_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  icon_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  label_ = s;
                  break;
                }
                // Tags 48 and 56 are fields 6 and 7 as varints (6 << 3 = 48, 7 << 3 = 56).
                case 48: {

                  count_ = input.readUInt32();
                  break;
                }
                case 56: {

                  limit_ = input.readUInt32();
                  break;
                }
                // Tag 66 is field 8, length-delimited (8 << 3 | 2); each occurrence appends one
                // ArticleInfo, copying the list to a mutable one first if needed.
                case 66: {
                  if (!entries_.isModifiable()) {
                    entries_ =
                        GeneratedMessageLite.mutableCopy(entries_);
                  }
                  entries_.add(
                      input.readMessage(ProtoMessages.ArticleInfo.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly parsed Record is attached before wrapping, as in Batch.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // Also reached when the stream loop ends, since that case has no return of its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Same lazy double-checked creation as Batch's parser.
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (MessagesProto.Record.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Record>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final Record DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Record();
      // Freezes the empty entries list of the shared default before it is handed out.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Record> PARSER;

    private int bitField0_;

    @Override
    public int getSerializedSize() {
      // Cached after the first call. Example: only name "abc" set gives 1 tag byte + 1 length byte
      // + 3 = 5.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!name_.isEmpty()) {
        size += CodedOutputStream
            .computeStringSize(1, getName());
      }
      if (!description_.isEmpty()) {
        size += CodedOutputStream
            .computeStringSize(2, getDescription());
      }
      if (!url_.isEmpty()) {
        size += CodedOutputStream
            .computeStringSize(3, getUrl());
      }
      if (!icon_.isEmpty()) {
        size += CodedOutputStream
            .computeStringSize(4, getIcon());
      }
      if (!label_.isEmpty()) {
        size += CodedOutputStream
            .computeStringSize(5, getLabel());
      }
      if (count_ != 0) {
        size += CodedOutputStream
            .computeUInt32Size(6, count_);
      }
      if (limit_ != 0) {
        size += CodedOutputStream
            .computeUInt32Size(7, limit_);
      }
      // Entries are counted last, matching where writeTo writes them.
      for (int i = 0; i < entries_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(8, entries_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Writes fields 1 to 8 in order with the same presence checks as getSerializedSize, so the
      // output length equals the cached size.
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      if (!description_.isEmpty()) {
        output.writeString(2, getDescription());
      }
      if (!url_.isEmpty()) {
        output.writeString(3, getUrl());
      }
      if (!icon_.isEmpty()) {
        output.writeString(4, getIcon());
      }
      if (!label_.isEmpty()) {
        output.writeString(5, getLabel());
      }
      if (count_ != 0) {
        output.writeUInt32(6, count_);
      }
      if (limit_ != 0) {
        output.writeUInt32(7, limit_);
      }
      for (int i = 0; i < entries_.size(); i++) {
        output.writeMessage(8, entries_.get(i));
      }
    }

    /**
     * Defines no setters of its own.
     */
    public static final class RecordBuilder extends
        GeneratedMessageLite.Builder<
            MessagesProto.Record, RecordBuilder> implements
        RecordOrBuilder {
      private RecordBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }
  }
}

/*
 * Defines a protobuf lite message that pairs a nested ProfileMessage report with an int64
 * timestamp; its fields are filled only by parsing or merging, since neither the message nor its
 * builder has setters. fromBytes hands raw bytes and DEFAULT_INSTANCE to the runtime, which gets a
 * parser and a fresh instance through dynamicMethod, and the MERGE_FROM_STREAM case fills report_
 * and timestamp_. getSerializedSize and writeTo turn the fields back into wire form, leaving out
 * an absent report and a zero timestamp.
 */
package com.jaltabex.modules.protobuf.message2;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class TrackingProto {
  public interface TrackingInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:TrackingInfo)
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code TrackingInfo}
   */
  public  static final class TrackingInfo extends
      com.google.protobuf.GeneratedMessageLite<
          TrackingInfo, TrackingInfo.TrackingInfoBuilder> implements

      TrackingInfoOrBuilder {
    private TrackingInfo() {
    }
    /**
     * Null means the report is absent: it is not written, and getReport returns ProfileMessage's
     * default instance in its place.
     */
    private ProfileMessageOuter.ProfileMessage report_;
    /**
     * <code>.ProfileMessage report = 1;</code>
     */
    public ProfileMessageOuter.ProfileMessage getReport() {
      return report_ == null ? ProfileMessageOuter.ProfileMessage.defaultInstance() : report_;
    }

    private long timestamp_;
    /**
     * <code>int64 timestamp = 2;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Protobuf type {@code TrackingInfo}
     */
    public static final class TrackingInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            TrackingInfo, TrackingInfoBuilder> implements

        TrackingInfoOrBuilder {
      /**
       * Starts from the shared DEFAULT_INSTANCE; the builder declares no setters of its own.
       */
      private TrackingInfoBuilder() {
        super(DEFAULT_INSTANCE);
      }


    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TrackingInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new TrackingInfoBuilder();
        }
        // With a merge visitor, reports are merged field by field and a non-zero timestamp from
        // other replaces this one, so zero never overwrites a set time.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TrackingInfo other = (TrackingInfo) arg1;
          report_ = visitor.visitMessage(report_, other.report_);
          timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
              other.timestamp_ != 0L, other.timestamp_);
          MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
          return this;
        }
        // Reads until tag 0 and then falls through into GET_DEFAULT_INSTANCE, as no return ends
        // this case.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;

            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // A switch picks its case by value, not order, so placing default first still lets
                // tags 10 and 16 reach their own cases.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 = (1 << 3) | 2, field 1 length-delimited; an existing report is merged with
                // the newly read one rather than replaced.
                case 10: {
                  ProfileMessageOuter.ProfileMessage.Builder subBuilder = null;
                  if (report_ != null) {
                    subBuilder = report_.toBuilder();
                  }
                  report_ = input.readMessage(ProfileMessageOuter.ProfileMessage.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(report_);
                    report_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // 16 = (2 << 3) | 0, field 2 as a varint; the last occurrence wins.
                case 16: {

                  timestamp_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER builds the parser only once across
          // threads.
          if (PARSER == null) {    synchronized (TrackingInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<TrackingInfo>(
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
      // -1 marks the size as not yet computed. Example: timestamp 1 with no report gives 1 tag
      // byte plus 1 varint byte, a size of 2.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (report_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getReport());
      }
      if (timestamp_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(2, timestamp_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Same conditions and order as getSerializedSize, which sized these bytes.
      if (report_ != null) {
        output.writeMessage(1, getReport());
      }
      if (timestamp_ != 0L) {
        output.writeInt64(2, timestamp_);
      }
    }

    private static final TrackingInfo DEFAULT_INSTANCE;
    static {
      TrackingInfo defaultInstance = new TrackingInfo();
      DEFAULT_INSTANCE = defaultInstance;
      // Frozen once here, so the shared default cannot change after class loading.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<TrackingInfo> PARSER;

    /**
     * Parses a whole byte array through the default instance. Malformed input raises
     * a RuntimeException wrapping InvalidProtocolBufferException instead of returning a partial message.
     */
    public static TrackingInfo fromBytes(byte[] data) {
        try {
            // DEFAULT_INSTANCE serves as the template from which the runtime obtains the parser
            // and a new instance to fill.
            return parseFrom(DEFAULT_INSTANCE, data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e);
        }
    }
  }

}

// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: SearchListProto.proto

package com.jaltabex.modules.protobuf.comment;

/**
 * Holder for the SearchList message: the danmu answer (66641107), one SearchResult per content
 * item asked for.
 */
public final class SearchListProto {
  /**
   * The holder class only groups the nested types, so its constructor is private and is never
   * called.
   */
  private SearchListProto() {}
  /**
   * SearchList declares no extensions, so this method leaves any registry passed to it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface SearchListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SearchList)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code SearchList}
   *
   * The per-item comment pages, keyed by each result's title (the content id).
   */
  public static final class SearchList extends
      com.google.protobuf.GeneratedMessageLite<
          SearchList, SearchList.Builder> implements
      // @@protoc_insertion_point(message_implements:SearchList)
      SearchListOrBuilder {
    private SearchList() {
      // items_ starts as the shared empty protobuf list and is replaced by a mutable copy only
      // when the first item is added.
      items_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int ITEMS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult> items_;
    /**
     * <code>repeated .SearchResult items = 1;</code>
     */
    public java.util.List<com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult> getItems() {
      // The internal list is returned directly. Once the message is built, MAKE_IMMUTABLE has
      // frozen it, so callers can read it but not change it.
      return items_;
    }
    public int getItemsCount() {
      return items_.size();
    }
    public com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult getItems(int index) {
      // An index outside 0 to getItemsCount() - 1 throws from List.get.
      return items_.get(index);
    }
    private void ensureItemsIsMutable() {
      // Copy-on-write for the list: the default instance's list is unmodifiable, so the first add
      // makes a mutable copy and later adds reuse it.
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
      }
    }
    private void addItems(com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult value) {
      // A null item is refused before the list is touched, so a failed call leaves items_
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
    }
    private void addAllItems(
        java.lang.Iterable<? extends com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult> values) {
      // The list is made mutable first because AbstractMessageLite.addAll appends into items_ in
      // place.
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each item is written as its own field 1 entry, in list order, which is the order a parser
      // reads them back.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(1, items_.get(i));
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // This loop must count exactly what writeTo writes. An item whose body is 5 bytes costs 1
      // tag byte, 1 length byte and 5 body bytes, so 7 in all. An empty list sizes to 0.
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, items_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static SearchList parseFrom(byte[] data) {
      // The runtime fills a new instance through the MERGE_FROM_STREAM case of dynamicMethod,
      // starting from DEFAULT_INSTANCE.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw new RuntimeException(e);
      }
    }
    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static SearchList fromBytes(byte[] data) {
      // Parses exactly as parseFrom does and rethrows a malformed array in the same unchecked way.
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
    public static Builder newBuilder(SearchList prototype) {
      // The prototype's items are copied into the new builder through the VISIT case.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code SearchList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SearchList, Builder> implements
        // @@protoc_insertion_point(builder_implements:SearchList)
        SearchListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>repeated .SearchResult items = 1;</code>
       */
      public Builder addItems(com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult value) {
        // copyOnWrite gives the builder its own instance before the change, so a message already
        // returned by build() keeps its items.
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      public Builder addAllItems(
          java.lang.Iterable<? extends com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult> values) {
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SearchList)
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SearchList();
        }
        case IS_INITIALIZED: {
          // A non-null answer marks the message as initialized, since SearchList has no required
          // fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezing the list here is what makes built messages and the default instance reject
          // later adds, which is why ensureItemsIsMutable copies it first.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SearchList other = (SearchList) arg1;
          // Under a merge, the items in other are added to this message's list rather than
          // replacing it.
          items_= visitor.visitList(items_, other.items_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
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
              // readTag() returns 0 at the end of input. Tag 10 = (1 << 3) | 2 is field 1 as
              // length-delimited.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and dropped. skipField returns false on an
                  // end-group tag, and that also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Each occurrence of field 1 appends one parsed SearchResult, so three entries
                  // on the wire give three items in wire order.
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(com.jaltabex.modules.protobuf.message2.SearchProto.SearchResult.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached before wrapping, because dynamicMethod cannot
            // throw checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException, so callers see
            // one exception type for any parse failure.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed MERGE_FROM_STREAM falls through to this case, which is why "fallthrough" is
        // suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that skips the lock still sees
          // a fully built parser.
          if (PARSER == null) {    synchronized (SearchList.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<SearchList>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke not handled above ends here.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:SearchList)
    private static final SearchList DEFAULT_INSTANCE;
    static {
      // The shared default is frozen once, which also freezes its empty list, and every builder
      // and parse starts from it.
      DEFAULT_INSTANCE = new SearchList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SearchList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SearchList> PARSER;

    public static com.google.protobuf.Parser<SearchList> parser() {
      // getParserForType goes through the GET_PARSER case, so the parser is built on the first
      // call and reused afterwards.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

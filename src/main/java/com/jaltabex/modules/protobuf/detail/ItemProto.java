// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: ItemProto.proto

package com.jaltabex.modules.protobuf.detail;

/**
 * Holder for the ItemDetail message: a place (POI) attached to a video or shown on the
 * location page.
 */
public final class ItemProto {
  /**
   * Private and never called here, so the holder class cannot be instantiated; all of its content
   * is the nested static message type.
   */
  private ItemProto() {}
  /**
   * Has nothing to register because no extensions are declared; calling it with any registry,
   * including null, does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Declares no accessors of its own, so code typed against this interface sees only the library's
   * MessageLiteOrBuilder methods; the getters live on ItemDetail alone.
   */
  public interface ItemDetailOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ItemDetail)
      com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Protobuf type {@code ItemDetail}
   *
   * A POI: id, name, address, coordinates, administrative codes and names, type, map provider,
   * parent, type code, grid, business area, tag and child POI ids; title and summary are the
   * heading and text the location page shows.
   */
  public static final class ItemDetail extends
      com.google.protobuf.GeneratedMessageLite<
          ItemDetail, ItemDetail.ItemDetailBuilder> implements
      // @@protoc_insertion_point(message_implements:ItemDetail)
      ItemDetailOrBuilder {
    /**
     * Starts every string field as "" and the child list as the shared empty list, so no getter
     * ever returns null and the isEmpty checks in writeTo, getSerializedSize and VISIT cannot
     * throw; the null-rejecting setters keep this true afterwards.
     */
    private ItemDetail() {
      poiId_ = "";
      poiName_ = "";
      address_ = "";
      longi_ = "";
      lati_ = "";
      country_ = "";
      provinceCode_ = "";
      provinceName_ = "";
      cityCode_ = "";
      cityName_ = "";
      areaCode_ = "";
      areaName_ = "";
      type_ = "";
      mapSp_ = "";
      poiParent_ = "";
      poiTypeCode_ = "";
      gridCode_ = "";
      businessArea_ = "";
      poiTag_ = "";
      children_ = emptyProtobufList();
      title_ = "";
      summary_ = "";
    }
    /**
     * Is only touched by the VISIT merge, which ORs the other message's bits into it; nothing
     * shown sets or reads individual bits.
     */
    private int bitField0_;
    /**
     * Each field number pairs with wire type 2 (length-delimited) to form the tag matched in
     * MERGE_FROM_STREAM: tag = number * 8 + 2, so poi_id's 1 gives 10.
     */
    public static final int POI_ID_FIELD_NUMBER = 1;
    private String poiId_;
    /**
     * <code>string poi_id = 1;</code>
     */
    public String getPoiId() {
      return poiId_;
    }
    /**
     * Only reachable through the builder, which calls copyOnWrite first, so a message already
     * handed out is not changed; null is refused so the non-null invariant on every string field
     * holds, while "" is accepted and then means unset and is not serialized.
     */
    private void setPoiId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiId_ = value;
    }

    public static final int POI_NAME_FIELD_NUMBER = 2;
    private String poiName_;
    /**
     * <code>string poi_name = 2;</code>
     */
    public String getPoiName() {
      return poiName_;
    }
    private void setPoiName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiName_ = value;
    }

    public static final int ADDRESS_FIELD_NUMBER = 3;
    private String address_;
    /**
     * <code>string address = 3;</code>
     */
    public String getAddress() {
      return address_;
    }
    private void setAddress(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      address_ = value;
    }

    public static final int LONGI_FIELD_NUMBER = 4;
    private String longi_;
    /**
     * <code>string longi = 4;</code>
     */
    public String getLongi() {
      return longi_;
    }
    private void setLongi(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      longi_ = value;
    }

    public static final int LATI_FIELD_NUMBER = 5;
    private String lati_;
    /**
     * <code>string lati = 5;</code>
     */
    public String getLati() {
      return lati_;
    }
    private void setLati(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      lati_ = value;
    }

    public static final int COUNTRY_FIELD_NUMBER = 6;
    private String country_;
    /**
     * <code>string country = 6;</code>
     */
    public String getCountry() {
      return country_;
    }
    private void setCountry(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      country_ = value;
    }

    public static final int PROVINCE_CODE_FIELD_NUMBER = 7;
    private String provinceCode_;
    /**
     * <code>string province_code = 7;</code>
     */
    public String getProvinceCode() {
      return provinceCode_;
    }
    private void setProvinceCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      provinceCode_ = value;
    }

    public static final int PROVINCE_NAME_FIELD_NUMBER = 8;
    private String provinceName_;
    /**
     * <code>string province_name = 8;</code>
     */
    public String getProvinceName() {
      return provinceName_;
    }
    private void setProvinceName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      provinceName_ = value;
    }

    public static final int CITY_CODE_FIELD_NUMBER = 9;
    private String cityCode_;
    /**
     * <code>string city_code = 9;</code>
     */
    public String getCityCode() {
      return cityCode_;
    }
    private void setCityCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      cityCode_ = value;
    }

    public static final int CITY_NAME_FIELD_NUMBER = 10;
    private String cityName_;
    /**
     * <code>string city_name = 10;</code>
     */
    public String getCityName() {
      return cityName_;
    }
    private void setCityName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      cityName_ = value;
    }

    public static final int AREA_CODE_FIELD_NUMBER = 11;
    private String areaCode_;
    /**
     * <code>string area_code = 11;</code>
     */
    public String getAreaCode() {
      return areaCode_;
    }
    private void setAreaCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      areaCode_ = value;
    }

    public static final int AREA_NAME_FIELD_NUMBER = 12;
    private String areaName_;
    /**
     * <code>string area_name = 12;</code>
     */
    public String getAreaName() {
      return areaName_;
    }
    private void setAreaName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      areaName_ = value;
    }

    public static final int TYPE_FIELD_NUMBER = 13;
    private String type_;
    /**
     * <code>string type = 13;</code>
     */
    public String getType() {
      return type_;
    }
    private void setType(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      type_ = value;
    }

    public static final int MAP_SP_FIELD_NUMBER = 14;
    private String mapSp_;
    /**
     * <code>string map_sp = 14;</code>
     */
    public String getMapSp() {
      return mapSp_;
    }
    private void setMapSp(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      mapSp_ = value;
    }

    public static final int POI_PARENT_FIELD_NUMBER = 15;
    private String poiParent_;
    /**
     * <code>string poi_parent = 15;</code>
     */
    public String getPoiParent() {
      return poiParent_;
    }
    private void setPoiParent(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiParent_ = value;
    }

    public static final int POI_TYPE_CODE_FIELD_NUMBER = 16;
    private String poiTypeCode_;
    /**
     * <code>string poi_type_code = 16;</code>
     */
    public String getPoiTypeCode() {
      return poiTypeCode_;
    }
    private void setPoiTypeCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiTypeCode_ = value;
    }

    public static final int GRID_CODE_FIELD_NUMBER = 17;
    private String gridCode_;
    /**
     * <code>string grid_code = 17;</code>
     */
    public String getGridCode() {
      return gridCode_;
    }
    private void setGridCode(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      gridCode_ = value;
    }

    public static final int BUSINESS_AREA_FIELD_NUMBER = 18;
    private String businessArea_;
    /**
     * <code>string business_area = 18;</code>
     */
    public String getBusinessArea() {
      return businessArea_;
    }
    private void setBusinessArea(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      businessArea_ = value;
    }

    public static final int POI_TAG_FIELD_NUMBER = 19;
    private String poiTag_;
    /**
     * <code>string poi_tag = 19;</code>
     */
    public String getPoiTag() {
      return poiTag_;
    }
    private void setPoiTag(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      poiTag_ = value;
    }

    /**
     * Field 20 gives tag 20 * 8 + 2 = 162, which is above 127 and so takes two bytes as a varint;
     * getSerializedSize relies on that for its per-element tag cost.
     */
    public static final int CHILDREN_FIELD_NUMBER = 20;
    private com.google.protobuf.Internal.ProtobufList<String> children_;
    /**
     * <code>repeated string children = 20;</code>
     */
    public java.util.List<String> getChildrenList() {
      // Returns the internal list itself, not a copy; once MAKE_IMMUTABLE has run on this message
      // the list is frozen and changing it through this view fails.
      return children_;
    }
    public int getChildrenCount() {
      return children_.size();
    }
    /**
     * Uses the list's own bounds, so an index below zero or at or above getChildrenCount throws.
     */
    public String getChildren(int index) {
      return children_.get(index);
    }
    /**
     * The list may be the shared empty list or a list frozen by MAKE_IMMUTABLE; both report not
     * modifiable, so a private copy is taken before the first add and later adds reuse it.
     */
    private void ensureChildrenIsMutable() {
      if (!children_.isModifiable()) {
        children_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(children_);
      }
    }
    /**
     * Rejects null before the list is touched, so a failed call leaves the children unchanged;
     * duplicates and empty strings are kept as given.
     */
    private void addChildren(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureChildrenIsMutable();
      children_.add(value);
    }
    /**
     * Appends in iteration order after any existing children; unlike addChildren it does no null
     * check of its own and leaves element checks to the library addAll.
     */
    private void addAllChildren(
        java.lang.Iterable<? extends String> values) {
      ensureChildrenIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, children_);
    }

    public static final int TITLE_FIELD_NUMBER = 21;
    private String title_;
    /**
     * <code>string title = 21;</code>
     */
    public String getTitle() {
      return title_;
    }
    private void setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      title_ = value;
    }

    public static final int SUMMARY_FIELD_NUMBER = 22;
    private String summary_;
    /**
     * <code>string summary = 22;</code>
     */
    public String getSummary() {
      return summary_;
    }
    private void setSummary(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      summary_ = value;
    }

    /**
     * Writes fields in ascending field-number order and skips every empty singular string,
     * matching proto3 defaults; the sizes it produces must agree with getSerializedSize field by
     * field, so a change to one method needs the same change in the other.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Empty means unset here, so a field set to "" produces no bytes and parses back as "".
      if (!poiId_.isEmpty()) {
        output.writeString(1, poiId_);
      }
      if (!poiName_.isEmpty()) {
        output.writeString(2, poiName_);
      }
      if (!address_.isEmpty()) {
        output.writeString(3, address_);
      }
      if (!longi_.isEmpty()) {
        output.writeString(4, longi_);
      }
      if (!lati_.isEmpty()) {
        output.writeString(5, lati_);
      }
      if (!country_.isEmpty()) {
        output.writeString(6, country_);
      }
      if (!provinceCode_.isEmpty()) {
        output.writeString(7, provinceCode_);
      }
      if (!provinceName_.isEmpty()) {
        output.writeString(8, provinceName_);
      }
      if (!cityCode_.isEmpty()) {
        output.writeString(9, cityCode_);
      }
      if (!cityName_.isEmpty()) {
        output.writeString(10, cityName_);
      }
      if (!areaCode_.isEmpty()) {
        output.writeString(11, areaCode_);
      }
      if (!areaName_.isEmpty()) {
        output.writeString(12, areaName_);
      }
      if (!type_.isEmpty()) {
        output.writeString(13, type_);
      }
      if (!mapSp_.isEmpty()) {
        output.writeString(14, mapSp_);
      }
      if (!poiParent_.isEmpty()) {
        output.writeString(15, poiParent_);
      }
      if (!poiTypeCode_.isEmpty()) {
        output.writeString(16, poiTypeCode_);
      }
      if (!gridCode_.isEmpty()) {
        output.writeString(17, gridCode_);
      }
      if (!businessArea_.isEmpty()) {
        output.writeString(18, businessArea_);
      }
      if (!poiTag_.isEmpty()) {
        output.writeString(19, poiTag_);
      }
      // Unlike the singular fields, each child is written even when it is "", one tag-162 entry
      // per element, so a parsed message keeps the same count and order.
      for (int i = 0; i < children_.size(); i++) {
        output.writeString(20, children_.get(i));
      }
      if (!title_.isEmpty()) {
        output.writeString(21, title_);
      }
      if (!summary_.isEmpty()) {
        output.writeString(22, summary_);
      }
    }

    /**
     * Mirrors writeTo exactly, computing what it would emit, and caches the total for later calls.
     */
    public int getSerializedSize() {
      // The inherited memo starts at -1, meaning not yet computed; any other value is returned at
      // once.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Nothing here clears the memo when a field changes; it stays correct because changes go
      // through the builder's copyOnWrite rather than through a message that has already been
      // sized.
      size = 0;
      if (!poiId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, poiId_);
      }
      if (!poiName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, poiName_);
      }
      if (!address_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, address_);
      }
      if (!longi_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, longi_);
      }
      if (!lati_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, lati_);
      }
      if (!country_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, country_);
      }
      if (!provinceCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, provinceCode_);
      }
      if (!provinceName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, provinceName_);
      }
      if (!cityCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, cityCode_);
      }
      if (!cityName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, cityName_);
      }
      if (!areaCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, areaCode_);
      }
      if (!areaName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, areaName_);
      }
      if (!type_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, type_);
      }
      if (!mapSp_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, mapSp_);
      }
      if (!poiParent_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, poiParent_);
      }
      if (!poiTypeCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, poiTypeCode_);
      }
      if (!gridCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, gridCode_);
      }
      if (!businessArea_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(18, businessArea_);
      }
      if (!poiTag_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(19, poiTag_);
      }
      {
        // Each child costs its length varint plus its UTF-8 bytes, from computeStringSizeNoTag,
        // and the tags are added separately afterwards; for ["ab", "c"] that is (1 + 2) + (1 + 1)
        // = 5 bytes of data.
        int dataSize = 0;
        for (int i = 0; i < children_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(children_.get(i));
        }
        size += dataSize;
        // Adds two bytes of tag per element because tag 162 needs a two-byte varint; continuing
        // the example, 5 + 2 * 2 = 9 bytes for the two children.
        size += 2 * children_.size();
      }
      if (!title_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(21, title_);
      }
      if (!summary_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(22, summary_);
      }
      // Stores the total so repeated calls, such as sizing before a write, skip the recomputation.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole message. A malformed array is rethrown unchecked, so that a
     * ProtobufCallback.parseBusiness can call it and the failure reaches onError.
     */
    public static ItemDetail parseFrom(byte[] data) {
      // Parses against DEFAULT_INSTANCE, which supplies the parser through GET_PARSER; fields
      // absent from the bytes keep their "" or empty-list defaults.
      try {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Keeps the parse exception as the cause, so a handler can unwrap it to tell malformed
        // input from other runtime failures.
        throw new RuntimeException(e);
      }
    }

    /**
     * Builders start from the immutable default instance, and copyOnWrite gives each one its own
     * instance before the first change.
     */
    public static ItemDetailBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype through the merge: only its non-empty strings are taken and its
     * children are appended to the builder's empty list, giving the same content as the prototype.
     */
    public static ItemDetailBuilder newBuilder(ItemDetail prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ItemDetail}
     */
    public static final class ItemDetailBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ItemDetail, ItemDetailBuilder> implements
        // @@protoc_insertion_point(builder_implements:ItemDetail)
        ItemDetailOrBuilder {
      /**
       * Private, so builders come only from newBuilder or from NEW_BUILDER through toBuilder.
       */
      private ItemDetailBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>string poi_id = 1;</code>
       */
      public ItemDetailBuilder setPoiId(String value) {
        // Setter pattern shared by every builder method: copyOnWrite before the change, then the
        // message's private setter, then this for chaining; a null value throws from that setter
        // after the copy has already been made.
        copyOnWrite();
        instance.setPoiId(value);
        return this;
      }
      /**
       * <code>string poi_name = 2;</code>
       */
      public ItemDetailBuilder setPoiName(String value) {
        copyOnWrite();
        instance.setPoiName(value);
        return this;
      }
      /**
       * <code>string address = 3;</code>
       */
      public ItemDetailBuilder setAddress(String value) {
        copyOnWrite();
        instance.setAddress(value);
        return this;
      }
      /**
       * <code>string longi = 4;</code>
       */
      public ItemDetailBuilder setLongi(String value) {
        copyOnWrite();
        instance.setLongi(value);
        return this;
      }
      /**
       * <code>string lati = 5;</code>
       */
      public ItemDetailBuilder setLati(String value) {
        copyOnWrite();
        instance.setLati(value);
        return this;
      }
      /**
       * <code>string country = 6;</code>
       */
      public ItemDetailBuilder setCountry(String value) {
        copyOnWrite();
        instance.setCountry(value);
        return this;
      }
      /**
       * <code>string province_code = 7;</code>
       */
      public ItemDetailBuilder setProvinceCode(String value) {
        copyOnWrite();
        instance.setProvinceCode(value);
        return this;
      }
      /**
       * <code>string province_name = 8;</code>
       */
      public ItemDetailBuilder setProvinceName(String value) {
        copyOnWrite();
        instance.setProvinceName(value);
        return this;
      }
      /**
       * <code>string city_code = 9;</code>
       */
      public ItemDetailBuilder setCityCode(String value) {
        copyOnWrite();
        instance.setCityCode(value);
        return this;
      }
      /**
       * <code>string city_name = 10;</code>
       */
      public ItemDetailBuilder setCityName(String value) {
        copyOnWrite();
        instance.setCityName(value);
        return this;
      }
      /**
       * <code>string area_code = 11;</code>
       */
      public ItemDetailBuilder setAreaCode(String value) {
        copyOnWrite();
        instance.setAreaCode(value);
        return this;
      }
      /**
       * <code>string area_name = 12;</code>
       */
      public ItemDetailBuilder setAreaName(String value) {
        copyOnWrite();
        instance.setAreaName(value);
        return this;
      }
      /**
       * <code>string type = 13;</code>
       */
      public ItemDetailBuilder setType(String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>string map_sp = 14;</code>
       */
      public ItemDetailBuilder setMapSp(String value) {
        copyOnWrite();
        instance.setMapSp(value);
        return this;
      }
      /**
       * <code>string poi_parent = 15;</code>
       */
      public ItemDetailBuilder setPoiParent(String value) {
        copyOnWrite();
        instance.setPoiParent(value);
        return this;
      }
      /**
       * <code>string poi_type_code = 16;</code>
       */
      public ItemDetailBuilder setPoiTypeCode(String value) {
        copyOnWrite();
        instance.setPoiTypeCode(value);
        return this;
      }
      /**
       * <code>string grid_code = 17;</code>
       */
      public ItemDetailBuilder setGridCode(String value) {
        copyOnWrite();
        instance.setGridCode(value);
        return this;
      }
      /**
       * <code>string business_area = 18;</code>
       */
      public ItemDetailBuilder setBusinessArea(String value) {
        copyOnWrite();
        instance.setBusinessArea(value);
        return this;
      }
      /**
       * <code>string poi_tag = 19;</code>
       */
      public ItemDetailBuilder setPoiTag(String value) {
        copyOnWrite();
        instance.setPoiTag(value);
        return this;
      }
      /**
       * <code>repeated string children = 20;</code>
       */
      public ItemDetailBuilder addChildren(String value) {
        // Each call appends one id, so calling it twice with the same id stores it twice.
        copyOnWrite();
        instance.addChildren(value);
        return this;
      }
      public ItemDetailBuilder addAllChildren(
          java.lang.Iterable<? extends String> values) {
        copyOnWrite();
        instance.addAllChildren(values);
        return this;
      }
      /**
       * <code>string title = 21;</code>
       */
      public ItemDetailBuilder setTitle(String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>string summary = 22;</code>
       */
      public ItemDetailBuilder setSummary(String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      /**
       * Replaces the child POI ids with the given ones.
       */
      public ItemDetailBuilder setChildrenList(java.lang.Iterable<String> values) {
        // Differs from addAllChildren by dropping the existing ids first; for old ["a", "b"] and
        // values ["c"] the result is ["c"].
        copyOnWrite();
        // The shared empty list is not modifiable, so addAllChildren's ensureChildrenIsMutable
        // copies it before adding; writing straight into it would fail.
        instance.children_ = emptyProtobufList();
        instance.addAllChildren(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ItemDetail)
    }
    /**
     * Single entry point through which the library base classes reach this type's construction,
     * merge, parse and freeze logic, chosen by the MethodToInvoke value; the fallthrough
     * suppression is for MERGE_FROM_STREAM, which has no return of its own.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns a fresh message with all-empty fields; the library uses it as the target for
        // parsing and as the builder's private copy.
        case NEW_MUTABLE_INSTANCE: {
          return new ItemDetail();
        }
        // Returns a non-null value without checking anything, which fits a message with only
        // optional strings and a repeated field and no required fields.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only the child list needs freezing, since Java strings cannot be changed; after this,
        // attempts to add through the list view or a stale reference fail.
        case MAKE_IMMUTABLE: {
          children_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new ItemDetailBuilder();
        }
        // One visitor serves both merging and comparison: every field is handed over with a
        // has-flag, and for strings the flag is non-empty, so merging an empty string from other
        // never clears a set field.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ItemDetail other = (ItemDetail) arg1;
          // Each result is assigned back, so under a merge this field takes other's value when
          // other's is non-empty and keeps its own otherwise.
          poiId_ = visitor.visitString(!poiId_.isEmpty(), poiId_,
              !other.poiId_.isEmpty(), other.poiId_);
          poiName_ = visitor.visitString(!poiName_.isEmpty(), poiName_,
              !other.poiName_.isEmpty(), other.poiName_);
          address_ = visitor.visitString(!address_.isEmpty(), address_,
              !other.address_.isEmpty(), other.address_);
          longi_ = visitor.visitString(!longi_.isEmpty(), longi_,
              !other.longi_.isEmpty(), other.longi_);
          lati_ = visitor.visitString(!lati_.isEmpty(), lati_,
              !other.lati_.isEmpty(), other.lati_);
          country_ = visitor.visitString(!country_.isEmpty(), country_,
              !other.country_.isEmpty(), other.country_);
          provinceCode_ = visitor.visitString(!provinceCode_.isEmpty(), provinceCode_,
              !other.provinceCode_.isEmpty(), other.provinceCode_);
          provinceName_ = visitor.visitString(!provinceName_.isEmpty(), provinceName_,
              !other.provinceName_.isEmpty(), other.provinceName_);
          cityCode_ = visitor.visitString(!cityCode_.isEmpty(), cityCode_,
              !other.cityCode_.isEmpty(), other.cityCode_);
          cityName_ = visitor.visitString(!cityName_.isEmpty(), cityName_,
              !other.cityName_.isEmpty(), other.cityName_);
          areaCode_ = visitor.visitString(!areaCode_.isEmpty(), areaCode_,
              !other.areaCode_.isEmpty(), other.areaCode_);
          areaName_ = visitor.visitString(!areaName_.isEmpty(), areaName_,
              !other.areaName_.isEmpty(), other.areaName_);
          type_ = visitor.visitString(!type_.isEmpty(), type_,
              !other.type_.isEmpty(), other.type_);
          mapSp_ = visitor.visitString(!mapSp_.isEmpty(), mapSp_,
              !other.mapSp_.isEmpty(), other.mapSp_);
          poiParent_ = visitor.visitString(!poiParent_.isEmpty(), poiParent_,
              !other.poiParent_.isEmpty(), other.poiParent_);
          poiTypeCode_ = visitor.visitString(!poiTypeCode_.isEmpty(), poiTypeCode_,
              !other.poiTypeCode_.isEmpty(), other.poiTypeCode_);
          gridCode_ = visitor.visitString(!gridCode_.isEmpty(), gridCode_,
              !other.gridCode_.isEmpty(), other.gridCode_);
          businessArea_ = visitor.visitString(!businessArea_.isEmpty(), businessArea_,
              !other.businessArea_.isEmpty(), other.businessArea_);
          poiTag_ = visitor.visitString(!poiTag_.isEmpty(), poiTag_,
              !other.poiTag_.isEmpty(), other.poiTag_);
          // Under a merge, other's children are appended after this message's, not substituted,
          // which is what lets newBuilder(prototype) copy the list into an empty builder.
          children_= visitor.visitList(children_, other.children_);
          title_ = visitor.visitString(!title_.isEmpty(), title_,
              !other.title_.isEmpty(), other.title_);
          summary_ = visitor.visitString(!summary_.isEmpty(), summary_,
              !other.summary_.isEmpty(), other.summary_);
          // The bits are combined only for a merge; a comparing visitor must leave this message
          // unchanged.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until end of input or an end-group tag, assigning each known field; a
        // singular field seen more than once keeps its last value, and unknown fields are skipped
        // and not kept.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag gives the whole tag value, field number times 8 plus wire type, and 0 at
              // end of input.
              int tag = input.readTag();
              switch (tag) {
                // Zero means the input is used up, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                // An unknown tag is skipped by its wire type; skipField returns false on an
                // end-group tag, which also ends parsing of this message.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1 with wire type 2; each string read requires valid UTF-8, and
                // invalid bytes raise InvalidProtocolBufferException, handled by the catch below.
                case 10: {
    
                  poiId_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
    
                  poiName_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
    
                  address_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
    
                  longi_ = input.readStringRequireUtf8();
                  break;
                }
                case 42: {
    
                  lati_ = input.readStringRequireUtf8();
                  break;
                }
                case 50: {
    
                  country_ = input.readStringRequireUtf8();
                  break;
                }
                case 58: {
    
                  provinceCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 66: {
    
                  provinceName_ = input.readStringRequireUtf8();
                  break;
                }
                case 74: {
    
                  cityCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 82: {
    
                  cityName_ = input.readStringRequireUtf8();
                  break;
                }
                case 90: {
    
                  areaCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 98: {
    
                  areaName_ = input.readStringRequireUtf8();
                  break;
                }
                case 106: {
    
                  type_ = input.readStringRequireUtf8();
                  break;
                }
                case 114: {
    
                  mapSp_ = input.readStringRequireUtf8();
                  break;
                }
                case 122: {
    
                  poiParent_ = input.readStringRequireUtf8();
                  break;
                }
                // Tags from 130 upward come from two-byte varints on the wire, but readTag has
                // already decoded them, so they are matched as plain ints.
                case 130: {
    
                  poiTypeCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 138: {
    
                  gridCode_ = input.readStringRequireUtf8();
                  break;
                }
                case 146: {
    
                  businessArea_ = input.readStringRequireUtf8();
                  break;
                }
                case 154: {
    
                  poiTag_ = input.readStringRequireUtf8();
                  break;
                }
                // A repeated field may arrive as many separate tag-162 entries; the first one
                // copies the frozen empty list, and each entry adds one id in arrival order.
                case 162: {
                  if (!children_.isModifiable()) {
                    children_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(children_);
                  }
                  children_.add(input.readStringRequireUtf8());
                  break;
                }
                case 170: {
    
                  title_ = input.readStringRequireUtf8();
                  break;
                }
                case 178: {
    
                  summary_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error is wrapped; the partly
            // filled message is attached as the unfinished message before wrapping.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are recast as InvalidProtocolBufferException with the same
            // message, so callers see one exception type for a failed parse.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by fallthrough after a successful MERGE_FROM_STREAM, so that call returns
        // the default instance while the parsed data stays in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile field lets threads that find a parser skip the
          // lock, and the second check under the lock keeps two threads from each creating one.
          if (PARSER == null) {    synchronized (ItemDetail.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ItemDetail>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ItemDetail)
    private static final ItemDetail DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and then frozen, so builders and parsers that start from
      // it cannot change it.
      DEFAULT_INSTANCE = new ItemDetail();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the single shared empty message: all strings "" and no children.
     */
    public static ItemDetail getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by GET_PARSER, not at class load, and volatile so a parser published by one
     * thread is seen whole by others.
     */
    private static volatile com.google.protobuf.Parser<ItemDetail> PARSER;

    /**
     * Routes through the library's getParserForType, which asks dynamicMethod for GET_PARSER and
     * so shares the same lazily built parser.
     */
    public static com.google.protobuf.Parser<ItemDetail> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

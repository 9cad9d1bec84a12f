/*
 * Address point that can be Java-serialized and converted to and from the protobuf
 * ItemProto.ItemDetail. fromPbAddressPoi and fromPbAddressPoiList read proto items into PoiItem
 * objects, and createAddress builds a proto back from the fields. Identity rests on poiName and
 * address alone: equals and hashCode ignore poiId, coordinates and codes. isChecked and poiStatus
 * are in-memory state outside the proto mapping.
 */
package com.jaltabex.modules.video.struct;

import com.jaltabex.modules.protobuf.detail.ItemProto;
import com.jaltabex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持序列化的 poi item
 */
public class PoiItem implements Serializable {
    /**
     * Values for poiStatus; a new item starts at POI_NORMAL.
     */
    public static final int POI_NORMAL = 0;
    public static final int POI_VIEW = 1;
    public static final int POI_ERR = 2;

    /**
     * 父 id
     */
    private String poiParent;
    private String type;
    /**
     * 地址唯一ID
     */
    private String poiId;

    /**
     * 地址名字
     */

    private String poiName;
    private String poiTag;
    private String poiTypeCode;

    /**
     * 概要地址
     */
    private String address;
    private String country;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private List<String> childrenList;

    /**
     * 经度
     */
    private String longi;

    /**
     * 纬度
     */
    private String lati;

    private String gridCode;
    private String businessArea;
    private String mapSp;

    /**
     * Transient, so Java serialization leaves these out; a deserialized copy has isChecked false
     * and poiStatus 0, the value of POI_NORMAL.
     */
    private transient boolean isChecked;
    private transient int poiStatus = POI_NORMAL;

    /**
     * Copies each proto field into a new item. childrenList is stored as the proto getter returns
     * it, with no copy made here, and pb is not checked for null. The transient fields keep their
     * defaults.
     */
    public static PoiItem fromPbAddressPoi(ItemProto.ItemDetail pb) {
        PoiItem item = new PoiItem();
        item.poiId = pb.getPoiId();
        item.poiName = pb.getPoiName();
        item.address = pb.getAddress();

        item.longi = pb.getLongi();
        item.lati = pb.getLati();

        item.country = pb.getCountry();
        item.provinceCode = pb.getProvinceCode();
        item.provinceName = pb.getProvinceName();
        item.cityCode = pb.getCityCode();
        item.cityName = pb.getCityName();
        item.areaCode = pb.getAreaCode();
        item.areaName = pb.getAreaName();
        item.type = pb.getType();
        item.mapSp = pb.getMapSp();
        item.poiParent = pb.getPoiParent();
        item.poiTypeCode = pb.getPoiTypeCode();
        item.gridCode = pb.getGridCode();
        item.businessArea = pb.getBusinessArea();
        item.poiTag = pb.getPoiTag();
        item.childrenList = pb.getChildrenList();
        return item;
    }

    /**
     * Null or empty input returns Collections.emptyList(), which cannot be modified; otherwise one
     * item per proto, in input order.
     */
    public static List<PoiItem> fromPbAddressPoiList(
            List<ItemProto.ItemDetail> pbList) {
        if (pbList == null || pbList.isEmpty()) {
            return Collections.emptyList();
        }
        List<PoiItem> poiItems = new ArrayList<>();
        for (ItemProto.ItemDetail item : pbList) {
            poiItems.add(fromPbAddressPoi(item));
        }
        return poiItems;
    }

    /**
     * Every string field passes through toSafeString before reaching the builder. childrenList is
     * set only when it has at least one entry, so a null or empty list leaves the builder's own
     * default.
     */
    public ItemProto.ItemDetail createAddress() {
        ItemProto.ItemDetail.ItemDetailBuilder builder =
                ItemProto.ItemDetail.newBuilder();
        builder.setPoiId(StringUtils.toSafeString(poiId));
        builder.setPoiName(StringUtils.toSafeString(poiName));
        builder.setAddress(StringUtils.toSafeString(address));
        builder.setLongi(StringUtils.toSafeString(longi));
        builder.setLati(StringUtils.toSafeString(lati));
        builder.setCountry(StringUtils.toSafeString(country));
        builder.setProvinceCode(StringUtils.toSafeString(provinceCode));
        builder.setProvinceName(StringUtils.toSafeString(provinceName));
        builder.setCityCode(StringUtils.toSafeString(cityCode));
        builder.setCityName(StringUtils.toSafeString(cityName));
        builder.setAreaCode(StringUtils.toSafeString(areaCode));
        builder.setAreaName(StringUtils.toSafeString(areaName));
        builder.setType(StringUtils.toSafeString(type));
        builder.setMapSp(StringUtils.toSafeString(mapSp));
        builder.setPoiParent(StringUtils.toSafeString(poiParent));
        builder.setPoiTypeCode(StringUtils.toSafeString(poiTypeCode));
        builder.setGridCode(StringUtils.toSafeString(gridCode));
        builder.setBusinessArea(StringUtils.toSafeString(businessArea));
        builder.setPoiTag(StringUtils.toSafeString(poiTag));
        if (childrenList != null && !childrenList.isEmpty()) {
            builder.setChildrenList(childrenList);
        }
        return builder.build();
    }

    /**
     * Uses instanceof, so subclass instances can compare equal; two items with the same name and
     * address match even if poiId or coordinates differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PoiItem) {
            PoiItem right = (PoiItem) obj;
            return StringUtils.equalsSafe(poiName, right.getPoiName())
                    && StringUtils.equalsSafe(address, right.getAddress());
        } else {
            return false;
        }
    }

    /**
     * Combines the same two fields that equals compares, as 31 times the name's hash plus the
     * address's hash.
     */
    @Override
    public int hashCode() {
        return 31 * StringUtils.toSafeString(poiName).hashCode()
                + StringUtils.toSafeString(address).hashCode();
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public List<String> getChildrenList() {
        return childrenList;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getGridCode() {
        return gridCode;
    }

    public String getLati() {
        return lati;
    }

    public String getLongi() {
        return longi;
    }

    public String getMapSp() {
        return mapSp;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiParent() {
        return poiParent;
    }

    public int getPoiStatus() {
        return poiStatus;
    }

    public String getPoiTag() {
        return poiTag;
    }

    public String getPoiTypeCode() {
        return poiTypeCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildrenList(List<String> childrenList) {
        this.childrenList = childrenList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void setMapSp(String mapSp) {
        this.mapSp = mapSp;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiParent(String poiParent) {
        this.poiParent = poiParent;
    }

    /**
     * Accepts any int; nothing here checks that it is POI_NORMAL, POI_VIEW or POI_ERR.
     */
    public void setPoiStatus(int poiStatus) {
        this.poiStatus = poiStatus;
    }

    public void setPoiTag(String poiTag) {
        this.poiTag = poiTag;
    }

    public void setPoiTypeCode(String poiTypeCode) {
        this.poiTypeCode = poiTypeCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setType(String type) {
        this.type = type;
    }
}

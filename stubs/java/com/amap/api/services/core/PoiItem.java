/*
 * Stand-in for AMap search's place record (com.amap.api.services.core.PoiItem; AMap search is not
 * served by Maven Central). Filled from one entry of stubs/data/pois.json by the stand-in search
 * (com.amap.api.services.f.e). The getters carry the names the app calls.
 */
package com.amap.api.services.core;

import com.amap.api.services.f.f;

import java.util.ArrayList;

public class PoiItem {
    String poiId = "";
    String title = "";
    String snippet = "";
    LatLonPoint point;
    String typeDes = "";
    String typeCode = "";
    String provinceName = "";
    String provinceCode = "";
    String cityName = "";
    String cityCode = "";
    String adName = "";
    String adCode = "";
    String businessArea = "";
    ArrayList<f> subPois = new ArrayList<>();

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    /** Business area. */
    public String a() {
        return businessArea;
    }

    /** District (area) name. */
    public String b() {
        return adName;
    }

    /** City name. */
    public String c() {
        return cityName;
    }

    /** Province name. */
    public String d() {
        return provinceName;
    }

    /** Type description, e.g. "餐饮服务;中餐厅". */
    public String e() {
        return typeDes;
    }

    /** District (area) code. */
    public String f() {
        return adCode;
    }

    /** Place id. */
    public String g() {
        return poiId;
    }

    /** Title (the place's name). */
    public String h() {
        return title;
    }

    /** Snippet (the place's address). */
    public String i() {
        return snippet;
    }

    /** Coordinates. */
    public LatLonPoint j() {
        return point;
    }

    /** City code. */
    public String k() {
        return cityCode;
    }

    /** Province code. */
    public String l() {
        return provinceCode;
    }

    /** Places inside this one. */
    public ArrayList<f> m() {
        return subPois;
    }

    /** Type code. */
    public String n() {
        return typeCode;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setProvince(String name, String code) {
        this.provinceName = name;
        this.provinceCode = code;
    }

    public void setCity(String name, String code) {
        this.cityName = name;
        this.cityCode = code;
    }

    public void setArea(String name, String code) {
        this.adName = name;
        this.adCode = code;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PoiItem && poiId.equals(((PoiItem) obj).poiId);
    }

    @Override
    public int hashCode() {
        return poiId.hashCode();
    }
}

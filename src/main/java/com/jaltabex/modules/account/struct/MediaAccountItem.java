/*
 * Holds one account's profile fields and builds them from three protobuf message types, with a
 * fourth able to refresh the item in place. Each factory copies only its own subset of fields, and
 * the rest keep their Java defaults. The list factories map elements one by one in order, and
 * return Collections.emptyList for null or empty input, so callers cannot add to that result.
 * Identity rests on wid: equals, hashCode and the account-id accessors all read or write it. The
 * class is Serializable and annotated @Keep, which keeps shrinking tools from removing or renaming
 * it.
 */
package com.jaltabex.modules.account.struct;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.jaltabex.modules.protobuf.detail.DetailProto.DetailMessage;
import com.jaltabex.modules.protobuf.messages3.AudioProto.Audio;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto.DeviceStats;
import com.jaltabex.modules.protobuf.messages5.FollowListProto.FollowVo;
import com.jaltabex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeping the class and field names stable matters because it is serialized.
 */
@Keep
public class MediaAccountItem implements Serializable {
    /**
     * Head image URL copy; every factory and the refresh method fill it with the same value as
     * headImgUrl.
     */
    private String header;
    private String validName;
    private String validIntro;
    private String unionId;
    private String validHeadUrl;
    private String name;
    private String country;
    private String province;
    private String city;
    private String hobby;
    private String headImgUrl;
    private String headIconUrl;
    private String bizId;
    /**
     * The account id and the only key for equality and hashing; setAccountId and getAccountId read
     * and write this field.
     */
    private String wid;
    private String introduce;
    private String coverUrl;
    private String sex;

    private long seq;
    private boolean isFollow;
    private int followStatus;
    private int fanCnt;
    private int followCnt;
    private int approvalCnt;
    private int state;
    private int nonage_mode = 0;
    private int auditStatus;
    private int verifyStatus;
    private int createType;

    /**
     * Maps the numeric sex to text: 0 becomes "男", 1 becomes "女", any other value stays "未知".
     * Follow state and seq are not set here and keep their defaults.
     */
    public static MediaAccountItem fromCreateWineUserResponse(Audio res) {
        MediaAccountItem item = new MediaAccountItem();
        String sex = "未知";
        if (res.getSex() == 0) {
            sex = "男";
        } else if (res.getSex() == 1) {
            sex = "女";
        }
        item.setAccountId(res.getAccountId());
        item.setAuditStatus(res.getAuditStatus());
        item.setCity(res.getCity());
        item.setCountry(res.getCountry());
        item.setCoverUrl(res.getCoverUrl());
        item.setCreateType(res.getCreateType());
        item.setHeader(res.getHeadImgUrl());
        item.setHeadImgUrl(res.getHeadImgUrl());
        item.setHeadIconUrl(res.getHeadIconUrl());
        item.setHobby(res.getHobby());
        item.setIntroduce(res.getIntroduce());
        item.setName(res.getName());
        item.setProvince(res.getProvince());
        item.setSex(sex);
        item.setState(res.getState());
        item.setUnionId(res.getUnionId());
        item.setVerifyStatus(res.getVerifyStatus());
        item.setNonage_mode(res.getNonageMode());
        return item;
    }

    /**
     * setFollow runs before setFollowStatus because setFollow derives followStatus as 1 or 0; the
     * explicit status copied next then replaces that value. headImgUrl is filled from the icon
     * URL, since no separate image URL is read.
     */
    public static MediaAccountItem fromFollowVo(FollowVo res) {
        MediaAccountItem item = new MediaAccountItem();
        item.setAccountId(res.getAccountId());
        item.setHeadIconUrl(res.getHeadIconUrl());
        item.setHeadImgUrl(res.getHeadIconUrl());
        item.setName(res.getName());
        item.setCoverUrl(res.getCoverUrl());
        item.setIntroduce(res.getIntroduce());
        item.setSeq(res.getSeq());
        item.setFollow(res.isFollow());
        item.setState(res.getState());
        item.setFollowStatus(res.getFollowStatus());
        return item;
    }

    public static List<MediaAccountItem> fromFollowVoList(List<FollowVo> res) {
        if (res == null || res.isEmpty()) {
            return Collections.emptyList();
        }
        List<MediaAccountItem> results = new ArrayList<>();
        for (FollowVo item : res) {
            results.add(MediaAccountItem.fromFollowVo(item));
        }
        return results;
    }

    /**
     * Assigns fields directly instead of using setters. So isFollow is true while followStatus
     * keeps 0, because only setFollow links the two. Sex is kept as the message's string, unlike
     * the numeric mapping above.
     */
    public static MediaAccountItem fromPbMedia(DetailMessage res) {
        MediaAccountItem item = new MediaAccountItem();
        item.bizId = res.getBizId();
        item.wid = res.getWid();
        item.header = res.getHeadImgUrl();
        item.name = res.getName();
        item.introduce = res.getIntroduce();
        item.headImgUrl = res.getHeadImgUrl();
        item.headIconUrl = res.getHeadIconUrl();
        item.coverUrl = res.getCoverUrl();
        item.sex = res.getSex();
        item.country = res.getCountry();
        item.isFollow = true;
        item.city = res.getCity();
        item.province = res.getProvince();
        item.hobby = res.getHobby();
        return item;
    }

    public static List<MediaAccountItem> fromPbMediaList(List<DetailMessage> res) {
        if (res == null || res.isEmpty()) {
            return Collections.emptyList();
        }
        List<MediaAccountItem> results = new ArrayList<>();
        for (DetailMessage item : res) {
            results.add(MediaAccountItem.fromPbMedia(item));
        }
        return results;
    }

    /**
     * Two items are equal only when this item's wid is non-empty and matches the other's. If this
     * item's wid is null or empty, it returns false for any argument, including itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaAccountItem) {
            MediaAccountItem b = (MediaAccountItem) o;
            if (!TextUtils.isEmpty(this.wid)) {
                return this.wid.equals(b.wid);
            }
        }
        return false;
    }

    /**
     * Returns wid passed through StringUtils.toSafeString rather than the raw field.
     */
    public String getAccountId() {
        return StringUtils.toSafeString(wid);
    }

    public int getApprovalCnt() {
        return approvalCnt;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCreateType() {
        return createType;
    }

    public int getFanCnt() {
        return fanCnt;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getHeader() {
        return header;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public int getNonage_mode() {
        return nonage_mode;
    }

    public String getProvince() {
        return province;
    }

    public long getSeq() {
        return seq;
    }

    public String getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getValidHeadUrl() {
        return validHeadUrl;
    }

    public String getValidIntro() {
        return validIntro;
    }

    public String getValidName() {
        return validName;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * Matches equals: a non-empty wid gives the string's hash, otherwise the identity hash from
     * Object.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(this.wid)) {
            return this.wid.hashCode();
        }
        return super.hashCode();
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAccountId(String accountId) {
        this.wid = accountId;
    }

    public void setApprovalCnt(int approvalCnt) {
        this.approvalCnt = approvalCnt;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setFanCnt(int fanCnt) {
        this.fanCnt = fanCnt;
    }

    /**
     * Keeps the two follow fields in step: true sets followStatus to 1, false sets it to 0.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        this.followStatus = isFollow ? 1 : 0;
    }

    public void setFollowCnt(int followCnt) {
        this.followCnt = followCnt;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonage_mode(int nonage_mode) {
        this.nonage_mode = nonage_mode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setValidHeadUrl(String validHeadUrl) {
        this.validHeadUrl = validHeadUrl;
    }

    public void setValidIntro(String validIntro) {
        this.validIntro = validIntro;
    }

    public void setValidName(String validName) {
        this.validName = validName;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Lists every field except nonage_mode.
     */
    @Override
    public String toString() {
        return "MediaAccountItem{" +
                "bizId='" + bizId + '\'' +
                ", wid='" + wid + '\'' +
                ", unionId='" + unionId + '\'' +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", sex='" + sex + '\'' +
                ", country='" + country + '\'' +
                ", verifyStatus=" + verifyStatus +
                ", auditStatus=" + auditStatus +
                ", seq=" + seq +
                ", isFollow=" + isFollow +
                ", followStatus=" + followStatus +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", hobby='" + hobby + '\'' +
                ", createType=" + createType +
                ", validName='" + validName + '\'' +
                ", validIntro='" + validIntro + '\'' +
                ", fanCnt=" + fanCnt +
                ", followCnt=" + followCnt +
                ", approvalCnt=" + approvalCnt +
                ", state=" + state +
                ", validHeadUrl='" + validHeadUrl + '\'' +
                ", header='" + header + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", headIconUrl='" + headIconUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                '}';
    }

    /**
     * Does nothing when the response is null or has no detail, so counts change only together with
     * the profile fields. Head icon, head image and header all take the detail's head image URL.
     * The counts come from getMinSize, getPageSize and getErrorCode as they stand: for example,
     * getMinSize 12 gives followCnt 12.
     */
    public void updateByMediaHomeApi(DeviceStats res) {
        if (res != null) {
            if (!res.hasDetail()) {
                return;
            }

            this.validHeadUrl = res.getDetail().getValidHeadUrl();
            this.validName = res.getDetail().getValidName();
            this.validIntro = res.getDetail().getValidIntro();
            this.coverUrl= res.getDetail().getCoverUrl();
            this.headIconUrl= res.getDetail().getHeadImgUrl();
            this.headImgUrl= res.getDetail().getHeadImgUrl();
            this.header= res.getDetail().getHeadImgUrl();
            this.name= res.getDetail().getName();

            this.followCnt = res.getMinSize();
            this.approvalCnt = res.getPageSize();
            this.fanCnt = res.getErrorCode();
        }
    }
}

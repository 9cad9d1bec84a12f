/*
 * Models a paged list of video entries as Serializable beans. The outer object carries return code
 * and message strings, a sequence number, a hasMore flag and a list of ResultBean entries. Each
 * ResultBean wraps a list of ItemBean records, and most of its getters and setters act only on the
 * lead item that CommonUtils.getFirst picks; with no lead item they return an empty string, zero
 * or null, or do nothing. ResultBean also resolves a playable video URL lazily from the item's
 * VideoBean sources, builds reporting URLs from ReportBean lists with the current play speed
 * appended, and keeps per-entry playback timing and display flags. ActionBean counts user actions
 * and exports them as JSON.
 */
package com.jaltabex.modules.video.struct;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.apk.OperateItem;
import com.jaltabex.modules.danmu.model.DanmuModel;
import com.jaltabex.modules.player.H265Supporter;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level response holder. getResult hands out the stored list itself, so a caller that changes
 * the returned list changes this object.
 */
public class SmallVideoItem implements Serializable {
    private AuthorBean author;
    private String esid;
    /**
     * Starts true, so a response that never sets the flag reads as having more pages.
     */
    private boolean hasMore = true;
    private String pvid;
    /**
     * May be null; getResultSize and hasContent treat null and empty the same way.
     */
    private List<ResultBean> result;
    private String retCd;
    private String retMsg;
    private long seq;
    private String showMsg;

    /**
     * Author profile data. The follow state is kept as a "Y"/"N" string and read back as a
     * boolean.
     */
    public static class AuthorBean implements Serializable {
        private String bg;
        private String city;
        private int commentCnt;
        private String country;
        private int createType;
        private String desc;
        private int fansCnt;
        private String follow;
        private int followCount;
        private int followType;
        private String head;
        private String hobby;
        private int likeCnt;
        private String mediaId;
        private String name;
        private String province;
        private String sex;
        private boolean stateOk;
        private String uid;
        private int worksCnt;

        /**
         * stateOk starts true, so a newly built author counts as in a good state until
         * setStateOk(false) is called.
         */
        public AuthorBean() {
            this.stateOk = true;
        }

        public String getBg() {
            return this.bg;
        }

        public String getCity() {
            return this.city;
        }

        public int getCommentCnt() {
            return this.commentCnt;
        }

        public String getCountry() {
            return this.country;
        }

        public int getCreateType() {
            return this.createType;
        }

        public String getDesc() {
            return this.desc;
        }

        public int getFansCnt() {
            return this.fansCnt;
        }

        public int getFollowCount() {
            return this.followCount;
        }

        public int getFollowType() {
            return this.followType;
        }

        public String getHead() {
            return this.head;
        }

        public String getHobby() {
            return this.hobby;
        }

        public int getLikeCnt() {
            return this.likeCnt;
        }

        public String getMediaId() {
            return this.mediaId;
        }

        public String getName() {
            return this.name;
        }

        public String getProvince() {
            return this.province;
        }

        public String getSex() {
            return this.sex;
        }

        public String getUid() {
            return this.uid;
        }

        public int getWorksCnt() {
            return this.worksCnt;
        }

        /**
         * Only the exact string "Y" counts as followed; null or any other value, including
         * lowercase "y", reads as false.
         */
        public boolean isFollow() {
            return "Y".equals(this.follow);
        }

        public boolean isStateOk() {
            return this.stateOk;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCommentCnt(int commentCnt) {
            this.commentCnt = commentCnt;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFansCnt(int fansCnt) {
            this.fansCnt = fansCnt;
        }

        /**
         * Writes "Y" or "N", so after this call follow is never null.
         */
        public void setFollow(boolean f) {
            this.follow = f ? "Y" : "N";
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setLikeCnt(int likeCnt) {
            this.likeCnt = likeCnt;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStateOk(boolean stateOk) {
            this.stateOk = stateOk;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWorksCnt(int worksCnt) {
            this.worksCnt = worksCnt;
        }

        public String toString() {
            return "AuthorBean{name='" + this.name + '\'' + ", head='" + this.head + '\'' + ", mediaId='" + this.mediaId + '\'' + ", sex='" + this.sex + '\'' + ", bg='" + this.bg + '\'' + ", desc='" + this.desc + '\'' + ", follow='" + this.follow + '\'' + ", worksCnt=" + this.worksCnt + ", likeCnt=" + this.likeCnt + ", fansCnt=" + this.fansCnt + ", commentCnt=" + this.commentCnt + ", stateOk=" + this.stateOk + ", uid='" + this.uid + '\'' + ", province='" + this.province + '\'' + ", city='" + this.city + '\'' + ", country='" + this.country + '\'' + ", hobby='" + this.hobby + '\'' + ", createType=" + this.createType + ", followCount=" + this.followCount + '}';
        }
    }

    /**
     * One feed entry. Its content lives in the item list, and the accessors below read or write
     * the lead item. The entry itself adds an id, reporting data, resolved video URL state,
     * playback timing and UI flags. Equality and hashing go by id only.
     */
    public static class ResultBean implements Serializable {
        private String act;
        private ActionBean actionBean;
        private AuthorBean author;
        /**
         * transient, so Java serialization does not write it and a deserialized copy comes back
         * with null.
         */
        public transient String cacheId;
        private int category;
        private String channelId;
        private String clientReqId;
        private long createDt;
        public List<DanmuModel> danmuModels;
        public boolean danmuShown;
        private ReportBean dc;
        private String esid;
        private Ext ext;
        private FeedbackBean feedback;
        private String fromId;
        public boolean hasDoAction = false;
        private String id;
        private int imgCnt;
        private VideoTagInfo interestTag;
        public int isAuthMode;
        public boolean isList;
        private int isNative;
        private boolean isUsefulPlay;
        private List<ItemBean> item;
        /**
         * Cache of the video source chosen by setupActualUrl. mActualInited guards it, so
         * getVideoUrl, getVideoSize and isVideoH265 resolve it once and then read these fields.
         */
        private boolean mActualH265;
        private boolean mActualInited;
        private int mActualSize;
        private String mActualUrl;
        private MdaParam mdaParam;
        public String needHlCmtId;
        /**
         * transient, so this value is not carried across Java serialization.
         */
        private transient OperateData.OperateItem operatePendant;
        public int pageNo;
        public long parentTreeId;
        private float playPercent;
        private long playRemain;
        private String playid;
        private int preload;
        private String pvid;
        private boolean repeat;
        private long seq;
        public String source;
        private String sourceDesc;
        /**
         * Starts at 2, the only value isStatusShareable accepts, so a new entry is shareable until
         * setStatus changes it.
         */
        private int status = 2;
        private int template;
        /**
         * Speed override read by getPlayRatio. Any value above 0 wins over the item's own
         * playRatio; 0 or below turns the override off.
         */
        private float mTempSpeedRatio = 0.0f;
        public long treeId = 0;
        private int type;
        private int vdetailType;
        private int videoQuality;
        public int pos = -1;
        /**
         * -1 is the unset state that invalid() treats as no error.
         */
        public transient int subErrorType = -1;
        private boolean isOperateShow = false;
        private long playPosition = 0;
        private long currentPlayingTime = 0;
        /**
         * Playback timestamps and pause totals set by callers. getRealPlayingTime combines
         * realStartPlayedTime, realEndPlayedTime and totalPauseTime; the other values are only
         * stored and returned.
         */
        private long realStartPlayedTime = 0;
        private long realEndPlayedTime = 0;
        private long totalPauseTime = 0;
        private long startPauseTime = 0;
        private long endPauseTime = 0;
        public int guideType = 0;
        /**
         * transient, so Java deserialization leaves it null rather than an empty list.
         * setOperateList recreates it in that case, and getVideoOperateByLocationType checks it
         * through CommonUtils before iterating.
         */
        private transient List<OperateItem> videoOperates = new ArrayList();
        private boolean hasPlayed = false;
        private boolean hasInView = false;
        private boolean interested = false;
        public int indexInTree = -1;
        public boolean hasRequested = false;
        private boolean hasReportMdaShow = false;
        private boolean hasReportFollowShow = false;
        /**
         * Boxed Booleans, so null is a third state distinct from true and false.
         */
        public Boolean isShareInTimelineClicked = null;
        public Boolean isSyncInComment = null;
        /**
         * Starts as an empty string, not null, so getTopCmtId returns "" until a value is set.
         */
        private String topCmtId = "";

        /**
         * Groups reporting beacons by event type. The TYPE_* constants are the keys getRpBeans
         * accepts.
         */
        public static class ReportBean implements Serializable {
            public static final int TYPE_CLICK = 1;
            public static final int TYPE_INVIEW = 5;
            public static final int TYPE_SHOW = 2;
            public static final int TYPE_VIDEO_E = 4;
            public static final int TYPE_VIDEO_S = 3;
            private List<RpBean> click;
            private List<RpBean> inview;
            private List<RpBean> show;
            private List<RpBean> videoE;
            private List<RpBean> videoS;

            public List<RpBean> getClick() {
                return this.click;
            }

            public List<RpBean> getInview() {
                return this.inview;
            }

            /**
             * Maps a TYPE_* value to its list: 1 is click, 2 show, 3 videoS, 4 videoE and 5
             * inview. Any other value returns null, and so does a list that was never set.
             */
            public List<RpBean> getRpBeans(int rpType) {
                switch (rpType) {
                    case 1:
                        return this.click;
                    case 2:
                        return this.show;
                    case 3:
                        return this.videoS;
                    case 4:
                        return this.videoE;
                    case 5:
                        return this.inview;
                    default:
                        return null;
                }
            }

            public List<RpBean> getShow() {
                return this.show;
            }

            public List<RpBean> getVideoE() {
                return this.videoE;
            }

            public List<RpBean> getVideoS() {
                return this.videoS;
            }

            public void setClick(List<RpBean> click) {
                this.click = click;
            }

            public void setInview(List<RpBean> inview) {
                this.inview = inview;
            }

            public void setShow(List<RpBean> show) {
                this.show = show;
            }

            public void setVideoE(List<RpBean> videoE) {
                this.videoE = videoE;
            }

            public void setVideoS(List<RpBean> videoS) {
                this.videoS = videoS;
            }
        }

        /**
         * Per-entry tally of user actions. ResultBean.getActionBean creates it lazily, and
         * toJsonObj exports it.
         */
        public static class ActionBean implements Serializable {
            public static final int ACTION_TYPE_CANCEL_LIKE = 4;
            public static final int ACTION_TYPE_COMMENT = 3;
            public static final int ACTION_TYPE_DEFAULT = 0;
            public static final int ACTION_TYPE_LIKE = 2;
            public static final int ACTION_TYPE_LOSE_INTEREST = 6;
            public static final int ACTION_TYPE_REPORT = 5;
            public static final int ACTION_TYPE_SHARE = 1;
            /**
             * Public counters. Each starts at 0 and changes only through direct writes, the add
             * methods or doAction.
             */
            public int cancelLike = 0;
            public int comment = 0;
            public int like = 0;
            public int loseInterest = 0;
            public int report = 0;
            public int share = 0;

            /**
             * The add methods do not lock on their own. Only doAction holds the bean's lock while
             * incrementing.
             */
            public void addCancelLikeCnt() {
                this.cancelLike++;
            }

            public void addCommentCnt() {
                this.comment++;
            }

            public void addLikeCnt() {
                this.like++;
            }

            public void addLoseInterestCnt() {
                this.loseInterest++;
            }

            public void addReportCnt() {
                this.report++;
            }

            public void addShareCnt() {
                this.share++;
            }

            /**
             * Dispatches on the ACTION_TYPE_* values: 1 share, 2 like, 3 comment, 4 cancel like, 5
             * report, 6 lose interest. ACTION_TYPE_DEFAULT (0) and any other value change nothing.
             * Example: doAction(2) called twice leaves like at 2.
             */
            public synchronized void doAction(int action) {
                switch (action) {
                    case 1:
                        addShareCnt();
                        break;
                    case 2:
                        addLikeCnt();
                        break;
                    case 3:
                        addCommentCnt();
                        break;
                    case 4:
                        addCancelLikeCnt();
                        break;
                    case 5:
                        addReportCnt();
                        break;
                    case 6:
                        addLoseInterestCnt();
                        break;
                }
            }

            /**
             * Builds a JSON object with the keys share, like, comment, cancel_like, report and
             * lose_interest, each holding the integer count.
             */
            public JSONObject toJsonObj() {
                JSONObject result = new JSONObject();
                try {
                    result.put("share", this.share);
                    result.put("like", this.like);
                    result.put("comment", this.comment);
                    result.put("cancel_like", this.cancelLike);
                    result.put("report", this.report);
                    result.put("lose_interest", this.loseInterest);
                } catch (JSONException e) {
                    // If a put fails, the exception is only printed, and the object is returned
                    // with the keys added so far.
                    e.printStackTrace();
                }
                return result;
            }
        }

        public static class Ext implements Serializable {
            private String recExt;

            public String getRecExt() {
                return this.recExt;
            }

            public void setRecExt(String recExt) {
                this.recExt = recExt;
            }
        }

        public static class FeedbackBean implements Serializable {
            private int id;
            private String text;

            public int getId() {
                return this.id;
            }

            public String getText() {
                return this.text;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Raw content record for an entry. ResultBean reads and writes the lead one of these.
         */
        public static class ItemBean implements Serializable {
            private String addLikeUrl;
            private AuthorBean author;
            private int comment;
            private int contentType;
            private String delLikeUrl;
            private int dislickCnt;
            /**
             * When this is null or empty, isBackVideo reports true.
             */
            private int[] dislikeJumpIndexs;
            private String dqFlag;
            private String feedTime;
            private String follow;
            private int forceLoad;
            private String fromId;
            private List<ImgsBean> imgs;
            private boolean isTop;
            private int itemCategory;
            private String itemId;
            private int itemTemplate;
            private String keywords;
            private int likeCnt;
            private float likePercent;
            /**
             * Stored as "Y"/"N" like follow; isLiked accepts only "Y".
             */
            private String liked;
            private int mdaType;
            private PoiBean poi;
            /**
             * Cached parse of pubTime. It is transient, so getPubTimeDesc rebuilds it after
             * deserialization.
             */
            private transient Date pubDate;
            private String pubTime;
            private String pubTimeDesc;
            private int read;
            private String recinfo;
            private List<RemarkBean> remark;
            private int shareCnt;
            private String shareUrl;
            private String sourceTag;
            private ReportBean subDc;
            private String summary;
            private String title;
            private String url;
            private int validPeriod;
            private VideoBean video;

            /**
             * Image dimensions and URLs. ResultBean's image getters read the first of these on the
             * lead item.
             */
            public static class ImgsBean implements Serializable {
                private int h;
                private int originalHeight;
                private String originalUrl;
                private int originalWidth;
                private String safeUrl;
                private String url;
                private int w;

                public int getH() {
                    return this.h;
                }

                public int getOriginalHeight() {
                    return this.originalHeight;
                }

                public String getOriginalUrl() {
                    return this.originalUrl;
                }

                public int getOriginalWidth() {
                    return this.originalWidth;
                }

                public String getSafeUrl() {
                    return this.safeUrl;
                }

                public String getUrl() {
                    return this.url;
                }

                public int getW() {
                    return this.w;
                }

                public void setH(int h) {
                    this.h = h;
                }

                public void setOriginalHeight(int originalHeight) {
                    this.originalHeight = originalHeight;
                }

                public void setOriginalUrl(String originalUrl) {
                    this.originalUrl = originalUrl;
                }

                public void setOriginalWidth(int originalWidth) {
                    this.originalWidth = originalWidth;
                }

                public void setSafeUrl(String safeUrl) {
                    this.safeUrl = safeUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setW(int w) {
                    this.w = w;
                }
            }

            /**
             * Location data. The fields are package-private, so other classes in this package can
             * read or set them without the accessors.
             */
            public static class PoiBean implements Serializable {
                String address;
                String area;
                String areaCode;
                String city;
                String cityCode;
                String country;
                String id;
                String lati;
                String longi;
                String mapSp;
                String name;
                String province;
                String type;

                public String getAddress() {
                    return this.address;
                }

                public String getArea() {
                    return this.area;
                }

                /**
                 * The area and city codes go through StringUtils.toSafeString. The other getters
                 * return the stored value as is.
                 */
                public String getAreaCode() {
                    return StringUtils.toSafeString(this.areaCode);
                }

                public String getCity() {
                    return this.city;
                }

                public String getCityCode() {
                    return StringUtils.toSafeString(this.cityCode);
                }

                public String getCountry() {
                    return this.country;
                }

                public String getId() {
                    return this.id;
                }

                public String getLati() {
                    return this.lati;
                }

                public String getLongi() {
                    return this.longi;
                }

                public String getMapSp() {
                    return this.mapSp;
                }

                public String getName() {
                    return this.name;
                }

                public String getProvince() {
                    return this.province;
                }

                public String getType() {
                    return this.type;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public void setId(String id) {
                    this.id = id;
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

                public void setName(String name) {
                    this.name = name;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class RemarkBean implements Serializable {
                private String content;
                private String publisher;

                public String getContent() {
                    return this.content;
                }

                public String getPublisher() {
                    return this.publisher;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setPublisher(String publisher) {
                    this.publisher = publisher;
                }
            }

            /**
             * Video sources in up to four variants. The plain ones are src and src480, with
             * orgSize and orgSize480. The H.265 ones are urlH265 and url480H265, with sizeH265 and
             * size480H265. setupActualUrl chooses among them.
             */
            public static class VideoBean implements Serializable {
                private int dura;
                private int orgSize;
                private int orgSize480;
                private String playCnt;
                private float playRatio;
                private String safeUrl;
                private int size480H265;
                private int sizeH265;
                private String src;
                private String src480;
                private String url480H265;
                private String urlH265;

                public int getDura() {
                    return this.dura;
                }

                public int getOrgSize() {
                    return this.orgSize;
                }

                public int getOrgSize480() {
                    return this.orgSize480;
                }

                public String getPlayCnt() {
                    return this.playCnt;
                }

                public float getPlayRatio() {
                    return this.playRatio;
                }

                public String getSafeUrl() {
                    return this.safeUrl;
                }

                public int getSize480H265() {
                    return this.size480H265;
                }

                public int getSizeH265() {
                    return this.sizeH265;
                }

                public String getSrc() {
                    return this.src;
                }

                public String getSrc480() {
                    return this.src480;
                }

                public String getUrl480H265() {
                    return this.url480H265;
                }

                public String getUrlH265() {
                    return this.urlH265;
                }

                public void setDura(int dura) {
                    this.dura = dura;
                }

                public void setOrgSize(int orgSize) {
                    this.orgSize = orgSize;
                }

                /**
                 * Sets orgSize480, although the parameter is named orgSize.
                 */
                public void setOrgSize480(int orgSize) {
                    this.orgSize480 = orgSize;
                }

                public void setPlayCnt(String playCnt) {
                    this.playCnt = playCnt;
                }

                public void setPlayRatio(float playRatio) {
                    this.playRatio = playRatio;
                }

                public void setSafeUrl(String safeUrl) {
                    this.safeUrl = safeUrl;
                }

                public void setSize480H265(int size480H265) {
                    this.size480H265 = size480H265;
                }

                public void setSizeH265(int sizeH265) {
                    this.sizeH265 = sizeH265;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public void setSrc480(String src480) {
                    this.src480 = src480;
                }

                public void setUrl480H265(String url480h265) {
                    this.url480H265 = url480h265;
                }

                public void setUrlH265(String urlH265) {
                    this.urlH265 = urlH265;
                }
            }

            public String getAddLikeUrl() {
                return this.addLikeUrl;
            }

            public AuthorBean getAuthor() {
                return this.author;
            }

            public int getComment() {
                return this.comment;
            }

            public int getContentType() {
                return this.contentType;
            }

            public String getDelLikeUrl() {
                return this.delLikeUrl;
            }

            public int getDislickCnt() {
                return this.dislickCnt;
            }

            public int[] getDislikeJumpIndexs() {
                return this.dislikeJumpIndexs;
            }

            public String getDqFlag() {
                return this.dqFlag;
            }

            public String getFeedTime() {
                return this.feedTime;
            }

            public int getForceLoad() {
                return this.forceLoad;
            }

            public String getFromId() {
                return this.fromId;
            }

            /**
             * Returns "" when there are no images. Otherwise it returns the first image's safeUrl,
             * which may itself be null.
             */
            public String getImgSafeUrl() {
                if (getImgs() == null || getImgs().isEmpty()) {
                    return "";
                }
                return getImgs().get(0).getSafeUrl();
            }

            public List<ImgsBean> getImgs() {
                return this.imgs;
            }

            public int getItemCategory() {
                return this.itemCategory;
            }

            public String getItemId() {
                return this.itemId;
            }

            public int getItemTemplate() {
                return this.itemTemplate;
            }

            public String getKeywords() {
                return this.keywords;
            }

            public int getLikeCnt() {
                return this.likeCnt;
            }

            public float getLikePercent() {
                return this.likePercent;
            }

            public int getMdaType() {
                return this.mdaType;
            }

            public PoiBean getPoi() {
                return this.poi;
            }

            public String getPubTime() {
                return this.pubTime;
            }

            /**
             * Reformats the time on every call from pubDate, so the text follows the current time.
             * pubDate is parsed from pubTime once and then reused.
             */
            public String getPubTimeDesc() {
                try {
                    // On the first call, or after deserialization, pubTime is parsed. If parsing
                    // yields null, the stored pubTimeDesc is returned unchanged; it comes from
                    // setPubTimeDesc or an earlier call.
                    if (this.pubDate == null) {
                        this.pubDate = DateUtil.parseDate(this.pubTime);
                        if (this.pubDate == null) {
                            return this.pubTimeDesc;
                        }
                    }
                    // Overwrites pubTimeDesc, so a value given to setPubTimeDesc is replaced
                    // whenever pubTime parses.
                    this.pubTimeDesc = DateUtil.formatSocialTime(AppEnvironment.getAppContext(), this.pubDate);
                } catch (Exception e) {
                }
                // Any exception from parsing or formatting is swallowed, and the last stored text
                // is returned.
                return this.pubTimeDesc;
            }

            public int getRead() {
                return this.read;
            }

            public String getRecinfo() {
                return this.recinfo;
            }

            public List<RemarkBean> getRemark() {
                return this.remark;
            }

            public int getShareCnt() {
                return this.shareCnt;
            }

            public String getShareUrl() {
                return this.shareUrl;
            }

            public String getSourceTag() {
                return this.sourceTag;
            }

            public ReportBean getSubDc() {
                return this.subDc;
            }

            public String getSummary() {
                return this.summary;
            }

            public String getTitle() {
                return this.title;
            }

            public String getUrl() {
                return this.url;
            }

            public int getValidPeriod() {
                return this.validPeriod;
            }

            public VideoBean getVideo() {
                return this.video;
            }

            public String getVideoSafeUrl() {
                if (getVideo() != null) {
                    return getVideo().getSafeUrl();
                }
                return "";
            }

            /**
             * True when there is no jump-index array or it has no elements. ResultBean.isBackVideo
             * relies on this for the lead item.
             */
            public boolean isBackVideo() {
                return this.dislikeJumpIndexs == null || this.dislikeJumpIndexs.length == 0;
            }

            public boolean isFollow() {
                return "Y".equals(this.follow);
            }

            public boolean isLiked() {
                return "Y".equals(this.liked);
            }

            public boolean isTop() {
                return this.isTop;
            }

            public void setAddLikeUrl(String addLikeUrl) {
                this.addLikeUrl = addLikeUrl;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public void setDelLikeUrl(String delLikeUrl) {
                this.delLikeUrl = delLikeUrl;
            }

            public void setDislickCnt(int dislickCnt) {
                this.dislickCnt = dislickCnt;
            }

            public void setDislikeJumpIndexs(int[] dislikeJumpIndexs) {
                this.dislikeJumpIndexs = dislikeJumpIndexs;
            }

            public void setDqFlag(String dqFlag) {
                this.dqFlag = dqFlag;
            }

            public void setFeedTime(String feedTime) {
                this.feedTime = feedTime;
            }

            public void setFollow(boolean follow) {
                this.follow = follow ? "Y" : "N";
            }

            public void setForceLoad(int forceLoad) {
                this.forceLoad = forceLoad;
            }

            public void setFromId(String fromId) {
                this.fromId = fromId;
            }

            /**
             * Changes only the first image. It does nothing when the list is null or empty.
             */
            public void setImgSafeUrl(String safeUrl) {
                if (getImgs() != null && !getImgs().isEmpty()) {
                    getImgs().get(0).setSafeUrl(safeUrl);
                }
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            public void setIsTop(boolean top) {
                this.isTop = top;
            }

            public void setItemCategory(int itemCategory) {
                this.itemCategory = itemCategory;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setItemTemplate(int itemTemplate) {
                this.itemTemplate = itemTemplate;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLikeCnt(int likeCnt) {
                this.likeCnt = likeCnt;
            }

            public void setLikePercent(float likePercent) {
                this.likePercent = likePercent;
            }

            /**
             * Stores "Y" or "N", matching what isLiked tests.
             */
            public void setLiked(boolean liked) {
                this.liked = liked ? "Y" : "N";
            }

            public void setMdaType(int mdaType) {
                this.mdaType = mdaType;
            }

            public void setPoi(PoiBean poi) {
                this.poi = poi;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
            }

            public void setPubTimeDesc(String timeDesc) {
                this.pubTimeDesc = timeDesc;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public void setRecinfo(String recinfo) {
                this.recinfo = recinfo;
            }

            public void setRemark(List<RemarkBean> remark) {
                this.remark = remark;
            }

            public void setShareCnt(int shareCnt) {
                this.shareCnt = shareCnt;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setSourceTag(String sourceTag) {
                this.sourceTag = sourceTag;
            }

            public void setSubDc(ReportBean subDc) {
                this.subDc = subDc;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setValidPeriod(int validPeriod) {
                this.validPeriod = validPeriod;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setVideoSafeUrl(String url) {
                if (getVideo() != null) {
                    getVideo().setSafeUrl(url);
                }
            }

            /**
             * Debug text. The author is printed through AuthorBean.toString.
             */
            public String toString() {
                return this.title + " " + this.itemId + " " + this.pubTime + ",like=" + this.likeCnt + ",dislike=" + this.dislickCnt + ",share=" + this.shareCnt + "> " + this.shareUrl + ", landing=" + this.url + ", " + this.recinfo + "\nAuthor=" + this.author;
            }
        }

        /**
         * Turns beacon entries into URL strings. Null beans and beans with an empty URL are
         * skipped, and every other URL gets the same suffix appended. When CommonUtils reports the
         * input empty, a new empty list is returned.
         */
        private List<String> getReportUrls(List<RpBean> rpBeans, String extParam) {
            List<String> result = new ArrayList();
            if (CommonUtils.isCollectionEmpty(rpBeans)) {
                return result;
            }
            // The suffix is extParam passed through StringUtils.toSafeString, then "&speed=", then
            // getPlayRatio(). Example: extParam "&pos=3" with a ratio of 1.5 gives
            // "&pos=3&speed=1.5", so "r?id=7" becomes "r?id=7&pos=3&speed=1.5". No separator is
            // added before extParam, so it has to carry its own leading "&".
            String str = (StringUtils.toSafeString(extParam) + "&speed=") + getPlayRatio();
            for (RpBean bean : rpBeans) {
                if (bean != null) {
                    String urlStr = bean.getUrl();
                    if (!TextUtils.isEmpty(urlStr)) {
                        // The suffix always contains "&speed=", so every kept URL gets it
                        // appended.
                        if (!TextUtils.isEmpty(str)) {
                            urlStr = urlStr + str;
                        }
                        result.add(urlStr);
                    }
                }
            }
            return result;
        }

        // Tries the 480p sources first when allowed, then the full ones; a source under 1000 bytes counts as missing.
        private void setupActualUrl(boolean supportH265) {
            // 0 means no network was found. The check runs only on API 21 and above, so older
            // devices always take the network path (1).
            int network;
            boolean h265 = false;
            String targetUrl = null;
            int targetSize = 0;
            if (Build.VERSION.SDK_INT >= 21 && !NetworkUtils.isNetworkAvailable(AppEnvironment.getAppContext())) {
                network = 0;
            } else {
                network = 1;
            }
            // With no lead item or no VideoBean, the result is an empty URL and size 0.
            // mActualInited stays false, so the next getter call runs this resolution again, and
            // mActualH265 keeps its previous value.
            ItemBean item = (ItemBean) CommonUtils.getFirst(this.item);
            if (item == null || item.getVideo() == null) {
                this.mActualSize = 0;
                this.mActualUrl = "";
                return;
            }
            ItemBean.VideoBean bean = item.getVideo();
            // With a network, the 480 variants are tried first. The H.265 one is used when
            // supportH265 is true; when it is not allowed, is empty, or is under 1000 bytes, the
            // plain src480 is used instead.
            if (network != 0) {
                targetUrl = supportH265 ? bean.getUrl480H265() : "";
                targetSize = supportH265 ? bean.getSize480H265() : 0;
                h265 = supportH265;
                // Example: supportH265 is true and url480H265 is set, but size480H265 is 800. That
                // variant is dropped, and src480 with orgSize480 is taken, with h265 false.
                if (TextUtils.isEmpty(targetUrl) || targetSize < 1000) {
                    targetUrl = bean.getSrc480();
                    targetSize = bean.getOrgSize480();
                    h265 = false;
                }
            }
            // Reached offline, or when the 480 choice was empty or under 1000 bytes. The same
            // two-step order then runs on the full-size variants. The plain src is the last
            // fallback and is kept even if it is empty or small.
            if (TextUtils.isEmpty(targetUrl) || targetSize < 1000) {
                targetUrl = supportH265 ? bean.getUrlH265() : "";
                targetSize = supportH265 ? bean.getSizeH265() : 0;
                h265 = supportH265;
                if (TextUtils.isEmpty(targetUrl) || targetSize < 1000) {
                    targetUrl = bean.getSrc();
                    targetSize = bean.getOrgSize();
                    h265 = false;
                }
            }
            // All three outputs are written together and the cache is marked done. Later reads
            // skip resolution until switchH264 runs it again.
            this.mActualH265 = h265;
            this.mActualUrl = targetUrl;
            this.mActualSize = targetSize;
            this.mActualInited = true;
        }

        /**
         * Short "name > title" label for logs. A null bean gives "NULL", and a missing author or
         * item gives empty parts.
         */
        public static String toShortString(ResultBean bean) {
            return bean == null ? "NULL" : bean.getUserName() + " > " + bean.getTitle();
        }

        /**
         * Two entries are equal when StringUtils.equalsSafe matches their ids; no other field is
         * compared, so a refreshed copy with the same id counts as equal. hashCode also goes by
         * id.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof ResultBean)) {
                return false;
            }
            return StringUtils.equalsSafe(this.id, ((ResultBean) obj).id);
        }

        public String getAct() {
            return this.act;
        }

        /**
         * Lazily creates the tally on first use. It shares its lock with setActionBean, so
         * concurrent first calls get the same instance.
         */
        public synchronized ActionBean getActionBean() {
            if (this.actionBean == null) {
                this.actionBean = new ActionBean();
            }
            return this.actionBean;
        }

        public String getAdCode() {
            if (getItemBean() == null || getItemBean().getPoi() == null) {
                return "";
            }
            return getItemBean().getPoi().getAreaCode();
        }

        /**
         * Prefers the lead item's author whenever an item exists, even if that author is null. The
         * entry's own author field is used only when there is no item.
         */
        @Nullable
        public AuthorBean getAuthor() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                return itemBean.getAuthor();
            }
            return this.author;
        }

        public int getCategory() {
            return this.category;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getCityCode() {
            if (getItemBean() == null || getItemBean().getPoi() == null) {
                return "";
            }
            return getItemBean().getPoi().getCityCode();
        }

        public String getClientReqId() {
            return this.clientReqId;
        }

        public int getCommentCount() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                return itemBean.getComment();
            }
            return 0;
        }

        public long getCreateDt() {
            return this.createDt;
        }

        public long getCurrentPlayingTime() {
            return this.currentPlayingTime;
        }

        public ReportBean getDc() {
            return this.dc;
        }

        /**
         * Returns null when the entry has no ReportBean. It returns an empty list when the bean
         * exists but the requested type has no usable entries, so callers must handle both.
         */
        public List<String> getDcUrlList(int rpType, String extParam) {
            ReportBean dc = getDc();
            if (dc == null) {
                return null;
            }
            return getReportUrls(dc.getRpBeans(rpType), extParam);
        }

        public int[] getDisLikeDumpIndexs() {
            if (getItemBean() == null) {
                return null;
            }
            return getItemBean().getDislikeJumpIndexs();
        }

        /**
         * Returns "" when there is no lead item; otherwise it returns the item's flag as stored,
         * which may be null.
         */
        public String getDqFlag() {
            return getItemBean() == null ? "" : getItemBean().getDqFlag();
        }

        public long getEndPauseTime() {
            return this.endPauseTime;
        }

        public String getEsid() {
            return this.esid;
        }

        public Ext getExt() {
            return this.ext;
        }

        /**
         * Returns "" when ext is missing. Otherwise it returns ext's recExt passed through
         * StringUtils.toSafeString.
         */
        public String getExtInfo() {
            return this.ext != null ? StringUtils.toSafeString(this.ext.getRecExt()) : "";
        }

        public String getId() {
            return this.id;
        }

        /**
         * Height of the first image of the lead item, or 0 when either is missing. The image
         * getters below follow the same path and fall back to 0 or "".
         */
        public int getImageHeght() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getH();
                }
            }
            return 0;
        }

        public String getImageUrl() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getUrl();
                }
            }
            return "";
        }

        public int getImageWidth() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getW();
                }
            }
            return 0;
        }

        public String getImgSafeUrl() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return itemBean != null ? itemBean.getImgSafeUrl() : "";
        }

        public VideoTagInfo getInterestTag() {
            return this.interestTag;
        }

        public int getIsNative() {
            return this.isNative;
        }

        public List<ItemBean> getItem() {
            return this.item;
        }

        /**
         * Returns the same entry as the direct CommonUtils.getFirst calls in the other methods, or
         * null when there is none.
         */
        public ItemBean getItemBean() {
            return (ItemBean) CommonUtils.getFirst(this.item);
        }

        /**
         * Splits the lead item's keywords on single spaces. "cat dog" gives [cat, dog], while "cat
         * dog" gives [cat, "", dog]. The result is a fixed-size list from Arrays.asList, or an
         * immutable empty list when there are no keywords, so callers cannot add to it.
         */
        public List<String> getKeywordList() {
            List<String> result = null;
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (!(itemBean == null || TextUtils.isEmpty(itemBean.getKeywords()))) {
                result = Arrays.asList(itemBean.getKeywords().split(" "));
            }
            return result == null ? Collections.emptyList() : result;
        }

        public int getLikeCount() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                return itemBean.getLikeCnt();
            }
            return 0;
        }

        /**
         * Returns 89.0f when there is no lead item, and the item's stored value otherwise.
         */
        public float getLikePercent() {
            return getItemBean() == null ? 89.0f : getItemBean().getLikePercent();
        }

        /**
         * When nothing was set, a new MdaParam is built on every call and not stored, so changes
         * made to the returned object are lost.
         */
        public MdaParam getMdaParam() {
            return this.mdaParam == null ? new MdaParam() : this.mdaParam;
        }

        public String getMediaId() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return (itemBean == null || itemBean.getAuthor() == null) ? "" : itemBean.getAuthor().getMediaId();
        }

        public OperateData.OperateItem getOperatePendant() {
            return this.operatePendant;
        }

        public int getOriginalImageHeght() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getOriginalHeight();
                }
            }
            return 0;
        }

        public String getOriginalImageUrl() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getOriginalUrl();
                }
            }
            return "";
        }

        public int getOriginalImageWidth() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                ItemBean.ImgsBean imgsBean = (ItemBean.ImgsBean) CommonUtils.getFirst(itemBean.getImgs());
                if (imgsBean != null) {
                    return imgsBean.getOriginalWidth();
                }
            }
            return 0;
        }

        public float getPlayPercent() {
            return this.playPercent;
        }

        public long getPlayPosition() {
            return this.playPosition;
        }

        /**
         * A positive temporary ratio wins. Otherwise the video's playRatio is floored at 1.0: 0.5
         * or an unset 0 gives 1.0, and 1.25 stays 1.25. With no item or no video the result is
         * 1.0. This value also ends up in every URL built by getReportUrls.
         */
        public float getPlayRatio() {
            if (this.mTempSpeedRatio > 0.0f) {
                return this.mTempSpeedRatio;
            }
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean == null || itemBean.getVideo() == null) {
                return 1.0f;
            }
            return Math.max(1.0f, itemBean.getVideo().getPlayRatio());
        }

        public long getPlayRemain() {
            return this.playRemain;
        }

        public String getPlayid() {
            return this.playid;
        }

        public ItemBean.PoiBean getPoiBean() {
            if (getItemBean() == null || getItemBean().getPoi() == null) {
                return null;
            }
            return getItemBean().getPoi();
        }

        public String getPoiId() {
            if (getItemBean() == null || getItemBean().getPoi() == null) {
                return "";
            }
            return getItemBean().getPoi().getId();
        }

        public int getPreload() {
            return this.preload;
        }

        /**
         * Returns the lead item's formatted text from getPubTimeDesc, not the raw pubTime string.
         */
        public String getPubTime() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            return bean != null ? bean.getPubTimeDesc() : "";
        }

        public String getPvid() {
            return this.pvid;
        }

        public long getRealEndPlayedTime() {
            return this.realEndPlayedTime;
        }

        /**
         * Active play time: end minus start minus pauses, or 0 when that would be negative.
         * Example: start 1000, end 6000 and pauses 1500 give 3500. An end of 2000 with the same
         * start and pauses gives 0.
         */
        public long getRealPlayingTime() {
            return this.realEndPlayedTime >= this.realStartPlayedTime + this.totalPauseTime ? (this.realEndPlayedTime - this.realStartPlayedTime) - this.totalPauseTime : 0;
        }

        public long getRealStartPlayedTime() {
            return this.realStartPlayedTime;
        }

        public long getSeq() {
            return this.seq;
        }

        public int getShareCnt() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            if (bean != null) {
                return bean.getShareCnt();
            }
            return 0;
        }

        public String getShareUrl() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            return bean != null ? bean.shareUrl : "";
        }

        public String getSourceDesc() {
            return this.sourceDesc;
        }

        /**
         * Returns "" unless the lead item has an author, even though the value returned is the
         * item's sourceTag.
         */
        public String getSourceTag() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return (itemBean == null || itemBean.getAuthor() == null) ? "" : itemBean.getSourceTag();
        }

        public long getStartPauseTime() {
            return this.startPauseTime;
        }

        public int getStatus() {
            return this.status;
        }

        /**
         * Same null-versus-empty rule as getDcUrlList, but reads the lead item's subDc. It also
         * returns null when there is no lead item.
         */
        public List<String> getSubDcUrlList(int rpType, String extParam) {
            ItemBean itemBean = getItemBean();
            if (itemBean == null) {
                return null;
            }
            ReportBean subDc = itemBean.getSubDc();
            if (subDc == null) {
                return null;
            }
            return getReportUrls(subDc.getRpBeans(rpType), extParam);
        }

        public int getTemplate() {
            return this.template;
        }

        public String getTitle() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            return bean != null ? bean.getTitle() : "";
        }

        public String getTopCmtId() {
            return this.topCmtId;
        }

        public long getTotalPauseTime() {
            return this.totalPauseTime;
        }

        public int getType() {
            return this.type;
        }

        public String getUserImageUrl() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return (itemBean == null || itemBean.getAuthor() == null) ? "" : itemBean.getAuthor().getHead();
        }

        public String getUserName() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return (itemBean == null || itemBean.getAuthor() == null) ? "" : itemBean.getAuthor().getName();
        }

        public int getVdetailType() {
            return this.vdetailType;
        }

        public int getVideoDuration() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean == null || itemBean.getVideo() == null) {
                return 0;
            }
            return itemBean.getVideo().getDura();
        }

        /**
         * Returns the first operate item whose locationType matches, or null if none does.
         */
        @Nullable
        public OperateItem getVideoOperateByLocationType(int locationType) {
            if (CommonUtils.isCollectionEmpty(this.videoOperates)) {
                return null;
            }
            for (OperateItem item : this.videoOperates) {
                if (item.locationType == locationType) {
                    return item;
                }
            }
            return null;
        }

        public List<OperateItem> getVideoOperates() {
            return this.videoOperates;
        }

        public int getVideoQuality() {
            return this.videoQuality;
        }

        public String getVideoSafeUrl() {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            return itemBean != null ? itemBean.getVideoSafeUrl() : "";
        }

        /**
         * On first use, resolves the source with H265Supporter's canPlayH265 answer. getVideoUrl
         * and isVideoH265 share the same cache, so all three report the same choice.
         */
        public int getVideoSize() {
            if (!this.mActualInited) {
                setupActualUrl(H265Supporter.getInstance().canPlayH265());
            }
            return this.mActualSize;
        }

        public String getVideoUrl() {
            if (!this.mActualInited) {
                setupActualUrl(H265Supporter.getInstance().canPlayH265());
            }
            return this.mActualUrl;
        }

        public boolean hasPlayed() {
            return this.hasPlayed;
        }

        /**
         * Consistent with equals: entries with equal ids hash alike. An entry with an empty id
         * falls back to identity hashing.
         */
        public int hashCode() {
            if (TextUtils.isEmpty(this.id)) {
                return super.hashCode();
            }
            return this.id.hashCode();
        }

        /**
         * Any error type of 0 or above marks the entry invalid; only the initial -1 or lower
         * counts as valid.
         */
        public boolean invalid() {
            return this.subErrorType > -1;
        }

        public boolean isAd() {
            return false;
        }

        /**
         * True when there is no lead item; otherwise the lead item's isBackVideo decides.
         */
        public boolean isBackVideo() {
            return getItemBean() == null ? true : getItemBean().isBackVideo();
        }

        public boolean isHasInView() {
            return this.hasInView;
        }

        public boolean isHasReportFollowShow() {
            return this.hasReportFollowShow;
        }

        public boolean isHasReportMdaShow() {
            return this.hasReportMdaShow;
        }

        public boolean isInterested() {
            return this.interested;
        }

        public boolean isLiked() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            return bean != null && bean.isLiked();
        }

        public boolean isOperateShow() {
            return this.isOperateShow;
        }

        /**
         * Returns false without an author. Otherwise it compares the signed-in account's mediaId
         * with the author's through StringUtils.equalsSafe. getAuthor supplies the author, so the
         * lead item's author takes priority.
         */
        public boolean isSelfCreate() {
            if (getAuthor() == null) {
                return false;
            }
            return StringUtils.equalsSafe(AccountManager.getInstance().getUserInfo().getMediaId(), getAuthor().getMediaId());
        }

        /**
         * True only when source matches one of the three listed strings per
         * StringUtils.equalsSafe.
         */
        public boolean isSelfSource() {
            return StringUtils.equalsSafe(this.source, "mnews") || StringUtils.equalsSafe(this.source, "pub") || StringUtils.equalsSafe(this.source, "mymedia");
        }

        /**
         * Only status 2 counts, which is also the initial value.
         */
        public boolean isStatusShareable() {
            return this.status == 2;
        }

        public boolean isTop() {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            return bean != null && bean.isTop();
        }

        public boolean isUsefulPlay() {
            return this.isUsefulPlay;
        }

        public boolean isVideoH265() {
            if (!this.mActualInited) {
                setupActualUrl(H265Supporter.getInstance().canPlayH265());
            }
            return this.mActualH265;
        }

        public void setAct(String act) {
            this.act = act;
        }

        /**
         * Replaces the tally under the same lock as getActionBean. Passing null makes the next
         * getActionBean create a new zeroed one.
         */
        public synchronized void setActionBean(ActionBean actionBean) {
            this.actionBean = actionBean;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        /**
         * Keeps the channel id inside mdaParam in step when one exists. setMdaParam applies
         * channelId in the other direction, so either call order leaves both with the same
         * non-empty channel id.
         */
        public void setChannelId(String channelId) {
            this.channelId = channelId;
            if (this.mdaParam != null) {
                this.mdaParam.setChannelId(channelId);
            }
        }

        public void setClientReqId(String clientReqId) {
            this.clientReqId = clientReqId;
        }

        /**
         * Writes to the lead item only and is ignored when there is none. The other count and flag
         * setters below that go through the lead item behave the same way.
         */
        public void setCommentCount(int commentCnt) {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                itemBean.setComment(commentCnt);
            }
        }

        public void setCreateDt(long createDt) {
            this.createDt = createDt;
        }

        public void setCurrentPlayingTime(long currentPlayingTime) {
            this.currentPlayingTime = currentPlayingTime;
        }

        public void setDc(ReportBean dc) {
            this.dc = dc;
        }

        public void setDisLikeDumpIndexs(int[] disLikeDumpIndexs) {
            if (getItemBean() != null) {
                getItemBean().setDislikeJumpIndexs(disLikeDumpIndexs);
            }
        }

        public void setDqFlag(String dqFlag) {
            if (getItemBean() != null) {
                getItemBean().setDqFlag(dqFlag);
            }
        }

        public void setEndPauseTime(long endPauseTime) {
            this.endPauseTime = endPauseTime;
        }

        public void setEsid(String esid) {
            this.esid = esid;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public void setHasInView(boolean hasInView) {
            this.hasInView = hasInView;
        }

        /**
         * One-way flag: nothing here sets hasPlayed back to false.
         */
        public void setHasPlayed() {
            this.hasPlayed = true;
        }

        public void setHasReportFollowShow(boolean hasReportFollowShow) {
            this.hasReportFollowShow = hasReportFollowShow;
        }

        public void setHasReportMdaShow(boolean hasReportMdaShow) {
            this.hasReportMdaShow = hasReportMdaShow;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterestTag(VideoTagInfo interestTag) {
            this.interestTag = interestTag;
        }

        public void setInterested(boolean interested) {
            this.interested = interested;
        }

        public void setIsNative(int isNative) {
            this.isNative = isNative;
        }

        public void setIsTop(boolean f) {
            ItemBean bean = (ItemBean) CommonUtils.getFirst(this.item);
            if (bean != null) {
                bean.setIsTop(f);
            }
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public void setLikeCount(int likeCnt) {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                itemBean.setLikeCnt(likeCnt);
            }
        }

        public void setLikePercent(float percent) {
            if (getItemBean() != null) {
                getItemBean().setLikePercent(percent);
            }
        }

        public void setLiked(boolean liked) {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                itemBean.setLiked(liked);
            }
        }

        /**
         * Stores a new MdaParam built from the argument, then applies this entry's channelId when
         * it is non-empty. source is not reapplied here, so this entry's source field is not
         * pushed into the new object.
         */
        public void setMdaParam(MdaParam mdaParam) {
            this.mdaParam = new MdaParam(mdaParam);
            if (!TextUtils.isEmpty(this.channelId)) {
                this.mdaParam.setChannelId(this.channelId);
            }
        }

        /**
         * Replaces all operate items with OperateItem wrappers built from the given list; null or
         * empty input leaves the list empty. The list is recreated first because the transient
         * field is null after deserialization.
         */
        public void setOperateList(List<OperateData.OperateItem> operateList) {
            if (this.videoOperates == null) {
                this.videoOperates = new ArrayList();
            }
            this.videoOperates.clear();
            if (!CommonUtils.isCollectionEmpty((Collection) operateList)) {
                for (OperateData.OperateItem operateInfo : operateList) {
                    this.videoOperates.add(new OperateItem(operateInfo));
                }
            }
        }

        public void setOperatePendant(OperateData.OperateItem operatePendant) {
            this.operatePendant = operatePendant;
        }

        public void setOperateShow(boolean isShow) {
            this.isOperateShow = isShow;
        }

        public void setPlayPercent(float playPercent) {
            this.playPercent = playPercent;
        }

        public void setPlayPosition(long position) {
            this.playPosition = position;
        }

        public void setPlayRemain(long remain) {
            this.playRemain = remain;
        }

        public void setPlayid(String playid) {
            this.playid = playid;
        }

        public void setPreload(int preload) {
            this.preload = preload;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        public void setRealEndPlayedTime(long realEndPlayedTime) {
            this.realEndPlayedTime = realEndPlayedTime;
        }

        public void setRealStartPlayedTime(long realStartPlayedTime) {
            this.realStartPlayedTime = realStartPlayedTime;
        }

        public void setSeq(long seq) {
            this.seq = seq;
        }

        public void setShareCnt(int shareCnr) {
            ItemBean itemBean = (ItemBean) CommonUtils.getFirst(this.item);
            if (itemBean != null) {
                itemBean.setShareCnt(shareCnr);
            }
        }

        /**
         * Also pushes the source into mdaParam when one exists. isSelfSource reads the public
         * field directly.
         */
        public void setSource(String source) {
            this.source = source;
            if (this.mdaParam != null) {
                this.mdaParam.setSource(source);
            }
        }

        public void setSourceDesc(String sourceDesc) {
            this.sourceDesc = sourceDesc;
        }

        public void setStartPauseTime(long startPauseTime) {
            this.startPauseTime = startPauseTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Any positive value overrides getPlayRatio; 0 or a negative value clears the override.
         */
        public void setTempSpeedRatio(float value) {
            this.mTempSpeedRatio = value;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public void setTopCmtId(String topCmtId) {
            this.topCmtId = topCmtId;
        }

        public void setTotalPauseTime(long totalPauseTime) {
            this.totalPauseTime = totalPauseTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsefulPlay(boolean usefulPlay) {
            this.isUsefulPlay = usefulPlay;
        }

        public void setVdetailType(int vdetailType) {
            this.vdetailType = vdetailType;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }

        /**
         * Acts only when the current choice is H.265. It re-resolves with H.265 disallowed, so a
         * plain 480 or full source is chosen by the same size rules. When the current choice is
         * already plain, nothing changes.
         */
        public void switchH264() {
            if (this.mActualH265) {
                setupActualUrl(false);
            }
        }

        /**
         * Includes hashCode, which for an entry with an id is the id's hash.
         */
        public String toString() {
            ItemBean item = (ItemBean) CommonUtils.getFirst(this.item);
            return "ResultBean[" + getChannelId() + ", " + getId() + ", " + getSeq() + ",Item<" + item + ">]@" + hashCode();
        }
    }

    /**
     * One reporting beacon. Only url and pos have accessors, and getReportUrls reads url.
     */
    public static class RpBean implements Serializable {
        private String first;
        private String other;
        private boolean pos;
        private String url;

        public String getUrl() {
            return this.url;
        }

        public boolean isPos() {
            return this.pos;
        }

        public void setPos(boolean pos) {
            this.pos = pos;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public AuthorBean getAuthor() {
        return this.author;
    }

    public String getEsid() {
        return this.esid;
    }

    public String getPvid() {
        return this.pvid;
    }

    public List<ResultBean> getResult() {
        return this.result;
    }

    /**
     * Returns 0 for both a null and an empty list.
     */
    public int getResultSize() {
        if (this.result == null || this.result.isEmpty()) {
            return 0;
        }
        return this.result.size();
    }

    public String getRetCd() {
        return this.retCd;
    }

    public String getRetMsg() {
        return this.retMsg;
    }

    public long getSeq() {
        return this.seq;
    }

    public String getShowMsg() {
        return this.showMsg;
    }

    /**
     * True only when result is non-null and has at least one element.
     */
    public boolean hasContent() {
        return (getResult() == null || getResult().isEmpty()) ? false : true;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setEsid(String esid) {
        this.esid = esid;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setRetCd(String retCd) {
        this.retCd = retCd;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}

/*
 * Carries one navigation request through the router: a numeric forward type and/or a scheme URL,
 * plus scene, title, page flags and source-tracking data kept in an MdaParam. getRouterEnum picks
 * the destination. It reads forwardType first when that is positive, and otherwise the scheme's
 * type query parameter, taking the scene from sceneOrdinal through getTargetScene. valueByScheme
 * copies source, activity id and actsite out of an app scheme into the MdaParam, so it must run
 * before those getters are read when the scheme is their only origin. The bean is Serializable,
 * but operate is transient and comes back null after deserialization.
 */
package com.jaltabex.modules.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.io.Serializable;

/**
 * 路由过程中的关系对象
 */
public class RouterBean implements Serializable {
    /**
     * 数据来源位置
     */
    private int locationType;

    /**
     * 业务id
     * <p>
     * 1：跳转h5页面
     * 2：跳转话题详情
     * 3：跳转媒体详情页
     * 4：跳转视频详情页
     * 5：跳转到发布页面
     * 6：跳转到话题中心
     * 8：下载
     * 9：激活
     * 10：下载并自动激活
     */
    private int forwardType;

    /**
     * 跳转scheme
     */
    private String scheme;

    /**
     * 场景值
     */
    private String sceneFrom;

    /**
     * 标题
     */
    private String title;

    /**
     * 场景值ordinal，默认为-1
     *
     * @see EnterScene
     */
    private int sceneOrdinal = -1;

    /**
     * Passed by SchemeRouter.jump to openPublish as the page flag for the publish flow.
     */
    private boolean isMainPage;

    /**
     * 是否强制推荐
     */
    private boolean forceRecommend;

    private boolean isSelf;

    /**
     * Defaults to 0; besides its getter it is only written to the debug log in getTargetScene and
     * to toString.
     */
    private int backWay = 0;

    /**
     * 来源desc
     */
    private String mSourceDesc;

    /**
     * 普通来源数据
     */
    private MdaParam mdaParam = new MdaParam();

    private String sourceFrom;

    /**
     * 视频id
     */
    private String videoId;

    /**
     * 媒体id
     */
    private String mediaId;

    /**
     * 装载的应用APP信息
     */
    private transient OperateData.OperateItem operate;

    /**
     * Leaves forwardType at 0 and scheme null, and neither has a setter. getRouterEnum then takes
     * the scheme branch and returns null for the empty scheme, unless the account-state check
     * before it applies.
     */
    public RouterBean() {
    }

    /**
     * A forwardType above 0 makes getRouterEnum ignore the scheme's type parameter, though type 4
     * still reads appendList from the scheme.
     */
    public RouterBean(int forwardType, String scheme) {
        this.forwardType = forwardType;
        this.scheme = scheme;
    }

    /**
     * Uses forwardType 0, so the route is derived from the scheme string alone.
     */
    public RouterBean(String scheme) {
        this(0, scheme);
    }


    public int getBackWay() {
        return backWay;
    }

    public int getForwardType() {
        return forwardType;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Resolves the route in three stages: two account-state checks that can force YOUTH_ERROR,
     * then a forwardType switch when forwardType > 0, else the scheme's type parameter. values is
     * an out parameter: forward types 12 to 15 write a message tab key into values[0], which jump
     * reads back as subKey. Returns null for an unknown forward type, an empty scheme or an
     * unrecognised type, and the landingPage case also sets forceRecommend.
     */
    public RouterEnum getRouterEnum(Object[] values) {
        EnterScene targetScene = getTargetScene();
        // In this account state any non-null target scene blocks routing, whatever the
        // destination.
        if (AppEnvironment.getInstance().isAccountStateThree() && targetScene != null) {
            return RouterEnum.YOUTH_ERROR;
        }
        // From a push scene with an active account, every positive forward type except 4 is
        // blocked; e.g. forwardType 1 from PUSH gives YOUTH_ERROR, while 4 goes on to the switch.
        if (targetScene == EnterScene.PUSH && AppEnvironment.getInstance().isAccountActive()
                && forwardType > 0 && forwardType != 4) {
            return RouterEnum.YOUTH_ERROR;
        }
        if (forwardType > 0) {
            switch (forwardType) {
                case 1:
                    return RouterEnum.H5;
                case 2:
                    return RouterEnum.TOPIC;
                case 3:
                    return RouterEnum.MEDIA_HOME;
                case 4:
                    // Type 4 still needs a scheme to read appendList from; without one there is no
                    // route.
                    if (TextUtils.isEmpty(scheme)) return null;
                    Uri uri = Uri.parse(scheme);
                    // A missing appendList counts as true; Uri treats the values false or 0 as
                    // false, so only those choose the single-video page here.
                    boolean isAppend = uri.getBooleanQueryParameter("appendList", true);
                    if (!isAppend) {
                        return RouterEnum.DETAIL_SINGLE;
                    }
                    // With an active account and a known scene, the list view becomes the
                    // single-video page even when appendList is true.
                    if (AppEnvironment.getInstance().isAccountActive() && targetScene != null) {
                        return RouterEnum.DETAIL_SINGLE;
                    }
                    return RouterEnum.DETAIL;
                case 5:
                    return RouterEnum.PUBLISH;
                case 6:
                    return RouterEnum.TOPIC_RANK;
                case 8:
                    return RouterEnum.APK_DOWNLOAD;
                case 9:
                    return RouterEnum.APK_ACTIVE;
                case 10:
                    return RouterEnum.APK_BOTH;
                case 11:
                    return RouterEnum.MINE_MSG;
                case 12:
                    // Types 12 to 15 all give MEDIA_MSG and differ only by the tab key put into
                    // values[0]. When CommonUtils reports the array empty, no key is written and
                    // jump falls back to the scheme's destination parameter.
                    if (!CommonUtils.isArrayEmpty(values)) {
                        values[0] = "like";
                    }
                    return RouterEnum.MEDIA_MSG;
                case 13:
                    if (!CommonUtils.isArrayEmpty(values)) {
                        values[0] = "comment";
                    }
                    return RouterEnum.MEDIA_MSG;
                case 14:
                    if (!CommonUtils.isArrayEmpty(values)) {
                        values[0] = "fans";
                    }
                    return RouterEnum.MEDIA_MSG;
                case 15:
                    if (!CommonUtils.isArrayEmpty(values)) {
                        values[0] = "notice";
                    }
                    return RouterEnum.MEDIA_MSG;
                case 16:
                    return RouterEnum.LOCATION_DETAIL;
                default:
                    return null;
            }
        } else {
            // Scheme-based routing: once the account check passes, the type query parameter picks
            // the destination.
            if (TextUtils.isEmpty(scheme)) return null;
            Uri uri = Uri.parse(scheme);
            String type = uri.getQueryParameter("type");
            if (AppEnvironment.getInstance().isAccountActive()) {
                // With an active account and a known scene, only the detail and mediaPage types
                // pass; e.g. type=topic from a scene gives YOUTH_ERROR.
                if (!"detail".equalsIgnoreCase(type) && !"mediaPage".equalsIgnoreCase(type) && targetScene != null) {
                    return RouterEnum.YOUTH_ERROR;
                }
            }
            // Any scheme without the app prefix opens as a web page, whatever its type parameter
            // says.
            if (!SchemeRouter.isAppScheme(scheme)) {
                return RouterEnum.H5;
            }
            if ("detail".equalsIgnoreCase(type)) {
                boolean isAppend = uri.getBooleanQueryParameter("appendList", true);

                // Checked before appendList, so an active account with a known scene gets the
                // single page even when appendList is true.
                if (AppEnvironment.getInstance().isAccountActive() && targetScene != null) {
                    return RouterEnum.DETAIL_SINGLE;
                }

                if (isAppend) {
                    return RouterEnum.DETAIL;
                } else {
                    return RouterEnum.DETAIL_SINGLE;
                }
            } else if ("mediaPage".equalsIgnoreCase(type)) {
                return RouterEnum.MEDIA_HOME;
            } else if ("topic".equalsIgnoreCase(type)) {
                return RouterEnum.TOPIC;
            } else if ("topicRank".equals(type)) {
                return RouterEnum.TOPIC_RANK;
            } else if ("mainFocus".equalsIgnoreCase(type)) {
                return RouterEnum.FOCUS;
            } else if ("mediaMsgList".equalsIgnoreCase(type)) {
                return RouterEnum.MEDIA_MSG;
            } else if ("myMsgList".equalsIgnoreCase(type)) {
                return RouterEnum.MINE_MSG;
            } else if ("landingPage".equalsIgnoreCase(type)) {
                // Marks the bean for forced recommendation, readable later through
                // isForceRecommend; only the scheme branch sets it.
                forceRecommend = true;
                return RouterEnum.LANDING_PAGE;
            } else if ("locationDetail".equalsIgnoreCase(type)) {
                return RouterEnum.LOCATION_DETAIL;
            }
        }
        // Reached when the scheme's type matched none of the known values.
        return null;
    }

    public String getSceneFrom() {
        return sceneFrom;
    }

    public int getSceneOrdinal() {
        return sceneOrdinal;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSource() {
        return mdaParam.getSource();
    }

    public String getSourceActid() {
        return mdaParam.getSourceActid();
    }

    public String getSourceActsite() {
        return mdaParam.getSourceActsite();
    }

    public String getSourceDesc() {
        return mSourceDesc;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    /**
     * Maps sceneOrdinal through EnterScene.fromOrdinal, including the default -1, and logs the
     * result with sceneFrom and backWay on every call.
     */
    public EnterScene getTargetScene() {
        EnterScene scene = EnterScene.fromOrdinal(sceneOrdinal);
        LogUtils.debug("getTargetScene: " + scene + ", " + sceneFrom + ", " + backWay);
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isForceRecommend() {
        return forceRecommend;
    }

    public boolean isMainPage() {
        return isMainPage;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * True for forward type 4, or for a scheme whose type is exactly detail. Unlike getRouterEnum
     * this test is case-sensitive and does not require the app prefix.
     */
    public boolean isVideo() {
        if (forwardType == 4) return true;
        if (TextUtils.isEmpty(scheme)) return false;
        Uri uri = Uri.parse(scheme);
        return StringUtils.equalsSafe(uri.getQueryParameter("type"), "detail");
    }

    public void setBackWay(int backWay) {
        this.backWay = backWay;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setMainPage(boolean mainPage) {
        isMainPage = mainPage;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * The APK routes in SchemeRouter.jump need this item and its apk info; without them those
     * routes do nothing.
     */
    public void setOperate(OperateData.OperateItem operate) {
        this.operate = operate;
    }

    public void setSceneFrom(String sceneFrom) {
        this.sceneFrom = sceneFrom;
    }

    public void setSceneOrdinal(int sceneOrdinal) {
        this.sceneOrdinal = sceneOrdinal;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * The source fields live inside mdaParam, so these accessors share state with whatever
     * getMdaParam returns.
     */
    public void setSource(String source) {
        mdaParam.setSource(source);
    }

    public void setSourceActid(String sourceActid) {
        mdaParam.setSourceActid(sourceActid);
    }

    public void setSourceActsite(String sourceActsite) {
        mdaParam.setSourceActsite(sourceActsite);
    }

    public void setSourceDesc(String sourceDesc) {
        mSourceDesc = sourceDesc;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns the field itself, so changes made through it, such as the channel id set in
     * SchemeRouter.jump, show up in this bean.
     */
    public MdaParam getMdaParam() {
        return mdaParam;
    }

    public String getMediaId() {
        return mediaId;
    }

    public OperateData.OperateItem getOperate() {
        return operate;
    }

    @Override
    public String toString() {
        // Leaves out the source description, sourceFrom, videoId and mediaId.
        return "RouterBean{" +
                "locationType=" + locationType +
                ", forwardType=" + forwardType +
                ", scheme='" + scheme + '\'' +
                ", sceneFrom='" + sceneFrom + '\'' +
                ", title='" + title + '\'' +
                ", sceneOrdinal=" + sceneOrdinal +
                ", isMainPage=" + isMainPage +
                ", forceRecommend=" + forceRecommend +
                ", isSelf=" + isSelf +
                ", backWay=" + backWay +
                ", mdaParam=" + mdaParam +
                ", operate=" + operate +
                '}';
    }

    /**
     * 依据scheme里面的数据修正或者扩充bean的数据
     * 例如从scheme里面分析出来源信息等等
     */
    public void valueByScheme() {
        // Does nothing for schemes without the app prefix, so source values set earlier stay as
        // they were.
        if (SchemeRouter.isAppScheme(scheme)) {
            Uri uri = Uri.parse(scheme);
            String source = uri.getQueryParameter("source");
            String actsite = uri.getQueryParameter("actsite");
            // The activity id falls back from actid to infid to pushid; e.g. ?infid=7&pushid=9
            // yields 7, and ?pushid=9 alone yields 9.
            String infid = uri.getQueryParameter("actid");
            if (TextUtils.isEmpty(infid)) infid = uri.getQueryParameter("infid");
            String pushid = TextUtils.isEmpty(infid) ? uri.getQueryParameter("pushid") : infid;
            // Absent parameters come back from Uri as null and are passed to the setters as such.
            setSource(source);
            setSourceActid(pushid);
            setSourceActsite(actsite);
            // The same source value is also recorded as the source page.
            mdaParam.setSourcePage(source);
        }
    }
}

/*
 * Holds the arguments of a video feed tab, reads them from a Bundle in setArgument, and turns them
 * into a VideoRequestParam for each feed request. Call setArgument before createVideoRequestParam,
 * because setArgument fills mdaParam, pid, targetUhid and the append-channel fields that the
 * request reads; until then only the field defaults apply. appendLoadEnable is set from outside
 * and switches the request between the tab's own channel and pid and the appended ones, which
 * setArgument fills only for two channel ids. onGetFirstPage and clearSecondaryCacheId reset
 * paging state between loads.
 */
package com.jaltabex.modules.mainUI;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.recommend.UpRecommendMgr;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.struct.VideoRequestParam;
import com.jaltabex.utils.StringUtils;

import java.io.Serializable;

public class VideoTabBean implements Serializable {

    /**
     * Page the feed starts from: 1 unless the bundle's "pageno" gives another value, and set back
     * to 1 by onGetFirstPage.
     */
    private int fromPageNo = 1;
    private String cacheId;
    private String feedId;
    private int firstFeedIndex;
    private String headChannelId;
    private String secondaryCacheId;
    private String sourceDesc;
    /**
     * Default channel id, kept when the bundle has no "channelId"; it is also the fallback for
     * headChannelId and channelTag.
     */
    private String channelId = "57000";
    private String channelTag;
    private String topic;
    private String source;
    private String mediaId;
    private String unionId;
    private String guideType;
    private String pid;
    private String poiId;
    /**
     * -1 means no special empty view; setArgument sets 5 or 6 only for two channel ids.
     */
    private int emptyViewType = -1;
    private boolean isSingleMode;
    private boolean isListHeadMode;
    private boolean isMainTab;
    private boolean enableRefresh;
    private boolean appendLoadSupport;
    private boolean appendLoadEnable;
    private String appendChannelId;
    private String appendPid;
    private boolean isTabPreLoad;
    private boolean isTabSelf;
    private String userName;
    private String targetUhid;

    private MdaParam mdaParam;
    /**
     * Raw "target_uhid" from the bundle, or "" when the key is absent; setUnionId checks it to
     * decide whether targetUhid should follow the union id.
     */
    private String originalTargetUhid;

    public void clearSecondaryCacheId() {
        secondaryCacheId = null;
    }

    /**
     * Copies the tab's fields into a new request. Example: with channelId "57017" and
     * appendLoadEnable true, the request gets channel "57020" and pid "66639001" from the append
     * fields; with appendLoadEnable false, it gets channel "57017" and the tab's own pid.
     */
    public VideoRequestParam createVideoRequestParam() {
        VideoRequestParam param = new VideoRequestParam();
        param.setSource(source);
        param.setFeedId(feedId);
        param.setMainTab(isMainTab);
        param.setMdaParam(mdaParam);
        param.setTargetUnid(targetUhid);
        param.setMediaId(mediaId);
        param.setChannelTag(channelTag);
        param.setTopic(topic);
        param.setPoiId(poiId);
        param.setTabSelf(isTabSelf);

        if (appendLoadEnable) {
            param.setChannelId(appendChannelId);
            // pid is set only when it is non-empty, so an empty or null value leaves whatever
            // default VideoRequestParam holds.
            if (!TextUtils.isEmpty(appendPid)) {
                param.setPid(appendPid);
            }
        } else {
            param.setChannelId(channelId);
            if (!TextUtils.isEmpty(pid)) {
                param.setPid(pid);
            }
        }

        // Only true is pushed, so false leaves the param's own default in place.
        if (isSingleMode) {
            param.setSingleMode(true);
        }

        return param;
    }

    public String getAppendChannelId() {
        return appendChannelId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public int getEmptyViewType() {
        return emptyViewType;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getFirstFeedIndex() {
        return firstFeedIndex;
    }

    public int getFromPageNo() {
        return fromPageNo;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getHeadChannelId() {
        return headChannelId;
    }

    public MdaParam getMdaParam() {
        return mdaParam;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPid() {
        return pid;
    }

    public String getSecondaryCacheId() {
        return secondaryCacheId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public String getTopic() {
        return topic;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAppendLoadEnable() {
        return appendLoadEnable;
    }

    public boolean isAppendLoadSupport() {
        return appendLoadSupport;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isListHeadMode() {
        return isListHeadMode;
    }

    public boolean isMainTab() {
        return isMainTab;
    }

    public boolean isSingleMode() {
        return isSingleMode;
    }

    public boolean isTabPreLoad() {
        return isTabPreLoad;
    }

    public boolean isTabSelf() {
        return isTabSelf;
    }

    /**
     * Returns to the first page and clears the source description and start index, so a fresh load
     * starts at the top of the feed.
     */
    public void onGetFirstPage() {
        fromPageNo = 1;
        sourceDesc = null;
        firstFeedIndex = 0;
    }

    public void setAppendLoadEnable(boolean appendLoadEnable) {
        this.appendLoadEnable = appendLoadEnable;
    }

    public void setAppendLoadSupport(boolean appendLoadSupport) {
        this.appendLoadSupport = appendLoadSupport;
    }

    /**
     * Reads every tab argument from the bundle. The order matters because several later defaults
     * are taken from fields read earlier.
     */
    public void setArgument(Bundle bundle) {
        firstFeedIndex = bundle.getInt("index", 0);
        sourceDesc = bundle.getString("sourceDesc", null);
        secondaryCacheId = bundle.getString("secondary_cacheId", null);
        feedId = bundle.getString("feed_id", null);
        cacheId = bundle.getString("CACHE_ID", null);
        fromPageNo = bundle.getInt("pageno", 1);
        // mdaParam is never left null after this step, which lets the mdaParam.setChannelId call
        // further down run without a check.
        mdaParam = (MdaParam) bundle.getSerializable("KEY_MDA_PARAM");
        if (mdaParam == null) {
            mdaParam = new MdaParam();
        }
        mediaId = bundle.getString("media_id", null);
        // When the bundle has no "unionId", the logged-in account's union id is used.
        unionId = bundle.getString("unionId", AccountManager.getInstance().getUnionId());
        // The same key is read twice. originalTargetUhid stays "" when the key is absent so
        // setUnionId can detect that case, while targetUhid falls back to the unionId read just
        // above.
        originalTargetUhid = bundle.getString("target_uhid", "");
        targetUhid = bundle.getString("target_uhid", unionId);
        source = bundle.getString("source", null);
        pid = bundle.getString("pid", "66639001");
        // channelId has to be read before headChannelId, channelTag and mdaParam, because all
        // three default to it or copy it.
        channelId = bundle.getString("channelId", channelId);
        headChannelId = bundle.getString("headChannelId", channelId);
        channelTag = bundle.getString("channelTag", channelId);
        guideType = bundle.getString("guideType", null);
        mdaParam.setChannelId(channelId);
        topic = bundle.getString("topic");
        poiId = bundle.getString("poiid");
        isSingleMode = bundle.getBoolean("single_video_mode", false);
        isTabPreLoad = bundle.getBoolean("pre_load", false);
        isTabSelf = bundle.getBoolean("is_self", false);
        isListHeadMode = bundle.getBoolean("head_video_mode", false);
        isMainTab = bundle.getBoolean("is_main_tab", false);
        // Channel "57002" gets type 5 only while UpRecommendMgr.isListEnable() is false, and
        // "57022" always gets 6; any other case leaves the field unchanged.
        if (StringUtils.equalsSafe("57002", channelId) && !UpRecommendMgr.isListEnable()) {
            emptyViewType = 5;
        } else if (StringUtils.equalsSafe("57022", channelId)) {
            emptyViewType = 6;
        }

        enableRefresh = bundle.getBoolean("enable_refresh", false);

        userName = bundle.getString("target_user_name", "");

        // these channels can continue loading from an appended channel
        if (TextUtils.equals(this.channelId, "57017") || TextUtils.equals(this.channelId, "57018")) {
            // The append fields are set only here and are never cleared, so a later call with
            // another channel keeps them; appendLoadEnable still has to be switched on from
            // outside before createVideoRequestParam uses them.
            appendLoadSupport = true;
            appendPid = "66639001";
            appendChannelId = "57020";
        }
    }

    /**
     * A null argument is replaced by a new MdaParam, keeping the same non-null rule that
     * setArgument follows.
     */
    public void setMdaParam(MdaParam mdaParam) {
        if (mdaParam == null) {
            mdaParam = new MdaParam();
        }
        this.mdaParam = mdaParam;
    }

    /**
     * targetUhid follows the new union id only when originalTargetUhid is empty or null, meaning
     * the bundle gave no target_uhid or setArgument has not run yet.
     */
    public void setUnionId(String unionId) {
        this.unionId = unionId;
        if (TextUtils.isEmpty(originalTargetUhid)) {
            targetUhid = unionId;
        }
    }

    /**
     * poiId, userName, appendPid and originalTargetUhid are left out of the output.
     */
    @Override
    public String toString() {
        return "VideoTabBean{" +
                "headChannelId='" + headChannelId + '\'' +
                ", fromPageNo=" + fromPageNo +
                ", cacheId='" + cacheId + '\'' +
                ", feedId='" + feedId + '\'' +
                ", firstFeedIndex=" + firstFeedIndex +
                ", sourceDesc='" + sourceDesc + '\'' +
                ", secondaryCacheId='" + secondaryCacheId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelTag='" + channelTag + '\'' +
                ", topic='" + topic + '\'' +
                ", source='" + source + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", guideType='" + guideType + '\'' +
                ", pid='" + pid + '\'' +
                ", emptyViewType=" + emptyViewType +
                ", isSingleMode=" + isSingleMode +
                ", isTabSelf=" + isTabSelf +
                ", isTabPreLoad=" + isTabPreLoad +
                ", isListHeadMode=" + isListHeadMode +
                ", isMainTab=" + isMainTab +
                ", enableRefresh=" + enableRefresh +
                ", mdaParam=" + mdaParam +
                ", targetUhid=" + targetUhid +
                ", appendLoadSupport=" + appendLoadSupport +
                ", appendLoadEnable=" + appendLoadEnable +
                ", appendChannelId=" + appendChannelId +
                '}';
    }
}

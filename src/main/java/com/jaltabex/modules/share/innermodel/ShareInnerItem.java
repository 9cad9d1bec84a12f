/*
 * Holds everything needed to share one target (a video, an author home page, a topic, the topic
 * ranking or a location) and turns it into share payloads, clipboard text and tracking parameters.
 * One of the set*Info methods fills the shared fields (title, description, link, image, target id)
 * and sets shareType to 0, 1, 2, 4 or 3 respectively. buildShareInfo and buildClipBoardMsg later
 * branch on that code and read the matching bean, so the bean for the current type must be
 * non-null. The server-issued passcode, short link, brief and suffix arrive through
 * setShareCodeInfo and survive copyFrom only while the target stays the same.
 */
package com.jaltabex.modules.share.innermodel;

import android.text.Html;
import android.text.TextUtils;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.protobuf.detail.ItemProto;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages;
import com.jaltabex.modules.protobuf.messages8.ReportInfo;
import com.jaltabex.modules.share.ShareItem;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.HashMap;

public class ShareInnerItem {
    /**
     * Filled only by setShareCodeInfo; copyFrom clears these four fields together when the target
     * changes.
     */
    private String shortLink;
    private String suffix;
    private String passcode;
    private String brief;


    public SmallVideoItem.ResultBean video;
    public SmallVideoItem.AuthorBean author;
    public ReportInfo.ReportItem topic;
    public ItemProto.ItemDetail location;

    public String targetId; //分享目标id
    public String channel = "";
    public String source = ""; //当前页面的source

    /**
     * 0 video, 1 author home page, 2 topic detail, 3 topic ranking, 4 location; it selects the
     * branch in buildShareInfo, buildClipBoardMsg and getReportParams.
     */
    public int shareType;

    public String shareTitle;
    public String shareUrl;
    public String shareDesc;
    public String imageUrl; //分享图

    /**
     * Copied from the video in setVideoInfo and again from the source item at the end of copyFrom.
     */
    public long currentPlayTime = 0; //视频进度
    public long realPlayTime = 0; //视频进度

    /**
     * Read only by getReportParams to choose between myhome and otherhome; copyFrom copies it.
     */
    private boolean mine; // 分享的内容是否是自己的

    private String entrance;

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isMine() {
        return mine;
    }


    public boolean hasVideo() {
        return video != null;
    }

    /**
     * A null item changes nothing. Otherwise the item becomes a video share (type 0), titled with
     * its user name after '@' and described by the video title.
     */
    public void setVideoInfo(SmallVideoItem.ResultBean item) {
        if (item != null) {
            video = item;
            targetId = item.getId();
            shareType = 0;
            channel = item.getChannelId();
            source = item.source;
            shareTitle = "@" + item.getUserName(); //分享标题用户民称
            shareDesc = item.getTitle(); //分享描述固定用视频标题

            shareUrl = item.getShareUrl();

            currentPlayTime = item.getCurrentPlayingTime();
            realPlayTime = item.getRealPlayingTime();

            // Prefers the original-size image and falls back to the regular image URL when the
            // original is null or empty.
            imageUrl = item.getOriginalImageUrl();
            if(TextUtils.isEmpty(imageUrl)){
                imageUrl = item.getImageUrl();
            }
        }
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * link is taken as the share URL as given, and the author's media id becomes targetId, which
     * getReportParams later reports as mediaid.
     */
    public void setAuthorInfo(SmallVideoItem.AuthorBean item, String link) {
        if (item != null) {
            author = item;
            shareUrl = link;
            targetId = item.getMediaId();
            shareTitle = "@" + item.getName();
            shareDesc = item.getDesc();
            shareType = 1;

            imageUrl = item.getHead();
        }
    }

    public void setTopicInfo(ReportInfo.ReportItem item, String link) {
        if (item != null) {
            topic = item;
            shareUrl = link;
            shareType = 2;
            shareTitle = "#" + item.getTitle();
            targetId = item.getTitle();
            // The summary is trimmed, parsed as HTML and flattened to text, so tags are dropped; a
            // null or blank summary skips this step.
            if (item.getSummary() != null && !TextUtils.isEmpty(item.getSummary().trim())) {
                shareDesc = String.valueOf(Html.fromHtml(item.getSummary().trim()));
            }
            // Falls back to the bundled topic intro only when shareDesc is still empty at this
            // point.
            if(TextUtils.isEmpty(shareDesc)){
                shareDesc = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_default_topic_intro);
            }
            channel = "57009"; //话题频道id固定
            source = "topic";

            imageUrl = item.getUrl();
        }
    }

    /**
     * imageUrl is passed in rather than read from the location detail, and the description is
     * always the bundled location intro.
     */
    public void setLocationInfo(ItemProto.ItemDetail item, String link, String imageUrl) {
        if (item != null) {
            shareUrl = link;
            location = item;
            shareType = 4;
            shareTitle = item.getTitle();
            targetId = item.getPoiId();
            shareDesc = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_default_location_intro);
            channel = "57019"; // 位置页频道id
            source = "location";
            this.imageUrl = imageUrl;
        }
    }

    /**
     * info must be non-null; its first, second, third and fourth values map to passcode, brief,
     * shortLink and suffix.
     */
    public void setShareCodeInfo(ShareInfoMessages.ShareInfoResponse info) {
        passcode = info.getFirstValue();
        shortLink = info.getThirdValue();
        brief = info.getSecondValue();
        suffix = info.getFourthValue();
    }

    /**
     * Unlike the other setters this takes no bean and cannot be skipped. targetId holds the
     * localized ranking title, which buildClipBoardMsg also prints as the name.
     */
    public void setRankInfo(String link, String pic) {
        shareType = 3;
        targetId = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_back_title_topic_rank);

        shareTitle = targetId;
        shareUrl = link;
        imageUrl = pic;
        shareDesc = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_back_title_topic_rank_intro);
    }

    /**
     * Type 0 hands the whole job to ShareManager with the video. Every other type is assembled
     * here from the bean of that type, with platform set to shareId and the clipboard text built
     * from the full share URL rather than the short link.
     */
    public ShareItem buildShareInfo(int shareId) {
        ShareItem shareItem;
        if (shareType == 0) {
            shareItem = ShareManager.buildShareItem(shareId, video);
        } else {
            shareItem = new ShareItem();
            if (shareType == 1) {
                // 个人主页，自己的账号用本地资料
                shareItem.title = author.getName();
                shareItem.authorName = author.getName();
                shareItem.mediaId = author.getMediaId();
                shareItem.authorHead = author.getHead();
                shareItem.desc = author.getDesc();
                // When the author is the logged-in user's own media account (ids equal), the local
                // account name, head image and intro replace the values from the author bean;
                // title keeps the bean's name.
                MediaAccountItem account = AccountManager.getInstance().getUserInfo().getMediaAccount();
                if (account != null && account.getAccountId().equals(author.getMediaId())) {
                    shareItem.authorName = account.getValidName();
                    shareItem.authorHead = account.getValidHeadUrl();
                    shareItem.desc = account.getValidIntro();
                }
            } else if (shareType == 2) {
                shareItem.title = "#" + topic.getTitle();
                shareItem.desc = shareDesc;
                shareItem.topicName = topic.getTitle();
            } else if (shareType == 4) {
                shareItem.title = location.getTitle(); //标题
                shareItem.desc = shareDesc; //简介
                shareItem.locationId = location.getPoiId(); // location id
                shareItem.tagId = location.getPoiTypeCode(); // tag id
                shareItem.tagName = location.getPoiTag(); // tag name
            } else {
                // 话题榜单
                shareItem.title = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_back_title_topic_rank);
                // This branch serves type 3 and any code outside 0-4, and it re-reads the ranking
                // title and intro resources instead of using the stored fields.
                shareItem.desc = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_back_title_topic_rank_intro);
            }

            shareItem.thumbUrl = imageUrl; // 缩略图
            shareItem.imageUrl = imageUrl; // 高清图
            shareItem.shareUrl = shareUrl; // 分享链接
            shareItem.platform = shareId;

            shareItem.clipboardMsg = buildClipBoardMsg(true, false);
        }

        // Set after both paths, so the ShareManager result for videos also carries type 0.
        shareItem.shareType = shareType;
        return shareItem;
    }

    public String getEntrance() {
        return entrance;
    }

    /**
     * isLink picks the link form with its own prefix text; otherwise the passcode form is used.
     * useShort only matters for links, and it falls back to shareUrl when shortLink is empty.
     * Example: isLink false with passcode x7 gives the target ##x7##.
     */
    public String buildClipBoardMsg(boolean isLink, boolean useShort) {
        String msg = null;
        String preSuffix =
                isLink
                        ? StringUtils.getResourceString(
                        ModuleResources.StringRes.videosdk_share_pre_suffix_copy_link)
                        : StringUtils.getResourceString(
                        ModuleResources.StringRes.videosdk_share_pre_suffix_passcode);

        String target = isLink ? (useShort && !TextUtils.isEmpty(shortLink) ? shortLink : shareUrl) : ("##" + passcode + "##") ;
        // A non-empty server suffix wins; otherwise each case substitutes its own default suffix
        // resource.
        String suffixStr = suffix; //分享人自定义后缀
        switch (shareType) {
            case 0: { // 视频详情页
                // An empty video title is replaced by '@' plus the video's user name, matching the
                // share title.
                String title = video.getTitle(); //视频标题
                if (TextUtils.isEmpty(title)) {
                    title = "@" + video.getUserName();
                }
                if (TextUtils.isEmpty(suffixStr)) {
                    suffixStr = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_video);
                }
                msg =
                        StringUtils.getFormattedString(
                                ModuleResources.StringRes.videosdk_share_clipboard_pattern_video,
                                title,
                                target,
                                preSuffix,
                                suffixStr
                                );
            }
            break;
            case 1: { // 个人主页
                if (TextUtils.isEmpty(suffixStr)) {
                    suffixStr = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_media_home);
                }

                msg =
                        StringUtils.getFormattedString(
                                ModuleResources.StringRes.videosdk_share_clipboard_pattern_media_home,
                                author.getName(),
                                target,
                                preSuffix,
                                suffixStr);
            }
            break;
            case 2: { // 话题详情页
                if (TextUtils.isEmpty(suffixStr)) {
                    suffixStr = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_topic_detail);
                }
                msg =
                        StringUtils.getFormattedString(
                                ModuleResources.StringRes.videosdk_share_clipboard_pattern_topic_detail,
                                topic.getTitle(),
                                target,
                                preSuffix,
                                suffixStr);
            }
            break;
            case 3: { // 话题排行榜
                if (TextUtils.isEmpty(suffixStr)) {
                    suffixStr = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_topic_rank);
                }
                msg =
                        StringUtils.getFormattedString(
                                ModuleResources.StringRes.videosdk_share_clipboard_pattern_topic_rank,
                                targetId,
                                target,
                                preSuffix,
                                suffixStr);
            }
            break;
            case 4: {  //位置详情页
                if (TextUtils.isEmpty(suffixStr)) {
                    suffixStr = StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_location);
                }
                msg =
                        StringUtils.getFormattedString(
                                ModuleResources.StringRes.videosdk_share_clipboard_pattern_location,
                                location.getTitle(),
                                target,
                                preSuffix,
                                suffixStr);
            }
            break;
            // Unknown share types return an empty string at once and skip the debug log.
            default:
                return "";
        }

        LogUtils.debugWithTag("ShareInnerItem", "getClipBoardMsgForLink: " + msg);

        return msg;
    }

    /**
     * Same as buildClipBoardMsg with useShort true, so a short link, once received, is preferred.
     */
    public String getClipBoardMsg(boolean isLink) {
        return buildClipBoardMsg(isLink, true);
    }


    public String getPasscode() {
        return passcode;
    }

    public String getShortLink() {
        return shortLink;
    }

    public String getBrief() {
        return brief;
    }

    public long getCurrentPlayTime() {
        return currentPlayTime;
    }

    public long getRealPlayTime() {
        return realPlayTime;
    }

    public void setCurrentPlayTime(long playTime) {
        this.currentPlayTime = playTime;
    }

    public void setRealPlayTime(long playTime) {
        this.realPlayTime = playTime;
    }

    public void copyFrom(ShareInnerItem newItem) {
        //目标变化，重置
        if (!(StringUtils.equalsSafe(newItem.targetId, targetId) && shareType == newItem.shareType)) {
            passcode = null;
            brief = null;
            shortLink = null;
            suffix = null;
        }

        // The setters ignore null beans, and each non-null one overwrites shareType and the shared
        // fields, so the last non-null bean in call order decides the type. For type 4 location
        // beats author, which beats video; otherwise topic beats author, which beats video.
        if(newItem.shareType == 3){
            setRankInfo(newItem.shareUrl, newItem.imageUrl);
        }else if(newItem.shareType == 4){
            setVideoInfo(newItem.video);
            setAuthorInfo(newItem.author,newItem.shareUrl);
            setLocationInfo(newItem.location, newItem.shareUrl, newItem.imageUrl);
        }else {
            setVideoInfo(newItem.video);
            setAuthorInfo(newItem.author, newItem.shareUrl);
            setTopicInfo(newItem.topic, newItem.shareUrl);
        }

        // Assigned after the setters, so the source item's play times, channel and source replace
        // whatever setVideoInfo or the topic and location setters wrote.
        currentPlayTime = newItem.currentPlayTime;
        realPlayTime = newItem.realPlayTime;
        channel = newItem.channel;
        source = newItem.source;
        mine = newItem.mine;
    }

    /**
     * Without a video, every video key is present but empty, and pagename is added per type
     * (myhome or otherhome by mine for author pages). Type 0 and any other code return at that
     * point without pagename or mediaid.
     */
    public HashMap<String, String> getReportParams() {
        HashMap<String, String> params = new HashMap<>();
        if (video == null) {
            params.put("source", "");
            params.put("videoid", "");
            params.put("pvid", "");
            params.put("type", "");
            params.put("playid", "");
            params.put("requestid", "");

            String pageName;
            if (shareType == 1) { // 个人主页
                params.put("mediaid", targetId);
                pageName = mine ? "myhome" : "otherhome";

            } else if (shareType == 2) { // 话题详情页
                pageName = "topic_list";
            } else if (shareType == 3) { // 话题排行榜
                pageName = "topicrank";
            }else if (shareType == 4) { // 位置详情页
                pageName = "location";
            } else {
                return params;
            }
            params.put("pagename", pageName);
        } else {
            params.put("source", video.source);
            params.put("videoid", String.valueOf(video.getId()));
            params.put("requestid", video.getClientReqId());
            // playid comes from the static EventTracker.playId, not from the video.
            params.put("playid", EventTracker.playId);
            params.put("pvid", video.getPvid());
            params.put("type", String.valueOf(video.getType()));
            params.put("mediaid", video.getMediaId());

            // The getMdaParam map is merged last, so any key it shares with the entries above
            // replaces them.
            if (video.getMdaParam() != null) {
                params.putAll(video.getMdaParam().getMdaParamMap());
            }
        }
        return params;
    }

    /**
     * Returns an empty map when no video is set. Otherwise it holds the same video keys as
     * getReportParams plus ent from setEntrance, with the getMdaParam map merged last.
     */
    public HashMap<String, String> getVideoExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        if (video == null) {
            return map;
        }
        map.put("requestid", video.getClientReqId());
        map.put("videoid", video.getId());
        map.put("pvid", video.getPvid());
        map.put("ent", entrance);
        map.put("source", video.source);
        map.put("type", String.valueOf(video.getType()));
        map.put("mediaid", video.getMediaId());
        map.put("playid", EventTracker.playId);

        if (video.getMdaParam() != null) {
            map.putAll(video.getMdaParam().getMdaParamMap());
        }
        return map;
    }
}

/*
 * Converts between the app's content and account models. It turns a ContentModel into the
 * SmallVideoItem result bean with its item, author, video, cover image, place and report parts,
 * turns an author bean into a MediaAccountItem, and copies device stats data onto an existing
 * author bean. toResultBean hands the place and mention parts to toPoiBean and toReportBean.
 * stripTildePrefix and isSameAuthor compare author ids that may carry a prefix ending in a tilde.
 * Every method is static and keeps no state.
 */
package com.jaltabex.modules.media;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.modules.video.struct.PoiItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DateUtil;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaDataConverter {

    /**
     * A null author yields an empty account item rather than null. The head URL is copied into all
     * three header fields.
     */
    public static MediaAccountItem toMediaAccount(SmallVideoItem.AuthorBean authorBean) {
        MediaAccountItem mediaAccountItem = new MediaAccountItem();
        if (authorBean != null) {
            mediaAccountItem.setName(authorBean.getName());
            mediaAccountItem.setCoverUrl(authorBean.getBg());
            mediaAccountItem.setIntroduce(authorBean.getDesc());
            mediaAccountItem.setHeader(authorBean.getHead());
            mediaAccountItem.setHeadImgUrl(authorBean.getHead());
            mediaAccountItem.setHeadIconUrl(authorBean.getHead());
            // Sex may arrive either as a code or as display text. Text is matched against the
            // localized male and female strings and becomes "0", "1" or "-1"; digit-only or empty
            // values pass through unchanged.
            if (!TextUtils.isEmpty(authorBean.getSex()) && !TextUtils.isDigitsOnly(authorBean.getSex())) {
                if (StringUtils.equalsSafe(authorBean.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_male))) {
                    mediaAccountItem.setSex("0");
                } else if (StringUtils.equalsSafe(authorBean.getSex(), StringUtils.getResourceString(ModuleResources.StringRes.small_video_female))) {
                    mediaAccountItem.setSex("1");
                } else {
                    mediaAccountItem.setSex("-1");
                }
            } else {
                mediaAccountItem.setSex(authorBean.getSex());
            }
            mediaAccountItem.setAccountId(authorBean.getMediaId());
        }
        return mediaAccountItem;
    }

    /**
     * Returns an empty bean for null input, never null. Several values land under different names
     * (share URL into source, cover URL into playid, summary into act, subtitle into channelId,
     * rank into type), so pairs cannot be found by matching names.
     */
    public static SmallVideoItem.ResultBean toResultBean(ContentModel contentModel) {
        SmallVideoItem.ResultBean resultBean = new SmallVideoItem.ResultBean();
        if (contentModel == null) {
            return resultBean;
        }
        // The item list, author, video and cover parts are built only when a video exists. Without
        // one, the bean still gets the operate list, counts, id, seq, report part and type set
        // after this block.
        if (contentModel.getVideo() != null) {
            resultBean.setItem(new ArrayList<>());
            SmallVideoItem.ResultBean.ItemBean item = new SmallVideoItem.ResultBean.ItemBean();
            resultBean.getItem().add(item);

            resultBean.setStatus(contentModel.getStatus());
            resultBean.setCreateDt(contentModel.getCreateDt());
            resultBean.setSource(contentModel.getShareUrl());
            // pageNo and pos are plain fields here and receive the interact and collect status
            // values.
            resultBean.pageNo = contentModel.getInteractStatus();
            resultBean.pos = contentModel.getCollectStatus();
            resultBean.setPlayid(contentModel.getCoverUrl());
            resultBean.setAct(contentModel.getSummary());
            resultBean.setChannelId(contentModel.getSubtitle());
            if (contentModel.getAuthor() != null) {
                SmallVideoItem.AuthorBean author = new SmallVideoItem.AuthorBean();
                resultBean.setAuthor(author);
                author.setDesc(contentModel.getAuthor().getIntroduce());
                author.setName(contentModel.getAuthor().getName());
                author.setMediaId(contentModel.getAuthor().getAccountId());
                // Only a follow flag of exactly 1 marks the author as followed.
                author.setFollow(contentModel.getFollowAuthorFlag() == 1);
                author.setSex(contentModel.getAuthor().getSex());
                author.setHead(contentModel.getAuthor().getHeader());
                item.setAuthor(author);
            }
            if (contentModel.getAddressPoi() != null) {
                item.setPoi(toPoiBean(contentModel));
            }
            item.setItemCategory(contentModel.getContentType());
            item.setTitle(contentModel.getContent());
            item.setComment(contentModel.getCommentCount());
            item.setItemId(contentModel.getId());
            item.setShareCnt(contentModel.getShareType());
            item.setLiked(contentModel.isApproval());
            item.setIsTop(contentModel.isTopPinned());
            // The Date constructor treats createDt as epoch milliseconds; the result is formatted
            // as a relative social time.
            item.setPubTimeDesc(DateUtil.formatSocialTime(AppEnvironment.getAppContext(), new Date(contentModel.getCreateDt())));
            SmallVideoItem.ResultBean.ItemBean.VideoBean video = new SmallVideoItem.ResultBean.ItemBean.VideoBean();
            item.setVideo(video);
            // VideoItem carries the 480p/H.265 fields in its pairs webp*, original* and
            // originalMimeType/bitrate (fields 10-16 of its message), and the play ratio in frameRate.
            video.setSrc(contentModel.getVideo().getUrl());
            video.setSrc480(contentModel.getVideo().getWebpUrl());
            // duration is in seconds, the bean expects milliseconds
            video.setDura(contentModel.getVideo().getDuration() * 1000);
            // Sizes are cast to int, so a value outside the int range does not come through
            // unchanged.
            video.setOrgSize((int) contentModel.getVideo().getSize());
            video.setOrgSize480((int) contentModel.getVideo().getWebpSize());
            video.setPlayRatio(contentModel.getVideo().getFrameRate());
            video.setPlayCnt(String.valueOf(contentModel.getVisitCount()));
            video.setUrlH265(contentModel.getVideo().getOriginalUrl());
            video.setSizeH265((int) contentModel.getVideo().getOriginalSize());
            video.setUrl480H265(contentModel.getVideo().getOriginalMimeType());
            video.setSize480H265((int) contentModel.getVideo().getBitrate());
            SmallVideoItem.ResultBean.ItemBean.ImgsBean imgs = new SmallVideoItem.ResultBean.ItemBean.ImgsBean();
            imgs.setW(contentModel.getVideo().getCoverImage().getWidth());
            imgs.setH(contentModel.getVideo().getCoverImage().getHeight());
            imgs.setUrl(contentModel.getVideo().getCoverImage().getUrl());
            imgs.setOriginalUrl(contentModel.getVideo().getCoverImage().getOriginalUrl());
            List<SmallVideoItem.ResultBean.ItemBean.ImgsBean> imgsList = new ArrayList<>();
            imgsList.add(imgs);
            item.setImgs(imgsList);
            // Topics are joined by single spaces and the trailing space is cut. For example,
            // ["travel", "food"] becomes "travel food", and no topics give "".
            StringBuilder sb = new StringBuilder();
            for (String topic : contentModel.getTopics()) {
                sb.append(topic).append(" ");
            }
            item.setKeywords(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
            item.setVideoSafeUrl(contentModel.getVideo().getSafeUrl());
            item.setImgSafeUrl(contentModel.getVideo().getCoverImage().getSafeUrl());
            // The item's share URL comes from the source id, not from the share URL that was
            // copied into source earlier.
            item.setShareUrl(contentModel.getSourceId());
        }
        resultBean.setOperateList(contentModel.getAttachments());
        resultBean.setMdaParam(contentModel.getAdParam());
        resultBean.setClientReqId(contentModel.getSourceUrl());
        resultBean.setLikeCount(contentModel.getApprovalCount());
        resultBean.setCommentCount(contentModel.getCommentCount());
        resultBean.setId(contentModel.getId());
        resultBean.setSeq(contentModel.getSeq());
        resultBean.setDc(toReportBean(contentModel));
        resultBean.setType(contentModel.getRank());
        return resultBean;
    }

    /**
     * Returns the text after the first tilde: "a~b~c" gives "b~c" and "~" gives "". Null, empty or
     * tilde-free ids come back unchanged.
     */
    public static String stripTildePrefix(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return uid;
        }
        if (uid.contains("~")) {
            return uid.substring(uid.indexOf("~") + 1);
        }
        return uid;
    }

    /**
     * Overwrites an existing author bean in place, and does nothing if either argument is null.
     * Counts come from differently named stats fields: fans from errorCode, likes from pageSize,
     * works from retryCount and follow count from minSize.
     */
    public static void fillAuthor(SmallVideoItem.AuthorBean itemBean, DeviceStatsProto.DeviceStats deviceStats) {
        if (itemBean == null || deviceStats == null) {
            return;
        }
        // A count of 1 or 3 means followed. The raw count is also stored as the follow type at the
        // end.
        itemBean.setFollow(deviceStats.getCount() == 1 || deviceStats.getCount() == 3);
        itemBean.setDesc(deviceStats.getDetail().getDesc());
        itemBean.setSex(deviceStats.getDetail().getSex());
        itemBean.setFansCnt(deviceStats.getErrorCode());
        itemBean.setLikeCnt(deviceStats.getPageSize());
        itemBean.setHead(deviceStats.getDetail().getHeadUrl());
        itemBean.setName(deviceStats.getDetail().getName());
        itemBean.setBg(deviceStats.getDetail().getCoverUrl());
        itemBean.setWorksCnt(deviceStats.getRetryCount());
        // Only state 0 counts as ok.
        itemBean.setStateOk(deviceStats.getDetail().getState() == 0);
        itemBean.setMediaId(deviceStats.getDetail().getMediaId());
        itemBean.setUid(deviceStats.getDetail().getUid());
        itemBean.setProvince(deviceStats.getDetail().getProvince());
        itemBean.setCity(deviceStats.getDetail().getCity());
        itemBean.setHobby(deviceStats.getDetail().getHobby());
        itemBean.setFollowCount(deviceStats.getMinSize());
        itemBean.setCreateType(deviceStats.getDetail().getCreateType());
        itemBean.setCountry(deviceStats.getDetail().getCountry());
        itemBean.setFollowType(deviceStats.getCount());
    }

    /**
     * An empty id never matches. Otherwise the ids match when they are equal as given or after
     * stripTildePrefix, so "x~42" and "42" match.
     */
    public static boolean isSameAuthor(String uid, String itemUid) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(itemUid)) {
            return false;
        }
        return StringUtils.equalsSafe(uid, itemUid) || StringUtils.equalsSafe(MediaDataConverter.stripTildePrefix(uid), MediaDataConverter.stripTildePrefix(itemUid));
    }

    /**
     * Returns null when there is no place. toResultBean calls this only after checking that one
     * exists.
     */
    @Nullable
    public static SmallVideoItem.ResultBean.ItemBean.PoiBean toPoiBean(ContentModel contentModel) {
        if (contentModel != null && contentModel.getAddressPoi() != null) {
            PoiItem addressPoi = contentModel.getAddressPoi();
            SmallVideoItem.ResultBean.ItemBean.PoiBean itemBeanBean = new SmallVideoItem.ResultBean.ItemBean.PoiBean();
            itemBeanBean.setId(addressPoi.getPoiId());
            itemBeanBean.setName(addressPoi.getPoiName());
            itemBeanBean.setAddress(addressPoi.getAddress());
            itemBeanBean.setLongi(addressPoi.getLongi());
            itemBeanBean.setLati(addressPoi.getLati());
            itemBeanBean.setCountry(addressPoi.getCountry());
            itemBeanBean.setProvince(addressPoi.getProvinceName());
            itemBeanBean.setCity(addressPoi.getCityName());
            itemBeanBean.setCityCode(addressPoi.getCityCode());
            itemBeanBean.setArea(addressPoi.getAreaName());
            itemBeanBean.setAreaCode(addressPoi.getAreaCode());
            itemBeanBean.setType(addressPoi.getType());
            itemBeanBean.setMapSp(addressPoi.getMapSp());
            return itemBeanBean;
        }
        return null;
    }

    /**
     * Builds the report part only when at least one mention id exists; otherwise it returns null
     * even if account ids or names are present. Each string is wrapped as the url of its own
     * RpBean, in source order.
     */
    public static SmallVideoItem.ResultBean.ReportBean toReportBean(ContentModel contentModel) {
        if (contentModel != null && !CommonUtils.isCollectionEmpty(contentModel.getAtIds())) {
            SmallVideoItem.ResultBean.ReportBean reportBean = new SmallVideoItem.ResultBean.ReportBean();
            List<SmallVideoItem.RpBean> inviewList = new ArrayList<>();
            for (String atId : contentModel.getAtIds()) {
                SmallVideoItem.RpBean rpBean = new SmallVideoItem.RpBean();
                rpBean.setUrl(atId);
                inviewList.add(rpBean);
            }
            reportBean.setInview(inviewList);

            // Mention account ids go to videoS and mention names go to videoE.
            List<SmallVideoItem.RpBean> atAccountis = new ArrayList<>();
            for (String atId : contentModel.getAtAccountIds()) {
                SmallVideoItem.RpBean rpBean = new SmallVideoItem.RpBean();
                rpBean.setUrl(atId);
                atAccountis.add(rpBean);
            }
            reportBean.setVideoS(atAccountis);

            List<SmallVideoItem.RpBean> atNames = new ArrayList<>();
            for (String atName : contentModel.getAtNames()) {
                SmallVideoItem.RpBean rpBean = new SmallVideoItem.RpBean();
                rpBean.setUrl(atName);
                atNames.add(rpBean);
            }
            reportBean.setVideoE(atNames);

            return reportBean;
        }
        return null;
    }
}

/*
 * Sends follow, unfollow, follow-list and three flag-returning submissions as protobuf POSTs
 * through HttpHelper.postBytesWithRetry, each with the same 15000 argument. It also keeps an
 * in-memory set of followed ids. Each request builds a message, decodes the payload in
 * parseBusiness, and passes the decoded value to the caller's onSuccess; onError skips a null
 * callback. The set changes only through setFollowed, which FollowCallback calls, and
 * clearFollowed, which AccountManager calls on logout. loadFollowList does not fill the set, so
 * isFollowed reflects only what this process has recorded since the last clear.
 */
package com.jaltabex.modules.account;

import android.text.TextUtils;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.modules.mine.model.AccountListResult;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.flag.FlagMessageProto;
import com.jaltabex.modules.protobuf.messages5.FollowListProto;
import com.jaltabex.modules.protobuf.messages5.RequestProto;
import com.jaltabex.modules.protobuf.messages5.ResultProto;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.StringUtils;

import java.util.HashSet;
import java.util.List;

public class FollowManager {
    /**
     * Holds ids whose last recorded state is followed; entries are added and removed only by
     * setFollowed.
     */
    private HashSet<String> followedIds;
    private static FollowManager instance;

    private FollowManager() {
        this.followedIds = new HashSet<>();
    }

    /**
     * Created on the first call and reused afterwards; the constructor starts with an empty set.
     */
    public static FollowManager getInstance() {
        if (null == instance) {
            instance = new FollowManager();
        }

        return instance;
    }

    public void clearFollowed() {
        this.followedIds.clear();
    }

    /**
     * Requests one page of 20 followed accounts starting at cursor, with token sent in the request
     * key. Pass a non-null callback, because onSuccess invokes it directly.
     */
    public void loadFollowList(String token, long cursor, final BaseCallback<AccountListResult> callback) {
    	CommonProto.Header header = CommonProto.Header.newBuilder().setCursor(cursor).setPageSize(20).build();
        RequestProto.Request.Builder builder = RequestProto.Request.newBuilder();
        builder.setHeader(header);
        builder.setKey(token);
        HttpHelper.postBytesWithRetry("66640402", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                FollowListProto.FollowList followList = FollowListProto.FollowList.parseFromBytes(result.getPayload());
                List<MediaAccountItem> list = MediaAccountItem.fromFollowVoList(followList.getFollowVoList());

                // The count is taken from the server message rather than from list.size(), so it
                // can describe more than this page.
                return new AccountListResult(followList.getCount(), list);
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((AccountListResult) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * The video is optional. When it is null the tag extra is an empty string and no signature is
     * set; otherwise its ext info and id pass through toSafeString. This only sends the request;
     * FollowCallback updates the local set.
     */
    public void requestFollow(String name, String title, SmallVideoItem.ResultBean video, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.messages5.ProfileProto.Profile.Builder builder = com.jaltabex.modules.protobuf.messages5.ProfileProto.Profile.newBuilder();

        builder.setNickname(name);
        builder.setAvatar(VideoConfig.newRequestWithTag(title, video == null ? "" : StringUtils.toSafeString(video.getExtInfo())));
        if (null != video) {
            builder.setSignature(StringUtils.toSafeString(video.getId()));
        }

        HttpHelper.postBytesWithRetry("66640400", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                ResultProto.Result resultRet = ResultProto.Result.parseFromBytes(result.getPayload());
                return resultRet.getSuccess();
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((Boolean) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Same request with no video, so only the name and title tag are sent.
     */
    public void requestFollow(String name, String title, BaseCallback<Boolean> callback) {
        this.requestFollow(name, title, null, callback);
    }

    /**
     * Field mapping goes by position: name to description, content to address, title to phone
     * (only if non-empty), url to email, tags to website (only if non-empty), nickname to url,
     * avatar to coverUrl. The media field is built from baseurl and media. The result is the flag
     * from the FlagMessage reply, and a non-null callback is required on success.
     */
    public void submitFeedback(String name, String content, String title, String url, String tags, String avatar, String nickname, final List<String> extras, String baseurl, String media, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.flag.DetailProto.Detail.DetailBuilder builder = com.jaltabex.modules.protobuf.flag.DetailProto.Detail.newBuilder();
        builder.setLaunchFlag(AppEnvironment.getInstance().isLaunchFlag());
        builder.setDescription(name);
        builder.setAddress(content);
        builder.setMedia(VideoConfig.newRequestWithTag(baseurl, media));
        if (!TextUtils.isEmpty(title)) {
            builder.setPhone(title);
        }

        builder.setEmail(url);
        if (!TextUtils.isEmpty(tags)) {
            builder.setWebsite(tags);
        }

        // A null or empty extras list leaves the repeated tags field empty instead of failing.
        if (null != extras && !extras.isEmpty()) {
            builder.addAllTags(extras);
        }

        builder.setUrl(nickname);
        builder.setCoverUrl(avatar);
        HttpHelper.postBytesWithRetry("66640700", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                FlagMessageProto.FlagMessage message = FlagMessageProto.FlagMessage.parseFromBytes(result.getPayload());
                return message.getFlag();
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((Boolean) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Name fills the second value, content the third, title the fourth only when non-empty, and
     * msg both the fifth and the seventh. Non-empty tags become items, and the extra is built from
     * avatar and nickname.
     */
    public void submitReply(String name, String content, String title, String msg, List<String> tags, String avatar, String nickname, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.flag.ItemProto2.Item.Builder builder = com.jaltabex.modules.protobuf.flag.ItemProto2.Item.newBuilder();
        builder.setLaunchFlag(AppEnvironment.getInstance().isLaunchFlag());
        builder.setSecondValue(name);
        builder.setFifthValue(msg);
        builder.setThirdValue(content);

        builder.setExtra(VideoConfig.newRequestWithTag(avatar, nickname));
        if (!TextUtils.isEmpty(title)) {
            builder.setFourthValue(title);
        }

        if (null != tags && !tags.isEmpty()) {
            builder.addAllItems(tags);
        }

        builder.setSeventhValue(msg);
        builder.setFifthValue(msg);

        HttpHelper.postBytesWithRetry("66640701", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                FlagMessageProto.FlagMessage message = FlagMessageProto.FlagMessage.parseFromBytes(result.getPayload());
                return message.getFlag();
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((Boolean) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Same layout as submitReply without msg. The name is written to both the second and the
     * eighth value, and the reply's flag is the result.
     */
    public void submitPost(String name, String content, String title, List<String> tags, String avatar, String nickname, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.flag.SummaryProto.Summary.SummaryBuilder builder = com.jaltabex.modules.protobuf.flag.SummaryProto.Summary.newBuilder();
        builder.setLaunchFlag(AppEnvironment.getInstance().isLaunchFlag());
        builder.setSecondValue(name);
        builder.setThirdValue(content);
        builder.setExtra(VideoConfig.newRequestWithTag(avatar, nickname));
        if (!TextUtils.isEmpty(title)) {
            builder.setFourthValue(title);
        }

        if (null != tags && !tags.isEmpty()) {
            builder.addAllItems(tags);
        }

        builder.setEighthValue(name);

        HttpHelper.postBytesWithRetry("66640702", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                FlagMessageProto.FlagMessage message = FlagMessageProto.FlagMessage.parseFromBytes(result.getPayload());
                return message.getFlag();
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((Boolean) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Synchronized so concurrent callbacks don't interleave set changes. A null or empty id is
     * ignored, re-adding an existing id or removing an absent one leaves the set unchanged.
     */
    public synchronized void setFollowed(String id, boolean follow) {
        if (!TextUtils.isEmpty(id)) {
            if (follow) {
            	HashSet<String> values = this.followedIds;
            	values.add(id);
            } else {
            	HashSet<String> values1 = this.followedIds;
            	values1.remove(id);
            }
        }
    }

    /**
     * Returns false for a null author or a null media id instead of querying the set.
     */
    public boolean isFollowed(SmallVideoItem.AuthorBean author) {
        return null != author && author.getMediaId() != null && this.followedIds.contains(author.getMediaId());
    }

    /**
     * A null id returns false; HashSet itself would accept a null lookup.
     */
    public boolean isFollowed(String id) {
        return id != null && this.followedIds.contains(id);
    }

    /**
     * Mirrors requestFollow, but the signature is set only when the video id is non-empty and is
     * passed without toSafeString.
     */
    public void requestUnfollow(String name, String title, SmallVideoItem.ResultBean video, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.messages5.ProfileProto.Profile.Builder builder = com.jaltabex.modules.protobuf.messages5.ProfileProto.Profile.newBuilder();
        builder.setNickname(name);
        builder.setAvatar(VideoConfig.newRequestWithTag(title, video == null ? "" : StringUtils.toSafeString(video.getExtInfo())));
        if (null != video && !TextUtils.isEmpty(video.getId())) {
            builder.setSignature(video.getId());
        }

        HttpHelper.postBytesWithRetry("66640401", builder.build().toByteArray(), 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                ResultProto.Result resultRet = ResultProto.Result.parseFromBytes(result.getPayload());
                return resultRet.getSuccess();
            }

            @Override
            public void onSuccess(Object body) {
                callback.onSuccess((Boolean) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback!= null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Unfollow with no video: only the name and title tag are sent and no signature is set.
     */
    public void requestUnfollow(String name, String title, BaseCallback<Boolean> callback) {
        this.requestUnfollow(name, title, null, callback);
    }
}

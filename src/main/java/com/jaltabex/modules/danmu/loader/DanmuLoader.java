/*
 * Fetches danmu lists through CommentApi.queryDanmus, either for one video or for a window of up
 * to 21 list indices around a position. Each non-empty result is stored on its video as
 * danmuModels, and the response's nextPageToken is saved as the video's topCmtId for the next
 * query. After storing, one empty DanmuCommentInfo is posted on EventBus so attached DanmuViews
 * pick up the new lists. Query errors are ignored, leaving the videos unchanged.
 */
package com.jaltabex.modules.danmu.loader;

import android.text.TextUtils;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.comment.model.CommentApi;
import com.jaltabex.modules.danmu.model.DanmuCommentInfo;
import com.jaltabex.modules.danmu.model.DanmuListModel;
import com.jaltabex.modules.danmu.model.DanmuModel;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DanmuLoader {

    private CommentApi commentModel = new CommentApi();
    private UserInfoItem userInfo;
    private String[] tokens = new String[] {"11111111111111", "2222567890abcdefghijklmnopqrstuvwxyz!@#$%^&*()_+123456789abcdefghijklmnopqrstuvwxyz123456789!!!", "3333", "4444"};

    /**
     * Reuses one UserInfoItem and refreshes it on every call. Values come from the logged-in media
     * account when there is one, and from the login service otherwise.
     */
    public UserInfoItem getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfoItem();
        }
        MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
        if (mediaAccountItem != null) {
            userInfo.setUid(mediaAccountItem.getUnionId());
            userInfo.setWid(mediaAccountItem.getAccountId());
            userInfo.setName(mediaAccountItem.getName());
            userInfo.setThumbnailHeadUrl(mediaAccountItem.getHeadIconUrl());
            userInfo.setAccFrom("lx");
            userInfo.setHeadUrl(mediaAccountItem.getHeadImgUrl());
        } else {
            userInfo.setUid(AccountManager.getInstance().getUnionId());
            userInfo.setName(ServiceProvider.provideLoginService().getAppId());
            userInfo.setThumbnailHeadUrl(ServiceProvider.provideLoginService().getChannel());
            userInfo.setAccFrom("lx");
            userInfo.setHostUid(ServiceProvider.provideLoginService().getToken());
            userInfo.setHeadUrl(ServiceProvider.provideLoginService().getChannel());
        }
        return userInfo;
    }

    public DanmuLoader() {
        getUserInfo();
    }

    @NotNull
    private HashMap<Integer, List<String>> collectIds(List<SmallVideoItem.ResultBean> videos, int position) {
        HashMap<Integer, List<String>> result = new HashMap<>();
        List<String> ids = new ArrayList<>(21);
        List<String> topIds = new ArrayList<>(21);
        int count = videos.size();
        int start = position;
        if (position >= count) {
            start = 0;
        }

        for (int i = 0; i < count; i++) {
            SmallVideoItem.ResultBean video = videos.get(i);
            if (video == null || TextUtils.isEmpty(video.getId())) {
                continue;
            }
            // Clamps a negative position to 0, so it falls into the first-21 branch.
            start = Math.max(0, start);
            if (start == 0) {
                if (i <= 20) {
                    ids.add(video.getId());
                    topIds.add(video.getTopCmtId());
                }
            } else {
                if (start >= i) {
                    if (i >= start - 10) {
                        ids.add(video.getId());
                        topIds.add(video.getTopCmtId());
                    }
                } else {
                    if (i <= start + 10) {
                        ids.add(video.getId());
                        topIds.add(video.getTopCmtId());
                    }
                }
            }
        }
        result.put(0, ids);
        result.put(1, topIds);
        return result;
    }

    public void loadDanmu(SmallVideoItem.ResultBean video) {
        List<String> ids = new ArrayList<>();
        List<String> topIds = new ArrayList<>();
        if (video != null && !TextUtils.isEmpty(video.getId())) {
            ids.add(video.getId());
            topIds.add(video.getTopCmtId());
        }
        if (ids.isEmpty()) {
            return;
        }

        // The result map is keyed by video id. A missing entry or an empty list leaves the video
        // untouched, and no event is posted.
        commentModel.queryDanmus(ids, -1, -1, 10, topIds, -1.0, new BaseCallback<HashMap<String, DanmuListModel>>() {
            @Override
            public void onSuccess(HashMap<String, DanmuListModel> result) {
                DanmuListModel danmuListModel = result.get(video.getId());
                if (danmuListModel == null) {
                    return;
                }
                List<DanmuModel> danmuModels = danmuListModel.danmuList;
                if (danmuModels == null || danmuModels.isEmpty()) {
                    return;
                }
                video.danmuModels = danmuModels;
                video.setTopCmtId(danmuListModel.nextPageToken);
                EventBus.getDefault().post(new DanmuCommentInfo());
            }

            @Override
            public void onError(UnitedException loadError) {
            }
        });
    }

    public void loadDanmus(List<SmallVideoItem.ResultBean> videos, int position) {
        // Returns without querying when no video in the window has an id.
        HashMap<Integer, List<String>> ids = collectIds(videos, position);
        List<String> contentIds = ids.get(0);
        List<String> topIds = ids.get(1);
        if (contentIds.isEmpty()) {
            return;
        }

        commentModel.queryDanmus(contentIds, -1, -1, 10, topIds, -1.0, new BaseCallback<HashMap<String, DanmuListModel>>() {
            @Override
            public void onSuccess(HashMap<String, DanmuListModel> result) {
                boolean hasDanmus = false;
                // Every video in the list is checked, not just the window; videos outside it
                // simply have no entry in the result.
                for (SmallVideoItem.ResultBean video : videos) {
                    if (video == null) {
                        continue;
                    }
                    LogUtils.debug("VIDEOFEEDS-2657query danmus contentid=" + video.getId());
                    LogUtils.debug("VIDEOFEEDS-2657query danmus map=" + result);
                    DanmuListModel danmuListModel = result.get(video.getId());
                    if (danmuListModel == null) {
                        LogUtils.debug("VIDEOFEEDS-2657query danmus result empty id=" + video.getId());
                        continue;
                    }
                    List<DanmuModel> danmuModels = danmuListModel.danmuList;
                    if (danmuModels == null || danmuModels.isEmpty()) {
                        continue;
                    }
                    hasDanmus = true;
                    video.danmuModels = danmuModels;
                    video.setTopCmtId(danmuListModel.nextPageToken);
                }
                // At most one event is posted per batch, and only if at least one video received
                // models.
                if (hasDanmus) {
                    EventBus.getDefault().post(new DanmuCommentInfo());
                }
            }

            @Override
            public void onError(UnitedException loadError) {
            }
        });
    }


}

/*
 * Drives the mine screen. It turns menu clicks into navigation and tracking events, reads state
 * from the account manager and message count manager, and pushes the results to View2. The
 * constructor registers the presenter on the default EventBus, and unregister must be called to
 * undo that. Count events delivered on the main thread fill msgCount and sourceId, and later menu
 * clicks and refreshMessageCount read these. Until the first type 3 event arrives, msgCount is
 * null and refreshMessageCount does nothing.
 */
package com.jaltabex.modules.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.SmallVideoSignUpActivity;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.mine.FragmentActivity;
import com.jaltabex.modules.mine.MediaMessagesActivity;
import com.jaltabex.modules.protobuf.message.MultiFieldMessageProto;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.theme.ThemeChangedEvent;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePresenter implements MineContract.Presenter {

    private final Activity activity;
    private final MineContract.View2 view;
    /**
     * Replaced as a whole by each type 3 count event. openMessages passes it on as it is, even
     * when it is null.
     */
    private MsgCount msgCount;

    public MinePresenter(Activity activity, MineContract.View2 view) {
        this.activity = activity;
        this.view = view;
        // While registered, EventBus keeps a reference to this presenter, and through it to the
        // activity and view, until unregister runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Set from the count event's getMsgCount and read only by the tracking call for menu 5.
     */
    private int sourceId;

    /**
     * Maps menu 7 to type 1, 8 to 2 and 9 to 3. Menu 6 and any other id give 0. The same value
     * opens the messages screen and goes into the tracked "type" parameter.
     */
    private void openMessages(int menuId) {
        int msgType = 0;
        switch (menuId) {
            case 7:
                msgType = 1;
                break;
            case 8:
                msgType = 2;
                break;
            case 9:
                msgType = 3;
                break;
            default:
                break;
        }
        MediaMessagesActivity.startWithCountAndType(activity, msgCount, msgType);

        Map<String, String> report = new HashMap<>();
        report.put("type", String.valueOf(msgType));
        EventTracker.trackEventMap("dou_footprint_news_cl", report);
    }


    /**
     * Gives three outcomes. With no login the view gets (false, null). With a login but no cached
     * info it gets (true, null). With both it gets (false, the media account, possibly null).
     * Message counts are refreshed only when that account's state is 0.
     */
    @Override
    public void refreshAccountState() {
        boolean hasLoginForNotLoanIn = AccountManager.getInstance().getUserInfo().hasLogin();
        boolean notLoanIn = false;
        MediaAccountItem userAccount = null;
        // has login
        if (hasLoginForNotLoanIn) {
            if (AccountManager.getInstance().hasUserInfo()) { // has login
                userAccount = AccountManager.getInstance().getUserInfo().getMediaAccount(); // get login item
                if (userAccount != null) {
                    int state = AccountManager.getInstance().getUserInfo().getMediaAccount().getState();
                    if (state == 0) {
                        MessageCountManager.getInstance().refreshMsgCount(2);
                        MessageCountManager.getInstance().refreshMsgCount(3);
                    }
                }
            } else {
                notLoanIn = true;
            }
        }
        view.showAccountState(notLoanIn, userAccount);
    }

    /**
     * Ids other than 2, 4, 5 and 6 to 9 are ignored.
     */
    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case 6:
            case 7:
            case 8:
            case 9:
                openMessages(menuId);
                break;

            case 4://创作页
                EventTracker.trackEventName("dou_mine_create_cl");
                EventTracker.trackAlPage("mine");
                // Opens the sign-up screen, passing "mine" as its source extra, in a new task with
                // the activities above it cleared.
                Intent intent = new Intent(activity, SmallVideoSignUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("source", "mine");
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

                break;
            case 2:
                FragmentActivity.start(activity, VideoConfig.settingTabName);
                break;
            case 5:
                // Builds an author from the cached media account and opens its detail page.
                // Without a media account it shows a toast instead.
                if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null) {
                    EventTracker.trackMineMedia(String.valueOf(sourceId));

                    SmallVideoItem.AuthorBean author = new SmallVideoItem.AuthorBean();
                    MediaAccountItem mediaAccount = AccountManager.getInstance().getUserInfo().getMediaAccount();
                    author.setMediaId(mediaAccount.getAccountId());
                    author.setName(mediaAccount.getName());
                    author.setHead(mediaAccount.getHeadImgUrl());
                    author.setSex(mediaAccount.getSex());
                    MediaDetailActivity.start(activity,author,"","mnews");
                } else {
                    ToastUtil.postToast("网络异常，请稍后再试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites the four counters on the current msgCount from the manager's latest snapshot. If
     * there is no snapshot, it shows the counts it already holds.
     */
    @Override
    public void refreshMessageCount() {
        if (msgCount != null) {
            MultiFieldMessageProto.MultiFieldMessage count = MessageCountManager.getInstance().getUserMsgCount();
            if (count != null) {
                msgCount.setApprovalCount(count.getValueThree());
                msgCount.setCmtCount(count.getValueTwo());
                msgCount.setFansCount(count.getValueFour());
                msgCount.setNotifyCount(count.getValueSix());
            }
            view.showMessageCount(msgCount);
        }
    }

    /**
     * Runs asynchronously. On success it updates the cached media account in place, so later
     * readers of the account manager see the new values, and it calls showUserInfo even when that
     * account is null. onError does nothing, so the view keeps its earlier info.
     */
    @Override
    public void loadUserInfo() {
        AccountRequests.fetchMediaInfo(AccountManager.getInstance().getUserInfo().getUid(), new BaseCallback<DeviceStatsProto.DeviceStats>() {
            @Override
            public void onSuccess(DeviceStatsProto.DeviceStats response) {
                MediaAccountItem item = AccountManager.getInstance().getUserInfo().getMediaAccount();
                if (item != null) {
                    item.setName(response.getDetail().getName());
                    item.setHeader(response.getDetail().getHeadUrl());
                    item.setHeadIconUrl(response.getDetail().getHeadUrl());
                    item.setHeadImgUrl(response.getDetail().getHeadUrl());
                    item.setFanCnt(response.getErrorCode());
                    item.setFollowCnt(response.getMinSize());
                    item.setApprovalCnt(response.getPageSize());
                }
                view.showUserInfo(item);
            }

            @Override
            public void onError(UnitedException e) {

            }
        });
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to type 3 events and replaces msgCount with the event's object rather than
     * merging the counts. The main thread mode lets it call the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageCountManager.MsgCntChangedEvent event) {
        if (event != null && event.getType() == 3) {
            sourceId = event.getMsgCount();
            msgCount = event.getTabCount();
            view.showMessageCount(msgCount);
        }
    }

    /**
     * Any theme change makes the view redraw, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateThemeEvent(ThemeChangedEvent event) {
        view.refreshTheme();
    }
}

/*
 * Drives the share dialog's two network actions. share builds a ShareItem from the dialog's inner
 * item and the typed text, hands it to ShareManager together with the dialog's main-UI listener,
 * and reports success back to the dialog from the channel callback. When syncing is requested, it
 * also posts a CommentPostParams event on the default EventBus. fetchTips asks TipsRequester for
 * suggested text, keeps the last non-empty suggestion and pushes each result into the dialog.
 * setDialog has to be called before either action, since both callbacks report back through the
 * dialog field.
 */
package com.jaltabex.modules.share.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.func.CommentTextUtils;
import com.jaltabex.modules.comment.model.CommentPostParams;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.share.ShareCallbacks;
import com.jaltabex.modules.share.ShareItem;
import com.jaltabex.modules.share.ShareManager;
import com.jaltabex.modules.share.ShareTarget;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.share.tips.TipsRequester;
import com.jaltabex.modules.share.ui.ShareDialog;
import com.jaltabex.struct.BaseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SharePresenter {
    private static final String EMPTY = "";

    private ShareDialog dialog;
    private TipsRequester tipsRequester;
    private int type = -1;
    /**
     * Starts empty and keeps the last non-empty tip returned to fetchTips. It is sent as the label
     * of the next tips request, so each request carries the previous suggestion.
     */
    private String content = EMPTY;
    private List<String> tags;

    public SharePresenter() {
        tipsRequester = new TipsRequester();
    }

    public void clear() {
        if (tags != null) {
            tags.clear();
        }
    }

    /**
     * The content parameter shadows the field, so the shared text is whatever the caller passes
     * (the editor text), not the stored tip.
     */
    public void share(final Context context, final ShareInnerItem item, final String content, final boolean isSyncInComment, final String scene) {
        ShareItem shareItem = item.buildShareInfo(1);
        shareItem.shareText = content;
        shareItem.shareMode = 1;
        MainUiListener mainUiInterface = null;
        if (dialog != null) {
            mainUiInterface = dialog.getMainUi();
        }
        ShareManager.doShareModel(context, shareItem, item, new ShareCallbacks.ChannelsCallback() {
            @Override
            public void onChannelsReady(List<ShareTarget> models) {
                dialog.onShareSuccess();
            }
        }, scene, mainUiInterface);

        // A comment is posted only when syncing is on, the item has a video and the text holds a
        // non-whitespace character. For example, sharing "   " sends no comment.
        if (isSyncInComment && item.hasVideo() && content.length() != 0 && CommentTextUtils.hasNonWhitespace(content)) {
            CommentPostParams params = new CommentPostParams(item.targetId, content, item.channel);
            params.sourceId = AccountManager.getInstance().getUserInfo().getUid();
            params.setStartTime(item.getCurrentPlayTime());
            params.setEndTime(item.getRealPlayTime());
            if (item.video != null) {
                params.setReplyId(item.video.getExtInfo());
            }
            EventBus.getDefault().post(params);
        }
    }

    public void setDialog(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void fetchTips(final String vId) {
        tipsRequester.requestShareTips(vId, content, new BaseCallback<String>() {
            @Override
            public void onError(UnitedException e) {
                if (dialog != null) {
                    dialog.showFailToast();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    content = result;
                }
                if (dialog != null) {
                    dialog.setContent(result);
                }
            }
        });
    }
}

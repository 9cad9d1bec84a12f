/*
 * Turns video data into share payloads, launches shares through the account bridge, and reports
 * each outcome. After a share it can show a short-lived tip for the first share target. It also
 * inspects the clipboard for a pass code or share link, and when it finds neither it scans recent
 * images for a QR URL. A found code or URL goes through hitShareBack, which decodes it on the
 * server and opens ShareBackDialogActivity with extras chosen by the response priority. Every
 * method is static; the one piece of shared state is ShareItem.callerName, which both doShare
 * methods overwrite.
 */
package com.jaltabex.modules.share;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.ShareBridge;
import com.jaltabex.appInterface.task.NewUserTaskDialog;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.mainUI.MainUiListener;
import com.jaltabex.modules.protobuf.messages7.ShareBackMessages.ShareBackResponse;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages.ShareInfoResponse;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.QrImageUtil;
import com.jaltabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareManager {
    /**
     * Fills a new ShareItem from a video result. An empty title becomes "@" + user name + "的视频".
     * Author fields come from the signed-in user's media account only when that account exists and
     * its media id equals the video's media id, ignoring case. Only that branch sets authorIntro;
     * otherwise it stays at whatever ShareItem defaults to.
     */
    public static ShareItem buildShareItem(int platform, SmallVideoItem.ResultBean result) {
        final ShareItem item = new ShareItem();
        item.platform = platform;
        item.title = (TextUtils.isEmpty(result.getTitle())) ? ("@" + result.getUserName() + "的视频") : result.getTitle();

        item.imageUrl = result.getImageUrl();

        // The thumbnail reuses the full image URL; the result supplies no separate thumbnail.
        item.thumbUrl = result.getImageUrl();

        item.shareUrl = result.getShareUrl();

        item.imgSafeUrl = result.getImgSafeUrl();
        item.videoSafeUrl = result.getVideoSafeUrl();

        // 如果是用户本人的视频则，显示用户信息
        if (AccountManager.getInstance().getUserInfo().getMediaAccount() != null
                && StringUtils.equalsIgnoreCaseSafe(result.getMediaId(), AccountManager.getInstance().getUserInfo().getMediaId())) {
            item.authorName = AccountManager.getInstance().getUserInfo().getMediaAccount().getValidName();
            item.authorHeadUrl = AccountManager.getInstance().getUserInfo().getMediaAccount().getValidHeadUrl();
            item.authorIntro = AccountManager.getInstance().getUserInfo().getMediaAccount().getValidIntro();
        } else {
            item.authorName = result.getUserName();
            item.authorHeadUrl = result.getUserImageUrl();
        }

        item.videoId = result.getId();
        item.mediaId = result.getMediaId();

        // This must run after the author branch because it embeds authorName. For title "T",
        // author "A" and url "U", the text starts "T \n来自 @A \nU \n" and then appends the two
        // resource strings.
        item.shareText = item.title + " \n来自 @" + item.authorName + " \n" + item.shareUrl + " \n" +
                StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_pre_suffix_copy_link) +
                StringUtils.getResourceString(ModuleResources.StringRes.videosdk_share_suffix_video);

        LogUtils.debugWithTag("ShareManager", "shareItem=>" + item);

        return item;
    }

    /**
     * Returns null for empty input, input shorter than 9 characters, or fewer than 3
     * "##"-separated parts. Otherwise it takes the second-to-last part and returns it only if it
     * is 4 to 16 characters from the bracket class, else "". Example: "abc##Ab12cd##xyz" splits
     * into [abc, Ab12cd, xyz] and yields "Ab12cd". String.split drops trailing empty parts, so
     * "a##b##" gives only 2 parts and returns null. Callers test with TextUtils.isEmpty, so null
     * and "" lead to the same outcome.
     */
    private static String findPassCode(String passCodeStr) {
        String passCode = null;
        if(!TextUtils.isEmpty(passCodeStr)) {
            if (passCodeStr.length() < 9) {
                return null;
            }

            String[] arr = passCodeStr.split("##");
            if (arr.length < 3) {
                return null;
            }

            passCode = arr[arr.length - 2];
            if (passCode != null && passCode.matches("[0-9|a-z|A-Z]{4,16}")) {
            } else {
                LogUtils.debugWithTag("ShareManager", "findPassCode miss-> " + passCode);
                passCode = "";
            }
            return passCode;
        }
        return passCode;
    }

    /**
     * Only logs and hands the request to ShareService; the callback is passed through unchanged.
     */
    public static void queryShareInfo(int type, String id, String extra, BaseCallback<ShareInfoResponse> callback) {
        LogUtils.debugWithTag("ShareManager", "queryShareInfo: " + type + " " + id + " " + extra);
        ShareService.requestShareInfo(type, id, extra, callback);
    }

    // 检查剪贴板中的分享口令或链接，都没有时尝试识别二维码
    public static void checkShareInfo(final Context context) {
        // The clipboard is read, and logged, before the context check, so it is read even when
        // context is null.
        String curClipContent = ClipboardUtil.readClipboard();
        LogUtils.debugWithTag("ShareManager", "checkShareInfo: " + curClipContent + " " + context);
        if (context == null) {
            return;
        }
        // Both parsers run on the same clipboard text, so one paste can yield a code and a URL
        // together; hitShareBack then receives both.
        final String passCode = findPassCode(curClipContent);
        final String websiteUrl = findShareUrl(curClipContent);
        // The image scan runs only when the clipboard gave nothing usable. It is queued as a heavy
        // background task, and hitShareBack is then called from that task with empty code and URL
        // so the QR URL is used.
        if (TextUtils.isEmpty(passCode) && TextUtils.isEmpty(websiteUrl)) {
            BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("checkShareInfo") {
                @Override
                public void run() {
                    try {
                        String qrUrl = QrImageUtil.findQrUrlInRecentImages(context);
                        LogUtils.debugWithTag("ShareManager", "getQrUrl: " + qrUrl);
                        if (!TextUtils.isEmpty(qrUrl)) {
                            hitShareBack(context, "", "", qrUrl);
                        }
                    } catch (Throwable e) {
                        // Catching Throwable means any failure of the image scan is logged and
                        // dropped, with no further action.
                        LogUtils.errorTagged("ShareManager", "e: " + e);
                    }
                }
            });
        } else {
            // qrUrl is null here, so hitShareBack uses the clipboard code or URL.
            hitShareBack(context, passCode, websiteUrl, null);
        }
    }


    /**
     * Sends the title as the subject and the prebuilt shareText as the body in a plain-text send
     * chooser. The chooser title is a fixed literal, not a resource string.
     */
    public static void sendShareIntent(Context context, ShareItem shareItem) {
        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("text/plain");
        intent1.putExtra(Intent.EXTRA_SUBJECT, shareItem.title);
        intent1.putExtra(Intent.EXTRA_TEXT, shareItem.shareText);
        context.startActivity(Intent.createChooser(intent1, "视频号分享"));
    }



    /**
     * Shares a generic item rather than a video result. For platform 0 the result is tracked right
     * away, before the bridge call, and tracked again inside the callback if the bridge delivers
     * targets.
     */
    public static void doShareModel(final Context context, final ShareItem shareItem,
                                    final ShareInnerItem item, final ShareCallbacks.ChannelsCallback channelsCallback, final String scene, @Nullable final MainUiListener mainUiListener) {
        LogUtils.debugWithTag("ShareManager", "doShare: " + scene + " - " + shareItem);
        final String reportSource = item.source;
        // The share code is computed once and captured, so the callback reports the platform as it
        // was when the share started.
        final int shareCode = ShareCodes.toShareCode(Integer.valueOf(shareItem.platform));
        // callerName is static on ShareItem, so every share overwrites it with the class name of
        // the context that started it.
        ShareItem.callerName = context.getClass().getName();
        if (shareItem.platform == 0) {
            EventTracker.trackShareResult(item, reportSource, "", String.valueOf(shareCode));
        }
        ShareBridge shareBridge = ServiceProvider.provideAccountBridge();
        // Every step inside the callback runs only when the bridge calls onTargetsLoaded. The
        // order is: hand the channels to the caller, run the like action if the item has a video,
        // report to the server, track, then for platform 1 report new-user task "40003" for the
        // item's target id.
        shareBridge.shareWith(context, shareItem, new ShareBridge.ShareTargetsCallback() {
            @Override
            public void onTargetsLoaded(List<ShareTarget> list) {
                if (channelsCallback != null) {
                    channelsCallback.onChannelsReady(list);
                }

                if (mainUiListener != null) {
                    if (item.hasVideo()) {
                        mainUiListener.doLikeAction(item.video, 1);
                    }
                }

                ShareService.reportShareItem(item, shareCode);

                EventTracker.trackShareResult(item, reportSource, "", String.valueOf(shareCode));

                if (shareItem.platform == 1) {
                    NewUserTaskDialog.reportTaskOnce("40003", item.targetId);
                }
            }
        });
    }



    /**
     * Works like doShareModel for a video result, with four differences. It copies the channel id
     * onto shareItem before the bridge call. It runs the like action whenever a listener is given.
     * It reports the bean together with shareItem.shareFrom. It passes the scene to tracking.
     * Nothing is tracked before the bridge responds.
     */
    public static void doShareVideo(final Context context, final ShareItem shareItem,
                                    final SmallVideoItem.ResultBean result, final ShareCallbacks.ChannelsCallback channelsCallback, final String scene, @Nullable final MainUiListener mainUiListener) {
        LogUtils.debugWithTag("ShareManager", "doShare: " + scene + " - " + shareItem);
        final String reportSource = result.source;
        final int shareCode = ShareCodes.toShareCode(Integer.valueOf(shareItem.platform));
        ShareItem.callerName = context.getClass().getName();
        shareItem.channelId = result.getChannelId();
        ShareBridge shareBridge = ServiceProvider.provideAccountBridge();
        shareBridge.shareWith(context, shareItem, new ShareBridge.ShareTargetsCallback() {
            @Override
            public void onTargetsLoaded(List<ShareTarget> list) {
                if (channelsCallback != null) {
                    channelsCallback.onChannelsReady(list);
                }
                if (mainUiListener != null) {
                    mainUiListener.doLikeAction(result, 1);
                }
                ShareService.reportShareBean(result, shareCode, shareItem.shareFrom);
                EventTracker.trackVideoShareResult(result, reportSource, "", scene, String.valueOf(shareCode));
            }
        });
    }

    /**
     * Same as the four-argument form, but no event is posted on click.
     */
    public static void showShareTip(View view, List<ShareTarget> list, ShareInnerItem item) {
        showShareTip(view, list, item, null);
    }

    /**
     * Returns without any change when the container is null, the list is null or empty, or its
     * first target is null. The container must hold a TextView with the tv_toast_share_suc id,
     * because the lookup result is used without a check. The tip formats only the first target's
     * title. A list of more than one picks the "respectively" pattern instead.
     */
    public static void showShareTip(final View container, final List<ShareTarget> list, final ShareInnerItem item, final Object event) {
        if (container == null) {
            return;
        }
        if (CommonUtils.isCollectionEmpty((Collection) list)) {
            return;
        }
        final ShareTarget first = CommonUtils.getFirst((List<ShareTarget>) list);
        if (first == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);

        int res = list.size() > 1 ? ModuleResources.StringRes.videosdk_share_tip_pattern_respectively
                : ModuleResources.StringRes.videosdk_share_tip_pattern;

        // The show event is sent once the tip is about to be shown, before the click and timer are
        // set up.
        EventTracker.sendEvent("dou_video_chatted_sho", item.getReportParams());

        String tip = StringUtils.getFormattedString(res, new Object[] { first.title });

        int id = ModuleResources.IdRes2.tv_toast_share_suc;
        TextView tipView = (TextView) container.findViewById(id);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debugWithTag("ShareManager", "onSucClick");
                // A click hides the tip, sends the click event, adds the first target through the
                // bridge, and, if an event was given, posts it to the default EventBus 100 ms
                // later on the main thread.
                container.setVisibility(View.GONE);
                EventTracker.sendEvent("dou_video_chatted_cli", item.getReportParams());
                ShareBridge shareBridge = ServiceProvider.provideAccountBridge();
                shareBridge.addShareTarget(first);
                if (event != null) {
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(event);
                        }
                    }, 100);
                }
            }
        });
        tipView.setText(tip);
        // The container is hidden 5000 ms after showing whether or not it was clicked; hiding an
        // already hidden view has no further effect.
        tipView.postDelayed(new Runnable() {
            public void run() {
                container.setVisibility(View.GONE);
            }
        }, 5000);

    }


    private static String findShareUrl(String clipboardContent) {
        String websiteUrl = null;
        int k = 0;
        int j = 0;

        if(!TextUtils.isEmpty(clipboardContent)) {
            if (clipboardContent.length() < 12) {
                return null;
            }

            // Lower-casing lets the "http" literal match "HTTP" or "Https" as well.
            String clipboardStr = clipboardContent.toLowerCase();

            Pattern pattern = Pattern.compile("\\s(http)[s]?:\\/\\/[^\\s]+\\s");
            Matcher matcher = pattern.matcher(clipboardStr);
            while (matcher.find()) {
                k = matcher.start();
                j = matcher.end();
            }
            // Both indices stay 0 when nothing matched, so this test separates "no match" from a
            // found URL.
            if (j > k) {
                websiteUrl = clipboardContent.substring(k, j).trim();
            }
            return websiteUrl;
        }
        return websiteUrl;
    }



    /**
     * The scene depends on the pass code first. With a code it stays SHARE_POP_CODE even if a URL
     * is also present; otherwise a URL gives SHARE_POP_COPYLINK and neither gives SHARE_POP_IMA.
     * The scene is chosen before the QR fallback, so a QR-only call is SHARE_POP_IMA.
     */
    private static void hitShareBack(Context context, String passCode, String shareUrl, String qrUrl) {
        LogUtils.debugWithTag("ShareManager", "hitShareBack: " + passCode + " " + shareUrl + " " + qrUrl);
        EnterScene enterScene = EnterScene.SHARE_POP_CODE;
        if (TextUtils.isEmpty(passCode)) {
            if (TextUtils.isEmpty(shareUrl)) {
                enterScene = EnterScene.SHARE_POP_IMA;
            } else {
                enterScene = EnterScene.SHARE_POP_COPYLINK;
            }
        }
        // The QR URL is used only when the clipboard supplied no URL.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = qrUrl;
        }
        // With no code and no URL, no server request is made.
        if (TextUtils.isEmpty(passCode) && TextUtils.isEmpty(shareUrl)) {
            return;
        }
        // Final copies let the anonymous callback capture the chosen scene and the context.
        final EnterScene enterScene2 = enterScene;
        final Context context2 = context;
        ShareService.decodeShortUrlOrCode(shareUrl, passCode, new BaseCallback<ShareBackResponse>() {
            @Override
            public void onError(UnitedException exception) {
                // Errors are only logged; the user sees nothing.
                LogUtils.debugWithTag("ShareManager", "onError: " + exception.getCode() + " " + exception.getErrorMsg());
            }

            @Override
            public void onSuccess(ShareBackResponse response) {
                LogUtils.debugWithTag("ShareManager", "onSuccess: " + response);
                // A null or disabled response ends the flow before any intent is built.
                if (response == null || !response.isEnabled()) {
                    LogUtils.debugWithTag("ShareManager", "onSuccess: invalid");
                    return;
                }
                Intent intent = new Intent(context2, ShareBackDialogActivity.class);
                intent.putExtra("type", response.getPriority());
                // The dialog receives the scene as its enum ordinal, so reordering EnterScene
                // changes the value the dialog gets.
                intent.putExtra("index", enterScene2.ordinal());
                // Priority 0 carries a text block. It is shown only when count is 1 or 3, or the
                // account is not active, and it needs at least one of title, id or url. Clearing
                // the clipboard means the next checkShareInfo call no longer finds this content.
                if (response.getPriority() == 0) {
                    if (response.getTextBlock() == null) {
                        LogUtils.debugWithTag("ShareManager", "Content Null");
                        return;
                    } else if ((response.getCount() == 1 || response.getCount() == 3 || !AppEnvironment.getInstance().isAccountActive())) {
                        String title = response.getTextBlock().getFirstValue();
                        String id = response.getTextBlock().getSecondValue();
                        String url = response.getTextBlock().getThirdValue();
                        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
                            LogUtils.debugWithTag("ShareManager", "onSuccess: empty info");
                            return;
                        } else {
                            ClipboardUtil.clearClipboard();
                            intent.putExtra("url", url);
                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                        }
                    } else {
                        LogUtils.debugWithTag("ShareManager", "unFollow author for youth mode!!");
                        return;
                    }
                } else if (response.getPriority() == 1) {
                    if (response.getSubRecord() == null) {
                        LogUtils.debugWithTag("ShareManager", "Author null");
                        return;
                    } else if ((response.getCount() == 1 || response.getCount() == 3 || !AppEnvironment.getInstance().isAccountActive())) {
                        String name = response.getSubRecord().getName();
                        String wid = response.getSubRecord().getWid();
                        String url = response.getSubRecord().getHeadImgUrl();
                        if (TextUtils.isEmpty(wid)) {
                            LogUtils.debugWithTag("ShareManager", "wid null");
                            return;
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("id", wid);
                        intent.putExtra("title", name);
                        ClipboardUtil.clearClipboard();
                    } else {
                        LogUtils.debugWithTag("ShareManager", "unFollow media for youth mode!!");
                        return;
                    }
                } else if (response.getPriority() == 2) {
                    if (response.getExtraInfo() == null) {
                        LogUtils.debugWithTag("ShareManager", "Topic null");
                        return;
                    } else if (!AppEnvironment.getInstance().isAccountActive()) {
                        String topic = response.getExtraInfo().getTitle();
                        String titleUrl = response.getExtraInfo().getUrl();
                        if (TextUtils.isEmpty(topic)) {
                            LogUtils.debugWithTag("ShareManager", "topic empty");
                            return;
                        }
                        intent.putExtra("url", titleUrl);
                        intent.putExtra("id", topic);
                        intent.putExtra("title", topic);
                        ClipboardUtil.clearClipboard();
                    } else {
                        LogUtils.debugWithTag("ShareManager", "no topic for youth mode!!");
                        return;
                    }
                } else if (response.getPriority() == 3) {
                    if (AppEnvironment.getInstance().isAccountActive()) {
                        LogUtils.debugWithTag("ShareManager", "no topic rank for youth mode!!");
                        return;
                    } else {
                        ClipboardUtil.clearClipboard();
                    }
                } else if (response.getPriority() == 4) {
                    if (AppEnvironment.getInstance().isAccountActive()) {
                        LogUtils.debugWithTag("ShareManager", "no topic rank for youth mode!!");
                        return;
                    } else {
                        ClipboardUtil.clearClipboard();
                        String id = response.getDetail().getPoiId();
                        String title = response.getDetail().getTitle();
                        String adCode = response.getDetail().getAreaCode();
                        String cityCode = response.getDetail().getCityCode();
                        if (TextUtils.isEmpty(id)) {
                            LogUtils.debugWithTag("ShareManager", "poiId empty");
                            return;
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("adCode", adCode);
                        intent.putExtra("cityCode", cityCode);
                        ClipboardUtil.clearClipboard();
                    }

                }
                // Any other priority value falls through to here and opens the dialog with only
                // the type and index extras.
                context2.startActivity(intent);
            }
        });
    }
}

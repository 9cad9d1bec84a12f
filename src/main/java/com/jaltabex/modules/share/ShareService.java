/*
 * Static helpers that encode protobuf request messages and post them with
 * HttpHelper.postBytesWithRetry, each under its own command string. Requests that return data
 * decode the packet payload in parseBusiness, pass the decoded object to the caller's BaseCallback
 * in onSuccess, and forward errors in onError; these methods skip a null callback. reportShareItem
 * (for video items) and reportShareBean post a VideoPlayEvent on the EventBus before sending, and
 * both ignore the reply, as triggerWaterMark does. requestWaterMark and decodeShortUrlOrCode
 * return early without calling the callback when their input is empty.
 */
package com.jaltabex.modules.share;

import android.text.TextUtils;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.message.event.VideoPlayEvent;
import com.jaltabex.modules.protobuf.messages7.CountMessages;
import com.jaltabex.modules.protobuf.messages7.ItemOuterClass;
import com.jaltabex.modules.protobuf.messages7.NameDetailAltMessages;
import com.jaltabex.modules.protobuf.messages7.NameDetailMessages;
import com.jaltabex.modules.protobuf.messages7.PairMessages;
import com.jaltabex.modules.protobuf.messages7.ShareBackMessages;
import com.jaltabex.modules.protobuf.messages7.ShareInfoMessages;
import com.jaltabex.modules.protobuf.settings.SettingsProto;
import com.jaltabex.modules.share.innermodel.ShareInnerItem;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareService {

    /**
     * targetId goes into the title field and shareType into the weight, and the extra string is
     * wrapped by VideoConfig.newVideoTabRequest as the detail.
     */
    public static void requestShareInfo(int shareType, String targetId, String extra, final BaseCallback<ShareInfoMessages.ShareInfoResponse> callback) {
        ItemOuterClass.ItemMessage.ItemMessageBuilder builder = ItemOuterClass.ItemMessage.newBuilder();
        builder.setTitle(StringUtils.toSafeString(targetId));
        builder.setWeight(shareType);
        builder.setDetail(VideoConfig.newVideoTabRequest(extra));

        HttpHelper.postBytesWithRetry("66640201", builder.build().toByteArray(),
                15000, new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult b) {
                        return ShareInfoMessages.ShareInfoResponse.fromBytes(b.getPayload());
                    }

                    @Override
                    public void onError(UnitedException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.debugTagged("ShareService", "requestShareInfo: " + data);
                        if (callback != null) {
                            callback.onSuccess((ShareInfoMessages.ShareInfoResponse) data);
                        }
                    }
                });
    }

    /**
     * Returns without sending anything when the item is null or has an empty targetId.
     */
    public static void reportShareItem(ShareInnerItem innerItem, int verb) {
        if (innerItem == null || TextUtils.isEmpty(innerItem.targetId)) {
            return;
        }

        if (innerItem.hasVideo()) {
            EventBus.getDefault().post(new VideoPlayEvent(innerItem.video, 1));
        }

        // The level carries the share type. Type 2 sends targetId as the label, and type 4 sends
        // the location title as the name, so location must be set for that type. Every other type
        // sends targetId as the name.
        SettingsProto.SettingsMessage.SettingsBuilder builder = SettingsProto.SettingsMessage.newBuilder();
        builder.setLevel(innerItem.shareType);
        if (innerItem.shareType == 2) {
            builder.setLabel(StringUtils.toSafeString(innerItem.targetId));
        } else {
            Object name = innerItem.shareType == 4 ?
                    (Object) innerItem.location.getTitle() : (Object) innerItem.targetId;
            builder.setName(StringUtils.toSafeString(name));
        }
        builder.setPriority(verb);

        // The request info carries the channel, the video's ext info (or an empty string when
        // there is no video), and the current and real play times from the item.
        builder.setInfo(VideoConfig.newRequestWithTimes(innerItem.channel,
                innerItem.video == null ? "" : innerItem.video.getExtInfo(),
                innerItem.getCurrentPlayTime(), innerItem.getRealPlayTime()));

        // The packet is returned unparsed and both callbacks are empty, so neither success nor
        // failure reaches the caller.
        HttpHelper.postBytesWithRetry("66640200", builder.build().toByteArray(),
                15000, new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult b) {
                        return b;
                    }

                    @Override
                    public void onError(UnitedException e) {

                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }

    /**
     * The same report as reportShareItem, but built from a bare video bean. The level comes from
     * the caller, the bean id fills the label for level 2 and the name otherwise, and the info has
     * the channel and ext info without play times.
     */
    public static void reportShareBean(SmallVideoItem.ResultBean bean, int verb, int level) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }

        // Unlike reportShareItem, the event is posted for every bean that passes the id check.
        EventBus.getDefault().post(new VideoPlayEvent(bean, 1));

        SettingsProto.SettingsMessage.SettingsBuilder builder = SettingsProto.SettingsMessage.newBuilder();
        builder.setLevel(level);
        if (level == 2) {
            builder.setLabel(StringUtils.toSafeString(bean.getId()));
        } else {
            builder.setName(StringUtils.toSafeString(bean.getId()));
        }
        builder.setPriority(verb);

        builder.setInfo(VideoConfig.newRequestWithTag(bean.getChannelId(), bean.getExtInfo()));

        HttpHelper.postBytesWithRetry("66640200", builder.build().toByteArray(),
                15000, new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult b) {
                        return b;
                    }

                    @Override
                    public void onError(UnitedException e) {

                    }

                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }

    public static void triggerWaterMark(String id, String extra) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        LogUtils.debugTagged("ShareService", "triggerWaterMark: " + id + ", " + extra);
        NameDetailAltMessages.NameDetailAltMessage.NameDetailAltMessageBuilder builder = NameDetailAltMessages.NameDetailAltMessage.createBuilder();
        builder.setName(id);
        builder.setDetail(VideoConfig.newVideoTabRequest(extra));
        // A null callback is passed, so the caller learns nothing about the reply.
        HttpHelper.postBytesWithRetry("66640203", builder.build().toByteArray(), 15000, null);
    }

    public static void requestWaterMark(String id, String extra, final BaseCallback<CountMessages.CountMessage> callback) {
        // An empty id returns before any request is made, so the callback is never called in that
        // case.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        LogUtils.debugTagged("ShareService", "requestWaterMark: " + id);
        NameDetailMessages.NameDetailMessage.NameDetailMessageBuilder builder = NameDetailMessages.NameDetailMessage.createBuilder();
        builder.setName(id);
        builder.setDetail(VideoConfig.newVideoTabRequest(extra));
        HttpHelper.postBytesWithRetry("66640202", builder.build().toByteArray(), 1000 * 10, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult b) {
                // The payload is decoded as a CountMessage, which onSuccess casts back and hands
                // to a non-null callback.
                return CountMessages.CountMessage.fromBytes(b.getPayload());
            }

            @Override
            public void onError(UnitedException e) {
                LogUtils.debugTagged("ShareService", "requestWaterMark onFail: " + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils.debugTagged("ShareService", "requestWaterMark onSuccess: " + data);
                if (callback != null) {
                    CountMessages.CountMessage response = (CountMessages.CountMessage) data;
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void decodeShortUrlOrCode(String shortUrl, String code, final BaseCallback<ShareBackMessages.ShareBackResponse> callback) {
        LogUtils.debugTagged("ShareService", "decodeShortUrlOrCode: " + shortUrl + ", " + code);
        // The log line runs before this check, so rejected calls are logged too. With both inputs
        // empty, nothing is sent and the callback is not called.
        if (TextUtils.isEmpty(shortUrl) && TextUtils.isEmpty(code)) {
            return;
        }
        PairMessages.PairMessage.PairMessageBuilder builder = PairMessages.PairMessage.createBuilder();
        // A non-empty short URL wins: given both, only the URL is sent, as the name, and the code
        // is dropped. The code goes into the label only when the URL is empty.
        if (!TextUtils.isEmpty(shortUrl)) {
            builder.setName(shortUrl);
        } else {
            builder.setLabel(code);
        }
        // The meta is built by newVideoTabRequest with an empty extra.
        builder.setMeta(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytesWithRetry("66640206", builder.build().toByteArray(),
                15000, new ProtobufCallback() {
                    @Override
                    public Object parseBusiness(PacketResult b) {
                        return parseShareBack(b);
                    }

                    @Override
                    public void onError(UnitedException e) {
                        LogUtils.debugTagged("ShareService", "decodeShortUrlOrCode onFail: " + e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    public void onDecoded(ShareBackMessages.ShareBackResponse c) {
                        LogUtils.debugTagged("ShareService", "decodeShortUrlOrCode onSuccess: " + c);
                        if (callback != null) {
                            callback.onSuccess(c);
                        }
                    }

                    // Casts the object built by parseShareBack and routes it through onDecoded,
                    // which logs it and passes it to a non-null callback.
                    @Override
                    public void onSuccess(Object data) {
                        onDecoded((ShareBackMessages.ShareBackResponse) data);
                    }

                    public ShareBackMessages.ShareBackResponse parseShareBack(PacketResult b) {
                        return ShareBackMessages.ShareBackResponse.fromBytes(b.getPayload());
                    }
                });
    }
}

/*
 * Sends like and unlike requests for one short-video item and reports each outcome to analytics
 * and to an optional caller callback. Both methods put the item's id and a payload into an
 * Envelope protobuf. The payload is built from the channel string, the extension info and both
 * playing times. They post its bytes with retry under different command strings and pass a
 * ProtobufCallback that turns the packet's success flag into a Boolean. The result event gets "0"
 * on success, or "1" plus the error message as "reason" on failure. Nothing is returned; outcomes
 * arrive only through the callbacks.
 */
package com.jaltabex.modules.mainUI.base.like.a;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.protobuf.message4.EnvelopeProto;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;

import java.util.HashMap;

public class VideoLikeApi {
    /**
     * A null item returns at once without touching baseCallback, so the caller gets no success or
     * error notification in that case.
     */
    public static void like(String str, final SmallVideoItem.ResultBean resultBean, final BaseCallback<Void> baseCallback) {
        if (resultBean == null) {
            return;
        }
        EnvelopeProto.Envelope.Builder newBuilder = EnvelopeProto.Envelope.newBuilder();
        newBuilder.setName(resultBean.getId());
        // The playing times are read when the request is built, so they reflect the moment of the
        // tap, not of the server reply.
        newBuilder.setPayload(VideoConfig.newRequestWithTimes(str, resultBean.getExtInfo(), resultBean.getCurrentPlayingTime(), resultBean.getRealPlayingTime()));
        // The first argument selects the like command; dislike differs only in this string, its
        // log text and its event name.
        HttpHelper.postBytesWithRetry("66640601", newBuilder.build().toByteArray(), 15000, new ProtobufCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                LogUtils.debug("like suc result=" + bool);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("result", "0");
                // resultBean.source is read when the reply arrives, so a source changed on the
                // item in the meantime is what gets reported.
                EventTracker.trackVideoWithSource("dou_video_like_res", resultBean, hashMap, resultBean.source);
                if (baseCallback != null) {
                    baseCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(UnitedException unitedException) {
                // On error the caller hears first and tracking runs afterwards, the reverse of the
                // success path, where tracking comes first.
                if (baseCallback != null) {
                    baseCallback.onError(unitedException);
                }
                LogUtils.debug("like fail result=" + unitedException.getErrorMsg());
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("result", "1");
                hashMap.put("reason", unitedException.getErrorMsg());
                EventTracker.trackVideoWithSource("dou_video_like_res", resultBean, hashMap, resultBean.source);
            }

            // Maps the packet's success flag to a Boolean that onSuccess only logs; the caller's
            // callback always receives null.
            public Boolean parseResult(PacketResult packetResult) {
                return Boolean.valueOf(packetResult.isSuccess());
            }

            @Override // com.jaltabex.framework.http.callback.ProtobufCallback
            public Boolean parseBusiness(PacketResult packetResult) {
                return parseResult(packetResult);
            }
        });
    }

    /**
     * Mirrors like with the unlike command and reports under "dou_video_like_can_res"; the same
     * null-item early return applies.
     */
    public static void dislike(String str, final SmallVideoItem.ResultBean resultBean, final BaseCallback<Void> baseCallback) {
        if (resultBean == null) {
            return;
        }
        EnvelopeProto.Envelope.Builder newBuilder = EnvelopeProto.Envelope.newBuilder();
        newBuilder.setName(resultBean.getId());
        newBuilder.setPayload(VideoConfig.newRequestWithTimes(str, resultBean.getExtInfo(), resultBean.getCurrentPlayingTime(), resultBean.getRealPlayingTime()));
        HttpHelper.postBytesWithRetry("66640602", newBuilder.build().toByteArray(), 15000, new ProtobufCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                LogUtils.debug("like dis suc result=" + bool);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("result", "0");
                EventTracker.trackVideoWithSource("dou_video_like_can_res", resultBean, hashMap, resultBean.source);
                if (baseCallback != null) {
                    baseCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(UnitedException unitedException) {
                if (baseCallback != null) {
                    baseCallback.onError(unitedException);
                }
                LogUtils.debug("like dis fail result=" + unitedException.getErrorMsg());
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("result", "1");
                hashMap.put("reason", unitedException.getErrorMsg());
                EventTracker.trackVideoWithSource("dou_video_like_can_res", resultBean, hashMap, resultBean.source);
            }

            public Boolean parseResult(PacketResult packetResult) {
                return Boolean.valueOf(packetResult.isSuccess());
            }

            @Override // com.jaltabex.framework.http.callback.ProtobufCallback
            public Boolean parseBusiness(PacketResult packetResult) {
                return parseResult(packetResult);
            }
        });
    }
}

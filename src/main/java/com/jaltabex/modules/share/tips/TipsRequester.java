/*
 * Requests a suggested share text for one video. requestShareTips packs the video id, a label and
 * a video-tab request detail into a RecordMessage, serializes it, and posts the bytes through
 * HttpHelper with retry and a 15000 ms timeout. parseBusiness decodes the response payload as a
 * NameMessage and its name becomes the result, which onSuccess hands to the caller's callback as a
 * String. Failures are logged and forwarded only when a callback was given.
 */
package com.jaltabex.modules.share.tips;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.protobuf.messages7.NameOuterClass;
import com.jaltabex.modules.protobuf.messages7.RecordOuterClass;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;

public class TipsRequester {
    public void requestShareTips(String vId, String label, BaseCallback<String> callback) {

        final RecordOuterClass.RecordMessage.RecordMessageBuilder messageBuilder = RecordOuterClass.RecordMessage.newBuilder();

        //vidid
        messageBuilder.setName(vId);
        messageBuilder.setLabel(label);

        messageBuilder.setDetail(VideoConfig.newVideoTabRequest(""));

        // make it
        final RecordOuterClass.RecordMessage recordMessage = messageBuilder.build();

        // as bytes[]
        byte[] postBytes = recordMessage.toByteArray();
        HttpHelper.postBytesWithRetry("", postBytes, 15000, new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                return parseTips(result);
            }

            @Override
            public void onError(UnitedException e) {
                LogUtils.debug("getShareTips fail result=" + e.getErrorMsg());
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Object result) {
                notifyTips((String) result);
            }

            // Runs from parseBusiness, so the string it returns is the Object that onSuccess later
            // casts back to String.
            public String parseTips(PacketResult result) {
                // parse
                final NameOuterClass.NameMessage nameMessage = NameOuterClass.NameMessage.parseFromBytes(result.getPayload());
                LogUtils.debug("getShareTips result" + nameMessage.getName());
                return nameMessage.getName();
            }

            public void notifyTips(String value) {
                callback.onSuccess(value);
            }

        });
    }
}

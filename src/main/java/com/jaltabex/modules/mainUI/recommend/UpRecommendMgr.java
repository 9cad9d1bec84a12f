/*
 * Static helpers for the recommended-uploader list. buildUpRecommendRequest makes a paging header.
 * getUpRecommendFromServer wraps that header, a type and a channel in an envelope, posts it, and
 * turns the reply into a RecommendMediaList for the callback. isListEnable decides from a profile
 * key, a config value and account state whether the list is shown.
 */
package com.jaltabex.modules.mainUI.recommend;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.protobuf.detail.CommonProto;
import com.jaltabex.modules.protobuf.detail.ImageProto;
import com.jaltabex.modules.protobuf.message3.EnvelopeProto;
import com.jaltabex.modules.protobuf.message3.MessagesProto;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;

import java.util.ArrayList;

public class UpRecommendMgr {

    /**
     * A negative pageNo, pageSize or seq leaves that field unset, and offset is only set when it
     * is above zero. For example, (0, 10, 0, -1) sets page number 0 and size 10 and leaves offset
     * and seq unset.
     */
    public static CommonProto.Header buildUpRecommendRequest(int pageNo, int pageSize, long offset, long seq) {
        CommonProto.Header.Builder reqHeaderBuilder = CommonProto.Header.newBuilder();
        if (pageNo >= 0) {
            reqHeaderBuilder.setPageNo(pageNo);
        }
        if (pageSize >= 0) {
            reqHeaderBuilder.setPageSize(pageSize);
        }
        if (seq >= 0) {
            reqHeaderBuilder.setSeq(seq);
        }
        if (offset > 0) {
            reqHeaderBuilder.setOffset(offset);
        }
        return reqHeaderBuilder.build();
    }

    public static void getUpRecommendFromServer(int type, CommonProto.Header reqHeader, String channel,
                                                final BaseCallback<RecommendMediaList> callback) {
        LogUtils.debugWithTag("UpRecommendMgr", "getUpRecommendFromServer: "
                + "type=" + type + ", channel=" + channel + ", page=" + reqHeader);
        // A null header is replaced by an empty one, so the envelope always carries a header.
        CommonProto.Header header = reqHeader;
        if (reqHeader == null) {
            header = CommonProto.Header.newBuilder().build();
        }
        EnvelopeProto.Envelope requestPB = EnvelopeProto.Envelope.newBuilder()
                .setType(type)
                .setHeader(header)
                .setContent(ImageProto.Extra.newBuilder()
                        .setChannel(StringUtils.toSafeString(channel))
                        .build())
                .build();
        HttpHelper.postBytes("66640503", requestPB.toByteArray(), new ProtobufCallback() {
            @Override
            public void onSuccess(Object what) {
                // The cast expects the Batch that parseBusiness builds from the reply payload.
                MessagesProto.Batch responsePB = (MessagesProto.Batch) what;
                ArrayList<RecommendMedia> listItems = new ArrayList<>();
                RecommendMediaList recommendMedia = new RecommendMediaList();
                // The finished flag becomes the list's end flag, and the reply's total is stored
                // as the list's seq.
                recommendMedia.setEnd(responsePB.isFinished());
                recommendMedia.setSeq(responsePB.getTotal());
                for (int i = 0; i < responsePB.getItemsCount(); i++) {
                    MessagesProto.Record item = responsePB.getItems(i);
                    // Null items and items that fail isInitialized are skipped rather than failing
                    // the whole page, so the list can hold fewer entries than the reply.
                    if (item != null && item.isInitialized()) {
                        listItems.add(RecommendMedia.fromProto(item));
                    }
                }
                recommendMedia.addItems(listItems);
                LogUtils.debugWithTag("UpRecommendMgr", "getUpRecommendFromServer onSuccess: " + recommendMedia.describe());
                callback.onSuccess(recommendMedia);
            }

            @Override
            public Object parseBusiness(PacketResult packetResult) {
                return MessagesProto.Batch.parseFrom(packetResult.getPayload());
            }

            @Override
            public void onError(UnitedException exception) {
                // Errors are dropped when no callback was given.
                if (callback != null) {
                    callback.onError(exception);
                }
            }
        });
    }

    /**
     * Returns true only when the profile key equals "B", the "best_uploader_follow" config equals
     * "1" and no account is present. Any other key gives false without reading the config.
     */
    public static boolean isListEnable() {
        String taichi = ServiceProvider.provideVideoConfig().getProfileAdKey();
        LogUtils.debugWithTag("UpRecommendMgr", "isListEnable taiChi: " + taichi);
        if (StringUtils.equalsSafe(taichi, "B")) {
            String config = ConfigController.getInstance().getValue("best_uploader_follow");
            LogUtils.debugWithTag("UpRecommendMgr", "isListEnable config: " + config);
            return StringUtils.equalsSafe(config, "1") && !AppEnvironment.getInstance().hasAccount();
        }
        return false;
    }
}

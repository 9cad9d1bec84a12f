package com.jaltabex.message;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.request.AccountRequests;
import com.jaltabex.modules.mine.model.MessagePage;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;

/**
 * Message-center requests of the logged-in user.
 */
public class MessageApi {
    private static final String TAG = "MessageApi";
    /** Tells the server that a push was opened; the request is the common request info. */
    private static final String PID_PUSH_CLICK = "66640905";

    private static final MessageApi instance = new MessageApi();

    private MessageApi() {
    }

    public static MessageApi getInstance() {
        return instance;
    }

    /**
     * One page of the user's own message list (system and operation messages), from the item
     * with the given seq and update time on; the same list and paging as a media's message list.
     */
    public void fetchMineMessages(long cursor, long updateTime, int count, BaseCallback<MessagePage> callback) {
        String accountId = AccountManager.getInstance().getUserInfo().getAccountId();
        AccountRequests.getMessageList(accountId, updateTime, cursor, count, callback);
    }

    /**
     * Fire and forget: the push's scene and act site travel as the request's tag and category.
     */
    public static void reportPushClick(String sceneFrom, String actsite) {
        byte[] request = VideoConfig.newRequestWithCategory("", actsite, sceneFrom).toByteArray();
        HttpHelper.postBytes(PID_PUSH_CLICK, request, new ProtobufCallback<PacketResult>() {
            @Override
            public PacketResult parseBusiness(PacketResult packetResult) {
                return packetResult;
            }

            @Override
            public void onSuccess(PacketResult result) {
            }

            @Override
            public void onError(UnitedException e) {
                LogUtils.debugWithTag(TAG, "reportPushClick failed: " + e);
            }
        });
    }
}

package com.jaltabex.message;

import android.text.TextUtils;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.protobuf.container.DetailProto;
import com.jaltabex.modules.protobuf.message.MultiFieldMessageProto.MultiFieldMessage;
import com.jaltabex.struct.MsgCount;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Unread message counts, one per type, fetched from the server and announced as
 * {@link MsgCntChangedEvent}. Type 1 is the follow tab's unread videos, type 2 the media
 * account's messages (mine tab dot), type 3 the user's messages (bubble and message center),
 * type 4 the pendant shown on the video tab.
 * <p>
 * Types 1 to 3 are answered with a MultiFieldMessage: valueOne the unread count, valueTwo
 * comments, valueThree likes, valueFour fans, valueSix notices, valueSeven the latest message
 * type, label the latest sender's avatar. Type 4 is answered with a container Detail.
 */
public class MessageCountManager {
    private static final String TAG = "MessageCountManager";
    /** Request pid per type; index 0 is unused. */
    private static final String[] COUNT_PIDS = {null, "66640901", "66640902", "66640903", "66640904"};
    private static final String KEY_CLICKED_PENDANT = "msg_clicked_pendant";

    private static final MessageCountManager instance = new MessageCountManager();

    private final int[] unreadCounts = new int[COUNT_PIDS.length];
    private final MultiFieldMessage[] counts = new MultiFieldMessage[COUNT_PIDS.length];
    private volatile DetailProto.Detail pendant;

    private MessageCountManager() {
    }

    public static MessageCountManager getInstance() {
        return instance;
    }

    /**
     * After a login or logout: the old counts are dropped and announced as 0, then every type is
     * fetched again for the new account.
     */
    public void refreshAll() {
        synchronized (this) {
            for (int type = 1; type < COUNT_PIDS.length; type++) {
                unreadCounts[type] = 0;
                counts[type] = null;
            }
            pendant = null;
        }
        for (int type = 1; type <= 3; type++) {
            EventBus.getDefault().post(new MsgCntChangedEvent(type, 0, ""));
        }
        for (int type = 1; type < COUNT_PIDS.length; type++) {
            refreshMsgCount(type);
        }
    }

    /**
     * Announces the count held now, then fetches a fresh one.
     */
    public void queryMsgCount(int type) {
        if (!isKnownType(type)) {
            return;
        }
        EventBus.getDefault().post(buildEvent(type));
        refreshMsgCount(type);
    }

    /**
     * Fetches the count of one type; the answer is stored and announced. Failures keep the old
     * count.
     */
    public void refreshMsgCount(final int type) {
        if (!isKnownType(type)) {
            return;
        }
        byte[] request = VideoConfig.newVideoTabRequest("").toByteArray();
        if (type == 4) {
            HttpHelper.postBytes(COUNT_PIDS[type], request, new ProtobufCallback<DetailProto.Detail>() {
                @Override
                public DetailProto.Detail parseBusiness(PacketResult packetResult) {
                    try {
                        return DetailProto.Detail.parseFrom(packetResult.getPayload());
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public void onSuccess(DetailProto.Detail detail) {
                    onPendantLoaded(detail);
                }

                @Override
                public void onError(UnitedException e) {
                    LogUtils.debugWithTag(TAG, "pendant failed: " + e);
                }
            });
            return;
        }
        HttpHelper.postBytes(COUNT_PIDS[type], request, new ProtobufCallback<MultiFieldMessage>() {
            @Override
            public MultiFieldMessage parseBusiness(PacketResult packetResult) {
                try {
                    return MultiFieldMessage.parseFrom(packetResult.getPayload());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public void onSuccess(MultiFieldMessage count) {
                if (count == null) {
                    return;
                }
                synchronized (MessageCountManager.this) {
                    counts[type] = count;
                    unreadCounts[type] = Math.max(0, count.getValueOne());
                }
                EventBus.getDefault().post(buildEvent(type));
            }

            @Override
            public void onError(UnitedException e) {
                LogUtils.debugWithTag(TAG, "count " + type + " failed: " + e);
            }
        });
    }

    /**
     * A pendant the user already opened is not shown again.
     */
    private void onPendantLoaded(DetailProto.Detail detail) {
        if (detail == null || TextUtils.isEmpty(detail.getTitle())
                || TextUtils.equals(detail.getTitle(), PreferenceUtils.getString(KEY_CLICKED_PENDANT, ""))) {
            return;
        }
        pendant = detail;
        EventBus.getDefault().post(buildEvent(4));
    }

    public void onPendantClick(String pendantId) {
        if (TextUtils.isEmpty(pendantId)) {
            return;
        }
        PreferenceUtils.putString(KEY_CLICKED_PENDANT, pendantId);
        DetailProto.Detail current = pendant;
        if (current != null && TextUtils.equals(current.getTitle(), pendantId)) {
            pendant = null;
        }
    }

    /**
     * The user's unread messages (type 3); with refresh set a fresh count is fetched as well.
     */
    public int getUserUnreadCount(boolean refresh) {
        if (refresh) {
            refreshMsgCount(3);
        }
        synchronized (this) {
            return unreadCounts[3];
        }
    }

    /**
     * The media account's unread messages (type 2); with refresh set a fresh count is fetched as
     * well.
     */
    public int getMediaUnreadCount(boolean refresh) {
        if (refresh) {
            refreshMsgCount(2);
        }
        synchronized (this) {
            return unreadCounts[2];
        }
    }

    /**
     * The follow tab shows its videos, so its badge count is set locally (usually to 0).
     */
    public synchronized void setFocusTabUnreadCount(int count) {
        unreadCounts[1] = Math.max(0, count);
    }

    /**
     * The last per-kind counts of the user's messages (type 3), or null before the first answer.
     */
    public synchronized MultiFieldMessage getUserMsgCount() {
        return counts[3];
    }

    private boolean isKnownType(int type) {
        return type > 0 && type < COUNT_PIDS.length;
    }

    private MsgCntChangedEvent buildEvent(int type) {
        if (type == 4) {
            MsgCntChangedEvent event = new MsgCntChangedEvent(4);
            event.pendant = pendant;
            return event;
        }
        MultiFieldMessage count;
        int unread;
        synchronized (this) {
            count = counts[type];
            unread = unreadCounts[type];
        }
        MsgCntChangedEvent event = new MsgCntChangedEvent(type, unread, count == null ? "" : count.getLabel());
        if (count != null) {
            MsgCount tabCount = new MsgCount(count.getValueTwo(), count.getValueThree(),
                    count.getValueFour(), count.getValueSix());
            tabCount.setLatestMsgType(count.getValueSeven());
            event.tabCount = tabCount;
        }
        return event;
    }

    /**
     * Posted on EventBus whenever a count changes. getTabCount is null until the server has
     * answered for the type; getPendant is set only for type 4.
     */
    public static class MsgCntChangedEvent {
        private final int type;
        private final int msgCount;
        private final String avatar;
        private MsgCount tabCount;
        private DetailProto.Detail pendant;

        public MsgCntChangedEvent(int type) {
            this(type, 0, "");
        }

        public MsgCntChangedEvent(int type, int msgCount, String avatar) {
            this.type = type;
            this.msgCount = msgCount;
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public String getAvatar() {
            return avatar;
        }

        public MsgCount getTabCount() {
            return tabCount;
        }

        public DetailProto.Detail getPendant() {
            return pendant;
        }

        @Override
        public String toString() {
            return "MsgCntChangedEvent{type=" + type + ", msgCount=" + msgCount + ", avatar='" + avatar
                    + "', tabCount=" + tabCount + ", pendant=" + (pendant != null) + '}';
        }
    }
}

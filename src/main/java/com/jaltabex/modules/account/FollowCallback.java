/*
 * Receives the result of a follow or unfollow request. On success it records the follow state
 * given at construction in FollowManager and posts a FocusMediaChangeEvent with the id, that state
 * and the source. The Boolean body is not consulted. On error it toasts the supplied message.
 */
package com.jaltabex.modules.account;

import android.text.TextUtils;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.FocusMediaChangeEvent;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.ui.helper.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public class FollowCallback implements BaseCallback<Boolean> {
    private String id;
    /**
     * The follow state the request asked for; true adds the id to FollowManager's set and false
     * removes it.
     */
    private boolean follow;
    private String message;
    private String source;

    public FollowCallback(String id, String message, boolean follow, String source) {
        this.id = id;
        this.message = message;
        this.follow = follow;
        this.source = source;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public void onSuccess(Boolean body) {
        FollowManager.getInstance().setFollowed(this.id, this.follow);
        EventBus.getDefault().post(new FocusMediaChangeEvent(this.id, this.follow, this.source));
    }

    @Override
    public void onError(UnitedException error) {
        // A null or empty message suppresses the toast, so the error is then silent.
        if (!TextUtils.isEmpty(this.message)) {
            ToastUtil.postToast(this.message);
        }
    }
}

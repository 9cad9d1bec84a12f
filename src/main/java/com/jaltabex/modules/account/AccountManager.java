/*
 * Keeps the signed-in account's token, expiry time, union id and risk flag, writing each to
 * preferences so the getters can reload them, and holds two in-memory ints, mode and state, next
 * to a MediaAccountManager for profile data. login stores the credentials first and only then
 * syncs the host, pulls account data, posts an EmptyEvent and refreshes other managers. logout
 * clears the same values and runs a similar notification sequence. fetchUserInfo and updateSwitch
 * send protobuf requests through HttpHelper and write the server's values back into mode and
 * state.
 */
package com.jaltabex.modules.account;

import android.text.TextUtils;

import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.message.MessageCountManager;
import com.jaltabex.message.event.EmptyEvent;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.apk.OperateManager;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    /**
     * Mode and state start at 1 and are never persisted, so each new process begins at 1 until
     * fetchUserInfo or a successful updateSwitch changes them.
     */
    private int mode = 1;
    private int state = 1;
    private long expireTime;
    private com.jaltabex.modules.account.request.MediaAccountManager userInfo;
    private String unionId;
    private String token;
    private String ticket;
    private boolean riskSafe;

    private AccountManager() {
        this.userInfo = new com.jaltabex.modules.account.request.MediaAccountManager();
        // Reading the stored expiry here lets isTokenExpired answer correctly before any login in
        // this process; a missing key yields 0, which counts as expired.
        this.expireTime = this.loadExpireTime();
    }

    public static AccountManager getInstance() {
        return AccountManager.InstanceHolder.INSTANCE;
    }

    /**
     * Private because only login and logout change the union id, always together with the token
     * and expiry.
     */
    private void setUnionId(String unionId) {
        this.unionId = unionId;
        PreferenceUtils.putString("KEY_VIDEO_SDK_UNION_ID", unionId);
    }

    private long loadExpireTime() {
        this.expireTime = PreferenceUtils.getLong2("KEY_VIDEO_SDK_TOKEN_EXPIRE_DT", 0L);
        return this.expireTime;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Index 4 drives mode and index 5 drives state; any other index sends a request with neither
     * field set and changes nothing locally. Checked maps to 1 and unchecked to 2, so
     * updateSwitch(5, false, cb) sends pageNumber 2 and, on success, calls cb.onSuccess(true) and
     * then setState(2).
     */
    public void updateSwitch(int index, boolean isChecked, final BaseCallback<Boolean> callback) {
    	com.jaltabex.modules.protobuf.messages9.PageInfoProtos.PageInfo.PageInfoBuilder builder = com.jaltabex.modules.protobuf.messages9.PageInfoProtos.PageInfo.newBuilder();
        int newValue = isChecked ? 1 : 2;
        if (index == 4) {
            builder.setPageSize(newValue);
        } else if (index == 5) {
            builder.setPageNumber(newValue);
        }
        builder.setPage(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66642201", builder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                // 不解析返回体，直接返回true
                return true;
            }

            @Override
            public void onSuccess(Object body) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
                // The caller's callback runs before the field is updated, so a getMode or getState
                // call inside that callback still sees the previous value.
                if (index == 4) {
                    AccountManager.this.setMode(isChecked ? 1 : 2);
                } else if (index == 5) {
                    AccountManager.this.setState(isChecked ? 1 : 2);
                }
            }

            @Override
            public void onError(UnitedException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        PreferenceUtils.putLong("KEY_VIDEO_SDK_TOKEN_EXPIRE_DT", expireTime);
    }

    /**
     * Sends the stored union id and, on success, copies the response's pageNumber into mode and
     * pageSize into state before invoking the callback, which may be null.
     */
    public void fetchUserInfo(final BaseCallback<com.jaltabex.modules.protobuf.messages9.PaginationProtos.Pagination> callback) {
        com.jaltabex.modules.protobuf.messages9.ContentProtos.Content.ContentBuilder builder = com.jaltabex.modules.protobuf.messages9.ContentProtos.Content.newBuilder();
        // getInstance() returns this same singleton, so this is the union id that login just
        // stored.
        builder.setText(getInstance().getUnionId());
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66642200", builder.build().toByteArray(), new ProtobufCallback() {
            @Override
            public Object parseBusiness(PacketResult result) {
                return parsePagination(result);
            }

            public com.jaltabex.modules.protobuf.messages9.PaginationProtos.Pagination parsePagination(PacketResult result) {
                return com.jaltabex.modules.protobuf.messages9.PaginationProtos.Pagination.fromBytes(result.getPayload());
            }

            public void applyResult(com.jaltabex.modules.protobuf.messages9.PaginationProtos.Pagination response) {
                AccountManager.this.setMode(response.getPageNumber());
                AccountManager.this.setState(response.getPageSize());
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Object body) {
                applyResult((com.jaltabex.modules.protobuf.messages9.PaginationProtos.Pagination) body);
            }

            @Override
            public void onError(UnitedException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
        PreferenceUtils.putString("KEY_VIDEO_SDK_TOKEN", token);
    }

    /**
     * itemAccount must be non-null because its union id is read immediately. Token, expiry and
     * union id are persisted before the sync, pulls and refreshes run, so anything reading them
     * through this manager's getters already gets the new values.
     */
    public void login(String token, long expireTime, MediaAccountItem itemAccount) {
        this.setToken(token);
        this.setExpireTime(expireTime);
        this.setUnionId(itemAccount.getUnionId());
        this.getUserInfo().setAccountItem(itemAccount);
        this.getUserInfo().setEnableCreate(true);

        VideoHostManager.syncAccount();
        this.userInfo.pullMediaAccount(null);
        this.userInfo.pullEnableCreateConfig();
        EventBus.getDefault().post(new EmptyEvent());
        MessageCountManager.getInstance().refreshAll();
        OperateManager.getInstance().refreshCachedOperate();

        // A null callback is accepted; this call only refreshes mode and state from the server.
        this.fetchUserInfo(null);
    }

    public void setRiskSafe(boolean isRiskSafe) {
        this.riskSafe = isRiskSafe;
        PreferenceUtils.putBoolean("KEY_VIDEO_SDK_IS_RISK_SAFE", isRiskSafe);
    }

    public com.jaltabex.modules.account.request.MediaAccountManager getUserInfo() {
        return this.userInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean hasUserInfo() {
        return !TextUtils.isEmpty(this.userInfo.getAccountId());
    }

    public String getTicket() {
    	return this.ticket;
    }

    /**
     * The field is reloaded from preferences only when it is empty, so after the first successful
     * read later calls reuse the cached value.
     */
    public String getUnionId() {
        if (TextUtils.isEmpty(this.unionId)) {
            this.unionId = PreferenceUtils.getString4("KEY_VIDEO_SDK_UNION_ID", "");
        }

        return StringUtils.toSafeString(this.unionId);
    }

    /**
     * Unlike getUnionId, the token is re-read from preferences on every call, overwriting the
     * field.
     */
    public String getToken() {
        this.token = PreferenceUtils.getString4("KEY_VIDEO_SDK_TOKEN", "");
        return this.token;
    }

    /**
     * The threshold is 7 days, 604,800,000 ms; 1000*60*60*24 still fits in an int and the 7L makes
     * the last multiplication long. An expiry 3 days ahead gives 259,200,000 < 604,800,000, so
     * true; an already-past expiry gives a negative difference and also true.
     */
    public boolean isTokenExpiringSoon() {
        this.expireTime = this.loadExpireTime();
        return (this.expireTime - System.currentTimeMillis()) < 1000 * 60 * 60 * 24 * 7L;
    }

    /**
     * Uses the cached field without reloading it; after logout sets it to 0, this returns true.
     */
    public boolean isTokenExpired() {
        return this.expireTime < System.currentTimeMillis();
    }

    /**
     * Defaults to true when the flag has never been stored.
     */
    public boolean isRiskSafe() {
        this.riskSafe = PreferenceUtils.getBoolean2("KEY_VIDEO_SDK_IS_RISK_SAFE", true);
        return this.riskSafe;
    }

    /**
     * Both checks go through the getters, so the token always comes fresh from preferences.
     */
    public boolean isReady() {
        return !TextUtils.isEmpty(this.getToken()) && !TextUtils.isEmpty(this.getUnionId());
    }

    /**
     * Expiry becomes 0 and the followed set is emptied. Mode and state are left at their current
     * values, and no user info is fetched.
     */
    public void logout() {
        this.setToken("");
        this.setExpireTime(0);
        this.setUnionId("");

        VideoConfig.setPhoneId("");

        FollowManager.getInstance().clearFollowed();

        this.getUserInfo().setAccountItem(null);

        // Youth mode is reset only when the environment still reports an account.
        if (AppEnvironment.getInstance().hasAccount()) {
            VideoSdk.setYouthMode(0);
        }

        VideoHostManager.syncAccount();
        this.userInfo.pullEnableCreateConfig();
        EventBus.getDefault().post(new EmptyEvent());
        MessageCountManager.getInstance().refreshAll();
        OperateManager.getInstance().refreshCachedOperate();
    }

    public int getMode() {
        return this.mode;
    }

    public int getState() {
        return this.state;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs class
     * initialization once, so concurrent first calls share one instance.
     */
    private static class InstanceHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }
}

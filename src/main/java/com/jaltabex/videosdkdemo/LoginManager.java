/*
 * Runs account login for the demo app. An SMS code login or an SMS request through OAuthApi yields
 * an auth code, which createMediaAccount trades with the server for an access token and a media
 * account that are reported to VideoSdk. checkLoginState checks an existing session and renews the
 * token through requestAccountLogin when it is about to expire. Results go to the LoginCallback
 * passed to each call. The VideoSdkHost listener stored by openLoginPage hears only the outcome of
 * account creation. The single shared instance keeps retryCount across token renewals.
 */
package com.jaltabex.videosdkdemo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elbebex.auth.core.BLCallback;
import com.elbebex.auth.openapi.LoginInfo;
import com.elbebex.auth.openapi.LoginResult;
import com.elbebex.auth.openapi.OAuthApi;
import com.elbebex.auth.openapi.SMSInfo;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.appInterface.VideoSdkHost;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.response.UploadMediaAvatarResp;
import com.jaltabex.modules.protobuf.media.DetailProto;
import com.jaltabex.modules.protobuf.media.MediaProto;
import com.jaltabex.modules.protobuf.records2.MetricProto;
import com.jaltabex.modules.protobuf.records2.RecordProto;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.struct.ErrorCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.ui.helper.ToastUtils;
import com.jaltabex.videosdkdemo.ui.AccountLoginActivity;

import java.io.File;

public class LoginManager {

    /**
     * Receives login outcomes. The onLoginResult flag is detail.isEnabled() after account
     * creation, and false after a token renewal or when a valid session is confirmed.
     */
    public interface LoginCallback {
        void onError(int errorCode, String message);

        void onLoginResult(boolean isRegister);

        void onLoggedOut();

        void onAuthCodeMissing();
    }


    public static LoginManager getInstance(){
        return instance;
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final LoginManager instance = new LoginManager();

    /**
     * Set by openLoginPage and never cleared afterwards. It is notified of every later
     * createMediaAccount result, including ones started from paths other than the login page.
     */
    private VideoSdkHost.LoginCallback listener;

    /**
     * Only createMediaAccount calls this, passing the new token, its expiry and the parsed account
     * on to VideoSdk.
     */
    private void saveAccount(String token, long expireTime, MediaAccountItem mediaAccount) {
        VideoSdk.reportAccountItem(token,expireTime,mediaAccount);
    }

    /**
     * Retry counter shared by all requestAccountLogin attempts. checkLoginState resets it before a
     * renewal, and a successful response resets it as well.
     */
    private int retryCount = 0;

    /**
     * Posts the current token and a video tab request to command "66642001" with a 15-second
     * timeout. The expected MetricMessage carries the new token (name), its expiry (timestamp) and
     * the phone id (title).
     */
    private void requestAccountLogin(final LoginCallback callback) {
        RecordProto.RecordMessage.RecordBuilder builder = RecordProto.RecordMessage.newBuilder();
        builder.setName(AccountManager.getInstance().getToken());
        builder.setInfo(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytesWithTimeout("66642001", builder.build().toByteArray(),15000,new ProtobufCallback<MetricProto.MetricMessage>() {
            @Override
            public MetricProto.MetricMessage parseBusiness(PacketResult packetResult) {
                return MetricProto.MetricMessage.fromBytes(packetResult.getPayload());
            }

            @Override
            public void onSuccess(MetricProto.MetricMessage metric) {
                if (metric == null) {
                    // A null result is retried. The repeat request is asynchronous, so the
                    // increment on the next line happens right after it is sent. With the counter
                    // starting at 0, the attempts at counts 0 and 1 retry and the one at count 2
                    // reports failure, which makes three requests in total.
                    if (retryCount < 2) {
                        requestAccountLogin(callback);
                        retryCount++;
                        return;
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "登录失败");
                        }
                        return;
                    }
                }
                // Resetting the counter here means a later renewal starts with the full retry
                // budget even if checkLoginState is not the caller.
                retryCount = 0;
                AccountManager.getInstance().setToken(metric.getName());
                AccountManager.getInstance().setExpireTime(metric.getTimestamp());
                VideoConfig.setPhoneId(metric.getTitle());
                // Reloads the user info without waiting for it, then reports a non-register login.
                AccountManager.getInstance().getUserInfo().refreshAccount((BaseCallback) null);
                if (callback != null) {
                    callback.onLoginResult(false);
                }
            }

            @Override
            public void onError(UnitedException e) {
                // Errors share the same three-request budget as null results. Once it is used up,
                // error code 10007 also shows the server message as a toast before the error
                // reaches the callback.
                if (retryCount < 2) {
                    requestAccountLogin(callback);
                    retryCount++;
                    return;
                }
                if (e.errorCode == 10007) {
                    ToastUtils.postToast(e.errorMsg);
                }
                if (callback != null) {
                    callback.onError(e.errorCode, e.errorMsg);
                }
            }
        });
    }

    /**
     * Stores the listener before opening the login screen, so a createMediaAccount started from
     * that screen can report to it.
     */
    public void openLoginPage(Context context, VideoSdkHost.LoginCallback listener) {
        this.listener = listener;
        AccountLoginActivity.start(context);
    }

    /**
     * Cases: logged in with an expired token calls logout, then onLoggedOut. Logged in and
     * expiring soon renews the token, and the result comes from requestAccountLogin. Logged in and
     * still valid reports onLoginResult(false). Not logged in calls logout, then onLoggedOut.
     */
    public void checkLoginState(final LoginCallback callback) {
        if (isLoggedIn()) {
            if (AccountManager.getInstance().isTokenExpired()) {
                VideoSdk.logout();
            } else {
                if (AccountManager.getInstance().isTokenExpiringSoon()) {
                    retryCount = 0;
                    requestAccountLogin(callback);
                    return;
                } else {
                    // With a null callback and a valid token, this block is skipped, so
                    // refreshAccount is not called and the code falls through to the null check
                    // below, which does nothing.
                    if (callback != null) {
                        AccountManager.getInstance().getUserInfo().refreshAccount((BaseCallback) null);
                        callback.onLoginResult(false);
                        return;
                    }
                }
            }
        } else {
            VideoSdk.logout();
        }
        if (callback != null) {
            callback.onLoggedOut();
        }
    }

    /**
     * If there is no current account, this shows a toast and returns without calling the callback.
     * The file at filePath is wrapped as given, without checking that it exists.
     */
    public void uploadAvatar(String filePath, ErrorCallback callback) {
        MediaAccountItem accountItem = getCurrentAccount();
        if (accountItem == null) {
            ToastUtils.postToast("操作异常，请稍后再试！");
            return;
        }
        String accountId = accountItem.getAccountId();
        File file = new File(filePath);
        UploadMediaAvatarResp.AvatarUploadParam param = new UploadMediaAvatarResp.AvatarUploadParam(accountId, file);
        AccountManager.getInstance().getUserInfo().uploadAvatar(param, callback);
    }

    /**
     * Sends the auth token (title) and a video tab request (cover) to command "66642107". A
     * success reply supplies the access token (label), the expiry (offset), the phone id (note)
     * and the account parsed from the audio field. The stored listener is notified before the
     * per-call callback.
     */
    public void createMediaAccount(String authToken, final LoginCallback callback) {
        MediaProto.Media.Builder p = MediaProto.Media.newBuilder();
        p.setCover(VideoConfig.newVideoTabRequest(""));
        p.setTitle(authToken);
        HttpHelper.postBytes("66642107", p.build().toByteArray(), new ProtobufCallback<DetailProto.Detail>() {
            @Override
            public DetailProto.Detail parseBusiness(PacketResult packetResult) {
                return DetailProto.Detail.fromBytes(packetResult.getPayload());
            }

            @Override
            public void onSuccess(DetailProto.Detail detail) {
                String accessToken = detail.getLabel();
                long expireTime = detail.getOffset();
                VideoConfig.setPhoneId(detail.getNote());
                MediaAccountItem info = MediaAccountItem.fromCreateWineUserResponse(detail.getAudio());
                saveAccount(accessToken, expireTime, info);
                if (listener != null) {
                    listener.onSuccess();
                }
                if (callback != null) {
                    callback.onLoginResult(detail.isEnabled());
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (listener != null) {
                    listener.onFailure();
                }
                if (callback != null) {
                    callback.onError(e.errorCode, e.errorMsg);
                }
            }
        });
    }


    /**
     * Logs in by SMS code with country code 86 fixed and scope "BASE,USERINFO,MOBILE". Result code
     * 1 means success and passes the returned auth code on to createMediaAccount. Any other code
     * goes to the callback together with the message.
     */
    public void loginBySmsCode(String mobile, String smsCode, final LoginCallback callback) {
        LoginInfo info = new LoginInfo();
        info.scope = "BASE,USERINFO,MOBILE";
        info.countryCode = "86";
        info.phoneNum = mobile;
        info.smsCode = smsCode;
        OAuthApi.loginBySMSCode(info, new BLCallback() {
            @Override
            public void run(int resultCode, String message, Object data) {
                LoginResult result = (LoginResult) data;
                if (resultCode == 1) {
                    LogUtils.debugWithTag("LoginManager","mAuthCode received");
                    createMediaAccount(result.mAuthCode, callback);
                } else {
                    if (callback != null) {
                        callback.onError(resultCode, message);
                    }
                }
            }
        });
    }

    /**
     * Requests an SMS code. Success is judged from result.mRetCode rather than the code argument.
     * If the reply already holds an auth code, that code goes straight to createMediaAccount;
     * otherwise onAuthCodeMissing is called. With a null callback nothing happens, even on
     * success.
     */
    public void requestSmsCode(String countryCode, String mobile,LoginCallback callback) {
        SMSInfo smsInfo = new SMSInfo();
        smsInfo.countryCode = countryCode;
        smsInfo.phoneNum = mobile;
        smsInfo.scope = "BASE,USERINFO,MOBILE";
        OAuthApi.getSMSCode(smsInfo, new BLCallback() {
            @Override
            public void run(int code, String msg, Object obj) {
                LoginResult result = (LoginResult) obj;
                LogUtils.debug("LoinManager:" + result.mRetCode);
                if (1 == result.mRetCode) {
                    if (callback != null) {
                        if (!TextUtils.isEmpty(result.mAuthCode)) {
                            createMediaAccount(result.mAuthCode, callback);
                        } else {
                            callback.onAuthCodeMissing();
                        }
                    }
                } else {
                    if (callback != null) {
                        // Maps mRetCode 0 to 10007, the same code requestAccountLogin shows as a
                        // toast, and any other failure code to 10000.
                        callback.onError(result.mRetCode == 0 ? 10007: 10000, result.mMsg);
                    }
                }
            }
        });
    }

    public boolean isLoggedIn() {
        return VideoSdk.isLoggedIn();
    }

    /**
     * Returns null when there is no media account; uploadAvatar checks for this before it reads
     * the account id.
     */
    @Nullable
    public MediaAccountItem getCurrentAccount() {
        return AccountManager.getInstance().getUserInfo().getMediaAccount();
    }

}

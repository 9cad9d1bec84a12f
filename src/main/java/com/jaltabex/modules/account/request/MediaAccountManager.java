/*
 * Keeps the user's media account on the client and sends the protobuf requests that create, edit
 * and pull it. One MediaAccountItem is cached in a field and mirrored as JSON in preferences.
 * getAccountItem loads it lazily, and setAccountItem and saveAccountItem write it back, so a local
 * edit survives a restart only after saveAccountItem runs. Each network method builds a protobuf,
 * posts its bytes through HttpHelper.postBytes under a numeric command, and turns the payload into
 * a result in parseBusiness. The result or error then goes to an optional BaseCallback.
 * pullMediaAccount and pullEnableCreateConfig repost failed requests with a delay on the main
 * thread and publish their outcome on EventBus.
 */
package com.jaltabex.modules.account.request;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.jaltabex.appInterface.VideoSdk;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.codec.PacketResult;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.framework.http.callback.ProtobufCallback;
import com.jaltabex.message.event.BooleanFlagEvent;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.MediaProfileRequest;
import com.jaltabex.modules.account.struct.response.CreateMediaResp;
import com.jaltabex.modules.account.struct.response.UploadMediaAvatarResp;
import com.jaltabex.modules.account.struct.response.UploadMediaCoverResp;
import com.jaltabex.modules.protobuf.detail.FlagMessages;
import com.jaltabex.modules.protobuf.detail.ItemMessages;
import com.jaltabex.modules.protobuf.messages3.AudioProto;
import com.jaltabex.modules.protobuf.messages3.ComplexEnvelopeProto;
import com.jaltabex.modules.protobuf.messages3.ContentProto;
import com.jaltabex.modules.protobuf.messages3.ContentProto2;
import com.jaltabex.modules.protobuf.messages3.DeviceStatsProto;
import com.jaltabex.modules.protobuf.messages3.FilePartMessage;
import com.jaltabex.modules.protobuf.messages3.IntValueProto;
import com.jaltabex.modules.protobuf.messages3.ItemListProto;
import com.jaltabex.modules.protobuf.messages3.LabelProto;
import com.jaltabex.modules.protobuf.messages3.LabelledItemHolder;
import com.jaltabex.modules.protobuf.messages3.MediaAccountListProto;
import com.jaltabex.modules.protobuf.messages3.PullEnableCreateMessages;
import com.jaltabex.modules.protobuf.messages3.StringPairProto;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaAccountManager {
    /**
     * Cached account. Null means it is not loaded yet or no account exists. getAccountItem fills
     * it from preferences on demand, and setAccountItem replaces it and persists it.
     */
    private MediaAccountItem accountItem;
    /**
     * Retries already scheduled by pullMediaAccount after errors; the field is shared by every
     * call on this instance.
     */
    private int pullRetryCount = 0;
    /**
     * Retries already scheduled by pullEnableCreateConfig; the value also sets the delay before
     * the next retry.
     */
    private int enableCreateRetryCount = 0;

    /**
     * Wraps a whole file as one upload part: the caller's field name, an octet-stream type, the
     * file's own name and length, and all its bytes read into memory. A read failure throws
     * IOException, and every caller turns that into a business error before any request is sent.
     */
    private FilePartMessage.FilePartProto toFilePart(String fileName, File file) throws IOException {
        FilePartMessage.FilePartProto.FilePartBuilder builder = FilePartMessage.FilePartProto.newBuilder();
        builder.setFieldName(fileName);
        builder.setContentType("application/octet-stream");
        builder.setFileName(file.getName());
        builder.setFileSize(file.length());
        builder.setContent(ByteString.readFrom(new FileInputStream(file)));
        return builder.build();
    }

    /**
     * Fetches stats for the current user's uid and applies them to the media account held by
     * AccountManager's user info, not to this class's field; nothing is written to preferences
     * here. If that account is null the update is skipped, and errors are ignored.
     */
    private void refreshMediaAccount() {
        AccountRequests.fetchMediaInfo(AccountManager.getInstance().getUserInfo().getUid(), new BaseCallback<DeviceStatsProto.DeviceStats>() {
            @Override
            public void onSuccess(DeviceStatsProto.DeviceStats response) {
                MediaAccountItem accountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
                if (accountItem != null) {
                    accountItem.updateByMediaHomeApi(response);
                }
            }

            @Override
            public void onError(UnitedException e) {

            }
        });
    }

    /**
     * The user's media account, or null when there is none (same as getAccountItem).
     */
    @Nullable
    public MediaAccountItem getMediaAccount() {
        return getAccountItem();
    }

    /**
     * The media account id the user acts as (its wid); empty when there is no account.
     */
    public String getMediaId() {
        return getAccountId();
    }

    /**
     * The user's id towards the backend: the media account id; empty when there is no account.
     */
    public String getUid() {
        return getAccountId();
    }

    /**
     * True once a token and union id are stored.
     */
    public boolean hasLogin() {
        return AccountManager.getInstance().isReady();
    }

    /**
     * True when the user has a media account.
     */
    public boolean isMediaCreated() {
        return !TextUtils.isEmpty(getAccountId());
    }

    /**
     * Pulls the media account again, e.g. after the token was renewed.
     */
    public void refreshAccount(final BaseCallback<List<MediaAccountItem>> callback) {
        pullMediaAccount(callback);
    }

    /**
     * Returns an empty string, never null, when no account is stored; isMediaCreated and
     * getMediaState rely on that check.
     */
    public String getAccountId() {
        MediaAccountItem mediaAccount = getAccountItem();
        if (mediaAccount == null)
            return "";
        return mediaAccount.getAccountId();
    }

    /**
     * Local change only, with no request sent. The sex is stored as its decimal string, so 1
     * becomes "1". Without a stored account nothing happens.
     */
    public void updateSex(int sex) {
        MediaAccountItem accountItem = getAccountItem();
        if (accountItem != null) {
            accountItem.setSex(String.valueOf(sex));
            saveAccountItem();
        }
    }

    /**
     * Sends the user's uid in title and the mode in count. The enabled value of the returned flag
     * is passed to the callback unchanged, and neither the stored account nor the local youth mode
     * is touched.
     */
    public void updateYouthMode(int youthTeensMode, final BaseCallback<Boolean> callback) {
        LogUtils.debug("updateYouthMode:: start");
        ItemMessages.ItemInfo.Builder builder = ItemMessages.ItemInfo.newBuilder();
        builder.setTitle(AccountManager.getInstance().getUserInfo().getUid());
        builder.setCount(youthTeensMode);
        builder.setDetail(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytes("66642111", builder.build().toByteArray(), new ProtobufCallback<Boolean>() {
            @Override
            public Boolean parseBusiness(PacketResult packetResult) {
                FlagMessages.FlagInfo resultInfo = FlagMessages.FlagInfo.parseBytes(packetResult.getPayload());
                return resultInfo.isEnabled();
            }

            @Override
            public void onSuccess(Boolean enabled) {
                if (callback != null) {
                    callback.onSuccess(enabled);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Every replacement is persisted at once. Passing null writes an empty string, so a later load
     * finds no account.
     */
    public void setAccountItem(MediaAccountItem accountItem) {
        this.accountItem = accountItem;
        saveAccountItem();
    }

    /**
     * parseBusiness ignores the payload, so any request the transport reports as successful yields
     * true. The stored account is not updated here.
     */
    public void updateUserInfo(MediaProfileRequest request, final BaseCallback<Boolean> callback) {
        HttpHelper.postBytes("66642104", request.toProto().toByteArray(), new ProtobufCallback<Boolean>() {
            @Override
            public Boolean parseBusiness(PacketResult packetResult) {
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * The generic Content fields carry the profile: union id in source, name in title, sex as a
     * decimal string in url, introduction in subtitle, country in imageUrl, and the head image as
     * a file part.
     */
    public void createMediaAccount(CreateMediaResp.CreateMediaParam param, final BaseCallback<MediaAccountItem> callback) {
        ContentProto.Content.Builder builder = ContentProto.Content.newBuilder();
        builder.setSource(AccountManager.getInstance().getUnionId());
        builder.setTitle(param.getName());
        builder.setUrl(String.valueOf(param.getSex()));
        builder.setSubtitle(param.getIntroduce());
        builder.setImageUrl(param.getCountry());
        // If the image cannot be read, the callback gets a business error and nothing is posted.
        try {
            FilePartMessage.FilePartProto header = toFilePart("headImg", param.getHeadImg());
            builder.setHeadImg(header);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(UnitedException.businessException("图片不合法"));
            }
            return;
        }
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66642102", builder.build().toByteArray(), new ProtobufCallback<MediaAccountItem>() {
            @Override
            public MediaAccountItem parseBusiness(PacketResult packetResult) {
                AudioProto.Audio audio = AudioProto.Audio.parseFromBytes(packetResult.getPayload());
                MediaAccountItem accountItem = MediaAccountItem.fromCreateWineUserResponse(audio);
                return accountItem;
            }

            @Override
            public void onSuccess(MediaAccountItem accountItem) {
                // The account is stored and persisted before the callback runs, so inside the
                // callback getAccountItem and isMediaCreated already reflect it.
                setAccountItem(accountItem);
                if (callback != null) {
                    callback.onSuccess(accountItem);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Only uploads the image; the returned URLs are handed to the callback and are not written
     * into the stored account.
     */
    public void uploadAvatar(UploadMediaAvatarResp.AvatarUploadParam param, final BaseCallback<UploadMediaAvatarResp.Result.Data> callback) {
        ContentProto2.Content.ContentBuilder builder = ContentProto2.Content.newBuilder();
        builder.setLabel(param.getName());
        try {
            FilePartMessage.FilePartProto headImg = toFilePart("headImg", param.getFile());
            builder.setBody(headImg);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(UnitedException.businessException("图片不合法"));
            }
            return;
        }
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        HttpHelper.postBytes("66642103", builder.build().toByteArray(), new ProtobufCallback<UploadMediaAvatarResp.Result.Data>() {
            @Override
            public UploadMediaAvatarResp.Result.Data parseBusiness(PacketResult packetResult) {
                // The key of the returned pair becomes headImgUrl and its value becomes
                // headIconUrl.
                StringPairProto.StringPair stringPair = StringPairProto.StringPair.parseFromBytes(packetResult.getPayload());
                UploadMediaAvatarResp.Result.Data data = new UploadMediaAvatarResp.Result.Data();
                data.headIconUrl = stringPair.getValue();
                data.headImgUrl = stringPair.getKey();
                return data;
            }

            @Override
            public void onSuccess(UploadMediaAvatarResp.Result.Data accountItem) {
                if (callback != null) {
                    callback.onSuccess(accountItem);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * The file is read before the envelope is built, so a read failure returns early with a
     * business error. On success the callback receives the label string from the response.
     */
    public void uploadCover(UploadMediaCoverResp.CoverUploadParam param, final BaseCallback<String> callback) {
        FilePartMessage.FilePartProto headImg;
        try {
            headImg = toFilePart("coverImg", param.getFile());
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(UnitedException.businessException("图片不合法"));
            }
            return;
        }
        ComplexEnvelopeProto.ComplexEnvelope.ComplexEnvelopeBuilder builder = ComplexEnvelopeProto.ComplexEnvelope.newBuilder();
        builder.setTitle(param.getName());
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        builder.setBody(headImg);
        HttpHelper.postBytes("66642105", builder.build().toByteArray(), new ProtobufCallback<String>() {
            @Override
            public String parseBusiness(PacketResult packetResult) {
                LabelProto.Label itemInfo = LabelProto.Label.parseFromBytes(packetResult.getPayload());
                return itemInfo.getLabel();
            }

            @Override
            public void onSuccess(String accountItem) {
                if (callback != null) {
                    callback.onSuccess(accountItem);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Requests the accounts bound to the union id. Only the first returned item is used, and an
     * empty answer clears the stored account.
     */
    public void pullMediaAccount(final BaseCallback<List<MediaAccountItem>> callback) {
        MediaAccountListProto.MediaAccountList.MediaAccountListBuilder builder = MediaAccountListProto.MediaAccountList.newBuilder();
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        builder.setUnionId(AccountManager.getInstance().getUnionId());

        HttpHelper.postBytes("66642106", builder.build().toByteArray(), new ProtobufCallback<ItemListProto.ItemList>() {
            @Override
            public ItemListProto.ItemList parseBusiness(PacketResult packetResult) {
                return ItemListProto.ItemList.parseFromBytes(packetResult.getPayload());
            }

            @Override
            public void onSuccess(ItemListProto.ItemList response) {
                // An empty or missing list clears the stored account and reports an empty list to
                // the callback.
                if (response == null || response.getItemsCount() <= 0) {
                    setAccountItem(null);
                    if (callback != null) {
                        callback.onSuccess(new ArrayList<MediaAccountItem>());
                    }
                    return;
                }
                // The account is stored before the change event is posted, so any handler that
                // reads getAccountItem sees the new item. The event carries the id of that new
                // item.
                MediaAccountItem mediaAccount = MediaAccountItem.fromCreateWineUserResponse(response.getItems(0));
                String oldAccountId = mediaAccount.getAccountId();
                setAccountItem(mediaAccount);
                EventBus.getDefault().post(new UserMediaChangeEvent(oldAccountId));
                // Youth mode is pushed to VideoSdk only when the account's nonage mode differs
                // from the value AppEnvironment holds. For example, account 1 with saved 0 calls
                // setYouthMode(1); equal values skip the call.
                int mediaMode = mediaAccount.getNonage_mode();
                int saveYouthMode = AppEnvironment.getInstance().getAccountState();
                if (saveYouthMode != mediaMode) {
                    VideoSdk.setYouthMode(mediaMode);
                }
                // Starts the stats fetch after storing the account; the callback below does not
                // wait for it.
                refreshMediaAccount();
                if (callback != null) {
                    List<MediaAccountItem> list = new ArrayList<>();
                    list.add(mediaAccount);
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onError(UnitedException e) {
                // retry up to two times before reporting the error
                if (pullRetryCount < 2) {
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullMediaAccount(callback);
                            pullRetryCount++;
                        }
                    }, 500L);
                } else {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }

            }
        });
    }

    /**
     * Writes the same URL into the header, head image and head icon fields, then persists the
     * account; no request is sent.
     */
    public void updateHeadImage(String url) {
        MediaAccountItem accountItem = getAccountItem();
        accountItem.setHeader(url);
        accountItem.setHeadImgUrl(url);
        accountItem.setHeadIconUrl(url);
        saveAccountItem();
    }

    /**
     * A null or empty name fails locally with a business error and nothing is sent. A server
     * answer of 1 maps to true and any other value, such as 0, to false. The stored name is
     * changed separately through updateName.
     */
    public void updateNickname(String name, final BaseCallback<Boolean> callback) {
        if (TextUtils.isEmpty(name)) {
            if (callback != null) {
                callback.onError(UnitedException.businessException("昵称不能为空"));
            }
            return;
        }
        LabelledItemHolder.LabelledItem.LabelledItemBuilder builder = LabelledItemHolder.LabelledItem.newBuilder();
        builder.setLabel(name);
        builder.setDetail(VideoConfig.newVideoTabRequest(""));

        HttpHelper.postBytes("66642101", builder.build().toByteArray(), new ProtobufCallback<Integer>() {
            @Override
            public Integer parseBusiness(PacketResult packetResult) {
                IntValueProto.IntValue response = IntValueProto.IntValue.parseBytes(packetResult.getPayload());
                return response.getValue();
            }

            @Override
            public void onSuccess(Integer result) {
                if (callback != null) {
                    callback.onSuccess(result == 1);
                }
            }

            @Override
            public void onError(UnitedException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Persisted flag read by isEnableCreate and, through it, by getMediaState.
     */
    public void setEnableCreate(boolean enable) {
        PreferenceUtils.putBoolean("KEY_ENABLE_CREATE", enable);
    }

    @Nullable
    public MediaAccountItem getAccountItem() {
        if (accountItem == null) {
            String modelJson = PreferenceUtils.getString4("KEY_VIDEO_SDK_MEDIA_MODEL", "");
            if (!TextUtils.isEmpty(modelJson)) {
                try {
                    accountItem = new Gson().fromJson(modelJson, MediaAccountItem.class);
                } catch (Throwable e) {
                    LogUtils.error(e.toString());
                }
            }
        }
        return accountItem;
    }

    /**
     * Synchronized on this manager; the new name is persisted right away.
     */
    public synchronized void updateName(String mediaName) {
        MediaAccountItem accountItem = getAccountItem();
        accountItem.setName(mediaName);
        saveAccountItem();
    }

    /**
     * Serializes the field as it stands to JSON. A null field writes an empty string, which
     * getAccountItem treats as no account.
     */
    public void saveAccountItem() {
        if (accountItem != null) {
            PreferenceUtils.putString("KEY_VIDEO_SDK_MEDIA_MODEL", new Gson().toJson(accountItem));
        } else {
            PreferenceUtils.putString("KEY_VIDEO_SDK_MEDIA_MODEL", "");
        }
    }

    /**
     * When no value is stored, the default comes from VideoConfig.isLxsphChannel().
     */
    public boolean isEnableCreate() {
        return PreferenceUtils.getBoolean2("KEY_ENABLE_CREATE", VideoConfig.isLxsphChannel());
    }

    /**
     * Returns 3 when creation is disabled, 0 when there is no account or its id is empty, 1 when
     * the account state is 0, and 3 for any other state. For example, with creation enabled and an
     * account in state 2, the result is 3.
     */
    public int getMediaState() {
        if (!isEnableCreate()) {
            return 3;
        }
        MediaAccountItem accountItem = getAccountItem();
        if (accountItem == null || TextUtils.isEmpty(accountItem.getAccountId())) {
            return 0;
        }
        if (accountItem.getState() == 0) {
            return 1;
        }
        return 3;
    }

    /**
     * A server value of 0 means enabled and anything else means disabled. The result is persisted
     * and posted as a BooleanFlagEvent.
     */
    public void pullEnableCreateConfig() {
        LogUtils.debug("pullEnableCreateMediaConfigFromNet:: start");
        PullEnableCreateMessages.PullEnableCreateProto.PullEnableCreateBuilder builder = PullEnableCreateMessages.PullEnableCreateProto.newBuilder();
        builder.setHeader(VideoConfig.newVideoTabRequest(""));
        builder.setUnionId(AccountManager.getInstance().getUnionId());
        HttpHelper.postBytes("66642100", builder.build().toByteArray(), new ProtobufCallback<Boolean>() {
            @Override
            public Boolean parseBusiness(PacketResult packetResult) {
                IntValueProto.IntValue intValue = IntValueProto.IntValue.parseBytes(packetResult.getPayload());
                return intValue.getValue() == 0;
            }

            @Override
            public void onSuccess(Boolean enabled) {
                setEnableCreate(enabled);
                EventBus.getDefault().post(new BooleanFlagEvent(enabled));
            }

            @Override
            public void onError(UnitedException e) {
                // retry up to two times with a growing delay, then disable creation
                if (enableCreateRetryCount < 2) {
                    // The counter rises before scheduling, so the delay grows: the first failure
                    // waits 1000 ms and the second waits 2000 ms. The third failure stores false
                    // and posts a false event.
                    enableCreateRetryCount++;
                    BLTaskMgr.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullEnableCreateConfig();
                        }
                    }, enableCreateRetryCount * 1000);
                } else {
                    setEnableCreate(false);
                    EventBus.getDefault().post(new BooleanFlagEvent(false));
                }
            }
        });
    }
}

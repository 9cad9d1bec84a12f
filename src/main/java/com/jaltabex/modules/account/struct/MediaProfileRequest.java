/*
 * Builds a PageInfo protobuf message from the public profile fields, putting uid in the first text
 * slot and the other fields in fixed later slots.
 */
package com.jaltabex.modules.account.struct;

import android.text.TextUtils;

import com.jaltabex.environment.VideoConfig;
import com.jaltabex.modules.protobuf.messages3.PageInfoProto;

public class MediaProfileRequest {

    public String uid;
    /**
     * Null means the sex is not sent at all, unlike a primitive int that would always send a
     * value.
     */
    public Integer sex = null;
    public String introduce;
    public String avatarUrl;
    public String name;

    /**
     * Slots are second for name, third for introduce, fourth for sex, fifth for avatarUrl. Empty
     * strings and a null sex are skipped, so those slots keep the builder's default.
     */
    public PageInfoProto.PageInfo toProto() {
        PageInfoProto.PageInfo.PageInfoBuilder builder = PageInfoProto.PageInfo.newBuilder();
        builder.setFirstText(uid);
        builder.setDetail(VideoConfig.newVideoTabRequest(""));
        if (!TextUtils.isEmpty(name)) {
            builder.setSecondText(name);
        }

        if (sex != null) {
            builder.setFourthText(String.valueOf(sex));
        }

        if (!TextUtils.isEmpty(introduce)) {
            builder.setThirdText(introduce);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            builder.setFifthText(avatarUrl);
        }

        return builder.build();
    }
}

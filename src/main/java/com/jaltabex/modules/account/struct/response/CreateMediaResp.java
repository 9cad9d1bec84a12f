/*
 * Groups the types used to create a media account: Result carries the server's code, message and
 * created MediaAccountItem, and CreateMediaParam holds the form inputs. toParamsMap turns those
 * inputs into string pairs, while the avatar file is read separately through getHeadImg.
 */
package com.jaltabex.modules.account.struct.response;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CreateMediaResp {

    @Keep
    public static class Result {

        public int resultCode;
        public String errorMsg;
        public MediaAccountItem data;
    }

    /**
     * The four-argument constructor leaves introduce null, and toParamsMap later sends that as an
     * empty string.
     */
    @Keep
    public static class CreateMediaParam {
        private String name;
        private String introduce;
        private int sex;
        private File headImg;

        private String country;

        public CreateMediaParam() {
        }

        public CreateMediaParam(File headImg, String name, int sex, String country) {
            this.headImg = headImg;
            this.name = name;
            this.sex = sex;
            this.country = country;
        }

        public CreateMediaParam(File headImg, String name, int sex, String introduce, String country) {
            this.headImg = headImg;
            this.name = name;
            this.sex = sex;
            this.introduce = introduce;
            this.country = country;
        }

        public String getCountry() {
            return StringUtils.toSafeString(country);
        }

        public File getHeadImg() {
            return headImg;
        }

        public String getIntroduce() {
            return StringUtils.toSafeString(introduce);
        }

        /**
         * Returns the raw value, unlike getCountry and getIntroduce, which pass theirs through
         * StringUtils.toSafeString.
         */
        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setHeadImg(File headImg) {
            this.headImg = headImg;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * sex is written as decimal text, for example 2 becomes "2". introduce becomes "" when
         * null or empty, while name and country go in unchanged and may be null. headImg is not in
         * the map.
         */
        public Map<String, String> toParamsMap() {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("sex", String.valueOf(sex));
            map.put("introduce", TextUtils.isEmpty(introduce)? "":introduce);
            map.put("country", country);
            return map;
        }
    }
}

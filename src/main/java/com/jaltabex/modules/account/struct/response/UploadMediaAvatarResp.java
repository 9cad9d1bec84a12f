/*
 * Groups the types used to upload an avatar: Result holds the server code, message and the two
 * returned image URLs, and AvatarUploadParam pairs a name with the file to send.
 */
package com.jaltabex.modules.account.struct.response;

import android.support.annotation.Keep;

import java.io.File;

@Keep
public class UploadMediaAvatarResp {

    @Keep
    public static class Result {
        public int resultCode;
        public String errorMsg;
        public Data data;

        @Keep
        public static class Data {
            public String headImgUrl;
            public String headIconUrl;

            /**
             * Prints both URLs quoted, so null values show as 'null'.
             */
            @Override
            public String toString() {
                return "Data{" +
                        "headImgUrl='" + headImgUrl + '\'' +
                        ", headIconUrl='" + headIconUrl + '\'' +
                        '}';
            }
        }
    }

    /**
     * Both values are fixed by the constructor and have no setters.
     */
    public static class AvatarUploadParam {
        private String name;
        private File file;

        public AvatarUploadParam(String name, File file) {
            this.file = file;
            this.name = name;
        }

        public File getFile() {
            return file;
        }

        public String getName() {
            return name;
        }
    }
}

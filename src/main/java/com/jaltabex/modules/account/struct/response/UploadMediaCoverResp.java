/*
 * Groups the types used to upload a cover image: Result holds the server code, message and the
 * returned coverUrl, and CoverUploadParam pairs a name with the file to send.
 */
package com.jaltabex.modules.account.struct.response;

import android.support.annotation.Keep;

import java.io.File;

@Keep
public class UploadMediaCoverResp {
    @Keep
    public static class Result {

        public int resultCode;
        public String errorMsg;
        public Data data;

        /**
         * Declared as an inner class rather than a static one, so each Data instance belongs to an
         * enclosing Result instance.
         */
        @Keep
        public class Data {
            public String coverUrl;
        }
    }

    /**
     * Both values are fixed by the constructor and have no setters.
     */
    public static class CoverUploadParam {
        private String name;
        private File file;

        public CoverUploadParam(String name, File file) {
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

/*
 * Holds the result code, error message and createSwitch value of a configuration response.
 */
package com.jaltabex.modules.account.struct.response;

import android.support.annotation.Keep;

@Keep
public class RequestConfigResp {

    public int resultCode;
    public String errorMsg;

    @Keep
    public static class Data {
        public int createSwitch;
    }
    public Data data;
}

/*
 * Reports whether the channel id from AppEnvironment equals "testing", compared with
 * StringUtils.equalsSafe.
 */
package com.jaltabex.videosdkdemo;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.utils.StringUtils;

public class TestingEnvironment {


    public static final boolean isTestEnvironment() {
        return StringUtils.equalsSafe(AppEnvironment.getManager().getChannelId(), "testing");
    }
}

/*
 * Static accessors for the codec's key material. Each getter calls
 * ServiceProvider.provideShareService() anew and returns one of its values, caching nothing here.
 */
package com.jaltabex.framework.codec;

import com.jaltabex.environment.ServiceProvider;

public class EnvConfig {

    public static String getAesKey() {
        return ServiceProvider.provideShareService().getAppKey();
    }

    public static String getAesIv() {
        return ServiceProvider.provideShareService().getChannelKey();
    }

    public static String getSignKey() {
        return ServiceProvider.provideShareService().getSecretKey();
    }

    public static String getDefaultKey() {
        return  ServiceProvider.provideShareService().getPageKey();
    }

    public static String getDefaultIv() {
        return  ServiceProvider.provideShareService().getAdKey();
    }

    public static String getDefaultSignKey() {
        return  ServiceProvider.provideShareService().getHostKey();
    }
}

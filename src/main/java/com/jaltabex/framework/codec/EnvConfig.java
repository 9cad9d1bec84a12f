package com.jaltabex.framework.codec;

import com.jaltabex.environment.ServiceProvider;

public class EnvConfig {

    public static String getAesKey() {
        return ServiceProvider.provideShareService().getAesKey();
    }

    public static String getAesIv() {
        return ServiceProvider.provideShareService().getAesIv();
    }

    public static String getSignKey() {
        return ServiceProvider.provideShareService().getSignKey();
    }

    public static String getDefaultKey() {
        return  ServiceProvider.provideShareService().getDefaultKey();
    }

    public static String getDefaultIv() {
        return  ServiceProvider.provideShareService().getDefaultIv();
    }

    public static String getDefaultSignKey() {
        return  ServiceProvider.provideShareService().getDefaultSignKey();
    }
}

/*
 * Reports as the version code the integer stored under the preference key "youth_mode", or 0 when
 * nothing is stored.
 */
package com.jaltabex.videosdkdemo.impl;

import com.jaltabex.appInterface.VersionProvider;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.wuji.annotations.Service;
import com.jaltabex.wuji.annotations.Singleton;

@Service
@Singleton
public class YouthModeService implements VersionProvider {

    @Override
    public int getVersionCode() {
        return PreferenceUtils.getInt2("youth_mode", 0);
    }
}

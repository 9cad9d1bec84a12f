/*
 * Works out device facts for the SDK: the channel from DeviceInfoProvider, which is turned into
 * "wg" when it is "w" and mobile data is enabled, and whether the SIM state is ready.
 */
package com.elbebex.auth.device2;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elbebex.auth.network.NetworkUtils;
import com.elbebex.auth.server.DeviceInfoProvider;

public class DeviceUtils2 {

    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        String channel = DeviceInfoProvider.getChannel(context);
        if (!TextUtils.isEmpty(channel)&&"w".equals(channel)){
            if (NetworkUtils.isMobileDataEnabled(context)){
                channel = "wg";
            }
        }
        return channel;
    }
    
    /**
     * 判断设备是否插入sim卡
     */
    public static boolean isSimReady(Context context) {
        // Any SIM state other than SIM_STATE_READY, such as absent or locked, gives false.
        int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        return TelephonyManager.SIM_STATE_READY == simState;
    }

}

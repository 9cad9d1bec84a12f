/*
 * Collects device identifiers into an untyped map under the keys "meid", "imei1" and "imei2". It
 * reads the system property "ril.gsm.imei" through reflection and falls back to TelephonyManager's
 * per-slot getImei(int) for values the property lacks. An exception stops the collection, and the
 * entries stored so far are returned.
 */
package com.jaltabex.videosdkdemo.ad;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * The map may be empty or partial; keys are added in the order meid, imei1, imei2, so a
     * failure midway leaves only the earlier ones.
     */
    public static Map getDeviceIds(Context context) {
        Map result = new HashMap();
        TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = "";

        try {
            // Reflection on android.os.SystemProperties reads a property; a value longer than 15
            // characters is treated as two comma-separated IDs.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String imei = (String) get.invoke(c, "ril.gsm.imei");
            device_id = tm.getDeviceId();
            result.put("meid",device_id);

            // If the runtime manager class has no getImei(int), the exception ends collection
            // after "meid" is stored.
            Method method = tm.getClass().getDeclaredMethod("getImei",int.class);
            // For these two models the property is skipped and slots 0 and 1 are queried directly.
            if (getModel().equals("PRO 6 Plus") || getModel().equals("M571C")){
                // String.valueOf turns a null slot result into the text "null" rather than a null
                // entry.
                String imei1 = String.valueOf(method.invoke(tm,0));
                String imei2 = String.valueOf(method.invoke(tm,1));
                result.put("imei1",imei1);
                result.put("imei2",imei2);
            }else{
                // Example: "A,B" with a total length over 15 fills both IDs from the property
                // without calling getImei.
                if (!TextUtils.isEmpty(imei) && imei.length() > 15){
                    //双卡
                    String[] arr = imei.split(",");
                    result.put("imei1",arr[0]);
                    result.put("imei2",arr[1]);
                }else if (!TextUtils.isEmpty(imei)){
                    String[] arr = imei.split(",");
                    if (arr != null && arr.length > 0){
                        result.put("imei1",arr[0]);
                        // A shorter value with no comma supplies only imei1, so slot 1 is queried
                        // for imei2.
                        if (arr.length > 1){
                            result.put("imei2",arr[1]);
                        }else{
                            String imei2 = String.valueOf(method.invoke(tm,1));
                            result.put("imei2",imei2);
                        }
                    }else{
                        String imei1 = String.valueOf(method.invoke(tm,0));
                        String imei2 = String.valueOf(method.invoke(tm,1));
                        result.put("imei1",imei1);
                        result.put("imei2",imei2);
                    }

                }else{
                    //双卡
                    String imei1 = String.valueOf(method.invoke(tm,0));
                    String imei2 = String.valueOf(method.invoke(tm,1));
                    // Reached when the property is empty or null: both IDs come from getImei slots
                    // 0 and 1.
                    result.put("imei1",imei1);
                    result.put("imei2",imei2);
                }
            }



        } catch (Exception e) {
            // Errors are only printed; the caller gets the partial map instead of an exception.
            e.printStackTrace();
        }
        return result;
    }
}

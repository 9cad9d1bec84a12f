/*
 * Static helpers shared across the app: a click throttle kept in one process-wide timestamp,
 * null-tolerant checks and accessors for lists, maps and arrays, unwrapping a View's context, and
 * package queries through PackageManager. Only the throttle keeps state, so every caller of
 * isRapidClick, including ThrottledClickListener and the dialog callbacks, shares the same 300 ms
 * window.
 */
package com.jaltabex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.jaltabex.utils.ui.helper.ToastUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    /**
     * Time in ms of the last click isRapidClick accepted; starting at 0 means the first call is
     * never rapid.
     */
    private static long lastClickTime = 0;

    /**
     * 快速点击
     */
    public static boolean isRapidClick() {
        long currentMillis = System.currentTimeMillis();
        // A click is rapid only if it is later than the stored time and less than 300 ms after it,
        // and rapid clicks leave the stamp unchanged, so the window is not extended. Example:
        // stamp 1000, a click at 1200 is rapid (200); a click at 1350 is accepted (350) and
        // becomes the stamp. A clock at or before the stamp also counts as accepted and resets it.
        if (lastClickTime < currentMillis && (currentMillis - lastClickTime < 300)) {
            return true;
        }
        lastClickTime = currentMillis;
        return false;
    }

    /**
     * True only for a non-null, non-empty list with 0 <= index < size.
     */
    public static boolean isValidIndex(List list, int index) {
        return !isCollectionEmpty(list) && index >= 0 && index < list.size();
    }

    /**
     * Also accepts index == size, the append position, but a null or empty list still gives false,
     * even for index 0.
     */
    public static boolean isValidInsertIndex(List list, int index) {
        return !isCollectionEmpty(list) && index >= 0 && index <= list.size();
    }



    public static <T> T getFirst(List<T> list) {
        if (isCollectionEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public static <T> T getItemAt(List<T> list, int index) {
        if (isCollectionEmpty(list)) {
            return null;
        }
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    public static boolean isCollectionEmpty(Collection list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isMapEmpty(Map map) {
        if (map == null || map.size() == 0) {
            return true;
        }
        return false;
    }
    public static boolean isArrayEmpty(Object[] datas) {
        if (datas == null || datas.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isStringArrayEmpty(String[] datas) {
        if (datas == null || datas.length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Null gives -1 rather than 0, so a missing list and an empty one differ.
     */
    public static int sizeOf(Collection list) {
        if (list == null) {
            return -1;
        }
        return list.size();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity; returns
     * null for a null view or when the chain ends at a context that is not a wrapper.
     */
    public static Activity getActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * 获取有效的Context，不可以获取的则返回null
     */
    public static Context getContextFromView(View view) {
        // Same walk as getActivity, but with no Activity found it falls back to the view's own
        // context, so null comes back only for a null view.
        if (view != null) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return view.getContext();
        }
        return null;
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, "com.sina.weibo");
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; the catch prints it and
     * pkgInfo stays null, giving false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pkgInfo != null;
    }

    /**
     * 打开第三方app
     *
     * @param packageName 启动页面的包名
     * @param failureTip  启动失败提示
     */
    public static void launchPackage(Context context, String packageName, String failureTip) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launchable
        // activity, and then only the toast is shown.
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showToast("" + StringUtils.toSafeString(failureTip));
            return;
        }
        context.startActivity(intent);
    }
}

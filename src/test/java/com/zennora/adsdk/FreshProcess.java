package com.zennora.adsdk;

import com.zennora.downloadlibrary.manager.DownloadManager2;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for every test but keeps static fields: the ad SDK's and
 * the download library's process singletons would stay bound to an earlier test's application
 * (its receivers, content resolver and files). This forgets them, as a new process would; also the
 * support FileProvider's static cache of path roots (an earlier test's files folder), which the
 * install step needs for this test's downloads.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() {
        try {
            clear(AdSdk.class.getDeclaredField("context"), AdSdk.getInstance());
            clear(DownloadManager2.class.getDeclaredField("instance"), null);
            clear(Class.forName("com.zennora.downloadlibrary.manager.DownloadManagerImpl").getDeclaredField("instance"), null);
            clear(Class.forName("com.zennora.downloadlibrary.DownloadWorker").getDeclaredField("instance"), null);
            Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Field field, Object owner) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(owner, null);
    }
}

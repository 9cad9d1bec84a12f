/*
 * The Builder writes straight into one private AdSdkConfig, and build fills the defaults into that
 * same object and returns it. Building twice therefore returns one shared instance, and a setter
 * called after build changes the config already handed out. Only the download folder is kept on
 * the Builder and wrapped into DownloadSettings at build time. The executor is not a setting at
 * all; getExecutor always returns ExecutorPool's shared instance.
 */
package com.zennora.adsdk;

import android.content.Context;
import android.os.Environment;

import com.zennora.adsdk.download.DownloadApi;
import com.zennora.adsdk.download.WifiDownloader;
import com.zennora.adsdk.executor.ExecutorPool;
import com.zennora.adsdk.image.GlideImageLoader;
import com.zennora.adsdk.image.ImageLoader;
import com.zennora.adsdk.info.AdInfoProvider;
import com.zennora.adsdk.listener.ConfigListener;
import com.zennora.adsdk.listener.ContextConfigListener;
import com.zennora.adsdk.report.AbstractEventReporter;
import com.zennora.adsdk.report.DefaultEventReporter;

/**
 * Settings of the own ad SDK, made by Builder. What the app leaves unset gets a default: the
 * logging event reporter, the Glide image loader, the download library's downloader and the
 * public Download folder for apks.
 */
public class AdSdkConfig {
    /**
     * getSdkVersion returns this value, and AdSdk.init logs it.
     */
    public static final String SDK_VERSION = "1.4.2";

    private AbstractEventReporter eventReporter;
    private AdInfoProvider adInfoProvider;
    private ImageLoader imageLoader;
    private DownloadApi downloader;
    /**
     * build always sets this field, so it is never null on a built config.
     */
    private DownloadSettings downloadSettings;
    private ConfigListener configListener;
    private ContextConfigListener contextConfigListener;
    /**
     * AdSdk.init passes this flag to AdLogger.setDebug.
     */
    private boolean debug;
    private boolean codeDebug;

    /**
     * The constructor is private, so the Builder makes the only instances.
     */
    private AdSdkConfig() {
    }

    public AbstractEventReporter getEventReporter() {
        return eventReporter;
    }

    public AdInfoProvider getAdInfoProvider() {
        return adInfoProvider;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DownloadApi getDownloader() {
        return downloader;
    }

    public DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public ContextConfigListener getContextConfigListener() {
        return contextConfigListener;
    }

    public ExecutorPool.ThreadPoolWrapper getExecutor() {
        return ExecutorPool.getInstance();
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Sends the ad requests to the test server. */
    public boolean isCodeDebug() {
        return codeDebug;
    }

    /** Where downloaded apks go: a folder name under the public external storage. */
    public static class DownloadSettings {
        private final String downloadDir;

        public DownloadSettings(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        public String getDownloadDir() {
            return downloadDir;
        }
    }

    public static class Builder {
        /**
         * The context is used only by build, to create the default reporter and downloader.
         */
        private final Context context;
        private final AdSdkConfig config = new AdSdkConfig();
        /**
         * The default is the Environment.DIRECTORY_DOWNLOADS folder name.
         */
        private String downloadDir = Environment.DIRECTORY_DOWNLOADS;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEventReporter(AbstractEventReporter eventReporter) {
            config.eventReporter = eventReporter;
            return this;
        }

        /**
         * This sets adInfoProvider. build gives it no default, so it stays null when unset, as do
         * the two listeners below.
         */
        public Builder setAdConfig(AdInfoProvider adInfoProvider) {
            config.adInfoProvider = adInfoProvider;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setCodeDebug(boolean codeDebug) {
            config.codeDebug = codeDebug;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder setDownloader(DownloadApi downloader) {
            config.downloader = downloader;
            return this;
        }

        public Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            // The value is wrapped into DownloadSettings as given, a null included.
            return this;
        }

        public Builder setConfigListener(ConfigListener configListener) {
            config.configListener = configListener;
            return this;
        }

        public Builder setContextConfigListener(ContextConfigListener contextConfigListener) {
            config.contextConfigListener = contextConfigListener;
            return this;
        }

        public AdSdkConfig build() {
            if (config.eventReporter == null) {
                // The default reporter gets the context as passed to the Builder, not its
                // application context.
                config.eventReporter = new DefaultEventReporter(context);
            }
            if (config.imageLoader == null) {
                config.imageLoader = new GlideImageLoader();
            }
            if (config.downloader == null) {
                // The downloader prefers the application context, so it does not keep an activity
                // that was passed as the Builder's context.
                config.downloader = new WifiDownloader(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context);
            }
            config.downloadSettings = new DownloadSettings(downloadDir);
            // The same object the setters wrote into is returned; it is not a copy.
            return config;
        }
    }
}

/*
 * Chooses the video backend environment and drives HttpDNS through DnsEventReporter.
 * setEnvironment writes the three endpoint URLs into VideoConfig statics and records whether the
 * environment is non-production. init must follow it, since it hands those URLs to the reporter
 * and picks the DNS server by the same flag. init, reportStatus, syncAccount and blockHost do
 * nothing unless isEnabled holds at the time of the call.
 */
package com.jaltabex.environment;

import android.content.Context;

import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.httpdns.DnsEventReporter;
import com.jaltabex.modules.httpdns.DnsNode;
import com.jaltabex.modules.httpdns.DnsServerConfig;
import com.jaltabex.utils.LogUtils;

import java.util.ArrayList;

public class VideoHostManager {
    /**
     * False until setEnvironment runs, so isDebugEnv reports production before any environment is
     * chosen.
     */
    private static boolean nonProdEnv;

    /**
     * Has no members, so it does not restrict the value: any int compiles.
     */
    @interface EnvironmentType {
    }

    /**
     * Any type other than 2 counts as non-production, even one with no URL branch: type 3 sets the
     * flag but leaves the URLs as they were, null on a first call.
     */
    public static void setEnvironment(@EnvironmentType int type) {
        // 2 为正式环境
        nonProdEnv = type != 2;
        if (type == 1) {
            VideoConfig.PB_URL = "https://pre-vgw.videohost.example/alps/fcompb.pgs";
            VideoConfig.CDS_URL = "https://vc30.feedcdn.example/feeds.sec";
            VideoConfig.SERVER_APK_DC_URL = "https://pre-vdc.videohost.example/api/op/activity.do";
        } else if (type == 0) {
            VideoConfig.PB_URL = "http://test-vgw.videohost.example/alps/fcompb.pgs";
            VideoConfig.CDS_URL = "http://testvc.feedcdn.example/feeds.sec";
            VideoConfig.SERVER_APK_DC_URL = "https://pre-vdc.videohost.example/api/op/activity.do";
        } else if (type == 2) {
            VideoConfig.PB_URL = "https://vbs.videoapp.example/alps/fcompb.pgs";
            VideoConfig.CDS_URL = "https://vc.videoapp.example/feeds.sec";
            VideoConfig.SERVER_APK_DC_URL = "https://vdc.videoapp.example/api/op/activity.do";
        }
        // The system property stub.url (e.g. http://localhost:PORT) points all three hosts at the
        // local stand-in server.
        String stubUrl = System.getProperty("stub.url");
        if (stubUrl != null && !stubUrl.isEmpty()) {
            VideoConfig.PB_URL = stubUrl + "/alps/fcompb.pgs";
            VideoConfig.CDS_URL = stubUrl + "/feeds.sec";
            VideoConfig.SERVER_APK_DC_URL = stubUrl + "/api/op/activity.do";
        }

        LogUtils.debug("VideoHost envirment:" + type);
        LogUtils.debug("VideoHost PB_URL:" + VideoConfig.PB_URL);
        LogUtils.debug("VideoHost CDS_URL:" + VideoConfig.CDS_URL);
        LogUtils.debug("VideoHost SERVER_APK_DC_URL:" + VideoConfig.SERVER_APK_DC_URL);
    }

    /**
     * Host list order is CDS, PB, APK DC; in a non-production environment the alternate request
     * URL and DnsServerConfig.serverAddresses are used, and the same flag goes to the reporter as
     * its debug argument before "app start" is reported.
     */
    public static void init(Context context, String platform, String appKey) {
        if (!isEnabled()) {
            return;
        }
        // 调用初始化
        ArrayList<String> list = new ArrayList<>();
        list.add(VideoConfig.CDS_URL);
        list.add(VideoConfig.PB_URL);
        list.add(VideoConfig.SERVER_APK_DC_URL);

        String requestUrl = "https://dnsserver.videohost.example";
        String[] serverAddresses = DnsServerConfig.releaseServerAddresses;
        if (isDebugEnv()) {
            requestUrl = "https://pre-dnsserver.videohost.example";
            serverAddresses = DnsServerConfig.serverAddresses;
        }
        DnsEventReporter.getInstance().init(context, list, "", platform, appKey, requestUrl, serverAddresses, isDebugEnv());
        reportStatus("app start");
    }

    public static void reportStatus(String status) {
        if (!isEnabled()) {
            return;
        }
        DnsEventReporter.getInstance().reportStatus(status);
    }

    /**
     * true maps to type 1 and false to type 2; type 0 is reachable only through setEnvironment.
     */
    public static void setEnvironmentByFlag(boolean isTesting) {
        setEnvironment(isTesting ? 1 : 2);
    }

    public static boolean isDebugEnv() {
        return nonProdEnv;
    }

    public static void syncAccount(){
        if (!isEnabled()) {
            return;
        }
        DnsEventReporter.getInstance().updateUnionId(AccountManager.getInstance().getUnionId());
    }

    public static void blockHost(String host){
        if (!isEnabled()) {
            return;
        }
        DnsEventReporter.getInstance().blockHost(host);
    }

    /**
     * Needs both the tracker ad key equal to B ignoring case and HttpDNS enabled in remote config;
     * evaluated on each call, so config changes affect later calls.
     */
    public static boolean isEnabled() {
        return "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getTrackerAdKey())
                && ConfigController.getInstance().isHttpDnsEnabled();
    }

    /**
     * Unlike the other reporter calls, this one skips isEnabled and always calls DnsEventReporter.
     */
    public static DnsNode[] resolveHost(String outsideHost) {
        return DnsEventReporter.getInstance().resolveHost(outsideHost);
    }
}

/*
 * One end-to-end test of HTTP DNS. It turns httpdns_switch on, wraps AdKeyHolder so the tracker
 * key reads "B" and reruns ConfigController init until VideoHostManager is enabled. It then
 * registers the cache provider and starts VideoHostManager, waiting until an answer for the local
 * server's host is stored. A download by name on a dead port proves that the resolved address is
 * used. After blocking the host, the answer is gone and only the real URL works. The finally block
 * restores the key provider and the switch, and waitFor drives the main looper while polling.
 */
package com.jaltabex.modules.httpdns;

import android.database.Cursor;
import android.os.Looper;

import com.jaltabex.appInterface.AdKeyProvider;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.HttpHelper;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.videosdkdemo.AppHost;
import com.jaltabex.videosdkdemo.impl.AdKeyHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.Backend;
import stub.server.BackendStore;
import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: with the host in test group B and the config switch on, the app's HTTP DNS init asks the
 * DNS server (the stand-in) for its hosts, stores the answers through VideoDNSCacheProvider, and
 * the clients' VideoDnsInterceptor sends requests to the resolved address; a host without an
 * answer goes by name.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {

    @Test
    public void resolvedAddressTakesTheRequestAndAHostWithoutAnswerGoesByName() throws Exception {
        AppHost host = new AppHost();
        BackendStore store = Backend.store();
        // The previous value is saved so that finally can put it back for other tests sharing the
        // backend store.
        String switchBefore = store.config("httpdns_switch");
        AdKeyProvider keys = AdKeyHolder.getInstance();
        try {
            store.putConfig("httpdns_switch", "1");
            // Replacing the static instance affects every caller of AdKeyHolder until finally
            // restores the original.
            AdKeyHolder.instance = groupB(keys);
            PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
            host.launch(null);
            host.settle(300);
            // config_update_time is zeroed before init runs again, so that init's fetch picks up
            // the httpdns_switch just stored.
            PreferenceUtils.putLong("config_update_time", 0L);
            ConfigController.getInstance().init();
            // waitFor gives up silently after 30 s, and the assertTrue that follows is what fails
            // the test then.
            waitFor(VideoHostManager::isEnabled);
            assertTrue(VideoHostManager.isEnabled());

            // the manifest's provider, as the system creates it at the process start
            Robolectric.setupContentProvider(VideoDNSCacheProvider.class, AppHost.app().getPackageName() + ".dns.VideoDNSCacheProvider");
            // The lookups that init starts store their answers through the provider, which is why
            // the provider is registered first.
            VideoHostManager.init(AppHost.app(), "android", "appkey");
            URI server = URI.create(StubServer.url());
            waitFor(() -> storedAnswer(server.getHost()) != null);
            DnsNode[] nodes = VideoHostManager.resolveHost(server.getHost());
            assertNotNull("no answer for " + server.getHost(), nodes);
            // nodes[0] carries the server's real port, which is what lets the port-1 URL below
            // still reach the server.
            assertEquals(server.getPort(), nodes[0].port);
            assertEquals("127.0.0.1:" + server.getPort(), storedAnswer(server.getHost()));

            byte[] bytes = "served through the resolved address".getBytes("UTF-8");
            store.putFile("dns_job.bin", bytes);
            File file = File.createTempFile("dns", ".bin");
            // nothing listens on port 1: only the resolved address (with the server's port) answers
            String byName = "http://" + server.getHost() + ":1/files/dns_job.bin";
            // download returns "ok" on success or the failure's errorType as text.
            assertEquals("ok", download(byName, file));
            assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

            // Blocking removes the answer both from the resolver and from the stored table, as the
            // two null checks show.
            VideoHostManager.blockHost(server.getHost());
            assertNull(VideoHostManager.resolveHost(server.getHost()));
            assertNull(storedAnswer(server.getHost()));
            // With no answer, the request goes by name to port 1, where nothing listens, and fails
            // with error type 3.
            assertEquals("3", download(byName, file));
            // The real URL still downloads, showing that only the name lookup was blocked and not
            // the host itself.
            assertEquals("ok", download(StubServer.url() + "/files/dns_job.bin", file));
            assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        } finally {
            AdKeyHolder.instance = keys;
            store.putConfig("httpdns_switch", switchBefore);
        }
    }

    /** The host's key provider, in test group B for HTTP DNS. */
    private static AdKeyProvider groupB(AdKeyProvider keys) {
        // Only getTrackerAdKey is overridden; every other method is forwarded to the wrapped
        // provider with the same arguments.
        return (AdKeyProvider) Proxy.newProxyInstance(AdKeyProvider.class.getClassLoader(), new Class<?>[]{AdKeyProvider.class},
                (proxy, method, args) -> "getTrackerAdKey".equals(method.getName()) ? "B" : method.invoke(keys, args));
    }

    private static String storedAnswer(String domain) {
        try (Cursor cursor = AppHost.app().getContentResolver().query(DnsCacheTable.getContentUri(),
                new String[]{"ip_list"}, "domain=?", new String[]{domain}, null)) {
            // Returns null when the provider gives no cursor or no row for the domain.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static String download(String url, File file) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        // Success or failure sets the result once, while progress reports are ignored.
        HttpHelper.downloadFile(url, file, new HttpHelper.DownloadListener2() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onProgress(float progress, long total, long fileSize) {
            }

            @Override
            public void onFailure2(int errorType, Throwable e) {
                result.set(String.valueOf(errorType));
            }
        });
        // If no callback fires within waitFor's 30 s, this returns null.
        waitFor(() -> result.get() != null);
        return result.get();
    }

    interface Condition {
        boolean met();
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each turn so posted callbacks run.
     * On timeout it returns without failing and leaves the caller's assertion to fail.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

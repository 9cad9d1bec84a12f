/*
 * Keeps address answers for the app's hosts in two concurrent maps, filled from stored rows at
 * init and from server replies after each throttled refresh, and hands them out through
 * resolveHost until they age out. A refresh runs as a BLTaskMgr background task. In it, fetch
 * builds the query from the host list and the identity fields, get tries the named server and then
 * each fixed address, and store parses the JSON, updates memory and bulk-inserts rows through the
 * content provider. blockHost removes a host from memory and storage and keeps it out of later
 * stores and loads. init has to run before refresh does anything, because context and the host
 * list start empty.
 */
package com.jaltabex.modules.httpdns;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltabex.utils.BLTaskMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HTTP DNS client for the app's own hosts. init() takes the URLs whose hosts are resolved and the
 * DNS server (requestUrl; serverAddresses are that server's own addresses, tried in turn when the
 * server cannot be reached by name). Answers are kept in memory and stored through
 * VideoDNSCacheProvider, so a restart begins with the last answers. resolveHost() gives the stored
 * addresses of a host, or null for an unknown or blocked host or an answer older than
 * ANSWER_MAX_AGE_MS. reportStatus() and report() send a status line to the server and refresh all
 * answers from its reply, at most once per MIN_REFRESH_INTERVAL_MS.
 *
 * Exchange with the server: GET {server}/httpdns?host=h1,h2&status=..&uhid=..&platform=..&appkey=..
 * answered by {"dns":[{"host":"h1","ips":["203.0.113.7:80",...],"area":".."}]}.
 *
 * With the system property "stub.url" set (the app's servers are stand-ins on this machine), the
 * server is that URL and the fixed server addresses are never used.
 */
public class DnsEventReporter {

    /**
     * 3,600,000 ms. Older answers stay in the maps, but resolveHost treats them as absent.
     */
    static final long ANSWER_MAX_AGE_MS = 60 * 60 * 1000L;
    /**
     * 30,000 ms. After a refresh at t=0, a call at t=10s returns without a request, and one at
     * t=30s goes ahead.
     */
    static final long MIN_REFRESH_INTERVAL_MS = 30 * 1000L;

    private static volatile DnsEventReporter instance;

    /**
     * Concurrent because the background store writes here while callers read through resolveHost.
     */
    private final Map<String, DnsNode[]> answers = new ConcurrentHashMap<>();
    /**
     * Millis when each host's answer was stored or loaded. This is the only input to the age
     * check.
     */
    private final Map<String, Long> answerTimes = new ConcurrentHashMap<>();
    /**
     * Checked by resolveHost, store and loadStoredAnswers. No method of this class removes a host
     * from it.
     */
    private final Set<String> blockedHosts = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Distinct hosts from init's URLs, in order. They are joined with commas into the query and
     * rebuilt on each init.
     */
    private final List<String> hosts = new ArrayList<>();

    private Context context;
    private String unionId = "";
    private String platform = "";
    private String appKey = "";
    private String requestUrl;
    private String[] serverAddresses = new String[0];
    /**
     * Start time of the last refresh that went ahead, or 0 before any. It is read and set under
     * the instance lock in refresh.
     */
    private volatile long lastRefreshTime;

    /**
     * Lazy double-checked singleton. The volatile field makes other threads see a fully built
     * instance.
     */
    public static DnsEventReporter getInstance() {
        if (instance == null) {
            synchronized (DnsEventReporter.class) {
                if (instance == null) {
                    instance = new DnsEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Null identity strings become empty so the query never carries "null". The application
     * context is kept so the singleton does not hold on to an activity.
     */
    public synchronized void init(Context context, List<String> urls, String unionId, String platform, String appKey,
                                  String requestUrl, String[] serverAddresses, boolean debug) {
        this.context = context.getApplicationContext();
        this.unionId = unionId != null ? unionId : "";
        this.platform = platform != null ? platform : "";
        this.appKey = appKey != null ? appKey : "";
        this.requestUrl = requestUrl;
        this.serverAddresses = serverAddresses != null ? serverAddresses : new String[0];
        VideoDnsLog.setDebugEnabled(debug);
        hosts.clear();
        if (urls != null) {
            for (String url : urls) {
                String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
                if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        }
        // Stored rows load for any host, not only those in the new list, unless the host is
        // blocked.
        loadStoredAnswers();
    }

    /**
     * Read by the next fetch, so the change shows up in the next query.
     */
    public void updateUnionId(String unionId) {
        this.unionId = unionId != null ? unionId : "";
    }

    /**
     * The host is no longer resolved here: its answer is dropped, so requests to it go by name.
     */
    public void blockHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Added before the maps are cleared, so later stores and loads skip the host.
        blockedHosts.add(host);
        answers.remove(host);
        answerTimes.remove(host);
        Uri uri = contentUri();
        if (uri != null) {
            try {
                // Removing the stored row keeps the next init's load from bringing the answer
                // back.
                context.getContentResolver().delete(uri, "domain=?", new String[]{host});
            } catch (Exception e) {
                VideoDnsLog.logError("DnsEventReporter", "delete failed", e);
            }
        }
    }

    public DnsNode[] resolveHost(String host) {
        if (TextUtils.isEmpty(host) || blockedHosts.contains(host)) {
            return null;
        }
        Long time = answerTimes.get(host);
        // Stored at 1,000,000 and read at 4,600,001, the difference is 3,600,001, which is over
        // the limit, so the result is null. At a difference of exactly 3,600,000 the answer is
        // still returned.
        if (time == null || System.currentTimeMillis() - time > ANSWER_MAX_AGE_MS) {
            return null;
        }
        return answers.get(host);
    }

    public void reportStatus(String status) {
        refresh(status);
    }

    public void report(String event) {
        VideoDnsLog.logInfo("DnsEventReporter", event);
        refresh(event);
    }

    private void refresh(final String status) {
        // Before init, or with no hosts, nothing is sent and lastRefreshTime stays unchanged, so
        // the first call after init is not throttled.
        if (context == null || hosts.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The check and the stamp share one lock, so only one caller per interval starts a
        // request. The stamp is taken when the request starts, so a failed request still holds off
        // refreshes for 30 s.
        synchronized (this) {
            if (now - lastRefreshTime < MIN_REFRESH_INTERVAL_MS) {
                return;
            }
            lastRefreshTime = now;
        }
        BLTaskMgr.executeRequest(new BLTaskMgr.NamedTask("DnsEventReporter") {
            @Override
            public void run() {
                fetch(status);
            }
        });
    }

    private void fetch(String status) {
        // Every value is URL-encoded, so hosts a.example and b.example go out as
        // host=a.example%2Cb.example.
        StringBuilder query = new StringBuilder("/httpdns?host=");
        try {
            query.append(URLEncoder.encode(TextUtils.join(",", hosts), "UTF-8"));
            query.append("&status=").append(URLEncoder.encode(status != null ? status : "", "UTF-8"));
            query.append("&uhid=").append(URLEncoder.encode(unionId, "UTF-8"));
            query.append("&platform=").append(URLEncoder.encode(platform, "UTF-8"));
            query.append("&appkey=").append(URLEncoder.encode(appKey, "UTF-8"));
        } catch (Exception e) {
            // If encoding fails, no request is made.
            return;
        }
        // When set, the stub URL replaces both the named server and the fixed addresses.
        String stubUrl = System.getProperty("stub.url");
        String answer;
        if (!TextUtils.isEmpty(stubUrl)) {
            answer = get(stubUrl + query, null);
        } else {
            answer = TextUtils.isEmpty(requestUrl) ? null : get(requestUrl + query, null);
            String serverHost = TextUtils.isEmpty(requestUrl) ? null : Uri.parse(requestUrl).getHost();
            for (int i = 0; answer == null && i < serverAddresses.length; i++) {
                String scheme = requestUrl.startsWith("https") ? "https://" : "http://";
                answer = get(scheme + serverAddresses[i] + query, serverHost);
            }
        }
        // A failed reply leaves existing answers as they are, and their age keeps growing.
        if (answer != null) {
            store(answer);
        }
    }

    /**
     * Returns the body as UTF-8 text, or null on a non-200 status or any exception.
     */
    private String get(String url, String hostHeader) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (hostHeader != null) {
                // The URL holds an address, so the Host header carries the server's name.
                conn.setRequestProperty("Host", hostHeader);
                if (conn instanceof HttpsURLConnection) {
                    // Reached by address, so the certificate is checked against the server's name.
                    final String expectedHost = hostHeader;
                    ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // The hostname argument (the address) is ignored, and the certificate
                            // is checked against the server's name instead.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(expectedHost, session);
                        }
                    });
                }
            }
            // Limits the connect, and each read, to 5 s before the next address is tried.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != 200) {
                VideoDnsLog.logInfo("DnsEventReporter", "http " + conn.getResponseCode() + " " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            VideoDnsLog.logError("DnsEventReporter", "request failed " + url, e);
            return null;
        } finally {
            // Disconnects on every path, including the early returns and exceptions.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void store(String answer) {
        List<ContentValues> rows = new ArrayList<>();
        // Every host in one reply gets the same timestamp.
        long now = System.currentTimeMillis();
        try {
            JSONArray list = new JSONObject(answer).optJSONArray("dns");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                String host = item.optString("host");
                JSONArray ips = item.optJSONArray("ips");
                if (TextUtils.isEmpty(host) || ips == null || blockedHosts.contains(host)) {
                    continue;
                }
                List<String> ipList = new ArrayList<>();
                for (int j = 0; j < ips.length(); j++) {
                    ipList.add(ips.getString(j));
                }
                // The addresses are joined and then parsed. A host with no usable entry is skipped
                // and keeps its previous answer.
                DnsNode[] nodes = toNodes(TextUtils.join(",", ipList));
                if (nodes.length == 0) {
                    continue;
                }
                // Memory is updated host by host. A JSON error partway through returns before
                // storage, so earlier hosts of that reply are in memory but not stored.
                answers.put(host, nodes);
                answerTimes.put(host, now);
                ContentValues values = new ContentValues();
                values.put("domain", host);
                values.put("ip_list", TextUtils.join(",", ipList));
                values.put("timestamp", now);
                values.put("area", item.optString("area"));
                rows.add(values);
            }
        } catch (Exception e) {
            VideoDnsLog.logError("DnsEventReporter", "bad answer", e);
            return;
        }
        Uri uri = contentUri();
        if (uri != null && !rows.isEmpty()) {
            try {
                // A storage failure is only logged, and the in-memory answers stay in place.
                context.getContentResolver().bulkInsert(uri, rows.toArray(new ContentValues[0]));
            } catch (Exception e) {
                VideoDnsLog.logError("DnsEventReporter", "store failed", e);
            }
        }
    }

    private void loadStoredAnswers() {
        Uri uri = contentUri();
        if (uri == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Columns are read by index in this projection's order: domain, ip_list, timestamp.
            cursor = context.getContentResolver().query(uri, new String[]{"domain", "ip_list", "timestamp"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String host = cursor.getString(0);
                DnsNode[] nodes = toNodes(cursor.getString(1));
                // No age check happens here. Old rows load with their stored timestamp, and
                // resolveHost then withholds them.
                if (!TextUtils.isEmpty(host) && nodes.length > 0 && !blockedHosts.contains(host)) {
                    answers.put(host, nodes);
                    answerTimes.put(host, cursor.getLong(2));
                }
            }
        } catch (Exception e) {
            VideoDnsLog.logError("DnsEventReporter", "load failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * "ip:port" entries joined by commas; an entry without a port gets 80.
     */
    static DnsNode[] toNodes(String ipList) {
        List<DnsNode> nodes = new ArrayList<>();
        if (!TextUtils.isEmpty(ipList)) {
            for (String entry : ipList.split(",")) {
                entry = entry.trim();
                if (entry.isEmpty()) {
                    continue;
                }
                DnsNode node = new DnsNode();
                int colon = entry.lastIndexOf(':');
                try {
                    node.host = colon > 0 ? entry.substring(0, colon) : entry;
                    node.port = colon > 0 ? Integer.parseInt(entry.substring(colon + 1)) : 80;
                } catch (NumberFormatException e) {
                    continue;
                }
                nodes.add(node);
            }
        }
        return nodes.toArray(new DnsNode[0]);
    }

    /**
     * Null until VideoDNSCacheProvider has been created (its authority is set then).
     */
    private Uri contentUri() {
        // context is null until init.
        if (context == null || VideoDNSCacheProvider.AUTHORITY == null) {
            return null;
        }
        return DnsCacheTable.getContentUri();
    }
}

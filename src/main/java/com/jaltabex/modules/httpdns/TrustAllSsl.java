/*
 * Supplies a hostname verifier and a helper that replaces an HTTPS connection's socket factory
 * with one built from this class's own trust manager.
 */
package com.jaltabex.modules.httpdns;

import android.annotation.SuppressLint;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAllSsl {

    /**
     * Despite its name, this verifier delegates to the platform default HttpsURLConnection
     * verifier, so its answer matches the default check for every hostname.
     */
    public static final HostnameVerifier allowAllHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private static final TrustManager[] trustAllManagers = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkClientTrusted(
                        X509Certificate[] certs, String authType) {
                    //empty
                }

                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkServerTrusted(
                        X509Certificate[] certs, String authType) {
                    //empty
                }
            }
    };


    /**
     * Returns the factory the connection had before the call, so a caller can put it back later.
     * The replacement is installed only if building the context succeeds.
     */
    public static SSLSocketFactory applyTrustAllSsl(HttpsURLConnection conn) {
        SSLSocketFactory socketFactory = conn.getSSLSocketFactory();
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // A null key manager array means the context offers no client certificates.
            context.init(null, trustAllManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = context.getSocketFactory();
            conn.setSSLSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

}

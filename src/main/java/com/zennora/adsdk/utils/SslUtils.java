/*
 * Builds a TLS socket factory whose trust manager hands every certificate check to the platform's
 * default X509 trust manager. It also supplies a hostname verifier that calls the default
 * HttpsURLConnection verifier.
 */
package com.zennora.adsdk.utils;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Returns null if the TLS context cannot be created or initialised. Passing null key managers
     * means no client certificate is offered.
     */
    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            // Install the trust manager that checks against the system trust store
            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManager[] trustManagers = new TrustManager[]{
                    new DefaultX509TrustManager()
            };
            sslContext.init(null, trustManagers, new SecureRandom());

            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
        }

        return factory;
    }

    /**
     * Each instance resolves its delegate once, at construction time.
     */
    public static class DefaultX509TrustManager implements X509TrustManager {

        private final X509TrustManager delegate = findDefaultTrustManager();

        /**
         * Initialising with a null KeyStore loads the system default trust store, and the first
         * X509 manager found is used. Null is returned if there is none or setup fails.
         */
        private static X509TrustManager findDefaultTrustManager() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager manager : tmf.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Without a delegate every chain is rejected, so a missing default trust manager
            // blocks connections instead of allowing them.
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No default trust manager available");
            }
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            if (delegate == null) {
                return new X509Certificate[0];
            }
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Looks up the default verifier on each call, so a default replaced later through
     * HttpsURLConnection.setDefaultHostnameVerifier is the one used.
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

}

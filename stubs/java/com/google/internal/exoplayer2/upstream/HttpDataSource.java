/*
 * Stand-in for the repackaged ExoPlayer's HttpDataSource (com.google.internal.exoplayer2.upstream.HttpDataSource:
 * base factory a_2, request properties c, errors), which no registry serves.
 */
package com.google.internal.exoplayer2.upstream;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends g {

    /** Request headers shared by the sources of one factory. */
    final class c {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> snapshot() {
            return new HashMap<>(properties);
        }
    }

    /** Base factory: a() hands b() the factory's request properties. */
    abstract class a_2 implements g.a_2 {

        private final c defaultRequestProperties = new c();

        @Override
        public final HttpDataSource a() {
            return b(defaultRequestProperties);
        }

        public final c getDefaultRequestProperties() {
            return defaultRequestProperties;
        }

        protected abstract HttpDataSource b(c defaultRequestProperties);
    }

    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }

        public HttpDataSourceException(IOException cause) {
            super(cause);
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}

/*
 * A completion hook; NoOpCallback is the default and does nothing.
 */
package com.jaltabex.framework.http;

public interface HttpTaskCallback {

    void onComplete();

    class NoOpCallback implements HttpTaskCallback{

        @Override
        public void onComplete() {

        }
    }

}

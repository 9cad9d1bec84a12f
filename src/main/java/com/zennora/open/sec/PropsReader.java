/*
 * Runs getprop and keeps its text in a static AtomicReference for about ten seconds, so repeated
 * readers such as FilteredPropsProvider reuse one shell call within that window. readSystemProps
 * is synchronized, so a concurrent caller waits and then finds the cached value instead of
 * starting another process. After each cached read, a background thread clears the cache after 10
 * s.
 */
package com.zennora.open.sec;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 收集Prop属性
 */
public final class PropsReader implements Collector {

    static AtomicReference<String> cachedProps = new AtomicReference<>();

    public static synchronized String readSystemProps() {
        String ret = cachedProps.get();
        // An empty cached string counts as a miss, so an empty getprop result reruns the command
        // on every call.
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }

        BufferedReader r = null;

        try {
            Process p = Runtime.getRuntime().exec("getprop");
            InputStreamReader reader = new InputStreamReader(p.getInputStream(), "UTF-8");
            r = new BufferedReader(reader);
            StringBuilder total = new StringBuilder();
            // a read failure keeps what was read so far
            try {
                for (String line; (line = r.readLine()) != null; ) {
                    total.append(line).append('\n');
                    // Past 40,960 chars the partial text is returned without being cached and
                    // without starting the clear timer, so the next call runs getprop again.
                    if (total.length() > 40960) {
                        Logger.warn("PROP too long!");
                        return total.toString();
                    }
                }
            } catch (Throwable ignored) {
            }

            String cont = total.toString();
            cachedProps.set(cont);

            try {

                // A failure to start the timer is ignored, and the value read is still returned.
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10000);    // 10s
                            cachedProps.set(null);
                        } catch (Throwable ig) {
                        }
                    }
                });

                th.start();
            } catch (Throwable ignored) {
            }

            return cont;
        } catch (Throwable t) {
        } finally {
            // Runs on every path, including the early return for overlong output.
            if (r != null) {
                try {
                    r.close();
                } catch (Throwable t) {
                }
            }
        }

        // Reached only when the process or its stream setup fails.
        return "-998";
    }

    @Override
    public String getTag() {
        return "p";
    }

    public String onp() {
        return readSystemProps();
    }


}

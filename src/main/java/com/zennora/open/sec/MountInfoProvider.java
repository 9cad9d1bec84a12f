/*
 * Collects four strings: the output of the mount command, /proc/mounts read through cat, and the
 * results of WKSec.k and WKSec.l. Each one is passed through StringCodec.encode and stored under
 * m1 to m4 of a JSON object. Every source catches its own failure and yields -998 instead, so one
 * failing source does not stop the others.
 */
package com.zennora.open.sec;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class MountInfoProvider implements Collector {


    private static String getSecK() {
        try {
            return WKSec.k();
        } catch (Throwable t) {
        }
        return "-998";
    }

    private static String getSecL() {
        try {
            return WKSec.l();
        } catch (Throwable t) {
        }
        return "-998";
    }

    /**
     * Joins every stdout line of mount with a newline. On any failure it returns -998, and any
     * output read before the error is discarded.
     */
    private static String readMountOutput() {

        BufferedReader r = null;

        try {
            Process p = Runtime.getRuntime().exec("mount");
            r = new BufferedReader(new InputStreamReader(p.getInputStream()));

            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line).append('\n');
            }
            return total.toString();
        } catch (Throwable t) {

        }

        return "-998";
    }

    private static String readProcMounts() {
        BufferedReader r = null;

        try {
            // Same reading pattern as readMountOutput, applied to /proc/mounts.
            Process p = Runtime.getRuntime().exec("cat /proc/mounts");
            r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line).append('\n');
            }
            return total.toString();

        } catch (Throwable t) {
            // ignore
        }

        return "-998";
    }

    @Override
    public String getTag() {
        return "m";
    }

    public String onM() {

        // The shared context serves only as a readiness check; none of the probes below use it.
        if (AppContext.context == null) {
            return null;
        }

        JSONObject ob = new JSONObject();
        JsonUtils.put(ob, "m1", StringCodec.encode(readMountOutput()));      // mount result
        JsonUtils.put(ob, "m2", StringCodec.encode(readProcMounts()));      // proc/mounts
        JsonUtils.put(ob, "m3", StringCodec.encode(getSecK()));      // sec-k
        JsonUtils.put(ob, "m4", StringCodec.encode(getSecL()));      // sec-l

        return ob.toString();
    }


}

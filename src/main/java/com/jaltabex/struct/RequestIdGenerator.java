/*
 * Builds request ids from the current millisecond time followed by a three-digit sequence taken
 * from a shared counter that cycles from 1 up to 999, then 0.
 */
package com.jaltabex.struct;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestIdGenerator {

    private static final AtomicInteger counter = new AtomicInteger();

    public static String nextRequestId() {
        int sequence = nextCounter();
        return formatId(currentTime(), sequence);
    }

    // 时间戳后补齐三位序号
    private static String formatId(long time, int sequence) {
        StringBuilder requestId = new StringBuilder(Long.toString(time));
        // Pads the sequence to three digits: 7 becomes 007, 42 becomes 042, and 999 stays 999.
        if (sequence <= 9) {
            requestId.append("00");
        } else if (sequence <= 99) {
            requestId.append("0");
        }
        requestId.append(sequence);

        return requestId.toString();
    }

    // 0..999 循环递增
    private static int nextCounter() {
        // Compare-and-set retry loop, so concurrent callers each get their own step; the first
        // call returns 1, and after 999 the counter wraps to 0.
        for (; ; ) {
            int current = counter.get();
            int next = (current < 999) ? current + 1 : 0;
            if (counter.compareAndSet(current, next))
                return next;
        }
    }

    private static long currentTime() {
        return System.currentTimeMillis();
    }
}

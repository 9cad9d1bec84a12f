/*
 * Plain mutable record of one report's counters, sizes and timestamps; all fields are public and
 * start at Java defaults, with state set explicitly to 0.
 */
package com.jaltabex.framework.DataReport;

/**
 * 上报记录类
 */

public class ReportRecord {
        public String key;

        public int count;

        public long startTime;

        public long endTime;

        public long duration;
        public int state = 0;
        public long offset;
        public long size;
        public long lastTime;
        public boolean enabled;
        public long sentTime;
        public long bytes;
        public int retryCount;
        public long totalTime;
}

/*
 * Writes log records to files on a dedicated HandlerThread. Callers build a LogBean and post it as
 * a message, and the looper thread formats it and appends it to a per-process file inside a
 * per-day directory. init must run first; until then handler is null and records are silently
 * dropped. The writer, directory and current path are touched only from handleMessage, so the
 * message queue serializes all file access. Files roll over at 16 MiB or when the day changes, and
 * the writer is closed after a minute without records.
 */
package com.jaltabex.utils.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.utils.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FLog {
    private static String processName;
    /**
     * Formats the timestamp of the record that opens a new file, and this becomes part of that
     * file's name.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyMMdd-HHmmss", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Started once, in init, and its looper drives LogHandler.
     */
    private static final HandlerThread logThread = new HandlerThread("FLog");
    private static Context appContext;

    private static Handler handler;

    private static final int MSG_INIT = 1;
    private static final int MSG_RECORD = 2;
    private static final int MSG_TIMER = 3;

    private static class LogHandler extends Handler {

        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_INIT prepares the directory, and MSG_RECORD appends one LogBean. MSG_TIMER is
            // the idle timeout that record schedules, and it closes the writer.
            switch (msg.what) {
                case MSG_INIT:
                    setup();
                    break;
                case MSG_RECORD:
                    LogBean logBean = (LogBean) msg.obj;
                    record(logBean, msg);
                    break;
                case MSG_TIMER:
                    release();
                    break;
                default:
                    break;
            }
        }
    }

    private static FileWriter logWriter;
    private static File logDir;
    private static String currentLogPath;

    private static class LogBean implements Serializable {
        /**
         * Captured when the bean is built on the caller's thread, so the written time is the
         * moment of the call, not when the looper thread handled it.
         */
        private final long time = System.currentTimeMillis();
        private String level;
        private String tag;
        private String msg;
        private Object[] args;
        private Throwable tr;

        public String toLogString() {
            StringBuilder sb = new StringBuilder();
            sb.append(timeFormat.format(time));
            sb.append(" ").append(level).append(" ");
            sb.append(tag).append(": ");
            // With args present, msg is treated as a format string. If formatting throws, the raw
            // message and args are written instead, so the record is not lost.
            if(args != null && args.length != 0) {
                try {
                    sb.append(String.format(msg, args));
                } catch (Throwable e) {
                    sb.append(msg).append("->").append(String.valueOf(args));
                }
            } else {
                sb.append(msg);
            }
            sb.append("\n");
            if (tr != null) {
                sb.append(Log.getStackTraceString(tr)).append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * Maps the android.util.Log level constants to bracketed tags; any other level returns without
     * recording. Unlike the fixed-level helpers, msg here may be a format string with args.
     */
    public static void logWithLevel(int level, String tag, String msg, Object... args) {
        LogBean log = new LogBean();
        log.tag = tag;
        log.msg = msg;
        log.args = args;
        if(level == Log.VERBOSE) {
            log.level = "[v]";
        } else if (level == Log.DEBUG) {
            log.level = "[d]";
        } else if (level == Log.INFO) {
            log.level = "[i]";
        } else if (level == Log.WARN) {
            log.level = "[w]";
        } else if (level == Log.ERROR) {
            log.level = "[e]";
        } else return;
        if (handler == null) {
            return;
        }
        // Cancelling the pending idle timeout keeps the writer open while records keep arriving;
        // record schedules it again after writing.
        handler.removeMessages(MSG_TIMER);
        Message message = handler.obtainMessage(MSG_RECORD, log);
        message.sendToTarget();
    }

    /**
     * Synchronized and guarded by appContext, so only the first call with a non-null context
     * starts the thread. HandlerThread.start throws if called twice.
     */
    public synchronized static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            logThread.start();
            handler = new LogHandler(logThread.getLooper());
            handler.sendEmptyMessage(MSG_INIT);
            processName = AppEnvironment.getProcessName(context);
            resolveProcessName();
        }
    }

    public static void logError(String tag, String message) {
        logErrorWithTrace(tag, message, null);
    }

    /**
     * Shared by the fixed-level helpers. They pass no format args, so msg is written verbatim.
     */
    private static void enqueueRecord(String tag, String level, String msg, Throwable tr) {
        LogBean log = new LogBean();
        log.tag = tag;
        log.level = level;
        log.msg = msg;
        log.tr = tr;
        if (handler != null) {
            handler.removeMessages(MSG_TIMER);
            Message message = handler.obtainMessage(MSG_RECORD, log);
            message.sendToTarget();
        }
    }

    public static void logErrorWithTrace(String tag, String message, Throwable tr) {
        enqueueRecord(tag, "[e]", message, tr);
    }

    public static void logWarn(String tag, String message) {
        logWarnWithTrace(tag, message, null);
    }

    public static void logWarnWithTrace(String tag, String message, Throwable tr) {
        enqueueRecord(tag, "[w]", message, tr);
    }

    public static void logInfo(String tag, String message) {
        logInfoWithTrace(tag, message, null);
    }

    public static void logInfoWithTrace(String tag, String message, Throwable tr) {
        enqueueRecord(tag, "[i]", message, tr);
    }

    public static void logDebug(String tag, String message) {
        logDebugWithTrace(tag, message, null);
    }

    public static void logDebugWithTrace(String tag, String message, Throwable tr) {
        enqueueRecord(tag, "[d]", message, tr);
    }

    public static void logVerbose(String tag, String message) {
        logVerboseWithTrace(tag, message, null);
    }

    public static void logVerboseWithTrace(String tag, String message, Throwable tr) {
        enqueueRecord(tag, "[v]", message, tr);
    }

    /**
     * Runs on the looper thread. It keeps the open writer unless the current file has reached 16
     * MiB or sits in a different day directory than this record's date. In that case it opens a
     * new timestamped file in append mode.
     */
    private static void record(LogBean log, Message message) {
        try {
            String text = log.toLogString();
            File day = new File(logDir, dayFormat.format(log.time));
            if (!day.exists()) {
                day.mkdirs();
            }
            if (!TextUtils.isEmpty(currentLogPath)) {
                File current = new File(currentLogPath);
                // The threshold is 1024 * 1024 * 16L = 16,777,216 bytes.
                if (current.length() >= 1024 * 1024 * 16L) { // file size larger than 16M
                    Log.d("BLLog_FLog", "changeFile too big");
                    StringUtils.closeQuietly(logWriter);
                    logWriter = null;
                } else {
                    // The parent directory's name is the yyyy-MM-dd date of the record that opened
                    // the file, so a record dated differently forces a new file.
                    if (!current.getParentFile().getName().equals(day.getName())) {
                        // day changed
                        Log.d("BLLog_FLog", "changeFile day change");
                        StringUtils.closeQuietly(logWriter);
                        logWriter = null;
                    }
                }
            }
            if (logWriter == null) {
                String fileName = processName + "_" + fileNameFormat.format(log.time) + ".txt";
                File logFile = new File(day, fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                logWriter = new FileWriter(logFile, true);
                currentLogPath = logFile.getAbsolutePath();
                Log.d("BLLog_FLog", "create logFile " + currentLogPath);
            }
            logWriter.write(text);
            logWriter.flush();
        } catch (Throwable e) {
            Log.e("BLLog_FLog", message.toString(), e);
            logWriter = null;
        }
        // Schedules the idle close 60 s after this record. A later record cancels it before
        // queueing, so the writer closes only after a quiet minute.
        handler.sendEmptyMessageDelayed(MSG_TIMER, 60 * 1000);
    }

    /**
     * Runs on the looper thread for MSG_INIT and creates the onlineLog directory under the app's
     * external files directory if it is absent.
     */
    private static void setup() {
        Log.d("BLLog_FLog", "MSG_INIT");
        if (logDir == null) {
            logDir = new File(appContext.getExternalFilesDir(null), "onlineLog");
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        } else {
            logDir.listFiles();
        }
    }

    /**
     * With logWriter null, the next record takes the create path and uses a new timestamped name,
     * so each idle gap starts a fresh file.
     */
    private static void release() {
        Log.d("BLLog_FLog", "MSG_TIMER");
        StringUtils.closeQuietly(logWriter);
        logWriter = null;
    }

    /**
     * Strips the package prefix and one leading ':' or '.', so package pkg with process pkg:push
     * gives "push". A process name equal to the package, a null name, or a name outside the
     * package falls back to "main".
     */
    private static void resolveProcessName() {
        if (processName != null && processName.startsWith(appContext.getPackageName())) {
            processName = processName.substring(appContext.getPackageName().length());
            if (processName.startsWith(":") || processName.startsWith(".")) {
                processName = processName.substring(1);
            }
            if (!TextUtils.isEmpty(processName)) {
                return;
            }
        }
        processName = "main";
    }
}

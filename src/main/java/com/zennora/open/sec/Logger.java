/*
 * Static logging facade. Every call is forwarded to broadcastTree, which passes it to each Tree in
 * the forest array. A Tree drops empty calls, formats the message, appends any stack trace, and
 * then calls its subclass hook logMessage. forest is package-visible and volatile, so a
 * replacement array becomes visible to all threads at once. While forest holds the initial empty
 * array, every call does nothing.
 */
package com.zennora.open.sec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Logger {

    /**
     * Shared zero-length array that serves as the initial forest.
     */
    private static final Tree[] emptyTrees = new Tree[0];
    private static final List<Tree> treeList = new ArrayList<>();

    /**
     * Each for-each loop reads the array once, so replacing forest during a broadcast does not
     * change the trees that broadcast reaches.
     */
    static volatile Tree[] forest = emptyTrees;

    /**
     * Overrides all ten public Tree log methods to forward them. Its own log and logMessage are
     * therefore never reached through them, and the AssertionError marks that path.
     */
    public static final Tree broadcastTree = new Tree() {

        @Override
        protected final void logMessage() {
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public final void verbose(String message, Object... args) {
            for (Tree tree : forest) {
                tree.verbose(message, args);
            }
        }

        @Override
        public final void verbose(Throwable t) {
            for (Tree tree : forest) {
                tree.verbose(t);
            }
        }

        @Override
        public final void verbose(Throwable t, String message, Object... args) {
            for (Tree tree : forest) {
                tree.verbose(t, message, args);
            }
        }

        @Override
        public final void debug(String message, Object... args) {
            for (Tree tree : forest) {
                tree.debug(message, args);
            }
        }

        @Override
        public final void debug(Throwable t, String message, Object... args) {
            for (Tree tree : forest) {
                tree.debug(t, message, args);
            }
        }

        @Override
        public final void wtf(String message, Object... args) {
            for (Tree tree : forest) {
                tree.wtf(message, args);
            }
        }

        @Override
        public final void wtf(Throwable t, String message, Object... args) {
            for (Tree tree : forest) {
                tree.wtf(t, message, args);
            }
        }

        @Override
        public final void e(Throwable t) {
            for (Tree tree : forest) {
                tree.e(t);
            }
        }

        @Override
        public final void i(String message, Object... args) {
            for (Tree tree : forest) {
                tree.i(message, args);
            }
        }

        @Override
        public final void w(String message, Object... args) {
            for (Tree tree : forest) {
                tree.w(message, args);
            }
        }

    };

    /**
     * Static entry points that delegate to broadcastTree.
     */
    public static void verbose(String message, Object... args) {
        broadcastTree.verbose(message, args);
    }

    public static void verbose(Throwable t, String message, Object... args) {
        broadcastTree.verbose(t, message, args);
    }

    public static void debug(String message, Object... args) {
        broadcastTree.debug(message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        broadcastTree.debug(t, message, args);
    }

    public static void wtf(String message, Object... args) {
        broadcastTree.wtf(message, args);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        broadcastTree.wtf(t, message, args);
    }

    public static void i(String message, Object... args) {
        broadcastTree.i(message, args);
    }

    public static void w(String message, Object... args) {
        broadcastTree.w(message, args);
    }

    /**
     * info and warn are aliases for i and w.
     */
    public static void info(String message, Object... args) {
        broadcastTree.i(message, args);
    }

    public static void warn(String message, Object... args) {
        broadcastTree.w(message, args);
    }

    /**
     * Base class for log sinks. Every public method funnels into the private log, which ends by
     * calling logMessage.
     */
    public abstract static class Tree {

        /**
         * Per-thread tag, read and cleared by getTag.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * Renders the full printStackTrace output, causes included, into a string.
         */
        private static String getStackTraceString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /**
         * An empty message counts as null. A null message without a throwable logs nothing, and
         * with a throwable the stack trace becomes the message. Otherwise the message goes through
         * String.format only when args is non-empty, so "100%" with no args is left as is. For
         * example, ("id=%d", 5) gives "id=5", followed by "\n" and the trace when t is set.
         */
        private void log(Throwable t, String message, Object... args) {
            String tag = getTag();

            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = getStackTraceString(t);
            } else {
                if (args.length > 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    message += "\n" + getStackTraceString(t);
                }
            }
            logMessage();
        }

        /**
         * Clearing after the read means a tag applies to one log call on this thread.
         */
        private String getTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        /**
         * Called once at the end of each log call that is not swallowed.
         */
        protected abstract void logMessage();

        public void verbose(String message, Object... args) {
            log(null, message, args);
        }

        /**
         * With no varargs, this passes an empty args array and a null message, so the stack trace
         * becomes the message.
         */
        public void verbose(Throwable t) {
            log(t, null);
        }

        public void verbose(Throwable t, String message, Object... args) {
            log(t, message, args);
        }

        public void debug(String message, Object... args) {
            log(null, message, args);
        }

        public void debug(Throwable t, String message, Object... args) {
            log(t, message, args);
        }

        public void wtf(String message, Object... args) {
            log(null, message, args);
        }

        public void wtf(Throwable t, String message, Object... args) {
            log(t, message, args);
        }

        public void e(Throwable t) {
            log(t, null);
        }

        public void i(String message, Object... args) {
            log(null, message, args);
        }

        public void w(String message, Object... args) {
            log(null, message, args);
        }

    }

}

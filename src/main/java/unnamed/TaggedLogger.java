/*
 * Wraps android Log so each message passes a loggability check on the logger's own tag and gets an
 * optional prefix, while the actual log call uses the caller's sub tag.
 */
package unnamed;

import android.util.Log;

public final class TaggedLogger {
    private final String tag;
    private final String messagePrefix;

    public TaggedLogger(String tag) {
        this(tag, null);
    }

    public TaggedLogger(String tag, String messagePrefix) {
        Checks.checkNotNull(tag, "log tag cannot be null");
        // Tags longer than 23 characters fail this check at construction.
        Checks.checkArgument(tag.length() <= 23,
                "tag \"%s\" is longer than the %d character maximum",
                tag, 23);

        this.tag = tag;
        // An empty prefix is stored as null, so withPrefix returns the message unchanged in both
        // cases.
        this.messagePrefix = (messagePrefix == null) || (messagePrefix.length() <= 0) ? null : messagePrefix;
    }

    private String withPrefix(String message) {
        if (messagePrefix == null) {
            return message;
        }

        return messagePrefix.concat(message);
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    public void debug(String subTag, String msg) {
        // The constructor tag, not subTag, decides loggability, so one tag's level gates all sub
        // tags.
        if (isLoggable(Log.DEBUG)) {
            Log.d(subTag, withPrefix(msg));
        }
    }

    public void error(String subTag, String msg, Throwable thr) {
        if (isLoggable(Log.ERROR)) {
            Log.e(subTag, withPrefix(msg), thr);
        }
    }

    public void verbose(String subTag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(subTag, withPrefix(msg));
        }
    }

    public void warning(String subTag, String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(subTag, withPrefix(msg));
        }
    }
}

/*
 * Stand-in for WebRTC's Logging (the am.webrtc build is not served by any registry): writes to
 * android.util.Log at or above the chosen severity.
 */
package am.webrtc;

import android.util.Log;

public class Logging {

    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    private static volatile Severity minSeverity = Severity.LS_INFO;

    private Logging() {
    }

    /** LS_NONE turns logging off. */
    public static void enableLogToDebugOutput(Severity severity) {
        minSeverity = severity;
    }

    public static void d(String tag, String message) {
        if (Severity.LS_INFO.compareTo(minSeverity) >= 0) {
            Log.d(tag, message);
        }
    }
}

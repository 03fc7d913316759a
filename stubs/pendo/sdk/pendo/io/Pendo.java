/*
 * Stand-in for the Pendo analytics SDK's public API (not served by any registry): setup,
 * sessions with visitor and account data, and tracked events are kept in memory only. Nothing is
 * sent anywhere and no guides are shown.
 */
package sdk.pendo.io;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Pendo {

    /** Setup options; callers pass null. */
    public static final class PendoOptions {
    }

    /** Oldest tracked events are dropped beyond this many, so a long-running app stays bounded. */
    private static final int MAX_EVENTS = 500;

    private static String appKey;

    private static boolean sessionActive;
    private static String visitorId;
    private static String accountId;
    private static final Map<String, Object> visitorData = new HashMap<>();
    private static final Map<String, Object> accountData = new HashMap<>();
    private static final ArrayDeque<TrackedEvent> events = new ArrayDeque<>();

    private Pendo() {
    }

    /**
     * Only the first call with a non-empty key takes effect; a missing key fails the setup, and
     * every later session call is then ignored.
     */
    public static synchronized void setup(Context context, String appKey, PendoOptions options,
            PendoPhasesCallbackInterface callback) {
        if (Pendo.appKey != null) {
            return;
        }
        if (context == null || appKey == null || appKey.isEmpty()) {
            if (callback != null) {
                callback.onInitFailed();
            }
            return;
        }
        Pendo.appKey = appKey;
        if (callback != null) {
            callback.onInitComplete();
        }
    }

    /**
     * Ends any running session and starts a new one. A null visitor id makes an anonymous visitor.
     * Ignored before setup.
     */
    public static synchronized void startSession(String visitorId, String accountId,
            Map<String, ?> visitorData, Map<String, ?> accountData) {
        if (appKey == null) {
            return;
        }
        endSession();
        Pendo.visitorId = visitorId != null ? visitorId : "anonymous-" + UUID.randomUUID();
        Pendo.accountId = accountId;
        if (visitorData != null) {
            Pendo.visitorData.putAll(visitorData);
        }
        if (accountData != null) {
            Pendo.accountData.putAll(accountData);
        }
        sessionActive = true;
    }

    /** Merges into the current visitor's data; ignored without a session. */
    public static synchronized void setVisitorData(Map<String, ?> visitorData) {
        if (!sessionActive || visitorData == null) {
            return;
        }
        Pendo.visitorData.putAll(visitorData);
    }

    /** Records an event for the current visitor; ignored without a session. */
    public static synchronized void track(String event, Map<String, ?> properties) {
        if (!sessionActive || event == null) {
            return;
        }
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        Map<String, Object> copy = properties == null
                ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(properties));
        events.addLast(new TrackedEvent(event, copy, visitorId, accountId, System.currentTimeMillis()));
    }

    /** Clears the visitor and account; events already tracked stay recorded. */
    public static synchronized void endSession() {
        sessionActive = false;
        visitorId = null;
        accountId = null;
        visitorData.clear();
        accountData.clear();
    }

    private static final class TrackedEvent {
        final String name;
        final Map<String, Object> properties;
        final String visitorId;
        final String accountId;
        final long timeMillis;

        TrackedEvent(String name, Map<String, Object> properties, String visitorId, String accountId,
                long timeMillis) {
            this.name = name;
            this.properties = properties;
            this.visitorId = visitorId;
            this.accountId = accountId;
            this.timeMillis = timeMillis;
        }
    }
}

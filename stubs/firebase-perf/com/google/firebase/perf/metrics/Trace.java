/*
 * Stand-in for Firebase Performance Monitoring (not served by any registry): a named trace with
 * its start and stop times and custom attributes, kept in memory.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTimeMillis = -1;
    private long stopTimeMillis = -1;

    /** Made by FirebasePerformance.newTrace. */
    public Trace(String name) {
        this.name = name;
    }

    /** Only the first call starts the trace. */
    public synchronized void start() {
        if (startTimeMillis < 0) {
            startTimeMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Ignored unless the trace is running. */
    public synchronized void stop() {
        if (startTimeMillis >= 0 && stopTimeMillis < 0) {
            stopTimeMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Ignored once the trace has stopped, or when the name or value is null. */
    public synchronized void putAttribute(String attribute, String value) {
        if (stopTimeMillis >= 0 || attribute == null || value == null) {
            return;
        }
        attributes.put(attribute, value);
    }
}

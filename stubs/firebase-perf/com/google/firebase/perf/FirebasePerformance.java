/*
 * Stand-in for Firebase Performance Monitoring (not served by any registry): traces keep their
 * times and attributes in memory; nothing is sent.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /** The trace is not started; see Trace.start(). */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    /** Kept for the record only: this stand-in never sends anything either way. */
    public synchronized void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
    }
}

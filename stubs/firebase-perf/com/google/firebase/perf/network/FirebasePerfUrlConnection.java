/*
 * Stand-in for Firebase Performance Monitoring (not served by any registry): network
 * instrumentation. With nothing to report to, the connection is handed back unwrapped.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

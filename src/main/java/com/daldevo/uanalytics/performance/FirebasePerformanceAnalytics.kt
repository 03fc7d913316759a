/*
 * Performance backend built on Firebase Performance Monitoring: startTrace opens a Firebase trace
 * named after the given trace, wraps it together with that trace and starts it; finishTrace lets
 * the wrapper attach attributes and stop it.
 */
package com.daldevo.uanalytics.performance

import com.google.firebase.perf.FirebasePerformance
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.provider.FirebasePerformanceProvider
import com.daldevo.uanalytics.utils.log.Logger

class FirebasePerformanceAnalytics(logger: Logger, val provider: FirebasePerformanceProvider) :
    BaseFirebasePerformanceAnalytics(logger) {

    final override fun startTrace(trace: Trace): TraceWrapper =
        with(FirebasePerformance.getInstance()) {
            newTrace(trace.name).let { FirebaseTraceWrapper(trace, it) }.also { it.firebaseTrace.start() }
        }

    final override fun finishTrace(traceWrapper: TraceWrapper, params: Params) {
        traceWrapper.finish(params)
    }
}

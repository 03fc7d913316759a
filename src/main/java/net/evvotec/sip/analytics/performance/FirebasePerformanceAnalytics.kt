/*
 * Starts a Firebase Performance trace named after the given Trace and wraps it in a
 * FirebaseTraceWrapper. stopTrace only calls the wrapper's stop, which adds the attributes and
 * ends the Firebase trace.
 */
package net.evvotec.sip.analytics.performance

import com.google.firebase.perf.FirebasePerformance
import net.evvotec.sip.analytics.Params

class FirebasePerformanceAnalytics : IPerformanceAnalytics {

    private val firebasePerformance = FirebasePerformance.getInstance()

    override fun stopTrace(wrapper: TraceWrapper, params: Params) {
        wrapper.stop(params)
    }

    override fun startTrace(trace: Trace): TraceWrapper {
        return firebasePerformance.newTrace(trace.name).let { firebaseTrace ->
            FirebaseTraceWrapper(trace, firebaseTrace).also {
                firebaseTrace.start()
            }
        }
    }
}

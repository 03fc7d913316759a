/*
 * On stop, puts the Trace's own params as attributes on the Firebase trace, then the stop-time
 * params, then stops the trace. Because the stop-time params are put last, their value is the last
 * one set on a shared key.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

class FirebaseTraceWrapper(
    private val trace: net.evvotec.sip.analytics.performance.Trace,
    private val firebaseTrace: com.google.firebase.perf.metrics.Trace,
) : TraceWrapper() {

    override fun stop(params: Params) {
        trace.params.toMap().forEach { (traceName, paramName) ->
            firebaseTrace.putAttribute(traceName, paramName)
        }
        params.toMap().forEach { (traceName, paramName) ->
            firebaseTrace.putAttribute(traceName, paramName)
        }

        firebaseTrace.stop()
    }
}

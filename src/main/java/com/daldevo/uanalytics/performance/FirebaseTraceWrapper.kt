/*
 * Adds attributes, then stops the Firebase trace: the trace's own params go first and the finish
 * params after, so a shared key ends with the finish value.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class FirebaseTraceWrapper(
    val trace: Trace,
    val firebaseTrace: com.google.firebase.perf.metrics.Trace
) : TraceWrapper {

    override fun finish(params: Params) {
        trace.params.toStringValues()
            .forEach { firebaseTrace.putAttribute(it.key, it.value) }
        params.toStringValues()
            .forEach { firebaseTrace.putAttribute(it.key, it.value) }
        firebaseTrace.stop()
    }
}

/*
 * Serves as the base for the feature analytics helpers: it closes traces that were opened on the
 * analytics backend and reports their outcome. Subclasses record trace indices by trace name, and
 * endTrace later looks up the index and stops that trace.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.Trace

@StabilityInferred(parameters = 0)
open class AnalyticsHelper(val analytics: IAnalytics) {

    /**
     * Maps a trace name to the index the analytics backend returned, so only one open trace per
     * name can be tracked.
     */
    val traceIndices = mutableMapOf<String, Int>()

    fun sendEvent(traceIndex: Int, params: Params, isSuccessful: Boolean) {
        analytics.stopTrace(traceIndex, params, isSuccessful)
    }

    fun sendEventWithoutParams(traceIndex: Int, isSuccessful: Boolean) {
        sendEvent(traceIndex, Params.EMPTY, isSuccessful)
    }


    fun endTrace(trace: Trace, params: Params, isSuccessful: Boolean) {
        // The entry is removed before sending, so a second endTrace for the same name, or one for
        // a name never recorded, sends nothing.
        traceIndices.remove(trace.name)?.let { traceIndex ->
            sendEvent(traceIndex, params, isSuccessful)
        }
    }
}

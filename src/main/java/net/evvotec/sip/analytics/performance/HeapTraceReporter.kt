/*
 * Reports a finished trace to Heap as one event named after the trace, with the duration and all
 * parameters as string properties.
 */
package net.evvotec.sip.analytics.performance

import com.heapanalytics.android.Heap
import net.evvotec.sip.analytics.Params

object HeapTraceReporter : (Trace, Long, Params) -> Unit {
    override fun invoke(trace: Trace, duration: Long, params: Params) {
        val durationMap = mutableMapOf(
            HeapPerformanceAnalytics.ParamNames.DURATION.getName() to duration.toString()
        )
        // putAll overwrites equal keys, so call params win over trace params, which win over the
        // duration.
        trace.params.toMap().let(durationMap::putAll)
        params.toMap().let(durationMap::putAll)
        Heap.track(trace.name, durationMap)
    }
}

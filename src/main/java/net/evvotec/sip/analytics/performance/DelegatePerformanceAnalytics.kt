package net.evvotec.sip.analytics.performance

import android.os.SystemClock
import net.evvotec.sip.analytics.Params

/**
 * Simple delegate for IPerformanceAnalytics. Start timestamp is taken when TraceWrapper is created.
 *
 * @param recorder function to be called when stopTrace is invoked with
 * precalculated duration and params.
 */
open class DelegatePerformanceAnalytics(
    private val recorder: (trace: Trace, duration: Long, params: Params) -> Unit
) : IPerformanceAnalytics {

    override fun stopTrace(wrapper: TraceWrapper, params: Params) {
        wrapper.stop(params)
    }

    override fun startTrace(trace: Trace): TraceWrapper {
        // elapsedRealtime is monotonic, so clock changes don't skew durations. startTime is set
        // only after construction, and until then stop reports nothing.
        return DelegateTraceWrapper { duration, params ->
            recorder(trace, duration, params)
        }.also { it.startTime = SystemClock.elapsedRealtime() }
    }
}

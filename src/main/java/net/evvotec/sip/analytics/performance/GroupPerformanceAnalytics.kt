/*
 * Sends one trace to several analytics backends. startTrace starts the trace on each backend in
 * the given order and collects the returned wrappers in a GroupTraceWrapper, so a single stop
 * reaches every backend.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.Params

class GroupPerformanceAnalytics(vararg analytics: IPerformanceAnalytics) : IPerformanceAnalytics {

    private val analyticsList = analytics.asList()

    override fun stopTrace(wrapper: TraceWrapper, params: Params) {
        wrapper.stop(params)
    }

    override fun startTrace(trace: Trace): TraceWrapper {
        return GroupTraceWrapper(
            ArrayList<TraceWrapper>(analyticsList.size).apply {
                // With no backends the list is empty, and stopping the group does nothing.
                analyticsList.forEach { add(it.startTrace(trace)) }
            }
        )
    }
}

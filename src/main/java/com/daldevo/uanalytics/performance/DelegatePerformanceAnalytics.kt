/*
 * Times traces with the wall clock and hands each finished trace, its elapsed milliseconds and its
 * finish params to one reporter function; subclasses only choose the reporter.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params
import kotlinx.datetime.Clock

open class DelegatePerformanceAnalytics(val reporter: (Trace, Long, Params) -> Unit) :
    IPerformanceAnalytics {

    final override fun startTrace(trace: Trace): TraceWrapper =
        DelegateTraceWrapper { duration, params -> reporter(trace, duration, params) }
            .apply { startTime = Clock.System.now().toEpochMilliseconds() }

    final override fun finishTrace(traceWrapper: TraceWrapper, params: Params) {
        traceWrapper.finish(params)
    }
}

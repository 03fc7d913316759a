/*
 * Fans one trace out to several backends: startTrace starts it on each in list order and keeps
 * each wrapper under its backend, so the group wrapper can finish them together.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class GroupPerformanceAnalytics(val analytics: List<IPerformanceAnalytics>) :
    IPerformanceAnalytics {

    final override fun startTrace(trace: Trace): TraceWrapper =
        analytics.associateWith { it.startTrace(trace) }
            .let { GroupTraceWrapper(it as LinkedHashMap<IPerformanceAnalytics, TraceWrapper>) }

    final override fun finishTrace(traceWrapper: TraceWrapper, params: Params) {
        traceWrapper.finish(params)
    }

}

/*
 * Finishes every held trace through its own backend's finishTrace, in map insertion order, with
 * the same params.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

class GroupTraceWrapper(val wrappers: LinkedHashMap<IPerformanceAnalytics, TraceWrapper>) :
    TraceWrapper {

    final override fun finish(params: Params) {
        wrappers.forEach { (analytics, trace) -> analytics.finishTrace(trace, params) }
    }

}

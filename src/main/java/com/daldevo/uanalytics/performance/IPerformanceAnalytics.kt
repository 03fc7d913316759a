/*
 * Backends start a trace, then finish the returned wrapper with params.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params

interface IPerformanceAnalytics {

    fun startTrace(trace: Trace): TraceWrapper
    fun finishTrace(traceWrapper: TraceWrapper, params: Params)
}

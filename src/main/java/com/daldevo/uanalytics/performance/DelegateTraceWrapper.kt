/*
 * Reports elapsed milliseconds once: finish sends now minus startTime (start 1000, finish 1250
 * gives 250), then resets to -1 so repeated finishes do nothing.
 */
package com.daldevo.uanalytics.performance

import com.daldevo.uanalytics.Params
import kotlinx.datetime.Clock

class DelegateTraceWrapper(val callback: (Long, Params) -> Unit) : TraceWrapper {

    // -1 marks a trace that is not running.
    var startTime: Long = -1

    final override fun finish(params: Params) {
        if (startTime!=-1L) {
            callback(Clock.System.now().toEpochMilliseconds() - startTime, params)
            startTime = -1
        }
    }
}

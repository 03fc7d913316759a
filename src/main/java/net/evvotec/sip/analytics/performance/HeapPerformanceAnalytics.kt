/*
 * Performance analytics that reports traces through HeapTraceReporter, using DURATION as the
 * duration key.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.event.ParamName

class HeapPerformanceAnalytics : DelegatePerformanceAnalytics(HeapTraceReporter) {
    enum class ParamNames : ParamName {
        DURATION;

        fun getName(): String = name
    }
}

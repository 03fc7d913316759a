/*
 * On stop, reports the trace to Pendo as an event named after the trace. The event carries
 * DURATION in milliseconds, then the trace params, then the stop-time params.
 */
package net.evvotec.sip.analytics.performance

import net.evvotec.sip.analytics.event.ParamName
import sdk.pendo.io.Pendo

class PendoPerformanceAnalytics : net.evvotec.sip.analytics.performance.DelegatePerformanceAnalytics({ trace, duration, params ->
    val map = mutableMapOf<String, String>(ParamNames.DURATION.name to duration.toString())
        .apply {
            // putAll overwrites existing keys, so a param named DURATION replaces the measured
            // duration.
            putAll(trace.params.toMap())
            putAll(params.toMap())
        }
        .toMap()
    Pendo.track(trace.name, map)
}) {

    enum class ParamNames : ParamName {
        DURATION
    }
}

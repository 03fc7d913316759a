/*
 * Hands DelegatePerformanceAnalytics a callback that logs each reported trace with its name,
 * duration in milliseconds and the trace's params merged with the call's params, the call's values
 * winning on duplicate keys.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.analytics.performance.DelegatePerformanceAnalytics
import net.evvotec.sipdata.utils.log.Logger

class LogPerformanceAnalytics(logger: Logger) : DelegatePerformanceAnalytics(
    { trace, time, params ->
        logger.log(
            "Performance event: '${trace.name}'," +
                    " duration: ${time}ms, " +
                    "params: ${trace.params.toMap() + params.toMap()}",
            null
        )
    }
)

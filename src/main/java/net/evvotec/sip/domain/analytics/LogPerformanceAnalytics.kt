package net.evvotec.sip.domain.analytics

import net.evvotec.sip.analytics.performance.DelegatePerformanceAnalytics
import net.evvotec.sipdata.utils.log.Logger

class LogPerformanceAnalytics(logger: Logger) : DelegatePerformanceAnalytics(
    { trace, time, params ->
        logger.log(
            "Performance event: '${trace.getName()}'," +
                    " duration: ${time}ms, " +
                    "params: ${trace.getParams().toMap() + params.toMap()}",
            null
        )
    }
)

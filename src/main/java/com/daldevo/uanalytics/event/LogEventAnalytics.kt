package com.daldevo.uanalytics.event

import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

/**
 * An object used to perform logging for our [Event].
 */
public class LogEventAnalytics(private val logger: Logger) : IEventAnalytics {

    override fun logEvent(event: Event) {
        // Writes Event.toString, so every param value appears as text.
        logger.log(ULogType.Event.EVENT, event.toString())
    }
}

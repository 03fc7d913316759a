/*
 * Implements IEventAnalytics by writing initialization and every event to the logger as text, with
 * no other destination.
 */
package net.evvotec.sip.domain.analytics

import android.content.Context
import net.evvotec.sip.analytics.event.Event
import net.evvotec.sip.analytics.event.IEventAnalytics
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.Logger

class LogEventAnalytics(
    logger: Logger
) : IEventAnalytics {
    private val logger: ILogger = logger

    override fun initialize(context: Context) {
        logger.log("Event analytics init", null)
    }

    override fun logEvent(event: Event) {
        // When params is null the template prints "null"; otherwise the params show as a map, e.g.
        // Event: 'X', params: {...}.
        logger.log("Event: '${event.name.name}', params: ${event.params?.toMap()}", null)
    }
}

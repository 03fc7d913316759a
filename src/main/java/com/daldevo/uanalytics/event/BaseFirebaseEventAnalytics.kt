/*
 * Enforces a 40-character limit on event names before handing the event to a subclass's sendEvent.
 */
package com.daldevo.uanalytics.event

import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType

/**
 * Basic implementation of Firebase event analytics
 */
public abstract class BaseFirebaseEventAnalytics(protected val logger: Logger) : IEventAnalytics {

    final override fun logEvent(event: Event) {
        val eventName = event.name.value
        // A 45-character name is reported, then its first 40 characters are sent.
        if (eventName.length > 40) {
            logger.report(ULogType.Event.EVENT, "logEvent: Event name exceeds the maximum allowed length. eventName=$eventName")
        }
        sendEvent(eventName.take(40), event.params.values)
    }

    protected abstract fun sendEvent(eventName: String, params: Map<String, Any>)
}

/*
 * Passes each event's name and raw param values to Pendo.
 */
package com.daldevo.uanalytics.event

import com.daldevo.uanalytics.pendo.PendoImpl

/**
 * Pendo implementation of event logger
 */
public class PendoEventAnalytics(private val pendo: PendoImpl) : IEventAnalytics {

    override fun logEvent(event: Event) {
        val eventName = event.name.value
        val params = event.params
        pendo.trackEvent(eventName, params.values)
    }
}

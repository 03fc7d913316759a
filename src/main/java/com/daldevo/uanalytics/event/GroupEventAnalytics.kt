package com.daldevo.uanalytics.event

/**
 * An object that represents a group of [IEventAnalytics]
 */
public class GroupEventAnalytics(private val analytics: List<IEventAnalytics>) : IEventAnalytics {

    override fun logEvent(event: Event) {
        // Clients get the event in list order; an exception from one skips the rest.
        analytics.forEach { it.logEvent(event) }
    }
}

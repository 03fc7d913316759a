package com.daldevo.uanalytics.event

/**
 * Internal object used for logging events in different internal services: Firebase, or Pendo etc
 */
public interface IEventAnalytics {

    /**
     * Logs an [event]
     * @param event - the log event
     */
    public fun logEvent(event: Event)
}

package com.daldevo.uanalytics.event

/**
 * The name of the event that we use in our logging mechanism
 */
public interface EventName {

    /**
     * The string value of an event name.
     */
    public val value: String
}

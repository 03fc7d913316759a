/*
 * Contract for an event back end: initialize once, then log events.
 */
package net.evvotec.sip.analytics.event

import android.content.Context

interface IEventAnalytics {
    fun initialize(context: Context)

    fun logEvent(event: Event)
}

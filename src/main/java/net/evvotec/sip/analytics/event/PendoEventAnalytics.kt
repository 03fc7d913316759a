/*
 * Sends events to Pendo as a name plus a string map; initialize needs no setup here.
 */
package net.evvotec.sip.analytics.event

import android.content.Context

import sdk.pendo.io.Pendo

class PendoEventAnalytics : IEventAnalytics {
    override fun initialize(context: Context) {
    }

    override fun logEvent(event: Event) {
        Pendo.track(event.name.name, event.params?.toMap())
    }
}

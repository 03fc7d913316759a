/*
 * Forwards each call to every wrapped back end in constructor order; with none given, calls do
 * nothing.
 */
package net.evvotec.sip.analytics.event

import android.content.Context

class GroupEventAnalytics(vararg analytics: IEventAnalytics): IEventAnalytics {
    private val analytics = analytics.toList()

    override fun initialize(context: Context) {
        analytics.forEach { it.initialize(context) }
    }

    override fun logEvent(event: Event) {
        analytics.forEach { it.logEvent(event) }
    }
}

/*
 * Sends named events to a settable listener, adding the device's current orientation read through
 * a settable context; both are static and shared process-wide.
 */
package net.evvotec.calendar.ui.util.log

import android.content.Context
import android.content.res.Configuration

object Analytics {
    @JvmStatic var analyticsListener: ICalendarAnalytics? = null
    @JvmStatic var context: Context? = null

    fun trackEvent(event: String) {
        val params = LinkedHashMap<String, String>()

        val ctx = context
        val ornt = ctx?.resources?.configuration?.let { itc ->
            itc.orientation.let {
                // Any orientation other than portrait, including undefined, is reported as
                // landscape.
                itc1 -> if (itc1 == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
            }
        }
        // Without a context, no event is sent, even when a listener is set.
        if (ornt == null) return
        params.put("orientation", ornt)

        analyticsListener?.trackEvent(event, params)
    }
}

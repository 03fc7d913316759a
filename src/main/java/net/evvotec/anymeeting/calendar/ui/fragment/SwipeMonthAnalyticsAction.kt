/*
 * Analytics bundle writer that stores the given month swipe direction under the "value" key.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.os.Bundle

internal class SwipeMonthAnalyticsAction(private val value: String) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("value", value)
    }
}

/*
 * Sends an analytics event naming the screen corner or side whenever the gravity passed to log
 * differs from the last one, so repeated values send nothing.
 */
package net.evvotec.logger.util

import android.view.Gravity
import net.evvotec.logger.Analytics

class GravityLogger(private val eventName: String) {

    /**
     * Starts at 0, so a first call with gravity 0 sends no event.
     */
    private var previous: Int = 0

    fun log(gravity: Int) {
        if (gravity != previous) {
            previous = gravity
            Analytics.logEvent(eventName) {
                putString("end_position", gravity.gravityToStringValue())
            }
        }
    }

    private fun Int.gravityToStringValue() = when (this) {
        Gravity.TOP or Gravity.START -> "top_left"
        Gravity.TOP or Gravity.END -> "top_right"
        Gravity.BOTTOM or Gravity.START -> "bottom_left"
        Gravity.START or Gravity.CENTER_VERTICAL -> "center_left"
        Gravity.END or Gravity.CENTER_VERTICAL -> "center_right"
        else -> "bottom_right"
    }
}

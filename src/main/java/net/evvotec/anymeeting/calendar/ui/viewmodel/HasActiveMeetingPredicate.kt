/*
 * Treats any non-null string, even an empty one, as an active meeting.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

internal object HasActiveMeetingPredicate : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value != null
    }
}

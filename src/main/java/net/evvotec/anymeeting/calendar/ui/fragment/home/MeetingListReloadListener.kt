/*
 * Single-method callback asking an implementer to reload its meeting list.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.home

internal fun interface MeetingListReloadListener {

    fun reloadMeetingList()

}

/*
 * Maps a nullable calendar status to a connected flag by comparing its sync status text to
 * "Connected" regardless of case.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus

// True when the external calendar reports itself as connected.
internal class ExternalSyncStatusPredicate(
    private val viewModel: CalendarFragmentViewModel
) : (UserCalendarStatus?) -> Boolean {
    override fun invoke(status: UserCalendarStatus?): Boolean {
        val syncStatus = status?.externalAccountSyncStatus
        // A null status or null sync status gives false.
        return syncStatus?.equals("Connected", ignoreCase = true) ?: false
    }
}

/*
 * Clears the invited attendee list by replacing the manager's state with an empty ValuesList.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

internal class InvitedAttendeeListResetHandler(private val manager: AttendeeManager) {
    fun handle(queryId: String) {
        manager.invitedAttendeeList.value = ValuesList()
    }
}

/*
 * Fills a mute state's email from the first current attendee whose id matches its updated
 * attendee, or null if none match, then emits the state only for a mute requested by someone else
 * or a muteAll.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState

internal suspend fun AttendeeManager.handleAttendeeNotification(state: MuteState) {
   val updatedAttendee = state.toUpdatedAttendee()
   val attendees = attendeeListFlow.first()
   state.email = attendees.firstOrNull {
      it.attendantId == updatedAttendee?.id
   }?.email
   if (state.action == "mute" && state.requester.id != updatedAttendee?.id ||
      state.action == "muteAll"
   ) {
      notificationEvents.emit(state)
   }
}

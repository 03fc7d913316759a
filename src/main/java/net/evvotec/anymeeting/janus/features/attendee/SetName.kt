/*
 * Binds a received partial property to a function that, when applied, overwrites the given
 * attendee's name in place with the property's value.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty

internal class SetName(
   private val property: InvitedAttendeePartialProperty
) : (InvitedAttendee) -> Unit {
   override fun invoke(attendee: InvitedAttendee) {
      attendee.name = property.value
   }
}

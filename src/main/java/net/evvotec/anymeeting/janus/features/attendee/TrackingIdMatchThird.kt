/*
 * Matcher built from a partial property that is true for an invited attendee whose trackingId is
 * equal to the property's trackingId.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty

internal class TrackingIdMatchThird(
   private val property: InvitedAttendeePartialProperty
) : (InvitedAttendee) -> Boolean {
   override fun invoke(attendee: InvitedAttendee) =
      property.trackingId == attendee.trackingId
}

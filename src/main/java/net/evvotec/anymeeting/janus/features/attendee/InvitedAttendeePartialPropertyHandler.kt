/*
 * Applies a single-property update to the manager's invited attendee list. The property type
 * selects which field changes, and the change lands on the attendee object itself.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePropertyType
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

/**
 * Each property type sets its own field, from propValue, on the invited attendee whose trackingId
 * matches.
 */
internal class InvitedAttendeePartialPropertyHandler(private val manager: AttendeeManager) {
    fun handle(partialProperty: InvitedAttendeePartialProperty) {
        // The three branches differ only in which field of the matched attendee receives
        // partialProperty.value.
        when (partialProperty.type) {
            InvitedAttendeePropertyType.NAME -> {
                // The predicate matches on trackingId. The transform returns nothing, so it works
                // only by assigning name on the attendee it is given.
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { it.name = partialProperty.value }
                )
            }

            InvitedAttendeePropertyType.IMAGE_URL -> {
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { it.imageURL = partialProperty.value }
                )
            }

            InvitedAttendeePropertyType.RESPONSE_STATUS -> {
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { it.responseStatus = partialProperty.value }
                )
            }
        }
    }
}

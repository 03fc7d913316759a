package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePropertyType
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

/**
 * Every property type is handled the same way: the attendee whose trackingId matches is passed to
 * applyTo, which gets the whole partial property, including propName.
 */
internal class InvitedAttendeePartialPropertyHandler(private val manager: AttendeeManager) {
    fun handle(partialProperty: InvitedAttendeePartialProperty) {
        when (partialProperty.propName) {
            InvitedAttendeePropertyType.CLEAR_PROPERTY -> {
                // Matching is by trackingId only, and only the first match is given to the
                // updater.
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { partialProperty.applyTo(it) }
                )
            }

            InvitedAttendeePropertyType.SET_PROPERTY -> {
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { partialProperty.applyTo(it) }
                )
            }

            InvitedAttendeePropertyType.REMOVE_PROPERTY -> {
                manager.invitedAttendeeList.updateFirstMatching(
                    predicate = { it.trackingId == partialProperty.trackingId },
                    transform = { partialProperty.applyTo(it) }
                )
            }
        }
    }
}

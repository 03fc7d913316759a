/*
 * Builds E2EE availability from two inputs: the app setting alone decides availability, and the
 * optional attendee cap only sets the limit-reached flag.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.meeting.domain.model.settings.E2EEAvailability

internal fun calculateE2EEAvailability(
    attendants: Collection<Attendant>,
    appSettingsE2EEState: Boolean,
    featureConfigE2EEAttendeesLimit: Int?,
): E2EEAvailability {

    val e2EESupportingAttendants = attendants.filter { it.supportsE2EE == true }
    val attendantsAmount = e2EESupportingAttendants.size
    // Only attendants with supportsE2EE == true count. With limit 5, six such attendants give true
    // and five give false, and a null limit gives false.
    val isLimitExceeded =
        featureConfigE2EEAttendeesLimit?.let { attendantsAmount > it } ?: false

    return E2EEAvailability(
        isAvailable = appSettingsE2EEState,
        limit = featureConfigE2EEAttendeesLimit,
        isUsersLimitReached = isLimitExceeded,
    )
}

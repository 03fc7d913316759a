/*
 * Copies isSelfMuted from an AudioUpdated event onto the attendee in attendeeList whose
 * attendantId matches.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.AudioUpdated
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

internal fun AttendeeManager.handleAudioUpdated(audioUpdated: AudioUpdated) {
    attendeeList.updateFirstMatching(
        predicate = { it.attendantId == audioUpdated.attendantId },
        transform = { it.isSelfMuted = audioUpdated.isSelfMuted }
    )
}

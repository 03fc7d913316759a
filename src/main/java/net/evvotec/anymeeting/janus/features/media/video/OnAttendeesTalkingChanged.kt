/*
 * Records talking start and stop times per attendant, then recomputes the active talker.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.TalkingInfo
import net.evvotec.anymeeting.janus.features.media.video.pager.ActiveTalkerVideoManager

internal fun ActiveTalkerVideoManager.onAttendeesTalkingChanged(attendees: Collection<Attendant>) {
    @Suppress("NAME_SHADOWING")
    val attendees = attendees.toList()
    this.attendants = attendees.toSet()
    attendees.forEach { attendant ->
        val existing = talkingInfos[attendant.attendantId]
        // Attendants whose talking state is unchanged keep their timestamps; an attendant seen for
        // the first time always gets an entry.
        if (existing != null && attendant.isTalking == existing.isTalking) return@forEach
        val now = System.currentTimeMillis()
        val info = if (attendant.isTalking) {
            TalkingInfo(true, now, null)
        } else {
            // Stopping keeps the earlier start time, or null if the attendant was never seen
            // talking, and stamps the stop time.
            TalkingInfo(false, existing?.talkingStartTime, now)
        }
        talkingInfos[attendant.attendantId] = info
    }
    updateActiveTalker()
}

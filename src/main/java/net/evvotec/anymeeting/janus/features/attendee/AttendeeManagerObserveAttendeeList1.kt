/*
 * Prepares an attendee list for publishing. It marks the attendee whose id equals the peer
 * factory's room id as the current user and applies the given mute state. It recomputes every
 * listed attendee's screen share type from the shared content. Then it appends the added
 * attendees.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

internal fun mergeAtendees(props: AttendeeManager, attendees: ValuesList<Attendant>, addedAttendees: Set<Attendant>, currentContent: Content?, isMuted: Boolean): ValuesList<Attendant> {

    val currentId: String = "${props.rtcPeerFactory.roomId}"

    val content: Content? = currentContent
    val list: Set<Attendant> = attendees.list

    //mark current user and set mute
    val me = list.find {
        it.attendantId == currentId
    }
    me?.let {
        me.isCurrentUser = true
        me.isSelfMuted = isMuted
    }

    //set screen share type from the shared content
    list.forEach {
        val attendant = it
        // Content ownership is checked first, so the owner of stopped content gets null even when
        // hasScreenVideo is true.
        attendant.screenShareType = when {
            content?.ownerId == attendant.attendantId ->
                if (content.status != ContentState.STOPPED)
                    content.type
                else null
            attendant.hasScreenVideo == true ->
                ContentType.SCREENSHARE
            else -> null
        }
    }

    // Added attendees get no flags or screen share type, and one equal to a listed attendee is
    // kept once.
    return ValuesList(list + addedAttendees)
}

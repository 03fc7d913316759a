package net.evvotec.sip.ui.mvp.model.presence.mapper

import android.content.Context
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * Maps a domain presence to the status the screens show. An offline contact is shown offline
 * whatever else it set; otherwise a persistent state that makes it unreachable wins over a
 * current event (call, meeting, screen sharing, agent state), which wins over a persistent busy or
 * break state, which wins over the plain status.
 */
class UiPresenceDataMapper {

    fun toUiStatus(presence: Presence): UiPresenceStatus {
        if (presence.status == Presence.Status.OFFLINE) return UiPresenceStatus.OFFLINE
        when (presence.persistentState) {
            Presence.PersistentState.OFF_WORK -> return UiPresenceStatus.OFF_WORK
            Presence.PersistentState.VACATIONING -> return UiPresenceStatus.VACATIONING
            Presence.PersistentState.OUT_SICK -> return UiPresenceStatus.OUT_SICK
            Presence.PersistentState.DND -> return UiPresenceStatus.DND
            else -> Unit
        }
        when (presence.eventState) {
            Presence.EventState.SCREEN_SHARING -> return UiPresenceStatus.SCREEN_SHARING
            Presence.EventState.ON_MEETING -> return UiPresenceStatus.ON_MEETING
            Presence.EventState.ON_PHONE -> return UiPresenceStatus.ON_PHONE
            Presence.EventState.AGENT_AVAILABLE -> return UiPresenceStatus.AGENT_AVAILABLE
            Presence.EventState.AGENT_BUSY -> return UiPresenceStatus.AGENT_BUSY
            Presence.EventState.AGENT_ON_CALL -> return UiPresenceStatus.AGENT_ON_CALL
            Presence.EventState.NONE -> Unit
        }
        return when (presence.persistentState) {
            Presence.PersistentState.BUSY -> UiPresenceStatus.PERSISTENT_BUSY
            Presence.PersistentState.ON_BREAK -> UiPresenceStatus.ON_BREAK
            else -> when (presence.status) {
                Presence.Status.BUSY -> UiPresenceStatus.BUSY
                Presence.Status.AVAILABLE -> UiPresenceStatus.AVAILABLE
                Presence.Status.AWAY -> UiPresenceStatus.AWAY
                Presence.Status.OFFLINE -> UiPresenceStatus.OFFLINE
            }
        }
    }

    fun getPresenceStatus(presence: Presence): UiPresenceStatus = toUiStatus(presence)

    /**
     * The status label, followed by the contact's note when it has one. The own profile shows the
     * label only: its note is edited on its own screen.
     */
    fun getStatusText(context: Context, presence: Presence, isMyProfile: Boolean): String {
        val label = context.getString(toUiStatus(presence).labelRes)
        val note = presence.note
        return if (isMyProfile || note.isNullOrBlank()) label else "$label \u00b7 $note"
    }
}

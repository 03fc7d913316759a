/*
 * Translates raw presence values into the domain Presence enums. The protocol status becomes
 * availability, and the single extended state string becomes a persistent state or an event state.
 * The two sets of accepted strings do not overlap, so a given string sets at most one of the two
 * kinds, and the other becomes NONE.
 */
package net.evvotec.sip.data.model.messaging.mapper

import java.util.Locale
import net.evvotec.sip.data.model.messaging.xmpp.PresenceEntity
import net.evvotec.sip.domain.model.messaging.Presence

class PresenceStatusConverter : IPresenceStatusConverter {
    /**
     * The when is exhaustive, so a new PresenceEntity.Status fails compilation until it is mapped.
     * CHAT folds into AVAILABLE, XA (extended away) into AWAY, and DND into BUSY.
     */
    override fun toStatus(status: PresenceEntity.Status) = when (status) {
        PresenceEntity.Status.CHAT, PresenceEntity.Status.ONLINE -> Presence.Status.AVAILABLE
        PresenceEntity.Status.AWAY, PresenceEntity.Status.XA -> Presence.Status.AWAY
        PresenceEntity.Status.DND -> Presence.Status.BUSY
        PresenceEntity.Status.OFFLINE -> Presence.Status.OFFLINE
    }

    /**
     * Matching is exact and case-sensitive, so "OnPhone" gives NONE, and null also falls through
     * to NONE.
     */
    override fun toEventState(xStatState: String?) = when (xStatState) {
        "inmeeting" -> Presence.EventState.ON_MEETING
        "onphone" -> Presence.EventState.ON_PHONE
        "agent_busy" -> Presence.EventState.AGENT_BUSY
        "scrsharing" -> Presence.EventState.SCREEN_SHARING
        "agent_available" -> Presence.EventState.AGENT_AVAILABLE
        "agent_oncall" -> Presence.EventState.AGENT_ON_CALL
        else -> Presence.EventState.NONE
    }

    /**
     * Unlike toEventState, the string is lowercased first, so "OffWork" gives OFF_WORK. Null
     * reaches the else branch and gives NONE. "busy" here is a different value from "agent_busy"
     * in toEventState.
     */
    override fun toPersistentState(xStatState: String?) = when (xStatState?.lowercase(Locale.ROOT)) {
        "vacationing" -> Presence.PersistentState.VACATIONING
        "offwork" -> Presence.PersistentState.OFF_WORK
        "onbreak" -> Presence.PersistentState.ON_BREAK
        "outsick" -> Presence.PersistentState.OUT_SICK
        "dnd" -> Presence.PersistentState.DND
        "busy" -> Presence.PersistentState.BUSY
        else -> Presence.PersistentState.NONE
    }
}

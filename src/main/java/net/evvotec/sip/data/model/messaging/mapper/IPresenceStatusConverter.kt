package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.xmpp.PresenceEntity
import net.evvotec.sip.domain.model.messaging.Presence

interface IPresenceStatusConverter {
    fun toStatus(status: PresenceEntity.Status): Presence.Status
    /**
     * Both state conversions accept null; an unknown or null state gives NONE.
     */
    fun toPersistentState(state: String?): Presence.PersistentState
    fun toEventState(state: String?): Presence.EventState
}

/*
 * Builds a domain PresenceUpdate from a raw presence entity. It passes the caller's jid and
 * resource through unchanged and copies note, time and availability straight across. It hands
 * status and state conversion to the injected converter.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.xmpp.PresenceEntity
import net.evvotec.sip.domain.model.messaging.PresenceUpdate

class PresenceDataMapper(
    val presenceStatusConverter: IPresenceStatusConverter
) {
    /**
     * The same xStatState string feeds both persistentState and eventState, and the converter
     * decides which of the two kinds it names.
     */
    fun toPresenceUpdate(jid: String, resource: String?, entity: PresenceEntity) =
        PresenceUpdate(
            jid = jid,
            resource = resource,
            status = presenceStatusConverter.toStatus(entity.status),
            persistentState = presenceStatusConverter.toPersistentState(entity.xStatState),
            eventState = presenceStatusConverter.toEventState(entity.xStatState),
            note = entity.statusString,
            time = entity.time,
            isAvailable = entity.available
        )
}

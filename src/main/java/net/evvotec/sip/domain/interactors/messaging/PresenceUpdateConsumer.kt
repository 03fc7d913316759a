/*
 * Applies every presence update that the base class lets through, building the new presence from
 * the update's own fields and always saving it. Two adjustments keep local knowledge: the user's
 * own status arriving from another resource is replaced by the stored one, and an unchanged state
 * keeps the stored state timestamp. The result is logged in hidden form and saved through the base
 * class, which routes the user's own jid and other jids to different repository calls.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository

@StabilityInferred(parameters = 0)
class PresenceUpdateConsumer(
    userJid: String,
    presenceRepository: IPresenceRepository,
    val messagingRepository: IMessagingRepository
) : PresenceUpdateConsumerBase(userJid, presenceRepository) {

    val consumerTag: String = "PresenceUpdateConsumer"

    override fun getTag(): String {
        return consumerTag
    }

    override fun processPresenceUpdate(receivedJid: String, presenceUpdate: PresenceUpdate, presence: Presence) {
        val eventState = presenceUpdate.eventState
        val statusText = presenceUpdate.note
        val updateStatus = presenceUpdate.status
        val persistentState = presenceUpdate.persistentState
        val timestamp = presenceUpdate.time
        val presenceCreate = Presence.create(
            updateStatus,
            persistentState,
            eventState,
            statusText,
            timestamp,
            timestamp,
            presenceUpdate.isAvailable
        )
        val status = presence.status
        // Own presence coming from another resource keeps the locally known status unless we are offline
        if (userJid == receivedJid &&
            messagingRepository.getCurrentResource() != presenceUpdate.resource &&
            status != Presence.Status.OFFLINE
        ) {
            presenceCreate.status = presence.status
        }
        if (PresenceUpdateConsumerBase.hasSameState(presence, presenceUpdate)) {
            val stateTimestamp = presence.updateTime
            // Example: same status and states, stored updateTime 150, update time 300: the saved
            // updateTime stays 150; a stored value of 0 or below is saved as 0.
            presenceCreate.updateTime = if (stateTimestamp <= 0L) 0L else stateTimestamp
        }
        val presenceLogger = logger
        // formatHidden is written to the debug line in place of the raw presence.
        val strFormatHidden = logger.formatHidden(presenceCreate)
        val sb = StringBuilder()
        sb.append(consumerTag)
        sb.append(".processPresenceUpdate() [receivedJid:")
        sb.append(receivedJid)
        sb.append(", receivedPresence:")
        presenceLogger.logObjectDebug(sb.append(strFormatHidden).append("]").toString(), null)
        savePresence(receivedJid, presenceCreate)
    }
}

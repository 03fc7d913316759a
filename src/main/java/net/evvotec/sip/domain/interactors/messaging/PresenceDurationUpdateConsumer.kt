/*
 * Consumes presence updates but only tracks how long a state has lasted. It saves a baseline
 * presence built from the update when the stored one has no start time, and on a repeated state it
 * refreshes just the state timestamp. An update that changes state while a start time exists is
 * dropped without saving. The base class has already skipped updates older than a notifiable
 * stored presence.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository

@StabilityInferred(parameters = 0)
class PresenceDurationUpdateConsumer(
    userJid: String,
    presenceRepository: IPresenceRepository
) : PresenceUpdateConsumerBase(userJid, presenceRepository) {

    val consumerTag: String = "PresenceDurationUpdateConsumer"

    override fun getTag(): String {
        return consumerTag
    }

    override fun processPresenceUpdate(receivedJid: String, presenceUpdate: PresenceUpdate, presence: Presence) {
        if (presence.receiveTime <= 0L) {
            // No start time known yet: take the received presence as the new baseline
            val persistentState = presenceUpdate.persistentState
            val eventState = presenceUpdate.eventState
            val status = presenceUpdate.status
            val timestamp = presenceUpdate.time
            val presenceCreate = Presence.create(
                status,
                persistentState,
                eventState,
                presenceUpdate.note,
                timestamp,
                timestamp,
                presenceUpdate.isAvailable
            )
            // receiveTime is set back to 0, so the saved baseline still has no start time and the
            // next update also takes this branch.
            presenceCreate.receiveTime = 0L
            savePresence(receivedJid, presenceCreate)
        } else if (PresenceUpdateConsumerBase.hasSameState(presence, presenceUpdate)) {
            // Same state as before: keep the known presence and only move its state timestamp
            val presenceCreate2 = Presence.create(
                presence.status,
                presence.persistentState,
                presence.eventState,
                presence.note,
                presence.receiveTime,
                presence.updateTime,
                presence.notifiable
            )
            // Example: stored updateTime 100 and update time 250 give a saved copy with updateTime
            // 250 and every other field as stored.
            presenceCreate2.updateTime = presenceUpdate.time
            savePresence(receivedJid, presenceCreate2)
        }
    }
}

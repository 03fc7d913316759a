package net.evvotec.sip.domain.repository.settings

import net.evvotec.sip.domain.model.messaging.Presence

interface ISilentModeMessagingRepository {

    /**
     * Answers whether messaging from the given sender is muted.
     */
    fun isMessagingSilenced(from: String): Boolean

    /**
     * While messaging is silenced, a reachable presence is returned as DND; otherwise it is
     * returned unchanged.
     */
    fun applySilentMode(presence: Presence): Presence
}

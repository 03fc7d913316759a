package net.evvotec.sip.domain.repository.settings

interface ISilentModeMessagingRepository {

    /**
     * Answers whether messaging from the given sender is muted.
     */
    fun isMessagingSilenced(from: String): Boolean
}

/*
 * Holds whether a chat is muted and whether that state is synced.
 */
package net.evvotec.sip.domain.model.messaging

data class MuteStatus(val isMuted: Boolean, val isSynced: Boolean) {
    companion object {
        /**
         * Unmuted and not yet synced.
         */
        val DEFAULT = MuteStatus(false, false)
    }
}

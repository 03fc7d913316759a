package net.evvotec.sip.data.repository.messaging

import rx.functions.Action0

/**
 * The body of PresenceRepository.setOnline: stops a pending offline timer, switches to ONLINE,
 * resets the presences not updated since the last sync unless cached ones may be kept, and sends
 * every observed jid its presence.
 */
class OnlinePresenceAction(
    private val repository: PresenceRepository,
    private val useCachedPresences: Boolean,
    private val unused: Int
) : Action0 {
    override fun call() {
        with(repository) {
            offlineTimerSubscription?.unsubscribe()
            offlineTimerSubscription = null
            mode = PresenceRepository.Mode.ONLINE
            if (!useCachedPresences) syncPresences()
            emitPresences(true)
        }
    }
}

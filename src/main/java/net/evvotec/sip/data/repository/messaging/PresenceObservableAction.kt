package net.evvotec.sip.data.repository.messaging

import rx.functions.Action0

/**
 * Counts the observers of a jid's presence in PresenceRepository.presenceCache: kind 0 runs on
 * subscribe and adds one, kind 1 on unsubscribe and removes one. emitPresences sends only to jids
 * whose count is above zero.
 */
class PresenceObservableAction(
    private val repository: PresenceRepository,
    private val jid: String,
    private val kind: Int
) : Action0 {
    override fun call() {
        synchronized(repository) {
            val count = (repository.presenceCache[jid] ?: 0) + if (kind == 0) 1 else -1
            if (count > 0) repository.presenceCache[jid] = count else repository.presenceCache.remove(jid)
        }
    }
}

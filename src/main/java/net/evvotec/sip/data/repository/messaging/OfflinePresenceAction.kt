package net.evvotec.sip.data.repository.messaging

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.functions.Action0
import rx.subscriptions.MultipleAssignmentSubscription

/**
 * The body of PresenceRepository.setOffline. With cached presences the known values stay visible
 * (OFFLINE_SHOW_CACHED) for five minutes and then turn offline; without them every observed jid
 * turns offline at once.
 */
class OfflinePresenceAction(
    private val repository: PresenceRepository,
    private val useCachedPresences: Boolean
) : Action0 {
    override fun call() {
        with(repository) {
            offlineTimerSubscription?.unsubscribe()
            offlineTimerSubscription = null
            if (useCachedPresences) {
                mode = PresenceRepository.Mode.OFFLINE_SHOW_CACHED
                offlineTimerSubscription = MultipleAssignmentSubscription().apply {
                    set(Observable.timer(5 * 60 * 1000L, TimeUnit.MILLISECONDS).subscribe {
                        mode = PresenceRepository.Mode.OFFLINE
                        emitPresences(false)
                    })
                }
            } else {
                mode = PresenceRepository.Mode.OFFLINE
                emitPresences(false)
            }
        }
    }
}

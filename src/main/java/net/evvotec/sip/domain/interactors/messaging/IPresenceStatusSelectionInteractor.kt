/*
 * Reads the current Presence synchronously; setting a persistent state emits a single Boolean
 * result.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.model.messaging.Presence

interface IPresenceStatusSelectionInteractor {
    fun getPresence(): Presence
    fun setPresence(state: Presence.PersistentState): Single<Boolean>
}

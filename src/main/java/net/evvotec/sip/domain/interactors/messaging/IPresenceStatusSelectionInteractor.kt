package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

import net.evvotec.sip.domain.model.messaging.Presence

interface IPresenceStatusSelectionInteractor {
    fun getPresence(): Presence
    /**
     * Implementations must end in Single.flatMap producing a Boolean.
     */
    fun setPresence(state: Presence.PersistentState): SingleFlatMap<Boolean, Boolean>
}

package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.domain.model.messaging.Presence

interface IPresenceListInteractor {
    /**
     * Both the stream and each emitted map may be null, so callers check both.
     */
    fun observePresenceFor(jid: String): io.reactivex.rxjava3.core.Observable<MutableMap<String, Presence>>?
    fun observePresenceList(): io.reactivex.rxjava3.core.Observable<MutableMap<String, Presence>>?
}

/*
 * Declares a channel that takes published jid strings and a stream of them that drops consecutive
 * repeats.
 */
package net.evvotec.sip.domain.interactors.messaging.presence

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

interface IPresenceRefresher {
    fun publish(jid: String)
    fun observeDistinct(): ObservableDistinctUntilChanged<String, String>
}

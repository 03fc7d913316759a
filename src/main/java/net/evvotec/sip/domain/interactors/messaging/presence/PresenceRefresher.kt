/*
 * Relays jids from publish to subscribers of observeDistinct through one shared PublishSubject.
 * Subscribers see only jids published after they subscribe. Only consecutive repeats are dropped,
 * so A, A, B, A arrives as A, B, A.
 */
package net.evvotec.sip.domain.interactors.messaging.presence

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.subjects.PublishSubject

@StabilityInferred(parameters = 1)
class PresenceRefresher : IPresenceRefresher {

    /**
     * Hot subject that keeps no history; it is shared by every stream that observeDistinct
     * returns.
     */
    private val subject: PublishSubject<String> = PublishSubject.create()

    override fun publish(jid: String) {
        subject.onNext(jid)
    }

    // Emits published jids, skipping consecutive duplicates
    override fun observeDistinct(): ObservableDistinctUntilChanged<String, String> {
        // The identity key and the equals predicate treat jids with equal strings as duplicates.
        // Each call wraps the same subject in a new operator.
        return ObservableDistinctUntilChanged(subject, Functions.identity(), ObjectHelper.equalsPredicate())
    }

}

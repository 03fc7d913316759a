package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface IMessagingConnectionRepository {
    /**
     * The action runs only when the Completable is subscribed; calling connect() alone does
     * nothing.
     */
    fun connect(): CompletableFromAction

    /**
     * The result type is unbounded, so callers read the value as Any?.
     */
    fun observeConnectionState(): SingleMap<*, *>
}

package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

/**
 * Return types are concrete RxJava 3 operator classes, so implementations must return exactly
 * those operators.
 */
interface IChannelSearchInteractor {

    fun observeChannelResults(): ObservableMap<*, *>

    fun observeSearchStatus(): ObservableMap<*, *>

    fun searchChannels(query: String): Observable<*>

    fun deleteChannel(channel: String): CompletableAndThenCompletable

    /**
     * invited is untyped, so its element type is set by the implementation.
     */
    fun inviteToChannel(
        channel: String,
        inviter: String,
        authToken: String,
        invited: Collection<*>
    ): CompletableResumeNext

    fun getSearchQuery(): String
}

/*
 * Controls periodic history refreshing: set an interval, start it, then observe each refresh
 * result or the completion.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

interface IChatsHistoryProviderInteractor {

    fun setRefreshInterval(interval: Long)

    fun startRefreshing()

    fun observeRefresh(): Flowable<Result<Unit>>

    fun observeRefreshCompletion(): Completable
}

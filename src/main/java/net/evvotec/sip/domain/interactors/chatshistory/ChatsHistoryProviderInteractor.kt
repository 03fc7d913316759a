package net.evvotec.sip.domain.interactors.chatshistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import java.util.concurrent.TimeUnit

/**
 * Asks the recent requests manager to refresh the chats history: once when refreshing starts, then
 * every refresh interval (milliseconds) when one is set.
 */
@UserScope
class ChatsHistoryProviderInteractor(
    private val recentRequestsManager: IRecentRequestsManager,
    @JvmField val preloader: ChatMessagesPreloader,
    private val postProcessor: ChatsHistoryPostProcessor,
    private val contactsCacheProvider: IContactsCacheProvider,
) : IChatsHistoryProviderInteractor {

    private var refreshInterval = 0L

    private var refreshDisposable: Disposable? = null

    private val refreshProcessor = BehaviorProcessor.create<Result<Unit>>()

    private val nextRefreshProcessor = PublishProcessor.create<Result<Unit>>()

    override fun setRefreshInterval(interval: Long) {
        refreshInterval = interval
    }

    /** A running refresh is kept; without an interval the history is refreshed once. */
    override fun startRefreshing() {
        if (refreshDisposable?.isDisposed == false) return
        val ticks = if (refreshInterval > 0) {
            Flowable.interval(0, refreshInterval, TimeUnit.MILLISECONDS)
        } else {
            Flowable.just(0L)
        }
        refreshDisposable = ticks.subscribe {
            val result = runCatching { recentRequestsManager.clearRecentRequests() }
            refreshProcessor.onNext(result)
            nextRefreshProcessor.onNext(result)
        }
    }

    override fun observeRefresh(): Flowable<Result<Unit>> = refreshProcessor

    /** Completes after the next refresh succeeds, or fails with its error. */
    override fun observeRefreshCompletion(): Completable =
        nextRefreshProcessor.firstOrError().flatMapCompletable { result ->
            result.exceptionOrNull()?.let { Completable.error(it) } ?: Completable.complete()
        }
}

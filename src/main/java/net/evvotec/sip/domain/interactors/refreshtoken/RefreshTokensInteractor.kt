/*
 * Schedules background token refreshes once a remote feature flag turns on. scheduleTokenRefresh
 * subscribes through RxJava 1 to the "features.refreshToken" feature. The first enabled value
 * calls initStreams. initStreams cancels any queued refresh work, then watches the token provider
 * for six scopes through RxJava 3. For each scope, the first present and valid token goes to
 * RefreshTokenWorker.scheduleRefresh. Both subscriptions are kept in fields, so refreshTokens can
 * end them and cancel the per-scope unique work.
 */
package net.evvotec.sip.domain.interactors.refreshtoken

import androidx.work.WorkManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Optional

import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.interactors.auth.IRefreshTokensInteractor
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isUnsubscribedOrNull
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.workers.RefreshTokenWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

import rx.Emitter
import rx.Subscription
import rx.internal.operators.OperatorDistinctUntilChanged

@UserScope
internal class RefreshTokensInteractor(
    private val workManager: WorkManager,
    private val tokenProvider: ITokenProvider,
    private val featuresRepository: IFeaturesRepository
) : IRefreshTokensInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Session)

    /**
     * Feature-flag subscription; while it is live, scheduleTokenRefresh does nothing.
     */
    private var refreshSubscription: Subscription? = null
    /**
     * Token-watching stream from initStreams; it is disposed before each restart, so at most one
     * runs at a time.
     */
    private var tokenObserver: Disposable? = null

    override fun scheduleTokenRefresh() {
        // Stops a second feature subscription from stacking on the first; a new one is made only
        // when this is null or unsubscribed.
        if (refreshSubscription.isUnsubscribedOrNull()) {
            // Only true values pass the filter, so the distinct step lets just the first one
            // through. initStreams therefore runs at most once per subscription and always
            // receives true. Errors are logged and end the subscription.
            refreshSubscription = featuresRepository
                .getFeature("features.refreshToken")
                .toRxJava1Observable(Emitter.BackpressureMode.LATEST)
                .map { it.isEnabled }
                .filter { isTokenRefreshingEnable -> isTokenRefreshingEnable }
                .lift(OperatorDistinctUntilChanged.instance())
                .subscribe(::initStreams, { logger.logThrowable(it, null) })
        }
    }

    /**
     * Ends the flag subscription and the token stream, then cancels the queued refresh work for
     * every scope.
     */
    override fun refreshTokens() {
        refreshSubscription.unsubscribeQuietly()
        tokenObserver.disposeQuietly()
        cancelRefreshWork()
    }

    private fun initStreams(isTokenRefreshingEnable: Boolean) {
        // Clears queued work and any earlier token stream first, so each start schedules from
        // scratch.
        cancelRefreshWork()

        // Must match the list in cancelRefreshWork; otherwise a scope's work could be scheduled
        // but never cancelled.
        val scopes = listOf(SCOPE_IPS, SCOPE_STS, SCOPE_API, SCOPE_VOICE, SCOPE_FIREBIRD, SCOPE_FORWARDS)
        tokenObserver = observeTokenUpdates(scopes)
            .subscribe(TokenEnqueuer(this), TokenErrorLogger(this))
    }

    /**
     * flatMap merges the per-scope streams; an error from any scope ends the whole stream and goes
     * to TokenErrorLogger.
     */
    private fun observeTokenUpdates(scopes: List<String>): Observable<ApplicationToken> =
        Observable
            .fromIterable(scopes)
            .flatMap(TokenTypeMapper(this))

    private fun cancelRefreshWork() {
        tokenObserver.disposeQuietly()
        // Unique work names are the prefix plus the scope, e.g.
        // "workForRefreshingTokenWithType_scope.ips".
        listOf(SCOPE_IPS, SCOPE_STS, SCOPE_API, SCOPE_VOICE, SCOPE_FIREBIRD, SCOPE_FORWARDS).forEach { tokenScope ->
            // Refresh work is tagged per token scope
            workManager.cancelUniqueWork("workForRefreshingTokenWithType_".plus(tokenScope))
        }
    }

    private companion object {
        const val SCOPE_IPS: String = "scope.ips"
        const val SCOPE_STS: String = "scope.sts"
        const val SCOPE_API: String = "scope.api"
        const val SCOPE_VOICE: String = "scope.voice"
        const val SCOPE_FIREBIRD: String = "scope.firebird"
        const val SCOPE_FORWARDS: String = "scope.callforwarding"

    }

    private class TokenTypeMapper(private val interactor: RefreshTokensInteractor) : io.reactivex.rxjava3.functions.Function<String, ObservableSource<ApplicationToken>> {
        /**
         * take(1) completes each scope after its first valid token, so one initStreams schedules
         * at most six refreshes, one per scope. Later token changes go unseen until the streams
         * restart.
         */
        override fun apply(tokenType: String): ObservableSource<ApplicationToken> {
            return interactor.tokenProvider.observeToken(tokenType)
                .filter(IsValidTokenPredicate)
                .distinctUntilChanged()
                .take(1)
                .map(TokenExtractor)
        }
    }

    private object IsValidTokenPredicate : io.reactivex.rxjava3.functions.Predicate<Optional<ApplicationToken>> {
        override fun test(it: Optional<ApplicationToken>): Boolean {
            // Drops empty Optionals and invalid tokens, which lets TokenExtractor call get()
            // without an empty check.
            return it.isPresent && it.get().isValid
        }
    }

    private object TokenExtractor : io.reactivex.rxjava3.functions.Function<Optional<ApplicationToken>, ApplicationToken> {
        override fun apply(it: Optional<ApplicationToken>): ApplicationToken {
            return it.get()
        }
    }

    private class TokenEnqueuer(private val interactor: RefreshTokensInteractor) : io.reactivex.rxjava3.functions.Consumer<ApplicationToken> {
        override fun accept(applicationToken: ApplicationToken) {
            RefreshTokenWorker.scheduleRefresh(interactor.workManager, applicationToken)
        }
    }

    private class TokenErrorLogger(private val interactor: RefreshTokensInteractor) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            interactor.logger.logThrowable(throwable, null)
        }
    }
}

/*
 * Decides when to show a call-rating prompt and forwards ratings and analytics to the analytics
 * repository. Prompts are throttled to one per configured period of hours by a timestamp kept in
 * global storage, which shouldPromptRating both reads and rewrites. When a prompt is due, the
 * collected statistics are sent and the analytics are reset before it returns true.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.Completable
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.utils.time.ITime
import java.util.concurrent.TimeUnit

@UserScope
class CallRatingInteractor(
    private val globalStorage: IGlobalStorage,
    private val time: ITime,
    private val appConfigRepository: IAppConfigRepository,
    private val callAnalyticsRepository: ICallAnalyticsRepository
) : ICallRatingInteractor {
    override fun shouldPromptRating(callStatistics: List<CallStatistics>): Boolean {
        val hasRatingRequiredCalls = callStatistics.any { it.isRatingRequired }
        if (!hasRatingRequiredCalls) return false

        val lastPromptTimestamp = globalStorage.getCallRatingTimestamp()

        // The first eligible call only starts the interval; no prompt is shown yet
        if (lastPromptTimestamp <= 0L) {
            globalStorage.setCallRatingTimestamp(time.getCurrentTimeMillis())
            return false
        }

        // Converts the configured hours to milliseconds, so a period of 24 gives 86,400,000.
        val ratingTimePassed = TimeUnit.HOURS.toMillis(appConfigRepository.callRatingDialogPeriodHrs.toLong())

        // The stored time must be strictly older than now minus the period. With a stamp at t and
        // a 24-hour period, a prompt is due only once now exceeds t plus 86,400,000 ms. At exactly
        // that boundary the result is still false.
        if (lastPromptTimestamp < time.getCurrentTimeMillis() - ratingTimePassed) {
            // The stamp is renewed before sending, so the next prompt again waits a full period
            // from now.
            globalStorage.setCallRatingTimestamp(time.getCurrentTimeMillis())
            callAnalyticsRepository.sendEvents(callStatistics)
            callAnalyticsRepository.resetAnalytics()
            return true
        }
        return false
    }

    override fun submitRating(rating: Int) {
        callAnalyticsRepository.recordCallEvent(rating)
    }

    override fun sendCallAnalytics(info: CallAnalyticsInfo): Completable = Completable.create { emitter ->
        val disposable = callAnalyticsRepository.sendAnalytics(info)?.subscribe(emitter::onComplete, emitter::onError)
        // A null result from sendAnalytics completes at once. Otherwise, disposing the returned
        // Completable disposes the inner subscription.
        if (disposable == null) emitter.onComplete() else emitter.setCancellable(disposable::dispose)
    }
}

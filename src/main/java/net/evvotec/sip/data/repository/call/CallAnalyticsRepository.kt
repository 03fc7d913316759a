/*
 * Connects the last call's stored analytics summary to rating delivery. sendEvents saves
 * aggregated statistics to prefs, getAnalyticsInfo reads them back, and the rating is then either
 * sent at once through sendAnalytics or queued as background work by recordCallEvent.
 * sendAnalytics reports ratings to the analytics helper. For a single call that has both
 * identifiers, it also returns a network Completable that submits the rating to the voice API;
 * every other path returns an already-completed Completable. recordCallEvent relies on sendEvents
 * having stored a summary first, because it returns without doing anything when prefs hold none.
 */
package net.evvotec.sip.data.repository.call

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.model.callrating.CallRating
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sip.workers.SendCallRatingWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import java.util.Collections
import java.util.concurrent.TimeUnit

class CallAnalyticsRepository(
    private val voiceApi: VoiceV2Api,
    private val prefs: ISharedPrefs,
    private val sipAnalyticsMapper: SipAnalyticsMapper,
    private val analyticsHelper: SipAnalyticsHelper,
    private val workManager: WorkManager
) : ICallAnalyticsRepository {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.App, AppFeature.User.Calls)

    override fun getAnalyticsInfo(): CallAnalyticsInfo? {
        return prefs.getLastCallAnalytics()
    }

    override fun sendAnalytics(info: CallAnalyticsInfo): Completable {
        // Already-completed result returned by every path that does not call the API, so callers
        // can subscribe the same way in all cases.
        val result: Completable = CompletableEmpty.INSTANCE
        val rate = info.rating
        // A rating of -1 means no call took place
        if (rate == -1) {
            logger.logSerializable("Sending call rating... There was no calls", null)
        } else if (info.isMultipleCall) {
            logger.logObjectDebug("Sending call rating... There was multiple calls", null)
            analyticsHelper.sendCallRating(
                value = rate,
                duration = info.durationMs,
                isMultiple = true,
                avgMos = null
            )
        } else {
            logger.logObjectDebug("Sending call rating... There was one call", null)
            // The server body needs both identifiers, so a single call missing either one is
            // logged and skipped before it reaches the analytics helper or the API.
            if (info.ciscoGuid == null || info.sipCallId == null) {
                logger.logSerializable("Tried to send call rating without ciscoGuid or/and sipCallId", null)
                return result
            }
            logger.logObjectDebug(
                "Send call rating for ciscoGuid '${info.ciscoGuid}' and " +
                        "sip call id '${info.sipCallId}', rating '$rate'",
                null
            )
            analyticsHelper.sendCallRating(
                value = rate,
                duration = info.durationMs,
                isMultiple = false,
                avgMos = info.avgMos
            )
            val body = CallRating(
                ciscoGuid = info.ciscoGuid,
                sipCallId = info.sipCallId,
                rating = rate
            )
            // The API request runs on the IO scheduler only when the caller subscribes, but the
            // analytics helper call above has already happened either way.
            return voiceApi.submitCallRating(body).subscribeOn(Rx3Schedulers.getIoScheduler())
        }
        return result
    }

    override fun resetAnalytics() {
        // Only sets the rating-prompt flag; the stored analytics summary is left as it is.
        prefs.setShowLastCallRating(true)
    }

    override fun recordCallEvent(badCallReasonId: Int) {
        val analyticsInfo = prefs.getLastCallAnalytics() ?: return
        // Copies the stored summary but puts badCallReasonId in the rating field, so the queued
        // JSON carries the reason id where the rating would be.
        val eventToQueue = CallAnalyticsInfo(
            ciscoGuid = analyticsInfo.ciscoGuid,
            sipCallId = analyticsInfo.sipCallId,
            durationMs = analyticsInfo.durationMs,
            isMultipleCall = analyticsInfo.isMultipleCall,
            rating = badCallReasonId,
            avgMos = analyticsInfo.avgMos
        )
        val jsonData = sipAnalyticsMapper.serialize(eventToQueue)
        // The rating is sent by a worker once a network connection is available
        val workRequest = OneTimeWorkRequest.Builder(SendCallRatingWorker::class.java).apply {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()
            setConstraints(constraints)
            // The work waits at least 10 seconds after enqueueing and then until the network
            // constraint is met; the serialized summary travels under the call_analytics_info_json
            // key.
            setInitialDelay(10_000, TimeUnit.MILLISECONDS)
            setInputData(
                Data.Builder()
                    .putString("call_analytics_info_json", jsonData)
                    .build()
            )
        }.build()
        // Each call enqueues a new, independent request, so repeated calls queue repeated work.
        workManager.enqueue(Collections.singletonList(workRequest))
    }

    override fun sendEvents(list: List<CallStatistics>) {
        // Collapses the per-call statistics into one summary and overwrites whatever was stored;
        // getAnalyticsInfo and recordCallEvent read this value later.
        prefs.setLastCallAnalytics(sipAnalyticsMapper.aggregate(list))
    }
}

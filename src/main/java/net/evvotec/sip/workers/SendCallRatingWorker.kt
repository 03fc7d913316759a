/*
 * Sends one call-quality rating through the feedback interactor; the rating arrives as a JSON
 * string in the job's input data. createWork deserializes the input and rejects it when it is
 * absent or rated -1. Otherwise it maps the completion of the send to success, or to a retry on
 * error.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class SendCallRatingWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val callQualityFeedbackInteractor: ICallQualityFeedbackInteractor,
    private val sipAnalyticsMapper: SipAnalyticsMapper,
    private val workerAnalytics: WorkerAnalyticsHelper
) : RxWorker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun createWork(): Single<Result> {
        logger.logDebug("Starting send call rating worker")
        workerAnalytics.sendWorkerAction("SendCallRatingWorker")
        // An absent input key gives null here, which leads to the failure branch.
        val inputCallAnalyticsInfo = inputData.getString(CALL_RATING_INFO_JSON)
            ?.let {
                sipAnalyticsMapper.deserialize(it)
            }
        // A rating of -1 is treated like missing data, so the job fails for good instead of
        // retrying.
        val validCallRating = inputCallAnalyticsInfo?.takeIf { it.rating != -1 }

        return if (validCallRating == null) {
            logger.logDebug("Call rating has corrupted data")
            // Failure is terminal, and WorkManager does not run this job again.
            Single.just(Result.Failure())
        } else {
            // No local failed-rating store exists; a failed send is retried by WorkManager.
            callQualityFeedbackInteractor.sendCallAnalytics(validCallRating)
                .toSingleDefault(Result.success())
                .onErrorReturn { Result.Retry() }
        }
    }

    companion object {
        /**
         * Input key under which the serialized rating is expected.
         */
        private const val CALL_RATING_INFO_JSON = "call_analytics_info_json"
    }
}

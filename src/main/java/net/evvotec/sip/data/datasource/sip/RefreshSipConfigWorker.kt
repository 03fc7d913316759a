/*
 * WorkManager worker that refreshes the SIP configuration from the server. It reports the run to
 * analytics, logs the start, then waits on the worker thread for the repository's fetch to finish.
 * The fetched configuration is only logged here. Any exception is logged and turned into a retry,
 * so a failed refresh is attempted again later.
 */
package net.evvotec.sip.data.datasource.sip

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.model.configuration.SipConfiguration
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class RefreshSipConfigWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val configurationRepository: IConfigurationRepository,
    private val workerAnalytics: WorkerAnalyticsHelper
) : Worker(appContext, workerParameters) {

    private val logger = LoggerFactory.createLogger(
        softwareLevel = AppSoftwareLevel.Service,
        feature = AppFeature.User.Session
    )

    override fun doWork(): Result {
        // Analytics is sent before the fetch, so every attempt, retries included, is counted.
        workerAnalytics.sendWorkerAction("RefreshSipConfigWorker")
        return try {
            logger.d("SipConfiguration start updating", null)
            // The fetch runs to completion on the worker thread, so a failed fetch causes a retry.
            @Suppress("UNCHECKED_CAST")
            val config = (configurationRepository
                .fetchServerConfig() as Single<SipConfiguration>)
                .blockingGet()
            // If the repository returns something other than a Single, the cast throws
            // ClassCastException inside the try, and that also ends in a retry.
            logger.d("onSuccess $config", null)
            Result.success()
        } catch (ex: Exception) {
            // Logging before the retry leaves a trace of each failed attempt.
            logger.e(ex, null)
            Result.retry()
        }

    }

    companion object
}

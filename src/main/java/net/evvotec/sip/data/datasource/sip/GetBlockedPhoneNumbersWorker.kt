/*
 * WorkManager worker that syncs the blocked-number list. It records the run in analytics, then
 * blocks its background thread until the repository sync completes. A completed sync ends the work
 * as successful; any exception asks WorkManager to run it again later.
 */
package net.evvotec.sip.data.datasource.sip

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class GetBlockedPhoneNumbersWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val blockedNumberRepository: IBlockedNumberRepository,
    private val workerAnalyticsHelper: WorkerAnalyticsHelper
) : Worker(appContext, workerParameters) {

    private val logger = LoggerFactory.createLogger(
        softwareLevel = AppSoftwareLevel.Service,
        feature = AppFeature.User.Session
    )

    override fun doWork(): Result {
        // Analytics is sent before the sync, so every attempt, retries included, is counted.
        workerAnalyticsHelper.sendWorkerAction("GetBlockedPhoneNumbersWorker")
        return try {
            // blockingAwait rethrows a sync error on this thread, which is what lets the catch
            // below see it.
            blockedNumberRepository
                .syncBlockedNumbers()
                .blockingAwait()
            Result.success()
        } catch (ex: Exception) {
            // Every exception leads to a retry, never to a failed result.
            Result.retry()
        }
    }

    companion object
}

/*
 * Runs a background job that resends pending messages through IResendMessagesInteractor, and
 * schedules that job with WorkManager. scheduleResendWork enqueues a single named one-time request
 * that waits for a network connection and a delay. WorkManager then calls doWork on a background
 * thread. doWork blocks until the resend finishes and reports success, or asks for a retry on any
 * failure. Because of the extra constructor parameters, the worker has to be built by a
 * WorkerFactory that supplies them.
 */
package net.evvotec.sip.ui.service.messaging

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class ResendMessagesWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val resendMessagesInteractor: IResendMessagesInteractor,
    private val workerAnalytics: WorkerAnalyticsHelper
) : Worker(appContext, workerParameters) {

    private val logger by lazyLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Messaging
    )

    override fun doWork(): Result {
        logger.logDebug("Starting resend messages worker...")
        workerAnalytics.sendWorkerAction(TAG)
        return try {
            // blockingAwait holds this worker thread until the resend completes and throws its
            // error, which the catch below turns into a retry.
            resendMessagesInteractor.resendMessages().blockingAwait()
            logger.logDebug("Resend messages successfully completed.")
            Result.success()
        } catch (failure: Throwable) {
            logger.logThrowableWithObject(
                failure,
                "Exception occurred while sending messages in resend worker."
            )
            Result.retry()
        }
    }

    companion object {

        fun scheduleResendWork(workManager: WorkManager) {
            // REPLACE cancels any still-pending request of the same name, so a call made while one
            // is waiting restarts the 10-second delay.
            workManager.enqueueUniqueWork(
                RESEND_WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(ResendMessagesWorker::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInitialDelay(RESEND_MESSAGES_DELAY, TimeUnit.MILLISECONDS)
                    .build()
            )
        }

        private const val TAG = "ResendMessagesWorker"
        private const val RESEND_WORK_TAG = "resendMessages"
        private const val RESEND_MESSAGES_DELAY: Long = 10 * 1000
    }
}

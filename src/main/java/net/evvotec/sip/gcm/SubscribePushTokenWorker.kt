/*
 * WorkManager worker that reads the current push token, sends it to the server when needed, and
 * stores the token with its registration flag in global storage. doWork blocks on the token
 * repository, then sendPushToken decides whether to skip and records the outcome. Retrieval errors
 * and unexpected exceptions return retry. schedulePeriodicSync enqueues a delayed,
 * network-constrained one-time request under a unique name, and the input flags it sets make each
 * run re-send even an unchanged token.
 */
package net.evvotec.sip.gcm

import android.accounts.AccountsException
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IPushRepository
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Sends the push token to the server and records the outcome with setGcmDeviceIdRegistered. With
 * periodicWork set, a successful run schedules the next one-time request under PERIODIC_WORK_TAG.
 */
class SubscribePushTokenWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val globalStorage: IGlobalStorage,
    private val pushTokenRepository: IPushTokenRepository,
    private val pushRepository: IPushRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val workManager: WorkManager,
    private val workerAnalytics: WorkerAnalyticsHelper,
) : Worker(appContext, workerParameters) {

    companion object {

        /**
         * Together with INTERVAL, this keeps finished results for at least 5 minutes.
         */
        val DELAY_TIME_UNIT = TimeUnit.MINUTES
        private const val INTERVAL = 5L

        /**
         * Input data keys; doWork and sendPushToken read both with a default of false when a key
         * is absent.
         */
        private const val SEND_ONLY_IF_NEW_TOKEN = "sendOnlyIfNewToken"
        private const val PERIODIC_WORK = "periodicWork"
        private const val PERIODIC_WORK_TAG = "periodicSendPushTokenWorker"

        fun schedulePeriodicSync(
            workManager: WorkManager,
            appConfigRepository: IAppConfigRepository,
            policy: ExistingWorkPolicy
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The session timeout becomes the initial delay: 600000 ms starts the run ten minutes
            // after enqueueing, and the run also waits for a connected network.
            val initialDelayMillis = appConfigRepository.sessionTimeoutMillis
            val inputData = workDataOf(
                SEND_ONLY_IF_NEW_TOKEN to false,
                PERIODIC_WORK to true
            )

            val request = OneTimeWorkRequestBuilder<SubscribePushTokenWorker>()
                .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .setConstraints(constraints)
                .keepResultsForAtLeast(INTERVAL, DELAY_TIME_UNIT)
                .build()
            // The unique name keeps one pending request in this chain. With REPLACE, which doWork
            // passes, a pending request is cancelled and replaced.
            workManager.enqueueUniqueWork(
                PERIODIC_WORK_TAG,
                policy,
                request
            )
        }
    }

    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.Service,
        AppFeature.User.Session
    )

    @SuppressWarnings("TooGenericExceptionCaught")
    override fun doWork(): Result {
        logger.d("Push token send token prepare", null)
        workerAnalytics.sendWorkerAction("SubscribePushTokenWorker")

        // blockingGet waits on the worker's background thread. A retrieval failure is logged and
        // reported as FCM_TOKEN_RETRIEVE_ERROR. The rethrow is then caught by the inner handler,
        // which returns retry, so sendPushToken is not reached.
        val token = try {
            pushTokenRepository.getPushToken().blockingGet()
        } catch (e: Exception) {
            try {
                logger.error(e, "Push token retrieve error", null)
                workerAnalytics.analytics.logEvent(Event.Builder(EventNames.FCM_TOKEN_RETRIEVE_ERROR).build())
                throw e
            } catch (ex: Exception) {
                logger.error(ex, "Push token send error. Retry push token worker later.", null)
                return Result.retry()
            }
        }
        try {
            // sendPushToken catches send failures itself and returns normally with the flag set to
            // false, so those runs still succeed and reschedule. Only other exceptions reach the
            // retry below.
            sendPushToken(token!!)
            // The next run is enqueued only after a normal return, so a retried run keeps its own
            // request instead of starting a new one.
            if (inputData.getBoolean(PERIODIC_WORK, false)) {
                schedulePeriodicSync(workManager, appConfigRepository, ExistingWorkPolicy.REPLACE)
            }
            return Result.success()
        } catch (e: Exception) {
            logger.error(e, "Push token send error. Retry push token worker later.", null)
            return Result.retry()
        }
    }

    @SuppressWarnings("NestedBlockDepth")
    private fun sendPushToken(tokenGCM: String) {
        val oldGcmToken = globalStorage.getGcmDeviceId()
        val isSameToken = TextUtil.contentEquals(tokenGCM, oldGcmToken)
        val isFcmRegistered = globalStorage.isGcmDeviceIdRegistered()
        val sendOnlyIfNew = inputData.getBoolean(SEND_ONLY_IF_NEW_TOKEN, false)
        var isSuccess: Boolean

        // Skipping needs all three conditions. A sendOnlyIfNewToken run whose token matches the
        // stored one and is already registered writes nothing; if any condition is false, a send
        // is attempted.
        if (sendOnlyIfNew && isSameToken && isFcmRegistered) {
            logger.d("[Device already registered and token not changed, skip]", null)
        } else {
            logger.d("Start push token sending. Is same token: $isSameToken," +
                    "Is send only if new: $sendOnlyIfNew," +
                    "Is fcm registered: $isFcmRegistered", null)
            // Only the first and last 10 characters are logged.
            logger.d("Fcm token: ${tokenGCM.take(10)}...${tokenGCM.takeLast(10)}", null)
            // The token is stored before the send attempt, so it is updated even when sending
            // fails; the flag written below records the outcome.
            globalStorage.setGcmDeviceId(tokenGCM)
            try {
                val checkImLogin = CallScapeApp.isLoggedIn()
                val accountManager = CallScapeApp.accountManager
                // A missing account throws AccountsException, which is caught below and counted as
                // a failure.
                val account = CallScapeApp.getAccount() ?: throw AccountsException("Account does not exists")
                val accountData = accountManager.getUserData(
                    account,
                    "net.evvotec.sip.auth.SETTING_SIP_ACCOUNT_DATA"
                )
                // Sending needs a logged-in app, a non-empty token and SIP account data on the
                // account. Any Throwable from registerPushToken becomes false.
                isSuccess = if (checkImLogin && tokenGCM.isNotEmpty() && accountData != null) {
                    try {
                        pushRepository.registerPushToken(tokenGCM).blockingAwait()
                        logger.d("Sent gcm token to server", null)
                        workerAnalytics.analytics.logEvent(Event.Builder(EventNames.FCM_TOKEN_SENT).build())
                        true
                    } catch (e: Throwable) {
                        logger.error(e, "Failed to send gcm token to server", null)
                        false
                    }
                } else {
                    logger.d("Failed to send gcm token to server. User not registered", null)
                    false
                }
            } catch (e: AccountsException) {
                logger.error(e, "Failed to check auth", null)
                isSuccess = false
            }
            // Written on every non-skipped path, and true only when registerPushToken completed.
            globalStorage.setGcmDeviceIdRegistered(isSuccess)
            logger.d("Push token sent $isSuccess", null)
        }
    }
}

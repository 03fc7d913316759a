/*
 * Keeps an application token fresh through a chain of one-time background jobs, one chain per
 * token type. scheduleRefresh enqueues a job that carries the token type, needs a network
 * connection and waits until half of the token's lifetime has passed, with a 30-second floor. When
 * the job runs, doWork loads the stored token of that type. It refreshes the token through the
 * repository if the token is invalid or past its halfway point. It then calls scheduleRefresh
 * again, so each successful run plans the next one.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.lazyLogger

class RefreshTokenWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val tokenProvider: ITokenProvider,
    private val refreshTokenRepository: IRefreshTokenRepository,
    private val workManager: WorkManager,
    private val workerAnalytics: WorkerAnalyticsHelper
) : Worker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Session)

    override fun doWork(): Result {
        workerAnalytics.sendWorkerAction("RefreshTokenWorker")
        return try {
            // Missing input or a missing stored token ends the job as failed. Nothing is
            // rescheduled, so the chain for that type stops until scheduleRefresh is called again.
            val tokenTypeName = inputData.getString(TOKEN_TYPE_PARAMETER) ?: return Result.Failure()
            val currentToken = tokenProvider.getToken(tokenTypeName) ?: return Result.Failure()
            val tokenType = currentToken.tokenType
            logger.logObjectDebug("Start $this working for $tokenType")
            // Example: a token received at second 1000 with a ttl of 600 reaches its halfway point
            // at 1300. At now = 1100 the delay is 200 and no refresh happens; at now = 1300 or
            // later it refreshes.
            val needRefreshToken = if (!currentToken.isValid) {
                true
            } else {
                val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val ttlSeconds = currentToken.ttlSeconds
                val midTtlSecond = ttlSeconds / 2
                val desiredRefreshTimeSeconds = currentToken.receivedDateSeconds + midTtlSecond
                val delaySeconds = desiredRefreshTimeSeconds - currentTimeSeconds
                delaySeconds <= 0
            }
            logger.logObjectDebug("Need to refresh token = $needRefreshToken")
            if (needRefreshToken) {
                val updatedToken = refreshTokenRepository.forceRefreshApplicationToken(tokenType)
                if (updatedToken == null) {
                    logger.logObjectDebug("New token ${tokenType} is null in $this, return retry work...")
                    // A null refresh result schedules nothing. WorkManager reruns this same job,
                    // which reads the stored token again.
                    Result.Retry()
                } else {
                    logger.logObjectDebug("New token updated successfully in $this")
                    scheduleRefresh(workManager, updatedToken)
                    Result.success()
                }
            } else {
                scheduleRefresh(workManager, currentToken)
                Result.success()
            }
        } catch (e: Exception) {
            logger.logErrorWithMessage(e, "Refreshing token error in $this")
            Result.Retry()
        }
    }

    companion object {
        private const val REFRESH_TOKEN_WORKER_TAG = "workForRefreshingTokenWithType_"
        private const val TOKEN_TYPE_PARAMETER = "tokenTypeParameter"
        private const val TEMP_TTL_FOR_WORKER_SECONDS = 30L

        fun scheduleRefresh(workManager: WorkManager, token: ApplicationToken) {
            val logger = LoggerFactory.getLogger(AppSoftwareLevel.Service, AppFeature.User.Session)
            val refreshWorkerRequest = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(TOKEN_TYPE_PARAMETER, token.tokenType)
                        .build()
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .keepResultsForAtLeast(30000L, TimeUnit.MILLISECONDS)
            // An invalid token waits the 30-second floor. For a valid token with the figures
            // above, at now = 1100 the delay is max(30, 200) = 200. At now = 1290 it is max(30,
            // 10) = 30, so the job runs at 1320 and then refreshes.
            var delaySeconds = TEMP_TTL_FOR_WORKER_SECONDS
            // A valid token is refreshed once half of its lifetime has passed
            if (token.isValid) {
                val currentTimeSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val desiredRefreshTimeSeconds =
                    token.receivedDateSeconds + token.ttlSeconds / 2
                delaySeconds =
                    kotlin.math.max(
                        TEMP_TTL_FOR_WORKER_SECONDS,
                        desiredRefreshTimeSeconds - currentTimeSeconds
                    )
            }
            refreshWorkerRequest.setInitialDelay(
                delaySeconds,
                TimeUnit.SECONDS
            )

            logger.logObjectDebug("enqueue RefreshTokenWorker with delay = $delaySeconds for ${token.tokenType}")
            // The token type appended to the prefix gives each type its own unique name. REPLACE
            // drops any job still pending under that name, so a new call replaces the planned
            // refresh for that type instead of adding a second one.
            workManager.enqueueUniqueWork(
                REFRESH_TOKEN_WORKER_TAG + token.tokenType,
                ExistingWorkPolicy.REPLACE,
                refreshWorkerRequest.build()
            )
        }
    }
}

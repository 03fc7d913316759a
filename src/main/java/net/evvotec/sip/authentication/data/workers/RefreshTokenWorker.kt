/*
 * Keeps a token of a given type fresh through WorkManager: scheduleRefresh enqueues a one-shot,
 * network-bound job per token type, timed for half the token's lifetime. doWork refreshes the
 * token once that point has passed, then schedules the next run, so each run chains the following
 * one.
 */
package net.evvotec.sip.authentication.data.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import net.evvotec.sip.authentication.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.authentication.data.model.login.ApplicationToken
import net.evvotec.sip.authentication.data.repository.auth.IRefreshTokenRepository

/**
 * Class for periodic refreshing access token
 */
class RefreshTokenWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val tokenProvider: ITokenProvider,
    private val refreshTokenRepository: IRefreshTokenRepository,
    private val workManager: WorkManager
) : Worker(appContext, workerParameters) {
    companion object {
        /**
         * Starting retry backoff in milliseconds, which the exponential policy doubles on each
         * retry.
         */
        private const val REFRESH_WORKER_BACKOFF_MILLIS = 10000L

        @JvmStatic
        @Suppress("UnsafeCallOnNullableType")
        fun scheduleRefresh(workManager: WorkManager, tokenType: String, tokenProvider: ITokenProvider) {
            val applicationToken: ApplicationToken? = tokenProvider.loadToken(tokenType)

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequestBuilder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString("tokenTypeParameter", tokenType)
                        .build()
                )
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    REFRESH_WORKER_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS
                )
            if (applicationToken?.isValid() == true) {
                val nowSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                // Targets the token's half-life: received 1000 s, TTL 3600 s and now 2000 s give
                // 1000 + 1800 - 2000 = 800 s.
                val delaySeconds: Long = applicationToken.receivedDateSeconds + applicationToken.ttlSeconds / 2 - nowSeconds
                // If the half-life has already passed, no initial delay is set, so the job runs
                // once the network is connected; missing or invalid tokens also run at once.
                if (delaySeconds > 0) {
                    workRequestBuilder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                }
            }
            // REPLACE cancels a pending job of the same name, so each token type has at most one
            // scheduled refresh.
            workManager.enqueueUniqueWork(
                uniqueWorkName(tokenType),
                ExistingWorkPolicy.REPLACE,
                workRequestBuilder.build()
            )
        }

        @JvmStatic
        fun uniqueWorkName(tokenType: String): String {
            return "workForRefreshingTokenWithType_$tokenType"
        }
    }

    /**
     * Refreshes the token of the type given in the input data once half of [ApplicationToken.expiresIn] has passed,
     * then schedules the next refresh.
     * If the refresh fails - [Result.failure] returned, on an exception - [Result.retry] returned
     */
    @Suppress("TooGenericExceptionCaught")
    override fun doWork(): Result {
        try {
            // Input data without a token type ends the work as failed, with no retry.
            val tokenType: String = inputData.getString("tokenTypeParameter")
                ?: return Result.failure()
            val token: ApplicationToken? = tokenProvider.loadToken(tokenType)
            val nowSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // Same half-life test as scheduleRefresh; a missing or invalid token always needs a
            // refresh.
            val needRefresh = if (token?.isValid() == true) {
                val delaySeconds: Long = token.receivedDateSeconds + token.ttlSeconds / 2 - nowSeconds
                delaySeconds <= 0
            } else {
                true
            }

            // If a refresh is due but the repository has no cached token for the type, the work
            // fails and schedules no next run, ending the chain.
            if (needRefresh && refreshTokenRepository.getCachedToken(tokenType) == null) {
                return Result.failure()
            }
            // A due refresh fetches a new token and stores it before the next run is scheduled from it.
            if (needRefresh) {
                tokenProvider.saveToken(refreshTokenRepository.fetchRefreshedToken(tokenType))
            }
            // Also runs when no refresh was due, so an early run only re-enqueues itself for the
            // remaining delay.
            scheduleRefresh(workManager, tokenType, tokenProvider)
        } catch (e: Exception) {
            // Any exception, including one from fetching or saving the token, retries with the
            // backoff set at scheduling.
            return Result.retry()
        }
        return Result.success()
    }
}

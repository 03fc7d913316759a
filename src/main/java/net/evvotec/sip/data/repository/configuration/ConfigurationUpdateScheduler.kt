/*
 * Schedules a one-off background refresh of the SIP configuration through WorkManager, and the
 * work runs only while a network is connected. The delay comes from the cached TTL when one is
 * set, otherwise from the caller's seconds. Each new request replaces any request still pending
 * under the same unique name.
 */
package net.evvotec.sip.data.repository.configuration

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.sip.RefreshSipConfigWorker
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

private const val REFRESH_CONFIGURATION_TASK_NAME = "workForRefreshingSipConfiguration"
private const val REFRESH_CONFIGURATION_FIRST_ATTEMPT_DELAY = 10_000L // 10 seconds

@UserScope
class ConfigurationUpdateScheduler(
    private val workManager: WorkManager,
    private val appConfigRepository: IAppConfigRepository
) : IConfigurationUpdateScheduler {
    override fun scheduleConfigurationUpdate(applyDelay: Boolean, delaySeconds: Long?) {
        // A value of -1 selects the caller's delaySeconds below instead of this TTL.
        val delayMillis = appConfigRepository.cacheTtlMillis

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<RefreshSipConfigWorker>()
            .setConstraints(constraints)
            .setInitialDelay(REFRESH_CONFIGURATION_FIRST_ATTEMPT_DELAY, TimeUnit.MILLISECONDS)

        if (applyDelay) {
            if (delayMillis != -1L) {
                workRequest.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            } else {
                // delaySeconds must be non-null on this path or !! throws; for example, 30 gives a
                // 30-second delay.
                workRequest.setInitialDelay(delaySeconds!!, TimeUnit.SECONDS)
            }
        }

        // REPLACE cancels a refresh that is still pending, so repeated calls leave only one queued
        // request.
        workManager.enqueueUniqueWork(
            REFRESH_CONFIGURATION_TASK_NAME,
            ExistingWorkPolicy.REPLACE,
            workRequest.build()
        )
    }
}

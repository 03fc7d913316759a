/*
 * Manages remote log delivery: it schedules or cancels one unique background upload job, reports
 * whether a logs storage type other than NONE is configured, and streams local log files to the
 * upload call. Scheduling and cancelling use the same unique work name, so cancelLogsUpload only
 * reaches a job queued by scheduleLogsUpload.
 */
package net.evvotec.sip.domain.interactors.logger

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable

import java.io.File
import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType
import net.evvotec.sip.domain.repository.logger.ILoggerRepository
import net.evvotec.sip.utils.log.ILogSessionProvider
import net.evvotec.sip.workers.LogsUploadWorker

class LoggerInteractor(
    private val appContext: Context,
    private val sessionProvider: ILogSessionProvider,
    private val loggerRepository: ILoggerRepository,
) : ILoggerInteractor {

    override fun resetSession() {
        sessionProvider.rotateSessionId()
    }

    override fun cancelLogsUpload() {
        WorkManager.getInstance(appContext)
            .cancelUniqueWork("LogsUploadWorker")
    }

    /**
     * With KEEP, a call made while a job with this name is still pending or running is ignored, so
     * a new delay does not replace the old one.
     */
    override fun scheduleLogsUpload(delay: Long?) {
        val constraintsBuilder = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
        // The second flag of the builder: wait for the device to be idle.
        constraintsBuilder.setRequiresDeviceIdle(true)
        val workRequest = OneTimeWorkRequestBuilder<LogsUploadWorker>()
            .setConstraints(constraintsBuilder.build())
        // The delay is in milliseconds, so 60000 waits one minute; null queues the job with no
        // initial delay.
        delay?.let { workRequest.setInitialDelay(it, TimeUnit.MILLISECONDS) }
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork(
                "LogsUploadWorker",
                ExistingWorkPolicy.KEEP,
                workRequest.build()
            )
    }

    override fun isRemoteLoggingEnabled(): Boolean =
        loggerRepository.getLogsStorageType() != RemoteConfigLogsStorageType.NONE

    override fun uploadPendingLogs(): Completable = loggerRepository.rotateLogs()

    /**
     * The storage type is read when this method is called, not on subscription, because it is the
     * argument of Single.just.
     */
    override fun uploadLogFiles(): FlowableFlatMapCompletableCompletable<File> =
        Single.just(loggerRepository.getLogsStorageType())
            .map { storageType ->
                val files: Array<File> = when (storageType) {
                    // For other types, a null logsDirectory or a null from listFiles, as when the
                    // directory cannot be listed, falls back to an empty array.
                    RemoteConfigLogsStorageType.NONE -> emptyArray()
                    else ->
                        loggerRepository.logsDirectory?.listFiles() ?: emptyArray()
                }
                // Downstream, each file's upload is subscribed as it arrives, with no concurrency
                // limit, and the first failed upload ends the whole Completable with that error.
                Pair(storageType, files)
            }
            .flattenAsFlowable { (storageType, files) ->
                when (storageType) {
                    // With NONE the array is already empty, so nothing is uploaded.
                    RemoteConfigLogsStorageType.NONE -> files.toList()
                    else -> {
                        // The log of the current session is still being written, so it is skipped
                        val sessionId = sessionProvider.sessionId
                        // Example: with session id s1, a.log is uploaded, while s1.log and a.txt
                        // are not.
                        files.filter { it.name.endsWith(".log") && !it.name.contains(sessionId) }
                    }
                }
            }
            .flatMapCompletable(loggerRepository::uploadToSplunk) as FlowableFlatMapCompletableCompletable<File>
}

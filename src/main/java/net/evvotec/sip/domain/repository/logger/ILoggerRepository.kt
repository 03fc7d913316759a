package net.evvotec.sip.domain.repository.logger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable

import java.io.File

import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType

interface ILoggerRepository {
    val logFile: File
    val logsDirectory: File
    /**
     * The storage type comes from the remote-config data layer.
     */
    val logsStorageType: RemoteConfigLogsStorageType

    fun uploadLogs(encryptedLogFile: File): Completable
    /**
     * The two completables run in sequence: the second starts only after the first completes, and
     * an error in the first means the second is never run.
     */
    fun rotateLogs(): CompletableAndThenCompletable
    fun flushLogs()
}

/*
 * Gives the log file and folder, the remote-configured storage type, and Completable upload and
 * rotation; flushLogs returns nothing.
 */
package net.evvotec.sip.domain.repository.logger

import io.reactivex.rxjava3.core.Completable

import java.io.File

import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigLogsStorageType

interface ILoggerRepository {
    val logFile: File
    val logsDirectory: File
    fun getLogsStorageType(): RemoteConfigLogsStorageType

    fun uploadToSplunk(file: File): Completable
    fun rotateLogs(): Completable
    fun flushLogs()
}

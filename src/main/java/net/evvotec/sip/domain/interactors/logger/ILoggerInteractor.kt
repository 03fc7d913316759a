/*
 * Declares logging operations: resetting the log session, scheduling or cancelling a background
 * upload, checking whether remote logging is on, and uploading log files as Rx completables.
 */
package net.evvotec.sip.domain.interactors.logger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapCompletableCompletable

import java.io.File

interface ILoggerInteractor {
    fun resetSession()
    fun cancelLogsUpload()
    fun scheduleLogsUpload(delay: Long?)
    fun isRemoteLoggingEnabled(): Boolean
    fun uploadPendingLogs(): Completable
    fun uploadLogFiles(): FlowableFlatMapCompletableCompletable<File>
}

/*
 * Ties app visibility to remote log handling through three subscriptions held in one
 * CompositeDisposable. Each visibility-subject event starts an upload of pending logs on the io
 * scheduler. When remote logging is enabled, the same event also resets the session and schedules
 * a delayed upload. Becoming foreground cancels the scheduled upload. observe clears earlier
 * subscriptions first, so calling it again replaces them instead of duplicating them.
 */
package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.evvotec.sip.domain.interactors.logger.ILoggerInteractor
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

internal class LogWorkerObserver(
    private val appStateRepository: IAppStateRepository,
    private val loggerInteractor: ILoggerInteractor
) : ILogWorkerObserver {

    private val logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.Common)
    private val disposables = CompositeDisposable()

    override fun observe() {
        disposables.clear()
        // An upload error ends this whole subscription; the error is only logged and not retried,
        // so later events start no uploads.
        val clearLogsDisposable = appStateRepository.getVisibilitySubject()
            .flatMapCompletable { loggerInteractor.uploadPendingLogs() }
            .subscribeOn(Rx3Schedulers.io())
            .subscribe({}, logger::logThrowable)
        disposables.add(clearLogsDisposable)

        val uploadDisposable = appStateRepository.getVisibilitySubject()
            .observeOn(Rx3Schedulers.ui())
            .doOnSubscribe {
                // Runs once at subscribe time, so an app already in the foreground with remote
                // logging on gets an upload scheduled without waiting for a visibility event.
                if (appStateRepository.getVisibility().isForeground && loggerInteractor.isRemoteLoggingEnabled()) {
                    logger.logDebug("schedule logs upload app start")
                    loggerInteractor.scheduleLogsUpload(LOGS_UPLOAD_DELAY)
                }
            }
            .subscribe(
                {
                    if (loggerInteractor.isRemoteLoggingEnabled()) {
                        logger.logDebug("Switch loggerSessionId and schedule logs upload")
                        loggerInteractor.resetSession()
                        loggerInteractor.scheduleLogsUpload(LOGS_UPLOAD_DELAY)
                    }
                },
                logger::logThrowable
            )
        disposables.add(uploadDisposable)

        val cancelUploadDisposable = appStateRepository.observeVisibility()
            .observeOn(Rx3Schedulers.ui())
            .subscribe(
                {
                    // Background events are ignored here; only a switch to foreground cancels the
                    // pending upload.
                    if (it.isForeground) {
                        logger.logDebug("canceled logs upload")
                        loggerInteractor.cancelLogsUpload()
                    }
                },
                logger::logThrowable
            )
        disposables.add(cancelUploadDisposable)
    }

    private companion object {
        /**
         * Delay in milliseconds, so 60_000 is one minute.
         */
        const val LOGS_UPLOAD_DELAY = 60_000L
    }
}

/*
 * Starts and stops the signed-in user's messaging dispatcher as the app moves between foreground
 * and background. toBackground schedules a delayed stop on a computation worker after
 * backoffMillis and starts an analytics trace, or stops at once when no service is needed.
 * toForeground cancels that pending stop, closes the trace and starts the dispatcher again. The
 * dispatcher is looked up on every access, so it is null when there is no user component.
 * stopMessagingService uses the dispatcher's started flag, so repeated stops do the teardown once.
 */
package net.evvotec.sip.ui.service.messaging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import net.evvotec.sip.domain.analytics.Traces
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcher
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class MessagingDispatcherManager(
    private val appConfigRepository: IAppConfigRepository,
    private val userSessionManager: UserSessionManager,
    private val analyticsHelper: MessagingAnalyticsHelper
) : IMessagingDispatcherManager {

    private val logger: Logger = LoggerFactory.createLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)
    /**
     * A single Scheduler.Worker runs its tasks one after another, so delayed stops never overlap
     * each other.
     */
    private val worker: Scheduler.Worker = Rx3Schedulers.computationScheduler.createWorker()

    /**
     * Starts at false, and toForeground waits for it to be false before starting the dispatcher.
     */
    private val backgroundState = MutableLiveData(false)

    private val stopMessagingServiceAction: () -> Unit = { stopMessagingService() }

    /**
     * The service counts as needed only while a session is valid and no logout has been requested.
     */
    private val isServiceRequired: Boolean
        get() = userSessionManager.checkSession() && !CallScapeApp.logoutRequested
    private val dispatcher: MessagingDispatcher?
        get() = userSessionManager.userComponent?.getMessagingDispatcher()

    /**
     * The pending delayed stop, which toBackground replaces and toForeground cancels.
     */
    private var stopTask: Disposable? = null

    override fun toBackground() {
        logger.logMessage("[MessagingServiceManager.toBackground]")
        if (isServiceRequired) {
            // sendTraceId of -1 means no trace is pending. A trace left open by an earlier
            // background transition is reported with false before a new one is started.
            synchronized(analyticsHelper) {
                synchronized(analyticsHelper) {
                    val traceId = analyticsHelper.sendTraceId
                    if (traceId != -1) {
                        analyticsHelper.sendEventWithoutParams(traceId, false)
                        analyticsHelper.sendTraceId = -1
                    }
                }
                analyticsHelper.sendTraceId =
                    analyticsHelper.analytics.startTrace(Traces.UI_GOING_BACK_TO_FOREGROUND)
            }
            // Cancelling the previous stop first means several background calls leave just one
            // pending stop, timed from the latest call.
            stopTask?.disposeQuietly()
            stopTask = worker.schedule(
                stopMessagingServiceAction,
                appConfigRepository.backoffMillis,
                TimeUnit.MILLISECONDS
            )
        } else {
            // With no session, or with a logout requested, the dispatcher is stopped without any
            // delay.
            stopMessagingService()
        }
        // Network status tracking is dropped on every background transition, whether the stop is
        // delayed or immediate.
        dispatcher?.apply {
            logger.logMessage("[MessagingDispatcher.releaseForegroundResources]")
            networkStatusDisposable?.dispose()
            lastNetworkStatus = null
        }
    }

    override fun toForeground() {
        logger.logMessage("[MessagingServiceManager.toForeground]")
        // With no session, nothing is cancelled or started, so a stop scheduled earlier still
        // runs.
        if (!isServiceRequired) return
        if (isServiceRequired) {
            synchronized(analyticsHelper) {
                val traceId = analyticsHelper.sendTraceId
                // Closing a pending trace with true marks a return to the foreground, and
                // resetting it to -1 stops toBackground from reporting it again.
                if (traceId != -1) {
                    analyticsHelper.sendEventWithoutParams(traceId, true)
                    analyticsHelper.sendTraceId = -1
                }
            }
        }
        // dispatcher is resolved again on each call, so both calls reach whatever dispatcher the
        // user component holds when the task runs.
        val startTask: () -> Unit = { dispatcher?.start(); dispatcher?.acquireForegroundResources() }
        // The pending stop is cancelled before starting, so a stop already scheduled cannot shut
        // down the dispatcher that was just resumed.
        stopTask?.disposeQuietly()
        if (backgroundState.value == false) {
            startTask()
        } else {
            // The observer removes itself on the first false value, so startTask runs once for
            // each toForeground call that has to wait.
            backgroundState.observeForever(object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (!value) {
                        backgroundState.removeObserver(this)
                        startTask()
                    }
                }
            })
        }
    }

    override fun forceStop() {
        logger.logMessage("[MessagingServiceManager.forceStop]")
        stopMessagingService()
    }

    private fun stopMessagingService() {
        logger.logMessage("[MessagingServiceManager.stopMessagingService]")
        dispatcher?.apply {
            logger.logMessage("[MessagingDispatcher.stop]")
            // The compareAndSet lets only one caller tear down a started dispatcher. For example,
            // a delayed stop that fires after forceStop finds the flag false and just logs that it
            // is skipping.
            if (started.compareAndSet(true, false)) {
                logger.logObjectDebug("Messaging was started, stop it.", null)
                interactor.stopMessaging()
                networkStatusDisposable?.dispose()
                lastNetworkStatus = null
                timeChangeReceiver?.let { receiver ->
                    val receiverContext = context
                    // The registered flag is cleared before unregistering, so a later stop does
                    // not unregister the same receiver a second time.
                    if (receiverContext != null && receiver.registered) {
                        receiver.registered = false
                        receiverContext.unregisterReceiver(receiver)
                    }
                }
            } else {
                logger.logObjectDebug("Messaging was not started, skip stop.", null)
            }
        }
    }
}

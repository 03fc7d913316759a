package net.evvotec.sip.ui.service.messaging

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper
import net.evvotec.sip.domain.analytics.Traces
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.service.MessagingService
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class MessagingServiceManager(
    private val workManager: WorkManager,
    private val appConfigRepository: IAppConfigRepository,
    private val userSessionManager: UserSessionManager,
    private val analyticsHelper: MessagingAnalyticsHelper
) : IMessagingServiceManager {
    private val logger = LoggerFactory.getLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Chat.Messaging
    )

    override fun onForeground(context: Context) {
        if (shouldRunMessaging()) {
            synchronized(analyticsHelper) {
                val traceId = analyticsHelper.sendTraceId
                if (traceId != -1) {
                    analyticsHelper.sendEventWithoutParams(traceId, true)
                    analyticsHelper.sendTraceId = -1
                }
            }
        }

        val toForeground = {
            if (shouldRunMessaging()) {
                context.startService(Intent(context, MessagingService::class.java))
            } else {
                stopMessagingService(context)
            }
        }

        // Waits until a running stop worker has finished before continuing
        val onCancelCompleted = {
            if (StopMessagingWorker.Companion.isRunning.value == false) {
                toForeground()
            } else {
                StopMessagingWorker.Companion.isRunning.observeForever(
                    object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            if (!value) {
                                StopMessagingWorker.Companion.isRunning.removeObserver(this)
                                toForeground()
                            }
                        }
                    }
                )
            }
        }

        // The pending stop is cancelled before the service is started again
        val state: LiveData<Operation.State> =
            workManager.cancelUniqueWork(StopMessagingWorker.WORKER_UNIQUE_NAME).state
        state.observeForever(object : Observer<Operation.State> {
            override fun onChanged(value: Operation.State) {
                if (value is Operation.State.SUCCESS) {
                    state.removeObserver(this)
                    onCancelCompleted()
                } else if (value is Operation.State.FAILURE) {
                    val throwable = value.throwable
                    logger.error(throwable, "Error while canceling stop messaging work.")
                    state.removeObserver(this)
                    onCancelCompleted()
                }
            }
        })
    }

    override fun onBackground(context: Context) {
        if (shouldRunMessaging()) {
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
            // The service is stopped only after the configured delay
            val request = OneTimeWorkRequest.Builder(
                StopMessagingWorker::class.java
            ).setInitialDelay(
                appConfigRepository.backoffMillis,
                TimeUnit.MILLISECONDS
            )
                .build()
            workManager.enqueueUniqueWork(
                StopMessagingWorker.WORKER_UNIQUE_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            )

        } else {
            stopMessagingService(context)
        }
    }

    private fun shouldRunMessaging() =
        userSessionManager.isSessionActive && !CallScapeApp.logoutRequested

    companion object {
        fun stopMessagingService(context: Context) {
            context.stopService(Intent(context, MessagingService::class.java))
        }
    }
}

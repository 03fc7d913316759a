package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor
import net.evvotec.sip.ui.service.messaging.ResendMessagesWorker
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

/**
 * Builds ResendMessagesWorker only after resendMessagesInteractor is injected from the user
 * component, and otherwise falls back to EmptyWorker.
 */
class ResendMessagesWorkerFactoryDelegate @Inject constructor(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {
    override fun getWorkerName(): String {
        return ResendMessagesWorker::class.java.name
    }

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    @JvmField
    @Inject
    var resendMessagesInteractor: IResendMessagesInteractor? = null

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // User-scoped dependencies can only be injected while a user session exists
        resendMessagesInteractor = null
        if (userSessionManager.checkSession()) {
            // Runs for every worker, since the interactor is cleared above.
            userSessionManager.getUserComponent()?.injectResendMessagesWorkerFactoryDelegate(this)
        }
        // workerAnalyticsHelper is not checked and must be set by the same inject call.
        return resendMessagesInteractor?.let {
            ResendMessagesWorker(appContext, workerParameters, it, workerAnalyticsHelper)
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

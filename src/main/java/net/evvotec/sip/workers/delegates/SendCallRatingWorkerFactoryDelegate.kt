/*
 * Gives WorkManager the worker that sends call ratings, built from user-scoped dependencies, or an
 * EmptyWorker when no session is available. createWorker resets the nullable interactor, tries
 * injection through the user component, and then chooses the worker based on whether the
 * interactor is non-null. Because of the reset, each created worker gets dependencies from the
 * session current at that moment.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate
import net.evvotec.sip.workers.SendCallRatingWorker

class SendCallRatingWorkerFactoryDelegate @Inject constructor(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {
    override fun getWorkerName(): String {
        return SendCallRatingWorker::class.java.name
    }

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    @Inject
    lateinit var sipAnalyticsMapper: SipAnalyticsMapper

    /**
     * Kept nullable so the reset-then-inject sequence in createWorker can tell whether this call's
     * injection succeeded.
     */
    @JvmField
    @Inject
    var callQualityFeedbackInteractor: ICallQualityFeedbackInteractor? = null

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // User-scoped dependencies can only be injected while a user session exists
        callQualityFeedbackInteractor = null
        // If the session check passes but getUserComponent returns null, nothing is injected and
        // the interactor stays null.
        if (userSessionManager.checkSession()) {
            userSessionManager.getUserComponent()?.injectSendCallRatingWorkerFactoryDelegate(this)
        }
        // sipAnalyticsMapper and workerAnalyticsHelper are assumed set by the same inject call.
        // Otherwise construction throws on the uninitialized lateinit.
        return callQualityFeedbackInteractor?.let {
            SendCallRatingWorker(
                appContext,
                workerParameters,
                it,
                sipAnalyticsMapper,
                workerAnalyticsHelper
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

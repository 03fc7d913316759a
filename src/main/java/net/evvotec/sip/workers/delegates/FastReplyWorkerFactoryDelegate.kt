/*
 * Builds FastReplyWorker instances for the shared WorkerFactory from dependencies held by the
 * signed-in user's component, fetched again each time a worker is created. fastReplyInteractor is
 * reset first, so an interactor from an earlier session is never handed to a new worker. Without a
 * session or a component, the job runs as an EmptyWorker.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor
import net.evvotec.sip.domain.repository.notifications.IInfoNotificationsBuilder
import net.evvotec.sip.ui.service.messaging.FastReplyWorker
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class FastReplyWorkerFactoryDelegate(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {

    @Inject
    @JvmField
    var fastReplyInteractor: IFastReplyInteractor? = null

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    @Inject
    lateinit var infoNotificationsMapper: IInfoNotificationsBuilder

    /**
     * Name this delegate answers to. FastReplyWorker lives in a UI package but is still created
     * through this factory.
     */
    override fun getWorkerName(): String = FastReplyWorker::class.java.name

    override fun createWorker(
        appContext: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // fastReplyInteractor marks whether injection has run. infoNotificationsMapper and
        // workerAnalyticsHelper are lateinit and are read only after it is set, relying on the same
        // inject call. With no session the result is an EmptyWorker.
        fastReplyInteractor = null
        if (userSessionManager.checkSession()) {
            // The user component fills the injected fields. If the component is null, nothing is
            // injected and the EmptyWorker fallback applies.
            userSessionManager.getUserComponent()?.injectFastReplyWorkerFactoryDelegate(this)
        }
        return fastReplyInteractor?.let {
            FastReplyWorker(
                appContext,
                workerParameters,
                it,
                infoNotificationsMapper,
                workerAnalyticsHelper
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

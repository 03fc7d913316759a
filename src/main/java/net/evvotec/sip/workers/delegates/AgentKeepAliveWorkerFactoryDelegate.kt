/*
 * Builds AgentKeepAliveWorker instances for the shared WorkerFactory, taking their dependencies
 * from the current user's component. createWorker clears repository and injects only when a
 * session exists. It falls back to EmptyWorker when no repository arrived.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository
import net.evvotec.sip.workers.AgentKeepAliveWorker
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class AgentKeepAliveWorkerFactoryDelegate(
    private val userSessionManager: UserSessionManager,
) : IWorkerFactoryDelegate {

    /**
     * Nullable, so a null after createWorker shows that the user component did not inject. It is
     * reset on every call.
     */
    @Inject
    @JvmField
    var repository: ITeleAgentKeepAliveRepository? = null

    /**
     * lateinit and read only when repository was injected; it is expected to come from the same
     * inject call.
     */
    @Inject
    lateinit var workerAnalytics: WorkerAnalyticsHelper

    override fun getWorkerName(): String = AgentKeepAliveWorker::class.java.name

    override fun createWorker(
        appContext: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        repository = null
        if (userSessionManager.checkSession()) {
            userSessionManager.getUserComponent()?.injectAgentKeepAliveWorkerFactoryDelegate(this)
        }
        return repository?.let {
            AgentKeepAliveWorker(
                appContext,
                workerParameters,
                it,
                workerAnalytics
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

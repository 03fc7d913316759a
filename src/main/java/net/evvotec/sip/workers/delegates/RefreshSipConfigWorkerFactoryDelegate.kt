/*
 * Returns the SIP configuration refresh worker when user-scoped dependencies can be injected, and
 * an EmptyWorker otherwise. getWorkerName identifies the worker class, and createWorker fills the
 * lateinit fields from the session's user component and then builds the worker.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.data.datasource.sip.RefreshSipConfigWorker
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class RefreshSipConfigWorkerFactoryDelegate @Inject constructor(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {
    override fun getWorkerName(): String {
        // The fully qualified JVM class name of the worker this delegate creates.
        return RefreshSipConfigWorker::class.java.name
    }

    @Inject
    lateinit var configurationRepository: IConfigurationRepository

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // User-scoped dependencies can only be injected while a user session exists
        if (userSessionManager.checkSession() && !this::configurationRepository.isInitialized) {
            userSessionManager.getUserComponent()?.injectRefreshSipConfigWorkerFactoryDelegate(this)
        }
        // Only configurationRepository is checked, so the same inject call must also set
        // workerAnalyticsHelper. Otherwise constructing the worker throws.
        return if (this::configurationRepository.isInitialized) {
            RefreshSipConfigWorker(appContext, workerParameters, configurationRepository, workerAnalyticsHelper)
        } else {
            // Reached when there is no session, when getUserComponent returns null, or when the
            // inject call left configurationRepository unset.
            EmptyWorker(appContext, workerParameters)
        }
    }
}

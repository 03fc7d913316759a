/*
 * Builds the worker that subscribes the push token from dependencies in two scopes. globalStorage
 * and pushTokenRepository come through the constructor, independent of any session.
 * pushRepository, appConfigRepository, workManager and workerAnalyticsHelper are field-injected
 * from the user component. Injection runs on the first createWorker call that finds a session
 * while pushRepository is still unset, and those fields then stay populated for all later calls.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IPushRepository
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sip.gcm.SubscribePushTokenWorker
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class SubscribePushTokenWorkerFactoryDelegate @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val globalStorage: IGlobalStorage,
    private val pushTokenRepository: IPushTokenRepository
) : IWorkerFactoryDelegate {
    override fun getWorkerName(): String {
        return SubscribePushTokenWorker::class.java.name
    }

    @Inject
    lateinit var pushRepository: IPushRepository

    @Inject
    lateinit var appConfigRepository: IAppConfigRepository

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // User-scoped dependencies can only be injected while a user session exists
        if (userSessionManager.checkSession() && !this::pushRepository.isInitialized) {
            userSessionManager.getUserComponent()?.injectSubscribePushTokenWorkerFactoryDelegate(this)
        }
        // appConfigRepository, workManager and workerAnalyticsHelper are not checked here. The inject
        // call must set all of them together with pushRepository, or construction throws.
        return if (this::pushRepository.isInitialized) {
            SubscribePushTokenWorker(
                appContext,
                workerParameters,
                globalStorage,
                pushTokenRepository,
                pushRepository,
                appConfigRepository,
                workManager,
                workerAnalyticsHelper
            )
        } else {
            // Reached when no earlier call found a session, or when the user component was null
            // each time.
            EmptyWorker(appContext, workerParameters)
        }
    }
}

/*
 * Creates the token refresh worker from user-scoped dependencies, falling back to an EmptyWorker
 * when no user session supplies them. Each createWorker call clears refreshTokenRepository and
 * then injects again. The nullable field therefore signals whether the current session provided
 * dependencies, and the lateinit fields are read only when that signal is non-null.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate
import net.evvotec.sip.workers.RefreshTokenWorker

class RefreshTokenWorkerFactoryDelegate @Inject constructor(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {
    override fun getWorkerName(): String {
        return RefreshTokenWorker::class.java.name
    }

    @Inject
    lateinit var tokenProvider: ITokenProvider

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    @JvmField
    @Inject
    var refreshTokenRepository: IRefreshTokenRepository? = null

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // User-scoped dependencies can only be injected while a user session exists
        refreshTokenRepository = null
        // Because of the reset above, a repository injected under an earlier session is not reused
        // after that session ends. With no session, the field stays null and the EmptyWorker
        // branch is taken.
        if (userSessionManager.checkSession()) {
            userSessionManager.getUserComponent()?.injectRefreshTokenWorkerFactoryDelegate(this)
        }
        // tokenProvider, workManager and workerAnalyticsHelper are not checked here. The inject call
        // must set them along with refreshTokenRepository.
        return refreshTokenRepository?.let {
            // let passes the captured non-null value, so the mutable field is not read a second
            // time.
            RefreshTokenWorker(
                appContext,
                workerParameters,
                tokenProvider,
                it,
                workManager,
                workerAnalyticsHelper
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

/*
 * Supplies GetBlockedPhoneNumbersWorker instances to the shared WorkerFactory, taking the blocked
 * number repository and the analytics helper from the current user's component. Every createWorker
 * call clears the repository and injects again only while a session is active. The repository
 * therefore comes from the session present when the worker is created; otherwise the job runs as
 * an EmptyWorker.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.data.datasource.sip.GetBlockedPhoneNumbersWorker
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class GetBlockedPhoneNumbersWorkerFactoryDelegate(
    private val userSessionManager: UserSessionManager,
) : IWorkerFactoryDelegate {

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    @Inject
    @JvmField
    var blockedNumberRepository: IBlockedNumberRepository? = null

    /**
     * The worker class lives in a data source package, but this fully qualified name is what the
     * factory compares against.
     */
    override fun getWorkerName(): String = GetBlockedPhoneNumbersWorker::class.java.name

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // blockedNumberRepository marks whether injection has run. workerAnalyticsHelper is lateinit and
        // is read only after it is set, relying on the same inject call. With no session the
        // result is an EmptyWorker.
        blockedNumberRepository = null
        if (userSessionManager.checkSession()) {
            // A null component skips injection and leaves the repository null.
            userSessionManager.getUserComponent()
                ?.injectGetBlockedPhoneNumbersWorkerFactoryDelegate(this)
        }
        return blockedNumberRepository?.let {
            GetBlockedPhoneNumbersWorker(
                appContext,
                workerParameters,
                it,
                workerAnalyticsHelper
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

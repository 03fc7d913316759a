/*
 * Builds FcmRegistrationWorker instances from application-level dependencies rather than from the
 * user component. Unlike the user-scoped delegates, it injects only while userSessionManager is
 * still null. After the first successful injection, later workers reuse the same storage, work
 * manager, Play services helper and session manager.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.AppComponent
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class FcmRegistrationIntentFactoryDelegate(
    private val appComponent: AppComponent
) : IWorkerFactoryDelegate {

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var googleApiAvailability: GoogleApiAvailability

    /**
     * Also serves as the injected-once flag. If injection leaves it null, the job becomes an
     * EmptyWorker.
     */
    @Inject
    @JvmField
    var userSessionManager: UserSessionManager? = null

    override fun getWorkerName(): String = FcmRegistrationWorker::class.java.name

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        if (userSessionManager == null) {
            appComponent.injectFcmRegistrationIntentFactoryDelegate(this)
        }
        // The lateinit fields are read only on this branch.
        return userSessionManager?.let {
            FcmRegistrationWorker(
                appContext,
                workerParameters,
                globalStorage,
                it,
                workManager,
                googleApiAvailability
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}

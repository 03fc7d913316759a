/*
 * Starts a user session from a background WorkManager job when a device id is stored and no
 * session exists yet. enqueueRegistration queues the job under a shared unique name using
 * APPEND_OR_REPLACE. createWork then checks storage and session state and calls initSession(false)
 * only when both conditions hold. Any exception from that check or from initSession becomes a
 * failure result, not a retry.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class FcmRegistrationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val globalStorage: IGlobalStorage,
    private val userSessionManager: UserSessionManager,
    private val workManager: WorkManager,
    private val googleApiAvailability: GoogleApiAvailability,
) : RxWorker(context, workerParameters) {

    private val logger = LoggerFactory.createLogger(AppSoftwareLevel.Service, AppFeature.User.Session)

    /**
     * True only when a device id is stored and no session is initialized. Example: a stored id
     * with a live session gives false, so the run does nothing.
     */
    private val isInitiatedLogin: Boolean
        get() =
            !(globalStorage.gcmDeviceId.isNullOrEmpty() || userSessionManager.isUserSessionInitialized())

    override fun createWork(): Single<Result> {
        logger.logMessage("[RegistrationWorker.doWork]")

        // Wrapping the check in fromCallable defers it until WorkManager subscribes, so each run
        // rereads the stored id and the session state.
        return Single.fromCallable {
            if (isInitiatedLogin) {
                logger.logDebug("Initiating Session")
                userSessionManager.initSession(false)
            }
            // Success is returned whether or not a session was started.
            Result.success()
        }.onErrorReturn {
            Result.failure()
        }
    }

    companion object {

        private const val ACTION_TYPE = "ACTION_TYPE"
        private const val ACTION_REGISTER = "ACTION_REGISTER"

        /**
         * This enqueues nothing unless isFeatureOverrideEnabled() is true.
         */
        fun enqueueRegistration(workerManager: WorkManager) {
            if (CallScapeApp.appComponent.isFeatureOverrideEnabled()) {
                // APPEND_OR_REPLACE chains this request after any pending one under
                // FCM_REGISTRATION_JOB, or starts a new chain if the earlier one failed or was
                // cancelled.
                workerManager.enqueueUniqueWork(
                    FCM_REGISTRATION_JOB,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequestBuilder<FcmRegistrationWorker>()
                        .setInputData(
                            workDataOf(
                                ACTION_TYPE to ACTION_REGISTER,
                            )
                        )
                        .build()
                )
            }
        }
    }
}

/*
 * Registers or unregisters the device for push delivery as background work. The companion start
 * enqueues a register request only when push notifications are enabled. On ACTION_UNREGISTER,
 * onHandleWork deletes the Firebase token and installation, cancels the scheduled token work and
 * clears the stored device id. For any other action it schedules a delayed one-time token upload
 * plus a periodic sync, but only while a user session is active and Play services are available.
 */
package net.evvotec.sip.gcm

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class RegistrationIntentService : JobIntentService() {

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var googleApiAvailability: GoogleApiAvailability

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    @JvmField
    var userSessionManager: UserSessionManager? = null

    /**
     * Runs at construction, so the lateinit fields are filled before onHandleWork reads them; if
     * appComponent is null nothing is injected.
     */
    init {
        CallScapeApp.appComponent?.injectRegistrationIntentService(this)
    }

    private val logger = LoggerFactory.getLogger(
        AppSoftwareLevel.Service,
        AppFeature.User.Session
    )

    override fun onHandleWork(intent: Intent) {
        logger.debug("[RegistrationIntentService.onHandleWork]")
        // Any action other than ACTION_UNREGISTER takes the register branch.
        if (TextUtil.areEqual(intent.action, "ACTION_UNREGISTER")) {
            try {
                FirebaseMessaging.getInstance().deleteToken()
                FirebaseInstallations.getInstance().delete()
                // Both unique-work names are cancelled so that neither the pending one-time job
                // nor the periodic job runs after the token is deleted.
                workManager.cancelUniqueWork("oneTimeSendPushTokenWorker")
                workManager.cancelUniqueWork("periodicSendPushTokenWorker")
                // Clearing the stored id and the registered flag marks the device as unregistered
                // locally.
                globalStorage.setGcmDeviceId(null)
                globalStorage.setGcmDeviceIdRegistered(false)
                logger.info("Token deleted", null)
            } catch (e: Exception) {
                logger.error(e, "Failed to complete token delete", null)
            }
        } else {
            // Nothing is scheduled when no session manager was injected or no user session is
            // active.
            userSessionManager?.let { sessionManager ->
                if (sessionManager.isSessionActive()) {
                    applicationContext.let { applicationContext ->
                        val appConfigRepository: IAppConfigRepository =
                            sessionManager.getUserComponent().getAppConfigRepository()
                        if (googleApiAvailability
                                .isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS
                        ) {
                            val constraints = Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                            // Input flags handed to the worker: send only when the token is new,
                            // and mark this run as not periodic.
                            val inputData = Data.Builder()
                                .putBoolean("sendOnlyIfNewToken", true)
                                .putBoolean("periodicWork", false)
                                .build()
                            // REPLACE cancels any pending one-time request under this name.
                            // Repeated starts therefore leave a single request, which runs at
                            // least 5 units of DELAY_TIME_UNIT after the latest call and only once
                            // the network is connected.
                            workManager.enqueueUniqueWork(
                                "oneTimeSendPushTokenWorker",
                                ExistingWorkPolicy.REPLACE,
                                OneTimeWorkRequest.Builder(SubscribePushTokenWorker::class.java)
                                    .setInputData(inputData)
                                    .setConstraints(constraints)
                                    .setInitialDelay(5L, SubscribePushTokenWorker.DELAY_TIME_UNIT)
                                    .build()
                            )
                            // Passes KEEP so that an existing periodic schedule is not restarted
                            // by each registration.
                            SubscribePushTokenWorker.schedulePeriodicSync(
                                workManager,
                                appConfigRepository,
                                ExistingWorkPolicy.KEEP
                            )
                        } else {
                            logger.info("Google services is not available.", null)
                            // Without Play services both scheduled token jobs are cancelled, while
                            // the stored device id is left unchanged.
                            workManager.cancelUniqueWork("oneTimeSendPushTokenWorker")
                            workManager.cancelUniqueWork("periodicSendPushTokenWorker")
                        }
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            context?.let {
                if (CallScapeApp.appComponent.globalStorage.isPushNotificationsEnabled()) {
                    Intent(context, RegistrationIntentService::class.java)
                        .setAction("ACTION_REGISTER")
                        .let {
                            JobIntentService.enqueueWork(
                                context,
                                RegistrationIntentService::class.java,
                                0,
                                it
                            )
                        }
                }
            }
        }
    }
}

/*
 * Firebase messaging service that hands incoming pushes and token changes to the user-scoped
 * layer. Each callback first checks the session through the app component. Only when that check
 * passes are the injected fields filled from a newly built FCM component of the user component,
 * and only then are they used. Without a session the event is logged and dropped, and the lateinit
 * fields stay unset.
 */
package net.evvotec.sip.gcm

import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.interactors.fcm.IFcmListenerServiceInteractor
import net.evvotec.sip.workers.FcmRegistrationWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Filled only by inject(this) in the callbacks below, so it stays unset until a session check
     * has passed.
     */
    @Inject
    lateinit var fcmListenerServiceInteractor: IFcmListenerServiceInteractor

    @Inject
    lateinit var workManager: WorkManager

    private val logger: Logger = LoggerFactory.getLogger(
        this,
        AppSoftwareLevel.Service,
        AppFeature.Common
    )

    override fun onMessageReceived(message: RemoteMessage) {
        // Injection is repeated on every callback rather than done once, so the fields come from
        // the user component that exists when the event arrives.
        val userSessionManager = CallScapeApp.appComponent.userSessionManager
        val success = userSessionManager.checkSession()
        if (success) {
            userSessionManager.getUserComponent()
                .getFcmComponentBuilder()
                .build()
                .inject(this)
        }

        if (success) {
            // A new-format payload that lacks notification_type reaches handlePush with no type.
            val fcmData = FcmData(message)
            logger.d("Got fcm message. Data:[$fcmData]", null)
            fcmListenerServiceInteractor.handlePush(fcmData)
        } else {
            logger.warn("authentication failed. messageId=${message.messageId}", null)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val userSessionManager = CallScapeApp.appComponent.userSessionManager
        val success = userSessionManager.checkSession()
        if (success) {
            userSessionManager.getUserComponent()
                .getFcmComponentBuilder()
                .build()
                .inject(this)
        }

        if (success) {
            logger.d("Got new fcm token: ${logger.mask(token)}", null)
            // The interactor's disableGcm runs before the registration worker is enqueued. The
            // token argument is passed to neither call; it is only logged, masked.
            fcmListenerServiceInteractor.disableGcm()
            FcmRegistrationWorker.enqueueRegistration(workManager)
        } else {
            logger.warn("authentication failed.", null)
        }
    }
}

/*
 * Foreground service that hosts the active-call connection. It enters the foreground on creation
 * and on every start command, then forwards start intents to an ICallConnectionInteractor taken
 * from a calls component that exists only while a user session is active. The interactor reports
 * back through the Callback, and showForegroundNotification either shows the supplied notification
 * or falls back to the default active-call notification under the same id 2. Without a session,
 * the service stops itself after a start command.
 */
package net.evvotec.sip.service.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.IBinder
import javax.inject.Inject
import net.serverdata.ringscape.R
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification
import net.evvotec.sip.service.ForegroundServiceDelegate
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class CallsConnectionService : Service(), ICallConnectionInteractor.Callback {

    @Inject
    lateinit var mInteractor: ICallConnectionInteractor

    /**
     * Both lazies are evaluated once. If no session is active at first access, callsComponent
     * stays null for this instance's whole life and the interactor is never injected.
     */
    private val userSessionManager = lazy {
        CallScapeApp.appComponent.userSessionManager
    }
    private val callsComponent = lazy {
        if (userSessionManager.value.isSessionActive()) {
            userSessionManager.value.getUserComponent().createCallsComponent(
                CallsModule()
            )
        } else null
    }

    private val logger by lazyLoggerWithContext(
        this,
        AppSoftwareLevel.Service,
        AppFeature.User.Calls
    )

    /**
     * Receives showDefaultNotification as a function reference, which it can invoke to post the
     * default notification.
     */
    private val foregroundServiceDelegate = ForegroundServiceDelegate(
        foregroundService = this,
        ::showDefaultNotification
    )

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        // Called before the session check, so the service enters the foreground even when it is
        // about to stop for lack of a session.
        foregroundServiceDelegate.startForeground()
        callsComponent.value?.inject(this)
        // mInteractor is only touched inside this null check, because it is injected only when the
        // component exists.
        callsComponent.value?.let {
            mInteractor.setCallback(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callsComponent.value?.let {
            mInteractor.onDestroy()
        }
        // Clears every pending callback and message on the delegate's handler so that none of them
        // run after destruction.
        foregroundServiceDelegate.handler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        foregroundServiceDelegate.startForeground()
        callsComponent.value?.apply {
            // apply returns the non-null component, so stopSelf runs only when callsComponent is
            // null.
            mInteractor.handleIntent(intent)
        } ?: stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The interactor's onDestroy may run here and then again in onDestroy if the service is
        // later destroyed.
        callsComponent.value?.let {
            mInteractor.onDestroy()
        }
    }

    override fun showForegroundNotification(foregroundNotification: ForegroundServiceNotification?) {
        val notification = foregroundNotification?.notification
        val notificationId = 2
        val notificationType = AppFeature.User.Calls
        when (notification) {
            null -> {
                logger.info(
                    "id:$notificationId, has notification:${notification != null}",
                    notificationType
                )
                foregroundServiceDelegate.showDefaultNotification()
            }
            else -> {
                // A notification carrying a full-screen intent is not used as the foreground
                // notification; the default one is shown instead.
                if (notification.fullScreenIntent != null) {
                    logger.info(
                        "id:$notificationId, has notification:${notification != null}",
                        notificationType
                    )
                    foregroundServiceDelegate.showDefaultNotification()
                } else with(foregroundServiceDelegate) {
                    logger.info(
                        "id:$notificationId, has notification:${notification != null}",
                        notificationType
                    )
                    // Uses id 2, the same id that showDefaultNotification passes to
                    // startForeground, so either notification replaces the other.
                    showNotification(notificationId, notification)
                }
            }
        }
    }

    private fun showDefaultNotification() {
        val defaultChannelId = "active_call"
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).run {
            // The channel is created only when absent; later calls reuse it with the settings it
            // was first created with.
            if (getNotificationChannel(defaultChannelId) == null) {
                createNotificationChannel(
                    NotificationChannel(
                        defaultChannelId,
                        getString(R.string.notification_channel_call_active_title),
                        NotificationManager.IMPORTANCE_MIN
                    ).apply {
                        enableLights(true)
                        lightColor = Color.GREEN
                        enableVibration(false)
                        setSound(null, null)
                        setShowBadge(false)
                    }
                )
            }
        }
        logger.info(
            "2  display default notification",
            AppFeature.User.Calls
        )
        val notificationsMapper = NotificationsMapper(this, null, null)
        startForeground(
            2,
            (notificationsMapper.buildActiveCallNotification())
        )
    }
}

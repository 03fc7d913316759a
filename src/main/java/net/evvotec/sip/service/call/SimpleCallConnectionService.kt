/*
 * A plain Service counterpart to the telecom-based service: it has the same lifecycle around the
 * calls component's interactor and actions proxy, but no telecom connection callbacks. onCreate
 * injects the fields when the component exists, runs the default notification check through the
 * delegate's handler, sets itself as the interactor's callback and registers the interactor with
 * the proxy; onDestroy reverses this. Unlike the telecom service, onStartCommand hands the intent
 * to the interactor on the calling thread, and onBind returns a new Binder that adds no methods.
 */
package net.evvotec.sip.service.call

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import javax.inject.Inject
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification
import net.evvotec.sip.service.ForegroundServiceDelegate
import net.evvotec.sip.service.ServiceRole
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class SimpleCallConnectionService : Service(),
    ICallConnectionInteractor.Callback {

    /**
     * This is resolved once. When it is null, injection never runs, so every use of interactor or
     * actionsProxy below first checks it.
     */
    private val callsComponent: Lazy<CallsComponent?> = lazy {
        ComponentProvider.callsInstance
    }

    /**
     * Internal so the showDefaultNotification extension for this class can log.
     */
    internal val logger =
        lazyLoggerWithContext(this, AppSoftwareLevel.Service, AppFeature.User.Calls)

    private val foregroundServiceDelegate: Lazy<ForegroundServiceDelegate> =
        lazy { ForegroundServiceDelegate(this, this::showDefaultNotification) }

    @Inject
    lateinit var interactor: ICallConnectionInteractor

    @Inject
    lateinit var actionsProxy: ICallsConnectionActionsProxy

    override fun onCreate() {
        super.onCreate()
        // Injection must run before the component check below, which reads the injected fields.
        callsComponent.value?.injectSimpleCallConnectionService(this)
        foregroundServiceDelegate.value.let {
            it.runOnHandler {
                it.showDefaultNotificationIfNeeded()
            }
        }
        if (callsComponent.value != null) {
            // The callback is set before registering, so notification updates reach
            // showForegroundNotification.
            interactor.setCallback(this)
            actionsProxy.addConnectionActions(interactor)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        foregroundServiceDelegate.value.let {
            it.runOnHandler {
                it.showDefaultNotificationIfNeeded()
            }
        }
        if (callsComponent.value != null) {
            // This is called directly, not through runOnMainThread as in the telecom service; the
            // intent may be null.
            interactor.handleIntent(intent)
        } else {
            // Without a component nothing handles the intent, so the service stops itself.
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (callsComponent.value != null) {
            // The interactor is unregistered before it is destroyed, so proxy actions stop
            // reaching it first.
            actionsProxy.removeConnectionActions(interactor)
            interactor.onDestroy()
        }
        // Drops any queued handler tasks so no foreground start runs after destruction.
        foregroundServiceDelegate.value.handler.removeCallbacksAndMessages(null)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A new Binder is created on each bind; it exposes nothing beyond the base class.
        return Binder()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (callsComponent.value != null) {
            // Like the telecom service, this leaves the interactor registered in the proxy until
            // onDestroy.
            interactor.onDestroy()
        }
    }

    override fun showForegroundNotification(notification: ForegroundServiceNotification?) {
        logger.value.logObjectDebug(
            "SimpleCallConnectionService has notification:$notification",
            AppFeature.User.Calls
        )

        notification ?: return

        // Notification id 2 belongs to an active call
        val role = when (notification.id) {
            2 -> ServiceRole.ActiveCall
            else -> ServiceRole.RingingCall
        }
        // For example, id 2 maps to ActiveCall; the default id 9 and every other id map to
        // RingingCall.
        startForegroundNotification(notification.id, notification.notification, role)
    }

    internal fun startForegroundNotification(
        notificationId: Int,
        notification: Notification?,
        role: ServiceRole
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            foregroundServiceDelegate.value.let {
                it.runOnHandler {
                    try {
                        it.startForeground(notificationId, notification, role)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        // App tried to start a foreground service on Android 12 and got
                        // ForegroundServiceStartNotAllowedException.
                        logger.value.logThrowable(e, null)
                        // On refusal the error is logged and the service stops rather than running
                        // in the background.
                        stopSelf()
                    }
                }
            }
        } else {
            foregroundServiceDelegate.value.let {
                it.runOnHandler {
                    it.startForeground(notificationId, notification, role)
                }
            }
        }
    }
}

/*
 * A telecom ConnectionService that hands call creation, start intents and lifecycle events to an
 * interactor taken from the calls component. On creation it injects the interactor and proxy when
 * the component exists, runs the default notification check through the delegate's handler,
 * registers itself as the interactor's callback and adds the interactor to the actions proxy.
 * onDestroy undoes that registration and clears pending handler work. Each path that touches the
 * injected fields first checks the component, because only injectMembers fills them and it runs
 * only when the component exists. The interactor reports notifications through
 * showForegroundNotification, which maps the id to a service role and starts foreground through
 * the delegate.
 */
package net.evvotec.sip.service.call

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.content.Intent
import android.os.Build
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import javax.inject.Inject
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.domain.interactors.call.ICallConnectionInteractor
import net.evvotec.sip.domain.model.service.ForegroundServiceNotification
import net.evvotec.sip.service.ForegroundServiceDelegate
import net.evvotec.sip.service.ServiceRole
import net.evvotec.sip.utils.ui.runOnMainThread
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

open class NativeCallConnectionService : ConnectionService(),
    ICallConnectionInteractor.Callback {

    /**
     * This is resolved once, on first access. A null value means no calls component exists; every
     * interactor call is then skipped, and onStartCommand stops the service.
     */
    private val callsComponent: Lazy<CallsComponent?> = lazy {
        ComponentProvider.callsInstance
    }

    private val logger =
        lazyLoggerWithContext(this, AppSoftwareLevel.Service, AppFeature.User.Calls)

    /**
     * Created on first use with this service and the showDefaultNotification extension as its
     * function. Its handler is where every foreground start in this class runs.
     */
    private val foregroundServiceDelegate: Lazy<ForegroundServiceDelegate> =
        lazy { ForegroundServiceDelegate(this, this::showDefaultNotification) }

    @Inject
    lateinit var interactor: ICallConnectionInteractor

    @Inject
    lateinit var actionsProxy: ICallsConnectionActionsProxy

    /**
     * Internal so the showDefaultNotification extension in this package can log through the same
     * logger.
     */
    internal fun getLogger(): ILogger = logger.value

    private fun hasCallsComponent() = callsComponent.value != null

    override fun onCreate() {
        super.onCreate()
        getLogger().logObjectDebug("[NativeCallConnectionService.onCreate]", null)
        // Injection has to happen before the hasCallsComponent block below, which reads interactor
        // and actionsProxy.
        callsComponent.value?.let { injectMembers(it) }
        foregroundServiceDelegate.value.let {
            it.runOnHandler {
                it.showDefaultNotificationIfNeeded()
            }
        }
        if (hasCallsComponent()) {
            // The callback is set first so that notification updates from the interactor reach
            // showForegroundNotification.
            interactor.setCallback(this)
            actionsProxy.addConnectionActions(interactor)
        }
    }

    /** Fills [interactor] and [actionsProxy] from the calls component. */
    protected open fun injectMembers(component: CallsComponent) {
        component.injectNativeCallConnectionService(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        getLogger().logObjectDebug("[NativeCallConnectionService.onStartCommand]", null)
        foregroundServiceDelegate.value.let {
            it.runOnHandler {
                it.showDefaultNotificationIfNeeded()
            }
        }
        if (hasCallsComponent()) {
            // The intent is nullable, and it is passed to the interactor as is, on the main
            // thread.
            runOnMainThread { interactor.handleIntent(intent) }
        } else {
            // With no calls component nothing can handle the intent, so the service stops. The
            // return value of super is still passed back.
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        getLogger().logObjectDebug("[NativeCallConnectionService.onDestroy]", null)
        if (hasCallsComponent()) {
            // The interactor is unregistered from the proxy before it is destroyed, so later proxy
            // actions no longer reach it.
            actionsProxy.removeConnectionActions(interactor)
            interactor.onDestroy()
        }
        // Clears every queued handler task, including pending notification or foreground starts,
        // so none of them runs after destruction.
        foregroundServiceDelegate.value.handler.removeCallbacksAndMessages(null)
    }

    override fun onConnectionServiceFocusGained() {
        super.onConnectionServiceFocusGained()
        getLogger().logObjectDebug("[NativeCallConnectionService.onConnectionServiceFocusGained]", null)
    }

    override fun onConnectionServiceFocusLost() {
        super.onConnectionServiceFocusLost()
        getLogger().logObjectDebug("[NativeCallConnectionService.onConnectionServiceFocusLost]", null)
    }

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection? {
        getLogger().logObjectDebug("[NativeCallConnectionService.onCreateIncomingConnection]", null)
        // The result is cast with as?, so a missing component or a result that is not a Connection
        // yields null. For incoming calls that null is returned to telecom unchanged.
        val result = (if (hasCallsComponent()) {
            interactor.createCallConnection(true, request?.address, request?.extras)
        } else null).let { it as? Connection }
        getLogger().logObjectDebug(
            getLogger().formatMessage("for request $request [result = $result]"),
            AppFeature.User.Calls
        )
        return result
    }

    override fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        getLogger().logObjectDebug("[NativeCallConnectionService.onCreateOutgoingConnection]", null)
        val result = (if (hasCallsComponent()) {
            interactor.createCallConnection(false, request?.address, request?.extras)
        } else null).let { it as? Connection }
        getLogger().logObjectDebug(
            getLogger().formatMessage("for request $request [result = $result]"),
            AppFeature.User.Calls
        )
        // The outgoing override must return a non-null Connection, so a null result becomes a
        // failed connection with cause LOCAL.
        return result ?: Connection.createFailedConnection(DisconnectCause(DisconnectCause.LOCAL))
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        getLogger().logObjectDebug(
            "[NativeCallConnectionService.onCreateIncomingConnectionFailed] " +
                getLogger().formatMessage("$request"),
            AppFeature.User.Calls
        )
        // After telecom reports the failure, the request's address and extras go to placeCall with
        // the incoming flag set to true, the same flag createCallConnection gets for incoming
        // calls.
        if (hasCallsComponent()) {
            interactor.placeCall(true, request?.address, request?.extras)
        }
    }

    override fun onCreateOutgoingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        getLogger().logObjectDebug(
            "[NativeCallConnectionService.onCreateOutgoingConnectionFailed] " +
                getLogger().formatMessage("$request"),
            AppFeature.User.Calls
        )
        if (hasCallsComponent()) {
            // This is the outgoing counterpart of the failure path above, with the flag set to
            // false.
            interactor.placeCall(false, request?.address, request?.extras)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        getLogger().logObjectDebug("[NativeCallConnectionService.onTaskRemoved]", null)
        // This destroys the interactor but leaves it registered in the proxy; it is removed from
        // the proxy only in onDestroy.
        if (hasCallsComponent()) {
            interactor.onDestroy()
        }
    }

    override fun showForegroundNotification(notification: ForegroundServiceNotification?) {
        getLogger().logObjectDebug(
            "[NativeCallConnectionService.showForegroundNotification] has notification:$notification",
            AppFeature.User.Calls
        )
        // A null notification is only logged; nothing is started.
        notification ?: return

        // Notification id 2 belongs to an active call
        val role = when (notification.id) {
            2 -> ServiceRole.ActiveCall
            else -> ServiceRole.RingingCall
        }
        // For example, id 2 starts foreground with ActiveCall, while any other id, such as the
        // default 9, uses RingingCall.
        startForegroundNotification(notification.id, notification.notification, role)
    }

    /**
     * Internal so the default-notification extension can start foreground through the same path.
     */
    internal fun startForegroundNotification(
        notificationId: Int,
        notification: Notification?,
        role: ServiceRole
    ) {
        // Both branches run the start on the delegate's handler. Only the S-and-above branch
        // catches the refusal, logs it and calls stopSelf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            foregroundServiceDelegate.value.let {
                it.runOnHandler {
                    try {
                        it.startForeground(notificationId, notification, role)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        // App tried to start a foreground service on Android 12 and got
                        // ForegroundServiceStartNotAllowedException.
                        getLogger().logThrowable(e, null)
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

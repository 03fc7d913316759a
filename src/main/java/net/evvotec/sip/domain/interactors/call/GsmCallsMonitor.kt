/*
 * Watches cellular calls through a broadcast receiver on the phone-state and new-outgoing-call
 * actions and reports through one callback whether a call is in progress. start replaces the
 * callback and registers the receiver at most once. Without READ_PHONE_STATE, start behaves like
 * stop, so an earlier callback is dropped. isCallInProgress polls TelephonyManager directly and
 * works whether or not the receiver is registered.
 */
package net.evvotec.sip.domain.interactors.call

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

class GsmCallsMonitor(
    private val context: Context,
    private val permissionsManager: PermissionsManager
) : BroadcastReceiver(), IGsmCallsMonitor {

    companion object {
        /**
         * Boolean intent extra: a broadcast carrying it as true is logged but not dispatched to
         * the callback.
         */
        private const val OWN_NOTIFICATION_EXTRA = "net.serverdata.ringscape.telephony.EXTRA_SOFTPHONE_OWN_NOTIFICATION"
    }

    private val logger: ILogger by lazyLoggerWithContext(context, AppSoftwareLevel.App, AppFeature.User.Calls)
    private val telephonyManager by lazy {
        // The safe cast yields null if the service is missing or of another type. In that case
        // isCallInProgress reports false.
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    private var callback: ((isCallInProgress: Boolean) -> Unit)? = null
    /**
     * Guards both registration and unregistration. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, and this flag prevents that.
     */
    private var registered: Boolean = false

    override fun start(callback: ((isCallInProgress: Boolean) -> Unit)?) {
        if (permissionsManager.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            this.callback = callback
            if (!registered) {
                val filter = IntentFilter()
                filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
                context.registerReceiver(this, filter)
                registered = true
            }
        } else {
            stop()
        }
    }

    override fun stop() {
        callback = null
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun isCallInProgress(): Boolean {
        val callState = telephonyManager?.callState
        // Any state other than idle, such as ringing or off-hook, counts as in progress.
        return callState != null && callState != TelephonyManager.CALL_STATE_IDLE
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A null intent leaves this null, which fails the == false check below, so nothing is
        // dispatched.
        val isOwnNotification = intent?.getBooleanExtra(OWN_NOTIFICATION_EXTRA, false)
        logger.info("[action:$action, isOwnNotification:$isOwnNotification]", null)

        if (isOwnNotification == false) {
            when (action) {
                Intent.ACTION_NEW_OUTGOING_CALL -> callback?.invoke(true)
                TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                    val state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
                    // Only off-hook reports true and idle reports false. Ringing and unknown
                    // states invoke nothing.
                    if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                        callback?.invoke(true)
                    } else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                        callback?.invoke(false)
                    }
                }
                else -> Unit
            }
        }
    }
}

/*
 * Reports whether a telephony call is active by turning phone-state and outgoing-call broadcasts
 * into a Boolean flow. Each collection of callsFlow first sends the current call state. The first
 * collector registers this object as a receiver and becomes producerScope, the channel that
 * onReceive writes to. Without a TelephonyManager or READ_PHONE_STATE permission, observeCallState
 * returns a flow that emits false once and completes.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.call

import android.Manifest.permission.READ_PHONE_STATE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.extensions.android.hasPermission
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

internal class GsmCallsMonitor(
    private val context: Context,
    private val telephonyManager: TelephonyManager?
) : BroadcastReceiver(), ICallsMonitor {

    private val logger: AppLogger =
        LoggerFactory.createLogger("GsmCallsMonitor", "Service call connection")

    /**
     * Only the first active collector sets this. A second concurrent collector leaves it
     * unchanged, so broadcasts reach only the first collector's channel until that one closes.
     */
    private var producerScope: ProducerScope<Boolean>? = null

    private val intentFilter = IntentFilter().apply {
        addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        addAction(Intent.ACTION_NEW_OUTGOING_CALL)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        val state = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
        logger.d("onReceive [action:$action, state:$state]")
        when {
            action == Intent.ACTION_NEW_OUTGOING_CALL -> {
                // if there's a dialed call, notify that call is processing
                producerScope?.trySend(true)
            }

            action == TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {

                // RINGING and any other state send nothing, so an incoming call only reads as
                // active once it is answered and OFFHOOK arrives.
                if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                    // "EXTRA_STATE_OFFHOOK" is sent when a call is dialed or answered
                    producerScope?.trySend(true)
                } else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                    // for incoming and outgoing calls, "EXTRA_STATE_IDLE" will be sent
                    // when the call ends
                    producerScope?.trySend(false)
                }
            }
        }
    }

    override fun observeCallState(): Flow<Boolean> {
        return if (telephonyManager != null && context.hasPermission(READ_PHONE_STATE)) {
            callsFlow
        } else {
            flowOf(false)
        }
    }

    private val callsFlow = callbackFlow<Boolean> {
        // Unlike the broadcasts, a ringing call counts as active here: CALL_STATE_RINGING differs
        // from CALL_STATE_IDLE, so a collector that starts during ringing first gets true.
        val isInActiveCall = telephonyManager?.callState != TelephonyManager.CALL_STATE_IDLE
        // Read the current call state on the first listener subscription
        // so GSM-call is processed even when monitor starts after the call start
        send(isInActiveCall)

        if (producerScope == null) {
            producerScope = this

            context.registerReceiver(this@GsmCallsMonitor, intentFilter)
        }

        awaitClose {
            // The identity check means only the collector that registered the receiver unregisters
            // it and clears producerScope.
            if (producerScope === this) {
                context.unregisterReceiver(this@GsmCallsMonitor)
                producerScope = null
            }
        }
    }
}

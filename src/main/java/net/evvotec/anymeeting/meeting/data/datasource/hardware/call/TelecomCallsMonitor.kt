/*
 * Turns Android telephony call-state callbacks into a Flow of booleans that is true only while a
 * call is off-hook. Collecting the flow stores its producer scope and registers this object as the
 * TelephonyCallback on the main executor. Each later onCallStateChanged sends into that stored
 * scope. When the collection ends, the callback is unregistered. Without a telephony manager or
 * without READ_PHONE_STATE permission, callers get a flow that emits false once.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.call

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.extensions.android.hasPermission
import net.evvotec.logger.LoggerFactory

@TargetApi(Build.VERSION_CODES.S)
class TelecomCallsMonitor(
    private val context: Context,
    private val telephonyManager: TelephonyManager?
) : TelephonyCallback(), TelephonyCallback.CallStateListener, ICallsMonitor {

    private val logger = LoggerFactory.createLogger(
        "TelecomCallsMonitor",
        "Service call connection"
    )

    /**
     * Shared between the collecting flow and the callback. It stays null when no collection is
     * active, so onCallStateChanged then sends nothing.
     */
    private var producerScope: ProducerScope<Boolean>? = null

    private val callStateFlow: Flow<Boolean> = callbackFlow {
        // Only a collection that finds no stored scope registers and receives values. A second
        // concurrent collector keeps its own channel, but nothing is ever sent to it.
        if (producerScope == null) {
            producerScope = this
            telephonyManager?.registerTelephonyCallback(context.mainExecutor, this@TelecomCallsMonitor)
        }
        // Unregisters only when this collection's scope is the stored one, then clears it so the
        // next collection registers afresh.
        awaitClose {
            producerScope?.takeIf { it === this }?.let {
                telephonyManager?.unregisterTelephonyCallback(this@TelecomCallsMonitor)
                producerScope = null
            }
        }
    }

    override fun observeCallState(): Flow<Boolean> {
        // The permission is checked at each call, so callers that ask again after a grant get the
        // live flow.
        return if (telephonyManager == null ||
            !context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            flowOf(false)
        } else {
            callStateFlow
        }
    }

    /**
     * Ringing and idle both map to false, so for example CALL_STATE_RINGING logs "ringing" and
     * emits false. Any unknown state value is logged as "idle".
     */
    override fun onCallStateChanged(state: Int) {
        val stateName = when (state) {
            TelephonyManager.CALL_STATE_RINGING -> "ringing"
            TelephonyManager.CALL_STATE_OFFHOOK -> "offhook"
            else -> "idle"
        }
        logger.d("onCallStateChanged $stateName")
        val inCall = state == TelephonyManager.CALL_STATE_OFFHOOK
        // trySend does not suspend, so a state that arrives while the channel cannot accept it is
        // dropped.
        producerScope?.trySend(inCall)
    }
}

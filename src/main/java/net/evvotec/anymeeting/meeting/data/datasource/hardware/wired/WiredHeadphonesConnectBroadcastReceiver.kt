/*
 * Base receiver for ACTION_HEADSET_PLUG broadcasts that reduces the intent's "state" extra to a
 * connected/disconnected call for subclasses. It carries a registered flag that
 * WiredHeadphonesUtil reads and sets, so that the same instance is not registered twice.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.wired

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.evvotec.logger.LoggerFactory

abstract class WiredHeadphonesConnectBroadcastReceiver : BroadcastReceiver() {

    val logger = LoggerFactory.createLogger(
        "WiredHeadPhonesConnectBroadcastReceiver",
        "UI"
    )

    /**
     * Set to true only by WiredHeadphonesUtil after registration succeeds. This class never resets
     * it.
     */
    var registered: Boolean = false

    abstract fun onHeadsetStateChanged(connected: Boolean)

    private companion object {
        private const val STATE_HEADSET_DISCONNECTED = 0
        private const val STATE_HEADSET_CONNECTED = 1
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
            // If the extra is missing, the -1 default matches neither constant, and values other
            // than 0 or 1 are also ignored, so no callback fires.
            when (intent.getIntExtra("state", -1)) {
                STATE_HEADSET_DISCONNECTED -> onHeadsetStateChanged(false)
                STATE_HEADSET_CONNECTED -> onHeadsetStateChanged(true)
            }
        }
    }
}

/*
 * Registers a wired-headphone receiver for ACTION_HEADSET_PLUG with the held context at most once.
 * It uses the receiver's own flag and logger.
 */
package net.evvotec.anymeeting.meeting.data.datasource.hardware.wired

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class WiredHeadphonesUtil(val context: Context) {

    fun registerReceiver(receiver: WiredHeadphonesConnectBroadcastReceiver) {
        if (!receiver.registered) {
            // If registration throws, the exception is logged as a warning and the flag stays
            // false, so a later call retries.
            try {
                IntentFilter().apply {
                    addAction(Intent.ACTION_HEADSET_PLUG)
                    context.registerReceiver(receiver, this)
                }
                receiver.registered = true
            } catch (e: Exception) {
                receiver.logger.w("wired headphones receiver not registered", e)
            }
        }
    }
}

package net.evvotec.sip.broadcast

import android.content.Context
import android.content.Intent

/**
 * Receiver for changes of the device clock: a set time, a new time zone or a new day. Subclasses get
 * onTimeChanged for each of them; registerGlobal's initial delivery (a null intent) is ignored.
 */
abstract class TimeChangeBroadcastReceiver : BaseBroadcastReceiver() {

    abstract fun onTimeChanged()

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_DATE_CHANGED -> onTimeChanged()
        }
    }
}

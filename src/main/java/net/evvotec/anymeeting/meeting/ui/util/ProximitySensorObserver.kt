/*
 * Keeps the activity's screen on while it is started and, when told an object is near, holds a
 * proximity wake lock that blanks the screen. The activity is reached through activityRef, which
 * must be set before lifecycle events arrive, or every step silently does nothing. proximityNear
 * survives a stop and start: onStop releases the lock, and onStart re-applies the stored state so
 * the lock is taken again.
 */
package net.evvotec.anymeeting.meeting.ui.util

import android.content.Context.POWER_SERVICE
import android.os.PowerManager
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class ProximitySensorObserver : LifecycleObserver {

    private val logger = LoggerFactory.createLogger(TAG, "UI")

    private var wakeLock: PowerManager.WakeLock? = null
    var activityRef: WeakReference<AppCompatActivity>? = null
    private var proximityNear = false

    private fun getActivityWindow(): Window? = activityRef?.get()?.window

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        getActivityWindow()?.let { window ->
            logger.d("Set FLAG_KEEP_SCREEN_ON")
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setProximityActive(proximityNear)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        getActivityWindow()?.let { window ->
            logger.d("Cleared FLAG_KEEP_SCREEN_ON")
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        releaseWakeLock()
    }

    fun setProximityActive(proximityNear: Boolean) {
        this.proximityNear = proximityNear
        if (proximityNear) {
            // A lock already held is not recreated, so repeated "near" calls do nothing. If no
            // activity or PowerManager is available, the state is still stored and the next
            // onStart tries again.
            if (wakeLock == null) {
                try {
                    val powerManager = activityRef?.get()?.getSystemService(POWER_SERVICE) as? PowerManager
                    powerManager?.let {
                        wakeLock = it.newWakeLock(
                                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                                ProximitySensorObserver::class.java.canonicalName
                        )
                        logger.d("Starting proximity wakelock")
                        // The timeout is 12 × 60 × 60 × 1000 = 43,200,000 ms, so the lock lapses
                        // by itself if it is never released.
                        wakeLock?.acquire(12 * 60 * 60 * 1000L /*12 hours*/)
                    }
                } catch (e: Exception) {
                    logger.e("Starting proximity wakelock failed", e)
                }
            }
        } else {
            releaseWakeLock()
        }
    }

    private fun releaseWakeLock() {
        wakeLock?.let { releasingRef ->
            wakeLock = null
            if (releasingRef.isHeld) {
                logger.d("Stopping proximity wakelock")
                releasingRef.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY)
            }
        }
    }

    companion object {
        private const val TAG = "ProximitySensorObserver"
    }
}

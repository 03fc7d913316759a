package net.evvotec.sip.service

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Looper
import android.os.Message
import net.evvotec.sip.utils.async.FastHandler
import java.lang.ref.WeakReference

class ForegroundServiceDelegate(
    foregroundService: Service,
    private val showDefaultNotificationFunction: () -> Any,
) {

    /**
     * A weak reference keeps the service from being held alive by this delegate. The callback is
     * held strongly, since this delegate may hold the only reference to it.
     */
    private val serviceRef: WeakReference<Service?> = WeakReference(foregroundService)
    private var started: Boolean = false
    val handler: FastHandler = FastHandler(Looper.getMainLooper())

    /**
     * Tasks run in submission order. On the main looper thread, queued tasks drain first and the
     * new one runs last, all under the queue lock. Other threads enqueue and post the drain task
     * instead.
     */
    fun runOnHandler(runnable: Runnable) {
        if (Thread.currentThread() === handler.looper.thread) {
            synchronized(handler.pendingMessages) {
                var task: Message? = handler.pendingMessages.poll()
                while (task != null) {
                    handler.dispatchMessage(task)
                    task = handler.pendingMessages.poll()
                }
                // The queue is already empty, so a pending drain would have nothing to do.
                handler.removeCallbacks(handler.drainTask)
                runnable.run()
            }
        } else {
            synchronized(handler.pendingMessages) {
                handler.pendingMessages.add(Message.obtain(handler, runnable))
                handler.post(handler.drainTask)
            }
        }
    }

    /** Shows the service's default notification (the function the service gave). */
    fun showDefaultNotification() {
        showDefaultNotificationFunction()
    }

    /** The default notification is only needed until the service is in the foreground. */
    fun showDefaultNotificationIfNeeded() {
        if (!started) {
            showDefaultNotification()
        }
    }

    /** Puts the service in the foreground with its default notification, once. */
    fun startForeground() {
        runOnHandler { showDefaultNotificationIfNeeded() }
    }

    /** Id 2 is the active-call notification; any other id is a ringing call. */
    fun showNotification(notificationId: Int, notification: Notification) {
        val role = if (notificationId == 2) ServiceRole.ActiveCall else ServiceRole.RingingCall
        startForeground(notificationId, notification, role)
    }

    /**
     * Puts the service in the foreground with [notification]. A call in progress also uses the
     * microphone; a ringing call only the phone-call type. A null notification changes nothing.
     */
    fun startForeground(notificationId: Int, notification: Notification?, role: ServiceRole) {
        val service = serviceRef.get() ?: return
        notification ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val type = when (role) {
                ServiceRole.ActiveCall -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                }
                ServiceRole.RingingCall -> ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            }
            service.startForeground(notificationId, notification, type)
        } else {
            service.startForeground(notificationId, notification)
        }
        started = true
    }
}

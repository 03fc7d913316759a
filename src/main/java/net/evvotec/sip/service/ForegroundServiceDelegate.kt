package net.evvotec.sip.service

import android.app.Service
import android.os.Looper
import net.evvotec.sip.utils.async.FastHandler
import java.lang.ref.WeakReference

class ForegroundServiceDelegate(
    service: Service,
    disconnectCallFunction: () -> Any,
) {

    /**
     * Weak references keep the service and callback from being held alive by this delegate.
     */
    private val serviceRef: WeakReference<Service?> = WeakReference(service)
    private val functionRef: WeakReference<(() -> Any)?> = WeakReference(disconnectCallFunction)
    private var started: Boolean = false
    private val handler: FastHandler = FastHandler(Looper.getMainLooper())

    /**
     * Tasks run in submission order. On the main looper thread, queued tasks drain first and the
     * new one runs last, all under the queue lock. Other threads enqueue and post the drain task
     * instead.
     */
    private fun runOnHandler(runnable: Runnable) {
        if (Thread.currentThread() === handler.looper.thread) {
            synchronized(handler.pendingMessages) {
                var task: Runnable? = handler.pendingMessages.poll()
                while (task != null) {
                    task.run()
                    task = handler.pendingMessages.poll()
                }
                // The queue is already empty, so a pending drain would have nothing to do.
                handler.removeCallbacks(handler.drainTask)
                runnable.run()
            }
        } else {
            synchronized(handler.pendingMessages) {
                handler.pendingMessages.add(runnable)
                handler.post(handler.drainTask)
            }
        }
    }
}

/*
 * A lock made from a one-permit semaphore: lock blocks until the permit is free, while release
 * hands it back only when a lock is recorded, so extra releases do nothing.
 */
package net.evvotec.sip.utils.concurrent

import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

class Mutex {
    private val semaphore: Semaphore = Semaphore(1)
    private val locked: AtomicBoolean = AtomicBoolean(false)

    fun lock() {
        semaphore.acquire()
        locked.set(true)
    }

    fun release() {
        if (locked.compareAndSet(true, false)) {
            if (semaphore.availablePermits() == 0) {
                semaphore.release()
            }
        }
    }
}

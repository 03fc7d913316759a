/*
 * Lets threads block until releaseAll opens every pending wait. Each wait adds its own
 * single-count latch to a shared list, and access to that list is synchronized on the list itself.
 */
package net.evvotec.sip.domain.interactors.softphone

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class IncomingCallWaiter : IIncomingCallWaiter {

    private val latches = ArrayList<CountDownLatch>()

    override fun releaseAll() {
        synchronized(latches) {
            for (latch in latches) {
                latch.countDown()
            }
            latches.clear()
        }
    }

    override fun awaitIncomingCall(timeoutUnit: TimeUnit): Boolean {
        val latch = CountDownLatch(1)
        synchronized(latches) {
            latches.add(latch)
        }
        // Waits at most 10 of the given unit and returns false on timeout. A timed-out latch stays
        // in the list until the next releaseAll.
        return latch.await(10, timeoutUnit)
    }
}

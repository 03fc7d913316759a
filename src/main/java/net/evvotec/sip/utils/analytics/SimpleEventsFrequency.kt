/*
 * Counts events in a ring of per-second buckets spanning the window, keyed by whole seconds of
 * SystemClock.elapsedRealtime.
 */
package net.evvotec.sip.utils.analytics

import android.os.SystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit
import net.evvotec.sip.utils.time.Time

class SimpleEventsFrequency(
    time: Time,
    window: Duration,
) : EventsFrequency {
    private val windowSeconds = window.seconds.toInt()
    private val buckets: Array<Int> = Array(windowSeconds) { 0 }

    private var currentSecond = 0

    fun recordEvent() {
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()).toInt()
        val bucketIndex = nowSeconds % windowSeconds

        // Clear every bucket passed since the last recorded second
        var lastSecond = currentSecond
        // For example, with a 60 s window, last event at second 100 and now 103, buckets 41, 42
        // and 43 are zeroed, then 43 counts this event.
        while (lastSecond != nowSeconds) {
            buckets[(++lastSecond) % windowSeconds] = 0
        }

        buckets[bucketIndex] += 1
        currentSecond = nowSeconds
    }
}

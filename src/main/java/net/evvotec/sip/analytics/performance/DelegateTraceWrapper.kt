package net.evvotec.sip.analytics.performance

import android.os.SystemClock
import net.evvotec.sip.analytics.Params

/**
 * TraceWrapper delegate.
 *
 * @param reporter function to be called when stop is invoked with
 * precalculated duration and params.
 */
open class DelegateTraceWrapper(
    private val reporter: (durationMillis: Long, params: Params) -> Unit
) : TraceWrapper() {

    /**
     * -1 means not started or already stopped, and stop then skips reporting.
     */
    var startTime = -1L

    override fun stop(params: Params) {
        if (startTime != -1L) {
            val endTime = SystemClock.elapsedRealtime()
            // Started at 1000 ms and stopped at 1250 ms reports 250.
            reporter(endTime - startTime, params)
            // The reset makes a second stop report nothing.
            startTime = -1
        }
    }
}

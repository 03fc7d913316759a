package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The meeting's connection helpers: the reconnect wait after a long outage, and awaitFirst, which the screen share waits
 * on, on a flow without replay.
 */
class MeetingReconnectTest {
    @Test
    fun reconnectsWaitAtMostThirtySecondsAfterALongOutage() {
        assertEquals(8_000L, backoffDelayMillis(3))
        assertEquals(30_000L, backoffDelayMillis(64))
    }

    @Test
    fun awaitFirstTakesTheOneValueOfAFlowWithoutReplay() = runBlocking {
        val states = MutableSharedFlow<Int>()
        val first = async(Dispatchers.Default) { states.awaitFirst().first() }
        states.subscriptionCount.first { it > 0 }
        states.emit(1)
        assertEquals(1, first.await())
    }
}

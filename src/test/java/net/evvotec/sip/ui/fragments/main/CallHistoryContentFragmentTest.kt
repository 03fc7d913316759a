package net.evvotec.sip.ui.fragments.main

import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Call
import net.evvotec.sip.R
import net.evvotec.sip.AppDriver
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 16: the History tab of the main screen lists the calls the call-history backend returns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallHistoryContentFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun historyTabListsTheCallsOfTheBackend() {
        val api = DirectoryApiStandIn(backend.standIn)
        val now = System.currentTimeMillis()
        api.calls += Call("c1", "Alice Example", "+15551230001", "Incoming", now - 3_600_000)
        api.calls += Call("c2", "Bob Example", "+15551230002", "Missed", now - 7_200_000)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }

        AppDriver.openTab(main, R.id.item_history)
        screenshot(main, "history")
        assertTrue(AppDriver.shows(main, "Alice Example"))
        assertTrue(AppDriver.shows(main, "Bob Example"))
    }
}

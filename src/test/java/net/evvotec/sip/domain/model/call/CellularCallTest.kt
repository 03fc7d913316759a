package net.evvotec.sip.domain.model.call

import android.telecom.Connection
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A cellular call that the user takes during a VoIP call holds the VoIP call. On Android 8 and up the
 * VoIP call is a self-managed Telecom connection, which Telecom holds when the cellular call becomes active; the
 * SIP stack then holds the call and the call screen shows it on hold.
 */
@RunWith(RobolectricTestRunner::class)
class CellularCallTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun cellularCallHoldsTheVoipCall() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        val (connection, call) = calls.activeCall("1002")

        connection.onHold()
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_HOLDING } }
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_status_on_hold)))
    }
}

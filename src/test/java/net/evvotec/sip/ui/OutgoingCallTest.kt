package net.evvotec.sip.ui

import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.view.View
import android.widget.TextView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.service.call.CallsConnectionService
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.pjsip_inv_state
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A number typed on the dial pad goes through the call service and Telecom out to the SIP stack; the
 * main screen shows the back-to-call bar, and the call screen opens on the outgoing call, named by its number; hanging up
 * there ends the call; the dial pad's call button on an empty field then fills in the number dialled. With native
 * calls turned off in the call settings, a call goes out through the plain call service, without Telecom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutgoingCallTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun dialPadCallGoesOutAndOpensTheCallScreen() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        main.findViewById<View>(R.id.add_button).performClick()
        AppDriver.idle()
        for (key in listOf(R.id.one, R.id.zero, R.id.zero, R.id.two)) main.findViewById<View>(key).performClick()
        main.findViewById<View>(R.id.image_view).performClick()

        // Android starts the call service for the intent (Telecom's, with native calls on); Telecom lets the
        // self-managed call go out on the app's phone account, registered under the app's name.
        val placed = calls.placed { it == "tel:1002" }
        assertTrue(calls.connectionService is CallsConnectionServiceOreo)
        val account = main.getSystemService(TelecomManager::class.java).getPhoneAccount(placed.phoneAccount)
        assertEquals(main.getString(R.string.app_name), account.label.toString())
        assertTrue(account.hasCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED))
        shadowOf(main.getSystemService(TelecomManager::class.java)).allowOutgoingCall(placed)

        val callScreen = awaitNotNull {
            shadowOf(main.application).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }
        }
        awaitNotNull { main.findViewById<View>(R.id.backToCallLayout).takeIf { it.visibility == View.VISIBLE } }
        val call = Robolectric.buildActivity(CallActivity::class.java, callScreen).setup().get()
        // The call's timer runs (on a loaded machine it may already be past 00:00 when the screen is first drawn).
        awaitNotNull { AppDriver.texts(call.window.decorView).firstOrNull { it.matches(Regex("00:\\d\\d")) } }
        assertTrue(AppDriver.shows(call, "1002"))
        AppDriver.screenshot(call, "call-outgoing")

        // The user hangs up from the call screen; the call ends and the call screen closes.
        call.findViewById<View>(R.id.call_drop_btn).performClick()
        calls.deliverNext("net.evvotec.sip.call.action.decline_locally")
        awaitNotNull { call.isFinishing.takeIf { it } }
        awaitNotNull { main.findViewById<View>(R.id.backToCallLayout).takeIf { it.visibility != View.VISIBLE } }

        // Redial: the call button on an empty dial pad fills in the number dialled last.
        main.findViewById<View>(R.id.clear_btn).performLongClick()
        main.findViewById<View>(R.id.image_view).performClick()
        assertEquals("1002", main.findViewById<TextView>(R.id.number).text.toString())
    }

    @Test
    fun withNativeCallsOffACallGoesOutWithoutTelecom() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val profile = ProfileItems.openCallSettings()
        profile.findViewById<View>(R.id.nativeCallsLayout).performClick()
        AppDriver.settle(10)
        profile.finish()

        val calls = CallDriver(main)
        calls.press("1002")
        val callIntent = calls.deliverNext(CallsDataMapper.ACTION_OUTGOING_CALL)
        assertEquals(CallsConnectionService::class.java.name, callIntent.component?.className)
        val sipCall = awaitNotNull { (0..9).mapNotNull { Call.lookup(it) }.lastOrNull { "1002" in it.info.remoteUri } }
        awaitNotNull { sipCall.info.takeIf { it.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } }
        assertTrue(AppDriver.shows(calls.openCallScreen(), "1002"))
        assertTrue(shadowOf(main.getSystemService(TelecomManager::class.java)).allOutgoingCalls.isEmpty())
    }
}

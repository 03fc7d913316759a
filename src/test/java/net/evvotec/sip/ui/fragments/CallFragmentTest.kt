package net.evvotec.sip.ui.fragments

import android.os.ParcelUuid
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.TelecomEndpointStandIn
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import java.util.UUID
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.Endpoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 12: during a call the user dials digits on the call screen's keypad, mutes the microphone, turns the
 * loudspeaker on, puts the call on hold, parks it and opens the call's statistics; the SIP stack sends the digits as
 * DTMF, stops sending the microphone into the call and holds it, Telecom switches the audio to the loudspeaker, the
 * call screen shows the call on hold, and the park code goes out as DTMF.
 */
@RunWith(RobolectricTestRunner::class)
class CallFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        private const val MEDIA_LOCAL_HOLD = 2
    }

    @Test
    fun muteAndHoldFromTheCallScreenReachTheSipStack() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        val (connection, call) = calls.activeCall("1002")
        // Telecom reports the audio endpoints the call can use and the one it uses.
        val earpiece = CallEndpoint("Earpiece", CallEndpoint.TYPE_EARPIECE, ParcelUuid(UUID.randomUUID()))
        connection.onAvailableCallEndpointsChanged(listOf(earpiece, CallEndpoint("Speaker", CallEndpoint.TYPE_SPEAKER, ParcelUuid(UUID.randomUUID()))))
        connection.onCallEndpointChanged(earpiece)
        TelecomEndpointStandIn.attach(connection)
        // The first call of the run is the stack's call 0.
        val sipCall = Call.lookup(0)
        val microphone = Endpoint.instance().audDevManager().captureDevMedia
        val callPort = sipCall.getAudioMedia(-1).portId
        assertTrue(callPort in microphone.portInfo.listeners)

        // The keypad's keys go to the call as DTMF digits.
        awaitNotNull { call.findViewById<View>(R.id.call_keypad_btn).takeIf { it.isEnabled } }.performClick()
        val keypad = call.findViewById<View>(R.id.dial_pad_fragment_container)
        for (key in listOf(R.id.seven, R.id.pound)) {
            keypad.findViewById<View>(key).performClick()
            calls.deliverNext("net.evvotec.sip.call.action.dial_dtmf")
        }
        awaitNotNull { sipCall.dtmfSent.takeIf { it == "7#" } }

        val mute = awaitNotNull { call.findViewById<View>(R.id.call_mute_btn).takeIf { it.isEnabled } }
        mute.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.mic_mute")
        awaitNotNull { (callPort !in microphone.portInfo.listeners).takeIf { it } }

        // The speaker button asks Telecom for the loudspeaker, which then shows as on.
        val speaker = call.findViewById<View>(R.id.call_speaker_btn)
        speaker.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.set_audio_route")
        awaitNotNull { speaker.isSelected.takeIf { it } }

        call.findViewById<View>(R.id.call_hold_btn).performClick()
        calls.deliverNext("net.evvotec.sip.call.action.toggle_hold")
        awaitNotNull { sipCall.info.media.firstOrNull()?.status?.takeIf { it == MEDIA_LOCAL_HOLD } }
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_status_on_hold)))
        assertTrue(mute.isSelected)
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_HOLDING } }

        // Parking from the More menu dials the park code on the call.
        call.findViewById<View>(R.id.call_more_options_btn).performClick()
        AppDriver.idle()
        val list = shadowOf(call.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val park = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == call.getString(R.string.call_menu_park_call) }
        list.performItemClick(list.adapter.getView(park, null, list), park, list.adapter.getItemId(park))
        calls.deliverNext("net.evvotec.sip.call.action.park")
        awaitNotNull { sipCall.dtmfSent.takeIf { it == "7##7" } }

        // The network quality badge opens the call's statistics.
        call.findViewById<View>(R.id.layout_network_quality).performClick()
        awaitNotNull { AppDriver.fragments(call).firstOrNull { it is ActiveCallStatisticsDialog && it.view != null } }
    }
}

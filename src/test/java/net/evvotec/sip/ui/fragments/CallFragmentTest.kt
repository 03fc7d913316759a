package net.evvotec.sip.ui.fragments

import android.os.ParcelUuid
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.TelecomEndpointStandIn
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import net.evvotec.sip.ui.CallActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.dialogs.ActiveCallStatisticsDialog
import net.evvotec.sip.ui.dialogs.CallStatisticsDialog
import net.evvotec.sip.ui.dialogs.call.ReportCallIssueDialogFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.Endpoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * During a call the user dials digits on the call screen's keypad, mutes the microphone, turns the
 * loudspeaker on, puts the call on hold, parks it and opens the call's statistics; the SIP stack sends the digits as
 * DTMF, stops sending the microphone into the call and holds it, Telecom switches the audio to the loudspeaker, the
 * call screen shows the call on hold, and the park code goes out as DTMF. A headset picked by name from the audio menu
 * carries the call, and an issue reported from the statistics is sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        private const val MEDIA_LOCAL_HOLD = 2
    }

    @Test
    fun muteAndHoldFromTheCallScreenReachTheSipStack() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_call_report_issue" to true))
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        // Statistics: the user has call statistics switched on in the SIP settings.
        main.getSharedPreferences("net.serverdata.ringscape.prefs.generic", 0).edit().putBoolean("PREF_SIP_SHOW_CALL_STATISTIC", true).commit()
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
        AppDriver.screenshot(call, "call")

        // The keypad's keys go to the call as DTMF digits.
        awaitNotNull { call.findViewById<View>(R.id.call_keypad_btn).takeIf { it.isEnabled } }.performClick()
        val keypad = call.findViewById<View>(R.id.dial_pad_fragment_container)
        for (key in listOf(R.id.seven, R.id.pound)) {
            keypad.findViewById<View>(key).performClick()
            calls.deliverNext("net.evvotec.sip.call.action.dial_dtmf")
        }
        awaitNotNull { sipCall.dtmfSent.takeIf { it == "7#" } }
        AppDriver.screenshot(call, "call-keypad")

        val mute = awaitNotNull { call.findViewById<View>(R.id.call_mute_btn).takeIf { it.isEnabled } }
        mute.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.mic_mute")
        awaitNotNull { (callPort !in microphone.portInfo.listeners).takeIf { it } }

        // The speaker button asks Telecom for the loudspeaker, which then shows as on.
        val speaker = call.findViewById<View>(R.id.call_speaker_btn)
        speaker.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.set_audio_route")
        awaitNotNull { speaker.isSelected.takeIf { it } }

        // Two headsets come in: the audio menu lists each by name, and the second one chosen carries the call.
        val headsets = listOf("Headset A", "Headset B").map { CallEndpoint(it, CallEndpoint.TYPE_BLUETOOTH, ParcelUuid(UUID.randomUUID())) }
        connection.onAvailableCallEndpointsChanged(listOf(earpiece, CallEndpoint("Speaker", CallEndpoint.TYPE_SPEAKER, ParcelUuid(UUID.randomUUID()))) + headsets)
        awaitNotNull { call.findViewById<View>(R.id.call_speaker_options_btn).takeIf { it.visibility == View.VISIBLE } }.performClick()
        AppDriver.screenshot(shadowOf(call.application).latestPopupWindow.contentView.rootView.also { AppDriver.idle() }, "call-audio-menu")
        choose(call, "Headset B")
        calls.deliverNext("net.evvotec.sip.call.action.set_audio_route")
        awaitNotNull { connection.currentCallEndpoint?.takeIf { it.endpointName.toString() == "Headset B" } }

        call.findViewById<View>(R.id.call_hold_btn).performClick()
        calls.deliverNext("net.evvotec.sip.call.action.toggle_hold")
        awaitNotNull { sipCall.info.media.firstOrNull()?.status?.takeIf { it == MEDIA_LOCAL_HOLD } }
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_status_on_hold)))
        assertTrue(mute.isSelected)
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_HOLDING } }
        AppDriver.screenshot(call.findViewById<View>(R.id.call_main_content_layout), "call-on-hold")

        // Parking from the More menu dials the park code on the call.
        call.findViewById<View>(R.id.call_more_options_btn).performClick()
        choose(call, call.getString(R.string.call_menu_park_call))
        calls.deliverNext("net.evvotec.sip.call.action.park")
        awaitNotNull { sipCall.dtmfSent.takeIf { it == "7##7" } }

        // Statistics: the More menu's statistics item opens the call's statistics sheet; its quality icon closes it.
        call.findViewById<View>(R.id.call_more_options_btn).performClick()
        choose(call, call.getString(R.string.call_menu_call_statistics))
        val sheet = awaitNotNull { AppDriver.fragments(call).firstOrNull { it is CallStatisticsDialog && it.view != null } as CallStatisticsDialog? }
        // The line under the codec shows the round-trip time, labelled as such.
        val roundTrip = awaitNotNull { sheet.binding!!.jitterText.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(roundTrip, roundTrip.startsWith(call.getString(R.string.call_statistics_round_trip)))
        AppDriver.screenshot(sheet.requireDialog().window!!.decorView, "call-statistics")
        sheet.binding!!.qualityIcon.performClick()
        awaitNotNull { AppDriver.fragments(call).none { it is CallStatisticsDialog }.takeIf { it } }

        // The network quality badge opens the call's statistics.
        call.findViewById<View>(R.id.layout_network_quality).performClick()
        val statistics = awaitNotNull { AppDriver.fragments(call).firstOrNull { it is ActiveCallStatisticsDialog && it.view != null } as ActiveCallStatisticsDialog? }
        AppDriver.screenshot(statistics.requireDialog().window!!.decorView, "call-active-statistics")

        // Its report row opens the issue report: an issue ticked and a comment typed are sent, and the report closes.
        statistics.binding.bitrateView.performClick()
        val report = awaitNotNull { AppDriver.fragments(call).firstOrNull { it is ReportCallIssueDialogFragment && it.view != null } as ReportCallIssueDialogFragment? }
        AppDriver.settle(10)
        val root = report.requireDialog().window!!.decorView
        AppDriver.screenshot(root, "call-issue-report")
        fun node(text: String) = ProfileItems.nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        fun tap(node: SemanticsNode) {
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            AppDriver.settle(5)
        }
        tap(node(call.getString(R.string.call_issue_type_echo))!!)
        ProfileItems.nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Crackling line"))
        AppDriver.settle(5)
        val send = call.getString(R.string.report_call_issue_button)
        repeat(20) {
            if (node(send) == null) {
                ProfileItems.nodes(root).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 300f)
                AppDriver.settle(2)
            }
        }
        tap(node(send)!!)
        awaitNotNull { AppDriver.fragments(call).none { it is ReportCallIssueDialogFragment }.takeIf { it } }
    }

    /** Picks [label] from the popup menu that the call screen just opened. */
    private fun choose(call: CallActivity, label: String) {
        AppDriver.idle()
        val list = shadowOf(call.application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val item = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(item, null, list), item, list.adapter.getItemId(item))
    }
}

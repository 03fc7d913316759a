package net.evvotec.sip.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.telecom.Connection
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the call screen the user adds a second call (the first goes on hold), switches back to the first,
 * merges the two into a conference and splits it again; and transfers a call blind to a number typed on the dial pad, or warm: the call
 * is held, the target called and the transfer completed, and the target hangs up its own leg. The SIP stack
 * carries out each step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultipleCallsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    private fun chooseMoreOption(call: CallActivity, title: String) {
        call.findViewById<View>(R.id.call_more_options_btn).performClick()
        AppDriver.idle()
        val popup = shadowOf(call.application).latestPopupWindow.contentView
        val list = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    /** Hands the main screen the intent the call screen started it with, as Android does for the running activity. */
    private fun openMainAgain(call: CallActivity, main: MainActivity) = InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
        awaitNotNull { shadowOf(call).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } })

    @Test
    fun secondCallIsAddedThenMergedAndSplit() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        val first = calls.dial("1002")
        val call = calls.openCallScreen()
        val addCall = awaitNotNull { call.findViewById<View>(R.id.call_add_btn).takeIf { it.isShown && it.isEnabled } }

        addCall.performClick()
        openMainAgain(call, main)
        val second = calls.dial("1003")
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_status_on_hold)))

        // The calls panel switches to the held call, and the other goes on hold.
        awaitNotNull { second.takeIf { it.state == Connection.STATE_ACTIVE } }
        awaitNotNull { call.findViewById<View>(R.id.calls_panel).takeIf { it.isShown } }.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.toggle_hold")
        awaitNotNull { (first.state == Connection.STATE_ACTIVE && second.state == Connection.STATE_HOLDING).takeIf { it } }
        AppDriver.screenshot(call, "calls-panel")

        chooseMoreOption(call, call.getString(R.string.call_menu_join_calls))
        calls.deliverNext("net.evvotec.sip.call.action.conference.create")
        val onHold = call.getString(R.string.call_status_on_hold)
        // The merged calls show as one conference, running, with neither call still being added.
        val merged = listOf(onHold, call.getString(R.string.call_conference_pending))
        awaitNotNull { AppDriver.texts(call.window.decorView).takeIf { texts -> texts.none { it in merged } && texts.any { it.startsWith(call.getString(R.string.call_conference_duration, "")) } } }
        // The conference's picture is the two callers' halves: neither has a photo, so each half is the placeholder.
        val image = call.findViewById<View>(R.id.call_image)
        image.draw(Canvas(Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)))
        val split = call.findViewById<View>(R.id.call_to_conference_btn)
        assertTrue(split.isShown && split.isEnabled)
        AppDriver.screenshot(call, "call-conference")

        split.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.conference.split")
        assertTrue(AppDriver.shows(call, onHold))

        // With a third call the calls panel opens the list of the calls, where the user picks one to show.
        addCall.performClick()
        openMainAgain(call, main)
        calls.dial("1004")
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_panel_calls_count, 2)))
        call.findViewById<View>(R.id.calls_panel).performClick()
        val opened = awaitNotNull { shadowOf(call).nextStartedActivity?.takeIf { it.component?.className == ConversationsActivity::class.java.name } }
        val list = Robolectric.buildActivity(ConversationsActivity::class.java, opened).setup().get()
        AppDriver.screenshot(list, "conversations")
        val row = awaitNotNull { list.findViewById<RecyclerView>(R.id.conversations_view).getChildAt(2) }
        val picked = AppDriver.texts(row).first()
        row.performClick()
        shadowOf(call).receiveResult(opened, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertTrue(AppDriver.shows(call, picked))
    }

    private lateinit var userLeg: Connection

    /** The transfer done, the transferee ends the user's call, whose screen closes. */
    private fun awaitLegEnded(call: CallActivity) = awaitNotNull { call.takeIf { it.isFinishing && userLeg.state == Connection.STATE_DISCONNECTED } }

    /** Calls 1002 and picks the call screen's [transfer] option: the call is held and the main screen opens again. */
    private fun transferActiveCall(transfer: Int): Triple<MainActivity, CallDriver, CallActivity> {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        val (leg, call) = calls.activeCall("1002")
        userLeg = leg

        chooseMoreOption(call, call.getString(transfer))
        calls.deliverNext("net.evvotec.sip.call.action.toggle_hold")
        openMainAgain(call, main)
        return Triple(main, calls, call)
    }

    @Test
    fun activeCallIsTransferredBlind() {
        val (main, calls, call) = transferActiveCall(R.string.call_menu_blind_transfer)
        calls.press("1004")
        val transfer = awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.action == "net.evvotec.sip.ui.ACTION_TRANSFER_CALL" } }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(call, transfer)
        calls.deliverNext("net.evvotec.sip.call.action.transfer_blind")
        awaitNotNull { Call.lookup(0).referredTo?.takeIf { "sip:1004@" in it } }
        awaitLegEnded(call)
    }

    @Test
    fun heldCallIsTransferredWarm() {
        val (_, calls, call) = transferActiveCall(R.string.call_menu_warm_transfer)
        val target = calls.dial("1003")
        val complete = awaitNotNull { call.findViewById<View>(R.id.call_complete_transfer_btn).takeIf { it.isShown && it.isEnabled } }
        AppDriver.screenshot(call, "call-transfer")
        complete.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.transfer_warm")
        awaitNotNull { target.takeIf { it.state == Connection.STATE_DISCONNECTED } }
        awaitLegEnded(call)
    }
}

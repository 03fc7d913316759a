package net.evvotec.sip.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13: from the call screen the user adds a second call (the first goes on hold), merges the two into a
 * conference and splits it again, each step carried out by the SIP stack.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun secondCallIsAddedThenMergedAndSplit() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        calls.dial("1002")
        val call = calls.openCallScreen()
        val addCall = awaitNotNull { call.findViewById<View>(R.id.call_add_btn).takeIf { it.isShown && it.isEnabled } }

        addCall.performClick()
        val mainAgain = awaitNotNull { shadowOf(call).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, mainAgain)
        calls.dial("1003")
        assertTrue(AppDriver.shows(call, call.getString(R.string.call_status_on_hold)))

        chooseMoreOption(call, call.getString(R.string.call_menu_join_calls))
        calls.deliverNext("net.evvotec.sip.call.action.conference.create")
        val onHold = call.getString(R.string.call_status_on_hold)
        awaitNotNull { (onHold !in AppDriver.texts(call.window.decorView)).takeIf { it } }
        val split = call.findViewById<View>(R.id.call_to_conference_btn)
        assertTrue(split.isShown && split.isEnabled)

        split.performClick()
        calls.deliverNext("net.evvotec.sip.call.action.conference.split")
        assertTrue(AppDriver.shows(call, onHold))
    }
}

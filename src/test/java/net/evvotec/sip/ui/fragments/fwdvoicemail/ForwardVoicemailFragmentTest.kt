package net.evvotec.sip.ui.fragments.fwdvoicemail

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.DirectoryApiStandIn.Voicemail
import net.evvotec.sip.R
import net.evvotec.sip.VoicemailForwardApiStandIn
import net.evvotec.sip.ui.ForwardVoicemailActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A voicemail shared from the Voicemail tab is forwarded to the colleague's address the user enters, and the
 * user is told so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForwardVoicemailFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /** The voicemail box and the directory: the server answers from the first stand-in made on it, so the class's tests share one. */
        private val directoryApi by lazy { DirectoryApiStandIn(backend.standIn) }
    }

    @Test
    fun sharedVoicemailIsForwardedToTheColleague() {
        directoryApi.voicemails += Voicemail(31, "Carol Example", "+15551230003", System.currentTimeMillis() - 600_000)
        val forwarding = VoicemailForwardApiStandIn(backend.standIn)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.openTab(main, R.id.item_voicemail)
        assertTrue(AppDriver.shows(main, "Carol Example"))
        val screen = openForwardScreen(main, "Carol Example")

        // The address typed, ended by a space, becomes a recipient; the toolbar's Send forwards it.
        "fay@example.com ".forEach { screen.findViewById<ContactOrEmailTokenCompletionView>(R.id.recipients_view).text.append(it) }
        AppDriver.settle()
        AppDriver.screenshot(screen, "forward-voicemail")
        ToolbarActions.tap(screen, "Send")
        AppDriver.awaitNotNull { forwarding.forwards.firstOrNull() }
        AppDriver.settle()

        val forward = forwarding.forwards.single()
        assertEquals(listOf(31), forward.voicemailIds)
        assertTrue("fay@example.com" in forward.recipients)
        assertTrue(screen.isFinishing)
        // The user is told the voicemail was forwarded.
        assertEquals(screen.resources.getQuantityString(R.plurals.fwd_msg_success, 1), ShadowToast.getTextOfLatestToast())
    }

    /** The forward screen's row names the colleague who left the voicemail from her extension (it showed her extension). */
    @Test
    fun forwardedVoicemailNamesItsSender() {
        directoryApi.directory += Person("p1", "Gail Directory", "2003")
        directoryApi.voicemails += Voicemail(32, "Gail Directory", "2003", System.currentTimeMillis() - 300_000)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.syncDirectory()
        AppDriver.openTab(main, R.id.item_voicemail)
        assertTrue(AppDriver.shows(main, "Gail Directory"))
        val screen = openForwardScreen(main, "Gail Directory")
        assertTrue(AppDriver.shows(screen, screen.getString(R.string.voicemails_list_voicemail_from_text, "Gail Directory")))
    }

    /** The Voicemail tab's row that shows [name]: its More button opens its menu, whose Share opens the forward screen. */
    private fun openForwardScreen(main: MainActivity, name: String): ForwardVoicemailActivity {
        val row = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        (row.parent as View).findViewById<View>(R.id.voicemail_icon).performClick()
        AppDriver.idle()
        val popup = shadowOf(main.application).latestPopupWindow.contentView
        val menu = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        val share = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "Share" }
        menu.performItemClick(menu.adapter.getView(share, null, menu), share, menu.adapter.getItemId(share))
        val screen = Robolectric.buildActivity(ForwardVoicemailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        return screen
    }
}

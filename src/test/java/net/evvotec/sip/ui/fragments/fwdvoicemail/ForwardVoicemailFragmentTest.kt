package net.evvotec.sip.ui.fragments.fwdvoicemail

import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Voicemail
import net.evvotec.sip.R
import net.evvotec.sip.VoicemailForwardApiStandIn
import net.evvotec.sip.ui.ForwardVoicemailActivity
import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/**
 * Job 18: a voicemail shared from the Voicemail tab is forwarded to the colleague's address the user enters, and the
 * user is told so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForwardVoicemailFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun sharedVoicemailIsForwardedToTheColleague() {
        val api = DirectoryApiStandIn(backend.standIn)
        api.voicemails += Voicemail(31, "Carol Example", "+15551230003", System.currentTimeMillis() - 600_000)
        val forwarding = VoicemailForwardApiStandIn(backend.standIn)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.openTab(main, R.id.item_voicemail)
        assertTrue(AppDriver.shows(main, "Carol Example"))

        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<VoicemailFragment>().single()
        tab.shareVoicemails(arrayOf(tab.voicemailPresenter.items.single().voicemail))
        val share = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(ForwardVoicemailActivity::class.java, share).setup().get()
        AppDriver.settle()
        AppDriver.screenshot(screen, "forward-voicemail")

        val fragment = AppDriver.fragments(screen).filterIsInstance<ForwardVoicemailFragment>().single()
        screen.findViewById<ContactOrEmailTokenCompletionView>(R.id.recipients_view).append("fay@example.com")
        AppDriver.idle()
        fragment.onOptionsItemSelected(RoboMenuItem(1))
        AppDriver.awaitNotNull { forwarding.forwards.firstOrNull() }
        AppDriver.settle()

        val forward = forwarding.forwards.single()
        assertEquals(listOf(31), forward.voicemailIds)
        assertTrue("fay@example.com" in forward.recipients)
        assertTrue(screen.isFinishing)
        // The user is told the voicemail was forwarded.
        assertEquals(screen.resources.getQuantityString(R.plurals.fwd_msg_success, 1), ShadowToast.getTextOfLatestToast())
    }
}

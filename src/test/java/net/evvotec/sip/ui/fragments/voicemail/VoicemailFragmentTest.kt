package net.evvotec.sip.ui.fragments.voicemail

import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Voicemail
import net.evvotec.sip.R
import net.evvotec.sip.AppDriver
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 17: the Voicemail tab lists the voicemails of the voicemail backend, and marking one read or
 * deleting it (after the confirmation) reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoicemailFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun voicemailTabListsMarksReadAndDeletes() {
        val api = DirectoryApiStandIn(backend.standIn)
        val now = System.currentTimeMillis()
        api.voicemails += Voicemail(11, "Carol Example", "+15551230003", now - 600_000)
        api.voicemails += Voicemail(12, "Dan Example", "+15551230004", now - 1_200_000)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }

        AppDriver.openTab(main, R.id.item_voicemail)
        screenshot(main, "voicemail")
        assertTrue(AppDriver.shows(main, "Carol Example"))
        assertTrue(AppDriver.shows(main, "Dan Example"))

        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<VoicemailFragment>().single()
        val (carol, dan) = tab.voicemailPresenter.items.map { it.voicemail }
        tab.onRead(carol, true)
        AppDriver.settle()
        assertTrue(api.voicemails.single { it.id == 11 }.wasRead)

        tab.onClickDelete(dan)
        AppDriver.settle()
        (tab.parentFragmentManager.fragments + tab.childFragmentManager.fragments + main.supportFragmentManager.fragments)
            .filterIsInstance<ConfirmationDialog>().single().onPositiveClick()
        AppDriver.settle()
        assertEquals(listOf(11), api.voicemails.map { it.id })
        assertTrue(!AppDriver.texts(main.window.decorView).contains("Dan Example"))
    }
}

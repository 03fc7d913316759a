/*
 * Robolectric tests that drive the whole app through AppDriver against one backend shared by the
 * class, then check both the screen and what the backend recorded. Voicemails are seeded into
 * `api` either before the main screen opens or after the list is drawn. That voicemail list is
 * class-wide state: the first test deletes voicemail 12 but leaves 11 in place. The other two
 * tests remove the voicemails they added. Playback checks install a media info provider that
 * fetches the audio URL the app hands to the platform player.
 */
package net.evvotec.sip.ui.fragments.voicemail

import android.content.DialogInterface
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import java.util.Locale
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.CallBlockingApiStandIn
import net.evvotec.sip.CallDriver
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Voicemail
import net.evvotec.sip.R
import net.evvotec.sip.AppDriver
import net.evvotec.sip.VoicemailSettingsApiStandIn
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.util.ReflectionHelpers

/**
 * The Voicemail tab lists the voicemails of the voicemail backend; opening one marks it read on the
 * backend (the list showing again, not the loading view), shows its transcript and plays its audio from the backend; blocking its caller or deleting it
 * (after the confirmations) reaches the backend; its call button calls the caller back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoicemailFragmentTest {
    /**
     * The class rule starts one backend for every test here, so voicemails added by one test stay
     * visible to the next unless that test removes them.
     */
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /**
         * Lazy, so it is first built inside a test, after the class rule has started the backend
         * whose standIn it wraps.
         */
        private val api by lazy { DirectoryApiStandIn(backend.standIn) }
    }

    @Test
    fun voicemailTabListsMarksReadBlocksAndDeletes() {
        val blocking = CallBlockingApiStandIn(backend.standIn)
        // Transcription is switched on before the main screen opens, ahead of the transcript check
        // further down.
        VoicemailSettingsApiStandIn(backend.standIn).settings.put("enableTranscription", true)
        val now = System.currentTimeMillis()
        // Voicemail 11 is ten minutes old (600,000 ms) and 12 twenty minutes old. The test later
        // takes items.first() as 11 and items.last() as 12.
        api.voicemails += Voicemail(11, "Carol Example", "+15551230003", now - 600_000, transcript = "Call me back")
        api.voicemails += Voicemail(12, "Dan Example", "+15551230004", now - 1_200_000)
        // Settling lets the first load finish before the tab is opened.
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }

        AppDriver.openTab(main, R.id.item_voicemail)
        screenshot(main, "voicemail")
        assertTrue(AppDriver.shows(main, "Carol Example"))
        assertTrue(AppDriver.shows(main, "Dan Example"))

        // The voicemail fragment is found through the main fragment's child fragment manager, not
        // the activity's; single() requires exactly one of each.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<VoicemailFragment>().single()
        // Captured before the delete, which needs the item itself.
        val dan = tab.voicemailPresenter.items.last().voicemail
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Searches only the RecyclerView's attached children for the row showing voicemail 11's
        // caller, then returns the view with the given id inside it. The row is looked up on each
        // call, so a rebound row is still found; first() throws if none is attached.
        fun carolsRow(id: Int) = (0 until list.childCount).map { list.getChildAt(it) }.first { "Carol Example" in AppDriver.texts(it) }.findViewById<View>(id)
        // Opening the voicemail is what marks it read on the backend.
        carolsRow(R.id.voicemail_controls_layout).performClick()
        AppDriver.settle()
        // Checked on the backend's own record, not on the screen.
        assertTrue(api.voicemails.single { it.id == 11 }.wasRead)
        assertTrue(AppDriver.shows(main, "Call me back"))
        // Marked read, the tab shows its list again, not its loading view.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.loading_layout).visibility)
        // The platform player fetches the audio that the app gives it.
        ShadowMediaPlayer.setMediaInfoProvider { URL(ReflectionHelpers.getField<String>(it, "dataSource")).readBytes(); MediaInfo(30_000, 0) }
        // The provider set just above must already be in place. For the data source it reads the
        // whole body from the URL, so a failing fetch throws; otherwise it reports 30,000 ms of
        // audio.
        carolsRow(R.id.voicemail_status_icon).performClick()
        AppDriver.settle()
        // The app's player is cast to the platform MediaPlayer so that its shadow's state can be
        // read. STARTED means preparing and starting both went through.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tab.voicemailPresenter.player.mediaPlayer as MediaPlayer).state)
        screenshot(main, "voicemail-opened")

        // Called directly with voicemail 11 and the fragment's root view, which opens a popup
        // menu.
        tab.onClickMoreActions(tab.voicemailPresenter.items.first(), tab.requireView())
        AppDriver.idle()
        val popup = shadowOf(main.application).latestPopupWindow.contentView
        // The popup's content is either the ListView itself or a ViewGroup whose first child is
        // the ListView; both shapes are accepted.
        val menu = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        // The block entry is found by its label rather than its position; first() throws if no
        // entry matches.
        val block = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == main.getString(R.string.voicemail_menu_block) }
        // Clicks the entry with the view, position and id the adapter itself gives for it.
        menu.performItemClick(menu.adapter.getView(block, null, menu), block, menu.adapter.getItemId(block))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        // Exactly one number reached the blocking API, and it is voicemail 11's caller.
        assertEquals(listOf("+15551230003"), blocking.numbers)
        // The presenter's item reflects the block without a reload.
        assertTrue(tab.voicemailPresenter.items.first().isBlocked)

        // Deleting asks for confirmation first, so nothing reaches the backend yet.
        tab.onClickDelete(dan)
        // The confirmation dialog is then searched for in the parent, child and activity fragment
        // managers together, and single() requires exactly one of them.
        AppDriver.settle()
        (tab.parentFragmentManager.fragments + tab.childFragmentManager.fragments + main.supportFragmentManager.fragments)
            .filterIsInstance<ConfirmationDialog>().single().onPositiveClick()
        AppDriver.settle()
        // Only voicemail 11 is left on the backend.
        assertEquals(listOf(11), api.voicemails.map { it.id })
        // The deleted caller's name is drawn nowhere in the window.
        assertTrue(!AppDriver.texts(main.window.decorView).contains("Dan Example"))

        // The predicate passed to placed accepts any dialled string that contains the number's
        // last ten digits, so it matches with or without a leading +1.
        carolsRow(R.id.voicemail_menu_icon).performClick()
        CallDriver(main).placed { "5551230003" in it }
    }

    @Test
    fun aVoicemailPlaysUnderAPersianLocale() {
        // Added before the screen opens, so the first load lists it.
        api.voicemails += Voicemail(31, "Fay Example", "+15551230005", System.currentTimeMillis())
        // The default locale is saved outside the try. The finally block restores it and removes
        // voicemail 31, so a failing assertion leaves neither behind for the other tests.
        val locale = Locale.getDefault()
        try {
            val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
            AppDriver.openTab(main, R.id.item_voicemail)
            assertTrue(AppDriver.shows(main, "Fay Example"))
            val tab = AppDriver.fragments(main).filterIsInstance<VoicemailFragment>().single()
            val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The same fetching provider as in the first test, installed before the locale
            // changes.
            ShadowMediaPlayer.setMediaInfoProvider { URL(ReflectionHelpers.getField<String>(it, "dataSource")).readBytes(); MediaInfo(30_000, 0) }
            // Formatted with this default locale's digits, the id in the audio's URL would read ۳۱, not 31.
            Locale.setDefault(Locale("fa"))
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Fay Example" in AppDriver.texts(it) }
                .findViewById<View>(R.id.voicemail_status_icon).performClick()
            AppDriver.settle()
            val player = shadowOf(tab.voicemailPresenter.player.mediaPlayer as MediaPlayer)
            assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
            // The shadow keeps its data source as an object; its dataSource field holds the URL
            // string the app passed.
            val url = ReflectionHelpers.getField<String>(player.dataSource, "dataSource")
            // The id must appear as the ASCII digits 31. The URL itself is the failure message.
            assertTrue(url, url.endsWith("VoiceMailID=31"))
        } finally {
            Locale.setDefault(locale)
            api.voicemails.removeIf { it.id == 31 }
        }
    }

    @Test
    fun pullOnTheVoicemailTabListsAVoicemailLeftSinceItWasDrawn() {
        // The screen opens with whatever voicemails the shared backend already holds.
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.openTab(main, R.id.item_voicemail)
        // Added only after the tab has drawn its list.
        api.voicemails += Voicemail(21, "Erin Later", "+15551230009", System.currentTimeMillis())
        AppDriver.settle()
        // Settling alone does not reload the list; the new voicemail appears only after a pull.
        assertFalse("Erin Later" in AppDriver.texts(main.window.decorView))

        val tab = AppDriver.fragments(main).filterIsInstance<VoicemailFragment>().single().requireView()
        AppDriver.pull(main, tab.findViewById(R.id.recyclerView))
        assertTrue(AppDriver.shows(main, "Erin Later"))
        screenshot(main, "voicemail-pulled")

        // With more voicemails than one page (40) holds, scrolling down to the end of the first page loads the next
        // one: the oldest voicemail shows.
        api.voicemails += (1..45).map { Voicemail(100 + it, "Paged Caller $it", "+1555124%04d".format(it), System.currentTimeMillis() - 3_600_000 - it * 60_000L) }
        // Ids 101 to 145 are each one minute older than the previous one, starting an hour back.
        // Paged Caller 45 is therefore the oldest, at 3,600,000 + 45 × 60,000 = 6,300,000 ms ago.
        // Numbers are formatted as, for example, +15551240001 for caller 1.
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // A second pull loads the 45 new voicemails from the first page onward.
        AppDriver.pull(main, list)
        // Scrolls down by one list height and settles twice, at most 100 times, stopping as soon
        // as the oldest caller's name shows. any() is false only if that name never appeared.
        assertTrue((1..100).any { list.scrollBy(0, list.height); AppDriver.settle(2); "Paged Caller 45" in AppDriver.texts(list) })
        // The class's other test checks the backend's voicemails left.
        api.voicemails.removeIf { it.id == 21 || it.id in 101..145 }
    }
}

/*
 * Drives the main screen's History tab through AppDriver against calls seeded into the shared
 * DirectoryApiStandIn, then checks the listed rows, the contact card's spam report, contact
 * creation, call-back and the Missed filter. Both tests share one Backend class rule and one
 * lazily built api, so calls added by one test stay in the list the other reads unless removed.
 * Each test opens the main screen, waits with AppDriver.settle before reading views, and finds
 * rows by their visible text rather than by position.
 */
package net.evvotec.sip.ui.fragments.main

import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Call
import net.evvotec.sip.R
import net.evvotec.sip.AppDriver
import net.evvotec.sip.CallDriver
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.PostedJsonStandIn
import net.evvotec.sip.PrivateContactsApiStandIn
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.ContactEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The History tab of the main screen lists the calls the call-history backend returns; an unknown
 * caller's card, opened from the tab, lists the calls and reports one as spam (licensed) to the reputation service;
 * a row's tap calls its number back, and the Missed tab lists the missed call alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallHistoryContentFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /**
         * Built on first use and reused by both tests, so adding to api.calls in either test adds
         * to one shared list.
         */
        private val api by lazy { DirectoryApiStandIn(backend.standIn) }
    }

    @Test
    fun historyTabListsTheCallsOfTheBackend() {
        // Enables voice.reportSpam before the main screen opens; the card's Report spam row is
        // looked for further down, and its posted JSON is captured by spam.
        FeaturesStandIn(backend.standIn, "voice.reportSpam" to true)
        val spam = PostedJsonStandIn(backend.standIn, "/spam/report")
        val storage = PrivateContactsApiStandIn(backend.standIn)
        // Call times step back one hour (3_600_000 ms) each: Alice one hour ago, Bob two, Carol
        // three.
        val now = System.currentTimeMillis()
        api.calls += Call("c1", "Alice Example", "+15551230001", "Incoming", now - 3_600_000)
        api.calls += Call("c2", "Bob Example", "+15551230002", "Missed", now - 7_200_000)
        api.calls += Call("c3", "Carol Caller", "+15551230003", "Incoming", now - 10_800_000)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }

        AppDriver.openTab(main, R.id.item_history)
        screenshot(main, "history")
        assertTrue(AppDriver.shows(main, "Alice Example"))
        assertTrue(AppDriver.shows(main, "Bob Example"))

        // Only the RecyclerView's attached children are searched, so a target row must be laid out
        // on screen.
        val list = AppDriver.fragments(main).filterIsInstance<CallHistoryContentFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Carol Caller" in AppDriver.texts(it) }
            .findViewById<View>(R.id.call_type_icon).performClick()
        // The icon's click only records the started intent; it is taken from the shadow and built
        // into a live card activity.
        val card = Robolectric.buildActivity(ContactCardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        screenshot(card, "history-contact-card")
        val rows = card.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppDriver.texts(it).any { t -> t.startsWith("Report spam") } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The report is posted asynchronously, so the test waits for the first captured body
        // before checking its callId is c3, Carol's call.
        AppDriver.awaitNotNull { spam.received.firstOrNull() }
        assertEquals("c3", spam.received.single().getJSONObject("call").getString("callId"))
        AppDriver.settle()
        // After settling, the progress view must be hidden and the confirmation text shown.
        assertEquals(View.GONE, card.findViewById<View>(R.id.progress).visibility)
        assertTrue(AppDriver.texts(card.window.decorView).any { it.startsWith("The call was reported as spam.") })

        // The card's create button opens the contact editor on the caller's number; the contact saved is listed.
        card.findViewById<View>(R.id.create_button).performClick()
        // The editor's intent may be recorded after the click returns, hence awaitNotNull on the
        // next started activity.
        val editor = Robolectric.buildActivity(ContactEditActivity::class.java, AppDriver.awaitNotNull { shadowOf(card).nextStartedActivity }).setup().get()
        AppDriver.settle()
        screenshot(editor, "history-contact-create")
        editor.findViewById<ViewGroup>(R.id.third_item).findViewById<EditText>(R.id.field_input).setText("Carol Saved")
        editor.findViewById<View>(R.id.menu_save).performClick()
        // The saved contact must carry the caller's digits, showing the editor was filled from the
        // card's number.
        assertTrue(AppDriver.awaitNotNull { storage.contacts.values.firstOrNull() }.toString().contains("15551230003"))
        AppDriver.openTab(main, R.id.item_contacts)
        assertTrue(AppDriver.shows(main, "Carol Saved"))
        AppDriver.openTab(main, R.id.item_history)

        // A row's tap calls its number back
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Alice Example" in AppDriver.texts(it) }.performClick()
        // Matched as a substring, so a dialled string with or without the +1 prefix passes.
        CallDriver(main).placed { "5551230001" in it }

        // The Missed tab lists the missed call alone.
        AppDriver.fragments(main).filterIsInstance<CallHistoryFragment>().single().requireView()
            .findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Tab index 1 is the Missed tab; of the seeded calls only Bob's has type Missed.
        AppDriver.settle()
        screenshot(main, "history-missed")
        // One content fragment may exist per tab; the one whose view is shown is the Missed list.
        val missed = AppDriver.texts(AppDriver.fragments(main).filterIsInstance<CallHistoryContentFragment>().single { it.view?.isShown == true }.requireView())
        assertTrue("Bob Example" in missed && "Alice Example" !in missed)
    }

    @Test
    fun pullOnTheHistoryTabListsACallMadeSinceItWasDrawn() {
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.openTab(main, R.id.item_history)
        api.calls += Call("c9", "Erin Later", "+15551230009", "Incoming", System.currentTimeMillis())
        AppDriver.settle()
        // The list drawn before the call was added keeps its earlier rows even after settling.
        assertFalse("Erin Later" in AppDriver.texts(main.window.decorView))

        val tab = AppDriver.fragments(main).filterIsInstance<CallHistoryContentFragment>().first { it.view?.isShown == true }.requireView()
        // Pulling the visible list down fetches the calls again, which brings in Erin's row.
        AppDriver.pull(main, tab.findViewById(R.id.recyclerView))
        assertTrue(AppDriver.shows(main, "Erin Later"))
        screenshot(main, "history-pulled")
        // The class's other test finds its rows among the few on screen.
        api.calls.removeIf { it.uid == "c9" }
    }
}

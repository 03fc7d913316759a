/*
 * Drives the signed-in main screen under Robolectric to open a meeting's details from the Meetings
 * tab and go on to its attendees or notes. Each test adds one meeting to MeetingsApiStandIn's
 * upcoming or past list, then calls openDetails. That helper taps the list row showing the title
 * and returns the activity with the MeetingDetailsFragment that opened. The first test then taps
 * the details header and expects the attendees screen. The second taps the details area of a held
 * meeting and checks the notes its WebView loads.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.view.View
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A meeting tapped in the Meetings tab opens its details, its attendees and, once held, its notes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's height: on Robolectric's default 470dp, the tab's bars and suggestion card leave the meeting list no room
@Config(qualifiers = "h740dp")
class MeetingDetailsHostFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        /**
         * Lazy because backend.standIn is a lateinit set only when the class rule's before() runs;
         * building this in the companion's initializer would read it too early.
         */
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
    }

    private fun openDetails(title: String): Pair<MainActivity, MeetingDetailsFragment> {
        val main = AppDriver.openMainScreen(backend.standIn)
        main.findViewById<View>(R.id.item_meetings).performClick()
        // Polls for up to ten seconds, because the list fills only after the meetings load. A
        // missing fragment, binding, list or matching row gives null and keeps it waiting. Only
        // rows currently laid out are searched, so the meeting must fit on screen, which the
        // taller configuration ensures.
        AppDriver.awaitNotNull {
            val list = fragments(main).filterIsInstance<CalendarFragment>().firstOrNull()?.binding?.recyclerView
            list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { row -> title in texts(row) } }
        }.performClick()
        // Lets the details fragment be added before it is looked up; first() throws if none was.
        settle()
        return main to fragments(main).filterIsInstance<MeetingDetailsFragment>().first()
    }

    @Test
    fun tappingAMeetingShowsItsDetails() {
        val start = MeetingsApiStandIn.soonToday()
        // The attendee list is what the attendees screen later shows.
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start,
            Date(start.time + TimeUnit.HOURS.toMillis(1)), listOf("ann@example.com"))
        val (main, details) = openDetails("Budget review")
        screenshot(main, "meeting-details")
        assertTrue("Budget review" in texts(details.requireView()))

        details.binding!!.detailsLayout.headerLayout.performClick()
        settle()
        screenshot(main, "meeting-attendees")
        // texts() matches whole strings, so the attendees screen must show a text exactly equal to
        // the address's part before the at sign.
        assertTrue("ann" in texts(fragments(main).filterIsInstance<MeetingAttendeesFragment>().first().requireView()))
    }

    @Test
    fun aHeldMeetingShowsItsNotes() {
        // Starts at today's midnight and ends now, so the meeting is already held; it goes to the
        // past list, whose last argument is the notes.
        val start = MeetingsApiStandIn.today().apply { set(Calendar.HOUR_OF_DAY, 0) }.time
        meetingsApi.past += MeetingsApiStandIn.Meeting("555666777", "Retrospective", start, Date(), listOf("bob@example.com"), "Ship on Friday")
        val (main, details) = openDetails("Retrospective")
        details.binding!!.detailsLayout.detailsLayout.performClick()
        settle()
        val notes = fragments(main).filterIsInstance<MeetingNotesFragment>().first()
        screenshot(main, "meeting-notes")
        // The notes are loaded into the WebView as data, and the check compares that data exactly
        // to the meeting's notes text.
        assertEquals("Ship on Friday", shadowOf(notes.binding!!.notesWebView).lastLoadDataWithBaseURL.data)
    }
}

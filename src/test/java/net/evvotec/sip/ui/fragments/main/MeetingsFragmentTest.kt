/*
 * Runs the Meetings tab end to end on Robolectric against the shared Backend, through
 * MeetingsApiStandIn and CalendarConnectionStandIn, which the tests seed before opening the app
 * and read back afterwards (meetings, requests, provider). Each test opens the main screen through
 * openMainScreen, which builds meetingsApi first, then taps through the calendar module's
 * fragments and asserts on views, recorded requests and stored meetings. The scheduling test runs
 * inside a temporary default time zone west of UTC and walks the whole form: the discard prompt,
 * date, time, duration and attendees, before checking the stored start and end.
 */
package net.evvotec.sip.ui.fragments.main

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarNotConnectedViewHolder
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingDetailsHostFragment
import net.evvotec.anymeeting.calendar.R as CalendarR
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.InviteAttendeesFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleNavigationFragment
import net.evvotec.anymeeting.calendar.ui.widgets.NumberPickerDialog
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.CalendarConnectionStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The Meetings tab lists the user's upcoming meetings, connects a calendar, joins a meeting by its
 * code, schedules one with an invited attendee, on the day, time and for the length picked (Back with changes asks
 * first).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's height: on Robolectric's default 470dp, the tab's bars and suggestion card leave the meeting list no room
@Config(qualifiers = "h740dp")
class MeetingsFragmentTest {
    /**
     * The class rule has set up backend.standIn by the time any test runs, and lazy holds off
     * building meetingsApi and calendar until a test first touches them.
     */
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        /**
         * Read by several tests, so it must be built once for the shared backend rather than per
         * test.
         */
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val calendar by lazy { CalendarConnectionStandIn(backend.standIn) }
    }

    private fun openMainScreen(): MainActivity {
        // Touching the lazy property builds MeetingsApiStandIn on backend.standIn before the app
        // starts, even in a test such as the calendar-connection one that never reads it
        // afterwards.
        meetingsApi
        return AppDriver.openMainScreen(backend.standIn)
    }

    @Test
    fun meetingsTabShowsUpcomingMeeting() {
        val start = MeetingsApiStandIn.soonToday()
        // The meeting lasts exactly one hour from MeetingsApiStandIn.soonToday().
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        screenshot(main, "meetings")
        // startsWith accepts the scheduled-meetings request with any query string after the path.
        assertTrue(meetingsApi.requests.any { it.startsWith("GET /api/host/meetings/scheduled") })
        assertTrue("Budget review" in texts(main.window.decorView))

        // The calendar is the tab's first screen: the tab bar and top bar stay on it; a meeting's details hide them,
        // back returns to the calendar with both, and another tab opens from there.
        val tabBar = main.findViewById<View>(R.id.bottom_navigation)
        fun barsShown(): Boolean {
            // Idles the main looper through one second of virtual time, so posted and delayed work
            // has run before the bars are measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The tab bar counts as shown only while its bottom edge lies within its parent's
            // height and the toolbar is visible; a bar moved below its parent fails the first
            // check.
            return tabBar.bottom <= (tabBar.parent as View).height && main.findViewById<View>(R.id.toolbar).isVisible
        }
        assertTrue(barsShown())
        // binding!! fails the test if the calendar fragment has no view binding at this point.
        val list = fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.recyclerView
        // Clicks the first list row whose texts include the meeting title; the next asserts expect
        // that to open the meeting's details.
        list.children.first { "Budget review" in texts(it) }.performClick()
        settle()
        assertTrue(fragments(main).any { it is MeetingDetailsHostFragment && it.isResumed })
        assertFalse(barsShown())
        main.onBackPressed()
        settle()
        assertTrue(fragments(main).any { it is CalendarFragment && it.isResumed })
        assertTrue(barsShown())
        AppDriver.openTab(main, R.id.item_history)
        assertTrue(fragments(main).any { it is CallHistoryFragment && it.isResumed })
    }

    @Test
    fun connectingACalendarConfirmsItWithTheCalendarService() {
        // With no provider, the list's first row is the not-connected card.
        calendar.provider = null
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        val list = fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.recyclerView
        // The first adapter position must hold a CalendarNotConnectedViewHolder whose message
        // reads this title; clicking that message starts an activity whose data string is the page
        // read below.
        val connect = main.getString(CalendarR.string.title_connect_calendar)
        (list.findViewHolderForAdapterPosition(0) as CalendarNotConnectedViewHolder).binding.messageText
            .apply { assertEquals(connect, text) }.performClick()
        settle()
        // The user grants the calendar on the page the app opens; the page sends the browser back to the app.
        val page = shadowOf(main).nextStartedActivity.dataString!!
        // onNewIntent is protected on Activity, so it is called by reflection with a VIEW intent
        // carrying the link that calendar.authorize(page, "Google") yields.
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(calendar.authorize(page, "Google")))))
        settle()
        // The connection shows on both sides: the calendar side reports Google, and the list's
        // first row is no longer the not-connected card.
        assertEquals("Google", calendar.provider)
        assertTrue(list.findViewHolderForAdapterPosition(0) !is CalendarNotConnectedViewHolder)
    }

    @Test
    fun joiningByCodeAsksTheBackendForThatMeeting() {
        // Starts five minutes from now and lasts one hour.
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("987654321", "Design sync", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        val main = openMainScreen()
        // Granted up front so the join flow has microphone, phone-state and Bluetooth access
        // without a runtime request.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        // Tapping the calendar's title view must open JoinMeetingFragment, which the next lookup
        // requires.
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.titleView.performClick()
        settle()

        val join = fragments(main).filterIsInstance<JoinMeetingFragment>().first().binding!!
        // The first field takes the meeting code and the second an e-mail address; the second
        // button submits both.
        join.textInputEditText.setText("987654321")
        join.secondTextInputEditText.setText("user@example.com")
        join.secondButton.performClick()
        settle()
        screenshot(main, "meetings-join")
        // The nine digits typed reach the backend grouped in threes: 987654321 becomes 987-654-321
        // in the detail path.
        assertTrue("GET /api/meetings/987-654-321/detail" in meetingsApi.requests)
    }

    @Test
    fun aMeetingScheduledWithoutTitleIsListedAsNewMeeting() {
        // The provider is set before the screen opens, so this scheduling is done with a connected
        // calendar.
        calendar.provider = "Google"
        val main = openMainScreen()
        AppDriver.openTab(main, R.id.item_meetings)
        main.findViewById<View>(CalendarR.id.menu_open_schedule).performClick()
        settle()
        val form = fragments(main).filterIsInstance<ScheduleFragment>().first().requireView()
        screenshot(form.rootView, "meetings-schedule-untitled")
        // Schedules right away with the title left empty; the stored meeting and the list on
        // screen must both use "New meeting".
        form.findViewById<View>(CalendarR.id.option_schedule).performClick()
        settle()
        assertTrue(meetingsApi.meetings.any { it.title == "New meeting" })
        assertTrue(AppDriver.shows(main, "New meeting"))
    }

    @Test
    fun schedulingAMeetingSendsItToTheCalendarService() {
        // West of UTC, where the date picker's day (UTC midnight) is the local day before.
        val zone = TimeZone.getDefault()
        // setDefault changes the zone for the whole JVM, so the finally block restores the
        // previous one even when scheduleAMeeting fails, and later tests keep their usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        try {
            scheduleAMeeting()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun scheduleAMeeting() {
        calendar.provider = "Google"
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        main.findViewById<View>(CalendarR.id.menu_open_schedule).performClick()
        settle()

        val schedule = fragments(main).filterIsInstance<ScheduleFragment>().first()
        val binding = schedule.binding!!
        // The typed title makes the form changed, which is what makes Back ask before closing.
        binding.titleInput.setText("Quarterly planning")
        // Back on the changed form asks first; Cancel there keeps the form open.
        val form = fragments(main).filterIsInstance<ScheduleNavigationFragment>().single().requireDialog()
        // The form is the dialog of ScheduleNavigationFragment; Back reaches it as a down event
        // followed by an up event, the pair a real key press sends.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { form.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        settle(10)
        // single() requires exactly one AlertDialogFragment, the discard prompt.
        val discard = fragments(main).filterIsInstance<AlertDialogFragment>().single().dialog as AlertDialog
        screenshot(discard.window!!.decorView, "meetings-discard")
        // Which button carries Cancel is not assumed: both the positive and negative buttons are
        // read, and exactly one must show the cancel text.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { discard.getButton(it) }
            .single { it.text == main.getString(CalendarR.string.cancel) }.performClick()
        settle(10)
        assertTrue(form.isShowing)

        // Three days ahead, at 17:30 (on a phone set to the 24-hour clock), for 90 minutes.
        Settings.System.putString(main.contentResolver, Settings.System.TIME_12_24, "24")
        // Three days from now in the default zone, here Los Angeles.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        binding.dateText.performClick()
        settle(10)
        val datePicker = schedule.childFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
        screenshot(datePicker.requireDialog().window!!.decorView, "meetings-date")
        // MaterialDatePicker selections are UTC midnights, so the same year, month and day go into
        // a cleared UTC calendar with zeroed time fields. A local day of the 10th becomes the 10th
        // at 00:00 UTC, the evening of the 9th in Los Angeles, and the form must still read it
        // back as the 10th.
        val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }
        // Picks the day by calling select on the picker's dateSelector field; the confirm button
        // then hands the selection to the form through the picker's own path.
        ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.getField<Any>(datePicker, "dateSelector"), "select",
            ClassParameter.from(Long::class.javaPrimitiveType, utcDay.timeInMillis))
        datePicker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        settle(10)
        binding.timeText.performClick()
        settle(10)
        val timePicker = schedule.childFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker
        screenshot(timePicker.requireDialog().window!!.decorView, "meetings-time")
        // Sets 17:30 directly on the picker; its OK button then passes the time to the form.
        timePicker.hour = 17
        timePicker.minute = 30
        timePicker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        settle(10)
        binding.durationText.performClick()
        settle(10)
        val duration = fragments(main).filterIsInstance<NumberPickerDialog>().single().dialog as android.app.AlertDialog
        screenshot(duration.window!!.decorView, "meetings-duration")
        // The picker value is not a count of minutes: value 5 is the choice the final assertion
        // expects to give 90 minutes.
        duration.findViewById<NumberPicker>(CalendarR.id.numberPicker).value = 5
        duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(10)
        // The label must name the local day three days ahead in US English "EEE, MMM d" form,
        // which shows the UTC picker value was not shifted back a day.
        assertEquals(SimpleDateFormat("EEE, MMM d", Locale.US).format(day.time), binding.dateText.text.toString())
        screenshot(form.window!!.decorView, "meetings-schedule")
        // The add-attendees row opens the invite screen; the addresses pasted there are invited, and Done returns.
        // With more addresses than the screen holds (a dozen just fit) and one wrong, the invalid line shows on screen
        // under the field, which the chips scroll up to.
        schedule.binding!!.addEmailLayout.performClick()
        settle()
        val invite = fragments(main).filterIsInstance<InviteAttendeesFragment>().first()
        // Fifteen valid addresses: ann plus guest1 to guest14.
        val guests = listOf("ann@example.com") + (1..14).map { "guest$it@example.com" }
        // Typed space-separated, with the invalid bob.example.com after the sixth; the saved
        // attendees must be the fifteen valid ones in their typed order, without it.
        invite.binding!!.attendeeInput.setText((guests.take(6) + "bob.example.com" + guests.drop(6)).joinToString(" "))
        settle()
        screenshot(invite.requireView().rootView, "meetings-invite")
        // The title and the input must each be shown with a visible area, and that area's bottom
        // must lie within the root view's height, so the chips have not pushed the field off
        // screen.
        invite.binding!!.run { listOf(titleText, attendeeInput) }.forEach { view ->
            val shown = Rect().also { assertTrue(view.isShown && view.getGlobalVisibleRect(it)) }
            assertTrue(shown.bottom <= invite.requireView().rootView.height)
        }
        invite.requireView().findViewById<View>(CalendarR.id.done_button).performClick()
        settle()
        // Done must leave no resumed InviteAttendeesFragment behind.
        assertTrue(fragments(main).none { it is InviteAttendeesFragment && it.isResumed })
        // Picks the ScheduleFragment that is resumed after returning from the invite screen and
        // schedules from it.
        fragments(main).filterIsInstance<ScheduleFragment>().first { it.isResumed }.requireView().findViewById<View>(CalendarR.id.option_schedule).performClick()
        settle()
        // single fails the test if the titled meeting was stored more than once or not at all.
        val meeting = meetingsApi.meetings.single { it.title == "Quarterly planning" }
        assertEquals(guests, meeting.attendees)
        val start = Calendar.getInstance().apply { time = meeting.start }
        // The start is read in the default zone, still Los Angeles: it must fall on the same day
        // of the month as day, at hour 17, minute 30.
        assertEquals(listOf(day.get(Calendar.DAY_OF_MONTH), 17, 30), listOf(Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(start::get))
        // End minus start must be exactly 90 minutes.
        assertEquals(90, TimeUnit.MILLISECONDS.toMinutes(meeting.end.time - meeting.start.time).toInt())
    }
}

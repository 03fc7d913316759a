package net.evvotec.sip.ui.fragments.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar.CalendarNotConnectedViewHolder
import net.evvotec.anymeeting.calendar.R as CalendarR
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.InviteAttendeesFragment
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleFragment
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
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Jobs 39, 42 and 40: the Meetings tab lists the user's upcoming meetings, connects a calendar, joins a meeting by its
 * code, schedules one with an invited attendee.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val calendar by lazy { CalendarConnectionStandIn(backend.standIn) }
    }

    private fun openMainScreen(): MainActivity =
        AppDriver.openMainScreen(backend.standIn) { meetingsApi.route(it.meetingsDependenciesProvider.okHttpClientBuilder) }

    @Test
    fun meetingsTabShowsUpcomingMeeting() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        screenshot(main, "meetings")
        assertTrue(meetingsApi.requests.any { it.startsWith("GET /api/host/meetings/scheduled") })
        assertTrue("Budget review" in texts(main.window.decorView))
    }

    @Test
    fun connectingACalendarConfirmsItWithTheCalendarService() {
        calendar.provider = null
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        val list = fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.recyclerView
        val connect = main.getString(CalendarR.string.title_connect_calendar)
        (list.findViewHolderForAdapterPosition(0) as CalendarNotConnectedViewHolder).binding.messageText
            .apply { assertEquals(connect, text) }.performClick()
        settle()
        // The user grants the calendar on the page the app opens; the page sends the browser back to the app.
        val page = shadowOf(main).nextStartedActivity.dataString!!
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(calendar.authorize(page, "Google")))))
        settle()
        assertEquals("Google", calendar.provider)
        assertTrue(list.findViewHolderForAdapterPosition(0) !is CalendarNotConnectedViewHolder)
    }

    @Test
    fun joiningByCodeAsksTheBackendForThatMeeting() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("987654321", "Design sync", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        val main = openMainScreen()
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.titleView.performClick()
        settle()

        val join = fragments(main).filterIsInstance<JoinMeetingFragment>().first().binding!!
        join.textInputEditText.setText("987654321")
        join.secondTextInputEditText.setText("user@example.com")
        join.secondButton.performClick()
        settle()
        screenshot(main, "meetings-join")
        assertTrue("GET /api/meetings/987-654-321/detail" in meetingsApi.requests)
    }

    @Test
    fun schedulingAMeetingSendsItToTheCalendarService() {
        val main = openMainScreen()
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        fragments(main).filterIsInstance<CalendarFragment>().first().onOptionsItemSelected(RoboMenuItem(CalendarR.id.menu_open_schedule))
        settle()

        val schedule = fragments(main).filterIsInstance<ScheduleFragment>().first()
        schedule.binding!!.titleInput.setText("Quarterly planning")
        // The add-attendees row opens the invite screen; the address typed there is invited, and Done returns.
        schedule.binding!!.addEmailLayout.performClick()
        settle()
        val invite = fragments(main).filterIsInstance<InviteAttendeesFragment>().first()
        invite.binding!!.attendeeInput.setText("ann@example.com")
        settle()
        invite.onOptionsItemSelected(RoboMenuItem(CalendarR.id.done_button))
        settle()
        assertTrue(fragments(main).none { it is InviteAttendeesFragment && it.isResumed })
        fragments(main).filterIsInstance<ScheduleFragment>().first { it.isResumed }.onOptionsItemSelected(RoboMenuItem(CalendarR.id.option_schedule))
        settle()
        assertEquals(listOf("ann@example.com"), meetingsApi.meetings.single { it.title == "Quarterly planning" }.attendees)
    }
}

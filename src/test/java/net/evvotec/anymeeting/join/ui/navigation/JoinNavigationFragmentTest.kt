/*
 * Walks a user through joining by code from the Meetings tab, with the signed-in main screen
 * driven under Robolectric. The meeting starts in five minutes and roomApi's started list is
 * cleared, so its host has not started it. The user first types a code that no listed meeting has
 * and must see an error on the code field. Then the right code leads, through the intent handed
 * back to the main screen, to the meeting's LobbyFragment. A detail request for that meeting is
 * also checked.
 */
package net.evvotec.anymeeting.join.ui.navigation

import android.Manifest
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.join.R as JoinR
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment
import net.evvotec.anymeeting.join.ui.lobby.LobbyFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.MeetingRoomApiStandIn
import net.evvotec.sip.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A meeting joined by its code that its host has not started yet puts the user in its lobby, after a code no
 * meeting has was told wrong.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinNavigationFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        /**
         * Lazy so it is built only after the class rule has set backend.standIn; it shares
         * meetingsApi's meetings.
         */
        private val roomApi by lazy { MeetingRoomApiStandIn(backend.standIn, meetingsApi) }
    }

    @Test
    fun joiningAMeetingNotStartedOpensItsLobby() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("987654321", "Design sync", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        // Clearing the started list leaves this meeting not started, which is what sends the user
        // to the lobby.
        roomApi.started.clear()
        val main = AppDriver.openMainScreen(backend.standIn)
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.titleView.performClick()
        settle()
        // Drains activities started so far, so later reads of nextStartedActivity see only what
        // each join starts.
        while (shadowOf(main.application).nextStartedActivity != null) Unit

        val join = fragments(main).filterIsInstance<JoinMeetingFragment>().first().binding!!
        // The address is entered once and kept for both join attempts.
        join.secondTextInputEditText.setText("user@example.com")
        // A code no meeting has is told on the code field; the right code then joins.
        join.textInputEditText.setText("999888777")
        join.secondButton.performClick()
        settle()
        // The wrong code may or may not start an activity, so it is forwarded to the main screen
        // only when one exists.
        shadowOf(main.application).nextStartedActivity?.let { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, it) }
        settle()
        screenshot(main, "meetings-join-wrong-code")
        // The error shown must equal the invalid-meeting title string exactly.
        assertEquals(main.getString(JoinR.string.invalid_meeting_exception_title), join.textInputLayout.error?.toString())
        join.textInputEditText.setText("987654321")
        join.secondButton.performClick()
        settle()
        // The meeting service sends the user back to the main screen, which is on top, with the join's outcome.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main.application).nextStartedActivity)
        settle()
        screenshot(main, "meetings-lobby")
        // The detail request spells the code in groups of three joined by hyphens: 987654321
        // becomes 987-654-321.
        assertTrue("GET /api/meetings/987-654-321/detail" in roomApi.requests)
        // Only checks that a lobby fragment exists, not that it is resumed.
        assertTrue(fragments(main).any { it is LobbyFragment })
    }
}

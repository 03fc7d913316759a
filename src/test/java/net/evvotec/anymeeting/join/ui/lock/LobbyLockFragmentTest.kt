/*
 * Walks a user through joining a meeting that is under way but locked, with the signed-in main
 * screen driven under Robolectric. The meeting started five minutes ago and is listed as started
 * in MeetingRoomApiStandIn. MeetingServerStandIn reports one host attendee and the locked flag.
 * The user opens the join screen from the Meetings tab, enters the code and a guest address, and
 * joins. The intent the app starts is then fed back to the main screen through onNewIntent. A
 * resumed LobbyLockFragment is expected, and Back must remove it and resume the join screen.
 */
package net.evvotec.anymeeting.join.ui.lock

import android.Manifest
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.MeetingRoomApiStandIn
import net.evvotec.sip.MeetingServerStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A guest joining a locked meeting waits in its locked lobby, and Back leaves it for the join screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LobbyLockFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        /**
         * Reads meetingServer.address, so its first use also creates meetingServer; both are lazy
         * until the class rule has set backend.standIn.
         */
        private val roomApi by lazy { MeetingRoomApiStandIn(backend.standIn, meetingsApi, meetingServer.address) }
        private val meetingServer by lazy { MeetingServerStandIn() }
    }

    @Test
    fun joiningALockedMeetingWaitsInTheLockedLobby() {
        val start = Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("321654987", "All hands", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        // Marks the meeting as started in roomApi, so the join reaches a running meeting.
        roomApi.started += "321654987"
        meetingServer.attendees += JSONObject().put("attendeeType", "host")
        // The server reports the meeting locked, which is what should lead to the locked lobby.
        meetingServer.locked = true
        val main = AppDriver.openMainScreen(backend.standIn)
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        // Tapping the Meetings tab's title opens the join screen found below.
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.titleView.performClick()
        settle()
        // Drains every activity started so far, so the await at the join's outcome sees only the
        // intent the join itself starts.
        while (shadowOf(main.application).nextStartedActivity != null) Unit
        val join = fragments(main).filterIsInstance<JoinMeetingFragment>().first().binding!!
        join.textInputEditText.setText("321654987")
        join.secondTextInputEditText.setText("guest@example.com")
        join.secondButton.performClick()
        settle()
        // The meeting service sends the user back to the main screen, which is on top, with the join's outcome.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, awaitNotNull { shadowOf(main.application).nextStartedActivity })
        settle()
        // The lock lobby must be resumed, not merely added.
        assertTrue(fragments(main).any { it is LobbyLockFragment && it.isResumed })
        AppDriver.screenshot(main, "meetings-lobby-locked")

        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back removes the lobby fragment entirely and brings the join screen back to resumed.
        assertTrue(fragments(main).none { it is LobbyLockFragment })
        assertTrue(fragments(main).any { it is JoinMeetingFragment && it.isResumed })
    }
}
